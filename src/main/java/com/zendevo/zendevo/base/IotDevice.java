/*
 * Plain data holder: every field has a getter and setter that store and return the value
 * unchanged, with no checks or conversion, so what a parser stores is what the screens read.
 */
package com.zendevo.zendevo.base;

import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A device of the IoT platform (gateway, chime, photo doorbell, sensors, alarm host): the cloud ids
 * and product data it is listed with, its login, and the TSL property values it last reported.
 * Each subclass sets its own type.
 */
public class IotDevice extends Device implements Serializable {
    private String id;
    private String deviceId;
    private String ivid;
    private String productId;
    private String productName;
    private String productType;
    private String softwareVersion;
    private String userName;
    private String password;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int wifiStatus;
    /**
     * Zero until setLastTime is called; the unit is whatever the caller stores.
     */
    private long lastTime;
    /**
     * Insertion-ordered, so iterating lists properties in the order they were put; starts empty
     * rather than null. Java serialization of a device needs the PropertyValue entries to be
     * serializable.
     */
    protected LinkedHashMap<String, PropertyValue> propertyValues = new LinkedHashMap<>();

    /**
     * Passes null to Device's constructor; every field here starts null, zero or, for the map,
     * empty.
     */
    public IotDevice() {
        super(null);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIvid() {
        return ivid;
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Returns the live map, so entries put through it change this device.
     */
    public LinkedHashMap<String, PropertyValue> getPropertyValues() {
        return propertyValues;
    }

    /**
     * Replaces the map reference as given; passing null makes getPropertyValues return null
     * afterwards.
     */
    public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
        this.propertyValues = propertyValues;
    }
}
