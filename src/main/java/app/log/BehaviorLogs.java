/*
 * Builds behavior records as "key:value|" text and appends them to numbered ".txt" files in the
 * app's private storage. The log* methods move their work onto AppGlobals.cachedExecutor, assemble
 * one record and pass it to sendLog. sendLog appends it through writeLogFile, or, while
 * AppGlobals.lastBehaviorBlockId is 0, first issues a LastBlockIdRequest and saves the record from
 * its callback. That shared id steers chooseCacheFile's choice of file and deleteOldLogs' removal
 * of lower-numbered files. writeLogFile and sendTempLogs hold the BehaviorLogs.class lock while
 * touching files, so picking a file, appending and flushing the temp file never overlap.
 */
package app.log;

import app.request.LastBlockIdRequest;
import app.util.FileUtil;
import app.util.MarketUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.Response;
import com.ixtevex.sdk.ConnectionInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 行为日志类
 */
public abstract class BehaviorLogs {

    /**
     * Tag for the debug line in logEvent, the file-open error in readTempData and the chosen file
     * name in writeLogFile.
     */
    private static final String TAG = "BehaviorLogs";

    /**
     * Written as the opening "biversion" field by all seven record builders in this class.
     */
    private static final String BI_VERSION = "105";

    /**
     * 记录事件日志
     * @param evtTarget 事件名
     * @param evtContent 事件内容
     * @param rest 事件剩余部分
     */
    public static void logEvent(final String evtTarget, final String evtContent,
            final String rest) {
        // Only the rest text is logged on the caller's thread. The record itself is built on the
        // executor, so the caller does not wait for the telephony, connectivity or file work in
        // writeEventLog.
        LogUtil.logDebug(TAG, rest);
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                writeEventLog(evtTarget, evtContent, rest);
            }
        });
    }

    /**
     * Record layout is fixed: biversion, recordtime, area, appver, network, evtTarget, evtContent,
     * then rest inserted raw without a key, then appInfo and a closing extra "|". For evtTarget
     * "play", evtContent "tap" and rest "id:7" the tail reads
     * "evtTarget:play|evtContent:tap|id:7|appInfo:...||". Callers of logEvent therefore format
     * rest as their own key:value pairs.
     */
    private static void writeEventLog(String evtTarget, String evtContent, String rest) {
        String appInfo = appInfo();
        // A null rest becomes "", which leaves an empty segment ("evtContent:tap||appInfo")
        // instead of the text "null" that StringBuilder would append.
        rest = rest == null ? "" : rest;
        StringBuilder sb = new StringBuilder();
        sb.append("biversion").append(":").append(BI_VERSION).append("|");
        // Local time as formatted text here, whereas logConnectionResult and logShowTime write
        // epoch milliseconds in the same field.
        sb.append("recordtime").append(":")
                .append(TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss")).append("|");
        // With no Account instance the area value is empty, giving "area:|".
        sb.append("area").append(":")
                .append((Account.getInstance() == null)
                        ? "" : Account.getInstance().getCountryCode()).append("|");
        sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
        sb.append("network").append(":").append(queryNetworkType(
                ZendevoApplication.getInstance())).append("|");
        sb.append("evtTarget").append(":").append(evtTarget).append("|");
        sb.append("evtContent").append(":").append(evtContent).append("|");
        sb.append(rest).append("|");
        sb.append("appInfo").append(":").append(appInfo).append("|");
        sb.append("|");
        sendLog(sb.toString());
    }

    /**
     * Returns "model#release#operator#playVersion". When the telephony service is unavailable, the
     * operator part and its "#" are left out, so the value has three parts instead of four.
     */
    private static String appInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(android.os.Build.MODEL).append("#");

        sb.append(android.os.Build.VERSION.RELEASE);

        TelephonyManager manager = (TelephonyManager) ZendevoApplication
                .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            sb.append("#").append(manager.getNetworkOperatorName());
        }
        sb.append("#").append(MarketUtils.getGooglePlayVersion());
        return sb.toString();
    }

    /**
     * Appends straight through writeLogFile and skips sendLog's zero-id check. The
     * LastBlockIdRequest callbacks use it because going back through sendLog would fire another
     * request whenever the id is still 0.
     */
    static void saveLog(String log) {
        writeLogFile(log);
    }

    /**
     * Package-level access to queryNetworkType; the record builders inside the executor tasks call
     * this one.
     */
    static String networkType(Context context) {
        return queryNetworkType(context);
    }

    /**
     * Package-level access to chooseCacheFile, called by writeLogFile while it holds the class
     * lock.
     */
    static String cacheFileName(Context context) {
        return chooseCacheFile(context);
    }

    /**
     * Picks the name of the file the next record is appended to, or "" when nothing may be written
     * yet. It scans every name in private storage and takes the largest numeric name, falling back
     * on lastBehaviorBlockId. It then moves to the next number when the file is full or its number
     * matches the id.
     */
    private static String chooseCacheFile(Context context) {
        String curCacheFile = "";
        long actTime = AppGlobals.lastBehaviorBlockId;
        long lastTime = 0;
        String[] allFileName = context.fileList();
        // More than 500 files purges all of private storage, numbered or not, including
        // temp_bi_data.txt. The scan below still walks this same array, so after a purge the
        // highest former number is reused and its file starts empty.
        if (500 < allFileName.length) {
            for (String fileName : allFileName) {
                context.deleteFile(fileName);
            }
        }
        int maxIndex = 0;
        for (String fileName : allFileName) {
            // Each name without its extension is parsed as a number, so "14.txt" and "15.txt" give
            // maxIndex 15.
            int time = StringUtils.parseIntSafe(FileUtil.stripExtension(new File(fileName).getName()));
            if (maxIndex < time) {
                maxIndex = time;
            }
        }
        // Fallback order is the newest existing file, then lastBehaviorBlockId, then "10000.txt" for
        // -1, then no file for 0.
        if (maxIndex > 0) {
            curCacheFile = maxIndex + ".txt";
        } else if (actTime > 0) {
            curCacheFile = AppGlobals.lastBehaviorBlockId + ".txt";
        } else if (actTime == -1) {
            curCacheFile = "10000.txt";
        } else if (actTime == 0) {
            return "";
        }
        // File.length() is 0 for a file that does not exist yet, so a fresh name counts as small.
        long fileLength = context.getFileStreamPath(curCacheFile).length();
        lastTime = StringUtils.parseIntSafe(FileUtil.stripExtension(curCacheFile));
        // Below 19456 bytes the file keeps growing unless its number equals lastBehaviorBlockId. From
        // 19456 bytes on, the next number is used: a 20000-byte "15.txt" gives "16.txt".
        if (fileLength < 19 * 1024) {
            // With lastBehaviorBlockId 15, a 100-byte "15.txt" becomes "16.txt", while a 100-byte
            // "16.txt" is kept and appended to.
            if (AppGlobals.lastBehaviorBlockId == lastTime) {
                curCacheFile = (lastTime + 1) + ".txt";
            }
        } else {
            curCacheFile = (lastTime + 1) + ".txt";
        }
        return curCacheFile;
    }

    private static void writeLogFile(final String log) {
        // Empty records are dropped before any task is queued.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Choosing the file and appending happen under the same class lock that
                // sendTempLogs uses, so another write never comes between the size check and the
                // append that follows it.
                synchronized (BehaviorLogs.class) {
                    String fileName = cacheFileName(ZendevoApplication.getInstance());
                    LogUtil.logDebug(TAG, "writeBehaviorLog cacheFileName=" + fileName);
                    // An empty name, which chooseCacheFile returns while lastBehaviorBlockId is 0,
                    // drops the record with no retry.
                    if (!TextUtils.isEmpty(fileName)) {
                        FileOutputStream outputStream = null;
                        try {
                            // MODE_APPEND adds to the end of the file. Records carry no newline,
                            // so consecutive records are separated only by each one's trailing
                            // "||".
                            outputStream = ZendevoApplication.getInstance().openFileOutput(
                                    fileName, Context.MODE_APPEND);
                            // getBytes uses the platform default charset, the same one that
                            // readTempData and readFile decode with.
                            outputStream.write(log.getBytes());
                        } catch (Exception e) {
                            // A failed open or write is only printed, and the record is lost.
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除老日志
     * @param context 上下文
     */
    public static void deleteOldLogs(Context context) {
        // Runs only once lastBehaviorBlockId is positive. Every file whose numeric name is below it is
        // removed: with 20, "19.txt" goes, while "20.txt" and "21.txt" stay.
        if (0 < AppGlobals.lastBehaviorBlockId) {
            String[] fileNames = context.fileList();
            for (String name : fileNames) {
                // Names that do not parse to a positive number are skipped, so such files are
                // never removed here.
                int timeInt = StringUtils.parseIntSafe(FileUtil.stripExtension(name));
                if (timeInt > 0 && AppGlobals.lastBehaviorBlockId > timeInt) {
                    context.deleteFile(name);
                }
            }
        }
    }

    /**
     * 发送临时日志文件
     * @param context 上下文
     */
    public static void sendTempLogs(final Context context) {
        // Runs on the executor under the class lock shared with writeLogFile.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (BehaviorLogs.class) {
                    // Above 15360 bytes the temp file is deleted and nothing is sent.
                    if (BehaviorLogs.isFileTooLarge(context, "temp_bi_data.txt")) {
                        deleteTempFile(context);
                        return;
                    }
                    String log = readTempData(context);
                    // Deleting before sendLog means a later flush, such as one from another
                    // LastBlockIdRequest success, finds no file and reads "" rather than sending
                    // the same data twice.
                    deleteTempFile(context);
                    // The whole temp content goes through sendLog as one record, so it lands in a
                    // numbered file like any other.
                    sendLog(log);
                }
            }
        });
    }

    private static void deleteTempFile(Context context) {
        context.deleteFile("temp_bi_data.txt");
    }

    private static String readTempData(Context context) {
        String inFileName = "temp_bi_data.txt";
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            // A missing file throws here; the error is logged and "" is returned, or only the
            // bytes read before a failure.
            fis = context.openFileInput(inFileName);
            byte[] buffer = new byte[1024];
            int len;
            // The bytes are collected and decoded once with the default charset.
            while ((len = fis.read(buffer)) != -1) {
                sb.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "文件打开出错");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Decoding only after all reads keeps intact a character whose bytes straddle two
        // 1024-byte chunks.
        return sb.toString();
    }

    /**
     * Reads any private file into a string with the default charset. A missing or unreadable file
     * yields "" or the bytes read before the error, and the file is left in place. Unlike
     * readTempData, errors are printed rather than logged through LogUtil.
     */
    public static String readFile(Context context, String fileName) {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                sb.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static boolean isFileTooLarge(Context context, String fileName) {
        // The limit is 15 * 1024 = 15360 bytes and must be exceeded: exactly 15360 returns false,
        // as does a missing file, whose length is 0.
        if (15 * 1024 < context.getFileStreamPath(fileName).length()) {
            return true;
        }
        return false;
    }

    /**
     * @param connResult 连接结果
     * @param connTime 连接总时间
     * @param cam 相机对象
     * */
    public static void logConnectionResult(final int connResult, final long connTime,
            final Camera cam) {

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // All checks run on the executor. No camera, an empty uid or no ConnectionInfo
                // means no record is written.
                if (cam == null) {
                    return;
                }
                if (TextUtils.isEmpty(cam.getIpcUid())) {
                    return;
                }

                ConnectionInfo info = cam.getInfo4APP();
                if (info == null) {
                    return;
                }

                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                // Epoch milliseconds here, not the formatted date that the other builders use.
                sb.append("recordtime").append(":").append(new Date().getTime()).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                sb.append("connresult").append(":").append(connResult).append("|");
                sb.append("conntime").append(":").append(connTime).append("|");
                sb.append("mac").append(":").append(cam.getMacAddr()).append("|");
                sb.append("conntype").append(":").append(cam.getConn_connType()).append("|");
                sb.append("p2ptype").append(":").append(info.P2PType).append("|");
                sb.append("p2pmode").append(":").append(info.P2PMode).append("|");
                StringBuilder sbErrCode = new StringBuilder();
                // Joins the first countOfErrCodeArray entries with "#": a count of 3 with codes 5,
                // 7 and 9 gives "5#7#9", and a count of 0 gives an empty value.
                for (int i = 0; i < info.countOfErrCodeArray; ++i) {
                    if (i == info.countOfErrCodeArray - 1) {
                        sbErrCode.append(info.errCodeArray[i]).append("");
                    } else {
                        sbErrCode.append(info.errCodeArray[i]).append("#");
                    }
                }
                sb.append("p2perrcode").append(":").append(sbErrCode.toString()).append("|");
                sb.append("starttime").append(":").append(info.startTime).append("|");
                sb.append("endtime").append(":").append(info.endTime).append("|");
                sb.append("localiptype").append(":").append(info.localAddrType).append("|");
                sb.append("remoteiptype").append(":").append(info.remoteAddrType).append("|");
                sb.append("internetlocalip").append(":")
                        .append(info.localInternetAddr).append("|");
                sb.append("internetremoteip").append(":")
                        .append(info.remoteInternetAddr).append("|");
                sb.append("firmwarever").append(":")
                        .append(cam.getAppVersion()).append("|");
                sb.append("hardwarever").append(":")
                        .append(cam.getSysVersion()).append("|");
                sb.append("productname").append(":")
                        .append(cam.getProductName()).append("|");

                // 尝试获取p2p enable值
                if (cam.isOnline()) {
                    // For an online camera, EllaRaJNI fills resp.result using the camera's handler
                    // number. The else branch writes -1 without a native call.
                    Response resp = new Response();
                    EllaRaJNI.GetP2PEnable(cam.getHandlerNO(), resp);
                    sb.append("p2penable").append(":").append(resp.result).append("|");
                } else {
                    sb.append("p2penable").append(":").append(-1).append("|");
                }

                sb.append("appinfo").append(":").append(appInfo()).append("|");
                // The device type is always the camera value, since only cameras reach this
                // builder.
                sb.append("devicetype").append(":").append(EDeviceType.CAMERA.getValue()).append("|");
                sb.append("p2pConnectType").append(":").append(cam.getP2pConnType().name()).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }

    /**
     * @param addType 添加方式
     * @param device 设备对象
     * @param failure 失败信息
     * @param failCode 错误码
     * @param addTime 添加时间毫秒数
     * */
    public static void logAddDeviceFailure(final int addType,
            final Device device, final String failure,
            final int failCode, final long addTime) {
        // Failure code 3 is discarded on the caller's thread before any task is queued.
        if (3 == failCode) {
            return;
        }

        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                sb.append("recordtime").append(":")
                        .append(TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss")).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                // Only cameras and base stations get a device segment; any other type goes
                // straight from network to addType.
                if (EDeviceType.CAMERA == device.getType()) {
                    Camera tmpCamera = (Camera) device;
                    // These segments have no key: "AddCamera", then the failure text as given,
                    // which appears as "null" when failure is null.
                    sb.append("AddCamera").append("|");
                    sb.append(failure).append("|");
                    sb.append("fail:").append(failCode).append("|");
                    sb.append("mac:").append(tmpCamera.getMacAddr()).append("|");
                    String ipcUid = tmpCamera.getIpcUid();
                    // Only the last four characters of the camera uid are written, so "ABCD1234"
                    // gives "1234". A uid under four characters is written whole, and a null one
                    // as "null".
                    sb.append("uid:")
                            .append((ipcUid == null || ipcUid.length() < 4) ? ipcUid
                                    : ipcUid.substring(ipcUid.length() - 4,
                                            ipcUid.length())).append("|");
                } else if (EDeviceType.BASE_STATION == device.getType()) {
                    BaseStation tmpBaseStation = (BaseStation) device;
                    sb.append("AddBaseStation").append("|");
                    sb.append(failure).append("|");
                    sb.append("fail:").append(failCode).append("|");
                    sb.append("mac:").append(tmpBaseStation.getMacAddr()).append("|");
                    // The base station uid is written in full, unlike the camera uid above.
                    sb.append("uid:").append(tmpBaseStation.getUid()).append("|");
                }

                sb.append("addType").append(":").append(addType).append("|");
                // addPort is always "0".
                sb.append("addPort:").append("0").append("|");
                // Milliseconds become whole seconds by integer division, so 2500 gives 2.
                sb.append("addTime:").append(addTime / 1000).append("|");
                sb.append("appInfo").append(":").append(appInfo()).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }

    /**
     * @param addType 添加方式
     * @param device 设备对象
     * @param addTime 添加时间毫秒数
     * */
    public static void logAddDeviceSuccess(final int addType, final Device device, final long addTime) {
        // Same layout as logAddDeviceFailure without the fail code, and no failCode filter
        // applies.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                sb.append("recordtime").append(":")
                        .append(TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss")).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                if (EDeviceType.CAMERA == device.getType()) {
                    Camera camera = (Camera) device;
                    sb.append("AddCamera").append("|");
                    // Both device types write "addCameraToServer" as this step name.
                    sb.append("addCameraToServer").append("|");
                    sb.append("success").append("|");
                    sb.append("mac:").append(camera.getMacAddr()).append("|");
                    // The full camera uid is written here, unlike the four-character tail in the
                    // failure record.
                    sb.append("uid:").append(camera.getIpcUid()).append("|");
                } else if (EDeviceType.BASE_STATION == device.getType()) {
                    BaseStation station = (BaseStation) device;
                    sb.append("AddBaseStation").append("|");
                    sb.append("addCameraToServer").append("|");
                    sb.append("success").append("|");
                    sb.append("mac:").append(station.getMacAddr()).append("|");
                    sb.append("uid:").append(station.getUid()).append("|");
                }

                sb.append("addType").append(":").append(addType).append("|");
                sb.append("addPort:").append("0").append("|");
                sb.append("addTime:").append(addTime / 1000).append("|");
                sb.append("appInfo").append(":").append(appInfo()).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }

    /**
     * Maps the active network to "1" for Wi-Fi, "2" for mobile and "0" for anything else. "0" also
     * covers a null context, a missing ConnectivityManager or no active network.
     */
    private static String queryNetworkType(Context context) {
        if (context == null) {
            return "0";
        }
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            return "0";
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (null == networkInfo) {
            return "0";
        }
        String netWorkType = "0";
        switch (networkInfo.getType()) {
        case ConnectivityManager.TYPE_MOBILE:
            netWorkType = "2";
            break;
        case ConnectivityManager.TYPE_WIFI:
            netWorkType = "1";
            break;
        default:
            netWorkType = "0";
            break;
        }
        return netWorkType;
    }

    /**
     * Returns the private files whose name without extension parses to a positive number, which
     * are the numbered record files, in fileList order. Names that don't parse that way, such as
     * temp_bi_data.txt, are left out.
     */
    public static List<String> listLogFiles(Context context) {
        List<String> logFiles = new ArrayList<String>();
        for (String file : context.fileList()) {
            int timeInt = StringUtils.parseIntSafe(FileUtil.stripExtension(file));
            if (timeInt > 0) {
                logFiles.add(file);
            }
        }
        return logFiles;
    }

    private static void sendLog(final String log) {
        // Every record is printed at error level with an empty tag before it is stored.
        LogUtil.logError("", log);
        // With lastBehaviorBlockId at 0, chooseCacheFile returns "", so the record cannot be stored
        // yet. A LastBlockIdRequest is sent first, and the record is saved from its callback.
        if (AppGlobals.lastBehaviorBlockId == 0) {
            // Each record that arrives while the id is 0 fires its own request; nothing here joins
            // them.
            LastBlockIdRequest request = new LastBlockIdRequest();
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(
                    new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 tag, Object result) {
                            // sendTempLogs and saveLog only queue executor tasks that take the
                            // class lock, so the temp flush and this write never overlap, though
                            // this code does not order them. The success result is not read here,
                            // and the write still depends on lastBehaviorBlockId being non-zero
                            // when chooseCacheFile runs.
                            BehaviorLogs.sendTempLogs(ZendevoApplication.getInstance());
                            saveLog(log);
                        }

                        @Override
                        public void onResponseFailed(Response2 tag, int statusCode, String errorMsg) {
                            // Saved even on failure. If lastBehaviorBlockId is still 0 here,
                            // writeLogFile gets an empty file name and drops the record.
                            BehaviorLogs.saveLog(log);
                        }
                    }, request).getRequest());
        } else {
            // A non-zero id, including -1, goes straight to writeLogFile.
            BehaviorLogs.writeLogFile(log);
        }
    }

    /**记录通话异常事件*/
    public static void logCallException(final String phone, final String operation) {
        // Same layout as writeEventLog, with the phone as evtTarget, the fixed evtContent
        // "callException" and operation as the unkeyed segment ("" when null).
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String appInfo = appInfo();
                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                sb.append("recordtime").append(":")
                        .append(TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss")).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                sb.append("evtTarget").append(":").append(phone).append("|");
                sb.append("evtContent").append(":").append("callException").append("|");
                sb.append(operation != null ? operation : "").append("|");
                sb.append("appInfo").append(":").append(appInfo).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }

    /**手机需求不支持音视频对讲*/
    public static void logCallVideoNotSupported(final String target) {
        // Like logCallException but with no unkeyed segment: evtContent is fixed and appInfo
        // follows it directly.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                String appInfo = appInfo();
                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                sb.append("recordtime").append(":")
                        .append(TimeUtils.formatDate("yyyy-MM-dd HH:mm:ss")).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                sb.append("evtTarget").append(":").append(target).append("|");
                sb.append("evtContent").append(":").append("setNotSupportCallVideoPhone").append("|");
                sb.append("appInfo").append(":").append(appInfo).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }

    /**
     * @param showTime 出图时间
     * @param cam 相机对象
     * */
    public static void logShowTime(final long showTime, final Camera cam) {

        // Same guards as logConnectionResult. The record keeps the camera and P2P fields but
        // leaves out error codes, times, addresses, p2penable and appinfo.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (cam == null) {
                    return;
                }
                if (TextUtils.isEmpty(cam.getIpcUid())) {
                    return;
                }

                ConnectionInfo info = cam.getInfo4APP();
                if (info == null) {
                    return;
                }

                StringBuilder sb = new StringBuilder();
                sb.append("biversion").append(":").append(BI_VERSION).append("|");
                sb.append("recordtime").append(":").append(new Date().getTime()).append("|");
                sb.append("area").append(":")
                        .append((Account.getInstance() == null)
                                ? "" : Account.getInstance().getCountryCode()).append("|");
                sb.append("appver").append(":").append("Android_5.3.27_1131").append("|");
                sb.append("network").append(":").append(networkType(
                        ZendevoApplication.getInstance())).append("|");
                // showTime is written exactly as passed, with no unit conversion.
                sb.append("showtime").append(":").append(showTime).append("|");
                sb.append("mac").append(":").append(cam.getMacAddr()).append("|");
                sb.append("conntype").append(":").append(cam.getConn_connType()).append("|");
                sb.append("p2ptype").append(":").append(info.P2PType).append("|");
                sb.append("p2pmode").append(":").append(info.P2PMode).append("|");
                sb.append("firmwarever").append(":")
                        .append(cam.getAppVersion()).append("|");
                sb.append("hardwarever").append(":")
                        .append(cam.getSysVersion()).append("|");
                sb.append("productname").append(":")
                        .append(cam.getProductName()).append("|");
                sb.append("devicetype").append(":").append(EDeviceType.CAMERA.getValue()).append("|");
                sb.append("|");
                sendLog(sb.toString());
            }
        });
    }
}
