/*
 * String helpers: integer parsing with a 0 fallback, hex and MD5 digests, random alphanumerics, a
 * display-width estimate, Base64 storage encoding and two encodings for device commands. md5
 * passes its digest through bytesToHex, toUnicode forwards to urlEncodeHex, and md5 keeps one
 * shared MessageDigest under the class lock.
 */
package app.util;

import android.text.TextUtils;

import app.log.LogUtil;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Random;

public abstract class StringUtils {


    /**
     * Null, empty, non-numeric and out-of-range text all give 0; for example '2147483648' is one
     * past Integer.MAX_VALUE and returns 0, so a real 0 cannot be told from a failure.
     */
    public static int parseIntSafe(String s) {
        int num = 0;
        if (!TextUtils.isEmpty(s)) {
            try {
                num = Integer.parseInt(s);
            } catch (Exception e) {
                num = 0;
            }
        }
        return num;
    }

    public final static String bytesToHex(byte by[]) {
        StringBuffer stringbuffer = new StringBuffer(by.length * 2);
        for (int i = 0; i < by.length; i++) {
            // Masking with 0xff turns a negative byte into 0 to 255, and values under 16 get a
            // leading zero, so 0x0a becomes '0a' and every byte gives exactly two lowercase
            // digits.
            if ((by[i] & 0xff) < 0x10)
                stringbuffer.append("0");
            stringbuffer.append(Long.toString(by[i] & 0xff, 16));
        }
        return stringbuffer.toString();
    }

    public static String randomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of 0 or less returns an empty string; each call creates a new Random.
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }

    public static float getTextWidth(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        float textWidth = 0;
        // Wide characters count 1 and others 0.5, so 'ab中' gives 0.5 + 0.5 + 1 = 2.0; a character
        // outside the BMP is two chars and counts 1.0.
        for (int i = 0; i <text.length(); i++) {
            if(isWideChar(text.charAt(i))){
                textWidth+=1;
            }else{
                textWidth+=0.5;
            }
        }
        return textWidth;
    }

    public static boolean isBlank(String str) {
        // trim strips every character up to U+0020, so tabs and newlines count as blank but a
        // full-width space U+3000 does not.
        return (str == null || "".equals(str.trim()));
    }

    private static boolean isWideChar(char c) {
        return (c >= 0x1100 && c <= 0x115F) ||  // 韩文
                (c >= 0x2E80 && c <= 0xA4CF) ||  // 中文、日文
                (c >= 0xAC00 && c <= 0xD7A3) ||  // 韩文
                (c >= 0xF900 && c <= 0xFAFF) ||  // 中文、日文
                (c >= 0xFE30 && c <= 0xFE6F) ||  // 中文
                (c >= 0xFF00 && c <= 0xFF60) ||  // 全角字符
                (c >= 0xFFE0 && c <= 0xFFE6);    // 全角字符
    }


    private static MessageDigest md5Digest = null;

    /**
     * synchronized because all calls share md5Digest, and digest() resets it for the next call;
     * null or empty input gives an empty string, and other input is hashed from its bytes in the
     * default charset.
     */
    public final static synchronized String md5(String s) {
        String md5result = "";
        if (s != null && !s.equals("")) {
            if (md5Digest == null) {
                try {
                    md5Digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            md5Digest.update(s.getBytes());
            md5result = bytesToHex(md5Digest.digest());
        }
        return md5result;
    }


    public static String urlEncodeUnicode(String cmd) {
        // 非 ASCII 字符按 Unicode 转义，再做 URL 编码
        StringBuilder unicode = new StringBuilder(cmd.length());
        Formatter formatter = new Formatter(unicode);
        for (char ch : cmd.toCharArray()) {
            if (ch < 128) {
                unicode.append(ch);
            } else {
                // A non-ASCII char becomes a backslash, a 'u' and four hex digits before URL
                // encoding: 'é' (0xE9) becomes that escape with 00e9 and then %5Cu00e9, while
                // ASCII passes through, so a space ends up as '+'.
                formatter.format("\\u%04x", (int) ch);
            }
        }
        String result = "";
        try {
            result = URLEncoder.encode(unicode.toString(), "UTF-8");
        } catch (Exception e) {
            LogUtil.logError("", "小语种cmd编码失败");
        }
        return result;
    }


    /** The stored form of the remembered account and password: Base64 of the UTF-8 text. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return android.util.Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
    }

    /** The text of encode's form; a text not in that form is given back as it is. */
    public static String decode(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return stored;
        }
        try {
            // Text that merely happens to be valid Base64, such as 'abcd', is decoded rather than
            // returned as it is.
            return new String(android.util.Base64.decode(stored, android.util.Base64.NO_WRAP),
                    java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }

    /** The form of a text that the device's Unicode commands take: see urlEncodeHex. */
    public static String toUnicode(String text) {
        return urlEncodeHex(text);
    }

    public static String urlEncodeHex(String cmd)
    {
        // Null or empty input gives an empty string here.
        if (TextUtils.isEmpty(cmd))
        {
            return "";
        }
        // 每个字符转为四位十六进制
        StringBuilder unicode = new StringBuilder(cmd.length());
        Formatter formatter = new Formatter(unicode);
        for (char ch : cmd.toCharArray()) {
            // Every char, ASCII included, becomes four lowercase hex digits: 'A' gives 0041 and
            // '中' gives 4e2d; URL encoding leaves hex digits alone, so the result is the hex text
            // itself.
            formatter.format("%04x", (int)ch);
        }
        String result = "";
        try {
            result  = URLEncoder.encode(unicode.toString(), "UTF-8");
        } catch (Exception e) {

        }
        return result;
    }

}
