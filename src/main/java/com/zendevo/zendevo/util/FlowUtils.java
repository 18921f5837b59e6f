package com.zendevo.zendevo.util;

import android.graphics.Bitmap;

import app.util.CommonUtils;

import com.zendevo.zendevo.entity.Camera;

import java.io.File;

/**
 * The name under which the live screens call the file helpers of {@link app.util.FileUtil}.
 */
public abstract class FlowUtils extends ImageUtils {

    public static String formatFlowSpeed(int bytesPerSecond) {
        return formatSpeed(bytesPerSecond);
    }

    /** The camera's picture folder under the app folder. */
    public static String getCameraDir(String mac) {
        return ensureAppDirectory("Image" + File.separator + mac);
    }

    /** The folder of a camera's promotion pictures, ending with a separator. */
    public static String getPromotionDirectory(String mac) {
        return ensureAppDirectory("Promotion" + File.separator + mac + File.separator);
    }

    /** Saves the picture as a new snapshot of the camera; its path, or null when it failed. */
    public static String saveSnapshot(Camera camera, Bitmap bitmap) {
        String path = CommonUtils.createCameraImagePath(camera);
        return !android.text.TextUtils.isEmpty(path) && saveAsJpeg(bitmap, path) ? path : null;
    }
}
