/*
 * One cloud recording item: a URL paired with a play time, both set by the constructor and
 * changeable through setters.
 */
package com.zendevo.zendevo.entity;

/**
 * 云端存储条目信息
 */

public class CloudRecordEntry {
    private String url;
    private long playTime;

    public CloudRecordEntry(String url, long playTime) {
        this.url = url;
        this.playTime = playTime;
    }



    public long getPlayTime() {
        return playTime;
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
