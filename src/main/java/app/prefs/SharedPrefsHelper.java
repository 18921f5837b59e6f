/*
 * Reads and writes typed values in one private SharedPreferences file for whatever Context it is
 * given, falling back to the application instance when the Context is null. Each getter catches
 * exceptions and returns a zero-like value; each putter opens a fresh editor, puts one key and
 * calls apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendevo.zendevo.ZendevoApplication;

/**
 * 获取偏好设置的类
 */
public abstract class SharedPrefsHelper {
    /**
     * Every caller shares this single file, so equal key strings from different classes refer to
     * the same entry.
     */
    private static final String PREFS_NAME="zendevo";
    //获取SharedPreferences对象
    private static SharedPreferences getPrefs(Context context) {
        // A null context falls back to the application's getInstance(), which must already exist.
        if (null == context) {
            return ZendevoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } else {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        if (null == context) {
            return getPrefs(ZendevoApplication.getInstance()).edit();
        } else {
            return getPrefs(context).edit();
        }
    }

    //获取 strings
    public static String getStringPref(Context context, String key, String defaultValue) {
        // If reading throws, e.g. ClassCastException because the key holds another type, the
        // result is this initial value, not defaultValue; the int, long and boolean getters do the
        // same with 0 and false.
        String str = "";
        try {
            str = getPrefs(context).getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //获取 IntPrefs
    public static int getIntPref(Context context, String key, int defaultValue) {
        int i = 0;
        try {
            i = getPrefs(context).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    //获取 Long
    public static long getLongPref(Context context, String key, long defaultValue) {
        long l = 0L;
        try {
            l = getPrefs(context).getLong(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }
    //获取 Boolean
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        boolean bool = false;
        try {
            bool = getPrefs(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    //保存 String
    public static void putStringPref(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background; a null
        // value removes the key, so the next read returns the caller's default.
        getEditor(context).putString(key, value).apply();
    }
    //保存 int
    public static void putIntPref(Context context, String key, int value) {
        getEditor(context).putInt(key, value).apply();
    }

    //保存 long
    public static void putLongPref(Context context, String key, long value) {
        getEditor(context).putLong(key, value).apply();
    }
    //保存 Boolean
    public static void putBooleanPref(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).apply();
    }

}
