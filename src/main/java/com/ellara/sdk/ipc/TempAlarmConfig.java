/*
 * Temperature alarm settings: limits, snapshot and trigger intervals, linkage, and a schedule, all
 * marked Serializable.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

public class TempAlarmConfig implements Serializable {
	public int enable;
	public int lowerLimit;
	public int topLimit;
	public int snapInterval;
	public int triggerInterval;
	/** 联动 */
	public int linkage;
	/** 时间 */
	public long[] schedule;
}
