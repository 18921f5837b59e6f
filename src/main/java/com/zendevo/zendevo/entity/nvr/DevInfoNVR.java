/*
 * Plain holder of NVR device information in public fields, with no logic. Every value, including
 * version and type fields, is a String, so any numeric meaning must be parsed by the reader.
 */
package com.zendevo.zendevo.entity.nvr;

public class DevInfoNVR {
    public String result;
    public String oemCode;
    public String productName;
    public String productType;
    public String wifiType;
    public String sensorType;
    public String hardwareVersion;
    public String devType;
    public String devName;
    public String platType;
    public String uid;
    public String serialNo;
    public String mac;
    public String firmwareVersion;
    public String language;
}
