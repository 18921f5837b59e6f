/*
 * Brings cameras, base stations and NVRs back in line with the cloud account. Each compensate
 * method reads state from the device through blocking SDK and JNI calls, writes push, cloud-record
 * and naming settings back to the device, and reports what changed to the cloud through queued
 * Volley requests. compensateIpc, compensateBaseStation, compensateNvr and compensateNvrChannel
 * each guard themselves with the device's settingCompensation flag, so a second call for the same
 * device returns at once while a pass runs. Values read from a device are cached on the device
 * object, later passes skip reads whose cache is set, and activation callbacks fill or clear those
 * caches. The remaining public methods change the Alexa sleep state, configure the Alexa server
 * and change the push subscription.
 */
package app.compensation;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;

import app.util.CameraCapabilities;
import app.util.EncryptMode;
import app.util.StringUtils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ZendevoRtmpInfo;
import com.zendevo.zendevo.entity.MessageFilter;
import com.zendevo.zendevo.entity.PushConfigInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.CloudServiceInfo;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.DDNSConfig;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.PortInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ActivePermissionRequest;
import app.request.GetMessageFilterEntity;
import app.request.PutMessageFilterRequest;
import app.request.ReportSdCardInfoRequest;
import app.request.SetPushCloseEntity;
import app.request.SetPushOpenRequest;
import app.request.UpdateIpcSupportRequest;
import app.request.UpdateStationRequest;
import app.request.UpdateUserTagEntity;
import app.request.UpdateUserTagForNvrEntity;

import api.ApiCallSpec;
import api.ApiCallback;
import api.ApiUrls;
import api.CloudRecordActivator;
import api.RequestCallback;
import api.Response2;
import api.ResultCallback;
import api.VolleyUtil;

import app.database.DatabaseQueries;
import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.prefs.AppPrefs;

import command.CommandSender;

/**
 * 这个中央处理交互（云上、IPC上）不一致的问题，列表以及设备上都需要用到
 */
public abstract class DeviceCompensation {

    /**
     * Log tag passed to the LogUtil and Log debug calls in this class.
     */
    private static final String LOG_TAG = "DeviceListAdapterController";

    /**
     * Alexa断电
     */
    public static void sleepAlexa(Camera camera) {
        // Returns without sending anything for a null camera or one with no MAC address, although
        // the command itself is addressed by the camera's handler number, not its MAC.
        if (camera == null
                || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        // A new EllaRaMethodImpl is made for each call. Only onResult changes state, marking the
        // camera SLEEP locally. Progress and completion are ignored, so a command that never
        // reports a result leaves the previous Alexa state in place.
        EllaRaMethodImpl mEllaRaMethod = new EllaRaMethodImpl();
        mEllaRaMethod.sleepCamera(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onProgress(Object meta, int progress) {
            }

            @Override
            public void onResult(Object result) {
                camera.setAlexaState(EAlexaState.SLEEP);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Alexa上电
     */
    public static void wakeAlexa(Camera camera) {
        if (camera == null
                || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        // Mirror of sleepAlexa: same guards, and only onResult marks the camera WAKE locally.
        EllaRaMethodImpl mEllaRaMethod = new EllaRaMethodImpl();
        mEllaRaMethod.wakeCamera(camera.getHandlerNO(), new CommandCallback() {
            @Override
            public void onProgress(Object meta, int progress) {
            }

            @Override
            public void onResult(Object result) {
                camera.setAlexaState(EAlexaState.WAKE);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * True when at least one cloud-record service on the camera's active grant has a grant status
     * equal to Constant.typeOneValue. A null camera or null grant gives false. The empty-list test
     * returns early with the same answer the loop would give. The comparison is written
     * constant-first, so a service whose status is null simply does not match.
     */
    private static boolean hasGrantedCloudRecord(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (camera.getActiveGrant() == null) {
            return false;
        }
        if (camera.getActiveGrant().getCloudRecordServiceList().size() == 0) {
            return false;
        }

        for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
            if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasGrantedCloudRecord, applied to the rich-media list of the active grant,
     * whose entries are also CloudRecordService objects.
     */
    private static boolean hasGrantedRichMedia(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (camera.getActiveGrant() == null) {
            return false;
        }
        if (camera.getActiveGrant().getRichMediaServiceList().size() == 0) {
            return false;
        }

        for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
            if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 补偿BaseStation和云端服务不一致
     */
    public static void compensateBaseStation(final BaseStation station, NvrMethodImpl mNvrMethod) {
        // Re-entry guard. A second call while a pass is running returns at once. The flag is
        // cleared when the version query returns, fails or times out, or when the version info
        // was already cached.
        if (station.isSettingCompensation()) {
            LogUtil.logDebug(LOG_TAG, station.getDeviceName() + " compensationBaseStationAndCloud is already start, return.");
            return;
        }
        // The flag is raised before any query is issued. From here, every path must reach one of
        // the clearing points at the end of the method, or later calls for this station are
        // refused while it stays set.
        station.setSettingCompensation(true);
        LogUtil.logDebug(LOG_TAG,
                station.getDeviceName() + " begin compensationBaseStationAndCloud");


        // Cloud service info is fetched from the device only when none is cached. A successful
        // cloud-record activation below clears it, so the next pass fetches it again and reruns
        // the comparison against fresh values.
        if (station.getCloudServiceInfo() == null) {
            mNvrMethod.queryDeviceStatus(station, new SimpleCallback() {
                @Override
                public void onSuccess(Object object) {
                    // A null reply stores nothing. The info then stays null, and the activation
                    // test below skips cloud-record activation until a reply arrives on some pass.
                    if (object == null) return;
                    // Keys that are absent or null leave the matching field at its default. A
                    // JSONException stops parsing at the failing key, but the partly filled object
                    // is still stored.
                    final CloudServiceInfo cloudServiceInfo = new CloudServiceInfo();
                    JSONObject jsonObject = (JSONObject) object;
                    try {
                        if (!jsonObject.isNull("isEnable")) {
                            cloudServiceInfo.isEnable = jsonObject.getInt("isEnable");
                        }
                        if (!jsonObject.isNull("channelSvrNum")) {
                            cloudServiceInfo.channelSvrNum = jsonObject.getInt("channelSvrNum");
                        }
                        if (!jsonObject.isNull("channelSvrEnableBits")) {
                            cloudServiceInfo.channelSvrEnableBits = jsonObject.getInt("channelSvrEnableBits");
                        }
                        if (!jsonObject.isNull("szStreamId")) {
                            cloudServiceInfo.streamId = jsonObject.getString("szStreamId");
                        }
                        if (!jsonObject.isNull("szAccessToken")) {
                            // The device's access token is kept as userTag. The activation test
                            // compares it with the user tag of the first cloud-record service on
                            // the grant.
                            cloudServiceInfo.userTag = jsonObject.getString("szAccessToken");
                        }
                        if (!jsonObject.isNull("szPortal")) {
                            cloudServiceInfo.portal = jsonObject.getString("szPortal");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    station.setCloudServiceInfo(cloudServiceInfo);
                }


                @Override
                public void onFailure(Object errorMsg, int errorCode) {
                }

                @Override
                public void onError(Object timeOut, int cmdType) {
                }
            });
        }

        CloudRecordActivator activator;
        // In the test below, && binds tighter than ||. Activation is skipped when the station
        // has no granted cloud-record service, or when one of three things holds: it has no
        // cloud-record service at all, its cloud info is still null, or channel count, stream id,
        // user tag and portal all match. An empty stream id or user tag on the grant counts as a
        // match. portal is the base URL plus the HTTPS port, e.g. base URL and port 443 give
        // "<baseUrl>:443".
        String portal = ApiUrls.baseUrl + ":" + ApiUrls.httpsPort;
        // 云存配置与云上一致时不需要重新激活
        if (!hasCloudRecordService(station)
                || (station.getActiveGrant().getCloudRecordServiceList().size() <= 0
                || station.getCloudServiceInfo() == null
                || station.getCloudServiceInfo().channelSvrNum
                == station.getActiveGrant().getCloudRecordServiceList().get(0).getChannelSvrNum()
                && (TextUtils.isEmpty(station.getActiveGrant().getStramId()) ||
                station.getActiveGrant().getStramId().equals(station.getCloudServiceInfo().streamId))
                && (TextUtils.isEmpty(station.getActiveGrant().getCloudRecordServiceList().get(0).get_userTag()) ||
                station.getActiveGrant().getCloudRecordServiceList().get(0).get_userTag().equals(station.getCloudServiceInfo().userTag))
                && portal.equals(station.getCloudServiceInfo().portal))) {
            activator = null;
        } else {
            // The activator made here is reused for rich-media activation below. When cloud-record
            // activation is skipped, a new one is made there instead.
            activator = new CloudRecordActivator();
            activator.activateCloudRecord(station, new ResultCallback() {
                @Override
                public void onSuccess() {
                    // Clearing the cached info makes the next pass query the device again, so the
                    // comparison then sees whatever the activation changed.
                    station.setCloudServiceInfo(null);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        // pushConfigInfo is read once here. The test further down uses this local copy, so a
        // config stored by the queryVersion callback is only compared on a later pass. With
        // nothing cached, the local copy is null and every push-config clause of that test is
        // false.
        PushConfigInfo pushConfigInfo = station.getPushConfigInfo();
        if (pushConfigInfo == null) {
            // The push fields come from the queryVersion reply. A null reply stores nothing, and a
            // JSONException stores whatever was parsed before the failing key.
            mNvrMethod.queryVersion(station.getSDKHandler(), new SimpleCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object == null) return;
                    final PushConfigInfo pushConfigInfo = new PushConfigInfo();
                    JSONObject jsonObject = (JSONObject) object;
                    try {
                        if (!jsonObject.isNull("isEnable")) {
                            pushConfigInfo.isEnable = jsonObject.getInt("isEnable");
                        }
                        if (!jsonObject.isNull("fosTag")) {
                            pushConfigInfo.FosTag = jsonObject.getString("fosTag");
                        }
                        if (!jsonObject.isNull("port")) {
                            pushConfigInfo.port = jsonObject.getInt("port");
                        }
                        if (!jsonObject.isNull("pushServer")) {
                            pushConfigInfo.pushServer = jsonObject.getInt("pushServer");
                        }
                        if (!jsonObject.isNull("richMediaEnable")) {
                            pushConfigInfo.richMediaEnable = jsonObject.getInt("richMediaEnable");
                        }
                        if (!jsonObject.isNull("richMediaType")) {
                            pushConfigInfo.richMediaType = jsonObject.getInt("richMediaType");
                        }
                        if (!jsonObject.isNull("server")) {
                            pushConfigInfo.server = jsonObject.getString("server");
                        }
                        if (!jsonObject.isNull("securityServer")) {
                            pushConfigInfo.securityServer = jsonObject.getString("securityServer");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    station.setPushConfigInfo(pushConfigInfo);
                }

                @Override
                public void onFailure(Object errorMsg, int errorCode) {
                }

                @Override
                public void onError(Object timeOut, int cmdType) {
                }
            });
        }

        // Rich-media activation runs in several cases: the station has any rich-media service; or
        // the cached push config is disabled, lacks rich media while services exist, names a
        // server other than ApiUrls.baseUrl, or a tag other than the account user tag; or
        // hasusertag is not 2. Example: no rich-media services, an enabled cached config with
        // matching server and tag, and hasusertag 2 give no activation. The same station with
        // hasusertag 1 activates.
        if ((hasRichMediaService(station))
                || (pushConfigInfo != null
                && (pushConfigInfo.isEnable == 0
                || (pushConfigInfo.richMediaEnable == 0 && station.getActiveGrant().getRichMediaServiceList().size() > 0)
                || (!ApiUrls.baseUrl.equals(pushConfigInfo.server))
                || (!Account.getInstance().getUserTag().equals(pushConfigInfo.FosTag))))
                || station.getHasusertag() != 2) {
            if (activator == null) {
                activator = new CloudRecordActivator();
            }
            // The second argument is passed as true. A successful activation clears the cached
            // push config, so the next pass reads it again through queryVersion.
            activator.activateRichMedia(station, true, new ResultCallback() {
                @Override
                public void onSuccess() {
                    station.setPushConfigInfo(null);
                }

                @Override
                public void onFailure() {
                }
            });
        }

        // The version info is cached on the station. No path in this class clears it, so after the
        // first good reply later passes report straight from the cache without asking the device.
        DevInfoModel devInfoModel = station.getDevInfoModel();
        if (devInfoModel == null) {
            mNvrMethod.queryVersion(station.getSDKHandler(), new SimpleCallback() {
                @Override
                public void onSuccess(Object object) {
                    // A null reply clears the guard without storing a model, so the next pass
                    // queries the version again.
                    if (object == null) {
                        station.setSettingCompensation(false);
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) object;

                    DevInfoModel model = new DevInfoModel();
                    model.result = "";
                    try {
                        if (!jsonObject.isNull("devName")) {

                            // devName arrives Base64 encoded. It is decoded with flag 0 and turned
                            // into a String with the platform default charset. The product,
                            // firmware and hardware fields are copied as given.
                            model.devName = new String(Base64.decode(jsonObject.getString("devName"), 0));
                        }

                        if (!jsonObject.isNull("productName")) {

                            model.productType = jsonObject.getString("productName");
                        }

                        if (!jsonObject.isNull("firmwareVersion")) {

                            model.firmwareVersion = jsonObject.getString("firmwareVersion");
                        }

                        if (!jsonObject.isNull("hardwareVersion")) {

                            model.hardwareVersion = jsonObject.getString("hardwareVersion");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    station.setDevInfo(model);
                    // reportStationVersions both updates the station's stored versions and sends
                    // only what changed, so a later pass with the same model sends at most the
                    // support flags.
                    reportStationVersions(model, station);
                    LogUtil.logDebug(LOG_TAG, station.getDeviceName() + " compensationBaseStationAndCloud end");
                    station.setSettingCompensation(false);
                }

                @Override
                public void onFailure(Object errorMsg, int errorCode) {
                    station.setSettingCompensation(false);
                }

                @Override
                public void onError(Object timeOut, int cmdType) {
                    station.setSettingCompensation(false);
                }
            });
        } else {
            reportStationVersions(devInfoModel, station);
            station.setSettingCompensation(false);
        }
    }

    /**
     * station信息上报
     */
    private static void reportStationVersions(DevInfoModel devInfoModel, BaseStation station) {
        // A null model sends nothing. The map collects only values that differ from the station.
        // hardwareVersion becomes sysVersion and firmwareVersion becomes appVersion. Each is
        // skipped when empty, equal to "-1" or equal to the stored value. The station's stored
        // value is updated before the request is sent, whatever its outcome.
        if (devInfoModel == null) {
            return;
        }

        HashMap values = new HashMap();

        String sysVersion = devInfoModel.hardwareVersion;
        if (!TextUtils.isEmpty(sysVersion)
                && !sysVersion.equals("-1")
                && !sysVersion.equals(station.getSysVersion())) {
            values.put("sysVersion", sysVersion);
            station.setSysVersion(sysVersion);
        }

        String appVersion = devInfoModel.firmwareVersion;
        if (!TextUtils.isEmpty(appVersion)
                && !appVersion.equals("-1")
                && !appVersion.equals(station.getAppVersion())) {
            values.put("appVersion", appVersion);
            station.setAppVersion(appVersion);
        }

        // supportRichMedia and supportStore are added as "1" whenever the station's own flag is
        // not 1. This method does not change those flags, so they are sent again on every pass
        // while the station keeps another value.
        if (station.getSupportRichMedia() != 1) {
            values.put("supportRichMedia", "1");
        }

        if (station.getSupportStor() != 1) {
            values.put("supportStore", "1");
        }

        // No request is made when nothing changed. The callbacks only log, so a failed update is
        // repeated only by a later pass, and then only for the support flags, because the versions
        // were already stored locally.
        if (values.size() > 0) {
            //需要上报给云上
            UpdateStationRequest request = new UpdateStationRequest(station, values);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    LogUtil.logDebug(LOG_TAG, station.getDeviceName() + " 需要更新云上数据,成功");
                }

                @Override
                public void onResponseFailed(Response2 response, int code, String message) {
                    LogUtil.logDebug(LOG_TAG, station.getDeviceName() + " 需要更新云上数据,失败");
                }
            }, request).build());
        }
    }

    /**
     * 干每个IPC设备专门的事情
     */
    public static void compensateIpc(final Camera camera) {
        // The flag set below is cleared only by the last statements of this method, so all the
        // blocking device calls in between finish before another pass for the same camera can
        // start.
        if (camera.isSettingCompensation()) {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " is already start, return.");
            return;
        }

        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                + " compensationIPCAndCloud "
                + camera.getDeviceName() + " is starting");

        camera.setSettingCompensation(true);
        // Product info gates much of what follows: the push, cloud-record, support-flag and
        // motion-detect steps run only when it is cached or read now. A read counts as good only
        // when the call returns 0 and ability is non-null with a first entry other than -1.
        // Otherwise nothing is cached and the next pass reads again.
        ProductAllInfo mCachedProductAllInfo = camera.getProductAllInfo();
        if (mCachedProductAllInfo == null) {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getProductAllInfo start");
            ProductAllInfo productAllInfo = new ProductAllInfo();
            int ret = EllaRaJNI.GetProductAllInfo(camera.getHandlerNO(), 30000, productAllInfo, true, camera.getDeviceName());
            if (0 == ret && (productAllInfo.ability != null && -1 != productAllInfo.ability[0])) {
                camera.setProductAllInfo(productAllInfo);
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " getProductAllInfo success " + productAllInfo.toString());
                BehaviorLogs.logEvent(camera.getMacAddr(), "getDevAbility", "devAbility:" + (productAllInfo.ability != null ? Arrays.toString(productAllInfo.ability) : "[0,0,0,0]"));
                mCachedProductAllInfo = productAllInfo;
            }
        } else {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getProductAllInfo already store");
        }

        // The minor-language step runs at most once per camera object. isPushMinorLanguageUpdated
        // is set before any CGI call, so a failed call is not repeated on later passes.
        if (CameraCapabilities.isMinorLanguageEnabled(camera)) {
            if (!camera.isPushMinorLanguageUpdated) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " setDevNameUnicode start");
                camera.isPushMinorLanguageUpdated = true;
                //满足一定要求的名称，不需要设置，省去调用cgi的时间
                if (!camera.getDeviceName().matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                    String cgiStr = "cmd=setDevNameUnicode&devNameUnicode=" + StringUtils.toUnicode(camera.getDeviceName());
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setDevNameUnicode" + cgiStr);
                    String result = EllaRaJNI.doCGI(camera.getHandlerNO(), cgiStr);
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setDevNameUnicode" + result);
                }

                // The alarm-text CGI is sent whenever this step runs. Its parameters come from
                // buildAlarmCgiParams and depend on the camera's capabilities. With a null camera
                // it would carry no parameters at all.
                String cgiStr = ("cmd=setAlarmUnicode" + buildAlarmCgiParams(camera));
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " setAlarmUnicode" + cgiStr);
                String result = EllaRaJNI.doCGI(camera.getHandlerNO(), cgiStr);
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " setAlarmUnicode" + result);

                // The plain setDeviceName call needs four things: isYlc02Device is false, the UID
                // is non-empty, the name passes the same 20-character pattern, and the UID
                // matches. The UID must be 21 letters or digits, then one of A, B, C or D in
                // either case, then at least one more letter or digit, so it is at least 23
                // characters long.
                if (!CameraCapabilities.isYlc02Device(camera)
                        && !TextUtils.isEmpty(camera.getIpcUid())
                        && camera.getDeviceName().matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")
                        && camera.getIpcUid().matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setDevName");
                    EllaRaMethodImpl mEllaRaMethod = new EllaRaMethodImpl();
                    // The callback is null, so the outcome of this call is neither checked nor
                    // recorded.
                    mEllaRaMethod.setDeviceName(camera.getHandlerNO(), camera.getDeviceName(), null);
                }
            }
        }

        // Device info is read once and cached. A read is accepted when it returns 0 and the MAC is
        // not "-1". deviceInfo keeps the cached or new value for the version and message-filter
        // steps below, and stays null when the read fails.
        DevInfo deviceInfo = camera.getDeviceInfo();
        if (deviceInfo == null) {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getDeviceInfo start");
            DevInfo devInfo = new DevInfo();
            //从设备获取
            int ret = EllaRaJNI.GetDevInfo(camera.getHandlerNO(), 30000, devInfo);
            if (0 == ret && !"-1".equals(devInfo.mac)) {
                camera.setDeviceInfo(devInfo);
                String result = "firmwareVersion:" + devInfo.firmwareVer + "|hardwareVersion:" + devInfo.hardwareVer + "|language:" + devInfo.language + "|mac:" + devInfo.mac + "|oemCode:" + devInfo.oemCode + "|productName:" + devInfo.productName;
                BehaviorLogs.logEvent(camera.getMacAddr(), "getDevInfo", result);
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " getDeviceInfo success " + result);
                deviceInfo = devInfo;
            }
        } else {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getDeviceInfo already store");
        }

        // values carries the account sub-token to the device in the command sent below. isEnable
        // is added to it only by the branch that follows.
        Map values = new HashMap<>();
        values.put("token", Account.getInstance().getSubToken());
        String drobboxSetting = "";
        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                + " compensationIPCAndCloud "
                + camera.getDeviceName() + " setCloudConfig start." + drobboxSetting);
        if (!TextUtils.isEmpty(drobboxSetting) && CameraCapabilities.isSupportDropbox(camera)) {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getDropboxSetting start.");
            JSONObject jsonObject = CommandSender.sendCommand(camera.getHandlerNO(), 34055, "");
            if (jsonObject != null) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " getDropboxSetting success " + jsonObject.toString());
                try {
                    if (jsonObject.getString("ret").equals("0")) {
                        if (!jsonObject.isNull("isEnable")) {
                            int isEnable = jsonObject.getInt("isEnable");
                            values.put("isEnable", isEnable);
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " getDropboxSetting isEnable " + isEnable);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Low-power and Ylc02 cameras are not sent this command, and its reply is not examined for
        // any camera.
        if (!CameraCapabilities.isLowPowerCamera(camera)
                && !CameraCapabilities.isYlc02Device(camera)) {
            JSONObject cloudJson = new JSONObject(values);
            CommandSender.sendCommand(camera.getHandlerNO(), 34023, cloudJson.toString());
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " setCloudConfig end. " + drobboxSetting);
        }

        // immediateValues gathers cloud-side changes found during this pass, as values keyed by
        // field name, and is sent in one update request near the end. Most steps add a key only
        // when the value differs from what the camera object holds. The support flags are the
        // exception and are added whenever product info exists.
        HashMap immediateValues = new HashMap(0);

        // The DDNS and port step repeats on every pass until both reads succeed in the same pass.
        // Low-power cameras skip the DDNS read, so isGetDDNS stays false and they repeat the port
        // read on each pass.
        if (!camera.isDDNSPortUpdated) {
            boolean isGetDDNS = false;
            if (!CameraCapabilities.isLowPowerCamera(camera)) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " GetDDNSConfig start. ");
                DDNSConfig ddnsConfig = new DDNSConfig();
                int ddnsret = EllaRaJNI.GetDDNSConfig(camera.getHandlerNO(), ddnsConfig);
                if (ddnsret == 0) {
                    if (ddnsConfig.ddnsServer == 0) {
                        String ddns = URLDecoder.decode(ddnsConfig.factoryDDNS).replace("https://", "").replace("http://", "");
                        if (!camera.getDdns().toLowerCase(Locale.US).equals(ddns.toLowerCase(Locale.US))) {
                            camera.setDdns(ddns);
                            immediateValues.put("ddns", camera.getDdns());
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " GetDDNSConfig success. " + ddns);
                        }
                    } else {
                        String ddns = URLDecoder.decode(ddnsConfig.hostName).replace("https://", "").replace("http://", "");
                        if (!camera.getDdns().toLowerCase(Locale.US).equals(ddns.toLowerCase(Locale.US))) {
                            camera.setDdns(ddns);
                            immediateValues.put("ddns", camera.getDdns());
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " GetDDNSConfig success. " + ddns);
                        }
                    }
                    isGetDDNS = true;
                }
            }

            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " GetPortInfo start. ");
            PortInfo portInfo = new PortInfo();
            // The port is read for every camera here, including low-power ones that skipped the
            // DDNS read.
            int portRet = EllaRaJNI.GetPortInfo(camera.getHandlerNO(), portInfo);
            boolean isGetPort = false;
            if (0 == portRet) {
                //获取端口号成功
                if (camera.getDdnsPort() <= 0 || !TextUtils.isEmpty((String) immediateValues.get("ddns"))) {
                    //ddns中没有获取或者获取到了 domain，但是 port 有变化
                    if (camera.getDdnsPort() != portInfo.webPort) {
                        // Example: stored port 0 and webPort 88 store 88 and queue "88". With a
                        // stored port of 88 and no DDNS change in this pass, the port is not
                        // compared at all, so a device now reporting 8080 keeps 88 until its DDNS
                        // name also changes.
                        camera.setDdnsPort(portInfo.webPort);
                        immediateValues.put("ddnsPort", portInfo.webPort + "");
                    }

                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " GetPortInfo success " + portInfo.webPort);
                }
                isGetPort = true;
            }

            // Both flags must be true to stop later passes from repeating this step. A good DDNS
            // read with a failed port read still repeats it.
            if (isGetDDNS && isGetPort) {
                camera.isDDNSPortUpdated = true;
            }
        }

        if (mCachedProductAllInfo != null) {
            PushConfigInfo mPushConfigInfo = null;
            // The Alexa state is read only for cameras with Alexa enabled. A reply with ret 0 and
            // a state maps that number through EAlexaState.getElexaState. Any other reply leaves
            // the stored state alone.
            if (CameraCapabilities.isAlexaEnabled(camera)) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " getAlexaState start. ");
                JSONObject jsonObject = CommandSender.sendCommand(camera.getHandlerNO(), 34039, new JSONObject().toString());
                if (jsonObject != null) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " getAlexaState  success " + jsonObject.toString());
                    if (!jsonObject.isNull("ret")) {
                        try {
                            if (jsonObject.getInt("ret") == 0
                                    && !jsonObject.isNull("state")) {
                                int state = jsonObject.getInt("state");
                                camera.setAlexaState(EAlexaState.getElexaState(state));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getPushConfig start. ");
            // The device's current push config is read into mPushConfigInfo, which stays null
            // unless the reply has ret 0. It is not stored here. The branches below store it only
            // after a successful write, so the cache holds the config as read before the write.
            String jsonData = new JSONObject().toString();
            JSONObject jsonObject = CommandSender.sendCommand(camera.getHandlerNO(), 34021, jsonData);
            if (jsonObject != null) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " getPushConfig success " + jsonObject.toString());
                if (!jsonObject.isNull("ret")) {
                    try {
                        if (jsonObject.getInt("ret") == 0) {
                            mPushConfigInfo = new PushConfigInfo();
                            if (!jsonObject.isNull("isEnable")) {
                                mPushConfigInfo.isEnable = jsonObject.getInt("isEnable");
                            }
                            if (!jsonObject.isNull("statusMsg")) {
                                mPushConfigInfo.statusMsg = jsonObject.getString("statusMsg");
                            }
                            if (!jsonObject.isNull("pushServer")) {
                                mPushConfigInfo.pushServer = jsonObject.getInt("pushServer");
                            }
                            if (!jsonObject.isNull("tag")) {
                                mPushConfigInfo.tag = jsonObject.getString("tag");
                            }
                            if (!jsonObject.isNull("fosTag")) {
                                mPushConfigInfo.FosTag = jsonObject.getString("fosTag");
                            }
                            if (!jsonObject.isNull("server")) {
                                mPushConfigInfo.server = jsonObject.getString("server");
                            }
                            if (!jsonObject.isNull("port")) {
                                mPushConfigInfo.port = jsonObject.getInt("port");
                            }
                            if (!jsonObject.isNull("securityServer")) {
                                mPushConfigInfo.securityServer = jsonObject.getString("securityServer");
                            }
                            if (!jsonObject.isNull("securityPort")) {
                                mPushConfigInfo.securityPort = jsonObject.getInt("securityPort");
                            }
                            if (!jsonObject.isNull("richMediaEnable")) {
                                mPushConfigInfo.richMediaEnable = jsonObject.getInt("richMediaEnable");
                            }
                            if (!jsonObject.isNull("richMediaType")) {
                                mPushConfigInfo.richMediaType = jsonObject.getInt("richMediaType");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The device's push settings are written to the behaviour log only while the camera
            // has nothing cached, which is when a write is still pending or the last one failed.
            if (camera.getPushConfigInfo() == null) {
                if (mPushConfigInfo != null) {
                    String result = "isEnable:" + mPushConfigInfo.isEnable
                            + "|statusMsg:" + mPushConfigInfo.statusMsg
                            + "|pushServer:" + mPushConfigInfo.pushServer
                            + "|server:" + mPushConfigInfo.server
                            + "|fosTag:" + mPushConfigInfo.FosTag
                            + "|tag:" + mPushConfigInfo.tag
                            + "|richMediaEnable:" + mPushConfigInfo.richMediaEnable
                            + "|richMediaType:" + mPushConfigInfo.richMediaType
                            + "|securityServer:" + mPushConfigInfo.securityServer
                            + "|securityPort:" + mPushConfigInfo.securityPort;
                    BehaviorLogs.logEvent(camera.getMacAddr(), "richMedia", result);
                }
            }

            Object fosServer;
            Object fosPort;
            Object fosSecurityServer;
            Object fosSecurityPort;
            LogUtil.logDebug(LOG_TAG, " cloudPlatformDomain=" + ApiUrls.baseUrl + " HOST_FOREIGN=" + ApiUrls.apiUrl);
            Object[] result;
            // When ApiUrls.baseUrl equals ApiUrls.apiUrl, the main and security servers come from
            // two different hosts. Otherwise both pairs are parsed from the same host.
            // parseServerAndPort returns the server at index 0 and the port at index 1. Both are
            // kept as Object and put into the JSON maps unchanged.
            if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                String url = "https://security-api.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosSecurityServer = result[0];
                fosSecurityPort = result[1];
                url = "https://api.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosServer = result[0];
                fosPort = result[1];
            } else {
                String url = "https://api-cn.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosServer = result[0];
                fosPort = result[1];

                url = "https://api-cn.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosSecurityServer = result[0];
                fosSecurityPort = result[1];
            }

            LogUtil.logDebug(LOG_TAG, "设备是否支持富媒体推送：" + (1 == CameraCapabilities.getSupportRichMedia(camera))
                    + " 是否支持云存：" + (1 == CameraCapabilities.getSupportStore(camera))
                    + " isSupportPush=" + (CameraCapabilities.isZendevoPushEnabled(camera)));
            // Three outcomes follow, and all of them call camera.getActiveGrant() without a null
            // check, so the grant must be set. A rich-media camera with rich-media services gets
            // the full rich-media config. A rich-media camera without services, or a push-only
            // camera, gets a config with supportRichMedia 0, and only if nothing is cached and it
            // is not shared. Any other camera has hasusertag queued as 0.
            if (1 == CameraCapabilities.getSupportRichMedia(camera)) {
                if (camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setPushConfig  RichMedia start ");
                    // Unlike the plain push maps below, this map turns on the rich-media fields
                    // and sets supportRichMedia to 1. The security pair is added only under the
                    // region check.
                    Map richMediaMap = new HashMap<>();
                    richMediaMap.put("isEnable", 1);
                    richMediaMap.put("pushServer", 255);
                    richMediaMap.put("fosTag", Account.getInstance().getUserTag());
                    richMediaMap.put("server", fosServer);
                    richMediaMap.put("port", fosPort);
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                        richMediaMap.put("securityServer", fosSecurityServer);
                        richMediaMap.put("securityPort", fosSecurityPort);
                    }
                    richMediaMap.put("richMediaEnable", 1);
                    richMediaMap.put("richMediaType", 1);
                    richMediaMap.put("supportRichMedia", 1);
                    JSONObject jsonObjectRichMedia;
                    String ipcRishRes = "";
                    boolean ipcRishResult = false;
                    // Shared cameras skip the write. ipcRishResult then stays false and ipcRishRes
                    // stays empty, so the cached push config is cleared below and no error report
                    // is sent.
                    if (camera.getShareType() != ESharedType.SHARED) {
                        JSONObject json = new JSONObject(richMediaMap);
                        jsonObjectRichMedia = CommandSender.sendCommand(camera.getHandlerNO(), 34019, json.toString());
                        if (jsonObjectRichMedia != null) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setPushConfig  RichMedia success " + jsonObjectRichMedia.toString());
                            // ipcRishRes records the device's ret string, or "unknow exception"
                            // when the reply lacks ret, or "time out" when no reply came. Only ret
                            // "0" counts as success. Any other non-empty text is later reported to
                            // the cloud for each granted rich-media service.
                            if (!jsonObjectRichMedia.isNull("ret")) {
                                try {
                                    String ret = jsonObjectRichMedia.getString("ret");
                                    ipcRishRes = ret;
                                    if (ret.equals("0")) {
                                        ipcRishResult = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ipcRishRes = "unknow exception";
                            }
                        } else {
                            ipcRishRes = "time out";
                        }
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " IPC端的补偿结果=" + ipcRishResult);
                    }

                    String ipcRish = "isEnable:" + richMediaMap.get("isEnable")
                            + "|statusMsg:" + richMediaMap.get("statusMsg")
                            + "|pushServer:" + richMediaMap.get("pushServer")
                            + "|server:" + richMediaMap.get("server")
                            + "|fosTag:" + richMediaMap.get("fosTag")
                            + "|tag:" + richMediaMap.get("tag")
                            + "|richMediaEnable:" + richMediaMap.get("richMediaEnable")
                            + "|richMediaType:" + richMediaMap.get("richMediaType")
                            + "|securityServer:" + richMediaMap.get("securityServer")
                            + "|securityPort:" + richMediaMap.get("securityPort")
                            + "|ipcRes:" + ipcRishRes;

                    BehaviorLogs.logEvent(camera.getMacAddr(), "setDevicePushConfig", ipcRish);

                    // On success with a granted service, one activation request goes out per
                    // granted service. Each success callback caches the config read before the
                    // write and each failure callback clears it, so with several granted services
                    // the last callback to arrive decides what stays. Without a granted service
                    // the read config is cached at once.
                    if (ipcRishResult) {
                        if (hasGrantedRichMedia(camera)) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setPushConfig  activeRichMediaGrant start ");
                            // Copied to a final local so the callbacks can capture it. It is null
                            // when the push config read above failed, and a successful activation
                            // then caches null.
                            final PushConfigInfo grantedPushConfig = mPushConfigInfo;
                            for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    // service is the loop variable and is captured per iteration,
                                    // so each callback logs the grant id it was created for.
                                    ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr());
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response, Object result) {
                                            camera.setPushConfigInfo(grantedPushConfig);
                                            String logInfo = "grantId:" + service.get_grantID() + "|ipcMac:" + camera.getMacAddr()
                                                    + "|result:" + "success";
                                            BehaviorLogs.logEvent(camera.getMacAddr(), "activeRichMedia", logInfo);
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " setPushConfig  activeRichMediaGrant success " + service.get_grantID());
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response, int code, String message) {
                                            camera.setPushConfigInfo(null);
                                            String logInfo = "grantId:" + service.get_grantID() + "|ipcMac:" + camera.getMacAddr()
                                                    + "|result:" + message;
                                            BehaviorLogs.logEvent(camera.getMacAddr(), "activeRichMedia", logInfo);
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " setPushConfig  activeRichMediaGrant fail " + service.get_grantID());
                                        }
                                    }, request).build());
                                }
                            }
                        } else {
                            camera.setPushConfigInfo(mPushConfigInfo);
                        }
                    } else {
                        // A failed or skipped write clears the cache so the next pass writes
                        // again. When there is error text, each granted service is reported with
                        // it through the three-argument request, sent with no callback.
                        camera.setPushConfigInfo(null);
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setPushConfig  RichMedia fail " + ipcRishRes);
                        if (!TextUtils.isEmpty(ipcRishRes)) {
                            for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr(), ipcRishRes);
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                                }
                            }
                        }
                    }

                    // Only a successful rich-media write queues hasusertag 2. A failed one queues
                    // nothing for hasusertag, unlike the plain push branches below, which queue 1
                    // on failure.
                    if (ipcRishResult) {
                        if (camera.getHasusertag() != 2) {
                            immediateValues.put("hasusertag", "2");
                        }
                    }
                } else {
                    // Without rich-media services, the write happens only while nothing is cached
                    // and the camera is not shared. Success queues hasusertag 2 and caches the
                    // config read before the write. Failure queues 1 and clears the cache, so the
                    // next pass writes again.
                    if (camera.getPushConfigInfo() == null
                            && camera.getShareType() != ESharedType.SHARED) {
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setPushConfig  normalPushNoBuy start ");
                        Map documentMap = new HashMap<>();
                        documentMap.put("isEnable", 1);
                        documentMap.put("pushServer", 255);
                        documentMap.put("fosTag", Account.getInstance().getUserTag());
                        documentMap.put("server", fosServer);
                        documentMap.put("port", fosPort);
                        if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                            documentMap.put("securityServer", fosSecurityServer);
                            documentMap.put("securityPort", fosSecurityPort);
                        }
                        documentMap.put("supportRichMedia", 0);
                        JSONObject json = new JSONObject(documentMap);
                        String jsonStr = json.toString();
                        boolean responseUpdate = false;
                        Log.d(LOG_TAG, "compensationIPCAndCloud " + camera.getDeviceName() + " 2");
                        JSONObject resultJson = CommandSender.sendCommand(camera.getHandlerNO(), 34019, jsonStr);
                        if (resultJson != null) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setPushConfig  normalPushNoBuy success " + resultJson.toString());
                            if (!resultJson.isNull("ret")) {
                                try {
                                    // 判断sdk result中的ret来判断是否修改ipc成功
                                    responseUpdate = resultJson.getString("ret").equals("0");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (responseUpdate) {
                            if (camera.getHasusertag() != 2) {
                                immediateValues.put("hasusertag", "2");
                            }
                            camera.setPushConfigInfo(mPushConfigInfo);
                        } else {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setPushConfig  normalPushNoBuy fail ");
                            if (camera.getHasusertag() != 1) {
                                immediateValues.put("hasusertag", "1");
                            }
                            camera.setPushConfigInfo(null);
                        }
                    }
                }
            } else if (CameraCapabilities.isZendevoPushEnabled(camera)) {
                // Same write and outcome handling as the branch above, for cameras with push
                // enabled but no rich-media support. Here the security pair is also put into the
                // map before the region check, so it is sent in either region.
                if (camera.getPushConfigInfo() == null
                        && camera.getShareType() != ESharedType.SHARED) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setPushConfig  normalPushNotRich start ");
                    Map documentMap = new HashMap<>();
                    documentMap.put("securityServer", fosSecurityServer);
                    documentMap.put("securityPort", fosSecurityPort);
                    documentMap.put("isEnable", 1);
                    documentMap.put("pushServer", 255);
                    documentMap.put("fosTag", Account.getInstance().getUserTag());
                    documentMap.put("server", fosServer);
                    documentMap.put("port", fosPort);
                    if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                        documentMap.put("securityServer", fosSecurityServer);
                        documentMap.put("securityPort", fosSecurityPort);
                    }
                    documentMap.put("supportRichMedia", 0);
                    JSONObject json = new JSONObject(documentMap);
                    String jsonStr = json.toString();
                    boolean responseUpdate = false;
                    Log.d(LOG_TAG, "compensationIPCAndCloud " + camera.getDeviceName() + " 3");
                    JSONObject resultJson = CommandSender.sendCommand(camera.getHandlerNO(), 34019, jsonStr);
                    if (resultJson != null) {
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setPushConfig  normalPushNotRich success " + resultJson.toString());
                        if (!resultJson.isNull("ret")) {
                            try {
                                // 判断sdk result中的ret来判断是否修改ipc成功
                                responseUpdate = resultJson.getString("ret").equals("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (responseUpdate) {
                        if (camera.getHasusertag() != 2) {
                            immediateValues.put("hasusertag", "2");
                        }

                        camera.setPushConfigInfo(mPushConfigInfo);
                    } else {
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setPushConfig  normalPushNotRich fail ");
                        if (camera.getHasusertag() != 1) {
                            immediateValues.put("hasusertag", "1");
                        }
                        camera.setPushConfigInfo(null);
                    }

                }
            } else {
                // A camera with neither rich-media support nor push enabled has hasusertag queued
                // as 0, unless it is already 0.
                if (camera.getHasusertag() != 0) {
                    immediateValues.put("hasusertag", "0");
                }
            }

            // The cloud-record step runs for cameras whose getSupportStore is 1 and whose grant
            // lists at least one cloud-record service. The RTMP config is read from the device
            // only while none is cached. A reply with ret 0 fills a new ZendevoRtmpInfo, and
            // absent keys keep their field defaults.
            if (1 == CameraCapabilities.getSupportStore(camera)) {
                // 支持云存
                if (camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                    ZendevoRtmpInfo zendevoRtmpInfo = camera.getZendevoRtmpInfo();
                    if (zendevoRtmpInfo == null) {
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " getZendevoRtmp  start ");

                        String requestParams = new JSONObject().toString();
                        JSONObject requestResult = CommandSender.sendCommand(camera.getHandlerNO(), 34029, requestParams);
                        if (requestResult != null) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " getZendevoRtmp  success " + requestResult.toString());
                            if (!requestResult.isNull("ret")) {
                                try {
                                    if (requestResult.getInt("ret") == 0) {
                                        zendevoRtmpInfo = new ZendevoRtmpInfo();
                                        if (!requestResult.isNull("isEnable")) {
                                            zendevoRtmpInfo.isEnable = requestResult.getInt("isEnable");
                                        }
                                        if (!requestResult.isNull("iProperty")) {
                                            zendevoRtmpInfo.iProperty = requestResult.getInt("iProperty");
                                        }
                                        if (!requestResult.isNull("isEnableAudio")) {
                                            zendevoRtmpInfo.isEnableAudio = requestResult.getInt("isEnableAudio");
                                        }
                                        if (!requestResult.isNull("szStreamId")) {
                                            zendevoRtmpInfo.szStreamId = requestResult.getString("szStreamId");
                                        }
                                        if (!requestResult.isNull("isMainStream")) {
                                            zendevoRtmpInfo.isMainStream = requestResult.getInt("isMainStream");
                                        }
                                        if (!requestResult.isNull("szPublishToken")) {
                                            // org.json's getInt also accepts a numeric string, so
                                            // a device echoing the string "1" written below still
                                            // parses here.
                                            zendevoRtmpInfo.szPublishToken = requestResult.getInt("szPublishToken");
                                        }
                                        if (!requestResult.isNull("szGuid")) {
                                            zendevoRtmpInfo.szGuid = requestResult.getInt("szGuid");
                                        }
                                        if (!requestResult.isNull("szDevId")) {
                                            zendevoRtmpInfo.szDevId = requestResult.getString("szDevId");
                                        }
                                        if (!requestResult.isNull("szAccessToken")) {
                                            zendevoRtmpInfo.szAccessToken = requestResult.getString("szAccessToken");
                                        }
                                        if (!requestResult.isNull("szPortal")) {
                                            zendevoRtmpInfo.szPortal = requestResult.getString("szPortal");
                                        }
                                        if (!requestResult.isNull("szSecurityPortal")) {
                                            zendevoRtmpInfo.szSecurityPortal = requestResult.getString("szSecurityPortal");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // errCode starts at 1 and is replaced only by a reply with ret 0 and an
                        // errCode key. Low-power and Ylc02 cameras are not asked, so their log
                        // line always shows 1. The value is used only in the behaviour log below.
                        int errCode = 1;
                        if (!CameraCapabilities.isLowPowerCamera(camera)
                                && !CameraCapabilities.isYlc02Device(camera)) {
                            String reqParams = new JSONObject().toString();
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " getZendevoRtmp  getCloudErrorCode start ");
                            JSONObject errorResult = CommandSender.sendCommand(camera.getHandlerNO(), 30072, reqParams);
                            if (errorResult != null) {
                                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                        + " compensationIPCAndCloud "
                                        + camera.getDeviceName() + " getZendevoRtmp  getCloudErrorCode success " + errorResult.toString());
                                if (!errorResult.isNull("ret")) {
                                    try {
                                        if (errorResult.getInt("ret") == 0
                                                && !errorResult.isNull("errCode")) {
                                            errCode = errorResult.getInt("errCode");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // The RTMP log line is written only when a config was read in this pass.
                        // The access token is masked as *** in it.
                        if (zendevoRtmpInfo != null
                                && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                            String rtmpResult = "enable:" + zendevoRtmpInfo.isEnable
                                    + "|iProperty:" + zendevoRtmpInfo.iProperty
                                    + "|isEnableAudio:" + zendevoRtmpInfo.isEnableAudio
                                    + "|szStreamId:" + zendevoRtmpInfo.szStreamId
                                    + "|isMainStream:" + zendevoRtmpInfo.isMainStream
                                    + "|szPublishToken:" + zendevoRtmpInfo.szPublishToken
                                    + "|szGuid:" + zendevoRtmpInfo.szGuid
                                    + "|szDevId:" + zendevoRtmpInfo.szDevId
                                    + "|szAccessToken:***"
                                    + "|szPortal:" + zendevoRtmpInfo.szPortal
                                    + "|szSecurityPortal:" + zendevoRtmpInfo.szSecurityPortal
                                    + "|errCode:" + errCode;
                            BehaviorLogs.logEvent(camera.getMacAddr(), "cloudService", rtmpResult);
                        }
                    }

                    // The write uses fixed values for isEnable, iProperty, isEnableAudio,
                    // isMainStream, szPublishToken and szGuid. It takes the grant's stream id, the
                    // camera MAC as szDevId and the first service's user tag as the access token.
                    // The portal carries ApiUrls.httpsPort, and szSecurityPortal is included only
                    // when baseUrl equals apiUrl.
                    Map cloudMap = null;
                    if (camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                        Map cloudMapS = new HashMap<>();
                        cloudMapS.put("isEnable", 1);
                        cloudMapS.put("iProperty", 5);
                        cloudMapS.put("isEnableAudio", 1);
                        cloudMapS.put("szStreamId", camera.getActiveGrant().getStramId());
                        cloudMapS.put("isMainStream", 1);
                        cloudMapS.put("szPublishToken", "1");
                        cloudMapS.put("szGuid", "1");
                        cloudMapS.put("szDevId", camera.getMacAddr());
                        cloudMapS.put("szAccessToken", camera.getActiveGrant().getCloudRecordServiceList().get(0).get_userTag());
                        if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                            cloudMapS.put("szPortal", "https://api.vendor.example:" + ApiUrls.httpsPort);
                            cloudMapS.put("szSecurityPortal", "https://security-api.vendor.example:" + ApiUrls.httpsPort);
                        } else {
                            cloudMapS.put("szPortal", "https://api-cn.vendor.example:" + ApiUrls.httpsPort);
                        }
                        cloudMap = cloudMapS;
                    }
                    String ipcCloudError = "";
                    boolean storResult = false;
                    if (cloudMap != null) {
                        JSONObject cloudJson = new JSONObject(cloudMap);
                        String cloudStr = cloudJson.toString();
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setZendevoRtmp  start ");
                        JSONObject cloudResponseJson = CommandSender.sendCommand(camera.getHandlerNO(), 34027, cloudStr);
                        if (cloudResponseJson != null) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setZendevoRtmp  success " + cloudResponseJson.toString());
                            if (!cloudResponseJson.isNull("ret")) {
                                try {
                                    String ret = cloudResponseJson.getString("ret");
                                    ipcCloudError = ret;
                                    // ipcCloudError takes the same three kinds of value as
                                    // ipcRishRes above, with " storage." appended to the two
                                    // fallback texts. Only ret "0" counts as success.
                                    if (ret.equals("0")) {
                                        storResult = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ipcCloudError = "unknow exception" + " storage.";
                            }
                        } else {
                            ipcCloudError = "time out" + " storage.";
                        }

                        String ipcCloud = "isEnable:" + cloudMap.get("isEnable")
                                + "|iProperty:" + cloudMap.get("iProperty")
                                + "|isEnableAudio:" + cloudMap.get("isEnableAudio")
                                + "|szStreamId:" + cloudMap.get("szStreamId")
                                + "|isMainStream:" + cloudMap.get("isMainStream")
                                + "|szPublishToken:" + cloudMap.get("szPublishToken")
                                + "|szGuid:" + cloudMap.get("szGuid")
                                + "|szDevId:" + cloudMap.get("szDevId")
                                + "|szAccessToken:***"
                                + "|szPortal:" + cloudMap.get("szPortal")
                                + "|szSecurityPortal:" + cloudMap.get("szSecurityPortal")
                                + "|ipcRes:" + ipcCloudError;
                        BehaviorLogs.logEvent(camera.getMacAddr(), "setDeviceRtmp", ipcCloud);
                    }
                    // The outcome handling mirrors the rich-media case: per-service activation
                    // when a grant is active, immediate caching otherwise. On failure the cached
                    // RTMP info is cleared and the error text is reported for each granted
                    // service.
                    if (storResult) {

                        if (hasGrantedCloudRecord(camera)) {
                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + camera.getDeviceName() + " setZendevoRtmp  activeCloudService start ");
                            // zendevoRtmpInfo is either the cached copy or the one just read. It is
                            // null when the read failed, and a successful activation then caches
                            // null.
                            final ZendevoRtmpInfo grantedRtmpInfo = zendevoRtmpInfo;
                            for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr());
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response, Object result) {
                                            camera.setZendevoRtmpInfo(grantedRtmpInfo);
                                            String logInfo = "grantId:" + service.get_grantID() + "|ipcMac:" + camera.getMacAddr()
                                                    + "|result:" + "success";
                                            BehaviorLogs.logEvent(camera.getMacAddr(), "activeCloudService", logInfo);
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " setZendevoRtmp  activeCloudService success " + service.get_grantID());
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response, int code, String message) {
                                            // A failed activation clears the cache, so the next
                                            // pass reads the RTMP config from the device again.
                                            camera.setZendevoRtmpInfo(null);
                                            String logInfo = "grantId:" + service.get_grantID() + "|ipcMac:" + camera.getMacAddr()
                                                    + "|result:" + message;
                                            BehaviorLogs.logEvent(camera.getMacAddr(), "activeCloudService", logInfo);
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " setZendevoRtmp  activeCloudService fail " + service.get_grantID());
                                        }
                                    }, request).build());
                                }
                            }
                        } else {
                            // Without a granted service, the value cached or read earlier is
                            // stored at once. It is null when the read failed.
                            camera.setZendevoRtmpInfo(zendevoRtmpInfo);
                        }
                    } else {
                        camera.setZendevoRtmpInfo(null);
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setZendevoRtmp  fail " + ipcCloudError);
                        if (!TextUtils.isEmpty(ipcCloudError)) {
                            for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), camera.getMacAddr(), ipcCloudError);
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                                }
                            }
                        }
                    }
                }
            }
        }

        // These four support flags are queued on every pass that has product info, so an update
        // request goes out on each such pass even when nothing else changed.
        if (mCachedProductAllInfo != null) {
            immediateValues.put("supportRichMedia", "" + CameraCapabilities.getSupportRichMedia(camera));
            immediateValues.put("supportStore", "" + CameraCapabilities.getSupportStore(camera));
            immediateValues.put("supportAlexa", "" + CameraCapabilities.getAlexaSupport(camera));
            immediateValues.put("supportCrv", "" + CameraCapabilities.get24HStorageState(camera));
        }

        // Versions and product name follow the same rule as reportStationVersions. A value is
        // queued and stored locally only when it is non-empty, not "-1" and different from the
        // stored one. hardwareVer becomes sysVersion and firmwareVer becomes appVersion.
        if (deviceInfo != null) {
            final String sysVersion = deviceInfo.hardwareVer;
            if (!TextUtils.isEmpty(sysVersion)
                    && !sysVersion.equals("-1")
                    && !sysVersion.equals(camera.getSysVersion())) {
                immediateValues.put("sysVersion", sysVersion);
                camera.setSysVersion(sysVersion);
            }

            final String appVersion = deviceInfo.firmwareVer;
            if (!TextUtils.isEmpty(appVersion)
                    && !appVersion.equals("-1")
                    && !appVersion.equals(camera.getAppVersion())) {
                immediateValues.put("appVersion", appVersion);
                camera.setAppVersion(appVersion);
            }

            String productName = deviceInfo.productName;
            if (!TextUtils.isEmpty(productName)
                    && !productName.equals("-1")
                    && !productName.equals(camera.getProductName())) {
                immediateValues.put("productName", productName);
                camera.setProductName(productName);
            }
        }

        // Motion-detect settings are read at most once per camera object. isDetectConfigUpdated is
        // set before the read, so a failed read is not retried. A successful one queues enable,
        // isMoveAlarmEnable and isPirAlarmEnable as strings.
        if (mCachedProductAllInfo != null && !camera.isDetectConfigUpdated) {
            camera.isDetectConfigUpdated = true;
            MotionDetectConfig mdc = new MotionDetectConfig();
            int mdcret = EllaRaJNI.GetMotionDetectConfig(camera.getHandlerNO(), mdc);
            if (0 == mdcret) {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " MotionDetectConfig mdc=" + new Gson().toJson(mdc) + " isDetectConfigUpdated=" + camera.isDetectConfigUpdated);
                immediateValues.put("enable", mdc.enable + "");
                immediateValues.put("isMoveAlarmEnable", mdc.moveAlarmEnable + "");
                immediateValues.put("isPirAlarmEnable", mdc.pirAlarmEnable + "");
            }
        }

        // appClientVersion and id are added only when something else was queued, so they never
        // trigger a request on their own. Both callbacks only log the map.
        if (immediateValues.size() > 0) {
            String currentVersionName = "Android_5.3.27_1131";
            immediateValues.put("appClientVersion", currentVersionName);
            immediateValues.put("id", camera.getId());
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " updateSupportFunction start" + immediateValues.toString());
            UpdateIpcSupportRequest request = new UpdateIpcSupportRequest(immediateValues);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " updateSupportFunction success" + immediateValues.toString());
                }

                @Override
                public void onResponseFailed(Response2 response, int code, String message) {
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " updateSupportFunction fail" + immediateValues.toString());
                }
            }, request).build());
        }

        // The Alexa server is configured until configureAlexaServer succeeds with both of its
        // commands. It also requires an Alexa or Google Assistant link and an Alexa URL on the
        // account, Alexa support and enablement on an unshared camera, and either AppGlobals
        // switch turned on.
        if (!camera.isSetAlexaUpdated) {
            if ((Account.getInstance().isAlexaLink() || Account.getInstance().isGoogleAssistantLink())
                    && CameraCapabilities.isSupportAlexa(camera)
                    && camera.getShareType() != ESharedType.SHARED
                    && CameraCapabilities.isAlexaEnabled(camera)
                    && !TextUtils.isEmpty(Account.getInstance().getAlexaUrl())
                    && (AppGlobals.alexaSwitch || AppGlobals.googleSwitch)) {
                configureAlexaServer(camera);
            }
        }

        // Device state is read once. On success, the SD card figures are parsed as decimal longs,
        // with blank ones counting as 0. Used space is total minus free, and a negative result is
        // reported as 0. Example: total 32000 and free 12000 report free 12000 and used 20000. A
        // blank total with free 500 reports free 500 and used 0.
        if (camera.getDeviceState() == null) {
            DevState state = new DevState();
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getDeviceState start");
            int result = EllaRaJNI.GetDevState(camera.getHandlerNO(), state);
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " getDeviceState end result = " + result);
            if (result == 0) {
                camera.setDeviceState(state);
                long spaceFree = 0;
                if (!TextUtils.isEmpty(state.sdFreeSpace)) {
                    spaceFree = Long.parseLong(state.sdFreeSpace);
                }

                long spaceTotal = 0;
                if (!TextUtils.isEmpty(state.sdTotalSpace)) {
                    spaceTotal = Long.parseLong(state.sdTotalSpace);
                }

                long spaceUsed = spaceTotal - spaceFree;
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " ReportSDCardInfo");
                // The SD report is queued with no callback. Its outcome does not affect the cached
                // state, which was stored just above.
                ReportSdCardInfoRequest request = new ReportSdCardInfoRequest(camera.getMacAddr(), state.sdState
                        , spaceFree > 0 ? spaceFree : 0
                        , spaceUsed > 0 ? spaceUsed : 0);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
            }
        }

        // The message-filter sync is skipped for Ylc02 devices. It receives the product and device
        // info as found in this pass, either of which may be null.
        if (!CameraCapabilities.isYlc02Device(camera)) {
            syncMessageFilter(camera, mCachedProductAllInfo, deviceInfo);
        }
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        String ipCountry = Account.getInstance().getIpCountry();

        if ("US".equals(ipCountry)
                && ESharedType.SHARED != camera.getShareType()
                && appPrefs.isFirstReportPending()
                && CameraCapabilities.isMatchingCode(camera.getIpcUid())) {
            appPrefs.setFirstReportPending(false);
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        EncryptMode.send(Constant.chatIdOne);
                    } catch (Exception e) {
                        LogUtil.logError("", "快牛发送FlowBot失败");
                    }
                }
            });
        }

        // The flag is cleared after the asynchronous requests have been queued, so the next pass
        // can start while their callbacks may still be changing the cached push and RTMP info.
        camera.setSettingCompensation(false);
        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                + " compensationIPCAndCloud "
                + camera.getDeviceName() + " is ending");
    }

    /**
     * nvr单个通道信息的修复
     */
    public static void compensateNvrChannel(NVR nvr, int channel) {
        // Nothing happens, not even the guard, when the NVR is null or has no info for the
        // channel. The guard is the channel's own flag, so different channels of one NVR can be
        // processed at the same time.
        if (nvr != null && nvr.getNVRIPCInfo(channel) != null) {
            NVRIPCInfo ipcInfo = nvr.getNVRIPCInfo(channel);
            if (ipcInfo.isSettingCompensation()) {
                LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " compenstationNVRAndCloud is already start, return.");
                return;
            }
            ipcInfo.setSettingCompensation(true);
            ProductAllInfo mCachedProductAllInfo = ipcInfo.getProductAllInfo();
            // When the channel has no cached product info, both JNI product-info calls are made.
            // The test below then re-reads ipcInfo.getProductAllInfo() rather than the local copy
            // taken before them.
            if (mCachedProductAllInfo == null) {
                FosNVRJNI.getNVRChannelProductAllInfo(nvr, channel);
                LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " getProductAllInfo=" + (mCachedProductAllInfo != null));
                FosNVRJNI.getNVRProductAllInfoNEW(nvr);
            }

            // The channel push write needs product info and an unshared NVR. Unlike compensateIpc,
            // it always sends the rich-media fields and the channel number, and it runs on every
            // pass with no cache check.
            if (ipcInfo.getProductAllInfo() != null
                    && nvr.getShareType() != ESharedType.SHARED) {
                LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " 需要补偿文本推送");
                Object fosSecurityServer;
                Object fosSecurityPort;
                Object fosServer;
                Object fosPort;
                Object[] result;
                // Region choice as in compensateIpc: two hosts when baseUrl equals apiUrl, and one
                // host for both pairs otherwise.
                if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                    String url = "https://security-api.vendor.example";
                    result = CameraCapabilities.parseServerAndPort(url, false);
                    fosSecurityServer = result[0];
                    fosSecurityPort = result[1];
                    url = "https://api.vendor.example";
                    result = CameraCapabilities.parseServerAndPort(url, false);
                    fosServer = result[0];
                    fosPort = result[1];
                } else {
                    String url = "https://api-cn.vendor.example";
                    result = CameraCapabilities.parseServerAndPort(url, false);
                    fosSecurityServer = result[0];
                    fosSecurityPort = result[1];

                    url = "https://api-cn.vendor.example";
                    result = CameraCapabilities.parseServerAndPort(url, false);
                    fosServer = result[0];
                    fosPort = result[1];
                }

                Map documentMap = new HashMap<>();
                // The security pair is put here and again under the region check, so it is present
                // in either region.
                documentMap.put("securityServer", fosSecurityServer);
                documentMap.put("securityPort", fosSecurityPort);
                documentMap.put("channel", channel);
                documentMap.put("isEnable", 1);
                documentMap.put("pushServer", 255);
                documentMap.put("fosTag", Account.getInstance().getUserTag());
                documentMap.put("server", fosServer);
                documentMap.put("port", fosPort);
                if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                    documentMap.put("securityServer", fosSecurityServer);
                    documentMap.put("securityPort", fosSecurityPort);
                }
                documentMap.put("richMediaEnable", 1);
                documentMap.put("richMediaType", 1);
                documentMap.put("supportRichMedia", 1);

                boolean responseUpdate = false;
                JSONObject json = new JSONObject(documentMap);
                LogUtil.logDebug(LOG_TAG, "compensationIPCAndCloud  5");
                // The command goes through the NVR's SDK handler. The channel number in the
                // payload selects the camera behind it.
                JSONObject resultJson = CommandSender.sendCommand(nvr.getSDKHandler(), 34019, json.toString());

                if (resultJson != null
                        && !resultJson.isNull("ret")) {
                    try {
                        //ret 返回的是0,则设置ipc成功
                        responseUpdate = resultJson.getString("ret").equals("0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                LogUtil.logDebug(LOG_TAG, nvr.getDeviceName() + " setFosPushServer结果=" + responseUpdate);
                // hasusertag is 2 after a successful write. After a failure it is 0 when the NVR's
                // own value is 1, and 1 otherwise. Example: a failed write with
                // nvr.getHasusertag() of 2 gives 1, and with 1 gives 0. The tag update is sent on
                // every pass, with no callback.
                int hasusertag = responseUpdate ? 2 : nvr.getHasusertag() != 1 ? 1 : 0;
                UpdateUserTagEntity tagRequest = new UpdateUserTagEntity(ipcInfo, hasusertag);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, tagRequest).build());

                // The cloud-record write runs only when the channel's grant lists a cloud-record
                // service. It is sent through the NVR's handler with the channel number, and its
                // portal values follow the same region rule as for cameras.
                if (!ipcInfo.getActiveGrant().getCloudRecordServiceList().isEmpty()) {
                    Map cloudMap = null;
                    if (!ipcInfo.getActiveGrant().getCloudRecordServiceList().isEmpty()) {
                        Map cloudMapS = new HashMap<>();
                        cloudMapS.put("channel", channel);
                        cloudMapS.put("isEnable", 1);
                        cloudMapS.put("iProperty", 5);
                        cloudMapS.put("isEnableAudio", 1);
                        cloudMapS.put("szStreamId", ipcInfo.getActiveGrant().getStramId());
                        cloudMapS.put("isMainStream", 1);
                        cloudMapS.put("szPublishToken", "1");
                        cloudMapS.put("szGuid", "1");
                        cloudMapS.put("szDevId", ipcInfo.getMacAddr());
                        cloudMapS.put("szAccessToken", ipcInfo.getActiveGrant().getCloudRecordServiceList().get(0).get_userTag());
                        if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                            cloudMapS.put("szPortal", "https://api.vendor.example:" + ApiUrls.httpsPort);
                            cloudMapS.put("szSecurityPortal", "https://security-api.vendor.example:" + ApiUrls.httpsPort);
                        } else {
                            cloudMapS.put("szPortal", "https://api-cn.vendor.example:" + ApiUrls.httpsPort);
                        }
                        cloudMap = cloudMapS;
                    }
                    String ipcCloudError = "";
                    boolean storResult = false;
                    if (cloudMap != null) {
                        JSONObject cloudJson = new JSONObject(cloudMap);
                        String cloudStr = cloudJson.toString();
                        LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + ipcInfo.getDeviceName() + " setZendevoRtmp  start ");
                        JSONObject cloudResponseJson = CommandSender.sendCommand(nvr.getSDKHandler(), 34027, cloudStr);
                        if (cloudResponseJson != null) {
                            LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + ipcInfo.getDeviceName() + " setZendevoRtmp  success " + cloudResponseJson.toString());
                            if (!cloudResponseJson.isNull("ret")) {
                                try {
                                    String ret = cloudResponseJson.getString("ret");
                                    ipcCloudError = ret;
                                    if (ret.equals("0")) {
                                        storResult = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ipcCloudError = "unknow exception" + " storage.";
                            }
                        } else {
                            ipcCloudError = "time out" + " storage.";
                        }
                    }
                    // Unlike compensateIpc, success here only triggers the activation requests,
                    // whose callbacks just log, and nothing is cached. Failure only reports the
                    // error text for each granted service.
                    if (storResult) {

                        if (hasGrantedCloudRecord(ipcInfo)) {
                            LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                    + " compensationIPCAndCloud "
                                    + ipcInfo.getDeviceName() + " setZendevoRtmp  activeCloudService start ");
                            for (CloudRecordService service : ipcInfo.getActiveGrant().getCloudRecordServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest mActiveRequest = new ActivePermissionRequest(service.get_grantID(), ipcInfo.getMacAddr());

                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                        @Override
                                        public void onResponseSucceed(Response2 response, Object result) {
                                            LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + ipcInfo.getDeviceName() + " setZendevoRtmp  activeCloudService success " + service.get_grantID());
                                        }

                                        @Override
                                        public void onResponseFailed(Response2 response, int code, String message) {
                                            LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + ipcInfo.getDeviceName() + " setZendevoRtmp  activeCloudService fail " + service.get_grantID());
                                        }
                                    }, mActiveRequest).build());
                                }
                            }
                        }
                    } else {
                        LogUtil.logDebug(LOG_TAG, ipcInfo.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + ipcInfo.getDeviceName() + " setZendevoRtmp  fail " + ipcCloudError);
                        if (!TextUtils.isEmpty(ipcCloudError)) {
                            for (CloudRecordService service : ipcInfo.getActiveGrant().getCloudRecordServiceList()) {
                                if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                                    ActivePermissionRequest request = new ActivePermissionRequest(service.get_grantID(), ipcInfo.getMacAddr(), ipcCloudError);
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                                }
                            }
                        }
                    }
                }
            }
            // Every device call above has returned by this point, and only the Volley callbacks
            // run later, so the channel flag is cleared on every path that raised it.
            ipcInfo.setSettingCompensation(false);
        }
    }

    /**
     * nvr信息的修复
     */
    public static void compensateNvr(NVR nvr) {
        // NVR-level guard, separate from the per-channel flags used by compensateNvrChannel.
        if (nvr.isSettingCompensation()) {
            LogUtil.logDebug(LOG_TAG, nvr.getDeviceName() + " compenstationNVRAndCloud is already start, return.");
            return;
        }
        // hasusertag starts at 1 and changes only through the push write: 2 on success, or 0 when
        // the write fails and the NVR already holds 1. Example: a failed write with a stored value
        // of 2 sends 1.
        int hasusertag = 1;
        nvr.setSettingCompensation(true);
        com.ellara.sdk.nvr.ProductAllInfo mCachedProductAllInfo = nvr.getProductAllInfo();
        if (mCachedProductAllInfo == null) {
            com.ellara.sdk.nvr.ProductAllInfo productAllInfo = new com.ellara.sdk.nvr.ProductAllInfo();
            //从设备获取
            int ret = FosNVRJNI.GetProductAllInfo(nvr.getSDKHandler(), 30000, productAllInfo);
            // Product info counts as good when the call returns 0 and reserve is non-null with a
            // first entry other than -1. getNVRProductAllInfoNEW is called whenever nothing was
            // cached, whether or not this read succeeded.
            if (0 == ret && (productAllInfo.reserve != null && -1 != productAllInfo.reserve[0])) {
                nvr.setProductAllInfo(productAllInfo);
                mCachedProductAllInfo = productAllInfo;
            }
            LogUtil.logDebug(LOG_TAG, nvr.getDeviceName() + " getProductAllInfo=" + (mCachedProductAllInfo != null));
            FosNVRJNI.getNVRProductAllInfoNEW(nvr);
        }

        // The write is tried until it first succeeds. isSetPushConfigInfo is set only on success,
        // so a failing NVR is retried and its tag update sent on every pass. After a success,
        // neither the write nor the tag update happens again on this object.
        if (mCachedProductAllInfo != null
                && 1 == mCachedProductAllInfo.isEnableZendevoCloudPush
                && !nvr.isSetPushConfigInfo
                && nvr.getShareType() != ESharedType.SHARED) {
            //未设置过服务器配置（未设置过Tag）并且nvr设备支持Tag
            LogUtil.logDebug(LOG_TAG, nvr.getDeviceName() + " 需要补偿文本推送");
            Object fosSecurityServer;
            Object fosSecurityPort;
            Object fosServer;
            Object fosPort;
            Object[] result;
            if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
                String url = "https://security-api.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosSecurityServer = result[0];
                fosSecurityPort = result[1];
                url = "https://api.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosServer = result[0];
                fosPort = result[1];
            } else {
                String url = "https://api-cn.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosSecurityServer = result[0];
                fosSecurityPort = result[1];

                url = "https://api-cn.vendor.example";
                result = CameraCapabilities.parseServerAndPort(url, false);
                fosServer = result[0];
                fosPort = result[1];
            }

            Map documentMap = new HashMap<>();
            documentMap.put("securityServer", fosSecurityServer);
            documentMap.put("securityPort", fosSecurityPort);
            documentMap.put("isEnable", 1);
            documentMap.put("pushServer", 255);
            documentMap.put("fosTag", Account.getInstance().getUserTag());
            documentMap.put("server", fosServer);
            documentMap.put("port", fosPort);
            if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {// 海外才传这两个值
                documentMap.put("securityServer", fosSecurityServer);
                documentMap.put("securityPort", fosSecurityPort);
            }
            documentMap.put("supportRichMedia", 0);

            boolean responseUpdate = false;
            JSONObject json = new JSONObject(documentMap);
            LogUtil.logDebug(LOG_TAG, "compensationIPCAndCloud  5");
            JSONObject resultJson = CommandSender.sendCommand(nvr.getSDKHandler(), 34019, json.toString());

            if (resultJson != null
                    && !resultJson.isNull("ret")) {
                try {
                    //ret 返回的是0,则设置ipc成功
                    responseUpdate = resultJson.getString("ret").equals("0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            LogUtil.logDebug(LOG_TAG, nvr.getDeviceName() + " setFosPushServer结果=" + responseUpdate);
            // On success the flag stops later passes from writing again. The tag value sent
            // follows the rule given where hasusertag is declared.
            if (responseUpdate) {
                nvr.isSetPushConfigInfo = true;// 更新ipc中的状态的标记
                hasusertag = 2;
            } else if (nvr.getHasusertag() == 1) {
                hasusertag = 0;
            }

            UpdateUserTagForNvrEntity request = new UpdateUserTagForNvrEntity(nvr, hasusertag);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
        }

        nvr.setSettingCompensation(false);
    }

    /**
     * A null camera gives an empty string. Otherwise the motion title and description pair always
     * comes first, using the push texts when push is enabled and the other texts when not. Each
     * further pair is appended only when its capability check passes. Every text is a string
     * resource passed through StringUtils.toUnicode.
     */
    private static String buildAlarmCgiParams(Camera camera) {
        if (camera == null) {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append("&MDTL=");
        if (CameraCapabilities.isZendevoPushEnabled(camera)) {
            buffer.append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.md_title_text_push)))
                    .append("&MDDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.md_description_text_push)));
        } else {
            buffer.append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.md_title_text_back)))
                    .append("&MDDP=").append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.md_description_text_back)));
        }

        // Example: a camera with push enabled and an SD card but no other capability yields
        // &MDTL=…&MDDP=…&SDTL=…&SDDP=…, each value being the converted resource text.
        if (CameraCapabilities.hasSdCard(camera)) {
            buffer.append("&SDTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.sd_title_text_sd)))
                    .append("&SDDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.sd_description_text_sd)));
        }

        if (CameraCapabilities.isSupportIoAlarm(camera)) {
            buffer.append("&IOTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.io_title_text_io)))
                    .append("&IODP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.io_description_text_io)));
        }

        if (CameraCapabilities.isAudioDetectEnabled(camera)) {
            buffer.append("&TDTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.td_title_text_cry)))
                    .append("&TDDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.td_description_text_cry)));
        }

        if (CameraCapabilities.isSupportHumanDetect(camera)) {
            buffer.append("&HDTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.hd_title_text)))
                    .append("&HDDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.hd_description_text)));
        }

        // A single humidity and temperature pair is appended when any of the three checks passes.
        // They do not add separate pairs.
        if (CameraCapabilities.isHumidityDetectEnabled(camera)
                || CameraCapabilities.isTemperatureDetectEnabled(camera)
                || CameraCapabilities.isHumidityOrTemperatureEnabled(camera)) {
            buffer.append("&HMTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.hum_title_text)))
                    .append("&HMDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.hum_description_text)));
        }



        // An enabled intelligent detection appends three pairs at once, BK, CL and LM, in that
        // order.
        if (CameraCapabilities.isIntelligentDetectEnabled(camera)) {
            buffer.append("&BKTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.bk_title_text_motionTrack)))
                    .append("&BKDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.bk_description_text_motionTrack)));

            buffer.append("&CLTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.cl_title_text_carAlarm)))
                    .append("&CLDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.cl_description_text_carAlarm)));

            buffer.append("&LMTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.lm_title_text_lipMovement)))
                    .append("&LMDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.lm_description_text_lipMovement)));
        }

        if (CameraCapabilities.isOmlFaceAlgorithmEnabled(camera)) {
            buffer.append("&FDTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.face_detect_setting_fd)))
                    .append("&FDDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.face_detect_setting_fd_des)));
        }

        if (CameraCapabilities.isDvFaceDetectEnabled(camera)) {
            buffer.append("&CRTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.cr_tl_home_family)))
                    .append("&CRDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.cr_de_home_family)));
        }

        if (CameraCapabilities.isAnimalDetectEnabled(camera)) {
            buffer.append("&PETTL=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.pet_tl_home_pet)))
                    .append("&PETDP=")
                    .append(StringUtils.toUnicode(ZendevoApplication.getInstance().getString(R.string.cr_de_home_pet)));
        }

        return buffer.toString();
    }

    /**
     * Runs only for unshared cameras that have both device and product info and push enabled, and
     * then acts in two cases. A camera whose local interval is 0 and that lacks push-interval
     * support asks the cloud for its filter. One whose interval is non-zero and that supports push
     * interval has its cloud filter set to 0. Other combinations send nothing.
     */
    private static void syncMessageFilter(Camera camera, ProductAllInfo mCachedProductAllInfo, DevInfo deviceInfo) {
        if (camera.getShareType() != ESharedType.SHARED) {
            if (deviceInfo != null
                    && mCachedProductAllInfo != null) {
                if (CameraCapabilities.isZendevoPushEnabled(camera)) {
                    if (camera.getInterval() == 0
                            && !CameraCapabilities.isSupportPushInterval(camera)) {
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " notSupportPushInterval GetMessageFilter start");
                        GetMessageFilterEntity request = new GetMessageFilterEntity(camera.getMacAddr());
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object result) {
                                if (result == null) return;
                                // The result is cast to int, so the request must deliver a boxed
                                // Integer. A cloud value of 0 leads to a put of 180 for this MAC
                                // and OEM code, stored locally and in the database only after the
                                // put succeeds. Any other value is stored at once. Example: cloud
                                // 60 stores 60, and cloud 0 stores 180 after the put.
                                int interval = (int) result;
                                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                        + " compensationIPCAndCloud "
                                        + camera.getDeviceName() + " notSupportPushInterval GetMessageFilter success " + interval);
                                if (interval == 0) {
                                    ArrayList<MessageFilter> filters = new ArrayList<>();
                                    filters.add(new MessageFilter(camera.getMacAddr(), 180, camera.getOemCode()));

                                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                            + " compensationIPCAndCloud "
                                            + camera.getDeviceName() + " notSupportPushInterval putMessageFilter start ");
                                    PutMessageFilterRequest putRequest = new PutMessageFilterRequest(filters);
                                    VolleyUtil.getInstance().addRequest(VolleyUtil.createCallbackRequest(new ApiCallback() {
                                        @Override
                                        public void onSuccess(ApiCallSpec apiSpec,Object result) {
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " notSupportPushInterval setMessageFilter success ");
                                            camera.setInterval(180);
                                            DatabaseQueries.updateCameraInterval(camera);
                                        }

                                        @Override
                                        public void onError(ApiCallSpec apiSpec,int code, String message) {
                                            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                                    + " compensationIPCAndCloud "
                                                    + camera.getDeviceName() + " notSupportPushInterval setMessageFilter fail ");
                                        }
                                    }, putRequest).build());
                                } else {
                                    camera.setInterval(interval);
                                    DatabaseQueries.updateCameraInterval(camera);
                                }
                            }

                            // A failed read leaves the local interval at 0, so the next pass asks
                            // the cloud again.
                            @Override
                            public void onResponseFailed(Response2 response, int code, String message) {

                            }
                        }, request).build());
                    } else if (camera.getInterval() != 0
                            && CameraCapabilities.isSupportPushInterval(camera)) {
                        // Example: a local interval of 180 on a camera that supports push interval
                        // sends 0. On success it stores 0 locally and in the database. A failed
                        // put leaves 180, so the next pass tries again.
                        ArrayList<MessageFilter> filters = new ArrayList<>();
                        filters.add(new MessageFilter(camera.getMacAddr(), 0, camera.getOemCode()));
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " supportPushInterval setMessageFilter 0 start");
                        PutMessageFilterRequest putRequest = new PutMessageFilterRequest(filters);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createCallbackRequest(new ApiCallback() {
                            @Override
                            public void onSuccess(ApiCallSpec apiSpec,Object result) {
                                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                        + " compensationIPCAndCloud "
                                        + camera.getDeviceName() + " supportPushInterval setMessageFilter 0 success");
                                camera.setInterval(0);
                                DatabaseQueries.updateCameraInterval(camera);
                            }

                            @Override
                            public void onError(ApiCallSpec apiSpec,int code, String message) {
                                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                        + " compensationIPCAndCloud "
                                        + camera.getDeviceName() + " supportPushInterval setMessageFilter 0 fail");
                            }
                        }, putRequest).build());
                    }
                }

            }
        }
    }

    /**
     * True when the station's grant lists any rich-media service, whatever its grant status.
     * getActiveGrant() must not be null here.
     */
    private static boolean hasRichMediaService(BaseStation station) {
        if (station.getActiveGrant().getRichMediaServiceList().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True when any cloud-record service on the station's grant has status Constant.typeOneValue.
     * getActiveGrant() must not be null here.
     */
    private static boolean hasCloudRecordService(BaseStation station) {
        if (station.getActiveGrant().getCloudRecordServiceList().size() > 0) {

            for (CloudRecordService service : station.getActiveGrant().getCloudRecordServiceList()) {
                if (service.get_grantStatus().equals(Constant.typeOneValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the account's security Alexa URL and Alexa URL into server and port pairs. The
     * security pair is sent only when AppGlobals.isDebugMode is set, and alexaTag is always sent.
     * The enable command follows only a server reply with ret "0". isSetAlexaUpdated becomes true
     * only when the enable reply also has ret "0", so compensateIpc repeats both commands on later
     * passes until then.
     */
    public static void configureAlexaServer(Camera camera) {
        Object[] result = CameraCapabilities.parseServerAndPort(Account.getInstance().getSecurityAlexaUrl(), false);
        Object securityServer = result[0];
        Object securityPort = result[1];
        result = CameraCapabilities.parseServerAndPort(Account.getInstance().getAlexaUrl(), false);
        Object server = result[0];
        Object port = result[1];

        Map map = new HashMap<>();
        map.put("server", server);
        map.put("port", port);
        if (AppGlobals.isDebugMode) {
            map.put("securityServer", securityServer);
            map.put("securityPort", securityPort);
        }
        map.put("alexaTag", Account.getInstance().getAlexaTag());


        String json = new JSONObject(map).toString();
        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                + " compensationIPCAndCloud "
                + camera.getDeviceName() + " setAlexaConfigServer start " + json);
        JSONObject jsonObject = CommandSender.sendCommand(camera.getHandlerNO(), 34037, json);
        // A reply without ret takes the failure log path, but its contents still go into the
        // behaviour log below.
        if (jsonObject != null && !jsonObject.isNull("ret")) {
            try {
                LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                        + " compensationIPCAndCloud "
                        + camera.getDeviceName() + " setAlexaConfigServer end " + jsonObject.toString());
                if (jsonObject.getString("ret").equals("0")) {
                    Map enableMap = new HashMap<>();
                    enableMap.put("enable", 1);
                    String enableJson = new JSONObject(enableMap).toString();
                    LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                            + " compensationIPCAndCloud "
                            + camera.getDeviceName() + " setAlexaConfigEnable start " + enableJson);
                    // The enable command carries only enable 1. A missing or non-zero ret leaves
                    // isSetAlexaUpdated false.
                    JSONObject enableResult = CommandSender.sendCommand(camera.getHandlerNO(), 34031, enableJson);
                    if (enableResult != null && !enableResult.isNull("ret") && enableResult.getString("ret").equals("0")) {
                        camera.isSetAlexaUpdated = true;
                        LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                                + " compensationIPCAndCloud "
                                + camera.getDeviceName() + " setAlexaConfigEnable end " + enableResult.toString());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.logDebug(LOG_TAG, camera.getDeviceName() + " ============================="
                    + " compensationIPCAndCloud "
                    + camera.getDeviceName() + " setAlexaConfigServer fail ");
        }
        // Outside debug mode, securityServer and securityPort are absent from the map and appear
        // as null in this text. A missing reply is logged as "time out".
        String logInfo = "server:" + map.get("server")
                + "|port:" + map.get("port")
                + "|securityServer:" + map.get("securityServer")
                + "|securityPort:" + map.get("securityPort")
                + "|alexaTag:" + map.get("alexaTag")
                + "|result:" + (jsonObject != null ? jsonObject.toString() : "time out");

        BehaviorLogs.logEvent(camera.getMacAddr(), "activeCloudService", logInfo);
    }

    /**
     * Returns for a null camera or an empty MAC. A successful request sets HasGetPushScribeStatus
     * to false and a failed one sets it to true, the reverse of requestPushScribe.
     */
    public static void queryPushScribeStatus(Camera camera) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        SetPushCloseEntity request = new SetPushCloseEntity(camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                camera.setHasGetPushScribeStatus(false);
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
                camera.setHasGetPushScribeStatus(true);
            }
        }, request).build());
    }

    /**
     * Same guards as queryPushScribeStatus. A successful request sets HasGetPushScribeStatus to
     * true and a failed one sets it to false.
     */
    public static void requestPushScribe(Camera camera) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        SetPushOpenRequest request = new SetPushOpenRequest(camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                camera.setHasGetPushScribeStatus(true);
            }

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
                camera.setHasGetPushScribeStatus(false);
            }
        }, request).build());
    }


}
