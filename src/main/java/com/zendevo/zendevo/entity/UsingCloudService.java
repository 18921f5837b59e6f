/*
 * Holds a device's cloud storage plan. The constructor sets every field, and the getters turn raw
 * codes into display strings or durations. isGive and recurring become labels, funList is scanned
 * for a download flag, and the last dash-separated part of richMediaProductName is parsed into
 * milliseconds.
 */
package com.zendevo.zendevo.entity;

import android.text.TextUtils;

import java.util.Locale;

public class UsingCloudService {
    private String macAddr;
    private boolean isFree;
    private String productName;
    private String productDesc;
    private String richMediaProductName;
    private long endTime;
    private String funList;
    private int isCrv;
    private int isGive;
    private int recurring;//是否是自动续费 0:false,1:true
    private String recurringType;

    private static final String HOURS = "HOUR";
    private static final String DAYS  = "DAY";
    private static final String YEARS = "YEAR";
    private static final String MONTH = "MONTH";

    public UsingCloudService(String macAddr, boolean isFree, String productName, String productDesc, String richMediaProductName, int isCrv, String funList, long endTime, int isGive, int recurring, String recurringType) {
        this.macAddr = macAddr;
        this.isFree = isFree;
        this.productName = productName;
        this.productDesc = productDesc;
        this.richMediaProductName = richMediaProductName;
        this.isCrv = isCrv;
        this.funList = funList;
        this.endTime = endTime;
        this.isGive = isGive;
        this.recurring = recurring;
        this.recurringType = recurringType;
    }

    //是否免费: Free, Paid, No
    public String getCloudServiceStatus(){
        // A positive isGive reads as Free, exactly 0 as Paid, and any negative value as No.
        if (isGive > 0){
            return "Free";
        }else if (isGive==0){
            return "Paid";
        }else {
            return "No";
        }
    }

    public long getEndTime() {
        return endTime;
    }
    public int getIsCrv() {
        return isCrv;
    }
    //是否自动续费
    public String getIsRecurring() {
        // Only exactly 1 gives Yes; 0, 2 or a negative value all give No.
        if (recurring == 1){
            return "Yes";
        }else {
            return "No";
        }
    }
    public String getMacAddr() {
        return macAddr;
    }
    public String getOrderType(){
        return recurringType;
    }
    //获取产品套餐描述
    public String getProductDesc() {
        return productDesc;
    }
    public String getProductName() {
        return productName;
    }
    //获取richMediaProductName的有效期
    public long getRichMediaExpireTime(){
        // A null or empty name gives 0. The name is uppercased with the US locale, so unit
        // matching ignores case, and only its last dash-separated part is read.
        if (!TextUtils.isEmpty(richMediaProductName)){
            String[] split = richMediaProductName.toUpperCase(Locale.US).split("-");
            //取最后一段作为有效期，无单位时按天计算
            String expireCloudTime = split[split.length - 1];

            // Units are checked in this order: HOUR, DAY, YEAR, MONTH. The number is the text
            // before the unit. For example, a name ending "-3day" gives 3 × 86,400,000 =
            // 259,200,000 ms. The multiplication is done in long, so a year, which is
            // 31,536,000,000 ms, fits.
            if (expireCloudTime.contains(HOURS)){
                return Long.parseLong(expireCloudTime.substring(0,expireCloudTime.indexOf(HOURS))) * 60 * 60 * 1000;
            }else if (expireCloudTime.contains(DAYS)){
                return Long.parseLong(expireCloudTime.substring(0,expireCloudTime.indexOf(DAYS))) * 24 * 60 * 60 * 1000;
            }else if (expireCloudTime.contains(YEARS)){
                // A year counts as 365 days and a month as 30, whatever the calendar says.
                return Long.parseLong(expireCloudTime.substring(0,expireCloudTime.indexOf(YEARS))) * 365 * 24 * 60 * 60 * 1000;
            }else if (expireCloudTime.contains(MONTH)) {
                return Long.parseLong(expireCloudTime.substring(0,expireCloudTime.indexOf(MONTH))) * 30 * 24 * 60 * 60 * 1000;
            }else{
                // Without a unit the whole part must be a number, so "7" gives 7 days. Non-numeric
                // text throws NumberFormatException.
                return Long.parseLong(expireCloudTime.substring(0,expireCloudTime.length())) * 24 * 60 * 60 * 1000;
            }
        }
        return 0;
    }
    public String getRichMediaProductName() {
        return richMediaProductName;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isSupportDownload() {
        // Returns true if any comma-separated token is exactly "1". For example, "2,1" gives true,
        // but "2, 1" gives false because the token " 1" keeps its space.
        if (!TextUtils.isEmpty(funList)){
            String[] split = funList.split(",");
            for (String s:split){
                if (s.equals("1")){
                    return true;
                }
            }
        }
        return false;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsCrv(int isCrv) {
        this.isCrv = isCrv;
    }
}
