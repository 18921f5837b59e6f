/*
 * Base fragment activity that subclasses complete through create() and destroy(), with a loading
 * dialog, bottom sheets, a tip popup, a background re-lock timer and tracking of network request
 * tags. onCreate may redirect and finish early; otherwise it themes the window, builds the popup,
 * registers in AppGlobals.openActivities, calls create() and then colours the navigation bar.
 * onStop hides the popup, and when the whole app has gone to the background it cancels every
 * registered Volley request tag, pauses polling and posts a message that sets the static
 * is_need_unlock flag two minutes later. onResume consumes that flag to show an unlock screen or
 * cancels the pending message, and onDestroy unregisters the activity and calls destroy().
 */
package com.zendevo.zendevo.base;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import permission.PermissionManager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import api.VolleyUtil;

import app.basestation.event.BaseStationEventManager;
import app.log.LogUtil;

/**
 * Activity基类
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private static final String TAG = "BaseFragmentActivity";
    /**
     * 加载中图标
     */
    private LoadingDialog connectionProgress = null;

    BottomSheetDialog bottomSheet;

    /**
     * Starts true, so a freshly created instance skips the return-from-background branch in
     * onResume unless the static unlock flag is already set.
     */
    private boolean is_app_frontground = true;
    /**
     * Static, so one flag serves every instance of this class; any instance's handler sets it, and
     * the first instance to resume clears it and opens the unlock screen.
     */
    private static boolean is_need_unlock;
    private UnlockHandler currHandler = new UnlockHandler(this);

    /**
     * Tags added through registRequest; the list is created on first use, and onStop cancels each
     * tag when the app goes to the background.
     */
    private ArrayList<String> mRequestTags;

    /**
     * True only when onCreate finished early after a redirect, which tells onDestroy to skip
     * cleanup for an instance that was never registered.
     */
    protected boolean mOccurGc;

    /**
     * Created in onCreate; hidden on the back key and on every onStop.
     */
    protected TipPopupWindow popwindow;
    /**
     * Looked up before create() and again on every onResume, so it reflects the content view
     * present at that moment; null when the layout has no view with that id.
     */
    protected View ly_include;

    /**
     * 创建具体的Activity对象
     *
     */
    public abstract void create();

    /**
     * 删除具体的Activity对象
     *
     */
    public abstract void destroy();

    /**
     * Reads the platform "status_bar_height" dimension by name; getIdentifier returns 0 when it is
     * missing, and the result then stays 0 pixels.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Colours the navigation bar only when checkSmallNavBar is true (themeStyle 0 gives the light
     * colour, any other value the default one), then applies the activity theme; onCreate calls
     * this after create().
     */
    protected void Status_Navigation_Bar(){
        if(StatusBarHelper.checkSmallNavBar(this)){
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, AppGlobals.appSetting.themeStyle == 0 ? R.color.main_app_theme_light_navigation_bar : R.color.main_app_theme_navigation_bar));
        }
        CommonUtils.applyActivityTheme(this);
    }

    /**
     * 往下拉框
     */
    protected void dismissBottomDialog() {
        if (bottomSheet != null)
            bottomSheet.dismiss();
    }

    /**
     * 执行返回操作
     *
     */
    protected void doBack() {
        ActivityUtils.finishActivity(this);
        overridePendingTransition(R.anim.ui_in, R.anim.ui_finish);
    }

    /**
     * 屏幕密度
     *
     * @return the density
     */
    protected float getDensity(Context context) {
        // density is the dp-to-pixel scale, so 3.0 turns 16 dp into 48 px.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }
    @Override
    public Resources getResources() {
        return super.getResources();
    }
    /**
     * 隐藏加载中图标
     */
    public void hideProgress(final String text) {
        try {
            // runOnUiThread calls the wrapper's run method on the UI thread; null or empty text
            // dismisses the dialog, and any other text is shown through showResultText(false,
            // text).
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        // A listener that returns false leaves key presses unconsumed and replaces
                        // any earlier listener.
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                return false;
                            }
                        });
                        if (!TextUtils.isEmpty(text)) {
                            connectionProgress.showResultText(false, text);
                        } else {
                            connectionProgress.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any toast and finishes through doBack; the loading dialog is not dismissed here.
     */
    public void onBackPressedCompat()
    {
        ToastHelper.cancelToast();
        doBack();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Redirected instances finish before the popup, registration and create(); mOccurGc then
        // keeps onDestroy from removing or destroying what was never set up.
        if (StartupLoadGate.getInstance().redirectToLoadIfNeeded(this)) {
            mOccurGc = true;
            finish();
            return;
        }

        ActivityUtils.applyTheme(this, false, false);
        popwindow = new TipPopupWindow(this);

        // Registered before the ly_include lookup and create(), and removed in onDestroy.
        AppGlobals.openActivities.add(this);
        ly_include = findViewById(R.id.ly_include);
        create();
        Status_Navigation_Bar();
        // Enabled callback tied to this lifecycle; back presses that reach the dispatcher go to
        // onBackPressedCompat.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mOccurGc)
            return;

        AppGlobals.openActivities.remove(this);
        // Removes a pending two-minute message, so this instance's handler cannot set the unlock
        // flag after it is gone.
        currHandler.removeMessages(120000);

        destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the popup if it is showing, and the event still goes to super, so the
        // back press is also handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && popwindow != null) {
            if (popwindow.isShowing()) {
                popwindow.hide();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 获取activity的显示状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        ly_include = findViewById(R.id.ly_include);
        // Entered when onStop marked the app as backgrounded, or when the static flag was set.
        if (!is_app_frontground || is_need_unlock) {
            is_app_frontground = true;
            LogUtil.logDebug(TAG, "RestartDiscovery = " + EllaRaJNI.RestartDiscovery());

            CommonUtils.cancelWakeTimer(this);

            // Example: back after 60 s, the flag is false, so the pending message is removed and
            // no unlock screen opens; back after 3 min, the flag is true, so it is cleared and an
            // unlock screen opens if an Account exists with unlock enabled.
            if (is_need_unlock) {
                is_need_unlock = false;
                if (Account.getInstance() != null) {
                    if (Account.getInstance().isEnableUnlock()) {
                        // A true result opens fingerprint unlock; otherwise gesture unlock opens.
                        if(CommonUtils.runDeviceCheck()) {
                            ActivityUtils.startActivity(this, FingerprintUnlockActivity.class, false);
                        }else {
                            ActivityUtils.startActivity(this, GestureUnlockActivity.class, false);
                        }
                    }
                }
            } else {
                currHandler.removeMessages(120000);
            }

            // 开始定时器
            if (AppGlobals.baseStations.size() > 0) {
                // Here polling resumes only on the return from background, not on every resume.
                BaseStationEventManager.getInstance().resumePolling();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 获取activity的显示状态
     */
    @Override
    protected void onStop() {

        super.onStop();

        // The popup is hidden on every stop, even when switching screens inside the app.
        if (popwindow != null)
            popwindow.hide();

        if (!ZendevoApplication.isAppFrontGround) {

            is_app_frontground = false;
            CommonUtils.startBackgroundTimer(this);

            // Cancels each registered tag through VolleyUtil; the tags stay in the list, so a
            // later background stop cancels them again.
            if (mRequestTags != null) {
                for (String item : mRequestTags)
                    VolleyUtil.getInstance().cancelByTag(item);
            }

            // 2分钟后需要重新解锁
            currHandler.sendEmptyMessageDelayed(120000, 120000);

            if (AppGlobals.baseStations.size() > 0) {
                // 停止拉取基站状态
                BaseStationEventManager.getInstance().pausePolling();
            }
        }
    }

    /**
     * Creates the list on first use and ignores a tag that is already present, so each tag is
     * cancelled once per background stop.
     */
    public void registRequest(String tag) {
        if (mRequestTags == null)
            mRequestTags = new ArrayList<>();

        if ( ! mRequestTags.contains(tag))
            mRequestTags.add(tag);
    }

    protected BottomSheetDialog showBottomDialog(int layoutId) {
        // Builds a new sheet on each call and replaces the field, so dismissBottomDialog reaches
        // only the latest one.
        bottomSheet = new BottomSheetDialog( this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(layoutId);
        FrameLayout sheetContainer = (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
        if(sheetContainer!=null){
            sheetContainer.setBackgroundResource(android.R.color.transparent);
        }
        // Set to expanded before show, so the sheet opens at full height rather than its peek
        // height.
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
        return  bottomSheet;
    }

    /**
     * 显示加载中图标
     *
     */
    public void showProgress() {
        try {
            // One dialog is reused across calls and switched to the loading-only view each time
            // before show; any exception is only printed.
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }

            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });

            connectionProgress.showLoadingOnly();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread like the text version; a msgId of 0 dismisses the dialog, and any
     * other id goes to showResult(false, msgId).
     */
    protected void hideProgress(final int msgId) {
        try {
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                return false;
                            }
                        });
                        if (msgId != 0) {
                            connectionProgress.showResult(false, msgId);
                        } else {
                            connectionProgress.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the activity weakly, so a queued two-minute message does not keep a finished activity
     * in memory; once the activity is collected, the message is dropped.
     */
    private static class UnlockHandler extends Handler {
        private WeakReference activityRef;

        UnlockHandler(BaseFragmentActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragmentActivity activity = (BaseFragmentActivity) activityRef.get();
            if (activity == null)
                return;

            // Only code 120000 sets the flag; every message then reaches Handler's default
            // handling.
            if (120000 == msg.what)
                is_need_unlock = true;

            super.handleMessage(msg);
        }
    }
}
