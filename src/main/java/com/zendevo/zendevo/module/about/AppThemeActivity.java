/*
 * Runs the theme settings screen, where the user picks a theme mode and one of three colour
 * blocks. Both choices live in the shared AppGlobals.appSetting and are saved through AppPrefs.
 * Theme mode 0 copies the system night setting into themeStyle, mode 1 sets themeStyle to 0 and
 * mode 2 sets it to 1. When themeStyle actually changes, every live open activity is recreated at
 * once. A colour change only redraws this screen; destroy later recreates MainActivity instances,
 * but only if the colour differs from the value on entry and no theme recreate already ran.
 */
package com.zendevo.zendevo.module.about;

import app.prefs.AppPrefs;

import app.util.AnalyticsTracker;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableImageView3;
import com.zendevo.zendevo.entity.AppSetting;

import app.log.LogUtil;

import app.dialog.StartupDialogManager;

public class AppThemeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AppThemeActivity";
    @BindView
    RelativeLayout mBtnNavigateLeft;
    @BindView
    RelativeLayout mRlFllowSys;
    @BindView
    TextView mNavigateTitle;
    @BindView
    VariableImageView3 mIvAppThemeModeAuto;
    @BindView
    VariableImageView3 mIvAppThemeModeLight;
    @BindView
    VariableImageView3 mIvAppThemeModeDark;
    @BindView
    FrameLayout mFlBlock1;
    @BindView
    FrameLayout mFlBlock2;
    @BindView
    FrameLayout mFlBlock3;
    @BindView
    View ly_block;

    /**
     * Colour mode captured when the screen opens; destroy compares the current global value
     * against it to decide whether MainActivity must be rebuilt.
     */
    private int rawMode;
    /**
     * Set to true once a theme click has recreated the open activities; destroy then skips its own
     * MainActivity recreate pass.
     */
    private boolean themeChanged;

    /**
     * Created in initControl, so no click handler may run before create has finished.
     */
    private AppPrefs mPrefsMethod;

    @Override
    public void create() {
        setContentView(R.layout.app_theme_activity);
        ButterKnife.bind(this);
        initControl();
        // Turned on here and turned off at the end of destroy, so the flag stays true for exactly
        // as long as this screen exists.
        StartupDialogManager.enabled = true;
    }

    private void initControl() {
        ly_block.setVisibility(View.GONE);

        // The follow-system row only shows on API levels above Android 9 (P), which are the
        // versions with a system-wide dark setting to follow.
        boolean isShow = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
        mRlFllowSys.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mNavigateTitle.setText(getResources().getString(R.string.theme_setting));
        mPrefsMethod = new AppPrefs(this);

        // Taken before any click can change the value, so it reflects the colour as it was on
        // entry.
        rawMode = AppGlobals.appSetting.essentialColorMode;
        refreshUI(AppGlobals.appSetting.appThemeMode, AppGlobals.appSetting.essentialColorMode);
    }

    /**
     * Applies colour choice 0 to 2 and does nothing if that colour is already selected. The order
     * is update the global, rebuild the variable colours, redraw the selection, re-init the three
     * mode icons, then persist. Other screens are not touched here; destroy handles MainActivity.
     */
    private void judgeModeChange(int modeIndex) {
        if (AppGlobals.appSetting.essentialColorMode == modeIndex) {
            return;
        }
        AppGlobals.appSetting.essentialColorMode = modeIndex;
        AppGlobals.appSetting.resetVariableColor();
        refreshUI(AppGlobals.appSetting.appThemeMode, AppGlobals.appSetting.essentialColorMode);
        // These calls come after resetVariableColor, so the icons are re-initialised from the
        // reset colour state.
        mIvAppThemeModeAuto.init();
        mIvAppThemeModeDark.init();
        mIvAppThemeModeLight.init();
        mPrefsMethod.setEssentialColorMode(modeIndex);
    }

    /**
     * Shows only the check icon matching modeIndex and marks only the block matching colorIndex; a
     * value outside 0 to 2 hides every icon or selects no block. Each block's first child acts as
     * its indicator, so every FrameLayout needs at least one child. Example: refreshUI(2, 1) shows
     * just the dark icon and selects block 2 only.
     */
    public void refreshUI(int modeIndex, int colorIndex) {
        mIvAppThemeModeAuto.setVisibility(modeIndex == 0 ? View.VISIBLE : View.GONE);
        mIvAppThemeModeLight.setVisibility(1 == modeIndex ? View.VISIBLE : View.GONE);
        mIvAppThemeModeDark.setVisibility(2 == modeIndex ? View.VISIBLE : View.GONE);

        mFlBlock1.setSelected(colorIndex == 0);
        mFlBlock1.getChildAt(0).setVisibility(colorIndex == 0 ? View.VISIBLE : View.GONE);
        mFlBlock2.setSelected(1 == colorIndex);
        mFlBlock2.getChildAt(0).setVisibility(1 == colorIndex ? View.VISIBLE : View.GONE);
        mFlBlock3.setSelected(2 == colorIndex);
        mFlBlock3.getChildAt(0).setVisibility(2 == colorIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        // Example: the user entered with colour 0 and leaves with colour 2, with no theme switch.
        // Only MainActivity instances are recreated so they pick up the new colour.
        if (rawMode != AppGlobals.appSetting.essentialColorMode && !themeChanged) {
            for (Activity activity : AppGlobals.openActivities) {
                if (activity instanceof MainActivity) {
                    LogUtil.logDebug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                    activity.recreate();
                }
            }
        }
        StartupDialogManager.enabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All three theme cases follow one pattern. Nothing happens if the mode is already active.
     * Otherwise the UI is redrawn, the mode is stored globally and in prefs, and only if
     * themeStyle then changes are the colours reset and every live open activity recreated. Any
     * colour click goes through judgeModeChange.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                doBack();
                break;
            case R.id.rl_fllow_sys:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_the_follsys", null, null);
                if (AppGlobals.appSetting.appThemeMode != 0) {
                    refreshUI(0, AppGlobals.appSetting.essentialColorMode);
                    AppGlobals.appSetting.appThemeMode = 0;
                    mPrefsMethod.setThemeMode(AppGlobals.appSetting.appThemeMode);
                    // Masks uiMode down to its night bits; a device in dark mode yields
                    // UI_MODE_NIGHT_YES.
                    int uiModeNight = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // The inner condition is true when themeStyle already matches the system
                    // (night off with style 0, or night on with style 1). The negation means
                    // recreation only happens when they disagree.
                    if (!(uiModeNight == Configuration.UI_MODE_NIGHT_NO && AppGlobals.appSetting.themeStyle == 0 || uiModeNight == Configuration.UI_MODE_NIGHT_YES && AppGlobals.appSetting.themeStyle == 1)) {
                        // Any value other than UI_MODE_NIGHT_NO, including undefined, maps to
                        // style 1.
                        AppGlobals.appSetting.themeStyle = (uiModeNight == Configuration.UI_MODE_NIGHT_NO) ? 0 : 1;
                        AppGlobals.appSetting.resetVariableColor();
                        for (Activity activity : AppGlobals.openActivities) {
                            // Null and already destroyed entries are skipped. The loop covers
                            // every registered activity, so this screen is recreated too if it is
                            // in the list.
                            if (activity != null && !activity.isDestroyed()) {
                                LogUtil.logDebug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                                activity.recreate();
                            }
                        }
                        themeChanged = true;
                    }
                }
                break;
            // The three colour blocks map one to one onto colour indices 0, 1 and 2.
            case R.id.fl_block_1:
                judgeModeChange(0);
                break;
            case R.id.fl_block_2:
                judgeModeChange(1);
                break;
            case R.id.fl_block_3:
                judgeModeChange(2);
                break;
            case R.id.cl_light_mode:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_light", null, null);
                if (AppGlobals.appSetting.appThemeMode != 1) {
                    refreshUI(1, AppGlobals.appSetting.essentialColorMode);
                    AppGlobals.appSetting.appThemeMode = 1;
                    mPrefsMethod.setThemeMode(AppGlobals.appSetting.appThemeMode);
                    // Light mode forces themeStyle 0, and recreation only happens if the style was
                    // something else before.
                    if (AppGlobals.appSetting.themeStyle != 0) {
                        AppGlobals.appSetting.themeStyle = 0;
                        AppGlobals.appSetting.resetVariableColor();
                        for (Activity activity : AppGlobals.openActivities) {
                            if (activity != null && !activity.isDestroyed()) {
                                activity.recreate();
                                LogUtil.logDebug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                            }
                        }
                        themeChanged = true;
                    }
                }

                break;
            case R.id.cl_dark_mode:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_dark", null, null);
                if (AppGlobals.appSetting.appThemeMode != 2) {
                    refreshUI(2, AppGlobals.appSetting.essentialColorMode);
                    AppGlobals.appSetting.appThemeMode = 2;
                    mPrefsMethod.setThemeMode(AppGlobals.appSetting.appThemeMode);
                    // Dark mode forces themeStyle 1, and recreation happens only when the style
                    // really changes.
                    if (AppGlobals.appSetting.themeStyle != 1) {
                        AppGlobals.appSetting.themeStyle = 1;
                        AppGlobals.appSetting.resetVariableColor();
                        for (Activity activity : AppGlobals.openActivities) {
                            if (activity != null && !activity.isDestroyed()) {
                                LogUtil.logDebug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                                activity.recreate();
                            }
                        }
                        themeChanged = true;
                    }
                }
                break;
            default:
                break;
        }
    }
}
