// Stand-in for a wireless chime of the older IoT platform in pairing mode beside the phone: it hears the sound wave the
// app plays through voice.encoder.VoicePlayer and joins the Wi-Fi it carries. Not a rebuild of any device.
package stubs.shadows.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.CloudServer;

/**
 * A chime out of the box, known to the cloud by its MAC (its ivid on the QR code) and product. Each packet of the
 * sound wave is the hex of the text "&lt;packets&gt;&lt;index&gt;&lt;hex of the cipher&gt;"; once it has heard every
 * packet it decrypts the Wi-Fi name and password ("[S:name][P:password]", AES-128 ECB keyed with characters 8-23 of
 * the MD5 text of its MAC) and, when they are those of the home network, joins it and comes on line with the cloud.
 */
public final class StandInChime {
    private final String ivid;
    private final String mac;
    private final String homeSsid;
    private final String homePassword;
    private final Map<Integer, String> packets = new TreeMap<>();
    private volatile boolean online;

    private StandInChime(String ivid, String mac, String homeSsid, String homePassword) {
        this.ivid = ivid;
        this.mac = mac;
        this.homeSsid = homeSsid;
        this.homePassword = homePassword;
    }

    /** A chime in pairing mode, listening beside the phone, on a home network of that name and password. */
    public static StandInChime inPairingMode(String mac, String product, String homeSsid, String homePassword)
            throws Exception {
        StandInChime chime = new StandInChime(CloudServer.factoryChime(mac, product), mac, homeSsid, homePassword);
        voice.encoder.VoicePlayer.room = chime::hear;
        return chime;
    }

    /** Whether it has joined the home network and is on line with the cloud. */
    public boolean isOnline() {
        return online;
    }

    private void hear(String symbols) {
        String text = new String(bytes(symbols), StandardCharsets.UTF_8);
        if (online || text.length() < 2) {
            return;
        }
        int count = text.charAt(0) - '0';
        packets.put(text.charAt(1) - '0', text.substring(2));
        if (packets.size() < count) {
            return;
        }
        try {
            String key = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(mac.getBytes(StandardCharsets.UTF_8))).substring(8, 24);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
            String wifi = new String(aes.doFinal(bytes(String.join("", packets.values()))), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\\[S:(.*)\\]\\[P:(.*)\\]").matcher(wifi);
            if (m.matches() && m.group(1).equals(homeSsid) && m.group(2).equals(homePassword)) {
                CloudServer.iotPower(ivid, true);
                online = true;
            }
        } catch (Exception e) {
            // a wave it cannot read leaves it waiting for the next
        }
        packets.clear();
    }

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
