/*
 * Holds one timed sale switch: its type, status, name and description, a time window kept both as
 * long values and as strings, a cycle value, and the products it covers. No method keeps the long
 * and string times in step, so a caller must set both forms if both are read.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

public class PanicBuyingInfo {
    private int switchType;
    private int swichStatus;
    private String switchName;
    private String switchDesc;
    private long startTime;
    private long endTime;
    private String panicStartTime;
    private String panicEndTime;
    private String cycleValue;
    /**
     * Starts empty and is never replaced, so getCloudProductInfo always returns a non-null list,
     * and that list is the live one.
     */
    private List<CloudProductInfo>cloudProductInfo=new ArrayList<>();

    public List<CloudProductInfo> getCloudProductInfo() {
        return cloudProductInfo;
    }

    public String getCycleValue() {
        return cycleValue;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPanicEndTime() {
        return panicEndTime;
    }

    public String getPanicStartTime() {
        return panicStartTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getSwichStatus() {
        return swichStatus;
    }

    public String getSwitchDesc() {
        return switchDesc;
    }

    public String getSwitchName() {
        return switchName;
    }

    public int getSwitchType() {
        return switchType;
    }

    /**
     * Appends rather than replaces, so each call adds one product and a null argument is ignored.
     * Passing the same object twice lists it twice.
     */
    public void setCloudProductInfo(CloudProductInfo cloudProductInfo) {
        if (cloudProductInfo!=null)
        this.cloudProductInfo.add(cloudProductInfo);
    }

    public void setCycleValue(String cycleValue) {
        this.cycleValue = cycleValue;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPanicEndTime(String panicEndTime) {
        this.panicEndTime = panicEndTime;
    }

    public void setPanicStartTime(String panicStartTime) {
        this.panicStartTime = panicStartTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSwichStatus(int swichStatus) {
        this.swichStatus = swichStatus;
    }

    public void setSwitchDesc(String switchDesc) {
        this.switchDesc = switchDesc;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
