package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the PlaybackResumeArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class PlaybackResumeArgs implements Serializable {
	public int argsType;
}
