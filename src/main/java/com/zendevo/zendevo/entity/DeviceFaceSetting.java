/*
 * Holds a face setting record: id, userId, ctime, ipcMac, and int level and flag. The string
 * fields start as empty strings rather than null, though the setters accept null. Level and flag
 * start at 0.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class DeviceFaceSetting implements Serializable {
    private String id = "";
    private String userId = "";
    private String ctime = "";
    private String ipcMac = "";
    /**
     * No range is enforced; any int passed to setLevel is stored.
     */
    private int level;
    private int flag;

    public String getCtime() {
        return ctime;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public int getLevel() {
        return level;
    }

    public String getUserId() {
        return userId;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
