/*
 * Screen split modes whose value equals the number of channels shown: 1, 4, 9 or 16.
 */
package com.daltavia.nvr.sdk;

public class  RedecMode {
	public static final int FOSNVRVIDEOMODE_1CH = 1;		//视频画面模式：1路
	public static final int FOSNVRVIDEOMODE_4CH = 4;		//视频画面模式：4路
	public static final int FOSNVRVIDEOMODE_9CH = 9;		//视频画面模式：9路
	public static final int FOSNVRVIDEOMODE_16CH = 16;	    //视频画面模式：16路
}
