/*
 * Models a gateway device that extends IotDevice with alarm, battery, arming and environment
 * readings plus a list of attached GatewaySensor objects. The constructor tags the inherited type
 * as GATEWAY. Sensors are changed one at a time through addSubDevice and removeSubDevice, or
 * replaced as a whole through setSensors.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;

public class Gateway extends IotDevice {
    private boolean isAlarming;

    private int batteryStatus;

    private String phoneMac;

    private String hostLan;

    /**
     * Temperature and humidity are kept as strings and never parsed here.
     */
    private String tempereture;
    private String humidity;
    private int armingStatus;
    /**
     * Starts empty but can become null through setSensors(null); the add and remove methods both
     * cope with that.
     */
    private ArrayList<GatewaySensor> mSensors = new ArrayList<>();
    private int hasusertag = 2;

    public Gateway() {
        type = EDeviceType.GATEWAY;
    }

    public void addSubDevice(GatewaySensor sensor) {
        if (sensor == null) {
            return;
        }
        // Recreates the list if setSensors left it null, so adding a non-null sensor always
        // succeeds.
        if (null == mSensors) {
            mSensors = new ArrayList<>();
        }

        mSensors.add(sensor);
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public int getHasusertag() {
        return hasusertag;
    }

    public String getHostLan() {
        return hostLan;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPhoneMac() {
        return phoneMac;
    }

    /**
     * Returns the live list, so callers that modify it change this gateway's sensors.
     */
    public ArrayList<GatewaySensor> getSensors() {
        return mSensors;
    }

    public String getTempereture() {
        return tempereture;
    }

    public boolean isAlarming() {
        return isAlarming;
    }

    public void removeSubDevice(GatewaySensor sensor) {
        if (sensor != null && mSensors != null) {
            // GatewaySensor does not override equals, so only the very same instance is removed,
            // and only its first occurrence.
            mSensors.remove(sensor);
        }
    }

    public void setAlarming(boolean alarming) {
        isAlarming = alarming;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setHasusertag(int hasusertag) {
        this.hasusertag = hasusertag;
    }

    public void setHostLan(String hostLan) {
        this.hostLan = hostLan;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPhoneMac(String phoneMac) {
        this.phoneMac = phoneMac;
    }

    public void setSensors(ArrayList<GatewaySensor> mSensors) {
        this.mSensors = mSensors;
    }

    public void setTempereture(String tempereture) {
        this.tempereture = tempereture;
    }
}
