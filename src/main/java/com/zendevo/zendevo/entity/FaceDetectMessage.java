/*
 * Carries one face-detection message as a serializable bean: ids for the user, device, message,
 * base face and record, a picture file path, a creation time kept as text, and a checked flag.
 * Fields are set through setters or the two-argument constructor.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class FaceDetectMessage implements Serializable {

    /**
     * Selection flag, false until set_isChecked is called; it is read through is_isChecked and
     * written through set_isChecked, not through standard bean names.
     */
    private boolean _isChecked;
    private String userid;
    private String deviceMac;
    private String messageId;
    private String picFilePath;
    private String baseFaceId;
    private String id;
    private String createTime;

    public FaceDetectMessage() {
    }

    public String getBaseFaceId() {
        return baseFaceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPicFilePath() {
        return picFilePath;
    }

    public String getUserid() {
        return userid;
    }

    public boolean is_isChecked() {
        return _isChecked;
    }

    public void setBaseFaceId(String baseFaceId) {
        this.baseFaceId = baseFaceId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void set_isChecked(boolean _isChecked) {
        this._isChecked = _isChecked;
    }

    /**
     * Fills only messageId and picFilePath; every other field stays null and the flag stays false
     * until its setter runs.
     */
    public FaceDetectMessage(String messageId, String picFilePath) {
        this.messageId = messageId;
        this.picFilePath = picFilePath;
    }
}
