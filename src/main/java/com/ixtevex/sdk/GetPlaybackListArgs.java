package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the GetPlaybackListArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class GetPlaybackListArgs implements Serializable {
	public int argsType;
}
