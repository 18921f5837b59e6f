/*
 * Pairs a real uid with a sticker uid for a MAC, with a total count and a last update time. All
 * are plain fields with getters and setters and no checks.
 */
package com.zendevo.zendevo.entity;

public class RepeatUidInfo {
    private long lastUpdateTime;// 最后修改时间
    private String real_uid;// 真实uid
    private String sticker_uid;
    private String mac;
    /**
     * An int count that stays 0 until setTotal is called.
     */
    private int total;

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMac() {
        return mac;
    }

    public String getReal_uid() {
        return real_uid;
    }

    public String getSticker_uid() {
        return sticker_uid;
    }

    public int getTotal() {
        return total;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setReal_uid(String real_uid) {
        this.real_uid = real_uid;
    }

    public void setSticker_uid(String sticker_uid) {
        this.sticker_uid = sticker_uid;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
