/*
 * Common state for child devices. Each one keeps its own id, a parentId, alarm details, battery
 * and arming values and a map of MQTT timestamps. It never sets type and does not override
 * setPropertyValues. The subclasses shown do both: each assigns its type in its constructor and
 * parses property values itself. Every field is reached only through plain accessors, with no
 * checks.
 */
package com.zendevo.zendevo.entity.iot;

import com.zendevo.zendevo.base.IotDevice;

import java.util.HashMap;

public class SubIotDevice extends IotDevice {
    private String id;
    private String parentId;
    private String alarmTitle;
    private String alarmCloudDate;
    private String headerImgUrl;
    private int armingStatus;
    private int batteryStatus;
    /**
     * A separate value from batteryStatus. Neither setter touches the other field.
     */
    private int subBatteryStatus;

    private boolean sensorState;
    private boolean isAlarming;
    /**
     * Explicitly starts false, so a new child device reports no previous alarm message.
     */
    private boolean isHasLastAlarmMsg = false;
    /**
     * Initialised empty so that reads and additions work at once. A null passed to the setter
     * replaces it.
     */
    private HashMap<String, Long> mqttTimestampMap = new HashMap<>();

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
     * Hands out the live map, so changes made by the caller alter this device's state.
     */
    public HashMap<String, Long> getMqttTimestampMap() {
        return mqttTimestampMap;
    }

    public void setMqttTimestampMap(HashMap<String, Long> mqttTimestampMap) {
        this.mqttTimestampMap = mqttTimestampMap;
    }


    public boolean isAlarming() {
        return isAlarming;
    }

    public void setAlarming(boolean alarming) {
        isAlarming = alarming;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSubBatteryStatus() {
        return subBatteryStatus;
    }

    public void setSubBatteryStatus(int subBatteryStatus) {
        this.subBatteryStatus = subBatteryStatus;
    }

    /**
     * DoorSensorDevice overrides both sensorState accessors with its own field, so for that
     * subclass this field is never used.
     */
    public boolean isSensorState() {
        return sensorState;
    }

    public void setSensorState(boolean sensorState) {
        this.sensorState = sensorState;
    }
}
