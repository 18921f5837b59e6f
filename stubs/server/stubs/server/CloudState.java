package stubs.server;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Stand-in for the state of the app's cloud (see CloudServer): accounts and their sessions, the
 * codes the cloud mails or texts (logged, not sent), the devices bound to each account and the
 * shares between accounts, the bind tokens issued for cameras that bind themselves, alarm
 * messages, push and do-not-disturb settings, the paid services a test has granted, the free trials taken, and the
 * recordings cameras uploaded, and the SIM cards 4G cameras reported, the coupons the back office issued, the channel
 * cameras NVRs reported, and the AI switches and gateway settings the app set. Everything lives in memory and is lost
 * when the JVM ends.
 */
final class CloudState {

    static final class Account {
        String userId, username, password, phone = "", email = "", nickname = "", name = "", birthday = "";
        String openId, accessToken, refreshToken, pushToken = "", grantCode = "";
        /** popup: 1 when the account is on the ban list of promotion popups (function_banlist), which it is not at first. */
        int gender, authentication = 1, loginCount, disturbOpen, exceptSwitch, popup;
        String disturbStart = "", disturbEnd = "";
        boolean activated, subscribeEdm, deleted;
        /** The account's country, as the sign-up chose it (sent as countryPhone); US for an account made without one. */
        String country = "US";
        /** Whether the app is to hide the promotional-push switch from the account (shieldSwitchHide). */
        boolean promotionSwitchHidden;
        /** Whether the same name is registered in the CN zone too (a repetition the app offers to delete). */
        boolean inCnToo;
        long ctime = System.currentTimeMillis();
        final Map<String, String> reportInfo = new LinkedHashMap<>();
        /** Automation rules by id, as the app saved them; home/away switch sets by mode (0 home, 1 away); smart-run logs. */
        final Map<String, JSONObject> rules = new LinkedHashMap<>();
        final Map<String, String> smartSettings = new HashMap<>();
        final List<JSONObject> smartLogs = new ArrayList<>();
        /** Whether the voice assistants' skills ("alexa", "google") have redeemed a grant code of this account. */
        final java.util.Set<String> linkedSkills = new java.util.HashSet<>();
        /** Family faces by id (their labels), and whether alarms of family faces are kept quiet (1). */
        final Map<String, String> faces = new LinkedHashMap<>();
        int familyShield;
        /**
         * Whether the account is due to be asked for a rating of the app, the last answer the app
         * reported (adver.updatePraise: 1 asked, 3 rated, 4 declined; 0 none) and when.
         */
        boolean praiseDue;
        int praiseOperation;
        long praiseTime;
        /** Ids of the campaigns that pop up on this account's home screen until the app reports them shown. */
        final List<String> popups = new ArrayList<>();
        /** System (service) messages to this account, oldest first, as the message list gives them. */
        final List<JSONObject> notices = new ArrayList<>();
        /** The blocks of behaviour records the app reported, by block id (dataUuid), in the order they came. */
        final Map<Long, String> behaviour = new LinkedHashMap<>();
        /** The features of a gray release rolled out to the account (grayFeatureList). */
        final List<String> grayFeatures = new ArrayList<>();
        /** The accounts it has shared a device with, its commonly used members, by record id: member userId, name. */
        final Map<String, String[]> commonMembers = new LinkedHashMap<>();
    }

    static final class Device {
        String id, kind, mac, ownerId;
        long ctime = System.currentTimeMillis();
        /** The params the app sent when it added or updated the device, under the names it sent. */
        final Map<String, String> fields = new LinkedHashMap<>();
        /** userId of each account it is shared with, and the days the share lasts (0, or -1 when none was chosen: no end). */
        final Map<String, Integer> shares = new LinkedHashMap<>();
        /** What each account it is shared with may do, as the owner's app gave it (JSON: pushMsg, controlDev, viewVideo). */
        final Map<String, String> rights = new HashMap<>();
        /** The name the owner gave each account it is shared with. */
        final Map<String, String> memberNames = new HashMap<>();
        /** The cloud AI's switches of the device (detector name or label id) and their values ("1" on, "0" off). */
        final Map<String, String> switches = new LinkedHashMap<>();
        final List<String> pushOff = new ArrayList<>();
        /** AI notification prompt words ({id, promptWord}), and whether they are switched on (1) or off (0). */
        final List<JSONObject> promptWords = new ArrayList<>();
        int promptSwitch;
        /** Smart-home voice control by type ("alexa", "google"): nickName, region, status. */
        final Map<String, JSONObject> smart = new LinkedHashMap<>();
        /** Custom AI labels trained for it, by uniqueCode ({id, uniqueCode, customLabel, status}). */
        final Map<String, JSONObject> customLabels = new LinkedHashMap<>();
        /** Whether a doorbell press rings the phone as a call (VoIP). */
        boolean viop;
        /** The ringtone of its push messages by message type ({channelId, fileName, macAddr, msgTpye}). */
        final Map<Integer, JSONObject> ringtones = new LinkedHashMap<>();
        /**
         * Offline debugging the back office opened for the device: its status name (UNAUTHORIZED ... FEEDBACK, null while
         * none), the texts it wrote for the app by name (Start01, Start02, ...), and the versions the app saved for it.
         */
        String debugStatus;
        final Map<String, String> debugTexts = new LinkedHashMap<>();
        String debugFirmwareVersion = "", debugFileName = "";
    }

    static final class Grant {
        /** status: "1" granted and waiting for the app to activate it on the device, "3" active. */
        String mac, permissionCode, name, server = "", status = "3";
        long start, end;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Device> devices = new ArrayList<>();
    /** Campaigns of the activity centre, for every account, oldest first. */
    final List<JSONObject> campaigns = new ArrayList<>();
    /** Alarm messages, oldest first; each one as the cloud's message list gives it. */
    final List<JSONObject> messages = new ArrayList<>();
    final Map<String, Grant> grants = new HashMap<>();
    /** Lower-case MACs of the devices that have had the free cloud trial, which a device gets once. */
    final java.util.Set<String> freeTrials = new java.util.HashSet<>();
    /** Cloud recordings as cameras uploaded them: {mac, start, end (epoch seconds), type, mediaId}. */
    final List<String[]> records = new ArrayList<>();
    /** Cloud plans the shop lists for base stations: {group, name, currency, price}, as the back office defined them. */
    final List<String[]> products = new ArrayList<>();
    /** Firmware the cloud offers: {productName, version "a.b.c.d", downloadUri}, as published. */
    final List<String[]> firmware = new ArrayList<>();
    /** The app release the cloud offers (as app_update.info gives it), or null while none is published. */
    JSONObject appRelease;
    /** The last code sent to an email address or phone number, by lower-case address. */
    final Map<String, String> codes = new HashMap<>();
    /** Share invitations, by QR code or to a new member: code to {deviceId, permission or days, rights}. */
    final Map<String, String[]> invites = new HashMap<>();
    /** Bind tokens a camera presents to bind itself: token to {userId it was issued to, id of the device bound with it or ""}. */
    final Map<String, String[]> bindTokens = new HashMap<>();
    /** Coupons the back office issued, by code: {permissionCode, days, userId that redeemed it or "", mac it was used on or ""}. */
    final Map<String, String[]> coupons = new HashMap<>();
    /** The SIM card (ICCID) in each 4G camera, by the camera's uid, as the camera reported it. */
    final Map<String, String> simCards = new HashMap<>();
    /** Every mail and text the cloud "sent", in order. */
    final List<String> outbox = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1000;
    private long nextMsgId = 1;

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String sendCode(String address, String purpose) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(address.toLowerCase(), code);
        outbox.add("to " + address + ": " + purpose + " code " + code);
        System.out.println("[stand-in cloud] code for " + address + " (" + purpose + "): " + code);
        return code;
    }

    /** A code is good once: a match removes it. */
    boolean checkCode(String address, String code) {
        String sent = codes.get(address.toLowerCase());
        if (sent != null && sent.equals(code)) {
            codes.remove(address.toLowerCase());
            return true;
        }
        return false;
    }

    Account account(String name) {
        Account a = accounts.get(name.toLowerCase());
        if (a == null) {
            for (Account b : accounts.values()) {
                if (!b.phone.isEmpty() && b.phone.equals(name) || !b.email.isEmpty() && b.email.equalsIgnoreCase(name)) {
                    a = b;
                }
            }
        }
        return a == null || a.deleted ? null : a;
    }

    Account byUserId(String userId) {
        for (Account a : accounts.values()) {
            if (!a.deleted && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    Account byOpenId(String openId) {
        for (Account a : accounts.values()) {
            if (!a.deleted && a.openId != null && a.openId.equals(openId)) {
                return a;
            }
        }
        return null;
    }

    Account register(String username, String password) {
        Account a = new Account();
        a.userId = newId();
        a.username = username;
        a.password = password;
        if (username.contains("@")) {
            a.email = username;
        } else {
            a.phone = username;
        }
        accounts.put(username.toLowerCase(), a);
        return a;
    }

    /**
     * A new device of the kind and MAC, bound to the account of ownerId ("" for none), held from now on. A device of the
     * IoT platform is known there by its MAC (its deviceId); the others get a record id.
     */
    Device newDevice(String kind, String mac, String ownerId) {
        Device d = new Device();
        d.id = kind.equals("iot") && mac != null && !mac.isEmpty() && device(mac) == null ? mac : newId();
        d.kind = kind;
        d.mac = mac;
        d.ownerId = ownerId;
        devices.add(d);
        return d;
    }

    /** A device by its id or its MAC address (any case). */
    Device device(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Device d : devices) {
            if (key.equals(d.id) || key.equalsIgnoreCase(d.mac)) {
                return d;
            }
        }
        return null;
    }

    boolean sees(Account a, Device d) {
        return d.ownerId.equals(a.userId) || d.shares.containsKey(a.userId);
    }

    /** The firmware last published for the product ({product, version, uri}), or null while there is none. */
    String[] lastFirmware(String product) {
        String[] last = null;
        for (String[] f : firmware) {
            last = f[0].equals(product) ? f : last;
        }
        return last;
    }

    synchronized JSONObject addMessage(String mac, JSONObject content) {
        JSONObject m = new JSONObject();
        try {
            m.put("msgId", nextMsgId++);
            m.put("msgTime2", content.has("times") ? Long.parseLong(content.getString("times")) : System.currentTimeMillis() / 1000);
            m.put("mac", mac);
            m.put("content", content.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        messages.add(m);
        return m;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
