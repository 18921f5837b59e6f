package com.ixtevex.sdk;

import java.io.Serializable;

/**
 * Base of the PlaybackRecordListArgsTypeN argument layouts; argsType tells the SDK which one it gets.
 */
public class PlaybackRecordListArgs implements Serializable {
	public int argsType;
}
