/*
 * Plain data holder for a motion-detection configuration whose cfgType defaults to 0, with enable
 * flags, intervals, linkage, a schedule array and an array of detection areas.
 */
package com.ellara.sdk.ipc;

public class MotionDetectConfig1 {
	public int cfgType = 0;//type
	public int enable;
	public int snapInterval;
	public int triggerInterval;
	public int linkage;
	public long[] schedule;
	/**
	 * AreaInfo is an inner, non-static class, so each instance needs an enclosing
	 * MotionDetectConfig1, created with the outer.new AreaInfo() form.
	 */
	public class AreaInfo
	{
		public int x;
		public int y;
		public int width;
		public int height;
		public int enable;
		public int sensitivity;
	}
	public AreaInfo[] area;
	public int moveAlarmEnable;
	public int pirAlarmEnable;
}
