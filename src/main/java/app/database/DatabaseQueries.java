package app.database;

import app.util.CodeCipher;
import app.util.CommonUtils;
import app.util.FileUtil;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.EConnSelectType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so callers use it as a set of query helpers
 * rather than as an object with state of its own.
 */
public abstract class DatabaseQueries {

    /**
     * Shared monitor handed out by getLock; syncDevicesToDb holds it for the whole read-diff-write
     * cycle so that two sync runs cannot interleave their reads of the stored rows with each
     * other's batch writes. It is a different monitor from the class object that queryAllAlarms
     * and streamAllAlarmsPaged synchronize on.
     */
    private static final Object lock = new Object();

    // Doubles single quotes so the text can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Example: a device name of O'Neil becomes O''Neil. A null value stays null, and string
        // concatenation then writes it as the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns the face row for baseId. Every row overwrites info, so when several rows match, the
     * object returned comes from the last row read; with the newest-first ordering that is the row
     * with the earliest createdate. Returns null when nothing matches or the cursor is null.
     */
    public static BaseFaceInfo findBaseFaceInfo(String baseId) {
        BaseFaceInfo info = null;
        String sql = "SELECT * FROM base_face_info WHERE baseId=? ORDER BY createdate DESC";
        String baseid[] = {baseId};
        // The baseId is passed as a bound argument, so it is not escaped or encrypted here; it is
        // matched against the plain value that insertBaseFace and addOrUpdateBaseFace write.
        Cursor c = DbHelper.getInstance().rawQuery2(sql, baseid);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        info = new BaseFaceInfo();
                        info.setId(c.getInt(c.getColumnIndexOrThrow("seqno")));
                        // userid is stored encrypted, so it is decrypted before it reaches the
                        // entity; the other columns are stored as plain text.
                        info.setUserid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("userid"))));
                        info.setFaceName(c.getString(c.getColumnIndexOrThrow("faceName")));
                        info.setPicFilePath(c.getString(c.getColumnIndexOrThrow("faceFilePath")));
                        info.setCreateTime(c.getString(c.getColumnIndexOrThrow("createdate")));
                        info.setBaseId(c.getString(c.getColumnIndexOrThrow("baseId")));
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                // A failure while reading a row is only logged, so the caller gets whatever info
                // held at that point, possibly a half-filled object or null.
                LogUtil.logException("DBBll", "", ex);
            } finally {
                c.close();
            }
        }
        LogUtil.logDebug("DBBll", "queryBaseFaceList：" + info);
        return info;
    }

    /**
     * Builds the statements that replace every stored BPI row of one station for one user: slot 0
     * deletes the existing rows and the following slots insert one row per sub-device. The station
     * MAC is taken from element 0, so the array must hold at least one element. Returns null when
     * that MAC or the user id is empty, and updateBpiTable then reports false without touching the
     * table.
     */
    private static String[] buildBpiSyncSqls(BpiInfo[] bpiInfos, String strUserId) {
        String strStationMac = bpiInfos[0].getStation_mac();
        LogUtil.logInfo("DBBll", "getBpiTabSQLs  Station_mac :" + bpiInfos[0].getStation_mac() + " userId : " + bpiInfos[0].getUserId());
        if (TextUtils.isEmpty(strStationMac) || TextUtils.isEmpty(strUserId)) {
            return null;
        }
        // User id and station MAC are encrypted once here because the DELETE compares them against
        // columns that were written in encrypted form.
        String userId = CodeCipher.encrypt(strUserId);
        strStationMac = CodeCipher.encrypt(strStationMac);
        // One slot per sub-device plus one for the DELETE. Skipped sub-devices leave slots at the
        // end unset: with 3 sub-devices, one of them at status -1, the array has 4 slots and slot
        // 3 stays null.
        String[] sqlArray = new String[bpiInfos.length + 1];
        int i = 0;
        // The DELETE runs before the INSERTs within the same batch, so after the batch the
        // station's rows are exactly the sub-devices written by this call.
        String sql = "DELETE FROM bpi WHERE station_mac= '" + strStationMac + "' AND userId='" + userId + "';";
        sqlArray[i] = sql;
        i++;
        LogUtil.logInfo("DBBll", sql);
        for (BpiInfo bpiInfo : bpiInfos) {
            // A status of -1 keeps the sub-device out of the table entirely; queryBpiInfosByUser
            // skips -1 rows on the read side too.
            if (bpiInfo.isOnline() == -1) {
                continue;
            } else {
                // Each sub-device writes its own encrypted station MAC, while the DELETE above
                // only removes rows of element 0's station, so all elements are expected to belong
                // to the same station. Numeric fields are written inside quotes, additionInfo is
                // always empty, and getBatteryInfo() must not return null.
                sql = "INSERT INTO bpi(macAddr,uid,additionInfo,deviceName,channel,station_mac,userId,device_status,wifi_level," +
                        "battery_status,battery_level) VALUES('" +
                        CodeCipher.encrypt(bpiInfo.getMacAddr()) + "','" +
                        CodeCipher.encrypt(bpiInfo.getUid()) + "','','" +
                        escapeSql(bpiInfo.getDeviceName()) + "','" +
                        bpiInfo.getChannel() + "','" +
                        CodeCipher.encrypt(bpiInfo.getStation_mac()) + "','" +
                        userId + "','" +
                        bpiInfo.isOnline() + "','" +
                        bpiInfo.getWifi_level() + "','" +
                        bpiInfo.getBatteryInfo().getStatus() + "','" +
                        bpiInfo.getBatteryInfo().getLevel() + "');";
                sqlArray[i] = sql;
                i++;
            }
        }
        return sqlArray;
    }

    /**
     * Builds the camera statements for a sync: UPDATE for cameras both stored and incoming, INSERT
     * for incoming-only ones, DELETE for stored-only ones, matched by plain MAC address. The first
     * cameras.size() slots follow the order of the incoming list and the DELETEs fill the slots
     * after them, so incoming MACs are expected to be distinct for the two groups to fill the
     * array exactly.
     */
    private static String[] buildCameraSyncSqls(ArrayList cameras, String strUserId) {
        String[] sqlArray = null;
        List needRecordCams = new ArrayList();
        List needInsertCams = new ArrayList();
        List needUpdateCams = new ArrayList();
        // The stored MACs come back decrypted, so they can be compared directly with the plain
        // MACs of the incoming cameras.
        ArrayList camNeedsList = queryCamerasByUser(strUserId);//存放本地需要更新的摄像机
        for (Iterator<Camera> iterator = camNeedsList.iterator(); iterator.hasNext(); ) {
            Camera needCam = iterator.next();
            needRecordCams.add(needCam.getMacAddr());
            needUpdateCams.add(needCam.getMacAddr());
        }
        for (Camera camera : (ArrayList<Camera>) cameras) {
            needInsertCams.add(camera.getMacAddr());//添加集合内的摄像头
        }
        needUpdateCams.retainAll(needInsertCams);//更新集合中的摄像头  （求交集）
        needRecordCams.removeAll(needUpdateCams);//需要更新的摄像头从需要记录中移出 （求差集）
        needInsertCams.removeAll(needUpdateCams);//需要新增的摄像头从第一次查询的结果中移出 （求差集） 剩余的就是需要新增的摄像头 (差值集)

        // Worked case: stored {A, B} and incoming {B, C} give update {B}, delete {A} and insert
        // {C}, so sqlCount is 3: slots 0 and 1 hold the UPDATE for B and the INSERT for C in
        // incoming order, and slot 2 holds the DELETE for A.
        int sqlCount = needRecordCams.size() + needInsertCams.size() + needUpdateCams.size();
        LogUtil.logDebug("DBBll", "需要执行的cam语句:" + sqlCount);
        sqlArray = new String[sqlCount];
        // Encrypted once and reused by every statement, because the userid column is compared and
        // written in encrypted form.
        final String userId = CodeCipher.encrypt(strUserId);
        for (Camera cam : (ArrayList<Camera>) cameras) {
            // The slot index is the camera's position in the incoming list, so the statements run
            // in the same order as the list the caller passed.
            int index = cameras.indexOf(cam);
            // The UPDATE leaves out columns that only the device keeps locally, such as
            // onlineStatus, streamType, firstclick, batteryInfo, interval, audiostate,
            // allowConnect and connectType, so those stored values survive a sync. shareType is
            // stored through value() and p2pConnectType through ordinal().
            if (needUpdateCams.contains(cam.getMacAddr())) {//更新cam表语句拼装
                //根据macAddr和userid更新
                String updateSql = "UPDATE camera SET ipcUid='"
                        + CodeCipher.encrypt(cam.getIpcUid())
                        + "',migratedUid='"
                        + CodeCipher.encrypt(cam.getMigratedUid())
                        + "',username='"
                        + CodeCipher.encrypt(cam.getUsername())
                        + "',password='"
                        + CodeCipher.encrypt(cam.getPassword())
                        + "',additionInfo='',ddns='"
                        + escapeSql(cam.getDdns())
                        + "',ddnsPort="
                        + cam.getDdnsPort()
                        + ",ip='"
                        + escapeSql(cam.getIp())
                        + "',ipPort="
                        + cam.getIpPort()
                        + ",ipMediaPort="
                        + cam.getIpMediaPort()
                        + ",Id='"
                        + escapeSql(cam.getId())
                        + "',productType=0,deviceType="
                        + cam.getDeviceType()
                        + ",deviceName='"
                        + escapeSql(cam.getDeviceName())
                        + "',supportP2p=0,hasusertag="
                        + cam.getHasusertag()
                        + ",appVersion='"
                        + escapeSql(cam.getAppVersion())
                        + "',sysVersion='"
                        + escapeSql(cam.getSysVersion())
                        + "',productName='"
                        + escapeSql(cam.getProductName())
                        + "',priority="
                        + cam.getPriority()
                        + ",shareType="
                        + cam.getShareType().value()
                        + ",isSupportStore="
                        + cam.getSupportStore()
                        + ",p2ptoken='"
                        + CodeCipher.encrypt(cam.getP2pToken())
                        + "',p2ptokenexpireat="
                        + cam.getP2pTokenExpireAt()
                        + ",p2pConnectType=" +cam.getP2pConnType().ordinal()+
                        " WHERE macAddr='"
                        + CodeCipher.encrypt(cam.getMacAddr())
                        + "' AND userid='" + userId + "';";
                sqlArray[index] = updateSql;
            } else {//插入cam表语句拼装
                // A new row starts with productType, supportP2p and playtimes at 0 and takes
                // connectType from the incoming camera; columns not listed here are not supplied
                // by this statement.
                String insertSql = "INSERT INTO camera(userid,macAddr,ipcUid,username,password,ddns,ddnsPort,ip,ipPort"
                        + ",ipMediaPort,Id,productType,deviceType,deviceName,supportP2p,hasusertag,appVersion,sysVersion,productName,playtimes"
                        + ",priority,shareType,connectType,p2pConnectType,isSupportStore,migratedUid,p2ptoken,p2ptokenexpireat"  +
                        ") VALUES('"
                        + userId
                        + "','"
                        + CodeCipher.encrypt(cam.getMacAddr())
                        + "','"
                        + CodeCipher.encrypt(cam.getIpcUid())
                        + "','"
                        + CodeCipher.encrypt(cam.getUsername())
                        + "','"
                        + CodeCipher.encrypt(cam.getPassword())
                        + "','"
                        + escapeSql(cam.getDdns())
                        + "',"
                        + cam.getDdnsPort()
                        + ",'"
                        + escapeSql(cam.getIp())
                        + "',"
                        + cam.getIpPort()
                        + ","
                        + cam.getIpMediaPort()
                        + ",'"
                        + escapeSql(cam.getId())
                        + "',0,"
                        + cam.getDeviceType()
                        + ",'"
                        + escapeSql(cam.getDeviceName())
                        + "',0,"
                        + cam.getHasusertag()
                        + ",'"
                        + escapeSql(cam.getAppVersion())
                        + "','"
                        + escapeSql(cam.getSysVersion())
                        + "','"
                        + escapeSql(cam.getProductName())
                        + "',0,"
                        + cam.getPriority()
                        + ","
                        + cam.getShareType().value()
                        + ","
                        + cam.getConnectType()
                        + ","
                        + cam.getP2pConnType().ordinal()
                        + ","
                        + cam.getSupportStore()
                        + ",'"
                        + CodeCipher.encrypt(cam.getMigratedUid())
                        + "','"
                        + CodeCipher.encrypt(cam.getP2pToken())
                        + "',"
                        + cam.getP2pTokenExpireAt()
                        +
                        ");";
                sqlArray[index] = insertSql;
            }
        }
        //删除数据库中已不在线的摄像机
        Iterator camIt = needRecordCams.iterator();
        while (camIt.hasNext()) {
            String macAddr = (String) camIt.next();
            // DELETEs go after the first cameras.size() slots, in the order of needRecordCams:
            // with three incoming cameras, the first stale MAC lands in slot 3 and the second in
            // slot 4.
            int index = needRecordCams.indexOf(macAddr) + cameras.size();
            String deleteSql = "DELETE FROM camera WHERE macAddr='" + CodeCipher.encrypt(macAddr) + "' AND userid='" + userId + "';";
            sqlArray[index] = deleteSql;
        }

        return sqlArray;
    }

    /**
     * Looks up the smoke sensor whose UID equals subId among the device entries. When at least one
     * entry is checked, only checked entries are searched and null is returned if none of them
     * matches; when no entry is checked, every entry is searched. Every entry's data must be a
     * Device, and the type test comes before the cast to SmokeSensor. subId must not be null.
     */
    private static Device findSmokeSensorDevice(List mAllData, String subId) {
        // This loop only finds out whether any entry is checked: the first checked entry runs the
        // inner search and returns its result, whatever that result is.
        for (CommenEntry data : (List<CommenEntry>) mAllData) {
            if (!data.isCheck()) {
                continue;
            }
            for (CommenEntry data2 : (List<CommenEntry>) mAllData) {
                Device device = (Device) data2.getData();
                if (data2.isCheck() && device.getType() == EDeviceType.SMOKESENSOR
                        && subId.equals(((SmokeSensor) device).getUid())) {
                    return device;
                }
            }
            return null;
        }
        // Reached only when no entry is checked, so the selection does not narrow the search.
        for (CommenEntry data2 : (List<CommenEntry>) mAllData) {
            Device device = (Device) data2.getData();
            if (device.getType() == EDeviceType.SMOKESENSOR
                    && subId.equals(((SmokeSensor) device).getUid())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Loads the latest alarms for the given keys and groups them by day, newest first as ordered
     * by the SQL. alarmTypeKeys is used twice: to build the query and as the device list for the
     * smoke-sensor check, so its entries must be CommenEntry objects wrapping devices. A null
     * cursor gives an empty list.
     */
    public static ArrayList queryGifAlarmGroups(List alarmTypeKeys, String accountName) {
        ArrayList alarmGroups = new ArrayList<>();
        ArrayList messageAlarmArrayList = new ArrayList<>();
        // The language code picks the localized title inside mulitLangContents for type-100 alarms
        // further down.
        String languageName = CommonUtils.getLanguageCode(true);
        Cursor c = null;
        try {
            String sql = AlarmMessageQueries.selectLatest(alarmTypeKeys, accountName);
            LogUtil.logError("", "getLastMediaGifAlarmMsg sql=" + sql);
            c = DbHelper.getInstance().rawQuery2(sql, null);
            if (c == null)
                return alarmGroups;
            LogUtil.logInfo("DBBll", "getLastMediaGifAlarmMsg c.getCount() = " + c.getCount());
            if (c.moveToFirst()) {
                MessageAlarm alarm;
                do {
                    final int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                    final String times = c.getString(c.getColumnIndexOrThrow("times"));
                    alarm = new MessageAlarm(id);
                    alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                    alarm.setMulitLangContents(c.getString(c.getColumnIndexOrThrow("mulitLangContents")));
                    alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                    alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
                    alarm.setIPCTimes(times);
                    alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                    alarm.setUniqueID(id + times);
                    alarm.setMediaSize(c.getInt(c.getColumnIndexOrThrow("mediaSize")));
                    alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
                    alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
                    alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                    alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
                    alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
                    alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
                    alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
                    alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
                    alarm.setSubId(c.getString(c.getColumnIndexOrThrow("subId")));
                    alarm.setMulti_detect_type(c.getString(c.getColumnIndexOrThrow("multi_detect_type")));
                    alarm.setCustom_lable(c.getString(c.getColumnIndexOrThrow("custom_label")));
                    alarm.setCut(c.getInt(c.getColumnIndexOrThrow("cut")));
                    // For alarms whose device type is the BPI value or 2, the parent station's MAC
                    // is read from stationMac as well.
                    if (EDeviceType.BPI.getValue() == alarm.getDeviceType() || 2 == alarm.getDeviceType()) {
                        alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
                    }
                    // Called after all media columns are set, since the picture type is derived
                    // from the alarm's fields.
                    AlarmMessageQueries.assignPicType(alarm);
                    if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                        alarm.setRead(false);
                    } else {
                        alarm.setRead(true);
                    }

                    if (c.getInt(c.getColumnIndexOrThrow("answer")) == 0) {
                        alarm.setAnswer(false);
                    } else {
                        alarm.setAnswer(true);
                    }

                    if (c.getInt(c.getColumnIndexOrThrow("custom_lable_flag")) == 0) {
                        alarm.setCustom_lable_flag(false);
                    } else {
                        alarm.setCustom_lable_flag(true);
                    }

                    // An alarm without a subId is always kept; one with a subId is kept only when
                    // a matching smoke sensor is among the given entries.
                    if (TextUtils.isEmpty(alarm.getSubId()) || findSmokeSensorDevice(alarmTypeKeys, alarm.getSubId()) != null) {
                        LogUtil.logInfo("DBBll", alarm.getTitle() + "    " + alarm.getSubId());

                        // Groups depend on rows of the same day being adjacent. Each alarm's day
                        // key, the first ten characters of its date with hyphens removed (a
                        // yyyy-MM-dd prefix becomes yyyyMMdd), is compared with the key of the
                        // first alarm in the open group; a different key closes that group under
                        // its own key and starts a new one. Dates shorter than ten characters
                        // throw here and end the whole read.
                        if (messageAlarmArrayList.size() > 0) {
                            String CloudDate = ((MessageAlarm) messageAlarmArrayList.get(0)).getCloudDate();
                            String dateTime = CloudDate.substring(0, 10).replace("-", "");
                            if (!dateTime.equals(alarm.getCloudDate().substring(0, 10).replace("-", ""))) {
                                MessageAlarms messages = new MessageAlarms();
                                messages.setTitle(dateTime);
                                messages.getMessageAlarms().addAll(messageAlarmArrayList);
                                alarmGroups.add(messages);
                                messageAlarmArrayList.clear();
                            }
                        }
                        // Type-100 alarms take their title from mulitLangContents when that JSON
                        // has an object for the current language with a title field. A parse error
                        // is not caught locally: it jumps to the outer catch, which drops the open
                        // group and returns only the groups closed before it.
                        if (alarm.getType() == 100) {
                            String multiContent = alarm.getMulitLangContents();
                            if (!TextUtils.isEmpty(multiContent)) {
                                JSONObject obj = new JSONObject(multiContent);
                                if (!obj.isNull(languageName)) {
                                    obj = obj.getJSONObject(languageName);
                                    if (!obj.isNull("title")) {
                                        String title = obj.getString("title");
                                        alarm.setTitle(title);
                                    }
                                }
                            }
                        }
                        messageAlarmArrayList.add(alarm);
                    }
                } while (c.moveToNext());
                // After the last row, the still-open group is added as the final day.
                if (messageAlarmArrayList.size() > 0) {
                    MessageAlarms messages = new MessageAlarms();
                    messages.setTitle(((MessageAlarm) messageAlarmArrayList.get(0)).getCloudDate().substring(0, 10).replace("-", ""));
                    messages.getMessageAlarms().addAll(messageAlarmArrayList);
                    alarmGroups.add(messages);
                    LogUtil.logInfo("DBBll", "messageAlarms = " + alarmGroups.size());
                }
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getMemoryAlarmMsg", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return alarmGroups;
    }

    /**
     * Loads every alarm of one device for the account into an array sized from the row count.
     * Returns null when the cursor is null or any row fails to map, since result is only set after
     * the loop finishes, and an empty array when there are no rows. Unlike the list readers, it
     * does not read mulitLangContents or mediaSize and does not filter by sub-device or detection
     * type.
     */
    public static MessageAlarm[] queryAlarmMessageArray(String deviceMac, String accountUid) {
        MessageAlarm[] result = null;
        MessageAlarm alarm = null;
        Cursor c = null;
        try {
            String sSQL = AlarmMessageQueries.selectForDevice(deviceMac, accountUid);
            c = DbHelper.getInstance().rawQuery2(sSQL, null);
            if (c == null) {
                return null;
            }
            LogUtil.logInfo("DBBll", "getAlarmMsg c.getCount() = " + c.getCount());
            // Sized from getCount before the loop, so each row fills slot j in cursor order with
            // no resizing.
            MessageAlarm[] rows = new MessageAlarm[c.getCount()];
            if (c.moveToFirst()) {
                int j = 0;
                do {
                    int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                    String times = c.getString(c.getColumnIndexOrThrow("times"));
                    alarm = new MessageAlarm(id);
                    alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                    alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                    alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
                    alarm.setIPCTimes(times);
                    alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                    alarm.setUniqueID(id + times);
                    alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
                    alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
                    alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                    alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
                    alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
                    alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
                    alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
                    alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
                    if (EDeviceType.BPI.getValue()== alarm.getDeviceType() || 2 == alarm.getDeviceType()) {
                        alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
                    }
                    alarm.setSubId(c.getString(c.getColumnIndexOrThrow("subId")));
                    alarm.setMulti_detect_type(c.getString(c.getColumnIndexOrThrow("multi_detect_type")));
                    alarm.setCustom_lable(c.getString(c.getColumnIndexOrThrow("custom_label")));
                    alarm.setCut(c.getInt(c.getColumnIndexOrThrow("cut")));
                    AlarmMessageQueries.assignPicType(alarm);
                    if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                        alarm.setRead(false);
                    } else {
                        alarm.setRead(true);
                    }

                    if (c.getInt(c.getColumnIndexOrThrow("answer")) == 0) {
                        alarm.setAnswer(false);
                    } else {
                        alarm.setAnswer(true);
                    }

                    if (c.getInt(c.getColumnIndexOrThrow("custom_lable_flag")) == 0) {
                        alarm.setCustom_lable_flag(false);
                    } else {
                        alarm.setCustom_lable_flag(true);
                    }

                    rows[j] = alarm;
                    j++;
                } while (c.moveToNext());
            }
            result = rows;
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getMemoryAlarmMsg", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns the alarm with the given msgId. Every row overwrites alarm, so with several matches
     * the last row read, the earliest by createdate, wins; null when nothing matches. Only the
     * read flag is copied among the boolean columns; subId, detection type, label and answer are
     * not read here.
     */
    public static MessageAlarm findAlarmMessageById(String msgId) {
        MessageAlarm alarm = null;
        String sql = "SELECT * FROM tab_alarmmsg WHERE msgId=? ORDER BY createdate DESC";
        String args[] = {msgId};
        Cursor c = DbHelper.getInstance().rawQuery2(sql, args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        // The no-argument constructor is used, so seqno only reaches the alarm
                        // through the unique id built from seqno plus times.
                        alarm = new MessageAlarm();
                        int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                        String times = c.getString(c.getColumnIndexOrThrow("times"));
                        alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                        alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                        alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                        alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                        alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
                        alarm.setIPCTimes(times);
                        alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                        alarm.setUniqueID(id + times);
                        alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
                        alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
                        alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                        alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
                        alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
                        alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
                        alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
                        alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
                        if (EDeviceType.BPI.getValue() == alarm.getDeviceType() || 2 == alarm.getDeviceType()) {
                            alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
                        }
                        AlarmMessageQueries.assignPicType(alarm);
                        if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                            alarm.setRead(false);
                        } else {
                            alarm.setRead(true);
                        }
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                // A read failure is only logged; the alarm built so far, if any, is still
                // returned.
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "getMessageAlarmByID：" + alarm);
        return alarm;
    }

    /**
     * Builds the NVR statements for a sync with the same scheme as buildCameraSyncSqls: UPDATE or
     * INSERT in the first nvrs.size() slots following the incoming order, then DELETE for
     * stored-only MACs, all matched by plain MAC and scoped to the encrypted user id. Unlike the
     * camera UPDATE, this UPDATE also rewrites connectType and deviceType.
     */
    private static String[] buildNvrSyncSqls(ArrayList nvrs, String userId) {
        String[] sqlArray = null;
        List needRecordNvrs = new ArrayList();
        List needInsertNvrs = new ArrayList();
        List needUpdateNvrs = new ArrayList();
        ArrayList originNvrList = queryNvrsByUser(userId);//存放本地需要更新的NVR
        if(originNvrList == null){
            return new String[0];
        }
        for (Iterator<NVR> iterator = originNvrList.iterator(); iterator.hasNext(); ) {
            NVR needNvr = iterator.next();
            needRecordNvrs.add(needNvr.getMacAddr());
            needUpdateNvrs.add(needNvr.getMacAddr());
        }
        for (NVR nvr : (ArrayList<NVR>)nvrs) {
            needInsertNvrs.add(nvr.getMacAddr());
        }
        needUpdateNvrs.retainAll(needInsertNvrs);//更新集合中的NVR  （求交集）
        needRecordNvrs.removeAll(needUpdateNvrs);//需要更新的NVR从需要记录中移出 （求差集）
        needInsertNvrs.removeAll(needUpdateNvrs);//需要新增的NVR从第一次查询的结果中移出 （求差集） 剩余的就是需要新增的NVR (差值集)
        // Example: stored {A} and incoming {A, B} give one UPDATE and one INSERT and no DELETE, so
        // the array holds 2 slots.
        sqlArray = new String[ needRecordNvrs.size() + needInsertNvrs.size() + needUpdateNvrs.size()];
        LogUtil.logDebug("DBBll", "需要执行的NVR语句:" + sqlArray.length);
        final String userId_encoded = CodeCipher.encrypt(userId);
        for (NVR nvr : (ArrayList<NVR>) nvrs) {
            int index = nvrs.indexOf(nvr);
            if (needUpdateNvrs.contains(nvr.getMacAddr())) {        //更新nvr表语句拼装
                LogUtil.logDebug("DBBll", "更新:" + nvr.getMacAddr());
                String updateSql ="UPDATE table_nvr"
                        + " SET uid='" + CodeCipher.encrypt(nvr.getUid())
                        + "',username='" + CodeCipher.encrypt(nvr.getUserName())
                        + "',password='" + CodeCipher.encrypt(nvr.getPassword())
                        + "',additionInfo=''"
                        + ",Id='" + escapeSql(nvr.getNVRId())
                        + "',productType=0" + ",deviceName='" + escapeSql(nvr.getDeviceName())
                        + "',channelCount=" + nvr.getChannelCount()
                        + ",ip='" + escapeSql(nvr.getIp())
                        + "',ipPort=" + nvr.getIpPort()
                        + ",ddns='" + escapeSql(nvr.getDdns()) + "',ddnsPort=" + nvr.getDdnsPort()
                        + ",priority=" + nvr.getPriority()
                        + ",p2pConnectType=" + nvr.getP2pConnType().ordinal()
                        + ",shareType=" + nvr.getShareType().value()
                        + ",p2ptoken='" + CodeCipher.encrypt(nvr.getP2pToken())
                        + "',p2ptokenexpireat=" + nvr.getP2pTokenExpireAt()
                        + ",deviceType=" + nvr.getDeviceType()
                        + ",connectType=" + nvr.getConnectType()
                        + " WHERE macAddr='" + CodeCipher.encrypt(nvr.getMacAddr())
                        + "' AND userid='" + userId_encoded + "';";
                sqlArray[index] = updateSql;
            } else {//插入nvr表语句拼装
                LogUtil.logDebug("DBBll", "插入:" + nvr.getMacAddr());
                String insertSql = "INSERT INTO table_nvr"
                        + "(userid,macAddr,uid,username,password,Id,productType,deviceName,playtimes,channelCount"
                        + ",ip,ipPort,priority,p2pConnectType,connectType,ddns,ddnsPort,shareType,p2ptoken,p2ptokenexpireat,deviceType) VALUES('"
                        + userId_encoded
                        + "','"+CodeCipher.encrypt(nvr.getMacAddr())
                        + "','" + CodeCipher.encrypt(nvr.getUid())
                        + "','" + CodeCipher.encrypt(nvr.getUserName())
                        + "','" + CodeCipher.encrypt(nvr.getPassword())
                        + "','" + escapeSql(nvr.getNVRId())
                        + "',0,'" + escapeSql(nvr.getDeviceName())
                        + "',0,"+nvr.getChannelCount()
                        + ",'"+escapeSql(nvr.getIp())
                        + "'," + nvr.getIpPort()
                        + "," + nvr.getPriority()
                        + "," + nvr.getP2pConnType().ordinal()
                        + "," + nvr.getConnectType()
                        + ",'" + escapeSql(nvr.getDdns())
                        + "'," + nvr.getDdnsPort()
                        + "," + nvr.getShareType().value()
                        + ",'" + CodeCipher.encrypt(nvr.getP2pToken())
                        + "'," + nvr.getP2pTokenExpireAt()
                        + "," + nvr.getDeviceType()
                        +");";
                sqlArray[index] = insertSql;
            }
        }
        //删除数据库中已不在线的NVR
        Iterator camIt = needRecordNvrs.iterator();
        while (camIt.hasNext()) {
            String rmMac = (String) camIt.next();
            LogUtil.logDebug("DBBll", "删除:" + rmMac);
            // The DELETE for the k-th stale MAC goes into slot nvrs.size() + k, right after the
            // slots used by the incoming NVRs.
            sqlArray[needRecordNvrs.indexOf(rmMac) + nvrs.size()] = "DELETE FROM table_nvr WHERE macAddr='" + CodeCipher.encrypt(rmMac) + "' AND userid='" + userId_encoded + "';";
        }
        return sqlArray;
    }

    /**
     * Builds the base-station statements for a sync with the same diff and slot layout as the
     * camera and NVR builders. The UPDATE rewrites identity, credentials, network, version and
     * priority fields, and the INSERT starts productType and playtimes at 0.
     */
    private static String[] buildBaseStationSyncSqls(ArrayList stations, String strUserId) {
        String[] sqlArray = null;
        List needRecordStations = new ArrayList();
        List needInsertStations = new ArrayList();
        List needUpdateStations = new ArrayList();

        ArrayList originBaseStations = queryBaseStationsByUser(strUserId);

        if(originBaseStations == null){
            return new String[0];
        }

        for (Iterator<BaseStation> iterator = originBaseStations.iterator(); iterator.hasNext(); ) {
            BaseStation needBs = iterator.next();
            needRecordStations.add(needBs.getMacAddr());
            needUpdateStations.add(needBs.getMacAddr());
        }
        for (BaseStation bs : (ArrayList<BaseStation>) stations) {
            needInsertStations.add(bs.getMacAddr());
        }
        needUpdateStations.retainAll(needInsertStations);//更新集合中的基站  （求交集）
        needRecordStations.removeAll(needUpdateStations);//需要更新的基站从需要记录中移出 （求差集）
        needInsertStations.removeAll(needUpdateStations);//需要新增的基站从第一次查询的结果中移出 （求差集） 剩余的就是需要新增的基站 (差值集)
        sqlArray = new String[needRecordStations.size() + needInsertStations.size() + needUpdateStations.size()];
        LogUtil.logDebug("DBBll", "需要执行的基站语句:" + sqlArray.length);

        final String userId_encoded= CodeCipher.encrypt(strUserId);
        //插入或更新
        for (BaseStation bs : (ArrayList<BaseStation>) stations) {
            int index = stations.indexOf(bs);
            // Only stations both stored and incoming are updated; all other incoming stations fall
            // through to the INSERT.
            if (needUpdateStations.contains(bs.getMacAddr())) {                                                                                     //更新basestation表语句拼装
                LogUtil.logDebug("DBBll", "更新:" + bs.getMacAddr());
                String updateSql = "UPDATE basestation"
                        + " SET uid='" + CodeCipher.encrypt(bs.getUid())
                        + "',username='" + CodeCipher.encrypt(bs.getUser())
                        + "',password='" + CodeCipher.encrypt(bs.getPwd())
                        + "',additionInfo='',Id='" + escapeSql(bs.getStationId())
                        + "',productType=0" + ",deviceName='" + escapeSql(bs.getDeviceName())
                        + "',hasusertag=" + bs.getHasusertag()
                        + ",channelCount=" + bs.getChannelCount()
                        + ",ip='" + escapeSql(bs.getIp())
                        + "',ipPort=" + bs.getPort()
                        + ",priority=" + bs.getPriority()
                        + ",productName='" + escapeSql(bs.getProductName())
                        + "',appVersion='" + escapeSql(bs.getAppVersion())
                        + "',p2pConnectType=" + bs.getP2pConnType().ordinal()
                        + ",sysVersion='" + escapeSql(bs.getSysVersion())
                        + "' WHERE macAddr='" + CodeCipher.encrypt(bs.getMacAddr())
                        + "' AND userid='" + userId_encoded
                        + "';";
                sqlArray[index] = updateSql;
            } else {                                                                                                                                            //插入basestation表语句拼装
                LogUtil.logDebug("DBBll", "插入:" + bs.getMacAddr());
                // p2pConnectType is written as a quoted ordinal here, while the UPDATE above
                // writes it unquoted; queryBaseStationsByUser reads the column back with getInt in
                // either case.
                String insertSql = "INSERT INTO basestation"
                        + "(userid,macAddr,uid,username,password,Id,productType,deviceName,hasusertag,playtimes,channelCount,ip,ipPort,priority,productName,appVersion,sysVersion,p2pConnectType)"
                        + " VALUES('"
                        + userId_encoded
                        + "','" + CodeCipher.encrypt(bs.getMacAddr())
                        + "','" + CodeCipher.encrypt(bs.getUid())
                        + "','" + CodeCipher.encrypt(bs.getUser())
                        + "','" + CodeCipher.encrypt(bs.getPwd())
                        + "','" + escapeSql(bs.getStationId())
                        + "',0,'" + escapeSql(bs.getDeviceName())
                        + "'," + bs.getHasusertag()
                        + ",0," + bs.getChannelCount()
                        + ",'" + escapeSql(bs.getIp())
                        + "'," + bs.getPort()
                        + "," + bs.getPriority()
                        + ",'" + escapeSql(bs.getProductName())
                        + "','" + escapeSql(bs.getAppVersion())
                        + "','" + escapeSql(bs.getSysVersion())
                        + "','" + bs.getP2pConnType().ordinal()
                        + "');";
                sqlArray[index] = insertSql;
            }
        }
        //删除数据库中已不在线的基站
        Iterator camIt = needRecordStations.iterator();
        while (camIt.hasNext()) {
            String rmMac = (String) camIt.next();
            LogUtil.logDebug("DBBll", "删除:" + rmMac);
            // Each stale station's DELETE goes into slot stations.size() + k for its position k in
            // needRecordStations.
            sqlArray[needRecordStations.indexOf(rmMac) + stations.size()] = "DELETE FROM basestation WHERE macAddr='" + CodeCipher.encrypt(rmMac) + "' AND userid='" + userId_encoded + "';";
        }

        return sqlArray;
    }

    /**
     * Maps every row returned by SystemMessageQueries.selectAll into a MessageSystem, decrypting
     * ipcMac and mac, which addOrUpdateSystemMessage writes encrypted. An empty list is returned
     * when the cursor is null; a read failure keeps the messages already mapped.
     */
    public static List queryAllSystemMessages() {
        MessageSystem msg = null;
        List messages = new ArrayList<>();
        String sql = SystemMessageQueries.selectAll();
        Cursor c = DbHelper.getInstance().rawQuery2(sql, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {

                    do {
                        msg = new MessageSystem();
                        msg.setDBID(c.getInt(c.getColumnIndexOrThrow("seqno")));
                        msg.setId(c.getString(c.getColumnIndexOrThrow("id")));
                        msg.setValid(c.getInt(c.getColumnIndexOrThrow("valid")));
                        msg.setIpcMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("ipcMac"))));
                        msg.setTitle(c.getString((c.getColumnIndexOrThrow("title"))));
                        msg.setDataParam((c.getString(c.getColumnIndexOrThrow("dataParam"))));
                        msg.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
                        msg.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                        msg.setDevName(c.getString(c.getColumnIndexOrThrow("devName")));
                        msg.setCode(c.getString(c.getColumnIndexOrThrow("code")));
                        msg.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                        msg.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                        // The read column holds 0 for unread and anything else for read, the same
                        // encoding addOrUpdateSystemMessage writes as 1 or 0.
                        if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                            msg.setRead(false);
                        } else {
                            msg.setRead(true);
                        }
                        messages.add(msg);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "getSystemAlarmMessage：" + messages.size());
        return messages;
    }

    /**
     * Inserts one face row; only userid is encrypted, while baseId, faceName and faceFilePath are
     * stored as plain text, which is what findBaseFaceInfo and updateBaseFaceName match against.
     * seqno and createdate are not supplied here. Returns false for a null info without touching
     * the database.
     */
    public static boolean insertBaseFace(BaseFaceInfo info) {
        if (info == null) {
            return false;
        }
        String insertSql = "INSERT INTO base_face_info(userid,baseId,faceName,faceFilePath)"
                + " VALUES('"
                + CodeCipher.encrypt(info.getUserid())
                + "','" + escapeSql(info.getBaseId())
                + "','" + escapeSql(info.getFaceName())
                + "','" + escapeSql(info.getPicFilePath())
                + "');";
        return DbHelper.getInstance().insertSql(insertSql);
    }

    /**
     * Inserts one face-detection record, with only userid encrypted, so deviceMac, baseFaceId and
     * messageId stay plain and queryFaceDetectMessages matches them without encryption. message
     * must not be null.
     */
    public static boolean insertFaceDetectMessage(FaceDetectMessage message) {
        String userid = CodeCipher.encrypt(message.getUserid());
        String insertSql = "INSERT INTO face_detect_message(baseFaceId,messageId,picFilePath,deviceMac,createdate,userid) VALUES('"
                + escapeSql(message.getBaseFaceId()) + "','"
                + escapeSql(message.getMessageId()) + "','"
                + escapeSql(message.getPicFilePath()) + "','"
                + escapeSql(message.getDeviceMac()) + "','"
                + escapeSql(message.getCreateTime()) + "','"
                + userid + "');";
        return DbHelper.getInstance().insertSql(insertSql);
    }

    /**
     * Decides whether an alarm passes the detection-type filter. It passes when it has no
     * detection-type text or the filter list is empty; otherwise it passes when its text contains
     * any filter value as a substring, so a filter of 1 also matches a stored value of 12.
     */
    private static boolean matchesMultiDetectTypes(List detTypes, MessageAlarm alarm) {
        if (!TextUtils.isEmpty(alarm.getMulti_detect_type()) && detTypes.size() != 0) {
            for (int i = 0; i < detTypes.size(); i++) {
                if (alarm.getMulti_detect_type().contains(detTypes.get(i) + "")) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Maps the row the cursor is on into a MessageAlarm with the same columns, decryption and flag
     * handling as the inline loops of queryAllAlarms; streamAllAlarmsPaged uses it. The cursor
     * must already be on a row, and every named column must exist or getColumnIndexOrThrow throws.
     */
    private static MessageAlarm cursorToAlarm(Cursor c) {
        int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
        String times = c.getString(c.getColumnIndexOrThrow("times"));
        MessageAlarm alarm = new MessageAlarm(id);
        alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
        alarm.setMulitLangContents(c.getString(c.getColumnIndexOrThrow("mulitLangContents")));
        alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
        alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
        alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
        alarm.setIPCTimes(times);
        alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
        alarm.setUniqueID(id + times);
        alarm.setMediaSize(c.getInt(c.getColumnIndexOrThrow("mediaSize")));
        alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
        alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
        alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
        alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
        alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
        alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
        alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
        alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
        alarm.setSubId(c.getString(c.getColumnIndexOrThrow("subId")));
        alarm.setMulti_detect_type(c.getString(c.getColumnIndexOrThrow("multi_detect_type")));
        alarm.setCustom_lable(c.getString(c.getColumnIndexOrThrow("custom_label")));
        alarm.setCut(c.getInt(c.getColumnIndexOrThrow("cut")));

        // The station MAC is only read for the BPI device type or type 2, the same rule the inline
        // readers follow.
        if (EDeviceType.BPI.getValue() == alarm.getDeviceType() || 2 == alarm.getDeviceType()) {
            alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
        }
        AlarmMessageQueries.assignPicType(alarm);
        // Non-zero integers map to true, matching the if/else blocks used elsewhere in this class.
        alarm.setRead(c.getInt(c.getColumnIndexOrThrow("read")) != 0);
        alarm.setAnswer(c.getInt(c.getColumnIndexOrThrow("answer")) != 0);
        alarm.setCustom_lable_flag(c.getInt(c.getColumnIndexOrThrow("custom_lable_flag")) != 0);
        return alarm;
    }

    /**
     * Replaces the title of a type-100 alarm with the one found under
     * mulitLangContents[lang].title. Other types, empty content, a missing language key or a
     * missing title leave the title unchanged. Parse errors are caught here, so one bad JSON value
     * does not stop the caller's loop.
     */
    private static void applyLocalizedTitle(MessageAlarm alarm, String lang) {
        if (alarm.getType() != 100) {
            return;
        }
        String raw = alarm.getMulitLangContents();
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(raw);
            if (!root.isNull(lang)) {
                JSONObject localized = root.getJSONObject(lang);
                if (!localized.isNull("title")) {
                    alarm.setTitle(localized.getString("title"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the BPI sub-devices stored for one station and user, including those with status -1,
     * unlike queryBpiInfosByUser. The bound arguments follow the order of the placeholders, user
     * then station, both encrypted. On failure the entries read so far are returned.
     */
    public static ArrayList queryBpiInfosByStation(String stationMac, String userId) {
        ArrayList bpis = new ArrayList();
        try {
            String args[] = {CodeCipher.encrypt(userId), CodeCipher.encrypt(stationMac)};
            Cursor cursor = DbHelper.getInstance().query(
                    "bpi",
                    new String[]{"macAddr", "channel", "deviceName", "device_status"}, "userId=? and station_mac=?", args,
                    null, null, null
            );
            while (cursor != null && cursor.moveToNext()) {
                // Columns are read by position in the projection: 0 macAddr, 1 channel, 2
                // deviceName, 3 device_status.
                String macAddr = CodeCipher.decrypt(cursor.getString(0));
                int chnNum = cursor.getInt(1);
                String deviceName = cursor.getString(2);
                int status = cursor.getInt(3);
                BpiInfo bpi = new BpiInfo();
                bpi.setMacAddr(macAddr);
                bpi.setDeviceName(deviceName);
                bpi.setChannel(chnNum);
                bpi.setOnline(status);
                bpis.add(bpi);
            }
        } catch (Exception ex) {
            LogUtil.logDebug("DBBll", "querryBpiInfo exception:" + ex.getMessage());
        }
        return bpis;
    }

    /**
     * Fills the shared Account instance from the stored row of userId and returns true only when a
     * row was found and fully read. Nothing on Account is changed when there is no row. The zone
     * text written by saveAccountInfo is turned back into a zone with EFosCloudZone.getZoneOf.
     */
    public static boolean restoreAccountInfo(String userId) {
        Account curAccount = null;
        String args[] = {CodeCipher.encrypt(userId)};
        boolean bvlid = false;
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT * FROM userinfo WHERE userid=?", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    curAccount = Account.getInstance();
                    curAccount.setUserName(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("username"))));
                    curAccount.setZone(EFosCloudZone.getZoneOf(c.getString(c.getColumnIndexOrThrow("zone"))));
                    curAccount.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                    curAccount.setSendMsgUrlSecure(c.getString(c.getColumnIndexOrThrow("sendMsgUrl")));
                    curAccount.setUserTag(c.getString(c.getColumnIndexOrThrow("usertag")));
                    curAccount.setStoreUrl(c.getString(c.getColumnIndexOrThrow("storeUrl")));
                    curAccount.setStoreTag(c.getString(c.getColumnIndexOrThrow("storeTag")));
                    bvlid = true;
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "queryAccountInfo异常", ex);
            }
        }
        return bvlid;
    }

    /**
     * Lists every face row of the user in ascending seqno order; only userid is decrypted, the
     * other columns are plain. A null cursor gives an empty list, and a failure keeps the rows
     * read so far.
     */
    public static ArrayList queryBaseFacesByUser(String userId) {
        ArrayList list = new ArrayList();

        String args[] = {CodeCipher.encrypt(userId)};
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT * FROM base_face_info WHERE userid=? ORDER BY seqno ASC", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    BaseFaceInfo info;
                    do {
                        info = new BaseFaceInfo();
                        info.setId(c.getInt(c.getColumnIndexOrThrow("seqno")));
                        info.setUserid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("userid"))));
                        info.setFaceName(c.getString(c.getColumnIndexOrThrow("faceName")));
                        info.setPicFilePath(c.getString(c.getColumnIndexOrThrow("faceFilePath")));
                        info.setCreateTime(c.getString(c.getColumnIndexOrThrow("createdate")));
                        info.setBaseId(c.getString(c.getColumnIndexOrThrow("baseId")));
                        list.add(info);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "queryBaseFaceList：" + list.size());
        return list;
    }

    /**
     * Returns the user's BPI sub-devices, leaving out rows whose status is -1, which
     * buildBpiSyncSqls never writes either. The cursor is closed in finally whatever happens while
     * reading.
     */
    public static ArrayList queryBpiInfosByUser(String userId) {
        ArrayList bpis = new ArrayList();
        String args[] = {CodeCipher.encrypt(userId)};
        Cursor cursor = DbHelper.getInstance().query(
                "bpi",
                new String[]{"macAddr", "uid", "deviceName", "channel", "station_mac", "userId", "device_status"}, "userId=?", args,
                null, null, null
        );

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are read by projection position; index 6 is device_status,
                        // checked before anything else is decoded so skipped rows are never
                        // decrypted.
                        int state = cursor.getInt(6);
                        if (state != -1) {
                            String macAddr = CodeCipher.decrypt(cursor.getString(0));
                            String Uid = CodeCipher.decrypt(cursor.getString(1));
                            String deviceName = cursor.getString(2);
                            int chnNum = cursor.getInt(3);
                            String stationMac = CodeCipher.decrypt(cursor.getString(4));
                            String userId1 = CodeCipher.decrypt(cursor.getString(5));
                            BpiInfo bpi = new BpiInfo();
                            bpi.setMacAddr(macAddr);
                            bpi.setUid(Uid);
                            bpi.setDeviceName(deviceName);
                            bpi.setChannel(chnNum);
                            bpi.setStation_mac(stationMac);
                            bpi.setUserId(userId1);
                            bpis.add(bpi);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            } finally {
                cursor.close();
            }
        }
        LogUtil.logInfo("DBBll", "queryBpiList : " + bpis.size());
        return bpis;
    }

    /**
     * Returns the stored battery text of the camera for this user, matched on encrypted ipcUid and
     * userid. An empty string comes back for a null camera, an empty ipcUid, a missing row or a
     * read failure.
     */
    public static String queryCameraBatteryInfo(Camera camera, String userId) {
        if (camera == null) {
            return "";
        }
        if (TextUtils.isEmpty(camera.getIpcUid())) {
            return "";
        }
        String args[] = {CodeCipher.encrypt(camera.getIpcUid()), CodeCipher.encrypt(userId)};
        String result = "";
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT batteryInfo FROM camera WHERE ipcUid=? AND userid=?", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    result = c.getString(c.getColumnIndexOrThrow("batteryInfo"));
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        return result;
    }

    /**
     * Returns every stored camera of the user, newest Id first, with MAC, UIDs, credentials and
     * p2ptoken decrypted. This is the stored side that buildCameraSyncSqls diffs against, and it
     * always returns a list, empty when the cursor is null.
     */
    public static ArrayList queryCamerasByUser(String userId) {
        ArrayList cams = new ArrayList();

        String args[] = {CodeCipher.encrypt(userId)};
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT * FROM camera WHERE userid=? ORDER BY Id DESC", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    Camera cam;
                    do {
                        cam = new Camera();
                        cam.setMacAddr(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("macAddr"))));
                        String p2ptoken = c.getString(c.getColumnIndexOrThrow("p2ptoken"));
                        // An empty or null token is kept as an empty string instead of being
                        // passed to decrypt.
                        cam.setP2pToken((p2ptoken != null && !p2ptoken.isEmpty()) ? CodeCipher.decrypt(p2ptoken) : "");
                        cam.setP2pTokenExpireAt(c.getLong(c.getColumnIndexOrThrow("p2ptokenexpireat")));
                        cam.setIpcUid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("ipcUid"))));
                        cam.setMigratedUid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("migratedUid"))));
                        cam.setUsername(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("username"))));
                        cam.setPassword(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("password"))));
                        cam.setFreeCloudSwitch(c.getInt(c.getColumnIndexOrThrow("freeCloudSwitch")));
                        cam.setFirstcCick(c.getInt(c.getColumnIndexOrThrow("firstclick")));
                        cam.setDdns(c.getString(c.getColumnIndexOrThrow("ddns")));
                        cam.setDdnsPort(c.getInt(c.getColumnIndexOrThrow("ddnsPort")));
                        cam.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
                        cam.setIpPort(c.getInt(c.getColumnIndexOrThrow("ipPort")));
                        cam.setIpMediaPort(c.getInt(c.getColumnIndexOrThrow("ipMediaPort")));
                        cam.setId(c.getString(c.getColumnIndexOrThrow("Id")));
                        cam.setDeviceType(c.getInt(c.getColumnIndexOrThrow("deviceType")));
                        cam.setDeviceName(c.getString(c.getColumnIndexOrThrow("deviceName")));
                        cam.setHasusertag(c.getInt(c.getColumnIndexOrThrow("hasusertag")));
                        cam.setStreamType(c.getInt(c.getColumnIndexOrThrow("streamType")));
                        cam.setAppVersion(c.getString(c.getColumnIndexOrThrow("appVersion")));
                        cam.setSysVersion(c.getString(c.getColumnIndexOrThrow("sysVersion")));
                        cam.setProductName(c.getString(c.getColumnIndexOrThrow("productName")));
                        cam.setPriority(c.getInt(c.getColumnIndexOrThrow("priority")));
                        // shareType and p2pConnectType come back through
                        // CommonUtils.getSharedTypeFromCode and EConnSelectType.getTypeOf, reading
                        // the value() and ordinal() numbers the sync builders write.
                        cam.setShareType(CommonUtils.getSharedTypeFromCode(c.getInt(c.getColumnIndexOrThrow("shareType"))));
                        cam.setConnectType(c.getInt(c.getColumnIndexOrThrow("connectType")));
                        cam.setP2pConnType(EConnSelectType.getTypeOf(c.getInt(c.getColumnIndexOrThrow("p2pConnectType"))));
                        cam.setUpgradeTime(c.getString(c.getColumnIndexOrThrow("upgradeTime")));
                        cam.setIOTDEVICERebootState(c.getInt(c.getColumnIndexOrThrow("iotdevicerebootonback")));
                        cam.setInterval(c.getInt(c.getColumnIndexOrThrow("interval")));
                        cam.setSupportStore(c.getInt(c.getColumnIndexOrThrow("isSupportStore")));
                        cam.setAudioState(c.getInt(c.getColumnIndexOrThrow("audiostate")));
                        cam.setAllowConnectDevice(c.getInt(c.getColumnIndexOrThrow("allowConnect")));
                        cams.add(cam);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            } finally {
                c.close();
            }
        }
        return cams;
    }

    /**
     * Returns the stored onlineStatus of the camera for this user. -1 means a null camera, an
     * empty ipcUid or a read failure; 0 means no row was found or the cursor was null; any other
     * value is the stored number.
     */
    public static int queryCameraOnlineStatus(Camera camera, String userId) {
        if (camera == null) {
            return -1;
        } else {
            if (TextUtils.isEmpty(camera.getIpcUid())) {
                return -1;
            }
        }
        String args[] = {CodeCipher.encrypt(camera.getIpcUid()), CodeCipher.encrypt(userId)};
        int status = 0;
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT onlineStatus FROM camera WHERE ipcUid=? AND userid=?", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    status = c.getInt(c.getColumnIndexOrThrow("onlineStatus"));
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
                status = -1;
            }
        }
        return status;
    }

    /**
     * Builds the face-detection query step by step: the current account's encrypted userid is
     * always a condition, and baseFaceId, messageId and deviceMac are each added only when
     * non-empty, so an empty filter matches every value. Each placeholder is appended together
     * with its argument, keeping the two in the same order.
     */
    public static ArrayList queryFaceDetectMessages(String deviceMac, String baseFaceId, String messageId) {
        ArrayList list = new ArrayList();
        List<String> args = new ArrayList<>();
        String sql = "select * from face_detect_message WHERE userid=?";
        // String.valueOf turns a null encrypted id into the text null instead of putting a null
        // bind argument into the array.
        args.add(String.valueOf(CodeCipher.encrypt(Account.getInstance().getUserId())));
        if (!TextUtils.isEmpty(baseFaceId)) {
            sql += " and baseFaceId=?";
            args.add(baseFaceId);
        }
        if (!TextUtils.isEmpty(messageId)) {
            sql += " and messageId=?";
            args.add(messageId);
        }
        if (!TextUtils.isEmpty(deviceMac)) {
            sql += " and deviceMac=?";
            args.add(deviceMac);
        }
        sql += " ORDER BY createdate DESC";

        Cursor c = DbHelper.getInstance().rawQuery2(sql, args.toArray(new String[0]));
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    FaceDetectMessage message;
                    do {
                        message = new FaceDetectMessage();
                        message.setId(c.getString(c.getColumnIndexOrThrow("seqno")));
                        message.setUserid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("userid"))));
                        message.setBaseFaceId(c.getString(c.getColumnIndexOrThrow("baseFaceId")));
                        message.setPicFilePath(c.getString(c.getColumnIndexOrThrow("picFilePath")));
                        message.setCreateTime(c.getString(c.getColumnIndexOrThrow("createdate")));
                        message.setMessageId(c.getString(c.getColumnIndexOrThrow("messageId")));
                        message.setDeviceMac(c.getString(c.getColumnIndexOrThrow("deviceMac")));
                        list.add(message);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "queryFaceDetectMessages：" + list.size());
        return list;
    }

    /**
     * Returns the user's stored NVRs, newest Id first, with MAC, UID, credentials and token
     * decrypted. It always returns a list, empty when the cursor is null, and buildNvrSyncSqls
     * diffs incoming NVRs against it.
     */
    public static ArrayList queryNvrsByUser(String userId) {
        ArrayList nvrs = new ArrayList();

        String args[] = {CodeCipher.encrypt(userId)};
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT * FROM table_nvr WHERE userid=? ORDER BY Id DESC", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    NVR nvr;
                    do {
                        nvr = new NVR();
                        nvr.setMacAddr(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("macAddr"))));
                        nvr.setUid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("uid"))));
                        nvr.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
                        nvr.setIpPort(c.getInt(c.getColumnIndexOrThrow("ipPort")));
                        nvr.setUserName(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("username"))));
                        nvr.setPassword(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("password"))));
                        nvr.setNVRId(c.getString(c.getColumnIndexOrThrow("Id")));
                        // productType is read as text here, while the sync builders write it as
                        // the number 0.
                        nvr.setProductType(c.getString(c.getColumnIndexOrThrow("productType")));
                        nvr.setDeviceName(c.getString(c.getColumnIndexOrThrow("deviceName")));
                        nvr.setChannelCount(c.getInt(c.getColumnIndexOrThrow("channelCount")));
                        nvr.setPriority(c.getInt(c.getColumnIndexOrThrow("priority")));
                        nvr.setP2pConnType(EConnSelectType.getTypeOf(c.getInt(c.getColumnIndexOrThrow("p2pConnectType")))) ;
                        nvr.setConnectType(c.getInt(c.getColumnIndexOrThrow("connectType")));
                        nvr.setDdns(c.getString(c.getColumnIndexOrThrow("ddns")));
                        nvr.setDdnsPort(c.getInt(c.getColumnIndexOrThrow("ddnsPort")));
                        nvr.setOnlineStatus(c.getInt(c.getColumnIndexOrThrow("onlineStatus")));
                        nvr.setShareType(CommonUtils.getSharedTypeFromCode(c.getInt(c.getColumnIndexOrThrow("shareType"))));
                        String p2ptoken = c.getString(c.getColumnIndexOrThrow("p2ptoken"));
                        nvr.setP2pToken((p2ptoken != null && !p2ptoken.isEmpty()) ? CodeCipher.decrypt(p2ptoken) : "");
                        nvr.setP2pTokenExpireAt(c.getLong(c.getColumnIndexOrThrow("p2ptokenexpireat")));
                        nvr.setDeviceType(c.getInt(c.getColumnIndexOrThrow("deviceType")));

                        nvrs.add(nvr);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "本地的station num：" + nvrs.size());
        return nvrs;
    }

    /**
     * Returns the user's stored base stations, newest Id first, with MAC, UID and credentials
     * decrypted; buildBaseStationSyncSqls diffs incoming stations against this list.
     */
    public static ArrayList queryBaseStationsByUser(String userId) {
        ArrayList bss = new ArrayList();

        String args[] = {CodeCipher.encrypt(userId)};
        Cursor c = DbHelper.getInstance().rawQuery2("SELECT * FROM basestation WHERE userid=? ORDER BY Id DESC", args);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    BaseStation bs;
                    do {
                        bs = new BaseStation();
                        bs.setMacAddr(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("macAddr"))));
                        bs.setUid(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("uid"))));
                        bs.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
                        bs.setPort(c.getInt(c.getColumnIndexOrThrow("ipPort")));
                        bs.setUser(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("username"))));
                        bs.setPwd(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("password"))));
                        bs.setStationId(c.getString(c.getColumnIndexOrThrow("Id")));
                        bs.setProductType(c.getInt(c.getColumnIndexOrThrow("productType")));
                        bs.setDeviceName(c.getString(c.getColumnIndexOrThrow("deviceName")));
                        bs.setHasusertag(c.getInt(c.getColumnIndexOrThrow("hasusertag")));
                        bs.setChannelCount((c.getInt(c.getColumnIndexOrThrow("channelCount"))));
                        bs.setPriority(c.getInt(c.getColumnIndexOrThrow("priority")));
                        bs.setProductName(c.getString(c.getColumnIndexOrThrow("productName")));
                        bs.setAppVersion(c.getString(c.getColumnIndexOrThrow("appVersion")));
                        bs.setSysVersion(c.getString(c.getColumnIndexOrThrow("sysVersion")));
                        bs.setP2pConnType(EConnSelectType.getTypeOf(c.getInt(c.getColumnIndexOrThrow("p2pConnectType"))));

                        bss.add(bs);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "本地的station num：" + bss.size());
        return bss;
    }

    /**
     * Keeps only the newest 10000 alarms of the current user tag in tableName. For each older row
     * it removes the cached alarm picture files, then queues a delete of the row and of its
     * face-detection records, and runs all queued deletes in one batch at the end. Nothing happens
     * when the table does not exist or holds 10000 rows or fewer.
     */
    public static void pruneOldAlarms(String tableName) {

        Cursor c = null;
        try {
            if (!DbHelper.getInstance().isTableExists(tableName)) {
                return;
            }

            // Rows are ordered newest first, so every row past position 9999 is older than the
            // 10000 kept ones; usertag is compared in encrypted form.
            String countAlarmSql = "select seqno,mediaRes,msgId,mediaPre,mac,times from " + tableName + " where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' order by date desc";
            c = DbHelper.getInstance().rawQuery2(countAlarmSql, null);
            List sqlLists = new ArrayList();
            if (c != null && c.getCount() > 10000) {
                // Position 9999 is the 10000th row, so the first moveToNext lands on the first row
                // to delete. With 10003 rows, rows 10000 to 10002 are deleted.
                c.moveToPosition(9999);
                while (c.moveToNext()) {
                    int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                    String mediaRes = c.getString(c.getColumnIndexOrThrow("mediaRes"));
                    String msgId = c.getString(c.getColumnIndexOrThrow("msgId"));
                    if (!TextUtils.isEmpty(mediaRes)) {
                        String mediaPre = c.getString(c.getColumnIndexOrThrow("mediaPre"));
                        String mac = CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac")));
                        String times = c.getString(c.getColumnIndexOrThrow("times"));
                        // A mediaRes containing jpg means a still picture named times + mediaPre +
                        // .jpg in the device's alarm picture folder; one containing gif means a
                        // folder named mac/times+mediaPre. A value containing both has both
                        // removed.
                        if (mediaRes.contains("jpg")) {                              //告警静图 删除
                            File dir = FileUtil.alarmPicDir(mac);
                            if (dir != null) {
                                File jpgFile = new File(dir, times + mediaPre + ".jpg");
                                if (jpgFile.exists()) {
                                    FileUtil.deleteRecursive(jpgFile);
                                }
                            }
                        }
                        if (mediaRes.contains("gif")) {
                            File dirFile = FileUtil.getAlarmPicDir(mac + File.separator + times + mediaPre);    //告警动图 删除
                            if (dirFile != null && dirFile.exists()) {
                                FileUtil.deleteRecursive(dirFile);
                            }
                        }
                    }
                    // Files are removed while rows are visited, before the batch runs, so a
                    // failing batch leaves rows whose files are already gone.
                    String sql = "delete from " + tableName + " where seqno=" + id;
                    sqlLists.add(sql);

                    if (!TextUtils.isEmpty(msgId)) {                                   //删除人脸识别相关的记录
                        String deleteFaceSql = FaceDetectMessageQueries.deleteByMessageId(msgId);
                        sqlLists.add(deleteFaceSql);
                    }
                }
                DbHelper.getInstance().execBatchList(sqlLists, true);
            }
        } catch (Exception e) {
            LogUtil.logException("DBBll", "删除数据库过万数据异常，操作表名为：" + tableName, e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Package-private, so classes in this package can synchronize on the same monitor that device
     * sync uses.
     */
    static Object getLock() {
        return lock;
    }

    /**
     * Returns true when the alarm must be dropped: it names a sub-device with no matching smoke
     * sensor among allDevices, or it fails the detection-type filter. These are the same two
     * checks queryAllAlarms applies inline.
     */
    private static boolean isAlarmFiltered(MessageAlarm alarm, List multiDetectTypeList, List allDevices) {
        if (!TextUtils.isEmpty(alarm.getSubId())
                && findSmokeSensorDevice(allDevices, alarm.getSubId()) == null) {
            return true;
        }
        return !matchesMultiDetectTypes(multiDetectTypeList, alarm);
    }

    /**
     * Writes the camera's interval to every row with the same Id, whichever user it belongs to,
     * since only Id is matched. A null camera or an empty Id returns false without touching the
     * database.
     */
    public static boolean updateCameraInterval(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET interval=" + camera.getInterval() + " WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Stores the allow-connect flag for every camera row with this Id; the Id is escaped and not
     * encrypted, because the Id column is written as plain text by the sync builders.
     */
    public static boolean updateCameraAllowConnect(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET allowConnect=" + camera.getAllowConnectDevice() + " WHERE Id='" + escapeSql(camera.getId()) + "'";
        LogUtil.logDebug("DBBll", "updateNotNeedConnectStatus sql=" + sql);
        return DbHelper.getInstance().execSqlSafely(sql);

    }


    /**
     * Stores the camera's audio state for all rows sharing its Id and returns the result of
     * execSqlSafely.
     */
    public static boolean updateCameraAudioState(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET audiostate=" + camera.getAudioState() + " WHERE Id='" + escapeSql(camera.getId()) + "'";
        LogUtil.logDebug("DBBll", "updateAudioState sql=" + sql);
        return DbHelper.getInstance().execSqlSafely(sql);

    }

    /**
     * Writes the shared Account into the userinfo table with insertOrUpdate and returns true when
     * the helper reports a non-negative result. userid and username are encrypted; a null zone is
     * stored as an empty string, and restoreAccountInfo reads the zone text back through
     * EFosCloudZone.getZoneOf.
     */
    public static boolean saveAccountInfo() {
        Account curAccount = Account.getInstance();
        ContentValues values = new ContentValues();
        values.put("userid", CodeCipher.encrypt(curAccount.getUserId()));
        values.put("username", CodeCipher.encrypt(curAccount.getUserName()));
        if (curAccount.getZone() == null) {
            values.put("zone", "");
        } else {
            values.put("zone", curAccount.getZone().toString());
        }
        values.put("url", curAccount.getUrl());
        values.put("sendMsgUrl", curAccount.getSendMsgUrlSecure());
        values.put("usertag", curAccount.getUserTag());
        values.put("storeUrl", curAccount.getStoreUrl());
        values.put("storeTag", curAccount.getStoreTag());
        long ret = DbHelper.getInstance().insertOrUpdate("userinfo", values);
        Log.e("dadsad", "Account=" + curAccount.getUserId() + "  " + ret);
        return ret >= 0;
    }

    /**
     * Renames every face row with this baseId. Both arguments must be non-empty, otherwise false
     * is returned and nothing runs.
     */
    public static boolean updateBaseFaceName(String faceName, String baseId) {
        if (!TextUtils.isEmpty(faceName) && !TextUtils.isEmpty(baseId)) {
            String updateSql = "UPDATE base_face_info SET faceName='" + escapeSql(faceName) + "' WHERE baseId='" + escapeSql(baseId) + "'";
            return DbHelper.getInstance().execSqlSafely(updateSql);
        }
        return false;
    }

    /**
     * Stores one activity entry for the current user tag. Only a positive DBID is written as
     * seqno; a zero or negative one leaves seqno out of the values. The read flag is written as 1
     * or 0 and usertag is encrypted.
     */
    public static boolean addOrUpdateActivityContent(ActivityContent content) {
        ContentValues values = new ContentValues();
        if (content.getDBID() > 0) {
            values.put("seqno", content.getDBID());
        }
        values.put("id", content.getId());
        values.put("activityContext", content.getActivityContext());
        values.put("imgUrl", content.getImgUrl());
        values.put("url", content.getUrl());
        values.put("read", content.isRead() ? 1 : 0);
        values.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));
        long ret = DbHelper.getInstance().insertOrUpdate("tab_activity_center", values);
        Log.e("dadsad", "addOrUpdateActivityCenter=" + content.getId() + "  " + ret);
        return ret >= 0;
    }

    /**
     * Rewrites name, status, Wi-Fi and battery fields of one sub-device, matched on its encrypted
     * MAC, user id and station MAC. bpiInfo and its battery info must not be null.
     */
    public static boolean updateBpiStatus(BpiInfo bpiInfo, String userId) {
        String strSql = "UPDATE bpi set deviceName='" + escapeSql(bpiInfo.getDeviceName())
                + "',device_status='" + bpiInfo.isOnline()
                + "',wifi_level='" + bpiInfo.getWifi_level()
                + "',battery_status='" + bpiInfo.getBatteryInfo().getStatus()
                + "',battery_level='" + bpiInfo.getBatteryInfo().getLevel()
                + "' WHERE macAddr='" + CodeCipher.encrypt(bpiInfo.getMacAddr())
                + "' AND userId='" + CodeCipher.encrypt(userId)
                + "' AND station_mac='" + CodeCipher.encrypt(bpiInfo.getStation_mac()) + "';";
        return DbHelper.getInstance().execSqlSafely(strSql);
    }

    /**
     * Stores a face with an encrypted userid and plain baseId, name and path; seqno is not
     * supplied, so which row is replaced is left to DbHelper.insertOrUpdate.
     */
    public static boolean addOrUpdateBaseFace(BaseFaceInfo info) {
        ContentValues values = new ContentValues();
        values.put("userid", CodeCipher.encrypt(info.getUserid()));
        values.put("baseId", info.getBaseId());
        values.put("faceName", info.getFaceName());
        values.put("faceFilePath", info.getPicFilePath());
        long ret = DbHelper.getInstance().insertOrUpdate("base_face_info", values);
        Log.e("dadsad", "addOrUpdateBaseFace=" + info.getFaceName() + "  " + ret);
        return ret >= 0;
    }

    /**
     * Replaces the stored sub-devices of one station with bpiInfos in a single batch. A null
     * array, or an empty station MAC or user id, returns false without running anything; an empty
     * array fails inside buildBpiSyncSqls because element 0 is read there.
     */
    public static boolean updateBpiTable(BpiInfo[] bpiInfos, String userId) {
        boolean ret = false;
        if (bpiInfos == null) {
            return ret;
        }
        String[] sqlArray = buildBpiSyncSqls(bpiInfos, userId);
        if (sqlArray == null) {
            return ret;
        }
        ret = DbHelper.getInstance().execBatchArray(sqlArray, true);
        LogUtil.logDebug("DBBll", "updateBpiTab end success=" + ret);
        return ret;
    }

    /**
     * Stores one system message for the current user tag. ipcMac and mac are encrypted to match
     * the decrypt in queryAllSystemMessages, type is stored as text, and seqno is included only
     * for a positive DBID.
     */
    public static boolean addOrUpdateSystemMessage(MessageSystem msg) {
        ContentValues values = new ContentValues();
        if (msg.getDBID() > 0) {
            values.put("seqno", msg.getDBID());
        }
        values.put("id", msg.getId());
        values.put("valid", msg.getValid());
        values.put("ipcMac", CodeCipher.encrypt(msg.getIpcMac()));
        values.put("title", msg.getTitle());
        values.put("dataParam", msg.getDataParam());
        values.put("description", msg.getDescription());
        values.put("mac", CodeCipher.encrypt(msg.getMac()));
        values.put("devName", msg.getDevName());
        values.put("code", msg.getCode());
        values.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));
        values.put("type", "" + msg.getType());
        values.put("url", msg.getUrl());
        values.put("read", msg.getRead() ? 1 : 0);
        long ret = DbHelper.getInstance().insertOrUpdate("tab_systemmsg", values);
        Log.e("dadsad", "addOrUpdateSystemMessage=" + msg.getId() + "  " + ret);
        return ret >= 0;
    }

    /**
     * Saves the battery text of the camera for this user, matched on encrypted ipcUid and userid.
     * Returns false, without touching the database, for a null camera, an empty ipcUid or empty
     * battery text.
     */
    public static boolean updateCameraBatteryInfo(Camera camera, String batteryInfo, String userId) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getIpcUid())) {
            return false;
        }
        if (TextUtils.isEmpty(batteryInfo)) {
            return false;
        }
        String enUserId = CodeCipher.encrypt(userId);
        String sql = "UPDATE camera SET batteryInfo='" + escapeSql(batteryInfo) + "' WHERE ipcUid='" + CodeCipher.encrypt(camera.getIpcUid()) + "' AND userid='" + enUserId + "';";
        LogUtil.logDebug("DBBll", "updateCameraBatteryInfo updateSql=" + sql);
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Treats the camera as online when its stored status is 3 or when no status is stored (0). -1
     * and every other value give false. The account's user name is the value encrypted for the
     * userid match here.
     */
    public static boolean checkLowPowerDeviceOnline(Camera camera) {
        int state = queryCameraOnlineStatus(camera, Account.getInstance().getUserName());
        LogUtil.logDebug("DBBll", "DBBll checkLowPowerDeviceOnlineStatus state:" + state);
        if (0 == state) {//数据库缺乏数据
            return true;
        }
        return 3 == state ? true : false;
    }

    /**
     * Writes the status for the camera matched on encrypted ipcUid and userid, the same key
     * queryCameraOnlineStatus reads with.
     */
    public static boolean updateCameraOnlineStatus(Camera camera, int status, String userId) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getIpcUid())) {
            return false;
        }
        String enUserId = CodeCipher.encrypt(userId);
        String sql = "UPDATE camera SET onlineStatus=" + status + " WHERE ipcUid='" + CodeCipher.encrypt(camera.getIpcUid()) + "' AND userid='" + enUserId + "';";
        LogUtil.logDebug("DBBll", "updateCameraOnlineStatus updateSql=" + sql);
        return DbHelper.getInstance().execSqlSafely(sql);

    }

    /**
     * Deletes every face row with this baseId and, only when execSql reports success, removes the
     * face's picture file or folder. getPicFilePath() must not be null, because new File(null)
     * throws.
     */
    public static void deleteBaseFace(BaseFaceInfo info) {
        if (info == null) {
            return;
        }
        String sql = "DELETE FROM base_face_info WHERE baseId='" + escapeSql(info.getBaseId()) + "';";
        if (DbHelper.getInstance().execSql(sql)) {
            File file = new File(info.getPicFilePath());
            if (file.exists()) {
                FileUtil.deleteRecursive(file);
            }
        }
    }

    /**
     * Stores the chosen stream type for all camera rows with this Id; queryCamerasByUser reads it
     * back into the camera.
     */
    public static boolean updateCameraStreamType(Camera camera, int streamType) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET streamType=" + streamType + " WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Removes one sub-device row matched on its encrypted MAC, user id and station MAC; a null
     * bpiInfo is ignored.
     */
    public static void deleteBpi(BpiInfo bpiInfo, String userId) {
        if (bpiInfo == null) {
            return;
        }
        String sql = "DELETE FROM bpi WHERE macAddr='" + CodeCipher.encrypt(bpiInfo.getMacAddr()) + "' AND userId='" + CodeCipher.encrypt(userId) + "' AND station_mac='" + CodeCipher.encrypt(bpiInfo.getStation_mac()) + "';";
        DbHelper.getInstance().execSql(sql);
    }

    /**
     * Sets freeCloudSwitch to 1 for every camera row with this Id; this call only ever sets it,
     * never clears it.
     */
    public static boolean updateCameraFreeCloudSwitch(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET freeCloudSwitch=1 WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Removes every sub-device row of one station for one user, matching both values in encrypted
     * form.
     */
    public static void deleteBpiByStation(String stationMac, String userId) {
        String sql = "DELETE FROM bpi WHERE userId='" + CodeCipher.encrypt(userId) + "' AND station_mac='" + CodeCipher.encrypt(stationMac) + "';";
        DbHelper.getInstance().execSql(sql);
    }

    /**
     * Stores the chosen connect type for all camera rows with this Id; a camera sync UPDATE leaves
     * this column untouched.
     */
    public static boolean updateCameraConnectType(Camera camera, int connectType) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET connectType=" + connectType + " WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Deletes camera rows by encrypted MAC alone, so rows with that MAC are removed for every
     * user.
     */
    public static void deleteCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        String sql = "DELETE FROM camera WHERE macAddr='" + CodeCipher.encrypt(camera.getMacAddr()) + "';";
        DbHelper.getInstance().execSql(sql);
    }

    //入口方法   全部开线程
    public static void syncDevicesToDb(final ArrayList cameras, final ArrayList stations, final ArrayList nvrs, final String userId) {

        // Returns at once; the work runs on AppGlobals.cachedExecutor while holding the class-wide
        // lock. The three builders read the stored rows and produce their statements before
        // anything is written, and all statements then run in one batch. None of the three lists
        // may be null.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (getLock()) {
                    String[] camsSqls = buildCameraSyncSqls(cameras, userId);
                    String[] bssSqls = buildBaseStationSyncSqls(stations, userId);
                    String[] nvrSqls = buildNvrSyncSqls(nvrs, userId);
                    // The combined array keeps the order camera, base station, NVR, and within
                    // each table the builder's own order of updates and inserts before deletes.
                    String[] allSqls = new String[camsSqls.length + bssSqls.length + nvrSqls.length];
                    System.arraycopy(camsSqls, 0, allSqls, 0, camsSqls.length);
                    System.arraycopy(bssSqls, 0, allSqls, camsSqls.length, bssSqls.length);
                    System.arraycopy(nvrSqls, 0, allSqls, camsSqls.length + bssSqls.length, nvrSqls.length);
                    DbHelper.getInstance().execBatchArray(allSqls, true);
                }
            }
        });
    }

    /**
     * For each message id, queues a delete of its face-detection records followed by a delete of
     * the alarm row, then runs everything in one batch. An empty list does nothing; a null list
     * throws.
     */
    public static void deleteAlarmsByMsgIds(List msgIds) {
        if (msgIds.size() > 0) {
            List facesql = new ArrayList();//删除人脸识别相关的记录
            for (Iterator ii = msgIds.iterator(); ii.hasNext(); ) {
                String msgId = (String) ii.next();
                facesql.add("DELETE FROM face_detect_message WHERE messageId='" + escapeSql(msgId) + "';");
                facesql.add("DELETE FROM tab_alarmmsg WHERE msgId='" + escapeSql(msgId) + "';");
            }
            DbHelper.getInstance().execBatchList(facesql, true);
        }
    }

    public static boolean updateCameraUpgradeTime(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET upgradeTime= '" + escapeSql(camera.getUpgradeTime()) + "' WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Deletes alarm rows by message id in one batch without touching face-detection records,
     * unlike deleteAlarmsByMsgIds.
     */
    public static void deleteAlarmMsgs(List msgIds) {
        if (msgIds.size() > 0) {
            List deletedalarm = new ArrayList();
            for (Iterator iterator = msgIds.iterator(); iterator.hasNext(); ) {
                String msgId = (String) iterator.next();
                String sql = "DELETE FROM tab_alarmmsg WHERE msgId='" + escapeSql(msgId) + "';";
                deletedalarm.add(sql);
            }
            DbHelper.getInstance().execBatchList(deletedalarm, true);
        }
    }

    /**
     * Links a face-detection record to another face; seqno is compared as a quoted literal. Both
     * arguments must be non-empty, otherwise false is returned.
     */
    public static boolean updateFaceDetectBaseFace(String baseFaceId, String faceDetectSeqNo) {
        if (!TextUtils.isEmpty(faceDetectSeqNo) && !TextUtils.isEmpty(baseFaceId)) {
            String updateSql = "UPDATE face_detect_message SET baseFaceId='" + escapeSql(baseFaceId) + "' WHERE seqno='" + escapeSql(faceDetectSeqNo) + "'";
            return DbHelper.getInstance().execSqlSafely(updateSql);
        }
        return false;
    }

    /**
     * Deletes NVR rows by encrypted MAC alone, for every user.
     */
    public static void deleteNvr(NVR nvr) {
        if (nvr == null) {
            return;
        }
        String sql = "DELETE FROM table_nvr WHERE macAddr='" + CodeCipher.encrypt(nvr.getMacAddr()) + "';";
        DbHelper.getInstance().execSql(sql);
    }

    /**
     * Sets baseFaceId to '0' on every detection record that points at this face, so those records
     * stay but no longer reference it.
     */
    public static boolean clearBaseFaceReferences(String baseFaceId) {
        if (TextUtils.isEmpty(baseFaceId)) {
            return false;
        }
        String updateSql = "UPDATE face_detect_message SET baseFaceId='0' WHERE baseFaceId='" + escapeSql(baseFaceId) + "'";
        return DbHelper.getInstance().execSqlSafely(updateSql);
    }

    /**
     * Removes sub-device rows of every station not named in mListData. Stored station MACs are
     * collected once each in encrypted form, decrypted only for the comparison, and the delete
     * matches the encrypted value on station_mac alone, so such rows are removed for every user.
     * mListData is compared with plain MACs.
     */
    public static void deleteRedundantBpi(ArrayList mListData, String userId) {
        try {
            String args[] = {CodeCipher.encrypt(userId)};
            List needUpdateBpis = new ArrayList();
            Cursor cursorCam = DbHelper.getInstance().query("bpi", new String[]{"station_mac"}, "userId=?", args, null, null, null);
            while (cursorCam != null && cursorCam.moveToNext()) {
                String encryptStationMac = cursorCam.getString(0);
                if (!needUpdateBpis.contains(encryptStationMac)) {
                    needUpdateBpis.add(encryptStationMac);
                }
            }
            for (Iterator ii = needUpdateBpis.iterator(); ii.hasNext(); ) {
                String encryptStationMac = (String) ii.next();
                String stationMac = CodeCipher.decrypt(encryptStationMac);
                if (!mListData.contains(stationMac)) {
                    String Where = "station_mac=?";
                    String[] SelectionArgs = {encryptStationMac};
                    DbHelper.getInstance().deleteRows("bpi", Where, SelectionArgs);
                }
            }

        } catch (Exception e) {
            LogUtil.logError("DBBll", "deleteRedundancyBpiInfo exception:" + e.getMessage());
        }
    }

    /**
     * Sets iotdevicerebootonback to 1 for all camera rows with this Id; queryCamerasByUser reads
     * it back as the reboot state.
     */
    public static boolean updateCameraRebootState(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET iotdevicerebootonback=1 WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Removes one base station of one user, matching its encrypted MAC and user id.
     */
    public static void deleteBaseStation(BaseStation station, String userId) {
        if (station == null) {
            return;
        }
        String sql = "DELETE FROM basestation WHERE macAddr='" + CodeCipher.encrypt(station.getMacAddr()) + "' AND userid='" + CodeCipher.encrypt(userId) + "';";
        DbHelper.getInstance().execSql(sql);
    }

    /**
     * Stores the chosen connect type for NVR rows with this Id; returns false for a null NVR or an
     * empty Id.
     */
    public static boolean updateNvrConnectType(NVR nvr, int connectType) {
        if (nvr == null) {
            return false;
        }
        if (TextUtils.isEmpty(nvr.getNVRId())) {
            return false;
        }
        String sql = "UPDATE table_nvr SET connectType=" + connectType + " WHERE Id='" + escapeSql(nvr.getNVRId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Sends one day of alarms to the callback as a one-element list holding a MessageAlarms titled
     * with dateKey. addAll copies the references into the group, so the caller can clear page
     * afterwards. Nothing is sent when the callback is null or page is empty.
     */
    private static void dispatchAlarmGroup(
            AlarmMessageQueries.AlarmListCallback callback, String dateKey, List page) {
        if (callback == null || page.isEmpty()) {
            return;
        }
        MessageAlarms group = new MessageAlarms();
        group.setTitle(dateKey);
        group.getMessageAlarms().addAll(page);
        ArrayList list = new ArrayList();
        list.add(group);
        callback.onAlarmsLoaded(list);
    }

    /**
     * Writes the status for the NVR matched on its plain Id and the encrypted user id, while the
     * camera variant matches on ipcUid.
     */
    public static boolean updateNvrOnlineStatus(NVR nvr, int status, String userId) {
        if (nvr == null) {
            return false;
        }
        if (TextUtils.isEmpty(nvr.getNVRId())) {
            return false;
        }
        String enUserId = CodeCipher.encrypt(userId);
        String sql = "UPDATE table_nvr SET onlineStatus=" + status + " WHERE Id='" + escapeSql(nvr.getNVRId()) + "' AND userid='" + enUserId + "';";
        LogUtil.logDebug("DBBll", "updateNVROnlineStatus updateSql=" + sql);
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Collects each distinct detection-type value stored on alarms, in first-seen order. Each
     * row's first column is trimmed as a whole and split on commas, so "1, 2" yields "1" and " 2".
     * A null column throws and ends the read, returning the values collected so far.
     */
    public static List queryMultitypeAlarmList() {
        List list = new ArrayList();
        try {
            String sql = AlarmMessageQueries.selectMultiDetectTypes();
            LogUtil.logDebug("DBBll", "geAlarmMessageByMultitype sql=" + sql);
            Cursor c = DbHelper.getInstance().rawQuery2(sql, null);
            if (c == null)
                return list;
            if (c.moveToFirst()) {
                do {
                    String temp = c.getString(0).trim();
                    String item[] = temp.split(",");
                    for (String s : item) {
                        if (!list.contains(s)) {
                            list.add(s);
                        }
                    }
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getAlarmMsgDateList", ex);
        }
        return list;
    }

    /**
     * Writes each device's priority in one batch, one slot per device in list order. Only base
     * stations and cameras get a statement, so any other device type leaves its slot null. The
     * account's user name is the value encrypted for the userid match.
     */
    public static void updateDevicePriorities(ArrayList mListData) {
        String[] sqls = new String[mListData.size()];
        int i = 0;
        final String userId = CodeCipher.encrypt(Account.getInstance().getUserName());
        for (Iterator iterator = mListData.iterator(); iterator.hasNext(); ++i) {
            Device device = (Device) iterator.next();
            if (device.getType() == EDeviceType.BASE_STATION) {
                sqls[i] = "UPDATE basestation SET priority=" + device.getPriority() + " WHERE macAddr='" + CodeCipher.encrypt(device.getMacAddr()) + "' AND userid='" + userId + "';";
            } else if (device.getType() == EDeviceType.CAMERA) {
                sqls[i] = "UPDATE camera SET priority=" + device.getPriority() + " WHERE macAddr='" + CodeCipher.encrypt(device.getMacAddr()) + "' AND userid='" + userId + "';";
            }
        }
        DbHelper.getInstance().execBatchArray(sqls, true);
    }

    /**
     * Maps every row returned by ActivityCenterQueries.selectAll into an ActivityContent; a null
     * cursor gives an empty list, and a read failure keeps the entries read so far.
     */
    public static List queryActivityContents() {
        ActivityContent content = null;
        List activityContents = new ArrayList();
        String sql = ActivityCenterQueries.selectAll();
        Cursor c = DbHelper.getInstance().rawQuery2(sql, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        content = new ActivityContent();
                        content.setDBID(c.getInt(c.getColumnIndexOrThrow("seqno")));
                        content.setId(c.getString(c.getColumnIndexOrThrow("id")));
                        content.setImgUrl((c.getString((c.getColumnIndexOrThrow("imgUrl")))));
                        content.setUrl((c.getString((c.getColumnIndexOrThrow("url")))));
                        content.setActivityContext(c.getString(c.getColumnIndexOrThrow("activityContext")));
                        content.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                        if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                            content.setRead(false);
                        } else {
                            content.setRead(true);
                        }
                        activityContents.add(content);
                    } while (c.moveToNext());
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "", ex);
            }
        }
        LogUtil.logDebug("DBBll", "getSystemAlarmMessage：" + activityContents.size());
        return activityContents;
    }

    public static boolean updateCameraFirstClick(Camera camera) {
        if (camera == null) {
            return false;
        }
        if (TextUtils.isEmpty(camera.getId())) {
            return false;
        }
        String sql = "UPDATE camera SET firstclick=1 WHERE Id='" + escapeSql(camera.getId()) + "'";
        return DbHelper.getInstance().execSqlSafely(sql);
    }

    /**
     * Returns the distinct day keys of a device's alarms in query order: the first ten characters
     * of each date with hyphens removed, so a yyyy-MM-dd prefix becomes yyyyMMdd. A null cursor
     * gives an empty list.
     */
    public static List queryAlarmDates(String deviceMac, String accountUid, int limit) {
        List items = new ArrayList();
        try {
            String sql = AlarmMessageQueries.selectDates(deviceMac, accountUid, limit);
            LogUtil.logDebug("DBBll", "getAlarmMsgDateList sql=" + sql);
            Cursor c = DbHelper.getInstance().rawQuery2(sql, null);
            if (c == null)
                return items;
            if (c.moveToFirst()) {
                do {
                    String temp = c.getString(0).trim();
                    String dateTime = temp.substring(0, 10).replace("-", "");
                    if (!items.contains(dateTime)) {
                        items.add(dateTime);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getAlarmMsgDateList", ex);
        }
        return items;
    }

    /**
     * Returns the distinct trimmed values of the first column of AlarmMessageQueries.selectTypes,
     * keeping the first-seen order.
     */
    public static List queryDistinctAlarmValues() {
        List items = new ArrayList();
        try {
            String sql = AlarmMessageQueries.selectTypes();
            LogUtil.logDebug("DBBll", "getAlarmMsgDateList sql=" + sql);
            Cursor c = DbHelper.getInstance().rawQuery2(sql, null);
            if (c == null)
                return items;
            if (c.moveToFirst()) {
                do {
                    String temp = c.getString(0).trim();
                    if (!items.contains(temp)) {
                        items.add(temp);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getAlarmMsgDateList", ex);
        }
        return items;
    }

    /**
     * Returns a flat list of a device's alarms that pass the detection-type filter, with no day
     * grouping, no sub-device check and no localized titles. Returns null when the cursor is null
     * or when any row fails to map.
     */
    public static List queryFilteredAlarms(String deviceMac, List multiDetectTypeList) {
        List items = new ArrayList();
        MessageAlarm alarm = null;
        try {
            String sSQL = AlarmMessageQueries.selectByMac(deviceMac,multiDetectTypeList);
            Cursor c = DbHelper.getInstance().rawQuery2(sSQL, null);
            if (c == null) {
                return null;
            }
            LogUtil.logInfo("DBBll", "getAlarmMsg c.getCount() = " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                    String times = c.getString(c.getColumnIndexOrThrow("times"));
                    alarm = new MessageAlarm(id);
                    alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                    alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                    alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
                    alarm.setIPCTimes(times);
                    alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                    alarm.setUniqueID(id + times);
                    alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
                    alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
                    alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                    alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
                    alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
                    alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
                    alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
                    alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
                    alarm.setSubId(c.getString(c.getColumnIndexOrThrow("subId")));
                    alarm.setMulti_detect_type(c.getString(c.getColumnIndexOrThrow("multi_detect_type")));
                    alarm.setCustom_lable(c.getString(c.getColumnIndexOrThrow("custom_label")));
                    alarm.setCut(c.getInt(c.getColumnIndexOrThrow("cut")));
                    if (EDeviceType.BPI.getValue() == alarm.getDeviceType() || 2 == alarm.getDeviceType()) {
                        alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
                    }
                    // Inside a do-while, continue jumps to the moveToNext test, so a filtered row
                    // is skipped without ending the loop.
                    if (!matchesMultiDetectTypes(multiDetectTypeList, alarm)){
                        continue;
                    }
                    AlarmMessageQueries.assignPicType(alarm);
                    if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                        alarm.setRead(false);
                    } else {
                        alarm.setRead(true);
                    }
                    if (c.getInt(c.getColumnIndexOrThrow("answer")) == 0) {
                        alarm.setAnswer(false);
                    } else {
                        alarm.setAnswer(true);
                    }
                    if (c.getInt(c.getColumnIndexOrThrow("custom_lable_flag")) == 0) {
                        alarm.setCustom_lable_flag(false);
                    } else {
                        alarm.setCustom_lable_flag(true);
                    }

                    items.add(alarm);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getMemoryAlarmMsg", ex);
            items = null;
        }
        return items;
    }

    /**
     * Loads all alarms matching the filters and groups them by day, like queryGifAlarmGroups but
     * also applying the detection-type filter. It is synchronized on the class object, so it never
     * runs alongside streamAllAlarmsPaged; it does not take the lock used by device sync. A null
     * cursor gives an empty list.
     */
    public static synchronized ArrayList queryAllAlarms(List multiDetectTypeList, List allDevices, String deviceCode) {
            ArrayList messageAlarmDaysList = new ArrayList();
            ArrayList alarmGroup = new ArrayList();
            String languageName = CommonUtils.getLanguageCode(true);
            Cursor c = null;
            try {
                String sSQL = AlarmMessageQueries.selectByFilters(multiDetectTypeList,allDevices,deviceCode);
                LogUtil.logError("", "getAllAlarmMsg sql=" + sSQL);
                c = DbHelper.getInstance().rawQuery2(sSQL, null);
                MessageAlarm alarm;
                if (c == null) {
                    return messageAlarmDaysList;
                }
                LogUtil.logInfo("DBBll", "getAlarmMsg c.getCount() = " + c.getCount());
                if (c.moveToFirst()) {

                    do {
                        int id = c.getInt(c.getColumnIndexOrThrow("seqno"));
                        String times = c.getString(c.getColumnIndexOrThrow("times"));
                        alarm = new MessageAlarm(id);
                        alarm.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                        alarm.setMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("mac"))));
                        alarm.setMulitLangContents(c.getString(c.getColumnIndexOrThrow("mulitLangContents")));
                        alarm.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                        alarm.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
                        alarm.setCloudDate(c.getString(c.getColumnIndexOrThrow("date")));
                        alarm.setIPCTimes(times);
                        alarm.setMsgId(c.getString(c.getColumnIndexOrThrow("msgId")));
                        alarm.setUniqueID(id + times);
                        alarm.setMediaSize(c.getInt(c.getColumnIndexOrThrow("mediaSize")));
                        alarm.setMedia(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("media"))));
                        alarm.setMediaReseve(c.getString(c.getColumnIndexOrThrow("mediaReseve")));
                        alarm.setMediaId(c.getString(c.getColumnIndexOrThrow("mediaId")));
                        alarm.setMediaRes(c.getString(c.getColumnIndexOrThrow("mediaRes")));
                        alarm.setMediaPre(c.getString(c.getColumnIndexOrThrow("mediaPre")));
                        alarm.setChn(c.getInt(c.getColumnIndexOrThrow("chn")));
                        alarm.setAlarmChn(c.getInt(c.getColumnIndexOrThrow("alarmChn")));
                        alarm.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devType")));
                        alarm.setSubId(c.getString(c.getColumnIndexOrThrow("subId")));
                        alarm.setMulti_detect_type(c.getString(c.getColumnIndexOrThrow("multi_detect_type")));
                        alarm.setCustom_lable(c.getString(c.getColumnIndexOrThrow("custom_label")));
                        alarm.setCut(c.getInt(c.getColumnIndexOrThrow("cut")));

                        if (EDeviceType.BPI.getValue() == alarm.getDeviceType()||2==alarm.getDeviceType()) {
                            alarm.setBaseMac(CodeCipher.decrypt(c.getString(c.getColumnIndexOrThrow("stationMac"))));
                        }
                        AlarmMessageQueries.assignPicType(alarm);
                        if (c.getInt(c.getColumnIndexOrThrow("read")) == 0) {
                            alarm.setRead(false);
                        } else {
                            alarm.setRead(true);
                        }

                        if (c.getInt(c.getColumnIndexOrThrow("answer")) == 0) {
                            alarm.setAnswer(false);
                        } else {
                            alarm.setAnswer(true);
                        }

                        if (c.getInt(c.getColumnIndexOrThrow("custom_lable_flag")) == 0) {
                            alarm.setCustom_lable_flag(false);
                        } else {
                            alarm.setCustom_lable_flag(true);
                        }
                        // The sub-device check runs first and the detection-type filter second; a
                        // row failing either is left out before it can open or close a day group.
                        if (TextUtils.isEmpty(alarm.getSubId()) || findSmokeSensorDevice(allDevices, alarm.getSubId()) != null){
                            if (!matchesMultiDetectTypes(multiDetectTypeList, alarm)){
                                continue;
                            }
                            LogUtil.logInfo("DBBll", alarm.getTitle() + "    " + alarm.getSubId());
                            // Same day-grouping rule as queryGifAlarmGroups: a new day key closes
                            // the open group under the key of its first alarm. Adjacent rows of
                            // one day stay together only if the query returns them in date order.
                            if (alarmGroup.size() > 0) {
                                String CloudDate = ((MessageAlarm) alarmGroup.get(0)).getCloudDate();
                                String dateTime = CloudDate.substring(0, 10).replace("-", "");
                                if (!dateTime.equals(alarm.getCloudDate().substring(0, 10).replace("-", ""))) {
                                    MessageAlarms messageAlarmDays = new MessageAlarms();
                                    messageAlarmDays.setTitle(dateTime);
                                    messageAlarmDays.getMessageAlarms().addAll(alarmGroup);
                                    messageAlarmDaysList.add(messageAlarmDays);
                                    alarmGroup.clear();
                                }
                            }
                            // JSON errors here reach the outer catch, so the still-open group is
                            // lost and only the groups closed before it are returned.
                            if (alarm.getType() == 100) {
                                String multiContent = alarm.getMulitLangContents();
                                if (!TextUtils.isEmpty(multiContent)) {
                                    JSONObject obj = new JSONObject(multiContent);
                                    if (!obj.isNull(languageName)) {
                                        obj = obj.getJSONObject(languageName);
                                        if (!obj.isNull("title")) {
                                            String title = obj.getString("title");
                                            alarm.setTitle(title);
                                        }
                                    }
                                }
                            }
                            alarmGroup.add(alarm);
                        }
                    } while (c.moveToNext());

                    // The last group is added only after the cursor is exhausted, because no later
                    // row remains to close it.
                    if (alarmGroup.size() > 0) {
                        MessageAlarms messageAlarmDays = new MessageAlarms();
                        messageAlarmDays.setTitle(((MessageAlarm) alarmGroup.get(0)).getCloudDate().substring(0, 10).replace("-", ""));
                        messageAlarmDays.getMessageAlarms().addAll(alarmGroup);
                        messageAlarmDaysList.add(messageAlarmDays);

                        LogUtil.logInfo("DBBll", "messageAlarms = " + messageAlarmDaysList.size());
                    }
                }
            } catch (Exception ex) {
                LogUtil.logException("DBBll", "getMemoryAlarmMsg", ex);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return messageAlarmDaysList;
    }

    /**
     * Streams all alarms matching the filters to the callback in pages of 1000 rows, one callback
     * per day group. Each page's cursor is closed by try-with-resources before the next query. Any
     * exception stops the whole stream after logging, and groups already sent stay sent.
     */
    public static synchronized void streamAllAlarmsPaged(
            AlarmMessageQueries.AlarmListCallback callback,
            List multiDetectTypeList, List allDevices, String deviceCode) {
        int pageSize = 1000;
        try {
            String languageName = CommonUtils.getLanguageCode(true);
            String currentDateKey = null;
            List page = new ArrayList();
            int pageIndex = 1;
            boolean hasMore = true;
            while (hasMore) {
                // Offsets advance by pageSize: page 1 reads rows 0 to 999, page 2 rows 1000 to
                // 1999.
                int offset = (pageIndex - 1) * pageSize;
                String sSQL = AlarmMessageQueries.selectPage(multiDetectTypeList,allDevices,
                        deviceCode,pageSize,offset);
                LogUtil.logError("DBBll", "getAllAlarmMsg sql=" + sSQL);
                try (Cursor c = DbHelper.getInstance().rawQuery2(sSQL, null)) {
                    if (c == null || c.getCount() == 0) {
                        break;
                    }
                    int rowCount = c.getCount();
                    if (c.moveToFirst()) {
                        do {
                            // Filtering and localization happen per row through the shared
                            // helpers, so a bad JSON title only affects that row.
                            MessageAlarm alarm = cursorToAlarm(c);

                            if (isAlarmFiltered(alarm, multiDetectTypeList, allDevices)) {
                                continue;
                            }

                            applyLocalizedTitle(alarm, languageName);

                            String cloudDate = alarm.getCloudDate()
                                    .substring(0, 10).replace("-", "");

                            // currentDateKey carries over between pages, so a change of day is
                            // detected even when it falls on a page boundary.
                            if (currentDateKey != null
                                    && !currentDateKey.equals(cloudDate)) {
                                dispatchAlarmGroup(callback, currentDateKey, page);
                                page.clear();
                            }

                            currentDateKey = cloudDate;
                            page.add(alarm);

                        } while (c.moveToNext());
                    }

                    // The pending group is sent at the end of every page, so a day whose rows span
                    // two pages arrives as two callbacks with the same title.
                    if (page.size() > 0 && callback != null) {
                        dispatchAlarmGroup(callback, currentDateKey, page);
                        page.clear();
                    }
                    // The raw row count decides whether to continue, filtered rows included. With
                    // 2500 matching rows the pages hold 1000, 1000 and 500, and the short third
                    // page stops the loop; with exactly 2000 rows a third, empty query ends it
                    // through the break above.
                    hasMore = rowCount >= pageSize;
                    pageIndex++;
                }
            }

            if (page.size() > 0) {
                dispatchAlarmGroup(callback, currentDateKey, page);
            }
        } catch (Exception ex) {
            LogUtil.logException("DBBll", "getAllAlarmMsg Error", ex);
        }
    }


}
