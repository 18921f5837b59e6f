package com.zendevo.zendevo.util;

import android.app.Activity;

/**
 * The name under which some screens call {@link app.util.PermissionHelper}.
 */
public abstract class PermissionUtil extends PermissionUtils {

    public static boolean checkPermission(Activity activity, String[] permissions, int requestCode) {
        return checkPermissions(activity, permissions, requestCode);
    }
}
