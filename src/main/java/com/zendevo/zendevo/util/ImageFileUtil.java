package com.zendevo.zendevo.util;

import android.graphics.Bitmap;

/**
 * The name under which some screens call {@link app.util.BitmapUtils}.
 */
public abstract class ImageFileUtil extends ImageUtils {

    public static Bitmap decodeFile(String path, int sampleSize) {
        return decodeSampledFile(path, sampleSize);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return scaleTo(bitmap, width, height);
    }
}
