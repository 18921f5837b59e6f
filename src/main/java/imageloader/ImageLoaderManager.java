/*
 * One shared instance is set up by init and then serves loadImage; calls made before init, or with
 * a null URL, do nothing. A memory hit calls the listener at once on the caller's thread, while
 * every other load runs on the thread pool, tries the disk file, then downloads, and posts the
 * result to the main thread. Failed loads end with no callback.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cache.disk.SimpleDiskCache;
import imagelistener.ImageLoadListener;

/**
 * Loads images by URL for the home banners: from memory, else from the disk cache, else over
 * HTTP on the loader's threads, keeping them as the default display options say. The listener is
 * told on the main thread, and only when an image was had.
 */
public final class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageLoaderConfig config;
    private ExecutorService executor;
    private LruCache<String, Bitmap> memoryCache;
    private SimpleDiskCache diskCache;
    private File cacheDir;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ImageLoaderConfig config) {
        this.config = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.threadPoolSize));
        // The memory budget is one eighth of the heap limit, counted in bytes through
        // getByteCount; with a 256 MB limit that is 32 MB of bitmaps.
        memoryCache = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        cacheDir = new File(config.context.getCacheDir(), "images");
        // The lambda maps a URL to its hashCode as a string; cacheDir is kept so trimDiskCache
        // scans the same images folder.
        diskCache = new SimpleDiskCache(cacheDir, null, imageUri -> String.valueOf(imageUri.hashCode()));
    }

    public void loadImage(final String url, final ImageLoadListener listener) {
        if (config == null || url == null) {
            return;
        }
        final DisplayOptions options = config.defaultDisplayOptions;
        Bitmap cached = options.cacheInMemory ? memoryCache.get(url) : null;
        if (cached != null) {
            listener.onLoadingComplete(url, null, cached);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = null;
            File file = options.cacheOnDisk ? diskCache.get(url) : null;
            // A missing or undecodable disk file falls through to a fresh download.
            if (file != null && file.exists()) {
                bitmap = decode(file, options);
            }
            if (bitmap == null) {
                bitmap = download(url, options);
            }
            if (bitmap == null) {
                return;
            }
            // Only decoded bitmaps reach the memory cache, so a later call retries any load that
            // failed.
            if (options.cacheInMemory) {
                memoryCache.put(url, bitmap);
            }
            final Bitmap result = bitmap;
            mainHandler.post(() -> listener.onLoadingComplete(url, null, result));
        });
    }

    private Bitmap decode(File file, DisplayOptions options) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = options.bitmapConfig;
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }

    private Bitmap download(String url, DisplayOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                if (options.cacheOnDisk) {
                    // With disk caching on, the stream is saved first and decoded back from the
                    // saved file; a failed save gives null and no callback.
                    if (!diskCache.save(url, in, null)) {
                        return null;
                    }
                    // The new file has the latest time, so it sorts last and is deleted only if
                    // the folder is still over a limit once every older file is gone.
                    trimDiskCache();
                    return decode(diskCache.get(url), options);
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = options.bitmapConfig;
                // Without disk caching the response stream is decoded directly and nothing is
                // written.
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (IOException e) {
            // Network and stream errors become null; the connection is still closed in finally.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Drops the oldest cached files while the folder holds more files or bytes than configured. */
    private void trimDiskCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Oldest first by modification time, so the loop deletes from the oldest end.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            // Limits are checked again before each deletion; with a limit of 2 files and 4
            // present, the two oldest are deleted and the loop stops.
            boolean tooMany = config.diskCacheFileCount > 0 && count > config.diskCacheFileCount;
            boolean tooBig = config.diskCacheSize > 0 && total > config.diskCacheSize;
            if (!tooMany && !tooBig) {
                break;
            }
            total -= f.length();
            count--;
            f.delete();
        }
    }
}
