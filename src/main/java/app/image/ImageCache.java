/*
 * Declares a URL-keyed cache that returns a stored file and saves streams or bitmaps, reporting
 * success.
 */
package app.image;

import app.io.IoUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageCache {
    File get(String url);

    boolean save(String url, InputStream inputStream, IoUtils.CopyListener callback)throws IOException;

    boolean saveBitmap(String url, Bitmap bitmap) throws IOException;
}
