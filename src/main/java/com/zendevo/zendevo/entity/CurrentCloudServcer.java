/*
 * Describes a cloud service for a user and device. The constructor fixes identity, name,
 * description, time window, validity, status, flag and activity code, and none of these has a
 * setter. Record lists, free-service items, AI fields and cloud-video support are set later
 * through setters. isCloudRecordService scans the record list for any permission code starting
 * with S. The class is Serializable, but the lists are typed only as List, so whether they
 * serialize depends on the implementations stored in them.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrentCloudServcer implements Serializable {
    private String userId = "";
    private String macAddr = "";
    private String serviceName = "";
    private String description = "";
    private long startTime = 0L;
    private long endTime = 0L;
    private String validity = "";
    /**
     * NO_SERVER is only a default, since the constructor always overwrites status with the passed
     * value, null included.
     */
    private ECloudServiceStatus status = ECloudServiceStatus.NO_SERVER;
    private int flag = 0;
    private String activityCode = "";
    /**
     * Both lists start empty, but their setters store the given reference as is, so null can be
     * set. isCloudRecordService guards recordList against null, while getMultiFreeServiceList
     * simply returns whatever was stored.
     */
    private List<CloudRecordList> recordList = new ArrayList<>();
    private List<CloudFreeServiceItem> multiFreeServiceList = new ArrayList<>();
    /**
     * Stays false until setSupportCloudVideo is called.
     */
    private boolean isSupportCloudVideo;
    private String aiStatus = "";
    private String validPeriod = "";
    private String levelName = "";
    /**
     * Stays 0 until setCustomAILabelNumsLimit is called, and no range is enforced on it.
     */
    private int customAILabelNumsLimit = 0;


    /**
     * These ten fields cannot change after construction. The remaining fields keep their declared
     * defaults until their setters run.
     */
    public CurrentCloudServcer(String userId, String macAddr, String serviceName, String description, long startTime, long endTime, String validity, ECloudServiceStatus status, int flag, String activityCode) {
        this.userId = userId;
        this.macAddr = macAddr;
        this.serviceName = serviceName;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validity = validity;
        this.status = status;
        this.flag = flag;
        this.activityCode = activityCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getAiStatus() {
        return aiStatus;
    }

    public int getCustomAILabelNumsLimit() {
        return customAILabelNumsLimit;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMacAddr() {
        return macAddr;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it change this object.
     */
    public List<CloudFreeServiceItem> getMultiFreeServiceList() {
        return multiFreeServiceList;
    }

    public List<CloudRecordList> getRecordList() {
        return recordList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public long getStartTime() {
        return startTime;
    }

    public ECloudServiceStatus getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Returns true at the first entry whose permission code starts with S. For example, codes [A1,
     * S7] give true after two checks, while an empty or null list gives false. A null entry or a
     * null permission code throws NullPointerException.
     */
    public boolean isCloudRecordService() {
        if (recordList != null) {
            for (CloudRecordList item : recordList) {
                if (item.getPermissionCode().startsWith("S")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSupportCloudVideo() {
        return isSupportCloudVideo;
    }

    public void setAiStatus(String aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setCustomAILabelNumsLimit(int customAILabelNumsLimit) {
        this.customAILabelNumsLimit = customAILabelNumsLimit;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMultiFreeServiceList(List<CloudFreeServiceItem> multiFreeServiceList) {
        this.multiFreeServiceList = multiFreeServiceList;
    }

    public void setRecordList(List<CloudRecordList> recordList) {
        this.recordList = recordList;
    }

    public void setSupportCloudVideo(boolean supportCloudVideo) {
        isSupportCloudVideo = supportCloudVideo;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }
}
