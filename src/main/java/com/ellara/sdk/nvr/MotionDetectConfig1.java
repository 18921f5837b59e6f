package com.ellara.sdk.nvr;

/**
 * The motion settings of a base-station camera: up to three areas, each with its own rectangle,
 * sensitivity and valid flag, and one schedule per weekday.
 */
public class MotionDetectConfig1 {
    public int isEnable;
    public int alarmType;
    public int isMovAlarmEnable;
    public int isPirAlarmEnable;
    public int linkage;
    public int snapInterval;
    public int triggerInterval;
    public long[] schedules;
    public int[] sensitivity;
    public int[] valid;
    public int[] x;
    public int[] y;
    public int[] width;
    public int[] height;
}
