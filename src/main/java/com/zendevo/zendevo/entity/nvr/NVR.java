/*
 * Models one network video recorder: its connection settings (UID, IP, DDNS, ports, credentials),
 * its login state, and its native SDK handle. login() is the entry point. It makes sure a handle
 * exists, reads the handle state, and rebuilds the handle when that state is not one it keeps. It
 * then maps the state to a result or runs a real login, and every branch stores the result through
 * DatabaseQueries.updateNvrOnlineStatus. For devices that isFosNVR() accepts, perFosNVRLogin falls
 * back from a UID handle to DDNS and IP handles. tryStartLogin and finishLogin let only one thread
 * log in while the others wait. The rest holds settings and reads capability bits from the ability
 * words.
 */
package com.zendevo.zendevo.entity.nvr;

import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.PushConfigInfo;
import com.zendevo.zendevo.entity.basestation.BaseStationAbilityInitModel;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ellara.sdk.nvr.ProductAllInfo;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.Url;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class NVR extends Device implements Serializable {
    List<CurrentCloudServcer> currentCloudServerList;
    private ProductAllInfo productAllInfo;
    public boolean isSetPushConfigInfo = false;

    private int aheadOfTime;
    private long[] mNVRaAbility;
    private MotionDetectConfig motionDetectConfig;
    private long timeZone;
    private String TAG = "NVR";
    /**
     * Passed as the timeout to each FosNVRJNI.Login call in this class.
     */
    private int timeOutMS = 30000;

    private String uid = "";
    private int supportStore = 0;
    private int hasusertag = 0;
    private int ipPort = 0;
    private String ip = "";
    private String ddns = "";
    /**
     * Port used only when create(false) builds a DDNS address.
     */
    private int ddnsPort = 88;
    private int handleState;
    /**
     * Default credentials go into every create call until a setter replaces them.
     */
    private String username = "admin";
    private String password = "";
    /**
     * The stored value can be above 200, but getChannelCount never reports more than 200.
     */
    private int channelCount = 4;
    private PushConfigInfo pushConfigInfo;
    private ScheduleInfraledConfig scheduleInfraledConfig;
    private ECameraPermission permission = ECameraPermission.UNKNOW;
    /**
     * Set and cleared only inside the synchronized tryStartLogin and finishLogin, so only one
     * login attempt runs at a time.
     */
    private boolean isLogin = false;
    /**
     * Volatile because waiting threads poll it in a sleep loop without taking the lock, and they
     * must see finishLogin clear it.
     */
    private volatile boolean isBreak = false;
    /**
     * -1 until the first login attempt ends. Threads that waited on another thread's attempt
     * return this shared value.
     */
    private int mLoginReturn = -1;
    private boolean isOnline = false;
    /**
     * Raw value that getAddType maps to 0, 1, 2 or -1.
     */
    private int addNvrType = 0;

    public String productType = "";
    private String NVRId = "";
    private String conType = "";
    /**
     * Passed unchanged to IxteVexSdkJni.createEx1 by create(boolean).
     */
    private int deviceType = 1001;
    public BaseStationAbilityInitModel mNVRAbilityInitModel = null;
    private boolean isExistUnreadMsg;
    private boolean isConnected = false;
    private List<NVRIPCInfo> nvripcInfos = new ArrayList<>();
    private NvrDiskRecord mNvrDiskRecord;
    private boolean isSettingCompensation = false;
    private int onlineStatus;
    /**
     * 0 lets create(boolean) build a UID handle. 1 makes it build a DDNS or IP handle.
     * perFosNVRLogin switches it between attempts, and connectDevice stores it after a login that
     * returns 0.
     */
    private int connectType = 0;
    private ActiveGrant activeGrant = new ActiveGrant();

    public NVR() {
        super();
        // Overwrites the type field inherited from Device so this object is classified as an NVR.
        type = EDeviceType.NVR;
    }

    /**
     * Returns true only for handle states 2 and 11, the same pair that login() treats as already
     * logged in without another login.
     */
    public boolean checkHandle() {
        int checkHandler = IxteVexSdkJni.checkHandle(getSDKHandler());
        LogUtil.logDebug(TAG, "checkHandler=" + checkHandler + ",,mac=" + getMacAddr());
        if (checkHandler == 2 || checkHandler == 11) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handle creation used by login() for devices that isFosNVR() rejects. A positive handle is
     * reused as it is. Otherwise the UID, IP and port all go into one IxteVexSdkJni.create call.
     * The result is stored even when it is not positive, so the next login() tries to create a
     * handle again.
     */
    public int create() {
        if (getSDKHandler() > 0) {
            return getSDKHandler();
        }

        LogUtil.logInfo(TAG, "FosNVRJNI.Create before,mac==" + getMacAddr() + ",,userName=" + getUserName() + ",,uid=" + getUid() + ",,P2pConnType=" + getP2pConnType().ordinal());
        Url url = new Url();
        LogUtil.logInfo(TAG, "FosNVRJNI.Create before,getIp()==" + getIp());
        LogUtil.logInfo(TAG, "FosNVRJNI.Create before,getIpPort()==" + getIpPort());
        url.url = getIp();
        url.port = getIpPort();
        int handler = IxteVexSdkJni.create(url, getUid(), getMacAddr(), getUserName(), getPassword(), 2, getP2pToken(), getP2pTokenExpireAt());

        setSDKHandler(handler);
        IxteVexSdkJni.setCPUCount(handler, 1);
        LogUtil.logInfo(TAG, "FosNVRJNI.Create after,mac=" + getMacAddr() + ", mHandler==" + getSDKHandler());
        if (!TextUtils.isEmpty(getUid()) && getUid().matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
            int type = 0;
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                type = 1;
            }
            IxteVexSdkJni.setDispatchLocationType(handler, type);
        }
        return handler;
    }


    /**
     * Login with fallback for handles that isFosNVR() accepts. When the first attempt returns 11
     * or 1, the handle is released and rebuilt through DDNS or IP, and connectType records which
     * route is in use. Example: connectType 0 with MAC, DDNS and IP all set. The UID login returns
     * 11, so connectType becomes 1 and a DDNS handle is tried. That returns 11, so an IP handle is
     * tried and returns 0. connectType stays 1, and connectDevice stores it.
     */
    private int perFosNVRLogin() {
        if (tryStartLogin()) {
            connectDevice();
            if (11 == mLoginReturn || 1 == mLoginReturn) {
                if (connectType == 0) {
                    connectType = 1;
                    // Without a MAC or DDNS name, the DDNS step is skipped. The IP is tried once,
                    // and with no IP the route goes back to 0.
                    if (TextUtils.isEmpty(macAddr) || TextUtils.isEmpty(ddns)) {
                        if (!TextUtils.isEmpty(ip)) {
                            release();
                            // connectType was set to 1 just before, so create(true) takes the IP
                            // path rather than the UID path.
                            create(true);
                            connectDevice();
                            if ((11 == mLoginReturn || 1 == mLoginReturn)) {
                                // Every fallback failed with 11 or 1, so the next login starts
                                // again from the UID route.
                                connectType = 0;
                            }
                        } else connectType = 0;
                    } else {
                        release();
                        // With connectType 1 and a non-empty DDNS, create(false) builds a handle
                        // from the resolved DDNS address and ddnsPort.
                        create(false);
                        connectDevice();
                        if (11 == mLoginReturn || 1 == mLoginReturn) {
                            if (!TextUtils.isEmpty(ip)) {
                                release();
                                create(true);
                                connectDevice();
                                if (11 == mLoginReturn || 1 == mLoginReturn) {
                                    connectType = 0;
                                }
                            }
                        }
                    }
                } else {
                    // connectType was already 1 on entry, so a failed login gets only one retry
                    // over IP, and the route goes back to 0 if it fails or no IP is known.
                    if (!TextUtils.isEmpty(getIp())) {
                        release();
                        create(true);
                        connectDevice();
                        if (11 == mLoginReturn || 1 == mLoginReturn) {
                            connectType = 0;
                        }
                    } else {
                        connectType = 0;
                    }
                }
            }
            finishLogin();
        } else {
            // Another thread holds the login. This thread sleeps in 300 ms steps until finishLogin
            // clears isBreak, then returns that thread's result.
            while (isBreak) {
                SystemClock.sleep(300);
            }
        }
        return mLoginReturn;
    }

    /**
     * Single login attempt used for handles that isFosNVR() rejects, with no fallback route. The
     * permission comes from the user-right value the SDK writes into the out-parameter. Result 15
     * becomes 0 for these devices. A result of 0 clears the restarting and firmware-upgrading
     * flags so the device is shown as usable again.
     */
    private int performLogin() {
        if (tryStartLogin()) {
            IxteVexInteger i = new IxteVexInteger(-1);
            long start = System.currentTimeMillis();
            LogUtil.logError(TAG, "FosNVRJNI.Login before SDKHandler==" + getSDKHandler() + ",,devName=" + getDeviceName() + ",uid==" + getUid() + ",mac=" + getMacAddr() + ",usrRight=" + i);
            int loginResult = FosNVRJNI.Login(getSDKHandler(), i, timeOutMS);
            long endTime = System.currentTimeMillis();
            boolean isLastLoginSuccess = false;
            if (loginResult == 0
                    || loginResult == 16
                    || loginResult == 3
                    || loginResult == 8) {
                isLastLoginSuccess = true;
            }
            if (mLoginReturn != -1 && !isLastLoginSuccess) {
                mLoginReturn = loginResult;
            } else {
                mLoginReturn = loginResult;
            }
            if ((!isFosNVR()) && mLoginReturn == 15) {
                mLoginReturn = 0;
            }
            setPermission(ECameraPermission.getTypeOf(i.intValue()));
            if (mLoginReturn == 0) {
                setIsReStarting(false);
                setIsFirmwareUpgrading(false);
            }
            LogUtil.logError(TAG, "FosNVRJNI.Login after result==" + mLoginReturn + ",uid==" + getUid() + ",,mac=" + getMacAddr() + ",,deviceName=" + getDeviceName() + ",,userRight=" + i + ",,耗时=" + (endTime - start) + "ms");
            finishLogin();
        } else {
            while (isBreak) {
                SystemClock.sleep(300);
            }
        }
        return mLoginReturn;
    }

    /**
     * Exactly one caller gets true until finishLogin runs. Each true return has to be followed by
     * finishLogin, or later logins would wait forever in the isBreak loop.
     */
    private synchronized boolean tryStartLogin() {
        if (isLogin) {
            return false;
        }
        isLogin = true;
        isBreak = true;
        return true;
    }

    private synchronized void finishLogin() {
        isBreak = false;
        isLogin = false;
    }

    /**
     * One FosNVRJNI.Login on the current handle, used for each step of perFosNVRLogin. It updates
     * the permission and mLoginReturn. Result 15 always becomes 0 here. On 0, the connectType that
     * worked is saved to the database so later sessions can start from it.
     */
    private void connectDevice() {
        long startTime = System.currentTimeMillis();
        IxteVexInteger i = new IxteVexInteger(-1);
        LogUtil.logDebug(TAG, "login start: " + getDeviceName() + ", handlerNO = " + getSDKHandler());
        int result = FosNVRJNI.Login(getSDKHandler(), i, timeOutMS);
        setPermission(ECameraPermission.getTypeOf(i.intValue()));
        LogUtil.logDebug(TAG, "login end  : " + getDeviceName() + ", loginResult = " + mLoginReturn + ", permission = " + i);
        LogUtil.logError(TAG, "FosNVR--connectDevice connectType= " + connectType + " result=  " + result + " time=  " + (System.currentTimeMillis() - startTime));
        boolean isLastLoginSuccess = false;
        if (result == 0
                || result == 16
                || result == 3
                || result == 8) {
            isLastLoginSuccess = true;
        }
        if (mLoginReturn != -1 && !isLastLoginSuccess) {
            mLoginReturn = result;
        } else {
            mLoginReturn = result;
        }
        if (mLoginReturn == 15) {
            mLoginReturn = 0;
        }
        if (mLoginReturn == 0) {
            DatabaseQueries.updateNvrConnectType(this, connectType);
            setIsReStarting(false);
            setIsFirmwareUpgrading(false);
        }
    }


    /**
     * Returns a login result code and stores it for the current account. Example: handle state 6
     * makes the handle be rebuilt with the current credentials. If the state is still 6, the
     * result is 3. State 4 gives 8, and states 2 or 11 give 0 without calling Login.
     */
    public int login() {
        if (getSDKHandler() <= 0) {
            // Double-checked under the object lock so two threads calling login() at once do not
            // both create a handle.
            synchronized (this) {
                if (getSDKHandler() <= 0) {
                    if (isFosNVR()) {
                        create(false);
                    } else {
                        create();
                    }
                }
            }
        }
        int checkHandler = IxteVexSdkJni.checkHandle(getSDKHandler());
        LogUtil.logDebug(TAG, "checkHandler=" + checkHandler + ",,mac=" + getMacAddr());
        // These handle states keep the current handle. Any other state (6: user or password refused)
        // is released and made again with the current user and password before the state is re-read.
        if (checkHandler <= 0
                || checkHandler == 2
                || checkHandler == 1
                || checkHandler == 11) {

        } else {
            release();
            if (isFosNVR()) {
                create(false);
            } else {
                create();
            }
            // After rebuilding, the state is read again so the branches below act on the new
            // handle.
            checkHandler = EllaRaJNI.CheckHandle(getSDKHandler());
            LogUtil.logError("login low start:", checkHandler + " handler:" + getSDKHandler());
        }
        // Stores the raw handle state before it is turned into a login result code.
        setHandleState(checkHandler);
        int loginResult = -1;
        if (checkHandler == 2 ||
                checkHandler == 11) {
            LogUtil.logDebug(TAG, "已经登录不需要重复登录");
            loginResult = 0;
            DatabaseQueries.updateNvrOnlineStatus(this, loginResult, Account.getInstance().getUserName());
        } else {
            if (checkHandler == 6) {
                LogUtil.logError(TAG, "用户名或者密码错误");
                loginResult = 3;
                DatabaseQueries.updateNvrOnlineStatus(this, loginResult, Account.getInstance().getUserName());
            } else if (checkHandler == 4) {
                LogUtil.logDebug(TAG, "超过最大用户数");
                loginResult = 8;
                DatabaseQueries.updateNvrOnlineStatus(this, loginResult, Account.getInstance().getUserName());
            } else {
                // Only this branch talks to the device. The other branches take the result
                // straight from the handle state.
                if (isFosNVR()) {
                    loginResult = perFosNVRLogin();
                } else {
                    loginResult = performLogin();
                }
                DatabaseQueries.updateNvrOnlineStatus(this, loginResult, Account.getInstance().getUserName());
            }
        }
        return loginResult;
    }

    /**
     * Logs the session out but keeps the handle number, unlike release(). It does nothing when no
     * handle exists.
     */
    public void logout() {
        LogUtil.logDebug(TAG, "bugcheck 1 " + getDeviceName() + ",handlerNO=" + getSDKHandler()
                + ",thread=" + Thread.currentThread().getName());
        if (getSDKHandler() <= 0) {
            LogUtil.logError(TAG, "logout(exception): " + getDeviceName() + ",handlerNO = " + getSDKHandler());
            return;
        }

        IxteVexSdkJni.logout(getSDKHandler());
    }

    /**
     * Destroys the native handle and resets the permission. Calling it again has no effect,
     * because the handle is already -1.
     */
    public void release() {
        LogUtil.logDebug(TAG, "bugcheck " + getDeviceName() + ",handlerNO=" + getSDKHandler() + ",thread=" + Thread.currentThread().getName());
        if (getSDKHandler() <= 0) {
            LogUtil.logDebug(TAG, "release(exception): " + getDeviceName() + ",handlerNO = " + getSDKHandler());
            return;
        }
        int handler = getSDKHandler();
        // The stored handle is set to -1 before the native call, so create() and create(boolean)
        // will build a new one. The log lines below therefore print -1, not the handle being
        // freed.
        setSDKHandler(-1);
        long start = System.currentTimeMillis();
        LogUtil.logDebug(TAG, "release start. deviceName=" + getDeviceName() + ",handlerNO=" + getSDKHandler());

        // Handles that isFosNVR() accepts are ended with IxteVexSdkJni.logout. Other handles go
        // through EllaRaJNI.Release.
        if (isFosNVR()) {
            LogUtil.logDebug(TAG, "logout start:" + getDeviceName() + "  ，handlerNO:" + getSDKHandler());
            IxteVexSdkJni.logout(handler);
            LogUtil.logDebug(TAG, "logout end.");
        } else {
            LogUtil.logDebug("", "bugcheck 3,handlerNO=" + getSDKHandler());
            EllaRaJNI.Release(handler);
        }
        setPermission(ECameraPermission.UNKNOW);
        LogUtil.logDebug(TAG, "release end." + "耗时：" + (System.currentTimeMillis() - start));
    }

    /**
     * Builds a handle through createEx1 and leaves an existing positive handle alone. The UID
     * route is taken when connectType is 0 and a UID exists, and isUseIP is ignored then.
     * Otherwise the address is the IP when isUseIP is true. When it is false, the address is the
     * resolved DDNS name, or the IP if no DDNS is set. An empty UID forces connectType to 1.
     */
    public void create(boolean isUseIP) {
        if (getSDKHandler() > 0) {
            return;
        }
        LogUtil.logInfo(TAG, "FosNVRJNI.Create before,mac==" + getMacAddr() + ",,userName=" + getUserName()
                + ",,uid=" + getUid() + ",,P2pConnType=" + getP2pConnType().ordinal());
        Url url = new Url();
        int handler;
        if (connectType == 1 || TextUtils.isEmpty(getUid())) {
            if (TextUtils.isEmpty(getUid())) {
                connectType = 1;
            }
            String ddnsUrl = getDdns();
            // In this branch connectType is 1 by this point, so a non-empty DDNS name is always
            // resolved here. The lookup is a blocking DNS query.
            if (!TextUtils.isEmpty(ddnsUrl) && connectType == 1) {
                LogUtil.logDebug(TAG, "DDNS解析 begin: " + getDeviceName() + ", ddns(解析前) = " + ddnsUrl);
                try {
                    ddnsUrl = InetAddress.getByName(getDdns()).getHostAddress();
                } catch (UnknownHostException e) {
                    LogUtil.logError(TAG, "DDNS解析异常: " + getDeviceName() + ", 异常信息 = " + e);
                    // If the name cannot be resolved, the raw hostname is used as the address.
                    ddnsUrl = getDdns();
                }
                LogUtil.logDebug(TAG, "DDNS解析 end  : " + getDeviceName() + ", ddns(解析后) = " + ddnsUrl);
            }
            if (isUseIP) {
                LogUtil.logError(TAG, "FosNVR--createIP" + getIp());
                url.url = getIp();
                url.port = getIpPort();
                handler = IxteVexSdkJni.createEx1(url, "", getMacAddr(), getUserName(), getPassword(), 2, getDeviceType(), 0, getP2pToken(), getP2pTokenExpireAt());
            } else if (!TextUtils.isEmpty(getDdns())) {
                LogUtil.logError(TAG, "FosNVR--createDDNS" + ddnsUrl);
                url.url = ddnsUrl;
                url.port = getDdnsPort();
                handler = IxteVexSdkJni.createEx1(url, "", getMacAddr(), getUserName(), getPassword(), 2, getDeviceType(), 0, getP2pToken(), getP2pTokenExpireAt());
            } else {
                LogUtil.logError(TAG, "FosNVR--DDNS为空 createIP" + getIp());
                url.url = getIp();
                url.port = getIpPort();
                handler = IxteVexSdkJni.createEx1(url, "", getMacAddr(), getUserName(), getPassword(), 2, getDeviceType(), 0, getP2pToken(), getP2pTokenExpireAt());
            }
        } else {
            LogUtil.logError(TAG, "FosNVR--createUID" + getUid());
            handler = IxteVexSdkJni.createEx1(url, getUid(), getMacAddr(), getUserName(), getPassword(), 2, getDeviceType(), 0, getP2pToken(), getP2pTokenExpireAt());
        }
        setSDKHandler(handler);

        // Playback on channel 4 is enabled only for UIDs accepted by CommonUtils.isValidUid, after
        // the handle is stored.
        if (CommonUtils.isValidUid(getUid())) {
            LogUtil.logDebug(TAG, "enableChannel4Playback  start=" + TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss") + " uid=" + getUid() + " deviceName=" + getDeviceName());
            IxteVexSdkJni.enableChannel4Playback(handler, 1);
            LogUtil.logDebug(TAG, "enableChannel4Playback  end=" + TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss"));
        }
        IxteVexSdkJni.setCPUCount(handler, 1);
        // Same UID pattern and zone rule as in create(): zone COM gives dispatch type 1, and
        // anything else gives 0.
        if (!TextUtils.isEmpty(getUid()) && getUid().matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
            int type = 0;
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                type = 1;
            }
            IxteVexSdkJni.setDispatchLocationType(handler, type);
        }
        LogUtil.logInfo(TAG, "FosNVRJNI.Create after,mac=" + getMacAddr() + ", mHandler==" + getSDKHandler());
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSupportStore() {
        return supportStore;
    }

    public void setSupportStore(int supportStore) {
        this.supportStore = supportStore;
    }

    /**
     * Returns 2 on every call and overwrites whatever setHasusertag stored.
     */
    public int getHasusertag() {
        this.hasusertag = 2;
        return hasusertag;
    }

    public void setHasusertag(int hasusertag) {
        this.hasusertag = hasusertag;
    }

    public String getDdns() {
        return ddns;
    }

    public void setDdns(String ddns) {
        this.ddns = ddns;
    }

    public int getDdnsPort() {
        return ddnsPort;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public int getHandleState() {
        return handleState;
    }

    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * An empty UID, or any UID not 24 characters long, counts as FosNVR. A 24-character UID is not
     * FosNVR when its characters at index 20 and 21 read "42" in upper case, or when
     * CommonUtils.isValidCloudUid accepts it. The length check runs first, so substring never goes out
     * of range.
     */
    public boolean isFosNVR() {
        if (TextUtils.isEmpty(uid)) {
            return true;
        }
        if (uid.length() == 24 && ("42".equals(uid.toUpperCase().substring(20, 22))
                || CommonUtils.isValidCloudUid(uid))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The length check short-circuits before substring. Characters 20 to 23 are upper-cased, so a
     * 24-character UID ending in "42ah" matches as "42AH".
     */
    public boolean isHHNVR() {
        return uid.length() == 24 && ("428H".equals(uid.toUpperCase().substring(20, 24))
                || "42AH".equals(uid.toUpperCase().substring(20, 24)));
    }

    /**
     * Same test as isHHNVR, but the last four characters must be "428F" or "42AF" after
     * upper-casing.
     */
    public boolean isLTNVR() {
        return uid.length() == 24 && ("428F".equals(uid.toUpperCase().substring(20, 24))
                || "42AF".equals(uid.toUpperCase().substring(20, 24)));
    }

    /**
     * Same test as isHHNVR, but the last four characters must be "422M" or "428M" after
     * upper-casing.
     */
    public boolean isJGNVR() {
        return uid.length() == 24 && ("422M".equals(uid.toUpperCase().substring(20, 24))
                || "428M".equals(uid.toUpperCase().substring(20, 24)));
    }

    public int getIpPort() {
        return ipPort;
    }

    public void setIpPort(int ipPort) {
        this.ipPort = ipPort;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserName() {
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    /**
     * Caps the reported count. A stored value of 256 is returned as 200, and values of 200 or less
     * come back unchanged.
     */
    public int getChannelCount() {
        if (channelCount > 200) {
            return 200;
        } else {
            return channelCount;
        }
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public PushConfigInfo getPushConfigInfo() {
        return pushConfigInfo;
    }

    public void setPushConfigInfo(PushConfigInfo pushConfigInfo) {
        this.pushConfigInfo = pushConfigInfo;
    }

    public ScheduleInfraledConfig getScheduleInfraledConfig() {
        return scheduleInfraledConfig;
    }

    public void setScheduleInfraledConfig(ScheduleInfraledConfig scheduleInfraledConfig) {
        this.scheduleInfraledConfig = scheduleInfraledConfig;
    }

    public ECameraPermission getPermission() {
        return permission;
    }

    public void setPermission(ECameraPermission permission) {
        this.permission = permission;
    }

    /**
     * True if either this object's flag or the IoT status inherited from Device says online.
     */
    public boolean isOnline() {
        return isOnline || isIOTonline();
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isExistUnreadMsg() {
        return isExistUnreadMsg;
    }

    public void setExistUnreadMsg(boolean existUnreadMsg) {
        isExistUnreadMsg = existUnreadMsg;
    }

    /**
     * 5 maps to 2, 6 to 0 and 7 to 1. Any other stored value, including the default 0, gives -1.
     */
    public int getAddType() {
        switch (addNvrType) {
            case 5:
                return 2;
            case 6:
                return 0;
            case 7:
                return 1;
        }
        return -1;
    }

    public String getNVRId() {
        return NVRId;
    }

    public void setNVRId(String NVRId) {
        this.NVRId = NVRId;
    }

    public List<NVRIPCInfo> getNvripcInfos() {
        return nvripcInfos;
    }

    public void setNvripcInfos(List<NVRIPCInfo> nvripcInfos) {
        this.nvripcInfos = nvripcInfos;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public ProductAllInfo getProductAllInfo() {
        return productAllInfo;
    }

    public void setProductAllInfo(ProductAllInfo productAllInfo) {
        this.productAllInfo = productAllInfo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getAddNvrType() {
        return addNvrType;
    }

    public void setAddNvrType(int addNvrType) {
        this.addNvrType = addNvrType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long[] getmNVRaAbility() {
        return mNVRaAbility;
    }

    public void setmNVRaAbility(long[] mNVRaAbility) {
        this.mNVRaAbility = mNVRaAbility;
    }

    public MotionDetectConfig getMotionDetectConfig() {
        return motionDetectConfig;
    }

    public void setMotionDetectConfig(MotionDetectConfig motionDetectConfig) {
        this.motionDetectConfig = motionDetectConfig;
    }

    /**
     * Returns false while the ability words are unset. Otherwise it checks character 4 of
     * CommonUtils.toReversedBinary applied to word 5.
     */
    public boolean isSupportSyncTimeRegion() {
        return mNVRaAbility != null &&
                CommonUtils.toReversedBinary(mNVRaAbility[5]).charAt(4) == '1';

    }

    /**
     * A UID accepted by isValidCloudUid supports this regardless of the ability words. Otherwise
     * character 4 of word 4 decides.
     */
    public boolean isSupportChannelGetAbility() {
        if (CommonUtils.isValidCloudUid(uid)) {
            return true;
        }
        return mNVRaAbility != null &&
                CommonUtils.toReversedBinary(mNVRaAbility[4]).charAt(4) == '1';

    }

    /**
     * Returns false while the ability words are unset. Otherwise it checks character 15 of
     * CommonUtils.toReversedBinary applied to word 4.
     */
    public boolean isSupportRecordingSettings() {
        return mNVRaAbility != null &&
                CommonUtils.toReversedBinary(mNVRaAbility[4]).charAt(15) == '1';
    }

    public BaseStationAbilityInitModel getmNVRAbilityInitModel() {
        return mNVRAbilityInitModel;
    }

    public void setmNVRAbilityInitModel(BaseStationAbilityInitModel mNVRAbilityInitModel) {
        this.mNVRAbilityInitModel = mNVRAbilityInitModel;
    }

    public NvrDiskRecord getmNvrDiskRecord() {
        return mNvrDiskRecord;
    }

    public void setmNvrDiskRecord(NvrDiskRecord mNvrDiskRecord) {
        this.mNvrDiskRecord = mNvrDiskRecord;
    }

    public boolean isSettingCompensation() {
        return isSettingCompensation;
    }

    public void setSettingCompensation(boolean settingCompensation) {
        isSettingCompensation = settingCompensation;
    }

    public int getAheadOfTime() {
        return aheadOfTime;
    }

    public void setAheadOfTime(int aheadOfTime) {
        this.aheadOfTime = aheadOfTime;
    }

    public long getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(long timeZone) {
        this.timeZone = timeZone;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * Stores the status and sets the online flag from it. Status 0 or 3 counts as online, so 8,
     * for example, sets the device offline.
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
        if (onlineStatus == 0 ||
                onlineStatus == 3) {
            setOnline(true);
        } else {
            setOnline(false);
        }
    }

    public int getConnectType() {
        return connectType;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public ActiveGrant getActiveGrant() {
        return activeGrant;
    }

    public void setActiveGrant(ActiveGrant activeGrant) {
        this.activeGrant = activeGrant;
    }

    public List<CurrentCloudServcer> getCurrentCloudServcerList() {
        return currentCloudServerList;
    }

    public void setCurrentCloudServcerList(List<CurrentCloudServcer> currentCloudServerList) {
        this.currentCloudServerList = currentCloudServerList;
    }

    /**
     * Returns the index of the first entry with this channel. It also returns 0 when nothing
     * matches or the list is empty, so that case looks the same as a match at index 0.
     */
    public int getNVRIPCInfoPosition(int channel) {
        int index = 0;
        for (int i = 0; i < nvripcInfos.size(); i++) {
            if (nvripcInfos.get(i).channel == channel) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first entry whose channel matches, or null when there is none.
     */
    public NVRIPCInfo getNVRIPCInfo(int channel) {
        for (int i = 0; i < nvripcInfos.size(); i++) {
            NVRIPCInfo ipcInfo = nvripcInfos.get(i);
            if (ipcInfo.channel == channel) {
                return ipcInfo;
            }
        }
        return null;
    }
}
