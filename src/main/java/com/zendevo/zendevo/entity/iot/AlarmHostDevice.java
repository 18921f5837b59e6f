/*
 * Holds the state of an alarm host device. The constructor fixes the inherited device type, and
 * the setters store status, alarm and environment values without checking them. setPropertyValues
 * does not keep the map it is given. It runs that map through an AlarmHostMode parser together
 * with the device's TSL mode and stores the parser's result in the inherited propertyValues.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.AlarmHostMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AlarmHostDevice extends IotDevice {
    private String id;
    private String headerImgUrl;
    private int charging;
    private int batteryStatus;
    private int armingStatus;
    private String hostLan;
    private String alarmCloudDate;
    private String alarmTitle;
    private boolean isAlarming;
    /**
     * Starts false, so a new device reports no previous alarm message until
     * setHasLastAlarmMsg(true) is called.
     */
    private boolean isHasLastAlarmMsg = false;
    /**
     * Starts as an empty map, so callers can read and add entries without a null check. Passing
     * null to setMqttTimestampMap replaces it, and the getter then returns null.
     */
    private HashMap<String,Long> mqttTimestampMap=new HashMap<>();
    private String tempereture;
    private String humidity;
    /**
     * Both version fields start as literal placeholder strings, not null. A getter returns
     * "appVersion" or "sysVersion" until its setter replaces the value.
     */
    private String version_appVersion="appVersion";
    private String version_sysVersion="sysVersion";

    public AlarmHostDevice() {
        // type is the inherited field, so every instance built this way reports ALARMHOST from the
        // moment it is created.
        type = EDeviceType.ALARMHOST;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public int getCharging() {
        return charging;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public String getHostLan() {
        return hostLan;
    }

    public void setHostLan(String hostLan) {
        this.hostLan = hostLan;
    }

    public String getAlarmCloudDate() {
        return alarmCloudDate;
    }

    public void setAlarmCloudDate(String alarmCloudDate) {
        this.alarmCloudDate = alarmCloudDate;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public boolean isHasLastAlarmMsg() {
        return isHasLastAlarmMsg;
    }

    public void setHasLastAlarmMsg(boolean hasLastAlarmMsg) {
        isHasLastAlarmMsg = hasLastAlarmMsg;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change this device's own
     * timestamps.
     */
    public HashMap<String,Long> getMqttTimestampMap() {
        return mqttTimestampMap;
    }

    public void setMqttTimestampMap(HashMap<String,Long> mqttTimestampMap) {
        this.mqttTimestampMap = mqttTimestampMap;
    }

    @Override
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        // A new parser is created on every call, so no parsing state carries over between calls.
        AlarmHostMode hmIdentificListEntity = new AlarmHostMode();
        // getIvyTSLMode() is read at call time, so the mode current at that moment shapes the
        // stored result. The argument map itself is never stored.
        this.propertyValues = hmIdentificListEntity.parsingTSLMode(getIvyTSLMode(), propertyValues);
    }

    public boolean isAlarming() {
        return isAlarming;
    }

    public void setAlarming(boolean alarming) {
        isAlarming = alarming;
    }

    public String getTempereture() {
        return tempereture;
    }

    public void setTempereture(String tempereture) {
        this.tempereture = tempereture;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getVersion_appVersion() {
        return version_appVersion;
    }

    public void setVersion_appVersion(String version_appVersion) {
        this.version_appVersion = version_appVersion;
    }

    public String getVersion_sysVersion() {
        return version_sysVersion;
    }

    public void setVersion_sysVersion(String version_sysVersion) {
        this.version_sysVersion = version_sysVersion;
    }
}
