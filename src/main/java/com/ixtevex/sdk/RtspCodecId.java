package com.ixtevex.sdk;

/**
 * Video and audio codecs share one numbering, and UNKNOWN is -1, outside the 0 to 5 range.
 */
public class RtspCodecId {
	public final static int H264 = 0;  //视频编码 h264
	public final static int HEVC = 1;  //视频编码 h265
	public final static int AAC = 2;  //音频编码 aac
	public final static int PCM = 3;  //音频编码 pcm
	public final static int PCM_MULOW = 4;  //音频编码 mulaw
	public final static int PCM_ALOW = 5;  //音频编码 alaw
	public final static int UNKNOWN = -1; //未知编码类型
}
