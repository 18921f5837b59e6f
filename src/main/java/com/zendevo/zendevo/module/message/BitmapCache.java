/*
 * Keeps one shared, size-limited cache of bitmaps keyed by name. Its budget is one eighth of the
 * VM's maximum heap, and each entry is weighed by its byte count. When the budget is exceeded, the
 * least recently used entries are evicted. Reads drop recycled bitmaps, and writes never replace a
 * live entry.
 */
package com.zendevo.zendevo.module.message;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache {

    private static BitmapCache instance;

    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // 计算可使用的最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 取八分之一的可用内存作为缓存
        int cacheSize = maxMemory / 8;

        // Budget and sizeOf are both in bytes; with a 256 MB maximum heap, cacheSize is 32 MB of
        // pixel data.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return sizeOfBitmap(key, bitmap);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                return bitmap.getByteCount();

            }
        };

    }

    public static BitmapCache getInstance() {
        // Created on the first call and returned unchanged afterwards.
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap getBitmap(String name) {
        Bitmap temp = cache.get(name);
        // A recycled bitmap is removed and reported as missing, so callers never get one back.
        if (temp != null && temp.isRecycled()) {
            cache.remove(name);
            return null;
        }
        return temp;
    }

    public void putBitmap(String name, Bitmap bitmap) {
        // Stores only when the name has no entry or its entry was recycled; a live cached bitmap
        // wins over the new one.
        if (bitmap != null && getBitmap(name) == null) {
            cache.put(name, bitmap);
        }
    }

}
