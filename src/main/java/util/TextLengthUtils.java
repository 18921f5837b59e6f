package util;

/**
 * Length of a text as it shows on screen, in full-width characters: a CJK or other full-width
 * character counts 1, an ASCII or half-width character 0.5.
 */
public class TextLengthUtils {
    private TextLengthUtils() {
    }

    public static float getDisplayLength(CharSequence text) {
        if (text == null) {
            return 0f;
        }
        float length = 0f;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            length += (c < 0x80 || (c >= 0xFF61 && c <= 0xFFDC)) ? 0.5f : 1f;
        }
        return length;
    }
}
