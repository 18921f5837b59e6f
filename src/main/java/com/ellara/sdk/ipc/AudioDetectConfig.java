package com.ellara.sdk.ipc;

import java.io.Serializable;

//声音侦测设置
public class AudioDetectConfig implements Serializable {
    public int enable;
    public int linkage;
    public int sensitivity;
    public int snapInterval;
    public int triggerInterval;
    /**
     * One bit mask of half hours per day, Sunday to Saturday; filled in place by the SDK.
     */
    public long[] schedule = new long[7];
    public long[] sirenAlarmSchedule;
}
