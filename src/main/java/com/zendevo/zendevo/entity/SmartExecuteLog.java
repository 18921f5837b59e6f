/*
 * Records one execution outcome for a device: its name, its MAC and a result string. All three are
 * set by the constructor and can be changed through setters. The capitalised field DeviceName is
 * the one behind getDeviceName and setDeviceName.
 */
package com.zendevo.zendevo.entity;

public class SmartExecuteLog {
    private String DeviceName;
    private String mac;
    private String result;

    public SmartExecuteLog(String deviceName, String mac, String result) {
        DeviceName = deviceName;
        this.mac = mac;
        this.result = result;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getResult() {
        return result;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
