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
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.WindowManager;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.zendevo.zendevo.module.support.SupportWebActivity;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.KeyEvent;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.dialog.ThirdPartyWebDialog;
import app.request.CloudFepJPushEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.JPushServerLoginRequest;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.support.SupportActivity;
import java.util.Iterator;
import fingerprint.FingerprintCallbacks;
import fingerprint.FingerprintIdentify;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import app.basestation.event.BaseStationEventManager;
import cache.BitmapCache;
import app.request.GetCloudFcmUrlEntity;
import app.request.PushServerLoginRequest;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import java.util.concurrent.Semaphore;
import android.app.Notification;
import android.app.PendingIntent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;
import cn.jpush.android.api.JPushInterface;
import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.pay.MyCouponActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import app.request.JPushServerLogoutRequest;
import app.request.PushServerLogoutRequest;
import app.task.TaskCallback;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.ESharedType;
import com.ellara.sdk.ipc.DevSystemTime;
import permission.PermissionRequest;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;
import javax.net.ssl.HttpsURLConnection;
import org.json.JSONArray;
import com.zendevo.zendevo.OneTouchCallActivity;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;
import com.zendevo.zendevo.module.doorbell.LockScreenCallActivity;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import app.database.AlarmMessageQueries;
import com.zendevo.zendevo.entity.MessageAlarm;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.os.PowerManager;
import android.widget.TextView;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EPhoneResolutionMode;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.ellara.sdk.ipc.EllaRaJNI;
import java.util.TimerTask;
import app.request.DeviceListQuery;
import androidx.core.content.FileProvider;
import com.zendevo.zendevo.entity.EDefinitionMode;
import com.zendevo.zendevo.entity.ESensorType;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.ellara.sdk.ipc.DevState;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import android.app.Dialog;
import androidx.core.app.NotificationManagerCompat;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.ixtevex.sdk.IxteVexSdkJni;
import java.lang.reflect.Method;
import java.util.UUID;
import app.request.UpdateChannelListRequest;
import java.text.ParseException;


/*
 * Holds only static members. The dialog field is shared by the whole process.
 */
/*
 * Stateless helpers over shared app state. The push database handle and the notch flag are static
 * and are reused across calls.
 */
/*
 * Static helpers for parsing push messages, checking formats and classifying devices. messageDb is
 * shared by every caller of handlePushMessage.
 */
/*
 * Every member is static; the class is abstract so it is never instantiated directly.
 */
// Static helpers covering country lists, camera capability checks, support chat, share intents,
// alarm picture loading, wake timers and device lookup.
/*
 * 工具类
 */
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getNotificationChannelGroup exists only from API 28, so on 26 and 27 the group and
            // channels are created on every call. From 28 on, nothing is created once the group
            // exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || notificationManager.getNotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION") == null) {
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
        AppGlobals.bpiInfos.clear();
        AppGlobals.bpiInfos.addAll(DatabaseQueries.queryBpiInfosByUser(Account.getInstance().getUserName()));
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
        if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
            return AppGlobals.cameras.get(0).getMacAddr();
        }
        //
        // 跟着从基站列表中找设备
        //
        else if (AppGlobals.baseStations != null && AppGlobals.baseStations.size() > 0) {
            return AppGlobals.baseStations.get(0).getMacAddr();
        }
        //
        // 从NVR列表中找设备
        //
        else if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
            // For NVRs, the first attached IPC of the first NVR with a valid cloud UID and at
            // least one IPC wins. Otherwise the first NVR's own MAC is used.
            for (NVR nvr : AppGlobals.nvrs) {
                if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                    if (!nvr.getNvripcInfos().isEmpty()) {
                        return nvr.getNvripcInfos().get(0).getMacAddr();
                    }
                }
            }
            return AppGlobals.nvrs.get(0).getMacAddr();
        } else if (AppGlobals.gateways != null && AppGlobals.gateways.size() > 0) {
            return AppGlobals.gateways.get(0).getMacAddr();
        } else if (AppGlobals.photoDoorbells != null && AppGlobals.photoDoorbells.size() > 0) {
            // Entries in this list yield getDeviceId() rather than a MAC.
            return AppGlobals.photoDoorbells.get(0).getDeviceId();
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
        if (Constant.mainLaunchFlag && context != null) {
            Constant.mainLaunchFlag = false;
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && notificationManager.getNotificationChannelGroup("DOORBELLALARMMESSAGENOTIFICATION") == null) {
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
        return (int) (dp * metrics.density + 0.5f);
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
     * All paths sit under AppGlobals.appFolderPath + "Video" and end with a separator. Without
     * a camera id, the ".default" folder is used.
     */
    public static String getVideoDirectory(Camera camera) {
        if (camera == null) {
            return "";
        }
        String deviceId = camera.getId();
        if (TextUtils.isEmpty(deviceId)) {
            return AppGlobals.appFolderPath + "Video" + File.separator + ".default" + File.separator;
        }
        File file = new File(AppGlobals.appFolderPath + "Video" + File.separator + deviceId + File.separator);
        String newDeviceId = camera.getMacAddr();
        String oldDeviceId = camera.getIpcUid();
        String newDevicePath = AppGlobals.appFolderPath + "Video" + File.separator + newDeviceId + File.separator;
        String oldDevicePath = AppGlobals.appFolderPath + "Video" + File.separator + oldDeviceId + File.separator;
        if (file.exists()) {
            if (!TextUtils.isEmpty(newDeviceId)) {
                return newDevicePath;
            }
            else if (!TextUtils.isEmpty(oldDeviceId)) {
                return oldDevicePath;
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
        return AppGlobals.appFolderPath + "Video" + File.separator + ".default" + File.separator;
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
        if (AppGlobals.systemMessages != null && AppGlobals.systemMessages.size() > 0) {
            for (MessageSystem messageSystem : AppGlobals.systemMessages) {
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

    /**
     * True only when both area lists cover the whole frame. A null list gives false, and so does
     * an empty one, because nothing can then set its flag.
     */
    public static boolean hasFullFrameMotionAreas(MotionDetectConfig paramMotionDetectConfig) {
        // 检查两个检测区域列表
        if (paramMotionDetectConfig.area_object == null) {
            return false;
        }
        if (paramMotionDetectConfig.area_object2 == null) {
            return false;
        }

        // 判断第一个检测区域列表是否为全画面
        boolean bl3 = false;
        boolean bl4 = false;
        int j = 0;
        while (true) {
            if (j >= paramMotionDetectConfig.area_object.length) {
                break;
            }
            MotionDetectConfig.AreaInfo localAreaInfo = paramMotionDetectConfig.area_object[j];
            // One area covers the frame when it starts at the origin and is at least 9996 wide and
            // high.
            if (localAreaInfo.x == 0 && localAreaInfo.y == 0 && localAreaInfo.width >= 9996 && localAreaInfo.height >= 9996) {
                bl3 = true;
                break;
            }
            j += 1;
        }

        // 判断第二个检测区域列表是否为全画面
        int i = 0;
        while (true) {
            if (i >= paramMotionDetectConfig.area_object2.length) {
                break;
            }
            MotionDetectConfig.AreaInfo localAreaInfo = paramMotionDetectConfig.area_object2[i];
            if (localAreaInfo.x == 0 && localAreaInfo.y == 0 && localAreaInfo.width >= 9996 && localAreaInfo.height >= 9996) {
                bl4 = true;
                break;
            }
            i += 1;
        }

        // 如果检测区域列表1 是两个区域，判断是否是合成全画面
        if (paramMotionDetectConfig.area_object.length > 1) {
            MotionDetectConfig.AreaInfo first = paramMotionDetectConfig.area_object[0];
            MotionDetectConfig.AreaInfo second = paramMotionDetectConfig.area_object[1];
            if ((first.x == 0 && first.y == 0) || (second.x == 0 && second.y == 0)) {
                if (first.width >= 9996 && second.width >= 9996 && first.height + second.height >= 9996) {
                    bl3 = true;
                } else if (first.height >= 9996 && second.height >= 9996 && first.width + second.width >= 9996) {
                    bl3 = true;
                }
            }
        }

        // 如果检测区域列表2 是两个区域，判断是否是合成全画面
        if (paramMotionDetectConfig.area_object2.length > 1) {
            MotionDetectConfig.AreaInfo first = paramMotionDetectConfig.area_object2[0];
            MotionDetectConfig.AreaInfo second = paramMotionDetectConfig.area_object2[1];
            if ((first.x == 0 && first.y == 0) || (second.x == 0 && second.y == 0)) {
                if (first.width >= 9996 && second.width >= 9996 && first.height + second.height >= 9996) {
                    bl4 = true;
                } else if (first.height >= 9996 && second.height >= 9996 && first.width + second.width >= 9996) {
                    bl4 = true;
                }
            }
        }

        if (bl3 && bl4) {
            return true;
        }
        return false;
    }

    public static boolean isAnimalDetectEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isEnableDeviceAnimal;
    }

    public static boolean isPrivacyMaskEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isEnablePrivacyMask;
    }

    public static boolean isUse12HourClock() {
        // Follows the system 12/24-hour setting through the application context, so the result
        // does not depend on any Activity.
        boolean is24HourFormat = DateFormat.is24HourFormat(ZendevoApplication.getInstance());

        return !is24HourFormat;
    }

    public static void enterImmersiveMode(Activity paramActivity) {
        // layoutInDisplayCutoutMode exists only from API 28, so older systems are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        WindowManager.LayoutParams layoutParams = paramActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            // 5894 is the sum of the View.SYSTEM_UI_FLAG_* bits IMMERSIVE_STICKY,
            // LAYOUT_FULLSCREEN, LAYOUT_HIDE_NAVIGATION, LAYOUT_STABLE, FULLSCREEN and
            // HIDE_NAVIGATION. Below API 35 these hide the system bars.
            paramActivity.getWindow().getDecorView().setSystemUiVisibility(5894);
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        paramActivity.getWindow().setAttributes(layoutParams);
    }

    public static String getFrameCacheDir() {
        // 构建目标文件夹的路径
        String folderPath = AppGlobals.appFolderPath + ".FrameCache" + File.separator;

        // 创建文件夹
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtil.logError("CommonUtils", "文件夹创建失败：" + folderPath);
        }

        return folderPath;
    }

    /**
     * A camera counts as ready only when it is connected and its product info has already been
     * loaded.
     */
    public static boolean isCameraOnlineReady(Camera paramCamera) {
        if (paramCamera == null)
            return false;
        if (!paramCamera.getIsConnected())
            return false;
        if (paramCamera.getProductAllInfo() == null)
            return false;
        return true;
    }

    /**
     * Same test as hasFullFrameMotionAreas, but only area_object is checked, and the threshold is
     * 9998 rather than 9996.
     */
    public static boolean hasFullFrameMotionArea(MotionDetectConfig paramMotionDetectConfig) {
        if (paramMotionDetectConfig.area_object == null)
            return false;
        int i = 0;
        while (true) {
            if (i >= paramMotionDetectConfig.area_object.length) {
                break;
            }
            MotionDetectConfig.AreaInfo localAreaInfo = paramMotionDetectConfig.area_object[i];
            if (localAreaInfo.x == 0 && localAreaInfo.y == 0 && localAreaInfo.width >= 9998 && localAreaInfo.height >= 9998) {
                return true;
            }
            i += 1;
        }
        if (paramMotionDetectConfig.area_object.length <= 1)
            return false;
        MotionDetectConfig.AreaInfo first = paramMotionDetectConfig.area_object[0];
        MotionDetectConfig.AreaInfo second = paramMotionDetectConfig.area_object[1];
        // 两个区域中至少一个从原点开始
        if ((first.x != 0 || first.y != 0) && (second.x != 0 || second.y != 0))
            return false;
        if (first.width >= 9998 && second.width >= 9998 && first.height + second.height >= 9998)
            return true;
        return first.height >= 9998 && second.height >= 9998 && first.width + second.width >= 9998;
    }

    public static boolean isIntelligentDetectEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isEnableDeviceIntelligentDetect;
    }

    public static boolean isNvrChannelPtCapable(NVR paramNVR, int paramInt) {
        boolean bool;
        // paramInt selects the NVR channel. A null NVR, channel info or product info gives false.
        if (paramNVR != null && paramNVR.getNVRIPCInfo(paramInt) != null && paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo() != null && 1 == paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo().ptFlag) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public static boolean isSpecialDeviceType(Camera paramCamera) {
        if (paramCamera == null)
            return false;
        boolean bool = false;
        if (!TextUtils.isEmpty(paramCamera.getProductName())) {
            // Prefixes are compared after upper-casing with Locale.US, so any case matches and the
            // device locale cannot change the result.
            if (paramCamera.getProductName().toUpperCase(Locale.US).startsWith("E3P")) {
                bool = true;
            } else if (paramCamera.getProductName().toUpperCase(Locale.US).startsWith("JC")) {
                bool = true;
            } else if (paramCamera.getProductName().toUpperCase(Locale.US).startsWith("WAD")) {
                bool = true;
            }
        }
        // Without a name match, the device qualifies only if its UID is of type 0 and its device
        // type is 6.
        if (!bool) {
            if (!TextUtils.isEmpty(paramCamera.getIpcUid()) && 0 == getDeviceUidType(paramCamera.getIpcUid())) {
                if (6 == paramCamera.getDeviceType())
                    bool = true;
            }
        }
        return bool;
    }

    public static void applyThemeStatusBar(Activity paramActivity) {
        // Applies only from API 28. On older systems the status bar is left as it is.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            paramActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            WindowManager.LayoutParams layoutParams = paramActivity.getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            paramActivity.getWindow().setAttributes(layoutParams);

            paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Theme style 0 selects color_222222, and every other style selects color_EFEFEF.
            if (AppGlobals.appSetting.themeStyle == 0) {
                StatusBarHelper.setStatusBarColor(paramActivity,  true, R.color.color_222222);
            } else {
                StatusBarHelper.setStatusBarColor(paramActivity, false, R.color.color_EFEFEF);
            }
        }
    }

    public static String buildFreePurchaseUrlForCamera(Camera paramCamera, String paramString1, String paramString2) {
        // A null camera yields an empty string rather than a URL.
        if (paramCamera == null)
            return "";
        String str1;
        // A null zone takes the .cn host, as every other non-COM zone does. Parameter values are
        // concatenated without URL encoding.
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            str1 = "https://www.myfoscam.com/mobile/free_purchase?clientId=foscloud&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&ipcName=" + paramCamera.getDeviceName() + "&ipcMac=" + paramCamera.getMacAddr() + "&country=" + Account.getInstance().getCountryCode() + "&oemCode=" + paramCamera.getOemCode() + "&os=android&appName=zendevo&location=" + paramString1 + "&advertCode=" + paramString2 + "&showLocation=2&operationCode=PG-H5-ADVERT&from=h5_advert&packageName=com.zendevo.zendevo&language=" + getServerLanguageCode() + "&hideTit=1";
        } else {
            str1 = "https://www.myfoscam.cn/mobile/free_purchase?clientId=foscloud&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&ipcName=" + paramCamera.getDeviceName() + "&ipcMac=" + paramCamera.getMacAddr() + "&country=" + Account.getInstance().getCountryCode() + "&oemCode=" + paramCamera.getOemCode() + "&os=android&appName=zendevo&location=" + paramString1 + "&advertCode=" + paramString2 + "&showLocation=2&operationCode=PG-H5-ADVERT&from=h5_advert&packageName=com.zendevo.zendevo&language=" + getServerLanguageCode() + "&hideTit=1";
        }
        // 不记录含令牌的查询参数
        LogUtil.logError("", "getFreePurchaseURL=" + str1.substring(0, str1.indexOf('?')));
        return str1;
    }

    public static boolean isBpiConnected(BpiInfo paramBpiInfo) {
        if (paramBpiInfo == null)
            return false;
        return paramBpiInfo.getIsConnected();
    }

    public static boolean containsEmoji(String paramString) {
        Matcher matcher = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]").matcher(paramString);
        return  matcher.find();
    }


    public static boolean isDoorbellCallEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        if (!TextUtils.isEmpty("")) {
            return false;
        }
        return paramCamera.getProductAllInfo().isDoorbellCallSetting || isCloudUid(paramCamera.getIpcUid());
    }

    public static boolean isPtFlagEnabled(ProductAllInfo paramProductAllInfo) {
        if (paramProductAllInfo == null)
            return false;
        return 1 == paramProductAllInfo.ptFlag;
    }

    public static boolean isValidDeviceId(String paramString) {
        // The string must be exactly 24 alphanumeric characters, with the 19th and 20th being "A"
        // in either case.
        if (TextUtils.isEmpty(paramString) || paramString.length() != 24 || !paramString.matches("^[0-9A-Za-z]{18}[Aa][Aa][0-9A-Za-z]+$"))
            return false;
        return true;
    }

    public static void enableTransparentStatusBar(Activity paramActivity, boolean paramBoolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return;
        // Clearing all system UI flags shows the status and navigation bars again before the
        // cutout mode is set.
        paramActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        WindowManager.LayoutParams layoutParams = paramActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        } else {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        paramActivity.getWindow().setAttributes(layoutParams);
        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before it can colour its own bars.
        paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static String buildFreePurchaseUrl(String paramString1, String paramString2) {
        String str1;
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            str1 = "https://www.myfoscam.com/mobile/free_purchase?clientId=foscloud&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=android&appName=zendevo&location=" + paramString1 + "&advertCode=" + paramString2 + "&showLocation=1&operationCode=PG-H5-ADVERT&from=h5_advert&packageName=com.zendevo.zendevo&language=" + getServerLanguageCode() + "&hideTit=1";
        } else {
            str1 = "https://www.myfoscam.cn/mobile/free_purchase?clientId=foscloud&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=android&appName=zendevo&location=" + paramString1 + "&advertCode=" + paramString2 + "&showLocation=1&operationCode=PG-H5-ADVERT&from=h5_advert&packageName=com.zendevo.zendevo&language=" + getServerLanguageCode() + "&hideTit=1";
        }
        // 不记录含令牌的查询参数
        LogUtil.logError("", "getFreePurchaseURL=" + str1.substring(0, str1.indexOf('?')));
        return str1;
    }

    /**
     * A null zone makes both isCnZone and isComZone return false.
     */
    public static boolean isCnZone() {
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.CN)
            return true;
        return false;
    }

    public static boolean isIpcUidNumeric(Camera paramCamera) {
        if (paramCamera == null)
            return false;
        if (!TextUtils.isEmpty(paramCamera.getIpcUid()) && 0 == getDeviceUidType(paramCamera.getIpcUid()))
            return true;
        return false;
    }

    public static boolean isDropboxStorageEnabled(Camera paramCamera) {
        if (paramCamera != null && paramCamera.getProductAllInfo() != null && 1 == paramCamera.getProductAllInfo().isEnableDropboxStorage)
            return true;
        return false;
    }

    public static boolean isPtzDoSelfEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isPtzDoSelf;
    }

    public static boolean isSpecialModel(Camera paramCamera) {
        boolean bool;
        if (paramCamera == null || paramCamera.getProductAllInfo() == null) {
            bool = false;
        } else {
            int i = paramCamera.getProductAllInfo().model;
            if (8002 == i) {
                bool = true;
            } else if (8010 == i) {
                bool = true;
            } else {
                bool = false;
            }
        }
        return bool;
    }

    public static String getZendevoMallUrl() {
        return "https://www.foscammall.com?utm_source=app&utm_medium=app&utm_campaign=app";
    }

    /**
     * paramCamera is dereferenced without a check, so callers must pass a non-null camera.
     */
    public static String buildGenerativeAiUrl(Camera paramCamera) {
        String str1;
        String str3;
        String str2;
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            str3 = "https://www.myfoscam.com";
            str2 = "&H5Version=V3&selectedLLM=true";
        } else {
            str3 = "https://www.myfoscam.cn";
            str2 = "&goto=cn_home_back";
        }
        str1 = str3 + "/cloud_service/v2/index?clientId=foscloud&" + "openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() +
                "&country=" + Account.getInstance().getCountryCode() + "&os=android&appName=zendevo&packageName=com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&oemCode=" + paramCamera.getOemCode() + "&ipcMac=" + paramCamera.getMacAddr() +
                "&ipcName=" + paramCamera.getDeviceName() + "&hideTit=1" + str2;
        // 不记录含令牌的查询参数
        LogUtil.logError("", "getGenerativeAiServicesURL=" + str1.substring(0, str1.indexOf('?')));
        return str1;
    }

    public static boolean isComZone() {
        boolean bool;
        if (Account.getInstance().getZone() == null) {
            bool = false;
        } else if (Account.getInstance().getZone() == EFosCloudZone.COM) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    // 24位序列号：第21位为 A/B/2/3，且第23位不为 4/6/8/A/C/E/G/I
    public static boolean isValidSerialNumber(String str) {
        if (TextUtils.isEmpty(str) || str.length() != 24 || !str.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
            return false;
        }

        // Letters are compared without regard to case, as in the check above.
        if (str.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
            return false;
        }

        return true;
    }

    public static boolean isDualLampSourceEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isEnableDualLampSource;
    }

    public static boolean isPtzCruiseStateEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        return paramCamera.getProductAllInfo().isPtzGetCruiseState;
    }

    public static boolean isYlc02Device(Camera paramCamera) {
        boolean bool = false;
        // Both the product name and the OEM code must match exactly, case included.
        if (paramCamera != null && paramCamera.getDeviceInfo() != null && "YLC-02".equals(paramCamera.getDeviceInfo().productName) && "7713".equals(paramCamera.getDeviceInfo().oemCode))
            bool = true;
        return bool;
    }

    public static Bitmap loadBitmap(String paramString, int paramInt) {
        if (TextUtils.isEmpty(paramString))
            return null;
        Bitmap bitmap = null;
        // Returns null for an empty path or a missing file. Otherwise the decoded result is
        // returned unchanged.
        if (!new File(paramString).exists())
            return bitmap;
        bitmap = BitmapUtils.decodeSampledFile(paramString, paramInt);
        return bitmap;
    }

    public static String buildGenerativeAiUrlWithSource(Camera paramCamera, String paramString) {
        String str1;
        String str3;
        String str5;
        // The COM host chooses H5Version V4 when AppGlobals.hasCloudServiceV4 is set and V3
        // otherwise. The CN host uses neither.
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            if (AppGlobals.hasCloudServiceV4) {
                str5 = "&H5Version=V4&selectedLLM=true";
            }
            else {
                str5 = "&H5Version=V3&selectedLLM=true";
            }
            str3 = "https://www.myfoscam.com";
        } else {
            str3 = "https://www.myfoscam.cn";
            str5 = "&goto=cn_home_back";
        }
        str1 = str3 + "/cloud_service/v2/index?clientId=foscloud&" + "openId=" + Account.getInstance().getOpenID() +
                "&accessToken=" + Account.getInstance().getAccessToken() +
                "&country=" + Account.getInstance().getCountryCode() +
                "&os=android" + "&appName=zendevo&packageName=com.zendevo.zendevo" +
                "&language=" + getServerLanguageCode() +
                "&oemCode=" + paramCamera.getOemCode() +
                "&ipcMac=" + paramCamera.getMacAddr() +
                "&ipcName=" + paramCamera.getDeviceName() +
                "&hideTit=1" + str5;
        // comeFrom is always appended last, after the zone-specific suffix.
        str1 = str1 + "&comeFrom=" + paramString;
        // 不记录含令牌的查询参数
        LogUtil.logError("", "getGenerativeAiServicesURL=" + str1.substring(0, str1.indexOf('?')));
        return str1;
    }

    public static void openNotificationSettings(Context paramContext) {
        try {
            Intent localIntent = new Intent();
            String PACKAGE_NAME = "app_package";
            String APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
            String EXTRA_APP_UID = "app_uid";
            // API 26 and later read the package from EXTRA_APP_PACKAGE. Earlier systems read the
            // "app_package" and "app_uid" extras.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra(APP_PACKAGE, paramContext.getPackageName());
                localIntent.putExtra("android.provider.extra.CHANNEL_ID", paramContext.getApplicationInfo().uid);
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra(PACKAGE_NAME, paramContext.getPackageName());
                localIntent.putExtra(EXTRA_APP_UID, paramContext.getApplicationInfo().uid);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            paramContext.startActivity(localIntent);
        } catch (Exception e) {
            // Any failure to open notification settings falls back to the app's details screen. An
            // exception thrown here is not caught.
            e.printStackTrace();
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", paramContext.getPackageName(), null));
            paramContext.startActivity(localIntent);
        }
    }

    public static boolean isIntelligentSpeakerEnabled(Camera paramCamera) {
        if (paramCamera != null && paramCamera.getProductAllInfo() != null)
            return paramCamera.getProductAllInfo().isIntelligentSpeaker;
        return false;
    }

    public static boolean isDuplexVoiceEnabled(Camera paramCamera) {
        if (paramCamera == null || paramCamera.getProductAllInfo() == null)
            return false;
        // YLC-02 设备屏蔽双工语音
        if (isYlc02Device(paramCamera)) {
            return false;
        }
        return paramCamera.getProductAllInfo().bDuplexVoice;
    }

    public static boolean isZendevoPushEnabled(Camera paramCamera) {
        if(paramCamera != null && paramCamera.getProductAllInfo() != null) {
            ProductAllInfo productAllInfo = paramCamera.getProductAllInfo();
            try {
                String camVer = "";
                ArrayList<String> arr_enableVer;
                String cur_enableVer;
                if(!TextUtils.isEmpty(productAllInfo.appVer)) {
                    String appVer = productAllInfo.appVer;
                    String[] tmp_camVer = appVer.split("\\.");
                    if(tmp_camVer.length == 4) {
                        camVer = tmp_camVer[0] + "." + tmp_camVer[2] + "." + tmp_camVer[3];
                    }
                }

                // The minimum is met when camVer sorts at or after the minimum, so an equal
                // version passes. An empty camVer sorts first and falls through to
                // enableZendevoPush.
                if(getCameraPlatform(productAllInfo) == ECameraPlatform.Amba) {
                    // Amba支持的最低版本V2.1.5
                    arr_enableVer = new ArrayList<String> (2);
                    arr_enableVer.add("2.1.5");
                    arr_enableVer.add(camVer);
                    Collections.sort(arr_enableVer, CommonUtils::compareVersionStrings);
                    cur_enableVer = arr_enableVer.get(1);

                    if(cur_enableVer.equals(camVer)) {
                        return true;
                    }
                } else if(getCameraPlatform(productAllInfo) == ECameraPlatform.Hisi) {
                    // Hisi支持的最低版本v2.2.5
                    arr_enableVer = new ArrayList<String> (2);
                    arr_enableVer.add("2.2.5");
                    arr_enableVer.add(camVer);
                    Collections.sort(arr_enableVer, CommonUtils::compareVersionStrings);
                    cur_enableVer = arr_enableVer.get(1);

                    if(cur_enableVer.equals(camVer)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return productAllInfo.enableZendevoPush;
            }
            return productAllInfo.enableZendevoPush;
        } else {
            return false;
        }

    }

    // Compares dot-separated versions part by part, numerically where both parts are digits.
    private static int compareVersionStrings(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "";
            String y = i < pb.length ? pb[i] : "";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean isCustomAiLabelNeeded() {
        // True only when the IP country is exactly "US", an upload is in progress, and the stored
        // flag is not yet set.
        if("US".equals(Account.getInstance().getIpCountry())) {
            if(AppGlobals.hasCustomAiLabel) {
                AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
                if(!prefs.isFlagSet("sp_is_custom_ai_label")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void finishAllActivities() {
        for (Activity activity : AppGlobals.loginActivities) {
            activity.finish();
        }

        // The list is cleared only after every activity has been asked to finish, so this method
        // never changes it while iterating.
        AppGlobals.loginActivities.clear();
    }

    /**
     * Same URL as buildGenerativeAiUrlWithSource, but without the camera's oemCode, ipcMac and
     * ipcName.
     */
    public static String buildGenerativeAiUrlFromSource(String paramString) {
        String str1;
        String str3;
        String str5;
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            if (AppGlobals.hasCloudServiceV4) {
                str5 = "&H5Version=V4&selectedLLM=true";
            }
            else {
                str5 = "&H5Version=V3&selectedLLM=true";
            }
            str3 = "https://www.myfoscam.com";
        } else {
            str3 = "https://www.myfoscam.cn";
            str5 = "&goto=cn_home_back";
        }
        str1 = str3 + "/cloud_service/v2/index?clientId=foscloud&" + "openId=" + Account.getInstance().getOpenID() +
                "&accessToken=" + Account.getInstance().getAccessToken() +
                "&country=" + Account.getInstance().getCountryCode() +
                "&os=android" + "&appName=zendevo&packageName=com.zendevo.zendevo" +
                "&language=" + getServerLanguageCode() +
                "&hideTit=1" + str5;
        str1 = str1 + "&comeFrom=" + paramString;
        // 不记录含令牌的查询参数
        LogUtil.logError("", "getGenerativeAiServicesURL=" + str1.substring(0, str1.indexOf('?')));
        return str1;
    }

    public static void openSupportPage(Context paramContext, Device paramDevice) {
        // The device is cached before the activity starts so the support page can read it. A null
        // device leaves any earlier cache entry in place.
        if (paramDevice != null)
            ZendevoApplication.getInstance().putCache(Constant.supportQuickCepDeviceKey, paramDevice);
        Intent localIntent = new Intent(paramContext, SupportWebActivity.class);
        localIntent.putExtra("redirectUrl", Constant.chatWebPageUrl);
        paramContext.startActivity(localIntent);
    }

    public static boolean isAutoRotateOff() {
        boolean rotate = false;
        try {
            // A stored value of 1 means auto-rotate is on; any other value counts as off.
            int isAutoRotateOn = Settings.System.getInt(ZendevoApplication.getInstance().getContentResolver(), "accelerometer_rotation");
            if (isAutoRotateOn == 1) {
                rotate = true;
            } else {
                rotate = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return !rotate;

    }
    public static boolean isDvFaceDetectEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableDvFaceDetect;
    }

    public static boolean isRadarDetectionEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isRadarDetection;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // [0-9]* alone would accept the empty string, which the check above already rules out.
        Pattern patter = Pattern.compile("[0-9]*");
        Matcher match = patter.matcher(phoneNumber);
        if (!match.matches()) {
            return false;
        }
        // A valid number has exactly 11 digits and starts with 1, for example "1" followed by ten
        // more digits.
        if (phoneNumber.length() != 11 || '1' != phoneNumber.toCharArray()[0]) {
            return false;
        }
        return true;
    }

    public static void finishAllActivities2() {
        // The raw iterator casts each entry to Activity. The list is cleared only after every
        // entry has been asked to finish, so a failing cast leaves it uncleared.
        Iterator it = AppGlobals.flowActivities.iterator();
        while (it.hasNext()) {
            ((Activity) it.next()).finish();
        }
        AppGlobals.flowActivities.clear();
    }

    public static String getGuidedVideoUrl() {
        String url = (isComZone() ? "https://www.camcloud.example/mobile" : "https://www.camcloud-cn.example/mobile") + "/guided_video?oemCode=";
        LogUtil.logError("", "getGuidedVideoURL=" + url);
        return url;
    }

    public static void openSupportActivity(Activity activity) {
        ActivityUtils.startActivity(activity, SupportActivity.class, false);
    }

    public static boolean isLowPowerUid(String uid) {
        // Only ids of exactly 24 letters or digits qualify. This also keeps the substring indexes
        // below in range.
        if (StringUtils.isBlank(uid) || !uid.matches("[a-zA-Z0-9]{24}")) {
            return false;
        }
        // A Q or q at index 20 is enough on its own.
        if (uid.matches("^[0-9A-Za-z]{20}[Qq][0-9A-Za-z]+$")) {
            return true;
        }
        // Otherwise index 20 must be Z or z and index 23 H or h. For example, 20 characters
        // followed by "Z12H" is low power, and 20 characters followed by "Z12X" is not.
        if (!("Z".equals(uid.substring(20, 21)) || "z".equals(uid.substring(20, 21)))) {
            return false;
        }
        if ("H".equals(uid.substring(23, 24)) || "h".equals(uid.substring(23, 24))) {
            return true;
        }
        return false;
    }

    public static boolean isDvPackageDetectEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableDvPackagDetect;
    }

    public static boolean isRadarDetectionSensitiveEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isRadarDetectionSensitive;
    }

    public static boolean isVideoStreamSourceEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableVideoStreamSource;
    }

    // Binary digits of the value, left-padded with zeros when shorter than 32, in reversed order.
    public static StringBuilder toReversedBinary(long address) {
        int i = 0;
        // Long.toBinaryString has no sign: a negative value yields all 64 two's-complement digits,
        // so the padding is skipped.
        StringBuilder temp = new StringBuilder(Long.toBinaryString(address));
        if (temp.length() < 32) {
            int insertNum = 33 - temp.length();
            for (int i2 = 0; i2 < insertNum; i2++) {
                temp.insert(0, "0");
            }
        }
        String str = temp.toString();
        char[] charArray = str.toCharArray();
        int length = str.length();
        // Swaps character i with character length-1-i over the first half. An odd-length middle
        // character stays put. For example, "1101" becomes "1011".
        while (true) {
            if (i >= length / 2) {
                break;
            }
            char t = charArray[i];
            charArray[i] = charArray[(length - i) - 1];
            charArray[(length - i) - 1] = t;
            i++;
        }
        return new StringBuilder(String.valueOf(charArray));
    }

    public static int indexOfDevice(ArrayList ls, Device device) {
        // Returns 0 both for a null device and when no MAC matches, which cannot be told apart
        // from a match at index 0. Every element must be a Device with a non-null MAC, or the cast
        // or equals throws.
        if (device == null) {
            return 0;
        }
        for (int i = 0; i < ls.size(); i++) {
            if (((Device) ls.get(i)).getMacAddr().equals(device.getMacAddr())) {
                return i;
            }
        }
        return 0;
    }

    public static void hideSoftKeyboard(Activity activity) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(
                activity.getWindow(),
                activity.getWindow().getDecorView()
        );

        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.ime());
        } else {
            // The fallback needs a focused view for its window token. With no focus, nothing is
            // hidden.
            View focusView = activity.getCurrentFocus();
            if (focusView != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * A null camera is not low power; otherwise only its uid decides.
     */
    public static boolean isLowPowerCamera(Camera camera) {
        if (camera == null) {
            return false;
        }
        return isLowPowerUid(camera.getIpcUid());
    }

    public static boolean isDynamicRecordDurationEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableDynamicRecordDuration;
    }

    public static boolean isRadarDirectionEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isRadarDirection;
    }

    private static void showCloudPaymentPage(Context context) {
        ThirdPartyWebDialog dialog = new ThirdPartyWebDialog(context, true);
        dialog.loadUrlWithCookies((isComZone() ? "https://www.camcloud.example" : "https://www.camcloud-cn.example") + "/cloud_service_v4/payment_before_page");
        dialog.show();
    }

    public static EAddCameraType getCameraType(String uid) {
        // Null or empty ids fall back to TYPE_IPC, as does any id that no check below matches.
        if (TextUtils.isEmpty(uid)) {
            return EAddCameraType.TYPE_IPC;
        }
        // Inside this branch the first matching check wins, so reordering them changes the type of
        // any id that fits more than one.
        if (isValidCameraUid(uid)) {
            if (isCloudUid(uid)) {
                return EAddCameraType.TYPE_DOORBELL;
            }
            if (isKSuffixUid(uid)) {
                return EAddCameraType.TYPE_SPOTLIGHT;
            }
            if (isNvrIdFormat(uid)) {
                return EAddCameraType.TYPE_FLOODLIGHT;
            }
            if (isValidDeviceId2(uid)) {
                return EAddCameraType.TYPE_4G_IPC;
            }
            if (isLowPowerUid(uid)) {
                return EAddCameraType.TYPE_LOW_POWER;
            }
            if (isValidUidFormat(uid)) {
                return EAddCameraType.TYPE_OUT_DOOR_WIRED_IPC;
            } else if (isValidSerialNumber(uid)) {
                return EAddCameraType.TYPE_IN_DOOR_WIRED_IPC;
            } else {
                return EAddCameraType.TYPE_IPC;
            }
        } else if (uid.matches("^[0-9A-Za-z]{18}[Aa][Aa][0-9A-Za-z]+$")) {
            return EAddCameraType.TYPE_IPC_V5P;
        } else {
            if (uid.matches("^[0-9A-Za-z]{18}[Aa][Bb][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_IPC_SDH;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AD][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_C5M_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AC][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_SD8P_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AE][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_R8M_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AG][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_PD5_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AF][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_BP4_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AH][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_D8P_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AI][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_L8M_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[BA][AK][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_PD8_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[Aa][Mm][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_C5W_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[Zz][Aa][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_X5V7_IPC;
            }
            if (uid.matches("^[0-9A-Za-z]{18}[Zz][Bb][0-9A-Za-z]+$")) {
                return EAddCameraType.TYPE_DOORBELL;
            }
            return EAddCameraType.TYPE_IPC;
        }
    }

    /**
     * Maps an event name to its numeric type. Null, empty and unknown names all give 100.
     */
    public static int getDetectionType(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("motion_detec")) {
                return 1;
            }
            if (str.equals("human_detec")) {
                return 7;
            }
            if (str.equals("face_detec")) {
                return 19;
            }
            if (str.equals("package_detec")) {
                return 28;
            }
            if (str.equals("vehicle_detec")) {
                return 27;
            }
            if (str.equals("animal_detec")) {
                return 26;
            }
            if (str.equals("sound_detec")) {
                return 2;
            }
            if (str.equals("video_call")) {
                return 18;
            }
            if (str.equals("video_message")) {
                return 20;
            }
            if (str.equals("device_face_detec")) {
                return 21;
            }
            if (str.equals("device_vehicle_detec")) {
                return 30;
            }
            if (str.equals("io_detec")) {
                return 5;
            }
            if (str.equals("temperature_detec")) {
                return 3;
            }
            if (str.equals("humidity_detec")) {
                return 4;
            }
            if (str.equals("linkage_alarm")) {
                return 24;
            }
            if (str.equals("low_battery_alarm")) {
                return 8;
            }
        }
        return 100;
    }

    private static void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.setOnKeyListener(null);
                // The replacement listener returns false for every key, leaving key events to the
                // dialog's default handling.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
                dialog.dismiss();
                // The field is cleared only after dismiss returns, so a repeat call does nothing.
                // If dismiss throws, the exception is printed and swallowed, and the field stays
                // set.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSensor33Camera(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        // The model must be strictly between 11000 and 11500, or exactly 10005, and in both cases
        // the sensor type must be 33.
        return (info.model > 11000 && info.model < 11500 && 33 == info.sensorType) || (info.model == 10005 && 33 == info.sensorType);
    }

    public static boolean isOmlFaceAlgorithmEnabled(Camera camera) {
        // This flag is an int, and only exactly 1 counts as enabled. The same holds for
        // isEnableFlip and isEnableRingBell below.
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableOMLFaceAlgorithm == 1;
    }

    public static boolean isRedBlueFlashEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isRedBlueLightsFlashing;
    }

    private static void showCloudPaymentDialog(Context context) {
        ThirdPartyWebDialog dialog = new ThirdPartyWebDialog(context, true);
        dialog.loadUrlWithCookies((isComZone() ? "https://www.camcloud.example" : "https://www.camcloud-cn.example") + "/cloud_service_v4/payment_before_page");
        dialog.show();
    }

    public static String getAiCustomDetectUrl() {
        String cloudServiceURL;
        String addUrl = "";
        // A null zone and every zone other than COM use the -cn host. They also add a second goto
        // parameter, cn_home_back, after ai_custom_detect.
        if (Account.getInstance().getZone() == null || Account.getInstance().getZone() != EFosCloudZone.COM) {
            cloudServiceURL = "https://www.camcloud-cn.example";
            addUrl = "&goto=cn_home_back";
        } else {
            cloudServiceURL = "https://www.camcloud.example";
        }
        // The access token and open id travel in the URL, while the log line below prints only the
        // host.
        String url = (cloudServiceURL + "/cloud_service/v2/index?goto=ai_custom_detect") + "&clientId=YOUR_CLIENT_ID" + ("&openId=" + Account.getInstance().getOpenID()) + ("&accessToken=" + Account.getInstance().getAccessToken()) + ("&country=" + Account.getInstance().getCountryCode()) + "&os=android" + "&oemCode=" + "&appName=camapp" + "&packageName=com.example.camapp" + ("&language=" + getServerLanguageCode()) + "&hideTit=1" + addUrl;
        LogUtil.logError("", "getMessageDetailCloudServiceURL=" + cloudServiceURL);
        return url;
    }

    public static String getLocaleTag() {
        Locale locale = ZendevoApplication.getInstance().getResources().getConfiguration().locale;
        String localeStr = locale.getLanguage();
        // For Chinese, TW and HK map to zh-TW and every other zh locale to zh-CN. Other languages
        // return the bare language code without a region.
        if (localeStr.endsWith("zh")) {
            if ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())) {
                return "zh-TW";
            }
            return "zh-CN";
        }
        return localeStr;
    }

    public static boolean isModel9001To9003Camera(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        int model = camera.getProductAllInfo().model;
        return 9001 == model || 9002 == model || 9003 == model;
    }

    public static boolean isModel13400Camera(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        // True only for sensor type 33 and a model from 13401 to 13499. The values 13400 and 13500
        // are excluded.
        if (info.sensorType != 33 || info.model <= 13400 || info.model >= 13500) {
            return false;
        }
        return true;
    }

    public static boolean runDeviceCheck() {
        FingerprintCallbacks.ErrorCallback errorCallback = new FingerprintCallbacks.ErrorCallback() {
            @Override
            public void onError(Throwable exception) {
                LogUtil.logError("CommonUtils", "Exception：" + exception.getLocalizedMessage());
            }
        };
        // Errors reaching the callback are only logged. The result is whatever isAvailable
        // reports.
        FingerprintIdentify fingerprintIdentify = new FingerprintIdentify(ZendevoApplication.getInstance(), errorCallback);
        return fingerprintIdentify.isAvailable();
    }

    public static boolean isRedBlueLightsScheduled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isRedBlueLightsSchedule;
    }

    // Logs in to the push server, first fetching the access and push front addresses when they are not known yet.
    public static void loginWithCredentials(final String str, final String str2) {
        // Does nothing unless both values are non-empty. In debug mode the login base comes from
        // ApiUrls.regionCode, otherwise from ApiUrls.deviceId.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            String baseUrl = null;
            if (AppGlobals.isDebugMode) {
                baseUrl = ApiUrls.regionCode;
            } else {
                baseUrl = ApiUrls.deviceId;
            }
            if (!TextUtils.isEmpty(baseUrl)) {
                LogUtil.logError("", "已经获取到推送前置地址，可以直接login");
                JPushServerLoginRequest request = new JPushServerLoginRequest(baseUrl, str, str2);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
            } else if (!TextUtils.isEmpty(ApiUrls.pushBaseUrl)) {
                LogUtil.logError("", "已经获取过access服务器地址，但未获取到推送前置地址，所以先获取前置地址，再login");
                // Only str2 is sent with the front address request.
                CloudFepJPushEntity request2 = new CloudFepJPushEntity(ApiUrls.pushBaseUrl, str2);
                // The callback reads the base address again instead of reusing baseUrl, which was
                // empty at this point. Its debug and release choice must stay the same as the one
                // above. A failed fetch is dropped silently and no login follows.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object o) {
                        LogUtil.logError("", "获取前置地址OK，准备login");
                        String baseUrl;
                        if (AppGlobals.isDebugMode) {
                            baseUrl = ApiUrls.regionCode;
                        } else {
                            baseUrl = ApiUrls.deviceId;
                        }
                        JPushServerLoginRequest request = new JPushServerLoginRequest(baseUrl, str, str2);
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int statusCode, String error) {
                    }
                }, request2).build());
            } else {
                LogUtil.logError("", "先获取access地址，再根据access地址获取推送前置地址，最后根据推送前置地址进行login");
                GetCloudServerInfoRequest request3 = new GetCloudServerInfoRequest();
                // AccessAddressCallbackB receives the two credentials in the reverse order of this
                // method's parameters: str2 first, then str.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new AccessAddressCallbackB(str2, str), request3).build());
            }
        }
    }

    public static String getCloudServiceUrlWithMac(String ipcMac) {
        String cloudServiceURL;
        String str = "";
        // A null zone and every zone other than COM use the -cn host, with the same extra goto
        // parameter as getAiCustomDetectUrl.
        if (Account.getInstance().getZone() == null || Account.getInstance().getZone() != EFosCloudZone.COM) {
            cloudServiceURL = "https://www.camcloud-cn.example";
            str = "&goto=cn_home_back";
        } else {
            cloudServiceURL = "https://www.camcloud.example";
        }
        // Same URL as getAiCustomDetectUrl, with ipcMac inserted before hideTit.
        String url = (cloudServiceURL + "/cloud_service/v2/index?goto=ai_custom_detect") + "&clientId=YOUR_CLIENT_ID" + ("&openId=" + Account.getInstance().getOpenID()) + ("&accessToken=" + Account.getInstance().getAccessToken()) + ("&country=" + Account.getInstance().getCountryCode()) + "&os=android" + "&oemCode=" + "&appName=camapp" + "&packageName=com.example.camapp" + ("&language=" + getServerLanguageCode()) + "&ipcMac=" + ipcMac + "&hideTit=1" + str;
        LogUtil.logError("", "getMessageDetailCloudServiceURL=" + cloudServiceURL);
        return url;
    }

    /**
     * Without an application instance, or for any language not listed below, the code is ENU.
     */
    public static String getServerLanguageCode() {
        if (ZendevoApplication.getInstance() != null) {
            Locale locale = ZendevoApplication.getInstance().getResources().getConfiguration().locale;
            String localeStr = locale.getLanguage();
            // Region matters only for Chinese: TW and HK give CHT, the rest CHS.
            if (localeStr.endsWith("zh")) {
                if ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())) {
                    return "CHT";
                }
                return "CHS";
            } else if (localeStr.endsWith("en")) {
                return "ENU";
            } else {
                if (localeStr.endsWith("de")) {
                    return "GER";
                }
                if (localeStr.endsWith("fr")) {
                    return "FRA";
                }
                if (localeStr.endsWith("es")) {
                    return "ESP";
                }
                if (localeStr.endsWith("nl")) {
                    return "NLD";
                }
                if (localeStr.endsWith("it")) {
                    return "ITL";
                }
                if (localeStr.endsWith("cs")) {
                    return "CSY";
                }
                if (localeStr.endsWith("sk")) {
                    return "SKY";
                }
                if (localeStr.endsWith("hu")) {
                    return "HUN";
                }
                if (localeStr.endsWith("ko")) {
                    return "KOR";
                }
                if (localeStr.endsWith("pl")) {
                    return "PLK";
                }
                if (localeStr.endsWith("ja")) {
                    return "JAP";
                }
                if (localeStr.endsWith("id")) {
                    return "INA";
                }
                if (localeStr.endsWith("fi")) {
                    return "FIN";
                }
                if (localeStr.endsWith("sv")) {
                    return "SVE";
                }
                // Norwegian may arrive as no, nn or nb, and all three map to NOR.
                if (localeStr.endsWith("no") || localeStr.endsWith("nn") || localeStr.endsWith("nb")) {
                    return "NOR";
                }
                return "ENU";
            }
        }
        return "ENU";
    }

    public static boolean isMultiSensorCamera(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        int model = info.model;
        // Models 7001 to 7999 or 10000 to 10199 qualify, and then only with sensor type 21, 27 or
        // 28.
        if ((7001 <= model && 8000 > model) || (model >= 10000 && model < 10200)) {
            int sType = info.sensorType;
            if (21 == sType || 27 == sType || 28 == sType) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean isModel12800Camera(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        ProductAllInfo info = camera.getProductAllInfo();
        // True only for sensor type 34 or 36 and a model from 12801 to 12899.
        if ((info.sensorType != 34 && info.sensorType != 36) || info.model <= 12800 || info.model >= 12900) {
            return false;
        }
        return true;
    }

    public static boolean isFlipEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableFlip == 1;
    }

    public static boolean isRingBellEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableRingBell == 1;
    }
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
        Iterator iterator = AppGlobals.nvrs.iterator();

        while (iterator.hasNext()) {
            // nvrs must hold only NVR objects. A cloud-uid NVR counts its IPCs (0 if the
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
        Iterator iterator = AppGlobals.openActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            activity.finish();
        }
        AppGlobals.openActivities.clear();

        AppGlobals.systemMessages.clear();
        AppGlobals.tslMetadataNames.clear();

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
            String mac = CodeCipher.encrypt(data.getMacAddr());
            if (data.getType() == EDeviceType.BPI) {
                BpiInfo bpiInfo = (BpiInfo) data;
                // A BPI entry always adds to bpiMacs and stationMacs together, so when bpiMacs is
                // non-empty, stationMacs also ends in a comma that can be trimmed. Sensor macs and
                // sensor ids are paired the same way.
                bpiMacs.append("'").append(mac).append("',");
                String stationMac = CodeCipher.encrypt(bpiInfo.getStation_mac());
                stationMacs.append("'").append(stationMac).append("',");
            } else if (data.getType() == EDeviceType.SMOKESENSOR) {
                SmokeSensor sensor = (SmokeSensor) data;
                sensorMacs.append("'").append(CodeCipher.encrypt(sensor.getParentDeviceMac())).append("',");
                sensorIds.append("'").append(sensor.getUid()).append("',");
            } else if (data.getType() == EDeviceType.PHOTODOORBELL) {
                IotDevice doorbell = (PhotoDoorbell) data;
                // A photo doorbell is matched by its device id in the mac list.
                macs.append("'").append(CodeCipher.encrypt(doorbell.getDeviceId())).append("',");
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
        if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
            if (!TextUtils.isEmpty(mac)) {
                Iterator iterator = AppGlobals.nvrs.iterator();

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
        // Cleared before the background work starts, so the offline sync counts as not done while logout
        // is in progress.
        AppGlobals.isOfflineSyncDone = false;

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
                            // Base station polling is stopped and released only when baseStations
                            // is non-empty.
                            if (AppGlobals.baseStations.size() > 0) {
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

    public static List collectProductIds(ArrayList<Device> devices, ArrayList<? extends Device> iotDevices) {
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
            for (Device device : iotDevices) {
                IotDevice iotDevice = (IotDevice) device;
                if (!TextUtils.isEmpty(iotDevice.getProductId()) && !ids.contains(iotDevice.getProductId())) {
                    ids.add(iotDevice.getProductId());
                }
            }
        }

        return ids;
    }

    public static boolean hasCameraWithInvalidUid() {
        if (AppGlobals.cameras == null) {
            return false;
        } else {
            Iterator iterator = AppGlobals.cameras.iterator();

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
        Iterator iterator = AppGlobals.cameras.iterator();

        while (iterator.hasNext()) {
            Camera camera = (Camera) iterator.next();
            String mac = CodeCipher.encrypt(camera.getMacAddr());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.gateways.iterator();

        while (iterator.hasNext()) {
            Gateway gateway = (Gateway) iterator.next();
            String mac = CodeCipher.encrypt(gateway.getMacAddr());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.photoDoorbells.iterator();

        while (iterator.hasNext()) {
            PhotoDoorbell tasks = (PhotoDoorbell) iterator.next();
            String mac = CodeCipher.encrypt(tasks.getDeviceId());
            macs.append("'").append(mac).append("',");
        }

        iterator = AppGlobals.baseStations.iterator();

        while (iterator.hasNext()) {
            BaseStation baseStation = (BaseStation) iterator.next();

            int i;
            // Only the first getChannelCount slots are read, so the BPI array must hold at least
            // that many. Empty slots and empty macs are skipped.
            for (i = 0; i < baseStation.getChannelCount(); ++i) {
                Device bpiInfo = baseStation.getBpiInfos()[i];
                if (bpiInfo != null && !TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                    String bpiMac = CodeCipher.encrypt(bpiInfo.getMacAddr());
                    macs.append("'").append(bpiMac).append("',");
                }
            }
        }

        iterator = AppGlobals.nvrs.iterator();

        while (iterator.hasNext()) {
            NVR nvr = (NVR) iterator.next();
            String deviceMacs = CodeCipher.encrypt(nvr.getMacAddr());

            // 云端NVR只列出其下的IPC
            if (isValidCloudUid(nvr.getUid())) {
                if (nvr.getNvripcInfos() != null) {
                    Iterator ipcIterator = nvr.getNvripcInfos().iterator();

                    while (ipcIterator.hasNext()) {
                        NVRIPCInfo ipcInfo = (NVRIPCInfo) ipcIterator.next();
                        macs.append("'").append(CodeCipher.encrypt(ipcInfo.getMacAddr())).append("',");
                    }
                }
                continue;
            }
            macs.append("'").append(deviceMacs).append("',");
        }

        // The last comma is removed. Example: cameras a and b give "('a','b')".
        if (macs.charAt(macs.length() - 1) == ',') {
            macs.deleteCharAt(macs.length() - 1);
        }
        return macs.append(")").toString();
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

    /**
     * An NVR that records to an SD card: the cloud NVR (isValidCloudUid), which lists its channel
     * cameras and has no hard disk. With the HH and LT models it makes up isSpecialNvr.
     */
    public static boolean isSdCardNvr(String uid) {
        return isValidCloudUid(uid);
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
	
	public static boolean isSpecialSensorCamera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if ((sensorType == 29&&productAllInfo.model == 10521) ||
					(sensorType == 29&&productAllInfo.model == 10522)){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Requires exactly 24 alphanumerics, with index 20 being Q/q and index 21 being '2'. For
	 * example, 20 characters followed by "Q2AB" passes.
	 */
	public static boolean isValidUid2(String uid) {
		boolean result = false;
		if (!StringUtils.isBlank(uid) && uid.matches("[a-zA-Z0-9]{24}")) {
			result = uid.matches("^[0-9A-Za-z]{20}[Qq][2][0-9A-Za-z]+$");
		}
		return result;
	}

	/**
	 * The length check keeps substring(20, 22) in range. Characters 20 and 21 equal to "42" are
	 * accepted before the cloud check is tried.
	 */
	public static boolean isValidDeviceUid2(String uid) {
		if (TextUtils.isEmpty(uid) || uid.length() != 24) {
			return false;
		}
		String subUid = uid.toUpperCase().substring(20, 22);
		return "42".equals(subUid) || isValidCloudUid(uid);
	}
	
	/**
	 * An empty string returns true, and a null argument throws.
	 */
	public static boolean isDigitsOnly(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	public static boolean isMuteEnabled(Camera getDeviceBaseInfo) {
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && getDeviceBaseInfo.getProductAllInfo().isSetMute;
	}

	public static boolean isSdCardTimelineEnabled(Camera getDeviceBaseInfo) {
		// The timeline flag is an int, and only 1 means enabled.
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && 1 == getDeviceBaseInfo.getProductAllInfo().isEnableSDCardTimeLine;
	}

	public static boolean isHdrEnabled(Camera getDeviceBaseInfo) {
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && getDeviceBaseInfo.getProductAllInfo().isEnableHDR;
	}
	
	public static boolean isSdCardFormatEnabled(ProductAllInfo productAllInfo) {
		if (productAllInfo == null) {
			return false;
		}
		return 1 == productAllInfo.isEnableSDCardFormat;
	}	

	public static boolean isSdCardStorageStreamEnabled(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableSDCardStorageStream : false;
	}

	public static boolean isHumanRecognitionEnabled(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableHumanRecognition : false;
	}

	public static boolean isSensor33Or29Camera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		int model;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if (sensorType == 33|| sensorType == 29){
				// Bounds are exclusive, so models 12101 to 12199 plus four listed models qualify.
				model = productAllInfo.model;
				if ((model > 12100 && model < 12200) || model == 10523||model == 10524
						||model == 10525||model == 10526){
					result = true;
				}
			}
		}
		return result;
	}
	public static boolean isSelfTestTimeSettable(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableSetSelfTestTime : false;
	}
	
	public static String getDatePatternForType(String type) {
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		// An unset mode (-1) falls back to year-first order. An unknown type returns "".
		if(mode == -1) {
			mode = 0;
		}
		String pattern = "";
		switch (mode) {
			case 1:
				if ("YYYY-MM-DD".equals(type)) {
						pattern = "dd/MM/yyyy";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "MM/yyyy";
				} else if ("MM-DD".equals(type)) {
					pattern = "dd/MM";
				}
				break;
			case 2:
				if ("YYYY-MM-DD".equals(type)) {
					pattern = "MM/dd/yyyy";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "MM/yyyy";
				} else if ("MM-DD".equals(type)) {
					pattern = "MM/dd";
				}
				break;
			default:
				if ("YYYY-MM-DD".equals(type)) {
					pattern = "yyyy/MM/dd";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "yyyy/MM";
				} else if ("MM-DD".equals(type)) {
					pattern = "MM/dd";
				}
				break;
		}
		return pattern;
	}

	
	public static  boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					// 当前网络是连接的
					// 当前所连接的网络可用
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}
	
	
	/**
	 * Lists are searched in a fixed order and the first match wins; "" means no match. Smoke
	 * sensors are matched by uid and photo doorbells by device id, not MAC.
	 */
	public static String getDeviceNameByAddressAndParent(String address, String parent) {
		if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
			for (Device ipc : AppGlobals.cameras) {
				if (ipc.getMacAddr().equals(address)) {
					return ipc.getDeviceName();
				}
			}
		}
		if (AppGlobals.baseStations != null && AppGlobals.baseStations.size() > 0) {
			for (BaseStation baseStation : AppGlobals.baseStations) {
				for (int j = 0; j < baseStation.getChannelCount(); j++) {
					// A base-station channel matches only if its own MAC equals the address and
					// the station's MAC equals the parent.
					if (baseStation.getBpiInfos()[j] != null && baseStation.getBpiInfos()[j].getMacAddr().equals(address) && baseStation.getMacAddr().equals(parent)) {
						return baseStation.getBpiInfos()[j].getDeviceName();
					}
				}
			}
		}
		if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
			for (NVR nvr : AppGlobals.nvrs) {
				// For NVRs with a cloud uid, the address is matched against their channel devices.
				// Other NVRs are matched by their own MAC.
				if (CommonUtils.isValidCloudUid(nvr.getUid())) {
					if (nvr.getNvripcInfos() != null) {
						for (NVRIPCInfo ipc : nvr.getNvripcInfos()) {
							if (ipc.getMacAddr().equals(address)) {
								return ipc.getDeviceName();
							}
						}
					}
				} else if (nvr.getMacAddr().equals(address)) {
					return nvr.getDeviceName();
				}
			}
		}
		if (AppGlobals.gateways != null && AppGlobals.gateways.size() > 0) {
			for (Gateway event : AppGlobals.gateways) {
				if (event.getMacAddr().equals(address)) {
					return event.getDeviceName();
				}
			}
		}
		if (AppGlobals.smokeSensors != null && AppGlobals.smokeSensors.size() > 0) {
			for (SmokeSensor sensor : AppGlobals.smokeSensors) {
				if (sensor.getUid().equals(address)) {
					return sensor.getDeviceName();
				}
			}
		}
		if (AppGlobals.photoDoorbells != null && AppGlobals.photoDoorbells.size() > 0) {
			for (PhotoDoorbell photoDoorbell : AppGlobals.photoDoorbells) {
				if (photoDoorbell.getDeviceId().equals(address)) {
					return photoDoorbell.getDeviceName();
				}
			}
		}
		return "";
	}
	/**
	 * Requires 24 alphanumerics, with index 20 being Z/z and the last character, index 23, being
	 * H/h.
	 */
	public static boolean isValidZhUid(String uid) {
		boolean result = false;
		if (!StringUtils.isBlank(uid) && uid.matches("[a-zA-Z0-9]{24}")) {
			result = ("Z".equals(uid.substring(20, 21)) || "z".equals(uid.substring(20, 21))) && ("H".equals(uid.substring(23, 24)) || "h".equals(uid.substring(23, 24)));
		}
		return result;
	}

	public static boolean isIvDetectEnabled(Camera camera) {
		if (camera != null && camera.getProductAllInfo() != null) {
			return !camera.isHotSpotDevice() && camera.getProductAllInfo().enableIVDetect;
		}
		return false;
	}

	public static boolean isHumidityOrTemperatureEnabled(Camera camera) {
		// The -1 defaults make a missing camera or product info report false.
		int humidityDetect = -1, temperatureDetect = -1;
		if (camera != null && camera.getProductAllInfo() != null) {
			humidityDetect = camera.getProductAllInfo().isEnableHumidityDetect;
			temperatureDetect = camera.getProductAllInfo().isEnableTemperatureDetect;
		}
		return humidityDetect == 1 || temperatureDetect == 1;
	}

	public static boolean isHumanoidTrackingEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableHumanoidTracking;
	}

	public static boolean isSensor33Or38Camera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		int model;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if (sensorType == 33|| sensorType == 38){
				model = productAllInfo.model;
				// Bounds are exclusive, so only models 12601 to 12699 qualify.
				if (model > 12600 && model < 12700){
					result = true;
				}
			}
		}
		return result;
	}



	/**
	 * A lock-style id needs 20 alphanumerics, then L/l/M/m, then at least one more, so its length
	 * is at least 22. A Zh uid is also accepted.
	 */
	public static boolean isValidDeviceId2(String uid) {
		boolean result = false;
		if (!TextUtils.isEmpty(uid)) {
			boolean isLock = uid.matches("^[0-9A-Za-z]{20}[LlMm][0-9A-Za-z]+$");
			boolean isVZh = isValidZhUid(uid);
			result = isLock || isVZh;
		}
		return result;
	}

	public static int findEnabledMotionAreaIndex(com.ellara.sdk.nvr.MotionDetectConfig config) {
		if (config == null) {
			return 0;
		}
		// Only a config with exactly three areas is searched. A result of 0 means either area 0 is
		// enabled or no area is enabled and drawn, so callers cannot tell these apart.
		if (config.area_object == null || config.area_object.length != 3) {
			return 0;
		}
		for (int i = 0; i < config.area_object.length; i++) {
			com.ellara.sdk.nvr.MotionDetectConfig.AreaInfo areaInfo = config.area_object[i];
			// An area counts only if it is enabled and has a nonzero width and height.
			if (areaInfo.width > 0 && areaInfo.height > 0 && areaInfo.enable == 1) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * An empty address skips only the camera lookup. The ringbell and doorbell lists are still
	 * searched, case-insensitively.
	 */
	public static String getDeviceNameByAddress(String address) {
		if (!TextUtils.isEmpty(address)) {
			if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
				for (Camera ipc : AppGlobals.cameras) {
					if (ipc.getMacAddr().equals(address) || address.equals(ipc.getIpcUid())) {
						return ipc.getDeviceName();
					}
				}
			}
		}
		if (AppGlobals.ringbells != null && AppGlobals.ringbells.size() > 0) {
			for (Ringbell device : AppGlobals.ringbells) {
				if (device.getMacAddr().equalsIgnoreCase(address)) {
					return device.getDeviceName();
				}
			}
		}
		if (AppGlobals.photoDoorbells != null && AppGlobals.photoDoorbells.size() > 0) {
			for (PhotoDoorbell device : AppGlobals.photoDoorbells) {
				if (device.getMacAddr().equalsIgnoreCase(address)) {
					return device.getDeviceName();
				}
			}
		}
		return "";
	}

	/**
	 * Requires 18 alphanumerics, then "ZB" in either case, then at least one more, so its length
	 * is at least 21.
	 */
	public static boolean isZbUid(String uid) {
		boolean result = false;
		if (!TextUtils.isEmpty(uid)) {
			result = uid.matches("^[0-9A-Za-z]{18}[Zz][Bb][0-9A-Za-z]+$");// ZB
		}
		return result;
	}


	/**
	 * <b>概述:</b><br>
	 *     开子线程去解析图片用弹出通知栏
	 */
	public static void showNotificationAsync(final Context context, final Intent pendingIntent, boolean isAppForeground, final String type, final String msgTitle, final String msgText, String picUrl) {
		// A call made while the app is in the background, or while dialogShowing is set, returns
		// here without notifying.
		if (!isAppForeground || dialogShowing) {
			return;
		}

		if (TextUtils.isEmpty(picUrl)) {
			// Without a picture URL the notification is posted at once on the caller's thread.
			showNotification(context, pendingIntent, type, msgTitle, null);
		} else {
			BitmapDownloadTask task = new BitmapDownloadTask(new TaskCallback() {

				@Override
				public void onTaskStarted() {

				}

				@Override
				public void onTaskCancelled() {

				}

				@Override
				public void onTaskResult(Object result) {
					// The downloaded result is cast to Bitmap. A null result posts the
					// notification without a picture.
					showNotification(context, pendingIntent, type, msgTitle, (Bitmap) result);
				}
			});

			task.execute(picUrl);
		}

	}

	/**
	 * <b>概述:</b><br>
	 *     弹出一条通知栏消息
	 */
	public static void showNotification(Context context, Intent pendingIntent, String type, String text, Bitmap bitmap) {

		if (notificationManager == null) {
			notificationManager = (NotificationManager) ZendevoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// The channel check uses the caller's context manager, but posting goes through the cached
		// application-level manager.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = nm.getNotificationChannel("alarm_message_notification_channel_id");
			// From Android O on, a missing or user-disabled alarm channel drops the notification
			// silently rather than posting to a channel that would not show it.
			if (channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
				return;
			}
		}
		// Pinning the package keeps the PendingIntent from resolving to another app's activity.
		pendingIntent.setPackage("com.zendevo.zendevo");
		// Each PendingIntent gets a distinct request code. Otherwise an equal intent with the same
		// code would reuse the earlier PendingIntent and keep its old extras. The long-to-int cast
		// truncates, which is fine because only distinctness matters.
		int requestCode = (int) SystemClock.uptimeMillis();
		PendingIntent pi = PendingIntent.getActivity(context, requestCode, pendingIntent, PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new NotificationCompat.Builder(context, "alarm_message_notification_channel_id");
		} else {
			builder = new NotificationCompat.Builder(context);
		}
		builder.setAutoCancel(true);
		builder.setContentIntent(pi);
		builder.setSmallIcon(R.drawable.push_icon);
		builder.setTicker(type);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(type);
		builder.setContentText(text);
		if (bitmap != null) {
			builder.setLargeIcon(bitmap);
			// Passing a null big large icon hides the thumbnail when expanded, so the picture is
			// not shown twice.
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null));

		}
		Notification n = builder.build();

		AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		LogUtil.logDebug("CommonUtils", "当前手机的模式是："+audioManager.getRingerMode());
		// Vibrate mode clears the vibration pattern, normal mode plays only the default sound, and
		// any other mode takes all defaults.
		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_VIBRATE:
				n.vibrate = null;
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				n.defaults = Notification.DEFAULT_SOUND;
				break;
			default:
				n.defaults = Notification.DEFAULT_ALL;
				break;
		}
		// The shared counter gives every notification its own id, so a new alarm never replaces an
		// earlier one.
		notificationManager.notify(Constant.notificationId++, n);
		LogUtil.logInfo("CommonUtils","send notification succ , msgTitle = " + type + " ,  msgText = " + text);
	}

	/**
	 * Names are compared case-insensitively. A true result means the name is known, not that a
	 * target was set: "family", or "mall" with no URL, leaves the intent unchanged.
	 */
	public static boolean openPageByName(String pageName, Intent intent) {
		switch (pageName.toLowerCase()) {
			case "home":
				Constant.isFlagL = false;
				// Home clears the existing task so the main activity becomes the only one in it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
				Constant.isFlagM = false;
				return true;
			case "album":
				intent.setClass(ZendevoApplication.getInstance(), RollActivity.class);
				return true;
			case "faq":
				intent.putExtra("redirectUrl", "https://www.vendor.example/appfaq?hideTit=1");
				intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				return true;
			case "family":
				return true;
			case "appsettings":
				intent.setClass(ZendevoApplication.getInstance(), AboutActivity.class);
				return true;
			case "mall":
				String url = getZendevoMallUrl();
				if (!TextUtils.isEmpty(url)) {
					intent.putExtra("redirectUrl", url);
					intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				}
				return true;
			case "support":
				intent.setClass(ZendevoApplication.getInstance(), SupportActivity.class);
				return true;
			case "mycoupon":
				intent.setClass(ZendevoApplication.getInstance(), MyCouponActivity.class);
				return true;
			case "cloudservice":
				url = getSmartRecognitionUrl();
				intent.putExtra("extar_third_web_tittle", ZendevoApplication.getInstance().getString(R.string.cloudserve));
				intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				intent.putExtra("redirectUrl", url);
				return true;
			default:
				break;
		}
		return false;
	}

	// 从FCM推送服务器登出，结束后释放信号量
	private static void logoutFcmServer(final Semaphore done){
		String accountId;
		if (AppGlobals.isDebugMode) {
			accountId = ApiUrls.storeBaseUrl;
		}else{
			accountId = ApiUrls.cloudUrl;
		}
		String pushToken = Constant.pushToken;
		if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(pushToken)){
			try {
				LogUtil.logDebug("CommonUtils", "登出FCM服务器");
				PushServerLogoutRequest logoutRequest = new PushServerLogoutRequest(accountId, pushToken);
				RequestCallback logoutCallback = new RequestCallback() {
					@Override
					public void onResponseSucceed(Response2 response, Object code) {
						if (done != null) {
							done.release();
						}
					}

					@Override
					public void onResponseFailed(Response2 response, int failType, String message) {
						if (done != null) {
							done.release();
						}
					}
				};
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(logoutCallback, logoutRequest).build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (done != null) {
				done.release();
			}
		}
		//将推送服务停止
		Intent pushService = new Intent(ZendevoApplication.getInstance(), PushService.class);
		ZendevoApplication.getInstance().stopService(pushService);
	}

	// 从极光推送服务器登出，结束后释放信号量
	private static void logoutJPushServer(final Semaphore done){
		String accountId;
		if (AppGlobals.isDebugMode) {
			accountId = ApiUrls.regionCode;
		}else{
			accountId = ApiUrls.deviceId;
		}
		String pushToken = JPushInterface.getRegistrationID(ZendevoApplication.getInstance());
		if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(pushToken)){
			try {
				LogUtil.logDebug("CommonUtils", "登出极光推送服务器");
				JPushServerLogoutRequest logoutRequest = new JPushServerLogoutRequest(accountId, pushToken);
				RequestCallback logoutCallback = new RequestCallback() {
					@Override
					public void onResponseSucceed(Response2 response, Object code) {
						if (done != null) {
							done.release();
						}
					}

					@Override
					public void onResponseFailed(Response2 response, int failType, String message) {
						if (done != null) {
							done.release();
						}
					}
				};
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(logoutCallback, logoutRequest).build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (done != null) {
				done.release();
			}
		}
	}

	/**
	 * @return 按用户设置的日期格式生成的日期文本
	 */
	public static String getCurrentDateText() {
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		// Uses the same mode rules as getDatePatternForType, so this text matches its "YYYY-MM-DD"
		// pattern.
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		if(mode == -1) {
			mode = 0;
		}
		if(mode == 1) {
			return TimeUtils.formatNow("dd/MM/yyyy");
		} else if(mode == 2) {
			return TimeUtils.formatNow("MM/dd/yyyy");
		}
		return TimeUtils.formatNow("yyyy/MM/dd");
	}

	/**
	 * @return 按用户设置的日期格式返回：yyyy/MM/dd，dd/MM/yyyy 日/月/年，MM/dd/yyyy 月/日/年
	 */
	public static String getLocalizedDatePattern() {
		String pattern = "yyyy/MM/dd";
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		if(mode == -1) {
			mode = 0;
		}
		if(mode == 1) {
			pattern = "dd/MM/yyyy";
		} else if(mode == 2) {
			pattern = "MM/dd/yyyy";
		}
		return pattern;
	}

	//获取手机存储相册的路径
	public static String getDeviceDirectory(Device device) {
		String directory = null;
		// 检查是否有SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = String.valueOf(getPicturesDirectory("/ZendevoApp/")) + File.separator + device.getMacAddr() + File.separator;
			FileUtil.makeDirs(directory);
		}
		return directory;
	}


    /**
     * Stores one push message as an alarm row and posts a notification. Returns true only when the
     * insert result is zero or more. Returns false on empty input, on a missing or zero msg_type,
     * and on any exception.
     */
    public static boolean parsePushMessage(String msg) {
        boolean flag = false;
        if (TextUtils.isEmpty(msg)) return flag;

        String msgId = "";
        int msgType = 0;
        String description = "";
        String mac = "";
        String mediaId = "";
        String subId = "";
        int mediaSize = 0;
        String mediaRes = "";
        String mediaPre = "";
        int mediaTag = 0;
        String mulitLangContents = "";
        String sationMac = "";
        int isPushMultiDetectType = 0;
        String multiDetectType = "";
        int alarmChn = 0;
        try {
            JSONObject pushMessage = new JSONObject(msg);

            String cloudMessageDate;
            String timesIPC = "";

            if (!pushMessage.isNull("msgTime")) {
                // msgTime is in seconds and is scaled to milliseconds for formatting, so 60
                // becomes 60000. Without it, the current time is stored instead.
                cloudMessageDate = TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", pushMessage.getLong("msgTime") * 1000);
                pushMessage.getLong("msgTime");
            } else {
                cloudMessageDate = TimeUtils.formatNow(
                        "yyyy-MM-dd HH:mm:ss");
            }

            if (!pushMessage.isNull("msgId")) {
                // msgId is read as a number and kept as text. When it is absent it stays empty,
                // and the msgId column is then left out of the row.
                msgId = "" + pushMessage.getLong("msgId");
            }
            if (!pushMessage.isNull("msg_type")) {
                msgType = pushMessage.getInt("msg_type");
            }
            if (!pushMessage.isNull("times")) {
                timesIPC = pushMessage.getString("times");
            }

            if (!pushMessage.isNull("modelId")) {
                pushMessage.getString("modelId");
            }
            String title = "";
            if (!pushMessage.isNull("title")) {
                title = pushMessage.getString("title");
            }
            if (!pushMessage.isNull("mulitLangContents")) {
                mulitLangContents = pushMessage.getString("mulitLangContents");
            }
            if (!pushMessage.isNull("description")) {
                description = pushMessage.getString("description");
            }
            if (!pushMessage.isNull("mac")) {
                mac = pushMessage.getString("mac");
            }
            if (!pushMessage.isNull("subId")) {
                subId = pushMessage.getString("subId");
            }
            if (!pushMessage.isNull("multi_detect_type")) {
                multiDetectType = pushMessage.getString("multi_detect_type");
            }

            String media = "";
            if (!pushMessage.isNull("media")) {
                media = pushMessage.getString("media");
                String res;
                if (!TextUtils.isEmpty(media)) {
                    JSONObject mediaJSON = new JSONObject(media);
                    if (!mediaJSON.isNull("cut")) {
                        mediaTag = mediaJSON.getInt("cut");
                    }
                    if (!mediaJSON.isNull("id")) {
                        mediaId = mediaJSON.getString("id");
                        LogUtil.logDebug("CommonUtils", "push message mediaId-->" + mediaId);
                    }
                    if (!mediaJSON.isNull("size")) {
                        mediaSize = mediaJSON.getInt("size");
                        LogUtil.logDebug("CommonUtils", "push message mediaSize-->" + mediaSize);
                    }
                    if (!mediaJSON.isNull("res")) {
                        // res may arrive as a string or as an array. An array is flattened by
                        // stripping every bracket and quote, so ["720p","1080p"] becomes
                        // 720p,1080p. Brackets or quotes inside an element are stripped too.
                        Object json = mediaJSON.get("res");
                        if (json instanceof String) {
                            res = mediaJSON.getString("res");
                        } else if (json instanceof JSONArray) {
                            res = mediaJSON.getJSONArray("res").toString();
                            if (res.contains("[")) {
                                res = res.replace("[", "");
                            }
                            if (res.contains("]")) {
                                res = res.replace("]", "");
                            }
                            if (res.contains("\"")) {
                                res = res.replace("\"", "");
                            }
                        } else {
                            res = "";
                        }
                        mediaRes = res;
                        LogUtil.logDebug("CommonUtils", "push message mediaRes-->" + mediaRes);
                    }
                    if (!mediaJSON.isNull("pre")) {
                        // pre is read as an int but stored as text.
                        mediaPre = mediaJSON.getInt("pre") + "";
                        LogUtil.logDebug("CommonUtils", "push message mediaPre-->" + mediaPre);
                    }
                }
            }
            int devType = 0;
            if (!pushMessage.isNull("devType")) {
                devType = pushMessage.getInt("devType");
            }
            if (!pushMessage.isNull("stationMac")) {
                sationMac = pushMessage.getString("stationMac");
            }
            if (!pushMessage.isNull("chn")) {
                // The "chn" field is kept in isPushMultiDetectType and written to the chn column.
                isPushMultiDetectType = pushMessage.getInt("chn");
            }
            if (!pushMessage.isNull("alarmChn")) {
                alarmChn = pushMessage.getInt("alarmChn");
            }
            // For devType 2, nvrMac replaces stationMac. That value then serves as the row's mac
            // and as the insert key.
            if (2 == devType) {
                if (!pushMessage.isNull("nvrMac")) {
                    sationMac = pushMessage.getString("nvrMac");
                }
            }

            String image = "";

            if (!pushMessage.isNull("image")) {
                image = pushMessage.getString("image");
            }


            LogUtil.logDebug("CommonUtils", "push message mac-->" + mac + " msgId-->" + msgId + "  cloudPushDate-->" + cloudMessageDate +
                    "  timesIPC-->" + timesIPC + "=====" + description);
            // The handle is created once, but it is closed in finally on every call, including the
            // early return below.
            if (messageDb == null) {
                messageDb = DbHelper.getInstance();
            }


            // A message without a usable type is neither stored nor notified.
            if (msgType == 0) {
                return flag;
            }
            ContentValues messageValue = new ContentValues();
            messageValue.put("type", msgType);

            if (2 == devType) {
                // Columns hold the encrypted mac, while insertAlarmMessage receives the plain mac.
                messageValue.put("mac", CodeCipher.encrypt(sationMac));
            } else {
                messageValue.put("mac", CodeCipher.encrypt(mac));
            }
            // The stationMac and chn columns are filled only for BPI and devType 2 messages.
            if (EDeviceType.BPI.getValue() == devType || 2 == devType) {
                messageValue.put("stationMac", CodeCipher.encrypt(sationMac));
                messageValue.put("chn", isPushMultiDetectType);
            }

            messageValue.put("title", title);
            messageValue.put("message", description);
            messageValue.put("date", cloudMessageDate);
            messageValue.put("times", timesIPC);
            if (!TextUtils.isEmpty(msgId)) {
                messageValue.put("msgId", msgId);
            }
            messageValue.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));
            messageValue.put("media", CodeCipher.encrypt(media));
            messageValue.put("mediaId", mediaId);
            messageValue.put("mediaRes", mediaRes);
            messageValue.put("mediaPre", mediaPre);
            messageValue.put("mediaSize", mediaSize);
            messageValue.put("mulitLangContents", mulitLangContents);
            messageValue.put("devType", devType);
            messageValue.put("subId", subId);
            messageValue.put("multi_detect_type", multiDetectType);
            messageValue.put("cut", mediaTag);
            messageValue.put("alarmChn", alarmChn);
            long result = 0;
            if (2 == devType) {
                result = messageDb.insertAlarmMessage(messageValue, msgId, sationMac);
            } else {
                result = messageDb.insertAlarmMessage(messageValue, msgId, mac);
            }
            if (result < 0) {
                flag = false;
            } else {
                flag = true;
            }

            // The raw JSON travels with the intent so the launch activity can parse it again.
            // NEW_TASK is required because the start comes from the application context, not an
            // activity.
            Intent intent = new Intent(ZendevoApplication.getInstance(),
                    LoadActivity.class);
            intent.putExtra("msg", msg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The notification is posted even when the insert returned a negative result.
            showNotificationAsync(ZendevoApplication.getInstance(), intent, true, title, description, mac, image);
        } catch (Exception e) {
            LogUtil.logInfo("CommonUtils", "parsePushMessage Exception");
            e.printStackTrace();
        } finally {
            if (messageDb != null) {
                messageDb.close();
            }
        }
        return flag;
    }


    /**
     * Returns bit curr_bit of status as 0 or 1, or -1 for a negative status. With status 5 (binary
     * 101), bit 2 gives 1 and bit 1 gives 0. Java masks the shift count, so curr_bit 33 reads bit
     * 1.
     */
    public static int getBit(int status, int curr_bit) {
        if (status < 0) {
            return -1;
        }
        return (status & (0x01 << curr_bit)) >> curr_bit;
    }

    // The cutout check runs after layout; the first call may still return false.
    public static boolean isNotchScreen(Activity activity) {
        final View decorView;

        // Once the flag is set it stays set for the process, and later calls skip the measurement.
        if (backgroundFlag) {
            return true;
        }
        // DisplayCutout exists only from API 28, so older devices always report false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decorView = activity.getWindow().getDecorView();
            // Insets are read in a posted task because they are null until the decor view is
            // attached.
            decorView.post(new Runnable() {
                @Override
                public void run() {

                    WindowInsets windowInsets = decorView.getRootWindowInsets();
                    if (windowInsets != null) {

                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            List<Rect> rects = displayCutout.getBoundingRects();
                            LogUtil.logError("TAG", "刘海屏数量:" + rects.size());
                            if (rects.size() >= 0) {
                                backgroundFlag = true;
                                int bottom = displayCutout.getSafeInsetBottom();
                                int top = displayCutout.getSafeInsetTop();
                                LogUtil.logError("TAG", "bottom:" + bottom);
                                LogUtil.logError("TAG", "top:" + top);
                                LogUtil.logError("TAG", "刘海屏区域：" + rects);
                                // Defaults of 30 and 20 apply first. With two or more cutout rects
                                // the bottom safe inset replaces the first value. With exactly one
                                // rect the top safe inset replaces the second.
                                AppGlobals.notchHeight = 30;
                                AppGlobals.notchTop = 20;
                                if (rects.size() >= 2) {
                                    AppGlobals.notchHeight = bottom;
                                } else if (rects.size() == 1) {
                                    AppGlobals.notchTop = top;
                                }
                                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                Display d = wm.getDefaultDisplay();
                                Point point = new Point();
                                d.getRealSize(point);

                                // Keeps the longer side of the real display size, so 1080x2340
                                // stores 2340 in either orientation.
                                AppGlobals.screenHeight = point.x > point.y ? point.x : point.y;
                                LogUtil.logDebug("", "当前的分辨率 point.x：" + point.x + " point.y：" + point.y);
                                LogUtil.logDebug("", "当前的分辨率 Global.screenHeight：" + AppGlobals.screenHeight);
                            }
                        }

                    }

                }
            });
        }
        // Reflects earlier posted checks, not the one just queued.
        LogUtil.logDebug("CommonUtils", "rects.size()------isNorchScreen--------->" + backgroundFlag);
        return backgroundFlag;
    }

    public static boolean hasUnreadActivity() {
        if (AppGlobals.activityContents != null && AppGlobals.activityContents.size() > 0) {
            for (ActivityContent ac : AppGlobals.activityContents) {
                if (!ac.isRead()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exactly 24 alphanumeric characters. Index 16 must be A or Z, or index 21 must be Z, in
     * either case.
     */
    public static boolean isValidCameraUid(String uid) {
        return !TextUtils.isEmpty(uid)
                && uid.length() == 24
                && (uid.matches("^[0-9A-Za-z]{16}[AaZz][0-9A-Za-z]+$")
                || uid.matches("^[0-9A-Za-z]{21}[Zz][0-9A-Za-z]+$"));
    }


    public static boolean isHumidityDetectEnabled(Camera d) {
        return d != null && d.getProductAllInfo() != null
                && d.getProductAllInfo().isEnableHumidityDetect == 1;
    }

    public static boolean isShowDeviceNameEnabled(Camera d) {
        return d != null && d.getProductAllInfo() != null
                && d.getProductAllInfo().isEnableSHowDeviceName == 1;
    }

    public static void scanMediaFile(File file) {
        Uri data = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
        ZendevoApplication.getInstance().sendBroadcast(intent);
    }


    /**
     * Fills the device time from the phone's default zone.
     */
    public static void fillSystemTime(DevSystemTime systime) {
        TimeZone tz = TimeZone.getDefault();
        // The offset is stored in seconds with the sign inverted, so UTC+8 (28,800,000 ms) becomes
        // -28800.
        systime.timeZone = -(tz.getRawOffset() / 1000);
        int aheadOfTime = Calendar.getInstance().get(Calendar.DST_OFFSET);
        // The DST offset is stored in minutes, so 3,600,000 ms becomes 60. isDst is set to 1 even
        // when that offset is 0.
        systime.aheadOfTime = aheadOfTime / 1000 / 60;
        systime.isDst = 1;
    }


    /**
     * Returns null for a non-200 response, a failed decode, an empty bitmap, or any exception. The
     * cast to HttpsURLConnection means a plain http URL ends in that exception path.
     */
    public static Bitmap downloadBitmap(String imageURL) {

        Bitmap bitmap = null;
        InputStream is = null;
        HttpsURLConnection conn = null;

        // 获取资源路径
        String requestURL = imageURL;
        try {
            URL url = new URL(requestURL);
            // 打开连接Connection
            conn = (HttpsURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            LogUtil.logDebug("CommonUtils", "请求富媒体图片 resposeCode=" + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                // 获取流
                is = conn.getInputStream();
                // 把输入流转成字节数组
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole body is buffered in memory before decoding.
                byte[] data = new byte[1024];
                int len = 0;
                while ((len = is.read(data)) != -1) {
                    baos.write(data, 0, len);
                }
                byte[] data2 = baos.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // RGB_565 uses two bytes per pixel and drops alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length, options);
                int size = FileUtil.getBitmapSize(bitmap);
                if (size <= 0) {
                    bitmap = null;
                }
            }
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
            LogUtil.logDebug("CommonUtils", "富媒体图片下载失败:" + e.getMessage());
        } finally {
            try {
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns a path ending in a separator. A failed mkdirs is only logged, and the path is still
     * returned.
     */
    public static String getNvrFrameCacheDir(NVR nvr) {
        StringBuilder sb = new StringBuilder()
                .append(AppGlobals.appFolderPath)
                .append(".FrameCache").append(File.separator).append(getNvrMacOrUid(nvr)).append(File.separator);
        File file = new File(sb.toString());
        if (!file.exists()) {
            boolean flag = file.mkdirs();
            if (!flag) {
                LogUtil.logError("CommonUtils", "文件夹创建失败：" + sb.toString());
            }
        }
        return sb.toString();
    }

    public static boolean isAlarmPushIntervalEnabled(Camera d) {
        if (d == null || d.getProductAllInfo() == null) return false;
        // Hotspot devices always report false, whatever the product flag says.
        if(d.isHotSpotDevice()) return false;
        return d.getProductAllInfo().isAlarmPushInterval;
    }

    public static boolean canOpenNvrLiveVideo(NVRIPCInfo mNvripcinfo) {
        if (mNvripcinfo != null && mNvripcinfo.getProductAllInfo() != null) {
            LogUtil.logDebug("", " openNVRLiveVideo mNvripcinfo.mProductAllInfo.model:" + mNvripcinfo.getProductAllInfo().model);
            // Only models 6000 through 6999 inclusive can open NVR live video.
            if (mNvripcinfo.getProductAllInfo().model < 7000 && mNvripcinfo.getProductAllInfo().model >= 6000) {
                return true;
            }
        } else
            LogUtil.logDebug("", " openNVRLiveVideo mNvripcinfo.mProductAllInfo.model: null");
        return false;
    }


    public static boolean hasIoAlarm(Camera d) {
        return d != null
                && d.getProductAllInfo() != null
                && d.getProductAllInfo().ioAlarmFlag == 1;
    }

    public static boolean isShowDeviceTimeEnabled(Camera d) {
        return d != null
                && d.getProductAllInfo() != null
                && d.getProductAllInfo().isEnableShowDeviceTime == 1;
    }

    /**
     * Switches to communication mode, then routes output in this order: connected Bluetooth
     * headset, wired headset, speaker. Bluetooth is checked only when BLUETOOTH_CONNECT is
     * granted.
     */
    public static void routeAudioOutput() {
        AudioManager am = (AudioManager) ZendevoApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);

        if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            // 如果当前有线耳机或者蓝牙已经连接

            if (null != BluetoothAdapter.getDefaultAdapter() && BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                LogUtil.logDebug("", "蓝牙已连接");
                // SCO must be started before it is turned on so call audio reaches the headset.
                am.startBluetoothSco();
                am.setBluetoothScoOn(true);
                am.setSpeakerphoneOn(false);

            } else if (am.isWiredHeadsetOn()) {
                LogUtil.logDebug("", "耳机已连接");
                am.setSpeakerphoneOn(false);
            } else {
                LogUtil.logDebug("", "耳机和蓝牙都未连接");
                am.setSpeakerphoneOn(true);
            }
        } else {
            if (am.isWiredHeadsetOn()) {
                LogUtil.logDebug("", "耳机已连接");
                am.setSpeakerphoneOn(false);
            } else {
                LogUtil.logDebug("", "耳机和蓝牙都未连接");
                am.setSpeakerphoneOn(true);
            }
        }

    }

    /**
     * Every entry in cameras must be a Camera, or the cast throws.
     */
    public static List<Device> getNonSharedCameras() {
        List<Device> nonSharedDevices = new ArrayList<Device>();
        for (Device dev : AppGlobals.cameras) {
            if (((Camera) dev).getShareType() != ESharedType.SHARED) {
                nonSharedDevices.add(dev);
            }
        }
        return nonSharedDevices;
    }


    /**
     * An empty mac returns "" and creates nothing. Otherwise the path ends in a separator.
     */
    public static String getVideoDir(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sb.append(AppGlobals.appFolderPath)
                    .append("Video").append(File.separator).append(mac).append(File.separator);
        } else {
            // When external storage is not mounted, API 30 and above use the app's external files
            // dir, and older versions use the internal files dir.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                File externalFileDir = ZendevoApplication.getInstance().getExternalFilesDir("/VendorApp/");
                sb.append(externalFileDir.getPath()).append(File.separator)
                        .append("Video").append(File.separator).append(mac).append(File.separator);
            } else {
                File filesDir = ZendevoApplication.getInstance().getFilesDir();
                sb.append(filesDir.getAbsolutePath()).append("/VendorApp/").append("Video").append(File.separator).append(mac).append(File.separator);
            }

        }
        File file = new File(sb.toString());
        if (!file.exists()) {
            // The mkdirs result is ignored, so the path is returned even if creation failed.
            file.mkdirs();
        }
        return sb.toString();
    }

    public static String getOrderServiceUrl() {
        String goto_url = "";
        String orderServiceURL;
        // Only the COM zone uses the first host. A null or any other zone uses the second host and
        // adds the goto parameter.
        if (null != Account.getInstance().getZone() &&
                Account.getInstance().getZone() == EFosCloudZone.COM) {
            orderServiceURL = "https://www.vendorcloud.example";
        } else {
            orderServiceURL = "https://cn.vendorcloud.example";
            goto_url = "&goto=cn_home_back";
        }
        orderServiceURL += "/cloud_service/v3/index?goto=order_service"
                + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID()
                + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" +  Account.getInstance().getCountryCode()
                + "&os=android" + "&appName=vendorapp"
                + "&packageName=" + "com.example.vendorapp"
                + "&language=" + getServerLanguageCode() +
                "&hideTit=1" + goto_url;
        // Only a marker is logged, because the URL carries the access token.
        LogUtil.logError("", "getOrderServiceURL built");
        return orderServiceURL;
    }

    public static boolean isValidId(String uidOrPhoneNumber){

        if(isCloudUid(uidOrPhoneNumber) || isZbUid(uidOrPhoneNumber)){
            return true;
        }

        return false;
    }


    public static boolean isValidNvrId(String mUidOrPhoneNumber) {
        // The first branch needs at least 24 characters, with Z at index 20 and E at index 23 in
        // either case. Other characters are not checked.
        if (!TextUtils.isEmpty(mUidOrPhoneNumber) && mUidOrPhoneNumber.length() >= 24 &&
                ("Z".equals(mUidOrPhoneNumber.substring(20, 21)) || "z".equals(mUidOrPhoneNumber.substring(20, 21)))
                && ("e".equals(mUidOrPhoneNumber.substring(23, 24)) || "E".equals(mUidOrPhoneNumber.substring(23, 24)))) {
            return true;
        } else if (!TextUtils.isEmpty(mUidOrPhoneNumber)
                && mUidOrPhoneNumber.matches("^[0-9A-Za-z]{20}[59PpSs][0-9A-Za-z]+$")) {
            return true;
        }
        return false;
    }


    /**
     * d must not be null, since this method has no null guard. Returns true when night IR cut is
     * supported and no night-vision schedule is set.
     */
    public static boolean isNightIrCutManual(Camera d) {
        ProductAllInfo info = d.getProductAllInfo();
        if (info == null) {
            return false;
        }
        boolean enable = info.isEnableNightIRCut;
        if (!enable) {
            return false;
        }
        return !info.bNightVisionSchedule;
    }

    public static boolean isSirenEnabled(Camera d) {
        return d != null && d.getProductAllInfo() != null
                && d.getProductAllInfo().isEnableSiren;
    }

    /**
     * 通过正则校验是否是base64加密，且解码后全是可打印字符
     *
     * @param strIn base64加密字符
     */
    public static boolean isPrintableBase64(String strIn) {
        // At least one 4-character group is required, so an empty string fails. A null strIn
        // throws, because matches runs outside the try.
        final String base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        if (strIn.matches(base64Pattern)) {
            try {
                String strOut;
                // Before API 26 java.util.Base64 is not available, so the Android decoder is used
                // with default flags and the platform charset. From API 26 the bytes are decoded
                // as UTF-8.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                    strOut = new String(android.util.Base64.decode(strIn, 0));
                }else{
                    strOut = new String(java.util.Base64.getDecoder().decode(strIn.getBytes()), StandardCharsets.UTF_8);
                }

                char[] chrs = strOut.toCharArray();
                // Every decoded character must fall in 0x20 to 0x7E, space through '~'; one
                // outside that range fails the whole string.
                for(int i = 0 ; i < chrs.length ; ++i)
                {
                    if(charToByte(chrs[i]) < 0x20 || charToByte(chrs[i]) > 0x7E)
                    {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                // 解码失败
                return false;
            }
        }
        return false;
    }

    /**
     *
     * uid 格式校验
     *
     */
    public static boolean isValidUidFormat(String receivedUID) {

        // Null, empty, or any length other than 24 is rejected before the regex checks.
        if (TextUtils.isEmpty(receivedUID) || receivedUID.length() != 24) {
            return false;
        }
        // Both patterns must match. That means a 24-character alphanumeric uid with index 20 in
        // [AaBb23] and index 22 in [468AaCcEeGgIi].
        String standardUidFormatRegex = "^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$";
        boolean isValidStandardFormat = receivedUID.matches(standardUidFormatRegex);
        String specialFormatRegex = "^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$";
        boolean isSpecialFormat = receivedUID.matches(specialFormatRegex);
        return isValidStandardFormat && isSpecialFormat;
    }


    /** 检查IPC是否开启提示音*/
    public static boolean isIpcTipVoiceEnabled(Camera camera) {
        if (null == camera) {
            return false;
        }
        if (null == camera.getProductAllInfo()) {
            return false;
        }
        // Only the value 1 enables the tip voice; any other value reads as off.
        return 1 == camera.getProductAllInfo().isEnableIpcTipVoice ? true : false;
    }

    /**
     * 是否支持警笛计划
     */
    public static boolean hasSirenSchedule(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        return camera.getProductAllInfo().isSirenSchedule;
    }

    /**
     * handle push message
     * @param message push message
     * @param applicationInit true: fields at top level; false: fields wrapped in "content"
     * @param context context
     */
    public static boolean handlePushMessage(final String message, final boolean applicationInit, final Context context) {

        if (!TextUtils.isEmpty(message)) {
            String title = "", mulitLangContents = "", image = "", description = "",
                    mac = "", msgId = "", date = "", times = "", modelId = "", media = "", mediaId = "", mediaRes = "", mediaPre = "",
                    stationMac = "", total_iot_msgId = "", multi_detect_type = "", custom_label = "";
            String nvrMac = "";
            int msgType = 0;
            int mediaSize = 0;
            int cut = 0;
            int msgDeviceType = 0;
            long cloudPushTime = 0;
            int chn = 0;
            int alarmChn = 0;
            boolean isSucc = false;

            try {
                JSONObject iotJson = new JSONObject(message);
                // applicationInit true: msgTime is in seconds and is also kept as cloudPushTime,
                // e.g. 5 becomes 5000 ms. In the other branch cloudPushTime stays 0, so the
                // 30-second call window below never holds and calls open MainActivity.
                if (applicationInit) {
                    if (!iotJson.isNull("msgTime")) {
                        long msgTime = iotJson.getLong("msgTime");
                        date = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", msgTime * 1000);
                        cloudPushTime = 1000 * msgTime;
                    } else {
                        date = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
                    }
                    if (!iotJson.isNull("msgId")) {
                        long msgId2 = iotJson.getLong("msgId");
                        msgId = msgId2 + "";
                    }
                } else {
                    if (!iotJson.isNull("msgTime2")) {
                        long msgTime = iotJson.getLong("msgTime2");
                        date = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", msgTime * 1000);
                    } else if (!iotJson.isNull("msgTime")) {
                        // This date is taken as sent, so it must already be formatted like
                        // "yyyy-MM-dd HH:mm:ss" for the date check further down.
                        date = iotJson.getString("msgTime");
                    } else {
                        date = TimeUtils.currentTime("yyyy-MM-dd HH:mm:ss");
                    }
                    if (!iotJson.isNull("msgId")) {
                        msgId = iotJson.getString("msgId");
                    }
                    // From here on every field is read from the nested "content" object, not from
                    // the outer message.
                    iotJson = new JSONObject(iotJson.getString("content"));
                }
                if (!iotJson.isNull("msg_type")) {
                    msgType = iotJson.getInt("msg_type");
                }
                if (!iotJson.isNull("times")) {
                    times = iotJson.getString("times");
                }
                if (!iotJson.isNull("modelId")) {
                    modelId = iotJson.getString("modelId");
                }
                if (!iotJson.isNull("title")) {
                    title = iotJson.getString("title");
                }
                if (!iotJson.isNull("mulitLangContents")) {
                    mulitLangContents = iotJson.getString("mulitLangContents");
                }
                if (!iotJson.isNull("description")) {
                    description = iotJson.getString("description");
                }
                if (!iotJson.isNull("mac")) {
                    mac = iotJson.getString("mac");
                }
                if (!iotJson.isNull("subId")) {
                    total_iot_msgId = iotJson.getString("subId");
                }
                if (!iotJson.isNull("multi_detect_type")) {
                    multi_detect_type = iotJson.getString("multi_detect_type");
                }
                if (!iotJson.isNull("custom_label")) {
                    custom_label = iotJson.getString("custom_label");
                }
                if (!iotJson.isNull("media")) {
                    media = iotJson.getString("media");
                    if (!TextUtils.isEmpty(media)) {
                        JSONObject iotMediaJson = new JSONObject(media);
                        if (!iotMediaJson.isNull("cut")) {
                            cut = iotMediaJson.getInt("cut");
                        }
                        if (!iotMediaJson.isNull("id")) {
                            mediaId = iotMediaJson.getString("id");
                            LogUtil.logDebug("CommonUtils", "push message mediaId-->" + mediaId);
                        }
                        if (!iotMediaJson.isNull("size")) {
                            mediaSize = iotMediaJson.getInt("size");
                            LogUtil.logDebug("CommonUtils", "push message mediaSize-->" + mediaSize);
                        }
                        if (!iotMediaJson.isNull("res")) {
                            // "res" may be a string or an array. An array is flattened, e.g.
                            // ["a","b"] becomes a,b. Any brackets or quotes inside the elements
                            // are removed as well.
                            Object resObj = iotMediaJson.get("res");
                            if (resObj instanceof String) {
                                mediaRes = iotMediaJson.getString("res");
                            } else if (resObj instanceof JSONArray) {
                                mediaRes = iotMediaJson.getJSONArray("res").toString();
                                if (mediaRes.contains("[")) {
                                    mediaRes = mediaRes.replace("[", "");
                                }
                                if (mediaRes.contains("]")) {
                                    mediaRes = mediaRes.replace("]", "");
                                }
                                if (mediaRes.contains("\"")) {
                                    mediaRes = mediaRes.replace("\"", "");
                                }
                            }
                            LogUtil.logDebug("CommonUtils", "push message mediaRes-->" + mediaRes);
                        }
                        if (!iotMediaJson.isNull("pre")) {
                            mediaPre = iotMediaJson.getInt("pre") + "";
                            LogUtil.logDebug("CommonUtils", "push message mediaPre-->" + mediaPre);
                        }
                    }
                }
                if (!iotJson.isNull("devType")) {
                    msgDeviceType = iotJson.getInt("devType");
                }
                if (!iotJson.isNull("stationMac")) {
                    stationMac = iotJson.getString("stationMac");

                }
                if (!iotJson.isNull("chn")) {
                    chn = iotJson.getInt("chn");
                }

                if (!iotJson.isNull("alarmChn")) {
                    alarmChn = iotJson.getInt("alarmChn");
                }

                // devType 2: 使用nvrMac，否则使用stationMac
                if (2 == msgDeviceType && !iotJson.isNull("nvrMac")) {
                    nvrMac = iotJson.getString("nvrMac");
                } else {
                    nvrMac = stationMac;
                }

                if (!iotJson.isNull("image")) {
                    image = iotJson.getString("image");
                }

                // Types 101 and 102 are never stored. They always return true, and an unknown or
                // missing jumpType, or missing params, shows nothing.
                if (msgType == 101 || msgType == 102) {
                    AppGlobals.pushHandled = true;
                    if (!iotJson.isNull("jumpType")) {
                        JSONObject jsonObject = null;
                        String jumpType = iotJson.getString("jumpType");
                        if (!iotJson.isNull("params")) {
                            jsonObject = iotJson.getJSONObject("params");
                        }
                        switch (jumpType) {
                            case "h5":
                                if (jsonObject != null && !jsonObject.isNull("url")) {
                                    showOperationalActivityMessage(title, description, jumpType,
                                            jsonObject.getString("url"), context, image, msgType);
                                }
                                break;
                            case "nav":
                                if (jsonObject != null && !jsonObject.isNull("page")) {
                                    showOperationalActivityMessage(title, description, jumpType,
                                            jsonObject.getString("page"), context, image, msgType);
                                }
                                break;
                            case "store":
                                if (jsonObject != null && !jsonObject.isNull("url")) {
                                    showOperationalActivityMessage(title, description, jumpType,
                                            jsonObject.getString("url"), context, image, msgType);
                                }
                                break;
                        }
                    }
                    return true;
                } else {
                    // Type 100: a known result (not 100) from getDetectionType replaces msgType and
                    // forces CAMERA. Otherwise the device type becomes PHOTODOORBELL.
                    if (msgType == 100) {
                        int iotMsgType = -1;
                        if (!TextUtils.isEmpty(modelId)) {
                            iotMsgType = CommonUtils.getDetectionType(modelId);
                            if (iotMsgType != 100) {
                                msgDeviceType = EDeviceType.CAMERA.getValue();
                                msgType = iotMsgType;
                                LogUtil.logDebug("CommonUtils", "push message iot msgId------------------------> modelId=" + modelId + " iotMsgType=" + iotMsgType);
                            } else {
                                msgDeviceType = EDeviceType.PHOTODOORBELL.getValue();
                            }
                        } else {
                            msgDeviceType = EDeviceType.PHOTODOORBELL.getValue();
                        }
                        LogUtil.logDebug("CommonUtils", "msgDeviceType=" + msgDeviceType + " mulitLangContents=" + mulitLangContents);
                        if (!TextUtils.isEmpty(mulitLangContents)) {
                            String key = getLanguageCode(true);

                            LogUtil.logDebug("CommonUtils", "msgDeviceType  languageCode=" + key);

                            JSONObject languageJson = new JSONObject(mulitLangContents);

                            // The title is replaced only when the current language code has an
                            // entry with a "title"; otherwise the top-level title stays.
                            if (!languageJson.isNull(key)) {
                                JSONObject keyJson = languageJson.getJSONObject(key);
                                if (!keyJson.isNull("title")) {
                                    title = keyJson.getString("title");
                                }
                            }
                        }
                    }
                    LogUtil.logDebug("CommonUtils", "push message mac-->" + mac + " msgId-->" + msgId + "" +
                            "  cloudPushDate-->" + date + "  timesIPC-->" + times + "=====" + description);
                    LogUtil.logError("CommonUtils", "当前设备的记录个数-->" + AppGlobals.cameras.size() + "+" + AppGlobals.baseStations.size());
                    AppGlobals.pushDevice = null;
                    long mSID = new AppPrefs(ZendevoApplication.getInstance()).getUserLongValue(mac);
                    // The date must give at least 8 characters once dashes are removed, or
                    // subSequence throws and the catch returns false. A message is stored only
                    // when a value is already kept for this mac or the message is from today.
                    // Example: "2024-01-05 10:00:00" becomes "20240105" and is compared with the
                    // current yyyyMMdd.
                    if (mSID != 0 || date.replace("-", "").subSequence(0, 8).equals(TimeUtils.currentTime("yyyyMMdd"))) {
                        LogUtil.logDebug("CommonUtils", "记录的消息日期为:" + date);
                        // msgId must parse as a long; an empty msgId throws and the call returns
                        // false. Only ids above the stored value are inserted; any other id just
                        // opens MainActivity on the alarm list.
                        if (mSID < Long.parseLong(msgId)) {

                            // messageDb is fetched lazily and closed again in the finally block.
                            if (null == messageDb) {
                                messageDb = DbHelper.getInstance();
                            }
                            if (msgType != 0) {

                                ContentValues values = new ContentValues();
                                values.put("type", msgType);
                                // For devType 2 the row's mac column holds the NVR mac, and the
                                // same mac keys the insert.
                                if (2 == msgDeviceType) {
                                    values.put("mac", CodeCipher.encrypt(nvrMac));
                                } else {
                                    values.put("mac", CodeCipher.encrypt(mac));
                                }

                                // Only BPI and devType 2 rows carry the station mac and channel.
                                if (EDeviceType.BPI.getValue() == msgDeviceType || 2 == msgDeviceType) {
                                    values.put("stationMac", CodeCipher.encrypt(nvrMac));
                                    values.put("chn", chn);
                                }

                                values.put("title", title);

                                values.put("message", description);
                                values.put("date", date);

                                values.put("times", times);
                                if (!TextUtils.isEmpty(msgId)) {
                                    values.put("msgId", msgId);
                                }
                                values.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));
                                values.put("media", CodeCipher.encrypt(media));
                                values.put("mediaId", mediaId);
                                values.put("mediaRes", mediaRes);
                                values.put("mediaPre", mediaPre);
                                values.put("mediaSize", mediaSize);
                                values.put("mulitLangContents", mulitLangContents);
                                values.put("devType", msgDeviceType);
                                values.put("subId", total_iot_msgId);
                                values.put("multi_detect_type", multi_detect_type);
                                values.put("custom_label", custom_label);
                                values.put("cut", cut);
                                values.put("alarmChn", alarmChn);


                                long insertId;
                                if (2 == msgDeviceType) {
                                    insertId = messageDb.insertAlarmMessage(values, msgId, nvrMac);
                                } else {
                                    insertId = messageDb.insertAlarmMessage(values, msgId, mac);
                                }

                                // A negative insert id counts as failure, but the activity is
                                // still started.
                                isSucc = insertId >= 0;
                                LogUtil.logDebug("CommonUtils", "insert warning msg isSucc? = " + isSucc);

                                Intent pushIntent = new Intent();
                                pushIntent.putExtra("msgId", msgId);
                                pushIntent.putExtra(Constant.oneCallMessageIdKey, insertId + "");
                                pushIntent.putExtra(Constant.pushCurrentTimeKey, cloudPushTime);

                                if (msgType == 0) {
                                    pushIntent.putExtra("toAlarm", true);
                                    pushIntent.setClass(context, MainActivity.class);
                                } else if (msgType == 17) {
                                    // 30 * 1000 = 30000 ms. Only a call pushed within the last 30
                                    // seconds opens the call screen; an older one goes to the
                                    // alarm list.
                                    if ((System.currentTimeMillis() - cloudPushTime) < 30 * 1000) {
                                        pushIntent.putExtra(Constant.pushCurrentMacKey, mac);
                                        pushIntent.setClass(context, OneTouchCallActivity.class);
                                    } else {
                                        pushIntent.putExtra("toAlarm", true);
                                        pushIntent.setClass(context, MainActivity.class);
                                    }
                                } else if (msgType == 18) {
                                    if ((System.currentTimeMillis() - cloudPushTime) < 30 * 1000) {
                                        pushIntent.putExtra(Constant.pushCurrentMacKey, mac);
                                        if (!iotJson.isNull("answer_call")) {
                                            pushIntent.putExtra("answer_call", iotJson.getBoolean("answer_call"));
                                        }
                                        // Any non-null "fullScreen" value picks the lock-screen
                                        // call page; the value itself is never read.
                                        if (!iotJson.isNull("fullScreen")) {
                                            pushIntent.setClass(context, LockScreenCallActivity.class);
                                        } else {
                                            pushIntent.setClass(context, DoorbellCallActivity.class);
                                        }
                                    } else {
                                        pushIntent.putExtra("toAlarm", true);
                                        pushIntent.setClass(context, MainActivity.class);
                                    }
                                } else {
                                    pushIntent.putExtra("toAlarm", true);
                                    pushIntent.setClass(context, MainActivity.class);
                                }
                                context.startActivity(pushIntent);
                            }
                            return isSucc;

                        } else {
                            Intent pushIntent = new Intent();
                            pushIntent.putExtra("msgId", msgId);
                            pushIntent.putExtra("toAlarm", true);
                            pushIntent.setClass(context, MainActivity.class);
                            context.startActivity(pushIntent);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logInfo("CommonUtils", "parsePushMessage Exception");
                return isSucc;
            } finally {
                if (messageDb != null) {
                    messageDb.close();
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是参数集 (H264: sps/pps, HEVC: vps/sps/pps)
     *
     * @param codecType 0: H264, 1: HEVC
     */
    public static boolean isParameterSetNal(int codecType, byte[] buffer) {
        int nalType;
        if (codecType == 0) {
            // Reads the byte after a 4-byte start code, so the buffer needs at least 5 bytes. For
            // H.264 the low 5 bits are the NAL type: 7 is SPS and 8 is PPS, e.g. 0x67 & 0x1F = 7.
            nalType = buffer[4] & 0x1F;
            LogUtil.logError("", "nalType=== " + nalType);
            return 7 == nalType || 8 == nalType;
        } else if (codecType == 1) {
            // For HEVC the type sits in bits 1 to 6: 32 is VPS, 33 is SPS and 34 is PPS, e.g.
            // (0x40 & 0x7E) >> 1 = 32.
            nalType = (buffer[4] & 0x7E) >> 1;
            LogUtil.logError("", "nalType=== " + nalType);
            return 32 == nalType || 33 == nalType || 34 == nalType;
        }
        // Any codecType other than 0 or 1 is never a parameter set.
        return false;
    }

    /**
     * 根据model判断设备所属平台
     *
     * @param info 设备详细信息
     */
    public static ECameraPlatform getCameraPlatform(ProductAllInfo info) {
        if (info == null) {
            return ECameraPlatform.Unknow;
        }
        int model = info.model;
        //1.hisi平台 (1-4000)
        if (model >= 1 && model < 4000 ||
                //2.hisi平台 (6000-7000)
                model >= 6000 && model < 7000 ||
                //3.hisi平台 (7000-8000)
                model >= 7000 && model < 8000 ||
                //4.hisi平台 (8000-20000)
                model >= 8000 && model < 20000) {
            return ECameraPlatform.Hisi;
        }
        //5.amba平台 (4000-6000)
        if (model >= 4000 && model < 6000 ||
                //6.amba平台 (20000-30000)
                model >= 20000 && model < 30000) {
            return ECameraPlatform.Amba;
        }
        // A model of 0, a negative model or a model of 30000 and above also counts as Hisi.
        return ECameraPlatform.Hisi;
    }


    /* 获取当前的nvr图片目录 */
    static String getNvrImageDir(NVR nvr) {
        if (nvr == null) {
            return "";
        }
        String macAddr = nvr.getMacAddr();
        String uid = nvr.getUid();
        String macDir = AppGlobals.appFolderPath + "Image" + File.separator + macAddr + File.separator;
        String uidDir = AppGlobals.appFolderPath + "Image" + File.separator + uid + File.separator;
        // The mac wins over the uid. For example, with appFolderPath "K" and mac "M" the
        // result is "KImage/M/" on a '/' separator. Returns "" when both are empty.
        if (!TextUtils.isEmpty(macAddr)) {
            return macDir;
        } else {
            if (!TextUtils.isEmpty(uid)) {
                return uidDir;
            } else {
                return "";
            }
        }
    }

    /**
     *  Check the product is legacy?
     *  return yes or no
     */
    public static boolean isLegacyModel(ProductAllInfo info) {
        if (info == null) {
            return false;
        }
        //老产品modelId: 1-1000
        int model = info.model;
        // Only models 1 to 999 are legacy; 0 and 1000 are not.
        return model >= 1 && model < 1000;
    }


    /* 是否是base64字符串*/
    public static boolean isBase64(String val) {
        if (val == null || val.isEmpty()) return false;
        // Length must be a multiple of 4, counting padding.
        if (val.length() % 4 != 0) return false;
        // Trailing '=' are stripped only for the character check. The decode below still rejects
        // misplaced padding such as "A===".
        char[] temp = val.replaceAll("=+$", "").toCharArray();
        for (int i = 0; i < temp.length; i++) {
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(temp[i]) == -1) {
                return false;
            }
        }
        try {
            Base64.getDecoder().decode(val);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isAudioSupported(Camera camera) {
        if (null == camera) {
            return false;
        }
        if (null == camera.getProductAllInfo()) {
            return false;
        }
        // Only audioFlag 1 counts as supported.
        return camera.getProductAllInfo().audioFlag == 1;
    }


    /** 检查IPC是否支持休眠*/
    public static boolean isSleepModeEnabled(Camera camera) {
        if (camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        return camera.getProductAllInfo().isEnableSleepMode;
    }

	/**
	 * 处理推送消息: parses the push message, stores alarm messages and dispatches them.
	 */
	public synchronized static boolean processPushMessage(String msg, boolean activityActive, boolean isonlyInsert, final Context context) {
		// Runs under the class lock, so two pushes never interleave the device lookup, the
		// stored-id comparison and the insert. Returns true only when an alarm row is inserted or
		// an operational message (101/102) is handled. An empty message, any parse error, an
		// unknown device or an id that is not newer gives false.
		boolean result = false;
		if (!TextUtils.isEmpty(msg)) {
			final String TAG = "CommonUtils";
			try {
				JSONObject jsonObject = new JSONObject(msg);

				String title = "";
				String deviceName = "";
				String mac = "";
				long date = 0;
				String msgId = "";
				String mediaRes = "";
				String times = "";
				String cloudPushDate = "";
				String image = "";
				String modelId = "";
				String mulitLangContents = "";
				String mediaId = "";
				String mediaJson = "";
				String imageBaseInfoId = "";
				String subId = "";
				String multi_detect_type = "";
				String custom_label = "";
				String mediaPre = "";
				int mediaSize = 0;
				int devType = 0;
				String remoteMac = "";
				int chn = 0;
				int alarmChn = 0;
				int cut = 0;
				int msgType = 0;

				// There are two payload shapes. When the activity is active, the fields are flat
				// and msgTime and msgId are numeric. Otherwise a wrapper carries msgTime2 in
				// seconds, or msgTime as already formatted text, and the fields sit in a nested
				// "content" JSON string.
				if (activityActive) {
					if (!jsonObject.isNull("msgTime")) {
						// msgTime is in seconds; for example, 1200 becomes 1,200,000 ms.
						cloudPushDate = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", jsonObject.getLong("msgTime") * 1000);
						// When msgTime is missing, date stays 0, so the 30-second check for calls
						// 17 and 18 always treats the call as old.
						date = jsonObject.getLong("msgTime") * 1000;
					} else {
						cloudPushDate = TimeUtils.getNowString("yyyy-MM-dd HH:mm:ss");
					}
					if (!jsonObject.isNull("msgId")) {
						// msgId must be numeric in this shape. If it is absent, it stays "", and
						// Long.parseLong below throws; the catch turns that into a false return.
						msgId = jsonObject.getLong("msgId") + "";
					}
					if (!jsonObject.isNull("image")) {
						image = jsonObject.getString("image");
					}

					if (!jsonObject.isNull("msg_type")) {
						msgType = jsonObject.getInt("msg_type");
					}

					if (!jsonObject.isNull("times")) {
						times = jsonObject.getString("times");
					}

					if (!jsonObject.isNull("modelId")) {
						modelId = jsonObject.getString("modelId");
					}

					if (!jsonObject.isNull("title")) {
						title = jsonObject.getString("title");
					}

					// 多语言内容
					if (!jsonObject.isNull("mulitLangContents")) {
						mulitLangContents = jsonObject.getString("mulitLangContents");
					}

					if (!jsonObject.isNull("description")) {
						deviceName = jsonObject.getString("description");
					}

					if (!jsonObject.isNull("mac")) {
						mac = jsonObject.getString("mac");
					}

					if (!jsonObject.isNull("imageBaseInfoId")) {
						imageBaseInfoId = jsonObject.getString("imageBaseInfoId");
					}

					if (!jsonObject.isNull("subId")) {
						subId = jsonObject.getString("subId");
					}
					if (!jsonObject.isNull("multi_detect_type")) {
						multi_detect_type = jsonObject.getString("multi_detect_type");
					}
					if (!jsonObject.isNull("custom_label")) {
						custom_label = jsonObject.getString("custom_label");
					}
					if (!jsonObject.isNull("media")) {
						mediaJson = jsonObject.getString("media");
						if (!TextUtils.isEmpty(mediaJson)) {
							JSONObject jsonObjectMedia = new JSONObject(mediaJson);

							if (!jsonObjectMedia.isNull("cut")) {
								cut = jsonObjectMedia.getInt("cut");
							}

							if (!jsonObjectMedia.isNull("id")) {
								mediaId = jsonObjectMedia.getString("id");
								LogUtil.logDebug(TAG, "push message mediaId-->" + mediaId);
							}
							if (!jsonObjectMedia.isNull("size")) {
								mediaSize = jsonObjectMedia.getInt("size");
								LogUtil.logDebug(TAG, "push message mediaSize-->" + mediaSize);
							}
							if (!jsonObjectMedia.isNull("res")) {
								Object res = jsonObjectMedia.get("res");
								if (res instanceof String) {
									mediaRes = jsonObjectMedia.getString("res");
								} else if (res instanceof JSONArray) {
									// An array of resolutions is flattened to a comma list, for
									// example ["720p","1080p"] becomes 720p,1080p. Every bracket
									// and quote is removed, including any inside elements.
									mediaRes = jsonObjectMedia.getJSONArray("res").toString();
									// strip the JSON array brackets and quotes
									if (mediaRes.contains("[")) {
										mediaRes = mediaRes.replace("[", "");
									}

									if (mediaRes.contains("]")) {
										mediaRes = mediaRes.replace("]", "");
									}

									if (mediaRes.contains("\"")) {
										mediaRes = mediaRes.replace("\"", "");
									}
								}
								LogUtil.logDebug(TAG, "push message mediaRes-->" + mediaRes);
							}
							if (!jsonObjectMedia.isNull("pre")) {
								// pre is read as an int but kept as decimal text, because it
								// becomes part of the alarm picture file name.
								mediaPre = jsonObjectMedia.getInt("pre") + "";
								LogUtil.logDebug(TAG, "push message mediaPre-->" + mediaPre);
							}
						}
					}
					if (!jsonObject.isNull("devType")) {
						devType = jsonObject.getInt("devType");
					}
					if (!jsonObject.isNull("stationMac")) {
						remoteMac = jsonObject.getString("stationMac");
					}
					if (!jsonObject.isNull("chn")) {
						chn = jsonObject.getInt("chn");
					}
					if (!jsonObject.isNull("alarmChn")) {
						alarmChn = jsonObject.getInt("alarmChn");
					}
					// This must run after stationMac is read: for devType 2, nvrMac replaces
					// stationMac as remoteMac.
					if (2 == devType) {
						if (!jsonObject.isNull("nvrMac")) {
							remoteMac = jsonObject.getString("nvrMac");
						}
					}
				} else {
					if (!jsonObject.isNull("msgTime2")) {
						cloudPushDate = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", jsonObject.getLong("msgTime2") * 1000);
					} else if (!jsonObject.isNull("msgTime")) {
						// This text is used as is, so it must begin with yyyy-MM-dd for the today
						// check below to work.
						cloudPushDate = jsonObject.getString("msgTime");
					} else {
						cloudPushDate = TimeUtils.getNowString("yyyy-MM-dd HH:mm:ss");
					}
					if (!jsonObject.isNull("msgId")) {
						msgId = jsonObject.getString("msgId");
					}
					// the message fields are nested in "content"
					jsonObject = new JSONObject(jsonObject.getString("content"));
					if (!jsonObject.isNull("image")) {
						image = jsonObject.getString("image");
					}

					if (!jsonObject.isNull("msg_type")) {
						msgType = jsonObject.getInt("msg_type");
					}

					if (!jsonObject.isNull("times")) {
						times = jsonObject.getString("times");
					}

					if (!jsonObject.isNull("modelId")) {
						modelId = jsonObject.getString("modelId");
					}

					if (!jsonObject.isNull("title")) {
						title = jsonObject.getString("title");
					}

					// 多语言内容
					if (!jsonObject.isNull("mulitLangContents")) {
						mulitLangContents = jsonObject.getString("mulitLangContents");
					}

					if (!jsonObject.isNull("description")) {
						deviceName = jsonObject.getString("description");
					}

					if (!jsonObject.isNull("mac")) {
						mac = jsonObject.getString("mac");
					}
					if (!jsonObject.isNull("imageBaseInfoId")) {
						imageBaseInfoId = jsonObject.getString("imageBaseInfoId");
					}

					if (!jsonObject.isNull("subId")) {
						subId = jsonObject.getString("subId");
					}
					if (!jsonObject.isNull("multi_detect_type")) {
						multi_detect_type = jsonObject.getString("multi_detect_type");
					}
					if (!jsonObject.isNull("custom_label")) {
						custom_label = jsonObject.getString("custom_label");
					}
					if (!jsonObject.isNull("media")) {
						mediaJson = jsonObject.getString("media");
						if (!TextUtils.isEmpty(mediaJson)) {
							JSONObject jsonObjectMedia = new JSONObject(mediaJson);

							if (!jsonObjectMedia.isNull("cut")) {
								cut = jsonObjectMedia.getInt("cut");
							}

							if (!jsonObjectMedia.isNull("id")) {
								mediaId = jsonObjectMedia.getString("id");
								LogUtil.logDebug(TAG, "push message mediaId-->" + mediaId);
							}
							if (!jsonObjectMedia.isNull("size")) {
								mediaSize = jsonObjectMedia.getInt("size");
								LogUtil.logDebug(TAG, "push message mediaSize-->" + mediaSize);
							}
							if (!jsonObjectMedia.isNull("res")) {
								Object res = jsonObjectMedia.get("res");
								if (res instanceof String) {
									mediaRes = jsonObjectMedia.getString("res");
								} else if (res instanceof JSONArray) {
									mediaRes = jsonObjectMedia.getJSONArray("res").toString();
									// strip the JSON array brackets and quotes
									if (mediaRes.contains("[")) {
										mediaRes = mediaRes.replace("[", "");
									}

									if (mediaRes.contains("]")) {
										mediaRes = mediaRes.replace("]", "");
									}

									if (mediaRes.contains("\"")) {
										mediaRes = mediaRes.replace("\"", "");
									}
								}
								LogUtil.logDebug(TAG, "push message mediaRes-->" + mediaRes);
							}
							if (!jsonObjectMedia.isNull("pre")) {
								mediaPre = jsonObjectMedia.getInt("pre") + "";
								LogUtil.logDebug(TAG, "push message mediaPre-->" + mediaPre);
							}
						}
					}
					if (!jsonObject.isNull("devType")) {
						devType = jsonObject.getInt("devType");
					}
					if (!jsonObject.isNull("stationMac")) {
						remoteMac = jsonObject.getString("stationMac");
					}
					if (!jsonObject.isNull("chn")) {
						chn = jsonObject.getInt("chn");
					}
					if (!jsonObject.isNull("alarmChn")) {
						alarmChn = jsonObject.getInt("alarmChn");
					}
					if (2 == devType) {
						if (!jsonObject.isNull("nvrMac")) {
							remoteMac = jsonObject.getString("nvrMac");
						}
					}
				}

				// msg_type as received, before an IoT model id may replace it
				int rawMsgType = msgType;
				// Type 100 is taken as a photo doorbell message. If modelId maps to a known
				// detection type, it becomes a camera alarm of that type instead. The title is
				// then replaced by the one for the current language, if mulitLangContents has it.
				if (msgType == 100) {
					devType = EDeviceType.PHOTODOORBELL.getValue();
					if (!TextUtils.isEmpty(modelId)) {
						int iotMsgType = getDetectionType(modelId);
						if (iotMsgType != 100) {
							devType = EDeviceType.CAMERA.getValue();
							msgType = iotMsgType;
							LogUtil.logDebug(TAG, "push message iot msgId------------------------> modelId=" + modelId + " iotMsgType=" + iotMsgType);
						}
					}

					LogUtil.logDebug(TAG, "msgDeviceType=" + devType + " mulitLangContents=" + mulitLangContents);
					if (!TextUtils.isEmpty(mulitLangContents)) {
						String languageCode = getLanguageCode(true);
						LogUtil.logDebug(TAG, "msgDeviceType  languageCode=" + languageCode);
						JSONObject mulitLangContentsJson = new JSONObject(mulitLangContents);
						if (!mulitLangContentsJson.isNull(languageCode)) {
							JSONObject deviceObj = mulitLangContentsJson.getJSONObject(languageCode);
							if (!deviceObj.isNull("title")) {
								title = deviceObj.getString("title");
							}
						}
					}
				}

				LogUtil.logDebug(TAG, "push message online mac-->" + mac + " msgId-->" + msgId + "  cloudPushDate-->" + cloudPushDate + "  timesIPC-->" + times + "=====" + deviceName
						+ " imageBaseInfoId:" + imageBaseInfoId + " msgType：" + msgType);


				long compareMsgId = 0;

				boolean isExist = false;

				// 101 and 102 are operational messages with a jump target; all other types are device alarms
				if (msgType != 101 && msgType != 102) {
					isExist = false;
					LogUtil.logError(TAG, "当前设备的记录个数-->" + AppGlobals.cameras.size() + "+" + AppGlobals.baseStations.size());
					// Cleared first so a device found for an earlier message is never reused for
					// this one.
					AppGlobals.pushDevice = null;

					if (AppGlobals.cameras.size() != 0
							|| AppGlobals.baseStations.size() != 0
							|| AppGlobals.nvrs.size() != 0
							|| AppGlobals.gateways.size() != 0
							|| AppGlobals.photoDoorbells.size() != 0) {

						// Lookup by mac runs in this order: cameras, base station channels, NVRs,
						// gateways, photo doorbells.
						for (Camera camera : AppGlobals.cameras) {
							if (camera.getMacAddr().equals(mac)) {
								AppGlobals.pushDevice = camera;
								isExist = true;
								LogUtil.logDebug(TAG, "查找到Global.pushCamera=" + AppGlobals.pushDevice.getMacAddr());
								break;
							}
						}
						if (!isExist) {
							if (AppGlobals.baseStations.size() != 0) {
								for (BaseStation baseStation : AppGlobals.baseStations) {
									for (int index = 0; index < baseStation.getChannelCount(); index++) {
										Device bpi = baseStation.getBpiInfos()[index];
										if (bpi != null) {
											if (bpi.getMacAddr() != null) {
												if (bpi.getMacAddr().equals(mac)) {
													AppGlobals.pushDevice = bpi;
													LogUtil.logDebug(TAG, "查找到Global.pushBpi=" + AppGlobals.pushDevice.getMacAddr());
													break;
												}
											}
										}
									}
								}
							}
						}

						if (!isExist) {
							if (AppGlobals.nvrs.size() != 0) {
								for (NVR nvr : AppGlobals.nvrs) {
									// An NVR with a valid cloud uid is matched through its channel
									// macs. Any other NVR is matched by remoteMac, which is
									// stationMac or nvrMac.
									if (isValidCloudUid(nvr.getUid())) {
										if (nvr.getNvripcInfos() != null) {
											for (NVRIPCInfo info : nvr.getNvripcInfos()) {
												if (!TextUtils.isEmpty(info.getMacAddr())) {
													if (info.getMacAddr().equals(mac)) {
														AppGlobals.pushDevice = info;
														LogUtil.logDebug(TAG, "查找到Global.pushDevice=" + AppGlobals.pushDevice.getMacAddr());
														break;
													}
												}
											}
										}
									} else {
										if (nvr.getMacAddr().equals(remoteMac)) {
											AppGlobals.pushDevice = nvr;
											LogUtil.logDebug(TAG, "查找到Global.pushNVR=" + AppGlobals.pushDevice.getMacAddr());
											break;
										}
									}

								}
							}
						}

						if (!isExist) {
							if (AppGlobals.gateways.size() != 0) {
								for (Gateway gateway : AppGlobals.gateways) {
									if (gateway.getMacAddr().equals(mac)) {
										AppGlobals.pushDevice = gateway;
										LogUtil.logDebug(TAG, "查找到Global.pushIotDevice=" + AppGlobals.pushDevice.getMacAddr());
										break;
									}
								}
							}
						}

						if (!isExist) {
							if (AppGlobals.photoDoorbells.size() != 0) {
								for (PhotoDoorbell photoDoorbell : AppGlobals.photoDoorbells) {

									// Photo doorbells match on either device id or mac.
									if (photoDoorbell.getDeviceId().equals(mac) || photoDoorbell.getMacAddr().equals(mac)) {
										AppGlobals.pushDevice = photoDoorbell;
										LogUtil.logDebug(TAG, "查找到Global.pushIotDevice=" + AppGlobals.pushDevice.getMacAddr());
										break;
									}
								}
							}
						}

					} else {
						// no devices loaded yet: notify listeners and show the message
						if (102 != msgType || rawMsgType != 100) {
							Intent intent = new Intent();
							intent.setAction("com.zendevo.zendevo.action_warning_msg_received");
							intent.putExtra(Constant.pushCurrentMacKey, mac);
							ZendevoApplication.getInstance().sendBroadcast(intent);
							if (!isonlyInsert) {
								handlePushMessage((activityActive), title, deviceName, mac,
										false, false, msgId, image);
							}
						}
					}


					if (AppGlobals.pushDevice != null) {
						AppPrefs userPrefs = new AppPrefs(ZendevoApplication.getInstance());
						// This is the last accepted message id stored for this mac; it is 0 when
						// none has been stored.
						compareMsgId = userPrefs.getUserLongValue(mac);
					} else {
						LogUtil.logDebug(TAG, "Global.pushDevice == null&& Global.pushIotDevice == null");
						if (102 == msgType) {
							if (AppGlobals.pendingAlarmLaunch || isonlyInsert) {
								AppGlobals.pendingAlarmLaunch = false;
								Intent intent = new Intent();
								intent.setClass(context, MainActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else {
								handlePushMessage((activityActive), title, deviceName, mac,
										false, false, msgId, image);
							}
						}

						// Alarms for devices not in the loaded lists are never stored.
						return false;
					}

					if (compareMsgId == 0) {
						// without a stored message id only today's messages are accepted
						if (!cloudPushDate.replace("-", "").subSequence(0, 8).equals(TimeUtils.getNowString("yyyyMMdd"))) {
							return false;
						}
					}

					LogUtil.logDebug(TAG, "记录的消息日期为:" + cloudPushDate);
					// Only ids greater than the stored one are processed; equal or older ids
					// return false at the end of this branch.
					if (compareMsgId < Long.parseLong(msgId)) {

						if (null == messageDb) {
							messageDb = DbHelper.getInstance();
						}

						// With msg_type 0, nothing is stored, no launch flag is consumed, and the
						// result stays false.
						if (msgType != 0) {
							ContentValues values = new ContentValues();
							values.put("type", msgType);
							// devType 2 messages are keyed by remoteMac, both in the row and in
							// the insert call, and in the broadcast below.
							if (2 == devType) {
								// Macs, media JSON and the user tag are stored encrypted; the
								// other columns are plain.
								values.put("mac", CodeCipher.encrypt(remoteMac));
							} else {
								values.put("mac", CodeCipher.encrypt(mac));
							}
							if (EDeviceType.BPI.getValue() == devType || 2 == devType) {
								values.put("stationMac", CodeCipher.encrypt(remoteMac));
								values.put("chn", chn);
							}
							values.put("title", title);
							values.put("message", deviceName);
							values.put("date", cloudPushDate);
							values.put("times", times);
							if (!TextUtils.isEmpty(msgId)) {
								values.put("msgId", msgId);
							}
							values.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));

							values.put("media", CodeCipher.encrypt(mediaJson));
							values.put("mediaId", mediaId);
							values.put("mediaRes", mediaRes);
							values.put("mediaPre", mediaPre);
							values.put("mediaSize", mediaSize);
							values.put("mulitLangContents", mulitLangContents);
							values.put("devType", devType);
							values.put("subId", subId);
							values.put("multi_detect_type", multi_detect_type);
							values.put("custom_label", custom_label);
							values.put("cut", cut);
							values.put("alarmChn", alarmChn);

							long insert_id;
							if (2 == devType) {
								insert_id = messageDb.insertAlarmMessage(values, msgId, remoteMac);
							} else {
								insert_id = messageDb.insertAlarmMessage(values, msgId, mac);
							}

							boolean isSucc = false;
							// A negative id counts as a failed insert.
							if (insert_id >= 0) {
								isSucc = true;
							}
							result = isSucc;

							LogUtil.logDebug(TAG, "insert warning msg isSucc? = " + isSucc + "  insert_id=" + insert_id);

							if (isSucc) {

								Intent intent = new Intent();
								intent.setAction("com.zendevo.zendevo.action_warning_msg_received");
								if (2 != devType) {
									intent.putExtra(Constant.pushCurrentMacKey, mac);
								} else {
									intent.putExtra(Constant.pushCurrentMacKey, remoteMac);
								}
								intent.putExtra(Constant.pushCurrentMsgTypeKey, msgType);
								ZendevoApplication.getInstance().sendBroadcast(intent);

								if (null != AppGlobals.pushDevice) {
									// Marks the base station channel as having unread messages.
									if (AppGlobals.pushDevice.getType() == EDeviceType.BPI) {
										((BpiInfo) (AppGlobals.pushDevice)).setExistUnreadMsg(-1);
									}
								}

								// 19: face detection alarm
								if (msgType == 19) {
									// The picture path is appFolderPath + "AlarmPic/<mac>/" +
									// times + pre + ".jpg"; for example, times "123" and pre "2"
									// give 1232.jpg.
									FileUtil.submitFaceDetectMessage(imageBaseInfoId, mac, msgId, AppGlobals.appFolderPath + "AlarmPic"
											+ File.separator + mac + File.separator + times + mediaPre + ".jpg", cloudPushDate);
								}

								// 17: one touch call, 18: doorbell call
								if (msgType == 17) {
									if (activityActive) {
										// The screens receive the inserted row id as the message
										// id, not the push msgId.
										String msgid = (insert_id + "");
										if (AppGlobals.pendingAlarmLaunch || isonlyInsert) {
											AppGlobals.pendingAlarmLaunch = false;

											Intent intent2 = new Intent();
											long mTimeNow = System.currentTimeMillis();

											// A call older than 30 s opens the alarm list instead
											// of the call screen.
											if ((mTimeNow - date) >= 30000) {
												// While a launch from the push is still pending and
												// MainActivity is not alive, LoadActivity finishes startup
												// first. The flag is cleared so it applies once.
												if (AppGlobals.pendingJpushLaunch && !AppGlobals.isMainActivityAlive) {
													AppGlobals.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.putExtra("toAlarm", true);
													intent2.setClass(context, MainActivity.class);

												}
											} else {

												intent2.putExtra(Constant.pushCurrentMacKey, mac);
												intent2.putExtra(Constant.oneCallMessageIdKey, msgid);
												if (AppGlobals.pendingJpushLaunch && !AppGlobals.isMainActivityAlive) {
													AppGlobals.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.putExtra("msgType", 17);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.setClass(context, OneTouchCallActivity.class);
												}

											}

											intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent2);

										} else {
											Intent intent2 = new Intent(ZendevoApplication.getInstance(), OneTouchCallActivity.class);

											intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent2.putExtra(Constant.oneCallMessageIdKey, msgid);
											intent2.putExtra(Constant.pushCurrentMacKey, mac);
											intent2.setPackage("com.zendevo.zendevo");

											long uptimeMillis = SystemClock.uptimeMillis();
											// The uptime, truncated to int, gives each call a
											// distinct request code, so an earlier PendingIntent
											// with other extras is not matched.
											int requestCode = (int) uptimeMillis;

											// FLAG_IMMUTABLE is required when targeting Android 12
											// and later.
											PendingIntent pending = PendingIntent.getActivity(ZendevoApplication.getInstance(), requestCode, intent2, PendingIntent.FLAG_IMMUTABLE);
											try {
												pending.send();
											} catch (PendingIntent.CanceledException e) {
												e.printStackTrace();
											}
										}
									} else {
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								} else if (msgType == 18) {
									// The doorbell call screen is opened only while active and
									// only when doorbellCallMac is empty; otherwise this falls back to a
									// notification.
									if (activityActive && TextUtils.isEmpty(AppGlobals.doorbellCallMac)) {
										String msgid = (insert_id + "");
										MessageAlarm ma = new MessageAlarm();
										if (AppGlobals.pendingAlarmLaunch || isonlyInsert) {
											AppGlobals.pendingAlarmLaunch = false;

											Intent intent2 = new Intent();
											long mTimeNow = System.currentTimeMillis();

											if ((mTimeNow - date) >= 30000) {
												if (AppGlobals.pendingJpushLaunch && !AppGlobals.isMainActivityAlive) {
													AppGlobals.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.putExtra("toAlarm", true);
													intent2.setClass(context, MainActivity.class);

												}
											} else {

												intent2.putExtra(Constant.pushCurrentMacKey, mac);

												ma.setMediaId(mediaId);
												ma.setMediaRes(mediaRes);
												ma.setMediaPre(mediaPre);
												ma.setMac(mac);
												AlarmMessageQueries.assignPicType(ma);
												// The message is cached before the call screen
												// starts so it can be picked up by that key.
												ZendevoApplication.getInstance().putCache(Constant.messageAlarmDoorbellCallKey, ma);

												intent2.putExtra(Constant.oneCallMessageIdKey, msgid);
												if (AppGlobals.pendingJpushLaunch && !AppGlobals.isMainActivityAlive) {
													AppGlobals.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.putExtra("msgType", 18);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.setClass(context, DoorbellCallActivity.class);
												}

											}
											intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent2);
										} else {
											ma.setMediaId(mediaId);
											ma.setMediaRes(mediaRes);
											ma.setMediaPre(mediaPre);
											ma.setMac(mac);
											AlarmMessageQueries.assignPicType(ma);
											ZendevoApplication.getInstance().putCache(Constant.messageAlarmDoorbellCallKey, ma);
											Intent intent2 = new Intent(ZendevoApplication.getInstance(), DoorbellCallActivity.class);

											intent2.setPackage("com.zendevo.zendevo");

											intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent2.putExtra(Constant.oneCallMessageIdKey, msgid);
											intent2.putExtra(Constant.pushCurrentMacKey, mac);

											long uptimeMillis = SystemClock.uptimeMillis();
											int requestCode = (int) uptimeMillis;

											PendingIntent pending = PendingIntent.getActivity(ZendevoApplication.getInstance(), requestCode, intent2,
													PendingIntent.FLAG_IMMUTABLE);
											try {
												pending.send();
											} catch (PendingIntent.CanceledException e) {
												e.printStackTrace();
											}
										}
									} else {

										// Both launch flags are cleared so that a later message
										// does not trigger a stale launch.
										AppGlobals.pendingAlarmLaunch = false;
										AppGlobals.pendingJpushLaunch = false;
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								} else {
									// A pending alarm launch is checked before a pending push
									// launch here; the failed-insert branch below checks them in
									// the opposite order.
									if (AppGlobals.pendingAlarmLaunch) {
										AppGlobals.pendingAlarmLaunch = false;
										Intent intent2 = new Intent();
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent2.putExtra("toAlarm", true);
										intent2.setClass(context, MainActivity.class);
										context.startActivity(intent2);
									} else if (AppGlobals.pendingJpushLaunch) {
										AppGlobals.pendingJpushLaunch = false;
										Intent intent2 = new Intent();
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										if (AppGlobals.isMainActivityAlive) {
											intent2.putExtra("toAlarm", true);
											intent2.setClass(context, MainActivity.class);
										} else {
											intent2.putExtra("jpush", true);
											intent2.setClass(context, LoadActivity.class);
										}
										context.startActivity(intent2);
									} else {
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								}
							} else {
								// Even when the insert fails, a pending launch is still honoured
								// so startup is not left waiting.
								if (AppGlobals.pendingJpushLaunch) {
									AppGlobals.pendingJpushLaunch = false;
									Intent intent2 = new Intent();
									intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									if (AppGlobals.isMainActivityAlive) {
										intent2.putExtra("toAlarm", true);
										intent2.setClass(context, MainActivity.class);
									} else {
										intent2.putExtra("jpush", true);
										intent2.setClass(context, LoadActivity.class);
									}
									context.startActivity(intent2);
								} else if (AppGlobals.pendingAlarmLaunch) {
									AppGlobals.pendingAlarmLaunch = false;
									Intent intent2 = new Intent();
									intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent2.putExtra("toAlarm", true);
									intent2.setClass(context, MainActivity.class);
									context.startActivity(intent2);
								}
							}
						}
						return result;
					}
					return false;
				} else {
					// Operational messages: "h5" and "store" need params.url, and "nav" needs
					// params.page. Anything else, or missing params, is ignored, but the result is
					// still true.
					JSONObject paramsJSONObject;
					String jumpType = "";
					if (!jsonObject.isNull("jumpType")) {
						jumpType = jsonObject.getString("jumpType");

						if (!jsonObject.isNull("params")) {
							paramsJSONObject = jsonObject.getJSONObject("params");
						} else {
							paramsJSONObject = null;
						}

						switch (jumpType) {
							case "h5": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("url")) {
										String url = paramsJSONObject.getString("url");
										showOperationalActivityMessage(title, deviceName, jumpType, url, context, image, msgType);
									}
								}
								break;
							}
							case "nav": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("page")) {
										String page = paramsJSONObject.getString("page");
										showOperationalActivityMessage(title, deviceName, jumpType, page, context, image, msgType);
									}
								}
								break;
							}
							case "store": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("url")) {
										String url = paramsJSONObject.getString("url");
										showOperationalActivityMessage(title, deviceName, jumpType, url, context, image, msgType);
									}
								}
								break;
							}
							default: {
								// 未知类型 不作处理
								break;
							}
						}
					}
					result = true;
				}

			} catch (Exception e) {
				LogUtil.logInfo(TAG, "parsePushMessage Exception");
				e.printStackTrace();
			} finally {
				if (null != messageDb) {
					messageDb.close();
				}
			}
		}
		return result;
	}
    private static long lastTimeMillis;

    public static boolean isDigitsOnly2(String paramString) {
      return paramString.matches("\\d+");
    }

    public static ECameraPlatform getPlatform(ProductAllInfo paramProductAllInfo, boolean paramBoolean) {
      ECameraPlatform eCameraPlatform;
      if (paramProductAllInfo == null)
        return ECameraPlatform.Unknow; 
      int i = paramProductAllInfo.model;
      // This branch must stay ahead of the Hisi test: 10001–10999 lies inside Hisi's 9000–19999
      // range and would otherwise map to Hisi. For example, 10500 gives SigMstar, 12000 gives Hisi
      // and 25000 gives Amba.
      if (i >= 10001 && i <= 10999) {
        eCameraPlatform = ECameraPlatform.SigMstar;
      } else if ((i >= 1 && i < 4000) || (i >= 6000 && i < 7000) || (i >= 9000 && i < 20000)) {
        eCameraPlatform = ECameraPlatform.Hisi;
      } else if (i >= 7000 && i < 8000) {
        eCameraPlatform = ECameraPlatform.Mstar;
      } else if (i >= 8001 && i < 9000) {
        eCameraPlatform = ECameraPlatform.Jzheng;
      } else if ((i >= 4000 && i < 6000) || (i >= 20000 && i < 30000)) {
        eCameraPlatform = ECameraPlatform.Amba;
      } else {
        eCameraPlatform = ECameraPlatform.Hisi;
      } 
      return eCameraPlatform;
    }
  
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. Names have one-second
     * resolution, so two calls within the same second produce the same name.
     */
    public static String createTimestampJpgName() {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
      return simpleDateFormat.format(new Date()) + ".jpg";
    }

    public static boolean hasTalkFlag(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false : ((1 == paramProductAllInfo.talkFlag));
    }

    /**
     * Only the first call schedules anything. Later calls do nothing while the timer field is set.
     * The task fires once, 180000 ms (3 minutes) later, on the Timer's own thread, not the main
     * thread. It stops discovery and then clears the login flag.
     */
    public static void startBackgroundTimer(Context context) {
      if(timer==null)
      {
        LogUtil.logDebug("CommonUtils", "进入后台CommonUtils.isFrontground(this)-->"+!ZendevoApplication.isAppFrontGround);
        timer = new Timer();
        timer.schedule(new TimerTask() {
              public void run() {
                LogUtil.logError("CommonUtils", "Background 3mins EllaRaJNI.StopDiscovery() = " + EllaRaJNI.StopDiscovery());
                CommonUtils.clearLoginFlag();
              }
            }, 180000L);
      }
    }

    public static boolean isScreenOff(Context context) {
      PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
      return (powerManager != null && !powerManager.isInteractive());
    }
    
    public static boolean isKeyguardLocked(Context context) {
      KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
      if (keyguardManager != null)
        return keyguardManager.isKeyguardLocked(); 
      return false;
    }

    /**
     * Releasing runs later on the shared executor, so this returns before any handle is freed. The
     * catch only covers submitting the task. Exceptions thrown inside run are not caught here. The
     * lists are cleared only after every item was released. bpiInfos is only cleared, never
     * released.
     */
    public static void releaseAllHandles(final boolean isReleaseAll) {
      try {
          AppGlobals.cachedExecutor.submit(new Runnable() {
              public void run() {
                  for (Camera camera : AppGlobals.cameras) {
                      // The online state is read from checkHandle before release runs, because
                      // release drops the handle the check depends on.
                      camera.setOnline(camera.checkHandle());
                      camera.release();
                  }
                  for (BaseStation baseStation : AppGlobals.baseStations) {
                      baseStation.release();
                  }
                  for (NVR nVR : AppGlobals.nvrs) {
                      nVR.release();
                  }
                  if (isReleaseAll) {
                      AppGlobals.cameras.clear();
                      AppGlobals.baseStations.clear();
                      AppGlobals.bpiInfos.clear();
                      AppGlobals.nvrs.clear();
                  }
              }
          });
      }catch (Exception ex)
      {
          ex.printStackTrace();
      }
    }

    /**
     * Files that do not exist are skipped silently. Otherwise the broadcast asks the media scanner
     * to index the file.
     */
    public static void notifyGalleryScan(File paramFile) {
      if (!paramFile.exists())
        return; 
      LogUtil.logError("", "UpdateGallery" + paramFile.getPath());
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(Uri.fromFile(paramFile));
      ZendevoApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The argument must already contain a query string, because the parameters are appended with
     * "&".
     */
    public static String getCloudAdUrl(String paramString) {
      String str = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&hideTit=1";
      LogUtil.logError("", "getCloudAdURL=" + paramString);
      return str;
    }

    /**
     * A COM zone picks the international base, and a null or any other zone picks the other one.
     * This base has no query yet, so the parameters start with "?".
     */
    public static String getCommonH5Url(String paramString) {
      String str;
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str = "https://www.cloud-intl.example/mobile/free_purchase";
      } else {
        str = "https://www.cloud-cn.example/mobile/free_purchase";
      } 
      String str1 = str + "?clientId=" 
      + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + 
      Account.getInstance().getAccessToken() + "&country=" + 
      Account.getInstance().getCountryCode() + "&os=" + 
      "android" + "&appName=" + 
      "camapp" + "&operationCode=" + paramString + "&packageName=" + 
      "com.zendevo.zendevo" + "&language=" + 
      getServerLanguageCode() + "&hideTit=1";
      LogUtil.logError("", "getCommonH5URL=" + str);
      return str1;
    }

    /**
     * With a null camera, the device name, MAC and OEM code are left out. The argument must
     * already carry a query string.
     */
    public static String getFreePurchaseUrl(String paramString, Camera paramCamera) {
      String str1;
      if (paramCamera != null) {
        str1 = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&ipcName=" + paramCamera
                .getDeviceName() + "&ipcMac=" + paramCamera.getMacAddr() + "&oemCode=" + paramCamera.getOemCode() + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + 
                getServerLanguageCode() + "&hideTit=1";
      } else {
        str1 = paramString + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + 
                getServerLanguageCode() + "&hideTit=1";
      } 
      String str = str1;
      LogUtil.logError("", "getFreePurchaseURL=" + paramString);
      return str;
    }

    /**
     * The camera must be non-null. Only the COM zone adds H5Version=V3, and comeFrom always goes
     * last.
     */
    public static String getSmartServiceUrlWithComeFrom(Camera paramCamera, String paramString) {
      String str1;
      String str2 = "";
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str1 = "https://www.cloud-intl.example/cloud_service/v3/index?goto=order_service";
        str2 = "&H5Version=V3";
      } else {
        str1 = "https://www.cloud-cn.example/cloud_service/v2/index?goto=mine";
      } 
      String str3 = str1 + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&oemCode=" + paramCamera
              .getOemCode() + "&ipcMac=" + paramCamera
              .getMacAddr() + "&ipcName=" + paramCamera
              .getDeviceName()
              + "&hideTit=1"+str2;
      String str4 = str3 + "&comeFrom=" + paramString;
      LogUtil.logError("", "getSmartServiceURL=" + str1 + "&comeFrom=" + paramString);
      return str4;
    }

    /**
     * Same URL as getSmartServiceUrlWithComeFrom, without comeFrom. The camera must be non-null.
     */
    public static String getSmartServiceUrl(Camera paramCamera) {
      String str2,str1="";
      if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
        str1 = "https://www.cloud-intl.example/cloud_service/v3/index?goto=order_service";
        str2="&H5Version=V3";
      } else {
        str1 = "https://www.cloud-cn.example/cloud_service/v2/index?goto=mine";
        str2="";
      }
      String str = str1 + "&clientId=" + "YOUR_CLIENT_ID" + "&openId=" + Account.getInstance().getOpenID() + "&accessToken=" + Account.getInstance().getAccessToken() + "&country=" + Account.getInstance().getCountryCode() + "&os=" + "android" + "&appName=" + "camapp" + "&packageName=" + "com.zendevo.zendevo" + "&language=" + getServerLanguageCode() + "&oemCode=" + paramCamera
              .getOemCode() + "&ipcMac=" + paramCamera
              .getMacAddr() + "&ipcName=" + paramCamera
              .getDeviceName()
              + "&hideTit=1"+str2;
      LogUtil.logError("", "getSmartServiceURL=" + str1);
      return str;
    }

    /**
     * A null context gives an empty map. A new map is built on every call. The key is "UK", so
     * lookups must use that. Only CN gets the "cn" zone, and every other entry, OTH included, gets
     * "com".
     */
    public static HashMap getRegisterCountryMap(Context context) {
      HashMap<String, RegisterCountry> map = new HashMap<>();
      if (context != null) {
        map.put("US", new RegisterCountry("US", context.getString(2131952123), "com"));
        map.put("NL", new RegisterCountry("NL", context.getString(2131953648), "com"));
        map.put("DE", new RegisterCountry("DE", context.getString(2131953082), "com"));
        map.put("FR", new RegisterCountry("FR", context.getString(2131952803), "com"));
        map.put("UK", new RegisterCountry("UK", context.getString(2131954875), "com"));
        map.put("ES", new RegisterCountry("ES", context.getString(2131954777), "com"));
        map.put("IT", new RegisterCountry("IT", context.getString(2131953305), "com"));
        map.put("IR", new RegisterCountry("IR", context.getString(2131953302), "com"));
        map.put("JP", new RegisterCountry("JP", context.getString(2131953307), "com"));
        map.put("KR", new RegisterCountry("KR", context.getString(2131953313), "com"));
        map.put("BR", new RegisterCountry("BR", context.getString(2131952178), "com"));
        map.put("CA", new RegisterCountry("CA", context.getString(2131952231), "com"));
        map.put("AU", new RegisterCountry("AU", context.getString(2131952141), "com"));
        map.put("GR", new RegisterCountry("GR", context.getString(2131953130), "com"));
        map.put("AR", new RegisterCountry("AR", context.getString(2131952140), "com"));
        map.put("SG", new RegisterCountry("SG", context.getString(2131954743), "com"));
        map.put("CL", new RegisterCountry("CL", context.getString(2131952238), "com"));
        map.put("HK", new RegisterCountry("HK", context.getString(2131953177), "com"));
        map.put("MY", new RegisterCountry("MY", context.getString(2131953455), "com"));
        map.put("IL", new RegisterCountry("IL", context.getString(2131953304), "com"));
        map.put("MX", new RegisterCountry("MX", context.getString(2131953521), "com"));
        map.put("PL", new RegisterCountry("PL", context.getString(2131953796), "com"));
        map.put("VN", new RegisterCountry("VN", context.getString(2131954902), "com"));
        map.put("CO", new RegisterCountry("CO", context.getString(2131952286), "com"));
        map.put("HU", new RegisterCountry("HU", context.getString(2131953210), "com"));
        map.put("RO", new RegisterCountry("RO", context.getString(2131953917), "com"));
        map.put("BE", new RegisterCountry("BE", context.getString(2131952158), "com"));
        map.put("AE", new RegisterCountry("AE", context.getString(2131954874), "com"));
        map.put("PH", new RegisterCountry("PH", context.getString(2131953768), "com"));
        map.put("ID", new RegisterCountry("ID", context.getString(2131953228), "com"));
        map.put("TH", new RegisterCountry("TH", context.getString(2131954845), "com"));
        map.put("SI", new RegisterCountry("SI", context.getString(2131954758), "com"));
        map.put("BY", new RegisterCountry("BY", context.getString(2131953920), "com"));
        map.put("CN", new RegisterCountry("CN", context.getString(2131952239), "cn"));
        map.put("OTH", new RegisterCountry("OTH", context.getString(2131953742), "com"));
      }
      return map;
    }

    /**
     * Matching is by exact, fully qualified class name. On recent Android versions
     * getRunningServices reports only the caller's own services.
     */
    public static boolean isServiceRunning(Context paramContext, String paramString) {
      ActivityManager activityManager = (ActivityManager)paramContext.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(Integer.MAX_VALUE);
      if (list.size() <= 0)
        return false; 
      for (int b = 0; b < list.size(); b++) {
        if (list.get(b).service
                .getClassName().equals(paramString))
          return true; 
      } 
      return false;
    }

    /**
     * The range 6200–6299 is inclusive at both ends. These models also fall in getPlatform's Hisi
     * range.
     */
    public static boolean isModel6200Series(ProductAllInfo paramProductAllInfo) {
      boolean bool = false;
      if (paramProductAllInfo == null)
        return false; 
      int i = paramProductAllInfo.model;
      if (i >= 6200 && i <= 6299)
        bool = true; 
      return bool;
    }

    /**
     * These capability checks return false when the camera or its product info is null.
     */
    public static boolean isTemperatureDetectEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && paramCamera.getProductAllInfo().isEnableTemperatureDetect == 1);
    }
    
    public static boolean isMirrorEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && paramCamera.getProductAllInfo().isEnableMirror == 1);
    }

    public static boolean isHumanoidScheduleEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableHumanoidSchedule : false;
    }
  
    public static boolean isTimingRebootEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableTimingReboot : false;
    }
  
    public static boolean isVehicleRecognitionEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableVehicleRecognition : false;
    }
  
    public static boolean isMotionDetectPlanEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectPlan : false;
    }
  
    public static boolean isMotionDetectAreaEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectArea : false;
    }
  
    public static boolean isMotionDetectIntervalsEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableMotionDetectIntervals : false;
    }

    /**
     * Returns false when the NVR, the channel info or its product info is missing.
     */
    public static boolean isAmbaNvrChannel(NVR paramNVR, int paramInt) {
      return (paramNVR != null && paramNVR.getNVRIPCInfo(paramInt) != null && paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo() != null) ? (
              (getPlatform(paramNVR.getNVRIPCInfo(paramInt).getProductAllInfo(), true) == ECameraPlatform.Amba)) : false;
    }
  
    public static boolean isSleepPlanEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().isEnableSleepPlan : false;
    }

    public static boolean isRefocusEnabled(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false : ((1 == paramProductAllInfo.isRefocus));
    }

    public static boolean isAmbaPlatform(ProductAllInfo paramProductAllInfo) {
      return (paramProductAllInfo == null) ? false :
              ((getPlatform(paramProductAllInfo, true) == ECameraPlatform.Amba));
    }

    /**
     * The returned index is used as an ordinal, so EPhoneResolutionMode's first four constants
     * must follow the order 480, 720, 1080, 1440. Ties keep the lower value because the comparison
     * is strict. For example, 900 is 180 away from both 720 and 1080, so it gives index 1 (720).
     * Input 0 gives 480 and 5000 gives 1440.
     */
    public static EPhoneResolutionMode getClosestResolutionMode(int paramInt) {
      int[] arrayOfInt = { 480, 720, 1080, 1440 };
      int i = Math.abs(paramInt - arrayOfInt[0]), j = 0;
      for (byte b = 0; b < 4; b++) {
        int k = Math.abs(paramInt - arrayOfInt[b]);
        if (i > k) {
          i = k;
          j = b;
        } 
      } 
      return EPhoneResolutionMode.values()[j];
    }

    /**
     * Returns "" for a null camera or an empty directory. The directory is created before the name
     * is appended, so the directory string must already end with a separator.
     */
    public static String createCameraImagePath(Camera paramCamera) {
      if (paramCamera == null)
        return "";
      String str = getImageDir(paramCamera);
      if (TextUtils.isEmpty(str))
        return "";
      FileUtil.makeDirs(str);
      return str + createTimestampJpgName();
    }

    public static String createBpiImagePath(BpiInfo paramBpiInfo) {
      if (paramBpiInfo == null)
        return ""; 
      String str = CommonUtils.getBpiImageDir(paramBpiInfo);
      if (TextUtils.isEmpty(str))
        return ""; 
      FileUtil.makeDirs(str);
      return str + createTimestampJpgName();
    }

    public static String createCameraMediaPath(Camera paramCamera) {
      if (paramCamera == null)
        return "";
      String str = getVideoDirectory(paramCamera);
      if (TextUtils.isEmpty(str))
        return "";
      FileUtil.makeDirs(str);
      return str + formatNowForFileName() + ".mp4";
    }

    /**
     * Any "zh" language matches, whatever the region.
     */
    public static boolean isChineseLocale() {
        Context context = ZendevoApplication.getInstance();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String str = locale.getLanguage();
        return str.endsWith("zh");
    }

    public static boolean isBooleanString(String paramString) {
      return ("true".equalsIgnoreCase(paramString) || "false".equalsIgnoreCase(paramString));
    }

    /**
     * This needs 18 alphanumerics, then "BA" in any case, then at least one more alphanumeric, so
     * at least 21 characters.
     */
    public static boolean isBaUid(Camera paramCamera) {
      return (paramCamera != null && !TextUtils.isEmpty(paramCamera.getIpcUid()) && paramCamera.getIpcUid().matches("^[0-9A-Za-z]{18}[Bb][Aa][0-9A-Za-z]+$"));
    }
  
    public static boolean isStreamModeEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null) ? paramCamera.getProductAllInfo().bStreamMode : false;
    }

    /**
     * The camera must be non-null, since there is no null check, unlike reloginNvr. A handle state
     * of 2 skips the login. True only means a login was queued on the executor, not that it
     * succeeded.
     */
    public static boolean reloginCamera(final Camera camera) {
        if (2 != camera.getcheckHandle()) {
            LogUtil.logDebug("CommonUtils", "CommonUtils reloginCamera");
            AppGlobals.cachedExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    camera.login();
                }
            });
            return true;
        }
        return false;
    }


      /**
       * Null NVRs and handle state 2 return false. Login runs asynchronously, as in reloginCamera.
       */
      public static boolean reloginNvr(final NVR nvr) {
          if (nvr != null && 2 != nvr.getHandleState()) {
              LogUtil.logDebug("CommonUtils", "CommonUtils reLoginNVR");
              AppGlobals.cachedExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                      nvr.login();
                  }
              });
              return true;
          }
          return false;
      }

    // For each cell, counts the run of 1s that starts there and extends to the right.
    public static int[][] countConsecutiveOnes(int paramArrayOfint[][]) {
      // Every row is assumed to be as long as row 0. An empty outer array throws here. For
      // example, the row [1,1,0,1] becomes [2,1,0,1]. Each cell rescans to the right, so the cost
      // grows with the square of the row length.
      int[][] arrayOfInt = new int[paramArrayOfint.length][(paramArrayOfint[0]).length];
      for (int b = 0; b < paramArrayOfint.length; b++) {
        for (int b1 = 0; b1 < (paramArrayOfint[0]).length; b1++) {
          int b2 = 0;
          for (int i = b1; i < (paramArrayOfint[0]).length && 
                  1 == paramArrayOfint[b][i]; i++)
            b2++; 
          arrayOfInt[b][b1] = b2;
        } 
      } 
      return arrayOfInt;
    }

    /**
     * The range is 11501–11699 together with sensor type 34. Models in this range are also classed
     * as Hisi by getPlatform.
     */
    public static boolean isSensorType34Camera(Camera paramCamera) {
      boolean bool = false;
      if (paramCamera == null || paramCamera.getProductAllInfo() == null)
        return false; 
      ProductAllInfo productAllInfo = paramCamera.getProductAllInfo();
      int i = productAllInfo.model;
      if (i >= 11501 && i < 11700 && 34 == productAllInfo.sensorType)
        bool = true; 
      return bool;
    }
  
    public static boolean isMinorLanguageEnabled(Camera paramCamera) {
      return (paramCamera != null && paramCamera.getProductAllInfo() != null && 1 == paramCamera.getProductAllInfo().isEnableMinorLanguage);
    }
  
    /**
     * Index 20 is the 21st character, and the UID must be exactly 24 characters long.
     */
    public static boolean hasEightAtUidPosition(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString.length() == 24 && '8' == paramString
              .charAt(20));
    }

    /**
     * The regex alone already fixes the length at 24: 16 alphanumerics plus an 8-character suffix.
     * Every suffix letter accepts either case, and the digit must be 8.
     */
    public static boolean isValidCloudUid(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString
              .length() == 24 && paramString
              .matches("[a-zA-Z0-9]{16}[Bb][Aa][Aa][Jj][8][Cc][Gg][Zz]"));
    }

    // The code list is empty, so every UID is accepted.
    public static boolean isMatchingCode(String paramString) {
      String str = "";
      if (TextUtils.isEmpty(str))
        return true; 
      if (!TextUtils.isEmpty(paramString) && paramString.length() >= 20) {
        str = paramString.substring(16, 20);
        String str1 = paramString.substring(16, 18);
        String[] codes = "".split(",");
        if (codes.length > 0 && codes[0].equals(str))
          return true;
        if (codes.length > 1 && codes[1].equals(str1))
          return true;
      } 
      return false;
    }

    /**
     * mkdirs also returns false when the directory already exists, so this logs on every call
     * after the first. The File is returned either way.
     */
    public static File getPicturesDirectory(String paramString) {
      File file = new File(Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES), paramString);
      if (!file.mkdirs())
        LogUtil.logError("CommonUtils", "Directory not created"); 
      return file;
    }

    /**
     * This is index 20 again, with K matched in either case.
     */
    public static boolean isKSuffixUid(String paramString) {
      return (!TextUtils.isEmpty(paramString) && paramString
              .length() == 24 && ('K' == paramString.charAt(20) || 'k' == paramString.charAt(20)));
    }

    /**
     * Every "XXXXX" is replaced, and null gives "".
     */
    public static String replacePlaceholderWithResource(String paramString) {
      if (paramString == null)
        return "";
      return paramString.replace("XXXXX", ZendevoApplication.getInstance().getString(2131952128));
    }

    public static String replacePlaceholder(String paramString, String paramString1) {
      if (paramString == null)
        return "";
      return paramString.replace("XXXXX", paramString1);
    }

    /**
     * The first rule needs at least 24 characters, with Z or z at index 20 and D or d at index 23.
     * Otherwise the regex requires 20 alphanumerics, one of the listed letters or digits at index
     * 20, and at least one more alphanumeric, so 22 characters minimum.
     */
    public static boolean isValidSerial(String paramString) {
      if (!TextUtils.isEmpty(paramString) && paramString
              .length() >= 24 && ("Z".equals(paramString.substring(20, 21)) || "z"
              .equals(paramString.substring(20, 21))) && ("d"
              .equals(paramString.substring(23, 24)) || "D".equals(paramString.substring(23, 24))))
        return true; 
      if (!TextUtils.isEmpty(paramString))
        return paramString
                .matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$"); 
      return false;
    }

    /**
     * Slashes are removed first, so the text must leave exactly 8 digits or substring and parseInt
     * throw. Mode 1 reads ddMMyyyy, mode 2 reads MMddyyyy, and mode 0, unset (-1) or any other
     * value reads yyyyMMdd.
     */
    public static CustomDateCalendar parseCalendarFromView(TextView paramView) {
      String str = paramView.getText().toString().trim().replace("/", "");
      CustomDateCalendar customDateCalendar = new CustomDateCalendar();
      int i = (new AppPrefs(ZendevoApplication.getInstance())).getDateFormatMode(Account.getInstance().getUserName());
      if (i == -1)
        i = 0; 
      switch (i) {
        default:
          i = 0;
          customDateCalendar.year = Integer.parseInt(str.substring(i, i + 4));
          customDateCalendar.month = Integer.parseInt(str.substring(i + 4, i + 6));
          customDateCalendar.day = Integer.parseInt(str.substring(i + 6));
          break;
        case 2:
          i = 4;
          customDateCalendar.year = Integer.parseInt(str.substring(i));
          customDateCalendar.month = Integer.parseInt(str.substring(0, 2));
          customDateCalendar.day = Integer.parseInt(str.substring(2, 4));
          break;
        case 1:
          customDateCalendar.year = Integer.parseInt(str.substring(4));
          customDateCalendar.month = Integer.parseInt(str.substring(2, 4));
          customDateCalendar.day = Integer.parseInt(str.substring(0, 2));
          break;
      } 
      return customDateCalendar;
    }
  
    public static String createImageFileName(String paramString) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
      return simpleDateFormat.format(new Date()) + "_" + paramString + ".jpg";
    }

    public static boolean isSpecialModelCode(int paramInt) {
      return (paramInt == 6 || paramInt == 99 || paramInt == 9999);
    }

    /**
     * Both the camera and its device info must be non-null. The product name must match exactly,
     * including case.
     */
    public static boolean isSpecialProduct(Camera paramCamera) {
      if (isValidUid2(paramCamera.getIpcUid()))
        return true;
      String[] sn={"MBS4010","ICS2030","ICS2031","ICS2032","IPS2020","IPS2021","IPS2040","IPS2022",
      "IBS4030","VD1"};
      for(int i=0;i<sn.length;i++){
        if(sn[i].equals(paramCamera.getDeviceInfo().productName))
        {
          return true;
        }
      }
      return false;
    }

    /**
     * 获取国家列表
     *
     * @return 国家列表
     */
    public static ArrayList getCountryList() {
        // A new list is built on every call, so callers may sort or filter the result without
        // affecting later calls. The list is raw-typed but only ever holds RegisterCountry
        // entries.
        ArrayList lst = new ArrayList();

        RegisterCountry alb = new RegisterCountry("AL", "Albania", "com");
        RegisterCountry dza = new RegisterCountry("DZ", "Algeria", "com");
        RegisterCountry af = new RegisterCountry("AF", "Afghanistan", "com");
        RegisterCountry arg = new RegisterCountry("AR", "Argentina", "com");
        RegisterCountry are = new RegisterCountry("AE", "United Arab Emirates", "com");
        RegisterCountry ab = new RegisterCountry("AW", "Aruba", "com");
        RegisterCountry om = new RegisterCountry("OM", "Oman", "com");
        RegisterCountry az = new RegisterCountry("AZ", "Azerbaijan", "com");
        RegisterCountry eg = new RegisterCountry("EG", "Egypt", "com");
        RegisterCountry et = new RegisterCountry("ET", "Ethiopia", "com");
        RegisterCountry ire = new RegisterCountry("IE", "Ireland", "com");
        RegisterCountry est = new RegisterCountry("EE", "Estonia", "com");
        RegisterCountry ad = new RegisterCountry("AD", "Andorra", "com");
        RegisterCountry ao = new RegisterCountry("AO", "Angola", "com");
        RegisterCountry ai = new RegisterCountry("AI", "Anguilla", "com");
        RegisterCountry ag = new RegisterCountry("AG", "Antigua and barbuda", "com");
        RegisterCountry at = new RegisterCountry("AT", "Austria", "com");

        RegisterCountry au = new RegisterCountry("AU", "Australia", "com");
        // Codes are not all two letters. Several entries use three-letter codes, such as "MAC",
        // "BVI", "VAT", "GEO", "ANN", "MST", "ASA", "PIT", "GSI", "SJM", "STH" and "CCI", so code
        // that consumes these values must not assume a fixed length.
        RegisterCountry macu = new RegisterCountry("MAC", "Macau", "com");
        RegisterCountry bbds = new RegisterCountry("BB", "Barbados", "com");
        RegisterCountry pg = new RegisterCountry("PG", "Papua New Guinea", "com");
        RegisterCountry bhs = new RegisterCountry("BS", "Bahamas", "com");
        RegisterCountry pk = new RegisterCountry("PK", "Pakistan", "com");
        RegisterCountry py = new RegisterCountry("PY", "Paraguay", "com");
        RegisterCountry ps = new RegisterCountry("PS", "Palestine", "com");
        RegisterCountry pa = new RegisterCountry("PA", "Panama", "com");
        RegisterCountry br = new RegisterCountry("BR", "Brazil", "com");
        RegisterCountry bl = new RegisterCountry("BY", "Belarus", "com");
        RegisterCountry bmda = new RegisterCountry("BM", "Bermuda", "com");
        RegisterCountry bg = new RegisterCountry("BG", "Bulgaria", "com");
        RegisterCountry mp = new RegisterCountry("MP", "Northern Marianas Islands", "com");
        RegisterCountry bj = new RegisterCountry("BJ", "Benin", "com");
        RegisterCountry be = new RegisterCountry("BE", "Belgium", "com");
        RegisterCountry isl = new RegisterCountry("IS", "Iceland", "com");
        RegisterCountry pr = new RegisterCountry("PR", "Puerto Rico", "com");
        RegisterCountry bhz = new RegisterCountry("BA", "Bosnia and Herzegovina", "com");
        RegisterCountry pl = new RegisterCountry("PL", "Poland", "com");
        RegisterCountry bo = new RegisterCountry("BO", "Bolivia", "com");
        RegisterCountry blz = new RegisterCountry("BZ", "Belize", "com");
        RegisterCountry bw = new RegisterCountry("BW", "Botswana", "com");
        RegisterCountry bt = new RegisterCountry("BT", "Bhutan", "com");
        RegisterCountry bf = new RegisterCountry("BF", "Burkina Faso", "com");
        RegisterCountry bi = new RegisterCountry("BI", "Burundi", "com");
        RegisterCountry bv = new RegisterCountry("BVI", "Bouvet Island", "com");
        RegisterCountry kp = new RegisterCountry("KP", "Korea, Democratic People’s Republic of", "com");
        RegisterCountry gn = new RegisterCountry("GQ", "Equatorial Guinea", "com");
        RegisterCountry dk = new RegisterCountry("DK", "Denmark", "com");
        RegisterCountry de = new RegisterCountry("DE", "Germany", "com");
        RegisterCountry dt = new RegisterCountry("TP", "East Timor", "com");
        RegisterCountry tg = new RegisterCountry("TG", "Togo", "com");
        RegisterCountry dom = new RegisterCountry("DO", "Dominican Republic", "com");
        RegisterCountry dma = new RegisterCountry("DM", "Dominica", "com");
        RegisterCountry ru = new RegisterCountry("RU", "Russia", "com");
        RegisterCountry ecu = new RegisterCountry("EC", "Ecuador", "com");
        RegisterCountry er = new RegisterCountry("ER", "Eritrea", "com");

        RegisterCountry fr = new RegisterCountry("FR", "France", "com");
        RegisterCountry fo = new RegisterCountry("FO", "Faroe Islands", "com");
        RegisterCountry pf = new RegisterCountry("PF", "French Polynesia", "com");
        RegisterCountry gf = new RegisterCountry("GF", "French Guiana", "com");
        RegisterCountry tf = new RegisterCountry("TF", "French Southern Territories", "com");
        RegisterCountry va = new RegisterCountry("VAT", "Vatican", "com");
        RegisterCountry ph = new RegisterCountry("PH", "Philippines", "com");
        RegisterCountry fj = new RegisterCountry("FJ", "Fiji", "com");
        RegisterCountry fi = new RegisterCountry("FI", "Finland", "com");
        RegisterCountry cv = new RegisterCountry("CV", "Cape Verde", "com");
        RegisterCountry fk = new RegisterCountry("FK", "Falkland Islands (Malvinas)", "com");
        RegisterCountry gm = new RegisterCountry("GM", "Gambia", "com");
        RegisterCountry cg = new RegisterCountry("CG", "Congo", "com");
        RegisterCountry cd = new RegisterCountry("CD", "Congo, the democratic republic of the", "com");
        RegisterCountry co = new RegisterCountry("CO", "Columbia", "com");
        RegisterCountry crc = new RegisterCountry("CR", "Costa Rica", "com");
        RegisterCountry gd = new RegisterCountry("GD", "Grenada", "com");
        RegisterCountry gl = new RegisterCountry("GL", "Greenland", "com");
        RegisterCountry geo = new RegisterCountry("GEO", "Georgia", "com");
        RegisterCountry cu = new RegisterCountry("CU", "Cuba", "com");
        RegisterCountry gpe = new RegisterCountry("GP", "Guadeloupe", "com");
        RegisterCountry gu = new RegisterCountry("GU", "Guam", "com");
        RegisterCountry guy = new RegisterCountry("GY", "Guyana", "com");
        RegisterCountry ka = new RegisterCountry("KZ", "Kazakstan", "com");
        RegisterCountry htl = new RegisterCountry("HT", "Haiti", "com");
        RegisterCountry kr = new RegisterCountry("KR", "Korea,Republic of", "com");
        RegisterCountry nl = new RegisterCountry("NL", "Netherlands", "com");
        RegisterCountry an = new RegisterCountry("ANN", "Netherlands Antilles", "com");//荷属安的列斯
        RegisterCountry hm = new RegisterCountry("HM", "Heard Islands and McDonald Islands", "com");
        RegisterCountry hon = new RegisterCountry("HN", "Honduras", "com");
        RegisterCountry ki = new RegisterCountry("KI", "Kiribati", "com");
        RegisterCountry dj = new RegisterCountry("DJ", "Djibouti", "com");
        RegisterCountry kg = new RegisterCountry("KG", "Kyrgyzstan", "com");
        RegisterCountry gn3 = new RegisterCountry("GN", "Guinea", "com");
        RegisterCountry gw = new RegisterCountry("GW", "Guinea-bissau", "com");
        RegisterCountry ca = new RegisterCountry("CA", "Canada", "com");
        RegisterCountry gh = new RegisterCountry("GH", "Ghana", "com");
        RegisterCountry ga = new RegisterCountry("GA", "Gabon", "com");
        RegisterCountry kh = new RegisterCountry("KH", "Cambodia", "com");
        RegisterCountry cz = new RegisterCountry("CZ", "Czech Republic", "com");
        RegisterCountry zw = new RegisterCountry("ZW", "Zimbabwe", "com");
        RegisterCountry cm = new RegisterCountry("CM", "Cameroon", "com");
        RegisterCountry qa = new RegisterCountry("QA", "Qatar", "com");
        RegisterCountry ky = new RegisterCountry("KY", "Cayman Islands", "com");
        RegisterCountry cc = new RegisterCountry("CCI", "Coccs（Keeling） Islands", "com");
        RegisterCountry km = new RegisterCountry("KM", "Comoros", "com");
        RegisterCountry ci = new RegisterCountry("CI", "Cote d’Ivoire", "com");
        RegisterCountry kw = new RegisterCountry("KW", "Kuwait", "com");
        RegisterCountry hr = new RegisterCountry("HR", "Croatia", "com");
        RegisterCountry ken = new RegisterCountry("KE", "Kenya", "com");
        RegisterCountry ck = new RegisterCountry("CK", "Cook Islands", "com");
        RegisterCountry lv = new RegisterCountry("LV", "Latvia", "com");
        RegisterCountry ls = new RegisterCountry("LS", "Lesotho", "com");
        RegisterCountry la = new RegisterCountry("LA", "Lao", "com");
        RegisterCountry lb = new RegisterCountry("LB", "Lebanon", "com");
        RegisterCountry lt = new RegisterCountry("LT", "Lithuania", "com");
        RegisterCountry ler = new RegisterCountry("LR", "Liberia", "com");
        RegisterCountry ly = new RegisterCountry("LY", "Libya", "com");
        RegisterCountry li = new RegisterCountry("LI", "Liechtenstein", "com");
        RegisterCountry re = new RegisterCountry("RE", "Reunion", "com");
        RegisterCountry lu = new RegisterCountry("LU", "Luxembourg", "com");
        RegisterCountry mx = new RegisterCountry("MX", "Mexico", "com");
        RegisterCountry mz = new RegisterCountry("MZ", "Mozambique", "com");
        RegisterCountry mc = new RegisterCountry("MC", "Monaco", "com");
        RegisterCountry ma = new RegisterCountry("MA", "Morocco", "com");
        RegisterCountry md = new RegisterCountry("MD", "Moldova", "com");
        RegisterCountry mmr = new RegisterCountry("MM", "Myanmar", "com");
        RegisterCountry fm = new RegisterCountry("FM", "Micronesia", "com");
        RegisterCountry pe = new RegisterCountry("PE", "Peru", "com");
        RegisterCountry bd = new RegisterCountry("BD", "Bangladesh", "com");
        RegisterCountry msr = new RegisterCountry("MST", "Montserrat", "com");
        RegisterCountry mn = new RegisterCountry("MN", "Mongolia", "com");
        RegisterCountry vi = new RegisterCountry("VI", "Virgin Islands, U.S.", "com");//美属维尔京群岛
        RegisterCountry asa = new RegisterCountry("ASA", "American Samoa", "com");
        RegisterCountry um = new RegisterCountry("UM", "United States Minor outlying Islands", "com");
        RegisterCountry usa = new RegisterCountry("US", "United States", "com");
        RegisterCountry mrt = new RegisterCountry("MR", "Mauritania", "com");
        RegisterCountry mus = new RegisterCountry("MU", "Mauritius", "com");
        RegisterCountry yt = new RegisterCountry("YT", "Mayotte", "com");
        RegisterCountry mq = new RegisterCountry("MQ", "Martinique", "com");
        RegisterCountry mhl = new RegisterCountry("MH", "Marshall Islands", "com");
        RegisterCountry ml = new RegisterCountry("ML", "Mali", "com");
        RegisterCountry my = new RegisterCountry("MY", "Malaysia", "com");
        RegisterCountry marl = new RegisterCountry("MW", "Malawi", "com");
        RegisterCountry mt = new RegisterCountry("MT", "Malta", "com");
        RegisterCountry mv = new RegisterCountry("MV", "Maldives", "com");
        RegisterCountry mg = new RegisterCountry("MG", "Madagascar", "com");
        RegisterCountry rom = new RegisterCountry("RO", "Romania", "com");
        RegisterCountry rwa = new RegisterCountry("RW", "Rwanda", "com");
        RegisterCountry sw = new RegisterCountry("SE", "Sweden", "com");//瑞典
        RegisterCountry jp = new RegisterCountry("JP", "Japan", "com");
        RegisterCountry mac = new RegisterCountry("MK", "Macedonia", "com");
        RegisterCountry pt = new RegisterCountry("PT", "Portugal", "com");
        RegisterCountry pcn = new RegisterCountry("PIT", "Pitcairn", "com");
        RegisterCountry plw = new RegisterCountry("PW", "Palau", "com");
        RegisterCountry nf = new RegisterCountry("NF", "Norfolk Island", "com");
        RegisterCountry no = new RegisterCountry("NO", "Norway", "com");//挪威
        RegisterCountry niu = new RegisterCountry("NU", "Niue", "com");
        RegisterCountry ng = new RegisterCountry("NG", "Nigeria", "com");
        RegisterCountry ne = new RegisterCountry("NE", "Niger", "com");
        RegisterCountry nic = new RegisterCountry("NI", "Nicaragua", "com");
        RegisterCountry np = new RegisterCountry("NP", "Nepal", "com");
        RegisterCountry nr = new RegisterCountry("NR", "Nauru", "com");
        RegisterCountry yu = new RegisterCountry("YU", "Yugoslavia", "com");
        RegisterCountry gsi = new RegisterCountry("GSI", "South Georgia and the South Sandwich Islands", "com");//南乔治亚和南桑德威奇
        RegisterCountry aq = new RegisterCountry("AQ", "Antarctica", "com");
        RegisterCountry nm = new RegisterCountry("NA", "Namibia", "com");
        RegisterCountry za = new RegisterCountry("ZA", "South Africa", "com");
        RegisterCountry to = new RegisterCountry("TO", "Tonga", "com");
        RegisterCountry tz = new RegisterCountry("TZ", "Tanzania", "com");
        RegisterCountry tha = new RegisterCountry("TH", "Thailand", "com");
        RegisterCountry twn = new RegisterCountry("TW", "Taiwan China", "com");
        RegisterCountry tjk = new RegisterCountry("TJ", "Tajikistan", "com");
        RegisterCountry som = new RegisterCountry("SO", "Somalia", "com");
        RegisterCountry slo = new RegisterCountry("SB", "Solomon Islands", "com");
        RegisterCountry srn = new RegisterCountry("SR", "Suriname", "com");
        RegisterCountry sud = new RegisterCountry("SD", "Sudan", "com");
        RegisterCountry swd = new RegisterCountry("SZ", "Swaziland", "com");
        RegisterCountry sj = new RegisterCountry("SJM", "Svalbard and Jan Mayen", "com");
        RegisterCountry si = new RegisterCountry("SI", "Slovenia", "com");
        RegisterCountry sk = new RegisterCountry("SK", "Slovakia", "com");
        RegisterCountry srlk = new RegisterCountry("LK", "Sri Lanka", "com");
        RegisterCountry vct = new RegisterCountry("VC", "Saint Vincent and Grenadines", "com");
        RegisterCountry pmn = new RegisterCountry("PM", "Saint Pierre and Miquelon", "com");
        RegisterCountry che = new RegisterCountry("CH", "Switzerland", "com");
        RegisterCountry syc = new RegisterCountry("SC", "Seychelles", "com");
        RegisterCountry sau = new RegisterCountry("SA", "Saudi Arabia", "com");
        RegisterCountry cx = new RegisterCountry("CX", "Christmas Island", "com");
        RegisterCountry stp = new RegisterCountry("ST", "Sao Tome and Principe", "com");
        RegisterCountry stha = new RegisterCountry("STH", "Saint Helena", "com");
        RegisterCountry kna_kn = new RegisterCountry("KN", "Saint Kitts and Nevis", "com");
        RegisterCountry lc = new RegisterCountry("LC", "Saint Lucia", "com");
        RegisterCountry sv = new RegisterCountry("SV", "El Salvador", "com");
        RegisterCountry sm = new RegisterCountry("WS", "Samoa", "com");
        RegisterCountry slnm = new RegisterCountry("SL", "Sierra Leone", "com");
        RegisterCountry sn = new RegisterCountry("SN", "Senegal", "com");
        RegisterCountry scy = new RegisterCountry("CY", "Cyprus", "com");
        RegisterCountry snm = new RegisterCountry("SM", "San Marino", "com");
        RegisterCountry tc = new RegisterCountry("TC", "Turks and Caicos Islands", "com");
        RegisterCountry tto = new RegisterCountry("TT", "Trinidad and Tobago", "com");
        RegisterCountry tns = new RegisterCountry("TN", "Tunisia", "com");
        RegisterCountry tuv = new RegisterCountry("TV", "Tuvalu", "com");
        RegisterCountry tr = new RegisterCountry("TR", "Turkey", "com");
        RegisterCountry tm = new RegisterCountry("TM", "Turkmenstan", "com");
        RegisterCountry tkl = new RegisterCountry("TK", "Tokelau", "com");
        RegisterCountry olf = new RegisterCountry("WF", "Wallis and Futuna", "com");
        RegisterCountry vu = new RegisterCountry("VU", "Vanuatu", "com");
        RegisterCountry gt = new RegisterCountry("GT", "Guatemala", "com");
        RegisterCountry ven = new RegisterCountry("VE", "Venezuela", "com");
        RegisterCountry bn = new RegisterCountry("BN", "Brunei", "com");
        RegisterCountry uga = new RegisterCountry("UG", "Uganda", "com");
        RegisterCountry uk = new RegisterCountry("UA", "Ukraine", "com");//乌克兰
        RegisterCountry uy = new RegisterCountry("UY", "Uruguay", "com");//乌拉圭
        RegisterCountry us = new RegisterCountry("UZ", "Uzbekistan", "com");
        RegisterCountry usp = new RegisterCountry("ES", "Spain", "com");
        RegisterCountry wetc = new RegisterCountry("EH", "Western Sahara", "com");
        RegisterCountry gra = new RegisterCountry("GR", "Greece", "com");
        RegisterCountry hkwpb = new RegisterCountry("HK", "Hong Kong", "com");
        RegisterCountry sgptm = new RegisterCountry("SG", "Singapore", "com");
        RegisterCountry nsol = new RegisterCountry("NC", "New Caledonia", "com");
        RegisterCountry nz = new RegisterCountry("NZ", "New Zealand", "com");
        RegisterCountry hu = new RegisterCountry("HU", "Hungary", "com");
        RegisterCountry sy = new RegisterCountry("SY", "Syria", "com");
        RegisterCountry ja = new RegisterCountry("JM", "Jamaica", "com");
        RegisterCountry amn = new RegisterCountry("AM", "Armenia", "com");
        RegisterCountry yem = new RegisterCountry("YE", "Yemen", "com");
        RegisterCountry iq = new RegisterCountry("IQ", "Iraq", "com");
        RegisterCountry irn = new RegisterCountry("IR", "Iran", "com");
        RegisterCountry is = new RegisterCountry("IL", "Israel", "com");
        RegisterCountry ity = new RegisterCountry("IT", "Italy", "com");
        RegisterCountry in = new RegisterCountry("IN", "India", "com");
        RegisterCountry idia = new RegisterCountry("ID", "Indonesia", "com");
        // The United Kingdom is stored under "UK"; "UA" is used for Ukraine further up.
        RegisterCountry uki = new RegisterCountry("UK", "United Kingdom", "com");
        RegisterCountry vgb = new RegisterCountry("VG", "Virgin Islands, British", "com");
        RegisterCountry iot = new RegisterCountry("IO", "British Indian Ocean Territory", "com");
        RegisterCountry jor = new RegisterCountry("JO", "Jordan", "com");
        RegisterCountry ven1 = new RegisterCountry("VN", "Vietnam", "com");
        RegisterCountry zmb = new RegisterCountry("ZM", "Zambia", "com");
        RegisterCountry td = new RegisterCountry("TD", "Chad", "com");
        RegisterCountry gbt = new RegisterCountry("GI", "Gibraltar", "com");
        RegisterCountry chl = new RegisterCountry("CL", "Chile", "com");
        RegisterCountry caf = new RegisterCountry("CF", "Central Africa Republic", "com");
        // This is the only entry whose third value is "cn"; every other country carries "com".
        RegisterCountry cns = new RegisterCountry("CN", "China", "cn");

        RegisterCountry bhr = new RegisterCountry("BH", "Bahrain", "com");

        // The result order is exactly the order of these add calls. It is neither alphabetical by
        // name nor sorted by code, so an inserted country appears wherever its add call is placed.
        lst.add(alb);
        lst.add(dza);
        lst.add(af);
        lst.add(arg);
        lst.add(are);
        lst.add(ab);
        lst.add(om);

        lst.add(az);
        lst.add(eg);
        lst.add(et);
        lst.add(ire);
        lst.add(est);
        lst.add(ad);
        lst.add(ao);
        lst.add(ai);
        lst.add(ag);
        lst.add(at);

        lst.add(au);
        lst.add(macu);
        lst.add(bbds);
        lst.add(pg);
        lst.add(bhs);
        lst.add(pk);
        lst.add(py);
        lst.add(ps);
        lst.add(pa);
        lst.add(br);
        lst.add(bl);
        lst.add(bmda);
        lst.add(bg);
        lst.add(mp);
        lst.add(bj);
        lst.add(be);
        lst.add(isl);
        lst.add(pr);
        lst.add(bhz);
        lst.add(pl);
        lst.add(bo);
        lst.add(blz);
        lst.add(bw);
        lst.add(bt);
        lst.add(bf);
        lst.add(bi);
        lst.add(bv);
        lst.add(kp);
        lst.add(gn);

        lst.add(dk);
        lst.add(de);
        lst.add(dt);
        lst.add(tg);
        lst.add(dom);
        lst.add(dma);
        lst.add(ru);
        lst.add(ecu);
        lst.add(er);

        lst.add(fr);
        lst.add(fo);
        lst.add(pf);
        lst.add(gf);
        lst.add(tf);
        lst.add(va);
        lst.add(ph);
        lst.add(fj);
        lst.add(fi);
        lst.add(cv);
        lst.add(fk);
        lst.add(gm);
        lst.add(cg);
        lst.add(cd);
        lst.add(co);
        lst.add(crc);
        lst.add(gd);
        lst.add(gl);
        lst.add(geo);
        lst.add(cu);
        lst.add(gpe);
        lst.add(gu);
        lst.add(guy);
        lst.add(ka);
        lst.add(htl);
        lst.add(kr);
        lst.add(nl);
        lst.add(an);
        lst.add(hm);
        lst.add(hon);
        lst.add(ki);
        lst.add(dj);
        lst.add(kg);
        lst.add(gn3);
        lst.add(gw);
        lst.add(ca);
        lst.add(gh);
        lst.add(ga);
        lst.add(kh);
        lst.add(cz);
        lst.add(zw);
        lst.add(cm);
        lst.add(qa);
        lst.add(ky);
        lst.add(cc);
        lst.add(km);
        lst.add(ci);
        lst.add(kw);
        lst.add(hr);
        lst.add(ken);
        lst.add(ck);
        lst.add(lv);
        lst.add(ls);
        lst.add(la);
        lst.add(lb);
        lst.add(lt);
        lst.add(ler);
        lst.add(ly);
        lst.add(li);
        lst.add(re);
        lst.add(lu);
        lst.add(mx);
        lst.add(mz);
        lst.add(mc);
        lst.add(ma);
        lst.add(md);
        lst.add(mmr);
        lst.add(fm);
        lst.add(pe);
        lst.add(bd);
        lst.add(msr);
        lst.add(mn);
        lst.add(vi);
        lst.add(asa);
        lst.add(um);
        lst.add(usa);
        lst.add(mrt);
        lst.add(mus);
        lst.add(yt);
        lst.add(mq);
        lst.add(mhl);
        lst.add(ml);
        lst.add(my);
        lst.add(marl);
        lst.add(mt);
        lst.add(mv);
        lst.add(mg);
        lst.add(rom);
        lst.add(rwa);
        lst.add(sw);
        lst.add(jp);
        lst.add(mac);
        lst.add(pt);
        lst.add(pcn);
        lst.add(plw);
        lst.add(nf);
        lst.add(no);
        lst.add(niu);
        lst.add(ng);
        lst.add(ne);
        lst.add(nic);
        lst.add(np);
        lst.add(nr);
        lst.add(yu);
        lst.add(gsi);
        lst.add(aq);
        lst.add(nm);
        lst.add(za);
        lst.add(to);
        lst.add(tz);
        lst.add(tha);
        lst.add(twn);
        lst.add(tjk);
        lst.add(som);
        lst.add(slo);
        lst.add(srn);
        lst.add(sud);
        lst.add(swd);
        lst.add(sj);
        lst.add(si);
        lst.add(sk);
        lst.add(srlk);
        lst.add(vct);
        lst.add(pmn);
        lst.add(che);
        lst.add(syc);
        lst.add(sau);
        lst.add(cx);
        lst.add(stp);
        lst.add(stha);
        lst.add(kna_kn);
        lst.add(lc);
        lst.add(sv);
        lst.add(sm);
        lst.add(slnm);
        lst.add(sn);
        lst.add(scy);
        lst.add(snm);
        lst.add(tc);
        lst.add(tto);
        lst.add(tns);
        lst.add(tuv);
        lst.add(tr);
        lst.add(tm);
        lst.add(tkl);
        lst.add(olf);
        lst.add(vu);
        lst.add(gt);
        lst.add(ven);
        lst.add(bn);
        lst.add(uga);
        lst.add(uk);
        lst.add(uy);
        lst.add(us);
        lst.add(usp);
        lst.add(wetc);
        lst.add(gra);
        lst.add(hkwpb);
        lst.add(sgptm);
        lst.add(nsol);
        lst.add(nz);
        lst.add(hu);
        lst.add(sy);
        lst.add(ja);
        lst.add(amn);
        lst.add(yem);
        lst.add(iq);
        lst.add(irn);
        lst.add(is);
        lst.add(ity);
        lst.add(in);
        lst.add(idia);
        lst.add(uki);
        lst.add(vgb);
        lst.add(iot);
        lst.add(jor);
        lst.add(ven1);
        lst.add(zmb);
        lst.add(td);
        lst.add(gbt);
        lst.add(chl);
        lst.add(caf);
        lst.add(cns);

        // Bahrain is appended after China, making it the last entry in the list.
        lst.add(bhr);

        return lst;
    }


    /**
     * This looks for a device already present in the global list that matches its runtime type,
     * comparing by MAC address only. BaseStation is checked against baseStations, Camera against
     * cameras, BpiInfo against bpiInfos and NVR against nvrs. Any other type, a null
     * device or a null MAC address always gives false. The instanceof branches are tested in this
     * order, so a type matching more than one branch is only checked against the first list.
     */
    public static boolean containsDevice(Device dev) {
        if (dev == null || dev.getMacAddr() == null) {
            return false;
        }
        if (dev instanceof BaseStation) {
            for (BaseStation bs : AppGlobals.baseStations) {
                if (bs.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof Camera) {
            for (Camera cm : AppGlobals.cameras) {
                if (cm.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof BpiInfo) {
            for (BpiInfo bpi : AppGlobals.bpiInfos) {
                if (bpi.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        } else if (dev instanceof NVR) {
            for (NVR nvr : AppGlobals.nvrs) {
                if (nvr.getMacAddr().equals(dev.getMacAddr())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 判断UID格式是否符合要求
     *
     * @param uidStr 要判断的UID
     * @return true|false
     */
    public static boolean isValidUid3(String uidStr) {
        if ((!TextUtils.isEmpty(uidStr) && uidStr.length() >= 24 && ("Z".equals(uidStr.substring(20, 21)) ||
                "z".equals(uidStr.substring(20, 21))) && ("d".equals(uidStr.substring(23, 24)) || "D".equals(uidStr.substring
                (23, 24)))) ||
                (!TextUtils.isEmpty(uidStr) && uidStr.matches("^[0-9A-Za-z]{20}([HhIiNnkK7OoPpUu])[0-9A-Za-z]+$") )) {
            return true;
        }
        return false;
    }

    /**
     * This returns true as soon as one camera in cameras fails isBaUid. An empty list gives
     * false.
     */
    public static boolean hasOfflineCamera(){
        for (Camera camera : AppGlobals.cameras) {
            if (!isBaUid(camera)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null camera or missing product information is treated as not supporting voice activation
     * rather than throwing.
     */
    public static boolean isVoiceActivation(Camera camera) {
        if(camera == null || camera.getProductAllInfo() == null) {
            return false;
        }
        return camera.getProductAllInfo().isVoiceActivation;
    }

    /**
     * 显示通知
     */
    private static void handlePushMessage(final boolean showMessage, final String pushTitle, final String pushContent,
                                          final String pushUid, final boolean isAlarm, final boolean isTalking, final String
                                                  alarm, final String time) {

        // The notification manager is looked up once and cached in the public static field, so
        // later calls, and any other code reading the field, reuse the same instance.
        if (null == notificationManager) {
            notificationManager =
                    (NotificationManager) ZendevoApplication.getInstance().getSystemService(ZendevoApplication.getInstance()
                            .NOTIFICATION_SERVICE);
        }
        LogUtil.logInfo("CommonUtils", "push message!!!!!!!!!!");

        // One loaded list is enough to skip the refresh, even if it is empty or the other list is
        // still null.
        if (AppGlobals.cameras != null || AppGlobals.baseStations != null) {
            launchAlarmIntent(true, showMessage, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
        } else {
            // 更新数据，再显示消息
            final DeviceListQuery deviceQuery = new DeviceListQuery();
            // When neither device list is loaded yet, the list is fetched first so the
            // notification can be built against current devices. The callbacks override the
            // caller's flags: success always shows the message, while failure still launches the
            // notification but passes false for both leading flags. The caller's showMessage value
            // is therefore used only on the direct path.
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object obj) {
                    // 显示通知
                    launchAlarmIntent(true, true, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
                }

                @Override
                public void onResponseFailed(Response2 response, final int errorCode, String errorMsg) {
                    launchAlarmIntent(false, false, pushTitle, pushContent, pushUid, isAlarm, isTalking, alarm, time);
                }
            }, deviceQuery).build());
        }
    }

    public static CustomDateCalendar parseCalendarDate(TextView monthText) {
        // Whitespace is trimmed and every "/" is removed before the text is sliced by position.
        // Removing the slash is what lets substring(4) or substring(2) take the month directly.
        // Any other separator, such as "-" or ".", stays in the text and makes parseInt fail.
        String dateStr = monthText.getText().toString().trim();
        dateStr = dateStr.replace("/","");
        CustomDateCalendar cal = new CustomDateCalendar();

        //读取日期格式模式,-1按0处理
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        // The date format mode is stored per account, keyed by the current user name, so two users
        // on one device can parse the same text differently.
        int dateModeTemp = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        int dateMode = dateModeTemp == -1 ? 0 : dateModeTemp;
        if(dateMode == 0) {//0为四位年份,其他为两位年份
            // With a four-digit year, the first four digits after slash removal are the year and
            // everything left is the month. For example, "1234/05" becomes "123405", giving year
            // 1234 and month 5; "1234/5" also gives month 5. Text shorter than four characters
            // throws StringIndexOutOfBoundsException, and anything non-numeric throws
            // NumberFormatException.
            cal.year = Integer.parseInt(dateStr.substring(0, 4));
            cal.month = Integer.parseInt(dateStr.substring(4));
        } else {
            // With a two-digit year, "12/05" becomes "1205", giving year 12 and month 5. The year
            // is kept as the bare two-digit number; no century is added here.
            cal.year = Integer.parseInt(dateStr.substring(0, 2));
            cal.month = Integer.parseInt(dateStr.substring(2));
        }

        return cal;
    }

    /**
     * 注册国家列表（国家代码、显示名称、服务器域名后缀）
     */
    public static ArrayList getRegisterCountryList() {
        ArrayList<RegisterCountry> list = new ArrayList<>();
        // Only CN uses the "cn" suffix; every other entry uses "com". A new list is built on each
        // call, in display order, with "OTH" last.
        list.add(new RegisterCountry("US", ZendevoApplication.getInstance().getString(2131952123), "com"));
        list.add(new RegisterCountry("NL", ZendevoApplication.getInstance().getString(2131953648), "com"));
        list.add(new RegisterCountry("DE", ZendevoApplication.getInstance().getString(2131953082), "com"));
        list.add(new RegisterCountry("ES", ZendevoApplication.getInstance().getString(2131954777), "com"));
        list.add(new RegisterCountry("IT", ZendevoApplication.getInstance().getString(2131953305), "com"));
        list.add(new RegisterCountry("FR", ZendevoApplication.getInstance().getString(2131952803), "com"));
        list.add(new RegisterCountry("UK", ZendevoApplication.getInstance().getString(2131954875), "com"));
        list.add(new RegisterCountry("CN", ZendevoApplication.getInstance().getString(2131952239), "cn"));
        list.add(new RegisterCountry("AR", ZendevoApplication.getInstance().getString(2131952140), "com"));
        list.add(new RegisterCountry("AU", ZendevoApplication.getInstance().getString(2131952141), "com"));
        list.add(new RegisterCountry("BE", ZendevoApplication.getInstance().getString(2131952158), "com"));
        list.add(new RegisterCountry("BR", ZendevoApplication.getInstance().getString(2131952178), "com"));
        list.add(new RegisterCountry("BG", ZendevoApplication.getInstance().getString(2131952183), "com"));
        list.add(new RegisterCountry("CA", ZendevoApplication.getInstance().getString(2131952231), "com"));
        list.add(new RegisterCountry("CL", ZendevoApplication.getInstance().getString(2131952238), "com"));
        list.add(new RegisterCountry("CO", ZendevoApplication.getInstance().getString(2131952286), "com"));
        list.add(new RegisterCountry("HR", ZendevoApplication.getInstance().getString(2131952368), "com"));
        list.add(new RegisterCountry("GR", ZendevoApplication.getInstance().getString(2131953130), "com"));
        list.add(new RegisterCountry("HK", ZendevoApplication.getInstance().getString(2131953177), "com"));
        list.add(new RegisterCountry("HU", ZendevoApplication.getInstance().getString(2131953210), "com"));
        list.add(new RegisterCountry("IN", ZendevoApplication.getInstance().getString(2131953227), "com"));
        list.add(new RegisterCountry("ID", ZendevoApplication.getInstance().getString(2131953228), "com"));
        list.add(new RegisterCountry("IR", ZendevoApplication.getInstance().getString(2131953302), "com"));
        list.add(new RegisterCountry("IL", ZendevoApplication.getInstance().getString(2131953304), "com"));
        list.add(new RegisterCountry("JP", ZendevoApplication.getInstance().getString(2131953307), "com"));
        list.add(new RegisterCountry("KR", ZendevoApplication.getInstance().getString(2131953313), "com"));
        list.add(new RegisterCountry("MY", ZendevoApplication.getInstance().getString(2131953455), "com"));
        list.add(new RegisterCountry("MX", ZendevoApplication.getInstance().getString(2131953521), "com"));
        list.add(new RegisterCountry("NZ", ZendevoApplication.getInstance().getString(2131953659), "com"));
        list.add(new RegisterCountry("PK", ZendevoApplication.getInstance().getString(2131953744), "com"));
        list.add(new RegisterCountry("PE", ZendevoApplication.getInstance().getString(2131953767), "com"));
        list.add(new RegisterCountry("PH", ZendevoApplication.getInstance().getString(2131953768), "com"));
        list.add(new RegisterCountry("PL", ZendevoApplication.getInstance().getString(2131953796), "com"));
        list.add(new RegisterCountry("PT", ZendevoApplication.getInstance().getString(2131953799), "com"));
        list.add(new RegisterCountry("RO", ZendevoApplication.getInstance().getString(2131953917), "com"));
        list.add(new RegisterCountry("BY", ZendevoApplication.getInstance().getString(2131953920), "com"));
        list.add(new RegisterCountry("SA", ZendevoApplication.getInstance().getString(2131954498), "com"));
        list.add(new RegisterCountry("SG", ZendevoApplication.getInstance().getString(2131954743), "com"));
        list.add(new RegisterCountry("SK", ZendevoApplication.getInstance().getString(2131954757), "com"));
        list.add(new RegisterCountry("SI", ZendevoApplication.getInstance().getString(2131954758), "com"));
        list.add(new RegisterCountry("ZA", ZendevoApplication.getInstance().getString(2131954776), "com"));
        list.add(new RegisterCountry("CH", ZendevoApplication.getInstance().getString(2131954823), "com"));
        list.add(new RegisterCountry("TH", ZendevoApplication.getInstance().getString(2131954845), "com"));
        list.add(new RegisterCountry("TR", ZendevoApplication.getInstance().getString(2131954865), "com"));
        list.add(new RegisterCountry("UA", ZendevoApplication.getInstance().getString(2131954872), "com"));
        list.add(new RegisterCountry("AE", ZendevoApplication.getInstance().getString(2131954874), "com"));
        list.add(new RegisterCountry("VN", ZendevoApplication.getInstance().getString(2131954902), "com"));
        list.add(new RegisterCountry("OTH", ZendevoApplication.getInstance().getString(2131953742), "com"));
        return list;
    }

    /**
     * True only for models 4001–5999 (both bounds exclusive) whose sensorType is 11. A null camera
     * or missing product info gives false.
     */
    public static boolean isSensor11Model(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            ProductAllInfo productAllInfo = camera.getProductAllInfo();
            int model = productAllInfo.model;
            return model > 4000 && model < 6000 && 11 == productAllInfo.sensorType;
        }
        return false;
    }

    public static boolean isCustomAiEnabled(Camera camera) {
        return camera != null && camera.isEnableCustomAI();
    }

    public static boolean isBabyMusicEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().enableBabyMusic;
    }

    public static boolean isWhiteLightEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnableWhiteLight == 1;
    }

    /**
     * Adds 8 when getBit reports position 3 as 0, and 128 when position 7 is 0, leaving all other
     * bits alone. With positions counted from bit 0, 0 becomes 136, 8 becomes 136, and 136 comes
     * back unchanged.
     */
    public static int applyDefaultFlags(int flag) {
        int newFlag = flag;
        if (getBit(newFlag, 3) == 0) {
            newFlag += 8;
        }
        if (getBit(newFlag, 7) == 0) {
            newFlag += 128;
        }
        return newFlag;
    }

    /**
     * 打开在线聊天的一个方法封装
     */
    public static void openSupportChat(Context context) {
        // The country reported to support is the display name from getCountryList when the
        // account's code matches an entry, otherwise the raw code itself.
        String country;
        country = Account.getInstance().getCountryCode();

        if (Account.getInstance() != null) {
            ArrayList<RegisterCountry> countryList = getCountryList();
            RegisterCountry tempCountry = null;
            for (int i = 0; i < countryList.size(); i++) {
                if (Account.getInstance().getCountryCode().equals(countryList.get(i).getCode())) {
                    tempCountry = countryList.get(i);
                    break;
                }
            }
            if (tempCountry != null) {
                country = tempCountry.getCountryName();
            } else {
                country = Account.getInstance().getCountryCode();
            }
        }

        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        // The flag is cleared before sending, so the "Hi" greeting goes out at most once per user
        // name, whatever the send does.
        if (appPrefs.isAppFirstClickLiveChat(Account.getInstance().getUserName())) {
            appPrefs.setAppFirstClickLiveChat(Account.getInstance().getUserName(), false);
            FreshchatMessage freshMessage = new FreshchatMessage().setTag("Zendevo").setMessage("Hi");
            Freshchat.sendMessage(context, freshMessage);
        }

        String oemGroup = "";
        if (TextUtils.isEmpty(oemGroup)) {
            // Takes the OEM code of the first camera in cameras that has one. The cast assumes
            // that list holds only Camera objects.
            for (Camera camera : (ArrayList<Camera>) AppGlobals.cameras) {
                if (!TextUtils.isEmpty(camera.getOemCode())) {
                    oemGroup = camera.getOemCode();
                    break;
                }
            }
            if (TextUtils.isEmpty(oemGroup)) {
                oemGroup = "";
            }
        }

        Map<String, String> userMeta = new HashMap<>();
        try {
            userMeta.put("cf_customer_id", oemGroup);
            // The device count sums cameras and nvrs only; the other device lists are
            // not counted.
            userMeta.put("cf_device_amount", String.valueOf(AppGlobals.cameras.size() + AppGlobals.nvrs.size()));
            userMeta.put("cf_register_time", TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", Account.getInstance().getRegisterTime()));
            userMeta.put("country", country);
            userMeta.put("cf_registercountry", country);
            userMeta.put("emails", Account.getInstance().getUserName());

            LogUtil.logDebug("", "FreshchatSendMessage userMeta:" + new Gson().toJson(userMeta));

            Freshchat.getInstance(ZendevoApplication.getInstance()).setUserProperties(userMeta);
        } catch (MethodNotAllowedException e) {
            throw new RuntimeException(e);
        }

        List<String> faqTags = new ArrayList<>();
        faqTags.add("msg");

        // FAQs are filtered to the "msg" tag and shown under the "Alarm Notification" title.
        Freshchat.showFAQs(context, new FaqOptions()
                .filterByTags(faqTags
                        , "Alarm Notification", FaqOptions.FilterType.ARTICLE));

    }


    /**
     * Maps model number ranges to a definition mode and returns null only for null info. Models
     * that match no range fall to the last branch, and that includes exactly 8000 and 9000, since
     * that range has exclusive bounds.
     */
    public static EDefinitionMode getDefinitionMode(ProductAllInfo allInfo) {
        if (null == allInfo) {
            return null;
        }
        int model = allInfo.model;
        // Branch order matters here. The 6200–6399 range must be tested before the 6000–6999 split
        // below, otherwise those models would get HISI_3518E_200 instead of the 1080 mode.
        if (model >= 1000 && model < 2000) {
            return EDefinitionMode.HISI_3518C;
        } else if (model >= 6200 && model < 6400) {
            return EDefinitionMode.HISI_3518E_200_1080;
        } else if ((model >= 6000 && model < 6200) || (model >= 6400 && model < 7000)) {
            return EDefinitionMode.HISI_3518E_200;
        } else if (model >= 3000 && model < 4000) {
            return EDefinitionMode.HISI_3518E_100;
        } else if (model > 8000 && model < 9000) {
            return EDefinitionMode.JZHENG;
        } else if ((model >= 4000 && model < 6000) || (model >= 7000 && model < 8000) || (model >= 20000 && model < 30000)) {
            // Only the OV4689 sensor, compared by enum ordinal against the raw int, lifts these
            // ranges to Anba_400. Reordering ESensorType would change the result.
            if (ESensorType.SENSOR_OMNI_OV4689_DC_QHD_25FPS.ordinal() == allInfo.sensorType) {
                return EDefinitionMode.Anba_400;
            }
            return EDefinitionMode.Anba_200;
        } else {
            if (allInfo.sensorType == ESensorType.SENSOR_APTINA_AR0130_DC_960P_30FPS.ordinal()) {
                return EDefinitionMode.HISI_3518A;
            }
            return EDefinitionMode.HISI_3518C;
        }
    }


    /**
     * Returns the repeatUidInfos keys whose sticker UID, cut at the first '@', equals oldUid ignoring
     * case, each mapped to its real UID cut the same way. Example: sticker "ab12@x" with real
     * "cd34@y" matches "AB12" and yields key -> "cd34". An empty oldUid or an empty repeatUidInfos
     * gives an empty map.
     */
    public static HashMap getRealUidMap(String oldUid) {
        HashMap<String, String> map = new HashMap<>();


        if (!TextUtils.isEmpty(oldUid) && AppGlobals.repeatUidInfos.size() > 0) {

            Set set = AppGlobals.repeatUidInfos.keySet();

            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {

                String key = (String) iterator.next();

                RepeatUidInfo uidInfo = (RepeatUidInfo) AppGlobals.repeatUidInfos.get(key);

                if (uidInfo != null && !TextUtils.isEmpty(uidInfo.getSticker_uid())) {

                    String tempOldUid = uidInfo.getSticker_uid().split("@")[0];
                    // Locale.US keeps the upper-casing independent of the device language, so
                    // letters such as 'i' compare the same in every locale.
                    if (!TextUtils.isEmpty(tempOldUid) && tempOldUid.toUpperCase(Locale.US).equals(oldUid.toUpperCase(Locale.US))) {
                        String realUid = uidInfo.getReal_uid();
                        if (!TextUtils.isEmpty(realUid)) {
                            realUid = realUid.split("@")[0];

                            map.put(key, realUid);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * A smart UID is exactly 24 characters long with S or T, in either case, at index 20 (the 21st
     * character). A null or empty uid gives false.
     */
    public static boolean isSmartUid(String uid) {
        return !TextUtils.isEmpty(uid) && uid.length() == 24
                && (uid.charAt(20) == 'S' || uid.charAt(20) == 's'
                || uid.charAt(20) == 'T' || uid.charAt(20) == 't');
    }


    /**
     * 是否支持侦测区域
     */
    public static boolean isAlarmAreaEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableAlarmArea_2;
        }
        return false;
    }

    /**
     * 是否支持NTP功能
     */
    public static boolean isNtpEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableNTP;
        }
        return false;
    }

    /**
     * nvr 设备是否支持白光灯
     */
    public static boolean isNvrWhiteLightEnabled(NVR nvrInfo, int channel) {
        return nvrInfo != null && nvrInfo.getNVRIPCInfo(channel) != null
                && nvrInfo.getNVRIPCInfo(channel).getProductAllInfo() != null
                && nvrInfo.getNVRIPCInfo(channel).getProductAllInfo().isEnableWhiteLight == 1;
    }

    /**
     * 分享一个视频或者图片
     */
    public static void shareMedia(Context context, ArrayList<Uri> uriList) {
        if (uriList == null) {
            return;
        }

        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        if (uriList.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
            if (!TextUtils.isEmpty(uriList.get(0).getPath())
                    && uriList.get(0).getPath().endsWith(".mp4")) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            intent.setType("image/*");
        }

        // From API 24 the receiving app needs an explicit read grant to open content URIs passed
        // in the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.string_share_title)));
    }


    /**
     * 把byte[]数据按小端序转成short[]
     */
    public static short[] bytesToShorts(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // Each pair of bytes becomes one short, low byte first, so {0x34, 0x12} gives 0x1234. An
        // odd trailing byte is dropped, so 5 bytes yield 2 shorts.
        short[] ret = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(ret);
        return ret;
    }

    /**
     * 屏幕密度
     */
    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 统一方法 加载报警图图片
     */
    public static Bitmap loadAlarmPicture(MessageAlarm _alarm) {
        // An isPic of 0 returns null at once. A value of 1 downloads a single picture and 2 a
        // multi-picture image. Any other value returns null after the URL is built.
        if (_alarm.getIsPic() == 0) {
            return null;
        }
        String urlstr = "";
        LogUtil.logInfo("CommonUtils", "doInBackground  _alarm.getMac()-->" + _alarm.getMac() + "  _alarm.getDeviceType()-->" + _alarm.getDeviceType());
        // BPI alarms address their media by the base station MAC, and photo doorbells add the
        // media size to the URL. Other device types leave urlstr empty.
        if (EDeviceType.CAMERA.getValue() == _alarm.getDeviceType()) {
            urlstr = ApiUrls.richMediaSecurityUrl(_alarm.getMac(), _alarm.getMediaRes(), _alarm.getMediaId(), _alarm.getMediaPre());
        } else if (EDeviceType.BPI.getValue() == _alarm.getDeviceType()) {
            urlstr = ApiUrls.richMediaSecurityUrl(_alarm.getBaseMac(), _alarm.getMediaRes(), _alarm.getMediaId(), _alarm.getMediaPre());
        } else if (EDeviceType.PHOTODOORBELL.getValue() == _alarm.getDeviceType()) {
            urlstr = ApiUrls.richMediaSecurityUrlWithSize(_alarm.getMac(), _alarm.getMediaRes(), _alarm.getMediaId(), _alarm.getMediaPre(), _alarm.getMediaSize());
        }
        LogUtil.logDebug("CommonUtils", " get_richmedia_pic_url url=" + urlstr + " isPic=" + _alarm.getIsPic() + " _alarm=" + new Gson().toJson(_alarm));
        Bitmap bitmap = null;
        if (_alarm.getIsPic() == 1) {
            LogUtil.logError("CommonUtils", "图片下载单张图--- " + _alarm.getType());
            // Debug mode switches every download to the plain HTTP variants.
            if (!AppGlobals.isDebugMode) {
                bitmap = FileUtil.downloadRichMediaHttps(urlstr, _alarm);
            } else {
                bitmap = FileUtil.downloadRichMediaHttp(urlstr, _alarm);
            }
            return bitmap;
        } else if (_alarm.getIsPic() == 2) {
            LogUtil.logError("CommonUtils", "图片下载多张张图--- " + _alarm.getType());
            // Type 100 alarms wait 1200 ms before downloading. Because this sleeps, the method
            // must run off the main thread. An interrupt is only logged, which clears the
            // interrupt flag, and the download still goes ahead.
            if (100 == _alarm.getType()) {
                try {
                    Thread.sleep(1200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!AppGlobals.isDebugMode) {
                bitmap = FileUtil.downloadRichMediaGif(urlstr, _alarm);
            } else {
                bitmap = FileUtil.downloadRichMedia(urlstr, _alarm);
            }
        }
        return bitmap;
    }

    public static void applyActivityTheme(Activity act) {
        isNotchScreen(act);
        int color;
        // Theme style 0 uses the blue top color with the StatusBarHelper flag true. Every other
        // style uses white with the flag false.
        if (AppGlobals.appSetting.themeStyle == 0) {
            color = R.color.login_top_blue_bg_together;
            StatusBarHelper.setStatusBarColor(act, true, color);
        } else {
            color = R.color.white;
            StatusBarHelper.setStatusBarColor(act, false, color);
        }
    }

    /**
     * 是否支持侦测录音设置
     */
    public static boolean isAlarmAudioRecordEnabled(Camera camera) {
        // Cameras that isYlc02Device accepts report no support, even when the capability flag is
        // set.
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnableAlarmRecordAudio
                && !isYlc02Device(camera);
    }

    /**
     * 是否支持夜视设置
     */
    public static boolean isNightVisionEnabled(Camera camera) {
        // True when the night-vision program is enabled or when bNightVisionSchedule is false;
        // either one alone is enough.
        return camera != null && camera.getProductAllInfo() != null
                && (camera.getProductAllInfo().isEnableNightVisionProgram
                || !camera.getProductAllInfo().bNightVisionSchedule);
    }

    /**
     * 是否支持白光灯联动
     */
    public static boolean isWhiteLightLinkageEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableWhiteLightLinkage;
        }
        return false;
    }

    /**
     * 分享图片
     */
    public static void shareImageFile(Context context, String imagePath) {
        Intent intent = new Intent();
        Uri shareImageFile;
        intent.setAction(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareImageFile = FileProvider.getUriForFile(ZendevoApplication.getInstance(), "com.zendevo.zendevo.provider", new File(imagePath));
        } else {
            shareImageFile = Uri.fromFile(new File(imagePath));
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareImageFile);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.string_share_title)));
    }

    public static void cancelWakeTimer(Context context) {
        // Nulling the field after cancel makes any repeated call a no-op.
        if (timer != null) {
            LogUtil.logDebug("CommonUtils", "----从后台唤醒----");
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Searches the global lists in a fixed order and returns the first match, so a MAC present in
     * two lists resolves to the earlier one. Cameras, base stations and BPI entries compare
     * case-sensitively; the rest ignore case. A null or empty mac returns null.
     */
    public static Device findDeviceByMac(String mac) {

        if (!TextUtils.isEmpty(mac)) {
            if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
                for (Camera camera : (ArrayList<Camera>) AppGlobals.cameras) {
                    if (camera.getMacAddr().equals(mac)) {
                        return camera;
                    }
                }
            }

            if (AppGlobals.baseStations != null && AppGlobals.baseStations.size() > 0) {
                for (BaseStation baseStation : (ArrayList<BaseStation>) AppGlobals.baseStations) {
                    if (baseStation.getMacAddr().equals(mac)) {
                        return baseStation;
                    }
                }
            }

            if (AppGlobals.bpiInfos != null && AppGlobals.bpiInfos.size() > 0) {
                for (BpiInfo bpiInfo : (ArrayList<BpiInfo>) AppGlobals.bpiInfos) {
                    if (bpiInfo.getMacAddr().equals(mac)) {
                        return bpiInfo;
                    }
                }
            }

            if (AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0) {
                for (NVR nvr : (ArrayList<NVR>) AppGlobals.nvrs) {
                    // NVR channels are checked before the NVR's own MAC, so a channel sharing the
                    // recorder's MAC is returned instead of the recorder.
                    for (NVRIPCInfo nvripcInfo : nvr.getNvripcInfos()) {
                        if (nvripcInfo.getMacAddr().equalsIgnoreCase(mac)) {
                            return nvripcInfo;
                        }
                    }
                    if (nvr.getMacAddr().equalsIgnoreCase(mac)) {
                        return nvr;
                    }
                }
            }
            if (AppGlobals.ringbells != null && AppGlobals.ringbells.size() > 0) {
                for (Ringbell ringbell : (ArrayList<Ringbell>) AppGlobals.ringbells) {
                    if (ringbell.getMacAddr().equalsIgnoreCase(mac)) {
                        return ringbell;
                    }
                }
            }

            if (AppGlobals.gateways != null && AppGlobals.gateways.size() > 0) {
                for (Gateway gateway : (ArrayList<Gateway>) AppGlobals.gateways) {
                    if (gateway.getMacAddr().equalsIgnoreCase(mac)) {
                        return gateway;
                    }
                }
            }

            if (AppGlobals.smokeSensors != null && AppGlobals.smokeSensors.size() > 0) {
                for (SmokeSensor smokeSensor : (ArrayList<SmokeSensor>) AppGlobals.smokeSensors) {
                    // Smoke sensors are matched on their UID rather than on a MAC address.
                    if (smokeSensor.getUid().equalsIgnoreCase(mac)) {
                        return smokeSensor;
                    }
                }
            }
            if (AppGlobals.photoDoorbells != null && AppGlobals.photoDoorbells.size() > 0) {
                for (PhotoDoorbell photoDoorbell : (ArrayList<PhotoDoorbell>) AppGlobals.photoDoorbells) {
                    if (photoDoorbell.getMacAddr().equalsIgnoreCase(mac)) {
                        return photoDoorbell;
                    }
                }
            }

        }

        return null;
    }

    public static boolean isSdCardAvailable(Camera camera) {
        if (camera != null) {
            DevState devState = camera.getDeviceState();
            // Only an sdState of 1 counts as available; a missing device state gives false.
            return devState != null && devState.sdState == 1;
        }
        return false;
    }



    private static final String INTERNATIONAL_SMART_URL = "https://www.vendor.example";
    private static final String CHINA_SMART_URL = "https://www.vendor-cn.example";
    private static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
    private static final String APP_NAME = "exampleapp";
    private static final String PACKAGE_NAME = "com.zendevo.zendevo";

    /**
     * 应用Activity主题
     */
    public static void applyActivityTheme(Activity activity, boolean isCamera) {
        isNotchScreen(activity);

        // Theme style 0 selects one status bar color; every other value selects the other.
        if (com.zendevo.zendevo.AppGlobals.appSetting.themeStyle == 0) {
            StatusBarHelper.setStatusBarColorAndNav(activity, false, true, 2131100213);
        } else {
            StatusBarHelper.setStatusBarColorAndNav(activity, false, false, 2131099808);
        }
    }

    /**
     * 是否开启摄像头灵敏度开关
     */
    public static boolean isAlertSensitivityEnabled(Camera camera) {
        boolean enable = false;
        if (camera != null && camera.getProductAllInfo() != null) {
            enable = camera.getProductAllInfo().isEnableAlertSensitivity_3;
        }
        return enable;
    }

    /**
     * 摄像头是否支持夜视定时
     */
    public static boolean isNightVisionScheduleEnabled(Camera camera) {
        boolean enable = false;
        if (camera != null && camera.getProductAllInfo() != null) {
            enable = camera.getProductAllInfo().isEnableNightVisionSchedules;
        }
        return enable;
    }

    public static boolean isWhiteLightSettingSupported(Camera camera) {
        boolean enable = false;
        if (camera != null && camera.getProductAllInfo() != null) {
            // A uid accepted by isKSuffixUid disables white light whatever the capability flag
            // says.
            if (isKSuffixUid(camera.getIpcUid())) {
                enable = false;
            } else {
                enable = camera.getProductAllInfo().isEnableWhiteLightSetting;
            }
        }
        return enable;
    }

    public static void shareVideoFile(Context context, String filePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags on the intent rather than adding to them.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 通过FileProvider获取content URI
            uri = FileProvider.getUriForFile(ZendevoApplication.getInstance(), "com.zendevo.zendevo.provider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("video/*");
        context.startActivity(
                Intent.createChooser(shareIntent, context.getResources().getString(R.string.FE00b028)));
    }

    /**
     * Replace query's param
     */
    public static String replaceQueryParam(String link, String param, String newValue) {
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(param)) {
            // param is used as a regular expression and newValue as a replacement string, so regex
            // metacharacters in param, and '$' or '\' in newValue, are not taken literally. Every
            // occurrence is replaced, and each value runs up to the next '&' or the end. For
            // example, "a=1&accessToken=xyz&b=2" with "***" gives "a=1&accessToken=***&b=2".
            return link.replaceAll("(" + param + "=[^&]*)", param + "=" + newValue);
        }
        return link;
    }

    /**
     * 通过macid在用户的设备列表查询对应的设备
     *
     * @return 设备
     */
    public static Device findDeviceByMac(String mac, boolean needAddItems) {
        Device tempBean = null;

        // The lists are searched in a fixed order and the first hit wins. A null or empty mac
        // returns null.
        if (!TextUtils.isEmpty(mac)) {
            if (com.zendevo.zendevo.AppGlobals.cameras != null && com.zendevo.zendevo.AppGlobals.cameras.size() > 0) {
                for (Camera bean : com.zendevo.zendevo.AppGlobals.cameras) {
                    // A camera is matched on macId when it has one and on macAddr otherwise, both
                    // case-sensitively. The later lists ignore case.
                    if (TextUtils.isEmpty(bean.getMacId())) {
                        if (bean.getMacAddr().equals(mac)) {
                            return bean;
                        }
                    } else {
                        if (bean.getMacId().equals(mac)) {
                            return bean;
                        }
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.baseStations != null && com.zendevo.zendevo.AppGlobals.baseStations.size() > 0) {
                for (BaseStation bean : com.zendevo.zendevo.AppGlobals.baseStations) {
                    if (bean.getMacAddr().equals(mac)) {
                        return bean;
                    }
                }
            }
            if (com.zendevo.zendevo.AppGlobals.bpiInfos != null && com.zendevo.zendevo.AppGlobals.bpiInfos.size() > 0) {
                for (BpiInfo b : com.zendevo.zendevo.AppGlobals.bpiInfos) {
                    if (b.getMacAddr().equals(mac)) {
                        return b;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.nvrs != null && com.zendevo.zendevo.AppGlobals.nvrs.size() > 0) {
                for (NVR n : com.zendevo.zendevo.AppGlobals.nvrs) {
                    if (n.getMacAddr().equalsIgnoreCase(mac)) {
                        return n;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.ringbells != null && com.zendevo.zendevo.AppGlobals.ringbells.size() > 0) {
                for (Ringbell rb : com.zendevo.zendevo.AppGlobals.ringbells) {
                    if (rb.getMacAddr().equalsIgnoreCase(mac)) {
                        return rb;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.gateways != null && com.zendevo.zendevo.AppGlobals.gateways.size() > 0) {
                for (Gateway g : com.zendevo.zendevo.AppGlobals.gateways) {
                    if (g.getMacAddr().equalsIgnoreCase(mac)) {
                        return g;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.smokeSensors != null && com.zendevo.zendevo.AppGlobals.smokeSensors.size() > 0) {
                for (SmokeSensor ss : com.zendevo.zendevo.AppGlobals.smokeSensors) {
                    // Smoke sensors are matched by uid, not by MAC address.
                    if (ss.getUid().equalsIgnoreCase(mac)) {
                        return ss;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.photoDoorbells != null && com.zendevo.zendevo.AppGlobals.photoDoorbells.size() > 0) {
                for (PhotoDoorbell pb : com.zendevo.zendevo.AppGlobals.photoDoorbells) {
                    if (pb.getMacAddr().equalsIgnoreCase(mac)) {
                        return pb;
                    }
                }
            }
        }

        return tempBean;
    }

    public static String getDurationDescription(Context context, long[] day) {
        if (day == null) {
            return context.getString(R.string.FD00a007);
        }
        long date = 0;
        for (long j : day) {
            date += j;
        }
        // The entries are summed and the total is compared with this fixed constant. An exact
        // match gives one text, and a positive sum below it gives another. Zero, negative, larger
        // sums and a null array all give the default text.
        if (date == 1970324836974585L) {
            return context.getString(R.string.FE004055);
        } else if (date < 1970324836974585L && date > 0) {
            return context.getString(R.string.FD00c040);
        }

        return context.getString(R.string.FD00a007);
    }

    /**
     * 判断是否是云视频服务
     *
     * @param uid 摄像机Uid
     * @return 是否开通云视频服务
     */
    public static boolean isCloudUid(String uid) {
        // Requires exactly 24 characters with '7' at index 20.
        return !TextUtils.isEmpty(uid) && uid.length() == 24 && uid.charAt(20) == '7';
    }

    /**
     * 获取Alexa开关
     *
     * @return true为开，false为关
     */
    public static boolean isAlexaEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().enableAlexa;
        }
        return false;
    }

    /**
     * 获取夜视开关
     *
     * @param camera
     * @return true：开，false：关
     */
    public static boolean isNightvisionLedEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableNightvisionLed;
        }
        return false;
    }

    public static boolean isNvrChannelWhiteLightEnabled(NVR nvr, int channelNo) {
        // A channel without IPC info or product info gives false.
        if (nvr != null && nvr.getNVRIPCInfo(channelNo) != null && nvr.getNVRIPCInfo(channelNo).getProductAllInfo() != null) {
            return nvr.getNVRIPCInfo(channelNo).getProductAllInfo().isEnableWhiteLightSetting;
        }
        return false;
    }

    /**
     * 将short数组转为小端序byte数组
     */
    public static byte[] shortsToLittleEndianBytes(short[] shorts) {
        if (shorts == null) {
            return null;
        }
        byte[] bytes = new byte[shorts.length * 2];
        // Each short becomes two bytes, low byte first, written through a view that shares the
        // array. For example, 0x1234 gives 0x34, 0x12. A null input gives null and an empty input
        // gives an empty array.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts);
        return bytes;
    }

    /**
     * 设置服务器环境
     *
     * @param debug debug模式
     */
    public static void setServerEnvironment(boolean debug) {
        com.zendevo.zendevo.AppGlobals.isDebugMode = debug;

        // The hosts are the configured ones (ApiUrls.apiUrl and cnApiBaseUrl, set from the
        // zendevo.api.url settings). A baseUrl on apiUrl stays there; any other baseUrl is moved
        // to the CN host.
        if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
            ApiUrls.baseUrl = ApiUrls.apiUrl;
        } else {
            ApiUrls.baseUrl = ApiUrls.cnApiBaseUrl;
        }
        ApiUrls.pushBaseUrl = Account.getInstance().getUrl();

    }

    /**
     * Cameras are matched by ipcUid ignoring case. The event, user and task lists are not searched
     * here.
     */
    public static Device findDeviceByUid(String uid) {
        Device tempBean = null;

        if (!TextUtils.isEmpty(uid)) {
            if (com.zendevo.zendevo.AppGlobals.cameras != null && com.zendevo.zendevo.AppGlobals.cameras.size() > 0) {
                for (Camera bean : com.zendevo.zendevo.AppGlobals.cameras) {
                    if (bean.getIpcUid().equalsIgnoreCase(uid)) {
                        return bean;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.baseStations != null && com.zendevo.zendevo.AppGlobals.baseStations.size() > 0) {
                for (BaseStation bean : com.zendevo.zendevo.AppGlobals.baseStations) {
                    if (bean.getUid().equalsIgnoreCase(uid)) {
                        return bean;
                    }
                }
            }
            if (com.zendevo.zendevo.AppGlobals.bpiInfos != null && com.zendevo.zendevo.AppGlobals.bpiInfos.size() > 0) {
                for (BpiInfo bpiInfo : com.zendevo.zendevo.AppGlobals.bpiInfos) {
                    if (bpiInfo.getUid().equalsIgnoreCase(uid)) {
                        return bpiInfo;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.nvrs != null && com.zendevo.zendevo.AppGlobals.nvrs.size() > 0) {
                for (NVR nvr : com.zendevo.zendevo.AppGlobals.nvrs) {
                    if (nvr.getUid().equalsIgnoreCase(uid)) {
                        return nvr;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.ringbells != null && com.zendevo.zendevo.AppGlobals.ringbells.size() > 0) {
                for (Ringbell rb : com.zendevo.zendevo.AppGlobals.ringbells) {
                    // Ringbells are matched on their MAC address against the given uid.
                    if (rb.getMacAddr().equalsIgnoreCase(uid)) {
                        return rb;
                    }
                }
            }
        }
        return tempBean;
    }

    public static String getSmartRecognitionUrl() {
        String hostUrl = "";
        String H5Suffix = "";
        // 国际
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone().equals(EFosCloudZone.COM)) {
            hostUrl = INTERNATIONAL_SMART_URL;
            // Only the COM zone uses the international host. A null zone falls through to the CN
            // host. V4 is chosen only when a snapshot has been taken.
            H5Suffix = AppGlobals.hasCloudServiceV4 ? "&H5Version=V4" : "&H5Version=V3";
        }
        // 国内
        else {
            hostUrl = CHINA_SMART_URL;
            H5Suffix = "&goto=cn_home_back";
        }
        String openId = Account.getInstance().getOpenID();
        String accessToken = Account.getInstance().getAccessToken();
        String countryCode = Account.getInstance().getCountryCode();
        String url =
                hostUrl + "/cloud_service/v2/index?clientId=" + CLIENT_ID + "&openId=" + openId + "&accessToken="
                        + accessToken + "&country=" + countryCode + "&os=android&appName=" + APP_NAME
                        + "&oemCode=" + "&packageName=" + PACKAGE_NAME + "&language="
                        + getServerLanguageCode() + "&hideTit=1" + H5Suffix;
        // The logged copy has the access token masked. The returned URL still carries the real
        // token.
        LogUtil.logError("", "getSmartRecognitionURL=" + replaceQueryParam(url, "accessToken", "***"));
        return url;
    }

    public static boolean shouldShowPromotionAd() {
        String area = Account.getInstance().getArea();
        int isDisablePromotionAd = Account.getInstance().getDisable_promotion_ad();
        // The ad is hidden only when the flag is exactly 1 and the area is exactly "EU"
        // (case-sensitive). A null area keeps it shown.
        if (isDisablePromotionAd == 1 && "EU".equals(area)) {
            return false;
        }
        return true;
    }

    public static boolean hasAudioFlag(ProductAllInfo pai) {
        if (pai == null) {
            return false;
        }
        // Only the value 1 counts as audio support.
        return 1 == pai.audioFlag;
    }

    /**
     * 是否支持切换H264/H265
     */
    public static boolean isSwitchH264H265Enabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableSwitchH264H265;
        }
        return false;
    }

    /**
     * 白光灯是否支持声音检测
     */
    public static boolean isWhiteLightSoundDetectionEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isEnableWhiteLightSoundDetection;
        }
        return false;
    }

    public static ThirdPartyWebDialog showMessageDialog(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return null;
        }
        ThirdPartyWebDialog webDialog = new ThirdPartyWebDialog(context);
        // msg is loaded as a URL. The callback opens the cloud payment page.
        webDialog.loadUrl(msg);
        webDialog.show();
        webDialog.setCallback(() -> {
            showCloudPaymentPage(context);
        });
        return webDialog;
    }

    /**
     * char -> byte
     */
    public static byte charToByte(char ch) {
        return (byte) ch;
    }

    /**
     * 根据服务器给定的值，区分分享类型
     */
    public static ESharedType getSharedTypeFromCode(int shareState) {
        // Unknown codes fall back to NOT_SHARE, the same as 0.
        switch (shareState) {
            case 0:
                return ESharedType.NOT_SHARE;
            case 1:
                return ESharedType.SHARE;
            case 2:
                return ESharedType.SHARED;
        }
        return ESharedType.NOT_SHARE;
    }

    /**
     * 智能识别
     */
    public static String getSmartRecognitionUrlFrom(String from) {
        String hostUrl = "";
        String H5Suffix = "";
        // 国际
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone().equals(EFosCloudZone.COM)) {
            hostUrl = INTERNATIONAL_SMART_URL;
            H5Suffix = AppGlobals.hasCloudServiceV4 ? "&H5Version=V4" : "&H5Version=V3";
        }
        // 国内
        else {
            hostUrl = CHINA_SMART_URL;
            H5Suffix = "&goto=cn_home_back";
        }
        String openId = Account.getInstance().getOpenID();
        String accessToken = Account.getInstance().getAccessToken();
        String countryCode = Account.getInstance().getCountryCode();
        // frompage（webview请求的来源）
        String url =
                hostUrl + "/cloud_service/v2/index?clientId=" + CLIENT_ID + "&openId=" + openId + "&accessToken="
                        + accessToken + "&country=" + countryCode + "&os=android&appName=" + APP_NAME
                        + "&oemCode=" + "&packageName=" + PACKAGE_NAME + "&language="
                        + getServerLanguageCode() + "&hideTit=1" + H5Suffix;
        url += "&comeFrom=" + from;
        LogUtil.logError("", "getSmartRecognitionURL=" + replaceQueryParam(url, "accessToken", "***"));
        return url;
    }

    public static boolean isLedOnOffEnabled(Camera camera) {
        // Only the value 1 counts; any other value is false.
        return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableLedOnOff == 1;
    }

    public static boolean isAudioDetectEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnableAudioDetect == 1;
    }

    /**
     * 是否是某几个特定的固件版本
     */
    public static boolean isSpecialFirmwareVersion(String rawVersion) {
        if (!TextUtils.isEmpty(rawVersion)) {
            String[] res = rawVersion.split("\\.");
            if (res.length > 3) {
                if ("2".equals(res[0]) && "2".equals(res[2]) && "57".equals(res[3])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWhiteLightSwitchEnabled(Camera camera) {
        // Both white light == 1 and the switch flag are required.
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnableWhiteLight == 1
                && camera.getProductAllInfo().isEnableWhiteLightSwitch;
    }

    public static void showCancelableMessageDialog(Context context, String msg, boolean showCancel) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        ThirdPartyWebDialog webDialog = new ThirdPartyWebDialog(context, showCancel);
        webDialog.loadUrl(msg);
        webDialog.show();
        webDialog.setCallback(() -> {
            // The cancelable variant opens the payment dialog instead of the page.
            showCloudPaymentDialog(context);
        });
    }

    /**
     * 是否有底部虚拟按钮
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is hidden API and is reached by reflection. "1" forces no
            // navigation bar and "0" forces one. Any other value, or any failure, keeps the value
            // read from the framework resource.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Passing the class as the receiver is fine because the receiver is ignored for a
            // static method.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasNavigationBar;
    }

    /**
     * 设备Uid类型
     */
    public static int getDeviceUidType(String uid) {
        return IxteVexSdkJni.getDeviceUidType(uid);
    }

    /**
     * 智能服务
     */
    public static String getSmartServiceUrl2(Camera camera) {
        String hostUrl = "";
        String H5Suffix = "";
        // 国际
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone().equals(EFosCloudZone.COM)) {
            hostUrl = INTERNATIONAL_SMART_URL;
            // Unlike the other URL builders, this one always requests V3.
            H5Suffix = "&H5Version=V3";
        }
        // 国内
        else {
            hostUrl = CHINA_SMART_URL;
            H5Suffix = "&goto=cn_home_back";
        }
        String openId = Account.getInstance().getOpenID();
        String accessToken = Account.getInstance().getAccessToken();
        String countryCode = Account.getInstance().getCountryCode();
        String url =
                hostUrl + "/cloud_service/v2/index?clientId=" + CLIENT_ID + "&openId=" + openId + "&accessToken="
                        + accessToken + "&country=" + countryCode + "&os=android&appName=" + APP_NAME
                        + "&packageName=" + PACKAGE_NAME + "&language="
                        + getServerLanguageCode() + "&oemCode=" + (camera == null ? "" : camera.getOemCode())
                        + "&ipcMac=" + (camera == null ? "" : camera.getMacAddr()) + "&ipcName=" + (
                        camera == null ? "" : camera.getDeviceName()) + "&hideTit=1" + H5Suffix;
        LogUtil.logError("", "getSmartServiceURL=" + replaceQueryParam(url, "accessToken", "***"));
        return url;
    }

    public static boolean isNightLightEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && camera.getProductAllInfo().isEnableNightLight == 1;
    }

    public static boolean isAutoFullColorBackNightModeEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isAutoFullColorBackNightMode;
        }
        return false;
    }

    /**
     * 人形检测类型
     */
    public static int getPedestrianDetectType(Camera camera) {
        if (camera == null) {
            return EPedestrianDetectType.UNKNOW.ordinal();
        }
        if (camera.getProductAllInfo() == null) {
            return EPedestrianDetectType.UNKNOW.ordinal();
        }
        if (!camera.getProductAllInfo().enableHumanDetect_aiwinn) {
            return EPedestrianDetectType.UNKNOW.ordinal();
        }

        // Types 3, 4 and 5 are always OML. Type 2 is OML only with the OML flag or the special
        // firmware, and AHYT otherwise. Any other type is UNKNOW. The ordinal is returned, so
        // reordering EPedestrianDetectType changes these values.
        if (camera.getProductAllInfo().platType == 3 || camera.getProductAllInfo().platType == 4 || camera.getProductAllInfo().platType == 5) {
            return EPedestrianDetectType.OML.ordinal();
        } else if (camera.getProductAllInfo().platType == 2) {
            if (camera.getProductAllInfo().enableOMLPedestrianDetect || isSpecialFirmwareVersion(camera.getProductAllInfo().appVer)) {
                return EPedestrianDetectType.OML.ordinal();
            } else {
                return EPedestrianDetectType.AHYT.ordinal();
            }
        }

        return EPedestrianDetectType.UNKNOW.ordinal();
    }

    public static boolean hasWifi(Camera camera) {
        boolean canWifi = false;
        if (camera != null) {
            ProductAllInfo productAllInfo = camera.getProductAllInfo();
            if (productAllInfo != null) {
                int wifiType = productAllInfo.wifiType;
                // Any non-zero wifiType, negative included, counts as Wi-Fi.
                if (wifiType != 0) {
                    canWifi = true;
                }
                LogUtil.logInfo("CommonUtils", camera.getDeviceName() + " wifiType = " + wifiType);

            }
        }
        return canWifi;
    }

    public static void showSimpleDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ios_dialog);
        dialog.setContentView(R.layout.dialog_simple);
        dialog.show();
        TextView cancelTv = dialog.findViewById(R.id.tv_cancel);
        TextView okTv = dialog.findViewById(R.id.tv_ok);
        TextView informTv = dialog.findViewById(R.id.tv_inform);

        okTv.setText(R.string.FE0097c1);
        okTv.setBackgroundResource(R.drawable.bg_dialog_white_bottom_rl_selector);
        // Only the OK button is shown, and it simply dismisses the dialog.
        cancelTv.setVisibility(View.GONE);
        informTv.setText(R.string.FE0097f6);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 生产uuid
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 智能服务
     */
    public static String getSmartServiceUrlFrom(Camera camera, String from) {
        String hostUrl = "";
        String H5Suffix = "";
        // 国际
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone().equals(EFosCloudZone.COM)) {
            hostUrl = INTERNATIONAL_SMART_URL;
            H5Suffix = AppGlobals.hasCloudServiceV4 ? "&H5Version=V4" : "&H5Version=V3";
        }
        // 国内
        else {
            hostUrl = CHINA_SMART_URL;
            H5Suffix = "&goto=cn_home_back";
        }
        String openId = Account.getInstance().getOpenID();
        String accessToken = Account.getInstance().getAccessToken();
        String countryCode = Account.getInstance().getCountryCode();
        String url =
                hostUrl + "/cloud_service/v2/index?clientId=" + CLIENT_ID + "&openId=" + openId + "&accessToken="
                        + accessToken + "&country=" + countryCode + "&os=android&appName=" + APP_NAME
                        + "&packageName=" + PACKAGE_NAME + "&language="
                        + getServerLanguageCode() + "&oemCode=" + (camera == null ? "" : camera.getOemCode())
                        + "&ipcMac=" + (camera == null ? "" : camera.getMacAddr()) + "&ipcName=" + (
                        camera == null ? "" : camera.getDeviceName()) + "&hideTit=1" + H5Suffix;
        // from is appended as-is; a null value appears in the URL as "null".
        url += "&comeFrom=" + from;
        LogUtil.logError("", "getSmartServiceURL=" + replaceQueryParam(url, "accessToken", "***"));
        return url;
    }

    /**
     * 语音音量
     */
    public static boolean isSpeakVolumeEnabled(Camera camera) {
        return camera != null && camera.getProductAllInfo() != null
                && 1 == camera.getProductAllInfo().isEnableSpeakVolume;
    }

    public static boolean isAutoFullColorBackNightModeZendevoEnabled(Camera camera) {
        if (camera != null && camera.getProductAllInfo() != null) {
            return camera.getProductAllInfo().isAutoFullColorBackNightModeZendevo;
        }
        return false;
    }

    /**
     * 是否支持在设备其他页面跳转到Onvif
     */
    public static boolean isSwitchH264H265OnvifEnabled(Camera camera) {
        // Both ONVIF support (onvifFlag == 1) and the H264/H265 switch are required.
        return camera != null && camera.getProductAllInfo() != null && 1 == camera.getProductAllInfo().onvifFlag
                && camera.getProductAllInfo().isEnableSwitchH264H265;
    }

    /**
     * 摄像头是否支持Wifi设置
     */
    public static boolean isWiFiSettingEnabled(Camera camera) {
        boolean enable = false;
        if (camera != null && camera.getProductAllInfo() != null) {
            // Only cameras whose uid passes isIpcUidNumeric consult the capability flag; all
            // others are enabled.
            if (!isIpcUidNumeric(camera)) {
                enable = true;
            } else {
                enable = camera.getProductAllInfo().isEnableWiFiSetting;
            }
        }
        return enable;
    }

    private static void showProgressDialog(Context context) {
        try {
            dialog = new LoadingDialog(context, false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves every key, including back, to the dialog's default
                    // handling.
                    return false;
                }
            });
            dialog.showLoadingOnly();
            // The context must be an Activity; any other context throws ClassCastException, which
            // is caught below. The dialog is shown only while the activity is not finishing, so no
            // window is added to a dying activity.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是重复uid不匹配
     */
    public static boolean isRepeatedUidMismatch(String uid, String singleUid) {
        if (TextUtils.isEmpty(singleUid)) {
            return false;
        }

        RepeatUidInfo info = AppGlobals.repeatUidInfos.get(singleUid);
        boolean valid;
        if (info == null) {
            valid = false;
        } else {
            String real_uid = info.getReal_uid();
            if (!TextUtils.isEmpty(real_uid)) {
                // Only the part before the first '@' is compared. A real uid with no '@' is used
                // whole.
                String str = real_uid.split("@")[0];
                // The uid is compared case-sensitively with the upper-cased real uid, so a
                // lower-case uid never matches. Locale.US keeps the upper-casing independent of
                // the device locale. uid must not be null once an entry with a non-empty real uid
                // exists. The method returns true only on a mismatch.
                valid = !uid.equals(str.toUpperCase(Locale.US));
            } else {
                valid = false;
            }
        }
        return valid;
    }

	/**
	 * 格式化日期
	 */
	public static String formatDate(String dateStr, String formatMode) {
		// The result stays empty when an input is empty or formatMode matches neither pattern.
		String result = "";
		if(TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(formatMode)) {
			return result;
		}
		dateStr = dateStr.trim().replace("-", "");
		
		AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
		
		int formatModeValue = prefs.getDateFormatMode(Account.getInstance().getUserName());
		// -1 means no preference is stored. It, and any value other than 1 or 2, uses mode 0.
		if(formatModeValue == -1) {
			formatModeValue = 0;
		}
		
		switch (formatModeValue) {
		case 0:
		default:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Dashes are stripped first, so the date must reduce to 8 characters; shorter
				// strings throw. Mode 0 gives YYYY/MM/DD for either input order.
				result = dateStr.substring(0, 4) + "/" + dateStr.substring(4, 6)
						+ "/" + dateStr.substring(6);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(4) + "/" + dateStr.substring(0, 2) + "/"
						+ dateStr.substring(2, 4);
			}

			break;
		case 1:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Mode 1 gives DD/MM/YYYY for either input order.
				result = dateStr.substring(6) + "/" + dateStr.substring(4, 6)
						+ "/" + dateStr.substring(0, 4);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(2, 4) + "/" + dateStr.substring(0, 2) + "/"
						+ dateStr.substring(4);
			}
			
			break;
		case 2:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Mode 2 gives MM/DD/YYYY for either input order.
				result = dateStr.substring(4, 6) + "/" + dateStr.substring(6)
						+ "/" + dateStr.substring(0, 4);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4) + "/"
						+ dateStr.substring(4);
			}
			
			break;
		}

		return result;
	}

	/**
	 * 根据id,在已加载的列表中匹配是否存在smokesensor
	 */
	public static SmokeSensor findSmokeSensorByUid(String uid) {
		if (!TextUtils.isEmpty(uid) && AppGlobals.smokeSensors != null
				&& AppGlobals.smokeSensors.size() > 0) {
			// Every element of smokeSensors must be a SmokeSensor, or the loop throws
			// ClassCastException.
			for (SmokeSensor item : (ArrayList<SmokeSensor>) AppGlobals.smokeSensors) {
				// The argument is upper-cased with Locale.US so that device locale casing rules
				// cannot change it. Stored uids must already be upper-case to match.
				if (item.getUid().equals(uid.toUpperCase(Locale.US))) {
					return item;
				}
			}
		}

		return null;
	}
	
	/**
	 * 判断camera是否支持宽动态
	 */
	public static boolean isWdrEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnableWdr == 1;
	}

	/**
	 * 判断nvr ipc channel是否支持全彩checkbox
	 */
	public static boolean isNvrChannelAutoFullColorEnabled(NVR nvr, int channel) {
		return nvr != null
				&& nvr.getNVRIPCInfo(channel) != null
				&& nvr.getNVRIPCInfo(channel).getProductAllInfo() != null
				&& nvr.getNVRIPCInfo(channel).getProductAllInfo().isAutoFullColorBackNightModeZendevo;
	}
	
	/**
	 * 判断camera是否支持红外侦测
	 */
	public static boolean isPirDetectEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnablePIRDetect == 1;
	}
	
	/**
	 * 判断nvr ipc是否具备变焦功能
	 */
	public static boolean isNvrChannelZoomSupported(NVR nvr, int channel) {
		return nvr != null
				&& nvr.getNVRIPCInfo(channel) != null
				&& nvr.getNVRIPCInfo(channel)
						.getProductAllInfo() != null
				&& 1 == nvr
						.getNVRIPCInfo(channel)
						.getProductAllInfo().zoomFlag;
	}

	/**
	 * 关闭推送相关
	 */
	public static void stopPushSafely(Semaphore semaphore) {
		// Only one of FCM or JPush is logged out, and the semaphore goes to that call.
		if (isComZone()) {
			logoutFcmServer(semaphore);
		} else {
			//停止jpush推送
			JPushInterface.stopPush(ZendevoApplication.getInstance());
			logoutJPushServer(semaphore);
		}
	}

	/**
	 * 收集基站mac地址并交给底层处理
	 */
	public static void sendStationMacs(ArrayList<BaseStation> list, String key){
		// A null list throws. An empty list still reaches deleteRedundantBpi.
		ArrayList<String> macsList=new ArrayList<String>();
		for (BaseStation baseStation : list){
			macsList.add(baseStation.getMacAddr());
		}
		DatabaseQueries.deleteRedundantBpi(macsList, key);
}

	/**
	 * 获取两个时间的时间差文字
	 * @param startTime 开始时间
	 * @param endTime   结束时间
	 * @return 解析失败时为null
	 */
	public static String getTimeDifferenceText(String startTime, String endTime) {
		String timeDifferenceText=null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			Date date= formatter.parse(startTime);
			calendar.setTime(date);
			long minuend = date.getTime();
			long subtrahend = formatter.parse(endTime).getTime();
			long timeDifference = subtrahend-minuend;
			// Minutes and larger units are dropped, so a gap of 61.250 s gives "1秒250毫秒". If the
			// end is before the start, both parts come out negative.
			long milliSeconds=timeDifference%1000;
			long seconds=timeDifference/1000%60;
			timeDifferenceText = seconds+"秒"+milliSeconds+"毫秒";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeDifferenceText;
	}

	/**
	 * 根据macAddr查找基站项
	 */
	public static BaseStation findBaseStationByMac(String macAddr) {
		if (AppGlobals.baseStations != null
				&& AppGlobals.baseStations.size() > 0
				&& !TextUtils.isEmpty(macAddr)) {
			for (BaseStation item : (ArrayList<BaseStation>) AppGlobals.baseStations) {
				// Unlike the uid lookup, MAC addresses match only with exactly the same case.
				if (item.getMacAddr().equals(macAddr)) {
					return item;
				}
			}
		}

		return null;
	}

	/**
	 * 解码出错
	 */
	public static boolean isDecryptError(String msg, int err) {
		// err is checked first, so msg is only read when err is 6. msg must not be null in that
		// case.
		return (6 == err && msg.equals("encryptData decrypt error!"));
	}

	/**
	 * 判断camera是否具备网络适配器
	 */
	public static boolean hasNetworkAdapter(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().bNetworkAdapter;
	}

	/**
	 * 判断camera是否支持红外灵敏度
	 */
	public static boolean isPirSensitivityEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnablePIRSensitivity;
	}

	/**
	 * 判断camera是否支持变焦功能
	 */
	public static boolean hasZoomFlag(ProductAllInfo all) {
		// A null info counts as no zoom support.
		return null == all ? false : (1 == all.zoomFlag ? true : false);
	}
	/**
	 * 发送基站请求
	 */
	public static void sendStationRequest(BaseStation mBaseStation) {
		UpdateChannelListRequest reqild2 =new UpdateChannelListRequest(mBaseStation);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, reqild2).getRequest());
	}
    /**
     * 获取主机名和端口号
     */
    public static Object[] parseHostAndPort(String urlDomain, boolean getHostName) {

        Object[] hostNameAndPort = null;

        if (!TextUtils.isEmpty(urlDomain)) {
            try {
                if (urlDomain.contains("https://")) {
                    // The scheme is stripped before the port split. Otherwise the colon in
                    // "https:" would be taken as the host/port separator.
                    urlDomain = urlDomain.substring(urlDomain.indexOf("https://") + 8);
                }
                boolean isHttps = true;
                if (urlDomain.contains("http://")) {
                    urlDomain = urlDomain.substring(urlDomain.indexOf("http://") + 7);
                    isHttps = false;
                }
                // Without an explicit port, the port slot is filled from ApiUrls: httpsPort for
                // https or schemeless input, appVersion for http. With getHostName false, the
                // matching scheme is put back on the host.
                if (!urlDomain.contains(":")) {
                    if (getHostName) {
                        if (isHttps) {
                            hostNameAndPort = new Object[]{
                                    urlDomain,
                                    ApiUrls.httpsPort
                            };
                        } else {
                            hostNameAndPort = new Object[]{
                                    urlDomain,
                                    ApiUrls.appVersion
                            };
                        }
                    } else {
                        if (isHttps) {
                            hostNameAndPort = new Object[]{
                                    "https://" + urlDomain,
                                    ApiUrls.httpsPort
                            };
                        } else {
                            hostNameAndPort = new Object[]{
                                    "http://" + urlDomain,
                                    ApiUrls.appVersion
                            };
                        }
                    }
                } else {
                    hostNameAndPort = new Object[2];
                    // Only the first two colon-separated parts are used. A non-numeric port throws
                    // in parseInt, and the method then returns an array whose port slot is null.
                    String[] strPatterns = urlDomain.split(":");
                    if (getHostName) {
                        hostNameAndPort[0] = strPatterns[0];
                    } else {
                        if (isHttps) {
                            hostNameAndPort[0] = "https://" + strPatterns[0];
                        } else {
                            hostNameAndPort[0] = "http://" + strPatterns[0];
                        }
                    }
                    hostNameAndPort[1] = Integer.parseInt(strPatterns[1]);
                }
            } catch (Exception ex) {
                LogUtil.logError("CommonUtils","methodName:parseHostAndPort\r\n"+ex.getMessage());
                ex.printStackTrace();
            }
        }

        // Null when urlDomain is empty.
        return hostNameAndPort;
    }

    /**
     * 显示FAQS
     */
    public static void showSupportChat(Context context, Camera camera){
        String countryString = Account.getInstance().getCountryCode();

        if(Account.getInstance()!=null){
            ArrayList countryList = getCountryList();
            RegisterCountry country = null;
            for (int i = 0; i < countryList.size(); i++) {
                RegisterCountry registerCountry = (RegisterCountry)countryList.get(i);
                if(Account.getInstance().getCountryCode().equals(registerCountry.getCode())){
                    country = registerCountry;
                    break;
                }
            }
            if (country!=null){
                countryString = country.getCountryName();
            }else {
                countryString = Account.getInstance().getCountryCode();
            }
        }
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        // The greeting goes out only on the first chat opened per user name, because the flag is
        // cleared before sending.
        if(appPrefs.isAppFirstClickLiveChat(Account.getInstance().getUserName())){
            appPrefs.setAppFirstClickLiveChat(Account.getInstance().getUserName(), false);
            Freshchat.sendMessage(context, new FreshchatMessage().setTag("Zendevo").setMessage("Hi"));
        }
        String boundId = "";
        if(TextUtils.isEmpty(boundId)){
            // Takes the first non-empty OEM code among cameras, in list order. If none is
            // found, cf_customer_id is sent as an empty string.
            for (Camera currentCamera : AppGlobals.cameras) {
                if(!TextUtils.isEmpty(currentCamera.getOemCode())){
                    boundId = currentCamera.getOemCode();
                    break ;
                }
            }
            if(TextUtils.isEmpty(boundId)){
                boundId = "";
            }
        }
        Map<String, String> userMeta = new HashMap<>();
        try {
            // Device fields are added only when a camera is given. The account fields are always
            // sent.
            if(camera != null){
                userMeta.put("cf_mac", camera.getMacAddr());
                userMeta.put("cf_uid",camera.getIpcUid());
                userMeta.put("cf_online",camera.isOnline() ? "YES" : "NO");
                userMeta.put("cf_storage",camera.getUsingCloudService() != null ? "YES" : "NO");
                userMeta.put("cf_alexa",camera.getAlexaSupport() == 1 ? "YES" : "NO");
                userMeta.put("cf_googlehome",camera.getGoogleSupport() == 1 ? "YES" : "NO");
                userMeta.put("cf_productname",camera.getProductName());
                userMeta.put("cf_device_version",camera.getSysVersion()+"_"+camera.getAppVersion());

            }
            userMeta.put("cf_customer_id",boundId);
            userMeta.put("cf_device_amount",AppGlobals.cameras.size() + AppGlobals.nvrs.size() +"");
            userMeta.put("cf_register_time",TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", Account.getInstance().getRegisterTime()));
            userMeta.put("country", countryString);
            userMeta.put("cf_registercountry",countryString);
            userMeta.put("emails",Account.getInstance().getUserName());
            LogUtil.logDebug("","FreshchatSendMessage userMeta:" +new Gson().toJson(userMeta));
            Freshchat.getInstance(ZendevoApplication.getInstance()).setUserProperties(userMeta);
        } catch (MethodNotAllowedException methodNotAllowedException) {
            // A rejected property update aborts the call, so the FAQ screen is not shown.
            throw new RuntimeException(methodNotAllowedException);
        }
        Freshchat.showFAQs(context);
    }

    public static Camera findCameraByMac(String mac){
        if(TextUtils.isEmpty(mac))
            return null;

        if(AppGlobals.cameras != null && AppGlobals.cameras.size() > 0){
            for (Iterator<Camera> it = AppGlobals.cameras.iterator(); it.hasNext();) {
                Camera camera = it.next();
                // cameras are matched case-sensitively, while NVR channels below match
                // ignoring case. An NVRIPCInfo is returned as the Camera.
                if(camera.getMacAddr().equals(mac))
                    return camera;
            }
        }
        if(AppGlobals.nvrs != null && AppGlobals.nvrs.size() > 0){
            for (Iterator<NVR> it = AppGlobals.nvrs.iterator(); it.hasNext();) {
                NVR nvr = it.next();
                List<NVRIPCInfo> nvrIpcInfos = nvr.getNvripcInfos();
                for (NVRIPCInfo ipcInfo : nvrIpcInfos) {
                    if(ipcInfo.getMacAddr().equalsIgnoreCase(mac))
                        return ipcInfo;
                }
            }
        }
        return null;
    }

    public static Camera findCameraByUid(String uid){
        if(TextUtils.isEmpty(uid))
            return null;

        if(AppGlobals.cameras != null && AppGlobals.cameras.size() > 0){
            for (Iterator<Camera> it = AppGlobals.cameras.iterator(); it.hasNext();) {
                Camera camera = it.next();
                // Only the argument is upper-cased, so a stored UID containing lower case never
                // matches.
                if(camera.getIpcUid().equals(uid.toUpperCase(Locale.US)))
                    return camera;
            }
        }
        return null;
    }

    public static String getImageDir(Camera camera) {
        if (camera == null) {
            return "";
        }
        String id = camera.getId();
        if (!TextUtils.isEmpty(id)) {
            File file = new File(AppGlobals.appFolderPath + "Image" + File.separator + id + File.separator);
            String macAddr = camera.getMacAddr();
            String uid = camera.getIpcUid();
            String macDir = AppGlobals.appFolderPath + "Image" + File.separator + macAddr + File.separator;
            String uidDir = AppGlobals.appFolderPath + "Image" + File.separator + uid + File.separator;
            // When the id-named folder exists, the MAC folder is returned in preference to the UID
            // folder, not the id folder itself. If both MAC and UID are empty, the default folder
            // is returned.
            if (file.exists()) {
                if (!TextUtils.isEmpty(macAddr)) {
                    return macDir;
                } else if (!TextUtils.isEmpty(uid)) {
                    return uidDir;
                }
            } else if (!TextUtils.isEmpty(uid) && (new File(uidDir).exists())) {
                return uidDir;
            } else {
                if (!TextUtils.isEmpty(macAddr)) {
                    return macDir;
                }
            }
        }
        // Reached when the id is empty, or when neither MAC nor UID gives a folder above.
        return AppGlobals.appFolderPath + "Image" + File.separator + ".default" + File.separator;
    }

    /**
     * 根据错误码判断登录状态是否无效需要重新登录
     */
    public static boolean isAuthErrorCode(int errorCode) {
        // Any code in this list means the login is no longer valid and the user must sign in
        // again. Every other code, including 0, returns false.
        return errorCode == 30010
                || errorCode == 30020
                ||errorCode == 30091
                || errorCode == 30030
                || errorCode == 30031
                || errorCode == 30040
                || errorCode == 30041
                || errorCode == 30050
                || errorCode == 30051;
    }

    /**
     * The session codes of the list above: the access or refresh token is expired or unknown, so
     * every request of the session fails until the user signs in again. Account and password codes
     * (30010, 30020, 30030 …) are not among them: the log-in screen answers those itself.
     */
    public static boolean isAccessTokenExpired(int errorCode) {
        return errorCode == 30040 || errorCode == 30041 || errorCode == 30050 || errorCode == 30051;
    }

    public static boolean isNotificationEnabled(){
        NotificationManagerCompat notification = NotificationManagerCompat.from(ZendevoApplication.getInstance());
        return notification.areNotificationsEnabled();
    }

    /**
     * 判断UID第21位是否为Z，第24位是否为B、G或E（不区分大小写）
     */
    public static boolean isStorageId(String uid) {
        if(TextUtils.isEmpty(uid) || uid.length() < 24){
            return false;
        }
        // Index 20 is the 21st character and index 23 the 24th, so the length check above keeps
        // both substrings in range. A 24-character UID with 'z' at index 20 and 'G' at index 23
        // returns true.
        if(("Z".equals(uid.substring(20,21)) || "z".equals(uid.substring(20,21)))
                && ("B".equals(uid.substring(23,24)) || "b".equals(uid.substring(23,24))
                || "G".equals(uid.substring(23,24)) || "g".equals(uid.substring(23,24))
                || "E".equals(uid.substring(23,24)) || "e".equals(uid.substring(23,24)))){
            return true;
        }
        return false;
    }

    public static boolean isSirenEnabled(NVR nvr, int channel) {
        // Null NVR, channel or product info all count as siren disabled.
        if(nvr!=null &&  nvr.getNVRIPCInfo(channel) != null && nvr.getNVRIPCInfo(channel).getProductAllInfo() != null) {
            return nvr.getNVRIPCInfo(channel).getProductAllInfo().isEnableSiren;
        }
        return false;
    }

    /**
     * Synchronized because every call shares the static messageDb and closes it in the finally
     * block, so two pushes parsed at once would use and close the same handle.
     */
    public static synchronized MessageAlarm parseOfflinePushMessage(String strMessage, long msgIdLatest, int alarmOccurTimes) {
        MessageAlarm finalMessage = null;
        if(!TextUtils.isEmpty(strMessage)){
            try {
                JSONObject jsonMessage = new JSONObject(strMessage);
                String title = "";
                String description = "";
                String modelId = "";
                String times = "";
                String multiLangContentsMain = "";
                String cloudDate = "";
                if(!jsonMessage.isNull("msgTime2")) {
                    long msgTime2 = jsonMessage.getLong("msgTime2");
                    // msgTime2 is in seconds and formatTime takes milliseconds, so 1700000000
                    // becomes 1700000000000. msgTime2 wins over msgTime, and the current time is
                    // used only when both are absent.
                    cloudDate = TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss", msgTime2*1000);
                }else if(!jsonMessage.isNull("msgTime")){
                    cloudDate = jsonMessage.getString("msgTime");
                } else {
                    cloudDate = TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
                }
                String msgId = "";
                String mac = "";
                if(!jsonMessage.isNull("msgId")) {
                    msgId = jsonMessage.getString("msgId");
                }
                // content is the one required field. If it is missing, getString throws before
                // finalMessage is created, so the method returns null.
                String contents = jsonMessage.getString("content");
                JSONObject jsonContents = new JSONObject(contents);
                int msgType = 0;
                if(!jsonContents.isNull("msg_type")){
                    msgType = jsonContents.getInt("msg_type");
                }
                if(!jsonContents.isNull("modelId")) {
                    modelId = jsonContents.getString("modelId");
                }
                if(!jsonContents.isNull("times")) {
                    times = jsonContents.getString("times");
                }
                if(!jsonContents.isNull("title")) {
                    title = jsonContents.getString("title");
                }
                if(!jsonContents.isNull("mulitLangContents")) {
                    multiLangContentsMain = jsonContents.getString("mulitLangContents");
                }
                if(!jsonContents.isNull("description")) {
                    description = jsonContents.getString("description");
                }
                if(!jsonContents.isNull("mac")) {
                    mac = jsonContents.getString("mac");
                }
                String imageBaseInfoId = "";
                if(!jsonContents.isNull("imageBaseInfoId")) {
                    imageBaseInfoId = jsonContents.getString("imageBaseInfoId");
                }
                String subId = "";
                if (!jsonContents.isNull("subId")) {
                    subId = jsonContents.getString("subId");
                }

                String detectType = "";
                if (!jsonContents.isNull("multi_detect_type")) {
                    detectType = jsonContents.getString("multi_detect_type");
                }
                String customLabelText = "";
                if (!jsonContents.isNull("custom_label")) {
                    customLabelText = jsonContents.getString("custom_label");
                }
                String media = "";
                String mediaRes = "";
                String mediaId = "";
                String mediaPreset = "";
                int mediaSize = 0;
                int imageEffect = 0;
                if(!jsonContents.isNull("media")) {
                    media = jsonContents.getString("media");
                    if(!TextUtils.isEmpty(media)){
                        JSONObject jsonMedia = new JSONObject(media);
                        if (!jsonMedia.isNull("cut")) {
                            imageEffect = jsonMedia.getInt("cut");
                        }
                        if(!jsonMedia.isNull("id")) {
                            mediaId = jsonMedia.getString("id");
                            LogUtil.logDebug("CommonUtils", "push message mediaId-->" + mediaId);
                        }
                        if(!jsonMedia.isNull("size")) {
                            mediaSize = jsonMedia.getInt("size");
                            LogUtil.logDebug("CommonUtils", "push message mediaSize-->" + mediaSize);
                        }
                        if(!jsonMedia.isNull("res")) {
                            Object mRes = jsonMedia.get("res");
                            if(mRes instanceof String) {
                                mediaRes = jsonMedia.getString("res");
                            } else if (mRes instanceof JSONArray) {
                                mediaRes = jsonMedia.getJSONArray("res").toString();
                                // Flattens an array value into a comma-separated string: ["x","y"]
                                // prints as ["x","y"] and ends up as x,y. A quote or bracket
                                // inside an element is stripped as well.
                                if(mediaRes.contains("["))
                                    mediaRes = mediaRes.replace("[", "");
                                if(mediaRes.contains("]"))
                                    mediaRes = mediaRes.replace("]", "");
                                if(mediaRes.contains("\""))
                                    mediaRes = mediaRes.replace("\"", "");
                            }
                            LogUtil.logDebug("CommonUtils", "push message mediaRes-->" + mediaRes);
                        }
                        if(!jsonMedia.isNull("pre")) {
                            // pre is read as an int and kept as text. It is also appended to times
                            // to build the image file name further down.
                            mediaPreset = jsonMedia.getInt("pre") + "";
                            LogUtil.logDebug("CommonUtils", "push message mediaPre-->" + mediaPreset);
                        }
                    }
                }

                int devType = 0;
                if (!jsonContents.isNull("devType")) {
                    devType = jsonContents.getInt("devType");
                }
                String stationMac = "";
                if (!jsonContents.isNull("stationMac")) {
                    stationMac = jsonContents.getString("stationMac");
                }
                int chnId = 0;
                if (!jsonContents.isNull("chn")) {
                    chnId = jsonContents.getInt("chn");
                }
                int alarmChn = 0;
                if (!jsonContents.isNull("alarmChn")) {
                    alarmChn = jsonContents.getInt("alarmChn");
                }

                String baseMac = stationMac;
                // For devType 2 the base MAC comes from nvrMac instead of stationMac. It is used
                // for the stored mac column and the insert key in place of mac.
                if (2 == devType && !jsonContents.isNull("nvrMac")) {
                    baseMac = jsonContents.getString("nvrMac");
                }
                LogUtil.logDebug("CommonUtils", "push message mac-->" + mac + " msgId-->" + msgId
                        + "  cloudPushDate-->" + cloudDate + "  timesIPC-->" + times + "=====" + description + " msgType-->" + msgType);

                finalMessage = new MessageAlarm();
                finalMessage.setType(msgType);
                finalMessage.setMac(mac);
                finalMessage.setTitle(title);
                finalMessage.setMessage(description);
                finalMessage.setCloudDate(cloudDate);
                finalMessage.setIPCTimes(times);
                finalMessage.setMsgId(msgId);
                finalMessage.setMedia(media);
                finalMessage.setMediaId(mediaId);
                finalMessage.setMediaRes(mediaRes);
                finalMessage.setMediaPre(mediaPreset);
                finalMessage.setChn(chnId);
                finalMessage.setAlarmChn(alarmChn);
                finalMessage.setDeviceType(devType);
                finalMessage.setMediaSize(mediaSize);
                finalMessage.setMulitLangContents(multiLangContentsMain);
                finalMessage.setCut(imageEffect);

                int detectTypePush = msgType;
                // Type 100 defaults to a photo doorbell. A modelId that maps to a known (not 100)
                // detection type turns it into a camera message with that type, and the title is
                // then replaced by the entry for the current language code in mulitLangContents
                // when one exists.
                if (finalMessage.getType() == 100) {
                    devType = EDeviceType.PHOTODOORBELL.getValue();
                    if (!TextUtils.isEmpty(modelId)) {
                        int iotMsgType = CommonUtils.getDetectionType(modelId);
                        if (100 != iotMsgType) {
                            detectTypePush = iotMsgType;
                            devType = EDeviceType.CAMERA.getValue();
                            LogUtil.logDebug("CommonUtils", "push message iot msgId------------------------> modelId=" + modelId + " iotMsgType=" + detectTypePush);
                            finalMessage.setType(detectTypePush);
                        }
                    }
                    finalMessage.setDeviceType(devType);
                    LogUtil.logDebug("CommonUtils", "msgDeviceType=" + devType + " mulitLangContents=" + multiLangContentsMain);
                    if (!TextUtils.isEmpty(multiLangContentsMain)) {
                        final String currentLangCode = CommonUtils.getLanguageCode(true);
                        LogUtil.logDebug("CommonUtils", "msgDeviceType  languageCode=" + currentLangCode);
                        JSONObject jMulitLangContents = new JSONObject(multiLangContentsMain);
                        if (!jMulitLangContents.isNull(currentLangCode)) {
                            JSONObject jLanContents = jMulitLangContents.getJSONObject(currentLangCode);
                            if (!jLanContents.isNull("title")) {
                                title = jLanContents.getString("title");
                                finalMessage.setTitle(title);
                            }
                        }
                    }
                }

                if (EDeviceType.BPI.getValue() == finalMessage.getDeviceType() || 2 == finalMessage.getDeviceType()) {
                    finalMessage.setBaseMac(baseMac);
                }

                AlarmMessageQueries.assignPicType(finalMessage);
                finalMessage.setRead(false);
                finalMessage.setAnswer(false);
                LogUtil.logDebug("CommonUtils", "记录的消息日期为:" + cloudDate);
                AppPrefs sharedPreferences = new AppPrefs(ZendevoApplication.getInstance());
                //记录的最新警报时间
                long userAlarmTime = sharedPreferences.getUserLongValue(mac);
                // Storage needs msgId to parse as a long. An empty or non-numeric msgId throws
                // here, the catch logs it, and the caller gets the message built so far without a
                // database row.
                boolean validation = Long.parseLong(msgId) > userAlarmTime;
                if (validation) {
                    // A row is written only when msgId beats both the per-MAC stored value and the
                    // caller's msgIdLatest, so a repeated or older push is returned but not stored
                    // again.
                    if (msgIdLatest < Long.parseLong(msgId)) {
                        if (null == messageDb) {
                            messageDb = DbHelper.getInstance();
                        }
                        // A message whose type is still 0, including type 100 when no detection
                        // type came from modelId, is returned unstored. The finally block still
                        // closes the database.
                        if (0 == detectTypePush) return finalMessage;

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("type", detectTypePush);
                        // MAC-type values are stored only through CodeCipher.encrypt, so queries
                        // must encrypt the value they look up the same way.
                        if (2 == devType) {
                            String e1 = CodeCipher.encrypt(baseMac);
                            contentValues.put("mac", e1);
                        } else {
                            String e = CodeCipher.encrypt(mac);
                            contentValues.put("mac", e);
                        }
                        if (EDeviceType.BPI.getValue() == devType || 2 == devType) {
                            contentValues.put("stationMac", CodeCipher.encrypt(baseMac));
                            contentValues.put("chn", chnId);
                        }
                        contentValues.put("title", title);
                        contentValues.put("message", description);
                        contentValues.put("date", cloudDate);
                        contentValues.put("times", times);
                        if (!TextUtils.isEmpty(msgId))
                            contentValues.put("msgId", msgId);
                        String userTag = Account.getInstance().getUserTag();
                        contentValues.put("usertag", CodeCipher.encrypt(userTag));
                        contentValues.put("media", CodeCipher.encrypt(media));
                        contentValues.put("mediaId", mediaId);
                        contentValues.put("mediaRes", mediaRes);
                        contentValues.put("mediaPre", mediaPreset);
                        contentValues.put("mediaSize", mediaSize);
                        contentValues.put("mulitLangContents",multiLangContentsMain);
                        contentValues.put("devType",devType);
                        contentValues.put("subId", subId);
                        contentValues.put("multi_detect_type", detectType);
                        contentValues.put("custom_label", customLabelText);
                        contentValues.put("cut", imageEffect);
                        contentValues.put("alarmChn", alarmChn);
                        long rowId = -1;
                        if (2 == devType) {
                            rowId = messageDb.insertAlarmMessage(contentValues, msgId, baseMac);
                        } else {
                            rowId = messageDb.insertAlarmMessage(contentValues, msgId, mac);
                        }
                        LogUtil.logDebug("CommonUtils", "insert warning msg isSucc? = " + (rowId >= 0));

                        if(rowId >= 0){
                            // The row id and the times string are joined as text, not added: row
                            // 42 with times "3" gives "423".
                            finalMessage.setUniqueID(rowId + times);

                            if (AppGlobals.pushDevice != null) {
                                if (AppGlobals.pushDevice.getType() == EDeviceType.BPI) {
                                    ((BpiInfo) AppGlobals.pushDevice).setExistUnreadMsg(-1);
                                }
                            }

                            if (19 == detectTypePush) {
                                // Example: mac "M", times "3", preset "1" gives
                                // <appFolderPath>AlarmPic/M/31.jpg.
                                String imgPath = AppGlobals.appFolderPath + "AlarmPic" + File.separator + mac + File.separator + times + mediaPreset + ".jpg";
                                FileUtil.submitFaceDetectMessage(imageBaseInfoId, mac, msgId, imgPath, cloudDate);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logInfo("CommonUtils", "parseOfflinePushMessage Exception");
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return above and failed parses, so the
                // shared handle is closed after each call.
                if(messageDb!=null) messageDb.close();
            }
        }
        return finalMessage;
    }

    private static void launchAlarmIntent(boolean isFinishing, boolean isDebugVisible, String notificationTitle, String notificationBody, String mac, boolean isAlarm, boolean isCall, String callMsgId, String callChannel) {
        Intent intent = new Intent();
        // Branches are checked in order: a call beats an alarm, and the last branch is reached
        // only when there is no push device and neither flag is set.
        if (AppGlobals.pushDevice != null && !isAlarm && !isCall) {
            intent.putExtra("toAlarm", true);
            intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (isCall) {
            // The call screen opens directly only while the app is in the foreground and
            // isFinishing is true. Otherwise MainActivity is restarted on a cleared task.
            if (ZendevoApplication.isAppFrontGround && isFinishing) {
                intent.putExtra(Constant.pushCurrentMacKey, mac);
                intent.putExtra(Constant.oneCallMessageIdKey, callMsgId);
                intent.setClass(ZendevoApplication.getInstance(), OneTouchCallActivity.class);
            } else {
                // Both main-screen flags are reset whenever the task is cleared, so MainActivity
                // runs its startup again.
                Constant.isMainRunning = false;
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
                Constant.isMainInitialized = false;
            }
        } else if (isAlarm) {
            Constant.isMainRunning = false;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("toAlarm", true);
            intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
            Constant.isMainInitialized = false;
        } else if (AppGlobals.pushDevice == null) {
            intent.putExtra("toDevice", true);
            intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These extras are added on every path, so msgId is set even when it is not a call.
        intent.putExtra("tabSelection", "MyCamera");
        intent.putExtra("msgId", callMsgId);
        showNotificationAsync(ZendevoApplication.getInstance(), intent, isDebugVisible, notificationTitle, notificationBody, mac, callChannel);
    }

    static String getBpiImageDir(BpiInfo bpiInfo) {
        if (bpiInfo == null) {
            return "";
        }

        String macAddr = bpiInfo.getMacAddr();
        String uid = bpiInfo.getUid();
        final String macDir = AppGlobals.appFolderPath + "Image" + File.separator + macAddr + File.separator;
        final String uidDir = AppGlobals.appFolderPath + "Image" + File.separator + uid + File.separator;

        // Prefers the MAC folder over the UID folder, without checking whether either exists. The
        // result is empty when both are empty.
        if(!TextUtils.isEmpty(macAddr)){
            return macDir;
        } else if (!TextUtils.isEmpty(uid)) {
            return uidDir;
        }
        return "";
    }

    /** A doorbell camera, by the add type its uid gives. */
    public static boolean isDoorbell(Camera camera) {
        return camera != null && getCameraType(camera.getIpcUid()) == EAddCameraType.TYPE_DOORBELL;
    }

    /** A ring (video) doorbell, by the add type its uid gives. */
    public static boolean isVideoDoorbell(Camera camera) {
        return camera != null && getCameraType(camera.getIpcUid()) == EAddCameraType.TYPE_RINGBELL;
    }

    /** A 4G camera, by the add type its uid gives. */
    public static boolean isCellularUid(String uid) {
        return getCameraType(uid) == EAddCameraType.TYPE_4G_IPC;
    }

    /** A base station uid: the NVR-family form that is not a cloud NVR uid, as the add routing tells them apart. */
    public static boolean isStationUid(String uid) {
        return hasEightAtUidPosition(uid) && !isValidCloudUid(uid);
    }

    /** A camera whose Wi-Fi takes 5 GHz too: the direct-connect Wi-Fi models. */
    public static boolean isDualBandUid(String uid) {
        return getCameraType(uid) == EAddCameraType.TYPE_ONLY_WIFI_IPC;
    }

    /** The help of the message list: the support page. */
    public static void showMessageViewHelp(Activity activity) {
        openSupportPage(activity, null);
    }

    /** Asks the cloud whether newer firmware is out for the camera; the answer sets its firmware state. */
    public static void requestFirmwareCheck(Camera camera) {
        new app.presenter2.CameraFirmwarePresenter().queryFirmwareState(camera);
    }

    /** Opens the paid-conversion web page in the in-app browser. */
    public static void openPaidConversionPage(Activity activity, String url) {
        Intent intent = new Intent(activity, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        activity.startActivity(intent);
    }
}
