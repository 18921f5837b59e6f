package com.ellara.sdk.ipc;

/**
 * 
 * 用于选择码流格式的类。<br>
 * </p>
 * 
 */
public class StreamFmt {
	/**
	 * h264码流
	 */
	public static final int STREAMFORMAT_H264 = 0;
	/**
	 * mjpeg码流
	 */
	public static final int STREAMFORMAT_MJPEG = 1;

}
