package com.ixtevex.sdk;

public class OpenPlaybackArgsType0 extends OpenPlaybackArgs {
	public int sTime;
	public int eTime;
	public int streamType;

	public OpenPlaybackArgsType0() {
		this.argsType = 0;
	}
}
