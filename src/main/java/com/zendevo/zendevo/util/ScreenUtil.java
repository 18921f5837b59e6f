package com.zendevo.zendevo.util;

import android.content.Context;

/**
 * Screen size for the how-to video screens, which size their player from the screen's width.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
