/*
 * Manages the app's single SQLite database: the schema for alarm messages, cameras, base stations,
 * NVRs, face data, activity entries and BI logging, how an older file is upgraded step by step to
 * the current layout, and helpers that the rest of the app calls to write and read rows. A fresh
 * install runs onCreate, which builds every table from the CREATE strings. An existing file below
 * VERSION goes through onUpgrade, which applies one numbered step per version. All callers share
 * one instance from getInstance, and close is a no-op, so the connection that SQLiteOpenHelper
 * caches stays open for every caller.
 */
package app.database;

import app.util.CodeCipher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.List;

import app.log.LogUtil;

/**
 * Most helpers catch their own exceptions and report failure as false, -1 or a null cursor instead
 * of throwing, so callers must check those return values.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Filled lazily by getInstance and never reset, since close does not release it.
     */
    private static DbHelper instance;
    private static final String DBNAME = "zendevo_zendevo.db";
    /**
     * Each upgrade step is a case numbered with the version it starts from, so adding a step means
     * raising this to N+1 and adding case N to onUpgrade. For example, going to 52 needs a new
     * case 51.
     */
    private static final int VERSION = 51;

    /**
     * The full current alarm-message layout, used by onCreate and by the rebuilds in steps 12 and
     * 13. Because those rebuilds already create later columns, the later ALTER steps on this table
     * check first. msgId is UNIQUE, so a second insert of the same msgId fails on the constraint.
     */
    private static final String CREATE_TABLE_ALARM_MSG = "CREATE TABLE IF NOT EXISTS tab_alarmmsg (seqno INTEGER PRIMARY KEY AUTOINCREMENT,type INTEGER,mac TEXT,title TEXT,message TEXT,date TEXT,media TEXT,mediaReseve TEXT,times TEXT,msgId TEXT UNIQUE,read INTEGER DEFAULT 0,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')),usertag TEXT,mediaId TEXT,mediaRes TEXT,answer INTEGER DEFAULT 0,mediaPre TEXT,devType INTEGER,stationMac TEXT,subId TEXT,multi_detect_type TEXT,mediaSize INTEGER,mulitLangContents TEXT,cut INTEGER,custom_label TEXT,custom_lable_flag INTEGER DEFAULT 0,chn INTEGER,alarmChn INTEGER DEFAULT 0)";
    /**
     * Any column that an upgrade step adds to camera must also appear here, so that fresh installs
     * and upgraded files match. For example, allowConnect DEFAULT 1 is here and is also what step
     * 45 adds.
     */
    private static final String CREATE_TABLE_CAMERA = "CREATE TABLE IF NOT EXISTS camera (seqno INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,macAddr TEXT,ipcUid TEXT,username TEXT,password TEXT,additionInfo TEXT,ddns TEXT,ddnsPort INTEGER,ip TEXT,ipPort INTEGER,ipMediaPort INTEGER,Id INTEGER,productType INTEGER,deviceType INTEGER,deviceName TEXT,supportP2p INTEGER,hasusertag INTEGER,supportStore INTEGER,supportRichMedia INTEGER,appVersion TEXT,sysVersion TEXT,productName TEXT,playtimes INTEGER,streamType INTEGER,priority INTEGER,shareType INTEGER,connectType INTEGER,p2pConnectType INTEGER,freeCloudSwitch INTEGER,firstclick INTEGER,migratedUid TEXT,isGatewayGamera INTEGER,upgradeTime TEXT,iotdevicerebootonback INTEGER,onlineStatus INTEGER,batteryInfo TEXT,interval INTEGER,isSupportStore INTEGER,audiostate INTEGER,allowConnect INTEGER DEFAULT 1,p2ptoken TEXT,p2ptokenexpireat INTEGER DEFAULT 0,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    /**
     * cameraid is UNIQUE, so insertOrUpdate with CONFLICT_REPLACE keeps one product-info row per
     * camera.
     */
    private static final String CREATE_TABLE_CAMERA_PRODUCT_ALL_INFO = "CREATE TABLE IF NOT EXISTS cameraproductallinfo (seqno INTEGER PRIMARY KEY AUTOINCREMENT,cameraid INTEGER UNIQUE,model TEXT,modelname TEXT,language TEXT,sensortype TEXT,wifitype TEXT,reserve1 TEXT,reserve2 TEXT,reserve3 TEXT,reserve4 TEXT,sdflag TEXT,outdoorflag TEXT,ptflag TEXT,zoomflag TEXT,rs485flag TEXT,ioalarmflag TEXT,onvifflag TEXT,p2pflag TEXT,wpsflag TEXT,audioflag TEXT,talkflag TEXT,reserveflag1 TEXT,reserveflag2 TEXT,reserveflag3 TEXT,reserveflag4 TEXT,appver TEXT,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    /**
     * userid is UNIQUE, so each user has at most one row.
     */
    private static final String CREATE_TABLE_USER_INFO = "CREATE TABLE IF NOT EXISTS userinfo (seqno INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT UNIQUE,username TEXT,zone TEXT,country TEXT,sendMsgUrl TEXT,usertag TEXT,storeUrl TEXT,storeTag TEXT,url TEXT,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    private static final String CREATE_TABLE_SYSTEM_MSG = "CREATE TABLE IF NOT EXISTS tab_systemmsg (seqno INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,valid INTEGER,ipcMac TEXT,title TEXT,dataParam TEXT,description TEXT,mac TEXT,devName TEXT,code TEXT,type INTEGER,url TEXT,read INTEGER DEFAULT 0,date TEXT,usertag TEXT,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')),unused_one TEXT,unused_two TEXT,unused_three TEXT)";
    /**
     * This table has no seqno; mac is the primary key. Each device therefore keeps one connection
     * record, and a REPLACE write overwrites the earlier record for the same mac.
     */
    private static final String CREATE_TABLE_BI_CONNECTION = "CREATE TABLE IF NOT EXISTS tab_biconnection (biversion TEXT,recordtime TIMESTAMP DEFAULT (datetime('now', 'localtime')),area TEXT,appver TEXT,network TEXT,connresult TEXT,conntime TEXT,mac TEXT PRIMARY KEY,uid TEXT,conntype TEXT,p2ptype TEXT,p2pmode TEXT DEFAULT 0,p2perrcode TEXT,p2pnattype TEXT,starttime TEXT,endtime TEXT,localip TEXT,remoteip TEXT,localiptype TEXT,remoteiptype TEXT,internetlocalip TEXT,internetremoteip TEXT,firmwarever TEXT,hardwarever TEXT,productname TEXT,upnpenable TEXT,ddnsenable TEXT,p2penable TEXT,username TEXT,networkchg INTEGER DEFAULT 0,devicetype  INTEGER DEFAULT 0,appinfo TEXT,p2pConnectType INTEGER,startUTCTime TEXT)";
    private static final String CREATE_TABLE_BaseStation = "CREATE TABLE IF NOT EXISTS basestation (seqno INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,macAddr TEXT,uid TEXT,username TEXT,password TEXT,additionInfo TEXT,ip TEXT,ipPort INTEGER,Id INTEGER,productType INTEGER,deviceName TEXT,hasusertag INTEGER,supportRichMedia INTEGER,appVersion TEXT,sysVersion TEXT,productName TEXT,playtimes INTEGER,channelCount INTEGER,priority INTEGER,p2pConnectType INTEGER,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    private static final String CREATE_TABLE_BasePlusBaseInfo = "CREATE TABLE IF NOT EXISTS bpi (seqno INTEGER PRIMARY KEY AUTOINCREMENT,macAddr TEXT,uid TEXT,additionInfo TEXT,channel INTEGER,deviceName TEXT,appVersion TEXT,station_mac TEXT,userId TEXT,device_status TEXT,wifi_level INTEGER,battery_status INTEGER,battery_level INTEGER,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    /**
     * deviceType defaults to 2 here and in upgrade step 50, so NVR rows written without a type
     * read back as 2.
     */
    private static final String CREATE_TABLE_NVR = "CREATE TABLE IF NOT EXISTS table_nvr (seqno INTEGER PRIMARY KEY AUTOINCREMENT,userid TEXT,macAddr TEXT,uid TEXT,username TEXT,password TEXT,additionInfo TEXT,ip TEXT,ipPort INTEGER,Id INTEGER,productType INTEGER,deviceName TEXT,hasusertag INTEGER,supportRichMedia INTEGER,appVersion TEXT,sysVersion TEXT,productName TEXT,playtimes INTEGER,channelCount INTEGER,priority INTEGER,p2pConnectType INTEGER,connectType INTEGER,ddns TEXT,ddnsPort INTEGER,onlineStatus INTEGER,shareType INTEGER,p2ptoken TEXT,p2ptokenexpireat INTEGER DEFAULT 0,deviceType INTEGER DEFAULT 2,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    private static final String CREATE_TABLE_NVR_CHANNEL = "CREATE TABLE IF NOT EXISTS nvr_channel (seqno INTEGER PRIMARY KEY AUTOINCREMENT,macAddr TEXT,uid TEXT,additionInfo TEXT,channel INTEGER,deviceName TEXT,appVersion TEXT,nvr_mac TEXT,userId TEXT,device_status TEXT,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    private static final String CREATE_TABLE_BI_ADD_DEVICE = "CREATE TABLE IF NOT EXISTS tab_bi_add_device (biversion TEXT,recordtime TIMESTAMP DEFAULT (datetime('now', 'localtime')),area TEXT,appver TEXT,network TEXT,addDeviceType TEXT,addEvent TEXT,addResult TEXT,mac TEXT,uid TEXT,addType TEXT DEFAULT 0,addPort TEXT DEFAULT 0,addTime TEXT,appInfo TEXT)";
    private static final String CREATE_TABLE_BI_FIRMWARE_UPGRADE = "CREATE TABLE IF NOT EXISTS tab_bi_firmware_upgrade_conversion (biversion TEXT,recordtime TIMESTAMP DEFAULT (datetime('now', 'localtime')),area TEXT,appver TEXT,network TEXT,deviceType TEXT,firmwareUpgradeEvent TEXT,firmwareCurrentVersion TEXT,firmwareUpgradeVersion TEXT,productName TEXT,mac TEXT,uid TEXT,appInfo TEXT)";
    private static final String CREATE_TABLE_BI_USER_PAGE = "CREATE TABLE IF NOT EXISTS tab_bi_user_page (biversion TEXT,recordtime TIMESTAMP DEFAULT (datetime('now', 'localtime')),area TEXT,appver TEXT,network TEXT,fromPage TEXT,currPage TEXT,evtTarget TEXT,evtContent TEXT,exeResult TEXT,resultCode TEXT,detail TEXT,appInfo TEXT)";
    private static final String CREATE_TABLE_BASE_FACE_INFO = "CREATE TABLE IF NOT EXISTS base_face_info (seqno INTEGER PRIMARY KEY AUTOINCREMENT,baseId TEXT UNIQUE,userid TEXT,faceName TEXT,faceFilePath TEXT,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";
    /**
     * createdate here is plain TEXT with no default, unlike the other tables, so callers must
     * supply it or it stays null.
     */
    private static final String CREATE_TABLE_FACE_DETECT_MESSAGE = "CREATE TABLE IF NOT EXISTS face_detect_message (seqno INTEGER PRIMARY KEY AUTOINCREMENT,baseFaceId TEXT DEFAULT '0',messageId TEXT,deviceMac TEXT,picFilePath TEXT,userid TEXT,createdate TEXT)";
    private static final String CREATE_TABLE_ACTIVITY_CENTER = "CREATE TABLE IF NOT EXISTS tab_activity_center (seqno INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,activityContext TEXT,imgUrl TEXT,url TEXT,usertag TEXT,read INTEGER DEFAULT 0,createdate TIMESTAMP DEFAULT (datetime('now', 'localtime')))";

    /**
     * Private so that instances come only from getInstance. Passing VERSION makes SQLiteOpenHelper
     * call onCreate or onUpgrade when the database is first opened.
     */
    private DbHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    /**
     * Double-checked creation: the first null test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing it. The
     * application context is used, so the helper is not tied to any single screen.
     */
    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(ZendevoApplication.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks every version from oldVersion up to newVersion - 1. For an upgrade from 48 to 51,
        // this runs case 48 (camera.p2ptokenexpireat), then case 49 (table_nvr p2ptoken and
        // p2ptokenexpireat), then case 50 (table_nvr.deviceType). Versions with no case, such as
        // those below 12 or 40, fall through and do nothing.
        for (int i = oldVersion; i < newVersion; i++) {
            // Most steps test isColumnExists before each ALTER, so a step that meets a column
            // already created by a newer CREATE string adds nothing instead of failing.
            switch (i) {
                case 12:
                    migrateToVersion12(db);
                    break;
                case 13:
                    migrateToVersion13(db);
                    break;
                case 14:
                    if (!isColumnExists(db, "camera", "streamType"))
                        db.execSQL("ALTER TABLE camera ADD COLUMN streamType INTEGER DEFAULT 0");
                    break;
                case 15:
                    // Step 13 drops tab_systemmsg, and this step re-creates it empty with the
                    // current layout.
                    db.execSQL(CREATE_TABLE_SYSTEM_MSG);
                    break;
                case 16:
                    db.execSQL(CREATE_TABLE_BI_CONNECTION);
                    break;
                case 17:
                    migrateToVersion17(db);
                    break;
                case 18:
                    if (!isColumnExists(db, "camera", "shareType"))
                        db.execSQL("ALTER  TABLE camera ADD shareType  INTEGER DEFAULT 0");
                    break;
                case 19:
                    db.execSQL(CREATE_TABLE_BI_ADD_DEVICE);
                    db.execSQL(CREATE_TABLE_BI_FIRMWARE_UPGRADE);
                    db.execSQL(CREATE_TABLE_BI_USER_PAGE);
                    break;
                case 20:
                    if (!isColumnExists(db, "camera", "connectType"))
                        db.execSQL("ALTER  TABLE camera ADD connectType  INTEGER DEFAULT 0");
                    break;
                case 21:
                    if (!isColumnExists(db, "tab_biconnection", "startUTCTime"))
                        db.execSQL("ALTER  TABLE tab_biconnection ADD startUTCTime  TEXT");
                    break;
                case 22:
                    if (!isColumnExists(db, "camera", "p2pConnectType"))
                        db.execSQL("ALTER  TABLE camera ADD p2pConnectType  INTEGER DEFAULT 0");

                    if (!isColumnExists(db, "tab_biconnection", "p2pConnectType"))
                        db.execSQL("ALTER  TABLE tab_biconnection ADD p2pConnectType  INTEGER DEFAULT 0");

                    if (!isColumnExists(db, "basestation", "p2pConnectType"))
                        db.execSQL("ALTER  TABLE basestation ADD p2pConnectType  INTEGER DEFAULT 0");
                    break;
                case 23:
                    db.execSQL(CREATE_TABLE_NVR);
                    db.execSQL(CREATE_TABLE_NVR_CHANNEL);
                    // Runs after the two NVR tables are created in the same step.
                    AlarmMessageQueries.addUniqueMsgIdIndex();
                    break;
                case 24:
                    if (!isColumnExists(db, "camera", "freeCloudSwitch"))
                        db.execSQL("ALTER  TABLE camera ADD freeCloudSwitch  INTEGER DEFAULT 0");

                    if (!isColumnExists(db, "camera", "firstclick"))
                        db.execSQL("ALTER  TABLE camera ADD firstclick  INTEGER DEFAULT 0");
                    break;
                case 25:
                    if (!isColumnExists(db, "camera", "migratedUid"))
                        db.execSQL("ALTER  TABLE camera ADD migratedUid  TEXT");
                    break;
                case 26:
                    db.execSQL(CREATE_TABLE_BASE_FACE_INFO);
                    db.execSQL(CREATE_TABLE_FACE_DETECT_MESSAGE);
                    break;
                case 27:
                    if (!isColumnExists(db, "tab_alarmmsg", "answer"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD answer  INTEGER DEFAULT 0");
                    break;
                case 28:
                    if (!isColumnExists(db, "table_nvr", "connectType"))
                        db.execSQL("ALTER  TABLE table_nvr ADD connectType  INTEGER DEFAULT 0");
                    break;
                case 29:
                    if (!isColumnExists(db, "tab_alarmmsg", "subId"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD subId TEXT");
                    break;
                case 30:
                    if (!isColumnExists(db, "table_nvr", "ddns"))
                        db.execSQL("ALTER  TABLE table_nvr ADD ddns  TEXT");
                    if (!isColumnExists(db, "table_nvr", "ddnsPort"))
                        db.execSQL("ALTER  TABLE table_nvr ADD ddnsPort  INTEGER DEFAULT 0");
                    break;
                // Adds the activity-center table; onCreate creates the same table for fresh
                // installs.
                case 31:
                    // 活动中心
                    db.execSQL(CREATE_TABLE_ACTIVITY_CENTER);
                    break;
                case 32:
                    if (!isColumnExists(db, "tab_alarmmsg", "multi_detect_type"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD multi_detect_type TEXT");
                    break;
                case 33:
                    if (!isColumnExists(db, "camera", "upgradeTime"))
                        db.execSQL("ALTER  TABLE camera ADD upgradeTime  TEXT");
                    break;
                case 34:
                    if (!isColumnExists(db, "camera", "isGatewayGamera"))
                        db.execSQL("ALTER  TABLE camera ADD isGatewayGamera  INTEGER DEFAULT 0");
                    break;
                case 35:
                    if (!isColumnExists(db, "camera", "iotdevicerebootonback"))
                        db.execSQL("ALTER  TABLE camera ADD iotdevicerebootonback  INTEGER DEFAULT 0");
                    break;
                case 36:
                    if (!isColumnExists(db, "tab_alarmmsg", "mediaSize"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD mediaSize TEXT");
                    if (!isColumnExists(db, "tab_alarmmsg", "mulitLangContents"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD mulitLangContents TEXT");
                    break;
                case 37:
                    if (!isColumnExists(db, "camera", "onlineStatus"))
                        db.execSQL("ALTER  TABLE camera ADD onlineStatus  INTEGER");
                    if (!isColumnExists(db, "camera", "batteryInfo"))
                        db.execSQL("ALTER  TABLE camera ADD batteryInfo  TEXT");
                    break;
                case 38:
                    if (!isColumnExists(db, "camera", "interval"))
                        db.execSQL("ALTER  TABLE camera ADD interval  INTEGER");
                    break;
                case 39:
                    if (!isColumnExists(db, "tab_alarmmsg", "cut"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD cut  INTEGER DEFAULT 0");
                    break;
                // There is no case 40, so an upgrade passing through version 40 applies no change
                // at that step.
                case 41:
                    if (!isColumnExists(db, "table_nvr", "onlineStatus"))
                        db.execSQL("ALTER  TABLE table_nvr ADD onlineStatus  INTEGER");
                    break;
                case 42:
                    if (!isColumnExists(db, "table_nvr", "shareType"))
                        db.execSQL("ALTER  TABLE table_nvr ADD shareType  INTEGER DEFAULT 0");
                    break;
                case 43:
                    if (!isColumnExists(db, "camera", "audiostate"))
                        db.execSQL("ALTER  TABLE camera ADD audiostate  INTEGER");
                    if (!isColumnExists(db, "camera", "isSupportStore"))
                        db.execSQL("ALTER  TABLE camera ADD isSupportStore  INTEGER");
                    break;
                case 44:
                    if (!isColumnExists(db, "tab_alarmmsg", "custom_label"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD custom_label TEXT");
                    if (!isColumnExists(db, "tab_alarmmsg", "custom_lable_flag"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD custom_lable_flag  INTEGER DEFAULT 0");
                    break;
                case 45:
                    if (!isColumnExists(db, "camera", "allowConnect"))
                        db.execSQL("ALTER  TABLE camera ADD allowConnect  INTEGER DEFAULT 1");
                    break;
                case 46:
                    if (!isColumnExists(db, "tab_alarmmsg", "alarmChn"))
                        db.execSQL("ALTER  TABLE tab_alarmmsg ADD alarmChn  INTEGER DEFAULT 0");
                    break;
                case 47:
                    if (!isColumnExists(db, "camera", "p2ptoken"))
                        db.execSQL("ALTER  TABLE camera ADD p2ptoken  TEXT");
                    break;
                case 48:
                    if (!isColumnExists(db, "camera", "p2ptokenexpireat"))
                        db.execSQL("ALTER  TABLE camera ADD p2ptokenexpireat  INTEGER DEFAULT 0");
                    break;
                case 49:
                    if (!isColumnExists(db, "table_nvr", "p2ptoken"))
                        db.execSQL("ALTER  TABLE table_nvr ADD p2ptoken  TEXT");
                    if (!isColumnExists(db, "table_nvr", "p2ptokenexpireat"))
                        db.execSQL("ALTER  TABLE table_nvr ADD p2ptokenexpireat  INTEGER DEFAULT 0");
                    break;
                // Last step; its case number is VERSION - 1.
                case 50:
                    if (!isColumnExists(db, "table_nvr", "deviceType"))
                        db.execSQL("ALTER  TABLE table_nvr ADD deviceType  INTEGER DEFAULT 2");
                    break;
            }
        }
    }

    /**
     * Rebuilds tab_alarmmsg with the current layout while keeping old messages. The old table is
     * renamed aside, the new one is created, the six shared columns are copied, and the temporary
     * table is dropped. Other columns take their defaults, and seqno and createdate are newly
     * assigned. Any error is logged and swallowed, so onUpgrade continues with the next version.
     */
    private void migrateToVersion12(SQLiteDatabase db) {
        try {
            // 修改存储本地消息表
            if (isTableExists(db, "tab_alarmmsg")) {
                // 先修改表名称
                db.execSQL("ALTER TABLE tab_alarmmsg RENAME TO " + "table_alarmmsg_temp");
                // The rename must come first, because the new table reuses the name tab_alarmmsg
                // and CREATE ... IF NOT EXISTS would otherwise leave the old table in place.
                db.execSQL(CREATE_TABLE_ALARM_MSG);
                // 再插入旧消息
                String sql = "INSERT INTO tab_alarmmsg(type,mac,title,message,date,read)  select type,mac,title,message,date,read from table_alarmmsg_temp";
                // Only columns present in both layouts are listed; naming a column the old table
                // lacks would make the INSERT fail.
                db.execSQL(sql);
                // 最后再删除旧数据
                db.execSQL("DROP TABLE IF EXISTS table_alarmmsg_temp");
            } else {
                // If there is no table to migrate, it is simply created.
                db.execSQL(CREATE_TABLE_ALARM_MSG);
            }
        } catch (Exception e) {
            // The exception also stops every statement after the failing one, so a failure midway
            // can leave table_alarmmsg_temp behind.
            LogUtil.logException("DBHelper", "DB_Version12_proc 发生异常", e);
        }
    }

    /**
     * Repeats the alarm-message rebuild with a wider copy list, then discards several legacy
     * tables and re-creates camera, cameraproductallinfo and userinfo empty. Data in those three
     * tables is not carried over, unlike the alarm messages.
     */
    private void migrateToVersion13(SQLiteDatabase db) {
        try {
            // 修改存储本地消息表
            if (isTableExists(db, "tab_alarmmsg")) {
                // 先修改表名称
                db.execSQL("ALTER TABLE tab_alarmmsg RENAME TO " + "table_alarmmsg_temp");
                // Same rename-then-create order as in step 12.
                db.execSQL(CREATE_TABLE_ALARM_MSG);
                // 再插入旧消息
                String sql = "INSERT INTO tab_alarmmsg("
                        + "type,mac,title,message,date,media,mediaReseve,times,msgId,read,usertag,mediaId,mediaRes,mediaPre"
                        + ")  select "
                        + "type,mac,title,message,date,media,mediaReseve,times,msgId,read,usertag,mediaId,mediaRes,mediaPre"
                        + " from table_alarmmsg_temp";
                // Copies fourteen columns, including msgId. Because the new msgId is UNIQUE,
                // duplicate msgIds in the old table make this INSERT fail, the catch logs the
                // error, and the later drops are skipped.
                db.execSQL(sql);
                // 最后再删除旧数据
                db.execSQL("DROP TABLE table_alarmmsg_temp");
            } else {
                db.execSQL(CREATE_TABLE_ALARM_MSG);
            }
            // The IF EXISTS guards let these drops succeed whether or not the legacy tables were
            // ever created.
            db.execSQL("DROP TABLE IF EXISTS tab_camera");
            db.execSQL("DROP TABLE IF EXISTS tab_camera_product_info");
            db.execSQL("DROP TABLE IF EXISTS tab_alarmmsg_sdcard");
            db.execSQL("DROP TABLE IF EXISTS tab_alarmmsg_text");
            db.execSQL("DROP TABLE IF EXISTS tab_alarmmsg_cloud");
            db.execSQL("DROP TABLE IF EXISTS tab_systemmsg");
            db.execSQL("DROP TABLE IF EXISTS tab_fos_user_info");
            db.execSQL("DROP TABLE IF EXISTS tab_fsc_userinfo");

            // Dropping before creating is required because the CREATE strings use IF NOT EXISTS
            // and would otherwise keep the old column layout.
            db.execSQL("DROP TABLE IF EXISTS camera");
            db.execSQL("DROP TABLE IF EXISTS cameraproductallinfo");
            db.execSQL("DROP TABLE IF EXISTS userinfo");
            // These tables are built from the current CREATE strings, so they already contain
            // columns that later steps add; those steps find them through isColumnExists and skip
            // the ALTER.
            db.execSQL(CREATE_TABLE_CAMERA);
            db.execSQL(CREATE_TABLE_CAMERA_PRODUCT_ALL_INFO);
            db.execSQL(CREATE_TABLE_USER_INFO);
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "DB_Version13_proc 发生异常", e);
        }
    }

    /**
     * Runs only when the database file does not yet exist, and onUpgrade is not run in that case.
     * Every table must therefore be created here in its final form, matching what the full chain
     * of upgrade steps produces.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(CREATE_TABLE_ALARM_MSG);
        db.execSQL(CREATE_TABLE_CAMERA);
        db.execSQL(CREATE_TABLE_CAMERA_PRODUCT_ALL_INFO);
        db.execSQL(CREATE_TABLE_USER_INFO);
        db.execSQL(CREATE_TABLE_SYSTEM_MSG);
        db.execSQL(CREATE_TABLE_BI_CONNECTION);

        db.execSQL(CREATE_TABLE_BaseStation);
        db.execSQL(CREATE_TABLE_BasePlusBaseInfo);

        db.execSQL(CREATE_TABLE_NVR);
        db.execSQL(CREATE_TABLE_NVR_CHANNEL);

        db.execSQL(CREATE_TABLE_BI_ADD_DEVICE);
        db.execSQL(CREATE_TABLE_BI_FIRMWARE_UPGRADE);
        db.execSQL(CREATE_TABLE_BI_USER_PAGE);

        db.execSQL(CREATE_TABLE_BASE_FACE_INFO);
        db.execSQL(CREATE_TABLE_FACE_DETECT_MESSAGE);

        // 活动中心表
        db.execSQL(CREATE_TABLE_ACTIVITY_CENTER);

    }

    /**
     * Adds the base-station tables and columns used for multi-channel devices. The ALTERs do not
     * check for existing columns, so the first one that fails throws. The rest of this method is
     * then skipped, the error is logged, and the upgrade moves on to step 18.
     */
    private void migrateToVersion17(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_BaseStation);
            db.execSQL(CREATE_TABLE_BasePlusBaseInfo);

            // In files where tab_alarmmsg was rebuilt in steps 12 or 13 from the current CREATE
            // string, devType already exists when this runs.
            db.execSQL("ALTER  TABLE tab_alarmmsg ADD devType  INTEGER DEFAULT 0");
            db.execSQL("ALTER  TABLE tab_alarmmsg ADD stationMac TEXT");
            db.execSQL("ALTER  TABLE tab_alarmmsg ADD chn  INTEGER DEFAULT 0");
            db.execSQL("ALTER  TABLE tab_biconnection ADD devicetype  INTEGER DEFAULT 0");
            db.execSQL("ALTER  TABLE camera ADD priority  INTEGER");

        } catch (Exception e) {
            LogUtil.logException("DBHelper", "DB_Version17proc 发生异常", e);
        }
    }

    /**
     * Intentionally does nothing, so that a caller closing the shared helper cannot close the
     * database under other callers using the singleton.
     */
    @Override
    public synchronized void close() {
        // 单例共享数据库，保持打开
    }

    /**
     * 添加数据
     */
    public boolean insertSql(String sql) {
        // Runs raw SQL with no arguments. Any failure is logged together with the statement and
        // returned as false.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "insert异常，操作语句为：" + sql, e);
            return false;
        }
    }

    /**
     * Inserts an alarm message only if no row already has the same msgId, mac and user tag. It
     * returns the new row id, or -1 when a match exists, the cursor is null or an error occurs.
     */
    public long insertAlarmMessage(ContentValues values, String msgId, String mac) {
        long _id = -1;
        try {
            String sql = "select * from tab_alarmmsg where msgId=? and mac=? and usertag=?";
            // mac and the user tag are compared in their CodeCipher form, so stored rows must
            // hold them encoded the same way. The values passed in are inserted as given and are
            // not encoded here. A null msgId is queried as the text "null".
            String[] args = new String[]{
                    String.valueOf(msgId),
                    String.valueOf(CodeCipher.encrypt(mac)),
                    String.valueOf(CodeCipher.encrypt(Account.getInstance().getUserTag()))
            };
            // The existence check and the insert are two separate calls with no transaction, so
            // the pair is not atomic.
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, args);
            if (cursor == null)
                return _id;
            // Any matching row means a duplicate; the cursor is closed before the insert whatever
            // the result.
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (!exists) // 不存在
            {
                // SQLiteDatabase.insert returns -1 on a constraint failure such as a repeated
                // msgId, rather than throwing, so that case also ends as -1.
                db = this.getWritableDatabase();
                _id = db.insert("tab_alarmmsg", null, values);
            }
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "insertAlarmMessage异常，操作表名为：tab_alarmmsg", e);
        }
        // A -1 result does not tell the caller whether the message was a duplicate or the write
        // failed.
        return _id;
    }

    /**
     * 增强插入方法（put）
     */
    public long insertOrUpdate(String tableName, ContentValues values) {
        // Stays -1 if the write throws.
        long ret = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // With CONFLICT_REPLACE, a row that clashes on a UNIQUE or primary key is deleted and
            // the new values are inserted in its place. Columns missing from values fall back to
            // their defaults, not to the old row's values, and an AUTOINCREMENT seqno gets a new
            // number unless one is supplied. For example, writing cameraid 7 again replaces the
            // earlier product-info row for camera 7.
            ret = db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Logs the row id of every call, successful or not.
            LogUtil.logError("DBHelper", "insertOrUpdateret：" + ret);
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "insertOrUpdate异常，操作表为：" + tableName, e);
        }
        return ret;
    }

    /**
     * Returns true even when nothing matched; the number of deleted rows is discarded, and errors
     * are swallowed without logging.
     */
    public boolean deleteRows(String tableName, String selection, String[] selectionArgs) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(tableName, selection, selectionArgs);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same behavior as execSql: the exception is dropped silently, while insertSql logs it.
     */
    public boolean execSqlSafely(String sql) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs one statement and reports only success or failure, without logging the error.
     */
    public boolean execSql(String sql) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs each non-empty statement in order. With isSetTransaction, a failure ends the
     * transaction without marking it successful, so every statement is rolled back. Without it,
     * statements that ran before the failure stay applied. Getting the database happens outside
     * the try, so an error there reaches the caller.
     */
    public boolean execBatchList(List<String> sqlList, boolean isSetTransaction) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (isSetTransaction) {
                db.beginTransaction();
            }
            for (String sql : sqlList) {
                // Null and empty entries are skipped instead of being passed to execSQL.
                if (TextUtils.isEmpty(sql))
                    continue;
                db.execSQL(sql);
            }
            // setTransactionSuccessful must come before endTransaction, or the batch is rolled
            // back even though every statement succeeded.
            if (isSetTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "exec，执行多条操作语句时异常：", e);
            // Closes the transaction opened above so the connection is not left inside an open
            // transaction. A null list also lands here.
            if (isSetTransaction) {
                db.endTransaction();
            }
            return false;
        }
    }

    /**
     * Array form of execBatchList with the same skipping, transaction and failure rules.
     */
    public boolean execBatchArray(String[] sqlArray, boolean isSetTransaction) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (isSetTransaction) {
                db.beginTransaction();
            }
            for (String sql : sqlArray) {
                if (TextUtils.isEmpty(sql))
                    continue;
                db.execSQL(sql);
            }
            if (isSetTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "exec，执行多条操作语句时异常：", e);
            if (isSetTransaction) {
                db.endTransaction();
            }
            return false;
        }
    }

    /**
     * 判断表是否存在
     *
     * @return true 某表存在 false 某表不存在
     */
    boolean isTableExists(String tableName) {
        try {
            // The table name is placed inside single quotes in the SQL text, so a name that
            // contains a quote breaks the statement. That error is logged and the method returns
            // false.
            String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + tableName + "'";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor == null)
                return false;

            try {
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    // sqlite_master has one row per table name, so a count of 1 means the table
                    // exists and 0 means it does not.
                    if (count == 1) {
                        return true;
                    }
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "isExistTable异常，操作表名为：" + tableName, e);
        }
        // Returned when the table is absent, the cursor is null or the query throws.
        return false;
    }

    /**
     * 判断某个表中是否存在某一字段
     */
    private boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean ret = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names,
            // which is all the check needs. If the table itself is missing, the query throws, the
            // error is logged, and the method returns false.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor == null)
                return false;
            // getColumnIndex returns -1 for a name that is not among the result's columns.
            if (cursor.getColumnIndex(columnName) != -1) {
                ret = true;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.logException("DBHelper", "isExistColumn异常，操作表名为：" + tableName, e);
        }
        return ret;
    }

    /**
     * Checks for a table on the database handed to onUpgrade. Errors reach the caller.
     */
    private boolean isTableExists(SQLiteDatabase db, String tableName) {
        // Uses a bound argument instead of string concatenation and queries the db handed in, not
        // getReadableDatabase, which would reopen the helper while an upgrade is in progress.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            // The cursor is closed in every case, including when moveToFirst finds no row.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null if the query throws; getting the database happens outside the try, so an error
     * there reaches the caller. Callers must check for null and close the returned cursor.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor ret = null;
        try {
            // The error is dropped without logging, so a null result gives no hint of the cause.
            ret = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Exception e) {
        }
        // The cursor is handed over open; closing it is up to the caller.
        return ret;
    }

    /**
     * Raw-SQL variant of query. Both getting the database and running the query happen inside the
     * try, so any failure, including a bad statement, comes back as null.
     */
    public Cursor rawQuery2(String sql, String[] selectionArgs) {
        Cursor ret = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            ret = db.rawQuery(sql, selectionArgs);
        } catch (Exception e) {
        }
        return ret;
    }
}
