/*
 * Static helpers for device metrics: the real screen size in pixels, which is also stored into
 * AppGlobals, and the free bytes on external storage.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.zendevo.zendevo.AppGlobals;

public abstract class DeviceInfo2 {
    /**
     * 获取屏幕的宽和高
     */
    public static int[] getScreenSize(Activity context) {
        // Index 0 holds the width and index 1 the height; getRealMetrics includes the areas
        // covered by system bars.
        int[] result = {0, 0};
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        result[0] = screenWidth;
        result[1] = screenHeight;
        AppGlobals.screenWidth = screenWidth;
        AppGlobals.screenHeight = screenHeight;
        return result;
    }

    /**
     * 获取外部存储可用空间
     */
    public static long getAvailableStorageBytes() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(path);
        return statFs.getAvailableBytes();
    }
}
