/*
 * IPC channel entry on an NVR, extending Camera with public network, version and status fields.
 * Sorting order is defined only by compareTo, which compares channel numbers.
 */
package com.zendevo.zendevo.entity.nvr;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;

import java.io.Serializable;

public class NVRIPCInfo extends Camera implements Serializable {
    public String uid;
    public String ip;
    public String macAddr;
    public String sysVer;
    public String appVer;
    public int devType;
    public int protocol;
    public int workState;
    public int temperature;
    public int powerStatus;
    public int batteryLevel;
    public int wifiLevel;
    public boolean isOpenAudio;
    public boolean isOpenTalk;
    /**
     * Online state is held as an int here, separate from the boolean connected field. Nothing in
     * this class keeps the two in step.
     */
    public int isOnline;
    public String subSn;
    public int channel;
    public boolean connected;
    public boolean added;

    @Override
    public int compareTo(Device device) {
        // Integer.compare avoids the overflow that subtracting the two channels could cause. For
        // example, channel 2 against channel 5 gives a negative result, so channel 2 sorts first.
        // The cast means the argument must be an NVRIPCInfo.
        return Integer.compare(channel, ((NVRIPCInfo) device).channel);
    }
}
