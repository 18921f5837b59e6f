/*
 * Serializable description of one cloud-service promotion: activity type, code and name, target
 * URL, location, sort weight, start, end and update times, status, landing page type, id and
 * related flags. Besides plain getters and setters, it implements Comparable, so a list of ads
 * sorted with Collections.sort comes out ordered by the sort field, highest first.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class CloudAdInfo implements Serializable,Comparable<CloudAdInfo>{

    private int activityType;
    private String activityCode;
    private String activityName;
    private String url;
    private String location;
    /**
     * Ordering weight used by compareTo; larger values sort earlier.
     */
    private int sort;
    /**
     * The start, end and update times are longs stored as received. This class does no time-window
     * check of its own.
     */
    private long startTime;
    private long endTime;
    private long updateTime;
    private String oemCode;
    private int status;
    private int landPageType;
    private String id;
    private int syncPurchasePage;
    private int showTime;
    private String agreementProductNo;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getAgreementProductNo() {
        return agreementProductNo;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getLandPageType() {
        return landPageType;
    }

    public String getLocation() {
        return location;
    }

    public String getOemCode() {
        return oemCode;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSyncPurchasePage() {
        return syncPurchasePage;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int compareTo(CloudAdInfo info) {
        // The arguments are swapped against the usual order, which gives a descending sort: sort
        // values 1, 5 and 3 come out as 5, 3, 1. Equal values compare as 0 and keep their input
        // order under the stable Collections.sort. Integer.compare avoids the overflow that
        // subtracting two ints could cause.
        return Integer.compare(info.sort, sort);
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAgreementProductNo(String agreementProductNo) {
        this.agreementProductNo = agreementProductNo;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandPageType(int landPageType) {
        this.landPageType = landPageType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncPurchasePage(int syncPurchasePage) {
        this.syncPurchasePage = syncPurchasePage;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
