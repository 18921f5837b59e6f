package com.ixtevex.sdk;

/**
 * codecId takes an RtspCodecId value, not a StreamFmt one; the two numberings differ for audio.
 */
public class RtspVideoInfo {
	//视频媒体个数(未用)
	public int key;
	//视频宽度
	public int w;
	//视频高度
	public int h;
	//视频编码
	public int codecId; //RtspCodecId
}
