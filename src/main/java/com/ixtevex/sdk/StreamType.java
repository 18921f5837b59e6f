package com.ixtevex.sdk;

/**
 * Values 0 and 1 mark plain frames, while 2 to 5 mark split-packet or dual-lens video.
 */
public class StreamType {
	public final static int STREAM_VIDEO  = 0; //TsFrame streamType为视频
	public final static int STREAM_AUDIO  = 1; //TsFrame streamType为音频
	public final static int STREAM_SPLIT_VIDEO_V2H  = 0x02;  //视频分包v2h方式
	public final static int STREAM_SPLIT_VIDEO  = 0x03;  //视频分包正常方式
	public final static int STREAM_DUAL_LENS_VIDEO1  = 0x04;  //TsFrame streamType为双摄的主摄
	public final static int STREAM_DUAL_LENS_VIDEO2  = 0x05;  //TsFrame streamType为双摄的副摄
}
