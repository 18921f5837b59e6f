package com.ellara.sdk.ipc;

/**
 * intervalDay 3 gives one reboot every 3 + 1 = 4 days.
 */
public class TimingRebootConfig {
	/** 是否启用 0不启用 1启用*/
	public int isEnable;
	/** 间隔天数 如果设置3，则3天+1次重启一次*/
	public int intervalDay;
}
