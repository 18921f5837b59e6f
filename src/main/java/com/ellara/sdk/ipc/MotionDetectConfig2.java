/*
 * Holds the same motion-detection fields as MotionDetectConfig1, but cfgType defaults to 2 and the
 * area array is named area1.
 */
package com.ellara.sdk.ipc;

public class MotionDetectConfig2 {
	public int cfgType = 2;//type
	public int enable;
	public int snapInterval;
	public int triggerInterval;
	public int linkage;
	public long[] schedule;
	/**
	 * AreaInfo is an inner, non-static class, so its instances need an enclosing
	 * MotionDetectConfig2 object.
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
	public AreaInfo[] area1;
	public int moveAlarmEnable;
	public int pirAlarmEnable;
}
