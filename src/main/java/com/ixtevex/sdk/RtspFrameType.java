package com.ixtevex.sdk;

/**
 * These match StreamType's video and audio codes, which are also 0 and 1.
 */
public class RtspFrameType {
	public final static int VIDEO = 0;  //RtspFrame frameType为视频
	public final static int AUDIO = 1;  //RtspFrame frameType为音频
}
