/*
 * Layout 1 for resuming playback; like layout 0 it carries only argsType.
 */
package com.ixtevex.sdk;

public class PlaybackResumeArgsType1 extends PlaybackResumeArgs {

	public PlaybackResumeArgsType1() {
		this.argsType = 1;
	}
}
