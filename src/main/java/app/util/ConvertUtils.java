/*
 * Static conversions: strings of binary digits to int or long, dp to pixels using the display
 * density, and escaping of backslash and square brackets so text can be placed in a regular
 * expression.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Provide some helper methods for Convert something to something
 * 
 */
public abstract class ConvertUtils {
    /**
     * Convert binary to int
     */
    public static int binaryToInt(String binary) {
        int result = 0;

        int binaryLength = binary.length();
        for (int i = 0; i < binaryLength; i++) {
            // Reads digits from the right, so i is the bit weight. Example: for "101", i=0 adds 1
            // and i=2 adds 4, giving 5. A character that is not a digit throws
            // NumberFormatException, and digits other than 1 add nothing.
            int num = Integer.parseInt("" + binary.charAt(binaryLength - 1 - i));
            if (num == 1) {
                result += 1 << i;
            }
        }

        return result;
    }

    public static long binaryToLong(String binary) {
        long result = 0;
        // Any character other than '1' counts as zero and throws nothing. The weight
        // 2^(length-i-1) is built by repeated doubling. Example: for "110", '0' adds nothing, then
        // 2 and 4 are added, giving 6.
        for (int i = binary.length() - 1; i >= 0; i--) {

            if (binary.charAt(i) == '1') {
                long zero = 1;
                for (int k = 0; k < binary.length() - i - 1; k++) {
                    zero *= 2;
                }

                result = result + zero;
            }
        }
        return result;
    }

    public static float dpToPixels(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: 10 dp at density 2.0 gives 20.0 pixels.
        return dp * metrics.density;
    }

    /**
     * 处理正则表达式中的特殊字符
     */
    public static String escapeRegex(String regex) {
        String result = regex;
        // Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(result)) {
            StringBuilder newStr = new StringBuilder();
            for (int i = 0; i < result.length(); i++) {
                // \
                if (result.charAt(i) == '\\') {
                    newStr.append("\\\\");
                }
                // [
                else if (result.charAt(i) == '[') {
                    newStr.append("\\[");
                }
                // ]
                else if (result.charAt(i) == ']') {
                    newStr.append("\\]");
                } else {
                    // Only \, [ and ] are escaped; other regex metacharacters such as '.' pass
                    // through. Example: "a[b]" becomes "a\[b\]".
                    newStr.append(result.charAt(i));
                }
            }
            result = newStr.toString();
        }
        return result;
    }

}
