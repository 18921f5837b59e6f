/*
 * Requests the account's full device list and turns the JSON reply into device objects, which it
 * then merges into the global device lists held in AppGlobals. parseResponse checks that the reply
 * reports success and calls parseDeviceList. That method builds one list per device kind from the
 * reply's arrays, routes each generic IoT entry by its classifiedId, and attaches TSL models
 * through parseTslMode and parseValueType. The sync methods match each server object to an
 * existing global object by lowercase MAC or ivid, update matches in place, append new objects,
 * drop absent ones, and queue login or release work on a ThreadPoolManager. Afterwards NVR child
 * channels are attached, priorities are assigned across cameras, base stations and NVRs, and the
 * server-side lists are written to the database on AppGlobals.cachedExecutor.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.EConnSelectType;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.BooleanType;
import com.zendevo.zendevo.entity.tsl.DateType;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Event;
import com.zendevo.zendevo.entity.tsl.Expand;
import com.zendevo.zendevo.entity.tsl.FileType;
import com.zendevo.zendevo.entity.tsl.Function;
import com.zendevo.zendevo.entity.tsl.FunctionInput;
import com.zendevo.zendevo.entity.tsl.IntType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.ObjectType;
import com.zendevo.zendevo.entity.tsl.Propertie;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;
import com.zendevo.zendevo.entity.tsl.ValueType;
import com.ixtevex.crypto.IvyCryptoJni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.util.CodeCipher;
import app.util.CommonUtils;
import app.util.ThreadPoolManager;

/**
 * Response2 request that sends no parameters of its own. Its parse step returns Integer 0 on
 * success and null on a failed reply or any exception. The device data itself reaches the rest of
 * the app only through the AppGlobals lists, which parsing updates as a side effect.
 */
public class DeviceListQuery extends Response2 {

    /**
     * Tag passed to LogUtil by most log calls here; a few calls pass an empty tag instead. The
     * sync methods copy it into a local variable that their queued Runnables read.
     */
    private String logTag = "QueryDeviceListEntity";
    /**
     * Request URL, read from ApiUrls once when the object is constructed. getRequestUrl returns it
     * unchanged; getApiName returns a separate fixed string.
     */
    private String apiName = ApiUrls.getAllDevicesUrl();

    public DeviceListQuery() {
        super("QueryDeviceList", 0, 0);
    }

    /**
     * Parses the whole reply and applies it to global state in one pass. data.ipcList,
     * data.bpiBaseList and data.nvrList are required: if any is missing, getJSONArray throws
     * JSONException before any list has been built, and the error is rethrown wrapped. iotGwList,
     * iotList and ilksList are optional. org.json's isNull is true both for an absent key and for
     * JSON null, so either case skips that source. Every entry of every kind is parsed before the
     * first sync call, so a parse failure leaves the membership of the AppGlobals device lists
     * unchanged.
     */
    private void parseDeviceList(JSONObject root) {
        try {
            JSONObject dataObject = root.getJSONObject("data");

            JSONArray ipcArray = dataObject
                    .getJSONArray("ipcList");
            JSONArray bpiArray = dataObject
                    .getJSONArray("bpiBaseList");
            JSONArray dpsArray = dataObject
                    .getJSONArray("nvrList");

            // Stays null when iotGwList is absent or null. The gateway loop below then checks for
            // null rather than walking an empty array.
            JSONArray gateWayArray=null;
            if (!dataObject.isNull("iotGwList")) {
                gateWayArray=dataObject
                        .getJSONArray("iotGwList");
            }

            JSONArray allSYarray=null;
            JSONArray allBellArray=null;
            JSONArray allLockArray=null;
            JSONArray allSmokeArray=null;
            JSONArray allGatewaySmartCameraArray=null;
            // iotList is an object of named arrays, not an array. Each of its five keys is
            // optional, and a missing key leaves its local variable null, so the matching loop
            // below is skipped.
            if (!dataObject.isNull("iotList")) {
                JSONObject iotlist = dataObject.getJSONObject("iotList");
                if(!iotlist.isNull("bell")){
                    allBellArray = iotlist.getJSONArray("bell");// 门铃
                }
                if (!iotlist.isNull("smart_camera")){
                    allSYarray=iotlist.getJSONArray("smart_camera");// 云眼
                }
                if (!iotlist.isNull("door_chime")){
                    // door_chime entries are stored in allLockArray. They are parsed further down
                    // as Camera objects that join ipcArr, not as Ringbell objects.
                    allLockArray=iotlist.getJSONArray("door_chime");
                }
                if (!iotlist.isNull("smoke_sensor")){
                    allSmokeArray=iotlist.getJSONArray("smoke_sensor");// 烟感
                }
                if (!iotlist.isNull("gateway_camera")){
                    allGatewaySmartCameraArray=iotlist.getJSONArray("gateway_camera");// 网关支持的摄像头
                }
            }

            JSONArray iotOtherSensorsArray=null;
            // ilksList holds generic IoT entries of mixed kinds in one array. Each entry's
            // classifiedId later decides which device list it joins, if any.
            if (!dataObject.isNull("ilksList")) {
                iotOtherSensorsArray=dataObject.getJSONArray("ilksList");
            }

            // parse basic info start
            ArrayList<Camera> ipcArr = new ArrayList<>();
            // One list per device kind. Cameras from ipcList, smart_camera, door_chime,
            // gateway_camera and two ilksList classes all land in ipcArr. NVRs from nvrList and
            // from ilksList share dpsArr. Bells from iotList.bell and from ilksList share
            // ringbellArr. So each sync call below sees one combined list per kind.
            ArrayList<BaseStation> bpiArr = new ArrayList<>();
            ArrayList<NVR> dpsArr = new ArrayList<>();
            ArrayList<Gateway> gateWayArr = new ArrayList<>();
            ArrayList<Ringbell> ringbellArr = new ArrayList<>();
            ArrayList<SmokeSensor> smokeSensorArr = new ArrayList<>();
            ArrayList<PhotoDoorbell> photoDoorbellArr = new ArrayList<>();
            // Child channel records from ilksList, grouped by their parentId. After syncNvrs has
            // run, each group is attached to the global NVR whose uid equals that key.
            HashMap<String, ArrayList<NVRIPCInfo>> nvrIPCInfoMap = new HashMap<>();

            // ipcList entries. Each present, non-null key is copied onto a fresh Camera, and
            // absent keys leave the Camera's own defaults. A value that getString, getInt or
            // getLong cannot convert throws JSONException, which aborts the whole parse.
            for (int i = 0; i < ipcArray.length(); ++i) {
                JSONObject ipcObj = ipcArray.getJSONObject(i);
                Camera obj = new Camera();
                // migratedUid is copied only when it is a non-empty string, so an empty value
                // never replaces the Camera's default. syncCameras later compares it ignoring case
                // to decide whether a re-login is needed.
                if (!ipcObj.isNull("migratedUid")) {
                    String migratedUid = ipcObj.getString("migratedUid");
                    if (!TextUtils.isEmpty(migratedUid)) {
                        obj.setMigratedUid(migratedUid);
                    }
                }

                // syncCameras keys every camera by this macAddr, lowercased, so the MAC is what
                // links a reply entry to an existing global camera. id and ipcUid are only copied
                // across on a match.
                if (!ipcObj.isNull("id")) {
                    obj.setId(ipcObj.getString("id"));
                }
                if (!ipcObj.isNull("macAddr")) {
                    obj.setMacAddr(ipcObj.getString("macAddr"));
                }
                if (!ipcObj.isNull("ipcUid")) {
                    obj.setIpcUid(ipcObj.getString("ipcUid"));
                }
                if (!ipcObj.isNull("username")) {
                    obj.setUsername(ipcObj.getString("username"));
                }
                // Passwords arrive encrypted and are stored after CodeCipher.decrypt. syncCameras
                // compares these decrypted values with the ones already held globally, and any
                // difference triggers a release and login.
                if (!ipcObj.isNull("password")) {
                    obj.setPassword(CodeCipher.decrypt(ipcObj
                            .getString("password")));
                }
                if (!ipcObj.isNull("ddns")) {
                    obj.setDdns(ipcObj.getString("ddns"));
                }
                // Port values are read with getInt. Android's org.json also accepts a numeric
                // string here, but any other text throws JSONException and aborts the parse.
                if (!ipcObj.isNull("ddnsPort")) {
                    obj.setDdnsPort(ipcObj.getInt("ddnsPort"));
                }
                if (!ipcObj.isNull("ip")) {
                    obj.setIp(ipcObj.getString("ip"));
                }
                if (!ipcObj.isNull("ipPort")) {
                    obj.setIpPort(ipcObj.getInt("ipPort"));
                }
                if (!ipcObj.isNull("mediaPort")) {
                    obj.setIpMediaPort(ipcObj.getInt("mediaPort"));
                }
                if (!ipcObj.isNull("deviceName")) {
                    obj.setDeviceName(ipcObj.getString("deviceName"));
                }
                if (!ipcObj.isNull("hasusertag")) {
                    obj.setHasusertag(ipcObj.getInt("hasusertag"));
                }
                if (!ipcObj.isNull("supportRichMedia")) {
                    obj.setSupportRichMedia(ipcObj.getInt("supportRichMedia"));
                }
                if (!ipcObj.isNull("supportStore")) {
                    obj.setSupportStore(ipcObj.getInt("supportStore"));
                }
                if (!ipcObj.isNull("appVersion")) {
                    obj.setAppVersion(ipcObj.getString("appVersion"));
                }
                if (!ipcObj.isNull("sysVersion")) {
                    obj.setSysVersion(ipcObj.getString("sysVersion"));
                }
                if (!ipcObj.isNull("productName")) {
                    obj.setProductName(ipcObj.getString("productName"));
                }
                // sharedType arrives as an int code and is stored as the type returned by
                // getSharedTypeFromCode.
                if (!ipcObj.isNull("sharedType")) {
                    ESharedType st = CommonUtils
                            .getSharedTypeFromCode(ipcObj.getInt("sharedType"));
                    obj.setShareType(st);
                }

                if (!ipcObj.isNull("createTime")) {
                    long ct = ipcObj.getLong("createTime");
                    obj.setCreateTime(ct);
                }

                // connSelectType is read as a string and mapped through EConnSelectType.getTypeOf.
                // The same mapping is repeated in every loop that reads this key, including the
                // ilksList bizProperties blocks.
                if (!ipcObj.isNull("connSelectType")) {
                    String ct = ipcObj.getString("connSelectType");
                    obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                }

                if (!ipcObj.isNull("supportAi")) {
                    int supportAi = ipcObj.getInt("supportAi");
                    obj.setSupportFaceAi(supportAi);
                }

                if (!ipcObj.isNull("oemCode")) {
                    String oemCode = ipcObj.getString("oemCode");
                    obj.setOemCode(oemCode);
                }

                // use is stored as the device usage. The ilksList branches read the same value
                // from bizProperties.use instead of the top level.
                if (!ipcObj.isNull("use")) {
                    int use = ipcObj.getInt("use");
                    obj.setDeviceUsage(use);
                }

                if (!ipcObj.isNull("supportKvs")) {
                    int supportKvs = ipcObj.getInt("supportKvs");//是否支持kvs
                    obj.setSupportKvs(supportKvs);
                }

                // IPC mac_id
                if (!ipcObj.isNull("macId")) {
                    String macId = ipcObj.getString("macId");
                    obj.setMacId(macId);
                }

                // 分享剩余天数
                if (!ipcObj.isNull("sharedLeftDays")) {
                    int sharedLeftDays = ipcObj.getInt("sharedLeftDays");
                    obj.setSharedLeftDays(sharedLeftDays);
                }
                // p2pToken and p2pTokenExpireAt are copied unchanged. On every refresh,
                // syncCameras passes both on to the matching global camera.
                if (!ipcObj.isNull("p2pToken")) {
                    String p2pToken = ipcObj.getString("p2pToken");
                    obj.setP2pToken(p2pToken);
                }
                // p2p_token有效期
                if (!ipcObj.isNull("p2pTokenExpireAt")) {
                    long p2pTokenExpireAt = ipcObj.getLong("p2pTokenExpireAt");
                    obj.setP2pTokenExpireAt(p2pTokenExpireAt);
                }
                ipcArr.add(obj);
            }
            // bpiBaseList entries become BaseStation objects. Several keys map to differently
            // named setters here: id goes to setStationId, username to setUser, password to setPwd
            // and ipPort to setPort. syncBaseStations later compares uid, user and pwd to decide
            // on a re-login.
            for (int i = 0; i < bpiArray.length(); ++i) {
                JSONObject bpiObj = bpiArray.getJSONObject(i);
                BaseStation obj = new BaseStation();
                if (!bpiObj.isNull("channelCount")) {
                    obj.setChannelCount(bpiObj.getInt("channelCount"));
                }
                if (!bpiObj.isNull("supportRichMedia")) {
                    obj.setSupportRichMedia(bpiObj.getInt("supportRichMedia"));
                }
                if (!bpiObj.isNull("password")) {
                    obj.setPwd(CodeCipher.decrypt(bpiObj.getString("password")));
                }
                if (!bpiObj.isNull("productType")) {
                    String productType = bpiObj.getString("productType");
                    // productType is kept only when the regex accepts it: an optional '-' or '+'
                    // followed by digits. "12" gives 12 and "+3" gives 3, while "A1" is skipped
                    // and keeps the default. A digit string beyond int range, such as
                    // "9999999999", passes the regex but makes parseInt throw
                    // NumberFormatException. That is not a JSONException, so it escapes this
                    // method's handler and parseResponse returns null.
                    if (productType.matches("^(\\-|\\+?)\\d+$")) { //判断productType是否为纯数字
                        obj.setProductType(Integer.parseInt(productType));
                    }
                }
                if (!bpiObj.isNull("productName")) {
                    obj.setProductName(bpiObj.getString("productName"));
                }
                if (!bpiObj.isNull("ip")) {
                    obj.setIp(bpiObj.getString("ip"));
                }
                if (!bpiObj.isNull("ipPort")) {
                    obj.setPort(bpiObj.getInt("ipPort"));
                }
                if (!bpiObj.isNull("id")) {
                    obj.setStationId(bpiObj.getString("id"));
                }
                if (!bpiObj.isNull("username")) {
                    obj.setUser(bpiObj.getString("username"));
                }
                if (!bpiObj.isNull("deviceName")) {
                    obj.setDeviceName(bpiObj.getString("deviceName"));
                }
                if (!bpiObj.isNull("pushSwitch")) {
                    obj.setPushSwitch(bpiObj.getInt("pushSwitch"));
                }
                if (!bpiObj.isNull("appClientVersion")) {
                    obj.setAppClientVersion(bpiObj.getString("appClientVersion"));
                }
                if (!bpiObj.isNull("macAddr")) {
                    obj.setMacAddr(bpiObj.getString("macAddr"));
                }
                if (!bpiObj.isNull("storeSwitch")) {
                    obj.setStoreSwitch(bpiObj.getInt("storeSwitch"));
                }
                if (!bpiObj.isNull("hasusertag")) {
                    obj.setHasusertag(bpiObj.getInt("hasusertag"));
                }
                if (!bpiObj.isNull("createTime")) {
                    long ct = bpiObj.getLong("createTime");
                    obj.setCreateTime(ct);
                }
                if (!bpiObj.isNull("appVersion")) {
                    obj.setAppVersion(bpiObj.getString("appVersion"));
                }
                if (!bpiObj.isNull("sysVersion")) {
                    obj.setSysVersion(bpiObj.getString("sysVersion"));
                }
                if (!bpiObj.isNull("uid")) {
                    obj.setUid(bpiObj.getString("uid"));
                }
                if (!bpiObj.isNull("supportStore")) {
                    obj.setSupportStor(bpiObj.getInt("supportStore"));
                }

                if (!bpiObj.isNull("connSelectType")) {
                    String ct = bpiObj.getString("connSelectType");
                    obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                }

                bpiArr.add(obj);
            }

            // nvrList uses its own key names: mediaType supplies the channel count, devName the
            // name, mac the MAC, ctime the creation time and user the user name. As in the other
            // loops, absent keys keep the NVR defaults.
            for (int i = 0; i < dpsArray.length(); ++i) {
                JSONObject dpsObj = dpsArray.getJSONObject(i);
                NVR obj = new NVR();
                if (!dpsObj.isNull("mediaType")) {
                    obj.setChannelCount(dpsObj.getInt("mediaType"));
                }
                if (!dpsObj.isNull("password")) {
                    obj.setPassword(CodeCipher
                            .decrypt(dpsObj.getString("password")));
                }
                if (!dpsObj.isNull("productType")) {
                    obj.setProductType(dpsObj.getString("productType"));
                }
                if (!dpsObj.isNull("ip")) {
                    obj.setIp(dpsObj.getString("ip"));
                }
                // A single port value is written to both the LAN port and the DDNS port. For
                // example, port 8000 sets both to 8000.
                if (!dpsObj.isNull("port")) {
                    obj.setIpPort(dpsObj.getInt("port"));
                    obj.setDdnsPort(dpsObj.getInt("port"));
                }
                if (!dpsObj.isNull("id")) {
                    obj.setNVRId(dpsObj.getString("id"));
                }
                if (!dpsObj.isNull("user")) {
                    obj.setUserName(dpsObj.getString("user"));
                }
                if (!dpsObj.isNull("devName")) {
                    obj.setDeviceName(dpsObj.getString("devName"));
                }
                if (!dpsObj.isNull("mac")) {
                    obj.setMacAddr(dpsObj.getString("mac"));
                }
                if (!dpsObj.isNull("ctime")) {
                    long ct = dpsObj.getLong("ctime");
                    obj.setCreateTime(ct);
                }
                if (!dpsObj.isNull("uid")) {
                    obj.setUid(dpsObj.getString("uid"));
                }
                if (!dpsObj.isNull("conType")) {
                    obj.setConType(dpsObj.getString("conType"));
                }
                if (!dpsObj.isNull("hasusertag")) {
                    obj.setHasusertag(dpsObj.getInt("hasusertag"));
                }
                if (!dpsObj.isNull("ddns")) {
                    obj.setDdns(dpsObj.getString("ddns"));
                }
                if (!dpsObj.isNull("use")) {
                    obj.setDeviceUsage(dpsObj.getInt("use"));
                }
                if (!dpsObj.isNull("sharedType")) {
                    ESharedType st = CommonUtils
                            .getSharedTypeFromCode(dpsObj.getInt("sharedType"));
                    obj.setShareType(st);
                }

                if (!dpsObj.isNull("sharedLeftDays")) {
                    int sharedLeftDays = dpsObj.getInt("sharedLeftDays");
                    obj.setSharedLeftDays(sharedLeftDays);
                }
                if (!dpsObj.isNull("p2pToken")) {
                    String p2pToken = dpsObj.getString("p2pToken");
                    obj.setP2pToken(p2pToken);
                }
                // p2p_token有效期
                if (!dpsObj.isNull("p2pTokenExpireAt")) {
                    long p2pTokenExpireAt = dpsObj.getLong("p2pTokenExpireAt");
                    obj.setP2pTokenExpireAt(p2pTokenExpireAt);
                }

                // Without a deviceType key, the type falls back to one of two fixed values
                // depending on isFosNVR. The call comes after every other field of this entry has
                // been set, so any field it reads already holds the server value.
                if (!dpsObj.isNull("deviceType")) {
                    obj.setDeviceType(dpsObj.getInt("deviceType"));
                } else {
                    obj.setDeviceType(obj.isFosNVR() ? 1001 : 2);
                }

                LogUtil.logDebug("", "gitbaike nvr.isOnline:" + obj.isOnline());
                dpsArr.add(obj);
            }

            // 智能摄像机
            if (allSYarray != null) {
                // smart_camera entries are parsed like ipcList entries but also take ivid. They do
                // not read use, supportKvs, macId, sharedLeftDays or the p2p token fields, so
                // those keep Camera defaults, and syncCameras then copies those defaults onto any
                // matching global camera.
                for (int i = 0; i < allSYarray.length(); ++i) {
                    JSONObject monitorObj = allSYarray.getJSONObject(i);

                    Camera obj = new Camera();
                    if (!monitorObj.isNull("migratedUid")) {
                        String migratedUid = monitorObj.getString("migratedUid");
                        if (!TextUtils.isEmpty(migratedUid)) {
                            obj.setMigratedUid(migratedUid);
                        }
                    }

                    if (!monitorObj.isNull("id")) {
                        obj.setId(monitorObj.getString("id"));
                    }
                    if (!monitorObj.isNull("macAddr")) {
                        obj.setMacAddr(monitorObj.getString("macAddr"));
                    }
                    if (!monitorObj.isNull("ivid")) {
                        obj.setIvid(monitorObj.getString("ivid"));
                    }
                    if (!monitorObj.isNull("ipcUid")) {
                        obj.setIpcUid(monitorObj.getString("ipcUid"));
                    }
                    if (!monitorObj.isNull("username")) {
                        obj.setUsername(monitorObj.getString("username"));
                    }
                    if (!monitorObj.isNull("password")) {
                        obj.setPassword(CodeCipher.decrypt(monitorObj
                                .getString("password")));
                    }
                    if (!monitorObj.isNull("ddns")) {
                        obj.setDdns(monitorObj.getString("ddns"));
                    }
                    if (!monitorObj.isNull("ddnsPort")) {
                        obj.setDdnsPort(monitorObj.getInt("ddnsPort"));
                    }
                    if (!monitorObj.isNull("ip")) {
                        obj.setIp(monitorObj.getString("ip"));
                    }
                    if (!monitorObj.isNull("ipPort")) {
                        obj.setIpPort(monitorObj.getInt("ipPort"));
                    }
                    if (!monitorObj.isNull("mediaPort")) {
                        obj.setIpMediaPort(monitorObj.getInt("mediaPort"));
                    }
                    if (!monitorObj.isNull("deviceName")) {
                        obj.setDeviceName(monitorObj.getString("deviceName"));
                    }
                    if (!monitorObj.isNull("hasusertag")) {
                        obj.setHasusertag(monitorObj.getInt("hasusertag"));
                    }
                    if (!monitorObj.isNull("supportRichMedia")) {
                        obj.setSupportRichMedia(monitorObj
                                .getInt("supportRichMedia"));
                    }
                    if (!monitorObj.isNull("supportStore")) {
                        obj.setSupportStore(monitorObj.getInt("supportStore"));
                    }
                    if (!monitorObj.isNull("appVersion")) {
                        obj.setAppVersion(monitorObj.getString("appVersion"));
                    }
                    if (!monitorObj.isNull("sysVersion")) {
                        obj.setSysVersion(monitorObj.getString("sysVersion"));
                    }
                    if (!monitorObj.isNull("productName")) {
                        obj.setProductName(monitorObj.getString("productName"));
                    }
                    if (!monitorObj.isNull("sharedType")) {
                        ESharedType st = CommonUtils
                                .getSharedTypeFromCode(monitorObj
                                        .getInt("sharedType"));
                        obj.setShareType(st);
                    }

                    if (!monitorObj.isNull("createTime")) {
                        long ct = monitorObj.getLong("createTime");
                        obj.setCreateTime(ct);
                    }

                    if (!monitorObj.isNull("connSelectType")) {
                        String ct = monitorObj.getString("connSelectType");
                        obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                    }

                    if (!monitorObj.isNull("supportAi")) {
                        int supportAi =monitorObj.getInt("supportAi");
                        obj.setSupportFaceAi(supportAi);
                    }

                    if (!monitorObj.isNull("oemCode")) {
                        String oemCode = monitorObj.getString("oemCode");
                        obj.setOemCode(oemCode);
                    }

                    ipcArr.add(obj);
                }
            }

            // door chime
            if (allLockArray != null) {
                // door_chime entries are read with exactly the same keys as smart_camera and also
                // become Camera objects in ipcArr. syncCameras therefore treats them like any
                // other camera: login, release and reordering included.
                for (int i = 0; i < allLockArray.length(); ++i) {
                    JSONObject bellObj = allLockArray.getJSONObject(i);

                    Camera obj = new Camera();
                    if (!bellObj.isNull("migratedUid")) {
                        String migratedUid = bellObj.getString("migratedUid");
                        if (!TextUtils.isEmpty(migratedUid)) {
                            obj.setMigratedUid(migratedUid);
                        }
                    }

                    if (!bellObj.isNull("id")) {
                        obj.setId(bellObj.getString("id"));
                    }
                    if (!bellObj.isNull("macAddr")) {
                        obj.setMacAddr(bellObj.getString("macAddr"));
                    }
                    if (!bellObj.isNull("ivid")) {
                        obj.setIvid(bellObj.getString("ivid"));
                    }
                    if (!bellObj.isNull("ipcUid")) {
                        obj.setIpcUid(bellObj.getString("ipcUid"));
                    }
                    if (!bellObj.isNull("username")) {
                        obj.setUsername(bellObj.getString("username"));
                    }
                    if (!bellObj.isNull("password")) {
                        obj.setPassword(CodeCipher.decrypt(bellObj
                                .getString("password")));
                    }
                    if (!bellObj.isNull("ddns")) {
                        obj.setDdns(bellObj.getString("ddns"));
                    }
                    if (!bellObj.isNull("ddnsPort")) {
                        obj.setDdnsPort(bellObj.getInt("ddnsPort"));
                    }
                    if (!bellObj.isNull("ip")) {
                        obj.setIp(bellObj.getString("ip"));
                    }
                    if (!bellObj.isNull("ipPort")) {
                        obj.setIpPort(bellObj.getInt("ipPort"));
                    }
                    if (!bellObj.isNull("mediaPort")) {
                        obj.setIpMediaPort(bellObj.getInt("mediaPort"));
                    }
                    if (!bellObj.isNull("deviceName")) {
                        obj.setDeviceName(bellObj.getString("deviceName"));
                    }
                    if (!bellObj.isNull("hasusertag")) {
                        obj.setHasusertag(bellObj.getInt("hasusertag"));
                    }
                    if (!bellObj.isNull("supportRichMedia")) {
                        obj.setSupportRichMedia(bellObj
                                .getInt("supportRichMedia"));
                    }
                    if (!bellObj.isNull("supportStore")) {
                        obj.setSupportStore(bellObj.getInt("supportStore"));
                    }
                    if (!bellObj.isNull("appVersion")) {
                        obj.setAppVersion(bellObj.getString("appVersion"));
                    }
                    if (!bellObj.isNull("sysVersion")) {
                        obj.setSysVersion(bellObj.getString("sysVersion"));
                    }
                    if (!bellObj.isNull("productName")) {
                        obj.setProductName(bellObj.getString("productName"));
                    }
                    if (!bellObj.isNull("sharedType")) {
                        ESharedType st = CommonUtils
                                .getSharedTypeFromCode(bellObj
                                        .getInt("sharedType"));
                        obj.setShareType(st);
                    }

                    if (!bellObj.isNull("createTime")) {
                        long ct = bellObj.getLong("createTime");
                        obj.setCreateTime(ct);
                    }

                    if (!bellObj.isNull("connSelectType")) {
                        String ct = bellObj.getString("connSelectType");
                        obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                    }

                    if (!bellObj.isNull("supportAi")) {
                        int supportAi =bellObj.getInt("supportAi");
                        obj.setSupportFaceAi(supportAi);
                    }

                    if (!bellObj.isNull("oemCode")) {
                        String oemCode = bellObj.getString("oemCode");
                        obj.setOemCode(oemCode);
                    }

                    ipcArr.add(obj);
                }
            }

            // 网关
            if (gateWayArray != null) {
                // iotGwList entries become Gateway objects. They carry no uid or credentials here.
                // syncGateways matches them by lowercase ivid, not by MAC.
                for (int i = 0; i < gateWayArray.length(); ++i) {
                    JSONObject gatewayObj = gateWayArray.getJSONObject(i);
                    Gateway gateway = new Gateway();
                    if (!gatewayObj.isNull("createTime")) {
                        long ct = gatewayObj.getLong("createTime");
                        gateway.setCreateTime(ct);
                    }
                    if (!gatewayObj.isNull("deviceName")) {
                        gateway.setDeviceName(gatewayObj.getString("deviceName"));
                    }
                    if (!gatewayObj.isNull("ivid")) {
                        gateway.setIvid(gatewayObj.getString("ivid"));
                    }
                    if (!gatewayObj.isNull("mac")) {
                        gateway.setMacAddr(gatewayObj.getString("mac"));
                    }
                    if (!gatewayObj.isNull("phoneMac")) {
                        gateway.setPhoneMac(gatewayObj.getString("phoneMac"));
                    }
                    if (!gatewayObj.isNull("defenseStatus")) {
                        gateway.setArmingStatus(gatewayObj.getInt("defenseStatus"));
                    }
                    if (!gatewayObj.isNull("online")) {
                        // online is an int flag here: only 1 counts as online, and any other
                        // number counts as offline. The ilksList branches read online as a JSON
                        // boolean instead.
                        gateway.setIOTonline(gatewayObj.getInt("online") == 1);
                    }
                    if (!gatewayObj.isNull("hasusertag")) {
                        gateway.setHasusertag(gatewayObj.getInt("hasusertag"));
                    }
                    if (!gatewayObj.isNull("subDeviceList")) {
                        JSONArray subDeviceListArray = gatewayObj
                                .getJSONArray("subDeviceList");
                        // Each subDeviceList entry becomes a GatewaySensor and is added to this
                        // gateway in array order.
                        for (int k = 0; k < subDeviceListArray.length(); k++) {
                            JSONObject sensorObj = subDeviceListArray.getJSONObject(k);
                            GatewaySensor sensor = new GatewaySensor();
                            if (!sensorObj.isNull("subDeviceType")) {
                                // subDeviceType is read as a hex string: "1A" becomes 26 and "0A"
                                // becomes 10. A non-hex value throws NumberFormatException, which
                                // escapes the JSONException handler and makes parseResponse return
                                // null.
                                sensor.setDeviceType(Integer.parseInt(
                                        sensorObj.getString("subDeviceType"), 16));
                            }
                            if (!sensorObj.isNull("deviceNo")) {
                                sensor.setDeviceNo(sensorObj.getInt("deviceNo"));
                            }
                            if (!sensorObj.isNull("ivid")) {
                                sensor.setIvid(sensorObj.getString("ivid"));
                            }
                            if (!sensorObj.isNull("imei")) {
                                sensor.setImei(sensorObj.getString("imei"));
                            }
                            if (!sensorObj.isNull("deviceName")) {
                                sensor.setDeviceName(sensorObj.getString("deviceName"));
                            }
                            gateway.addSubDevice(sensor);
                        }
                    }

                    gateWayArr.add(gateway);
                }
            }

            // 门铃
            if (allBellArray != null) {
                // iotList.bell entries become Ringbell objects. Unlike the camera lists, the
                // nested objects account, version, nightlight_schedule and ring_setting are
                // unpacked into flat setters on the bell.
                for (int i = 0; i < allBellArray.length(); ++i) {
                    JSONObject bellObj = allBellArray.getJSONObject(i);

                    Ringbell obj = new Ringbell();
                    if (!bellObj.isNull("createTime")) {
                        long ct = bellObj.getLong("createTime");
                        obj.setCreateTime(ct);
                    }
                    if (!bellObj.isNull("deviceName")) {
                        obj.setDeviceName(bellObj.getString("deviceName"));
                    }
                    if (!bellObj.isNull("ivid")) {
                        obj.setIvid(bellObj.getString("ivid"));
                    }
                    if (!bellObj.isNull("macAddr")) {
                        obj.setMacAddr(bellObj.getString("macAddr"));
                    }
                    if (!bellObj.isNull("productName")) {
                        obj.setProductName(bellObj.getString("productName"));
                    }
                    if (!bellObj.isNull("productType")) {
                        obj.setProductType(bellObj.getString("productType"));
                    }
                    if (!bellObj.isNull("online")) {
                        obj.setIOTonline(bellObj.getInt("online") == 1);
                    }

                    if (!bellObj.isNull("resetStatus")) {
                        obj.setResetStatus(bellObj.getInt("resetStatus") == 1);
                    }

                    if (!bellObj.isNull("wifi_signal")) {
                        int wifiSignal = bellObj.getInt("wifi_signal");
                        // wifi_signal is a 0–100 figure bucketed into four levels: 0–25 gives 0,
                        // 26–50 gives 1, 51–75 gives 2 and 76–100 gives 3, so 60 gives 2. A value
                        // below 0 or above 100 matches no branch and leaves the bell's wifi status
                        // at its default.
                        if (wifiSignal >= 0 && wifiSignal <= 25) {
                            obj.setWifiStatus(0);
                        } else if (25 < wifiSignal && wifiSignal <= 50) {
                            obj.setWifiStatus(1);
                        } else if (50 < wifiSignal && wifiSignal <= 75) {
                            obj.setWifiStatus(2);
                        } else if (75 < wifiSignal && wifiSignal <= 100) {
                            obj.setWifiStatus(3);
                        }
                    }
                    if (!bellObj.isNull("account")) {
                        JSONObject accObj = bellObj.getJSONObject("account");
                        if (!accObj.isNull("user")) {
                            obj.setUserName(accObj.getString("user"));
                        }
                        if (!accObj.isNull("password")) {
                            // The account password is stored exactly as received. No
                            // CodeCipher.decrypt call is made on this path, unlike the camera,
                            // base-station and NVR passwords.
                            obj.setPassword(accObj.getString("password"));
                        }
                    }

                    if (!bellObj.isNull("version")) {
                        JSONObject verObj = bellObj.getJSONObject("version");
                        if (verObj != null) {
                            if (!verObj.isNull("appVersion")) {
                                obj.setVersion_appVersion(verObj
                                        .getString("appVersion"));
                            }
                            if (!verObj.isNull("sysVersion")) {
                                obj.setVersion_sysVersion(verObj
                                        .getString("sysVersion"));
                            }
                        }
                    }
                    if (!bellObj.isNull("nightlight_switch")) {
                        obj.setNightlight_switch(bellObj
                                .getInt("nightlight_switch"));
                    }
                    if (!bellObj.isNull("nightlight_schedule")) {
                        JSONObject nscheduleObj = bellObj
                                .getJSONObject("nightlight_schedule");
                        if (nscheduleObj != null) {
                            if (!nscheduleObj.isNull("enable")) {
                                obj.setNightlight_schedule_enable(nscheduleObj
                                        .getInt("enable"));
                            }
                            if (!nscheduleObj.isNull("startHour")) {
                                obj.setNightlight_schedule_startHour(nscheduleObj
                                        .getInt("startHour"));
                            }
                            if (!nscheduleObj.isNull("startMin")) {
                                obj.setNightlight_schedule_startMin(nscheduleObj
                                        .getInt("startMin"));
                            }
                            if (!nscheduleObj.isNull("endHour")) {
                                obj.setNightlight_schedule_endHour(nscheduleObj
                                        .getInt("endHour"));
                            }
                            if (!nscheduleObj.isNull("endMin")) {
                                obj.setNightlight_schedule_endMin(nscheduleObj
                                        .getInt("endMin"));
                            }
                        }
                    }
                    if (!bellObj.isNull("promptlight_enable")) {
                        obj.setPromptlight_enable(bellObj
                                .getInt("promptlight_enable")); // 是否开启提示灯
                    }
                    if (!bellObj.isNull("ring_setting")) {
                        JSONObject rsettingObj = bellObj
                                .getJSONObject("ring_setting");
                        if (rsettingObj != null) {
                            if (!rsettingObj.isNull("volume")) {
                                obj.setRing_setting_volume(rsettingObj
                                        .getInt("volume"));
                            }
                            if (!rsettingObj.isNull("time")) {
                                obj.setRing_setting_time(rsettingObj
                                        .getInt("time"));
                            }
                        }
                    }
                    ringbellArr.add(obj);
                }
            }

            // 烟感设备
            if (allSmokeArray != null) {
                // Smoke sensors take most of their fields from deviceBaseInfo. It is read with
                // getString and parsed again with new JSONObject, so it may arrive as JSON-encoded
                // text. A string that is not valid JSON throws JSONException and aborts the parse.
                for (int i = 0; i < allSmokeArray.length(); ++i) {
                    JSONObject monitorObj = allSmokeArray.getJSONObject(i);

                    SmokeSensor obj = new SmokeSensor();
                    if (!monitorObj.isNull("createTime")) {
                        obj.setCreateTime(monitorObj.getLong("createTime"));
                    }
                    if (!monitorObj.isNull("userId")) {
                        obj.setUserId(monitorObj.getLong("userId"));
                    }
                    if (!monitorObj.isNull("deviceBaseInfo")) {
                        JSONObject obj2 = new JSONObject(
                                monitorObj.getString("deviceBaseInfo"));
                        if (!obj2.isNull("deviceName")) {
                            obj.setDeviceName(obj2.getString("deviceName"));
                        }
                        if (!obj2.isNull("uid")) {
                            obj.setUid(obj2.getString("uid"));
                        }
                        if (!obj2.isNull("online")) {
                            obj.setIOTonline(obj2.getInt("online") == 1);
                        }
                        if (!obj2.isNull("parentDeviceName")) {
                            obj.setParentDeviceName(obj2.getString("parentDeviceName"));
                        }
                        if (!obj2.isNull("key")) {
                            obj.setKey(obj2.getString("key"));
                        }
                        if (!obj2.isNull("productType")) {
                           obj.setProductType(obj2.getString("productType"));
                        }
                        if (!obj2.isNull("parentDeviceMac")) {
                            obj.setParentDeviceMac(obj2.getString("parentDeviceMac"));
                        }
                        if (!obj2.isNull("lastMsgTime")) {
                            obj.setLastMsgTime(obj2.getString("lastMsgTime"));
                        }
                        if (!obj2.isNull("lastMsgType")) {
                            obj.setLastMsgType(obj2.getString("lastMsgType"));
                        }
                        if (!obj2.isNull("invalid")) {
                            obj.setInvalid(obj2.getInt("invalid"));
                        }
                        // When alarming is present, both flags are cleared first, so a sensor
                        // whose alarming value is empty ends with no alarm set. Each
                        // comma-separated code then sets its own flag. When alarming is absent,
                        // both flags keep the SmokeSensor defaults.
                        if(!obj2.isNull("alarming")){
                            obj.setLowBatteryAlarm(false);
                            obj.setSmokeAlarm(false);
                            //格式：2906,1706即为低电量烟雾警告
                            String alarming=obj2.getString("alarming");
                            if(!TextUtils.isEmpty(alarming)){
                                String[] arr=alarming.split(",");
                                if(arr!=null){
                                    for(int k=0;k<arr.length;k++){
                                        // Codes are compared exactly, without trimming.
                                        // "2906,1706" sets both flags, but "2906, 1706" sets only
                                        // the low-battery flag, because the second piece starts
                                        // with a space.
                                        if("1706".equals(arr[k])){
                                            obj.setSmokeAlarm(true);
                                        }
                                        if("2906".equals(arr[k])){
                                            obj.setLowBatteryAlarm(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // ivid sits at the top level, not inside deviceBaseInfo. syncSmokeSensors keys
                    // sensors by this value, lowercased.
                    if (!monitorObj.isNull("ivid")) {
                        obj.setIvid(monitorObj.getString("ivid"));
                    }
                    smokeSensorArr.add(obj);
                }
            }

            // 网关里面的摄像头
            if (allGatewaySmartCameraArray != null) {
                // gateway_camera entries use the same keys as smart_camera and join the same
                // ipcArr. They differ only in the gateway flag set below.
                for (int i = 0; i < allGatewaySmartCameraArray.length(); ++i) {
                    JSONObject cameraObj = allGatewaySmartCameraArray
                            .getJSONObject(i);
                    Camera obj = new Camera();
                    if (!cameraObj.isNull("migratedUid")) {
                        String migratedUid = cameraObj.getString("migratedUid");
                        if (!TextUtils.isEmpty(migratedUid)) {
                            obj.setMigratedUid(migratedUid);
                        }
                    }

                    if (!cameraObj.isNull("id")) {
                        obj.setId(cameraObj.getString("id"));
                    }
                    if (!cameraObj.isNull("macAddr")) {
                        obj.setMacAddr(cameraObj.getString("macAddr"));
                    }
                    if (!cameraObj.isNull("ivid")) {
                        obj.setIvid(cameraObj.getString("ivid"));
                    }
                    if (!cameraObj.isNull("ipcUid")) {
                        obj.setIpcUid(cameraObj.getString("ipcUid"));
                    }
                    if (!cameraObj.isNull("username")) {
                        obj.setUsername(cameraObj.getString("username"));
                    }
                    if (!cameraObj.isNull("password")) {
                        obj.setPassword(CodeCipher.decrypt(cameraObj
                                .getString("password")));
                    }
                    if (!cameraObj.isNull("ddns")) {
                        obj.setDdns(cameraObj.getString("ddns"));
                    }
                    if (!cameraObj.isNull("ddnsPort")) {
                        obj.setDdnsPort(cameraObj.getInt("ddnsPort"));
                    }
                    if (!cameraObj.isNull("ip")) {
                        obj.setIp(cameraObj.getString("ip"));
                    }
                    if (!cameraObj.isNull("ipPort")) {
                        obj.setIpPort(cameraObj.getInt("ipPort"));
                    }
                    if (!cameraObj.isNull("mediaPort")) {
                        obj.setIpMediaPort(cameraObj.getInt("mediaPort"));
                    }
                    if (!cameraObj.isNull("deviceName")) {
                        obj.setDeviceName(cameraObj.getString("deviceName"));
                    }
                    if (!cameraObj.isNull("hasusertag")) {
                        obj.setHasusertag(cameraObj.getInt("hasusertag"));
                    }
                    if (!cameraObj.isNull("supportRichMedia")) {
                        obj.setSupportRichMedia(cameraObj
                                .getInt("supportRichMedia"));
                    }
                    if (!cameraObj.isNull("supportStore")) {
                        obj.setSupportStore(cameraObj.getInt("supportStore"));
                    }
                    if (!cameraObj.isNull("appVersion")) {
                        obj.setAppVersion(cameraObj.getString("appVersion"));
                    }
                    if (!cameraObj.isNull("sysVersion")) {
                        obj.setSysVersion(cameraObj.getString("sysVersion"));
                    }
                    if (!cameraObj.isNull("productName")) {
                        obj.setProductName(cameraObj.getString("productName"));
                    }
                    if (!cameraObj.isNull("sharedType")) {
                        ESharedType st = CommonUtils
                                .getSharedTypeFromCode(cameraObj
                                        .getInt("sharedType"));
                        obj.setShareType(st);
                    }

                    if (!cameraObj.isNull("createTime")) {
                        long ct = cameraObj.getLong("createTime");
                        obj.setCreateTime(ct);
                    }

                    if (!cameraObj.isNull("connSelectType")) {
                        String ct = cameraObj.getString("connSelectType");
                        obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                    }
                    if (!cameraObj.isNull("supportAi")) {
                        int supportAi =cameraObj.getInt("supportAi");
                        obj.setSupportFaceAi(supportAi);
                    }

                    if (!cameraObj.isNull("oemCode")) {
                        String oemCode = cameraObj.getString("oemCode");
                        obj.setOemCode(oemCode);
                    }

                    // Marks the camera as attached to a gateway. syncCameras copies this flag onto
                    // any matching global camera, so a camera that moves between lists takes the
                    // flag of its latest source.
                    obj.setGatewayGamera(true);

                    ipcArr.add(obj);
                }
            }

            //other iot devices
            if (iotOtherSensorsArray != null) {
                // Each ilksList entry is routed by its classifiedId string. An entry without one
                // gets an empty id and, like any id not listed below, is skipped without error.
                // Every routed kind attaches the TSL model returned by parseTslMode, which may be
                // null.
                for (int i = 0; i < iotOtherSensorsArray.length(); ++i) {
                    JSONObject ilksObj = iotOtherSensorsArray.getJSONObject(i);

                    String classifiedId="";
                    if (!ilksObj.isNull("classifiedId")) {
                        classifiedId=ilksObj.getString("classifiedId");
                    }
                    // -18-11- entries become NVRs marked as new-platform devices. They join dpsArr
                    // alongside the nvrList NVRs and go through the same syncNvrs matching by MAC.
                    if ("-18-11-".equals(classifiedId)) {
                        NVR obj = new NVR();
                        obj.setNewIOTPlatform(true);

                        if (!ilksObj.isNull("online")) {
                            // online is read as a JSON boolean here. A numeric value such as 1 is
                            // not accepted by getBoolean and throws JSONException.
                            obj.setIOTonline(ilksObj.getBoolean("online"));
                        }
                        if (!ilksObj.isNull("id")) {
                            obj.setNVRId(ilksObj.getString("id"));
                        }

                        if (!ilksObj.isNull("bizProperties")) {
                            JSONObject bizProperties = ilksObj.getJSONObject("bizProperties");
                            if (!bizProperties.isNull("hasusertag")) {
                                obj.setHasusertag(bizProperties.getInt("hasusertag"));
                            }
                            if (!bizProperties.isNull("use")) {
                                obj.setDeviceUsage(bizProperties.getInt("use"));
                            }

                            if (!bizProperties.isNull("createTime")) {
                                long ct = bizProperties.getLong("createTime");
                                obj.setCreateTime(ct);
                            }

                            if (!bizProperties.isNull("supportAi")) {
                                obj.setSupportFaceAi(bizProperties.getInt("supportAi"));
                            }
                            if (!bizProperties.isNull("sharedType")) {
                                ESharedType st = CommonUtils.getSharedTypeFromCode(bizProperties.getInt("sharedType"));
                                obj.setShareType(st);
                            }
                            if (!bizProperties.isNull("connSelectType")) {
                                String ct = bizProperties.getString("connSelectType");
                                obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                            }
                            if (!bizProperties.isNull("ipcUid")) {
                                // For these NVRs the uid comes from bizProperties.ipcUid. The
                                // child-channel loop after the syncs attaches children by matching
                                // their parentId to this uid.
                                obj.setUid(bizProperties.getString("ipcUid"));
                            }
                            if (!bizProperties.isNull("deviceName")) {
                                obj.setDeviceName(bizProperties.getString("deviceName"));
                            }

                            if (!bizProperties.isNull("username")) {
                                obj.setUserName(bizProperties.getString("username"));
                            }
                            if (!bizProperties.isNull("password")) {
                                obj.setPassword(CodeCipher.decrypt(bizProperties.getString("password")));
                            }
                            // Unlike nvrList entries, these NVRs get no fallback device type.
                            // Without the key, the NVR keeps its default type.
                            if (!bizProperties.isNull("deviceType")) {
                                obj.setDeviceType(bizProperties.getInt("deviceType"));
                            }
                            if (!bizProperties.isNull("ip")) {
                                obj.setIp(bizProperties.getString("ip"));
                            }
                            if (!bizProperties.isNull("ipPort")) {
                                obj.setIpPort(bizProperties.getInt("ipPort"));
                            }
                            if (!bizProperties.isNull("ddns")) {
                                obj.setDdns(bizProperties.getString("ddns"));
                            }
                            if (!bizProperties.isNull("ddnsPort")) {
                                obj.setDdnsPort(bizProperties.getInt("ddnsPort"));
                            }
                            if (!bizProperties.isNull("macAddr")) {
                                obj.setMacAddr(bizProperties.getString("macAddr"));
                            }
                            if (!bizProperties.isNull("supportKvs")) {
                                obj.setSupportKvs(bizProperties.getInt("supportKvs"));
                            }
                            // Product name and versions go into a DevInfo object rather than into
                            // NVR setters: sysVersion becomes hardwareVersion and appVersion
                            // becomes firmwareVersion. The DevInfo is built only when
                            // bizProperties exists, and syncNvrs later replaces the global NVR's
                            // DevInfo with this one.
                            DevInfo devInfo=new DevInfo();
                            if (!bizProperties.isNull("productName")) {
                                devInfo.productName=bizProperties.getString("productName");
                            }
                            if (!bizProperties.isNull("sysVersion")) {
                                devInfo.hardwareVersion=bizProperties.getString("sysVersion");
                            }
                            if (!bizProperties.isNull("appVersion")) {
                                devInfo.firmwareVersion=bizProperties.getString("appVersion");
                            }
                            obj.setDevInfo(devInfo);    //这里赋值ProductName，appVer，sysVer
                        }

                        // A null result is stored as is when the entry lacks details.metadata.
                        // syncNvrs then copies that null onto a matching global NVR.
                        obj.setIvyTSLMode(parseTslMode(ilksObj));
                        dpsArr.add(obj);
                    }
                    else if("-41-42-150-".equals(classifiedId)
                            || ("-12-11-".equals(classifiedId) && ilksObj.isNull("parentId"))){
                        // Cameras on the new platform: every -41-42-150- entry, plus each -12-11-
                        // entry that has no parentId. A -12-11- entry with a parentId falls
                        // through to the child-channel branch below.
                        Camera obj = new Camera();

                        obj.setNewIOTPlatform(true);

                        // online is a boolean here, as in every ilksList branch. It is stored as
                        // the IoT online flag, which syncCameras copies to the global camera.
                        if (!ilksObj.isNull("online")) {
                            obj.setIOTonline(ilksObj.getBoolean("online"));
                        }
                        if (!ilksObj.isNull("id")) {
                            obj.setId(ilksObj.getString("id"));
                        }
                        if (!ilksObj.isNull("parentId")) {
                            obj.setParentId(ilksObj.getString("parentId"));
                        }
                        // The decrypted password is held in this local variable rather than set at
                        // once. That way the default-password rule below can tell whether the
                        // server sent a non-empty one.
                        String password = "";
                        if (!ilksObj.isNull("bizProperties")) {
                            JSONObject bizProperties = ilksObj.getJSONObject("bizProperties");
                            if (!bizProperties.isNull("hasusertag")) {
                                obj.setHasusertag(bizProperties.getInt("hasusertag"));
                            }
                            if (!bizProperties.isNull("use")) {
                                obj.setDeviceUsage(bizProperties.getInt("use"));
                            }
                            if (!bizProperties.isNull("createTime")) {
                                long ct = bizProperties.getLong("createTime");
                                obj.setCreateTime(ct);
                            }
                            if (!bizProperties.isNull("supportAi")) {
                                obj.setSupportFaceAi(bizProperties.getInt("supportAi"));
                            }
                            if (!bizProperties.isNull("sharedType")) {
                                ESharedType st = CommonUtils.getSharedTypeFromCode(bizProperties.getInt("sharedType"));
                                obj.setShareType(st);
                            }
                            if (!bizProperties.isNull("connSelectType")) {
                                String ct = bizProperties.getString("connSelectType");
                                obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                            }
                            // ipcUid must be set before the default-password rule below, because
                            // that rule reads it back through getIpcUid.
                            if (!bizProperties.isNull("ipcUid")) {
                                obj.setIpcUid(bizProperties.getString("ipcUid"));
                            }
                            if (!bizProperties.isNull("appVersion")) {
                                obj.setAppVersion(bizProperties.getString("appVersion"));
                            }
                            if (!bizProperties.isNull("deviceName")) {
                                obj.setDeviceName(bizProperties.getString("deviceName"));
                            }
                            if (!bizProperties.isNull("productName")) {
                                obj.setProductName(bizProperties.getString("productName"));
                            }
                            if (!bizProperties.isNull("username")) {
                                obj.setUsername(bizProperties.getString("username"));
                            }
                            if (!bizProperties.isNull("password")) {
                                password = CodeCipher.decrypt(bizProperties.getString("password"));
                            }
                            if (!bizProperties.isNull("supportStore")) {
                                obj.setSupportStore(bizProperties.getInt("supportStore"));
                            }
                            if (!bizProperties.isNull("supportRichMedia")) {
                                obj.setSupportRichMedia(bizProperties.getInt("supportRichMedia"));
                            }
                            if (!bizProperties.isNull("deviceType")) {
                                obj.setDeviceType(bizProperties.getInt("deviceType"));
                            }
                            if (!bizProperties.isNull("sysVersion")) {
                                obj.setSysVersion(bizProperties.getString("sysVersion"));
                            }
                            if (!bizProperties.isNull("oemCode")) {
                                obj.setOemCode(bizProperties.getString("oemCode"));
                            }
                            if (!bizProperties.isNull("ip")) {
                                obj.setIp(bizProperties.getString("ip"));
                            }
                            if (!bizProperties.isNull("ipPort")) {
                                obj.setIpPort(bizProperties.getInt("ipPort"));
                            }
                            if (!bizProperties.isNull("ddns")) {
                                obj.setDdns(bizProperties.getString("ddns"));
                            }
                            if (!bizProperties.isNull("ddnsPort")) {
                                obj.setDdnsPort(bizProperties.getInt("ddnsPort"));
                            }
                            if (!bizProperties.isNull("supportP2p")) {
                                obj.setSupportP2p(bizProperties.getInt("supportP2p"));
                            }
                            if (!bizProperties.isNull("macAddr")) {
                                obj.setMacAddr(bizProperties.getString("macAddr"));
                            }
                            if (!bizProperties.isNull("supportAlexa")) {
                                obj.setAlexaSupport(bizProperties.getInt("supportAlexa"));
                            }
                            if (!bizProperties.isNull("supportKvs")) {
                                obj.setSupportKvs(bizProperties.getInt("supportKvs"));
                            }
                            if (!bizProperties.isNull("macId")) {
                                obj.setMacId(bizProperties.getString("macId"));
                            }
                            if (!bizProperties.isNull("sharedLeftDays")) {
                                obj.setSharedLeftDays(bizProperties.getInt("sharedLeftDays"));
                            }
                            if (!bizProperties.isNull("p2pToken")) {
                                obj.setP2pToken(bizProperties.getString("p2pToken"));
                            }
                            if (!bizProperties.isNull("p2pTokenExpireAt")) {
                                obj.setP2pTokenExpireAt(bizProperties.getLong("p2pTokenExpireAt"));
                            }
                            // 云端没有密码时，按UID格式生成默认密码
                            if (TextUtils.isEmpty(password)) {
                                // A default is generated only when the ipcUid is 22 letters or
                                // digits, then a 23rd character from one of the two listed sets,
                                // then at least one more letter or digit. A uid of 22
                                // alphanumerics followed by "8" and then "X" qualifies. A
                                // 23-character uid does not, because the tail needs one more
                                // character. Any other uid, or an empty one, keeps the empty
                                // password.
                                if (!TextUtils.isEmpty(obj.getIpcUid())
                                        && (obj.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                                        || obj.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))) {
                                    obj.setPassword(IvyCryptoJni.generatePassword(obj.getIpcUid()));
                                } else {
                                    obj.setPassword(password);
                                }
                            } else {
                                obj.setPassword(password);
                            }
                            // The user name falls back to "admin" only inside this bizProperties
                            // block. An entry without bizProperties keeps the Camera's default
                            // user name and password.
                            if (TextUtils.isEmpty(obj.getUsername())) {
                                obj.setUsername("admin");
                            }
                        }

                        obj.setIvyTSLMode(parseTslMode(ilksObj));

                        // The properties array is read after bizProperties, so a property
                        // overrides the same field. For example, a firmwareVersion property
                        // replaces the appVersion taken from bizProperties. supportP2p,
                        // supportRichMedia, supportStore and supportAlexa are read as booleans and
                        // stored as 1 or 0.
                        if (!ilksObj.isNull("properties")) {
                            JSONArray propertiesArray = ilksObj.getJSONArray("properties");

                            for (int k = 0; k < propertiesArray.length(); k++) {
                                JSONObject dfBsObj = propertiesArray.getJSONObject(k);

                                if (!dfBsObj.isNull("property")) {
                                    String property = dfBsObj.getString("property");
                                    if ("deviceName".equals(property)) {    //设备名

                                    }
                                    if ("firmwareVersion".equals(property)) {  //app version
                                        obj.setAppVersion(dfBsObj.getString("value"));
                                    }
                                    if ("ipcUid".equals(property)) {

                                    }
                                    if ("macAddr".equals(property)) {

                                    }
                                    if ("productName".equals(property)) {  //设备品样名
                                        obj.setProductName(dfBsObj.getString("value"));
                                    }
                                    if ("securityConfig".equals(property)) {
                                        JSONObject pValue = dfBsObj.getJSONObject("value");

                                        if (!pValue.isNull("username")) {

                                        }
                                        if (!pValue.isNull("password")) {
                                            pValue.getString("password");
                                        }
                                    }
                                    if ("supportP2p".equals(property)) {
                                        obj.setSupportP2p(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("supportRichMedia".equals(property)) {
                                        obj.setSupportRichMedia(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("supportStore".equals(property)) {
                                        obj.setSupportStore(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("sysVersion".equals(property)) {
                                        obj.setSysVersion(dfBsObj.getString("value"));
                                    }
                                    if ("deviceType".equals(property)) {
                                        obj.setDeviceType(dfBsObj.getInt("value"));
                                    }
                                    if ("oemCode".equals(property)) {

                                    }
                                    if ("supportAlexa".equals(property)) {
                                        obj.setAlexaSupport(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("supportCrv".equals(property)) {

                                    }
                                    if ("supportKvs".equals(property)) {

                                    }
                                    if ("ip".equals(property)) {

                                    }
                                    if ("macId".equals(property)) {
                                        obj.setMacId(dfBsObj.getString("value"));
                                    }
                                    if ("port".equals(property)) {

                                    }
                                    if ("ipPort".equals(property)) {

                                    }
                                    if ("createTime".equals(property)) {
                                        obj.setCreateTime(dfBsObj.getLong("value"));
                                    }
                                    // dataCardInfo must be a JSON object, or getJSONObject throws.
                                    // Its ICCIDNumber and rssi fill the ICCID and traffic signal,
                                    // which syncCameras copies onto the global camera.
                                    if ("dataCardInfo".equals(property)) {
                                        JSONObject cardInfo = dfBsObj.getJSONObject("value");
                                        if (!cardInfo.isNull("ICCIDNumber")) {
                                            obj.setICCIDNumber(cardInfo.getString("ICCIDNumber"));
                                        }
                                        if (!cardInfo.isNull("rssi")) {
                                            obj.setTrafficSignal(cardInfo.getInt("rssi"));
                                        }
                                    }
                                    // Battery info goes to an existing camera with the same MAC
                                    // when CommonUtils.findCameraByMac returns one, and otherwise
                                    // to the new object. The lookup uses the MAC set from
                                    // bizProperties above, because the properties loop itself
                                    // never sets the MAC.
                                    if ("battery".equals(property)) {
                                        JSONObject value = dfBsObj.getJSONObject("value");
                                        Camera find = CommonUtils.findCameraByMac(obj.getMacAddr());
                                        if(find!=null){
                                            find.setIOTBatteryInfo(value);
                                        }else{
                                            obj.setIOTBatteryInfo(value);
                                        }
                                    }
                                }
                            }
                        }

                        ipcArr.add(obj);
                    }
                    else if ("-12-11-".equals(classifiedId)) {  //child device bound with parentId
                        // The else-if above already took every -12-11- entry without a parentId.
                        // Every entry reaching this point has one, so this check always passes.
                        if (!ilksObj.isNull("parentId")) {  //isChild
                            NVRIPCInfo obj = new NVRIPCInfo();

                            if (!ilksObj.isNull("online")) {
                                obj.setIOTonline(ilksObj.getBoolean("online"));
                                // Online state is kept twice: through setIOTonline and in the
                                // public isOnline field as 1 or 0.
                                obj.isOnline=ilksObj.getBoolean("online")?1:0;
                            }
                            if (!ilksObj.isNull("id")) {
                                obj.setId(ilksObj.getString("id"));
                            }

                            if (!ilksObj.isNull("parentId")) {
                                obj.setParentId(ilksObj.getString("parentId"));
                            }

                            if (!ilksObj.isNull("bizProperties")) {
                                // Child bizProperties fill both setters and public fields.
                                // appVersion goes to appVer, deviceType to devType, sysVersion to
                                // sysVer and ip to ip. Share type, usage, support flags and the
                                // name go through setters.
                                JSONObject bizProperties = ilksObj.getJSONObject("bizProperties");
                                if (!bizProperties.isNull("hasusertag")) {
                                    obj.setHasusertag(bizProperties.getInt("hasusertag"));
                                }
                                if (!bizProperties.isNull("use")) {
                                    obj.setDeviceUsage(bizProperties.getInt("use"));
                                }
                                if (!bizProperties.isNull("createTime")) {
                                    long ct = bizProperties.getLong("createTime");
                                    obj.setCreateTime(ct);
                                }
                                if (!bizProperties.isNull("supportAi")) {
                                    obj.setSupportFaceAi(bizProperties.getInt("supportAi"));
                                }
                                if (!bizProperties.isNull("sharedType")) {
                                    ESharedType st = CommonUtils.getSharedTypeFromCode(bizProperties.getInt("sharedType"));
                                    obj.setShareType(st);
                                }
                                if (!bizProperties.isNull("appVersion")) {
                                    obj.appVer=bizProperties.getString("appVersion");
                                }
                                if (!bizProperties.isNull("deviceName")) {
                                    obj.setDeviceName(bizProperties.getString("deviceName"));
                                }
                                if (!bizProperties.isNull("supportStore")) {
                                    obj.setSupportStore(bizProperties.getInt("supportStore"));
                                }
                                if (!bizProperties.isNull("supportRichMedia")) {
                                    obj.setSupportRichMedia(bizProperties.getInt("supportRichMedia"));
                                }
                                if (!bizProperties.isNull("productName")) {
                                    obj.setProductName(bizProperties.getString("productName"));
                                }
                                if (!bizProperties.isNull("deviceType")) {
                                    obj.devType=bizProperties.getInt("deviceType");
                                }
                                if (!bizProperties.isNull("sysVersion")) {
                                    obj.sysVer=bizProperties.getString("sysVersion");
                                }
                                if (!bizProperties.isNull("ip")) {
                                    obj.ip=bizProperties.getString("ip");
                                }
                                if (!bizProperties.isNull("supportP2p")) {
                                    obj.setSupportP2p(bizProperties.getInt("supportP2p"));
                                }
                                // macAddr is written both to the public field and through
                                // setMacAddr, so both views of the child hold the same MAC.
                                if (!bizProperties.isNull("macAddr")) {
                                    obj.macAddr=bizProperties.getString("macAddr");
                                    obj.setMacAddr(bizProperties.getString("macAddr"));
                                }
                                if (!bizProperties.isNull("supportAlexa")) {
                                    obj.setAlexaSupport(bizProperties.getInt("supportAlexa"));
                                }
                                if (!bizProperties.isNull("supportKvs")) {
                                    obj.setSupportKvs(bizProperties.getInt("supportKvs"));
                                }
                            }
                            obj.setIvyTSLMode(parseTslMode(ilksObj));

                            if (!ilksObj.isNull("properties")) {
                                JSONArray propertiesArray = ilksObj.getJSONArray("properties");

                                for (int k = 0; k < propertiesArray.length(); k++) {
                                    JSONObject dfBsObj = propertiesArray.getJSONObject(k);

                                    if (!dfBsObj.isNull("property")) {
                                        //每个 child device 的属性
                                        String property = dfBsObj.getString("property");
                                        if ("securityConfig".equals(property)) {
                                            JSONObject pValue = dfBsObj.getJSONObject("value");
                                            if (!pValue.isNull("username")) {

                                            }
                                            if (!pValue.isNull("password")) {
                                                pValue.getString("password");
                                            }
                                        }

                                        // Per-channel properties subsn, subchannel, subbattery and
                                        // subusbstatus fill the public fields subSn, channel,
                                        // batteryLevel and powerStatus. getInt throws
                                        // JSONException when a value cannot be read as a number.
                                        if ("subsn".equals(property)) {
                                            obj.subSn = dfBsObj.getString("value");
                                        }

                                        if ("subchannel".equals(property)) {
                                            obj.channel = dfBsObj.getInt("value");
                                        }

                                        if ("subbattery".equals(property)) {
                                            obj.batteryLevel = dfBsObj.getInt("value");
                                        }

                                        if ("subusbstatus".equals(property)) {
                                            obj.powerStatus = dfBsObj.getInt("value");
                                        }

                                        if ("productName".equals(property)) {  //设备品样名
                                            obj.setProductName(dfBsObj.getString("value"));
                                        }

                                        // sysVersion and firmwareVersion properties overwrite both
                                        // the public field and the setter value, replacing
                                        // whatever bizProperties supplied earlier for this child.
                                        if ("sysVersion".equals(property)) {
                                            obj.sysVer=dfBsObj.getString("value");
                                            obj.setSysVersion(dfBsObj.getString("value"));
                                        }

                                        if ("firmwareVersion".equals(property)) {  //app version
                                            obj.appVer=dfBsObj.getString("value");
                                            obj.setAppVersion(dfBsObj.getString("value"));
                                        }
                                    }
                                }
                            }

                            // Children are grouped by parentId in the order they appear in
                            // ilksList. For example, two children with parentId P give P → [first,
                            // second]. The lists are sorted only just before being attached to an
                            // NVR.
                            if (nvrIPCInfoMap.containsKey(obj.getParentId())) {
                                nvrIPCInfoMap.get(obj.getParentId()).add(obj);
                            } else {
                                ArrayList<NVRIPCInfo> arr = new ArrayList<>();
                                arr.add(obj);
                                nvrIPCInfoMap.put(obj.getParentId(), arr);
                            }
                        }
                    }
                    else if ("-41-42-168-".equals(classifiedId)) {
                        // -41-42-168- entries become Ringbell objects built mostly from the
                        // properties array. Each property is also kept as a PropertyValue in
                        // lhm_pv, so the raw server values stay available alongside the parsed
                        // fields.
                        Ringbell obj = new Ringbell();
                        if (!ilksObj.isNull("productId")) {
                            obj.setProductId(ilksObj.getString("productId"));
                        }
                        if (!ilksObj.isNull("deviceId")) {
                            obj.setDeviceId(ilksObj.getString("deviceId"));
                        }
                        if (!ilksObj.isNull("id")) {
                            obj.setId(ilksObj.getString("id"));
                        }
                        if (!ilksObj.isNull("online")) {
                            obj.setIOTonline(ilksObj.getBoolean("online"));
                        }

                        obj.setIvyTSLMode(parseTslMode(ilksObj));


                        // Only createTime, supportAi and connSelectType are taken from
                        // bizProperties for these bells. Every other field comes from properties.
                        if (!ilksObj.isNull("bizProperties")) {
                            JSONObject bizProps = ilksObj.getJSONObject("bizProperties");
                            if (!bizProps.isNull("createTime")) {
                                obj.setCreateTime(bizProps.getLong("createTime"));
                            }

                            if (!bizProps.isNull("supportAi")) {
                                obj.setSupportFaceAi(bizProps.getInt("supportAi"));
                            }

                            if (!bizProps.isNull("connSelectType")) {
                                String ct = bizProps.getString("connSelectType");
                                obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
                            }
                        }

                        if (!ilksObj.isNull("properties")) {
                            JSONArray propertiesArray = ilksObj.getJSONArray("properties");
                            // The LinkedHashMap keeps the server's property order. A repeated
                            // property name replaces the earlier value but keeps the earlier
                            // position.
                            LinkedHashMap<String, PropertyValue> lhm_pv = new LinkedHashMap<>();


                            for (int k = 0; k < propertiesArray.length(); k++) {
                                JSONObject dfBsObj = propertiesArray.getJSONObject(k);
                                PropertyValue pv = new PropertyValue();

                                if (!dfBsObj.isNull("property")) {
                                    pv.setProperty(dfBsObj.getString("property"));

                                    String property = dfBsObj.getString("property");

                                    if ("macAddr".equals(property)) {
                                        obj.setMacAddr(dfBsObj.getString("value"));
                                    }
                                    if ("deviceName".equals(property)) {
                                        // deviceName, ringDuration and wifiStrength form one
                                        // if-else chain while the other names are separate ifs. A
                                        // property has only one name, so at most one branch runs
                                        // either way.
                                        obj.setDeviceName(dfBsObj.getString("value"));
                                    }
                                    else if ("ringDuration".equals(property)) {
                                        obj.setRing_setting_time(dfBsObj.getInt("value"));
                                    }

                                    else if ("wifiStrength".equals(property)) {
                                        // Uses the same 0–100 bucketing as the iotList bells: 90
                                        // gives level 3 and 10 gives level 0. Out-of-range values
                                        // leave the wifi status unchanged.
                                        int wifiStrength = dfBsObj.getInt("value");
                                        if (wifiStrength >= 0 && wifiStrength <= 25) {
                                            obj.setWifiStatus(0);
                                        } else if (25 < wifiStrength && wifiStrength <= 50) {
                                            obj.setWifiStatus(1);
                                        } else if (50 < wifiStrength && wifiStrength <= 75) {
                                            obj.setWifiStatus(2);
                                        } else if (75 < wifiStrength && wifiStrength <= 100) {
                                            obj.setWifiStatus(3);
                                        }
                                    }

                                    if ("macAddr".equals(property)) {
                                        obj.setMacAddr(dfBsObj.getString("value"));
                                    }
                                    if ("password".equals(property)) {
                                        obj.setPassword(dfBsObj.getString("value"));
                                    }
                                    if ("productName".equals(property)) {
                                        obj.setProductName(dfBsObj.getString("value"));
                                    }
                                    // nightLight, indicatorLight and nlScheduleSwitch are JSON
                                    // booleans stored as 1 or 0. resetStatus is an int where only
                                    // 1 means true.
                                    if ("nightLight".equals(property)) {
                                        obj.setNightlight_switch(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("soundDetect".equals(property)) {

                                    }
                                    if ("soundSensitivity".equals(property)) {

                                    }
                                    if ("firmwareVersion".equals(property)) {
                                        obj.setVersion_appVersion(dfBsObj.getString("value"));
                                    }
                                    if ("sysVersion".equals(property)) {
                                        obj.setVersion_sysVersion(dfBsObj.getString("value"));
                                    }
                                    if ("resetStatus".equals(property)) {
                                        obj.setResetStatus(dfBsObj.getInt("value") == 1);
                                    }
                                    if ("indicatorLight".equals(property)) {
                                        obj.setPromptlight_enable(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    if ("volume".equals(property)) {
                                        obj.setRing_setting_volume(dfBsObj.getInt("value"));
                                    }
                                    if ("username".equals(property)) {
                                        obj.setUserName(dfBsObj.getString("value"));
                                    }
                                    if ("nlScheduleSwitch".equals(property)) {
                                        obj.setNightlight_schedule_enable(dfBsObj.getBoolean("value") ? 1 : 0);
                                    }
                                    // nlScheduleTime is split on ';' into a start part and an end
                                    // part, and each part is split on ':'. The second and third
                                    // pieces become hour and minute, and the first piece is
                                    // ignored. For "a:22:30;b:6:15" the schedule runs from 22:30
                                    // to 6:15. A value with fewer pieces throws
                                    // ArrayIndexOutOfBoundsException, and non-numeric pieces throw
                                    // NumberFormatException. Neither is a JSONException, so
                                    // parseResponse returns null.
                                    if ("nlScheduleTime".equals(property)) {
                                        String stringTime=dfBsObj.getString("value");
                                        String[] arrTimes=stringTime.split(";");
                                        String[] temp0=arrTimes[0].split(":");
                                        String[] temp1=arrTimes[1].split(":");
                                        obj.setNightlight_schedule_startHour(Integer.parseInt(temp0[1]));
                                        obj.setNightlight_schedule_startMin(Integer.parseInt(temp0[2]));

                                        obj.setNightlight_schedule_endHour(Integer.parseInt(temp1[1]));
                                        obj.setNightlight_schedule_endMin(Integer.parseInt(temp1[2]));
                                    }
                                }

                                if (!dfBsObj.isNull("id")) {
                                    pv.setId(dfBsObj.getString("id"));
                                }
                                if (!dfBsObj.isNull("deviceId")) {
                                    pv.setDeviceId(dfBsObj.getString("deviceId"));
                                }
                                if (!dfBsObj.isNull("propertyName")) {
                                    pv.setPropertyName(dfBsObj.getString("propertyName"));
                                }
                                if (!dfBsObj.isNull("formatValue")) {
                                    pv.setFormatValue(dfBsObj.getString("formatValue"));
                                }
                                // value is kept as a string for every property, whatever its JSON
                                // type. Android's org.json getString converts numbers, booleans
                                // and nested objects to text.
                                if (!dfBsObj.isNull("value")) {
                                    pv.setValue(dfBsObj.getString("value"));
                                }
                                if (!dfBsObj.isNull("type")) {
                                    pv.setType(ETSLValueType.getTSLValueType(dfBsObj.getString("type")));
                                }

                                lhm_pv.put(pv.getProperty(), pv);
                            }

                            obj.setPropertyValues(lhm_pv);
                        }

                        ringbellArr.add(obj);
                    }
                    else if("-12-16-".equals(classifiedId)){  //photo doorbell
                        // Photo doorbells are built by parsePhotoDoorbell, which also reads the
                        // local alarm database for each one.
                        PhotoDoorbell obj = parsePhotoDoorbell(ilksObj);

                        photoDoorbellArr.add(obj);
                    }
                }
            }


            // The sync calls start only after every entry has been parsed. syncNvrs must run
            // before the loop below, which walks AppGlobals.nvrs and needs newly added NVRs to be
            // in it already.
            syncCameras(ipcArr);

            syncBaseStations(bpiArr);

            syncNvrs(dpsArr);

            syncGateways(gateWayArr);
            syncRingbells(ringbellArr);
            syncSmokeSensors(smokeSensorArr);
            syncPhotoDoorbells(photoDoorbellArr);

            // Attaches child channels to each global NVR whose uid passes isValidCloudUid. The
            // NVR's list is always cleared first, so an NVR with no children in this reply ends up
            // with none, and its channel count changes only when children exist. With three
            // children under uid P, the NVR gets them sorted by NVRIPCInfo's natural order and a
            // channel count of 3.
            for(NVR nvr:  AppGlobals.nvrs){
                if(CommonUtils.isValidCloudUid(nvr.getUid())){
                    List<NVRIPCInfo> m= nvrIPCInfoMap.get(nvr.getUid());
                    nvr.getNvripcInfos().clear();
                    if(m!=null){
                        Collections.sort(m);
                        nvr.setNvripcInfos(m);
                        nvr.setChannelCount(m.size());
                    }
                }
            }

            // Priorities are computed from the global lists after all syncs and then copied onto
            // the server-side objects. Those same objects are handed to uploadAllDevices on the
            // next line, so the stored rows carry the new priorities.
            assignPriorities(ipcArr, bpiArr, dpsArr);

            //upload all devices to DB
            AppGlobals.cachedExecutor.submit(() -> uploadAllDevices(ipcArr, bpiArr, dpsArr));
        } catch (JSONException e) {
            // Only JSONException is caught here; it is logged and rethrown unchecked. Unchecked
            // exceptions, such as a NumberFormatException from a hex or schedule parse, propagate
            // to parseResponse, which logs them and returns null.
            LogUtil.logError(logTag, e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a PhotoDoorbell from one -12-16- ilksList entry and fills its last-alarm fields from
     * the local database. Malformed fields throw JSONException, which parseDeviceList logs and
     * rethrows. The result is returned even when no alarm is found.
     */
    private PhotoDoorbell parsePhotoDoorbell(JSONObject ilksObj) throws JSONException {
        LogUtil.logDebug("","---------------解析拍照门铃数据(PhotoDoorbell)-----------------------");
        PhotoDoorbell obj = new PhotoDoorbell();
        if (!ilksObj.isNull("productId")) {
            obj.setProductId(ilksObj.getString("productId"));
        }
        if (!ilksObj.isNull("deviceId")) {
            obj.setDeviceId(ilksObj.getString("deviceId"));
            // deviceId also serves as the MAC, so a doorbell without a macAddr property can still
            // be matched by syncPhotoDoorbells. A macAddr property, if present, replaces it
            // further down.
            obj.setMacAddr(ilksObj.getString("deviceId"));
        }
        // firmwareVersionApplication sits at the top level of the entry, not in properties.
        // syncPhotoDoorbells copies it to a matching global doorbell.
        if (!ilksObj.isNull("firmwareVersionApplication")) {
            obj.setFirmwareVersionApplication(ilksObj.getString("firmwareVersionApplication"));
        }
        if (!ilksObj.isNull("id")) {
            obj.setId(ilksObj.getString("id"));
        }
        if (!ilksObj.isNull("online")) {
            obj.setIOTonline(ilksObj.getBoolean("online"));
        }

        obj.setIvyTSLMode(parseTslMode(ilksObj));

        if (!ilksObj.isNull("bizProperties")) {
            JSONObject bizProps = ilksObj.getJSONObject("bizProperties");
            // Name, share type, creation time, AI support and connection type come from
            // bizProperties. Every other field comes from properties.
            if (!bizProps.isNull("deviceName")) {
                obj.setDeviceName(bizProps.getString("deviceName"));
            }
            if (!bizProps.isNull("sharedType")) {
                ESharedType st = CommonUtils.getSharedTypeFromCode(bizProps.getInt("sharedType"));
                obj.setShareType(st);
            }

            if (!bizProps.isNull("createTime")) {
                obj.setCreateTime(bizProps.getLong("createTime"));
            }

            if (!bizProps.isNull("supportAi")) {
                obj.setSupportFaceAi(bizProps.getInt("supportAi"));
            }

            if (!bizProps.isNull("connSelectType")) {
                String ct = bizProps.getString("connSelectType");
                obj.setP2pConnType(EConnSelectType.getTypeOf(ct));
            }
        }

        if (!ilksObj.isNull("properties")) {
            JSONArray propertiesArray = ilksObj.getJSONArray("properties");
            LinkedHashMap<String, PropertyValue> lhm_pv = new LinkedHashMap<>();


            for (int k = 0; k < propertiesArray.length(); k++) {
                JSONObject dfBsObj = propertiesArray.getJSONObject(k);
                PropertyValue pv = new PropertyValue();

                if (!dfBsObj.isNull("property")) {
                    pv.setProperty(dfBsObj.getString("property"));

                    String property = dfBsObj.getString("property");

                    if ("macAddr".equals(property)) {
                        obj.setMacAddr(dfBsObj.getString("value"));
                    }
                    if ("deviceName".equals(property)) {
                        obj.setDeviceName(dfBsObj.getString("value"));
                    }

                    // Uses the same 0–100 bucketing as the ringbells. A value of 30 gives level 1,
                    // and values outside 0–100 leave the status unchanged.
                    if ("wifiStrength".equals(property)) {
                        int wifiStrength = dfBsObj.getInt("value");
                        if (wifiStrength >= 0 && wifiStrength <= 25) {
                            obj.setWifiStatus(0);
                        } else if (25 < wifiStrength && wifiStrength <= 50) {
                            obj.setWifiStatus(1);
                        } else if (50 < wifiStrength && wifiStrength <= 75) {
                            obj.setWifiStatus(2);
                        } else if (75 < wifiStrength && wifiStrength <= 100) {
                            obj.setWifiStatus(3);
                        }
                    }

                    if ("macAddr".equals(property)) {
                        obj.setMacAddr(dfBsObj.getString("value"));
                    }
                    if ("password".equals(property)) {
                        obj.setPassword(dfBsObj.getString("value"));
                    }
                    if ("productName".equals(property)) {
                        obj.setProductName(dfBsObj.getString("value"));
                    }
                    if ("firmwareVersion".equals(property)) {
                        obj.setVersion_appVersion(dfBsObj.getString("value"));
                    }
                    if ("sysVersion".equals(property)) {
                        obj.setVersion_sysVersion(dfBsObj.getString("value"));
                    }
                    if ("username".equals(property)) {
                        obj.setUserName(dfBsObj.getString("value"));
                    }
                }

                if (!dfBsObj.isNull("id")) {
                    pv.setId(dfBsObj.getString("id"));
                }
                if (!dfBsObj.isNull("deviceId")) {
                    pv.setDeviceId(dfBsObj.getString("deviceId"));
                }
                if (!dfBsObj.isNull("propertyName")) {
                    pv.setPropertyName(dfBsObj.getString("propertyName"));
                }
                if (!dfBsObj.isNull("formatValue")) {
                    pv.setFormatValue(dfBsObj.getString("formatValue"));
                }
                if (!dfBsObj.isNull("value")) {
                    pv.setValue(dfBsObj.getString("value"));
                }
                if (!dfBsObj.isNull("type")) {
                    pv.setType(ETSLValueType.getTSLValueType(dfBsObj.getString("type")));
                }

                // Every entry is stored under its property name in server order. A repeated name
                // keeps the first position with the last value.
                lhm_pv.put(pv.getProperty(), pv);
            }

            obj.setPropertyValues(lhm_pv);
        }

        // queryGifAlarmGroups takes a list of CommenEntry wrappers, so this single doorbell is
        // wrapped in a one-element list. null is passed as the second argument.
        List<CommenEntry> commenList = new ArrayList<>();
        CommenEntry iotDevice = new CommenEntry();
        iotDevice.setData(obj);
        commenList.add(iotDevice);

        //query if has last alarm
        ArrayList<MessageAlarms> alarmGroup = DatabaseQueries.queryGifAlarmGroups(commenList, null);
        if (alarmGroup != null && alarmGroup.size() > 0) {
            // The last-alarm fields are set only when the first group holds exactly one message.
            // With zero or several messages, hasLastAlarmMsg and the alarm title and date keep
            // their defaults. syncPhotoDoorbells copies these fields onto a matching global
            // doorbell.
            if (alarmGroup.get(0).getMessageAlarms().size() == 1) {
                obj.setHasLastAlarmMsg(true);

                MessageAlarm lastAlarm = alarmGroup.get(0).getMessageAlarms().get(0);
                String alarmTime = lastAlarm.getCloudDate();
                obj.setAlarmTitle(lastAlarm.getTitle());
                obj.setAlarmCloudDate(alarmTime);
            }
        }

        return obj;
    }

    /**
     * Runs as a task on AppGlobals.cachedExecutor. It stores the server-side camera, base-station
     * and NVR objects under the current account's user name. Gateways, bells, smoke sensors and
     * photo doorbells are not passed to the database here.
     */
    private static void uploadAllDevices(
            final ArrayList<Camera> cameraList, final ArrayList<BaseStation> baseStationList,
            final ArrayList<NVR> nvrList) {

        DatabaseQueries.syncDevicesToDb(cameraList, baseStationList, nvrList, Account.getInstance().getUserName());
    }

    /**
     * parse tsl mode for devices
     * @param ilksObj
     * @return the TSL mode, or null when there is no metadata
     * @throws JSONException
     */
    private IvyTSLMode parseTslMode(JSONObject ilksObj) throws JSONException {
        if (!ilksObj.isNull("details")) {
            JSONObject detailJObj = ilksObj.getJSONObject("details");
            if (!detailJObj.isNull("metadata")) {
                // Built only when the entry has both details and details.metadata, which is why
                // callers can receive null. productId and deviceId come from the entry itself, not
                // from the metadata.
                IvyTSLMode TslMode=new IvyTSLMode();

                if (!ilksObj.isNull("productId")) {
                    TslMode.setProductId(ilksObj.getString("productId"));
                }
                if (!ilksObj.isNull("deviceId")) {
                    TslMode.setDeviceId(ilksObj.getString("deviceId"));
                }

                String strMetaData = detailJObj.getString("metadata");
                // metadata is read with getString and parsed again, so it is expected as JSON
                // text. Text that is not valid JSON throws JSONException to the caller and aborts
                // the whole device-list parse.
                JSONObject metaObj = new JSONObject(strMetaData);
                if (!metaObj.isNull("tags")) {
                    JSONArray tagsArr = metaObj.getJSONArray("tags");
                    for (int s = 0; s < tagsArr.length(); s++) {
                        JSONObject oneObj = tagsArr.getJSONObject(s);
                        if (!oneObj.isNull("id")) {
                            // Only a tag whose id is exactly TCP_KEEPER_V2 sets the low-power V2
                            // flag. Other tags are read and ignored.
                            if(oneObj.getString("id").equals("TCP_KEEPER_V2")){
                                TslMode.setLowPowerDeviceV2(true);
                            }
                        }
                    }
                }

                //events
                if (!metaObj.isNull("events")) {
                    // Events, properties and functions each go into a HashMap keyed by id. A
                    // repeated id keeps only the last definition, and the server's order is not
                    // preserved.
                    HashMap<String,Event> arrList = new HashMap<>();
                    JSONArray eventArr = metaObj.getJSONArray("events");
                    for (int s = 0; s < eventArr.length(); s++) {
                        Event oneObj = new Event();

                        JSONObject eventJObj = eventArr.getJSONObject(s);

                        if (!eventJObj.isNull("id")) {
                            oneObj.setId(eventJObj.getString("id"));
                        }

                        if (!eventJObj.isNull("name")) {
                            oneObj.setName(eventJObj.getString("name"));
                        }

                        if (!eventJObj.isNull("description")) {
                            oneObj.setDescription(eventJObj.getString("description"));
                        }

                        if (!eventJObj.isNull("valueType")) {
                            JSONObject valueTypeObj = eventJObj.getJSONObject("valueType");

                            if (valueTypeObj != null) {
                                // parseValueType returns null for an empty, unlisted or array
                                // type, and for a valueType it cannot read, so an event's value
                                // type may be null even when the key is present.
                                ValueType valueType = parseValueType(valueTypeObj);
                                oneObj.setValueType(valueType);
                            }
                        }

                        if (!eventJObj.isNull("expands")) {
                            // An expands object becomes an Expand with readOnly, source,
                            // storageType, level, ruleCondition and ruleExec. Events, properties
                            // and functions read these same six keys, while the string, enum and
                            // object cases of parseValueType also read encodeType, and string and
                            // enum also read maxLength.
                            JSONObject expandsObj = eventJObj.getJSONObject("expands");
                            Expand expands = null;
                            if (expandsObj != null) {
                                expands = new Expand();

                                if (!expandsObj.isNull("readOnly")) {
                                    expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                                }

                                if (!expandsObj.isNull("source")) {
                                    expands.setSource(expandsObj.getString("source"));
                                }

                                if (!expandsObj.isNull("storageType")) {
                                    expands.setStorageType(expandsObj.getString("storageType"));
                                }

                                if (!expandsObj.isNull("level")) {
                                    expands.setLevel(expandsObj.getString("level"));
                                }

                                if (!expandsObj.isNull("ruleCondition")) {
                                    expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                                }

                                if (!expandsObj.isNull("ruleExec")) {
                                    expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                                }
                            }

                            oneObj.setExpand(expands);
                        }
                        arrList.put(oneObj.getId(),oneObj);
                    }
                    TslMode.setEvents(arrList);
                }

                //properties
                if (!metaObj.isNull("properties")) {
                    HashMap<String,Propertie> arrList = new HashMap<>();
                    JSONArray propertiesArr = metaObj.getJSONArray("properties");
                    for (int s = 0; s < propertiesArr.length(); s++) {
                        Propertie propertie = new Propertie();

                        JSONObject proJObj = propertiesArr.getJSONObject(s);

                        if (!proJObj.isNull("id")) {
                            propertie.setId(proJObj.getString("id"));
                        }

                        if (!proJObj.isNull("name")) {
                            propertie.setName(proJObj.getString("name"));
                        }

                        if (!proJObj.isNull("valueType")) {
                            JSONObject valueTypeObj = proJObj.getJSONObject("valueType");
                            if (valueTypeObj != null) {
                                ValueType valueType = parseValueType(valueTypeObj);
                                propertie.setValueType(valueType);
                            }
                        }

                        if (!proJObj.isNull("expands")) {
                            JSONObject expandsObj = proJObj.getJSONObject("expands");
                            Expand expands = null;
                            if (expandsObj != null) {
                                expands = new Expand();

                                if (!expandsObj.isNull("readOnly")) {
                                    expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                                }

                                if (!expandsObj.isNull("source")) {
                                    expands.setSource(expandsObj.getString("source"));
                                }

                                if (!expandsObj.isNull("storageType")) {
                                    expands.setStorageType(expandsObj.getString("storageType"));
                                }

                                if (!expandsObj.isNull("level")) {
                                    expands.setLevel(expandsObj.getString("level"));
                                }

                                if (!expandsObj.isNull("ruleCondition")) {
                                    expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                                }

                                if (!expandsObj.isNull("ruleExec")) {
                                    expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                                }
                            }

                            propertie.setExpand(expands);
                        }
                        arrList.put(propertie.getId(),propertie);
                    }
                    TslMode.setProperties(arrList);
                }

                //functions,  动作
                if (!metaObj.isNull("functions")) {
                    HashMap<String,Function> arrList = new HashMap<>();
                    JSONArray functionsArr = metaObj.getJSONArray("functions");
                    for (int s = 0; s < functionsArr.length(); s++) {
                        Function oneObj = new Function();

                        JSONObject functionsObj = functionsArr.getJSONObject(s);

                        if (!functionsObj.isNull("id")) {
                            oneObj.setId(functionsObj.getString("id"));
                        }

                        if (!functionsObj.isNull("async")) {
                            oneObj.setAsync(functionsObj.getBoolean("async"));
                        }

                        if (!functionsObj.isNull("name")) {
                            oneObj.setName(functionsObj.getString("name"));
                        }

                        if (!functionsObj.isNull("description")) {
                            oneObj.setDescription(functionsObj.getString("description"));
                        }

                        // output is parsed by the same rules as a valueType, so a function's
                        // output is null when its type is empty or not handled.
                        if (!functionsObj.isNull("output")) {
                            JSONObject outputObj = functionsObj.getJSONObject("output");
                            if (outputObj != null) {
                                ValueType output = parseValueType(outputObj);
                                oneObj.setOutput(output);
                            }
                        }

                        // Inputs are kept in array order in a list, unlike the id-keyed maps
                        // above. Each input's valueType goes through parseValueType and may be
                        // null.
                        if (!functionsObj.isNull("inputs")) {
                            JSONArray inputsArr = functionsObj.getJSONArray("inputs");
                            List<FunctionInput> functionInputs = new ArrayList<>();
                            for (int s0 = 0; s0 < inputsArr.length(); s0++) {
                                JSONObject inputJsonObj = inputsArr.getJSONObject(s0);
                                if (inputJsonObj != null) {
                                    FunctionInput functionInput = new FunctionInput();

                                    if (!inputJsonObj.isNull("id")) {
                                        functionInput.setId(inputJsonObj.getString("id"));
                                    }

                                    if (!inputJsonObj.isNull("name")) {
                                        functionInput.setName(inputJsonObj.getString("name"));
                                    }

                                    if (!inputJsonObj.isNull("description")) {
                                        functionInput.setDescription(inputJsonObj.getString("description"));
                                    }

                                    if (!inputJsonObj.isNull("valueType")) {
                                        ValueType valueType = parseValueType(inputJsonObj.getJSONObject("valueType"));
                                        functionInput.setValueType(valueType);
                                    }

                                    functionInputs.add(functionInput);

                                }
                            }
                            oneObj.setInputs(functionInputs);
                        }

                        if (!functionsObj.isNull("expands")) {
                            JSONObject expandsObj = functionsObj.getJSONObject("expands");
                            Expand expands = null;
                            if (expandsObj != null) {
                                expands = new Expand();

                                if (!expandsObj.isNull("readOnly")) {
                                    expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                                }

                                if (!expandsObj.isNull("source")) {
                                    expands.setSource(expandsObj.getString("source"));
                                }

                                if (!expandsObj.isNull("storageType")) {
                                    expands.setStorageType(expandsObj.getString("storageType"));
                                }

                                if (!expandsObj.isNull("level")) {
                                    expands.setLevel(expandsObj.getString("level"));
                                }

                                if (!expandsObj.isNull("ruleCondition")) {
                                    expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                                }

                                if (!expandsObj.isNull("ruleExec")) {
                                    expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                                }
                            }

                            oneObj.setExpand(expands);
                        }
                        arrList.put(oneObj.getId(),oneObj);
                    }
                    TslMode.setFunctions(arrList);
                }
                return TslMode;
            }
        }

        return null;
    }

    /**
     * Turns a valueType object into the matching ValueType subclass, chosen by its type string. It
     * returns null for a null argument, a missing or empty type, an unlisted type, the array type,
     * and an object type with neither properties nor parameters. A JSONException is logged and
     * also gives null, so a bad valueType never aborts the surrounding TSL parse.
     */
    private ValueType parseValueType(JSONObject jObj) {
        if (jObj != null) {
            try{
                String type = !jObj.isNull("type") ? jObj.getString("type") : "";
                if (TextUtils.isEmpty(type)) {
                    return null;
                }

                ValueType t = null;

                //数字
                if ("int".equals(type)|| "double".equals(type)|| "long".equals(type)|| "float".equals(type)) {
                    String min = !jObj.isNull("min") ? jObj.getString("min") : "";
                    String max = !jObj.isNull("max") ? jObj.getString("max") : "";
                    String unit = !jObj.isNull("unit") ? jObj.getString("unit") : "";
                    String step = !jObj.isNull("step") ? jObj.getString("step") : "";
                    if (!jObj.isNull("expands")) {
                        jObj.getJSONObject("expands");
                    }
                    t = new IntType(min, max, step, unit, type);
                }

                //bool
                else if("boolean".equals(type)){
                    // Texts and values for true and false are all kept as strings, and each
                    // missing key gives an empty string.
                    String trueText = !jObj.isNull("trueText") ? jObj.getString("trueText") : "";
                    String falseText = !jObj.isNull("falseText") ? jObj.getString("falseText") : "";
                    String trueValue = !jObj.isNull("trueValue") ? jObj.getString("trueValue") : "";
                    String falseValue = !jObj.isNull("falseValue") ? jObj.getString("falseValue") : "";
                    t = new BooleanType(type, trueText, falseText, trueValue, falseValue);
                }

                //string
                else if ("string".equals(type) ||"password".equals(type)) {
                    Expand expands = null;
                    if (!jObj.isNull("expands")) {
                        JSONObject expandsObj = jObj.getJSONObject("expands");
                        if (expandsObj != null) {
                            expands = new Expand();

                            if (!expandsObj.isNull("readOnly")) {
                                expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                            }

                            if (!expandsObj.isNull("source")) {
                                expands.setSource(expandsObj.getString("source"));
                            }

                            if (!expandsObj.isNull("storageType")) {
                                expands.setStorageType(expandsObj.getString("storageType"));
                            }

                            if (!expandsObj.isNull("level")) {
                                expands.setLevel(expandsObj.getString("level"));
                            }

                            if (!expandsObj.isNull("encodeType")) {
                                expands.setEncodeType(expandsObj.getString("encodeType"));
                            }

                            if (!expandsObj.isNull("maxLength")) {
                                expands.setMaxLength(expandsObj.getString("maxLength"));
                            }

                            if (!expandsObj.isNull("ruleCondition")) {
                                expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                            }

                            if (!expandsObj.isNull("ruleExec")) {
                                expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                            }
                        }
                    }
                    t = new StringType(type,expands);
                }

                //enum
                else if ("enum".equals(type)) {
                    // Enum elements are keyed by their value in a LinkedHashMap, which keeps the
                    // server order. Two elements with the same value leave only the later
                    // element's id and text, in the earlier element's position.
                    LinkedHashMap<String,Element> elementsList = new LinkedHashMap<>();
                    if (!jObj.isNull("elements")) {
                        JSONArray eleArr = jObj.getJSONArray("elements");
                        for (int s = 0; s < eleArr.length(); s++) {
                            Element ele = new Element();
                            JSONObject oneObj = eleArr.getJSONObject(s);
                            if (!oneObj.isNull("id")) {
                                ele.setId(oneObj.getString("id"));
                            }
                            if (!oneObj.isNull("value")) {
                                ele.setValue(oneObj.getString("value"));
                            }
                            if (!oneObj.isNull("text")) {
                                ele.setText(oneObj.getString("text"));
                            }
                            elementsList.put(ele.getValue(),ele);
                        }
                    }

                    Expand expands = null;
                    if (!jObj.isNull("expands")) {
                        JSONObject expandsObj = jObj.getJSONObject("expands");
                        if (expandsObj != null) {
                            expands = new Expand();

                            if (!expandsObj.isNull("readOnly")) {
                                expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                            }

                            if (!expandsObj.isNull("source")) {
                                expands.setSource(expandsObj.getString("source"));
                            }

                            if (!expandsObj.isNull("storageType")) {
                                expands.setStorageType(expandsObj.getString("storageType"));
                            }

                            if (!expandsObj.isNull("level")) {
                                expands.setLevel(expandsObj.getString("level"));
                            }

                            if (!expandsObj.isNull("encodeType")) {
                                expands.setEncodeType(expandsObj.getString("encodeType"));
                            }

                            if (!expandsObj.isNull("maxLength")) {
                                expands.setMaxLength(expandsObj.getString("maxLength"));
                            }

                            if (!expandsObj.isNull("ruleCondition")) {
                                expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                            }

                            if (!expandsObj.isNull("ruleExec")) {
                                expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                            }
                        }
                    }
                    t = new EnumType(type,elementsList,expands);
                }

                //date time
                else if ("date".equals(type) || "time".equals(type)) {
                    // date and time share DateType, with the type name kept. A missing format or
                    // tz gives an empty string.
                    String format = !jObj.isNull("format") ? jObj.getString("format") : "";
                    String tz = !jObj.isNull("tz") ? jObj.getString("tz") : "";
                    t = new DateType(type,format,tz);
                }

                //file
                else if ("file".equals(type)) {
                    String fileType = !jObj.isNull("fileType") ? jObj.getString("fileType") : "";
                    t = new FileType(type,fileType);
                }

                //array, unsupported
                else if ("array".equals(type)) {

                }

                //object
                else if ("object".equals(type)) {
                    // Nested fields come from parameters when present and otherwise from
                    // properties. Each nested valueType is parsed by recursion, so objects can
                    // nest as deeply as the JSON does. Nested fields are keyed by id in server
                    // order.
                    if (!jObj.isNull("properties") || !jObj.isNull("parameters")) {
                        JSONArray propertise = null;
                        JSONArray parameters = null;

                        if (!jObj.isNull("properties")) {
                            propertise = jObj.getJSONArray("properties");
                        }

                        // parameters 优先，没有时使用 properties
                        if (!jObj.isNull("parameters")) {
                            parameters = jObj.getJSONArray("parameters");
                        } else {
                            parameters = propertise;
                        }

                        if (parameters != null) {
                            LinkedHashMap<String, Propertie> subProperties = new LinkedHashMap<>();
                            for (int s = 0; s < parameters.length(); s++) {
                                JSONObject property = parameters.getJSONObject(s);
                                if (property != null) {
                                    Propertie p = new Propertie();

                                    if (!property.isNull("id")) {
                                        p.setId(property.getString("id"));
                                    }

                                    if (!property.isNull("name")) {
                                        p.setName(property.getString("name"));
                                    }

                                    if (!property.isNull("valueType")) {
                                        JSONObject valueTypeObj = property.getJSONObject("valueType");
                                        if (valueTypeObj != null) {
                                            ValueType valueType = parseValueType(valueTypeObj);
                                            p.setValueType(valueType);
                                        }
                                    }

                                    if (!property.isNull("expands")) {
                                        JSONObject expandsObj = property.getJSONObject("expands");
                                        Expand expands = null;
                                        if (expandsObj != null) {
                                            expands = new Expand();

                                            if (!expandsObj.isNull("readOnly")) {
                                                expands.setReadOnly(expandsObj.getBoolean("readOnly"));
                                            }

                                            if (!expandsObj.isNull("source")) {
                                                expands.setSource(expandsObj.getString("source"));
                                            }

                                            if (!expandsObj.isNull("storageType")) {
                                                expands.setStorageType(expandsObj.getString("storageType"));
                                            }

                                            if (!expandsObj.isNull("level")) {
                                                expands.setLevel(expandsObj.getString("level"));
                                            }

                                            if (!expandsObj.isNull("encodeType")) {
                                                expands.setEncodeType(expandsObj.getString("encodeType"));
                                            }

                                            if (!expandsObj.isNull("ruleCondition")) {
                                                expands.setRuleCondition(expandsObj.getBoolean("ruleCondition"));
                                            }

                                            if (!expandsObj.isNull("ruleExec")) {
                                                expands.setRuleExec(expandsObj.getBoolean("ruleExec"));
                                            }
                                        }
                                        p.setExpand(expands);
                                    }
                                    subProperties.put(p.getId(), p);
                                }
                            }

                            return new ObjectType(type, subProperties);
                        }
                    }
                }

                // Reached for every case except a successful object parse. t is still null here
                // for array, unlisted types and an object with neither field list.
                return t;

            }catch (JSONException e) {
                LogUtil.logError(logTag, e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Logs each base station's MAC with its index. syncBaseStations calls it for the server list
     * and for the global list, so the two can be compared in the log.
     */
    private void logBaseStations(ArrayList<BaseStation> bpiArr){
        for(int i=0;i<bpiArr.size();i++){
            LogUtil.logDebug(logTag,"baseStation.get(" + i + ")=" + bpiArr.get(i).getMacAddr());
        }
    }

    /**
     * 服务器刷新下来的设备同步本地数据库
     *
     * @param newArr
     *            从服务器刷新下来的数组
     */
    private void syncCameras(ArrayList<Camera> newArr) {

        // Nothing is merged when both the reply and the global list are empty. Otherwise the merge
        // runs even for an empty reply, which removes and releases every global camera.
        if (newArr.size() == 0 && AppGlobals.cameras.size() == 0) {
            return;
        }

        LogUtil.logError(logTag, "removeValidIpcConn");
        // The size of the list returned by shutdownPending is logged here.
        LogUtil.logDebug("","尚未执行的预连接数："+new ThreadPoolManager().shutdownPending().size());

        // 将本地数据库数据转换为字典
        Map<String, Camera> localCamera = new HashMap<>();
        for (Device a : AppGlobals.cameras) {
            // Every entry in AppGlobals.cameras is cast to Camera, so that list must hold only
            // Camera instances.
            Camera cam = (Camera) a;
            // Cameras are keyed by MAC lowercased with Locale.US, so "AA:BB" and "aa:bb" are the
            // same device. A null MAC throws NullPointerException, which parseResponse turns into
            // a null result. When two cameras share a MAC, the later one replaces the earlier in
            // the map.
            localCamera.put(cam.getMacAddr().toLowerCase(Locale.US), cam);
        }
        // 将刷新下来的数组转化为字典
        Map<String, Camera> newCamera = new HashMap<>();
        for (Device a : newArr) {
            Camera cam = (Camera) a;
            newCamera.put(cam.getMacAddr().toLowerCase(Locale.US), cam);
        }
        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        String logTag = this.logTag;
        ArrayList<String> macArr = new ArrayList<>();
        ThreadPoolManager mThreadPoolExecutor = new ThreadPoolManager();
        // A server camera whose MAC is already known updates the existing global object in place,
        // so references held elsewhere keep working. An unknown camera is appended to
        // AppGlobals.cameras and logged in on the pool. Each matched MAC is recorded in macArr for
        // the removal step.
        for (final Camera newCam : newArr) {
            //本地已有，更新
            if (localCamera.containsKey(newCam.getMacAddr().toLowerCase(Locale.US))) {
                macArr.add(newCam.getMacAddr().toLowerCase(Locale.US));
                Camera stillCam = localCamera.get(newCam.getMacAddr().toLowerCase(Locale.US));
                // A re-login is needed only when the uid (compared ignoring case), user name,
                // password or migratedUid has changed. These getters are dereferenced directly, so
                // each value must be non-null on both objects; otherwise a NullPointerException
                // stops the sync.
                if (!stillCam.getIpcUid().toLowerCase(Locale.US).equals(newCam.getIpcUid().toLowerCase(Locale.US))
                        || !stillCam.getUsername().equals(newCam.getUsername())
                        || !stillCam.getPassword().equals(newCam.getPassword())
                        || !stillCam.getMigratedUid().equalsIgnoreCase(newCam.getMigratedUid())) {

                    if (!stillCam.getMigratedUid().equalsIgnoreCase(newCam.getMigratedUid())) {
                        LogUtil.logDebug(logTag,"migratedUid change oldUid="+stillCam.getMigratedUid()+",,newUid="+newCam.getMigratedUid());
                    }

                    // uid、用户名、密码有所变化，需重新连接
                    stillCam.setIpcUid(newCam.getIpcUid());
                    stillCam.setUsername(newCam.getUsername());
                    stillCam.setPassword(newCam.getPassword());
                    stillCam.setMigratedUid(newCam.getMigratedUid());
                    // The new credentials are written before the task is queued, so release and
                    // login on the pool thread use the updated values.
                    mThreadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            stillCam.release();
                            stillCam.login();
                        }
                    });
                }
                // The server object takes over the live connect type, because that object, not
                // stillCam, is what uploadAllDevices stores.
                newCam.setConnectType(stillCam.getConnectType());
                stillCam.setId(newCam.getId());
                stillCam.setDdns(newCam.getDdns());
                stillCam.setDdnsPort(newCam.getDdnsPort());
                stillCam.setIp(newCam.getIp());
                stillCam.setIpPort(newCam.getIpPort());
                stillCam.setIpMediaPort(newCam.getIpMediaPort());
                stillCam.setDeviceName(newCam.getDeviceName());
                stillCam.setHasusertag(newCam.getHasusertag());
                stillCam.setSupportRichMedia(newCam.getSupportRichMedia());
                stillCam.setSupportStore(newCam.getSupportStore());
                stillCam.setSupportFaceAi(newCam.getSupportFaceAi());

                // Per-refresh state is reset on every matched camera: first-open video time, the
                // DDNS-port check flag, the open-cloud marker (-1), firmware state UNKNOW and the
                // intelligent cloud service flag.
                stillCam.setFirstOpenVideoTime(0);
                // 版本有变化的时候，清空 productInfo
                if (CommonUtils.isIpcUidNumeric(stillCam)) {
                    // Product info is cleared only for cameras that isIpcUidNumeric accepts, that
                    // already had both versions, and whose app or system version differs. For
                    // example, stored 1.0 and 2.0 against server 1.1 and 2.0 clears it, while a
                    // camera with no stored app version keeps it. This check must run before the
                    // versions are overwritten just below.
                    if (!TextUtils.isEmpty(stillCam.getAppVersion()) && !TextUtils.isEmpty(stillCam.getSysVersion())
                            && (!newCam.getAppVersion().equals(stillCam.getAppVersion()) || !newCam.getSysVersion().equals(stillCam.getSysVersion())) ) {
                        stillCam.setProductAllInfo(null);
                    }
                }
                stillCam.setAppVersion(newCam.getAppVersion());
                stillCam.setSysVersion(newCam.getSysVersion());
                stillCam.setProductName(newCam.getProductName());

                stillCam.setCreateTime(newCam.getCreateTime());
                stillCam.setSysVersion(newCam.getSysVersion());
                stillCam.setOemCode(newCam.getOemCode());
                stillCam.setDeviceUsage(newCam.getDeviceUsage());
                stillCam.setIvid(newCam.getIvid());
                stillCam.setGatewayGamera(newCam.isGatewayGamera());
                stillCam.setNewIOTPlatform(newCam.isNewIOTPlatform());
                stillCam.setIvyTSLMode(newCam.getIvyTSLMode());
                stillCam.setIOTonline(newCam.isIOTonline());
                stillCam.setSupportKvs(newCam.getSupportKvs());
                stillCam.setMacId(newCam.getMacId());
                stillCam.setSharedLeftDays(newCam.getSharedLeftDays());
                stillCam.setP2pToken(newCam.getP2pToken());
                stillCam.setP2pTokenExpireAt(newCam.getP2pTokenExpireAt());
                stillCam.setICCIDNumber(newCam.getICCIDNumber());
                stillCam.setTrafficSignal(newCam.getTrafficSignal());

                stillCam.isDDNSPortUpdated = false; // for check DDNS port
                stillCam.set_open_cloud(-1);
                // 分享类型变化
                stillCam.setShareType(newCam.getShareType());

                // Low-power cameras are marked awake and have sleep re-enabled after each refresh.
                if (CommonUtils.isLowPowerCamera(stillCam)) {
                    stillCam.setLowPowerSleeping(false);
                    LogUtil.logDebug("LowPowerTime","LowPowerTime QueryDeviceListEntity setLowPowerSleepEnable(true)");
                    stillCam.setLowPowerSleepEnable(true);
                }
                stillCam.setFirmwareState(EFirmwareVersion.UNKNOW);
                stillCam.setIntelligentCloudService(false);
            }
            //新的IPC数据
            else {
                // The server object itself becomes the global camera, so later lookups and the
                // database upload share this one instance.
                AppGlobals.cameras.add(newCam);
                 // 并连接该IPC
                mThreadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        newCam.login();
                    }
                });
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            // macArr lists the MACs the server still returns. Removing them leaves in localCamera
            // only the cameras missing from the reply.
            localCamera.remove(mac);
        }
        for (Camera camera : localCamera.values()) {
            // Each missing camera is removed from the global list and released on the pool. The
            // map lookup by its lowercase MAC yields the same object as camera.
            AppGlobals.cameras.remove(localCamera.get(camera.getMacAddr().toLowerCase(Locale.US)));
            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    camera.release();
                }
            });
        }
        // 更新全局数组
        ArrayList<Device> temp = new ArrayList<>();
        // Iterates over a copy so the global list can be written inside the loop. Each global
        // camera whose MAC appears in the server list is written to cameras at that MAC's
        // index in the server list. Cameras not in the server list are left where they are.
        temp.addAll(AppGlobals.cameras);

        // Example: global [A, B] and server [B, A]. A is found at server index 1, so the list
        // becomes [A, A]; B is found at index 0, which gives [B, A]. indexOf returns the first
        // position of the match in newArr, and that position is used directly as the index in the
        // global list.
        for (Device aTemp : temp) {
            Camera c1 = (Camera) aTemp;
            int idx = -1;
            for (Camera c2 : newArr) {
                if (c2.getMacAddr().toLowerCase(Locale.US).equals(c1.getMacAddr().toLowerCase(Locale.US))) {
                    idx = newArr.indexOf(c2);
                    break;
                }
            }
            if (idx != -1) {
                AppGlobals.cameras.set(idx, c1);
            }
        }
    }

    /**
     * 服务器刷新下来的NVR设备同步本地数据库
     *
     * @param newArr
     *            从服务器刷新下来的数组
     */
    private void syncNvrs(ArrayList<NVR> newArr) {
        // Nothing is merged when both lists are empty. An empty reply with NVRs held globally
        // removes and releases all of them.
        if (newArr.size() == 0 && AppGlobals.nvrs.size() == 0) {
            return;
        }


        // 将本地数据库数据转换为字典
        Map<String, NVR> localNVRCamera = new HashMap<>();

        for (int i = 0; i < AppGlobals.nvrs.size(); i++) {
            // Each nvrs entry is cast to NVR, so that list must hold only NVR instances.
            NVR oneNVR=(NVR) AppGlobals.nvrs.get(i);
            // NVRs are keyed by MAC lowercased with Locale.US. A null MAC throws
            // NullPointerException and ends the sync, so parseResponse returns null.
            localNVRCamera.put(oneNVR.getMacAddr().toLowerCase(Locale.US), oneNVR);
        }

        LogUtil.logDebug(logTag, "****************************************************");

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        String logTag = this.logTag;
        ArrayList<String> macArr = new ArrayList<>();
        ThreadPoolManager mThreadPoolExecutor = new ThreadPoolManager();
        for (final NVR newNVR : newArr) {
            LogUtil.logDebug("", "removeValidNVRConn newNVR.isOnline:"+newNVR.isOnline());

            //本地已有，更新
            if (localNVRCamera.containsKey(newNVR.getMacAddr().toLowerCase(Locale.US))) {
                macArr.add(newNVR.getMacAddr().toLowerCase(Locale.US));
                final NVR stillNVRCam = localNVRCamera.get(newNVR.getMacAddr().toLowerCase(Locale.US));

                // A re-login happens only when the uid (ignoring case), user name or password has
                // changed; migratedUid plays no part for NVRs. Otherwise the NVR keeps its
                // connection and only the fields below are copied.
                if (!stillNVRCam.getUid().toLowerCase(Locale.US).equals(newNVR.getUid().toLowerCase(Locale.US))
                        || !stillNVRCam.getUserName().equals(newNVR.getUserName())
                        || !stillNVRCam.getPassword().equals(newNVR.getPassword())) {
                    // uid、用户名、密码有所变化，需重新连接
                    stillNVRCam.setUid(newNVR.getUid());
                    stillNVRCam.setUserName(newNVR.getUserName());
                    stillNVRCam.setPassword(newNVR.getPassword());
                    mThreadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            stillNVRCam.release();
                            stillNVRCam.login();
                            LogUtil.logDebug(logTag, "relogin:ip=" + stillNVRCam.getIp() + ":" + stillNVRCam.getIpPort() + ",,ddns=" + stillNVRCam.getDdns()+",,uid="+stillNVRCam.getUid());
                        }
                    });
                } else {
                    LogUtil.logDebug(logTag, " no need to login in:ip=" + stillNVRCam.getIp() + ":" + stillNVRCam.getIpPort() + ",,ddns=" + stillNVRCam.getDdns()+",,uid="+stillNVRCam.getUid());
                }
                // As with cameras, the server object takes the live connect type, because it is
                // the object that gets stored in the database.
                newNVR.setConnectType(stillNVRCam.getConnectType());
                stillNVRCam.setNVRId(newNVR.getNVRId());
                stillNVRCam.setDeviceName(newNVR.getDeviceName());
                stillNVRCam.setCreateTime(newNVR.getCreateTime());
                stillNVRCam.setHasusertag(newNVR.getHasusertag());
                stillNVRCam.setIp(newNVR.getIp());
                stillNVRCam.setIpPort(newNVR.getIpPort());
                stillNVRCam.setDdns(newNVR.getDdns());
                stillNVRCam.setDdnsPort(newNVR.getDdnsPort());
                stillNVRCam.setNewIOTPlatform(newNVR.isNewIOTPlatform());
                stillNVRCam.setIvyTSLMode(newNVR.getIvyTSLMode());
                // 分享类型变化
                stillNVRCam.setShareType(newNVR.getShareType());
                // DevInfo is replaced by the server object's DevInfo. Only ilksList NVRs build one
                // during parsing, so nvrList NVRs pass along whatever a new NVR starts with.
                stillNVRCam.setDevInfo(newNVR.getDevInfo());

                // 分享剩余天数
                stillNVRCam.setSharedLeftDays(newNVR.getSharedLeftDays());
                stillNVRCam.setP2pToken(newNVR.getP2pToken());
                // p2p_token有效期
                stillNVRCam.setP2pTokenExpireAt(newNVR.getP2pTokenExpireAt());

                // Copies the device type, which for nvrList entries may be the fallback chosen
                // from isFosNVR during parsing.
                stillNVRCam.setDeviceType(newNVR.getDeviceType());
            }
            //新的NVR设备
            else {
                // An NVR with an unseen MAC is appended to nvrs and logged in on the pool.
                AppGlobals.nvrs.add(newNVR);

                // 并连接该NVR
                mThreadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logDebug(logTag,"login:ip="+newNVR.getIp()+":"+newNVR.getIpPort()+",,ddns="+newNVR.getDdns()+",,uid="+newNVR.getUid()+",,mac="+newNVR.getMacAddr());
                        newNVR.login();
                    }
                });
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localNVRCamera.remove(mac);
        }
        // These NVRs were no longer returned by the server. Each is removed from nvrs and
        // released on the pool.
        for (NVR nvr : localNVRCamera.values()) {
            AppGlobals.nvrs.remove(localNVRCamera.get(nvr.getMacAddr().toLowerCase(Locale.US)));
            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    nvr.release();
                    LogUtil.logDebug(logTag,"remove:ip="+nvr.getIp()+":"+nvr.getIpPort()+",,ddns="+nvr.getDdns()+",,uid="+nvr.getUid());
                }
            });
        }
        // Unlike syncCameras, this method does not reorder the global NVR list to the server
        // order. New NVRs stay appended at the end.
        LogUtil.logDebug(logTag, "global data sync success----------------->>>>>>>>>>>>>>>>>>");
    }

    /**
     * 服务器刷新下来的设备基站同步本地数据库
     *
     * @param newArr
     *            从服务器刷新下来的数组
     */
    private void syncBaseStations(ArrayList<BaseStation> newArr) {
        // Nothing is merged when both lists are empty. An empty reply with stations held globally
        // removes and releases all of them and then sets updateBpiInfo.
        if (newArr.size() == 0 && AppGlobals.baseStations.size() == 0) {
            return;
        }

        // 将本地数据库数据转换为字典
        Map<String, BaseStation> localBaseStations = new HashMap<>();
        for (int i = 0; i < AppGlobals.baseStations.size(); i++) {
            BaseStation oneNVR=AppGlobals.baseStations.get(i);
            // Base stations are keyed by MAC lowercased with Locale.US. A station that shares a
            // MAC with an earlier one replaces it in the map.
            localBaseStations.put(oneNVR.getMacAddr().toLowerCase(Locale.US), oneNVR);
        }

        LogUtil.logDebug(logTag,"云上刷下来的基站:");
        logBaseStations(newArr);

        LogUtil.logDebug(logTag, "****************************************************");

        LogUtil.logDebug(logTag,"本地的基站:");
        logBaseStations(AppGlobals.baseStations);

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        ArrayList<String> macArr = new ArrayList<>();
        boolean updateBpiInfo = false;
        String logTag = this.logTag;
        ThreadPoolManager mThreadPoolExecutor = new ThreadPoolManager();
        for (final BaseStation newStation : newArr) {
            //本地已有，更新
            if (localBaseStations.containsKey(newStation.getMacAddr().toLowerCase(Locale.US))) {
                macArr.add(newStation.getMacAddr().toLowerCase(Locale.US));
                final BaseStation stillNVRCam = localBaseStations.get(newStation.getMacAddr().toLowerCase(Locale.US));

                // A re-login happens only when the uid (ignoring case), user or password has
                // changed, using the decrypted password from parsing. Otherwise only the fields
                // below are copied.
                if (!stillNVRCam.getUid().toLowerCase(Locale.US).equals(newStation.getUid().toLowerCase(Locale.US))
                        || !stillNVRCam.getUser().equals(newStation.getUser())
                        || !stillNVRCam.getPwd().equals(newStation.getPwd())) {
                    // uid、用户名、密码有所变化，需重新连接
                    stillNVRCam.setUid(newStation.getUid());
                    stillNVRCam.setUser(newStation.getUser());
                    stillNVRCam.setPwd(newStation.getPwd());
                    mThreadPoolExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            stillNVRCam.release();
                            stillNVRCam.login();
                            LogUtil.logDebug(logTag, "relogin:ip=" + stillNVRCam.getIp() + ":" + stillNVRCam.getPort() + ",,ddns=" + stillNVRCam.getDdns()+",,uid="+stillNVRCam.getUid());
                        }
                    });
                } else {
                    LogUtil.logDebug(logTag, " no need to login in:ip=" + stillNVRCam.getIp() + ":" + stillNVRCam.getPort() + ",,ddns=" + stillNVRCam.getDdns()+",,uid="+stillNVRCam.getUid());
                }
                stillNVRCam.setStationId(newStation.getStationId());
                stillNVRCam.setHasusertag(newStation.getHasusertag());
                stillNVRCam.setSupportRichMedia(newStation.getSupportRichMedia());
                stillNVRCam.setDeviceName(newStation.getDeviceName());
                stillNVRCam.setProductName(newStation.getProductName());
                stillNVRCam.setCreateTime(newStation.getCreateTime());
                stillNVRCam.setAppVersion(newStation.getAppVersion());
                stillNVRCam.setSysVersion(newStation.getSysVersion());
                // The channel count comes from the reply's channelCount. A station without that
                // key passes along the BaseStation default.
                stillNVRCam.setChannelCount(newStation.getChannelCount());
            }
            //新的基站设备
            else {
                AppGlobals.baseStations.add(newStation);
                // 并连接该基站
                mThreadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.logDebug(logTag,"login:ip="+newStation.getIp()+":"+newStation.getPort()+",,ddns="+newStation.getDdns()+",,uid="+newStation.getUid()+",,mac="+newStation.getMacAddr());
                        newStation.login();
                    }
                });
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localBaseStations.remove(mac);
        }
        // updateBpiInfo becomes true only when at least one base station has disappeared from the
        // reply.
        if(localBaseStations.values().size() > 0){
            updateBpiInfo = true;
        }
        for (BaseStation station : localBaseStations.values()) {
            AppGlobals.baseStations.remove(localBaseStations.get(station.getMacAddr().toLowerCase(Locale.US)));
            mThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    station.release();
                    LogUtil.logDebug(logTag,"remove:ip="+station.getIp()+":"+station.getPort()+",,ddns="+station.getDdns()+",,uid="+station.getUid());
                }
            });
        }
        if(updateBpiInfo) {
            // Runs as a task on AppGlobals.cachedExecutor. It sends the MACs of the stations then
            // in AppGlobals.baseStations with the account user name and reloads account messages.
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logDebug(logTag,"需要更新本地bpi信息");
                    CommonUtils.sendStationMacs(AppGlobals.baseStations, Account.getInstance().getUserName());
                    CommonUtils.reloadAccountMessages();
                }
            });
        }
        LogUtil.logDebug(logTag, "global data sync success----------------->>>>>>>>>>>>>>>>>>");
    }

    /**
     * 给设备排优先级
     */
    private void assignPriorities(ArrayList<Camera> newArr, ArrayList<BaseStation> bpiArr, ArrayList<NVR> nvrArr) {
        // Builds one list of every global base station, camera and NVR, in that order, and sorts
        // it by Device's natural ordering. Collections.sort is stable, so ties keep the
        // stations-cameras-NVRs order.
        ArrayList<Device> tempArr = new ArrayList<>();
        tempArr.addAll(AppGlobals.baseStations);
        tempArr.addAll(AppGlobals.cameras);
        tempArr.addAll(AppGlobals.nvrs);
        Collections.sort(tempArr);

        int priority = 0;
        // Priorities are positions in the sorted list, counting from 0. With 2 stations, 3 cameras
        // and 1 NVR they run from 0 to 5.
        for (int i = 0; i < tempArr.size(); i++, priority++) {
            tempArr.get(i).setPriority(priority);
            LogUtil.logDebug(logTag,"devices.get（" + i + ")=" + tempArr.get(i).getDeviceName()+",,priority="+tempArr.get(i).getPriority()+",,createTime="+tempArr.get(i).getCreateTime());
        }

        // Each priority is copied to the server-side object with the same MAC, compared exactly
        // and case-sensitively, unlike the lowercase matching in the sync methods. A server object
        // whose MAC differs only in letter case keeps its old priority. The nested loops cost
        // about the product of the list sizes.
        for (Device d : tempArr) {
            for (Camera c : newArr) {
                if (c.getMacAddr().equals(d.getMacAddr())) {
                    c.setPriority(d.getPriority());
                    break;
                }
            }
            if (bpiArr != null) {
                for (BaseStation b : bpiArr) {
                    if (b.getMacAddr().equals(d.getMacAddr())) {
                        b.setPriority(d.getPriority());
                        break;
                    }
                }
            }
            if (nvrArr != null) {
                for (NVR n : nvrArr) {
                    if (n.getMacAddr().equals(d.getMacAddr())) {
                        n.setPriority(d.getPriority());
                        break;
                    }
                }
            }
        }
    }

    private void syncGateways(ArrayList<Gateway> gateWayArr){
        // Gateways are keyed by lowercase ivid rather than by MAC. A match takes name, host LAN,
        // arming status, online flag, sensors and user tag from the server object. New gateways
        // are appended and missing ones removed, with no login or release queued.
        if(gateWayArr.size()==0&&AppGlobals.gateways.size()==0){
            return;
        }

        // 将本地数据库数据转换为字典
        Map<String, Gateway> localGateways = new HashMap<>();
        for (int i = 0; i < AppGlobals.gateways.size(); i++) {
            Gateway oneIot=(Gateway)AppGlobals.gateways.get(i);
            localGateways.put(oneIot.getIvid().toLowerCase(Locale.US), oneIot);
        }

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        ArrayList<String> macArr = new ArrayList<>();
        new ThreadPoolManager();
        for (final Gateway newGateway : gateWayArr) {
            //本地已有，更新
            if (localGateways.containsKey(newGateway.getIvid().toLowerCase(Locale.US))) {
                macArr.add(newGateway.getIvid().toLowerCase(Locale.US));

                Gateway stillGateway = localGateways.get(newGateway.getIvid().toLowerCase(Locale.US));
                stillGateway.setDeviceName(newGateway.getDeviceName());
                stillGateway.setHostLan(newGateway.getHostLan());
                stillGateway.setArmingStatus(newGateway.getArmingStatus());
                stillGateway.setIOTonline(newGateway.isIOTonline());
                stillGateway.setSensors(newGateway.getSensors());
                stillGateway.setHasusertag(newGateway.getHasusertag());
			}
            else {
                AppGlobals.gateways.add(newGateway);
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localGateways.remove(mac);
        }
        for (Gateway camera : localGateways.values()) {
            AppGlobals.gateways.remove(localGateways.get(camera.getIvid().toLowerCase(Locale.US)));
        }
    }

    private void syncPhotoDoorbells(ArrayList<PhotoDoorbell> entityArr) {
        // Photo doorbells are keyed by lowercase MAC, which for these comes from deviceId or a
        // macAddr property. A match takes name, wifi level, credentials, property map, versions,
        // share type, photo URL, last-alarm fields and firmwareVersionApplication from the server
        // object. No connection work is queued.
        if(entityArr.size()==0&&AppGlobals.photoDoorbells.size()==0){
            return;
        }
        LogUtil.logDebug("","updatePhotoDoorbellList newArr.size="+entityArr.size());
        // 将本地数据库数据转换为字典
        Map<String, PhotoDoorbell> localDevices = new HashMap<>();
        for (int i = 0; i < AppGlobals.photoDoorbells.size(); i++) {
            PhotoDoorbell oRingbell=(PhotoDoorbell)AppGlobals.photoDoorbells.get(i);
            localDevices.put(oRingbell.getMacAddr().toLowerCase(Locale.US), oRingbell);
        }

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        ArrayList<String> macArr = new ArrayList<>();
        for (final PhotoDoorbell newDevice : entityArr) {
            //本地已有，更新
            if (localDevices.containsKey(newDevice.getMacAddr().toLowerCase(Locale.US))) {
                macArr.add(newDevice.getMacAddr().toLowerCase(Locale.US));

                PhotoDoorbell stillDevice = localDevices.get(newDevice.getMacAddr().toLowerCase(Locale.US));
                stillDevice.setDeviceName(newDevice.getDeviceName());
                stillDevice.setWifiStatus(newDevice.getWifiStatus());
                stillDevice.setIOTonline(newDevice.isIOTonline());
                stillDevice.setUserName(newDevice.getUserName());
                stillDevice.setPassword(newDevice.getPassword());
                stillDevice.setMacAddr(newDevice.getMacAddr());
                stillDevice.setPropertyValues(newDevice.getPropertyValues());
                stillDevice.setVersion_appVersion(newDevice.getVersion_appVersion());
                stillDevice.setVersion_sysVersion(newDevice.getVersion_sysVersion());
                stillDevice.setShareType(newDevice.getShareType());

                stillDevice.setPhotoUrl(newDevice.getPhotoUrl());
                stillDevice.setAlarmCloudDate(newDevice.getAlarmCloudDate());
                stillDevice.setAlarmTitle(newDevice.getAlarmTitle());
                stillDevice.setHasLastAlarmMsg(newDevice.isHasLastAlarmMsg());
                stillDevice.setFirmwareVersionApplication(newDevice.getFirmwareVersionApplication());
            }
            else {
                // A new doorbell is appended to the global list as the parsed object, including
                // its last-alarm fields read from the database.
                AppGlobals.photoDoorbells.add(newDevice);
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localDevices.remove(mac);
        }
        for (PhotoDoorbell camera : localDevices.values()) {
            AppGlobals.photoDoorbells.remove(localDevices.get(camera.getMacAddr().toLowerCase(Locale.US)));
        }
        LogUtil.logDebug("","updatePhotoDoorbellList Global.g_photodoorbell.size()="+ AppGlobals.photoDoorbells.size());
    }

    private void syncRingbells(ArrayList<Ringbell> entityArr){
        // Ringbells from iotList.bell and from ilksList share one list keyed by lowercase MAC. A
        // match copies name, wifi level, online flag, credentials, MAC, property map and versions
        // only. Nightlight, ring, reset and prompt-light settings on an existing bell keep their
        // old values.
        if(entityArr.size()==0&&AppGlobals.ringbells.size()==0){
            return;
        }

        // 将本地数据库数据转换为字典
        Map<String, Ringbell> localDevices = new HashMap<>();
        for (int i = 0; i < AppGlobals.ringbells.size(); i++) {
            Ringbell oRingbell=(Ringbell) AppGlobals.ringbells.get(i);
            localDevices.put(oRingbell.getMacAddr().toLowerCase(Locale.US), oRingbell);
        }

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        ArrayList<String> macArr = new ArrayList<>();
        for (final Ringbell newDevice : entityArr) {
            //本地已有，更新
            if (localDevices.containsKey(newDevice.getMacAddr().toLowerCase(Locale.US))) {
                macArr.add(newDevice.getMacAddr().toLowerCase(Locale.US));

                Ringbell stillDevice = localDevices.get(newDevice.getMacAddr().toLowerCase(Locale.US));
                stillDevice.setDeviceName(newDevice.getDeviceName());
                stillDevice.setWifiStatus(newDevice.getWifiStatus());
                stillDevice.setIOTonline(newDevice.isIOTonline());
                stillDevice.setUserName(newDevice.getUserName());
                stillDevice.setPassword(newDevice.getPassword());
                stillDevice.setMacAddr(newDevice.getMacAddr());
                stillDevice.setPropertyValues(newDevice.getPropertyValues());
                stillDevice.setVersion_appVersion(newDevice.getVersion_appVersion());
                stillDevice.setVersion_sysVersion(newDevice.getVersion_sysVersion());
            }
            else {
                AppGlobals.ringbells.add(newDevice);
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localDevices.remove(mac);
        }
        for (Ringbell camera : localDevices.values()) {
            AppGlobals.ringbells.remove(localDevices.get(camera.getMacAddr().toLowerCase(Locale.US)));
        }
    }

    private void syncSmokeSensors(ArrayList<SmokeSensor> newArr){
        // Smoke sensors are keyed by lowercase ivid. A match copies name, online flag, both alarm
        // flags, validity, last message time and type, uid and parent device name and MAC.
        // createTime, userId, key and productType are not copied to an existing sensor.
        if(newArr.size()==0&&AppGlobals.smokeSensors.size()==0){
            return;
        }

        // 将本地数据库数据转换为字典
        Map<String, SmokeSensor> localGateways = new HashMap<>();
        for (int i = 0; i < AppGlobals.smokeSensors.size(); i++) {
            SmokeSensor oneIot=(SmokeSensor)AppGlobals.smokeSensors.get(i);
            localGateways.put(oneIot.getIvid().toLowerCase(Locale.US), oneIot);
        }

        // 循环刷新下来的数据，看本地数据库是否已存在该设备
        ArrayList<String> macArr = new ArrayList<>();
        for (final SmokeSensor newSensor : newArr) {
            //本地已有，更新
            if (localGateways.containsKey(newSensor.getIvid().toLowerCase(Locale.US))) {
                macArr.add(newSensor.getIvid().toLowerCase(Locale.US));

                SmokeSensor stillSensor = localGateways.get(newSensor.getIvid().toLowerCase(Locale.US));
                stillSensor.setDeviceName(newSensor.getDeviceName());
                stillSensor.setIOTonline(newSensor.isIOTonline());
                stillSensor.setSmokeAlarm(newSensor.isSmokeAlarm());
                stillSensor.setLowBatteryAlarm(newSensor.isLowBatteryAlarm());
                stillSensor.setInvalid(newSensor.getInvalid());
                stillSensor.setLastMsgTime(newSensor.getLastMsgTime());
                stillSensor.setUid(newSensor.getUid());
                stillSensor.setLastMsgType(newSensor.getLastMsgType());
                stillSensor.setParentDeviceName(newSensor.getParentDeviceName());
                stillSensor.setParentDeviceMac(newSensor.getParentDeviceMac());
            }
            else {
                AppGlobals.smokeSensors.add(newSensor);
            }
        }
        // 本地数据库已有，新数组中却没有，需删除该设备
        for (String mac : macArr) {
            localGateways.remove(mac);
        }
        for (SmokeSensor smokeSensor : localGateways.values()) {
            AppGlobals.smokeSensors.remove(localGateways.get(smokeSensor.getIvid().toLowerCase(Locale.US)));
        }
    }

    @Override
    public Map getParams() {
        // This request sends no parameters of its own, so it returns null.
        return null;
    }

    @Override
    public Object parseResponse(JSONObject object) {
        // Returns Integer 0 after a successful parse. It returns null when Response2.isSuccess
        // rejects the reply or when parsing throws anything, including the IllegalStateException
        // that wraps a JSONException and unchecked errors from number parsing. A failure inside
        // the sync steps can come after some global lists were already changed, so a null result
        // does not mean the global state is untouched.
        if(Response2.isSuccess(object)){
            try {
                Object result = 0;
                parseDeviceList(object);
                return result;
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
                return null;
            }
        }else{
            return null;
        }
    }

    @Override
    public String getApiName() {
        // Returns a fixed API name string, separate from the URL held in the apiName field.
        return "user_ipc_setting_v3_0.get_all_devices";
    }

    @Override
    public String getRequestUrl() {
        // Returns the URL read from ApiUrls when this object was constructed.
        return apiName;
    }
}
