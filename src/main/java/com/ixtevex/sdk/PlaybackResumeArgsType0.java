/*
 * Layout 0 for resuming playback; it carries nothing beyond its argsType tag.
 */
package com.ixtevex.sdk;

public class PlaybackResumeArgsType0 extends PlaybackResumeArgs {

	public PlaybackResumeArgsType0() {
		this.argsType = 0;
	}
}
