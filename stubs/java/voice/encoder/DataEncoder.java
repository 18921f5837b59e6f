// Stand-in for the sound-wave Wi-Fi provisioning encoder (voice.encoder, not served): a plain hex symbol string.
package voice.encoder;

import java.nio.charset.StandardCharsets;

/** Turns data into the symbol string that {@link VoicePlayer} plays, one hex digit a tone. */
public final class DataEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DataEncoder() {
    }

    public static String encodeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return encodeStringEx(bytes, bytes.length);
    }

    public static String encodeStringEx(byte[] data, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            sb.append(HEX[(data[i] >> 4) & 0xf]).append(HEX[data[i] & 0xf]);
        }
        return sb.toString();
    }
}
