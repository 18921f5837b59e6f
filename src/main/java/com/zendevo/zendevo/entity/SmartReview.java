/*
 * Holds one smart-detection review item: device name, image URL, start time, content type and
 * child fields. Its picture path is computed on demand from four of those fields.
 */
package com.zendevo.zendevo.entity;

import app.util.FileUtil;

import android.text.TextUtils;

public class SmartReview {
    /**
     * childPosition and contentType are part of the picture key, but childType is not.
     */
    private String childPosition;
    private String childType;
    private String contentType;

    private String deviceName;
    private String imageUrl;
    private String startTime;
    private String macAdd;
    private String picFilePath;

    public String getChildPosition() {
        return childPosition;
    }

    public String getChildType() {
        return childType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMacAdd() {
        return macAdd;
    }

    /**
     * Builds the key mac-contentType-startTime-childPosition and resolves it through
     * FileUtil.smartDetectPath. For example, "AA", "1", "100" and "0" give "AA-1-100-0". String
     * concatenation turns a null field into the text null, so all four fields need values before
     * this is called.
     */
    public String getPicFilePath() {
         String key = getMacAdd()+"-"+getContentType()+"-"+getStartTime()+"-"+getChildPosition();
        if (TextUtils.isEmpty(key)) return "";
        return FileUtil.smartDetectPath(key);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setChildPosition(String childPosition) {
        this.childPosition = childPosition;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMacAdd(String macAdd) {
        this.macAdd = macAdd;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
