/*
 * Serializable I/O alarm settings: enable flag, schedule, intervals, linkage and alarm level.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

public class IOAlarmConfig implements Serializable {
    public int enable;
    public long[] schedule;
    public int triggerInterval;
    public int snapInterval;
    public int linkage;
    public int alarmLevel;
}
