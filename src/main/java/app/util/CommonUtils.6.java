package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.ProductAllInfo;
import app.database.DbHelper;
import app.log.LogUtil;
import permission.PermissionRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless helpers over shared app state. The push database handle and the notch flag are static
 * and are reused across calls.
 */
public abstract class CommonUtils {

    private static DbHelper messageDb;
    private static Timer timer;
    private static boolean backgroundFlag;
    public static String pendingText = "";
    public static NotificationManager notificationManager;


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
                cloudMessageDate = DateUtils.formatTime("yyyy-MM-dd HH:mm:ss", pushMessage.getLong("msgTime") * 1000);
                pushMessage.getLong("msgTime");
            } else {
                cloudMessageDate = DateUtils.formatNow(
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
                messageValue.put("mac", ValueEncoder.encrypt(sationMac));
            } else {
                messageValue.put("mac", ValueEncoder.encrypt(mac));
            }
            // The stationMac and chn columns are filled only for BPI and devType 2 messages.
            if (EDeviceType.BPI.getValue() == devType || 2 == devType) {
                messageValue.put("stationMac", ValueEncoder.encrypt(sationMac));
                messageValue.put("chn", isPushMultiDetectType);
            }

            messageValue.put("title", title);
            messageValue.put("message", description);
            messageValue.put("date", cloudMessageDate);
            messageValue.put("times", timesIPC);
            if (!TextUtils.isEmpty(msgId)) {
                messageValue.put("msgId", msgId);
            }
            messageValue.put("usertag", ValueEncoder.encrypt(Account.getInstance().getUserTag()));
            messageValue.put("media", ValueEncoder.encrypt(media));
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
        if (Build.VERSION.SDK_INT >= 28) {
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
                                AppGlobals.maxRetry = 30;
                                AppGlobals.reconnectCount = 20;
                                if (rects.size() >= 2) {
                                    AppGlobals.maxRetry = bottom;
                                } else if (rects.size() == 1) {
                                    AppGlobals.reconnectCount = top;
                                }
                                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                Display d = wm.getDefaultDisplay();
                                Point point = new Point();
                                d.getRealSize(point);

                                // Keeps the longer side of the real display size, so 1080x2340
                                // stores 2340 in either orientation.
                                AppGlobals.deviceListVersion = point.x > point.y ? point.x : point.y;
                                LogUtil.logDebug("", "当前的分辨率 point.x：" + point.x + " point.y：" + point.y);
                                LogUtil.logDebug("", "当前的分辨率 Global.screenHeight：" + AppGlobals.deviceListVersion);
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
        if (AppGlobals.recentDevices != null && AppGlobals.recentDevices.size() > 0) {
            for (ActivityContent ac : AppGlobals.recentDevices) {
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
                .append(AppGlobals.appRootDir)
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

            if (BluetoothProfile.STATE_CONNECTED == BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET)) {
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
     * Every entry in deviceItems must be a Camera, or the cast throws.
     */
    public static List<Device> getNonSharedCameras() {
        List<Device> nonSharedDevices = new ArrayList<Device>();
        for (Device dev : AppGlobals.deviceItems) {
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
            sb.append(AppGlobals.appRootDir)
                    .append("Video").append(File.separator).append(mac).append(File.separator);
        } else {
            // When external storage is not mounted, API 30 and above use the app's external files
            // dir, and older versions use the internal files dir.
            if (Build.VERSION.SDK_INT > 29) {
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
        boolean manual = !info.bNightVisionSchedule;
        return manual;
    }

    public static boolean isSirenEnabled(Camera d) {
        return d != null && d.getProductAllInfo() != null
                && d.getProductAllInfo().isEnableSiren;
    }

}
