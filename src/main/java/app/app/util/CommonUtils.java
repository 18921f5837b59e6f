package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import api.ApiUrls;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.OneTouchCallActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.gson.Gson;

import app.database.AlarmMessageQueries;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class CommonUtils {

    public static String cachedText = "";
    /**
     * Fetched on demand in parseOfflinePushMessage and closed at the end of every call to it.
     */
    private static DbHelper messageDb;
    private static boolean dialogShowing = false;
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
            // Takes the first non-empty OEM code among deviceItems, in list order. If none is
            // found, cf_customer_id is sent as an empty string.
            for (Camera currentCamera : AppGlobals.deviceItems) {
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
            userMeta.put("cf_device_amount",AppGlobals.deviceItems.size() + AppGlobals.recordItems.size() +"");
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

        if(AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0){
            for (Iterator<Camera> it = AppGlobals.deviceItems.iterator(); it.hasNext();) {
                Camera camera = it.next();
                // deviceItems are matched case-sensitively, while NVR channels below match
                // ignoring case. An NVRIPCInfo is returned as the Camera.
                if(camera.getMacAddr().equals(mac))
                    return camera;
            }
        }
        if(AppGlobals.recordItems != null && AppGlobals.recordItems.size() > 0){
            for (Iterator<NVR> it = AppGlobals.recordItems.iterator(); it.hasNext();) {
                NVR nvr = it.next();
                ArrayList<NVRIPCInfo> nvrIpcInfos = nvr.getNvripcInfos();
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

        if(AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0){
            for (Iterator<Camera> it = AppGlobals.deviceItems.iterator(); it.hasNext();) {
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
            File file = new File(AppGlobals.lastSearchKeyword + "Image" + File.separator + id + File.separator);
            String macAddr = camera.getMacAddr();
            String uid = camera.getIpcUid();
            String macDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + macAddr + File.separator;
            String uidDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + uid + File.separator;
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
        return AppGlobals.lastSearchKeyword + "Image" + File.separator + ".default" + File.separator;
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

    public static boolean isNotificationEnabled(){
        NotificationManagerCompat notification = NotificationManagerCompat.from(ZendevoApplication.getInstance());
        boolean isEnabled = notification.areNotificationsEnabled();
        return isEnabled;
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
                // Type 100 defaults to a photo doorbell. A modelId that maps to a non-zero
                // detection type turns it into a camera message with that type, and the title is
                // then replaced by the entry for the current language code in mulitLangContents
                // when one exists.
                if (finalMessage.getType() == 100) {
                    devType = EDeviceType.PHOTODOORBELL.getValue();
                    if (!TextUtils.isEmpty(modelId)) {
                        int iotMsgType = CommonUtils.getDetectionType(modelId);
                        if (0 != iotMsgType) {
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

                            if (AppGlobals.currentDevice != null) {
                                if (AppGlobals.currentDevice.getType() == EDeviceType.BPI) {
                                    ((BpiInfo) AppGlobals.currentDevice).setExistUnreadMsg(-1);
                                }
                            }

                            if (19 == detectTypePush) {
                                // Example: mac "M", times "3", preset "1" gives
                                // <lastSearchKeyword>AlarmPic/M/31.jpg.
                                String imgPath = AppGlobals.lastSearchKeyword + "AlarmPic" + File.separator + mac + File.separator + times + mediaPreset + ".jpg";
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
        // only when there is no current device and neither flag is set.
        if (AppGlobals.currentDevice != null && !isAlarm && !isCall) {
            intent.putExtra("toAlarm", true);
            intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (isCall) {
            // The call screen opens directly only while the app is in the foreground and
            // isFinishing is true. Otherwise MainActivity is restarted on a cleared task.
            if (ZendevoApplication.isAppFrontGround && isFinishing) {
                intent.putExtra(Constant.EXTRA_DEVICE_MAC, mac);
                intent.putExtra(Constant.EXTRA_MSG_ID, callMsgId);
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
        } else if (AppGlobals.currentDevice == null) {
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
        final String macDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + macAddr + File.separator;
        final String uidDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + uid + File.separator;

        // Prefers the MAC folder over the UID folder, without checking whether either exists. The
        // result is empty when both are empty.
        if(!TextUtils.isEmpty(macAddr)){
            return macDir;
        } else if (!TextUtils.isEmpty(uid)) {
            return uidDir;
        }
        return "";
    }
}
