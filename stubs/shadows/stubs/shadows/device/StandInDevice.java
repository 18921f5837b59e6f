// Stand-in for the cameras, NVRs and base stations that the app reaches through com.ixtevex.sdk.IxteVexSdkJni:
// plain devices kept in memory, served by stubs.shadows.ShadowIxteVexSdkJni. Not a rebuild of any device.
package stubs.shadows.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * One device: who may log in to it (user, password), its identity (uid, mac, kind as a DevType
 * code, channels, lenses), the settings that commands have set (by setting name), the recordings on its
 * card, the events it has to report and the state of a doorbell call. It makes its own pictures:
 * a solid colour that turns a little each frame with a dark bar that moves across, so two frames
 * differ.
 *
 * Tests register devices with add(uid, user, password, kind), pair battery cameras with a base
 * station with pair(name) and place cameras on an NVR's LAN with place(camera); the system property
 * zendevo.devices ("uid,kind,user,password,channels;...") registers devices too, so a start or the
 * server stand-in can name the same list.
 */
public class StandInDevice {
    public static final String DEVICES_PROPERTY = "zendevo.devices";

    private static final Map<String, StandInDevice> DEVICES = new LinkedHashMap<>();
    private static String loadedSpec;

    public final String uid;
    public final int kind;
    public String user;
    public String password;
    public String mac;
    public String name;
    public String ip = "127.0.0.1";
    public int port = 88;
    public int channels;
    /** Its lenses: 2 for a camera whose uid has BA right after its first 18 characters (a dual-lens camera), else 1. */
    public final int lenses;
    public String firmware = "1.0.0";
    public int width = 320;
    public int height = 180;
    /** Whether the device answers at all; an offline device refuses every connection. */
    public boolean online = true;
    /** A battery camera asleep: it answers no login until the cloud wakes it (its low-power wake-up services). */
    public boolean asleep;
    /** Doorbell call state: 0 idle, 1 ringing, 2 answered. */
    public int callState;
    public int answerState;
    /** Bytes of talk audio the device has received (it plays none). */
    public long talkBytes;
    /** Whether the phone's video stream to the device is open (a video call), and the frames it has received. */
    public boolean sendLive;
    public int videoFramesIn;
    public int reboots;
    /** The permission level a login gets: 0 visitor, 1 operator, 2 admin. */
    public int permission = 2;

    private final Map<String, JSONObject> settings = new LinkedHashMap<>();
    public final List<Record> records = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    /** A base station's paired battery cameras by channel (their names). */
    public final List<String> cameras = new ArrayList<>();
    /**
     * An NVR's channels that have changed: the camera that the app's add command put on a channel (the command's
     * values: mac, ip, devName, usrName and usrPwd as Base64 text), or an empty object for an emptied channel.
     * Every other channel holds the NVR's own camera.
     */
    public final Map<Integer, JSONObject> ipcs = new java.util.TreeMap<>();
    /** The cameras on an NVR's LAN, which its IPC search finds. */
    public final List<StandInDevice> lan = new ArrayList<>();

    /**
     * One recording on the device's card; times are UTC seconds. Its file is named by kind (type 0 a scheduled
     * recording, others an alarm's), local start day and time, and channel: schedule_20261216_093000_0.mp4.
     */
    public static class Record {
        public final int channel;
        public final long start;
        public final long end;
        public final int type;
        public final String fileName;

        Record(int channel, long start, long end, int type) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
            this.fileName = "/mnt/sd/record/" + (type == 0 ? "schedule" : "SDalarm") + "_"
                    + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date(start * 1000))
                    + "_" + channel + ".mp4";
        }
    }

    /** One event waiting to be read by the app (an id and its JSON text). */
    public static class Event {
        public final int id;
        public final String data;

        Event(int id, String data) {
            this.id = id;
            this.data = data;
        }
    }

    private StandInDevice(String uid, String user, String password, int kind) {
        this.uid = uid;
        this.user = user;
        this.password = password;
        this.kind = kind;
        this.mac = macOf(uid);
        this.name = "StandIn-" + uid;
        // Each device answers at its own LAN address, so a login by address reaches that device.
        this.ip = "127.0.0." + (2 + DEVICES.size() % 250);
        this.channels = kind == 2 || kind == 1001 || kind == 1002 ? 4 : 1;
        this.lenses = uid.matches("[0-9A-Za-z]{18}[Bb][Aa][0-9A-Za-z]+") ? 2 : 1;
    }

    /**
     * The name of the camera on channel (channel 0 and the device itself go by the device's name), the one the app
     * last gave it (22027) if any.
     */
    public synchronized String channelName(int channel) {
        JSONObject named = setting(channel == 0 || channel == 255 ? "cmd22027" : "cmd22027@" + channel);
        if (named.has("devName")) {
            return decode(named.optString("devName"));
        }
        JSONObject ipc = ipcs.get(channel);
        if (ipc != null) {
            return ipc.optString("devName");
        }
        return channel == 0 ? name : name + "-" + channel;
    }

    /** The MAC of the camera on an NVR's or a base station's channel. */
    public synchronized String channelMac(int channel) {
        JSONObject ipc = ipcs.get(channel);
        return ipc != null ? ipc.optString("mac") : macOf(uid + "/" + channel);
    }

    /** The camera on this NVR's LAN with this MAC; null when none. */
    public synchronized StandInDevice lanCamera(String cameraMac) {
        for (StandInDevice camera : lan) {
            if (camera.mac.equalsIgnoreCase(cameraMac)) {
                return camera;
            }
        }
        return null;
    }

    /** The NVR channel that holds the camera with this MAC, -1 when none. */
    public synchronized int channelOf(String cameraMac) {
        for (Map.Entry<Integer, JSONObject> ipc : ipcs.entrySet()) {
            if (cameraMac.equalsIgnoreCase(ipc.getValue().optString("mac"))) {
                return ipc.getKey();
            }
        }
        return -1;
    }

    /**
     * The cameras on an NVR's channels as its channel-list event (42020) tells them: names as Base64 text, a camera
     * that the app added online while it is on the LAN and takes the user and password it was added with; each one of
     * the app's own cameras (devType 1).
     */
    public synchronized String channelList() {
        org.json.JSONArray list = new org.json.JSONArray();
        try {
            for (int channel = 0; channel < channels; channel++) {
                JSONObject ipc = ipcs.get(channel);
                if (ipc != null && ipc.optString("mac").isEmpty()) {
                    continue;
                }
                StandInDevice camera = ipc == null ? null : lanCamera(ipc.optString("mac"));
                boolean online = ipc == null || camera != null && camera.online
                        && camera.user.equals(decode(ipc.optString("usrName")))
                        && (camera.password == null ? "" : camera.password).equals(decode(ipc.optString("usrPwd")));
                list.put(new JSONObject().put("channel", channel).put("ip", ipc == null ? ip : ipc.optString("ip"))
                        .put("appVer", camera == null ? firmware : camera.firmware)
                        .put("sysVer", camera == null ? firmware : camera.firmware).put("macAddr", channelMac(channel))
                        .put("devName", java.util.Base64.getEncoder().encodeToString(
                                channelName(channel).getBytes(java.nio.charset.StandardCharsets.UTF_8)))
                        .put("isOnLine", online ? 1 : 0).put("devType", 1));
            }
            return new JSONObject().put("ipcListInfo", list).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String base64) {
        try {
            return new String(java.util.Base64.getDecoder().decode(base64), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String macOf(String uid) {
        int h = uid.hashCode();
        StringBuilder mac = new StringBuilder("00620E");
        for (int i = 0; i < 3; i++) {
            mac.append(String.format("%02X", (h >> (8 * i)) & 0xff));
        }
        return mac.toString();
    }

    // ---- registry ----------------------------------------------------------------------

    public static synchronized StandInDevice add(String uid, String user, String password, int kind) {
        StandInDevice device = new StandInDevice(uid, user, password, kind);
        DEVICES.put(uid, device);
        return device;
    }

    public static synchronized void clear() {
        DEVICES.clear();
        loadedSpec = null;
    }

    public static synchronized List<StandInDevice> all() {
        loadFromProperty();
        return new ArrayList<>(DEVICES.values());
    }

    /** The device with this uid, else this mac, else this host and port; null when none. */
    public static synchronized StandInDevice find(String uid, String mac, String host, int port) {
        loadFromProperty();
        for (StandInDevice d : DEVICES.values()) {
            if (uid != null && !uid.isEmpty() && d.uid.equalsIgnoreCase(uid)) {
                return d;
            }
        }
        for (StandInDevice d : DEVICES.values()) {
            if (mac != null && !mac.isEmpty() && d.mac.equalsIgnoreCase(mac)) {
                return d;
            }
        }
        for (StandInDevice d : DEVICES.values()) {
            if (host != null && !host.isEmpty() && host.equals(d.ip) && (port == 0 || port == d.port)) {
                return d;
            }
        }
        return null;
    }

    private static void loadFromProperty() {
        String spec = System.getProperty(DEVICES_PROPERTY);
        if (spec == null || spec.equals(loadedSpec)) {
            return;
        }
        loadedSpec = spec;
        for (String entry : spec.split(";")) {
            String[] f = entry.trim().split(",", -1);
            if (f.length < 4 || f[0].isEmpty()) {
                continue;
            }
            StandInDevice d = new StandInDevice(f[0], f[2], f[3], Integer.parseInt(f[1].trim()));
            if (f.length > 4 && !f[4].trim().isEmpty()) {
                d.channels = Integer.parseInt(f[4].trim());
            }
            DEVICES.put(d.uid, d);
        }
    }

    // ---- state -------------------------------------------------------------------------

    /** The values held under one setting name (never null; changes write through). */
    public synchronized JSONObject setting(String name) {
        JSONObject values = settings.get(name);
        if (values == null) {
            values = new JSONObject();
            settings.put(name, values);
        }
        return values;
    }

    /** Stores each key of values under the setting name, keeping the keys it does not name. */
    public synchronized void set(String name, JSONObject values) {
        JSONObject held = setting(name);
        try {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                held.put(key, values.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void put(String name, String key, Object value) {
        try {
            setting(name).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets every setting, as a factory reset does. */
    public synchronized void resetSettings() {
        settings.clear();
    }

    /** Pairs a battery camera with this base station on its next free channel; answers the channel. */
    public synchronized int pair(String cameraName) {
        cameras.add(cameraName);
        return cameras.size() - 1;
    }

    /** Places a camera on this NVR's LAN, where the NVR's IPC search finds it. */
    public synchronized void place(StandInDevice camera) {
        lan.add(camera);
    }

    /**
     * Puts the LAN camera named by an add command's mac on the command's channel, keeping the command's values
     * (its user and password among them), and tells the app its channels; false when no such camera is on the LAN
     * or the NVR has no such channel.
     */
    public synchronized boolean addIpc(JSONObject add) {
        int channel = add.optInt("channel", -1);
        if (lanCamera(add.optString("mac")) == null || channel < 0 || channel >= channels) {
            return false;
        }
        ipcs.put(channel, add);
        addEvent(42020, channelList());
        return true;
    }

    /** Empties an NVR's channel and tells the app its channels (event 42020), as when a camera leaves it. */
    public synchronized void free(int channel) {
        ipcs.put(channel, new JSONObject());
        addEvent(42020, channelList());
    }

    public synchronized Record addRecord(int channel, long start, long end, int type) {
        Record record = new Record(channel, start, end, type);
        records.add(record);
        return record;
    }

    public synchronized void addEvent(int id, String data) {
        events.add(new Event(id, data));
    }

    public synchronized Event nextEvent() {
        return events.isEmpty() ? null : events.remove(0);
    }

    // ---- pictures ----------------------------------------------------------------------

    /** The colour of frame index as 0xRRGGBB: the hue turns 3 degrees a frame. */
    public static int colour(long index) {
        float hue = (index * 3 % 360) / 360f;
        return java.awt.Color.HSBtoRGB(hue, 0.6f, 0.9f) & 0xffffff;
    }

    private boolean inBar(int x, long index, int w) {
        int barX = (int) (index * 4 % Math.max(1, w));
        return x >= barX && x < barX + Math.max(2, w / 16);
    }

    /** Frame index as RGBA bytes, 4 a pixel (what a bitmap of ARGB_8888 copies from a buffer). */
    public byte[] rgba(long index, int w, int h) {
        int c = colour(index);
        byte[] out = new byte[w * h * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = (y * w + x) * 4;
                int shade = inBar(x, index, w) ? 2 : 1;
                out[p] = (byte) (((c >> 16) & 0xff) / shade);
                out[p + 1] = (byte) (((c >> 8) & 0xff) / shade);
                out[p + 2] = (byte) ((c & 0xff) / shade);
                out[p + 3] = (byte) 0xff;
            }
        }
        return out;
    }

    /** Frame index as YUV 4:2:0 planes (Y, then U and V at half width and height). */
    public byte[][] yuv420(long index, int w, int h) {
        int c = colour(index);
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        int yv = (66 * r + 129 * g + 25 * b + 128 >> 8) + 16;
        int uv = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128;
        int vv = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;
        byte[] y = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int x = 0; x < w; x++) {
                y[row * w + x] = (byte) (inBar(x, index, w) ? yv / 2 : yv);
            }
        }
        byte[] u = new byte[(w / 2) * (h / 2)];
        byte[] v = new byte[u.length];
        java.util.Arrays.fill(u, (byte) uv);
        java.util.Arrays.fill(v, (byte) vv);
        return new byte[][]{y, u, v};
    }

    /** Frame index as a JPEG picture. */
    public byte[] jpeg(long index, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int c = colour(index);
        int dark = ((c >> 17) & 0x7f) << 16 | ((c >> 9) & 0x7f) << 8 | ((c >> 1) & 0x7f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, inBar(x, index, w) ? dark : c);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 20 ms of 16-bit mono PCM at 8 kHz: a 400 Hz tone that goes on from sample start. */
    public static byte[] pcm(long start) {
        byte[] out = new byte[320];
        for (int i = 0; i < 160; i++) {
            short s = (short) (3000 * Math.sin(2 * Math.PI * 400 * (start + i) / 8000.0));
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        return out;
    }
}
