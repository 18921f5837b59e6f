package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the PlaybackSeekArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class PlaybackSeekArgs implements Serializable {
	public int argsType;
}
