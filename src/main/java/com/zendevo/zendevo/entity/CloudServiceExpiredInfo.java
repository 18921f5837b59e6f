/*
 * Describes the expiry of a cloud service for one ipcMac: product name, whether it is an AI
 * service, expiry time and seconds left. It derives two values: a formatted date from expireTime
 * through TimeUtils, and a whole-day count from leftSeconds.
 */
package com.zendevo.zendevo.entity;

import app.util.TimeUtils;

public class CloudServiceExpiredInfo {

    private String ipcMac;
    //    产品名字
    private String productName;
    //    是否智能服务
    private boolean isAiService;
    //     过期时间
    private long expireTime;
    //     剩余时间
    private long leftSeconds;

    private static final int ONE_DAY = 1 * 3600 * 24;

    public String getExpireDate() {
        // The pattern puts the month first, then the day, then the four-digit year.
        return TimeUtils.formatDate("MM-dd-yyyy",expireTime);
    }

    public long getExpireDays(){
        // Truncating division, abs, then plus one: 172800 s gives 2 + 1 = 3, and 3600 s gives 0 +
        // 1 = 1.
        return Math.abs((leftSeconds/ONE_DAY))+1;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public long getLeftDays() {
        return leftSeconds;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isAiService() {
        return isAiService;
    }

    public void setAiService(boolean aiService) {
        isAiService = aiService;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public void setLeftSeconds(long leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
