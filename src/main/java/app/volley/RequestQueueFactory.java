package app.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Factory class for creating default RequestQueue instances.
 */
public abstract class RequestQueueFactory {

    /**
     * Creates a default RequestQueue with a default cache directory and HttpStack.
     *
     * @param context the context
     * @return configured RequestQueue
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    /**
     * Creates a default RequestQueue using a custom HttpStack.
     *
     * @param context the context
     * @param stack HttpStack to use, or null to use default
     * @return configured RequestQueue
     */
    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        return newRequestQueueWithCacheSize(context, stack, -1);
    }

    /**
     * Creates a RequestQueue with a custom cache size.
     *
     * @param context the context
     * @param stack HttpStack to use, or null to use default
     * @param cacheSize maximum cache size, or -1 for default
     * @return configured RequestQueue
     */
    public static RequestQueue newRequestQueueWithCacheSize(Context context, BaseHttpStack stack, int cacheSize) {
        // Cache files live in a "volley" folder under the app cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");

        // A missing package name is ignored, and queue setup continues either way.
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // the user agent is built here but not used afterwards
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A null stack falls back to HurlStack, so callers of the shorter overloads never
        // need to supply one.
        if (stack == null) {
            stack = new HurlStack();
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue;

        // Any cacheSize of -1 or below keeps the DiskBasedCache default size. Zero or more is passed
        // through as the limit.
        if (cacheSize <= -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, cacheSize), network);
        }

        queue.start();
        return queue;
    }
}
