// Stand-in for the AdScope AMPS screen helper (xyz.adscope.amps, not served).
package xyz.adscope.amps.tool.util;

import android.content.Context;

/** The screen size in pixels. */
public final class AMPSScreenUtil {
    private AMPSScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
