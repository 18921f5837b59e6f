package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the ClosePlaybackArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class ClosePlaybackArgs implements Serializable {
	public int argsType;
}
