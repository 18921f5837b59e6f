/*
 * Startup screen that asks for privacy consent where needed, restores session state and then sends
 * the user to login, an unlock screen, an opening ad or the main screen. create chooses between
 * the consent dialogs and handleOffLineMessage. handleOffLineMessage loads cameras, starts device
 * pre-logins on a background task, moves the storage folder, consumes push payloads carried by the
 * launch intent and finally calls NextStep. NextStep shows the loading layout, runs one-time file
 * migrations for old installs and, after a three-second delay, runs handlePageForward, which
 * either opens an unlock screen or starts the ad phase. The ad phase arms an eight-second fallback
 * on currHandler and shows a cached cloud ad while its time window is open; it ends in
 * handleAdPageForward or jump, both of which remove the pending fallback. canJumpImmediately is
 * set by onResume and cleared by onPause, so ad callbacks that arrive while the screen is hidden
 * wait until it is visible again before leaving.
 */
package com.zendevo.zendevo;

import dialog.PrivacyAgainDialog;
import dialog.PrivacyDialog;

import app.util.ActivityUtils;
import app.util.ThreadPoolManager;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.CodeCipher;
import app.util.StatusBarHelper;

import app.prefs.AppPrefs;

import app.basestation.event.BaseStationEventManager;

import com.android.volley.toolbox.ImageLoader;
import app.volley.RequestQueueFactory;

import app.request.OpeningScreenAdRequest;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.database.DatabaseQueries;

import app.log.LogUtil;

import app.ui2.DiskBitmapCache;

import permission.PermissionRequest;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.sms.SMSSDK;

import com.adp.sdk.ADP;
import com.adp.sdk.ADPSplash;
import com.adp.sdk.dto.ADPConfig;
import com.adp.sdk.dto.AdError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudAdInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.about.AlexaAccountLinkActivity;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSPrivacyConfig;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class LoadActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoadActivity";
    /**
     * Values of CloudAdInfo.getLandPageType that onClick maps to a landing page. 1 opens the URL
     * that CommonUtils.getCloudAdUrl builds from the ad's location; 2 opens the location as given.
     */
    private static final int CLOUD_PURCHASE_URL = 1;
    private static final int THIRD_PARTY_URL = 2;
    /**
     * Fallback delay armed by loadFullScreenAdView. If no ad path removes
     * fullScreenAdForwardRunnable within 8000 ms, the runnable calls handleAdPageForward, so
     * startup continues even when no ad finishes.
     */
    private static final long AD_TIMEOUT_MS = 8000L;
    private static final int PERMISSIONS_CODE_SNAP = 2;
    /**
     * Delay in ms between NextStep restarting device discovery and pageForwardRunnable leaving the
     * splash; the scan runs during these 3 seconds while the splash is shown.
     */
    private static final int SEARCH_WLAN_DURATION = 3000;
    ImageView iv_app_loading_bg;
    FrameLayout fl_app_loading_bg;
    Button btn_screen_ad_skip;
    /**
     * Last app version stored in AppPrefs, read in NextStep. Any value below 258 triggers the file
     * migrations.
     */
    int OldVersion;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. Every Runnable posted here, both forward runnables included, runs on the UI thread.
     */
    private Handler currHandler = new Handler();
    /**
     * Posted by NextStep with the SEARCH_WLAN_DURATION delay. It leads into handlePageForward
     * whatever OldVersion holds.
     */
    private Runnable pageForwardRunnable = new Runnable() {
        public void run() {
            if (1131 > OldVersion) {
                handlePageForward();
            } else {
                handlePageForward();
            }

        }
    };
    /**
     * Attached to both privacy dialogs. Returning true for the first BACK event (repeat count 0)
     * consumes it, so BACK does not dismiss the dialog and the user has to pick a button. Repeated
     * BACK events from a held key, and all other keys, are passed on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (arg2.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        }
    };

    /**
     * Cached cloud ad parsed from AppPrefs by loadCloudPlatformAd. onClick reads its landing page
     * type and location, and the server response is compared against it. It stays null when
     * nothing is cached.
     */
    private CloudAdInfo localScreenAd;

    /**
     * Set only when DataMove starts copying the legacy folder. NextStep joins it before migrating,
     * so the file moves work on the copied tree.
     */
    private Thread dataMoveThread;

    /**
     * Static, so one Volley queue built on the application context is shared by every LoadActivity
     * instance and every launch. loadScreenAdByUrl creates it lazily.
     */
    private static RequestQueue adRequestQueue;

    /**
     * Decides AppGlobals.appFolderPath. Above API 29 the app folder lives under the app-specific
     * external files directory. When the legacy shared-storage folder exists and the new one does
     * not, a background thread copies the whole tree, copies MyAlarmPic into the shared Pictures
     * tree and then deletes the legacy tree. appFolderPath is set before that copy finishes, which
     * is why NextStep waits on dataMoveThread. On API 29 and below the legacy path is used
     * directly and created if it is absent.
     */
    private void DataMove() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            String appFolderPath = getExternalFilesDir(null).getPath() + "/ZendevoApp/";
            String oldFolderPath = Environment.getExternalStorageDirectory() + "/ZendevoApp/";
            File oldAppFolder = new File(oldFolderPath);
            File appFolder = new File(appFolderPath);
            // No legacy data exists, so the only work is to make sure the new folder exists.
            if (!oldAppFolder.exists()) {
                if (!appFolder.exists()) {
                    appFolder.mkdirs();
                }
            } else {
                // If both folders already exist, nothing is copied and the legacy folder is left
                // in place.
                if (!appFolder.exists()) {
                    dataMoveThread = new Thread() {
                        @Override
                        public void run() {
                            long time = System.currentTimeMillis();
                            FileUtil.copyDirectory(oldFolderPath, appFolderPath);
                            String oldAlarmDirectory = oldFolderPath + "MyAlarmPic" + File.separator;
                            // Alarm pictures go to the shared Pictures directory rather than the
                            // app-specific folder, so they are copied a second time on their own.
                            String newAlarmDirectory = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "/ZendevoApp/MyAlarmPic" + File.separator;
                            FileUtil.copyDirectory(oldAlarmDirectory, newAlarmDirectory);

                            File oldAppFolder = new File(oldFolderPath);
                            // The legacy tree is deleted only after both copy calls have returned.
                            FileUtil.deleteDirectoryTree(oldAppFolder.getPath());

                            long cost = System.currentTimeMillis() - time;
                            LogUtil.logError("dsadasdasd", cost + "");
                        }
                    };
                    dataMoveThread.start();
                }
            }
            AppGlobals.appFolderPath = appFolderPath;
        } else {
            AppGlobals.appFolderPath = Environment.getExternalStorageDirectory() + "/ZendevoApp/";
            File appFolderFile = new File(AppGlobals.appFolderPath);
            if (!appFolderFile.exists()) {
                appFolderFile.mkdirs();
            }
        }
    }

    private boolean isSetContentView = false;

    /**
     * Guarded by isSetContentView because both the consent path in create and NextStep call it.
     * The layout is therefore inflated once, and the view fields keep pointing at the views that
     * are on screen.
     */
    private void MysetContentView() {
        if (!isSetContentView) {
            isSetContentView = true;
            setContentView(R.layout.activity_loading);
            btn_screen_ad_skip = (Button) findViewById(R.id.btn_screen_ad_skip);
            fl_app_loading_bg = (FrameLayout) findViewById(R.id.fl_app_loading_bg);
            iv_app_loading_bg = (ImageView) findViewById(R.id.iv_app_loading_bg);

            if (iv_app_loading_bg != null) {
                Bitmap bg_src;
                // A themeStyle of 0 selects the loadpage drawable; any other value selects
                // loadpage2.
                if (AppGlobals.appSetting.themeStyle == 0) {
                    bg_src = BitmapFactory.decodeResource(getResources(), R.drawable.loadpage);
                } else {
                    bg_src = BitmapFactory.decodeResource(getResources(), R.drawable.loadpage2);
                }

                iv_app_loading_bg.setImageBitmap(bg_src);
            }
        }
    }

    /**
     * Final startup step, reached from create, from handleOffLineMessage and through the consent
     * dialogs. It shows the splash layout, schedules the forward decision, restarts discovery,
     * migrates files for installs whose stored version is below 258, and queues pruning of old
     * alarm rows.
     */
    private void NextStep() {
        MysetContentView();

        AppPrefs appPrefs = new AppPrefs(LoadActivity.this);
        OldVersion = appPrefs.getLastVersion();

        // The forward decision is posted before discovery restarts; pageForwardRunnable runs 3000
        // ms later on the UI thread.
        currHandler.postDelayed(pageForwardRunnable, SEARCH_WLAN_DURATION);
        EllaRaJNI.RestartDiscovery();//重启搜索扫描

        // Example: a stored version of 250 runs the three migrations, while 258 or higher skips
        // them.
        if (OldVersion < 258) {
            // While the old folder is still being copied, the migration waits for the copy off the
            // UI thread.
            final Thread moveThread = dataMoveThread;
            Runnable migrate = new Runnable() {
                @Override
                public void run() {
                    // moveThread is a snapshot of dataMoveThread. It is null when DataMove was
                    // skipped or had nothing to copy; joining a thread that has already ended
                    // returns at once.
                    if (moveThread != null) {
                        try {
                            moveThread.join();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and carries on with the migrations, even
                            // though the copy may not have finished.
                            Thread.currentThread().interrupt();
                        }
                    }
                    photoAndRecorFileMigrate(); //图片、视频文件路径变更
                    richPhotoAndRecorFileMigrate();
                    cameraListFirstFrameFileMigrate();
                }
            };
            // When there is no copy thread, the migrations run synchronously on the UI thread
            // before refreshAlarmMessageTable is queued.
            if (moveThread != null) {
                AppGlobals.cachedExecutor.submit(migrate);
            } else {
                migrate.run();
            }
        }

        refreshAlarmMessageTable();
    }

    /**
     * Renames each cached first-frame image in .FrameCache from <camera id>.jpg to <MAC>.jpg;
     * cameras without a MAC keep the id-based name. The loop runs over a copy of
     * AppGlobals.cameras, so changes to that list during the moves do not affect it.
     */
    private void cameraListFirstFrameFileMigrate() {
        List<Camera> cameras = new ArrayList<>();
        if (AppGlobals.cameras != null) {
            cameras.addAll(AppGlobals.cameras);
        }
        for (Camera camera : cameras) {
            if (!TextUtils.isEmpty(camera.getMacAddr())) {
                FileUtil.moveFileWithJpgSuffix(AppGlobals.appFolderPath + ".FrameCache" + File.separator + camera.getId() + ".jpg",
                        AppGlobals.appFolderPath + ".FrameCache" + File.separator + camera.getMacAddr() + ".jpg");
            }
        }
    }

    /**
     * Opens ThirdWebActivity on the given url with the given title, and passes isFinish true for
     * that screen to read. LoadActivity itself is not finished here.
     */
    private void doRedirect(String url, String tittle) {
        Intent intent = new Intent();
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        intent.putExtra("isFinish", true);
        intent.putExtra("extar_third_web_tittle", tittle);
        startActivity(intent);
    }

    /**
     * Finds this process's name by matching android.os.Process.myPid() against the running app
     * processes. Returns null when the context is null or no entry matches. loadThirdCOMAdView
     * uses it to load ads only in the main process.
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }

    /**
     * Background pre-login for every stored device of a logged-in user. Cameras, base stations and
     * NVRs each log in on their own ThreadPoolManager task. Between those steps, this thread
     * reloads base-station sub-device info from the database and sends station MACs and account
     * messages. Nothing happens when no user is logged in.
     */
    private static class LoginDevicesTask implements Runnable {

        /**
         * Fills each base station's BpiInfo slot array from the database, indexed by channel, so
         * every channel must lie within the bounds of getBpiInfos(). It counts entries whose
         * isOnline() is not -1; for example, rows with isOnline 1, 0 and -1 give a device count of
         * 2. Stations with no rows keep their previous slots and count.
         */
        private void refreshBpiInfos() {
            for (BaseStation baseStation : AppGlobals.baseStations) {
                String accountName = Account.getInstance().getUserName();
                List<BpiInfo> bpiInfoList = DatabaseQueries.queryBpiInfosByStation(baseStation.getMacAddr(), accountName);
                if (bpiInfoList.size() > 0) {
                    int onLineCount = 0;
                    for (BpiInfo bpiInfo : bpiInfoList) {
                        if (bpiInfo.isOnline() != -1) {
                            onLineCount++;
                        }
                        baseStation.getBpiInfos()[bpiInfo.getChannel()] = bpiInfo;
                    }
                    baseStation.setDeviceCount(onLineCount);
                }
            }
        }

        @Override
        public void run() {
            Account account = Account.getInstance();
            ThreadPoolManager threadPool = new ThreadPoolManager();
            if (account.getIsLogin()) {
                for (Camera camera : AppGlobals.cameras) {
                    threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.logDebug(TAG, "Camera预登录:ip=" + camera.getIp() + ":" + camera.getIpPort() + ",,mac=" + camera.getMacAddr() + ",,ddns=" + camera.getDdns() + ",,uid=" + camera.getIpcUid());
                            camera.login();
                            LogUtil.logDebug(TAG, "Camera预登录成功");
                        }
                    });
                }
                // Runs on this thread after the camera tasks are queued, so the station login
                // tasks are queued only after the slots and counts are filled.
                refreshBpiInfos();
                for (BaseStation baseStation : AppGlobals.baseStations) {
                    threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.logDebug(TAG, "BPI预登录:ip=" + baseStation.getIp() + ":" + baseStation.getPort() + ",,mac=" + baseStation.getMacAddr() + ",,ddns=" + baseStation.getDdns() + ",,uid=" + baseStation.getUid());
                            baseStation.login();
                        }
                    });
                }

                CommonUtils.sendStationMacs(AppGlobals.baseStations, Account.getInstance().getUserName());
                CommonUtils.reloadAccountMessages();

                for (NVR nvr : AppGlobals.nvrs) {
                    threadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.logDebug(TAG, "NVR预登录:ip=" + nvr.getIp() + ":" + nvr.getIpPort() + "  ConnectType=" + nvr.getConnectType() + ",,mac=" + nvr.getMacAddr() + ",,ddns=" + nvr.getDdns() + ",,uid=" + nvr.getUid());
                            nvr.login();
                        }
                    });
                }
            }
        }
    }

    /**
     * Startup after consent. It finishes the activity early when the launch intent carries an
     * Alexa link request or a push payload, or when the launcher relaunches it over an existing
     * task; otherwise it initialises the SMS SDK and continues with NextStep. A push payload that
     * is not valid JSON throws JSONException: create falls back to NextStep, while the consent
     * dialogs rethrow it unchecked.
     */
    private void handleOffLineMessage() throws JSONException {

        if (Account.getInstance().getIsLogin() && AppGlobals.cameras.size() == 0) { //刚开始启动时程序时，防止AppGlobals.deviceItems没有数据
            AppGlobals.cameras = DatabaseQueries.queryCamerasByUser(Account.getInstance().getUserName());
            LogUtil.logError("","当前查询到本地数据库列表数据：" + AppGlobals.cameras.size());
        }
        // Skipped while MainActivity is alive. Otherwise LoginDevicesTask runs on the cached
        // executor in parallel with the rest of this method.
        if (!AppGlobals.isMainActivityAlive) {
            AppGlobals.cachedExecutor.submit(new LoginDevicesTask());
        }

        // Above API 29, DataMove and LogUtil.init always run. On older versions both run only if
        // WRITE_EXTERNAL_STORAGE is granted; otherwise AppGlobals.appFolderPath is left as it was.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            DataMove();
            LogUtil.init(this);
        } else {
            boolean result = PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result) { //文件权限校验通过
                DataMove();
                LogUtil.init(this);
            }
        }
        if (Account.getInstance().getIsLogin()) {
            Intent firstIntent = getIntent();
            // The whole launch intent, extras included, is redirected to AlexaAccountLinkActivity,
            // so that screen receives the same data.
            boolean isAlexa   = firstIntent.getBooleanExtra("alexa",false);
            if(isAlexa){
                Intent intent = firstIntent;
                intent.setClass(this, AlexaAccountLinkActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            // In this branch the payload is a msg extra that may or may not be Base64; isBase64
            // decides whether it is decoded. An empty msg falls through to normal startup.
            if (CommonUtils.isComZone()) {
                Intent intent = firstIntent;
                if (intent.getExtras() != null) {
                    if (intent.getExtras().containsKey("msg")) {
                        Bundle extras = intent.getExtras();
                        String msg = (String) extras.get("msg");
                        if (CommonUtils.isBase64(msg)){
                            byte[] messageByte = Base64.decode(msg,Base64.DEFAULT);
                            msg = new String(messageByte);
                        }
                        LogUtil.logError("LoadActivity", msg);
                        if (!TextUtils.isEmpty(msg)) {
                            CommonUtils.handlePushMessage(msg, true, this);
                            finish();
                            return;
                        }
                    }
                }
            } else {//国内服
                LogUtil.logError("LoadActivity", "FosCryptInit result=" + AppGlobals.selectedPosition);
                Intent intent = firstIntent;
                Intent intent1 = getIntent();
                Bundle extras = intent1.getExtras();
                // The data URI's string form is parsed as a JSON object holding n_extras, which is
                // itself JSON with a Base64 msg field. A URI that contains n_extras but is not
                // JSON throws JSONException out of this method.
                if (intent.getData() != null) {
                    if (intent.getData().toString().contains("n_extras")) {
                        String data = intent.getData().toString();
                        JSONObject jsonObject = new JSONObject(data);
                        String extras1 = jsonObject.getString("n_extras");
                        JSONObject jsonObject1 = new JSONObject(extras1);
                        String msg = jsonObject1.getString("msg");
                        byte[] messageByte = Base64.decode(msg,Base64.DEFAULT);
                        msg = new String(messageByte);
                        LogUtil.logError("LoadActivity", msg);
                        CommonUtils.handlePushMessage(msg, true, LoadActivity.this);
                        finish();
                        return;
                    }
                }
                // Same payload shape delivered as a JMessageExtra string extra: outer JSON, then
                // n_extras JSON, then a Base64 msg. Here msg is decoded without an isBase64 check.
                if (extras != null) {
                    String JMessageExtra = "JMessageExtra";
                    if (extras.containsKey(JMessageExtra)) {
                        JMessageExtra = getIntent().getExtras().getString(JMessageExtra);
                        JSONObject jsonObject = new JSONObject(JMessageExtra);
                        String extras1 = jsonObject.getString("n_extras");
                        JSONObject jsonObject1 = new JSONObject(extras1);
                        String msg = jsonObject1.getString("msg");
                        byte[] messageByte = Base64.decode(msg,Base64.DEFAULT);
                        msg = new String(messageByte);
                        LogUtil.logError("LoadActivity", msg);
                        CommonUtils.handlePushMessage(msg, true, LoadActivity.this);
                        finish();
                        return;
                    }
                }
            }
        }

        // When the launcher starts this activity in a task that already has activities below it,
        // finishing returns the user to that task instead of restarting startup. This check runs
        // after the pre-login and the folder move above.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        SMSSDK.getInstance().initSdk(getApplicationContext());
        NextStep();
    }

    /**
     * Clears the session; the second consent dialog calls it when a logged-in user declines.
     * isOfflineSyncDone is reset at once on the calling thread, and server addresses are cleared
     * on the cached executor. The remaining steps are posted to the main looper: stopping
     * base-station polling, cancelling notifications, wiping account info and finishing every
     * activity in AppGlobals.openActivities.
     */
    public void logoutCurrentUserTask() {
        AppGlobals.isOfflineSyncDone = false;
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    CommonUtils.clearServerAddresses();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Base-station polling is stopped and released only when at least one
                            // base station exists.
                            if (AppGlobals.baseStations.size() > 0) {
                                BaseStationEventManager.getInstance().stopPolling();
                                BaseStationEventManager.getInstance().release();
                            }

                            NotificationManager nm = CommonUtils.notificationManager;
                            if (nm != null) {
                                nm.cancelAll();
                            }
                            Account account = Account.getInstance();
                            account.cleanAccountInfo(ZendevoApplication.getInstance());

                            for (Activity activity : AppGlobals.openActivities) {
                                activity.finish();
                            }
                            AppGlobals.openActivities.clear();
                        }
                    });
                }
            }
        });
    }

    /**
     * Second consent prompt, shown after the first one was declined. cancelButton accepts: the
     * choice is saved, startup continues through handleOffLineMessage, and the native SDK is
     * initialised afterwards. okButton exits: a logged-in user is logged out and the activity
     * finishes. The title and message views open the privacy policy and the service agreement
     * pages.
     */
    public void PrivacyagreementAgainDialog() {
        // 用户隐私政策再次提示
        PrivacyAgainDialog againDailog = new PrivacyAgainDialog(this, R.style.MyDialog);
        againDailog.show();
        againDailog.setOnKeyListener(keylistener);

        againDailog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againDailog.dismiss();
                AppPrefs appPrefs = new AppPrefs(LoadActivity.this);
                appPrefs.setPrivacyAgreementDialogShown(true); //用户点击同意了隐私政策，下次不再弹出了
                try {
                    handleOffLineMessage();
                } catch (JSONException e) {
                    // Wrapped as unchecked because onClick cannot throw JSONException. create
                    // instead logs the error and continues with NextStep.
                    throw new RuntimeException(e);
                }
                EllaRaJNI.Init(); //如果再次提示同意的话，这时才进行相关sdk init 操作
            }
        });

        againDailog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接退出APP
                againDailog.dismiss();
                if (Account.getInstance().getIsLogin()){
                    logoutCurrentUserTask();
                }
                finish();
            }
        });

        againDailog.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.privacyPolicyUrl(false);
                doRedirect(url, getString(R.string.Title_privacy_policy_title));
            }
        });

        againDailog.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.getRegisterPageUrl(false);
                doRedirect(url, getString(R.string.Tap1_service_agreement_tittle));
            }
        });
    }

    //隐私政策提示
    public void PrivacyagreementDialog() {
        // First consent prompt, shown by create for Chinese locales until it has been accepted
        // once. cancelButton accepts and continues startup; okButton opens the second prompt
        // instead of exiting. The title and message views open the same pages as in the second
        // prompt.
        PrivacyDialog dialog = new PrivacyDialog(this, R.style.MyDialog);
        dialog.show();
        dialog.setOnKeyListener(keylistener);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AppPrefs appPrefs = new AppPrefs(LoadActivity.this);
                appPrefs.setPrivacyAgreementDialogShown(true); //用户点击同意了隐私政策，下次不再弹出了
                try {
                    handleOffLineMessage();
                    // Unlike the second prompt, EllaRaJNI.Init sits inside the try here, so it
                    // runs only if handleOffLineMessage returned without a JSONException.
                    EllaRaJNI.Init(); //如果同意的话，这时才进行相关sdk init 操作
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        dialog.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
               PrivacyagreementAgainDialog();
            }
        });

        dialog.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.privacyPolicyUrl(false);
                doRedirect(url, getString(R.string.Title_privacy_policy_title));
            }
        });

        dialog.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.getRegisterPageUrl(false);
                doRedirect(url, getString(R.string.Tap1_service_agreement_tittle));
            }
        });
    }

    /**
     * Applies a no-title theme and turns collection authorisation off through JCollectionAuth.
     * When the screen is off it wakes and unlocks it. It then either shows the consent dialog over
     * the splash layout or continues startup directly.
     */
    @Override
    public void create() {
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        JCollectionAuth.setAuth(this, false);

        // These four window flags let the splash appear over the lock screen and turn the display
        // on, for launches that happen while the screen is off.
        if (CommonUtils.isScreenOff(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Consent is asked only for Chinese locales, and only until an accepting button stores
        // setPrivacyAgreementDialogShown(true). Other locales go straight to handleOffLineMessage.
        if (CommonUtils.isChineseLocale() && !new AppPrefs(LoadActivity.this).isPrivacyAgreementDialogShown()) {
            MysetContentView(); //隐私政策提示，这时候加载启动界面背景
            PrivacyagreementDialog();
        } else {
            try {
                handleOffLineMessage();
            } catch (JSONException e) {
                LogUtil.logError("", e.toString());
                NextStep();
            }
        }
    }


    /**
     * Holds the bitmap most recently shown by loadScreenAdByUrl.
     */
    private Bitmap currBitMap;

    /**
     * Empty override; bar styling for this screen is applied by StatusBarHelper in onResume.
     */
    @Override
    public void Status_Navigation_Bar() {

    }

    /**
     * Consumes every key press, BACK included, so the splash cannot be left with hardware keys
     * while startup decides where to go.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Splash ad created by loadThirdCNAdView and released in destroy.
     */
    private AMPSSplashAd mSplashAd;


    /**
     * Ad-phase fallback that calls handleAdPageForward. loadFullScreenAdView arms it, and
     * loadCloudPlatformAd re-arms it with the ad's show time. jump, handleAdPageForward, onClick,
     * the ad-loaded callbacks and jumpWhenCanClick (when it leaves) remove it.
     */
    private Runnable fullScreenAdForwardRunnable = new Runnable() {

        @Override
        public void run() {
            handleAdPageForward();
        }
    };
    /**
     * Two-step gate between ad callbacks and visibility. onResume sets it and onPause clears it.
     * jumpWhenCanClick leaves only when it is already set; otherwise it sets the flag so that the
     * next onResume leaves.
     */
    public boolean canJumpImmediately = false;

    /**
     * Goes straight to MainActivity and finishes, without the login or unlock checks of
     * handleAdPageForward. Used when the splash ad SDK fails, reports no ad, or splash ads are
     * banned.
     */
    private void jump() {
        currHandler.removeCallbacks(fullScreenAdForwardRunnable);
        startActivity(new Intent(LoadActivity.this, MainActivity.class));
        this.finish();
    }

    /**
     * Example: the activity is resumed (flag true) and the ad is dismissed, so this call leaves at
     * once. If the user opened the ad, onPause cleared the flag, so the dismiss call only sets it;
     * onResume then calls back here and leaves.
     */
    private void jumpWhenCanClick() {
        LogUtil.logDebug("BeiZisDemo", "BeiZisDemo jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            currHandler.removeCallbacks(fullScreenAdForwardRunnable);
            startActivity(new Intent(LoadActivity.this, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //状态栏和导航栏透明化
        StatusBarHelper.setTransparentBars(this);

        LogUtil.logDebug("BeiZisDemo", "BeiZisDemo onResume canJumpImmediately== " + canJumpImmediately);
        // True here only if the flag was set while paused, by jumpWhenCanClick or by the ad-loaded
        // callback in loadThirdCOMAdView. The first resume after launch only sets it.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logDebug("BeiZisDemo", "BeiZisDemo onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;
    }

    /**
     * Initialises a splash ad SDK with a privacy config: personalised ads follow the
     * isPersonalAdOpen preference and the app list is not offered. Unless splash ads are banned,
     * it then requests a screen-sized ad with a 5000 ms timeout and shows it inside
     * fl_app_loading_bg. Init failures, load failures and the ban go to jump; dismissal goes to
     * jumpWhenCanClick.
     */
    private void loadThirdCNAdView() {
    /* -----------------------------AMPS start------------------------------------- */
        AMPSInitConfig ampsInitConfig = new AMPSInitConfig.Builder()
                .setAppId(Constant.chatAccountIdOne)

                .setAppName("ExampleApp")
                // 设置隐私政策配置
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isSupportPersonalized() {
                        return new AppPrefs(ZendevoApplication.getInstance()).isPersonalAdOpen();
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return false;
                    }
                })
                .build();

        AMPSSDK.init(this, ampsInitConfig, new IAMPSInitCallback() {
            @Override
            public void failCallback(AMPSError ampsError) {
                LogUtil.logInfo(TAG, "amps_log_taginitAMPSSDK failCallback ampsError : " + ampsError.toString());
                jump();
            }

            @Override
            public void successCallback() {
                LogUtil.logInfo(TAG, "BeiZisDemo initAMPSSDK successCallback");
                if (!AppGlobals.banSplashAdSwitch) { // 启动广告开关如果打开
                    AMPSRequestParameters params = new AMPSRequestParameters.Builder()
                            //设置广告位id
                            .setSpaceId(Constant.chatAccountIdTwo)
                            //设置广告超时时间
                            .setTimeOut(5000)
                            // 开屏容器宽度，传入屏幕宽
                            .setWidth(AMPSScreenUtil.getScreenWidth(LoadActivity.this))
                            // 开屏容器高度，传入屏幕高
                            .setHeight(AMPSScreenUtil.getScreenHeight(LoadActivity.this))
                            .build();

                    mSplashAd = new AMPSSplashAd(LoadActivity.this, params, new AMPSSplashLoadEventListener() {
                        @Override
                        public void onAmpsAdLoaded() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdLoad");
                            // The loaded ad takes over: the fallback timer is removed and the
                            // splash image cleared, so the ad fills the frame.
                            currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                            iv_app_loading_bg.setImageResource(0);
                            if (mSplashAd != null) {
                                mSplashAd.show(fl_app_loading_bg);
                            }
                        }

                        @Override
                        public void onAmpsAdFailed(AMPSError ampsError) {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                            jump();
                        }

                        @Override
                        public void onAmpsAdClicked() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                        }

                        @Override
                        public void onAmpsAdShow() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdShow");
                        }

                        @Override
                        public void onAmpsAdDismiss() {
                            LogUtil.logError("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                            // Dismissal can arrive while the activity is paused after an ad click,
                            // so it goes through the gate instead of jump.
                            jumpWhenCanClick();
                        }
                    });
                    // 加载广告
                    mSplashAd.loadAd();
                } else {
                    jump();
                }

            }
        });

        btn_screen_ad_skip.setVisibility(View.GONE);
    /* -----------------------------AMPS end------------------------------------- */
    }

    /**
     * Alternative splash ad path that runs only in the main process, where getProcessName matches
     * the package name; other processes go straight to handleAdPageForward. Ads are muted. On
     * successful init the ad is built on the UI thread and shown for 10 s, with its dynamic
     * settings refreshed every 1800 s and an 8 s timeout. Every outcome except onAdLoaded,
     * onAdClicked and onAdOpen ends in jumpWhenCanClick.
     */
    private void loadThirdCOMAdView() {
        /* -----------------------------grmOnline start------------------------------------------- */
        String processName = getProcessName(this);

        if (processName == null || !processName.equalsIgnoreCase(getPackageName())) {
            LogUtil.logError("UNAD_SDK", "UNAD_SDK not load splash ad");
            handleAdPageForward();
        } else {
            ADP.setGlobalMute(true);
            ADP.initialize(
                    // 初始化配置信息
                    new ADPConfig.Builder()
                            .setDebug(false)
                            .build(),
                    "YOUR_ADP_APP_ID",
                    getApplicationContext(),
                    new ADP.InitCallback() {
                        @Override
                        public void onError(AdError error) {
                            LogUtil.logInfo(TAG, "error:" + error.getMessage());
                            jumpWhenCanClick();
                        }

                        @Override
                        public void onSuccess() {
                            LogUtil.logInfo(TAG, "onSuccess");
                            // Posting through a view queues the ad setup on the UI thread,
                            // whatever thread the init callback runs on.
                            btn_screen_ad_skip.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!AppGlobals.banSplashAdSwitch) {
                                        ADPSplash adpSplash = new ADPSplash(getApplication());
                                        // 设置开屏广告位id
                                        adpSplash.setAdUnitId("YOUR_ADP_SPLASH_UNIT_ID");

                                        // 设置应用Logo
                                        adpSplash.setLogoPicture(R.mipmap.ad_bottom);

                                        // 设置开屏时长（单位：秒）
                                        adpSplash.setDurationTime(10);

                                        // 开屏动态参数拉取间隔（单位：秒）
                                        adpSplash.setIntervals(1800);

                                        // 动态参数请求超时时间（单位：秒）
                                        adpSplash.setTimeoutTime(8);

                                        // 设置应用名称
                                        adpSplash.setAppName(getString(R.string.app_name));

                                        // 监听开屏数据的变化
                                        adpSplash.setAdViewListener(new ADPSplash.AdViewListener() {

                                            // 加载成功
                                            @Override
                                            public void onAdLoaded() {
                                                currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                                                LogUtil.logError("UNAD_SDK", "UNAD_SDK onAdViewLoaded splash");
                                                // With the flag set, the next jumpWhenCanClick from
                                                // onAdClose or onAdFailed leaves at once, unless
                                                // onPause clears the flag first.
                                                canJumpImmediately = true;
                                            }

                                            // 加载失败
                                            @Override
                                            public void onAdFailed(AdError error) {
                                                LogUtil.logError("UNAD_SDK", "UNAD_SDK UI  :onAdViewFailed " + error.getMessage());
                                                jumpWhenCanClick();
                                            }

                                            @Override
                                            public void onAdClicked() {


                                            }

                                            @Override
                                            public void onAdOpen() {
                                                LogUtil.logError("UNAD_SDK", "UNAD_SDK UI  :onAdOpen");
                                            }

                                            // 广告关闭
                                            @Override
                                            public void onAdClose() {

                                                LogUtil.logError("UNAD_SDK", "UNAD_SDK UI  :onAdViewClose");
                                                jumpWhenCanClick();
                                            }

                                        });

                                        adpSplash.loadAd(LoadActivity.this);
                                    } else {
                                        jumpWhenCanClick();
                                    }
                                }
                            });

                        }
                    });
        }
        /* -----------------------------grmOnline end------------------------------------------- */
        btn_screen_ad_skip.setVisibility(View.GONE);
    }

    /**
     * Fetches an ad image through the shared queue and a DiskBitmapCache. With showImage, it
     * displays the image and routes taps on the image and the skip button to onClick; without it,
     * the fetch only fills the cache for a later launch. Empty URLs are ignored and load errors
     * are dropped.
     */
    private void loadScreenAdByUrl(final String url, final boolean showImage) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (adRequestQueue == null) {
            adRequestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
        }
        RequestQueue mRequestQueue = adRequestQueue;
        ImageLoader mImageLoader = new ImageLoader(mRequestQueue, new DiskBitmapCache());
        mImageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                // Volley's ImageLoader can call onResponse immediately with a null bitmap before
                // the network result arrives, hence the null check; the later call carries the
                // image.
                if (showImage) {
                    currBitMap = response.getBitmap();
                    if (currBitMap != null && iv_app_loading_bg != null) {
                        iv_app_loading_bg.setOnClickListener(LoadActivity.this);
                        btn_screen_ad_skip.setOnClickListener(LoadActivity.this);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), currBitMap);
                        iv_app_loading_bg.setImageDrawable(drawable);
                        if (btn_screen_ad_skip != null) {
                            btn_screen_ad_skip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
    }

    /**
     * Shows the cached cloud ad when its time window is open and its image is already on disk;
     * otherwise it forwards at once. In both cases it then asks the server for the current ad.
     * When that ad differs, it is stored and its image prefetched, so it can be shown on a later
     * launch.
     */
    private void loadCloudPlatformAd() {
        final AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());

        //判断本地缓存对象是否存在
        String localAdValue = appPrefs.getOpeningScreenInfo();
        localScreenAd = new Gson().fromJson(localAdValue, CloudAdInfo.class);
        //是否显示本地缓存的
        boolean showLocalAd = false;
        if (localScreenAd != null) {

            // The window is exclusive at both ends. Example: with start 1000 and end 2000, only
            // times 1001 to 1999 show the ad.
            long currentTime = System.currentTimeMillis();
            //判断本地缓存的
            if (currentTime > localScreenAd.getStartTime() && currentTime < localScreenAd.getEndTime()) {
                //本地缓存的云广告有效
                showLocalAd = true;
            }
        }

        if (!showLocalAd || localScreenAd == null || TextUtils.isEmpty(localScreenAd.getUrl())) { //如果本地没有广告，直接进入登录页或主页
            handleAdPageForward();
        } else { //如果本地存在图片表示还在显示时间内，继续显示
            // The fallback is removed so that the ad's own show time, not the 8 s timeout, decides
            // when to leave.
            currHandler.removeCallbacks(fullScreenAdForwardRunnable);
            loadScreenAdByUrl(localScreenAd.getUrl(), true);

            DiskBitmapCache diskBitmapCache = new DiskBitmapCache();
            // Checked synchronously against the disk cache. If the image is not stored at this
            // moment, startup forwards at once instead of waiting for the download.
            Bitmap bitmap = diskBitmapCache.getBitmap(localScreenAd.getUrl());
            if (bitmap == null) {
                handleAdPageForward();
            } else {
                // Example: a getShowTime() of 3 posts the forward 3000 ms later.
                currHandler.postDelayed(fullScreenAdForwardRunnable, localScreenAd.getShowTime() * 1000);
            }
        }

        OpeningScreenAdRequest request = new OpeningScreenAdRequest();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                CloudAdInfo lastCloudAdInfo = (CloudAdInfo) object;
                if (lastCloudAdInfo != null) {

                    // The stored ad is replaced when nothing is cached, when the server's
                    // updateTime is newer, when the server ad has no id, or when its URL differs.
                    if (localScreenAd == null ||
                            (lastCloudAdInfo.getUpdateTime() > localScreenAd.getUpdateTime() ||
                                    TextUtils.isEmpty(lastCloudAdInfo.getId()) ||
                                    !lastCloudAdInfo.getUrl().equals(localScreenAd.getUrl()))) {
                        //线上与线下不一致
                        String valueStr = new Gson().toJson(lastCloudAdInfo);
                        appPrefs.setOpeningScreenInfo(valueStr);

                        // 预先缓存新的广告图片，不显示
                        loadScreenAdByUrl(lastCloudAdInfo.getUrl(), false);
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).getRequest());
    }

    /**
     * Starts the ad phase. It arms the AD_TIMEOUT_MS fallback first, so a forward happens even if
     * the ad code stalls. It then copies the four ad ban switches from AppPrefs into AppGlobals (a
     * stored 1 means banned) and loads the cloud ad.
     */
    private void loadFullScreenAdView() {
        currHandler.postDelayed(fullScreenAdForwardRunnable, AD_TIMEOUT_MS);

        //各种广告项开关获取更新到全局的配置参数
        AppGlobals.banThirdPartyAdSwitch = (new AppPrefs(ZendevoApplication.getInstance()).getBanThirdPartyAdSwitch() == 1) ? true : false;
        AppGlobals.banSplashAdSwitch = (new AppPrefs(ZendevoApplication.getInstance()).getBanSplashAdSwitch() == 1) ? true : false;
        AppGlobals.banInformationFlowAdSwitch = (new AppPrefs(ZendevoApplication.getInstance()).getBanInformationFlowAdSwitch() == 1) ? true : false;
        AppGlobals.banInterstitialAdSwitch = (new AppPrefs(ZendevoApplication.getInstance()).getBanInterstitialAdSwitch() == 1) ? true : false;

        if (CommonUtils.isCnZone()) {
            loadCloudPlatformAd(); // 加载云平台广告
        } else {
            loadCloudPlatformAd(); // 加载云平台广告开关控制的广告内容
        }
    }

    /**
     * Decides the first screen after the discovery delay. A logged-in user with the app lock on
     * gets FingerprintUnlockActivity when runDeviceCheck passes; failing that,
     * GestureUnlockActivity if a value is stored under the user name; failing that, the ad phase.
     * With the lock off, the ad phase starts directly. Users who are not logged in go to
     * LoginActivity.
     */
    private void handlePageForward() {
        if (Account.getInstance().getIsLogin()) {
            if (Account.getInstance().isEnableUnlock()) { //应用锁开关打开了
                Boolean isDeviceCheck = CommonUtils.runDeviceCheck();
                if (isDeviceCheck) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(Constant.unlockStartLoadActivityKey, true);
                    ActivityUtils.startActivityWithExtras(this, FingerprintUnlockActivity.class, true, extras);
                } else {
                    String userName = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        AppPrefs appPrefs = new AppPrefs(this);
                        if (TextUtils.isEmpty(appPrefs.getValueByKey(userName))) {
                            loadFullScreenAdView();
                        } else {
                            Map<String, Object> extras = new HashMap<>();
                            extras.put(Constant.unlockStartLoadActivityKey, true);
                            ActivityUtils.startActivityWithExtras(this, GestureUnlockActivity.class, true, extras);
                        }
                    }
                }
            } else { //锁开关关闭了
                loadFullScreenAdView();
            }
        } else {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (appPrefs.isLoginViewOpened() && ActivityUtils.isChineseLocale()) {
                ActivityUtils.startActivity(this, LoginActivity.class, true);
            } else {
                ActivityUtils.startActivity(this, LoginActivity.class, true);
            }
        }
    }

    /**
     * Ends the ad phase with the same checks as handlePageForward; where that method would start
     * the ad phase, this one opens MainActivity. It first removes the pending fallback, so the
     * timer cannot call it a second time.
     */
    private void handleAdPageForward() {
        currHandler.removeCallbacks(fullScreenAdForwardRunnable);

        if (Account.getInstance().getIsLogin()) {
            if (Account.getInstance().isEnableUnlock()) { //应用锁开关打开了
                Boolean isDeviceCheck = CommonUtils.runDeviceCheck();
                if (isDeviceCheck) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(Constant.unlockStartLoadActivityKey, true);
                    ActivityUtils.startActivityWithExtras(this, FingerprintUnlockActivity.class, true, extras);
                } else {
                    String userName = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        AppPrefs appPrefs = new AppPrefs(this);
                        if (TextUtils.isEmpty(appPrefs.getValueByKey(userName))) {
                            ActivityUtils.startActivity(this, MainActivity.class, true);
                        } else {
                            Map<String, Object> extras = new HashMap<>();
                            extras.put(Constant.unlockStartLoadActivityKey, true);
                            ActivityUtils.startActivityWithExtras(this, GestureUnlockActivity.class, true, extras);
                        }
                    }
                }
            } else { //锁开关关闭了
                ActivityUtils.startActivity(this, MainActivity.class, true);
            }
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class, true);
        }
    }

    /**
     * Moves each camera's Image/<id>/ and Video/<id>/ folders under appFolderPath into the
     * directories that CommonUtils derives for that camera. This runs for every camera, whether or
     * not it has a MAC.
     */
    private void photoAndRecorFileMigrate() {
        List<Camera> cameras = new ArrayList<>();
        if (AppGlobals.cameras != null) {
            cameras.addAll(AppGlobals.cameras);
        }
        for (Camera camera : cameras) {
            FileUtil.moveDirRecursive(
                    AppGlobals.appFolderPath + "Image" + File.separator + camera.getId() + File.separator,
                    CommonUtils.getImageDir(camera));
            FileUtil.moveDirRecursive(
                    AppGlobals.appFolderPath + "Video" + File.separator + camera.getId() + File.separator,
                    CommonUtils.getVideoDirectory(camera));
        }
    }

  /**
   * Queues pruning of old rows in tab_alarmmsg on the cached executor, off the UI thread. It runs
   * on every startup that reaches NextStep.
   */
  private void refreshAlarmMessageTable(){
      AppGlobals.cachedExecutor.submit(new Runnable() {
          @Override
          public void run() {
              DatabaseQueries.pruneOldAlarms("tab_alarmmsg");
          }
      });
  }
    /**
     * Moves each camera's alarm pictures from the folder named by CodeCipher.encrypt of its MAC
     * into a folder named by the plain MAC.
     */
    private void richPhotoAndRecorFileMigrate(){
        List<Camera> cameras = new ArrayList<>();
        if (AppGlobals.cameras != null) {
            cameras.addAll(AppGlobals.cameras);
        }
        for(Camera camera : cameras){
            //设备MAC地址不为空才进行迁移
            if(!TextUtils.isEmpty(camera.getMacAddr())){
                FileUtil.moveDirContents(
                        AppGlobals.appFolderPath + "AlarmPic" + File.separator + CodeCipher.encrypt(camera.getMacAddr()) + File.separator,
                        AppGlobals.appFolderPath + "AlarmPic" + File.separator + camera.getMacAddr() + File.separator);
            }
        }
    }

    /**
     * Replaces the stored intent, so later getIntent calls, as in handleOffLineMessage, see the
     * newest launch extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Releases the splash ad when the activity is torn down and drops the reference.
     */
    @Override
    public void destroy() {
        LogUtil.logError("amps_log_tag", "amps_log_tagBeiZisDemo onDestroy");
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }

        mSplashAd = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handles the skip button and taps on the cloud ad image. loadScreenAdByUrl sets both
     * listeners only after an ad image is displayed.
     */
    @Override

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_screen_ad_skip:
                handleAdPageForward();
                currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                break;

            case R.id.iv_app_loading_bg:
                // Once an ad is cached, tapping it cancels the timeout. Landing types 1 and 2 also
                // replace the splash with ThirdWebActivity and finish it.
                if (localScreenAd != null) {
                    if (CLOUD_PURCHASE_URL == localScreenAd.getLandPageType()) {
                        //网购
                        Intent intent = new Intent();
                        String url = CommonUtils.getCloudAdUrl(localScreenAd.getLocation());
                        intent.putExtra("redirectUrl", url);
                        intent.setClass(LoadActivity.this, ThirdWebActivity.class);
                        startActivity(intent);
                        LoadActivity.this.finish();

                    } else if (THIRD_PARTY_URL == localScreenAd.getLandPageType()) {
                        //第三方页面
                        Intent intent = new Intent();
                        intent.putExtra("redirectUrl", localScreenAd.getLocation());

                        intent.setClass(LoadActivity.this, ThirdWebActivity.class);
                        startActivity(intent);
                        LoadActivity.this.finish();
                    }
                    currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Before super.onCreate, and only while MainActivity is not alive, sets the StartupLoadGate
     * state to 1 and calls DeviceInfo2.getScreenSize.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if(!AppGlobals.isMainActivityAlive)
        {
            StartupLoadGate.getInstance().setState(1);
            DeviceInfo2.getScreenSize(LoadActivity.this);
        }

        super.onCreate(savedInstanceState);
    }
}
