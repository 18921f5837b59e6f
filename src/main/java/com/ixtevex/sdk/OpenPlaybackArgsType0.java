/*
 * Layout 0 for opening playback: the span sTime to eTime and a streamType.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType0 extends OpenPlaybackArgs {
	public long sTime;
	public long eTime;
	public int streamType;

	public OpenPlaybackArgsType0() {
		this.argsType = 0;
	}
}
