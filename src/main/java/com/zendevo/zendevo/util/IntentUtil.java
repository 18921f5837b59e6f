package com.zendevo.zendevo.util;

import android.app.Activity;
import android.content.Intent;

import app.util.ActivityUtils;

/**
 * The name under which some screens call {@link ActivityUtils}.
 */
public abstract class IntentUtil extends ActivityUtils {

    /** Opens a web page screen on the URL, which it reads as "redirectUrl". */
    public static void startActivity(Activity activity, Class target, boolean needFinish, String redirectUrl) {
        Intent intent = new Intent(activity, target);
        intent.putExtra("redirectUrl", redirectUrl);
        activity.startActivity(intent);
        if (needFinish) {
            activity.finish();
        }
    }

    public static boolean isChinese() {
        return isChineseLocale();
    }
}
