package app.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.basestation.event.BaseStationEventManager;
import cache.BitmapCache;
import app.log.LogUtil;
import app.request.GetCloudFcmUrlEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.PushServerLoginRequest;
import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

public abstract class CommonUtils {
    private static LoadingDialog dialog;
    public static NotificationManager notificationManager;
    private static boolean statusFlag;

    /**
     * 登录推送服务器
     *
     * @param account     账号
     * @param countryCODE 国家码
     */
    public static void loginWithPushServer(final String account, final String countryCODE) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(countryCODE)) {
            return;
        }

        // 若存在推送前置地址，则直接登录
        String pushPreUrl;

        // 测试版本专用
        if (AppGlobals.isDebugMode) {
            pushPreUrl = ApiUrls.storeBaseUrl;
        } else {
            pushPreUrl = ApiUrls.cloudUrl;
        }


        // There are three paths. If the prefix address is known, log in at once. If only the
        // access address is known, fetch the prefix address and then log in. If neither is known,
        // AccessAddressCallback continues the chain from the access address.
        if (!TextUtils.isEmpty(pushPreUrl)) {
            LogUtil.logError("", "已经获取到推送前置地址，可以直接login");
            final PushServerLoginRequest logRequest = new PushServerLoginRequest(pushPreUrl, account, countryCODE);
            VolleyUtil.getInstance().addRequestInQueue(VolleyUtil.createJsonRequest(null, logRequest).build());
        } else {
            // 若已获取access地址但没有推送前置地址，则先获取推送前置地址，再login
            if (!TextUtils.isEmpty(ApiUrls.pushBaseUrl)) {
                LogUtil.logError("", "已经获取过access服务器地址，但未获取到推送前置地址，所以先获取前置地址，再login");
                RequestCallback callback = new RequestCallback() {

                    @Override
                    public void onResponseSucceed(Response2 response, Object obj) {
                        LogUtil.logError("", "获取前置地址OK，准备login");
                        // The address is read again when the response arrives, because the outer
                        // check found it empty.
                        final String pushPreUrl;

                        // 测试版本专用
                        if (AppGlobals.isDebugMode) {
                            pushPreUrl = ApiUrls.storeBaseUrl;
                        } else {
                            pushPreUrl = ApiUrls.cloudUrl;
                        }

                        PushServerLoginRequest logInRequest = new PushServerLoginRequest(pushPreUrl, account, countryCODE);
                        VolleyUtil.getInstance().addRequestInQueue(VolleyUtil.createJsonRequest(null, logInRequest).build());

                    }

                    // On failure no login is attempted and nothing is retried.
                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String msg) {

                    }
                };
                GetCloudFcmUrlEntity request = new GetCloudFcmUrlEntity(ApiUrls.pushBaseUrl, countryCODE);
                VolleyUtil.getInstance().addRequestInQueue(VolleyUtil.createJsonRequest(callback, request).build());

            } else {
                LogUtil.logError("", "先获取access地址，再根据access地址获取推送前置地址，最后根据推送前置地址进行login");
                RequestCallback callback = new AccessAddressCallback(countryCODE, account);
                GetCloudServerInfoRequest serverRequest = new GetCloudServerInfoRequest();
                VolleyUtil.getInstance().addRequestInQueue(VolleyUtil.createJsonRequest(callback, serverRequest).build());
            }
        }
    }

    public static String getCallerLocation(String className) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int index = 0;
        // The loop finds the first frame whose class is className and reports the frame after it,
        // which is the caller of that class. If no frame matches, index stays 0 and stack[1] is
        // reported. A matching frame must not be the last one, or index + 1 runs past the array.
        StackTraceElement ste = stack[2];
        int targetIndex = 1;
        for (int i = targetIndex; i < stack.length; i++) {
            String cName = stack[i].getClassName();
            if (cName.equals(className)) {
                index = i;
                break;
            }
        }
        ste = stack[index + 1];
        // Output looks like 《Foo》.《bar》.《42》: class, method, line number.
        sb.append("《").append(ste.getClassName()).append("》.")
                .append("《").append(ste.getMethodName()).append("》.")
                .append("《").append(ste.getLineNumber()).append("》");
        if (sb == null) {
            sb.append(ste.getClassName()).append(".")
                    .append(ste.getMethodName()).append(".")
                    .append(ste.getFileName()).append(".")
                    .append(ste.getLineNumber());
        }
        return sb.toString();
    }

    public static String getMessageDetailUrl(String ipcMac) {
        String detailUrl = null;
        String cloudUrl;
        String goTo;
        // Only the COM zone gets the international host with no goto parameter. A null zone or any
        // other zone gets the cn host plus the goto suffix.
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            //国际
            cloudUrl = "https://" + "www.cloud-portal.example";
            goTo = "";
        } else {
            //国内或者非登录
            cloudUrl = "https://" + "www.cloud-portal-cn.example";
            goTo = "&goto=cn_home_back";
        }

        detailUrl = cloudUrl + "/cloud_service/v2/index?goto=message_details&clientId=YOUR_CLIENT_ID&openId="
                + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken()
                + "&country=" + Account.getInstance().getCountryCode()
                + "&os=android"
                + "&oemCode=" + ""
                + "&appName=cloudapp&packageName=com.zendevo.zendevo" + "&ipcMac=" + ipcMac + "&language=" + getServerLanguageCode()
                + "&hideTit=1" + goTo;

        // 链接中含有accessToken，日志里只记录地址
        LogUtil.logError("", "getMessageDetailCloudServiceURL=" + cloudUrl);
        return detailUrl;
    }

    public static String getLanguageCode(boolean uperCase) {
        if (ZendevoApplication.getInstance() != null) {
            Resources resource = ZendevoApplication.getInstance().getResources();
            Configuration config = resource.getConfiguration();
            Locale lang = config.locale;
            String language = lang.getLanguage();
            //中文简体繁体取的是country
            if (language.endsWith("zh")) {
                if ("TW".equals(lang.getCountry()) || "HK".equals(lang.getCountry())) {
                    return "CHT";
                } else {
                    return "CHS";
                }
            } else if (language.endsWith("en")) {
                return "ENU";
            } else if (language.endsWith("de")) {
                return "GER";
            } else if (language.endsWith("fr")) {
                return "FRA";
            } else if (language.endsWith("es")) {
                return "ESP";
            } else if (language.endsWith("nl")) {
                return "NLD";
            } else if (language.endsWith("it")) {
                return "ITL";
            } else if (language.endsWith("cs")) {
                return "CS";
            } else if (language.endsWith("sk")) {
                return "SK";
            } else if (language.endsWith("hu")) {
                return "HU";
            }
        }

        // Languages not listed, and the case where the application is not yet available, fall back
        // to ENU.
        return "ENU";
    }

    public static boolean isSpecialSensorModelA(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            if (info.sensorType == 29 && info.model == 10519) {
                return true;
            }
            if (info.sensorType == 29 && info.model == 10520) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialSensorModelB(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            if (info.sensorType == 34 && info.model == 12807) {
                return true;
            }
            if (info.sensorType == 36 && info.model == 12806) {
                return true;
            }
        }
        return false;
    }

    public static boolean isModelBetween11900And12000(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            ProductAllInfo productAllInfo = camera.getProductAllInfo();

            // Both bounds are exclusive: 11901 through 11999.
            return productAllInfo.model > 11900 && productAllInfo.model < 12000;
        }
        return false;
    }

    public static boolean isValidDeviceUid(String uid) {
        // The uid must be exactly 24 characters. It is accepted when the character at index 20 is
        // '4' (this also covers "42"), or when isValidCloudUid accepts it.
        if (!TextUtils.isEmpty(uid) && 24 == uid.length()) {
            String subUid = uid.toUpperCase().substring(20, 22);
            return "42".equals(subUid)
                    || uid.charAt(20) == '4'
                    || isValidCloudUid(uid);
        } else {
            return false;
        }
    }

    public static boolean isAutoFocusEnabled(ProductAllInfo productAllInfo) {
        return productAllInfo == null ? false : productAllInfo.isEnableAutoFocus;
    }

    public static boolean isChannelAutoFocusEnabled(NVR nvr, int index) {
        return nvr != null && nvr.getNVRIPCInfo(index) != null && nvr.getNVRIPCInfo(index).getProductAllInfo() != null ? nvr.getNVRIPCInfo(index).getProductAllInfo()
                .isEnableAutoFocus : false;
    }

    public static boolean isRtmpLiveEnabled(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            return info.isRtmpLive;
        }
        return false;
    }

    public static boolean isRingNotificationEnabled(Camera baseStation) {
        if (baseStation == null || baseStation.getProductAllInfo() == null) {
            return false;
        }

        return baseStation.getProductAllInfo().isEnableRingnotification;
    }

    public static int countDevices() {
        int count = 0;
        Iterator iterator = AppGlobals.recordItems.iterator();

        while (iterator.hasNext()) {
            // recordItems must hold only NVR objects. A cloud-uid NVR counts its IPCs (0 if the
            // list is null), and any other NVR counts as one. Example: a cloud NVR with 3 IPCs
            // plus two other NVRs gives 5.
            NVR nvr = (NVR) iterator.next();
            if (isValidCloudUid(nvr.getUid())) {
                if (nvr.getNvripcInfos() != null) {
                    count += nvr.getNvripcInfos().size();
                }
            } else {
                ++count;
            }
        }

        return count;
    }

    private static void clearLoginFlag() {
        releaseAllHandles(false);
    }

    public static String buildAlertTypeFilter(List<Integer> types) {
        StringBuilder ids = new StringBuilder();
        ids.append("type in(");
        Iterator iterator = types.iterator();

        while (iterator.hasNext()) {
            Integer type = (Integer) iterator.next();
            ids.append(type).append(",");
        }

        // Removes the trailing comma. Example: [1, 5] gives "type in(1,5)".
        ids.deleteCharAt(ids.length() - 1).append(")");
        String result = ids.toString();
        LogUtil.logError("", "getAlert  " + result);
        return result;
    }

    private static void logoutAndClearState() {
        // When Constant.isOpenFlag is set, the whole cleanup is skipped, including clearing the
        // account and finishing activities.
        if (Constant.isOpenFlag) {
            return;
        }
        LogUtil.logError("", " 用户注销了登录===============");
        // clean notification
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());

        Activity mainActivity = (Activity) ZendevoApplication.getInstance().getCache(Constant.mainActivityObjectKey);
        if (mainActivity != null) {
            mainActivity.finish();
        }

        // 注销后，如果有弹出界面没有关闭，让其finish
        Iterator iterator = AppGlobals.pendingItems.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            activity.finish();
        }
        AppGlobals.pendingItems.clear();

        AppGlobals.deviceGroups.clear();
        AppGlobals.settingsMap.clear();

        // clean image cache
        BitmapCache.getInstance().getCache().evictAll();
        Intent intent = new Intent();
        intent.setAction("com.zendevo.zendevo.logout");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZendevoApplication.getInstance().startActivity(intent);
    }

    public static String buildDeviceMacFilter(List list) {
        StringBuilder macs = new StringBuilder();
        macs.append("mac in(");
        StringBuilder bpiMacs = new StringBuilder();
        bpiMacs.append("mac in(");
        StringBuilder stationMacs = new StringBuilder();
        stationMacs.append("stationMac in(");
        StringBuilder sensorMacs = new StringBuilder();
        sensorMacs.append("mac in(");
        StringBuilder sensorIds = new StringBuilder();
        sensorIds.append("subId in(");

        // 只要有一项被选中，就只取选中的设备；否则取全部设备
        boolean hasChecked = false;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((CommenEntry) iterator.next()).isCheck()) {
                hasChecked = true;
                break;
            }
        }

        // Entries must be CommenEntry objects whose data is a Device, and a device's type must
        // match its class for the casts below.
        for (CommenEntry entry : (List<CommenEntry>) list) {
            Device data = (Device) entry.getData();
            if (hasChecked && !entry.isCheck()) {
                continue;
            }
            String mac = ValueEncoder.encode(data.getMacAddr());
            if (data.getType() == EDeviceType.BPI) {
                BpiInfo bpiInfo = (BpiInfo) data;
                // A BPI entry always adds to bpiMacs and stationMacs together, so when bpiMacs is
                // non-empty, stationMacs also ends in a comma that can be trimmed. Sensor macs and
                // sensor ids are paired the same way.
                bpiMacs.append("'").append(mac).append("',");
                String stationMac = ValueEncoder.encode(bpiInfo.getStation_mac());
                stationMacs.append("'").append(stationMac).append("',");
            } else if (data.getType() == EDeviceType.SMOKESENSOR) {
                SmokeSensor sensor = (SmokeSensor) data;
                sensorMacs.append("'").append(ValueEncoder.encode(sensor.getParentDeviceMac())).append("',");
                sensorIds.append("'").append(sensor.getUid()).append("',");
            } else if (data.getType() == EDeviceType.PHOTODOORBELL) {
                IotDevice doorbell = (PhotoDoorbell) data;
                // A photo doorbell is matched by its device id in the mac list.
                macs.append("'").append(ValueEncoder.encode(doorbell.getDeviceId())).append("',");
            } else {
                macs.append("'").append(mac).append("',");
            }
        }

        // Example with encoded values: camera a and a BPI b on station s give "mac in('a') or  (
        // mac in('b') and stationMac in('s'))". If no device is used, the result is "".
        String result;
        if (!"mac in(".equals(macs.toString())) {
            result = macs.deleteCharAt(macs.length() - 1).append(")").toString();
        } else {
            result = "";
        }
        if (!"mac in(".equals(bpiMacs.toString())) {
            if (!TextUtils.isEmpty(result)) {
                result = result + " or ";
            }
            StringBuilder bpiPart = bpiMacs.deleteCharAt(bpiMacs.length() - 1).append(")");
            StringBuilder stationPart = stationMacs.deleteCharAt(stationMacs.length() - 1).append(")");
            result = result + " ( " + bpiPart.toString() + " and " + stationPart.toString() + ")";
        }
        if (!"mac in(".equals(sensorMacs.toString())) {
            if (!TextUtils.isEmpty(result)) {
                result = result + " or ";
            }
            StringBuilder sensorMacPart = sensorMacs.deleteCharAt(sensorMacs.length() - 1).append(")");
            StringBuilder sensorIdPart = sensorIds.deleteCharAt(sensorIds.length() - 1).append(")");
            result = result + " ( " + sensorMacPart.toString() + " and " + sensorIdPart.toString() + ")";
        }
        LogUtil.logError("", "getAllDevMacSet  " + result);
        return result;
    }

    public static NVR findNvrByMac(String mac) {
        // Returns the first NVR whose mac equals mac exactly. Returns null when the list is null
        // or empty, when mac is empty, or when nothing matches.
        if (AppGlobals.recordItems != null && AppGlobals.recordItems.size() > 0) {
            if (!TextUtils.isEmpty(mac)) {
                Iterator iterator = AppGlobals.recordItems.iterator();

                while (true) {
                    NVR nvr;
                    do {
                        if (!iterator.hasNext()) {
                            return null;
                        }

                        nvr = (NVR) iterator.next();
                    } while (!nvr.getMacAddr().equals(mac));

                    return nvr;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static int getFirstEnabledAreaIndex(MotionDetectConfig mdc) {
        int act = 0;
        if (mdc == null) {
            return 0;
        } else {
            // Areas are checked only when there are exactly three. The first area with positive
            // width and height and enable == 1 wins. A result of 0 means either area 0 or no
            // match, a null config, or another array length.
            if (null != mdc.area_object && mdc.area_object.length == 3) {
                for (int i = 0; i < mdc.area_object.length; ++i) {
                    MotionDetectConfig.AreaInfo area = mdc.area_object[i];
                    if (area.width > 0 && area.height > 0 && area.enable == 1) {
                        act = i;
                        break;
                    }
                }
            }

            return act;
        }
    }

    public static void logout(final Context context, final boolean showProgress) {
        if (showProgress) {
            showProgressDialog(context);
        }
        // Cleared before the background work starts, so P2P is reported as not ready while logout
        // is in progress.
        AppGlobals.isP2pReady = false;

        // clearServerAddresses blocks, so it runs on the executor. The UI cleanup is then posted
        // to the main looper, because dialogs and activities must be handled on the main thread.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    clearServerAddresses();
                    (new Handler(Looper.getMainLooper())).post(new Runnable() {
                        @Override
                        public void run() {
                            if (showProgress) {
                                CommonUtils.dismissDialog();
                            }
                            // Base station polling is stopped and released only when favoriteItems
                            // is non-empty.
                            if (AppGlobals.favoriteItems.size() > 0) {
                                BaseStationEventManager.getInstance().stopPolling();
                                BaseStationEventManager.getInstance().release();
                            }
                            CommonUtils.logoutAndClearState();
                        }
                    });
                }
            }
        });
    }

    public static boolean isFirmwareUpgradeRequired(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            if (info.sensorType == 32 && info.model == 10515) {
                return true;
            }

            if (info.sensorType == 32 && info.model == 10514) {
                return true;
            }

            // sensorType 31 needs an upgrade for every model except 10702 and 10703.
            if (info.sensorType == 31 && info.model != 10702 && info.model != 10703) {
                return true;
            }

            // For sensorType 29, models 10504 and 10505 are excluded first. Any other model from
            // 10001 to 10999 returns true.
            if (info.sensorType == 29) {
                if (info.model == 10504 || info.model == 10505) {
                    return false;
                }

                if (info.model > 10000 && info.model < 11000) {
                    return true;
                }
            }
        }

        return false;
    }

    public static List collectProductIds(ArrayList<Device> devices, ArrayList<IotDevice> iotDevices) {
        // Ids are de-duplicated and kept in first-seen order, camera TSL product ids first, then
        // IoT device ids. Empty ids are skipped.
        List<String> ids = new ArrayList();
        if (devices != null && devices.size() > 0) {
            for (Device device : devices) {
                if (device.getType() == EDeviceType.CAMERA) {
                    Camera camera = (Camera) device;
                    if (camera.getIvyTSLMode() != null && !TextUtils.isEmpty(camera.getIvyTSLMode().getProductId()) && !ids.contains(camera.getIvyTSLMode().getProductId())) {
                        ids.add(camera.getIvyTSLMode().getProductId());
                    }
                }
            }
        }

        if (iotDevices != null && iotDevices.size() > 0) {
            for (IotDevice iotDevice : iotDevices) {
                if (!TextUtils.isEmpty(iotDevice.getProductId()) && !ids.contains(iotDevice.getProductId())) {
                    ids.add(iotDevice.getProductId());
                }
            }
        }

        return ids;
    }

    public static boolean hasCameraWithInvalidUid() {
        if (AppGlobals.deviceItems == null) {
            return false;
        } else {
            Iterator iterator = AppGlobals.deviceItems.iterator();

            Camera camera;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                camera = (Camera) iterator.next();
            } while (TextUtils.isEmpty(camera.getIpcUid()) || isValidDeviceId2(camera.getIpcUid()));

            return true;
        }
    }

    public static String buildMacList() {
        StringBuilder macs = new StringBuilder();
        macs.append("(");
        Iterator iterator = AppGlobals.deviceItems.iterator();

        while (iterator.hasNext()) {
            Camera camera = (Camera) iterator.next();
            String mac = ValueEncoder.encode(camera.getMacAddr());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.eventItems.iterator();

        while (iterator.hasNext()) {
            Gateway gateway = (Gateway) iterator.next();
            String mac = ValueEncoder.encode(gateway.getMacAddr());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.taskItems.iterator();

        while (iterator.hasNext()) {
            PhotoDoorbell tasks = (PhotoDoorbell) iterator.next();
            String mac = ValueEncoder.encode(tasks.getDeviceId());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.favoriteItems.iterator();

        while (iterator.hasNext()) {
            BaseStation baseStation = (BaseStation) iterator.next();

            int i;
            // Only the first getChannelCount slots are read, so the BPI array must hold at least
            // that many. Empty slots and empty macs are skipped.
            for (i = 0; i < baseStation.getChannelCount(); ++i) {
                Device bpiInfo = baseStation.getBpiInfos()[i];
                if (bpiInfo != null && !TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                    String bpiMac = ValueEncoder.encode(bpiInfo.getMacAddr());
                    macs.append("'").append(bpiMac).append("',");
                }
            }
        }

        iterator = AppGlobals.recordItems.iterator();

        while (iterator.hasNext()) {
            NVR nvr = (NVR) iterator.next();
            String deviceMacs = ValueEncoder.encode(nvr.getMacAddr());

            // 云端NVR只列出其下的IPC
            if (isValidCloudUid(nvr.getUid())) {
                if (nvr.getNvripcInfos() != null) {
                    Iterator ipcIterator = nvr.getNvripcInfos().iterator();

                    while (ipcIterator.hasNext()) {
                        NVRIPCInfo ipcInfo = (NVRIPCInfo) ipcIterator.next();
                        macs.append("'").append(ValueEncoder.encode(ipcInfo.getMacAddr())).append("',");
                    }
                }
                continue;
            }
            macs.append("'").append(deviceMacs).append("',");
        }

        // The last comma is removed. Example: cameras a and b give "('a','b')".
        String result = macs.deleteCharAt(macs.length() - 1).append(")").toString();
        return result;
    }

    public static void clearServerAddresses() {
        // The semaphore starts with no permits and only stopPushSafely receives it, so acquire
        // below blocks this thread until that code releases a permit. Because of this wait, the
        // method must not run on the main thread; logout calls it from the background executor.
        final Semaphore semaphore = new Semaphore(0);
        VolleyUtil.getInstance().reset();
        CommonUtils.stopPushSafely(semaphore);
        releaseAllHandles(true);
        // With all three addresses empty, the next loginWithPushServer takes the full path: access
        // address, then push prefix address, then login.
        ApiUrls.pushBaseUrl = "";
        ApiUrls.storeBaseUrl = "";
        ApiUrls.cloudUrl = "";

        // An interrupt while waiting is only printed, and the method then returns without the
        // permit.
        try {
            semaphore.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isZdUid(String uid) {
        // Needs at least 24 characters, with 'Z' or 'z' at index 20 and 'D' or 'd' at index 23.
        return !TextUtils.isEmpty(uid) && uid.length() >= 24 && ("Z".equals(uid.substring(20, 21)) || "z".equals(uid.substring(20, 21))) && ("D".equals(uid.substring(23, 24)) || "d".equals(uid.substring(23, 24)));
    }

    public static boolean hasSdCard(Camera baseStation) {
        // Only an sdFlag of exactly 1 counts as having an SD card.
        return baseStation != null && baseStation.getProductAllInfo() != null && baseStation.getProductAllInfo().sdFlag == 1;
    }

    public static boolean isFullDuplexSupported(Camera baseStation) {
        return baseStation != null && baseStation.getProductAllInfo() != null && baseStation.getProductAllInfo().isEnableSMFullDuplex == 1;
    }

    public static boolean isSdAvailable(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            return info.isEnableSDAvailable;
        }
        return false;
    }

    public static boolean isSpecialNvr(NVR nvr) {
        // nvr must not be null.
        return nvr.isHHNVR()
                || nvr.isLTNVR()
                || isValidCloudUid(nvr.getUid());
    }

    public static boolean isSpecialModelFamily(Camera baseStation) {
        if (baseStation != null && baseStation.getProductAllInfo() != null) {
            ProductAllInfo info = baseStation.getProductAllInfo();
            // For sensorType 35, models 12001 through 12099 match.
            if (info.sensorType == 35 && info.model > 12000 && info.model < 12100) {
                return true;
            }

            if (info.sensorType == 31 && info.model == 10706) {
                return true;
            }

            if (info.sensorType == 37 && info.model == 10006) {
                return true;
            }
        }

        return false;
    }


}
