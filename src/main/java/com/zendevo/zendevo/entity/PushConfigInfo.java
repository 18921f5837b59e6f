/*
 * Holds push configuration in public mutable fields that callers read and write directly with no
 * accessors, plus a toString that lists every field.
 */
package com.zendevo.zendevo.entity;

public class PushConfigInfo {
    /**
     * Integers start at -1 and strings start empty, rather than Java's 0 and null. An unassigned
     * integer therefore reads -1, not 0, and an unassigned string prints as empty text rather than
     * null.
     */
    public int isEnable = -1;
    public String statusMsg = "";
    public int pushServer = -1;
    public String tag = "";
    public String FosTag = "";
    public String server = "";
    public int port = -1;
    public String securityServer = "";
    public int securityPort = -1;

    public int richMediaEnable = -1;
    public int richMediaType =-1;
    @Override
    public String toString() {
        return "PushConfigInfo{" +
                "isEnable=" + isEnable +
                ", statusMsg='" + statusMsg + '\'' +
                ", pushServer=" + pushServer +
                ", tag='" + tag + '\'' +
                ", FosTag='" + FosTag + '\'' +
                ", server='" + server + '\'' +
                ", port=" + port +
                ", securityServer='" + securityServer + '\'' +
                ", securityPort=" + securityPort +
                ", richMediaEnable=" + richMediaEnable +
                ", richMediaType=" + richMediaType +
                '}';
    }
}
