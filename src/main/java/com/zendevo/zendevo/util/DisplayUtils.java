package com.zendevo.zendevo.util;

import android.content.Context;

import app.util.DensityUtils;

/**
 * The name under which the live and playback screens call {@link DensityUtils}.
 */
public abstract class DisplayUtils extends DensityUtils {

    public static int dp2px(float dp, Context context) {
        return dpToPx(context, dp);
    }
}
