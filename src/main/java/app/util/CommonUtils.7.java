package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.OneTouchCallActivity;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;
import com.zendevo.zendevo.module.doorbell.LockScreenCallActivity;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for parsing push messages, checking formats and classifying devices. messageDb is
 * shared by every caller of handlePushMessage.
 */
public abstract class CommonUtils {

    private static LoadingDialog dialog;

    private static DbHelper messageDb;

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
                    // Type 100: a non-zero result from getDetectionType replaces msgType and
                    // forces CAMERA. Otherwise the device type becomes PHOTODOORBELL.
                    if (msgType == 100) {
                        int iotMsgType = -1;
                        if (!TextUtils.isEmpty(modelId)) {
                            iotMsgType = CommonUtils.getDetectionType(modelId);
                            if (iotMsgType != 0) {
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
                    LogUtil.logError("CommonUtils", "当前设备的记录个数-->" + AppGlobals.deviceItems.size() + "+" + AppGlobals.favoriteItems.size());
                    AppGlobals.currentDevice = null;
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
        String macDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + macAddr + File.separator;
        String uidDir = AppGlobals.lastSearchKeyword + "Image" + File.separator + uid + File.separator;
        // The mac wins over the uid. For example, with lastSearchKeyword "K" and mac "M" the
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

}
