/*
 * Records a smoke sensor as an IotDevice. It holds the parent device's MAC and name, user and uid
 * fields, the last message time and type, and two alarm flags. The no-argument constructor sets
 * the inherited type field to EDeviceType.SMOKESENSOR. Every other value arrives later, one field
 * at a time, through setters.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

public class SmokeSensor extends IotDevice {

    private String deviceType;

    private int invalid;

    private String key;

    /**
     * lastMsgTime and lastMsgType start as empty strings, while the other String fields start
     * null. Their getters therefore return "" until a setter stores something else.
     */
    private String lastMsgTime = "";

    private String lastMsgType = "";

    private String parentDeviceMac;

    private String parentDeviceName;

    private String uid;

    private long userId;

    private long utime;

    /**
     * Both alarm flags start false. The capitalised fields sit behind isLowBatteryAlarm,
     * isSmokeAlarm and their setters.
     */
    private boolean LowBatteryAlarm ;

    private boolean SmokeAlarm ;

    /**
     * The inherited type is set here and nowhere else in this class.
     */
    public SmokeSensor(){
        type = EDeviceType.SMOKESENSOR;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getInvalid() {
        return invalid;
    }

    public String getKey() {
        return key;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public String getParentDeviceMac() {
        return parentDeviceMac;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public String getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public long getUtime() {
        return utime;
    }

    public boolean isLowBatteryAlarm() {
        return LowBatteryAlarm;
    }

    public boolean isSmokeAlarm() {
        return SmokeAlarm;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setLowBatteryAlarm(boolean lowBatteryAlarm) {
        LowBatteryAlarm = lowBatteryAlarm;
    }

    public void setParentDeviceMac(String parentDeviceMac) {
        this.parentDeviceMac = parentDeviceMac;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public void setSmokeAlarm(boolean smokeAlarm) {
        SmokeAlarm = smokeAlarm;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
