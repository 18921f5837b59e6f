/*
 * Base for preference classes: it holds a Context and offers typed get and put methods that
 * forward, directly or through their two-argument forms, to SharedPrefsHelper. The one-argument
 * getters fix the defaults "", -1, 0 and false, which subclasses rely on when they omit a default.
 */
package app.prefs;

import android.content.Context;

/**
 * SharedPreferences 基类
 */
public abstract class BasePrefs {
    /**
     * May be null; SharedPrefsHelper then uses the application instance.
     */
    protected Context context;

    public BasePrefs(Context context) {
        this.context = context;
    }

    // ==========================获取========================

    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * -1, not 0, marks an unset int in the one-argument form.
     */
    public Integer getInt(String key) {
        return getInt(key, -1);
    }

    public Long getLong(String key) {
        return getLong(key, 0);
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public String getString(String key, String defaultValue) {
        return SharedPrefsHelper.getStringPref(context, key, defaultValue);
    }

    /**
     * The helper returns a primitive, so this boxed result is never null.
     */
    public Integer getInt(String key, int defaultValue) {
        return SharedPrefsHelper.getIntPref(context, key, defaultValue);
    }

    public Long getLong(String key, long defaultValue) {
        return SharedPrefsHelper.getLongPref(context, key, defaultValue);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return SharedPrefsHelper.getBooleanPref(context, key, defaultValue);
    }


    // ==========================保存========================

    public void putString(String key, String value) {
        SharedPrefsHelper.putStringPref(context, key, value);
    }

    public void putBoolean(String key, boolean value) {
        SharedPrefsHelper.putBooleanPref(context, key, value);
    }

    public void putLong(String key, long value) {
        SharedPrefsHelper.putLongPref(context, key, value);
    }

    public void putInt(String key, int value) {
        SharedPrefsHelper.putIntPref(context, key, value);
    }
}
