// Robolectric shadow standing in for the native device SDK of com.ixtevex.sdk.IxteVexSdkJni (libIxteVexSdkJni.so, not
// available here): the app's connections, commands and streams go to the stand-in devices of stubs.shadows.device.
package stubs.shadows;

import com.ixtevex.sdk.ClosePlaybackArgs;
import com.ixtevex.sdk.ConnectionInfo;
import com.ixtevex.sdk.DevType;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.Event;
import com.ixtevex.sdk.FosNvrRecordInfo;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.GetPlaybackListArgs;
import com.ixtevex.sdk.GetPlaybackListArgsType0;
import com.ixtevex.sdk.GetPlaybackListArgsType1;
import com.ixtevex.sdk.GetPlaybackListArgsType3;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexLong;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenPlaybackArgsType1;
import com.ixtevex.sdk.OpenPlaybackArgsType2;
import com.ixtevex.sdk.OpenPlaybackArgsType3;
import com.ixtevex.sdk.OpenVideoArgs;
import com.ixtevex.sdk.PlaybackPauseArgs;
import com.ixtevex.sdk.PlaybackRecordListArgs;
import com.ixtevex.sdk.PlaybackRecordListArgsArrayType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType0;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackRecordListArgsType3;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;
import com.ixtevex.sdk.PlaybackResumeArgs;
import com.ixtevex.sdk.PlaybackSeekArgs;
import com.ixtevex.sdk.PlaybackSeekArgsType0;
import com.ixtevex.sdk.PlaybackVideoInfo;
import com.ixtevex.sdk.Response;
import com.ixtevex.sdk.Result;
import com.ixtevex.sdk.StreamFmt;
import com.ixtevex.sdk.Url;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubs.shadows.device.StandInDevice;

/**
 * Each create* call opens a connection (a handle) to the stand-in device named by its uid, mac or
 * address; login checks the user and password against the device. Handle states (checkHandle):
 * 0 created or logged out, 2 logged in, 6 refused user or password, 11 logged in with the
 * device's empty factory password; -1 for an unknown handle. Return codes are those of
 * com.ixtevex.sdk.Result: 0 OK, 2 unknown handle, 3 wrong user or password, 5 not logged in,
 * 12 not supported, 14 device offline, 15 (to opening video) factory account not changed yet,
 * 18 no such recording.
 *
 * Commands (sendCommand, doCGI) answer {"ret":0, ...} from the device's settings: a command that
 * sets stores its values under the setting's name, a query answers that setting's values. Named
 * commands (40001 {"cmd":"setX"|"getX", ...}, CGI "cmd=setX&..", NVR 26189 by cgiType) pair a set
 * and a get by name; numbered commands by the table below; any other number stores its values
 * when it carries some and answers them when it carries none.
 *
 * Streams: video frames are made by the device (RGBA, or YUV 4:2:0 planes, or JPEG for the raw
 * getters) at about 15 a second; audio is 8 kHz PCM; talk and sent video (on the stream that
 * openSendLive opens) are counted and dropped. Playback plays the device's own recordings;
 * snapshots, records and downloads write real JPEG and motion-JPEG files (a record of a camera with two lenses, one
 * a lens, at the path given + "_0.mp4" and "_1.mp4").
 *
 * An NVR searches its LAN for cameras (36023), adds one to a channel (36019) and empties a channel (36021);
 * after each it sends its channel list.
 *
 * Events (getEvent, getEvent2) are the device's queue: what tests add, and after each login an NVR's
 * channel list or a base station's camera states (both 42020) and its cameras' abilities (42037), and a camera's
 * IR-cut mode after a set changes it (42022).
 */
@Implements(value = IxteVexSdkJni.class, isInAndroidSdk = false)
public class ShadowIxteVexSdkJni {
    private static final int CMD_NAMED = 40001;
    private static final int CMD_NVR_CGI = 26189;
    private static final long FRAME_MS = 66;
    /** The frame tag of a recording's last frame in playback. */
    private static final int PLAYBACK_END_TAG = 1178944080;
    /** The frame tag of the first frame served after a playback's open or seek. */
    private static final int PLAYBACK_FIRST_TAG = 1179861584;
    /** The event an NVR sends after a login: the cameras on its channels. */
    private static final int EVENT_IPC_LIST = 42020;
    /** The event a base station sends for each of its cameras after a login: the camera's model and versions. */
    private static final int EVENT_ABILITY = 42037;
    /** The event of an online upgrade's state (state 1 downloading with its progress, 0 done, 2 failed). */
    private static final int EVENT_UPGRADE_STATE = 42019;
    /** The event of a card recording's download progress (percent). */
    private static final int EVENT_DOWNLOAD_PROGRESS = 2063;
    /** The event of a camera's IR-cut (night vision) mode change: mode 0 auto, 1 manual (onoff 0 off, 1 on), 2 schedule. */
    private static final int EVENT_IRCUT = 42022;

    /** Numbered commands that set and query one setting: {set id, get id} by setting name. */
    private static final Object[][] PAIRS = {
            {"mirrorFlip", 24035, 24037}, {"led", 26061, 26063}, {"volume", 24047, 24049},
            {"fillLight", 26159, 26161}, {"lightVision", 26175, 26177}, {"alarmTime", 32051, 32049},
            {"motionPir", 32071, 32073}, {"motionDetect", 24031, 24033}, {"recordPath", 28037, 28039},
            {"systemTime", 26019, 26021}, {"nightLight", 26069, 26071}, {"osd", 24043, 24045},
            {"ioAlarm", 32023, 32025}, {"humidityAlarm", 32027, 32029}, {"temperatureAlarm", 32031, 32033},
            {"sirenKeyCall", 32079, 32081}, {"sirenLinkage", 32083, 32085}, {"scheduleInfraLed", 24057, 24059},
            {"music", 24065, 24063}, {"devState", 0, 26037}, {"devState", 0, 30021},
            // settings kept under the name of their set command (a base station's camera power frequency, stream
            // mode, record audio and record mode, its maintenance restart and quiet upgrade; an NVR channel's disk
            // recording and its camera's smart tracking), which their query answers
            {"cmd24039", 24039, 24041}, {"cmd24023", 24023, 24025}, {"cmd26073", 26073, 26075},
            {"cmd28033", 28033, 28035}, {"cmd26049", 26049, 26051}, {"cmd26053", 26053, 26055},
            {"cmd28059", 28059, 28061}, {"cmd32107", 32107, 32109},
            {"audioDetect", 32019, 32021}, {"sleepSchedule", 26151, 26153},
            {"sleepState", 0, 34039},
    };
    /** NVR CGI types (26189) that set, with the type that queries the same setting. */
    private static final int[][] CGI_PAIRS = {{2, 1}, {6, 7}, {8, 9}, {10, 11}, {12, 13}, {15, 16}, {17, 18}, {19, 20}, {21, 22}};

    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextHandle = 1;
    private static int discoveryState;

    /** One connection to a device. */
    private static class Session {
        final StandInDevice device;
        final String user;
        final String password;
        int state;
        int videoMask;
        boolean audio;
        boolean talk;
        long videoIndex;
        long lastVideo;
        long audioSample;
        long lastAudio;
        StandInDevice.Record playback;
        long playbackPos;
        int playbackStep;
        boolean playbackPaused;
        boolean playbackFirst;
        long playbackSound;
        long lastPlayback;
        String recordPath;
        long recordStart;
        boolean downloadCancelled;

        Session(StandInDevice device, String user, String password) {
            this.device = device;
            this.user = user;
            this.password = password;
        }

        boolean loggedIn() {
            return state == 2 || state == 11;
        }
    }

    @Resetter
    public static synchronized void reset() {
        SESSIONS.clear();
        // Handles go on counting: a view that an earlier test left running reaches no session of the next.
        discoveryState = 0;
        StandInDevice.clear();
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    // ---- the SDK itself ----------------------------------------------------------------

    @Implementation
    protected static void init() {
    }

    @Implementation
    protected static String version() {
        return "standin-1.0";
    }

    @Implementation
    protected static void setLog(int handle, String path, int dispatchNode) {
    }

    @Implementation
    protected static int setCPUCount(int handle, int count) {
        return session(handle) == null ? Result.HANDLE_ERR : Result.OK;
    }

    @Implementation
    protected static int setDispatchLocationType(int handle, int type) {
        return session(handle) == null ? Result.HANDLE_ERR : Result.OK;
    }

    @Implementation
    protected static void setHeartBeatMaxInterval(int handle, int gap) {
    }

    /**
     * The uid's kind, as the app reads it from the uid's form: the code four places from its end, after 20 or
     * more letters and digits, where AddCameraWifiConfig and AddCameraControl.startEzlinkConn read the Wi-Fi add
     * mode. 1 for a letter code of those modes (soft AP A/C/E, AP B, smart link F/G: a uid that needs its DDNS);
     * 0 for any other, a digit code among them (CommonUtils.isIpcUidNumeric, the app's numeric-uid branches).
     */
    @Implementation
    protected static int getDeviceUidType(String uid) {
        return uid != null && uid.matches("[a-zA-Z0-9]{20,}[AaCcEeBbFfGg][a-zA-Z0-9]{3}") ? 1 : 0;
    }

    @Implementation
    protected static String base32Encode(String text) {
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        byte[] in = text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : in) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    // ---- connections -------------------------------------------------------------------

    private static synchronized Session session(int handle) {
        return SESSIONS.get(handle);
    }

    /** The callers put uid, mac, user and password in these places of every create form. */
    private static synchronized int open(Url url, String uid, String mac, String user, String password) {
        StandInDevice device = StandInDevice.find(uid, mac, url == null ? null : url.url, url == null ? 0 : url.port);
        int handle = nextHandle++;
        SESSIONS.put(handle, new Session(device, user, password));
        return handle;
    }

    @Implementation
    protected static int create(Url url, String uid, String mac, String user, String password, int connType, String extra, long extid) {
        return open(url, uid, mac, user, password);
    }

    @Implementation
    protected static int create1(Url url, String uid, String mac, String user, String password, int connType, int loginId, int devType, String extra, long extid) {
        return open(url, uid, mac, user, password);
    }

    @Implementation
    protected static int createEx(Url url, String uid, String mac, String user, String password, int connType, int devType, String extra, long extid) {
        return open(url, uid, mac, user, password);
    }

    @Implementation
    protected static int createEx1(Url url, String uid, String mac, String user, String password, int connType, int devType, int streamType, String extra, long extid) {
        return open(url, uid, mac, user, password);
    }

    @Implementation
    protected static int createEx2(Url url, String uid, String mac, String user, String password, int connType, int devType, int thirdParty, int flag, String extra, long extid) {
        return open(url, uid, mac, user, password);
    }

    @Implementation
    protected static synchronized void destroy(int handle) {
        SESSIONS.remove(handle);
    }

    @Implementation
    protected static synchronized void logout(int handle) {
        Session s = SESSIONS.get(handle);
        if (s != null) {
            s.state = 0;
            s.videoMask = 0;
            s.audio = false;
            s.talk = false;
            s.playback = null;
        }
    }

    @Implementation
    protected static synchronized int login(int handle, int timeout) {
        Session s = SESSIONS.get(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        StandInDevice d = s.device;
        if (d == null || !d.online || d.asleep) {
            s.state = 0;
            return Result.OFFLINE;
        }
        if (!eq(d.user, s.user) || !eq(d.password, s.password)) {
            s.state = 6;
            return Result.USR_OR_PWD_ERR;
        }
        s.state = d.password == null || d.password.isEmpty() ? 11 : 2;
        if (d.kind == 2) {
            d.addEvent(EVENT_IPC_LIST, ipcList(d));
        } else if (d.kind == DevType.FOS_BPI) {
            d.addEvent(EVENT_IPC_LIST, cameraStates(d));
            for (int channel = 0; channel < d.cameras.size(); channel++) {
                d.addEvent(EVENT_ABILITY, cameraAbility(d, channel));
            }
        }
        return Result.OK;
    }

    /** A base station's paired battery cameras, as its channel-state event tells them (names as Base64 text). */
    private static String cameraStates(StandInDevice d) {
        JSONArray rows = new JSONArray();
        try {
            synchronized (d) {
                for (int channel = 0; channel < d.cameras.size(); channel++) {
                    rows.put(new JSONObject().put("channel", channel).put("isOnline", 1).put("batteryLevel", 80)
                            .put("wifiLevel", 3).put("macAddr", d.channelMac(channel))
                            .put("name", java.util.Base64.getEncoder().encodeToString(
                                    d.cameras.get(channel).getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                            .put("powerStatus", 0).put("temperature", 25));
                }
            }
            return new JSONObject().put("rows", rows).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A base station's camera on channel, as its ability event tells it: the model StandInBPI, on the station's firmware. */
    private static String cameraAbility(StandInDevice d, int channel) {
        try {
            return new JSONObject().put("channel", channel).put("language", 0).put("sensorType", 0).put("wifiType", 0)
                    .put("appVer", d.firmware).put("modelName", "StandInBPI").put("sysVer", d.firmware)
                    .put("mcuVer", d.firmware).put("ability", 0).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cameras on an NVR's channels, as its channel-list event tells them (names as Base64 text). */
    private static String ipcList(StandInDevice d) {
        return d.channelList();
    }

    /**
     * An NVR's IPC search: the cameras on its LAN (names as Base64 text), each with the channel that holds it,
     * -1 when none does.
     */
    private static JSONObject ipcSearch(StandInDevice d) throws JSONException {
        JSONArray list = new JSONArray();
        for (StandInDevice c : d.lan) {
            list.put(new JSONObject().put("channel", d.channelOf(c.mac)).put("ip", c.ip).put("appVer", c.firmware)
                    .put("sysVer", c.firmware).put("macAddr", c.mac).put("uid", c.uid)
                    .put("devName", java.util.Base64.getEncoder().encodeToString(
                            c.name.getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                    .put("isOnLine", c.online ? 1 : 0));
        }
        return ok().put("IpcListInfo", list);
    }

    private static boolean eq(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    @Implementation
    protected static synchronized int checkHandle(int handle) {
        Session s = SESSIONS.get(handle);
        if (s == null) {
            return -1;
        }
        if (s.loggedIn() && (s.device == null || !s.device.online)) {
            s.state = 0;
        }
        return s.state;
    }

    @Implementation
    protected static int getPermissionLevel(int handle, IxteVexInteger level) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        level.value = s.device.permission;
        return Result.OK;
    }

    @Implementation
    protected static int devSdkVer(int handle) {
        return 1;
    }

    @Implementation
    protected static int getModel(int handle, IxteVexInteger model, int cid) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        model.value = s.device.setting("devInfo").optInt("model", s.device.kind);
        return Result.OK;
    }

    @Implementation
    protected static int getConnectionInfo(int handle, ConnectionInfo info) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        info.localInternetAddr = "127.0.0.1";
        info.remoteInternetAddr = s.device.ip + ":" + s.device.port;
        return Result.OK;
    }

    @Implementation
    protected static int enableChannel4Playback(int handle, int transId) {
        return session(handle) == null ? Result.HANDLE_ERR : Result.OK;
    }

    // ---- discovery ---------------------------------------------------------------------

    @Implementation
    protected static synchronized void restartDiscovery() {
        discoveryState = 1;
    }

    @Implementation
    protected static synchronized void stopDiscovery() {
        discoveryState = 0;
    }

    @Implementation
    protected static synchronized int getDiscoveryState() {
        return discoveryState;
    }

    /** The online stand-in devices, as found on the LAN; returns how many it wrote. */
    @Implementation
    protected static int discovery(DiscoveryNode[] nodes, int max) {
        int n = 0;
        for (StandInDevice d : StandInDevice.all()) {
            if (!d.online || n >= Math.min(max, nodes.length)) {
                continue;
            }
            DiscoveryNode node = new DiscoveryNode();
            node.uid = d.uid;
            node.devId = d.uid;
            node.type = d.kind;
            node.state = 1;
            node.mac = d.mac;
            node.ip = d.ip;
            node.port = d.port;
            node.name = d.name;
            node.mask = "255.255.255.0";
            nodes[n++] = node;
        }
        return n;
    }

    // ---- commands ----------------------------------------------------------------------

    @Implementation
    protected static int sendCommand(int handle, int type, String cmd, Response resp, int timeoutMs) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        if (!s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        try {
            JSONObject body = cmd == null || cmd.trim().isEmpty() ? new JSONObject() : new JSONObject(cmd);
            synchronized (s.device) {
                resp.resp = command(s, type, body).toString();
            }
            return Result.OK;
        } catch (JSONException e) {
            return Result.ARGS_ERR;
        }
    }

    /** A CGI request "cmd=name&key=value..." answered as CGI XML with ctrlResult 0 and the values. */
    @Implementation
    protected static int doCGI(int handle, String url, Response resp, int transId) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        if (!s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        try {
            JSONObject body = new JSONObject();
            String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    body.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            JSONObject reply;
            synchronized (s.device) {
                reply = named(s.device, body.optString("cmd"), body);
            }
            StringBuilder xml = new StringBuilder("<CGI_Result><result>0</result><ctrlResult>")
                    .append(reply.optInt("ret")).append("</ctrlResult>");
            for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!key.equals("ret")) {
                    xml.append('<').append(key).append('>').append(reply.get(key)).append("</").append(key).append('>');
                }
            }
            resp.resp = xml.append("</CGI_Result>").toString();
            return Result.OK;
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Result.ARGS_ERR;
        }
    }

    private static JSONObject command(Session s, int type, JSONObject body) throws JSONException {
        StandInDevice d = s.device;
        int channel = body.optInt("channel", 0);
        switch (type) {
            case CMD_NAMED:
                return named(d, body.optString("cmd"), body);
            case CMD_NVR_CGI: {
                int cgi = body.optInt("cgiType");
                for (int[] pair : CGI_PAIRS) {
                    if (pair[0] == cgi) {
                        return store(d, key("cgi" + pair[1], channel), body);
                    }
                }
                return answer(d, key("cgi" + cgi, channel));
            }
            case 22023:
                return changeAccount(s, body);
            case 36023:
                return ipcSearch(d);
            case 36019:
                return d.addIpc(body) ? ok() : new JSONObject().put("ret", 1);
            case 36021:
                d.free(channel);
                return ok();
            case 26039:
                // An NVR's card format, by number.
                return named(d, "formatSDCard", body);
            case 36031:
                // An NVR's Wi-Fi: its "channel" is the radio channel, not a camera's.
                return store(d, "wifi", body);
            case 36029:
                return answer(d, "wifi");
            case 22025:
            case 26187:
                return devInfo(d, channel);
            case 22029:
                return answer(d, "ability");
            case 26021:
                return systemTime(d);
            case 26023:
                d.reboots++;
                return ok();
            case 26027:
                d.resetSettings();
                return ok();
            case 26029:
                return ptz(d, body);
            case 30035:
                // The DDNS name the device was made with, until a set replaces it.
                if (!d.setting("ddns").has("factoryDDNS")) {
                    d.put("ddns", "factoryDDNS", d.mac.toLowerCase() + ".ddns.test");
                }
                return answer(d, "ddns");
            case 34035:
            case 34041:
                // Sleep and wake: the state that 34039 answers, 1 asleep, 2 awake.
                d.put("sleepState", "state", type == 34035 ? 1 : 2);
                return ok();
            case 32073:
            case 24033: {
                // A PIR or motion detection config holds the week's schedule: seven empty days until a set gives one.
                String config = key(type == 32073 ? "motionPir" : "motionDetect", channel);
                if (!d.setting(config).has("schedule")) {
                    d.put(config, "schedule", new JSONArray("[0,0,0,0,0,0,0]"));
                }
                // An NVR's motion detection covers its whole picture, a grid of 10 rows of 10 cells (a row's cells as
                // its bits), until a set gives its area, which the set's sensitivity goes with.
                if (type == 24033 && d.kind == 2 && !d.setting(config).has("area")) {
                    JSONArray area = new JSONArray();
                    for (int row = 0; row < 10; row++) {
                        area.put((1 << 10) - 1);
                    }
                    d.put(config, "rowNumber", 10);
                    d.put(config, "colNumber", 10);
                    d.put(config, "area", area);
                }
                return answer(d, config);
            }
            case 24053: {
                // The IR-cut mode (mode and onoff, as the set gives them; auto until a set): a change is told to
                // the app (event 42022).
                String config = key("cmd24053", channel);
                JSONObject was = new JSONObject(d.setting(config).toString());
                JSONObject reply = store(d, config, body);
                if (was.optInt("mode") != reply.optInt("mode") || was.optInt("onoff") != reply.optInt("onoff")) {
                    d.addEvent(EVENT_IRCUT, new JSONObject().put("mode", reply.optInt("mode")).put("onoff", reply.optInt("onoff")).toString());
                }
                return reply;
            }
            case 24067:
                d.put("music", "isPlaying", 0);
                return ok();
            case 24069:
            case 24071:
                d.put("music", "index", Math.max(0, d.setting("music").optInt("index") + (type == 24071 ? 1 : -1)));
                return ok();
            default:
                break;
        }
        for (Object[] pair : PAIRS) {
            if ((int) pair[1] == type) {
                JSONObject reply = store(d, key((String) pair[0], channel), body);
                if (type == 24065) {
                    d.put("music", "isPlaying", 1);
                }
                if (type == 26019) {
                    keepClock(d, body);
                }
                return reply;
            }
            if ((int) pair[2] == type) {
                return answer(d, key((String) pair[0], channel));
            }
        }
        return hasValues(body) ? store(d, key("cmd" + type, channel), body) : answer(d, key("cmd" + type, channel));
    }

    /** Channel 0, 255 (all channels of an NVR) and -1 (all cameras of a base station) name the device-wide setting. */
    private static String key(String name, int channel) {
        return channel == 0 || channel == 255 || channel == -1 ? name : name + "@" + channel;
    }

    private static boolean hasValues(JSONObject body) {
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("channel") && !key.equals("standardization") && !key.equals("cgiType") && !key.equals("cfgType")) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("ret", Result.OK);
    }

    private static JSONObject store(StandInDevice d, String name, JSONObject body) throws JSONException {
        JSONObject values = new JSONObject(body.toString());
        values.remove("cmd");
        values.remove("cgiType");
        values.remove("standardization");
        d.set(name, values);
        return answer(d, name);
    }

    private static JSONObject answer(StandInDevice d, String name) throws JSONException {
        return new JSONObject(d.setting(name).toString()).put("ret", Result.OK);
    }

    /** A named command: setX stores under X, getX answers X; a few others act on the device. */
    private static JSONObject named(StandInDevice d, String name, JSONObject body) throws JSONException {
        switch (name) {
            case "resetDevice":
                d.resetSettings();
                return ok();
            case "clearRecordList":
                d.records.clear();
                return ok();
            case "formatSDCard":
                // An empty card: no recordings, all its space free.
                d.records.clear();
                if (d.setting("devState").has("totalSpace")) {
                    d.put("devState", "freeSpace", d.setting("devState").get("totalSpace"));
                }
                return ok();
            case "getRadarSchedule":
                // The radar's tracking schedule: seven empty days until a set gives one.
                if (!d.setting("RadarSchedule").has("schedule")) {
                    d.put("RadarSchedule", "schedule", new JSONArray("[0,0,0,0,0,0,0]"));
                }
                break;
            case "setRtmpConfig":
                return rtmpSlots(d, body.optJSONArray("list"));
            case "upgradeFirmware":
                return upgrade(d, body.optString("path"));
            case "setDeviceName":
            case "setDeviceNameUnicode":
            case "setDevName":
            case "setDevNameUnicode":
                d.name = body.optString("name", body.optString("devName", body.optString("devNameUnicode", d.name)));
                break;
            default:
                break;
        }
        if (name.startsWith("set") && name.length() > 3) {
            return store(d, name.substring(3), body);
        }
        if (name.startsWith("get") && name.length() > 3) {
            return answer(d, name.substring(3));
        }
        return ok();
    }

    /**
     * RTMP targets are kept by slot (idx): each entry sent replaces the one in its slot, and an entry sent with
     * an empty url (a delete) empties its slot. The list answers the slots in use, by idx.
     */
    private static JSONObject rtmpSlots(StandInDevice d, JSONArray sent) throws JSONException {
        JSONArray held = d.setting("RtmpConfig").optJSONArray("list");
        java.util.TreeMap<Integer, JSONObject> slots = new java.util.TreeMap<>();
        for (int i = 0; held != null && i < held.length(); i++) {
            slots.put(held.getJSONObject(i).optInt("idx"), held.getJSONObject(i));
        }
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject entry = sent.getJSONObject(i);
            if (entry.optString("url").isEmpty()) {
                slots.remove(entry.optInt("idx"));
            } else {
                slots.put(entry.optInt("idx"), entry);
            }
        }
        d.put("RtmpConfig", "list", new JSONArray(slots.values()));
        return answer(d, "RtmpConfig");
    }

    /**
     * An online upgrade from the image at path (its address as Base64 text, as the app sends it): the device
     * reports its download (event 42019, state 1 with the percent), then installs the version that the image's
     * name carries, restarts on it and reports the end (state 0). An address that is not Base64 text, or an image
     * whose name carries no version, fails (state 2).
     */
    private static JSONObject upgrade(StandInDevice d, String path) throws JSONException {
        String url;
        try {
            url = new String(java.util.Base64.getDecoder().decode(path), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            url = "";
        }
        java.util.regex.Matcher version = java.util.regex.Pattern.compile("(\\d+(\\.\\d+)+)(?!.*\\d+\\.\\d)")
                .matcher(url.substring(url.lastIndexOf('/') + 1));
        if (!version.find()) {
            d.addEvent(EVENT_UPGRADE_STATE, new JSONObject().put("state", 2).toString());
            return ok();
        }
        for (int percent = 25; percent <= 100; percent += 25) {
            d.addEvent(EVENT_UPGRADE_STATE, new JSONObject().put("state", 1).put("progress", percent).toString());
        }
        d.firmware = version.group(1);
        d.reboots++;
        d.addEvent(EVENT_UPGRADE_STATE, new JSONObject().put("state", 0).toString());
        return ok();
    }

    private static JSONObject devInfo(StandInDevice d, int channel) throws JSONException {
        JSONObject reply = answer(d, "devInfo");
        // The readers take devName as Base64 text.
        reply.put("devName", java.util.Base64.getEncoder().encodeToString(d.channelName(channel).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        reply.put("uid", d.uid);
        reply.put("devId", d.uid);
        reply.put("mac", d.mac);
        reply.put("serialNo", d.uid);
        reply.put("firmwareVersion", d.firmware);
        reply.put("hardwareVersion", d.firmware);
        reply.put("devType", d.kind);
        reply.put("channels", d.channels);
        if (!reply.has("productName")) {
            reply.put("productName", "StandIn");
        }
        if (!reply.has("oemCode")) {
            reply.put("oemCode", "0000");
        }
        return reply;
    }

    /** Changes the device's user and password when the old ones are right (3 when not). */
    private static JSONObject changeAccount(Session s, JSONObject body) throws JSONException {
        StandInDevice d = s.device;
        if (!eq(d.user, body.optString("usr")) || !eq(d.password, body.optString("pwd"))) {
            return new JSONObject().put("ret", Result.USR_OR_PWD_ERR);
        }
        d.user = body.optString("newUsr", d.user);
        d.password = body.optString("newPwd", d.password);
        s.state = 2;
        return ok();
    }

    /** The device's clock: this machine's time, moved by what a set of the system time gave. */
    private static JSONObject systemTime(StandInDevice d) throws JSONException {
        JSONObject reply = answer(d, "systemTime");
        // the date format and time server it was made with, until a set replaces them
        if (!reply.has("dateFormat")) {
            reply.put("dateFormat", 0);
        }
        if (!reply.has("ntpServer")) {
            reply.put("ntpServer", "pool.ntp.org");
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.setTimeInMillis(System.currentTimeMillis() + d.setting("clock").optLong("offset") * 1000);
        reply.put("year", now.get(Calendar.YEAR));
        reply.put("month", now.get(Calendar.MONTH) + 1);
        reply.put("day", now.get(Calendar.DAY_OF_MONTH));
        reply.put("hour", now.get(Calendar.HOUR_OF_DAY));
        reply.put("min", now.get(Calendar.MINUTE));
        reply.put("sec", now.get(Calendar.SECOND));
        return reply;
    }

    private static void keepClock(StandInDevice d, JSONObject body) {
        if (!body.has("year")) {
            return;
        }
        Calendar set = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        set.clear();
        set.set(body.optInt("year"), body.optInt("month", 1) - 1, body.optInt("day", 1),
                body.optInt("hour"), body.optInt("min"), body.optInt("sec"));
        d.put("clock", "offset", (set.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }

    /**
     * Pan/tilt commands: 21 adds a preset, 22 goes to one, 23 deletes one, 24 lists them; 27 cruises a track, 28 stops,
     * 55 answers the track and whether it cruises; 57 keeps the timed cruise, 58 answers it.
     */
    private static JSONObject ptz(StandInDevice d, JSONObject body) throws JSONException {
        JSONArray points = d.setting("ptz").optJSONArray("point");
        if (points == null) {
            points = new JSONArray();
        }
        String name = body.optString("name");
        int index = -1;
        for (int i = 0; i < points.length(); i++) {
            if (points.getString(i).equals(name)) {
                index = i;
            }
        }
        switch (body.optInt("cmd")) {
            case 21:
                if (index < 0) {
                    points.put(name);
                }
                break;
            case 22:
                if (index < 0) {
                    return new JSONObject().put("ret", Result.FAIL);
                }
                d.put("ptz", "at", name);
                break;
            case 23:
                if (index >= 0) {
                    points.remove(index);
                }
                break;
            case 24:
                break;
            case 27:
                d.put("ptz", "cruise", name);
                d.put("ptz", "cruising", 1);
                break;
            case 28:
                d.put("ptz", "cruising", 0);
                break;
            case 55:
                return ok().put("name", d.setting("ptz").optString("cruise", "Horizontal"))
                        .put("state", d.setting("ptz").optInt("cruising"));
            case 57:
                return store(d, "cruiseSchedule", body);
            case 58:
                return answer(d, "cruiseSchedule");
            default:
                d.put("ptz", "move", body.optInt("cmd"));
                break;
        }
        d.put("ptz", "point", points);
        return ok().put("point", points);
    }

    // ---- live streams ------------------------------------------------------------------

    /** Opens the video; while the device still has its factory account (state 11) it answers 15: change it first. */
    @Implementation
    protected static int openVideo(int handle, OpenVideoArgs args, int timeoutMs, int channelMask) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        if (s.state == 11) {
            return Result.OK_ON_RESET_STATE;
        }
        s.videoMask |= channelMask == 0 ? 1 : channelMask;
        return Result.OK;
    }

    @Implementation
    protected static int closeVideo(int handle, int timeoutMs, int channelMask) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        s.videoMask &= ~(channelMask == 0 ? 1 : channelMask);
        return Result.OK;
    }

    @Implementation
    protected static int openAudio(int handle, int type, int timeoutMs, int channel) {
        return setFlag(handle, true, true);
    }

    @Implementation
    protected static int closeAudio(int handle, int timeoutMs, int channel) {
        return setFlag(handle, true, false);
    }

    @Implementation
    protected static int openTalk(int handle, int timeoutMs, int channel) {
        return setFlag(handle, false, true);
    }

    @Implementation
    protected static int closeTalk(int handle, int timeoutMs, int channel) {
        return setFlag(handle, false, false);
    }

    private static int setFlag(int handle, boolean audio, boolean on) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        if (on && !s.loggedIn()) {
            return Result.APITIME_ERR;
        }
        if (audio) {
            s.audio = on;
        } else {
            s.talk = on;
        }
        return Result.OK;
    }

    @Implementation
    protected static int sendTalkData(int handle, byte[] data, int size, int channel) {
        Session s = session(handle);
        if (s == null || !s.talk) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.device.talkBytes += size;
        return Result.OK;
    }

    @Implementation
    protected static int openSendLive(int handle, int transId, int streamType) {
        return sendLive(handle, true);
    }

    @Implementation
    protected static int closeSendLive(int handle, int transId, int streamType) {
        return sendLive(handle, false);
    }

    private static int sendLive(int handle, boolean on) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.device.sendLive = on;
        return Result.OK;
    }

    @Implementation
    protected static int sendVideo(int handle, FrameData data) {
        Session s = session(handle);
        if (s == null || !s.device.sendLive) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.device.videoFramesIn++;
        return Result.OK;
    }

    @Implementation
    protected static int sendAudio(int handle, FrameData data) {
        return session(handle) == null ? Result.HANDLE_ERR : Result.OK;
    }

    @Implementation
    protected static int cleanLiveBufer(int handle, int channel) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        s.lastVideo = 0;
        return Result.OK;
    }

    /** kind 0 video (fmt 11 YUV 4:2:0 or 26 NV12 planes in one buffer, else RGBA), 1 audio. */
    @Implementation
    protected static int getStreamData(int handle, int kind, FrameData frame, IxteVexInteger size, int fmt, int channel) {
        return liveFrame(handle, kind, frame, size, fmt, false);
    }

    /** As getStreamData, with the video as a JPEG picture (fmt MJ). */
    @Implementation
    protected static int getRawStreamData(int handle, int kind, FrameData frame, IxteVexInteger size, int channel) {
        return liveFrame(handle, kind, frame, size, 0, true);
    }

    private static int liveFrame(int handle, int kind, FrameData frame, IxteVexInteger size, int fmt, boolean raw) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        long now = System.currentTimeMillis();
        if (kind == 1) {
            if (!s.audio || now - s.lastAudio < 20) {
                return Result.FAIL;
            }
            s.lastAudio = now;
            fillAudio(frame, s.audioSample);
            s.audioSample += 160;
        } else {
            if (s.videoMask == 0 || !s.loggedIn() || now - s.lastVideo < FRAME_MS) {
                return Result.FAIL;
            }
            s.lastVideo = now;
            fillVideo(s.device, frame, s.videoIndex++, fmt, raw);
            frame.pts = now;
        }
        if (size != null) {
            size.value = frame.dataLen;
        }
        return Result.OK;
    }

    private static void fillVideo(StandInDevice d, FrameData frame, long index, int fmt, boolean raw) {
        int w = d.width, h = d.height;
        byte[] data;
        if (raw) {
            data = d.jpeg(index, w, h);
            frame.fmt = StreamFmt.MJ;
        } else if (fmt == 11 || fmt == 26) {
            byte[][] p = d.yuv420(index, w, h);
            data = new byte[p[0].length + 2 * p[1].length];
            System.arraycopy(p[0], 0, data, 0, p[0].length);
            if (fmt == 11) {
                System.arraycopy(p[1], 0, data, p[0].length, p[1].length);
                System.arraycopy(p[2], 0, data, p[0].length + p[1].length, p[2].length);
            } else {
                for (int i = 0; i < p[1].length; i++) {
                    data[p[0].length + 2 * i] = p[1][i];
                    data[p[0].length + 2 * i + 1] = p[2][i];
                }
            }
            frame.fmt = fmt;
        } else {
            data = d.rgba(index, w, h);
            frame.fmt = fmt;
        }
        frame.type = 0;
        frame.index = (int) index;
        frame.key = 1;
        frame.video_w = w;
        frame.video_h = h;
        frame.video_frameRate = (int) (1000 / FRAME_MS);
        frame.data = data;
        frame.dataLen = data.length;
    }

    private static void fillAudio(FrameData frame, long sample) {
        frame.type = 1;
        frame.fmt = StreamFmt.PCM;
        frame.audio_samples = 8000;
        frame.audio_channels = 1;
        frame.audio_bitPerSample = 16;
        frame.pts = sample / 8;
        frame.data = StandInDevice.pcm(sample);
        frame.dataLen = frame.data.length;
    }

    /** The next live picture as Y, U and V planes (each array must hold its plane). */
    @Implementation
    protected static int getStreamYUV420P(int handle, byte[] y, byte[] u, byte[] v, IxteVexInteger wY, IxteVexInteger hY,
                                          IxteVexInteger wU, IxteVexInteger wV, IxteVexInteger hU, IxteVexInteger hV, int channel) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        long now = System.currentTimeMillis();
        if (s.videoMask == 0 || now - s.lastVideo < FRAME_MS) {
            return Result.FAIL;
        }
        s.lastVideo = now;
        return planes(s.device, s.videoIndex++, y, u, v, wY, hY, wU, wV, hU, hV);
    }

    private static int planes(StandInDevice d, long index, byte[] y, byte[] u, byte[] v, IxteVexInteger wY, IxteVexInteger hY,
                              IxteVexInteger wU, IxteVexInteger wV, IxteVexInteger hU, IxteVexInteger hV) {
        byte[][] p = d.yuv420(index, d.width, d.height);
        if (y == null || u == null || v == null || y.length < p[0].length || u.length < p[1].length || v.length < p[2].length) {
            return Result.ARGS_ERR;
        }
        System.arraycopy(p[0], 0, y, 0, p[0].length);
        System.arraycopy(p[1], 0, u, 0, p[1].length);
        System.arraycopy(p[2], 0, v, 0, p[2].length);
        wY.value = d.width;
        hY.value = d.height;
        wU.value = d.width / 2;
        wV.value = d.width / 2;
        hU.value = d.height / 2;
        hV.value = d.height / 2;
        return Result.OK;
    }

    /** The key frame handed in is one of the stand-in's JPEG pictures: it is the picture. */
    @Implementation
    protected static int keyFrame2Picture(int handle, byte[] keyFrame, byte[] picture, IxteVexInteger pictureSize, int format) {
        if (keyFrame == null || picture == null || keyFrame.length > picture.length) {
            return Result.ARGS_ERR;
        }
        System.arraycopy(keyFrame, 0, picture, 0, keyFrame.length);
        pictureSize.value = keyFrame.length;
        return Result.OK;
    }

    /** A JPEG of the current picture, written to path. */
    @Implementation
    protected static int netSnapPicture(int handle, String path, int timeoutMs) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        return write(path, s.device.jpeg(s.videoIndex, s.device.width, s.device.height)) ? Result.OK : Result.FAIL;
    }

    @Implementation
    protected static int startRecord(int handle, int timeoutMs, String path, int unused, int channel) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.recordPath = path;
        s.recordStart = s.videoIndex;
        return Result.OK;
    }

    /**
     * Writes the pictures made since startRecord (at least one) as a motion-JPEG file at the path given; a camera with
     * two lenses writes one a lens, at that path + "_0.mp4" and "_1.mp4".
     */
    @Implementation
    protected static int stopRecord(int handle, int channel) {
        Session s = session(handle);
        if (s == null || s.recordPath == null) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        String path = s.recordPath;
        s.recordPath = null;
        boolean ok = true;
        for (String file : s.device.lenses == 2 ? new String[]{path + "_0.mp4", path + "_1.mp4"} : new String[]{path}) {
            ok &= writeFrames(s.device, file, s.recordStart, Math.max(1, s.videoIndex - s.recordStart));
        }
        return ok ? Result.OK : Result.FAIL;
    }

    // ---- events ------------------------------------------------------------------------

    @Implementation
    protected static int getEvent(int handle, Event event) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        StandInDevice.Event next = s.device.nextEvent();
        if (next == null) {
            return Result.FAIL;
        }
        event.id = next.id;
        event.data = next.data;
        return Result.OK;
    }

    @Implementation
    protected static int getEvent2(int handle, Event event) {
        return getEvent(handle, event);
    }

    // ---- playback ----------------------------------------------------------------------

    /** The recordings on the channels of mask between start and end (seconds), oldest first. */
    private static List<StandInDevice.Record> recordsIn(StandInDevice d, long start, long end, int mask) {
        List<StandInDevice.Record> found = new ArrayList<>();
        synchronized (d) {
            for (StandInDevice.Record r : d.records) {
                if ((mask == 0 || (mask & (1 << r.channel)) != 0) && r.end > start && (end <= 0 || r.start < end)) {
                    found.add(r);
                }
            }
        }
        found.sort((a, b) -> Long.compare(a.start, b.start));
        return found;
    }

    @Implementation
    protected static int getPlaybackRecordList(int handle, GetPlaybackListArgs query, PlaybackRecordListArgs out, int transId, int channelMask) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        if (query instanceof GetPlaybackListArgsType1 && out instanceof PlaybackRecordListArgsType1) {
            GetPlaybackListArgsType1 day = (GetPlaybackListArgsType1) query;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(day.year, day.month - 1, day.day);
            long dayStart = c.getTimeInMillis() / 1000;
            int[] marks = new int[1440];
            for (StandInDevice.Record r : recordsIn(s.device, dayStart, dayStart + 86400, channelMask)) {
                for (long t = Math.max(r.start, dayStart); t < Math.min(r.end, dayStart + 86400); t += 60) {
                    marks[(int) ((t - dayStart) / 60)] = 1;
                }
            }
            ((PlaybackRecordListArgsType1) out).minuteMark = marks;
            return Result.OK;
        }
        long start;
        long end;
        int from;
        int count;
        if (query instanceof GetPlaybackListArgsType0) {
            GetPlaybackListArgsType0 q = (GetPlaybackListArgsType0) query;
            start = q.sTime;
            end = q.eTime;
            from = q.startNo;
            count = q.cnt <= 0 ? 40 : q.cnt;
        } else if (query instanceof GetPlaybackListArgsType3) {
            GetPlaybackListArgsType3 q = (GetPlaybackListArgsType3) query;
            start = q.startTime;
            end = q.endTime;
            from = q.startNo;
            count = 40;
        } else {
            return Result.ARGS_ERR;
        }
        List<StandInDevice.Record> all = recordsIn(s.device, start, end, channelMask);
        List<StandInDevice.Record> page = all.subList(Math.min(from, all.size()), Math.min(from + count, all.size()));
        if (out instanceof PlaybackRecordListArgsType3) {
            PlaybackRecordListArgsType3 list = (PlaybackRecordListArgsType3) out;
            list.totalCnt = all.size();
            list.curCnt = page.size();
            list.recordInfo = new FosNvrRecordInfo[page.size()];
            for (int i = 0; i < page.size(); i++) {
                FosNvrRecordInfo info = new FosNvrRecordInfo();
                info.channel = page.get(i).channel;
                info.startTime = page.get(i).start;
                info.endTime = page.get(i).end;
                info.recordType = page.get(i).type;
                list.recordInfo[i] = info;
            }
            return Result.OK;
        }
        PlaybackRecordListArgsType0 list = new PlaybackRecordListArgsType0();
        list.totalCnt = all.size();
        list.curCnt = page.size();
        list.list = new PlaybackRecordListInfoArgsType0[page.size()];
        for (int i = 0; i < page.size(); i++) {
            PlaybackRecordListInfoArgsType0 info = new PlaybackRecordListInfoArgsType0();
            info.channel = page.get(i).channel;
            info.sTime = page.get(i).start;
            info.eTime = page.get(i).end;
            info.recordType = page.get(i).type;
            info.fileName = page.get(i).fileName;
            list.list[i] = info;
        }
        if (out instanceof PlaybackRecordListArgsArrayType0) {
            ((PlaybackRecordListArgsArrayType0) out).list = new PlaybackRecordListArgsType0[]{list};
        } else if (out instanceof PlaybackRecordListArgsType0) {
            PlaybackRecordListArgsType0 o = (PlaybackRecordListArgsType0) out;
            o.totalCnt = list.totalCnt;
            o.curCnt = list.curCnt;
            o.list = list.list;
        } else {
            return Result.ARGS_ERR;
        }
        return Result.OK;
    }

    /** The recording that a playback request names, and the second to start at; null when none. */
    private static long[] findPlayback(StandInDevice d, OpenPlaybackArgs args, int mask, StandInDevice.Record[] found) {
        long at;
        if (args instanceof OpenPlaybackArgsType0) {
            at = ((OpenPlaybackArgsType0) args).sTime;
        } else if (args instanceof OpenPlaybackArgsType2) {
            // offsetTime is where to begin: a time within sTime..eTime, or an offset from sTime.
            OpenPlaybackArgsType2 a = (OpenPlaybackArgsType2) args;
            at = a.offsetTime >= a.sTime ? a.offsetTime : (long) a.sTime + a.offsetTime;
        } else if (args instanceof OpenPlaybackArgsType1) {
            OpenPlaybackArgsType1 a = (OpenPlaybackArgsType1) args;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(a.year, a.month - 1, a.day, a.hour, a.minute, a.second);
            at = c.getTimeInMillis() / 1000;
        } else if (args instanceof OpenPlaybackArgsType3) {
            String path = ((OpenPlaybackArgsType3) args).filePath;
            synchronized (d) {
                for (StandInDevice.Record r : d.records) {
                    if (r.fileName.equals(path)) {
                        found[0] = r;
                        return new long[]{r.start};
                    }
                }
            }
            return null;
        } else {
            return null;
        }
        for (StandInDevice.Record r : recordsIn(d, at, 0, mask)) {
            found[0] = r;
            return new long[]{Math.max(at, r.start)};
        }
        return null;
    }

    private static int startPlayback(int handle, OpenPlaybackArgs args, int mask, PlaybackVideoInfo info) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        StandInDevice.Record[] found = new StandInDevice.Record[1];
        long[] at = findPlayback(s.device, args, mask, found);
        if (at == null) {
            return Result.RECORD_NOT_EXIST;
        }
        s.playback = found[0];
        s.playbackPos = at[0];
        s.playbackStep = 0;
        s.playbackFirst = true;
        s.playbackSound = s.playbackPos * 1000;
        s.playbackPaused = false;
        if (info != null) {
            info.w = s.device.width;
            info.h = s.device.height;
            info.totalTime = (int) (found[0].end - found[0].start);
            info.totalFrame = (int) (info.totalTime * 1000 / FRAME_MS);
            info.hasAudio = 1;
        }
        return Result.OK;
    }

    @Implementation
    protected static int openPlayback(int handle, OpenPlaybackArgs args, int timeoutMs, int channelMask) {
        return startPlayback(handle, args, channelMask, null);
    }

    @Implementation
    protected static int openPlaybackEx(int handle, OpenPlaybackArgs args, PlaybackVideoInfo info, int timeoutMs, int argIsNew) {
        return startPlayback(handle, args, 0, info);
    }

    @Implementation
    protected static int closePlayback(int handle, ClosePlaybackArgs args, int timeoutMs, int channelMask) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        s.playback = null;
        return Result.OK;
    }

    /** Moves playback to seekTime: a time of day in seconds, or an offset into the recording. */
    @Implementation
    protected static int playbackSeek(int handle, PlaybackSeekArgs args, int timeoutMs, int channelMask) {
        Session s = session(handle);
        if (s == null || s.playback == null) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        if (!(args instanceof PlaybackSeekArgsType0)) {
            return Result.ARGS_ERR;
        }
        long t = ((PlaybackSeekArgsType0) args).seekTime;
        long pos = t >= s.playback.start ? t : s.playback.start + t;
        if (pos >= s.playback.end) {
            return Result.RECORD_NOT_EXIST;
        }
        s.playbackPos = pos;
        s.playbackStep = 0;
        s.playbackFirst = true;
        s.playbackSound = pos * 1000;
        return Result.OK;
    }

    @Implementation
    protected static int playbackPause(int handle, PlaybackPauseArgs args, int transId) {
        return pause(handle, true);
    }

    @Implementation
    protected static int playbackResume(int handle, PlaybackResumeArgs args, int transId) {
        return pause(handle, false);
    }

    private static int pause(int handle, boolean paused) {
        Session s = session(handle);
        if (s == null || s.playback == null) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.playbackPaused = paused;
        return Result.OK;
    }

    /**
     * A playback frame's pts (ms): since 1970, save an NVR's whose 24-place uid has no 42 at its places 20-21 and does
     * not end in a base station's BAAJ8CGZ, which counts from the start of the recording played (the timeline screen
     * that plays those reads it so; it reads a base station's since 1970, as the screens that play the NVRs with 42
     * there, 428H and 42AF among them, read theirs).
     */
    private static long playbackPts(Session s) {
        boolean sinceStart = s.device.kind == 2 && !s.device.uid.toUpperCase().matches(".{20}42..|.{16}BAAJ8CGZ");
        return (sinceStart ? s.playbackPos - s.playback.start : s.playbackPos) * 1000 + s.playbackStep * FRAME_MS;
    }

    /** Steps playback on by one frame at the device's rate (a frame each FRAME_MS of the recording). */
    private static void nextPlaybackFrame(Session s) {
        if (++s.playbackStep * FRAME_MS >= 1000) {
            s.playbackStep = 0;
            s.playbackPos += 1;
        }
    }

    /** The next playback frame, a camera's as fast as it is asked for; pts is its time in the recording (playbackPts). */
    private static int playbackFrame(int handle, int kind, FrameData frame, IxteVexInteger size, int fmt, boolean raw) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        long now = System.currentTimeMillis();
        if (s.playback == null || s.playbackPaused || (kind == 1 ? s.playbackSound / 1000 : s.playbackPos) >= s.playback.end) {
            return Result.FAIL;
        }
        if (kind == 1) {
            if (now - s.lastAudio < 20) { // 20 ms of sound a packet, as live, on from where the recording was opened or sought
                return Result.FAIL;
            }
            s.lastAudio = now;
            fillAudio(frame, s.playbackSound * 8);
            s.playbackSound += 20;
        } else {
            if (s.device.channels > 1 && now - s.lastPlayback < FRAME_MS) {
                return Result.FAIL; // an NVR or a station sends its disk at the recording's pace; a camera reads its card faster
            }
            s.lastPlayback = now;
            long index = (s.playbackPos - s.playback.start) * 1000 / FRAME_MS + s.playbackStep;
            fillVideo(s.device, frame, index, fmt, raw);
            frame.pts = playbackPts(s);
            nextPlaybackFrame(s);
            // the recording's last frame carries the SDK's end tag, the first after an open or a seek its first-frame tag
            frame.frameTag = s.playbackPos >= s.playback.end ? PLAYBACK_END_TAG : s.playbackFirst ? PLAYBACK_FIRST_TAG : 0;
            s.playbackFirst = false;
        }
        if (size != null) {
            size.value = frame.dataLen;
        }
        return Result.OK;
    }

    @Implementation
    protected static int getPlaybackStreamData(int handle, int kind, FrameData frame, IxteVexInteger size, int fmt, int channel) {
        return playbackFrame(handle, kind, frame, size, fmt, false);
    }

    @Implementation
    protected static int getPlaybackRawStreamData(int handle, int kind, FrameData frame, IxteVexInteger size, int channel) {
        return playbackFrame(handle, kind, frame, size, 0, true);
    }

    @Implementation
    protected static int getPlaybackStreamDataEx(int handle, int channel, FrameData video, FrameData audio, IxteVexInteger size, int fmt, int unused) {
        int ret = playbackFrame(handle, 0, video, size, fmt, false);
        if (ret == Result.OK && audio != null) {
            fillAudio(audio, video.pts * 8);
        }
        return ret;
    }

    @Implementation
    protected static int getPlaybackStreamYUV420P(int handle, byte[] y, byte[] u, byte[] v, IxteVexInteger wY, IxteVexInteger hY,
                                                  IxteVexInteger wU, IxteVexInteger wV, IxteVexInteger hU, IxteVexInteger hV,
                                                  IxteVexInteger frameSize, IxteVexLong timestamp, int channel) {
        Session s = session(handle);
        if (s == null) {
            return Result.HANDLE_ERR;
        }
        if (s.playback == null || s.playbackPaused || s.playbackPos >= s.playback.end) {
            return Result.FAIL;
        }
        int ret = planes(s.device, (s.playbackPos - s.playback.start) * 1000 / FRAME_MS + s.playbackStep, y, u, v, wY, hY, wU, wV, hU, hV);
        if (ret == Result.OK) {
            frameSize.value = wY.value * hY.value * 3 / 2;
            timestamp.value = playbackPts(s);
            nextPlaybackFrame(s);
        }
        return ret;
    }

    /** Decodes a raw playback frame (a JPEG picture) to RGBA, 4 bytes a pixel, as live frames come decoded. */
    @Implementation
    protected static int decodePlaybackVideo(int handle, FrameData frame, FrameData out, int channel, int streamType) {
        if (session(handle) == null) {
            return Result.HANDLE_ERR;
        }
        java.awt.image.BufferedImage image;
        try {
            image = frame.fmt != StreamFmt.MJ || frame.data == null ? null
                    : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(frame.data, 0, frame.dataLen));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return Result.FAIL;
        }
        int w = image.getWidth(), h = image.getHeight();
        byte[] rgba = new byte[w * h * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y), p = (y * w + x) * 4;
                rgba[p] = (byte) (c >> 16);
                rgba[p + 1] = (byte) (c >> 8);
                rgba[p + 2] = (byte) c;
                rgba[p + 3] = (byte) 0xff;
            }
        }
        out.type = 0;
        out.index = frame.index;
        out.key = frame.key;
        out.pts = frame.pts;
        out.frameTag = frame.frameTag;
        out.video_w = w;
        out.video_h = h;
        out.video_frameRate = frame.video_frameRate;
        out.data = rgba;
        out.dataLen = rgba.length;
        return Result.OK;
    }

    /** Writes the recording between the record's times as a motion-JPEG file at path. */
    @Implementation
    protected static int downloadRecord(int handle, DownloadRecord record, String path, int streamType) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        List<StandInDevice.Record> found = recordsIn(s.device, record.startTime, record.endTime, 1 << record.channel);
        if (found.isEmpty()) {
            return Result.RECORD_NOT_EXIST;
        }
        s.downloadCancelled = false;
        long seconds = Math.max(1, Math.min(record.endTime, found.get(0).end) - Math.max(record.startTime, found.get(0).start));
        return writeFrames(s.device, path, 0, Math.min(seconds, 30)) ? Result.OK : Result.RECORD_OPEN_FAIL;
    }

    @Implementation
    protected static void downloadRecordCancel(int handle) {
        Session s = session(handle);
        if (s != null) {
            s.downloadCancelled = true;
        }
    }

    /** Downloads the recording whose card file name is given, to the local path, and reports its progress (event 2063). */
    @Implementation
    protected static int startDownLoadFosIPCRecord(int handle, String localPath, String remoteFile, int timeoutMs) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        synchronized (s.device) {
            for (StandInDevice.Record r : s.device.records) {
                if (r.fileName.equals(remoteFile)) {
                    if (!writeFrames(s.device, localPath, 0, Math.min(30, Math.max(1, r.end - r.start)))) {
                        return Result.RECORD_OPEN_FAIL;
                    }
                    try {
                        for (int percent = 50; percent <= 100; percent += 50) {
                            s.device.addEvent(EVENT_DOWNLOAD_PROGRESS, new JSONObject().put("progress", percent).toString());
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    return Result.OK;
                }
            }
        }
        return Result.RECORD_NOT_EXIST;
    }

    @Implementation
    protected static int stopDownLoadFosIPCRecord(int handle, int timeoutMs) {
        return session(handle) == null ? Result.HANDLE_ERR : Result.OK;
    }

    private static boolean writeFrames(StandInDevice d, String path, long first, long count) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            for (long i = first; i < first + count; i++) {
                out.write(d.jpeg(i, d.width, d.height));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean write(String path, byte[] data) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Turns a recording made by startRecord or a download into the file at mp4Path (the same pictures). */
    @Implementation
    protected static void ts2mp4(String mp4Path, String tsPath, int timeoutMs) {
        try {
            java.nio.file.Files.copy(new File(tsPath).toPath(), new File(mp4Path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            new File(mp4Path).delete();
        }
    }

    // ---- doorbell calls ----------------------------------------------------------------

    /** The device's call state: 0 idle, 1 ringing, 2 answered. */
    @Implementation
    protected static int getVideoCallState(int handle, IxteVexInteger state, int timeoutMs) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        state.value = s.device.callState;
        return Result.OK;
    }

    @Implementation
    protected static int doorBellQueryAnswerState(int handle, IxteVexInteger state, int timeoutMs) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        state.value = s.device.answerState;
        return Result.OK;
    }

    @Implementation
    protected static int doorBellOpenVideo(int handle, int timeoutMs) {
        int ret = openVideo(handle, null, timeoutMs, 1);
        Session s = session(handle);
        if (ret == Result.OK && s.device.callState == 1) {
            // The call screen shows the caller while it rings; the call stays live for it.
            s.device.answerState = 1;
        }
        return ret;
    }

    @Implementation
    protected static int doorBellCloseVideo(int handle, int timeoutMs) {
        return closeVideo(handle, timeoutMs, 1);
    }

    @Implementation
    protected static int doorBellOpenAudio(int handle, int timeoutMs) {
        return openAudio(handle, 0, timeoutMs, 0);
    }

    @Implementation
    protected static int doorBellCloseAudio(int handle, int timeoutMs) {
        return closeAudio(handle, timeoutMs, 0);
    }

    @Implementation
    protected static int doorBellOpenTalk(int handle, int timeoutMs) {
        int ret = openTalk(handle, timeoutMs, 0);
        Session s = session(handle);
        if (ret == Result.OK && s.device.callState == 1) {
            // Talking back answers the ringing call.
            s.device.callState = 2;
        }
        return ret;
    }

    @Implementation
    protected static int doorBellCloseTalk(int handle, int timeoutMs) {
        return closeTalk(handle, timeoutMs, 0);
    }

    @Implementation
    protected static int doorBellSendTalkData(int handle, byte[] data, int size) {
        return sendTalkData(handle, data, size, 0);
    }

    @Implementation
    protected static int doorBellHangUp(int handle, int timeoutMs) {
        Session s = session(handle);
        if (s == null || !s.loggedIn()) {
            return s == null ? Result.HANDLE_ERR : Result.APITIME_ERR;
        }
        s.device.callState = 0;
        s.device.answerState = 0;
        s.videoMask = 0;
        s.audio = false;
        s.talk = false;
        return Result.OK;
    }

    @Implementation
    protected static int doorBellGetStreamData(int handle, int kind, FrameData frame, IxteVexInteger size, int fmt) {
        return liveFrame(handle, kind, frame, size, fmt, false);
    }

    @Implementation
    protected static int doorBellGetRawStreamData(int handle, int kind, FrameData frame, IxteVexInteger size) {
        return liveFrame(handle, kind, frame, size, 0, true);
    }

    @Implementation
    protected static int doorBellStartRecord(int handle, int type, String path) {
        return startRecord(handle, 0, path, 0, 0);
    }

    @Implementation
    protected static int doorBellStopRecord(int handle) {
        return stopRecord(handle, 0);
    }

    // ---- what the device does not do --------------------------------------------------

    /** Sending encoded video to the device and scaling for it: not supported by the stand-in. */
    @Implementation
    protected static int encodeVideo(int handle, byte[] src, int inSize, int inFmt, int outW, int outH, int channel, int maxRate,
                                     int tbNum, int tbDen, int frameRate, int pcNvr, int ratioHeight, byte[] pack,
                                     IxteVexInteger frameSize, IxteVexInteger outFmt) {
        return Result.UNSUPPORT;
    }

    @Implementation
    protected static int scaleNV12To240x320(int handle, byte[] src, int timestamp, int pixfmt, int nvrPC, FrameData dst) {
        return Result.UNSUPPORT;
    }

    @Implementation
    protected static int mstarAecChallenge(int handle, byte[] send, int sendLen, byte[] answer, IxteVexInteger answerLen, int timeoutMs) {
        return Result.UNSUPPORT;
    }

    /** The echo canceller of the talk path runs inside the native library; here it has nothing to do. */
    @Implementation
    protected static int AecSetHandle(int handle) {
        return Result.OK;
    }

    @Implementation
    protected static int AecOpenTalk() {
        return Result.OK;
    }

    @Implementation
    protected static int AecRunAlTalk() {
        return Result.OK;
    }

    @Implementation
    protected static int AecCloseTalk() {
        return Result.OK;
    }

    @Implementation
    protected static int AecQuit() {
        return Result.OK;
    }

    @Implementation
    protected static int AecOpenAudio() {
        return Result.OK;
    }

    @Implementation
    protected static int AecCloseAudio() {
        return Result.OK;
    }

    @Implementation
    protected static int AecSendTalkData() {
        return Result.OK;
    }
}
