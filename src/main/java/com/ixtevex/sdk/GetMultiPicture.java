package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the GetMultiPictureTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class GetMultiPicture implements Serializable {
	public int argsType;
}
