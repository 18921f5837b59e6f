/*
 * Serializable record of one purchased cloud recording permission: its type, code, name and value,
 * grant status and id, start, end and init times, channel count, user tag, order number, product
 * id, ipcMac and the server it belongs to. It has only the implicit no-argument constructor, so
 * every field starts at 0 or null and is filled through setters. Getters return stored values with
 * no conversion.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * 获取已购买云录制服务
 */

public class CloudRecordList implements Serializable
{
    /**
     * Numeric codes such as permissionType and grantStatus are ints here. CloudRecordService holds
     * its grant status and permission value as strings, so moving values between the two needs
     * parsing.
     */
    private int    permissionType;
    private String permissionCode;
    private String permissionName;
    private int permissionValue;
    private int    grantStatus;
    /**
     * The three time fields are longs stored as received. Nothing here compares them with the
     * current time or with each other.
     */
    private long   startTime;
    private long endTime;
    private long   initTime;
    /**
     * A plain int with no range check; it stays zero until setChannelCount is called.
     */
    private int    channelCount;
    private String userTag;
    private String orderNo;
    private int productId;
    private int grantId;

    private String ipcMac;

    /**
     * A free-form string here. CloudRecordService checks its own field of the same name against
     * fixed values in isIntelligentRecognition.
     */
    private String belongServer;


    public String getBelongServer() {
        return belongServer;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGrantId() {
        return grantId;
    }

    public int getGrantStatus() {
        return grantStatus;
    }

    public long getInitTime() {
        return initTime;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public int getProductId() {
        return productId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setBelongServer(String belongServer) {
        this.belongServer = belongServer;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGrantId(int grantId) {
        this.grantId = grantId;
    }

    public void setGrantStatus(int grantStatus) {
        this.grantStatus = grantStatus;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setPermissionValue(int permissionValue) {
        this.permissionValue = permissionValue;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

}
