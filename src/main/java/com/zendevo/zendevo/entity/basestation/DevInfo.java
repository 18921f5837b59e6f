package com.zendevo.zendevo.entity.basestation;

/**
 * 设备信息
 *
 */
public class DevInfo
{
    /**
     * MAC地址
     */
    public String mac;
    /**
     * OEM码
     */
    public String oemCode;
    /**
     * 平台类别
     */
    public String platType;
    /**
     * 设备型号
     */
    public String productName;
    /**
     * 主系统版本号
     */
    public String firmwareVersion;
    /**
     * 实际硬件版本
     */
    public String hardwareVersion;
    /**
     * WIFI类型
     */
    public String wifiType;
    /**
     * IPC传感器类型
     */
    public String sensorType;
    /**
     * uid
     */
    public String uid;
    /**
     * devName
     */
    public String devName;
    /**
     * 设备类型
     */
    public String devType;
    /**
     * 序列号
     */
    public String serialNo;
    /**
     * 语言
     */
    public String language;
    /**
     * 返回值
     */
    public String ret;
}
