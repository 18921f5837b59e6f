/*
 * Layout 1 for pausing playback; like layout 0 it carries only argsType.
 */
package com.ixtevex.sdk;

public class PlaybackPauseArgsType1 extends PlaybackPauseArgs {

	public PlaybackPauseArgsType1() {
		this.argsType = 1;
	}
}
