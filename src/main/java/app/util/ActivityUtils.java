/*
 * Static helpers that activities use for three jobs: starting other screens, choosing a theme, and
 * reading or setting screen brightness. Every navigation entry point except startActivityAndFinish
 * ends in startActivityWithExtras or startActivityWithExtrasAndAnim. This includes the many alias
 * names near the end. Those two build one Intent, copy map entries into it as Serializable extras,
 * start it, then optionally finish the caller and override the transition. Theme selection reads
 * and writes the shared AppGlobals.appSetting: syncThemeWithSystem first aligns themeStyle with
 * the system night mode, then applyTheme or applyThemeIfChanged uses themeStyle as the index into
 * a two-entry theme table.
 */
package app.util;

import com.zendevo.zendevo.R;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.ECurrencyType;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract only so it cannot be instantiated; every member is static.
 */
public abstract class ActivityUtils {

    /**
     * 同步系统主题变更
     * 该方法会根据当前系统夜间/日间模式重新设置 AppGlobals.appSetting.themeStyle
     */
    public static void syncThemeWithSystem(Context context) {
        // Masking uiMode keeps only the night bits, so the value is UI_MODE_NIGHT_NO,
        // UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED; with UNDEFINED neither branch below runs
        // and themeStyle is left as it is.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // Only appThemeMode 0 follows the system; any other mode returns without touching
        // themeStyle or calling resetVariableColor.
        if (AppGlobals.appSetting.appThemeMode == 0) {
            if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                // 日间模式
                if (AppGlobals.appSetting.themeStyle != 0) {
                    // For themeStyle 1 this gives (1 + 1) % 2 = 0, the day value;
                    // resetVariableColor is called only when the style actually changed.
                    AppGlobals.appSetting.themeStyle = (AppGlobals.appSetting.themeStyle + 1) % 2;
                    AppGlobals.appSetting.resetVariableColor();
                }
            } else if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // 夜间模式
                if (AppGlobals.appSetting.themeStyle != 1) {
                    // Mirror of the day branch: themeStyle 0 becomes (0 + 1) % 2 = 1, the night
                    // value.
                    AppGlobals.appSetting.themeStyle = (AppGlobals.appSetting.themeStyle + 1) % 2;
                    AppGlobals.appSetting.resetVariableColor();
                }
            }
        }
    }

    public static int getScreenBrightness(Activity activity) {
        // A null activity yields 0 without reading any setting.
        if (activity == null) {
            return 0;
        } else {
            ContentResolver localContentResolver = activity.getContentResolver();
            int i = 0;
            try {
                // Reads the system-wide brightness setting, not this window's override; if the
                // read throws, i is still 0, so a failure and a stored 0 look the same to the
                // caller.
                i = Settings.System.getInt(localContentResolver,
                        "screen_brightness");
                return i;
            } catch (Exception localSettingNotFoundException) {
                localSettingNotFoundException.printStackTrace();
            }
            return i;
        }
    }

    public static int getBrightnessMode(Activity activity) {
        int getBrightnessMode = 0;
        try {
            // The content resolver is fetched inside the try, so a null activity is caught like a
            // missing setting and 0 comes back; 0 is also the platform's value for manual mode, so
            // callers cannot tell a failure from manual.
            getBrightnessMode = Settings.System.getInt(
                    activity.getContentResolver(),
                    "screen_brightness_mode");
            return getBrightnessMode;
        } catch (Exception localSettingNotFoundException) {
            localSettingNotFoundException.printStackTrace();
        }
        return getBrightnessMode;
    }

    public static void finishActivity(Activity activity){
        activity.finish();
    }

    public static void startActivity(Activity activity, Class targetActivity, boolean needFinish){
        // Passing null extras makes startActivityWithExtras skip its copy loop.
        startActivityWithExtras(activity,targetActivity,needFinish,null);
    }


    public static void startActivityWithExtras(Activity activity, Class targetActivity,
                                               boolean needFinish,Map intentKeyValues){
        Intent i = new Intent(activity,targetActivity);
        if(intentKeyValues!=null){
            // Keys are cast to String and values to Serializable; a map holding any other key or
            // value type throws ClassCastException here, before anything is started.
            Iterator iterator = intentKeyValues.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                i.putExtra(key,(Serializable) intentKeyValues.get(key));
            }
        }
        // The start comes before finish so the intent is sent while the caller is still running;
        // with needFinish the caller then leaves the back stack.
        activity.startActivity(i);
        if(needFinish){
            activity.finish();
        }
    }

    /**
     * Same steps as startActivityWithExtras, followed by an optional transition override.
     */
    public static void startActivityWithExtrasAndAnim(Activity activity, Class targetActivity,
                                               boolean needFinish,Map intentKeyValues,boolean addAnim){
        Intent i = new Intent(activity,targetActivity);
        if(intentKeyValues!=null){
            Iterator iterator = intentKeyValues.keySet().iterator();
            while (iterator.hasNext()){
                String key = (String) iterator.next();
                i.putExtra(key,(Serializable) intentKeyValues.get(key));
            }
        }

        activity.startActivity(i);

        if(needFinish){
            activity.finish();
        }

        // overridePendingTransition must follow startActivity or finish to apply to that
        // transition, so it runs last; with needFinish false it still applies to the forward
        // start.
        if(addAnim){
            // 设置跳转动画
            activity.overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
        }
    }

    public static void startActivityWithAnim(Activity activity, Class targetActivity, boolean needFinish,boolean addAnim){
        // Reuses startActivityWithExtras with no extras, then overrides the animation the same way
        // as the map-taking form.
        startActivityWithExtras(activity,targetActivity,needFinish,null);
        if(addAnim){
            // 设置跳转动画
            activity.overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
        }
    }

    public static boolean isChineseLocale() {
        Locale com = Locale.getDefault();
        // Only the language of the default locale is compared, so zh-CN, zh-TW and any other
        // Chinese region or script all return true.
        String languageCode = com.getLanguage();
        return ("zh".equals(languageCode));
    }

    /**
     * Returns true only when appThemeMode is 0 and the masked night bits differ from
     * currentThemeNight; in that case themeStyle has already been synced and setTheme called,
     * otherwise nothing changes and false is returned.
     */
    public static boolean applyThemeIfChanged(Activity activity,
                                              int currentThemeNight,
                                              boolean lightTheme1,
                                              boolean isChineseLanguage) {

        int uiMode = activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        // currentThemeNight must be a masked value from the same expression, such as
        // UI_MODE_NIGHT_YES; an unmasked uiMode passed in would compare unequal and count as a
        // change.
        int newThemeNight = uiMode;

        if (AppGlobals.appSetting.appThemeMode == 0 && newThemeNight != currentThemeNight) {

            // 1. 同步系统主题设置变化到 themeStyle
            ActivityUtils.syncThemeWithSystem(activity);

            // 2. 定义主题选择映射数组，下标为 themeStyle
            int[] themes = new int[2];

            // 3. 根据 lightTheme1 和 isChineseLanguage 填充 themes 数组
            if (lightTheme1) {
                // The table is indexed by themeStyle, so entry 0 is applied for style 0 and entry
                // 1 for style 1; lightTheme1 picks between a language-dependent pair and a fixed
                // pair, and a themeStyle outside 0 and 1 throws ArrayIndexOutOfBoundsException at
                // setTheme.
                themes[0] = isChineseLanguage ? 2132017166 : 2132017165;
                themes[1] = isChineseLanguage ? 2132017164 : 2132017163;
            } else {
                themes[0] = 2132018548;
                themes[1] = 2132018547;
            }

            // 4. 设置主题
            activity.setTheme(themes[AppGlobals.appSetting.themeStyle]);

            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds a plain Intent itself and overrides the transition between start and finish; unlike
     * the needFinish forms, finishing here is unconditional.
     */
    public static void startActivityAndFinish(Activity activity, Class targetActivity) {
        activity.startActivity(new Intent(activity, targetActivity));
        activity.overridePendingTransition(R.anim.start_finish_enter, R.anim.start_finish_exit);
        activity.finish();
    }

    /**
     * Unlike applyThemeIfChanged this always sets a theme, whatever appThemeMode is; only the
     * themeStyle sync inside syncThemeWithSystem still depends on appThemeMode being 0.
     */
    public static void applyTheme(Activity activity, boolean lightTheme1, boolean isChineseLanguage) {

        // 1. 同步系统主题设置变化到 themeStyle
        ActivityUtils.syncThemeWithSystem(activity);

        // 2. 定义主题选择映射数组，下标为 themeStyle
        int[] themes = new int[2];

        // 3. 根据 lightTheme1 和 isChineseLanguage 填充 themes 数组
        if (lightTheme1) {
            themes[0] = isChineseLanguage ? 2132017166 : 2132017165;
            themes[1] = isChineseLanguage ? 2132017164 : 2132017163;
        } else {
            themes[0] = 2132018548;
            themes[1] = 2132018547;
        }

        // setTheme affects only views inflated after it, so this has to run before setContentView.
        activity.setTheme(themes[AppGlobals.appSetting.themeStyle]);
    }

    /**
     * Overrides brightness for this activity's window only, leaving the system setting read by
     * getScreenBrightness unchanged; screenBrightness takes 0 to 1, and a negative value such as
     * BRIGHTNESS_OVERRIDE_NONE (-1) returns to the user's preference.
     */
    public static void setScreenBrightness(Activity activity, float l) {
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow
                .getAttributes();
        localLayoutParams.screenBrightness = l;
        (activity.getWindow()).setAttributes(localLayoutParams);
    }

    // Other names under which the screens call the four forms above: (needFinish), (needFinish,
    // addAnim), (needFinish, extras) and (needFinish, extras, addAnim).
    public static void navigate(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void navigate(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void navigate(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void navigate(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void navigateSimple(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void navigateTo(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void navigateTo(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void navigateTo(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void navigateToWithParams(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void navigateWithExtras(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void navigateWithParams(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void open(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void open(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void openActivity(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void openActivity(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void openActivityWithExtras(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void openWithExtras(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void launch(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void launchPage(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void launchWithExtras(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void launchActivity(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void start(Activity activity, Class targetActivity, boolean needFinish) {
        startActivity(activity, targetActivity, needFinish);
    }

    public static void start(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void start(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void start(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    /**
     * These overloads share the name of the three-argument startActivity; a call with null as the
     * fourth argument resolves to the Map form, since a boolean parameter cannot take null.
     */
    public static void startActivity(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void startActivity(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void startActivity(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void startActivityOptions(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void startActivityWithParams(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void startActivityWithParams(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void startWithExtras(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void startWithExtrasAndFlag(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues, boolean addAnim) {
        startActivityWithExtrasAndAnim(activity, targetActivity, needFinish, intentKeyValues, addAnim);
    }

    public static void startWithFlag(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void startWithParams(Activity activity, Class targetActivity, boolean needFinish, Map intentKeyValues) {
        startActivityWithExtras(activity, targetActivity, needFinish, intentKeyValues);
    }

    public static void startWithTransition(Activity activity, Class targetActivity, boolean needFinish, boolean addAnim) {
        startActivityWithAnim(activity, targetActivity, needFinish, addAnim);
    }

    public static void goBack(Activity activity) {
        finishActivity(activity);
    }

    /**
     * Despite the name this does more than test: when it returns true, the theme has already been
     * synced and set on the activity.
     */
    public static boolean isThemeChanged(Activity activity, int currentThemeNight, boolean lightTheme1,
                                         boolean isChineseLanguage) {
        return applyThemeIfChanged(activity, currentThemeNight, lightTheme1, isChineseLanguage);
    }

    /** Sets the theme before the content view; the last flag is not used. */
    public static void setupWindowStyle(Activity activity, boolean lightTheme1, boolean isChineseLanguage,
                                        boolean unused) {
        applyTheme(activity, lightTheme1, isChineseLanguage);
    }

    /** "$", "€" or "￡" for USD, EUR and GBP; an empty string for any other or a null code. */
    public static String getCurrencySymbol(String currency) {
        // Each branch compares the code with a constant's toString using equals, so null falls
        // through to the empty string and the match is exact, case included.
        if (ECurrencyType.USD.toString().equals(currency)) {
            return "$";
        } else if (ECurrencyType.EUR.toString().equals(currency)) {
            return "€";
        } else if (ECurrencyType.GBP.toString().equals(currency)) {
            return "￡";
        }
        return "";
    }
}
