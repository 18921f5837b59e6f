/*
 * Holds the app-side state of one device: identity, sharing, cloud recording, peer-to-peer
 * connection, firmware and debug status, and three lists of switch settings. The getters for name,
 * token and MAC turn null or empty values into "", so callers get a string without checking. The
 * smart-switch list and the go-home and leave-home lists are each shared by an appending setter
 * and a getter. The getter adds defaults only when its list is empty, or when a home list holds
 * exactly five entries, so entries appended before the first read decide what the getter returns.
 * Devices sort by priority, then by newest createTime.
 */
package com.zendevo.zendevo.base;

import app.util.CameraCapabilities;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EConnSelectType;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.SmartSetting;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.log.LogUtil;

/**
 * compareTo uses only priority and createTime, so two different devices with equal values compare
 * as 0, and a sorted set or map keyed on Device keeps only one of them.
 */
public class Device implements Comparable<Device>, Serializable {
    /**
     * Codes for debugStatus, which starts at -1, the same value as DEBUGSTATUS_UNKNOW.
     * setDebugStatus stores any int without checking it against these codes.
     */
    public static final int DEBUGSTATUS_ACCEPTED = 5;
    public static final int DEBUGSTATUS_AUTHORIZED = 1;
    public static final int DEBUGSTATUS_CHECK_ACCEPTED = 6;
    public static final int DEBUGSTATUS_CHECK_INIT = 7;
    public static final int DEBUGSTATUS_CHECK_VERSION = 3;
    public static final int DEBUGSTATUS_CLOSED = 8;
    public static final int DEBUGSTATUS_FEEDBACK = 9;
    public static final int DEBUGSTATUS_INIT = 4;
    public static final int DEBUGSTATUS_REJECTED = 2;
    public static final int DEBUGSTATUS_UNAUTHORIZED = 0;
    public static final int DEBUGSTATUS_UNKNOW = -1;

    private static String[] SUPPORT_SMART_SWITCH = {
            "switch_delivery_detect", "switch_animal_detect", "switch_car_detect", "switch_human_detect",
            "switch_face_detect", "switch_fire_detect", "switch_gun_detect", "switch_fighting_detect"};
    private boolean IsIOTonline;
    protected boolean allowable;
    private long createTime;
    private String cvrEndTime;
    private long cvrSysTime;
    private String cvrType;
    private DevInfo devInfo;
    private String deviceName;
    private boolean isEnableCustomAI;
    private boolean isMultiFace;
    private boolean isNeedSmartAllOpen;
    private boolean isNewIOTPlatform;
    private boolean isReStarting;
    private boolean isSupportSmartFreeCloudService;
    private IvyTSLMode ivyTSLMode;
    private UsingCloudService mUsingCloudService;
    private String p2pToken;
    private long p2pTokenExpireAt;
    private String shareUserId;
    private int sharedLeftDays;
    private String systemMsgId;

    protected EDeviceType type;
    private int priority = -1;
    /**
     * getMacAddr treats both this empty default and the value "-1" as having no address.
     */
    protected String macAddr = "";
    protected int isOpenedVideoChannel = 0;
    /**
     * Starts at -1 until setSDKHandler stores a handle, so -1 is what getSDKHandler returns for a
     * device with none.
     */
    private int nvrSDKHandler = -1;
    /**
     * Starts at -1, and set_open_cloud may overwrite it with any int.
     */
    private int is_open_cloud = -1;
    private List<String> datelist = new ArrayList();
    private boolean _isFirmwareUpgrading = false;
    private EFirmwareVersion firmwareState = EFirmwareVersion.UNKNOW;
    private EConnSelectType p2pConnType = EConnSelectType.P2P;
    private boolean debug = false;
    /**
     * Stays null until setCopyrightContent is called, and getCopyrightContent returns the stored
     * reference as is.
     */
    private HashMap<String, String> copyrightContent = null;

    private int debugStatus = -1;

    private boolean hasGetPushScribeStatus = true;

    /**
     * Read through getSupportFaceAi, which returns this value only in comZone builds and -1 in all
     * others.
     */
    protected int supportFaceAi = -1;
    private boolean isIntelligentCloudService = false;
    /**
     * Shared by addSupportSmartSwitch, getSupportSmartSwitches and getSupportSwitchStr. The getter
     * fills defaults into this same list.
     */
    private List<SmartSwitch> smartSwitchList = new ArrayList();
    private int supportKvs = 0;
    private boolean isHotSpotDevice = false;

    private int deviceUsage = 0;
    private ESharedType shareType = ESharedType.NOT_SHARE;

    /**
     * No setter replaces these two lists. setSupportGoHomeSwitches and setSupportLeaveHomeSwitches
     * only append to them, so they stay non-null for the life of the object.
     */
    private List<SmartSetting> GoHomeSwitchList = new ArrayList<SmartSetting>();
    private List<SmartSetting> LeaveHomeSwitchList = new ArrayList<SmartSetting>();


    /**
     * Sets only the type. All other fields keep the defaults from their initializers, such as
     * priority -1 and empty lists.
     */
    public Device(EDeviceType type) {
        this.type = type;
    }

    public HashMap<String, String> getCopyrightContent() {
        return this.copyrightContent;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getCvrEndTime() {
        return this.cvrEndTime;
    }

    public long getCvrSysTime() {
        return this.cvrSysTime;
    }

    public String getCvrType() {
        return this.cvrType;
    }

    public List<String> getDateList() {
        return this.datelist;
    }

    public int getDebugStatus() {
        return this.debugStatus;
    }

    public DevInfo getDevInfo() {
        return this.devInfo;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset name reads as "".
     */
    public String getDeviceName() {
        if (TextUtils.isEmpty(this.deviceName)) {
            return "";
        }
        return this.deviceName;
    }

    public int getDeviceUsage() {
        return this.deviceUsage;
    }

    public EFirmwareVersion getFirmwareState() {
        return this.firmwareState;
    }

    public boolean getHasGetPushScribeStatus() {
        return this.hasGetPushScribeStatus;
    }


    public boolean getIsFirmwareUpgrading() {
        return this._isFirmwareUpgrading;
    }

    public int getIsOpenedVideoChannel() {
        return this.isOpenedVideoChannel;
    }

    public IvyTSLMode getIvyTSLMode() {
        return this.ivyTSLMode;
    }

    /**
     * For example, "ab:cd" is returned as "AB:CD", while "" or "-1" is returned as "".
     */
    public String getMacAddr() {
        if (!TextUtils.isEmpty(this.macAddr) && !this.macAddr.equals("-1")) {
            return this.macAddr.toUpperCase();
        }
        return "";
    }

    public EConnSelectType getP2pConnType() {
        return this.p2pConnType;
    }

    public String getP2pToken() {
        if (TextUtils.isEmpty(this.p2pToken)) {
            return "";
        }
        return this.p2pToken;
    }

    public long getP2pTokenExpireAt() {
        return this.p2pTokenExpireAt;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getSDKHandler() {
        return this.nvrSDKHandler;
    }

    public ESharedType getShareType() {
        return this.shareType;
    }

    public String getShareUserId() {
        return this.shareUserId;
    }

    public int getSharedLeftDays() {
        return this.sharedLeftDays;
    }

    /**
     * 100000 or more days counts as permanent and returns that string alone. Otherwise the count
     * is passed as text with a unit: 1 takes the singular "day" resource, while 0, 2 or any other
     * value takes "days". For example, 3 is formatted with "3" and the plural unit.
     */
    public String getSharedLeftDaysDes() {
        if (this.sharedLeftDays >= 100000) {
            return ZendevoApplication.getInstance().getResources().getString(R.string.shared_left_days_permanently);
        }
        String unit = ZendevoApplication.getInstance().getString(this.sharedLeftDays == 1 ? R.string.day : R.string.days);

        return ZendevoApplication.getInstance().getResources().getString(R.string.shared_left_days_validity, this.sharedLeftDays + "", unit);
    }

    /**
     * The stored value is ignored outside comZone builds, so setSupportFaceAi has no visible
     * effect there.
     */
    public int getSupportFaceAi() {
        if (CameraCapabilities.isComZone()) {
            return this.supportFaceAi;
        }

        return -1;
    }

    public List<SmartSetting> getSupportGoHomeSwitches() {
        // The list is logged as JSON before any defaults are added, so a first call logs an empty
        // list.
        LogUtil.logDebug("", "getSupportSmartSwitches  smartSwitchList:" + new Gson().toJson(this.GoHomeSwitchList));
        // An empty list gets seven entries. The first is the raw macAddr field, taken now, not
        // getMacAddr's uppercased form, so it may be "" or "-1". Home settings then put
        // sleepCamera on and turn off notifications, alarm and light linkage, and motion
        // detection.
        if (this.GoHomeSwitchList != null && this.GoHomeSwitchList.size() == 0) {
            this.GoHomeSwitchList.add(new SmartSetting("mac", this.macAddr));
            this.GoHomeSwitchList.add(new SmartSetting("sleepCamera", "1"));
            this.GoHomeSwitchList.add(new SmartSetting("messageNoti", "0"));
            this.GoHomeSwitchList.add(new SmartSetting("alarmLinkage", "0"));
            this.GoHomeSwitchList.add(new SmartSetting("lightLinkage", "0"));
            this.GoHomeSwitchList.add(new SmartSetting("switch_detect_motion", "0"));
            this.GoHomeSwitchList.add(new SmartSetting("ringtone_notification", "1"));
        } else if (this.GoHomeSwitchList.size() == 5) {
            this.GoHomeSwitchList.add(new SmartSetting("switch_detect_motion", "0"));
            this.GoHomeSwitchList.add(new SmartSetting("ringtone_notification", "1"));
        }

        return this.GoHomeSwitchList;
    }

    public int getSupportKvs() {
        return this.supportKvs;
    }

    public List<SmartSetting> getSupportLeaveHomeSwitches() {
        // The list is logged before any defaults are added.
        LogUtil.logDebug("", "getSupportSmartSwitches  smartSwitchList:" + new Gson().toJson(this.LeaveHomeSwitchList));
        // These defaults use the same keys as the go-home list but flip each of the six values
        // after mac. For example, sleepCamera is "0" here against "1", and ringtone_notification
        // is "0" against "1".
        if (this.LeaveHomeSwitchList != null && this.LeaveHomeSwitchList.size() == 0) {
            this.LeaveHomeSwitchList.add(new SmartSetting("mac", this.macAddr));
            this.LeaveHomeSwitchList.add(new SmartSetting("sleepCamera", "0"));
            this.LeaveHomeSwitchList.add(new SmartSetting("messageNoti", "1"));
            this.LeaveHomeSwitchList.add(new SmartSetting("alarmLinkage", "1"));
            this.LeaveHomeSwitchList.add(new SmartSetting("lightLinkage", "1"));
            this.LeaveHomeSwitchList.add(new SmartSetting("switch_detect_motion", "1"));
            this.LeaveHomeSwitchList.add(new SmartSetting("ringtone_notification", "0"));
        } else if (this.LeaveHomeSwitchList.size() == 5) {
            this.LeaveHomeSwitchList.add(new SmartSetting("switch_detect_motion", "1"));
            this.LeaveHomeSwitchList.add(new SmartSetting("ringtone_notification", "0"));
        }
        return this.LeaveHomeSwitchList;
    }

    /**
     * Fills defaults only when the list is empty, all with state 0. comZone builds get three extra
     * detectors, seven entries in all against four. Once anything is in the list, including items
     * added by addSupportSmartSwitch, no defaults are added.
     */
    public List<SmartSwitch> getSupportSmartSwitches() {
        LogUtil.logDebug("", "getSupportSmartSwitches  smartSwitchList:" + new Gson().toJson(this.smartSwitchList));
        // The live list is returned, not a copy, so changes a caller makes to it also change what
        // getSupportSwitchStr joins.
        if (this.smartSwitchList != null && this.smartSwitchList.size() == 0) {
            this.smartSwitchList.add(new SmartSwitch("switch_delivery_detect", 0));
            this.smartSwitchList.add(new SmartSwitch("switch_car_detect", 0));
            this.smartSwitchList.add(new SmartSwitch("switch_animal_detect", 0));
            this.smartSwitchList.add(new SmartSwitch("switch_human_detect", 0));
            if (CameraCapabilities.isComZone()) {
                this.smartSwitchList.add(new SmartSwitch("switch_fire_detect", 0));
                this.smartSwitchList.add(new SmartSwitch("switch_gun_detect", 0));
                this.smartSwitchList.add(new SmartSwitch("switch_fighting_detect", 0));
            }
        }
        return this.smartSwitchList;
    }

    /**
     * Joins switch names in list order with commas, for example [delivery, car] becomes
     * "switch_delivery_detect,switch_car_detect". It reads the field directly, so it adds no
     * defaults to the list itself.
     */
    public String getSupportSwitchStr() {
        String supportSwitchs = "";
        for (SmartSwitch smartSwitch : this.smartSwitchList) {
            if (supportSwitchs.length() == 0) {
                supportSwitchs = smartSwitch.getSwitch_name();
            } else {
                supportSwitchs = supportSwitchs + "," + smartSwitch.getSwitch_name();
            }
        }
        // If the list is empty, which happens when getSupportSmartSwitches has not run yet, it
        // falls back to the same names in the same order as that getter's defaults for the current
        // build.
        if (TextUtils.isEmpty(supportSwitchs)) {

            if (CameraCapabilities.isComZone()) {
                supportSwitchs = "switch_delivery_detect,switch_car_detect,switch_animal_detect,switch_human_detect,switch_fire_detect,switch_gun_detect,switch_fighting_detect";
            } else {
                supportSwitchs = "switch_delivery_detect,switch_car_detect,switch_animal_detect,switch_human_detect";
            }
        }
        return supportSwitchs;
    }

    public String getSystemMsgId() {
        return this.systemMsgId;
    }

    public EDeviceType getType() {
        return this.type;
    }

    public UsingCloudService getUsingCloudService() {
        return this.mUsingCloudService;
    }

    public int get_open_cloud() {
        return this.is_open_cloud;
    }

    public boolean isAllowable() {
        return this.allowable;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isEnableCustomAI() {
        return this.isEnableCustomAI;
    }

    public boolean isHotSpotDevice() {
        return this.isHotSpotDevice;
    }

    public boolean isIOTonline() {
        return this.IsIOTonline;
    }

    public boolean isIntelligentCloudService() {
        return this.isIntelligentCloudService;
    }

    public boolean isMultiFace() {
        return this.isMultiFace;
    }

    public boolean isNeedSmartAllOpen() {
        return this.isNeedSmartAllOpen;
    }

    public boolean isNewIOTPlatform() {
        return this.isNewIOTPlatform;
    }

    public boolean isReStarting() {
        return this.isReStarting;
    }

    public boolean isSupportSmartFreeCloudService() {
        return this.isSupportSmartFreeCloudService;
    }

    public void setAllowable(boolean allowable) {
        this.allowable = allowable;
    }

    public void setCopyrightContent(HashMap<String, String> content) {
        this.copyrightContent = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCvrEndTime(String cvrEndTime) {
        this.cvrEndTime = cvrEndTime;
    }

    public void setCvrSysTime(long cvrSysTime) {
        this.cvrSysTime = cvrSysTime;
    }

    public void setCvrType(String cvrType) {
        this.cvrType = cvrType;
    }

    /**
     * Replaces the list reference outright, and getDateList then returns exactly what was passed,
     * including null.
     */
    public void setDateList(List<String> datelist) {
        this.datelist = datelist;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDebugStatus(int debugStatus) {
        this.debugStatus = debugStatus;
    }

    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceUsage(int deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    public void setEnableCustomAI(boolean enableCustomAI) {
        this.isEnableCustomAI = enableCustomAI;
    }

    public void setFirmwareState(EFirmwareVersion firmwareState) {
        this.firmwareState = firmwareState;
    }

    public void setHasGetPushScribeStatus(boolean hasGetPushScribeStatus) {
        this.hasGetPushScribeStatus = hasGetPushScribeStatus;
    }

    public void setHotSpotDevice(boolean hotSpotDevice) {
        this.isHotSpotDevice = hotSpotDevice;
    }

    public void setIOTonline(boolean IOTonline) {
        this.IsIOTonline = IOTonline;
    }

    public void setIntelligentCloudService(boolean intelligentCloudService) {
        this.isIntelligentCloudService = intelligentCloudService;
    }

    public void setIsFirmwareUpgrading(boolean isFirmwareUpgrading) {
        this._isFirmwareUpgrading = isFirmwareUpgrading;
    }

    public void setIsOpenedVideoChannel(int status) {
        this.isOpenedVideoChannel = status;
    }

    public void setIsReStarting(boolean isReStarting) {
        this.isReStarting = isReStarting;
    }

    public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
        this.ivyTSLMode = ivyTSLMode;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setMultiFace(boolean multiFace) {
        this.isMultiFace = multiFace;
    }

    public void setNeedSmartAllOpen(boolean needSmartAllOpen) {
        this.isNeedSmartAllOpen = needSmartAllOpen;
    }

    public void setNewIOTPlatform(boolean newIOTPlatform) {
        this.isNewIOTPlatform = newIOTPlatform;
    }

    public void setP2pConnType(EConnSelectType p2pConnType) {
        this.p2pConnType = p2pConnType;
    }

    public void setP2pToken(String p2pToken) {
        this.p2pToken = p2pToken;
    }

    public void setP2pTokenExpireAt(long p2pTokenExpireAt) {
        this.p2pTokenExpireAt = p2pTokenExpireAt;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSDKHandler(int nvrSDKHandler) {
        this.nvrSDKHandler = nvrSDKHandler;
    }

    public void setShareType(ESharedType shareType) {
        this.shareType = shareType;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public void setSharedLeftDays(int sharedLeftDays) {
        this.sharedLeftDays = sharedLeftDays;
    }

    public void setSupportFaceAi(int supportFaceAi) {
        this.supportFaceAi = supportFaceAi;
    }

    /**
     * Appends without checking for an existing key, so a repeated name gives a duplicate entry.
     * Any entry appended before the first getSupportGoHomeSwitches call stops the seven defaults
     * from being added.
     */
    public void setSupportGoHomeSwitches(String switchName, String switchStatus) {
        this.GoHomeSwitchList.add(new SmartSetting(switchName, switchStatus));
    }

    public void setSupportKvs(int supportKvs) {
        this.supportKvs = supportKvs;
    }

    /**
     * Appends without checking for an existing key. Appending before the first read stops the
     * defaults from being added, unless the list ends up at exactly five entries.
     */
    public void setSupportLeaveHomeSwitches(String switchName, String switchStatus) {
        this.LeaveHomeSwitchList.add(new SmartSetting(switchName, switchStatus));
    }

    public void setSupportSmartFreeCloudService(boolean supportSmartFreeCloudService) {
        this.isSupportSmartFreeCloudService = supportSmartFreeCloudService;
    }

    /**
     * Adds with state 0 and does not remove duplicates. A call made before getSupportSmartSwitches
     * means none of the default detectors are added.
     */
    public void addSupportSmartSwitch(String switchName) {
        this.smartSwitchList.add(new SmartSwitch(switchName, 0));
    }

    public void setSystemMsgId(String systemMsgId) {
        this.systemMsgId = systemMsgId;
    }


    public void setUsingCloudService(UsingCloudService usingCloudService) {
        this.mUsingCloudService = usingCloudService;
    }

    public void set_open_cloud(int openCloud) {
        this.is_open_cloud = openCloud;
    }


    /**
     * Lower priority sorts first when this side has one set and the two differ. Example:
     * priorities 1 and 3 give -1. This side 2 against another side -1 gives 1, and the reverse
     * gives -1. Otherwise the later createTime sorts first.
     */
    @Override
    public int compareTo(Device another) {
        if (this.priority != another.priority) {
            // This line is reached only when the priorities differ, so <= acts as <.
            return this.priority <= another.priority ? -1 : 1;
        }
        // Equal createTime gives 0.
        if (this.createTime == another.createTime) {
            return 0;
        }
        if (this.createTime > another.createTime) {
            return -1;
        }
        return 1;
    }

    /**
     * Leaves type null, so getType returns null until something else assigns it.
     */
    public Device() {
    }
}
