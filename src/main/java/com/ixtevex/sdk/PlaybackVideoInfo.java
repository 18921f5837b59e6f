package com.ixtevex.sdk;

/**
 * All fields default to zero until assigned, and nothing here checks them.
 */
public class PlaybackVideoInfo {
	public int w;   //视频宽度
	public int	h;  //视频高度
	public int	totalFrame; //视频总帧数
	public int	totalTime;  //视频总时间，单位秒
	public int hasAudio;    //是否有音频(1:有，0:无)
}
