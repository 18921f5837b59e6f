package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.support.SupportWebActivity;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CommonUtils {
    private static Timer timer;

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
        if (Build.VERSION.SDK_INT < 28)
            return;
        WindowManager.LayoutParams layoutParams = paramActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 35) {
            // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES and 0 is
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
            layoutParams.layoutInDisplayCutoutMode = 1;
        } else {
            // 5894 is the sum of the View.SYSTEM_UI_FLAG_* bits IMMERSIVE_STICKY,
            // LAYOUT_FULLSCREEN, LAYOUT_HIDE_NAVIGATION, LAYOUT_STABLE, FULLSCREEN and
            // HIDE_NAVIGATION. Below API 35 these hide the system bars.
            paramActivity.getWindow().getDecorView().setSystemUiVisibility(5894);
            layoutParams.layoutInDisplayCutoutMode = 0;
        }
        paramActivity.getWindow().setAttributes(layoutParams);
    }

    public static String getFrameCacheDir() {
        // 构建目标文件夹的路径
        String folderPath = AppGlobals.lastSearchKeyword + ".FrameCache" + File.separator;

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
            layoutParams.layoutInDisplayCutoutMode = 0;
            paramActivity.getWindow().setAttributes(layoutParams);

            paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Theme style 0 selects color_222222, and every other style selects color_EFEFEF.
            if (AppGlobals.appSetting.themeStyle == 0) {
                ThemeHelper.setStatusBarColor(paramActivity,  true, R.color.color_222222);
            } else {
                ThemeHelper.setStatusBarColor(paramActivity, false, R.color.color_EFEFEF);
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
        if (Build.VERSION.SDK_INT < 28)
            return;
        // Clearing all system UI flags shows the status and navigation bars again before the
        // cutout mode is set.
        paramActivity.getWindow().getDecorView().setSystemUiVisibility(0);
        WindowManager.LayoutParams layoutParams = paramActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 35) {
            layoutParams.layoutInDisplayCutoutMode = 1;
        } else {
            layoutParams.layoutInDisplayCutoutMode = 0;
        }
        paramActivity.getWindow().setAttributes(layoutParams);
        // -2147483648 is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window needs before it can
        // colour its own bars.
        paramActivity.getWindow().addFlags(-2147483648);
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
        // The COM host chooses H5Version V4 when AppGlobals.isSnapshotTaken is set and V3
        // otherwise. The CN host uses neither.
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            if (AppGlobals.isSnapshotTaken) {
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
            int UID = 26;
            // API 26 and later read the package from EXTRA_APP_PACKAGE. Earlier systems read the
            // "app_package" and "app_uid" extras.
            if (android.os.Build.VERSION.SDK_INT >= UID) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra(APP_PACKAGE, paramContext.getPackageName());
                localIntent.putExtra("android.provider.extra.CHANNEL_ID", paramContext.getApplicationInfo().uid);
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra(PACKAGE_NAME, paramContext.getPackageName());
                localIntent.putExtra(EXTRA_APP_UID, paramContext.getApplicationInfo().uid);
            }
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is needed because the context may not be an
            // Activity.
            localIntent.setFlags(268435456);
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

                // The minimum is met when camVer sorts at or after the minimum as plain strings,
                // so an equal version passes. An empty camVer sorts first and falls through to
                // enableZendevoPush.
                if(getCameraPlatform(productAllInfo) == ECameraPlatform.Amba) {
                    // Amba支持的最低版本V2.1.5
                    arr_enableVer = new ArrayList<String> (2);
                    arr_enableVer.add("2.1.5");
                    arr_enableVer.add(camVer);
                    Collections.sort(arr_enableVer);
                    cur_enableVer = arr_enableVer.get(1);

                    if(cur_enableVer.equals(camVer)) {
                        return true;
                    }
                } else if(getCameraPlatform(productAllInfo) == ECameraPlatform.Hisi) {
                    // Hisi支持的最低版本v2.2.5
                    arr_enableVer = new ArrayList<String> (2);
                    arr_enableVer.add("2.2.5");
                    arr_enableVer.add(camVer);
                    Collections.sort(arr_enableVer);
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

    public static boolean isCustomAiLabelNeeded() {
        // True only when the IP country is exactly "US", an upload is in progress, and the stored
        // flag is not yet set.
        if("US".equals(Account.getInstance().getIpCountry())) {
            if(AppGlobals.isUploading) {
                AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
                if(!prefs.isFlagSet("sp_is_custom_ai_label")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static void finishAllActivities() {
        for (Activity activity : AppGlobals.cacheItems) {
            activity.finish();
        }

        // The list is cleared only after every activity has been asked to finish, so this method
        // never changes it while iterating.
        AppGlobals.cacheItems.clear();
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
            if (AppGlobals.isSnapshotTaken) {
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
}
