/*
 * Layout 0 for pausing playback; it carries nothing beyond its argsType tag.
 */
package com.ixtevex.sdk;

public class PlaybackPauseArgsType0 extends PlaybackPauseArgs {

	public PlaybackPauseArgsType0() {
		this.argsType = 0;
	}
}
