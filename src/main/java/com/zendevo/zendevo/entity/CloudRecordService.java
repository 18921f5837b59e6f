/*
 * Serializable record of a purchased cloud recording service, kept mostly as strings: grant id,
 * user tag, permission code, name and value, grant status, owning server and a channel server
 * count. Three constructors fill different subsets of fields. Only grant status, user tag, server
 * and channel count can be changed later through setters. isIntelligentRecognition classifies the
 * service by its belongServer value.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * 获取已购买云录制服务
 */

public class CloudRecordService implements Serializable {
    private String _grantID;
    private String _userTag;
    private String _permissionCode;
    private String _permissionName;
    private String _permissionValue;
    private String _grantStatus;
    private String belongServer;
    private int channelSvrNum;


    /**
     * Leaves channelSvrNum at 0; the _userId argument is stored in _userTag.
     */
    public CloudRecordService(String _grantID, String _permissionCode, String _permissionName, String _permissionValue, String _grantStatus, String _userId, String belongServer) {
        this._grantID = _grantID;
        this._permissionCode = _permissionCode;
        this._permissionName = _permissionName;
        this._permissionValue = _permissionValue;
        this._grantStatus = _grantStatus;
        this._userTag = _userId;
        this.belongServer = belongServer;
    }

    /**
     * Same as the seven-argument constructor plus channelSvrNum, which comes before belongServer
     * in the argument list.
     */
    public CloudRecordService(String _grantID, String _permissionCode, String _permissionName,
                              String _permissionValue, String _grantStatus, String _userId,
                              int channelSvrNum, String belongServer) {
        this._grantID = _grantID;
        this._permissionCode = _permissionCode;
        this._permissionName = _permissionName;
        this._permissionValue = _permissionValue;
        this._grantStatus = _grantStatus;
        this._userTag = _userId;
        this.channelSvrNum = channelSvrNum;
        this.belongServer = belongServer;
    }

    public String getBelongServer() {
        return belongServer;
    }

    public int getChannelSvrNum() {
        return channelSvrNum;
    }

    public String get_grantID() {
        return _grantID;
    }

    public String get_grantStatus() {
        return _grantStatus;
    }

    public String get_permissionCode() {
        return _permissionCode;
    }

    public String get_permissionName() {
        return _permissionName;
    }

    public String get_permissionValue() {
        return _permissionValue;
    }

    public String get_userTag() {
        return _userTag;
    }

    public boolean isIntelligentRecognition() {
        // An exact, case-sensitive match against three fixed server names. Calling equals on the
        // literal makes a null belongServer return false rather than throw. Example:
        // "REKOGNITION__SEARCH" gives true, while "rekognition__search" gives false.
        if ("REKOGNITION__HUMAN_SEARCH".equals(belongServer) ||
            "REKOGNITION__DETECT_SEARCH".equals(belongServer) ||
            "REKOGNITION__SEARCH".equals(belongServer)) {
            return true;
        }
        return false;
    }

    public void setBelongServer(String belongServer) {
        this.belongServer = belongServer;
    }

    public void setChannelSvrNum(int channelSvrNum) {
        this.channelSvrNum = channelSvrNum;
    }

    public void set_grantStatus(String _grantStatus) {
        this._grantStatus = _grantStatus;
    }

    public void set_userTag(String _userId) {
        this._userTag = _userId;
    }

    /**
     * Minimal form: every other String field stays null, so isIntelligentRecognition returns false
     * until setBelongServer is called.
     */
    public CloudRecordService(String _grantID, String _userTag) {
        this._grantID = _grantID;
        this._userTag = _userTag;
    }
}
