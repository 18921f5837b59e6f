/*
 * Timed snapshot settings: an on/off flag, an interval and a schedule array.
 */
package com.ellara.sdk.ipc;

public class ScheduleSnapConfig {
	/** 定时截图 0/1 关/开*/
	public int isEnable;
	/**
	 * Unlike the other schedule classes, schedule starts null here rather than as a seven-element
	 * array.
	 */
	public int snapInterval;
	/** 特点时间内截图*/
	public long[] schedule;
}
