/*
 * Layout 0 for seeking in playback: the target is given as seekTime.
 */
package com.ixtevex.sdk;

public class PlaybackSeekArgsType0 extends PlaybackSeekArgs {
	public int seekTime;

	public PlaybackSeekArgsType0() {
		this.argsType = 0;
	}
}
