package com.ellara.sdk.ipc;

/**
 * 
 * 用于存储流参数数据的类。<br>
 * </p>
 * 
 */
public class StreamParaInfo {
	/**
	 * 参数名
	 */
	public String name;
	/**
	 * 流类型：主码流/子码流/第三码流
	 */
	public int streamType;
	/**
	 * 码流值：H264与MJPEG格式不同，分别为码率与帧率
	 */
	public int bitRate;
	/**
	 * 帧率
	 */
	public int frameRate;
}
