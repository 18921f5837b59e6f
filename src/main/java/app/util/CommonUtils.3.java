package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.dialog.ThirdPartyWebDialog;
import app.log.LogUtil;
import app.request.CloudFepJPushEntity;
import app.request.GetCloudServerInfoRequest;
import app.request.JPushServerLoginRequest;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import fingerprint.FingerprintCallbacks;
import fingerprint.FingerprintIdentify;

/**
 * Holds only static members. The dialog field is shared by the whole process.
 */
public abstract class CommonUtils {
    private static Timer timer;
    private static LoadingDialog dialog;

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
        Iterator it = AppGlobals.messageItems.iterator();
        while (it.hasNext()) {
            ((Activity) it.next()).finish();
        }
        AppGlobals.messageItems.clear();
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

}
