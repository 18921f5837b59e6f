package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the PictureListTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class PictureList implements Serializable {
	public int argsType;
}
