/*
 * Holds one camera's connection settings (UID, IP/DDNS address, ports, credentials) together with
 * cloud, feature and low-power state, and drives the native SDK session for it. create() decides
 * between the P2P path (conn_connType 0) and the IP/DDNS path (1) and opens a native handle kept
 * in handlerNO. login() then checks that handle, may wake a low-power device over HTTP, and runs
 * connectDevice(), which performs the native Login and records the code in mLoginReturn. When that
 * attempt fails, login() flips connectType, re-creates the handle, tries once more and persists
 * the winning path; release() frees the handle. A separate doorbell-call handle has its own create
 * and release pair. Low-power sleep requests arrive through handleMsg from a LowPowerEventRunnable
 * started by startEventLowPower.
 */
package com.zendevo.zendevo.entity;

import app.prefs.AppPrefs;

import app.util.CommonUtils;
import app.util.EncryptMode;
import app.util.TimeUtils;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.LowPowerHandler;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ellara.sdk.ipc.CameraDetectConfig;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ScheduleCruiseConfig;
import com.ellara.sdk.ipc.ScheduleRecordConfig;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.ixtevex.sdk.ConnectionInfo;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.InvokeLowPowerDeviceRequest;
import app.request.GetLowPowerDeviceStatusRequest;
import app.request.UpdateLowPowerDeviceRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.database.DatabaseQueries;

import app.log.BehaviorLogs;
import app.log.LogUtil;

import app.event.LowPowerEventRunnable;

import command.CommandSender;

/**
 * Serializable, and a LowPowerHandler.DeviceHandlerListener through handleMsg. startEventLowPower
 * hands this instance to a LowPowerHandler bound to the main looper. create, release,
 * DoorbellCallrelease, createDoorbellCallHandlerNO and setPresets synchronize on this instance.
 */
public class Camera extends Device implements Serializable, LowPowerHandler.DeviceHandlerListener {

	private static final String TAG = "Camera";

	/**
	 * setIpcUid stores the value upper-cased. getIpcUid returns "" for null, empty or "-1", so
	 * callers never see the "-1" marker.
	 */
	private String ipcUid;
	private String ip;
	private int ipPort;
	private int ipMediaPort;
	/**
	 * When non-empty it is passed to every native create call in place of ipcUid.
	 */
	private String migratedUid;
	/**
	 * Resolved to a host address only in create paths that chose IP/DDNS. It is set to null
	 * whenever the UID is numeric.
	 */
	private String ddns;
	private int ddnsPort;
	private String username;
	private String password;
	private String macId;

	private int alexaSupport = 0;

	private DevInfo deviceInfo;
	/**
	 * getDeviceType reports 1000 instead of a stored 0 when the UID is non-empty and not numeric.
	 */
	private int deviceType = 1000;
	private CameraDetectConfig detectConfig = new CameraDetectConfig();
	private DevState deviceState;
	/**
	 * Native session handle; a value of 0 or below means none is open. create sets it, release
	 * zeroes it, and it is volatile so the unlocked first check in create sees writes from other
	 * threads.
	 */
	private volatile int handlerNO = 0;
	/**
	 * Latched by the first setIOTBatteryInfo call so that later calls return at once.
	 */
	private boolean isGetIOTBatteryInfo;
	private PushConfigInfo pushConfigInfo;

	// 登录后获取的设备权限
	private ECameraPermission permission = ECameraPermission.UNKNOW;

	private boolean isSettingCompensation = false;
	private boolean isConnected = false;
	// 设备是否在线
	private boolean isOnline = false;

	/**
	 * Merged by name in setPresets rather than replaced once both old and new lists exist.
	 */
	private ArrayList<PresetInfo> mlistpresets;

	private int hasusertag;

	private int interval;

	private String sysVersion;

	private String appVersion;

	private int supportP2p;

	private String additionInfo;

	private String aliasName;

	private ZendevoRtmpInfo zendevoRtmpInfo;

	private String ICCIDNumber;

	public int audioState;

	private int productType;

	private int RTMPIdx;

	private int RTMPSTARTED;

	private List<RtmpInfo> rtmpInfoList;

	private long[] HumanTrackingRadarSchedule;

	private String productName;

	private ProductAllInfo productAllInfo;

	private int trafficSignal;

	private int googleSupport;

	private String parentId;

	private int googleoralexaenable;

	private int IOTDEVICERebootState;

	private String Id = "";

	/**
	 * -1 until a setter stores a real value.
	 */
	private int isSupportHdr = -1;
	private int isSupportEpt = -1;
	private int freeCloudSwitch;
	private int supportStore;
	private BatteryInfo batteryInfo;
	private ScheduleCruiseConfig scheduleCruiseConfig;
	private ScheduleSleepConfig scheduleSleepConfig;
	private ScheduleRecordConfig scheduleRecordConfig;
	private int streamType = 0;

	private int supportRichMedia;
	private EWifiTestState wifiTestState = EWifiTestState.UNSOPPORT;
	private ActiveGrant activeGrant;
	CloudServiceExpiredInfo expiredInfo;
	List<CurrentCloudServcer> currentCloudServerList;

	private String upgradeTime;

	private ESharedType shareType = ESharedType.NOT_SHARE;//默认为自己的设备

	private boolean isNeedUpdateCloudPassword = false;

	/**
	 * null unless the cloud status query after a failed login reports "online" while connecting is
	 * allowed, which sets SLEEP. setTrafficStatus also clears it.
	 */
	private EAlexaState alexaState = null;

	/**
	 * Stored preference read by create. login flips it after a failed attempt, and
	 * DatabaseQueries.updateCameraConnectType persists it.
	 */
	private int connectType = -1;//-1 未指定，0 P2P，1 IP/DDNS
	private int migratedStatus = -1;

	private String mOemCode = "";
	/**
	 * Cleared after the first connectDevice, whatever that login returned.
	 */
	private boolean mFirstConnect = true;
	private long firstOpenVideoTime = 0;

	private List<FosVideo> cloudVideoList = new ArrayList<>();

	private int firstcCick;


	private String mIvid = "";

	private boolean isFirstStartAPP = true;

	/**
	 * For V2 low-power devices any value other than 1 makes login give up with code 1. It also
	 * gates the V2 wake-up request and the "online" sleep decision.
	 */
	private int allowConnectDevice = 1;//是否允许连接设备，1 为允许

	/**
	 * Working choice recomputed by create on every new handle. connectDevice writes it to the
	 * database after a successful login on a path that differs from connectType.
	 */
	private int conn_connType = 0;//0 P2P，1 IP/DDNS

	private boolean isExistUnreadMsg;

	private boolean isGatewayGamera;

	public boolean isDetectConfigUpdated = false;
	public boolean isDDNSPortUpdated = false;
	public boolean isPushMinorLanguageUpdated = false;
	public boolean isSetAlexaUpdated = false;
	/**
	 * Set by handleMsg and endEventLowPower; cleared by failed cloud status queries and by
	 * setTrafficStatus.
	 */
	public boolean isLowPowerSleeping = true; //是否已经休眠

	/**
	 * transient, so it is not serialized. It is true only while loginForAddInLan runs: it forces
	 * the IP path in create, blocks connect-type persistence, and stops login from switching
	 * paths.
	 */
	private transient boolean addFlowIpOnly = false;
	/**
	 * -1 until the first connectDevice. After that it holds the latest login code, with 15 stored
	 * as 0 on success; validateDDNSConnect or the disallowed low-power branch may later override
	 * it with 1.
	 */
	private int mLoginReturn = -1;
	private E4GTrafficStatus trafficStatus = E4GTrafficStatus.init;

	/**
	 * Separate native handle used only by createDoorbellCallHandlerNO and DoorbellCallrelease,
	 * independent of handlerNO.
	 */
	private volatile int mDoorbellCallHandlerNO = 0;
	
	private boolean isShowSDCardAbnormalDialog_1 = false;
	private boolean isShowSDCardAbnormalDialog_2 = false;
	/**
	 * Login gate: the first thread sets it and runs the attempt; login clears it at the end.
	 */
	private volatile boolean isLogin = false;
	/**
	 * True while the gate owner is connecting; other callers of login spin on it.
	 */
	private volatile boolean isBreak = false;


	/**
	 * Cleared just before a wake-up request is sent. login re-arms it at the end, and release
	 * re-arms it too.
	 */
	private volatile boolean enableWakeUpLowPower = true; // 避免WakeUp指令重复发送，只发一次

	public Camera() {
		// type is inherited from Device and tags this instance as a camera.
		type = EDeviceType.CAMERA;
	}

	// 登录前唤醒低功耗设备
	private void checkIsNeedWakeUpLowPower() {
		// Returns at once for non-low-power cameras or when a wake-up was already sent. The flag
		// is cleared before the HTTP call, so calls made while the request is in flight send
		// nothing.
		if (!CommonUtils.isLowPowerCamera(this) || !enableWakeUpLowPower) return;
		enableWakeUpLowPower = false;
		try {
			String WakeUpStartTime = TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
			String WakeUpResult = "";
			// Non-Zh UIDs without a V2 TSL mode use the update request. All others use the invoke
			// request only while allowConnectDevice is 1, and otherwise send nothing and
			// WakeUpResult stays "".
			if (!CommonUtils.isValidZhUid(getIpcUid()) && (getIvyTSLMode() == null || !(getIvyTSLMode().isLowPowerDeviceV2()))) {
				LogUtil.logDebug(TAG, "LowPowerTime------->   isLowPowerDevice WakeUp start:" + TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"));
				// The request runs synchronously on the calling thread. Its result string is only
				// logged; nothing here branches on it.
				WakeUpResult = EncryptMode.request(new UpdateLowPowerDeviceRequest(getIpcUid()).getUrl(), "");
			} else if (1 == allowConnectDevice) {
				LogUtil.logDebug(TAG, "LowPowerTime------->   isLowPowerDeviceV2 WakeUp start:" + TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS"));
				WakeUpResult = EncryptMode.request(new InvokeLowPowerDeviceRequest(getIpcUid()).getUrl(), "");
			}
			String WakeUpEndTime = TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS");
			String msg = "LowPowerTime------->  WakeUp end:" + WakeUpEndTime + " success 唤醒耗时：" + CommonUtils.getTimeDifferenceText(WakeUpStartTime, WakeUpEndTime) + " httpResult=" + WakeUpResult;
			LogUtil.logDebug(TAG, "checkIsNeedWakeUpLowPower result=" + msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs one native Login on the current handlerNO, stores the permission and the result code,
	 * keeps the local password and the connect type in step, and starts a cloud status query for
	 * some low-power devices on failure. It expects create() to have produced a handle.
	 */
	private void connectDevice() {
		// 记录开始时间
		long loginStartTime = (new Date()).getTime();
		IxteVexInteger permission = new IxteVexInteger(-1);

		// 开始登录摄像机
		LogUtil.logDebug(TAG,"-------> login start: deviceName:" + getDeviceName() + " uid = " + getIpcUid() + " handlerNo = "+getHandlerNO());
		long timeStart = System.currentTimeMillis();
		int ret = -1;
		// The timeout passed to native Login is 20000 ms on the P2P path and 10000 ms on the
		// IP/DDNS path.
		if (conn_connType == 0) {
			//P2P登录超时时间为20s
			ret = EllaRaJNI.Login(getHandlerNO(), permission, 20000);
		} else {
			ret = EllaRaJNI.Login(getHandlerNO(), permission, 10000);
		}

		// 保存设备权限
		setPermission(ECameraPermission.getTypeOf(permission.intValue()));
		long timeEnd = System.currentTimeMillis();
		LogUtil.logDebug(TAG,"login end:"+timeEnd +" deviceName:" + getDeviceName() + ", loginResult = " + ret + ", permission = " + permission+" uid = " + getIpcUid()
				+"connectDevice 登录耗时："+(timeEnd-timeStart));
		// 记录结束时间
		long loginEndTime = (new Date()).getTime();

		// The five codes 0, 16, 3, 8 and 15 count as success for persistence and behavior logging.
		// Any other code, for example -1, is a failure here.
		boolean isLoginSucceed = (ret == 0) || (ret == 16)
				|| (ret == 3)
				|| (ret == 8)
				|| (ret == 15);
		if (!TextUtils.isEmpty(getIpcUid()) && getIpcUid().matches(
				"^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
			// 添加设备成功时保存到本地的无感密码，在这里判断一下是否需要补偿
			String unfeelingPassword = new AppPrefs(ZendevoApplication.getInstance()).getUnfeelingPasswordToCloud(getMacAddr());
			if (!TextUtils.isEmpty(unfeelingPassword)){
				// When a local password is stored, codes 0 and 15 flag the cloud password for
				// update and code 3 clears the stored value. Any other code leaves both as they
				// are.
				if (ret == 0 || ret == 15) {
					isNeedUpdateCloudPassword = true;
					LogUtil.logError("","unfeeling password 需要补偿设置无感密码去连接设备");
				} else if (ret == 3){
					// 删除已经失效的本地密码
					new AppPrefs(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(getMacAddr(),"");
				}
			}
		}

		// The first attempt, or any success, stores the code with 15 normalized to 0 and queues
		// behavior logging. Example: a first result of 15 gives mLoginReturn 0 and
		// setLoginBehavior(cost, 0). A later failure only stores the raw code.
		if ((mLoginReturn == -1) || isLoginSucceed) {
			mLoginReturn = ret;
			if (ret == 15) {
				mLoginReturn = 0;
			}
			setLoginBehavior(loginEndTime - loginStartTime, mLoginReturn);
		} else {
			mLoginReturn = ret;
		}

		// Persists conn_connType, the path that succeeded, and only after a successful login whose
		// path differs from the stored one. The add flow never persists.
		if ((!addFlowIpOnly) && (getConnectType() != conn_connType) && isLoginSucceed) {
			// The stored connectType field itself is not changed here; only the database row is
			// written.
			DatabaseQueries.updateCameraConnectType(this, conn_connType);
		}

		// Done after the first attempt whether it succeeded or not, so isFirstConnect() reports
		// false from then on.
		if (mFirstConnect) {
			mFirstConnect = false;
		}
		// Runs only on failure, and only when the handle state is neither 0 nor 1. Each
		// getcheckHandle call queries the native layer again.
		if (!isLoginSucceed && getcheckHandle() != 0 && getcheckHandle() != 1) { //登录失败时向云端查询低功耗设备状态
			// Because && binds tighter than ||, the test reads as (a V2 TSL mode is present) or
			// (the UID passes isValidZhUid).
			if (getIvyTSLMode() != null && getIvyTSLMode().isLowPowerDeviceV2() || CommonUtils.isValidZhUid(getIpcUid())) {
				GetLowPowerDeviceStatusRequest request = new GetLowPowerDeviceStatusRequest(getIpcUid());
				// Runs asynchronously through Volley, so the sleeping flag changes after
				// connectDevice has already returned.
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
					@Override
					public void onResponseFailed(Response2 response, int errorId, String s) {
						LogUtil.logDebug(TAG, getDeviceName() + " GetLowPowerDeviceStatusEntity,失败");
						setAlexaState(null);
						setLowPowerSleeping(false);
					}

					@Override
					public void onResponseSucceed(Response2 response, Object o) {
						// The response object is cast to String. Only "online" with
						// allowConnectDevice 1 marks the device asleep; any other state, and any
						// failed request, clears alexaState and sets sleeping false.
						String state = (String) o;
						LogUtil.logDebug(TAG, getDeviceName() + " GetLowPowerDeviceStatusEntity,成功" + state);
						if (state.equals("online") && (1 == getAllowConnectDevice())) {
							setAlexaState(EAlexaState.SLEEP);
							setLowPowerSleeping(true);
						} else {
							setAlexaState(null);
							setLowPowerSleeping(false);
						}
					}
				}, request).build());
			}
		}
	}

	/**
	 * Filled asynchronously by setLoginBehavior and null before the first logged login.
	 */
	private ConnectionInfo info4APP;

	private void setInfo4APP(ConnectionInfo info4APP) {
		this.info4APP = info4APP;
	}

	private void setLoginBehavior(final long connectCostTime, final int mLoginReturn) {
		// Runs on the shared cached executor so the native GetInfo4APP call and the behavior log
		// do not hold up the login thread. The handle is read when the task runs, not when it is
		// queued.
		AppGlobals.cachedExecutor.submit(new Runnable() {

			@Override
			public void run() {
				ConnectionInfo connectionInfo = new ConnectionInfo();
				EllaRaJNI.GetInfo4APP(getHandlerNO(), connectionInfo);
				setInfo4APP(connectionInfo);
				BehaviorLogs.logConnectionResult(mLoginReturn, connectCostTime, Camera.this);
			}

		});
	}

	/**
	 * Called after an IP/DDNS login that returned 0 or 15. It checks that the device reached is
	 * the one whose MAC was stored, and otherwise marks the result as code 1.
	 */
	private void validateDDNSConnect() {

		// Without a stored MAC there is nothing to compare against, so mLoginReturn is left as it
		// is.
		if (TextUtils.isEmpty(getMacAddr())) {
			return;
		}
		DevInfo currentDevInfo = getDeviceInfo();
		if (currentDevInfo == null) {
			DevInfo devInf = new DevInfo();
			// Uncached device info is fetched with a 30000 ms timeout. It is kept only when the
			// call returns 0 and the MAC is not "-1".
			int ret = EllaRaJNI.GetDevInfo(getHandlerNO(), 30000, devInf);
			if (ret == 0 && (!"-1".equals(devInf.mac))) {
				setDeviceInfo(devInf);
				currentDevInfo = devInf;
			}
			LogUtil.logDebug(TAG, getDeviceName() + " getDevInfo=" + (currentDevInfo != null));
		}
		// IPC的MAC地址与添加时输入的MAC地址不匹配，则返回1。
		if (currentDevInfo != null) {
			// The comparison is case-insensitive under Locale.US, so "aa:bb" matches "AA:BB". On a
			// mismatch the handle is released and connectType is set and persisted as 0, so the
			// next create() chooses P2P.
			if (!(getMacAddr().toUpperCase(Locale.US).equals(currentDevInfo.mac.toUpperCase(Locale.US)))) {
				mLoginReturn = 1;
				release();
				DatabaseQueries.updateCameraConnectType(this, 0);
				connectType = 0;
			}
		} else if (mLoginReturn != 3) {
			mLoginReturn = 1;
		}
	}

	public void DoorbellCallrelease() {
		// Mirrors release() for the doorbell handle, but it leaves permission and the wake-up flag
		// untouched.
		synchronized (this) {
			if (getDoorbellCallHandlerNO() > 0) {
				long timeStart = System.currentTimeMillis();
				LogUtil.logError(TAG,"release start. deviceName="+getDeviceName()
						+"handlerNO="+getDoorbellCallHandlerNO());
				EllaRaJNI.Release(getDoorbellCallHandlerNO());
				setDoorbellCallHandlerNO(0);
				long timeEnd = System.currentTimeMillis();
				LogUtil.logError(TAG,"release end.耗时："+(timeEnd-timeStart));
			} else {
				LogUtil.logError(TAG,"release(exception): " + getDeviceName() + ",handlerNO = " + getDoorbellCallHandlerNO());
			}
		}
	}

	/**
	 * upgradeTime holds epoch milliseconds as text. The result is true when now minus that value
	 * is at most 300000 ms; for example, a value 120000 ms ago gives true. A non-numeric value is
	 * caught and gives false.
	 */
	public boolean IsEquipmentUpgrade(){
		boolean isEquipmentUpgrade = false;
		try {
			if (!TextUtils.isEmpty(upgradeTime)){
				long upgradeTime = Long.parseLong(this.upgradeTime);
				isEquipmentUpgrade = System.currentTimeMillis()-upgradeTime<=1000*60*5;
			}
		}catch (Exception e){
		}
		return isEquipmentUpgrade;
	}
	public void LivecameraStopRtmp() {
		// Acts only when a stream is marked started and RTMP live is enabled for this camera. It
		// sends the command code shown, carrying an empty JSON object "{}", and does not reset
		// RTMPSTARTED.
		if ((RTMPSTARTED == 1) && (CommonUtils.isRtmpLiveEnabled(this))) {
			Map<String, Integer> map = new HashMap<>();
			JSONObject jsonObj = new JSONObject(map);
			String cmd = jsonObj.toString();
			LogUtil.logDebug("","setLiveCameraStopRtmp start:"+cmd);
			CommandSender.send(handlerNO, (0x5E42), cmd);
			LogUtil.logDebug(TAG,"setLiveCameraStopRtmp end=");
		}
	}

	public boolean checkHandle() {
		LogUtil.logDebug(TAG, "CheckHandle begin: " + getDeviceName() + "  ，handlerNO:" + handlerNO);
		int CheckState = EllaRaJNI.CheckHandle(handlerNO);
		LogUtil.logDebug(TAG, "CheckHandle end  :" + getDeviceName() + ", CheckState = " + CheckState);
		// States 2, 6 and 4 count as connected. If the camera is not flagged online, a connection
		// result of code 0 with zero cost is logged as well.
		if ((CheckState == 2) || (CheckState == 6) || (CheckState == 4)) {
			if (!isOnline) {
				BehaviorLogs.logConnectionResult(0, 0, this);
			}
			return true;
		}
		return false;
	}

	public int create() {
		// Double-checked: the unlocked test skips the lock when a handle already exists, and the
		// locked retest stops two threads from both creating one.
		if (getHandlerNO() <= 0) {
			synchronized (this) {
				if (getHandlerNO() <= 0) {

					// Path choice. The add flow forces IP. With connectType -1, a UID gives P2P,
					// else any IP or DDNS gives IP. With 0, P2P is used unless the UID is empty
					// and an address exists. With any other value, IP is used unless no address
					// exists or the UID is numeric. Example: connectType 1, ip set, numeric UID
					// gives 0.
					if (addFlowIpOnly)
						conn_connType = 1;
					else {
						if (connectType == -1) {
							// 如果UID不为空，则走P2P
							if (!TextUtils.isEmpty(getIpcUid())) {
								conn_connType = 0;
							} else if (TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp())) {
								conn_connType = 0;
							} else {
								conn_connType = 1;
							}
						}
						else if(connectType == 0)
						{
							//先判断手机保存的上次连接的方式 如果为p2p，进行连接时先判断UID
							//如果UID为空，判断ddns和ip是否为空
							conn_connType = 0;
							if (TextUtils.isEmpty(getIpcUid())){
								if (TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp())) {
									conn_connType = 0;
								} else {
									conn_connType = 1;
								}
							}
						}
						else {
							conn_connType = 1;
							// 先判断手机保存的上次连接的方式 如果为IP，进行连接时先判断DDNS和ip是否为空
							//        如果ddns和ip为空，则走p2p
							if ((TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp())) || CommonUtils.isIpcUidNumeric(this)) {
								conn_connType = 0;
							}
						}
					}
					// Nulls the stored DDNS for good, so getDdns() returns "" afterwards.
					if (CommonUtils.isIpcUidNumeric(this)) {
						setDdns(null);
					}

					// Holds the resolved address. It stays "" when the P2P path was chosen or
					// resolution failed, and the IP branch below then uses getIp() and
					// getIpPort().
					String ddns = "";
					if(!TextUtils.isEmpty(getDdns())&&conn_connType == 1){
						LogUtil.logDebug(TAG, "DDNS解析 begin: " + getDeviceName() + ", ddns(解析前) = " + getDdns());
						try
						{
							// A blocking DNS lookup made while holding the lock on this instance.
							// An UnknownHostException only logs and leaves ddns empty.
							InetAddress address = InetAddress.getByName(getDdns());
							ddns = address.getHostAddress();
						} catch (UnknownHostException e) {
							LogUtil.logError(TAG, "DDNS解析异常: " + getDeviceName() + ", 异常信息 = " + e);
						}
						LogUtil.logDebug(TAG, "DDNS解析 end  : " + getDeviceName() + ", ddns(解析后) = " + ddns);
					}

					StringBuilder createInfo = new StringBuilder();
					createInfo.append("\n");
					createInfo.append("=================== IPC create info ===================\n");
					createInfo.append("===== name           = ").append(getDeviceName()).append("\n");
					createInfo.append("===== mac            = ").append(getMacAddr()).append("\n");
					createInfo.append("===== usr            = ").append(getUsername()).append("\n");
					createInfo.append("===== uid            = ").append(getIpcUid()).append("\n");
					createInfo.append("===== ddns           = ").append(getDdns()).append("\n");
					createInfo.append("===== ddns(host)     = ").append(ddns).append("\n");
					createInfo.append("===== ddnsWebPort    = ").append(getDdnsPort()).append("\n");
					createInfo.append("===== ip             = ").append(getIp()).append("\n");
					createInfo.append("===== webPort        = ").append(getIpPort()).append("\n");
					createInfo.append("===== P2pConnType    = ").append(getP2pConnType().ordinal()).append("\n");
					// The token is masked as "***" in the log; null prints as "null".
					createInfo.append("===== p2pToken    = ").append(getP2pToken() != null ? "***" : null).append("\n");
					createInfo.append("===== p2pTokenExpireAt    = ").append(getP2pTokenExpireAt()).append("\n");
					createInfo.append("=======================================================\n");
					// A locally stored password overwrites the password field before creation, so
					// it is used for this handle and for later ones.
					if (!TextUtils.isEmpty(getIpcUid()) && getIpcUid().matches(
							"^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
						// 本地有无感密码时优先用它登录设备
						String unfeelingPassword = new AppPrefs(ZendevoApplication.getInstance()).getUnfeelingPasswordToCloud(getMacAddr());
						if (!TextUtils.isEmpty(unfeelingPassword)){
							LogUtil.logError("","unfeeling password 需要补偿设置无感密码去连接设备");
							setPassword(unfeelingPassword);
						}
					}
					LogUtil.logDebug(TAG, createInfo.toString());

					LogUtil.logDebug(TAG, "IPC Create handler begin: "
							+ getDeviceName() + " ===== usr : " + getUsername() + " ===== conn_connType : " + conn_connType);
					int newHandlerNO = -1;
					// The IP path uses ip with ipPort, or the resolved DDNS host with ddnsPort.
					// The P2P path still passes ip and ipPort, and migratedUid is preferred over
					// ipcUid in every branch.
					if (conn_connType == 1) {
						if (TextUtils.isEmpty(ddns)) {
							LogUtil.logDebug(TAG,"-------------"+getDeviceName()+"------------------ip连接-------------------------------");
							newHandlerNO = EllaRaJNI.create(getIp(), !TextUtils.isEmpty(getMigratedUid()) ? getMigratedUid() : getIpcUid(),
									getUsername(), getPassword(), getIpPort(), getMacAddr(), getP2pConnType().ordinal(), getDeviceType(), conn_connType, getP2pToken(), getP2pTokenExpireAt());
						} else {
							LogUtil.logDebug(TAG,"-------------------"+getDeviceName()+"------------ddns连接-------------------------------");
							newHandlerNO = EllaRaJNI.create(ddns, !TextUtils.isEmpty(getMigratedUid()) ? getMigratedUid() : getIpcUid(),
									getUsername(), getPassword(), getDdnsPort(), getMacAddr(), getP2pConnType().ordinal(), getDeviceType(), conn_connType, getP2pToken(), getP2pTokenExpireAt());
						}
					} else {
						LogUtil.logDebug(TAG,"-------------------"+getDeviceName()+"------------p2p连接-------------------------------");
						// A UID that passes both isValidDeviceId2 and isValidZhUid uses the TCP
						// selection ordinal instead of the stored P2P connection type.
						if (CommonUtils.isValidDeviceId2(getIpcUid()) && CommonUtils.isValidZhUid(getIpcUid())) {
							newHandlerNO = EllaRaJNI.create(getIp(), !TextUtils.isEmpty(getMigratedUid()) ? getMigratedUid() : getIpcUid(),
									getUsername(), getPassword(), getIpPort(), getMacAddr(), EConnSelectType.TCP.ordinal(), getDeviceType(), conn_connType, getP2pToken(), getP2pTokenExpireAt());
						} else {
							newHandlerNO = EllaRaJNI.create(getIp(), !TextUtils.isEmpty(getMigratedUid()) ? getMigratedUid() : getIpcUid(),
									getUsername(), getPassword(), getIpPort(), getMacAddr(), getP2pConnType().ordinal(), getDeviceType(), conn_connType, getP2pToken(), getP2pTokenExpireAt());
						}
					}

					// A failed create of -1 is stored as well. It still reads as "no handle", so
					// the next create() tries again and release() skips it.
					setHandlerNO(newHandlerNO);

					LogUtil.logDebug(TAG, "IPC Create handler end  : " + getDeviceName() + ", handler = " + newHandlerNO
							+ ", conn_connType = " + conn_connType);

					// For a UID accepted by isValidUid, playback channel 1 is enabled on the new
					// handle.
					if (CommonUtils.isValidUid(getIpcUid())){
						LogUtil.logDebug(TAG, "enableChannel4Playback  start="+TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss")
								+" uid="+getIpcUid()
								+" deviceName="+getDeviceName());
						IxteVexSdkJni.enableChannel4Playback(newHandlerNO, 1);
						LogUtil.logDebug(TAG, "enableChannel4Playback  end="+TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
					}
					if((!TextUtils.isEmpty(ipcUid))&&ipcUid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$"))
					{
						IxteVexSdkJni.setDispatchLocationType(newHandlerNO, (Account.getInstance().getZone() != null) && (Account.getInstance().getZone() == EFosCloudZone.COM) ? 1 : 0);
					}
				}
			}
		}
		// Returns either the existing handle or the newly created one, which may be -1.
		return getHandlerNO();
	}

	public int createDoorbellCallHandlerNO() {
		// Same double-checked pattern as create(), but on mDoorbellCallHandlerNO. It also writes
		// conn_connType, which the main handle's login code reads.
		if (getDoorbellCallHandlerNO() <= 0) {
			synchronized (this) {
				if (getDoorbellCallHandlerNO() <= 0) {
					if (connectType == -1) {
						// 如果UID不为空，则走P2P
						if (!TextUtils.isEmpty(getIpcUid())) {
							conn_connType = 0;
						} else if (TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp())) {
							conn_connType = 0;
						} else {
							conn_connType = 1;
						}
					}
					else if(connectType == 0){
						conn_connType = 0;
						if (TextUtils.isEmpty(getIpcUid())) {
							if (TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp())) {
								conn_connType = 0;
							} else {
								conn_connType = 1;
							}
						}
					}
					else {
						// Unlike create(), this branch ignores the add-flow flag and does not
						// force P2P for numeric UIDs.
						conn_connType = 1;
						// 如果ddns和ip为空，则走p2p
						if ((TextUtils.isEmpty(getDdns()) && TextUtils.isEmpty(getIp()))) {
							conn_connType = 0;
						}
					}
					if (CommonUtils.isIpcUidNumeric(this)) {
						setDdns(null);
					}

					String ddns = "";
					if(!TextUtils.isEmpty(getDdns())&&conn_connType == 1){
						LogUtil.logDebug(TAG, "DDNS解析 begin: " + getDeviceName() + ", ddns(解析前) = " + getDdns());
						try
						{
							InetAddress address = InetAddress.getByName(getDdns());
							ddns = address.getHostAddress();
						} catch (UnknownHostException e) {
							LogUtil.logError(TAG, "DDNS解析异常: " + getDeviceName() + ", 异常信息 = " + e);
						}
						LogUtil.logDebug(TAG, "DDNS解析 end  : " + getDeviceName() + ", ddns(解析后) = " + ddns);
					}

					StringBuilder createInfo = new StringBuilder();
					createInfo.append("\n");
					createInfo.append("=================== IPC create info ===================\n");
					createInfo.append("===== name           = ").append(getDeviceName()).append("\n");
					createInfo.append("===== mac            = ").append(getMacAddr()).append("\n");
					createInfo.append("===== usr            = ").append(getUsername()).append("\n");
					createInfo.append("===== uid            = ").append(getIpcUid()).append("\n");
					createInfo.append("===== ddns           = ").append(getDdns()).append("\n");
					createInfo.append("===== ddns(host)     = ").append(ddns).append("\n");
					createInfo.append("===== ddnsWebPort    = ").append(getDdnsPort()).append("\n");
					createInfo.append("===== ip             = ").append(getIp()).append("\n");
					createInfo.append("===== webPort        = ").append(getIpPort()).append("\n");
					createInfo.append("===== P2pConnType    = ").append(getP2pConnType().ordinal()).append("\n");
					createInfo.append("=======================================================\n");

					if (!TextUtils.isEmpty(getIpcUid()) && getIpcUid().matches(
							"^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")){
						// 本地有无感密码时优先用它登录设备
						String unfeelingPassword = new AppPrefs(ZendevoApplication.getInstance()).getUnfeelingPasswordToCloud(getMacAddr());
						if (!TextUtils.isEmpty(unfeelingPassword)){
							LogUtil.logError("","unfeeling password 需要补偿设置无感密码去连接设备");
							setPassword(unfeelingPassword);
						}
					}
					LogUtil.logDebug(TAG, createInfo.toString());

					LogUtil.logDebug(TAG, "IPC Create handler begin: "
							+ getDeviceName() + " ===== usr : " + getUsername() + " ===== conn_connType : " + conn_connType);
					int newHandlerNO = -1;
					LogUtil.logDebug(TAG,"----------------"+getDeviceName()+"---------------门铃句柄创建连接-------------------------------");
					// One create overload receives both ip and the resolved DDNS, plus both ports.
					// The fixed type 1004 and the fixed trailing arguments replace
					// getDeviceType().
					newHandlerNO = EllaRaJNI.create(getIp(), ddns, !TextUtils.isEmpty(getMigratedUid()) ? getMigratedUid() : getIpcUid(),
							getUsername(), getPassword(), getIpPort(), getDdnsPort(), getMacAddr(), getP2pConnType().ordinal(),
							1004, conn_connType, 3, 0,getP2pToken(), getP2pTokenExpireAt());

					setDoorbellCallHandlerNO(newHandlerNO);

					LogUtil.logDebug(TAG, "IPC Create handler end  : " + getDeviceName() + ", handler = " + newHandlerNO
							+ ", conn_connType = " + conn_connType);
				}
			}
		}
		return getDoorbellCallHandlerNO();
	}

	/**
	 * Stops the low-power listener. Sleeping is set true only if a listener was running; once it
	 * is nulled, handleMsg drops further messages.
	 */
	public void endEventLowPower() {
		LogUtil.logDebug(TAG, "endEventLowPower");
		if (!CommonUtils.isLowPowerCamera(this)) return;
		if (eventMessageRunnable != null) {
			eventMessageRunnable.stop();
			eventMessageRunnable = null;
			setLowPowerSleeping(true);
		}

	}

	/**
	 * Never returns null. When unset it returns a fresh empty ActiveGrant that is not stored, so
	 * changes to it are lost.
	 */
	public ActiveGrant getActiveGrant() {
		if (activeGrant == null)
			return new ActiveGrant();
		return activeGrant;
	}

	/**
	 * "" for null, empty or "-1". getAppVersion and getSysVersion apply the same rule.
	 */
	public String getAdditionInfo() {
		if ((TextUtils.isEmpty(additionInfo)) || ("-1".equals(additionInfo))) {
			return "";
		}
		return additionInfo;
	}

	public EAlexaState getAlexaState() {
		return alexaState;
	}

	public int getAlexaSupport() {
		return alexaSupport;
	}

	public String getAliasName() {
		return aliasName;
	}

	public int getAllowConnectDevice() {
		return allowConnectDevice;
	}

	public String getAppVersion() {
		if ((TextUtils.isEmpty(appVersion)) || ("-1".equals(appVersion))) {
			return "";
		}
		return appVersion;
	}

	public int getAudioState() {
		return audioState;
	}

	/**
	 * Loaded lazily from the database JSON for the current account and cached even when the JSON
	 * is empty. Keys that are absent keep the BatteryInfo defaults, and malformed JSON is printed
	 * while any values already read are kept.
	 */
	public BatteryInfo getBatteryInfo() {
		if (batteryInfo == null) {
			batteryInfo = new BatteryInfo();
			String batteryinfoJson = DatabaseQueries.queryCameraBatteryInfo(this, Account.getInstance().getUserName());
			LogUtil.logDebug(TAG, "getBatteryInfo batteryInfo=" + batteryinfoJson);
			if (TextUtils.isEmpty(batteryinfoJson))
				return batteryInfo;
			try {
				JSONObject jsonObject = new JSONObject(batteryinfoJson);
				if (!jsonObject.isNull("quantity"))
					batteryInfo.quantity = jsonObject.getInt("quantity");
				if (!jsonObject.isNull("ischarge"))
					batteryInfo.isCharge = jsonObject.getInt("ischarge");
				if (!jsonObject.isNull("chargeType"))
					batteryInfo.chargeType = jsonObject.getInt("chargeType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return batteryInfo;
	}

	public List<FosVideo> getCloudVideoList() {
		return cloudVideoList;
	}

	public int getConn_connType() {
		return conn_connType;
	}

	public int getConnectType() {
		return connectType;
	}

	public List<CurrentCloudServcer> getCurrentCloudServcerList() {
		return currentCloudServerList;
	}

	public CurrentCloudServcer getCurrentCloudService() {
		return mCurrentCloudService;
	}

	/**
	 * Returns the largest limit among 5 and every current cloud service. Example: services with 3
	 * and 10 give 10; no services give 5.
	 */
	public int getCustomAILabelNumsLimit() {
		List<Integer> limitNumList = new ArrayList<>();
		limitNumList.add(5);
		if (currentCloudServerList != null) {
			for (CurrentCloudServcer currentCloudServcer : currentCloudServerList) {
				int CustomAILabelNumsLimit = currentCloudServcer.getCustomAILabelNumsLimit();
				limitNumList.add(CustomAILabelNumsLimit);
			}
		}
		return Collections.max(limitNumList);
	}

	public String getDdns() {
		if ((TextUtils.isEmpty(ddns)) || (ddns.length() < 2))
			return "";
		String s1 = this.ddns.replace("https://", "");
		return s1.replace("http://", "");
	}

	public int getDdnsPort() {
		return this.ddnsPort;
	}

	public CameraDetectConfig getDetectConfig() {
		return this.detectConfig;
	}

	public DevInfo getDeviceInfo() {
		return this.deviceInfo;
	}

	public DevState getDeviceState() {
		return this.deviceState;
	}

	public int getDeviceType() {
		// Only a stored 0 is mapped; any other value, including 1000 itself, is returned as is.
		if (this.deviceType == 0) {
			if ((!TextUtils.isEmpty(getIpcUid())) && (!CommonUtils.isIpcUidNumeric(this))) {
				return 1000;
			}
		}
		return this.deviceType;
	}

	public int getDoorbellCallHandlerNO() {
		return this.mDoorbellCallHandlerNO;
	}

	public CloudServiceExpiredInfo getExpiredInfo() {
		return expiredInfo;
	}

	public long getFirstOpenVideoTime() {
		return firstOpenVideoTime;
	}

	public int getFirstcCick() {
		return firstcCick;
	}

	public ZendevoRtmpInfo getZendevoRtmpInfo() {
		return zendevoRtmpInfo;
	}

	public int getFreeCloudSwitch() {
		return freeCloudSwitch;
	}

	public int getGoogleSupport() {
		return googleSupport;
	}

	public int getGoogleoralexaenable() {
		return googleoralexaenable;
	}

	public int getHandlerNO() {
		return handlerNO;
	}

	public int getHasusertag() {
		return hasusertag;
	}

	public long[] getHumanTrackingRadarSchedule() {
		return this.HumanTrackingRadarSchedule;
	}

	public String getICCIDNumber() {
		return ICCIDNumber;
	}

	public int getIOTDEVICERebootState() {
		return IOTDEVICERebootState;
	}

	public String getId() {
		return Id;
	}

	public ConnectionInfo getInfo4APP() {
		return info4APP;
	}

	public int getInterval() {
		return interval;
	}

	public String getIp() {
		if ((TextUtils.isEmpty(ip)) || (ip.length() < 2))
			return "";
		String s1 = this.ip.replace("https://", "");
		return s1.replace("http://", "");
	}

	public int getIpMediaPort() {
		return ipMediaPort;
	}

	public int getIpPort() {
		return ipPort;
	}

	public String getIpcUid() {
		if ((TextUtils.isEmpty(ipcUid)) || ("-1".equals(ipcUid)))
			return "";
		// Upper-cased under Locale.US, so UID comparisons elsewhere do not depend on the device
		// locale.
		return ipcUid.toUpperCase(Locale.US);
	}

	public boolean getIsConnected() {
		return isConnected;
	}

	public int getIsSupportEpt() {
		return isSupportEpt;
	}

	public int getIsSupportHdr() {
		return isSupportHdr;
	}

	public String getIvid() {
		return mIvid;
	}

	public String getMacId() {
		return macId;
	}

	public int getMigratedStatus() {
		return migratedStatus;
	}

	public String getMigratedUid() {
		if(TextUtils.isEmpty(migratedUid))
			return "";
		return migratedUid;
	}

	public String getOemCode() {
		try {
			if (TextUtils.isEmpty(""))
				return "";
			else if (TextUtils.isEmpty(mOemCode) || "3000".equals(mOemCode))
				return "";
			return Integer.parseInt(mOemCode) > 0 ? mOemCode : "";
		} catch (Exception ex) {
		}

		return "";
	}

	public String getParentId() {
		return parentId;
	}

	/**
	 * Never null; getUsername follows the same rule.
	 */
	public String getPassword() {
		if (TextUtils.isEmpty(password)) {
			return "";
		}
		return password;
	}

	public ECameraPermission getPermission() {
		return permission;
	}

	public ArrayList<PresetInfo> getPresets() {
		return mlistpresets;
	}

	public int getProductType() {
		return productType;
	}

	public ProductAllInfo getProductAllInfo() {
		return productAllInfo;
	}

	public String getProductName() {

		if (TextUtils.isEmpty(productName)) {
			return "";
		} else {
			return productName;
		}
	}

	public PushConfigInfo getPushConfigInfo() {
		return pushConfigInfo;
	}

	public int getRTMPIdx() {
		return RTMPIdx;
	}

	public int getRTMPSTARTED() {
		return RTMPSTARTED;
	}

	public List<RtmpInfo> getRtmpInfoList() {
		return rtmpInfoList;
	}

	public ScheduleCruiseConfig getScheduleCruiseConfig() {
		return scheduleCruiseConfig;
	}

	public ScheduleRecordConfig getScheduleRecordConfig() {
		return scheduleRecordConfig;
	}

	public ScheduleSleepConfig getScheduleSleepConfig() {
		return scheduleSleepConfig;
	}

	public int getStreamType() {
		return streamType;
	}

	@Override
	public int getSupportFaceAi() {
		// Face AI is reported as -1 unless supportStore is 1. Otherwise the inherited value is
		// used.
		if (supportStore != 1)
			return -1;
		else
			return super.getSupportFaceAi();
	}

	public int getSupportP2p() {
		return supportP2p;
	}

	public int getSupportRichMedia() {
		return supportRichMedia;
	}

	public int getSupportStore() {
		return supportStore;
	}

	public String getSysVersion() {
		if ((TextUtils.isEmpty(sysVersion)) || ("-1".equals(sysVersion))) {
			return "";
		}
		return sysVersion;
	}

	public int getTrafficSignal() {
		return trafficSignal;
	}

	public E4GTrafficStatus getTrafficStatus() {
		return trafficStatus;
	}

	public String getUpgradeTime() {
		return upgradeTime;
	}

	public String getUsername() {
		if (TextUtils.isEmpty(username)) {
			return "";
		}
		return username;
	}

	public EWifiTestState getWifiTestState() {
		return wifiTestState;
	}

	/**
	 * Returns the raw native state code with no side effects other than logging. Each call queries
	 * the native layer again.
	 */
	public int getcheckHandle() {
		LogUtil.logDebug(TAG, "CheckHandle begin: " + getDeviceName() + "  ，handlerNO:" + handlerNO);
		int CheckState = EllaRaJNI.CheckHandle(handlerNO);
		LogUtil.logDebug(TAG, "CheckHandle end  :" + getDeviceName() + ", CheckState = " + CheckState);
		return CheckState;
	}

	//低功耗设备休眠消息接受
	@SuppressLint("LongLogTag")
	@Override
	public void handleMsg(Message msg) {
		// Only messages with this what code are handled. Once endEventLowPower has nulled the
		// runnable they are ignored, so a late message cannot overwrite isLowPowerSleeping.
		if (msg.what == 87349) {
			Log.d("LowPowerEventMessageRunnable", getIpcUid() + " 准备休眠...   this=" + this + " eR=" + eventMessageRunnable);
			if (eventMessageRunnable == null) {
				Log.d(TAG, "lowPower 线程关闭，不接收新消息 避免覆盖字段LowPowerSleeping");
			} else {
				// msg.obj must be an Integer, and only 1 requests sleep. logout() ends the session
				// but keeps handlerNO, and nothing happens while lowPowerSleepEnable is false.
				int lowPowerResult = (Integer) msg.obj;
				if (lowPowerResult == 1) {//主动发送命令让设备休眠
					LogUtil.logDebug(TAG, "lowPower 主动发送命令让设备休眠");
					if (isLowPowerSleepEnable()) {
						LogUtil.logDebug(TAG, "lowPower 设备开始执行休眠操作");
						logout();
						setLowPowerSleeping(true);
						LogUtil.logDebug("LowPowerTime", "LowPowerTime------->uid:" + getIpcUid() + " Start sleep... " + TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS") + " isLowPowerSleepEnable:" + isLowPowerSleepEnable());
					} else {
						Log.d(TAG, "lowPower 设备处于特殊页面当中,不进行休眠操作");
					}
				}
			}
		}
	}

	/**
	 * Purchase is allowed only when the inherited allowable flag is set and supportStore is 1.
	 */
	public boolean isAllowablePurchase() {
		if (!allowable)
			return false;
		else if (1 == supportStore)
			return true;
		else
			return false;
	}

	@Override
	public boolean isEnableCustomAI() {
		// True as soon as any rich media service's permission code contains "A-AI-CUSTOM-LABEL";
		// services with empty codes are skipped.
		if (getActiveGrant() != null && getActiveGrant().getRichMediaServiceList() != null) {
			for (CloudRecordService cloudRecordService : getActiveGrant().getRichMediaServiceList()) {
				if (!TextUtils.isEmpty(cloudRecordService.get_permissionCode())) {
					if (cloudRecordService.get_permissionCode().contains("A-AI-CUSTOM-LABEL")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isExistUnreadMsg() {
		return isExistUnreadMsg;
	}

	public boolean isFirstConnect() {
		return mFirstConnect;
	}

	public boolean isFirstStartAPP() {
		return isFirstStartAPP;
	}

	public boolean isGatewayGamera() {
		return isGatewayGamera;
	}

	/**
	 * True when any cloud record service's grant status equals Constant.typeThreeValue.
	 */
	public boolean isHasCloudStorageService() {
		if (!getActiveGrant().getCloudRecordServiceList().isEmpty()) {
			for (CloudRecordService cloudRecordService : getActiveGrant().getCloudRecordServiceList()) {
				if (cloudRecordService.get_grantStatus().equals(Constant.typeThreeValue))
					return true;
			}
		}
		return false;
	}

	public boolean isLowPowerSleepEnable() {
		return lowPowerSleepEnable;
	}

	public boolean isLowPowerSleeping() {
		return isLowPowerSleeping;
	}

	public boolean isNeedUpdateCloudPassword() {
		return isNeedUpdateCloudPassword;
	}

	public boolean isOnline() {
		return (isOnline) ? isOnline : isIOTonline();
	}

	public boolean isSettingCompensation() {
		return isSettingCompensation;
	}

	public boolean isShowSDCardAbnormalDialog_1() {
		return isShowSDCardAbnormalDialog_1;
	}

	public boolean isShowSDCardAbnormalDialog_2() {
		return isShowSDCardAbnormalDialog_2;
	}

	public boolean isStorageOpened() {
		return storageOpened;
	}

	public int login() {
		// create() makes sure a handle exists before its state is read.
		int checkState = EllaRaJNI.CheckHandle(create());
		// For numeric UIDs, a positive state other than 2, 1 or 11 causes one release and
		// re-create, and the state of the fresh handle is read.
		if(CommonUtils.isIpcUidNumeric(this)&&checkState>0&&
				checkState!=2&&
				checkState!=1&&
				checkState!=11)
		{
			//直接release 重新create handleno
			release();
			int handleNo = create();
			checkState = EllaRaJNI.CheckHandle(handleNo);
			LogUtil.logError("login low start:",checkState+" handler:"+handleNo);
		}
		LogUtil.logDebug(TAG,"-------> login handleState : deviceName:" + getDeviceName() + " uid = " + getIpcUid() + " state = "+checkState);
		// A handle already in state 2 or 11 returns 0, and state 6 returns 3. Both skip the
		// wake-up and the native login entirely.
		if (checkState == 2
				|| checkState == 11)
			return 0;
		if (checkState == 6)
			return 3;
		// Runs before the gate, so a waiting caller may reach it too. The enableWakeUpLowPower
		// flag keeps a second request from being sent.
		checkIsNeedWakeUpLowPower();
		boolean runLogin;
		// Only the caller that finds isLogin false runs the attempt; the others wait below and
		// return whatever code it leaves.
		synchronized (this) {
			runLogin = !isLogin;
			if (runLogin) {
				isLogin = true;
				isBreak = true;
			}
		}
		if (runLogin) {
			//低功耗设备判断是否允许连接，否则直接退出本次连接
			if (getIvyTSLMode()!=null&&getIvyTSLMode().isLowPowerDeviceV2() && 1 != allowConnectDevice) {
				SystemClock.sleep(1000);
				mLoginReturn = 1;
			} else {
				connectDevice();
				// Numeric UIDs get one attempt with no path switch, and isOnline is not set on
				// this branch.
				if (!CommonUtils.isIpcUidNumeric(this)) { //数字格式设备不切换连接方式
					// Codes 11, 1 and 14 are the failures that trigger a switch. Any other code
					// counts as reachable, though 10 does not set isOnline.
					if ((mLoginReturn != 11)
							&& (mLoginReturn != 1)
							&& (mLoginReturn != 14)) {
						if (mLoginReturn != 10) {
							isOnline = true;
						}
						LogUtil.logError("", "connectDevice " + getDeviceName() + " 首次登录成功：" + mLoginReturn);
						// The MAC check runs only on the IP/DDNS path and only for codes 0 and 15.
						if (conn_connType == 1) {
							if ((mLoginReturn == 0) || (15 == mLoginReturn)) {
								validateDDNSConnect();
							}
						}
					} else if (addFlowIpOnly) {
						LogUtil.logError("", "connectDevice " + getDeviceName() + " 添加流程固定IP连接，不做第二轮重连，登录结果：" + mLoginReturn);
					} else {
						// Flipping connectType makes the following create() choose the other path.
						// If no IP or DDNS exists, create() falls back to P2P again.
						if (conn_connType == 0) {
							connectType = 1;
							LogUtil.logError("", "connectDevice P2P登录失败，准备切换到IP连接。。。。。");
						} else {
							LogUtil.logError("", "connectDevice " + getDeviceName() + " IP登录失败，准备切换到P2P连接。。。。。");
							connectType = 0;
						}
						// The old handle must be released first; otherwise create() would return
						// it unchanged.
						release();
						create();
						connectDevice();
						if (mLoginReturn == 0
								|| mLoginReturn == 15) {
							if (conn_connType == 1) {
								validateDDNSConnect();
							}
						}
						// After a successful retry the flipped connectType is persisted. After a
						// failed retry an IP preference is reset and persisted as 0, so the next
						// login starts on P2P.
						if ((mLoginReturn != 11)
								&& (mLoginReturn != 1)
								&& (mLoginReturn != 14)) {
							LogUtil.logError("", "connectDevice " + getDeviceName() + "切换后登录成功：" + mLoginReturn);
							DatabaseQueries.updateCameraConnectType(this, connectType);
						} else {
							LogUtil.logError("", "connectDevice  " + getDeviceName() + " 切换后登录失败：" + mLoginReturn);
							if (connectType == 1) {
								DatabaseQueries.updateCameraConnectType(this, 0);
								connectType = 0;
							}
						}
					}
				}
			}
			// Releases the callers spinning in the else branch below.
			isBreak = false;
		} else {
			// Waiting callers poll every 300 ms and then return mLoginReturn as left by the gate
			// owner.
			while (isBreak) {
				SystemClock.sleep(300);
			}
		}
		// Every caller, whether owner or waiter, clears the gate and re-arms the wake-up before
		// returning.
		isLogin = false;
		enableWakeUpLowPower = true;
		return mLoginReturn;
	}

	public int loginForAddInLan() {
		// The flag only affects create() when a new handle is made. If a handle already exists,
		// the forced IP path does not apply, though persistence and path switching are still
		// suppressed.
		addFlowIpOnly = true;
		try
		{
			return login();
		}
		finally
		{
			// Reset in finally, so an exception from login cannot leave later logins stuck in
			// add-flow mode.
			addFlowIpOnly = false;
		}
	}

	public void logout() {
		// With no open handle this only logs. A successful logout keeps handlerNO, so a later
		// login() reuses the handle.
		if (getHandlerNO() <= 0) {
			LogUtil.logError(TAG,"logout(exception): " + getDeviceName() + ",handlerNO = " + getHandlerNO());
			return;
		}
		LogUtil.logDebug(TAG,"logout start:"+getDeviceName() +"  ，handlerNO:" + handlerNO);
		EllaRaJNI.Logout(getHandlerNO());
		LogUtil.logDebug(TAG,"logout end.");
	}

	public void release() {
		// Locked together with create(), so a handle cannot be freed halfway through its creation.
		// After the native release, the handle number, permission and wake-up flag are reset.
		synchronized (this) {
			if (getHandlerNO() > 0) {
				long timeStart = System.currentTimeMillis();
				LogUtil.logError(TAG, "release start. deviceName=" + getDeviceName() +  "handlerNO=" + getHandlerNO());
				EllaRaJNI.Release(getHandlerNO());
				setHandlerNO(0);
				setPermission(ECameraPermission.UNKNOW);
				enableWakeUpLowPower = true;
				long timeEnd = System.currentTimeMillis();
				LogUtil.logError(TAG, "release end.耗时：" + (timeEnd - timeStart));
			} else {
				LogUtil.logError(TAG, "release(exception): " + getDeviceName() + ",handlerNO = " + getHandlerNO());
			}
		}
	}

	public void setActiveGrant(ActiveGrant activeGrant) {
		this.activeGrant = activeGrant;
	}

	public void setAdditionInfo(String additionInfo) {
		this.additionInfo = additionInfo;
	}

	public void setAlexaState(EAlexaState alexaState) {
		this.alexaState = alexaState;
	}

	public void setAlexaSupport(int alexaSupport) {
		this.alexaSupport = alexaSupport;
	}

	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	public void setAllowConnectDevice(int allowConnectDevice) {
		this.allowConnectDevice = allowConnectDevice;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setAudioState(int audioState) {
		this.audioState = audioState;
	}

	public void setBatteryInfo(BatteryInfo batteryInfo) {
		this.batteryInfo = batteryInfo;
	}

	public void setCloudVideoList(List<FosVideo> videoList) {
		cloudVideoList = videoList;
	}

	public void setConnectType(int connectType) {
		this.connectType = connectType;
	}

	public void setCurrentCloudServcerList(List<CurrentCloudServcer> currentCloudServcerList) {
		this.currentCloudServerList = currentCloudServcerList;
	}

	public void setCurrentCloudService(CurrentCloudServcer currentCloudServcer) {
		this.mCurrentCloudService = currentCloudServcer;
	}

	public void setDdns(String ddns) {
		this.ddns = ddns;
	}

	public void setDdnsPort(int ddnsPort) {
		// Negative ports are clamped to 0; setIpMediaPort and setIpPort do the same.
		if (ddnsPort < 0) {
			ddnsPort = 0;
		}
		this.ddnsPort = ddnsPort;
	}

	public void setDetectConfig(CameraDetectConfig d) {
		this.detectConfig = d;
	}

	public void setDeviceInfo(DevInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setDeviceState(DevState deviceState) {
		this.deviceState = deviceState;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setDoorbellCallHandlerNO(int handlerNO) {
		this.mDoorbellCallHandlerNO = handlerNO;
	}

	public void setExistUnreadMsg(boolean isExistUnreadMsg) {
		this.isExistUnreadMsg = isExistUnreadMsg;
	}

	public void setExpiredInfo(CloudServiceExpiredInfo expiredInfo) {
		this.expiredInfo = expiredInfo;
	}

	public void setFirstConnect(boolean isFirstConnect) {
		mFirstConnect = isFirstConnect;
	}

	public void setFirstOpenVideoTime(long firstOpenVideoTime) {
		this.firstOpenVideoTime = firstOpenVideoTime;

	}

	public void setFirstStartAPP(boolean isFirstStartAPP) {
		this.isFirstStartAPP = isFirstStartAPP;
	}

	public void setFirstcCick(int firstcCick) {
		this.firstcCick = firstcCick;
	}

	public void setZendevoRtmpInfo(ZendevoRtmpInfo zendevoRtmpInfo) {
		this.zendevoRtmpInfo = zendevoRtmpInfo;
	}

	public void setFreeCloudSwitch(int freeCloudSwitch) {
		this.freeCloudSwitch = freeCloudSwitch;
	}

	public void setGatewayGamera(boolean isGatewayGamera) {
		this.isGatewayGamera = isGatewayGamera;
	}

	public void setGoogleSupport(int googleSupport) {
		this.googleSupport = googleSupport;
	}

	public void setGoogleoralexaenable(int googleoralexaenable) {
		this.googleoralexaenable = googleoralexaenable;
	}

	public void setHandlerNO(int handlerNO) {
		this.handlerNO = handlerNO;
	}

	public void setHasusertag(int hasusertag) {
		this.hasusertag = hasusertag;
	}

	public void setHumanTrackingRadarSchedule(long[] HumanTrackingRadarSchedule) {
		this.HumanTrackingRadarSchedule = HumanTrackingRadarSchedule;
	}

	public void setICCIDNumber(String ICCIDNumber) {
		this.ICCIDNumber = ICCIDNumber;
	}

	public void setIOTBatteryInfo(JSONObject IOTBatteryInfo) {
		// Only the first call is processed, and the latch is set even when that call's data is
		// incomplete.
		if (this.isGetIOTBatteryInfo)
			return;
		this.isGetIOTBatteryInfo = true;
		int quantity = -1;
		int ischarge = -1;
		int chargeType = -1;
		try {
			if (!IOTBatteryInfo.isNull("quantity"))
				quantity = IOTBatteryInfo.getInt("quantity");
			if (!IOTBatteryInfo.isNull("ischarge"))
				ischarge = IOTBatteryInfo.getInt("ischarge");
			if (!IOTBatteryInfo.isNull("chargeType"))
				chargeType = IOTBatteryInfo.getInt("chargeType");
			// Cached and stored values are updated only when both quantity and ischarge are
			// present; chargeType may stay -1. The raw JSON is persisted for the current account,
			// and a JSON error is rethrown as a RuntimeException.
			if ((quantity != -1) && (ischarge != -1)) {
				BatteryInfo batteryInfo = getBatteryInfo();
				batteryInfo.quantity = quantity;
				batteryInfo.isCharge = ischarge;
				batteryInfo.chargeType = chargeType;
				DatabaseQueries.updateCameraBatteryInfo(this, Account.getInstance().getUserName(), IOTBatteryInfo.toString());
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	public void setIOTDEVICERebootState(int rebootState) {
		IOTDEVICERebootState = rebootState;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIpMediaPort(int ipMediaPort) {
		if (ipMediaPort < 0) {
			ipMediaPort = 0;
		}
		this.ipMediaPort = ipMediaPort;
	}

	public void setIpPort(int ipPort) {
		if (ipPort < 0) {
			ipPort = 0;
		}
		this.ipPort = ipPort;
	}

	public void setIpcUid(String ipcUid) {
		// Upper-cases under Locale.US at storage time, matching the getter.
		this.ipcUid = ipcUid.toUpperCase(Locale.US);
	}

	public void setIsConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public void setIsSupportEpt(int isSupportEpt) {
		this.isSupportEpt = isSupportEpt;
	}

	public void setIsSupportHdr(int isSupportHdr) {
		this.isSupportHdr = isSupportHdr;
	}

	public void setIvid(String ivid) {
		mIvid = ivid;
	}

	public void setLowPowerSleepEnable(boolean lowPowerSleepEnable) {
		this.lowPowerSleepEnable = lowPowerSleepEnable;
	}

	public void setLowPowerSleeping(boolean isLowPowerSleeping) {
		this.isLowPowerSleeping = isLowPowerSleeping;
	}

	public void setMacId(String macId) {
		this.macId = macId;
	}

	public void setMigratedStatus(int migratedStatus) {
		this.migratedStatus = migratedStatus;
	}

	public void setMigratedUid(String migratedUid) {
		this.migratedUid = migratedUid;
	}

	public void setOemCode(String oemCode) {
		mOemCode = oemCode;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPermission(ECameraPermission permission) {
		this.permission = permission;
	}

	public synchronized void setPresets(ArrayList<PresetInfo> lPresets) {
		// When either list is null, the new list reference simply replaces the field. Otherwise
		// presets are matched by name: matches take non-empty cloud names and download URLs, new
		// names are appended, and old names missing from the new list are dropped. Example: old
		// [A,B] and new [B,C] give [B,C].
		if ((this.mlistpresets != null) && (lPresets != null)) {
			Map<String, PresetInfo> preMap = new HashMap<>();
			List<String> preSet = new ArrayList<>();
			for (PresetInfo presetInfo : this.mlistpresets) {
				preMap.put(presetInfo.get_name(), presetInfo);
			}
			for (PresetInfo newPresetInfo : lPresets) {
				if (preMap.containsKey(newPresetInfo.get_name())) {
					if (!TextUtils.isEmpty(newPresetInfo.getCloud_name())) {
						preMap.get(newPresetInfo.get_name()).setCloud_name(newPresetInfo.getCloud_name());
					}
					if (!TextUtils.isEmpty(newPresetInfo.getDownloadUrl())) {
						preMap.get(newPresetInfo.get_name()).setDownloadUrl(newPresetInfo.getDownloadUrl());
					}
					preSet.add(newPresetInfo.get_name());
				} else {
					this.mlistpresets.add(newPresetInfo);
				}
			}

			// preSet=preMap-preSet
			for (String name : preSet) {
				preMap.remove(name);
			}
			for (PresetInfo presetInfo : preMap.values()) {
				this.mlistpresets.remove(presetInfo);
			}
		} else {
			this.mlistpresets = lPresets;
		}

	}

	public void setProductAllInfo(ProductAllInfo productAllInfo) {
		this.productAllInfo = productAllInfo;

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

	public void setRTMPIdx(int RTMPIdx) {
		this.RTMPIdx = RTMPIdx;
	}

	public void setRTMPSTARTED(int RTMPSTARTED) {
		this.RTMPSTARTED = RTMPSTARTED;
	}

	public void setRtmpInfoList(List<RtmpInfo> rtmpInfoList) {
		this.rtmpInfoList = rtmpInfoList;
	}

	public void setScheduleCruiseConfig(ScheduleCruiseConfig scheduleCruiseConfig) {
		this.scheduleCruiseConfig = scheduleCruiseConfig;
	}

	public void setScheduleRecordConfig(ScheduleRecordConfig scheduleRecordConfig) {
		this.scheduleRecordConfig = scheduleRecordConfig;
	}

	public void setScheduleSleepConfig(ScheduleSleepConfig scheduleSleepConfig) {
		this.scheduleSleepConfig = scheduleSleepConfig;
	}

	public void setSettingCompensation(boolean isSettingCompensation) {
		this.isSettingCompensation = isSettingCompensation;
	}

	public void setShowSDCardAbnormalDialog_1(boolean isShowSDCardAbnormalDialog_1) {
		this.isShowSDCardAbnormalDialog_1 = isShowSDCardAbnormalDialog_1;
	}

	public void setShowSDCardAbnormalDialog_2(boolean isShowSDCardAbnormalDialog_2) {
		this.isShowSDCardAbnormalDialog_2 = isShowSDCardAbnormalDialog_2;
	}

	public void setStorageOpened(boolean isOpened) {
		this.storageOpened = isOpened;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public void setSupportP2p(int supportP2p) {
		this.supportP2p = supportP2p;
	}

	public void setSupportRichMedia(int supportRichMedia) {
		this.supportRichMedia = supportRichMedia;
	}

	public void setSupportStore(int supportStore) {
		this.supportStore = supportStore;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public void setTrafficSignal(int trafficSignal) {
		this.trafficSignal = trafficSignal;
	}

	public void setTrafficStatus(E4GTrafficStatus status) {
		// Tests the previous status, not the new one. Leaving traffic_valid clears the Alexa state
		// and the sleeping flag before the new status is stored.
		if (E4GTrafficStatus.traffic_valid == getTrafficStatus()) {
			setAlexaState(null);
			setLowPowerSleeping(false);
		}
		trafficStatus = status;
	}

	public void setUpdateCloudPassword(boolean isNeedUpdateCloudPassword) {
		this.isNeedUpdateCloudPassword = isNeedUpdateCloudPassword;
	}

	public void setUpgradeTime(String upgradeTime) {
		Log.e("dsadasdasd", "upgradeTime=  " + upgradeTime);
		this.upgradeTime = upgradeTime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWifiTestState(EWifiTestState wifiTestState) {
		this.wifiTestState = wifiTestState;
	}

	/**
	 * 开启低功耗监听消息接受
	 */
	public void startEventLowPower() {
		LogUtil.logDebug(TAG, "startEventLowPower this=" + this);
		// Non-low-power cameras are skipped. The first call configures a runnable with the current
		// handle and UID, gives it a main-looper handler that calls back into this camera, and
		// runs it on the cached executor.
		if (!CommonUtils.isLowPowerCamera(this)) return;
		if (eventMessageRunnable == null) {
			eventMessageRunnable = new LowPowerEventRunnable();
			eventMessageRunnable.configure(getHandlerNO(), getIpcUid(), this);
			LowPowerHandler notificationEventHandler = new LowPowerHandler(Looper.getMainLooper());
			notificationEventHandler.setCamera(this);
			eventMessageRunnable.setHandler(notificationEventHandler);
			AppGlobals.cachedExecutor.execute(eventMessageRunnable);
		} else {
			// An existing runnable is only reconfigured, for example with the new handle after
			// release and create.
			eventMessageRunnable.configure(getHandlerNO(), getIpcUid(), this);
		}
	}

	/**
	 * checkHandle 获取当前 handler 中设备当前的连接状态
	 *
	 * @return 连接状态
	 */
	public boolean checkHandle(boolean checkHandleReturnDirect) {
		LogUtil.logDebug(TAG, "CheckHandle begin: " + getDeviceName() + "  ，handlerNO:" + handlerNO);
		int CheckState = EllaRaJNI.CheckHandle(handlerNO);
		LogUtil.logDebug(TAG, "CheckHandle end  :" + getDeviceName() + ", CheckState = " + CheckState+"  ，handlerNO:" + handlerNO);
		// Accepts 11 where checkHandle() accepts 4, and logs no connection result.
		return (CheckState == 2
				|| CheckState == 6
				|| CheckState == 11);
	}

	/**
	 * Non-null only between startEventLowPower and endEventLowPower; handleMsg tests it before
	 * acting.
	 */
	private LowPowerEventRunnable eventMessageRunnable;
	private boolean storageOpened;
	private CurrentCloudServcer mCurrentCloudService;

	/**
	 * While false, handleMsg ignores sleep requests.
	 */
	private boolean lowPowerSleepEnable = true;

}
