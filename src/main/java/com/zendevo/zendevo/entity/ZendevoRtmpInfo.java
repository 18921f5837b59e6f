/*
 * Holds RTMP stream settings in public fields, with ints starting at -1 and strings at empty, so
 * none is null before being set.
 */
package com.zendevo.zendevo.entity;

public class ZendevoRtmpInfo {
    public int isEnable = -1;
    public int iProperty = -1;
    public int isEnableAudio = -1;
    public String szStreamId = "";
    public int isMainStream = -1;
    public int szPublishToken = -1;
    public int szGuid = -1;
    public String szDevId = "";
    public String szAccessToken = "";
    public String szPortal = "";
    public String szSecurityPortal = "";

    @Override
    public String toString() {
        // Prints every field, including szAccessToken, with string values in single quotes and
        // numbers bare, e.g. isEnable=-1 and szDevId=''.
        return "ZendevoRtmpInfo{" +
                "isEnable=" + isEnable +
                ", iProperty=" + iProperty +
                ", isEnableAudio=" + isEnableAudio +
                ", szStreamId='" + szStreamId + '\'' +
                ", isMainStream=" + isMainStream +
                ", szPublishToken=" + szPublishToken +
                ", szGuid=" + szGuid +
                ", szDevId='" + szDevId + '\'' +
                ", szAccessToken='" + szAccessToken + '\'' +
                ", szPortal='" + szPortal + '\'' +
                ", szSecurityPortal='" + szSecurityPortal + '\'' +
                '}';
    }
}
