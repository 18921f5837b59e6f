package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the SearchPictureTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class SearchPicture implements Serializable {
	public int argsType;
}
