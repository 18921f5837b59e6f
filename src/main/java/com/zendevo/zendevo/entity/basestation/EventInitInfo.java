/*
 * Public-field holder for a MAC string and three integer settings.
 */
package com.zendevo.zendevo.entity.basestation;

public class EventInitInfo {
    public String mac;
    public int usrRight;
    public int machineType;
    public int NVRioAlarmFlag;
}
