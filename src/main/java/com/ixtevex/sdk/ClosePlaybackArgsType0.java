/*
 * Layout 0 for closing playback: only the channel to close.
 */
package com.ixtevex.sdk;

public class ClosePlaybackArgsType0 extends ClosePlaybackArgs {
	public int channel;

	public ClosePlaybackArgsType0() {
		this.argsType = 0;
	}
}
