/*
 * Each method forwards its arguments unchanged to one BitmapUtils helper and returns that helper's
 * result; decodeFile and loadBitmap both end in decodeFileSafely, so the two behave alike.
 */
package com.zendevo.zendevo.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapUtils;

/**
 * The name under which the live screens call {@link BitmapUtils}.
 */
public abstract class ImageUtils extends BitmapUtils {

    public static Bitmap blur(float radius, Context context, Bitmap bitmap) {
        return blurBitmap(radius, context, bitmap);
    }

    public static Bitmap decodeFile(String path) {
        return decodeFileSafely(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFileSafely(path);
    }
}
