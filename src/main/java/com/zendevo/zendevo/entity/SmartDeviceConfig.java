/*
 * Holds a device's settings, fixed at construction: nickname, type, region, user id, MAC address
 * and an integer status. There are no setters, so a changed value needs a new instance. It can be
 * serialized because every field is a String or an int.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class SmartDeviceConfig implements Serializable {
    private String nickName;//设备别名
    private String type;
    private String region;
    private String userID;
    private String macAddr;//DeviceMac
    private int status;

    public SmartDeviceConfig(String nickName, String type, String region, String userID, String macAddr, int status) {
        this.nickName = nickName;
        this.type = type;
        this.region = region;
        this.userID = userID;
        this.macAddr = macAddr;
        this.status = status;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }
}
