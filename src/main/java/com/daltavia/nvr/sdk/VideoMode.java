/*
 * Video receive mode codes: 0 for self-decoding, 1 for recodec playback.
 */
package com.daltavia.nvr.sdk;

public class VideoMode {
	public static final int FOSNVRVIDEOMODE_NOMAL = 0x00; 		//接收图像压缩数据,用户自己解码
	public static final int FOSNVRVIDEOMODE_RECODEC = 0x01;  	//接收图像压缩后数据,作为h264数据播放
}
