/*
 * Base activity that subclasses complete through create() and destroy(), adding a shared loading
 * dialog, back handling and a re-lock timer. onCreate may redirect to a loading screen and finish
 * early; otherwise it themes the window, registers the activity in AppGlobals.openActivities,
 * calls create() and sends back presses to onBackPressedCompat. When the whole app has left the
 * foreground, onStop starts a background timer, pauses base station polling and posts a message
 * that sets the static is_need_unlock flag two minutes later. onResume then either cancels that
 * message or, if it already fired, opens a fingerprint or gesture unlock screen, and onDestroy
 * undoes the registration and calls destroy().
 */
package com.zendevo.zendevo.base;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import permission.PermissionManager;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.ellara.sdk.ipc.EllaRaJNI;

import app.basestation.event.BaseStationEventManager;
import app.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Activity基类
 */
public abstract class BaseActivity_Add extends AppCompatActivity {

    private static final String TAG = "BaseActivity_Add";
    /**
     * Static, so one flag serves every instance of this class: any instance's UnlockHandler can
     * set it, and whichever instance resumes first clears it and launches the unlock screen.
     */
    private static boolean is_need_unlock;
    /**
     * Starts true, so the first onResume after creation skips the return-from-background branch
     * unless the unlock flag is set (an instance recreated on the return, after a configuration
     * change).
     */
    private boolean is_app_frontground = true;
    /**
     * One handler per instance that holds the activity weakly; message code 120000 serves as both
     * its "what" and its delay in milliseconds.
     */
    private UnlockHandler currHandler = new UnlockHandler(this);

    /**
     * 加载中图标
     */
    private LoadingDialog connectionProgress = null;

    /**
     * Read from the saved state under "activity_recreate" when the activity is restored; false on
     * a fresh start.
     */
    protected boolean mRecreate;

    /**
     * Set only when onCreate redirects and finishes early. onDestroy then skips cleanup, because
     * create() never ran and the activity was never added to openActivities.
     */
    protected boolean mOccurGc;

    /**
     * 创建具体的Activity对象
     */
    public abstract void create();

    /**
     * 删除具体的Activity对象
     */
    public abstract void destroy();

    /**
     * 执行返回操作
     */
    protected void doBack() {
        // Finishes through ActivityUtils, then sets the exit animation pair used for going back.
        ActivityUtils.finishActivity(this);
        overridePendingTransition(R.anim.ui_in, R.anim.ui_finish);
    }
    @Override
    public Resources getResources() {
        return super.getResources();
    }
    /**
     * 隐藏加载中图标
     */
    protected void hideProgress(final String text) {
        // runOnUiThread calls the wrapper's run method on the UI thread, so the dialog is touched
        // only there whatever thread calls this; the Thread object is only passed as a Runnable.
        try {
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        // The listener returns false, so key presses are not consumed and reach
                        // the dialog's own handling; setting it replaces any earlier listener.
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        // Null or "" dismisses the dialog; any other text is shown through
                        // showResultText(false, text) instead of dismissing here.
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
     * Back handler registered in onCreate: closes the loading dialog and any toast before
     * finishing, so neither is left showing after the finish.
     */
    protected void onBackPressedCompat() {
        if (connectionProgress != null)
            connectionProgress.dismiss();

        ToastHelper.cancelToast();

        doBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            mRecreate = savedInstanceState.getBoolean("activity_recreate");

        // When the startup gate redirects, the activity finishes before theming, registration and
        // create(); mOccurGc makes onDestroy skip the matching cleanup.
        if (StartupLoadGate.getInstance().redirectToLoadIfNeeded(this)) {
            mOccurGc = true;
            finish();
            return;
        }

        ActivityUtils.applyTheme(this, false, false);

        // Only when checkSmallNavBar returns true: themeStyle 0 picks the light navigation bar
        // colour, and any other value picks the default one.
        if(StatusBarHelper.checkSmallNavBar(this)){
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, AppGlobals.appSetting.themeStyle == 0 ? R.color.main_app_theme_light_navigation_bar : R.color.main_app_theme_navigation_bar));
        }

        // Added before create() runs, so subclass setup already finds this activity in
        // openActivities; onDestroy removes it.
        AppGlobals.openActivities.add(this);
        create();
        CommonUtils.applyActivityTheme(this);
        // Enabled callback bound to this activity's lifecycle, so back presses go through
        // onBackPressedCompat rather than the default finish.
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

        // Early-finished instances return here; for the rest, removing pending message 120000
        // means a destroyed instance's handler never sets the unlock flag.
        if (mOccurGc)
            return;

        AppGlobals.openActivities.remove(this);
        if (connectionProgress != null)
            connectionProgress.dismiss();
        currHandler.removeMessages(120000);

        destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards each permission result, together with this activity, to the PermissionManager
        // singleton after the framework handling.
        PermissionManager.getInstance().handlePermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after onStop saw the whole app go to the background, or with the unlock flag set.
        if (!is_app_frontground || is_need_unlock) {
            is_app_frontground = true;
            // Restarts discovery through the native library and logs its return value.
            LogUtil.logDebug(TAG, "RestartDiscovery = " + EllaRaJNI.RestartDiscovery());

            // Cancels the timer that onStop started.
            CommonUtils.cancelWakeTimer(this);

            // Example: back after 90 s, the message is still pending and the flag is false, so the
            // else branch removes the message and no unlock screen opens; back after 150 s, the
            // handler has set the flag, so an unlock screen opens if the account has unlock
            // enabled.
            if (is_need_unlock) {
                is_need_unlock = false;
                if (Account.getInstance() != null) {
                    if (Account.getInstance().isEnableUnlock()) {
                        // A true result opens fingerprint unlock, false opens gesture unlock;
                        // neither opens when Account.getInstance() is null or unlock is disabled.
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
        }
        // 开始定时器
        if (AppGlobals.baseStations.size() > 0) {
            // Runs on every resume, not only on the return from background, whenever at least one
            // base station is known.
            BaseStationEventManager.getInstance().resumePolling();
        }
    }

    /**
     * Static nested class holding a WeakReference, so a pending delayed message does not keep the
     * activity alive; once the activity is collected, the message is ignored.
     */
    private static class UnlockHandler extends Handler {
        private WeakReference activityRef;

        UnlockHandler(BaseActivity_Add activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity_Add activity = (BaseActivity_Add) activityRef.get();
            if (activity == null)
                return;

            // Other message codes change nothing and go on to Handler's default handling.
            if (120000 == msg.what)
                is_need_unlock = true;

            super.handleMessage(msg);
        }
    }

    /**
     * 获取activity的显示状态
     */
    @Override
    protected void onStop() {

        super.onStop();

        // Acts only when the application-wide flag says the app is no longer in the foreground;
        // moving between screens inside the app skips all of this.
        if ( ! ZendevoApplication.isAppFrontGround) {
            is_app_frontground = false;
            CommonUtils.startBackgroundTimer(this);
            // 2分钟后需要重新解锁
            currHandler.sendEmptyMessageDelayed(120000, 120000);

            if (AppGlobals.baseStations.size() > 0) {
                // 停止拉取基站状态
                BaseStationEventManager.getInstance().pausePolling();
            }
        }
    }

    /**
     * 显示加载中图标
     */
    protected void showProgress() {
        // One dialog is created lazily and reused; each call resets the key listener and switches
        // to the loading-only view before showing, and any exception is only printed.
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }

            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
     * Same path as the text version, but a msgId of 0 dismisses the dialog and any other value
     * goes to showResult(false, msgId).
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
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
}
