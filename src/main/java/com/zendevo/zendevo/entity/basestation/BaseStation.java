/*
 * Models one base station as a Device: its LAN, DDNS and uid connection settings, credentials,
 * feature switches, up to MAX_CHANNELS BpiInfo children, and the lifecycle of its native SDK
 * handle. create() builds the handle once from those settings. login() calls create(), checks the
 * handle state and, unless that state is already settled, runs performLogin(). logout() ends the
 * session but keeps the handle, while release() frees it and stores -1 so the next create() builds
 * a new one. Concurrent logins go through isLogin and isBreak so that they share one SDK call and
 * its result. The remaining members are plain stored state.
 */
package com.zendevo.zendevo.entity.basestation;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.PushConfigInfo;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.IxteVexInteger;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import app.log.LogUtil;

/**
 * 基站
 *
 */
public class BaseStation extends Device implements Serializable
{
    private static String TAG = "BaseStation"; // 类名

    /**
     * 最大的通道个数
     */
    private static int MAX_CHANNELS = 8;

    /**
     * 产品类型
     */
    private int    productType  = 0;

    /**
     * 型号
     */
    private String productName  = "";

    /**
     * uid
     */
    private String uid          = "";

    /**
     * 局域网http端口
     */
    private int    port         = 0;

    /**
     * 局域网ip
     */
    private String ip           = "";

    /**
     * DDns地址
     */
    private String ddns         = "";

    /**
     * DDNS端口
     */
    private int    ddnsPort     = 88;

    /**
     * 用户名
     */
    private String user         = "";

    /**
     * 密码
     */
    private String pwd          = "";

    /**
     * 通道数量
     */
    private int    channelCount = 8;

    /**
     * 站ID
     */
    private String stationId    = "";

    /**
     * 是不是有usertag值 (1：有 ; 0.没有)
     */
    private int    hasusertag   = 1;

    /**
     * 推送开关
     */
    private int    pushSwitch   = 1;

    /**
     * 存储开关
     */
    private int    storeSwitch  = 1;

    /**
     * 是否需要更新BPI信息
     */
    private boolean needUpdateBpiInfo = false;

    /**
     * bpi信息列表
     */
    private BpiInfo[] mBpiInfos = new BpiInfo[MAX_CHANNELS];

    /**
     * app客户端检测的版本名
     */
    private String appClientVersion = "";

    /**
     * 支持富媒体 1：support，0.not
     */
    private int supportRichMedia = 1;

    /**
     * 支持存储
     */
    private int supportStor = 1;

    /**
     * 相机权限
     */
    private ECameraPermission permission = ECameraPermission.UNKNOW;

    /**
     * Filled in from outside through setBSAbilityInitModel and null until then, so callers of
     * getBSAbilityInitModel must handle null.
     */
    private BaseStationAbilityInitModel mBSAbilityInitModel = null;
    /**
     * 是否开启视频通道（0.未开启；1.已开启）
     */
    private int                             isOpenedVideoChannel         = 0; // 初始化为未开启
    /**
     * Starts as an empty ActiveGrant, so getActiveGrant() returns a usable object until
     * setActiveGrant replaces it.
     */
    private ActiveGrant                     activeGrant                  = new ActiveGrant();
    /**
     * This field and pushConfigInfo on the next line stay null until their setters run.
     */
    private CloudServiceInfo                mCloudServiceInfo;
    private PushConfigInfo                  pushConfigInfo;
    /**
     * 登录成功的设备登录信息
     */
    private DevInfoModel                    devInfo;
    /**
     * Kept as received. getAppVersion and getSysVersion turn null, empty or "-1" into "" when
     * read.
     */
    private String                          appVersion;
    private String                          sysVersion;
    //设备数量
    private int deviceCount;


    public int getDeviceCount()
    {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount)
    {
        this.deviceCount = deviceCount;
    }

    /**
     * 是否正在设置补偿
     */
    private boolean isSettingCompensation = false;
    /**
     * 句柄状态
     */
    private int     handleState;

    public BaseStation()
    {
        super();
        // Tags the inherited device type, so code holding a generic Device can tell a base station
        // from a BpiInfo, whose constructor sets BPI.
        super.type = EDeviceType.BASE_STATION;
    }

    // 登录状态
    private volatile boolean isLogin     = false;
    /**
     * Stays true for the whole SDK login. It is volatile so that threads polling it in
     * performLogin see the reset without taking the lock.
     */
    private volatile boolean isBreak     = false;
    /**
     * Result of the latest performLogin, shared with every caller that waited on it; -1 before any
     * login has finished.
     */
    private int     mLoginReturn = -1;

    /**
     * Claims the login slot under the object lock. Only a caller arriving while no login runs gets
     * true and goes on to call the SDK; the others get false and wait. The check and both flag
     * writes must stay inside this synchronized method, or two threads could both start a login.
     */
    private synchronized boolean tryStartLogin() {
        if(isLogin) {
            return false;
        }
        isLogin = true;
        isBreak = true;
        return true;
    }

    /**
     * Either runs one SDK login or joins one already running. The caller that wins tryStartLogin
     * blocks in EllaRaJNI.Login, records the result and the permission, then clears the flags. Any
     * other caller sleeps until isBreak drops and returns the same mLoginReturn.
     */
    private int performLogin() {
        // 真正的登录处理

        if(tryStartLogin()) {
            long loginStartTime = System.currentTimeMillis();

            // Out-parameter that Login fills with the permission level; it still holds -1 if the
            // SDK does not write it.
            IxteVexInteger permission = new IxteVexInteger(-1);
            LogUtil.logDebug(TAG, "login start: " + getDeviceName() + ", handlerNO = " + getSDKHandler());
            // Blocks this thread until the SDK returns; the timeout argument is 30 * 1000 = 30000.
            int loginResult = EllaRaJNI.Login(getSDKHandler(), permission, 30 * 1000);
            LogUtil.logDebug(TAG, "login end  : " + getDeviceName() + ", loginResult = " + loginResult + ", permission = " + permission);

            setPermission(ECameraPermission.getTypeOf(permission.intValue()));

            long loginEndTime = System.currentTimeMillis();

            boolean isNeedToWait = loginResult == 0 || loginResult == 16 || loginResult == 3 || loginResult == 8;

            if(mLoginReturn != -1 && !isNeedToWait) {
                mLoginReturn = loginResult;
            } else {
                mLoginReturn = loginResult;
            }

            // Result 15 is folded into 0, so callers and the success branch below treat it exactly
            // like 0.
            if(mLoginReturn == 15) {
                mLoginReturn = 0;
            }


            setPermission(ECameraPermission.getTypeOf(permission.intValue()));

            // Only on success are the inherited restart and firmware-upgrade flags cleared; any
            // other result leaves them as they were.
            if(mLoginReturn == 0) {
                setIsReStarting(false);
                setIsFirmwareUpgrading(false);
            }

            // mLoginReturn is written before isBreak is cleared, and isBreak is volatile, so a
            // waiter that sees false also sees the new result. Clearing isLogin afterwards lets
            // the next call start a fresh login.
            isBreak = false;
            isLogin = false;

        } else { // 等待正在进行的登录结束
            // Polls every 300 ms with no timeout of its own. A waiter may sleep up to one interval
            // after the login ends and waits as long as the SDK call takes.
            while(isBreak) {
                SystemClock.sleep(300);
            }
        }

        return mLoginReturn;
    }



    /**
     * 设备的SDK初始化检测
     */
    public boolean checkHandle() {
        // Only state 2 counts as ready here; login() treats the same state as already logged in.
        int r = EllaRaJNI.CheckHandle(getSDKHandler());
        LogUtil.logDebug(TAG, "checkHandler=" + r + ",,mac=" + getMacAddr());
        return r == 2;
    }

    /**
     * 初始化SDK的操作
     */
    public int create() {

        // Fast path without locking: a positive handle means an earlier create() succeeded, so it
        // is returned unchanged. Zero or negative means there is no handle yet.
        int handlerNO = getSDKHandler();

        if(handlerNO > 0) {
            return handlerNO;
        }

        // Checked again under the lock, because another thread may have created the handle between
        // the fast-path read and entering this block. Without this check, two SDK handles could be
        // built for one station.
        synchronized (this) { // 创造出来之后，再次判断，避免二次create
            if(getSDKHandler() <= 0) {
                // 解析DDNS地址
                String ddnsIP = getDdns();
                // An empty DDNS value skips the lookup, and a failed lookup falls back to the
                // stored name. Either way ddnsIP only feeds the log below; the SDK receives
                // getDdns().
                if(!TextUtils.isEmpty(ddnsIP)) {
                    LogUtil.logDebug(TAG, "DDNS解析 begin: " + getDeviceName() + ", ddns(解析前) = " + ddnsIP);
                    try {
                        // InetAddress.getByName can block this thread while a DNS lookup runs.
                        ddnsIP = InetAddress.getByName(ddnsIP).getHostAddress();
                    } catch(UnknownHostException e) {
                        LogUtil.logError(TAG, "DDNS解析异常: " + getDeviceName() + ", 异常信息 = " + e);
                        ddnsIP = getDdns();
                    }
                    LogUtil.logDebug(TAG, "DDNS解析 end  : " + getDeviceName() + ", ddns(解析后) = " + ddnsIP);
                }

                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                sb.append("=================== BPI create info ===================").append("\n");
                sb.append("===== name           = ").append(getDeviceName()).append("\n");
                sb.append("===== mac            = ").append(getMacAddr()).append("\n");
                sb.append("===== usr            = ").append(getUser()).append("\n");
                sb.append("===== uid            = ").append(getUid()).append("\n");
                sb.append("===== ddns           = ").append(getDdns()).append("\n");
                sb.append("===== ddns(host)     = ").append(ddnsIP).append("\n");
                sb.append("===== ddnsWebPort    = ").append(getDdnsPort()).append("\n");
                sb.append("===== ip             = ").append(getIp()).append("\n");
                sb.append("===== webPort        = ").append(getPort()).append("\n");
                sb.append("===== P2pConnType    = ").append(getP2pConnType().ordinal()).append("\n");
                sb.append("=======================================================").append("\n");
                LogUtil.logDebug(TAG, "" + sb.toString());

                LogUtil.logDebug(TAG, "BPI Create handler begin: " + getDeviceName());
                // Passes the stored connection settings, the upper-cased uid from getUid() and the
                // ordinal of the inherited P2P connection type.
                handlerNO = EllaRaJNI.create(getIp(), getDdns(), getUid(), getUser(), getPwd(), getPort(), getDdnsPort(), getMacAddr(), getP2pConnType().ordinal(), 1002);
                LogUtil.logDebug(TAG, "BPI Create handler end  : " + getDeviceName() + ", handleNO = " + getSDKHandler());

                // The returned value is stored whatever it is. A non-positive value fails the
                // checks above, so a later call runs the SDK create again.
                setSDKHandler(handlerNO);
                return handlerNO;
            } else {
                return getSDKHandler();
            }
        }
    }

    /**
     * 登录接口
     */
    public int login() {
        //登录SDK的操作
        int hRet = EllaRaJNI.CheckHandle(create());

        // Maps the handle state to a login() result without an SDK login. State 2 gives 0, state 6
        // (logged as wrong user name or password) gives 3, and state 4 (logged as too many users)
        // gives 8. Any other state runs performLogin().
        if(hRet == 2) {
            LogUtil.logDebug(TAG, "已经登录不需要重复登录");
            return 0;
        } else if(hRet == 6) {
            LogUtil.logError(TAG, "用户名或者密码错误");
            return 3;
        } else if(hRet == 4) {
            LogUtil.logDebug(TAG, "超过最大用户数");
            return 8;
        } else {
            return performLogin();
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Without a handle there is no session, so this only logs. Logout keeps the handle so that
        // login() can reuse it; release() is what frees it.
        if(getSDKHandler() <= 0) {
            LogUtil.logError(TAG, "logout(exception): " + getDeviceName() + ",handlerNO = " + getSDKHandler());
            return;
        }

        LogUtil.logDebug(TAG, "logout start:" + getDeviceName() + "  ，handlerNO:" + getSDKHandler());
        EllaRaJNI.Logout(getSDKHandler());
        LogUtil.logDebug(TAG, "logout end.");
    }

    /**
     * 释放
     */
    public void release() {
        if(getSDKHandler() <= 0) {
            LogUtil.logDebug(TAG, "release(exception): " + getDeviceName() + ",handlerNO = " + getSDKHandler());
            return;
        }

        long start = System.currentTimeMillis();
        LogUtil.logDebug(TAG, "release start. deviceName=" + getDeviceName() + ",handlerNO=" + getSDKHandler());
        EllaRaJNI.Release(getSDKHandler());

        // Resetting to -1 makes the next create() build a new handle, and turns logout and release
        // into logging no-ops until then. Permission is reset because it came from the released
        // session.
        setSDKHandler(-1);

        setPermission(ECameraPermission.UNKNOW);
        LogUtil.logDebug(TAG, "release end." + "耗时：" + (System.currentTimeMillis() - start));
    }

    /**
     * Reads the allowable field inherited from Device.
     */
    public boolean isAllowablePurchase() {
        return allowable;
    }

    public ActiveGrant getActiveGrant() {
        return activeGrant;
    }

    public String getAppClientVersion() {
        return appClientVersion;
    }

    public String getAppVersion() {

        if(TextUtils.isEmpty(appVersion) || appVersion.equals("-1")) {
            return "";
        } else {
            return appVersion;
        }

    }

    public BaseStationAbilityInitModel getBSAbilityInitModel() {
        return mBSAbilityInitModel;
    }

    /**
     * Returns the stored array itself, not a copy, so writing its slots changes this station. It
     * starts with MAX_CHANNELS (8) slots, each null until filled.
     */
    public BpiInfo[] getBpiInfos() {
        return mBpiInfos;
    }

    /**
     * Clamps to MAX_CHANNELS: a stored 12 reads back as 8. Values of 8 or less, including 0 or
     * negatives, come back unchanged.
     */
    public int getChannelCount() {
        if(channelCount > 8) {
            return MAX_CHANNELS;
        } else {
            return channelCount;
        }
    }

    public CloudServiceInfo getCloudServiceInfo() {
        return mCloudServiceInfo;
    }

    public String getDdns() {
        return ddns;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public DevInfoModel getDevInfoModel() {
        return devInfo;
    }

    public int getHandleState() {
        return handleState;
    }

    public int getHasusertag() {
        return hasusertag;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Overrides the Device accessor with this object's own field, which is 0 until set.
     */
    @Override
    public int getIsOpenedVideoChannel() {
        return isOpenedVideoChannel;
    }

    public int getMaxChannels() {
        return MAX_CHANNELS;
    }

    public ECameraPermission getPermission() {
        return permission;
    }

    public int getPort() {
        return port;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public PushConfigInfo getPushConfigInfo() {
        return pushConfigInfo;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public String getPwd() {
        return pwd;
    }

    public String getStationId() {
        return stationId;
    }

    public int getStoreSwitch() {
        return storeSwitch;
    }

    public int getSupportRichMedia() {
        return supportRichMedia;
    }

    public int getSupportStor() {
        return supportStor;
    }

    public String getSysVersion() {

        if(TextUtils.isEmpty(sysVersion) || sysVersion.equals("-1")) {
            return "";
        } else {
            return sysVersion;
        }

    }

    /**
     * UID
     */
    public String getUid() {
        // Returns "" for null or empty, otherwise the uid upper-cased. Locale.US keeps the result
        // independent of the device language; a Turkish locale, for example, would map i to a
        // dotted capital.
        if(TextUtils.isEmpty(uid)) {
            return "";
        } else {
            return uid.toUpperCase(Locale.US);
        }
    }

    public String getUser() {
        return user;
    }


    public boolean isNeedUpdateBpiInfo() {
        return needUpdateBpiInfo;
    }

    public boolean isSettingCompensation() {
        return isSettingCompensation;
    }

    public void setActiveGrant(ActiveGrant activeGrant) {
        this.activeGrant = activeGrant;
    }

    public void setAppClientVersion(String appClientVersion) {
        this.appClientVersion = appClientVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBSAbilityInitModel(BaseStationAbilityInitModel mBSAbilityInitModel) {
        this.mBSAbilityInitModel = mBSAbilityInitModel;
    }

    /**
     * Replaces the whole array; its length is not checked against MAX_CHANNELS.
     */
    public void setBpiInfos(BpiInfo[] mBpiInfos) {
        this.mBpiInfos = mBpiInfos;
    }

    /**
     * Stored without bounds checks; the clamp happens only in getChannelCount.
     */
    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setCloudServiceInfo(CloudServiceInfo mCloudServiceInfo) {
        this.mCloudServiceInfo = mCloudServiceInfo;
    }

    public void setDdns(String ddns) {
        this.ddns = ddns;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public void setDevInfo(DevInfoModel devInfo) {
        this.devInfo = devInfo;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public void setHasusertag(int hasusertag) {
        this.hasusertag = hasusertag;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public void setIsOpenedVideoChannel(int isOpenedVideoChannel) {
        this.isOpenedVideoChannel = isOpenedVideoChannel;
    }

    public void setNeedUpdateBpiInfo(boolean needUpdateBpiInfo) {
        this.needUpdateBpiInfo = needUpdateBpiInfo;
    }

    public void setPermission(ECameraPermission permission) {
        this.permission = permission;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPushConfigInfo(PushConfigInfo pushConfigInfo) {
        this.pushConfigInfo = pushConfigInfo;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSettingCompensation(boolean isSettingCompensation) {
        this.isSettingCompensation = isSettingCompensation;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStoreSwitch(int storeSwitch) {
        this.storeSwitch = storeSwitch;
    }

    public void setSupportRichMedia(int supportRichMedia) {
        this.supportRichMedia = supportRichMedia;
    }

    public void setSupportStor(int supportStor) {
        this.supportStor = supportStor;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * UID
     *
     * @param uid
     */
    public void setUid(String uid) {
        // Upper-cases on the way in, as getUid does on the way out. A null argument throws
        // NullPointerException here, while getUid tolerates an empty field.
        this.uid = uid.toUpperCase(Locale.US);
    }

    public void setUser(String user) {
        this.user = user;
    }

}
