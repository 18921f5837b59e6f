package app.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import api.ApiUrls;
import app.database.DatabaseQueries;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.DiscoveryNode;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;
import org.json.JSONObject;

// Static helpers for doorbell notification channels, device capability checks, file paths,
// motion area checks and small string and view utilities.
public abstract class CommonUtils {
    public static NotificationManager notificationManager;
    private static DbHelper messageDb;
    public static String pendingText = "";
    public static String cachedText = "";
    private static boolean dialogShowing;
    private static LoadingDialog dialog;
    private static boolean backgroundFlag;


    /**
     * The three lists are parallel: index i of each describes one channel. Reordering or resizing
     * one list without the others pairs a channel id with the wrong sound or name.
     */
    public static void createDoorbellNotificationChannels() {
        List<String> channelIds = new ArrayList<>();
        channelIds.add("ding_dong");
        channelIds.add("bell_ring");
        channelIds.add("barking");
        channelIds.add("telephone_ringtone");
        channelIds.add("piano");
        List<Integer> ringStringIds = new ArrayList<>();
        ringStringIds.add(2131886085);
        ringStringIds.add(2131886084);
        ringStringIds.add(2131886082);
        ringStringIds.add(2131886100);
        ringStringIds.add(2131886092);
        List<Integer> ringNameIds = new ArrayList<>();
        ringNameIds.add(2131953905);
        ringNameIds.add(2131953906);
        ringNameIds.add(2131953907);
        ringNameIds.add(2131953908);
        ringNameIds.add(2131953909);
        NotificationManager notificationManager = (NotificationManager) ZendevoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // getNotificationChannelGroup exists only from API 28, so on 26 and 27 the group and
            // channels are created on every call. From 28 on, nothing is created once the group
            // exists.
            if (Build.VERSION.SDK_INT < 28 || notificationManager.getNotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION") == null) {
                NotificationChannelGroup groupChannel = new NotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION",
                        ZendevoApplication.getInstance().getString(2131954286));
                notificationManager.createNotificationChannelGroup(groupChannel);
                for (int i = 0; i < channelIds.size(); i++) {
                    String channelId = "I_" + channelIds.get(i);
                    CharSequence channelName = ZendevoApplication.getInstance().getString(ringNameIds.get(i));
                    // The sound is a raw resource addressed by package name and resource id. The
                    // platform ignores a later setSound on an existing channel, so a changed tone
                    // only takes effect after the channel is deleted and recreated.
                    Uri uri = Uri.parse("android.resource://" + ZendevoApplication.getInstance().getApplicationContext().getPackageName() + "/" + ringStringIds.get(i));
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .build();
                    notificationChannel.setSound(uri, audioAttributes);
                    notificationChannel.setGroup("DOORBELLALARMMESSAGENOTIFICATION");
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    } else {
                        Log.e("CommonUtils", "Create notification channel failed. NotificationManager is null.");
                    }
                }
            }
        }
    }

    /**
     * Locale.US keeps ASCII digits on every device. The hyphen-only pattern has no colons, so the
     * result is usable as a file name. getCurrentTimestamp returns the same format.
     */
    public static String formatNowForFileName() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
    }

    /**
     * Tri-state: 0 means no camera or product info, 1 enabled, 2 disabled. getAlexaSupport uses
     * the same encoding.
     */
    public static int get24HStorageState(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enable24HStorage
                    ? 1 : 2;
        }
        return 0;

    }

    private static long lastActionTime = 0;

    /**
     * True when called within 500 ms of the previous call. The timestamp moves on every call,
     * including debounced ones, so taps every 400 ms stay debounced. The first call is never
     * debounced.
     */
    public static boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        boolean isDebounced;
        if (currentTime - lastActionTime < 500) {
            isDebounced = true;
        } else {
            isDebounced = false;
        }
        lastActionTime = currentTime;
        return isDebounced;
    }

    public static boolean isIgnorableUid(String uid) {
        return isZdUid(uid) || isStorageId(uid);
    }

    public static boolean isPtzResetSupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnablePTZRESET;
        }
        return false;
    }

    /**
     * The explicit flag wins. Otherwise all three of these must hold: a numeric IPC UID,
     * isEnablePIRDetect equal to 1, and the detection flag.
     */
    public static boolean isAlarmRecordingDurationEnabled(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        if (info.isEnableAlarmRecordingDuration) {
            return true;
        }
        return isIpcUidNumeric(camera)
                && info.isEnablePIRDetect == 1
                && info.isAlarmRecrordDurationDetec;
    }

    /**
     * The shared list is cleared and refilled in place, so holders of the same list see the new
     * contents. It is empty between the two calls.
     */
    public static void reloadAccountMessages() {
        AppGlobals.fileItems.clear();
        AppGlobals.fileItems.addAll(DatabaseQueries.queryBpiInfosByUser(Account.getInstance().getUserName()));
    }

    public static String generateRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 is the alphabet length, so every character can be picked. A length of 8 gives 8
            // characters from [a-zA-Z0-9]. Zero or a negative length gives "".
            int number = random.nextInt(62);
            sBuffer.append(str.charAt(number));
        }
        return sBuffer.toString();
    }

    /**
     * The first non-empty list decides the result. Later lists are not consulted even if that
     * entry's MAC is empty. Returns "" when every list is null or empty.
     */
    public static String getFirstDeviceMacAddr() {
        //
        // 先从单摄像机列表中找设备
        //
        if (AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0) {
            return AppGlobals.deviceItems.get(0).getMacAddr();
        }
        //
        // 跟着从基站列表中找设备
        //
        else if (AppGlobals.favoriteItems != null && AppGlobals.favoriteItems.size() > 0) {
            return AppGlobals.favoriteItems.get(0).getMacAddr();
        }
        //
        // 从NVR列表中找设备
        //
        else if (AppGlobals.recordItems != null && AppGlobals.recordItems.size() > 0) {
            // For NVRs, the first attached IPC of the first NVR with a valid cloud UID and at
            // least one IPC wins. Otherwise the first NVR's own MAC is used.
            for (NVR nvr : AppGlobals.recordItems) {
                if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                    if (!nvr.getNvripcInfos().isEmpty()) {
                        return nvr.getNvripcInfos().get(0).getMacAddr();
                    }
                }
            }
            return AppGlobals.recordItems.get(0).getMacAddr();
        } else if (AppGlobals.eventItems != null && AppGlobals.eventItems.size() > 0) {
            return AppGlobals.eventItems.get(0).getMacAddr();
        } else if (AppGlobals.taskItems != null && AppGlobals.taskItems.size() > 0) {
            // Entries in this list yield getDeviceId() rather than a MAC.
            return AppGlobals.taskItems.get(0).getDeviceId();
        } else {
            return "";
        }
    }

    private static Timer timer;
    public static int getAlexaSupport(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enableAlexa
                    ? 1 : 2;
        }
        return 0;
    }

    /**
     * A 24-character id with 'N' or 'n' at index 20, the 21st character.
     */
    public static boolean isNvrIdFormat(String UID) {
        if (!TextUtils.isEmpty(UID)) {
            if (UID.length() == 24) {
                if ((UID.charAt(20) == 'N') || (UID.charAt(20) == 'n')) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCruiseSupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableCruise;
        }
        return false;
    }

    public static boolean isHumanDetectSupported(Camera camera) {
        if (camera == null) return false;
        if (camera.getProductAllInfo() == null) {
            return false;
        }
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enableHumanDetect_aiwinn;
        }
        return false;
    }

    public static boolean isPirV1Enabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnablelV1PIR == 1;
    }

    /**
     * Null leaves both globals unchanged. CN selects the CN base URL and "CHS"; every other zone
     * selects the default URL and "ENU". Later requests read these statics.
     */
    public static void switchCloudZone(EFosCloudZone cloudZone) {
        if (cloudZone != null) {
            if (cloudZone == EFosCloudZone.CN) {
                ApiUrls.baseUrl = ApiUrls.cnApiBaseUrl;
                ApiUrls.language = "CHS";
            } else {
                ApiUrls.baseUrl = ApiUrls.apiUrl;
                ApiUrls.language = "ENU";
            }
        }
    }

    /**
     * A modelID of 101 is dropped unless shouldShowPromotionAd() is true. Other models are always
     * delivered by one of three routes below.
     */
    public static void showOperationalActivityMessage(String title, String msg, String jumpType, String url, Context context, String image, int modelID) {
        Intent intent = new Intent();
        boolean isToday = shouldShowPromotionAd();
        if (!isToday && modelID == 101) {
            return;
        }
        intent.putExtra("title", title);
        intent.putExtra("message", msg);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("url", url);
        intent.putExtra("image", image);
        intent.putExtra("operational_activities_dialog", true);

        // pendingMainLaunch is cleared before starting the activity, so only the first message
        // after it is set launches MainActivity directly. NEW_TASK is needed because context need
        // not be an Activity.
        if (AppGlobals.pendingMainLaunch && context != null) {
            AppGlobals.pendingMainLaunch = false;
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (ZendevoApplication.isAppFrontGround
                || (!Constant.isNotificationEnabled && StartupLoadGate.getInstance().getState() != -1)) {
            intent.setAction("com.zendevo.zendevo.operational_activities_msg_received");
            ZendevoApplication.getInstance().sendBroadcast(intent);
        } else {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) ZendevoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            Constant.mainLaunchFlag = false;
            // Tapping the notification clears the task and starts MainActivity fresh. The flags
            // are reset first so the pending launch path is not taken again.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
            Constant.mainIntentFlag = false;
            showNotificationAsync(ZendevoApplication.getInstance(), intent, true, title, msg, null, image);
        }
    }

    /**
     * Prefers the MAC and falls back to the UID. Never returns null, only "" when both are empty.
     * The BPI and NVR variants below follow the same order.
     */
    public static String getCameraMacOrUid(Camera camera) {
        if (camera == null) {
            return "";
        }
        String deviceId = camera.getMacAddr();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = camera.getIpcUid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    /**
     * The value runs from after "key=" to the next '&' or to the end. For "a=1&b=2", key "b" gives
     * "2". A missing key, null input or null key gives "". No percent-decoding is done.
     */
    public static String getQueryParamValue(String key, String queryParams) {
        if (queryParams != null && queryParams != "") {
            if (key != null) {
                String strLangValue = null;
                int fIndex = queryParams.indexOf(key + "=");
                if (fIndex >= 0) {
                    strLangValue = queryParams.substring(queryParams.indexOf(key + "=") + (key + "=").length());
                    int nextSplitIndex = strLangValue.indexOf("&");
                    if (nextSplitIndex == -1) {
                        return strLangValue;
                    } else {
                        strLangValue = strLangValue.substring(0, nextSplitIndex);
                    }
                    return strLangValue;
                } else {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 24 alphanumerics with 'Y' at index 21, so exactly two characters follow the 'Y'.
     */
    public static boolean isValidUid(String deviceUid) {
        if (StringUtils.isBlank(deviceUid) || !deviceUid.matches("[a-zA-Z0-9]{24}")) {

            return false;
        }
        if (!deviceUid.matches("^[0-9A-Za-z]{21}[Y][0-9A-Za-z]+$")) {

            return false;
        }
        return true;
    }

    public static boolean isCruiseScheduleSupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableCruiseSchedule;
        }
        return false;
    }

    /**
     * The product flag must be on and the device must not match isYlc02Device.
     */
    public static boolean isPlanVideoSupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnablePlanVideo) {
            return !isYlc02Device(camera);
        }
        return false;
    }

    public static boolean isPirV3Enabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnablelV3PIR == 1;
    }
    /**
     * Sends the file as multipart field "image". True only when the response JSON has a boolean
     * "data" that is true. Network, parse and type errors are printed and give false.
     */
    public static boolean uploadImage(String uri, String imagePath) {
        try {
            String charset = "utf-8";

            Map<String, String> headers = new HashMap();
            headers.put("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.88 Safari/537.36");
            MultipartUploader m = new MultipartUploader(uri, charset, headers);
            m.addFile("image", new File(imagePath));
            String body = m.finish();
            LogUtil.logError("", "uploadFile=" + body);
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                if (!jsonObject.isNull("data")) {
                    return jsonObject.getBoolean("data");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Deleting the group also deletes every channel in it. That lets
     * createDoorbellNotificationChannels rebuild them with new settings. On API 28 and later an
     * absent group is left alone.
     */
    public static void deleteDoorbellNotificationChannelGroup() {
        NotificationManager notificationManager = (NotificationManager) ZendevoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= 28 && notificationManager.getNotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION") == null) {
                return;
            }
            notificationManager.deleteNotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION");
        }
    }
    public static String getBpiMacOrUid(BpiInfo info) {
        if (info == null) {
            return "";
        }
        String deviceId = info.getMacAddr();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = info.getUid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }
    /**
     * alarmType must be decimal text, since parseInt throws on anything else. Empty input gives
     * "". Codes 1, 1095 and 36135 each have their own text; any other code is shown as the number
     * plus a generic suffix.
     */
    public static String formatAlarmType(String alarmType) {
        if (TextUtils.isEmpty(alarmType))
            return "";
        int code = Integer.parseInt(alarmType);
        return code == 1 ? code + ZendevoApplication.getInstance().getString(2131954088) :
                code == 1095 ? "3" + ZendevoApplication.getInstance().getString(2131954494)
                        : code == 36135 ? ZendevoApplication.getInstance().getString(2131954475) : code + ZendevoApplication.getInstance().getString(2131954089);
    }


    /**
     * Returns false for a null array, for either dimension above 1024, and for any exception,
     * including a bitValues array shorter than value or a negative size.
     */
    public static boolean isMotionAreaFull(int[] bitValues, int value, int bit) {
        if (bitValues == null || value > 1024 || bit > 1024)
            return false;

        boolean isAllFull = false;
        try {
            // Each row int is split into bits, least significant first, so column j holds bit j.
            // With bit=4, a row value of 13 becomes 1,0,1,1.
            int[][] bitData = new int[value][bit];
            for (int i = 0; i < value; i++) {
                int temp = bitValues[i];
                for (int j = 0; j < bit; j++) {
                    bitData[i][j] = temp % 2;
                    temp = temp / 2;
                }
            }
            int[][] dataRet = CommonUtils.countConsecutiveOnes(bitData);
            int a = 0;
            int b = -1;
            int c = -1;

            // Finds the first non-zero cell in row-major order and keeps its row, column and count
            // as b, c and a.
            for (int i = 0; i < dataRet.length; i++) {
                for (int j = 0; j < dataRet[0].length; j++) {
                    if (dataRet[i][j] > 0) {
                        b = i;
                        c = j;
                        a = dataRet[b][c];
                        break;
                    }
                }
                if (-1 != b) {
                    break;
                }
            }
            int d = 0;
            if (-1 == b || -1 == c) {
                b = 0;
                c = 0;
            } else {
                // Counts the rows from b onward that have a cell at or after column c holding a
                // non-zero count of at least a.
                for (int i = b; i < dataRet.length; i++) {
                    for (int j = c; j < dataRet[0].length; j++) {
                        if (dataRet[i][j] >= a && 0 != dataRet[i][j]) {
                            d += 1;
                            break;
                        }
                    }
                }
            }
            // Full only when the first run starts at cell 0,0 with a count equal to the row width,
            // and every row passes the count above.
            if (c == 0 && b == 0 && a == bit && d == value) {
                isAllFull = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAllFull;
    }

    public static boolean isCustomAlarmToneSupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableCustomAlarmTone;
        }
        return false;
    }

    public static boolean isPowerFrequencySupported(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnablePowerFrequency;
        }
        return false;
    }

    /**
     * Two-state only: 0 covers both "no info" and "disabled". getRichPushState follows the same
     * rule.
     */
    public static int getZendevoStorageState(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enableZendevoStorage
                    ? 1 : 0;
        }
        return 0;
    }

    /**
     * The build version is a comma-separated list. Non-numeric tokens are skipped. "1100,1131"
     * gives true because one token equals 1131.
     */
    public static boolean isBuildVersionMatch() {
        AppVersionInfo _info = AppGlobals.latestVersionInfo;
        if (_info != null && !TextUtils.isEmpty(_info.get_buildVersion())) {
            String _buildVersion = _info.get_buildVersion();
            StringTokenizer tokenizer = new StringTokenizer(_buildVersion, ",");
            String item;
            while (tokenizer.hasMoreTokens()) {
                item = tokenizer.nextToken();
                if (!TextUtils.isEmpty(item) && item.matches("[0-9]*")) {
                    if (1131 == Integer.parseInt(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adding 0.5 rounds positive results to the nearest pixel. 10 dp at density 2.75 is 27.5 +
     * 0.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }
    public static String getNvrMacOrUid(NVR nvr) {
        if (nvr == null) {
            return "";
        }
        String deviceId = nvr.getMacAddr();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = nvr.getUid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    public static GradientDrawable createRoundedBackground(int cornerDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException if variableColorNor is not a parseable
        // colour string.
        gradientDrawable.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
        gradientDrawable.setCornerRadius(dpToPx(ZendevoApplication.getInstance(),cornerDp));
        return gradientDrawable;
    }
    /**
     * config must be non-null, and the index from getFirstEnabledAreaIndex must lie inside
     * area_object. Only x=0, y=0 with width and height of 10000 counts as full. The NVR variant
     * uses the same rule.
     */
    public static boolean isFullAreaConfig(MotionDetectConfig config) {
        boolean isFull = false;
        int motionAreaIndex = getFirstEnabledAreaIndex(config);
        MotionDetectConfig.AreaInfo[] areaInfoArray = config.area_object;
        if (areaInfoArray == null) {
            return false;
        }
        MotionDetectConfig.AreaInfo areaInfo = areaInfoArray[motionAreaIndex];
        int xOffset = areaInfo.x;
        int yOffset = areaInfo.y;
        int areaWidth = areaInfo.width;
        int areaHeight = areaInfo.height;
        if (xOffset == 0 && yOffset == 0 && areaWidth == 10000 && areaHeight == 10000) {
            isFull = true;
        }
        return isFull;
    }

    public static boolean isDstEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableDST;
        }
        return false;
    }
    public static boolean isPresetSupported(ProductAllInfo info) {
        if (info == null) {
            return false;
        } else {
            return info.isEnablePreset;
        }
    }
    public static int getRichPushState(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enableZendevoRichPush
                    ? 1 : 0;
        }
        return 0;
    }

    public static void applyDiscoveryNode(Camera camera, DiscoveryNode node) {
        if (camera == null || node == null) {
            return;
        }

         // One port value fills the IP, media and DDNS ports.
         camera.setIpcUid(node.uid);
         camera.setDeviceName(node.name);
         camera.setIp(node.ip );
         camera.setIpPort(node.port );
         camera.setIpMediaPort(node.port);
         camera.setDdnsPort(node.port);
         camera.setMacAddr(node.mac);
         camera.setDeviceType(node.type);
        // The final MAC address is devId when present, otherwise the node MAC. macId always holds
        // the node MAC.
        if (!TextUtils.isEmpty(node.devId)){
            camera.setMacAddr(node.devId);
            camera.setMacId(node.mac);
        }else {
            camera.setMacId(node.mac);
            camera.setMacAddr(node.mac);
        }
    }

    /**
     * Unlike the other lookups, there is no UID fallback. A missing IPC at index gives "".
     */
    public static String getNvrIpcMacAddr(NVR nvr, int index) {
        if (nvr == null) {
            return "";
        }
        Device device = nvr.getNVRIPCInfo(index);
        if (device != null) {
            String deviceId = device.getMacAddr();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return "";
    }
    /**
     * All paths sit under AppGlobals.lastSearchKeyword + "Video" and end with a separator. Without
     * a camera id, the ".default" folder is used.
     */
    public static String getVideoDirectory(Camera camera) {
        if (camera == null) {
            return "";
        }
        String deviceId = camera.getId();
        if (TextUtils.isEmpty(deviceId)) {
            return AppGlobals.lastSearchKeyword + "Video" + File.separator + ".default" + File.separator;
        }
        File file = new File(AppGlobals.lastSearchKeyword + "Video" + File.separator + deviceId + File.separator);
        String newDeviceId = camera.getMacAddr();
        String oldDeviceId = camera.getIpcUid();
        String newDevicePath = AppGlobals.lastSearchKeyword + "Video" + File.separator + newDeviceId + File.separator;
        String oldDevicePath = AppGlobals.lastSearchKeyword + "Video" + File.separator + oldDeviceId + File.separator;
        if (file.exists()) {
            if (!TextUtils.isEmpty(newDeviceId)) {
                return newDevicePath;
            }
            else if (!TextUtils.isEmpty(oldDeviceId)) {
                return AppGlobals.lastSearchKeyword + "Video" + File.separator + newDeviceId + File.separator;
            }
        } else {
            if (!TextUtils.isEmpty(oldDeviceId)) {
                file = new File(oldDevicePath);
                if (file.exists()) {
                    return oldDevicePath;
                }
            }
            if (!TextUtils.isEmpty(newDeviceId)) {
                return newDevicePath;
            }
        }
        return AppGlobals.lastSearchKeyword + "Video" + File.separator + ".default" + File.separator;
    }

    public static boolean isFullAreaNvrConfig(com.ellara.sdk.nvr.MotionDetectConfig config) {
        boolean isFull = false;
        int motionAreaIndex = findEnabledMotionAreaIndex(config);
        com.ellara.sdk.nvr.MotionDetectConfig.AreaInfo[] areaInfoArray = config.area_object;
        if (areaInfoArray == null) {
            return false;
        }
        com.ellara.sdk.nvr.MotionDetectConfig.AreaInfo areaInfo = areaInfoArray[motionAreaIndex];
        int xOffset = areaInfo.x;
        int yOffset = areaInfo.y;
        int areaWidth = areaInfo.width;
        int areaHeight = areaInfo.height;
        if (xOffset == 0 && yOffset == 0 && areaWidth == 10000 && areaHeight == 10000) {
            isFull = true;
        }
        return isFull;
    }
    public static boolean isUidLike(String UID) {
        return isMatchingCode(UID);
    }
    public static boolean isPresetCruiseSupported(ProductAllInfo info) {
        if (info == null) {
            return false;
        } else {
            return info.isEnablePresetCruise;
        }
    }
    /**
     * Invitation messages never count as unread. Returns false only when nothing else is unread
     * and the system-function red-dot preference is on. When that preference is off, it always
     * returns true.
     */
    public static boolean hasUnreadSystemMessage() {
        boolean isHasNoRedDot = false;
        if (AppGlobals.deviceGroups != null && AppGlobals.deviceGroups.size() > 0) {
            for (MessageSystem messageSystem : AppGlobals.deviceGroups) {
                if (!messageSystem.getRead()
                        && !"PG-USER-INVITATION".equals(messageSystem.getCode())) {
                    isHasNoRedDot = true;
                    break;
                }
            }
        }
        boolean switchStatus = new AppPrefs(ZendevoApplication.getInstance()).isSystemFunctionReddot();
        if (!isHasNoRedDot && switchStatus) {
            return false;
        }
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        // peekDecorView returns null before the window has a decor view, so no view is created
        // just to hide the keyboard.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * channelListIndex must be a valid index into getBpiInfos(). The fallback is the base
     * station's UID, not the BPI's.
     */
    public static String getBaseStationBpiMac(BaseStation baseStation, int channelListIndex) {
        if (baseStation == null) {
            return "";
        }
        BpiInfo bpiInfo = baseStation.getBpiInfos()[channelListIndex];
        String deviceId = bpiInfo.getMacAddr();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = baseStation.getUid();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }
    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
    }
}
