/*
 * Keeps one process-wide cache of bitmaps keyed by URL, created on the first getInstance call and
 * limited to a quarter of the maximum heap in bytes. The display methods show the cached bitmap
 * when there is one and otherwise decode a bundled drawable on every call.
 */
package cache;

import app.util.BitmapUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.collection.LruCache;


public class BitmapCache {
    /**
     * Assigned in the private constructor, so it stays null until getInstance has run at least
     * once.
     */
    public static LruCache memoryCache;

    public static BitmapCache getInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * Using a holder class delays construction until first access, and JVM class initialization
     * runs it once even when threads race.
     */
    private static abstract class SingletonHolder {
        private static final BitmapCache instance = new BitmapCache();
    }
    /**
     * Keeps the first bitmap stored for a URL; a later one for the same key is ignored.
     */
    public void putBitmap(String url, Bitmap bitmap) {
        if (getBitmap(url) == null) {
            memoryCache.put(url, bitmap);
        }
    }

    public Bitmap getBitmap(String url) {

        return (Bitmap) memoryCache.get(url);
    }

    public LruCache getCache() {
        return memoryCache;
    }

    public void displayImage(Context context, String url, ImageView view) {
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            int themeStyle = AppGlobals.appSetting.themeStyle;
            // The fallback is face_icon_sex for every theme.
            bitmap = BitmapUtils.decodeResource(context, R.drawable.face_icon_sex);
            view.setImageBitmap(bitmap);
        }

    }

    public void displayImageWithDefault(Context context, String url, ImageView view) {
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            int themeStyle = AppGlobals.appSetting.themeStyle;
            int imgId;
            // Theme 0 falls back to face_family_boy; any other theme falls back to
            // face_family_default.
            if(themeStyle == 0){
                imgId = R.drawable.face_family_boy;
            }else{
                imgId = R.drawable.face_family_default;
            }
            bitmap = BitmapUtils.decodeResource(context, imgId);
            view.setImageBitmap(bitmap);
        }

    }

    private BitmapCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // For example, a 512 MB heap gives a 128 MB cache, counted by getByteCount in sizeOf.
        int memoryCacheSize = maxMemory / 4;

        memoryCache = new LruCache(memoryCacheSize) {

            @Override
            protected int sizeOf(Object key, Object value) {
                return bitmapSize((String) key, (Bitmap) value);
            }


            protected int bitmapSize(String key, Bitmap value) {
                return value.getByteCount();
            }

        };
    }

}
