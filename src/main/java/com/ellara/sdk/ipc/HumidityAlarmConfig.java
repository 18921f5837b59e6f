/*
 * Humidity alarm settings: enable flag, schedule, upper and lower limits, intervals and linkage.
 */
package com.ellara.sdk.ipc;

import java.io.Serializable;

//湿度设置
public class HumidityAlarmConfig implements Serializable {
    public int enable;
    public long[] schedule;
    public int topLimit;
    public int lowerLimit;
    public int triggerInterval;
    public int snapInterval;
    public int linkage;
}
