/*
 * Serializable value object for a purchased service serial: order number, description, grant
 * value, plus integer channel count, binding status, capacity and expiry flag. The constructor
 * sets all seven fields at once, and each has a plain getter and setter, so instances stay mutable
 * after creation.
 */
package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

public class Serialinfo implements Serializable {

    /**
     * No null checks exist anywhere, so the String fields may hold null and their getters pass it
     * on.
     */
    private String tradeOrderNo;
    private String serialDesc;
    private String grantValue;
    private int channelCount;  //AP serial number corresponds to the channel number
    private int serviceStatus; //Does the equipment be jiebang (0: unbinding, 1: binding)
    private int capacity; // Bought cloud storage space (G)
    private int free;     // expire(1: expire; 0: not expire)

    /**
     * Arguments follow field order; channelCount, serviceStatus, capacity and free are all int, so
     * the compiler cannot catch them being swapped.
     */
    public Serialinfo(String tradeOrderNo, String serialDesc, String grantValue, int channelCount,
                      int serviceStatus, int capacity, int free) {
        this.tradeOrderNo = tradeOrderNo;
        this.serialDesc = serialDesc;
        this.grantValue = grantValue;
        this.channelCount = channelCount;
        this.serviceStatus = serviceStatus;
        this.capacity = capacity;
        this.free = free;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getFree() {
        return free;
    }

    public String getGrantValue() {
        return grantValue;
    }

    public String getSerialDesc() {
        return serialDesc;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setGrantValue(String grantValue) {
        this.grantValue = grantValue;
    }

    public void setSerialDesc(String serialDesc) {
        this.serialDesc = serialDesc;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
