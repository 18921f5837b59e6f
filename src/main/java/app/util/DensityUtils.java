package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and sp to pixels, rounded to the nearest pixel. The forms without a context use the
 * system display metrics.
 */
public abstract class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp, Context context) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** A string of 0 and 1 digits read as a binary number. */
    public static long parseBinary(String bits) {
        return Long.parseLong(bits, 2);
    }
}
