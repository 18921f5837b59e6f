package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import api.ApiUrls;
import app.dialog.ThirdPartyWebDialog;
import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.IxteVexSdkJni;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * 工具类
 */

public abstract class CommonUtils {

    private static LoadingDialog dialog;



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
        if (Build.VERSION.SDK_INT >= 24) {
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
            if (com.zendevo.zendevo.AppGlobals.deviceItems != null && com.zendevo.zendevo.AppGlobals.deviceItems.size() > 0) {
                for (Camera bean : com.zendevo.zendevo.AppGlobals.deviceItems) {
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

            if (com.zendevo.zendevo.AppGlobals.favoriteItems != null && com.zendevo.zendevo.AppGlobals.favoriteItems.size() > 0) {
                for (BaseStation bean : com.zendevo.zendevo.AppGlobals.favoriteItems) {
                    if (bean.getMacAddr().equals(mac)) {
                        return bean;
                    }
                }
            }
            if (com.zendevo.zendevo.AppGlobals.fileItems != null && com.zendevo.zendevo.AppGlobals.fileItems.size() > 0) {
                for (BpiInfo b : com.zendevo.zendevo.AppGlobals.fileItems) {
                    if (b.getMacAddr().equals(mac)) {
                        return b;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.recordItems != null && com.zendevo.zendevo.AppGlobals.recordItems.size() > 0) {
                for (NVR n : com.zendevo.zendevo.AppGlobals.recordItems) {
                    if (n.getMacAddr().equalsIgnoreCase(mac)) {
                        return n;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.groupItems != null && com.zendevo.zendevo.AppGlobals.groupItems.size() > 0) {
                for (Ringbell rb : com.zendevo.zendevo.AppGlobals.groupItems) {
                    if (rb.getMacAddr().equalsIgnoreCase(mac)) {
                        return rb;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.eventItems != null && com.zendevo.zendevo.AppGlobals.eventItems.size() > 0) {
                for (Gateway g : com.zendevo.zendevo.AppGlobals.eventItems) {
                    if (g.getMacAddr().equalsIgnoreCase(mac)) {
                        return g;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.userItems != null && com.zendevo.zendevo.AppGlobals.userItems.size() > 0) {
                for (SmokeSensor ss : com.zendevo.zendevo.AppGlobals.userItems) {
                    // Smoke sensors are matched by uid, not by MAC address.
                    if (ss.getUid().equalsIgnoreCase(mac)) {
                        return ss;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.taskItems != null && com.zendevo.zendevo.AppGlobals.taskItems.size() > 0) {
                for (PhotoDoorbell pb : com.zendevo.zendevo.AppGlobals.taskItems) {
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

        // This check must run before apiUrl is reassigned below, because it compares against the
        // previous value. A baseUrl that matched the old apiUrl follows the debug switch; any
        // other baseUrl is moved to the CN host.
        if (ApiUrls.baseUrl.equals(ApiUrls.apiUrl)) {
            ApiUrls.baseUrl = debug ? "https://security-api.vendor.example" : "https://api.vendor.example";
        } else {
            ApiUrls.baseUrl = "https://api.vendor-cn.example";
        }
        ApiUrls.apiUrl = debug ? "https://security-api.vendor.example" : "https://api.vendor.example";
        ApiUrls.cnApiBaseUrl = "https://api.vendor-cn.example";
        ApiUrls.pushBaseUrl = Account.getInstance().getUrl();

    }

    /**
     * Cameras are matched by ipcUid ignoring case. The event, user and task lists are not searched
     * here.
     */
    public static Device findDeviceByUid(String uid) {
        Device tempBean = null;

        if (!TextUtils.isEmpty(uid)) {
            if (com.zendevo.zendevo.AppGlobals.deviceItems != null && com.zendevo.zendevo.AppGlobals.deviceItems.size() > 0) {
                for (Camera bean : com.zendevo.zendevo.AppGlobals.deviceItems) {
                    if (bean.getIpcUid().equalsIgnoreCase(uid)) {
                        return bean;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.favoriteItems != null && com.zendevo.zendevo.AppGlobals.favoriteItems.size() > 0) {
                for (BaseStation bean : com.zendevo.zendevo.AppGlobals.favoriteItems) {
                    if (bean.getUid().equalsIgnoreCase(uid)) {
                        return bean;
                    }
                }
            }
            if (com.zendevo.zendevo.AppGlobals.fileItems != null && com.zendevo.zendevo.AppGlobals.fileItems.size() > 0) {
                for (BpiInfo bpiInfo : com.zendevo.zendevo.AppGlobals.fileItems) {
                    if (bpiInfo.getUid().equalsIgnoreCase(uid)) {
                        return bpiInfo;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.recordItems != null && com.zendevo.zendevo.AppGlobals.recordItems.size() > 0) {
                for (NVR nvr : com.zendevo.zendevo.AppGlobals.recordItems) {
                    if (nvr.getUid().equalsIgnoreCase(uid)) {
                        return nvr;
                    }
                }
            }

            if (com.zendevo.zendevo.AppGlobals.groupItems != null && com.zendevo.zendevo.AppGlobals.groupItems.size() > 0) {
                for (Ringbell rb : com.zendevo.zendevo.AppGlobals.groupItems) {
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
            H5Suffix = AppGlobals.isSnapshotTaken ? "&H5Version=V4" : "&H5Version=V3";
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
            H5Suffix = AppGlobals.isSnapshotTaken ? "&H5Version=V4" : "&H5Version=V3";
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
     * 通知是否打开
     *
     * @return true已经开启 false 没有开启
     */
    public static boolean areNotificationsEnabled2() {
        // The application context is used, so no activity is needed.
        Context context = ZendevoApplication.getInstance();
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        return enabled;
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
            H5Suffix = AppGlobals.isSnapshotTaken ? "&H5Version=V4" : "&H5Version=V3";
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

        RepeatUidInfo info = AppGlobals.statusMap.get(singleUid);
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
}
