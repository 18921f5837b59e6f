package com.zendevo.zendevo.util;

import android.content.Context;

/**
 * The name under which some screens call {@link app.util.DensityUtils}.
 */
public abstract class DensityUtil extends DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
