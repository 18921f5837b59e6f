package com.ellara.sdk.ipc;

/**
 * scheduleTime holds one long per weekday, with Sunday at index 0 and Saturday at 6.
 */
public class ScheduleCruiseConfig {
	/** 周日-周六*/	
	public long[] scheduleTime = new long[7];
	/** 周期结束间隔照时间（分钟）*/
	public int interval;
	/** 是否启用 0：不启用 1：启用*/	
	public int enable;
	/** 巡航表Id*/	
	public int id;
}
