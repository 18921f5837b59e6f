package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import androidx.core.content.FileProvider;
import api.ApiUrls;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EDefinitionMode;
import com.zendevo.zendevo.entity.ESensorType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

// Static helpers covering country lists, camera capability checks, support chat, share intents,
// alarm picture loading, wake timers and device lookup.
public abstract class CommonUtils {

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
            // Takes the OEM code of the first camera in deviceItems that has one. The cast assumes
            // that list holds only Camera objects.
            for (Camera camera : (ArrayList<Camera>) AppGlobals.deviceItems) {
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
            // The device count sums deviceItems and recordItems only; the other device lists are
            // not counted.
            userMeta.put("cf_device_amount", String.valueOf(AppGlobals.deviceItems.size() + AppGlobals.recordItems.size()));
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
     * Returns the statusMap keys whose sticker UID, cut at the first '@', equals oldUid ignoring
     * case, each mapped to its real UID cut the same way. Example: sticker "ab12@x" with real
     * "cd34@y" matches "AB12" and yields key -> "cd34". An empty oldUid or an empty statusMap
     * gives an empty map.
     */
    public static HashMap getRealUidMap(String oldUid) {
        HashMap<String, String> map = new HashMap<>();


        if (!TextUtils.isEmpty(oldUid) && AppGlobals.statusMap.size() > 0) {

            Set set = AppGlobals.statusMap.keySet();

            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {

                String key = (String) iterator.next();

                RepeatUidInfo uidInfo = (RepeatUidInfo) AppGlobals.statusMap.get(key);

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

    private static Timer timer;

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
            if (AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0) {
                for (Camera camera : (ArrayList<Camera>) AppGlobals.deviceItems) {
                    if (camera.getMacAddr().equals(mac)) {
                        return camera;
                    }
                }
            }

            if (AppGlobals.favoriteItems != null && AppGlobals.favoriteItems.size() > 0) {
                for (BaseStation baseStation : (ArrayList<BaseStation>) AppGlobals.favoriteItems) {
                    if (baseStation.getMacAddr().equals(mac)) {
                        return baseStation;
                    }
                }
            }

            if (AppGlobals.fileItems != null && AppGlobals.fileItems.size() > 0) {
                for (BpiInfo bpiInfo : (ArrayList<BpiInfo>) AppGlobals.fileItems) {
                    if (bpiInfo.getMacAddr().equals(mac)) {
                        return bpiInfo;
                    }
                }
            }

            if (AppGlobals.recordItems != null && AppGlobals.recordItems.size() > 0) {
                for (NVR nvr : (ArrayList<NVR>) AppGlobals.recordItems) {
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
            if (AppGlobals.groupItems != null && AppGlobals.groupItems.size() > 0) {
                for (Ringbell ringbell : (ArrayList<Ringbell>) AppGlobals.groupItems) {
                    if (ringbell.getMacAddr().equalsIgnoreCase(mac)) {
                        return ringbell;
                    }
                }
            }

            if (AppGlobals.eventItems != null && AppGlobals.eventItems.size() > 0) {
                for (Gateway gateway : (ArrayList<Gateway>) AppGlobals.eventItems) {
                    if (gateway.getMacAddr().equalsIgnoreCase(mac)) {
                        return gateway;
                    }
                }
            }

            if (AppGlobals.userItems != null && AppGlobals.userItems.size() > 0) {
                for (SmokeSensor smokeSensor : (ArrayList<SmokeSensor>) AppGlobals.userItems) {
                    // Smoke sensors are matched on their UID rather than on a MAC address.
                    if (smokeSensor.getUid().equalsIgnoreCase(mac)) {
                        return smokeSensor;
                    }
                }
            }
            if (AppGlobals.taskItems != null && AppGlobals.taskItems.size() > 0) {
                for (PhotoDoorbell photoDoorbell : (ArrayList<PhotoDoorbell>) AppGlobals.taskItems) {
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
}
