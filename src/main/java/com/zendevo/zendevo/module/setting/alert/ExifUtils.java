/*
 * Builds an Android ExifInterface from an input stream and passes any IOException on to the
 * caller.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public abstract class ExifUtils {
    public static ExifInterface readExif(InputStream stream) throws IOException {
        return new ExifInterface(stream);
    }
}
