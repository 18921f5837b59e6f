package com.ellara.sdk.ipc;

/**
 * 流类型，用于选择流类型的类。<br>
 * </p>
 * 
 */
public class StreamType {    
	/**
	 * 主码流
	 */
	public static final int FOSSTREAM_MAIN = 0;
	/**
	 * 子码流
	 */
	public static final int FOSSTREAM_SUB = 1;
}
