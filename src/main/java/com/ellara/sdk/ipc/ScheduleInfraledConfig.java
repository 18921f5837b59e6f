package com.ellara.sdk.ipc;

/**
 * Index i of all four arrays together forms time window i, for i from 0 to 2.
 */
public class ScheduleInfraledConfig {
	/** 指定0 轮询1 逆时针2 开始时间（上午时针）*/
	public int[] startHour = new int[3];
	/** 指定0 轮询1 逆时针2 开始时间（上午分钟）*/
	public int[] startMin = new int[3];
	/** 指定0 轮询1 逆时针2 结束时间（上午时针）*/
	public int[] endHour = new int[3];
	/** 指定0 轮询1 逆时针2 结束时间（上午分钟）*/
	public int[] endMin = new int[3];
}
