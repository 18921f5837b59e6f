/*
 * Serializable device model: events, functions and properties, each in a map keyed by identifier,
 * plus the device and product ids. The mode classes' parsingTSLMode looks up standard keys in
 * getProperties and getFunctions, so both maps need to be set before that call. Getters return the
 * stored maps themselves.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;
import java.util.HashMap;

public class IvyTSLMode implements Serializable {
    private String deviceId;
    private HashMap<String, Event> events;
    private HashMap<String, Function> functions;
    private String productId;
    private HashMap<String, Propertie> properties;
    /**
     * False until setLowPowerDeviceV2 is called.
     */
    private boolean isLowPowerDeviceV2 = false;//是否低功耗门铃V2

    public String getDeviceId() {
        return deviceId;
    }

    public HashMap<String, Event> getEvents() {
        return events;
    }

    public HashMap<String, Function> getFunctions() {
        return functions;
    }

    public String getProductId() {
        return productId;
    }

    public HashMap<String, Propertie> getProperties() {
        return properties;
    }

    public boolean isLowPowerDeviceV2() {
        return isLowPowerDeviceV2;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEvents(HashMap<String, Event> events) {
        this.events = events;
    }

    public void setFunctions(HashMap<String, Function> functions) {
        this.functions = functions;
    }

    public void setLowPowerDeviceV2(boolean lowPowerDeviceV2) {
        isLowPowerDeviceV2 = lowPowerDeviceV2;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProperties(HashMap<String, Propertie> properties) {
        this.properties = properties;
    }

}
