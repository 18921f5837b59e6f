/*
 * Holds the state of one camera channel linked to a base station: identity and versions, sensor,
 * model, PT and zoom flags, recording and stream settings, Wi-Fi, battery, temperature, and online
 * and upgrade status. The constructor tags the inherited device type as BPI, and parent points
 * back to a BaseStation, which itself keeps an array of BpiInfo. Several numeric status fields
 * start at -1, and isOnline at -2, so an unset value differs from 0. Accessors only copy values;
 * getAppver and getSysVer are the only ones that turn null or empty into "".
 */
package com.zendevo.zendevo.entity.basestation;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import java.io.Serializable;

public class BpiInfo extends Device implements Serializable
{
    /**
     * IPC销售型号
     */
    private String   modelName;
    /**
     * MCU版本号
     */
    private String   mcuVer;
    /**
     * 传感器类型
     */
    private int      sensorType;
    /**
     * 硬件代码
     */
    private int      model;
    /**
     * UID
     */
    private String   uid;
    /**
     * 云服务的userId
     */
    private String   userId;
    /**
     * PT标志
     */
    private int      ptFlag;
    /**
     * 添加时间
     */
    private String   addTime;
    /**
     * APP版本号
     */
    private String   appver;
    /**
     * 型号编号
     */
    private int      modelNO;

    /**
     * 变焦标志
     */
    private int zoomFlag;

    /**
     * 移动侦测配置
     */
    private MotionDetectConfig1 detecConfig;
    /**
     * 系统版本号
     */
    private String              sysVer;
    /**
     * IPC录像模式
     */
    private RecordMode                      mRecordMode;
    /**
     * 录音状态
     */
    private int                             recordAudioStatus = -1;
    /**
     * 通道语言
     */
    private int                             channelLanguage;
    /**
     * 视频码流类型
     */
    private EStreamType                     streamType;
    /**
     * wifi类型
     */
    private int                             wifiType;
    /**
     * 通道
     */
    private int                             channel;
    /**
     * -1 until setTemperature runs.
     */
    private int                             temperature                  = -1;  // 温度
    /**
     * Starts as a fresh BatteryInfo, so getBatteryInfo returns an object until setBatteryInfo
     * replaces it.
     */
    private BatteryInfo mBatteryInfo                 = new BatteryInfo();  // 电池信息

    /**
     * Null until setParent is called; the constructor does not set it.
     */
    public BaseStation getParent() {
        return parent;
    }

    public void setParent(BaseStation parent) {
        this.parent = parent;
    }

    /**
     * A plain, non-transient reference, so serialising a BpiInfo also serialises its parent
     * BaseStation and everything that holds. Java serialisation keeps shared references and cycles
     * intact.
     */
    private BaseStation parent;

    /**
     * Despite its name, returns the int flag, which is -1 before setExistUnreadMsg runs.
     */
    public int existUnreadMsg() {
        return existUnreadMsg;
    }

    public void setExistUnreadMsg(int existUnreadMsg) {
        this.existUnreadMsg = existUnreadMsg;
    }

    /**
     * 是否存在未读消息
     */
    private int                             existUnreadMsg = -1;
    /**
     * -2 until setOnline runs; read back through isOnline(), which returns this int rather than a
     * boolean.
     */
    private int                             isOnline     = -2;

    /**
     * Empty string rather than null until set.
     */
    private String                          station_mac  = "";

    /**
     * wifi信号强度
     */
    private int                             wifi_level   = -1;

    /**
     * false until setIsConnected runs; read through getIsConnected().
     */
    private boolean isConnected  = false;

    private boolean isStationFirmwareUpgrading; // 基站固件是否处于升级状态

    /**
     * IPC云服务
     */
    private boolean isCloudStoreActived; // 是否存在有效的云服务

    public BpiInfo() {
        super();
        // Sets BPI so that generic Device code can tell this from a BaseStation, which sets
        // BASE_STATION.
        super.type = EDeviceType.BPI;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAppver() {
        // null and "" both come back as "", so callers can concatenate or compare without a null
        // check; getSysVer does the same.
        if(null == appver || TextUtils.isEmpty(appver)) {
            return "";
        }
        return appver;
    }

    public BatteryInfo getBatteryInfo() {
        return mBatteryInfo;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelLanguage() {
        return channelLanguage;
    }

    public MotionDetectConfig1 getDetecConfig() {
        return detecConfig;
    }

    public boolean getIsConnected() {
        return isConnected;
    }

    public String getMcuVer() {
        return mcuVer;
    }

    public int getModel() {
        return model;
    }

    public int getModelNO() {
        return modelNO;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPtFlag() {
        return ptFlag;
    }

    public int getRecordAudioStatus() {
        return recordAudioStatus;
    }

    public RecordMode getRecordMode() {
        return mRecordMode;
    }

    public int getSensorType() {
        return sensorType;
    }

    public String getStation_mac() {
        return station_mac;
    }

    public EStreamType getStreamType() {
        return streamType;
    }

    public String getSysVer() {
        if(null == sysVer || TextUtils.isEmpty(sysVer)) {
            return "";
        }
        return sysVer;
    }

    public int getTemperature() {
        return temperature;
    }

    /**
     * UID
     */
    public String getUid() {
        // Returned exactly as stored, possibly null. Unlike BaseStation, nothing upper-cases it,
        // so it may differ in case from BaseStation.getUid().
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public int getWifiType() {
        return wifiType;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public int getZoomFlag() {
        return zoomFlag;
    }

    public boolean isCloudStoreActived() {
        return isCloudStoreActived;
    }

    public int isOnline() {
        return isOnline;
    }


    public boolean isStationFirmwareUpgrading() {
        return isStationFirmwareUpgrading;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setBatteryInfo(BatteryInfo mBatteryInfo) {
        this.mBatteryInfo = mBatteryInfo;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setChannelLanguage(int channelLanguage) {
        this.channelLanguage = channelLanguage;
    }

    public void setCloudStoreActived(boolean isCloudStoreActived) {
        this.isCloudStoreActived = isCloudStoreActived;
    }

    public void setDetecConfig(MotionDetectConfig1 detecConfig) {
        this.detecConfig = detecConfig;
    }


    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }


    public void setMcuVer(String mcuVer) {
        this.mcuVer = mcuVer;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setModelNO(int modelNO) {
        this.modelNO = modelNO;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Writes the field read by isOnline(); the setter and the getter do not share a name stem.
     */
    public void setOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setPtFlag(int ptFlag) {
        this.ptFlag = ptFlag;
    }


    public void setRecordAudioStatus(int recordAudioStatus) {
        this.recordAudioStatus = recordAudioStatus;
    }

    public void setRecordMode(RecordMode mRecordMode) {
        this.mRecordMode = mRecordMode;
    }


    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setStationFirmwareUpgrading(boolean isStationFirmwareUpgrading) {
        this.isStationFirmwareUpgrading = isStationFirmwareUpgrading;
    }

    public void setStation_mac(String station_mac) {
        this.station_mac = station_mac;
    }

    public void setStreamType(EStreamType streamType) {
        this.streamType = streamType;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * UID
     *
     * @param uid
     */
    public void setUid(String uid) {
        // Stored as given, without the upper-casing that BaseStation.setUid applies.
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }



    public void setZoomFlag(int zoomFlag) {
        this.zoomFlag = zoomFlag;
    }




}
