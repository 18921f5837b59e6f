package com.ellara.sdk.ipc;

/**
 * schedule holds seven entries, one per weekday, like the other schedule classes.
 */
public class ScheduleRecordConfig {
	/** 开关录像 0关1开*/
	public int isEnable;
	/** 开关录像音频 0关1开*/
	public int isEnableAudio;
	/** 录像品质 0低 1中 2高 3最高*/
	public int recordLevel;
	/** 存储卡满 0循环 1停止*/
	public int spaceFullMode;
	/** 时间 什么时候录像*/
	public long[] schedule = new long[7];
	public int streamType;
}
