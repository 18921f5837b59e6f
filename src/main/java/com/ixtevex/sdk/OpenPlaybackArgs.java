package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the OpenPlaybackArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class OpenPlaybackArgs implements Serializable {
	public int argsType;
}
