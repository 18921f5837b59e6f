/*
 * Helpers for a lock pattern: a hit test, a point distance, and a comma-joined index string that
 * is compared with a saved pattern.
 */
package util;

import android.text.TextUtils;

import com.zendevo.zendevo.module.security.widget.LockPatternView;

import java.util.List;

public abstract class PatternUtils {
    /**
     * Tests strictly inside radius r of the point (cx − s, cy − s); x=y=cx=cy=10 with s=2 gives
     * about 2.83, so r=3 is a hit.
     */
    public static boolean isWithinRadius(float x, float y, float r, float cx, float cy, float s) {
        float distance = x - cx + s;
        float cy2 = y - cy + s;
        return Math.sqrt((double) ((distance * distance) + (cy2 * cy2))) < ((double) r);
    }

    public static boolean matchesPattern(List<LockPatternView.Dot> list, String savePasswd) {
        if (list == null || TextUtils.isEmpty(savePasswd)) {
            return false;
        }
        // An empty list encodes to an empty string, which never equals the non-empty saved value.
        String pattEncode = PatternUtils.encodePattern(list);
        return pattEncode.equals(savePasswd);
    }

    public static float distance(float x, float y, float x2, float y2) {
        float distance = x2 - x;
        float cy = y2 - y;
        return (float) Math.sqrt((distance * distance) + (cy * cy));
    }

    /**
     * Indices 0, 4, 8 give "0,4,8"; a null or empty list gives an empty string, and repeated dots
     * are kept.
     */
    public static String encodePattern(List<LockPatternView.Dot> pattern) {
        LockPatternView.Dot dot;
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            int lenght = pattern.size();
            for (int i = 0; i < lenght; i++) {
                dot = pattern.get(i);
                if (i == 0) {
                    builder.append(dot.getIndex());
                } else {
                    builder.append(",").append(dot.getIndex());
                }
            }
        }
        return builder.toString();
    }
}
