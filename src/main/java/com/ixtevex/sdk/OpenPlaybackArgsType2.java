/*
 * Layout 2 for opening playback: an int span, an offsetTime and a videoMode.
 */
package com.ixtevex.sdk;

public class OpenPlaybackArgsType2 extends OpenPlaybackArgs {
	public int sTime;
	public int eTime;
	public int offsetTime;
	public int videoMode;

	public OpenPlaybackArgsType2() {
		this.argsType = 2;
	}
}
