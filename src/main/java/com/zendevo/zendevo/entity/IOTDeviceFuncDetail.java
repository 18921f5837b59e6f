/*
 * Describes one IoT device's identity and product details together with the list of
 * IOTDeviceFunction entries it offers. Functions are only ever appended, never replaced or removed
 * here.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IOTDeviceFuncDetail implements Serializable {
    /**
     * All identifiers and names are plain strings with no checks, null until set.
     */
    private String ivid;
    private String uid;
    private String deviceName;
    private String productName;
    private String productType;
    private String prdTypeId;
    /**
     * Created empty, so the getter never returns null; there is no setter for the list.
     */
    private List<IOTDeviceFunction> iotDeviceFunctions = new ArrayList<>();

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by this object.
     */
    public List<IOTDeviceFunction> getIotDeviceFunctions() {
        return iotDeviceFunctions;
    }

    public String getIvid() {
        return ivid;
    }

    public String getPrdTypeId() {
        return prdTypeId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Appends one function. Calling it twice stores both, and null is added as is.
     */
    public void addIotDeviceFunction(IOTDeviceFunction iotDeviceFunction) {
        iotDeviceFunctions.add(iotDeviceFunction);
    }

    public void setIvid(String ivid) {
        this.ivid = ivid;
    }

    public void setPrdTypeId(String prdTypeId) {
        this.prdTypeId = prdTypeId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
