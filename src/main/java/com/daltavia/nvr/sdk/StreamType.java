/*
 * Stream type codes: main stream is 0, sub stream is 1.
 */
package com.daltavia.nvr.sdk;

public class StreamType {
	public static final int FOSSTREAM_MAIN = 0; 				//码流类型为：主码流
	public static final int FOSSTREAM_SUB = 1;	     			//码流类型为：次码流
}
