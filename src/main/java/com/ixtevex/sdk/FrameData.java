package com.ixtevex.sdk;

/**
 * One audio or video frame handed between the SDK and the app. fmt is the codec, key is 1 for a
 * key frame, dataLen the number of valid bytes in data.
 */
public class FrameData {
	public int index;
	public int channel;
	public int type;
	public int fmt;
	public int key;
	public long pts;
	public int frameTag;
	public int video_w;
	public int video_h;
	public int video_frameRate;
	public int video_bitRate;
	public int audio_samples;
	public int audio_channels;
	public int audio_bitPerSample;
	public int dataLen;
	public byte[] data;
}
