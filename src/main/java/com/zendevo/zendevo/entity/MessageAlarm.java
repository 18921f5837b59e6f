package com.zendevo.zendevo.entity;

import android.graphics.Bitmap;

/**
 * Mutable holder for one alarm message. Setters store whatever they are given, null included, with
 * no checks.
 */
public class MessageAlarm {

    /**
     * Stays -1 unless passed to MessageAlarm(long). There is no setter, so it cannot change after
     * construction.
     */
    private long dbid = -1;
    /**
     * These strings start as "", so their getters return null only if null is stored through a
     * setter or the constructor.
     */
    private String _cloudDate = "";
    private String _title = "";
    private String _message = "";
    private int _type = 0;
    private boolean _read = false;
    /**
     * Holds the Bitmap reference itself, so the image stays in memory as long as this object does.
     */
    private Bitmap _pic = null;
    private String _mac = "";
    private String _times = "";
    private String _media = "";
    private String _msgId = "";
    private boolean isExpired = false;
    private boolean isLoadFail = false;
    /**
     * An int, not a boolean. No range is enforced here.
     */
    private int isPic = 0;
    private String baseMac = "";
    private String subId = "";
    /**
     * Unlike the strings above, these start as null, and their getters return null until set.
     */
    private String uniqueID;
    private String mediaReseve;
    private String mediaId;
    private String mediaPre;
    private int mediaSize;
    private String mediaRes;
    private int deviceType;
    private boolean checked;
    /**
     * chn, cut and alarmChn all start at 0 and take any int through their setters.
     */
    private int chn;
    private String mulitLangContents;
    private String multi_detect_type;
    private String custom_lable;
    private boolean custom_lable_flag = false;
    private int cut = 0;
    private boolean answer;
    private int alarmChn = 0;

    public int getAlarmChn() {
        return alarmChn;
    }

    public void setAlarmChn(int alarmChn) {
        this.alarmChn = alarmChn;
    }

    public MessageAlarm() {
    }

    public MessageAlarm(long dbid) {
        this.dbid = dbid;
    }

    /**
     * Sets only these seven fields. dbid stays -1 and the rest keep their defaults.
     */
    public MessageAlarm(String title, String message, String cloudDate,
            int type, boolean read, Bitmap pic, String mac) {
        _title = title;
        _message = message;
        _cloudDate = cloudDate;
        _type = type;
        _read = read;
        _pic = pic;
        _mac = mac;
    }

    public String getBaseMac() {
        return baseMac;
    }

    public int getChn() {
        return chn;
    }

    public String getCloudDate() {
        return _cloudDate;
    }

    public String getCustom_lable() {
        return custom_lable;
    }

    public int getCut() {
        return cut;
    }

    public long getDBID() {
        return dbid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getIPCTimes() {
        return _times;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    public boolean getIsLoadFail() {
        return isLoadFail;
    }

    public int getIsPic() {
        return isPic;
    }

    public String getMac() {
        return _mac;
    }

    public String getMedia() {
        return _media;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaPre() {
        return mediaPre;
    }

    public String getMediaRes() {
        return mediaRes;
    }

    public String getMediaReseve() {
        return mediaReseve;
    }

    public int getMediaSize() {
        return mediaSize;
    }

    public String getMessage() {
        return _message;
    }

    public String getMsgId() {
        return _msgId;
    }

    public String getMulitLangContents() {
        return mulitLangContents;
    }

    public String getMulti_detect_type() {
        return multi_detect_type;
    }

    public Bitmap getPic() {
        return _pic;
    }

    public boolean getRead() {
        return _read;
    }

    public String getSubId() {
        return subId;
    }

    public String getTitle() {
        return _title;
    }

    public int getType() {
        return _type;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCustom_lable_flag() {
        return custom_lable_flag;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setBaseMac(String baseMac) {
        this.baseMac = baseMac;
    }

    public void setChecked(boolean check) {
        checked = check;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }

    public void setCloudDate(String cloudDate) {
        _cloudDate = cloudDate;
    }

    public void setCustom_lable(String custom_lable) {
        this.custom_lable = custom_lable;
    }

    public void setCustom_lable_flag(boolean custom_lable_flag) {
        this.custom_lable_flag = custom_lable_flag;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIPCTimes(String times) {
        _times = times;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsLoadFail(boolean isLoadFail) {
        this.isLoadFail = isLoadFail;
    }

    public void setIsPic(int isPic) {
        this.isPic = isPic;
    }

    public void setMac(String mac) {
        _mac = mac;
    }

    public void setMedia(String media) {
        _media = media;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaPre(String mediaPre) {
        this.mediaPre = mediaPre;
    }

    public void setMediaRes(String mediaRes) {
        this.mediaRes = mediaRes;
    }

    public void setMediaReseve(String mediaReseve) {
        this.mediaReseve = mediaReseve;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMessage(String message) {
        _message = message;
    }

    public void setMsgId(String msgId) {
        _msgId = msgId;
    }

    public void setMulitLangContents(String mulitLangContents) {
        this.mulitLangContents = mulitLangContents;
    }

    public void setMulti_detect_type(String multi_detect_type) {
        this.multi_detect_type = multi_detect_type;
    }

    public void setPic(Bitmap pic) {
        _pic = pic;
    }

    public void setRead(boolean read) {
        _read = read;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public void setType(int type) {
        _type = type;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

}
