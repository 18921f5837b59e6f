/*
 * Overlay switches for timestamp, device name, mask, temperature-humidity, and position.
 */
package com.ellara.sdk.ipc;

/**
 * 水印设置
 */
public class OSDSetting {
    public int isEnableTimeStamp;
    public int isEnableDevName;
    public int isEnableOSDMask;
    public int dispPos;
    public int isEnableTempAndHumid;
}
