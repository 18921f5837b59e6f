/*
 * Describes one purchasable cloud product: display texts and image URLs, a serial number,
 * recurring and default flags, start and end times, a list of CurrencyInfo entries, forwarding and
 * download URLs, popup and activity flags, ipcMac and ipcName, and a selection state. It is filled
 * field by field. Most string fields start null, while recurring starts as "0", forwardUrl and
 * downloadUrl as empty strings, and the currency list as an empty list.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;
import java.util.List;

public class CloudProductInfo {
    private String productListImgUrl;
    private String desc;
    private String name;
    private String serialNo;
    /**
     * Kept as a String, not a boolean; it defaults to "0", and setRecurring stores whatever string
     * it is given.
     */
    private String recurring = "0";
    private int defaultFlag = 0;
    private long startTime;
    private long endTime;
    /**
     * The field name starts with a capital letter. The list is created here so setCurrencys can
     * append at once and getCurrencys never returns null.
     */
    private List<CurrencyInfo> Currencys = new ArrayList<CurrencyInfo>();
    private int forwardType;
    /**
     * Empty defaults let callers test these URLs with isEmpty without a null check, unless a
     * setter passes null.
     */
    private String forwardUrl = "";
    private String downloadUrl = "";
    private String popupFlag;
    private String ipcMac;
    private String ipcName;
    private String activityFlag;
    private String activityCode;
    /**
     * Selection flag, false until setSelect(true); nothing here links it to defaultFlag.
     */
    private boolean isSelect;

    private String liveBottomImgUrl; //直播页面底部的图片
    private String validDesc;

    public CloudProductInfo() {
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public List<CurrencyInfo> getCurrencys() {
        return Currencys;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getForwardType() {
        return forwardType;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public String getIpcName() {
        return ipcName;
    }

    public String getLiveBottomImgUrl() {
        return liveBottomImgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPopupFlag() {
        return popupFlag;
    }

    public String getProductListImgUrl() {
        return productListImgUrl;
    }

    public String getRecurring() {
        return recurring;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getValidDesc() {
        return validDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    /**
     * Adds one CurrencyInfo to the list instead of replacing it, so repeated calls build the list
     * up. Nothing in this class clears it.
     */
    public void setCurrencys(CurrencyInfo currencyInfos) {
        this.Currencys.add(currencyInfos);
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }

    public void setIpcName(String ipcName) {
        this.ipcName = ipcName;
    }

    public void setLiveBottomImgUrl(String liveBottomImgUrl) {
        this.liveBottomImgUrl = liveBottomImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopupFlag(String popupFlag) {
        this.popupFlag = popupFlag;
    }

    public void setProductListImgUrl(String productListImgUrl) {
        this.productListImgUrl = productListImgUrl;
    }

    public void setRecurring(String recurring) {
        this.recurring = recurring;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setValidDesc(String validDesc) {
        this.validDesc = validDesc;
    }
}
