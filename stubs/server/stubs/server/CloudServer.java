package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.shadows.device.StandInDevice;

/**
 * Stand-in for the app's cloud server (accounts, devices, messages, push settings, plans): a plain
 * HTTP server on 127.0.0.1 that keeps its state in memory (CloudState) and answers the REST
 * requests of app/request at {@code <url>/gateway?service=<name>} (params in the query, a form
 * body or a JSON body) in the form api.Response2 reads: {"errorCode":"","data":...} on success,
 * a numeric errorCode and failureDetails on failure. Web pages ({@code <url>/page/<name>}) are a
 * plain page naming the page, but for the links of the activation and account-deletion mails,
 * which act. Mails and texts are logged (see {@link #outbox()}), not sent. Plans are never sold here: every device has no paid service until a
 * test grants one through {@link #grant}, but for the free cloud trial, which the cloud offers a device that stores to
 * the cloud once (to its owner, while it has no service) and grants when the app takes it. Cloud recordings a camera uploaded ({@link #record}) are listed under a
 * plan and played as HLS from {@code <url>/record/<mediaId>.m3u8}.
 * <p>
 * {@link #start()} binds the port of the setting "zendevo.cloud.port" (a free one when unset),
 * points "zendevo.api.url" and "zendevo.api.cn.url" at itself unless they are set already, and
 * returns its URL. Its threads are daemons, so it stops with the JVM. The test helpers below reach
 * it over HTTP, so they work from any Robolectric sandbox.
 * <p>
 * Beside it runs the cloud's MQTT broker (Moquette, in memory, plain TCP on a free port of
 * 127.0.0.1), which "zendevo.mqtt.url" points at unless it is set already; the app connects to it
 * with the client id that service mqttAppClientId hands out. An IoT device bound with
 * {@link #iotDevice} (or a chime with {@link #ringbell}) is connected to it under its deviceId, and the cloud publishes its comings
 * and goings on /device/<productId>/<deviceId>/online and /offline. The broker's threads are not
 * daemons: the test runners end the JVM with System.exit.
 */
public final class CloudServer {

    static final int UNKNOWN_SERVICE = 40400, BAD_PARAM = 40000, NO_SESSION = 30041,
            NO_ACCOUNT = 30010, WRONG_PASSWORD = 30020, NOT_ACTIVATED = 30030, BAD_CODE = 30061,
            ACCOUNT_EXISTS = 20081, NO_ACCOUNT_FOR_CODE = 20010, DEVICE_MINE = 20040,
            DEVICE_TAKEN = 20042, NOT_PERMITTED = 40300, COUPON_INVALID = 883402, COUPON_TAKEN = 883404, WRONG_OLD_PASSWORD = 20030;

    private static final java.util.Set<String> PUBLIC = new java.util.HashSet<>(java.util.Arrays.asList(
            "function_switch.get_function_switch_status", "homePopup", "bannerAd", "systemMessage", "grayFeatureList",
            "activityCenter.getActivityCenterMsg", "location.ip_location_check", "location.ip_check_iscrv",
            "user.get_read_status", "shieldSwitchHide", "popup-purchase.getPopupByProTypeName_v2",
            "allRepeatUidRecords", "fcmall.paid_conversion_result"));

    private static HttpServer running;
    private static Server broker;

    /** Each IoT device's own connection to the broker, by deviceId, while it is on. */
    private final Map<String, MqttClient> iotLinks = new HashMap<>();
    /** The client ids subscribed to each topic filter. */
    private final Map<String, java.util.Set<String>> subscribers = new HashMap<>();

    private final CloudState s = new CloudState();
    private final String url;

    private CloudServer(String url) {
        this.url = url;
    }

    /** Starts the server once per JVM (a live one at "zendevo.api.url" is reused) and returns its URL. */
    public static synchronized String start() throws Exception {
        String set = System.getProperty("zendevo.api.url");
        if (set != null && set.startsWith("http://127.0.0.1:") && answers(set)) {
            return set;
        }
        int port = Integer.parseInt(System.getProperty("zendevo.cloud.port", "0"));
        final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String url = "http://127.0.0.1:" + http.getAddress().getPort();
        final CloudServer server = new CloudServer(url);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-cloud");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon state of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        running = http;
        if (set == null || set.startsWith("http://127.0.0.1:")) {
            System.setProperty("zendevo.api.url", url);
            System.setProperty("zendevo.api.cn.url", url);
        }
        String face = System.getProperty("zendevo.face.url");
        if (face == null || face.startsWith("http://127.0.0.1:")) {
            System.setProperty("zendevo.face.url", url);
        }
        String rekognition = System.getProperty("zendevo.rekognition.url");
        if (rekognition == null || rekognition.startsWith("http://127.0.0.1:")) {
            System.setProperty("zendevo.rekognition.url", url);
        }
        java.util.Properties mqtt = new java.util.Properties();
        mqtt.setProperty("host", "127.0.0.1");
        // With a set cloud port the broker takes the port 1000 above it, out of the range that the app's own
        // connections are given ports from; else a free one.
        int mqttPort = port + 1000;
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
                mqttPort = free.getLocalPort();
            }
        }
        mqtt.setProperty("port", String.valueOf(mqttPort));
        mqtt.setProperty("persistence_enabled", "false");
        mqtt.setProperty("telemetry_enabled", "false");
        mqtt.setProperty("allow_anonymous", "true");
        broker = new Server();
        broker.startServer(new MemoryConfig(mqtt), java.util.Collections.singletonList(server.new Presence()));
        String mqttUrl = System.getProperty("zendevo.mqtt.url");
        if (mqttUrl == null || mqttUrl.startsWith("tcp://127.0.0.1:")) {
            System.setProperty("zendevo.mqtt.url", "tcp://127.0.0.1:" + mqttPort);
        }
        System.out.println("[stand-in cloud] listening at " + url + ", its MQTT broker at tcp://127.0.0.1:" + mqttPort);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
            broker.stopServer();
        }
    }

    // ---- calls for tests: they act as the cloud's back office would ----

    /** Gives the device a paid service (e.g. permissionCode "P") for the given days. */
    public static void grant(String mac, String permissionCode, int days) throws Exception {
        control("op=grant&mac=" + enc(mac) + "&code=" + enc(permissionCode) + "&days=" + days);
    }

    /**
     * The web shop sells the device a plan, as its user paid for it there (nothing is sold here but by this call): granted,
     * it waits ("1") for the app to activate it on the device.
     */
    public static void bought(String mac, String permissionCode, int days) throws Exception {
        control("op=bought&mac=" + enc(mac) + "&code=" + enc(permissionCode) + "&days=" + days);
    }

    /** Registers the account's name again in the CN zone's cloud, as its user could with the app set to CN: a repetition. */
    public static void registeredInCnToo(String mail) throws Exception {
        control("op=cnToo&to=" + enc(mail));
    }

    /**
     * Publishes firmware version ("a.b.c.d") for cameras of the product (by name), or for IoT devices of the
     * product (by productId), as the firmware back office does.
     */
    public static void firmware(String productName, String version, String downloadUri) throws Exception {
        control("op=firmware&product=" + enc(productName) + "&version=" + enc(version) + "&uri=" + enc(downloadUri));
    }

    /** Lists a base station's cloud plan in the shop (under its group, at its price in that currency), as the back office does. */
    public static void product(String group, String name, String currency, String price) throws Exception {
        control("op=product&group=" + enc(group) + "&name=" + enc(name) + "&currency=" + enc(currency) + "&price=" + enc(price));
    }

    /** As {@link #grant(String, String, int)}, served by the named back end (e.g. "REKOGNITION__SEARCH" for face recognition). */
    public static void grant(String mac, String permissionCode, String server, int days) throws Exception {
        control("op=grant&mac=" + enc(mac) + "&code=" + enc(permissionCode) + "&server=" + enc(server) + "&days=" + days);
    }

    /** Stores a cloud recording of the device (epoch seconds) as its upload would; returns its mediaId. */
    public static String record(String mac, long start, long end, int type) throws Exception {
        return control("op=record&mac=" + enc(mac) + "&start=" + start + "&end=" + end + "&type=" + type);
    }

    /** Stores an alarm of the device as the device would report it; returns its msgId. */
    public static long alarm(String mac, int msgType, String title, String description) throws Exception {
        return Long.parseLong(control("op=alarm&mac=" + enc(mac) + "&type=" + msgType + "&title=" + enc(title)
                + "&description=" + enc(description)));
    }

    /** Sends the account a system message, as the cloud's service desk would. */
    public static void notice(String mail, String title, String description) throws Exception {
        control("op=notice&to=" + enc(mail) + "&title=" + enc(title) + "&description=" + enc(description));
    }

    /** Makes the account due to be asked for a rating of the app, as the cloud's back office decides. */
    public static void praiseDue(String mail) throws Exception {
        control("op=praiseDue&to=" + enc(mail));
    }

    /** Publishes a campaign in the activity centre, with its text and the page it leads to; returns its id. */
    public static String campaign(String text, String page) throws Exception {
        return control("op=campaign&text=" + enc(text) + "&page=" + enc(page));
    }

    /** As {@link #campaign}, and it pops up on the account's home screen until the app reports it shown; returns its id. */
    public static String homePopup(String mail, String text, String page) throws Exception {
        return control("op=campaign&to=" + enc(mail) + "&text=" + enc(text) + "&page=" + enc(page));
    }

    /** Stores an alarm of the device with the picture the device took of it; returns its msgId. */
    public static long pictureAlarm(String mac, int msgType, String title, String description) throws Exception {
        return pictureAlarm(mac, msgType, title, description, 0);
    }

    /** As {@link #pictureAlarm}, taken and stored that many days ago; returns its msgId. */
    public static long pictureAlarm(String mac, int msgType, String title, String description, int daysAgo) throws Exception {
        return Long.parseLong(control("op=alarm&picture=1&daysAgo=" + daysAgo + "&mac=" + enc(mac) + "&type=" + msgType
                + "&title=" + enc(title) + "&description=" + enc(description)));
    }

    /**
     * As {@link #pictureAlarm}, with the clip of that many seconds the camera recorded of it, uploaded as a cloud
     * recording under the alarm's mediaId; returns its msgId.
     */
    public static long clipAlarm(String mac, int msgType, String title, String description, int seconds) throws Exception {
        return Long.parseLong(control("op=alarm&picture=1&clip=" + seconds + "&mac=" + enc(mac) + "&type=" + msgType
                + "&title=" + enc(title) + "&description=" + enc(description)));
    }

    /** Hides the promotional-push switch from the account's app (shieldSwitchHide), as the back office decides. */
    public static void hidePromotionSwitch(String mail) throws Exception {
        control("op=hidePromotionSwitch&to=" + enc(mail));
    }

    /** Rolls a feature (e.g. "free-richmedia") out to the account, as the back office's gray release does. */
    public static void grayFeature(String mail, String feature) throws Exception {
        control("op=gray&to=" + enc(mail) + "&feature=" + enc(feature));
    }

    /**
     * Does what a camera does once it has read the bind token in the QR code the app shows: presents the token with
     * its MAC address and uid, and is bound to the account the token was issued to. Answers its device id, or why not.
     */
    public static String bindByToken(String token, String mac, String uid) throws Exception {
        return control("op=bind&token=" + enc(token) + "&mac=" + enc(mac) + "&uid=" + enc(uid));
    }

    /** Records the SIM card (its ICCID) in the 4G camera of that uid, as the camera reports it to the cloud. */
    public static void simCard(String uid, String iccid) throws Exception {
        control("op=simCard&uid=" + enc(uid) + "&iccid=" + enc(iccid));
    }

    /** The code last mailed or texted to the address (and not used yet), or "". */
    public static String lastCode(String address) throws Exception {
        return control("op=code&to=" + enc(address));
    }

    /** Everything the cloud has mailed or texted, one a line. */
    public static String outbox() throws Exception {
        return control("op=outbox");
    }

    /**
     * Binds an IoT-platform device to the account, as the device does once paired, and brings it
     * on line; answers its deviceId. metadata is its product's TSL model (JSON).
     */
    public static String iotDevice(String mail, String classifiedId, String productId, String mac, String name,
            String metadata) throws Exception {
        return control("op=iot&to=" + enc(mail) + "&classifiedId=" + enc(classifiedId) + "&productId=" + enc(productId)
                + "&mac=" + enc(mac) + "&name=" + enc(name) + "&metadata=" + enc(metadata));
    }

    /**
     * Moves the camera of this MAC to the IoT platform as a device of the product: the cloud lists it among the IoT
     * devices, with its record, and it comes on line there; answers its deviceId.
     */
    public static String iotCamera(String mac, String productId) throws Exception {
        return control("op=iotCamera&mac=" + enc(mac) + "&productId=" + enc(productId));
    }

    /** Makes the camera of this MAC a smart camera of the older IoT platform, of the product: it gets an ivid. */
    public static String smartCamera(String mac, String productId) throws Exception {
        return control("op=smartCamera&mac=" + enc(mac) + "&productId=" + enc(productId));
    }

    /**
     * Binds a chime of the older IoT platform to the account, as the chime does once paired, and brings it on line;
     * answers its ivid. properties are the chime's own settings (JSON, as iot_app.get_dev_properties gives them).
     */
    public static String ringbell(String mail, String mac, String product, String name, String properties) throws Exception {
        return control("op=bell&to=" + enc(mail) + "&mac=" + enc(mac) + "&product=" + enc(product) + "&name=" + enc(name)
                + "&properties=" + enc(properties));
    }

    /**
     * Makes a chime of the older platform known to the cloud as it leaves the factory (by its MAC and product, bound to
     * no account, off line, no settings set); answers its ivid. Once on line it is bound to the account that asks for it
     * (query_add_iot_device_info).
     */
    public static String factoryChime(String mac, String product) throws Exception {
        return control("op=bell&mac=" + enc(mac) + "&product=" + enc(product));
    }

    /** The data on the SIM card with this ICCID has run out (the cloud tells the camera's traffic-switch topic). */
    public static String simRunOut(String iccid) throws Exception {
        return control("op=simRunOut&iccid=" + enc(iccid));
    }

    /** Switches the IoT device on (its connection to the broker opens) or off (it closes). */
    public static void iotPower(String deviceId, boolean on) throws Exception {
        control("op=iotPower&device=" + enc(deviceId) + "&on=" + (on ? 1 : 0));
    }

    /**
     * The IoT device reports the values of its properties (a JSON object by property id); the cloud keeps
     * them, as it keeps the one the app sets with service setIotDeviceProperty.
     */
    public static void iotReport(String deviceId, String properties) throws Exception {
        control("op=iotReport&device=" + enc(deviceId) + "&properties=" + enc(properties));
    }

    /**
     * The IoT device ends the firmware upgrade the app authorised: it reports it complete on
     * /device/<productId>/<deviceId>/firmware/progress and runs the new version. Answers "ok", or why not.
     */
    public static String iotUpgraded(String deviceId) throws Exception {
        return control("op=iotUpgraded&device=" + enc(deviceId));
    }

    /** The client ids subscribed on the cloud's MQTT broker to the topic, one a line. */
    public static String mqttSubscribers(String topic) throws Exception {
        return control("op=mqttSubscribers&topic=" + enc(topic));
    }

    /**
     * Opens offline debugging of the device with the status name (e.g. "UNAUTHORIZED"), as the back office does, with the
     * texts it writes for the app given as name, text, name, text (e.g. "Start02", "...").
     */
    public static void debugMode(String mac, String status, String... texts) throws Exception {
        StringBuilder q = new StringBuilder("op=debug&mac=" + enc(mac) + "&status=" + enc(status));
        for (int i = 0; i + 1 < texts.length; i += 2) {
            q.append("&text.").append(enc(texts[i])).append("=").append(enc(texts[i + 1]));
        }
        control(q.toString());
    }

    /** The blocks of behaviour records the account's app reported, one a line. */
    public static String behaviour(String mail) throws Exception {
        return control("op=behaviour&to=" + enc(mail));
    }

    /** Issues a coupon for the plan (permission code) of that many days, as the back office does; answers its code. */
    public static String coupon(String permissionCode, int days) throws Exception {
        return control("op=coupon&code=" + enc(permissionCode) + "&days=" + days);
    }

    /**
     * Does what a voice assistant's skill ("alexa" or "google") does with the grant code the app handed it while linking:
     * redeems it, which links the skill to the code's account. Answers "ok", or why not.
     */
    public static String skillRedeems(String skill, String grantCode) throws Exception {
        return control("op=skill&skill=" + enc(skill) + "&grantCode=" + enc(grantCode));
    }

    /** Publishes a release of the app for the builds listed (build numbers, comma-separated), as the back office does. */
    public static void appRelease(String builds, String title, String description) throws Exception {
        control("op=appRelease&builds=" + enc(builds) + "&title=" + enc(title) + "&description=" + enc(description));
    }

    /** Adds a face of the label to the account's family faces, as a face photo the app uploads does; answers its id. */
    public static String familyFace(String mail, String label) throws Exception {
        return control("op=face&to=" + enc(mail) + "&label=" + enc(label));
    }

    /** Does what an NVR does when a camera joins it on a channel: reports it to the cloud; answers the camera's id there. */
    public static String nvrChannel(String nvrUid, int channel, String mac, String name) throws Exception {
        return control("op=nvrChannel&nvr=" + enc(nvrUid) + "&channel=" + channel + "&mac=" + enc(mac) + "&name=" + enc(name));
    }

    /** Forgets every account, device, message and grant. */
    public static void reset() throws Exception {
        control("op=reset");
    }

    private static String control(String query) throws Exception {
        return get(System.getProperty("zendevo.api.url") + "/stand-in?" + query);
    }

    private static boolean answers(String url) {
        try {
            get(url + "/stand-in?op=ping");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String get(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String v) throws Exception {
        return URLEncoder.encode(v == null ? "" : v, "UTF-8");
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) {
        String type = "application/json;charset=UTF-8";
        String body;
        byte[] raw = null;
        int status = 200;
        try {
            Map<String, String> p = params(x);
            String path = x.getRequestURI().getPath();
            if (path.equals("/gateway")) {
                JSONObject reply;
                synchronized (s) {
                    reply = gateway(p.getOrDefault("service", ""), p);
                }
                body = reply.toString();
            } else if (path.equals("/rekognition/indexFaces/indexFaces")) {
                synchronized (s) {
                    body = indexFace(x, p).toString();
                }
            } else if (path.equals("/rekognition/smart_service/submit_custom_label_v2")
                    || path.equals("/rekognition/smart_service/optimize_custom_label_v2")) {
                synchronized (s) {
                    body = customLabel(path.endsWith("optimize_custom_label_v2"), p).toString();
                }
            } else if (path.equals("/stand-in")) {
                type = "text/plain;charset=UTF-8";
                synchronized (s) {
                    body = control(p);
                }
            } else if (path.equals("/page/richMediaSecurity")) {
                synchronized (s) {
                    raw = picture(p);
                }
                type = "image/jpeg";
                status = raw == null ? 404 : 200;
                body = raw == null ? "stand-in cloud: no such picture" : "";
            } else if (path.startsWith("/record/")) {
                synchronized (s) {
                    raw = recording(path.substring(8));
                }
                type = path.endsWith(".ts") ? "video/mp2t" : "application/vnd.apple.mpegurl";
                status = raw == null ? 404 : 200;
                body = raw == null ? "stand-in cloud: no such recording" : "";
            } else if (path.startsWith("/page/")) {
                type = "text/html;charset=UTF-8";
                synchronized (s) {
                    body = page(path.substring(6), p);
                }
            } else {
                status = 404;
                body = fail(UNKNOWN_SERVICE, "stand-in cloud: no such path " + path).toString();
            }
        } catch (Exception e) {
            status = 500;
            body = "stand-in cloud: " + e;
            e.printStackTrace();
        }
        try {
            byte[] out = raw != null ? raw : body.getBytes("UTF-8");
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(status, out.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    /** Query params, then a JSON or form body; an encryptData param is opened with the app's own AesCrypto. */
    private Map<String, String> params(HttpExchange x) throws Exception {
        Map<String, String> p = new HashMap<>();
        form(p, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        x.getRequestBody().transferTo(buf);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(p, buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9));
            return p;
        }
        String body = buf.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body.substring(0, body.lastIndexOf('}') + 1));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                p.put(k, json.optString(k));
            }
        } else {
            form(p, body);
        }
        String secret = p.remove("encryptData");
        if (secret != null) {
            form(p, decrypt(p.get("service"), p.get("openId"), secret));
        }
        return p;
    }

    /** The parts of a multipart form: text fields by name, a file's bytes (ISO-8859-1) under "file:" + its name. */
    private static void multipart(Map<String, String> p, byte[] body, String boundary) throws Exception {
        String all = new String(body, "ISO-8859-1");
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            boolean file = part.substring(0, head).contains("filename=");
            p.put(file ? "file:" + name.group(1) : name.group(1), file ? value : new String(value.getBytes("ISO-8859-1"), "UTF-8"));
        }
    }

    private static void form(Map<String, String> p, String raw) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Static mode has no key; dynamic mode uses the key the app derives from the password (CodeCipher.deriveKey). */
    private String decrypt(String service, String openId, String secret) throws Exception {
        Class<?> aes = Class.forName("app.util.AesCrypto");
        CloudState.Account a;
        synchronized (s) {
            a = openId == null ? null : s.byOpenId(openId);
        }
        if (a != null) {
            try {
                Method m = aes.getMethod("decryptHexWithKey", String.class, String.class);
                String plain = (String) m.invoke(null, CloudState.md5(a.password).substring(0, 16), secret);
                if (plain != null && !plain.isEmpty()) {
                    return plain;
                }
            } catch (Exception e) {
                // fall through to the keyless mode
            }
        }
        return (String) aes.getMethod("decryptHex", String.class).invoke(null, secret);
    }

    private String control(Map<String, String> p) throws Exception {
        switch (p.getOrDefault("op", "")) {
            case "ping":
                return "ok";
            case "iot": {
                CloudState.Device d = s.newDevice("iot", p.get("mac"), s.account(p.getOrDefault("to", "")).userId);
                d.fields.put("classifiedId", p.get("classifiedId"));
                d.fields.put("productId", p.get("productId"));
                d.fields.put("deviceName", p.get("name"));
                d.fields.put("metadata", p.get("metadata"));
                power(d.id, true);
                return d.id;
            }
            case "bell": {
                // A chime of the older platform bound to the account "to" and on line or, without one, as it leaves
                // the factory: known by its MAC and product, bound to no account, off line.
                CloudState.Device d = s.newDevice("bell", p.get("mac"), p.containsKey("to") ? s.account(p.get("to")).userId : "");
                d.fields.put("productId", p.getOrDefault("product", ""));
                if (p.containsKey("name")) {
                    d.fields.put("deviceName", p.get("name"));
                }
                d.fields.put("properties", p.getOrDefault("properties", "{}"));
                if (!d.ownerId.isEmpty()) {
                    power(d.id, true);
                }
                return d.id;
            }
            case "iotCamera": {
                CloudState.Device d = s.device(p.get("mac"));
                d.fields.put("classifiedId", "-41-42-150-");
                d.fields.put("productId", p.getOrDefault("productId", ""));
                power(d.id, true);
                return d.id;
            }
            case "smartCamera": {
                CloudState.Device d = s.device(p.get("mac"));
                d.fields.put("ivid", d.id);
                d.fields.put("productId", p.getOrDefault("productId", ""));
                return d.id;
            }
            case "iotPower":
                power(p.get("device"), "1".equals(p.get("on")));
                return "ok";
            case "mqttSubscribers":
                synchronized (subscribers) {
                    return String.join("\n", subscribers.getOrDefault(p.get("topic"), new java.util.HashSet<>()));
                }
            case "iotReport": {
                CloudState.Device d = s.device(p.get("device"));
                JSONObject values = new JSONObject(p.get("properties"));
                for (Iterator<String> k = values.keys(); k.hasNext(); ) {
                    String id = k.next();
                    d.fields.put("property." + id, values.get(id).toString());
                }
                return "ok";
            }
            case "iotUpgraded": {
                CloudState.Device d = s.device(p.get("device"));
                String version = d == null ? null : d.fields.remove("upgrading");
                if (version == null || !iotLinks.containsKey(d.id)) {
                    return "no upgrade authorised or the device is off";
                }
                d.fields.put("property.firmwareVersion", version);
                StandInDevice camera = StandInDevice.find(null, d.mac, null, 0);
                if (camera != null) {
                    camera.firmware = version;
                }
                iotLinks.get(d.id).publish("/device/" + d.fields.get("productId") + "/" + d.id + "/firmware/progress",
                        "{\"success\":true,\"progress\":100,\"complete\":true}".getBytes("UTF-8"), 1, false);
                return "ok";
            }
            case "simRunOut": {
                // The data on the SIM card (its ICCID) has run out: the cloud says so on the traffic-switch topic of the
                // IoT camera that reported the card in its dataCardInfo.
                for (CloudState.Device d : s.devices) {
                    String card = d.fields.get("property.dataCardInfo");
                    if (card != null && new JSONObject(card).optString("ICCIDNumber").equals(p.get("iccid"))) {
                        publish("/device/" + d.fields.get("productId") + "/" + d.id + "/business/traffic-switch",
                                "{\"useFlowRunOut\":1}", "stand-in-cloud");
                        return "ok";
                    }
                }
                return "no camera reported that card";
            }
            case "grant": {
                // The back office grants a plan in force: active ("3") from now on.
                putGrant(p.get("mac"), p.get("code"), "Plan " + p.get("code"), p.getOrDefault("server", ""),
                        Long.parseLong(p.get("days"))).status = "3";
                return "ok";
            }
            case "bought":
                putGrant(p.get("mac"), p.get("code"), "Plan " + p.get("code"), "", Long.parseLong(p.get("days"))).status = "1";
                return "ok";
            case "coupon": {
                String code = "C" + s.token().substring(0, 10).toUpperCase(java.util.Locale.US);
                s.coupons.put(code, new String[]{p.get("code"), p.get("days"), "", ""});
                return code;
            }
            case "skill": {
                // The code is good once, for the skill it was made for.
                String code = p.getOrDefault("grantCode", "");
                for (CloudState.Account a : s.accounts.values()) {
                    if (!code.isEmpty() && code.equals(a.grantCode) && code.startsWith(p.get("skill") + "-")) {
                        a.grantCode = "";
                        a.linkedSkills.add(p.get("skill"));
                        return "ok";
                    }
                }
                return "no such grant code or used";
            }
            case "appRelease":
                s.appRelease = obj("buildVersion", p.get("builds"), "packName", "", "releaseDate", "", "forceUpdate", 0,
                        "title", p.get("title"), "description", p.get("description"), "downloadUri", "");
                return "ok";
            case "face": {
                String id = "f" + s.newId();
                s.account(p.getOrDefault("to", "")).faces.put(id, p.getOrDefault("label", ""));
                return id;
            }
            case "nvrChannel": {
                // The camera joins the NVR's owner as a child device of the NVR (by its uid) on that channel.
                CloudState.Device nvr = null;
                for (CloudState.Device d : s.devices) {
                    nvr = d.kind.equals("nvr") && p.get("nvr").equals(d.fields.get("uid")) ? d : nvr;
                }
                if (nvr == null || s.device(p.get("mac")) != null) {
                    return "no NVR of uid " + p.get("nvr") + ", or the camera is bound already";
                }
                CloudState.Device d = s.newDevice("channel", p.get("mac"), nvr.ownerId);
                d.fields.put("parentId", p.get("nvr"));
                d.fields.put("subchannel", p.get("channel"));
                d.fields.put("deviceName", p.get("name"));
                return d.id;
            }
            case "cnToo":
                s.account(p.getOrDefault("to", "")).inCnToo = true;
                return "ok";
            case "record": {
                String mediaId = "r" + s.newId();
                s.records.add(new String[]{p.get("mac"), p.get("start"), p.get("end"), p.get("type"), mediaId});
                return mediaId;
            }
            case "firmware":
                s.firmware.add(new String[]{p.get("product"), p.get("version"), p.get("uri")});
                return "ok";
            case "product":
                s.products.add(new String[]{p.get("group"), p.get("name"), p.get("currency"), p.get("price")});
                return "ok";
            case "alarm": {
                CloudState.Device d = s.device(p.get("mac"));
                JSONObject c = new JSONObject();
                c.put("msg_type", Integer.parseInt(p.get("type")));
                c.put("mac", p.get("mac"));
                c.put("title", p.get("title"));
                c.put("description", p.get("description"));
                c.put("times", String.valueOf(System.currentTimeMillis() / 1000 - 86400L * Integer.parseInt(p.getOrDefault("daysAgo", "0"))));
                c.put("devType", d == null ? 0 : "nvr".equals(d.kind) ? 2 : "bpi".equals(d.kind) ? 1 : 0);
                if ("1".equals(p.get("picture"))) {
                    // One JPEG picture (res "jpg", picture 0 of it), served at /page/richMediaSecurity.
                    c.put("media", obj("id", "m" + s.newId(), "res", "jpg", "pre", 0, "size", 0).toString());
                }
                if (p.containsKey("clip")) {
                    // The clip, a cloud recording from the alarm's time on, found by the alarm's mediaId.
                    long start = Long.parseLong(c.getString("times"));
                    s.records.add(new String[]{p.get("mac"), String.valueOf(start), String.valueOf(start + Long.parseLong(p.get("clip"))),
                            p.get("type"), new JSONObject(c.getString("media")).getString("id")});
                }
                return String.valueOf(s.addMessage(p.get("mac"), c).getLong("msgId"));
            }
            case "notice": {
                CloudState.Account a = s.account(p.getOrDefault("to", ""));
                JSONObject n = obj("id", s.newId(), "valid", 1, "title", p.get("title"), "description", p.get("description"),
                        "type", 0, "startTime", String.valueOf(System.currentTimeMillis()));
                a.notices.add(n);
                return n.getString("id");
            }
            case "praiseDue":
                s.account(p.getOrDefault("to", "")).praiseDue = true;
                return "ok";
            case "hidePromotionSwitch":
                s.account(p.getOrDefault("to", "")).promotionSwitchHidden = true;
                return "ok";
            case "gray":
                s.account(p.getOrDefault("to", "")).grayFeatures.add(p.get("feature"));
                return "ok";
            case "campaign": {
                JSONObject c = obj("id", s.newId(), "activityContext", p.get("text"), "url", url + "/page/" + p.get("page"),
                        "imgUrl", url + "/page/" + p.get("page") + "-banner");
                s.campaigns.add(c);
                if (p.containsKey("to")) {
                    s.account(p.get("to")).popups.add(c.getString("id"));
                }
                return c.getString("id");
            }
            case "code": {
                String code = s.codes.get(p.getOrDefault("to", "").toLowerCase());
                return code == null ? "" : code;
            }
            case "bind": {
                String[] t = s.bindTokens.get(p.getOrDefault("token", ""));
                if (t == null || !t[1].isEmpty()) {
                    return "no such bind token or used";
                }
                String mac = p.getOrDefault("mac", "");
                if (mac.isEmpty() || s.device(mac) != null) {
                    return "no MAC or the device is bound already";
                }
                CloudState.Device d = s.newDevice("ipc", mac, t[0]);
                d.fields.put("ipcUid", p.getOrDefault("uid", ""));
                t[1] = d.id;
                return d.id;
            }
            case "simCard":
                s.simCards.put(p.getOrDefault("uid", ""), p.getOrDefault("iccid", ""));
                return "ok";
            case "outbox":
                return String.join("\n", s.outbox);
            case "debug": {
                CloudState.Device d = s.device(p.get("mac"));
                d.debugStatus = p.get("status");
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (e.getKey().startsWith("text.")) {
                        d.debugTexts.put(e.getKey().substring(5), e.getValue());
                    }
                }
                return "ok";
            }
            case "behaviour":
                return String.join("\n", s.account(p.getOrDefault("to", "")).behaviour.values());
            case "reset":
                for (String deviceId : new java.util.ArrayList<>(iotLinks.keySet())) {
                    power(deviceId, false);
                }
                s.accounts.clear();
                s.devices.clear();
                s.messages.clear();
                s.campaigns.clear();
                s.grants.clear();
                s.freeTrials.clear();
                s.records.clear();
                s.firmware.clear();
                s.products.clear();
                s.appRelease = null;
                s.codes.clear();
                s.invites.clear();
                s.bindTokens.clear();
                s.simCards.clear();
                s.coupons.clear();
                s.outbox.clear();
                return "ok";
            default:
                return "unknown op";
        }
    }

    /** The picture of a stored alarm (by mac and mediaId), as the device's camera took it: a small JPEG. */
    private byte[] picture(Map<String, String> p) throws Exception {
        for (JSONObject m : s.messages) {
            JSONObject c = m.has("content") ? new JSONObject(m.getString("content")) : m;
            String media = c.optString("media", "");
            if (c.optString("mac").equalsIgnoreCase(p.getOrDefault("mac", "")) && !media.isEmpty()
                    && new JSONObject(media).optString("id").equals(p.get("mediaId"))) {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(new java.awt.Color(0x40, 0x60, 0x80));
                g.fillRect(0, 0, 320, 180);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "jpg", out);
                return out.toByteArray();
            }
        }
        return null;
    }

    /** A stored recording over HLS: its playlist ("<mediaId>.m3u8", one segment as long as the recording) and segment. */
    private byte[] recording(String name) throws Exception {
        for (String[] r : s.records) {
            long seconds = Long.parseLong(r[2]) - Long.parseLong(r[1]);
            if (name.equals(r[4] + ".m3u8")) {
                return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:"
                        + seconds + ".0,\n" + r[4] + ".ts\n#EXT-X-ENDLIST\n").getBytes("UTF-8");
            }
            if (name.equals(r[4] + ".ts")) {
                return RecordingSegment.ts(93, 157, 112); // the colour of the alarm pictures, 0x406080
            }
        }
        return null;
    }

    /** Web pages: the activation link of the mails, and a plain page for every other name. */
    private String page(String name, Map<String, String> p) throws Exception {
        if (name.equals("deleteAccount")) {
            CloudState.Account a = s.account(p.getOrDefault("userName", ""));
            if (a != null && s.checkCode(a.username, p.getOrDefault("code", ""))) {
                delete(a);
                return "<html><body><h1>Account deleted</h1></body></html>";
            }
            return "<html><body><h1>Invalid or used link</h1></body></html>";
        }
        if (name.equals("activate")) {
            CloudState.Account a = s.account(p.getOrDefault("userName", ""));
            if (a != null && s.checkCode(a.username, p.getOrDefault("code", ""))) {
                a.activated = true;
                return "<html><body><h1>Account activated</h1></body></html>";
            }
            return "<html><body><h1>Invalid or used activation link</h1></body></html>";
        }
        return "<html><body><h1>" + name.replaceAll("[^A-Za-z0-9_]", "") + "</h1><p>Stand-in cloud page.</p></body></html>";
    }

    // ---- replies ----

    /** Whether dotted version a ("2.1.3.7") is newer than b, part by part; a part that is no number counts 0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long v = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (u != v) {
                return u > v;
            }
        }
        return false;
    }

    private static long version(String major, String minor, String build) {
        return Long.parseLong(major == null ? "0" : major) * 1000000L + Long.parseLong(minor == null ? "0" : minor) * 1000L
                + Long.parseLong(build == null ? "0" : build);
    }

    private static JSONObject ok(Object data) throws Exception {
        JSONObject r = new JSONObject();
        r.put("errorCode", "");
        r.put("failureDetails", "");
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static JSONObject fail(int code, String details) {
        JSONObject r = new JSONObject();
        try {
            r.put("errorCode", String.valueOf(code));
            r.put("failureDetails", details);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return r;
    }

    private static JSONObject obj(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private JSONObject gateway(String service, Map<String, String> p) throws Exception {
        switch (service) {
            // ---- no session needed ----
            case "userZoneInfo": {
                // The app asks twice (AccountZoneHandler), told apart by the flag it sends as
                // is_thirdparty_account: the first answer is the account in its zone (com), the
                // second its repetition, the same name registered in the CN zone, if there is one.
                CloudState.Account a = s.account(p.getOrDefault("userAcct", ""));
                boolean cn = "true".equals(p.get("is_thirdparty_account"));
                if (a == null || cn && !a.inCnToo) {
                    return ok(obj("exists", false));
                }
                int owned = 0;
                for (CloudState.Device d : s.devices) {
                    owned += !cn && d.ownerId.equals(a.userId) ? 1 : 0;
                }
                return ok(obj("exists", true, "status", a.activated ? 1 : 0, "zone", cn ? "cn" : "com",
                        "username", a.username, "country", cn ? "CN" : a.country, "deviceNum", String.valueOf(owned)));
            }
            case "user.regist_v2":
                return register(p);
            case "user.resend_activation_email": {
                CloudState.Account a = s.account(p.getOrDefault("userName", ""));
                if (a == null) {
                    return fail(NO_ACCOUNT_FOR_CODE, "no account " + p.get("userName"));
                }
                if (a.activated) {
                    return fail(BAD_PARAM, "account already activated");
                }
                mailActivation(a);
                return ok(null);
            }
            case "authorize":
                return login(s.account(p.getOrDefault("account", "")), p.getOrDefault("password", ""));
            case "oauth.send_verification_code_by_sms":
                s.sendCode(p.getOrDefault("phone", ""), "login");
                return ok(null);
            case "oauth.authorizeOneClick": {
                String phone = p.getOrDefault("userName", "");
                // VerificationCodeLoginActivity sends the texted code as the password param.
                boolean codeAsPassword = p.getOrDefault("code", "").isEmpty();
                if (!s.checkCode(phone, p.getOrDefault(codeAsPassword ? "password" : "code", ""))) {
                    return fail(BAD_CODE, "wrong or used verification code");
                }
                CloudState.Account a = s.account(phone);
                if (a == null) {
                    a = s.register(phone, codeAsPassword ? "" : p.getOrDefault("password", ""));
                }
                a.activated = true;
                JSONObject r = login(a, a.password);
                r.getJSONObject("data").put("username", a.username).put("passwordChanged", a.password.isEmpty() ? 1 : 0);
                return r;
            }
            case "user.gen_resetpwd_code": {
                CloudState.Account a = s.account(p.getOrDefault("acount", ""));
                if (a == null) {
                    return fail(NO_ACCOUNT_FOR_CODE, "no account " + p.get("acount"));
                }
                s.sendCode(a.username, "password reset");
                return ok(null);
            }
            case "user.is_resetpwd_code_valid": {
                String code = s.codes.get(p.getOrDefault("resetAccount", "").toLowerCase());
                return ok(obj("yes", code != null && code.equals(p.get("activateCode"))));
            }
            case "user.resetpwd": {
                CloudState.Account a = s.account(p.getOrDefault("userName", ""));
                if (a == null) {
                    return fail(NO_ACCOUNT_FOR_CODE, "no account " + p.get("userName"));
                }
                if (!s.checkCode(a.username, p.getOrDefault("token", ""))) {
                    return fail(BAD_CODE, "wrong or used reset code");
                }
                a.password = p.getOrDefault("pwd", "");
                a.openId = null;
                return ok(null);
            }
            case "user.reset_pwd_by_sms": {
                CloudState.Account a = s.account(p.getOrDefault("phone", ""));
                if (a == null) {
                    return fail(NO_ACCOUNT_FOR_CODE, "no account for phone " + p.get("phone"));
                }
                // The number was checked by the SMS SDK; the new password comes as the second
                // param (ForgetPwdActivity_3 passes it where ApiUrls names it areaCode).
                String pwd = first(p, "pwd", "areaCode");
                if (pwd.isEmpty()) {
                    return fail(BAD_PARAM, "no new password");
                }
                a.password = pwd;
                a.openId = null;
                return ok(null);
            }
            case "user.send_code_email_request": {
                String to = p.getOrDefault("email", "");
                String code = s.sendCode(to, "type " + p.get("codeType"));
                if ("9".equals(p.get("codeType"))) {
                    // Account deletion is confirmed through the link of the mail.
                    s.outbox.add("to " + to + ": delete the account at " + url + "/page/deleteAccount?userName=" + enc(to) + "&code=" + code);
                }
                return ok(null);
            }
            case "user.delete_account_for_repetition": {
                // AccountsActivity sends the zone's base URL as account and the user name as
                // verifyCode. Both zones are served at one URL here, so the repetition (the CN
                // record) is the one removed.
                CloudState.Account a = s.account(p.getOrDefault("verifyCode", ""));
                if (a == null || !a.inCnToo) {
                    return fail(NO_ACCOUNT, "no repetition of account " + p.get("verifyCode"));
                }
                a.inCnToo = false;
                return ok(null);
            }
            case "cloud_system.current_time":
                return ok(System.currentTimeMillis());
            case "app_update.info":
                // buildVersion lists the builds that must update: none until a release is published.
                return ok(s.appRelease != null ? s.appRelease : obj("buildVersion", "", "packName", "", "releaseDate", "",
                        "forceUpdate", 0, "title", "", "description", "", "downloadUri", ""));
            case "firmware.latest": {
                // The newest published firmware of the product that is newer than the camera's
                // (compared as major, minor, build: the parts the app sends).
                JSONArray list = new JSONArray();
                long have = version(p.get("firmwareMajor"), p.get("firmwareMinor"), p.get("firmwareBuild"));
                for (String[] f : s.firmware) {
                    String[] v = f[1].split("\\.");
                    if (f[0].equals(p.getOrDefault("productName", "")) && version(v[0], v[2], v[3]) > have) {
                        list = new JSONArray().put(obj("type", 2, "version1", v[0], "version2", v[1], "version3", v[2],
                                "version4", v[3], "downloadUri", f[2], "name", f[0] + " " + f[1], "id", list.length()));
                    }
                }
                // The app reads the list beside errorCode, not under data.
                return list.length() == 0 ? ok(null) : ok(null).put("firmwareList", list);
            }
            case "firmware.nvr-upgrade": {
                // An NVR's firmware: the newest published for its product (pid) that is newer than the firmware part
                // of its "hardware_firmware" (fw), beside errorCode; none when it runs the newest.
                String fw = p.getOrDefault("fw", "");
                JSONObject newest = null;
                for (String[] f : s.firmware) {
                    if (f[0].equals(p.getOrDefault("pid", "")) && newer(f[1], fw.substring(fw.lastIndexOf('_') + 1))) {
                        newest = obj("version", f[1], "name", f[0] + " " + f[1], "downloadUri", f[2],
                                "desc", obj("en", "Firmware " + f[1]).toString());
                    }
                }
                return newest == null ? ok(null) : ok(null).put("firmware", newest);
            }
            case "openingScreenAd":
                return ok(null);
            default:
                break;
        }
        CloudState.Account a = s.byOpenId(p.getOrDefault("openId", ""));
        if (a == null && p.containsKey("tag")) {
            // The push server knows an account by the tag of its server info ("u" + userId).
            a = s.byUserId(p.get("tag").startsWith("u") ? p.get("tag").substring(1) : "");
        }
        if (a == null && PUBLIC.contains(service)) {
            // Answers that hold nothing of an account are given before log-in too.
            a = new CloudState.Account();
            a.userId = "";
        }
        if (a == null) {
            return fail(NO_SESSION, "stand-in cloud: no session for openId '" + p.getOrDefault("openId", "") + "'");
        }
        JSONObject r = account(service, a, p);
        if (r == null) {
            r = devices(service, a, p);
        }
        if (r == null) {
            r = smart(service, a, p);
        }
        if (r == null) {
            r = messages(service, a, p);
        }
        if (r == null) {
            r = plans(service, a, p);
        }
        if (r == null) {
            r = ai(service, a, p);
        }
        if (r == null) {
            r = gatewaySettings(service, a, p);
        }
        return r != null ? r : fail(UNKNOWN_SERVICE, "stand-in cloud: service '" + service + "' is not served");
    }

    private JSONObject register(Map<String, String> p) throws Exception {
        String name = p.getOrDefault("username", "");
        if (name.isEmpty()) {
            name = p.getOrDefault("phone", "");
        }
        if (name.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
            return fail(BAD_PARAM, "user name and password are required");
        }
        if (s.account(name) != null) {
            return fail(ACCOUNT_EXISTS, "account " + name + " exists");
        }
        String code = p.getOrDefault("verifyCode", "");
        if (!code.isEmpty() && !s.checkCode(name, code)) {
            return fail(BAD_CODE, "wrong or used verification code");
        }
        CloudState.Account a = s.register(name, p.get("password"));
        a.subscribeEdm = "true".equals(p.get("isSendNews")) || "true".equals(p.get("isSubscribeNew"));
        a.country = p.getOrDefault("countryPhone", "").isEmpty() ? a.country : p.get("countryPhone");
        // A phone number was checked by the SMS SDK before this request; a mail address is
        // activated by a code sent to it, given here or through the link of the activation mail.
        a.activated = !code.isEmpty() || !name.contains("@");
        if (!a.activated) {
            mailActivation(a);
        }
        return ok(obj("userId", a.userId, "username", a.username, "country", a.country));
    }

    private void mailActivation(CloudState.Account a) throws Exception {
        String code = s.sendCode(a.username, "activation");
        s.outbox.add("to " + a.username + ": activate at " + url + "/page/activate?userName=" + enc(a.username) + "&code=" + code);
    }

    private JSONObject login(CloudState.Account a, String password) throws Exception {
        if (a == null) {
            return fail(NO_ACCOUNT, "no such account");
        }
        if (!a.password.equals(password)) {
            return fail(WRONG_PASSWORD, "wrong password");
        }
        if (!a.activated) {
            return fail(NOT_ACTIVATED, "account not activated");
        }
        if (a.openId == null) {
            a.openId = s.token();
        }
        a.accessToken = s.token();
        a.refreshToken = s.token();
        a.loginCount++;
        return ok(obj("openId", a.openId, "accessToken", a.accessToken, "refreshToken", a.refreshToken,
                "expiresIn", 7200, "betaStatus", "0", "country", a.country, "nickname", a.nickname,
                "firstLogin", a.loginCount == 1, "authentication", a.authentication));
    }

    // ---- account ----

    private JSONObject account(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "refreshAccessToken":
                a.accessToken = s.token();
                return ok(obj("accessToken", a.accessToken, "refreshToken", a.refreshToken, "expiresIn", 7200));
            case "center.get_secure_serverInfo":
                return ok(obj("userId", a.userId, "url", url, "securityUrl", url, "sendMsgUrl", url,
                        "sendMsgUrlSecure", url, "securitySendMsgUrl", url, "storeUrl", url, "securityStoreUrl", url,
                        "alexaUrl", url, "securityAlexaUrl", url, "tag", "u" + a.userId, "storeTag", "u" + a.userId,
                        "alexaTag", "u" + a.userId, "subtoken", a.accessToken, "kvsUrl", url, "securityKvsUrl", url,
                        "rekognitionUrl", url));
            case "oauth.authorize_grant_code_for_app":
                // A one-time code for the voice assistant's skill to link this account.
                a.grantCode = p.getOrDefault("skill", "") + "-" + s.token();
                return ok(a.grantCode);
            case "center.getSign": {
                long expire = System.currentTimeMillis() / 1000 + 3600;
                return ok(obj("sign", CloudState.md5(a.openId + expire), "expire", String.valueOf(expire)));
            }
            case "user.get_user_info":
                return ok(obj("username", a.username, "nickname", a.nickname, "name", a.name, "gender", a.gender,
                        "phoneNo", a.phone, "betaStatus", "0", "country", a.country, "ipCountry", "US",
                        "subscribeEdm", a.subscribeEdm ? 1 : 0, "ctime", a.ctime, "area", "US"));
            case "user.modify_user_info":
                // ModifyAccountNameActivity sends the nickname as token, the real name as userName.
                a.nickname = p.getOrDefault("token", a.nickname);
                a.name = p.getOrDefault("userName", a.name);
                a.gender = Integer.parseInt(p.getOrDefault("gender", "0"));
                a.birthday = p.getOrDefault("birthday", "");
                return ok(null);
            case "user.modify_password":
                if (!a.password.equals(p.get("oldPwd"))) {
                    return fail(WRONG_OLD_PASSWORD, "wrong old password");
                }
                a.password = p.getOrDefault("newPwd", "");
                a.openId = null;
                return ok(null);
            case "user.set_password":
                a.password = p.getOrDefault("password", "");
                return ok(null);
            case "user.get_bind_relation":
                return ok(obj("email", a.email, "phone", a.phone, "thirdAccount", ""));
            case "user.set_bind_relation": {
                String code = p.getOrDefault("passCode", "");
                if (p.containsKey("email") && code.isEmpty()) {
                    s.sendCode(p.get("email"), "bind email");
                    return ok(obj("email", a.email, "phone", a.phone, "thirdAccount", ""));
                }
                String address = p.containsKey("email") ? p.get("email") : p.getOrDefault("phone", "");
                // Phone codes come from the SMS SDK; only a code this cloud sent is checked here.
                boolean sent = s.codes.containsKey(address.toLowerCase());
                if (address.isEmpty() || (p.containsKey("email") || sent) && !s.checkCode(address, code)) {
                    return fail(BAD_CODE, "wrong or used verification code");
                }
                if (p.containsKey("email")) {
                    a.email = address;
                } else {
                    a.phone = address;
                }
                return ok(obj("email", a.email, "phone", a.phone, "thirdAccount", ""));
            }
            case "user.update_edm_subscribe_status":
                a.subscribeEdm = "true".equals(p.get("isActive"));
                return ok(null);
            case "delete_account_delay":
                delete(a);
                return ok(null);
            case "get_authentication_state":
                return ok(a.authentication);
            case "update_authentication_state":
                // The app sends the state it asks for (1 off, 2 on) as the account param.
                a.authentication = p.getOrDefault("account", "").matches("[12]")
                        ? Integer.parseInt(p.get("account")) : a.authentication == 2 ? 1 : 2;
                return ok(a.authentication);
            case "get_authentication_code":
                s.sendCode(a.username, "login check");
                return ok(null);
            case "check_authentication_code":
                if (!s.checkCode(a.username, p.getOrDefault("authenticationCode", ""))) {
                    return fail(BAD_CODE, "wrong or used verification code");
                }
                // Switching the check on or off by mail sends the state it asks for as the deviceId param.
                if (p.getOrDefault("deviceId", "").matches("[12]")) {
                    a.authentication = Integer.parseInt(p.get("deviceId"));
                }
                return ok(null);
            case "get_disturb_time":
                return ok(obj("userId", a.userId, "startTime", a.disturbStart, "endTime", a.disturbEnd,
                        "isOpen", a.disturbOpen, "exceptSwitch", a.exceptSwitch));
            case "report_disturb_time":
                a.disturbStart = p.getOrDefault("startTime", "");
                a.disturbEnd = p.getOrDefault("endTime", "");
                a.disturbOpen = "true".equals(p.get("isOpen")) || "1".equals(p.get("isOpen")) ? 1 : 0;
                a.exceptSwitch = Integer.parseInt(p.getOrDefault("exceptSwitch", "0"));
                return ok(null);
            case "user.feedBackBySendEmail": {
                // CreateTicketSendEmailActivity sends reply address, problem, text and MACs in this order.
                String from = p.getOrDefault("userName", "");
                if (!from.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return fail(BAD_PARAM, "no valid reply address");
                }
                s.outbox.add("to support: ticket from " + from + " (" + p.getOrDefault("evaddr", "") + "; devices "
                        + p.getOrDefault("content", "") + "): " + p.getOrDefault("title", ""));
                return ok(null);
            }
            case "report_info":
                a.reportInfo.put(p.getOrDefault("type", ""), p.getOrDefault("state", ""));
                return ok(null);
            case "get_report_info": {
                JSONObject o = new JSONObject();
                for (Map.Entry<String, String> e : a.reportInfo.entrySet()) {
                    o.put(e.getKey(), e.getValue());
                }
                return ok(o);
            }
            case "fcm_login":
            case "jpush_login":
                a.pushToken = p.containsKey("fcmId") ? p.get("fcmId") : p.getOrDefault("rid", "");
                return ok(null);
            case "fcm_logout":
            case "jpush_logout":
                a.pushToken = "";
                return ok(null);
            case "push.get_fcm_url":
            case "push.get_jpush_url":
                return ok(obj("url", url, "securityUrl", url));
            case "function_banlist.get_popup":
                return ok(a.popup);
            case "function_banlist.switch_popup":
                a.popup = Integer.parseInt(p.getOrDefault("enable", "1"));
                return ok(null);
            case "mqttAppClientId":
                return ok("app-" + a.userId);
            default:
                return null;
        }
    }

    private void delete(CloudState.Account a) {
        a.deleted = true;
        a.openId = null;
        s.devices.removeIf(d -> d.ownerId.equals(a.userId));
        for (CloudState.Device d : s.devices) {
            d.shares.remove(a.userId);
        }
    }

    // ---- the MQTT broker: IoT devices' connections, their presence, subscriptions ----

    /** Opens or closes the device's own connection to the broker, with its deviceId as client id. */
    private void power(String deviceId, boolean on) throws Exception {
        MqttClient link = iotLinks.remove(deviceId);
        if (link != null) {
            link.disconnect();
            link.close();
        }
        if (on) {
            link = new MqttClient(System.getProperty("zendevo.mqtt.url"), deviceId, new MemoryPersistence());
            link.connect();
            iotLinks.put(deviceId, link);
        }
    }

    /** Publishes a bound IoT device's comings and goings, and keeps who subscribed to what. */
    private final class Presence extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "stand-in-cloud";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onConnect(InterceptConnectMessage m) {
            presence(m.getClientID(), "online");
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage m) {
            presence(m.getClientID(), "offline");
            forget(m.getClientID());
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage m) {
            presence(m.getClientID(), "offline");
            forget(m.getClientID());
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage m) {
            synchronized (subscribers) {
                subscribers.computeIfAbsent(m.getTopicFilter(), k -> new java.util.HashSet<>()).add(m.getClientID());
            }
        }

        @Override
        public void onUnsubscribe(InterceptUnsubscribeMessage m) {
            synchronized (subscribers) {
                subscribers.getOrDefault(m.getTopicFilter(), new java.util.HashSet<>()).remove(m.getClientID());
            }
        }

        private void forget(String clientId) {
            synchronized (subscribers) {
                for (java.util.Set<String> ids : subscribers.values()) {
                    ids.remove(clientId);
                }
            }
        }

        private void presence(String clientId, String state) {
            String product;
            synchronized (s) {
                CloudState.Device d = s.device(clientId);
                product = d != null && d.kind.equals("iot") ? d.fields.get("productId") : null;
            }
            if (product != null) {
                publish("/device/" + product + "/" + clientId + "/" + state,
                        "{\"deviceId\":\"" + clientId + "\",\"time\":" + System.currentTimeMillis() + "}", getID());
            }
        }
    }

    /** Publishes a message of the cloud's own (at least once, not kept) on a topic of its broker. */
    private static void publish(String topic, String body, String from) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(body.getBytes(java.nio.charset.StandardCharsets.UTF_8))).build(), from);
    }

    // ---- devices and shares ----

    private JSONObject devices(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "allDevices":
                return ok(deviceList(a));
            case "get_ilks_tsl_last_update_time":
            case "get_ilks_tsl_language_data": {
                // For the asked products among the account's IoT devices: when their TSL model was
                // stored, or the name of each property of it (the app sends the product ids as
                // jsonUrl, or as profile beside its locale).
                String asked = p.getOrDefault(service.endsWith("time") ? "jsonUrl" : "profile", "[]");
                JSONArray list = new JSONArray();
                for (CloudState.Device d : s.devices) {
                    String product = d.fields.get("productId");
                    if (!d.kind.equals("iot") || !s.sees(a, d) || !new JSONArray(asked).toString().contains(JSONObject.quote(product))) {
                        continue;
                    }
                    if (service.endsWith("time")) {
                        list.put(obj("productId", product, "lastUpdateTime", d.ctime));
                        continue;
                    }
                    JSONArray properties = new JSONObject(d.fields.get("metadata")).optJSONArray("properties");
                    for (int i = 0; properties != null && i < properties.length(); i++) {
                        list.put(obj("productId", product, "metadataId", properties.getJSONObject(i).getString("id"),
                                "metadataName", properties.getJSONObject(i).getString("name")));
                    }
                }
                return ok(list);
            }
            case "device_debug.app_get_all_status": {
                // The account's own devices in offline debugging, with their status.
                JSONArray list = new JSONArray();
                for (CloudState.Device d : s.devices) {
                    if (d.ownerId.equals(a.userId) && d.debugStatus != null) {
                        list.put(obj("macAddr", d.mac, "optStatus", d.debugStatus));
                    }
                }
                return ok(list);
            }
            case "device_debug.get_all_copyright_content": {
                CloudState.Device d = own(a, p.get("macAddr"));
                if (d == null) {
                    return notYours(p.get("macAddr"));
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> e : d.debugTexts.entrySet()) {
                    list.put(obj("name", e.getKey(), "content", e.getValue()));
                }
                return ok(list);
            }
            case "device_debug.app_modify_status":
            case "device_debug.save_version": {
                CloudState.Device d = own(a, p.get("macAddr"));
                if (d == null || d.debugStatus == null) {
                    return d == null ? notYours(p.get("macAddr")) : fail(BAD_PARAM, "device " + d.mac + " is not in debugging");
                }
                if (service.endsWith("status")) {
                    d.debugStatus = p.getOrDefault("status", "").toUpperCase(java.util.Locale.US);
                } else {
                    d.debugFirmwareVersion = p.getOrDefault("firmwareVersion", "");
                    d.debugFileName = p.getOrDefault("fileName", "");
                }
                return ok(null);
            }
            case "user_ipc_setting_v2_0.add":
                return add(a, "ipc", p);
            case "user_nvr.add":
                return add(a, "nvr", p);
            case "bindDeviceGetToken": {
                // The camera that presents this token is bound to this account (see bindByToken).
                String token = s.token();
                s.bindTokens.put(token, new String[]{a.userId, ""});
                return ok(token);
            }
            case "bindDeviceCheckIsBound": {
                // The id of the device bound with the token, no data while none is.
                String[] t = s.bindTokens.get(p.getOrDefault("deviceNo", ""));
                if (t == null || !t[0].equals(a.userId)) {
                    return fail(BAD_PARAM, "no bind token " + p.get("deviceNo") + " of this account");
                }
                return ok(t[1].isEmpty() ? null : t[1]);
            }
            case "deviceSilentUpgradeState":
            case "updateSilentUpgradeState": {
                // Whether the device takes new firmware by itself (autoUpgradeState "1"), as the app last set it.
                CloudState.Device d = s.device(p.getOrDefault(service.startsWith("update") ? "deviceId" : "id", ""));
                if (d == null || !s.sees(a, d)) {
                    return notYours(first(p, "deviceId", "id"));
                }
                if (service.startsWith("update")) {
                    d.fields.put("autoUpgradeState", p.getOrDefault("autoUpgradeState", "0"));
                    return ok(null);
                }
                return ok("1".equals(d.fields.get("autoUpgradeState")));
            }
            case "invokeLowPowerDevice":
            case "updateLowPowerDevice": {
                // A battery camera's wake-up before the app logs in to it: the account's camera of this uid (its
                // deviceId, or the json that the app fills with the uid) is woken.
                String uid = p.getOrDefault(service.equals("invokeLowPowerDevice") ? "deviceId" : "json", "");
                for (CloudState.Device d : s.devices) {
                    if (s.sees(a, d) && uid.equalsIgnoreCase(d.fields.getOrDefault("ipcUid", ""))) {
                        StandInDevice camera = StandInDevice.find(uid, d.mac, null, 0);
                        if (camera != null) {
                            camera.asleep = false;
                        }
                        return ok(null);
                    }
                }
                return notYours(uid);
            }
            case "iot_app.get_dev_properties":
            case "iot_app.set_dev_properties": {
                // A chime of the older platform: its name and settings, which a set replaces key by key.
                CloudState.Device d = s.device(p.get("ivid"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("bell")) {
                    return notYours(p.get("ivid"));
                }
                if (service.endsWith("get_dev_properties")) {
                    return ok(bell(d));
                }
                JSONObject properties = new JSONObject(d.fields.get("properties"));
                JSONObject set = new JSONObject(p.getOrDefault("properties", "{}"));
                for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (k.equals("deviceName")) {
                        d.fields.put(k, set.getString(k));
                    } else {
                        properties.put(k, set.get(k));
                    }
                }
                if (set.has("account")) {
                    // A chime given its account again is no longer waiting for one after a reset.
                    properties.put("resetStatus", 0);
                }
                d.fields.put("properties", properties.toString());
                return ok(null);
            }
            case "iot_app.set_dev_control": {
                // A chime of the older platform: "reboot" restarts it (off line and back); "reset" puts it back to the
                // factory's account, and it waits (resetStatus 1) for the app to give it a new one.
                CloudState.Device d = s.device(p.get("ivid"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("bell")) {
                    return notYours(p.get("ivid"));
                }
                JSONObject properties = new JSONObject(d.fields.get("properties"));
                if (p.getOrDefault("control", "").equals("reboot")) {
                    power(d.id, false);
                    power(d.id, true);
                } else if (p.getOrDefault("control", "").equals("reset")) {
                    properties.remove("account");
                    d.fields.put("properties", properties.put("resetStatus", 1).toString());
                } else {
                    return fail(BAD_PARAM, "no control " + p.get("control"));
                }
                return ok(null);
            }
            case "iot_app.query_iot_firmware_upgrade_info": {
                // A chime of the older platform: the firmware last published for its product, when the app version the
                // app says it runs is another (an empty list while there is none).
                CloudState.Device d = s.device(p.get("ivid"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("bell") && !d.fields.containsKey("ivid")) {
                    return notYours(p.get("ivid"));
                }
                String[] f = s.lastFirmware(d.fields.get("productId"));
                JSONArray list = new JSONArray();
                if (f != null && !f[1].equals(p.get("appVersion"))) {
                    list.put(obj("detailsId", s.firmware.indexOf(f) + 1, "firmwareVersion", f[1], "downloadUri", f[2],
                            "firmwareType", 2));
                }
                return ok(list);
            }
            case "iot_app.app_iot_firmware_upgrade":
            case "iot_app.query_iot_firmware_upgrade_status": {
                // A smart camera or a chime of the older platform takes the firmware (its detailsId) at once; its state
                // is 3 (done) once it runs it, 0 before.
                CloudState.Device d = s.device(first(p, "deviceId", "macAddr"));
                String id = first(p, "groupId", "apptoken");
                String[] f = id.matches("[0-9]+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= s.firmware.size()
                        ? s.firmware.get(Integer.parseInt(id) - 1) : null;
                if (d == null || !s.sees(a, d) || !d.kind.equals("bell") && !d.fields.containsKey("ivid") || f == null) {
                    return notYours(first(p, "deviceId", "macAddr"));
                }
                if (d.kind.equals("bell")) {
                    // A chime (by its ivid) takes the app firmware at once and restarts on it (off line and back).
                    JSONObject properties = new JSONObject(d.fields.get("properties"));
                    JSONObject version = properties.optJSONObject("version") != null ? properties.getJSONObject("version")
                            : new JSONObject();
                    if (service.endsWith("firmware_upgrade")) {
                        d.fields.put("properties", properties.put("version", version.put("appVersion", f[1])).toString());
                        power(d.id, false);
                        power(d.id, true);
                    }
                    return ok(obj("upgradeStatu", f[1].equals(version.optString("appVersion")) ? 3 : 0));
                }
                StandInDevice camera = StandInDevice.find(null, d.mac, null, 0);
                if (service.endsWith("firmware_upgrade") && camera != null) {
                    camera.firmware = f[1];
                    camera.reboots++;
                }
                return ok(obj("upgradeStatu", camera != null && f[1].equals(camera.firmware) ? 3 : 0));
            }
            case "getIotProductByDeviceId": {
                CloudState.Device d = s.device(p.get("deviceId"));
                if (d == null || d.fields.getOrDefault("productId", "").isEmpty()) {
                    return fail(BAD_PARAM, "no IoT product for device " + p.get("deviceId"));
                }
                return ok(d.fields.get("productId"));
            }
            case "query_add_iot_device_info": {
                // A chime that came on line bound to no account is bound to the account that asks for it, which paired
                // it; the reply holds its id once it is this account's and on line, nothing before.
                CloudState.Device d = s.device(p.get("deviceId"));
                if (d == null || !d.kind.equals("bell")) {
                    return fail(BAD_PARAM, "no chime " + p.get("deviceId"));
                }
                boolean online = iotLinks.containsKey(d.id);
                if (online && d.ownerId.isEmpty()) {
                    d.ownerId = a.userId;
                }
                if (!d.ownerId.isEmpty() && !d.ownerId.equals(a.userId)) {
                    return fail(DEVICE_TAKEN, "chime " + d.mac + " belongs to another account");
                }
                return ok(online && d.ownerId.equals(a.userId) ? obj("id", d.id) : null);
            }
            case "user_bpi.addBpi":
                return add(a, "bpi", p);
            case "iot_app.device_config": {
                // Where the account's IoT devices reach the cloud: its MQTT broker.
                java.net.URI mqtt = java.net.URI.create(System.getProperty("zendevo.mqtt.url"));
                return ok(obj("devServerInfo", obj("ipOrHost", mqtt.getHost(), "port", String.valueOf(mqtt.getPort()))));
            }
            case "add_gw_device":
                // An alarm gateway; its IoT id (ivid) is the record's id.
                p.put("macAddr", p.getOrDefault("macAddress", ""));
                return add(a, "gw", p);
            case "updateDeviceStatus": {
                // Arming sets the gateway's "defenseStatus"; any other name is a sub-device's status.
                CloudState.Device d = s.device(p.get("gwMac"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("gw")) {
                    return notYours(p.get("gwMac"));
                }
                String key = p.getOrDefault("subDeviceMac", "");
                d.fields.put(key.equals("defenseStatus") ? key : "status." + key, p.getOrDefault("status", "0"));
                return ok(null);
            }
            case "queryDeviceInfo": {
                CloudState.Device d = s.device(p.get("ivid"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("gw")) {
                    return notYours(p.get("ivid"));
                }
                return ok(obj("hostStatus", obj("online", 1, "alarm", 0,
                        "defenseStatus", Integer.parseInt(d.fields.getOrDefault("defenseStatus", "0")))));
            }
            case "setIotDeviceProperty": {
                // The app sets one property of an IoT device: the cloud keeps it as the device's value.
                CloudState.Device d = s.device(p.get("uid"));
                if (d == null || !s.sees(a, d) || !d.kind.equals("iot")) {
                    return notYours(p.get("uid"));
                }
                d.fields.put("property." + p.getOrDefault("property", ""), p.getOrDefault("value", ""));
                return ok(null);
            }
            case "upgradeInfo":
            case "authToUpdate": {
                // An IoT device's upgrade task: the firmware last published for its product while the device runs
                // another version (no data while there is none). The device takes the task the app authorises.
                CloudState.Device d = s.device(first(p, "macAddress", "ivid"));
                if (d == null || !s.sees(a, d) || !d.fields.containsKey("classifiedId")) {
                    return notYours(first(p, "macAddress", "ivid"));
                }
                String[] f = s.lastFirmware(d.fields.get("productId"));
                String running = d.fields.getOrDefault("property.firmwareVersion", "");
                if (f == null || f[1].equals(running)) {
                    return service.equals("upgradeInfo") ? ok(null) : fail(BAD_PARAM, "no firmware upgrade for " + d.id);
                }
                String task = "task-" + d.id + "-" + f[1];
                if (service.equals("upgradeInfo")) {
                    return ok(obj("id", task, "deviceId", d.id, "productId", d.fields.get("productId"), "firmwareId", f[1],
                            "currentVersion", running, "version", f[1], "taskId", task));
                }
                if (!task.equals(p.get("appToken"))) {
                    return fail(BAD_PARAM, "no upgrade task " + p.get("appToken"));
                }
                d.fields.put("upgrading", f[1]);
                return ok(task);
            }
            case "user_ipc_setting_v3_0.preset.search": {
                // The presets that the camera holds, named as it reports them (its pan/tilt points); the cloud keeps
                // no picture of them, so their downloadUrl finds none.
                CloudState.Device d = s.device(p.get("ipcToken"));
                StandInDevice camera = d == null || !s.sees(a, d) ? null : StandInDevice.find(null, d.mac, null, 0);
                if (camera == null) {
                    return notYours(p.get("ipcToken"));
                }
                JSONArray points = camera.setting("ptz").optJSONArray("point");
                JSONArray list = new JSONArray();
                for (int i = 0; points != null && i < points.length(); i++) {
                    list.put(obj("key", points.getString(i), "name", points.getString(i), "ipcMac", d.mac,
                            "downloadUrl", url + "/preset/" + d.mac + "/" + i + ".jpg"));
                }
                return ok(list);
            }
            case "user_ipc_setting_v2_0.update_name": {
                CloudState.Device d = own(a, p.get("deviceId"));
                if (d == null) {
                    return notYours(p.get("deviceId"));
                }
                d.fields.put("deviceName", p.getOrDefault("newDevName", ""));
                return ok(null);
            }
            case "user_ipc_setting_v2_0.update":
            case "user_nvr.update":
            case "updateNvr":
            case "user_bpi.updateChannelList":
            case "user_ipc_setting_v2_0.update_hasusertag":
            case "user_nvr.update_hasusertag":
            case "updateIpcSupportFunction":
            case "update_sd_card_info": {
                String key = p.containsKey("macAddr") ? p.get("macAddr") : p.containsKey("nvrId") ? p.get("nvrId")
                        : p.containsKey("id") ? p.get("id") : p.get("deviceId");
                CloudState.Device d = own(a, key);
                if (d == null) {
                    return notYours(key);
                }
                keep(d, p);
                return ok(null);
            }
            case "promptWord":
            case "addPromptWord":
            case "deletePromptWords":
            case "promptWordSwitch":
            case "setPromptWordSwitch": {
                String key = first(p, "babyMac", "deviceId", "mac", "bindingID");
                CloudState.Device d = s.device(key);
                if (d == null || !s.sees(a, d)) {
                    return notYours(key);
                }
                if (service.equals("addPromptWord")) {
                    d.promptWords.add(obj("id", Integer.parseInt(s.newId()), "promptWord", p.getOrDefault("promptWord", "")));
                } else if (service.equals("deletePromptWords")) {
                    java.util.List<String> ids = java.util.Arrays.asList(p.getOrDefault("uid", "").split(","));
                    d.promptWords.removeIf(w -> ids.contains(String.valueOf(w.optInt("id"))));
                } else if (service.equals("setPromptWordSwitch")) {
                    d.promptSwitch = Integer.parseInt(p.getOrDefault("deviceType", "0"));
                }
                return service.equals("promptWord") ? ok(new JSONArray(d.promptWords))
                        : service.equals("promptWordSwitch") ? ok(d.promptSwitch) : ok(null);
            }
            case "user_ipc_setting.del":
            case "user_nvr.del":
            case "user_bpi.del":
            case "iot_app.delete":
            case "deleteDevice": {
                String key = first(p, "uid", "nvrId", "stationId", "mac", "deviceId");
                CloudState.Device d = own(a, key);
                if (d == null) {
                    return notYours(key);
                }
                s.devices.remove(d);
                s.grants.remove(d.mac.toLowerCase());
                return ok(null);
            }
            case "viopSwitch":
            case "openViopSwitch":
            case "closeViopSwitch": {
                String key = first(p, "account", "bpiId", "deviceId");
                CloudState.Device d = own(a, key);
                if (d == null) {
                    return notYours(key);
                }
                if (!service.equals("viopSwitch")) {
                    d.viop = service.equals("openViopSwitch");
                    return ok(null);
                }
                return ok(obj("viopSwitch", d.viop));
            }
            case "setAudio": {
                // The app sends the ringtones as the JSON {audioBellDevices: [...]}.
                JSONArray list = new JSONObject(p.getOrDefault("audioBellDevices", "{}")).optJSONArray("audioBellDevices");
                for (int i = 0; list != null && i < list.length(); i++) {
                    CloudState.Device d = own(a, list.getJSONObject(i).optString("macAddr"));
                    if (d == null) {
                        return notYours(list.getJSONObject(i).optString("macAddr"));
                    }
                    d.ringtones.put(list.getJSONObject(i).optInt("msgTpye"), list.getJSONObject(i));
                }
                return ok(null);
            }
            case "audio": {
                JSONArray out = new JSONArray();
                for (CloudState.Device d : s.devices) {
                    if (s.sees(a, d)) {
                        d.ringtones.values().forEach(out::put);
                    }
                }
                return ok(obj("audioBellDevices", out));
            }
            case "user_ipc_setting_v2_0.get_alexa_google_status": {
                CloudState.Device d = own(a, first(p, "deviceId", "macAddr"));
                if (d == null) {
                    return notYours(first(p, "deviceId", "macAddr"));
                }
                JSONArray out = new JSONArray();
                for (Map.Entry<String, JSONObject> e : d.smart.entrySet()) {
                    out.put(new JSONObject(e.getValue().toString()).put("type", e.getKey()).put("macAddr", d.mac)
                            .put("userId", a.userId));
                }
                return ok(out);
            }
            case "user_ipc_setting_v2_0.update_alexa_and_google_status": {
                // The app sends the service type ("alexa" or "google") under region.
                CloudState.Device d = own(a, p.get("macAddr"));
                if (d == null) {
                    return notYours(p.get("macAddr"));
                }
                smart(d, p.getOrDefault("region", "alexa")).put("status", Integer.parseInt(p.getOrDefault("alexaStatus", "0")));
                return ok(null);
            }
            case "user_ipc_setting_v2_0.update_smart_device_name_and_region": {
                CloudState.Device d = own(a, p.get("macAddr"));
                if (d == null) {
                    return notYours(p.get("macAddr"));
                }
                for (String type : new String[]{"alexa", "google"}) {
                    smart(d, type).put("nickName", p.getOrDefault("name", "")).put("region", p.getOrDefault("regionCode", ""));
                }
                return ok(null);
            }
            case "fcmall.check_before_delete":
                return own(a, p.get("macAddr")) == null ? notYours(p.get("macAddr")) : ok(null);
            case "share-device.add-shareuser": {
                // The device and the account are told apart by what they match, whatever the param.
                CloudState.Device d = null;
                CloudState.Account to = null;
                for (String k : new String[]{"mac", "macAddress", "userEmail", "userName", "shareUserAccountId"}) {
                    String v = p.getOrDefault(k, "");
                    if (d == null && own(a, v) != null) {
                        d = own(a, v);
                    } else if (to == null && !v.isEmpty()) {
                        to = s.byUserId(v) != null ? s.byUserId(v) : s.account(v);
                    }
                }
                if (d == null) {
                    return notYours(p.getOrDefault("mac", p.get("macAddress")));
                }
                if (to == null || to == a) {
                    return fail(NO_ACCOUNT, "no account to share with");
                }
                if (d.shares.put(to.userId, Integer.parseInt(p.getOrDefault("role", "0"))) == null) {
                    // A new member gets an invitation in its system messages, with the code it accepts it by.
                    String code = s.token();
                    s.invites.put(code, new String[]{d.id, p.getOrDefault("role", "0"), p.getOrDefault("sharedBy", "")});
                    to.notices.add(obj("id", s.newId(), "valid", 1, "code", "PG-USER-INVITATION", "dataParam", code,
                            "title", a.username, "description", d.fields.getOrDefault("deviceName", d.mac), "type", 0,
                            "startTime", String.valueOf(System.currentTimeMillis())));
                }
                if (!p.getOrDefault("userName", "").isEmpty()) {
                    d.memberNames.put(to.userId, p.get("userName"));
                }
                // The member is one of the owner's commonly used members, under the name last given it.
                final String member = to.userId;
                a.commonMembers.values().removeIf(m -> m[0].equals(member));
                a.commonMembers.put(s.newId(), new String[]{to.userId, d.memberNames.getOrDefault(to.userId, to.nickname)});
                // The member's rights (JSON) come as sharedBy (see ShareWithFamilyDetailActivity).
                if (p.getOrDefault("sharedBy", "").startsWith("{")) {
                    d.rights.put(to.userId, p.get("sharedBy"));
                }
                return ok(null);
            }
            case "share-device.genQrCode": {
                CloudState.Device d = own(a, p.get("deviceId"));
                if (d == null) {
                    return notYours(p.get("deviceId"));
                }
                String code = s.token();
                // The app sends the rights it gives (JSON) as accountIds and the days as permission.
                s.invites.put(code, new String[]{d.id, p.getOrDefault("permission", "0"), p.getOrDefault("accountIds", "")});
                // The inviter's screen reads the code under msg and when it expires under time (ms).
                return ok(obj("msg", code, "time", System.currentTimeMillis() + 24 * 3600_000L).toString());
            }
            case "share-device.acceptByQrCode":
            case "share-user.accept":
            case "share-device.share": {
                String code = first(p, "inviteCode", "invitationCode", "deviceId");
                String[] invite = s.invites.remove(code);
                CloudState.Device d = invite == null ? null : s.device(invite[0]);
                if (d == null) {
                    return fail(BAD_CODE, "no such invitation");
                }
                if (d.ownerId.equals(a.userId)) {
                    return fail(DEVICE_MINE, "the device is yours");
                }
                // A member the owner shared with already keeps its days, a new one takes the invitation's; the invitation
                // leaves its messages.
                d.shares.putIfAbsent(a.userId, Integer.parseInt(invite[1]));
                a.notices.removeIf(n -> code.equals(n.optString("dataParam")));
                if (invite.length > 2 && invite[2].startsWith("{")) {
                    d.rights.put(a.userId, invite[2]);
                }
                return ok(null);
            }
            case "share-device.delete-shareuser": {
                // As with add-shareuser, the device and the member (userId or account) are told apart by what they match.
                String mac = p.getOrDefault("mac", ""), member = p.getOrDefault("shareUserEmail", "");
                if (own(a, mac) == null) {
                    mac = member;
                    member = p.getOrDefault("mac", "");
                }
                CloudState.Device d = own(a, mac);
                CloudState.Account to = s.account(member);
                if (d == null) {
                    return notYours(p.get("mac"));
                }
                d.shares.remove(to == null ? member : to.userId);
                return ok(null);
            }
            case "share-user.getCommonMembers": {
                JSONArray members = new JSONArray();
                for (Map.Entry<String, String[]> e : a.commonMembers.entrySet()) {
                    CloudState.Account m = s.byUserId(e.getValue()[0]);
                    if (m != null) {
                        members.put(obj("id", e.getKey(), "userId", a.userId, "memberId", m.userId, "memberNickname",
                                e.getValue()[1], "memberAccount", m.username, "type", 0));
                    }
                }
                return ok(members);
            }
            case "share-user.delCommonMember":
                return a.commonMembers.remove(p.getOrDefault("memberId", "")) == null
                        ? fail(BAD_PARAM, "no such common member") : ok(null);
            case "share-device.delete-sharedCamera": {
                CloudState.Device d = s.device(p.get("mac"));
                if (d == null || d.shares.remove(a.userId) == null) {
                    return fail(NOT_PERMITTED, "the device is not shared with you");
                }
                return ok(null);
            }
            case "share-device.getSharedCamerInfo": {
                CloudState.Device d = own(a, p.get("deviceId"));
                if (d == null) {
                    return notYours(p.get("deviceId"));
                }
                JSONArray members = new JSONArray();
                for (Map.Entry<String, Integer> e : d.shares.entrySet()) {
                    CloudState.Account m = s.byUserId(e.getKey());
                    if (m != null) {
                        members.put(obj("sharedNickname", d.memberNames.getOrDefault(m.userId, m.nickname), "sharedUsername", m.username,
                                "sharedUserId", m.userId, "days", e.getValue(), "role", e.getValue(), "inviteStatus", 2));
                    }
                }
                return ok(obj("members", members));
            }
            case "share-device.getSharedDevicePermission": {
                // What an account may do with the device (a JSON text): the owner all; one it is shared with what the
                // owner gave it, nothing when the owner gave nothing. The owner asks about a member by its userId (ivid).
                CloudState.Device d = s.device(p.get("deviceId"));
                if (d == null || !s.sees(a, d)) {
                    return notYours(p.get("deviceId"));
                }
                String member = d.ownerId.equals(a.userId) ? p.getOrDefault("ivid", "") : a.userId;
                if (member.isEmpty()) {
                    return ok(obj("pushMsg", true, "controlDev", true, "viewVideo", true).toString());
                }
                if (!d.shares.containsKey(member)) {
                    return fail(NOT_PERMITTED, "device " + d.mac + " is not shared with " + member);
                }
                JSONObject given = new JSONObject(d.rights.getOrDefault(member, "{}"));
                return ok(obj("pushMsg", given.optBoolean("pushMsg"), "controlDev", given.optBoolean("controlDev"),
                        "viewVideo", given.optBoolean("viewVideo")).toString());
            }
            default:
                return null;
        }
    }

    private JSONObject add(CloudState.Account a, String kind, Map<String, String> p) throws Exception {
        String mac = p.getOrDefault("macAddr", "");
        if (mac.isEmpty()) {
            return fail(BAD_PARAM, "macAddr is required");
        }
        CloudState.Device d = s.device(mac);
        if (d != null) {
            return d.ownerId.equals(a.userId) ? fail(DEVICE_MINE, "device " + mac + " is already yours")
                    : fail(DEVICE_TAKEN, "device " + mac + " belongs to another account");
        }
        d = s.newDevice(kind, mac, a.userId);
        keep(d, p);
        return ok(obj("id", d.id));
    }

    private static void keep(CloudState.Device d, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("service") && !e.getKey().equals("openId")) {
                d.fields.put(e.getKey(), e.getValue());
            }
        }
    }

    private CloudState.Device own(CloudState.Account a, String key) {
        CloudState.Device d = s.device(key);
        return d != null && d.ownerId.equals(a.userId) ? d : null;
    }

    private static JSONObject smart(CloudState.Device d, String type) throws Exception {
        JSONObject o = d.smart.get(type);
        if (o == null) {
            o = obj("nickName", "", "region", "", "status", 0);
            d.smart.put(type, o);
        }
        return o;
    }

    private static JSONObject notYours(String key) {
        return fail(NOT_PERMITTED, "no device " + key + " in this account");
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.containsKey(k)) {
                return p.get(k);
            }
        }
        return "";
    }

    /** The lists of the account's own and shared devices, under the names the app's list parser reads. */
    private JSONObject deviceList(CloudState.Account a) throws Exception {
        JSONArray ipc = new JSONArray(), nvr = new JSONArray(), bpi = new JSONArray(), gw = new JSONArray();
        JSONArray ilks = new JSONArray(), bells = new JSONArray(), smart = new JSONArray();
        for (CloudState.Device d : s.devices) {
            if (!s.sees(a, d)) {
                continue;
            }
            if (d.kind.equals("bell")) {
                bells.put(bell(d).put("macAddr", d.mac).put("createTime", d.ctime));
                continue;
            }
            if (d.kind.equals("iot")) {
                // An IoT-platform device: its TSL model, its name (as last set) and MAC as bizProperties, and among its
                // properties its name, its MAC and each other property of the model that has a value, with the type the
                // model gives it.
                String name = d.fields.getOrDefault("property.deviceName", d.fields.get("deviceName"));
                JSONArray properties = new JSONArray()
                        .put(obj("deviceId", d.id, "property", "deviceName", "type", "string", "value", name))
                        .put(obj("deviceId", d.id, "property", "macAddr", "type", "string", "value", d.mac));
                JSONArray model = new JSONObject(d.fields.get("metadata")).optJSONArray("properties");
                for (int i = 0; model != null && i < model.length(); i++) {
                    JSONObject property = model.getJSONObject(i);
                    String value = d.fields.get("property." + property.getString("id"));
                    if (value != null && !property.getString("id").matches("deviceName|macAddr")) {
                        String type = property.getJSONObject("valueType").getString("type");
                        properties.put(obj("deviceId", d.id, "property", property.getString("id"), "type", type,
                                "value", "object".equals(type) ? new JSONObject(value) : value));
                    }
                }
                ilks.put(obj("id", d.id, "deviceId", d.id, "productId", d.fields.get("productId"),
                        "classifiedId", d.fields.get("classifiedId"), "online", iotLinks.containsKey(d.id),
                        "details", obj("metadata", d.fields.get("metadata")), "properties", properties,
                        "bizProperties", obj("deviceName", name, "macAddr", d.mac)));
                continue;
            }
            if (d.kind.equals("channel")) {
                // A camera on an NVR's channel: a child device of the NVR (parentId, the NVR's uid), with its channel.
                ilks.put(obj("id", d.id, "deviceId", d.id, "classifiedId", "-12-11-", "parentId", d.fields.get("parentId"),
                        "online", true, "bizProperties", obj("macAddr", d.mac, "deviceName", d.fields.get("deviceName"),
                                "sharedType", d.ownerId.equals(a.userId) ? 0 : 2, "createTime", d.ctime),
                        "properties", new JSONArray().put(obj("property", "subchannel", "value",
                                Integer.parseInt(d.fields.get("subchannel"))))));
                continue;
            }
            int shared = d.ownerId.equals(a.userId) ? (d.shares.isEmpty() ? 0 : 1) : 2;
            JSONObject o = new JSONObject();
            for (Map.Entry<String, String> e : d.fields.entrySet()) {
                o.put(e.getKey(), e.getValue());
            }
            o.put("id", d.id);
            o.put("sharedType", shared);
            if (shared == 2) {
                // The stand-in keeps no start day, so a share counts its full days; 0 (or none chosen, -1) has no end.
                int days = d.shares.get(a.userId);
                o.put("sharedLeftDays", days <= 0 ? 100000 : days);
            }
            if (d.kind.equals("nvr")) {
                o.put("mac", d.mac);
                o.put("devName", d.fields.getOrDefault("deviceName", ""));
                o.put("ctime", d.ctime);
                if (d.fields.containsKey("userName")) {
                    o.put("user", d.fields.get("userName"));
                }
                if (d.fields.containsKey("userPwd")) {
                    o.put("password", d.fields.get("userPwd"));
                }
                nvr.put(o);
            } else if (d.kind.equals("gw")) {
                o.put("mac", d.mac);
                o.put("ivid", d.id);
                o.put("createTime", d.ctime);
                o.put("online", 1);
                o.put("defenseStatus", Integer.parseInt(d.fields.getOrDefault("defenseStatus", "0")));
                gw.put(o);
            } else {
                o.put("macAddr", d.mac);
                o.put("createTime", d.ctime);
                if (d.fields.containsKey("classifiedId")) {
                    // A camera of the IoT platform: among the IoT devices, its record as bizProperties.
                    ilks.put(obj("id", d.id, "deviceId", d.id, "productId", d.fields.get("productId"), "classifiedId",
                            d.fields.get("classifiedId"), "online", iotLinks.containsKey(d.id),
                            "details", obj("metadata", "{}"), "bizProperties", o));
                    continue;
                }
                (d.kind.equals("bpi") ? bpi : d.fields.containsKey("ivid") ? smart : ipc).put(o);
            }
        }
        return obj("ipcList", ipc, "bpiBaseList", bpi, "nvrList", nvr, "iotGwList", gw,
                "iotList", obj("bell", bells, "smart_camera", smart), "ilksList", ilks);
    }

    /** A chime of the older platform as the cloud gives it: its settings, name (once it has one), ivid and whether it is on line. */
    private JSONObject bell(CloudState.Device d) throws Exception {
        return new JSONObject(d.fields.get("properties")).put("deviceName", d.fields.get("deviceName")).put("ivid", d.id)
                .put("online", iotLinks.containsKey(d.id) ? 1 : 0);
    }

    // ---- smart tab: automation rules, home/away modes ----

    private JSONObject smart(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "getAllRuleEngineByUser":
                return ok(new JSONArray(a.rules.values()));
            case "saveRuleEngine": {
                JSONObject rule = new JSONObject(p.getOrDefault("jsonParam", "{}"));
                String id = rule.optString("id", "");
                if (id.isEmpty() || rule.optJSONArray("triggers") == null || rule.optJSONArray("actions") == null) {
                    return fail(BAD_PARAM, "a rule needs an id, triggers and actions");
                }
                JSONObject was = a.rules.get(id);
                rule.put("state", was != null && was.has("state") ? was.get("state") : obj("text", "stopped", "value", "stopped"));
                a.rules.put(id, rule);
                return ok(id);
            }
            case "startRuleEngine":
            case "stopRuleEngine": {
                JSONObject rule = a.rules.get(p.getOrDefault("mac", ""));
                if (rule == null) {
                    return fail(BAD_PARAM, "no rule " + p.get("mac"));
                }
                String state = service.equals("startRuleEngine") ? "started" : "stopped";
                rule.put("state", obj("text", state, "value", state));
                return ok(rule.getString("id"));
            }
            case "deleteRuleEngine":
                return a.rules.remove(p.getOrDefault("ruleEngineId", "")) == null
                        ? fail(BAD_PARAM, "no rule " + p.get("ruleEngineId")) : ok(p.get("ruleEngineId"));
            case "smart_ctrl_app.query_user_device_detail":
                // Function lists come with IoT-platform devices, which this cloud holds none of.
                return ok(new JSONArray());
            case "smartSettingQuery":
                return ok(obj("settingJson", a.smartSettings.getOrDefault(p.getOrDefault("switchType", "0"), "")));
            case "smartSettingAddOrUpdate":
                // The app sends the switch sets as deviceId and the mode as stationId (see ApiUrls).
                new JSONArray(p.getOrDefault("deviceId", "[]"));
                a.smartSettings.put(p.getOrDefault("stationId", "0"), p.getOrDefault("deviceId", "[]"));
                return ok(null);
            case "smartExecuteLog":
                // The app sends the run's per-device results (a JSON array) as macAddr (see ApiUrls).
                a.smartLogs.add(obj("logTime", System.currentTimeMillis(), "type", Integer.parseInt(p.getOrDefault("type", "0")),
                        "logContentJson", new JSONArray(p.getOrDefault("macAddr", "[]")).toString()));
                return ok(null);
            case "smartExecuteLogQuery":
                return ok(new JSONArray(a.smartLogs));
            case "queryImageBaseInfo": {
                // The app sends the face list, relabel and delete requests under this one name (see
                // ApiUrls): a baseId with a label relabels, a baseId alone deletes, none lists.
                String id = p.getOrDefault("baseId", "");
                if (!id.isEmpty() && !a.faces.containsKey(id)) {
                    return fail(BAD_PARAM, "no face " + id);
                }
                if (!id.isEmpty()) {
                    if (p.containsKey("label")) {
                        a.faces.put(id, p.get("label"));
                    } else {
                        a.faces.remove(id);
                    }
                    return ok(null);
                }
                JSONArray out = new JSONArray();
                for (Map.Entry<String, String> e : a.faces.entrySet()) {
                    out.put(obj("id", e.getKey(), "label", e.getValue()));
                }
                return ok(out);
            }
            case "GetFamilyMemberShieldEntity":
                return ok(a.familyShield);
            case "UpdateFamilyMemberShieldEntity":
                a.familyShield = Integer.parseInt(p.getOrDefault("boolValue", "0"));
                return ok(null);
            default:
                return null;
        }
    }

    // ---- messages, push, banners ----

    private JSONObject messages(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "push-msg.queryLatest": {
                // Newest first, older than msgId when one is given, one page at a time.
                int page = 20;
                long before = Long.parseLong(p.getOrDefault("msgId", "0"));
                JSONArray list = new JSONArray();
                for (int i = s.messages.size() - 1; i >= 0 && list.length() < page; i--) {
                    JSONObject m = s.messages.get(i);
                    CloudState.Device d = s.device(m.getString("mac"));
                    if (d != null && s.sees(a, d) && (before <= 0 || m.getLong("msgId") < before)) {
                        list.put(m);
                    }
                }
                return ok(obj("msgList", list, "minMsgNum", page));
            }
            case "push.subscribe_status": {
                JSONArray out = new JSONArray();
                for (String mac : p.getOrDefault("macAddrs", "").split("\\|")) {
                    CloudState.Device d = s.device(mac);
                    if (d != null && s.sees(a, d)) {
                        out.put(obj("ipcMac", mac, "subscribed", !d.pushOff.contains(a.userId)));
                    }
                }
                return ok(out);
            }
            case "push.open":
            case "push.close": {
                String key = first(p, "macAddr", "deviceId", "ipcMac");
                CloudState.Device d = s.device(key);
                if (d == null || !s.sees(a, d)) {
                    return notYours(key);
                }
                d.pushOff.remove(a.userId);
                if (service.equals("push.close")) {
                    d.pushOff.add(a.userId);
                }
                return ok(null);
            }
            case "push.getRichMediaServerInfo": {
                JSONObject r = ok(obj("url", url, "securityUrl", url));
                r.put("url", url);
                r.put("securityUrl", url);
                return r;
            }
            case "user.mark_read":
                return ok(null);
            case "user-behavior.get_last_blockId": {
                // The id of the last block of behaviour records the account reported, -1 before the first.
                long last = -1;
                for (long id : a.behaviour.keySet()) {
                    last = Math.max(last, id);
                }
                return ok(last);
            }
            case "user-behavior.batch_report_messages": {
                long id;
                try {
                    id = Long.parseLong(p.getOrDefault("dataUuid", ""));
                } catch (NumberFormatException e) {
                    return fail(BAD_PARAM, "dataUuid is no block id: " + p.get("dataUuid"));
                }
                a.behaviour.put(id, p.getOrDefault("messages", ""));
                return ok(null);
            }
            case "systemMessage":
                return ok(new JSONArray(a.notices));
            case "activityCenter.getActivityCenterMsg":
                return ok(new JSONArray(s.campaigns));
            case "bannerAd":
                return ok(new JSONArray());
            case "grayFeatureList":
                return ok(new JSONArray(a.grayFeatures));
            case "function_switch.get_all_smart_switch":
            case "user.get_read_status":
                return ok(new JSONArray());
            case "shieldSwitchHide":
                return ok(a.promotionSwitchHidden);
            case "homePopup":
                return ok(new JSONObject());
            case "h5Activity":
                // The campaign still to pop up on the account's home screen (position 1), with its
                // page URL-encoded under location (uploadType 1: the app opens it in its web dialog).
                for (JSONObject c : s.campaigns) {
                    if ("1".equals(p.get("position")) && a.popups.contains(c.getString("id"))) {
                        return ok(obj("id", Integer.parseInt(c.getString("id")), "uploadType", 1, "activityCode", "",
                                "location", enc(c.getString("url") + "?campaign=" + c.getString("id"))));
                    }
                }
                return ok(null);
            case "popupSuccess":
                // The app showed the popup: it does not pop up again.
                a.popups.remove(p.getOrDefault("popupId", ""));
                return ok(null);
            case "function_switch.get_function_switch_status":
                // This cloud offers the AI features (message search, AI notification prompts).
                return ok(obj("supportLLM", 1));
            case "popup-purchase.getPopupByProTypeName_v2":
                return fail(UNKNOWN_SERVICE, "stand-in cloud: no promotion");
            case "adver.getPraise":
                // valid: the account is due to be asked for a rating; userOperation: the last
                // answer the app reported (0 none yet).
                return ok(obj("valid", a.praiseDue ? 1 : 0, "userOperation", a.praiseOperation));
            case "adver.updatePraise":
                a.praiseOperation = Integer.parseInt(p.getOrDefault("praiseId", "0"));
                a.praiseTime = System.currentTimeMillis();
                return ok(null);
            case "aiSearch": {
                // The app sends the user's words as oemCode (see ApiUrls). Searched are the alarms
                // with a picture of the devices whose plan holds the AI search (a permission code
                // with "LLM"): one matches when a word of four letters or more of its title (the
                // event) or description is among the words asked. The answer is their media ids.
                java.util.List<String> asked = java.util.Arrays.asList(p.getOrDefault("oemCode", "").toLowerCase().split("\\W+"));
                JSONArray found = new JSONArray();
                for (JSONObject m : s.messages) {
                    JSONObject c = new JSONObject(m.getString("content"));
                    CloudState.Grant g = grant(a, m.getString("mac"));
                    if (g == null || !g.permissionCode.contains("LLM") || c.optString("media", "").isEmpty()) {
                        continue;
                    }
                    for (String w : (c.optString("title") + " " + c.optString("description")).toLowerCase().split("\\W+")) {
                        if (w.length() >= 4 && asked.contains(w)) {
                            found.put(new JSONObject(c.getString("media")).getString("id"));
                            break;
                        }
                    }
                }
                return ok(found);
            }
            case "allRepeatUidRecords":
                return ok(obj("records", new JSONArray(), "total", 0, "lastupdate", System.currentTimeMillis()));
            default:
                return null;
        }
    }

    // ---- cloud AI (recognition switches, labels, custom labels, daily review), push interval, voice assistants ----

    /** The detectors of the cloud's AI recognition service, switched on and off per device. */
    private static final String[] DETECTORS = {"switch_human_detect", "switch_car_detect", "switch_animal_detect"};
    /** The labels the cloud's AI recognition can add to a device, by category: {categoryId, name, labelId, name, ...}. */
    private static final Object[][] LABELS = {{1, "Animals", 101, "Bird", 102, "Cat", 103, "Dog"},
            {2, "Vehicles", 201, "Bicycle", 202, "Motorcycle", 203, "Truck"}, {3, "Objects", 301, "Package", 302, "Umbrella"}};
    /** How many custom labels a custom-label plan holds. */
    private static final int CUSTOM_LABELS = 3;

    private JSONObject ai(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "smart_service.query_switch_status": {
                // The device's detectors and added labels with their values, while it has a recognition plan.
                CloudState.Device d = recognition(a, p.get("macAddr"));
                if (d == null) {
                    return fail(NOT_PERMITTED, "no AI recognition service for " + p.get("macAddr"));
                }
                JSONObject o = obj("mac", d.mac);
                for (String k : DETECTORS) {
                    o.put(k, d.switches.getOrDefault(k, "0"));
                }
                for (Map.Entry<String, String> e : d.switches.entrySet()) {
                    o.put(e.getKey(), e.getValue());
                }
                return ok(new JSONArray().put(o));
            }
            case "smart_service.update_switch_status": {
                // IntelligentRecognitionActivity sends the switch's name as account (a label's id as switchKey) and
                // the new value as deviceType.
                CloudState.Device d = recognition(a, p.get("bsMac"));
                String name = p.getOrDefault("account", "");
                String key = name.isEmpty() || name.equals("null") ? p.getOrDefault("switchKey", "") : name;
                if (d == null) {
                    return fail(NOT_PERMITTED, "no AI recognition service for " + p.get("bsMac"));
                }
                if (!java.util.Arrays.asList(DETECTORS).contains(key) && !d.switches.containsKey(key)) {
                    return fail(BAD_PARAM, "no switch " + key + " on " + d.mac);
                }
                d.switches.put(key, p.getOrDefault("deviceType", "0").equals("1") ? "1" : "0");
                return ok(null);
            }
            case "addLabels":
            case "deleteLabels": {
                // SelectAITypeActivity sends the label ids (comma-separated) and the MAC, under deviceId and labels
                // to add and under uid and mac to delete: the device is the one of the two that is one.
                String[] keys = service.equals("addLabels") ? new String[]{"deviceId", "labels"} : new String[]{"mac", "uid"};
                CloudState.Device d = recognition(a, p.get(keys[0]));
                String ids = p.getOrDefault(keys[1], "");
                if (d == null && recognition(a, p.get(keys[1])) != null) {
                    d = recognition(a, p.get(keys[1]));
                    ids = p.getOrDefault(keys[0], "");
                }
                if (d == null) {
                    return fail(NOT_PERMITTED, "no AI recognition service for the device");
                }
                for (String id : ids.split(",")) {
                    if (!id.trim().matches("\\d+") || label(Integer.parseInt(id.trim())) == null) {
                        return fail(BAD_PARAM, "no label " + id);
                    }
                }
                for (String id : ids.split(",")) {
                    if (service.equals("addLabels")) {
                        d.switches.putIfAbsent(id.trim(), "1");
                    } else {
                        d.switches.remove(id.trim());
                    }
                }
                return ok(null);
            }
            case "function_switch/getAIDetectionLabelsAndCategories": {
                JSONArray out = new JSONArray();
                for (Object[] c : LABELS) {
                    JSONArray labels = new JSONArray();
                    for (int i = 2; i < c.length; i += 2) {
                        labels.put(obj("labelId", c[i], "labelName", c[i + 1]));
                    }
                    out.put(obj("categoryId", c[0], "categoryName", c[1], "labels", labels));
                }
                return ok(out);
            }
            case "queryCustomAILabelList": {
                // The custom labels trained for the device under its custom-label plan (customLabel), and the plan's level.
                CloudState.Grant g = grant(a, p.get("deviceId"));
                if (g == null || !g.permissionCode.contains("A-AI-CUSTOM-LABEL")) {
                    return fail(NOT_PERMITTED, "no custom AI label plan for " + p.get("deviceId"));
                }
                CloudState.Device d = s.device(p.get("deviceId"));
                return ok(obj("userCustomLabelRecords", new JSONArray(d == null ? new java.util.ArrayList<>() : d.customLabels.values()), "status", 1,
                        "currentLevel", obj("levelName", g.name, "levelLimit", CUSTOM_LABELS)));
            }
            case "switchCustomAiLabel":
            case "deleteCustomAiLabel": {
                // A custom label of one of the account's devices, by its id (the switch sends the MAC as tag, the
                // label's id as deviceId and its status, 1 on or 2 off, as level).
                String id = first(p, "customAILabelId", "deviceId");
                for (CloudState.Device d : s.devices) {
                    for (JSONObject label : d.customLabels.values()) {
                        if (s.sees(a, d) && label.optString("id").equals(id)) {
                            if (service.equals("deleteCustomAiLabel")) {
                                d.customLabels.remove(label.getString("uniqueCode"));
                            } else {
                                label.put("status", Integer.parseInt(p.getOrDefault("level", "1")));
                            }
                            return ok(null);
                        }
                    }
                }
                return fail(BAD_PARAM, "no custom label " + id);
            }
            case "updateCustomLabelImage": {
                // An alarm's picture taken as a sample of one of the custom labels of a device under its custom-label
                // plan (the app sends the picture's address as mac and the label's id as timeStamps, see ApiUrls).
                for (CloudState.Device d : s.devices) {
                    CloudState.Grant g = grant(a, d.mac);
                    for (JSONObject l : d.customLabels.values()) {
                        if (l.getString("id").equals(p.get("timeStamps")) && g != null && g.permissionCode.contains("A-AI-CUSTOM-LABEL")) {
                            l.put("imgUrl", p.getOrDefault("mac", ""));
                            return ok(null);
                        }
                    }
                }
                return fail(NOT_PERMITTED, "no custom label " + p.get("timeStamps") + " under a custom-label plan");
            }
            case "dailyreview.query": {
                // The day's highlights of the asked devices that have a recognition plan: their cloud recordings in
                // the time asked, with the type of each (the app sends the MACs as a JSON list, times in seconds).
                JSONArray devices = new JSONArray(p.getOrDefault("dev_list", "[]"));
                long from = Long.parseLong(p.getOrDefault("startTime", "0")), to = Long.parseLong(p.getOrDefault("endTime", "0"));
                JSONArray list = new JSONArray();
                for (int i = 0; i < devices.length(); i++) {
                    JSONArray records = new JSONArray();
                    for (String[] r : recognitionRecords(a, devices.getString(i))) {
                        long start = Long.parseLong(r[1]);
                        if (start >= from && start < to) {
                            records.put(obj("recordType", r[3], "startTime", r[1]));
                        }
                    }
                    if (records.length() > 0) {
                        list.put(obj("devId", devices.getString(i), "records", records));
                    }
                }
                return ok(null).put("recordList", list);
            }
            case "dailyreview.play":
            case "dailyreview.download": {
                // One highlight, by device, type (sent as regionCode to play) and start: its playlist, or its segment to
                // download.
                boolean play = service.endsWith("play");
                String mac = p.getOrDefault(play ? "deviceId" : "devId", "");
                for (String[] r : recognitionRecords(a, mac)) {
                    if (r[1].equals(p.get(play ? "time" : "startTime")) && (!play || r[3].equals(p.get("regionCode")))) {
                        return ok(null).put("secureUrl", url + "/record/" + r[4] + (play ? ".m3u8" : ".ts"));
                    }
                }
                return fail(BAD_PARAM, "no highlight of " + mac + " at " + first(p, "time", "startTime"));
            }
            case "messageFilter": {
                // The least time between two alarm pushes of the device, in seconds (0: none set).
                CloudState.Device d = s.device(p.get("iotDevId"));
                if (d == null || !s.sees(a, d)) {
                    return notYours(p.get("iotDevId"));
                }
                return ok(Integer.parseInt(d.fields.getOrDefault("pushInterval", "0")));
            }
            case "messageFilterInterval": {
                JSONArray list = new JSONArray(p.getOrDefault("filterList", "[]"));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject f = list.optJSONObject(i);
                    CloudState.Device d = f == null ? null : s.device(f.optString("macAddr"));
                    if (d == null || !s.sees(a, d)) {
                        return fail(BAD_PARAM, "filter " + list.opt(i) + " names no device of this account");
                    }
                }
                for (int i = 0; i < list.length(); i++) {
                    s.device(list.getJSONObject(i).getString("macAddr")).fields.put("pushInterval",
                            String.valueOf(list.getJSONObject(i).getInt("interval")));
                }
                return ok(null);
            }
            case "alexa.skillEnableStatus":
                return ok(a.linkedSkills.contains("alexa"));
            case "googleAssistant.enableStatus":
                return ok(a.linkedSkills.contains("google"));
            case "user_ipc_setting_v2_0.comparedDevice_v2_0": {
                // The asked devices (MACs, comma-separated) that voice assistants can drive: the account's cameras; enable
                // is whether one of the assistants is switched on for it.
                JSONArray out = new JSONArray();
                for (String mac : p.getOrDefault("deviceId", "").split(",")) {
                    CloudState.Device d = s.device(mac.trim());
                    if (d != null && s.sees(a, d) && d.kind.equals("ipc")) {
                        boolean on = d.smart.values().stream().anyMatch(o -> o.optInt("status") == 1);
                        out.put(obj("mac", d.mac, "alexaSupport", 1, "googleSupport", 1, "enable", on ? 1 : 0));
                    }
                }
                return ok(out);
            }
            default:
                return null;
        }
    }

    /** The device, when the account sees it and it has an AI recognition plan in force. */
    private CloudState.Device recognition(CloudState.Account a, String mac) {
        CloudState.Grant g = grant(a, mac);
        return g != null && g.server.startsWith("REKOGNITION") ? s.device(mac) : null;
    }

    /** The cloud recordings of the device while it has an AI recognition plan. */
    private java.util.List<String[]> recognitionRecords(CloudState.Account a, String mac) {
        return recognition(a, mac) == null ? new java.util.ArrayList<>() : plannedRecords(a, mac);
    }

    private static Object label(int id) {
        for (Object[] c : LABELS) {
            for (int i = 2; i < c.length; i += 2) {
                if (c[i].equals(id)) {
                    return c[i + 1];
                }
            }
        }
        return null;
    }

    // ---- an alarm gateway's settings, kept by the cloud for the gateway (by its ivid) ----

    private JSONObject gatewaySettings(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        String key;
        switch (service) {
            case "add_gw_extra_info": case "queryAlarmCalls": case "alarm_settings": case "queryAlarmStatus":
            case "queryLanguage": case "update_language": case "queryDefenseDelayTime": case "setDefenseDelayTime":
            case "queryDefenseAlarmDuration": case "setDefenseAlarmDuration": case "queryDefenseSetting":
            case "setDefenseSetting":
                key = first(p, "gwUid", "deviceId", "topic", "bsUid", "ivid", "gwMac", "uid");
                break;
            case "updateDefenseFlag":
            case "deleteDefenseSetting":
                return defenseSchedule(service, a, p);
            default:
                return null;
        }
        CloudState.Device d = s.device(key);
        if (d == null || !s.sees(a, d) || !d.kind.equals("gw")) {
            return notYours(key);
        }
        switch (service) {
            case "add_gw_extra_info":
                // Its name, and the numbers it calls (deviceList) and texts (flag) on an alarm, each when given.
                if (!p.getOrDefault("name", "").isEmpty()) {
                    d.fields.put("deviceName", p.get("name"));
                }
                if (!p.getOrDefault("deviceList", "").isEmpty()) {
                    d.fields.put("alarmCall", new JSONArray(p.get("deviceList")).toString());
                }
                if (!p.getOrDefault("flag", "").isEmpty()) {
                    d.fields.put("alarmSMS", new JSONArray(p.get("flag")).toString());
                }
                return ok(null);
            case "queryAlarmCalls":
                return ok(obj("alarmCall", new JSONArray(d.fields.getOrDefault("alarmCall", "[]")),
                        "alarmSMS", new JSONArray(d.fields.getOrDefault("alarmSMS", "[]"))));
            case "alarm_settings": {
                // Which of its warnings the gateway gives: the payload's flags replace those of the same name.
                JSONObject settings = new JSONObject(d.fields.getOrDefault("alarmSettings", "{}"));
                JSONObject set = new JSONObject(p.getOrDefault("jsonPayload", "{}"));
                for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                    String k = it.next();
                    settings.put(k, set.get(k));
                }
                d.fields.put("alarmSettings", settings.toString());
                return ok(null);
            }
            case "queryAlarmStatus":
                return ok(new JSONObject(d.fields.getOrDefault("alarmSettings", "{}")));
            case "queryLanguage":
                // The language of the gateway's voice, English as it leaves the factory.
                return ok(d.fields.getOrDefault("language", "ENU"));
            case "update_language":
                d.fields.put("language", p.getOrDefault("language", ""));
                return ok(null);
            case "queryDefenseDelayTime":
                return ok(obj("delayTime", Integer.parseInt(d.fields.getOrDefault("delayTime", "0"))));
            case "setDefenseDelayTime":
                d.fields.put("delayTime", String.valueOf(Integer.parseInt(p.getOrDefault("delayTime", "0"))));
                return ok(null);
            case "queryDefenseAlarmDuration":
                return ok(Integer.parseInt(d.fields.getOrDefault("alarmDuration", "0")));
            case "queryDefenseSetting":
                return ok(new JSONArray(d.fields.getOrDefault("defenseSchedules", "[]")));
            case "setDefenseSetting": {
                // A schedule that arms the gateway in a mode at a time on some days; the app sends its time as sensorId,
                // its days ("1,3,") as action, its id as defenseMode (0 for a new one) and its mode as armTime.
                JSONArray schedules = new JSONArray(d.fields.getOrDefault("defenseSchedules", "[]"));
                int id = Integer.parseInt(p.getOrDefault("defenseMode", "0"));
                JSONObject schedule = null;
                for (int i = 0; i < schedules.length(); i++) {
                    schedule = schedules.getJSONObject(i).getInt("id") == id ? schedules.getJSONObject(i) : schedule;
                }
                if (schedule == null) {
                    schedule = obj("id", Integer.parseInt(s.newId()), "flag", 1);
                    schedules.put(schedule);
                }
                schedule.put("runTime", p.getOrDefault("sensorId", "")).put("dupTime", p.getOrDefault("action", ""))
                        .put("gwModel", Integer.parseInt(p.getOrDefault("armTime", "0")));
                d.fields.put("defenseSchedules", schedules.toString());
                return ok(null);
            }
            default:
                d.fields.put("alarmDuration", String.valueOf(Integer.parseInt(p.getOrDefault("defenceTime", "0"))));
                return ok(null);
        }
    }

    /**
     * Turns a gateway's arming schedule on or off (the app sends its id as defenseFlag and the switch as
     * needUpdateMove), or deletes it (defenseScheduleId); the schedule is looked for among the account's gateways.
     */
    private JSONObject defenseSchedule(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        String id = service.equals("deleteDefenseSetting") ? p.getOrDefault("defenseScheduleId", "")
                : p.getOrDefault("defenseFlag", "");
        for (CloudState.Device d : s.devices) {
            JSONArray schedules = new JSONArray(d.kind.equals("gw") && s.sees(a, d)
                    ? d.fields.getOrDefault("defenseSchedules", "[]") : "[]");
            for (int i = 0; i < schedules.length(); i++) {
                if (String.valueOf(schedules.getJSONObject(i).getInt("id")).equals(id)) {
                    if (service.equals("deleteDefenseSetting")) {
                        schedules.remove(i);
                    } else {
                        schedules.getJSONObject(i).put("flag", Integer.parseInt(p.getOrDefault("needUpdateMove", "0")));
                    }
                    d.fields.put("defenseSchedules", schedules.toString());
                    return ok(null);
                }
            }
        }
        return fail(BAD_PARAM, "no arming schedule " + id);
    }

    /**
     * A face picture the app uploads for the family faces of the account of its userTag ("u" + userId): one face of
     * the label, whose id the answer gives, when the upload is a picture (10005, no face, when it is none).
     */
    private JSONObject indexFace(HttpExchange x, Map<String, String> p) throws Exception {
        String tag = p.getOrDefault("userTag", "");
        CloudState.Account a = s.byUserId(tag.startsWith("u") ? tag.substring(1) : "");
        JSONObject r = new JSONObject().put("errorCode", "").put("errorMsg", "");
        String file = null;
        for (Map.Entry<String, String> e : p.entrySet()) {
            file = e.getKey().startsWith("file:") ? e.getValue() : file;
        }
        if (a == null) {
            return r.put("errorCode", String.valueOf(NO_SESSION)).put("errorMsg", "no account of user tag " + tag);
        }
        if (file == null || javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.getBytes("ISO-8859-1"))) == null) {
            return r.put("errorCode", "10005").put("errorMsg", "no face in the upload");
        }
        String id = "f" + s.newId();
        a.faces.put(id, p.getOrDefault("label", ""));
        return r.put("data", obj("id", id));
    }

    /**
     * A custom AI label trained from a multipart form (userTag, mac, customLabel, uniqueCode to retrain one, and an
     * optional picture) for a device of the user tag's account under a custom-label plan. submit keeps it; optimize
     * has no language model here, so it takes the text as it came (recognizable, one custom-label task) and keeps it
     * at once (autoSubmitted).
     */
    private JSONObject customLabel(boolean optimize, Map<String, String> p) throws Exception {
        String tag = p.getOrDefault("userTag", ""), mac = p.getOrDefault("mac", ""), text = p.getOrDefault("customLabel", "").trim();
        CloudState.Account a = s.byUserId(tag.startsWith("u") ? tag.substring(1) : "");
        JSONObject r = new JSONObject().put("errorCode", "").put("errorMsg", "");
        String file = null;
        for (Map.Entry<String, String> e : p.entrySet()) {
            file = e.getKey().startsWith("file:") ? e.getValue() : file;
        }
        if (a == null) {
            return r.put("errorCode", String.valueOf(NO_SESSION)).put("errorMsg", "no account of user tag " + tag);
        }
        CloudState.Grant g = grant(a, mac);
        CloudState.Device d = s.device(mac);
        if (d == null || g == null || !g.permissionCode.contains("A-AI-CUSTOM-LABEL")) {
            return r.put("errorCode", String.valueOf(NOT_PERMITTED)).put("errorMsg", "no custom AI label plan for " + mac);
        }
        if (text.isEmpty() || file != null && javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.getBytes("ISO-8859-1"))) == null) {
            return r.put("errorCode", "10005").put("errorMsg", "no label text, or a picture that is not one");
        }
        String code = p.containsKey("uniqueCode") && d.customLabels.containsKey(p.get("uniqueCode")) ? p.get("uniqueCode") : null;
        if (code == null && d.customLabels.size() >= CUSTOM_LABELS) {
            return r.put("errorCode", String.valueOf(NOT_PERMITTED)).put("errorMsg", "the plan holds " + CUSTOM_LABELS + " custom labels");
        }
        String id = code == null ? s.newId() : d.customLabels.get(code).getString("id");
        code = code == null ? "cl" + id : code;
        d.customLabels.put(code, obj("id", id, "uniqueCode", code, "customLabel", text, "status", 1));
        JSONObject data = obj("id", id, "uniqueCode", code);
        if (optimize) {
            data.put("autoSubmitted", true).put("recognitionTasks", new JSONArray().put(obj("type", "custom_label", "target", text,
                    "recognitionAssessment", obj("status", "recognizable_no_optimization"))));
        }
        return r.put("data", data);
    }

    // ---- plans and grants: unpaid unless a test granted one or the free trial was taken ----

    /** The free cloud trial: the code of its offer, the cloud-record service it grants and its days. */
    private static final String FREE_TRIAL_CODE = "FREE_CLOUD_TRIAL", FREE_TRIAL_PERMISSION = "S30";
    private static final int FREE_TRIAL_DAYS = 30;

    private JSONObject plans(String service, CloudState.Account a, Map<String, String> p) throws Exception {
        switch (service) {
            case "permission.query_user_ipcs_valid": {
                JSONArray out = new JSONArray();
                for (CloudState.Grant g : visibleGrants(a)) {
                    out.put(grantJson(g).put("ipcMac", g.mac).put("channelCount", 0));
                }
                return ok(out);
            }
            case "permission.query_ipc": {
                JSONArray out = new JSONArray();
                CloudState.Grant g = grant(a, p.get("macAddr"));
                if (g != null) {
                    out.put(grantJson(g).put("channelCount", 0));
                }
                return ok(out);
            }
            case "permission.query_user_all_services": {
                JSONArray out = new JSONArray();
                for (CloudState.Grant g : visibleGrants(a)) {
                    out.put(obj("ipcMac", g.mac, "isFree", 0, "isGive", 0, "funList", g.permissionCode,
                            "freeProductName", "", "desc", g.name, "richMediaProductName", "", "isCrv", 0, "endTime", g.end));
                }
                return ok(out);
            }
            case "expireTimeList":
            case "permission.query_store_expire_time": {
                JSONArray out = new JSONArray();
                for (CloudState.Grant g : visibleGrants(a)) {
                    out.put(obj("macAddr", g.mac, "expireTime", g.end, "leftSeconds",
                            Math.max(0, (g.end - System.currentTimeMillis()) / 1000), "productName", g.name, "isAiService", false));
                }
                return ok(out);
            }
            case "fcmall.get_current_service":
            case "fcmall.get_multi_current_service": {
                String mac = first(p, "mac", "macAddr");
                CloudState.Grant g = grant(a, mac);
                JSONObject o = g == null ? obj("userId", a.userId, "macAddr", mac, "status", 0, "recordList", new JSONArray())
                        : obj("userId", a.userId, "macAddr", mac, "name", g.name, "description", g.name,
                        "startTime", g.start, "endTime", g.end, "validPeriod", String.valueOf((g.end - g.start) / 86400000L),
                        // 1 an activated service not yet expired (a grant in force, "3"), 2 granted and waiting to be activated
                        "status", "3".equals(g.status) ? 1 : 2, "flag", 0,
                        "recordList", new JSONArray().put(obj("permissionCode", g.permissionCode)));
                boolean offered = g == null && freeTrialFor(a, mac);
                if (offered || pendingTrial(a, mac) != null) {
                    // Offered (status 4), or taken and waiting to be activated (2), with the code that activates it.
                    o.put("status", offered ? 4 : 2).put("activityCode", FREE_TRIAL_CODE).put("multiFreeServiceList", new JSONArray().put(
                            obj("activityCode", FREE_TRIAL_CODE, "serviceType", "cloudRecord", "validity", String.valueOf(FREE_TRIAL_DAYS), "status", offered ? 4 : 2)));
                }
                if (service.equals("fcmall.get_multi_current_service")) {
                    o.put("currentServices", new JSONArray().put(new JSONObject(o.toString())));
                }
                return ok(o);
            }
            case "userStorageInfo": {
                JSONArray out = new JSONArray();
                for (CloudState.Device d : s.devices) {
                    if (s.sees(a, d)) {
                        out.put(obj("ipcMac", d.mac, "allowable", grant(a, d.mac) == null ? 0 : 1));
                    }
                }
                return ok(out);
            }
            case "permission.query_storage_info": {
                String mac = p.getOrDefault("macAddr", "");
                return ok(obj("ipcMac", mac, "allowable", grant(a, mac) == null ? 0 : 1, "universalCode", 0, "unallowCode", 0));
            }
            case "bindCardDetail":
            case "bindCardDetailV2": {
                // The SIM card in the 4G camera of that uid; no data package is sold here, so none is on it.
                String iccid = s.simCards.get(p.getOrDefault("ipcUid", ""));
                return iccid == null ? fail(BAD_PARAM, "no SIM card known in " + p.get("ipcUid")) : ok(obj("iccid", iccid));
            }
            case "fcmall.paid_conversion_result":
                return ok(obj("match", 0, "url", ""));
            case "record.query": {
                // One day's recordings of the device under its plan, as uploaded: [start, end, type, mediaId].
                String mac = p.getOrDefault("deviceId", "");
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.clear();
                day.set(Integer.parseInt(p.getOrDefault("year", "0")), Integer.parseInt(p.getOrDefault("month", "0")),
                        Integer.parseInt(p.getOrDefault("day", "0")));
                long from = day.getTimeInMillis() / 1000;
                JSONArray list = new JSONArray();
                for (String[] r : plannedRecords(a, mac)) {
                    long start = Long.parseLong(r[1]);
                    if (start >= from && start < from + 86400) {
                        list.put(new JSONArray().put(start).put(Long.parseLong(r[2])).put(Integer.parseInt(r[3])).put(r[4]));
                    }
                }
                return ok(null).put("recordList", list);
            }
            case "record.play": {
                // The play address of one recording of a device under its plan.
                String mac = p.getOrDefault("mac", "");
                for (String[] r : plannedRecords(a, mac)) {
                    if (r[4].equals(p.get("mediaId"))) {
                        return ok(null).put("secureUrl", url + "/record/" + r[4] + ".m3u8");
                    }
                }
                return fail(BAD_PARAM, "no recording " + p.get("mediaId") + " of " + mac);
            }
            case "deleteCloudVideo": {
                // Deletes the recordings of a device under its plan that lie between the two times.
                String mac = p.getOrDefault("deviceId", "");
                if (grant(a, mac) == null) {
                    return notYours(mac);
                }
                long from = Long.parseLong(p.getOrDefault("currentDate", "0"));
                long to = Long.parseLong(p.getOrDefault("endDate", "0"));
                s.records.removeIf(r -> r[0].equalsIgnoreCase(mac) && Long.parseLong(r[1]) >= from && Long.parseLong(r[2]) <= to);
                return ok(null);
            }
            case "record.playbymediaidstarttime":
            case "record.download": {
                // An alarm's clip by its mediaId (the play address), or a recording by its start (the segment to
                // download), of a device under its plan; 50102: no such recording, 40300: no plan in force.
                boolean play = service.endsWith("starttime");
                String mac = p.getOrDefault(play ? "mac" : "deviceId", "");
                if (grant(a, mac) == null) {
                    return fail(NOT_PERMITTED, "no plan in force for " + mac);
                }
                for (String[] r : plannedRecords(a, mac)) {
                    if (play ? r[4].equals(p.get("mediaId")) : r[1].equals(p.get("startTime"))) {
                        return ok(null).put("startTime", Long.parseLong(r[1])).put("endTime", Long.parseLong(r[2]))
                                .put("secureUrl", url + "/record/" + r[4] + (play ? ".m3u8" : ".ts"));
                    }
                }
                return fail(50102, "no recording " + first(p, "mediaId", "startTime") + " of " + mac);
            }
            case "record.date.query": {
                // The days (yyyyMMdd) that hold recordings of the device under its plan.
                String mac = p.getOrDefault("macAddr", "");
                java.util.Set<String> days = new java.util.LinkedHashSet<>();
                for (String[] r : plannedRecords(a, mac)) {
                    days.add(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(Long.parseLong(r[1]) * 1000)));
                }
                if (!days.isEmpty()) {
                    return ok(null).put("dateList", new JSONArray(days));
                }
            }
            // falls through: no day holds a recording
            case "record.bpi.query": {
                // No recording (base stations upload none here): none.
                JSONObject r = "true".equals(first(p, "supportsKvs", "supportKvs"))
                        ? ok(new JSONArray()) : ok(obj("recordList", new JSONArray()));
                r.put(service.equals("record.date.query") ? "dateList" : "recordList", service.equals("record.date.query") ? "" : new JSONArray());
                return r;
            }
            case "permission.query_user_not_active":
            case "permission.query_not_active":
                return ok(new JSONArray());
            case "fcmall.app_prdGroup": {
                // The plans the back office listed, by group; they are bought in the vendor's store, not here.
                Map<String, JSONArray> groups = new java.util.LinkedHashMap<>();
                for (String[] prd : s.products) {
                    groups.computeIfAbsent(prd[0], g -> new JSONArray()).put(obj("serialNo", "prd" + (s.products.indexOf(prd) + 1),
                            "desc", prd[1], "name", prd[1], "currencyDesc", "", "defaultFlag", 0, "multiCurrencyTreatyPrdList",
                            new JSONArray().put(obj("currency", prd[2], "price", prd[3], "recurringPrice", prd[3]))));
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
                    list.put(obj("type", 0, "desc", g.getKey(), "treatyPrdList", g.getValue()));
                }
                return ok(null).put("prdGroupList", list);
            }
            case "fcmall.check_bpi_free":
                // A free service waiting to be activated comes with a bought station; none is sold here.
                return fail(NOT_PERMITTED, "no free service waiting for " + p.get("macAddr"));
            case "fcmall.get_valid_serial":
                return ok(obj("serviceStatus", 0, "free", 0, "channelCount", 0, "capacity", 0));
            case "location.ip_location_check":
            case "location.ip_check_iscrv":
                return ok(0);
            case "permission.active_free": {
                // Takes the free trial the cloud offers the device, by the code of its offer, while its rule holds.
                String mac = p.getOrDefault("macAddr", "");
                CloudState.Grant taken = pendingTrial(a, mac);
                if (taken != null && FREE_TRIAL_CODE.equals(p.get("cameraToken"))) {
                    // Taken already and waiting to be activated: the same grant again.
                    return ok(new JSONArray().put(grantJson(taken)));
                }
                if (!freeTrialFor(a, mac) || !FREE_TRIAL_CODE.equals(p.get("cameraToken"))) {
                    return fail(NOT_PERMITTED, "no free trial for " + mac);
                }
                CloudState.Grant g = putGrant(s.device(mac).mac, FREE_TRIAL_PERMISSION, "Free cloud trial", "", FREE_TRIAL_DAYS);
                g.status = "1";
                s.freeTrials.add(g.mac.toLowerCase());
                return ok(new JSONArray().put(grantJson(g)));
            }
            case "permission.active": {
                // The app activates a granted service (grantId as account, the MAC as password) once it has set the
                // device up for it; with a code it reports that the device refused, and the grant waits on.
                CloudState.Grant g = grant(a, p.get("password"));
                if (g == null || !("g" + g.mac).equals(p.get("account"))) {
                    return fail(NOT_PERMITTED, "no grant " + p.get("account") + " of " + p.get("password"));
                }
                if (p.getOrDefault("code", "").isEmpty()) {
                    g.status = "3";
                }
                return ok(null);
            }
            case "coupon.receiveCoupon": {
                // A coupon the back office issued goes to the first account that redeems it.
                String[] c = s.coupons.get(p.getOrDefault("couponCode", "").trim().toUpperCase(java.util.Locale.US));
                if (c == null) {
                    return fail(COUPON_INVALID, "no coupon " + p.get("couponCode"));
                }
                if (!c[2].isEmpty()) {
                    return fail(COUPON_TAKEN, "coupon " + p.get("couponCode") + " was redeemed already");
                }
                c[2] = a.userId;
                return ok(null);
            }
            case "coupon.couponGrant": {
                // Spends a coupon this account redeemed on one of its devices: the plan is granted, to be activated.
                String[] c = s.coupons.get(p.getOrDefault("couponCode", "").trim().toUpperCase(java.util.Locale.US));
                CloudState.Device d = own(a, p.get("macAddr"));
                if (c == null || !c[2].equals(a.userId) || !c[3].isEmpty()) {
                    return fail(COUPON_INVALID, "no unspent coupon " + p.get("couponCode") + " of this account");
                }
                if (d == null) {
                    return notYours(p.get("macAddr"));
                }
                c[3] = d.mac;
                putGrant(d.mac, c[0], "Plan " + c[0], "", Long.parseLong(c[1])).status = "1";
                return ok(null);
            }
            case "pedestrian_detect.license":
            case "pedestrian_detect.getLicenseStatus":
            case "pedestrian_detect.updateLicenseStatus":
                // A licence server's stand-in: it issues no licence and knows none.
                return fail(NOT_PERMITTED, "stand-in cloud: no licence for " + first(p, "bsMac", "uid"));
            case "fcmall.grant_bpi_free":
            case "fcmall.app_purchaseDoPay_result":
                return fail(NOT_PERMITTED, "stand-in cloud: no plan has been bought, nothing to activate");
            default:
                return null;
        }
    }

    /**
     * The cloud's rule for its free trial: a device that stores to the cloud, offered to its owner while it has no
     * service and has not had the trial before.
     */
    private boolean freeTrialFor(CloudState.Account a, String mac) {
        CloudState.Device d = s.device(mac);
        return d != null && d.ownerId.equals(a.userId) && "1".equals(d.fields.get("supportStore"))
                && grant(a, mac) == null && !s.freeTrials.contains(d.mac.toLowerCase());
    }

    /** The device's free trial, taken and waiting ("1") to be activated; null when it is not. */
    private CloudState.Grant pendingTrial(CloudState.Account a, String mac) {
        CloudState.Grant g = grant(a, mac);
        return g != null && "1".equals(g.status) && FREE_TRIAL_PERMISSION.equals(g.permissionCode)
                && s.freeTrials.contains(g.mac.toLowerCase()) ? g : null;
    }

    private java.util.List<CloudState.Grant> visibleGrants(CloudState.Account a) {
        java.util.List<CloudState.Grant> out = new java.util.ArrayList<>();
        for (CloudState.Device d : s.devices) {
            CloudState.Grant g = s.sees(a, d) ? grant(a, d.mac) : null;
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** The cloud recordings of the device, while it has a plan (none without one). */
    private java.util.List<String[]> plannedRecords(CloudState.Account a, String mac) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        if (grant(a, mac) != null) {
            for (String[] r : s.records) {
                if (r[0].equalsIgnoreCase(mac)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Grants the device the service from now on for that many days, in place of any it had. */
    private CloudState.Grant putGrant(String mac, String code, String name, String server, long days) {
        CloudState.Grant g = new CloudState.Grant();
        g.mac = mac;
        g.permissionCode = code;
        g.name = name;
        g.server = server;
        g.start = System.currentTimeMillis();
        g.end = g.start + days * 86400000L;
        s.grants.put(mac.toLowerCase(), g);
        return g;
    }

    /** The device's granted service while it lasts; expired ones no longer count. */
    private CloudState.Grant grant(CloudState.Account a, String mac) {
        CloudState.Grant g = mac == null ? null : s.grants.get(mac.toLowerCase());
        CloudState.Device d = s.device(mac);
        return g != null && d != null && s.sees(a, d) && g.end > System.currentTimeMillis() ? g : null;
    }

    private static JSONObject grantJson(CloudState.Grant g) throws Exception {
        return obj("grantId", "g" + g.mac, "grantStatus", g.status, "permissionCode", g.permissionCode,
                "permissionName", g.name, "permissionValue", "", "userTag", "", "streamId", "", "belongServer", g.server);
    }
}
