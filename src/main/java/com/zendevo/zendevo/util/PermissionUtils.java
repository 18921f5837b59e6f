package com.zendevo.zendevo.util;

import android.app.Activity;

import app.util.PermissionHelper;

/**
 * The name under which some screens call {@link PermissionHelper}.
 */
public abstract class PermissionUtils extends PermissionHelper {

    /** True when all are granted; otherwise asks for them and answers false. */
    public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        return checkAndRequestPermissions(activity, permissions, requestCode);
    }
}
