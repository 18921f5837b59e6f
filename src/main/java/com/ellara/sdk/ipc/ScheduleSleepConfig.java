package com.ellara.sdk.ipc;

public class ScheduleSleepConfig {
	/** 实时 0开定时 1关外部命令*/
	public int state;
	/** 工作模式 0sleep(人体模式) 1inactivity(时间模式)*/
	public int mode;
	/**
	 * Seven entries, one per day, allocated up front.
	 */
	public long[] schedule = new long[7];
}
