package com.ixtevex.sdk;

/**
 * Video formats sit below 1000 and audio formats start at 1000; 2 is unassigned.
 */
public class StreamFmt {
	public final static int H264  = 0;  //视频编码 h264
	public final static int H265  = 1;  //视频编码 h265
	public final static int MJ    = 3;  //视频编码 MJ
	public final static int PCM   = 1000;  //音频编码 pcm
	public final static int G726  = 1001;  //音频编码 G726
	public final static int AAC   = 1002;  //音频编码 AAC
}
