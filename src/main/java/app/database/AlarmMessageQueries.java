/*
 * Builds SQL text for tab_alarmmsg and classifies an alarm's media. Most selects restrict rows to
 * the signed-in account's encrypted user tag, and their device and alert-type clauses come from
 * CameraCapabilities. MAC and station ids are encrypted with CodeCipher before comparison, so
 * stored values must use the same encoding. Free-text values that are not encrypted have their
 * single quotes doubled. The seqno-based statements skip the user tag because they address a
 * single row.
 */
package app.database;

import app.util.CameraCapabilities;
import app.util.CodeCipher;

import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.ArrayList;
import java.util.List;

public abstract class AlarmMessageQueries {
    /**
     * Returns only the multi_detect_type column for type 50 rows from devices in the account's MAC
     * list.
     */
    static String selectMultiDetectTypes() {
        return "select multi_detect_type from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) +
                "' and mac in " + CameraCapabilities.buildMacList() + " and  type = '50'";
    }

    public static String deleteBySeqNo(long seqno) {
        return "delete from tab_alarmmsg where seqno=" + seqno;
    }

    /**
     * Sets isPic to 0, 1 or 2 from the media type chosen by mediaPre, a numeric index into the
     * comma-separated mediaRes list. For example, mediaRes mp4,jpg with mediaPre 1 selects jpg and
     * gives 1, or 2 when mediaSize is positive and type is 100; gif gives 2; anything else, an
     * empty mediaPre or an out-of-range index gives 0.
     */
    public static void assignPicType(MessageAlarm item) {
        String cid = item.getMediaRes();
        String[] mediaperfix = null;
        if (cid != null) {
            if (cid.contains(",")) {
                mediaperfix = cid.split(",");
            } else {
                mediaperfix = new String[]{
                        cid
                };
            }
        } else {
            // A null mediaRes becomes a one-element array holding null, so the later lookup
            // compares against null and leaves isPic at 0 instead of failing.
            mediaperfix = new String[]{
                    null
            };
        }
        int isPic = 0;
        // The length check matters because splitting a bare comma yields an empty array. mediaPre
        // must parse as an integer; non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getMediaPre()) && mediaperfix.length > 0 && Integer.parseInt(item.getMediaPre()) < mediaperfix.length) {
            if ("jpg".equals(mediaperfix[Integer.parseInt(item.getMediaPre())])) {
                if (item.getMediaSize() > 0 && item.getType() == 100) {
                    isPic = 2;
                } else {
                    isPic = 1;
                }
            } else if ("gif".equals(mediaperfix[Integer.parseInt(item.getMediaPre())])) {
                isPic = 2;
            }
        }
        item.setIsPic(isPic);
    }

    public static String markRead(MessageAlarm item) {
        // Matches on the entity's database id, which is stored in the seqno column.
        return "update tab_alarmmsg set read = 1  where seqno=" + item.getDBID();
    }

    public static String markAnswered(String seqNo) {
        // Unlike the numeric seqno statements, this one compares seqno against a quoted string
        // literal.
        return "update tab_alarmmsg set answer = 1  where seqno='" + String.valueOf(seqNo).replace("'", "''") + "'";
    }

    public static String markCustomLabel(Long seqno) {
        return "update tab_alarmmsg set custom_lable_flag = 1  where seqno=" + seqno;
    }

    public static String deleteByDevice(Device deviceId) {
        // An NVR's alarms are matched by stationMac, the column holding the recorder's address;
        // any other device type is matched by its own mac column.
        if (deviceId.getType() == EDeviceType.NVR) {
            return "delete from tab_alarmmsg where stationMac='" + CodeCipher.encrypt(deviceId.getMacAddr()) + "' and usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
        }
        return "delete from tab_alarmmsg where mac='" + CodeCipher.encrypt(deviceId.getMacAddr()) + "' and usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
    }

    /**
     * Each id filter is added only when it is non-empty, so passing neither id matches every type
     * 19 row of the account. limit 0,2 keeps the two newest rows.
     */
    static String selectForDevice(String deviceId, String nvrID) {
        String query = "select * from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
        if (!TextUtils.isEmpty(deviceId)) {
            query = query + " and mac='" + CodeCipher.encrypt(deviceId) + "'";
        }
        if (!TextUtils.isEmpty(nvrID)) {
            query = query + " and stationMac= '" + CodeCipher.encrypt(nvrID) + "'";
        }
        return query + " and type=19 order by date desc limit 0,2";
    }

    static String selectLatest(List macs, String date) {
        String query = "select * from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and ( " + CameraCapabilities.buildDeviceMacFilter(macs) + " )";
        if (!TextUtils.isEmpty(date)) {
            String searchDate = date;
            // A compact eight-character yyyyMMdd value gains dashes and becomes yyyy-MM-dd.
            if (!searchDate.contains("-") && searchDate.length() == 8) {
                searchDate = searchDate.substring(0, 4) + "-" + searchDate.substring(4, 6) + "-" + searchDate.substring(6);
            }
            // MM-dd-yyyy is reordered to yyyy-MM-dd. The substrings read date, not searchDate,
            // which is equivalent here because a value rewritten above no longer fits this
            // pattern.
            if (searchDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
                searchDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
            }
            // The like with % on both sides matches the date text anywhere in the stored date
            // column, so a value with a time part still matches.
            query = query + "  and date like '%" + searchDate.replace("'", "''") + "%'";
        }
        return query + "  order by date desc limit 1";
    }

    static String selectTypes() {
        return "select distinct type from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and mac in " + CameraCapabilities.buildMacList() +
                " order by type desc";
    }

    /**
     * alertType 0 means no type filter. With neither id given, rows are limited to the account's
     * device MAC list; otherwise each non-empty id adds its own equality clause in place of that
     * list.
     */
    static String selectDates(String deviceId, String nvrID, int alertType) {
        String query;
        if (alertType == 0) {
            if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(nvrID)) {
                return "select distinct date from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) +
                        "' and mac in " + CameraCapabilities.buildMacList() + " order by date desc";
            }

            query = "select distinct date from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
            if (!TextUtils.isEmpty(deviceId)) {
                query = query + " and mac='" + CodeCipher.encrypt(deviceId) + "'";
            }
            if (!TextUtils.isEmpty(nvrID)) {
                query = query + " and stationMac='" + CodeCipher.encrypt(nvrID) + "'";
            }
            return query + " order by date desc";
        } else if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(nvrID)) {
            return "select distinct date from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and mac in " +
                    CameraCapabilities.buildMacList() + " and type=" + alertType + " order by date desc";
        } else {
            query = "select distinct date from tab_alarmmsg  where usertag='" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "'";
            if (!TextUtils.isEmpty(deviceId)) {
                query = query + " and mac='" + CodeCipher.encrypt(deviceId) + "'";
            }
            if (!TextUtils.isEmpty(nvrID)) {
                query = query + " and stationMac='" + CodeCipher.encrypt(nvrID) + "'";
            }
            return query + " and type=" + alertType + " order by date desc";
        }
    }

    static String selectPage(List alertType, List macList, String date, int start, int maxResult) {
        String query;
        // An empty alertType list omits the type clause, so all types are returned.
        if (alertType.size() == 0) {
            query = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" +
                    CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and ( " + CameraCapabilities.buildDeviceMacFilter(macList) + " )";
        } else {
            query = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" +
                    CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and ( " + CameraCapabilities.buildDeviceMacFilter(macList) + " ) and " + CameraCapabilities.buildAlertTypeFilter(alertType);
        }
        if (!TextUtils.isEmpty(date)) {
            String searchDate = date;
            if (!searchDate.contains("-") && searchDate.length() == 8) {
                searchDate = searchDate.substring(0, 4) + "-" + searchDate.substring(4, 6) + "-" + searchDate.substring(6);
            }
            if (searchDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
                searchDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
            }
            query = query + "  and date like '%" + searchDate.replace("'", "''") + "%'";
        }
        query = query + " order by date desc";
        // Paging applies only when start is positive: start becomes the limit and maxResult the
        // offset, and the offset is added only when maxResult is also positive. For example, start
        // 20 and maxResult 40 append limit 20 offset 40, while start 0 returns every matching row.
        if (start > 0) {
            query = query + " limit " + start;
            if (maxResult > 0) {
                return query + " offset " + maxResult;
            }
            return query;
        }
        return query;
    }

    /**
     * Uses the same filters and date handling as selectPage, but without paging.
     */
    static String selectByFilters(List alertType, List macList, String date) {
        String query;
        if (alertType.size() == 0) {
            query = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" +
                    CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and ( " + CameraCapabilities.buildDeviceMacFilter(macList) + " )";
        } else {
            query = "select seqno,type,mac,title,message,date,media,mediaReseve,times,msgId,read,createdate,mediaId,mediaRes,answer,mediaPre,devType,stationMac,subId,multi_detect_type,mediaSize,mulitLangContents,cut,chn,custom_label,custom_lable_flag,alarmChn from tab_alarmmsg  where usertag='" +
                    CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and ( " + CameraCapabilities.buildDeviceMacFilter(macList) + " ) and " + CameraCapabilities.buildAlertTypeFilter(alertType);
        }
        if (!TextUtils.isEmpty(date)) {
            String searchDate = date;
            if (!searchDate.contains("-") && searchDate.length() == 8) {
                searchDate = searchDate.substring(0, 4) + "-" + searchDate.substring(4, 6) + "-" + searchDate.substring(6);
            }
            if (searchDate.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
                searchDate = date.substring(6) + "-" + date.substring(0, 2) + "-" + date.substring(3, 5);
            }
            query = query + "  and date like '%" + searchDate.replace("'", "''") + "%'";
        }
        return query + " order by date desc";
    }

    /**
     * Returns a schema change rather than a query; the caller executes it like the other
     * statements.
     */
    public static String addUniqueMsgIdIndex() {
        return "alter table tab_alarmmsg add unique (msgId)";
    }

    static String selectByMac(String mac, List alertType) {
        // Unlike selectPage, the alert-type clause is always appended, even when alertType is
        // empty.
        return "select * from tab_alarmmsg where usertag= '" + CodeCipher.encrypt(Account.getInstance().getUserTag()) + "' and  mac='" + CodeCipher.encrypt(mac) + "' " +
                "and " + CameraCapabilities.buildAlertTypeFilter(alertType) + "  order by date desc";
    }

    /**
     * Receives the alarm rows once they are loaded.
     */
    public interface AlarmListCallback {
        void onAlarmsLoaded(ArrayList arrayList);
    }
}
