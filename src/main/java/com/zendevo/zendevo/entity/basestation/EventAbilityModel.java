/*
 * Plain holder with public fields for a device's model, channel count, model name, version strings
 * and integer capability flags; it has no methods, so callers fill and read the fields directly.
 */
package com.zendevo.zendevo.entity.basestation;

public class EventAbilityModel {
    public int model;
    public int chn;
    public String modelName;
    public String appVer;
    public String sysVer;
    public String mcuVer;
    public int sdFlag;
    public int ioAlarmFlag;
    public int onvifFlag;
    public int p2pFlag;
    public int audioFlag;
    public int ptFlag;
    public int zoomFlag;
    public int wifiType;
    public int wpsFlag;
    public int sensorType;
    public int outdoorFlag;
    public int talkFlag;
    public int language;
    public int rs485Flag;
}
