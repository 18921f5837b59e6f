package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the PlaybackPauseArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class PlaybackPauseArgs implements Serializable {
	public int argsType;
}
