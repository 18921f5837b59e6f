/*
 * Hosts four tab fragments in one container, swapping them by hide and show, and turns intents,
 * broadcasts and observer messages into tab changes, dialogs or tab badges. onCreate sends a
 * logged-out user to LoginActivity. Otherwise it binds views, restores or creates fragments, runs
 * initControl, whose request callbacks fill AppGlobals flags, and loads device lists off the UI
 * thread. Going to the background makes onStop post a delayed message that ActivityHandler turns
 * into the static unlock flag, which onResume reads to open an unlock screen. Push login retries
 * run on pushLoginTimer, and MQTT connects once a client id arrives.
 */
package com.zendevo.zendevo;

import app.ui.dialog.MessageDialog;

import app.util.ActivityUtils;
import app.util.AesCrypto;
import app.util.AiLabelManager;
import app.util.AlarmResourceManager;
import app.util.AnalyticsTracker;
import app.util.CodeCipher;
import app.util.CommonUtils;
import app.util.EncryptMode;
import app.util.FileUtil;
import app.util.StateObservable;
import app.util.StatusBarHelper;
import app.util.TimeUtils;

import app.mqtt.MqttCertStore;
import app.mqtt.MqttCertVerifier;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttCsrHelper;
import app.mqtt.MqttServiceListener;

import app.prefs.AppPrefs;
import app.session.BaseStationManager;
import app.basestation.event.BaseStationEventManager;
import permission.PermissionManager;
import app.dialog.StartupDialogManager;
import app.database.DatabaseQueries;
import app.log.LogUtil;

import app.request.GetBindRelationRequest;
import app.request.GetCloudServerInfoRequest;
import app.request.GetDeviceSupportAlexRequest;
import app.request.GetDoubleSwitchStatusRequest;
import app.request.GetReportInfoRequest;
import app.request.HomePopupRequest;
import app.request.MqttClientIdRequest;
import app.request.RefreshAccessTokenRequest;
import app.request.RepeatUidRequest;
import app.request.ReportInfoRequest;
import app.request.RequestMqttCertApplyEntity;
import app.request.SkillEnableStatusEntity;
import app.request.UserGrayFeatureRequest;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import com.zendevo.zendevo.common.userwidget.MainbarRadioButton;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.adp.sdk.ADPInterstitial;
import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.MqttClientCert;
import com.zendevo.zendevo.entity.ObservableMessage;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.SupportCustomInfo;
import com.zendevo.zendevo.entity.SupportUserInfo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.main.DeviceListFragment2;
import com.zendevo.zendevo.module.main.HomePopupActivity;
import com.zendevo.zendevo.module.main.MineFragment;
import com.zendevo.zendevo.module.main.NewSmartFragment;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.zendevo.zendevo.module.support.bridge.BridgeHandler;
import com.zendevo.zendevo.module.support.bridge.BridgeWebView;
import com.zendevo.zendevo.module.support.bridge.CallBackFunction;
import com.zendevo.zendevo.module.support.bridge.DefaultHandler;
import com.zendevo.zendevo.service.UserBehaviorReportService;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valradex.EMqttCertVerifyResult;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, Observer {
    /**
     * Bundle key under which onSaveInstanceState stores the shown tab's index and initFragments
     * reads it back; a missing key reads as 0, the device-list tab.
     */
    public final static String LAST_FRAGMENT_INDEX = "last_fragment_index";
    /**
     * Tags passed to addRequestWithTag so a request can be identified by its tag; initControl tags
     * the cloud-server and bind-relation requests with two of these.
     */
    public final static String getAccountInfoEntityTag =
            "GetAccountInfoEntityTag";   //获取账号信息
    public final static String getCloudServerInfoEntityTag =
            "GetCloudServerInfoEntityTag"; //获取区域服务器接口
    public static final String GetBindRelationEntity =
            "GetBindRelationEntity";//获取设备零售证书绑定关系
    public static final String checkSupportCrvEntityTag = "checkSupportCrvEntityTag"; // 是否支持协议版本号
    public final static String getUserReadStatusEntityTag =
            "getUserReadStatusEntityTag"; // 获取用户系统消息读取状态
    public final static String getAppVersionEntityTag =
            "getAppVersionEntityTag";  // 查询最新app版本号
    private static final Logger log = Logger.getLogger(MainActivity.class);
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. Only ActivityHandler sets it, two minutes after
     * the app goes to the background, and onResume and onDestroy (but for a configuration change)
     * clear it.
     */
    private static boolean is_need_unlock = false;
    /**
     * Set true in onCreate right before HomePopupActivity is started; this class never sets it
     * back to false.
     */
    public static boolean isHomepopShwo = false;
    /**
     * Created on the first showProgress call and reused afterwards; hideProgress either turns it
     * into an error message or dismisses it.
     */
    public LoadingDialog connectionProgress = null;
    /**
     * Held so shwoOperationalActivitiesDialog opens a new dialog only when this one is absent or
     * no longer showing.
     */
    MessageDialog operationalActivitiesDialog = null;
    /**
     * ButterKnife fills these views in ButterKnife.bind inside onCreate. Before that, or when
     * onCreate returned early for login, they stay null, so the badge and message-bar methods
     * check them first.
     */
    @BindView(R.id.rb_mainbar_menu_family)
    MainbarRadioButton mRbFamily;
    @BindView(R.id.rb_mainbar_menu_alert)
    MainbarRadioButton mRbAlert;
    @BindView(R.id.rb_mainbar_menu_smart)
    MainbarRadioButton mRbSmart;
    @BindView(R.id.rb_mainbar_menu_mine)
    MainbarRadioButton mRbMine;
    @BindView(R.id.rg_bottombar_menu)
    RadioGroup mBottomBarMenu;
    @BindView(R.id.ly_message)
    View ly_message;
    @BindView(R.id.tv_message_delete)
    TextView tv_message_delete;
    @BindView(R.id.tv_message_mark_as_read)
    TextView tv_message_mark_as_read;
    /**
     * Registered in initControl and unregistered in onDestroy, so alarm broadcasts update the
     * badge for the whole life of the activity, also while it is stopped.
     */
    private WarningMsgReceiver msgReceiver;
    /**
     * Registered in onResume and unregistered in onPause, so operational-activity broadcasts are
     * handled only while this screen is in the foreground.
     */
    private OperationalActivitiesReceiver operationalActivitiesReceiver;
    /**
     * Starts true so the first onResume skips the unlock and polling-resume path unless the unlock
     * flag is set. onStop sets it false only when the whole app went to the background.
     */
    private boolean is_app_frontground = true;

    /**
     * Retries a push-server login every 30 seconds. The task cancels it once the matching login
     * flag turns true, and onDestroy cancels it otherwise. The JPush and the FCM paths both store
     * their timer here.
     */
    Timer pushLoginTimer;
    /**
     * JPush registration id read in initJPush; when it is empty, no login timer starts.
     */
    private String mJPushId;

    /**
     * The tab fragments stay null until first shown, except the device list, which initFragments
     * creates on a fresh start; getFragmentByIndex and getFragmentIndex map them to indexes 0 to
     * 3.
     */
    private AlarmMessageFragment mAlarmMessageFragment;
    private NewSmartFragment mSmartFragment;
    private MineFragment mMineFragment;
    private DeviceListFragment2 mDeviceListFragment2;
    /**
     * The fragment showFragment last made visible; the tab handlers compare against it so that
     * tapping the current tab does not show it again.
     */
    private Fragment currentFragment;

    /**
     * Built as a field initializer, so it is bound to the looper of the thread that creates the
     * activity. onStop queues what code 120000 on it, with the same number as the delay in
     * milliseconds, which is two minutes.
     */
    private ActivityHandler currHandler = new ActivityHandler(this);
    // 管理主页面对话框
    private StartupDialogManager mainDialogManager = StartupDialogManager.getInstance();

    private ADPInterstitial unadInterstitial;

    /**
     * 初始化控件
     */
    private void initControl() {
        // 注册WarningMsgReceiver用实时监测报警消息
        registerPushMsgReceiver();
        // All four tab buttons and the two message-bar buttons share onClick, which switches on
        // the view id.
        mRbFamily.setOnClickListener(this);
        mRbAlert.setOnClickListener(this);
        mRbSmart.setOnClickListener(this);
        mRbMine.setOnClickListener(this);
        tv_message_delete.setOnClickListener(this);
        tv_message_mark_as_read.setOnClickListener(this);
        // Two size sources are stored: DeviceInfo2's screen size and the default display's
        // metrics; the log below prints both pairs side by side.
        int[] screenSize = DeviceInfo2.getScreenSize(this);
        AppGlobals.screenWidth = screenSize[0];
        AppGlobals.screenHeight = screenSize[1];
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        AppGlobals.displayWidth = metrics.widthPixels;//屏幕宽度
        AppGlobals.displayHeight = metrics.heightPixels;//屏幕高度

        LogUtil.logDebug(TAG, "当前的分辨率 screenWidth：" + AppGlobals.screenWidth + " screenHeight:" +
                AppGlobals.screenHeight + "  " + AppGlobals.displayWidth + "  " + AppGlobals.displayHeight);

        mRbSmart.setVisibility(View.VISIBLE);

        // 获取集群信息接口
        GetCloudServerInfoRequest cloudServerInfoRequest = new GetCloudServerInfoRequest();
        // Region-server info request, tagged with getCloudServerInfoEntityTag. It and the next
        // three requests pass a null callback, so their replies are not handled in this class.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil
                .createJsonRequest(null, cloudServerInfoRequest).build(), getCloudServerInfoEntityTag);

        GetBindRelationRequest bindRelationRequest = new GetBindRelationRequest();
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil
                .createJsonRequest(null, bindRelationRequest).build(), GetBindRelationEntity);

        SkillEnableStatusEntity skillEnableStatusEntity = new SkillEnableStatusEntity();
        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(null, skillEnableStatusEntity).build());

        RefreshAccessTokenRequest request = new RefreshAccessTokenRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build());

        // 获取双开关状态
        getDoubleSwitchStatus();
        // Sends a request only when AppGlobals.cameras already holds a camera with a MAC. On a
        // cold start, the database load in onCreate is submitted after this call, so the list may
        // still be empty; switching to the device tab calls it again.
        getDeviceSupportAlex();

        // 时区信息上报
        getUserTimeZoneInfo();

        // Since Android 8.0 (O) the system refuses startService for an app in the background, so
        // the service starts only on older versions or while the app is in front; the same guard
        // precedes each PushService start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
         startService(new Intent(this, UserBehaviorReportService.class));
        }

        // onCreate reads this flag before initControl to decide on the home popup, and the exit
        // dialog sets it true. Clearing it here means a later creation shows the popup only if
        // something sets the flag true again, as the exit dialog does.
        Constant.isNotificationEnabled = false;
        //查询首页弹窗信息
        HomePopupRequest homePopupRequest = new HomePopupRequest();
        // Home popup info query; its reply is not handled in this class.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, homePopupRequest).build());

        // 获取 mqttClientId 后建立 MQTT 连接
        MqttClientIdRequest mqttClientIdRequest = new MqttClientIdRequest();
        // The reply is cast to the client id string. An empty or null id, or a failure, leaves
        // MQTT unconnected, since the failure callback does nothing.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                String mqttClientId = (String) o;
                if (!TextUtils.isEmpty(mqttClientId)) {
                    initMQTT(mqttClientId);
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
            }
        }, mqttClientIdRequest).build());
    }

    /**
     * Rebuilds the tab references after recreation, or creates and shows the device list on a
     * fresh start.
     */
    private void initFragments(Bundle savedInstanceState) {
        // After recreation the FragmentManager has already re-added the fragments. They are found
        // by the class-name tags showFragment gave them rather than created again, which would
        // stack duplicates in the container.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mDeviceListFragment2 = (DeviceListFragment2) fragmentManager
                    .findFragmentByTag(DeviceListFragment2.class.getName());
            mAlarmMessageFragment = (AlarmMessageFragment) fragmentManager
                    .findFragmentByTag(AlarmMessageFragment.class.getName());
            mSmartFragment = (NewSmartFragment) fragmentManager
                    .findFragmentByTag(NewSmartFragment.class.getName());
            mMineFragment = (MineFragment) fragmentManager
                    .findFragmentByTag(MineFragment.class.getName());
            // The saved index picks the visible fragment. For example, index 3 gives
            // mMineFragment, while an index whose fragment was never added gives null, so the next
            // tab tap shows its target without hiding anything.
            currentFragment = getFragmentByIndex(
                    savedInstanceState.getInt(LAST_FRAGMENT_INDEX));
        } else {
            // Only the device list is created up front; the other tabs are built on first use in
            // onClick or the goto methods.
            mDeviceListFragment2 = new DeviceListFragment2();
            showFragment(mDeviceListFragment2);
        }
    }

    /**
     * Uses JPush when CommonUtils.isCnZone() is true, otherwise the consent hook and FCM; the
     * doorbell call channel is created on both paths.
     */
    public void notificationManager() {
        if (CommonUtils.isCnZone()) {
            initJPush();
        } else {
            loadAndShowConsentFormIfRequired();
            initFCM();
        }
        createDoorbellAlarmMessageNotificationChannel();
    }

    /**
     * 初始化Push服务
     */
    private void initJPush() {
        LogUtil.logDebug(TAG, "登录极光推送接受消息");
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setDebugMode(false);
        JPushInterface.resumePush(ZendevoApplication.getInstance());
        JPushInterface.init(ZendevoApplication.getInstance());
        setStyleBasic();
        // The registration id can still be empty right after init; in that case no login timer is
        // started here.
        mJPushId = JPushInterface.getRegistrationID(ZendevoApplication.getInstance());
        LogUtil.logDebug(TAG, "mJPushId==============" + mJPushId);
        // 定时登录极光推送前置服务器，直到登录成功
        if (!TextUtils.isEmpty(mJPushId)) {
            // The task runs on the Timer's own thread, at once and then every 30000 ms, calling
            // loginWithCredentials until ZendevoApplication.jPushLoginSucc is true; it cancels
            // whatever timer the field holds when it runs.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (ZendevoApplication.jPushLoginSucc) {
                        LogUtil.logDebug(TAG, "已经登录极光推送前置服务器成功");
                        pushLoginTimer.cancel();
                    } else {
                        CommonUtils.loginWithCredentials(mJPushId, Account.getInstance().getUserTag());
                    }
                }
            };
            pushLoginTimer = new Timer();
            pushLoginTimer.schedule(task, 0, 30000);
        }

        // Exact, case-sensitive match on the manufacturer string; only devices that match get
        // initVoiceChannel's alarm channel on this path.
        if (android.os.Build.MANUFACTURER.equals("OPPO")) {
            initVoiceChannel();
        }
    }

    /**
     * 初始化FCM推送，Google服务不可用时启动推送直连服务
     */
    private void initFCM() {
        // The status is compared with 0, the success code listed in the log line; any other value
        // goes to the direct push service branch.
        int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        Log.d(TAG, "isGooglePlayServicesAvailable=" + playServicesStatus
                + ",SUCCESS=0,SERVICE_VERSION_UPDATE_REQUIRED=2,SERVICE_DISABLED=3,SERVICE_INVALID=9");
        if (playServicesStatus == 0) {
            // The cached token is loaded first so the failure branches can tell whether an earlier
            // token exists, and so the login timer below can start before a new token arrives.
            Constant.pushToken = new AppPrefs(ZendevoApplication.getInstance()).getPushDeviceToken();
            // The completion listener runs later, after this method has gone on, so the code below
            // the if-else works with the cached token, not the new one.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // With no token at all, the app marks usePushService and falls back to
                    // PushService. With a cached token nothing changes here, and the timer started
                    // below keeps logging in with it.
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "----------------------------------------------------------");
                        Log.d(TAG, "get token(fcm) failed. exception:" + task.getException());
                        if (TextUtils.isEmpty(Constant.pushToken)) {
                            AppGlobals.usePushService = true;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                                Intent intent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                                ZendevoApplication.getInstance().startService(intent);
                            }
                        }
                        return;
                    }
                    if (task.getResult() == null) {
                        Log.d(TAG, "get token(fcm) failed. task result is null.");
                        if (TextUtils.isEmpty(Constant.pushToken)) {
                            AppGlobals.usePushService = true;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                                Intent intent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                                ZendevoApplication.getInstance().startService(intent);
                            }
                        }
                        return;
                    }
                    // Reached only with a successful task and a non-null token, since both failure
                    // cases returned above.
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult();
                        Log.d(TAG, "loadPushService. PUSHTOKEN----->" + Constant.pushToken);
                        // A changed token is persisted and becomes current; the timer task reads
                        // Constant.pushToken on each run, so later retries log in with the new
                        // token.
                        if (!token.equals(Constant.pushToken)) {
                            new AppPrefs(ZendevoApplication.getInstance()).setPushDeviceToken(token);
                            Constant.pushToken = token;
                        }
                        // Starts the timer only if none exists yet and the activity is alive.
                        // Example: a first install has no cached token, so the check below skips,
                        // and the timer starts here once the token arrives.
                        if (pushLoginTimer == null && !MainActivity.this.isDestroyed()) {
                            startFcmLoginTimer();
                        }
                        Log.d(TAG, "--------------------connect FreshChat And FCM-------------------------------------- ");
                        Log.d(TAG, "token(fcm):" + token);
                    }
                }
            });
        } else {
            // Play services are unavailable here, so the direct push service is started instead
            // and no FCM token is requested.
            LogUtil.logDebug(TAG, "开启推送直连服务");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                Intent intent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                ZendevoApplication.getInstance().startService(intent);
            }
        }
        // 定时登录谷歌推送服务器，直到登录成功
        if (!TextUtils.isEmpty(Constant.pushToken)) {
            LogUtil.logDebug(TAG, "登录谷歌服务接受消息,PUSHTOKEN=" + Constant.pushToken);
            // Started here only when a token was cached from an earlier run; otherwise the token
            // listener starts it.
            startFcmLoginTimer();
        }
        // Created after the push setup; it shares its channel id with the one initVoiceChannel
        // creates.
        createAlarmMessageNotificationChannel();
    }

    /**
     * Creates a new Timer and stores it in pushLoginTimer. The task logs in with
     * Constant.pushToken at once and then every 30000 ms until ZendevoApplication.fcmLoginSucc is
     * true, then cancels the timer held in the field.
     */
    private void startFcmLoginTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (ZendevoApplication.fcmLoginSucc) {
                    LogUtil.logDebug(TAG, "已经登录谷歌FCM服务器");
                    pushLoginTimer.cancel();
                } else {
                    CommonUtils.loginWithPushServer(Constant.pushToken, Account.getInstance().getUserTag());
                }
            }
        };
        pushLoginTimer = new Timer();
        pushLoginTimer.schedule(task, 0, 30000);
    }

    /**
     * Sets the default JPush notification look: auto-cancel when tapped and the default sound,
     * with the status bar icon given as a raw resource id.
     */
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = 2131234132;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    private void initMQTT(String mqttClientId) {
        // connect is issued first and the listener attached right after. Each listener callback
        // only logs, so nothing here reacts to arriving messages or a lost connection.
        MqttConnectionManager.getInstance().connect(mqttClientId);
        MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {

            @Override
            public void onConnectSuccess(IMqttToken iMqttToken) {
                LogUtil.logInfo("", "MQTT连接成功!!!");
            }

            @Override
            public void onMessageArrived(String topic, String msg, int id) {
                LogUtil.logInfo("", "MQTT " + topic + " : " + msg);
            }

            @Override
            public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {
                LogUtil.logError("", "MQTT connectFailed " + throwable.getMessage());
            }

            @Override
            public void connectionLost(Throwable throwable) {
                LogUtil.logInfo("", "MQTT connectionLost");
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                LogUtil.logInfo("", "MQTT  deliveryComplete");
            }

        });
    }

    /**
     * Loads the repeated-UID table. When a saved copy exists, it reads that copy and sends one
     * incremental request. When none exists, it sends a full first request and falls back to the
     * bundled asset.
     */
    private void loadCloudRepeatUID() {
        // A non-empty saved file means an earlier load stored data; its records are parsed into
        // AppGlobals.repeatUidInfos before the update request.
        if (!TextUtils.isEmpty(FileUtil.readAppFile("fos_repeat_uid.json"))) {
            LogUtil.logDebug(TAG, "loadCloudRepeatUID parseRepeatUIDData");
            RepeatUidRequest.loadRepeatUidsFromFile();
            if (AppGlobals.repeatUidInfos.size() > 0) {
                for (String key : AppGlobals.repeatUidInfos.keySet()) {
                    RepeatUidInfo repeatUidInfo = (RepeatUidInfo)
                            AppGlobals.repeatUidInfos.get(key);
                    if (repeatUidInfo == null) {
                        continue;
                    }
                    // Only the first non-null entry in the map's iteration order is used: its
                    // total and last update time go into a single request, then the method
                    // returns. An empty map, or one holding only null entries, sends nothing.
                    RepeatUidRequest repeatUidRequest = new RepeatUidRequest(repeatUidInfo.getTotal(),
                            repeatUidInfo.getLastUpdateTime());
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, repeatUidRequest).build());
                    return;
                }
            }
        } else {
            LogUtil.logDebug(TAG, "loadCloudRepeatUID 第一次加载重复uid信息");
            // A total of 0 and a time of 0L are sent when no saved copy exists.
            RepeatUidRequest repeatUidRequest = new RepeatUidRequest(0, 0L);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, Object o) {
                    // An empty map after the reply, or a failure below, makes the bundled asset
                    // fill it; if the asset cannot be parsed either, the map ends empty or
                    // partial.
                    if (AppGlobals.repeatUidInfos.size() == 0) {
                        LogUtil.logDebug(TAG, "loadCloudRepeatUID 第一次加载数据为空从本地获取");
                        AppGlobals.repeatUidInfos = loadLocalRepeatUID();
                    }
                }

                @Override
                public void onResponseFailed(Response2 response2, int i, String s) {
                    LogUtil.logDebug(TAG, "loadCloudRepeatUID 第一次加载失败从本地获取");
                    AppGlobals.repeatUidInfos = loadLocalRepeatUID();
                }
            }, repeatUidRequest).build());
        }
    }

    /**
     * Reads server feature switches from one request, copies them into AppGlobals, and persists
     * the ad switches in AppPrefs.
     */
    private void getDoubleSwitchStatus() {
        GetDoubleSwitchStatusRequest doubleSwitchRequest = new GetDoubleSwitchStatusRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                // Each key is applied only when present and not JSON null. For the boolean
                // switches, 1 means true and any other integer false. Example: {"alexaSwitch":0}
                // sets alexaSwitch false and leaves every other flag as it was.
                if (o != null) {
                    JSONObject response = (JSONObject) o;
                    try {
                        // Any value except 2 switches the server environment off; 2, or an absent
                        // key, leaves it unchanged.
                        if (!response.isNull("doubleSwitch")) {
                            if (response.getInt("doubleSwitch") != 2) {
                                CommonUtils.setServerEnvironment(false);
                            }
                        }

                        if (!response.isNull("alexaSwitch")) {
                            if (response.getInt("alexaSwitch") == 1) {
                                AppGlobals.alexaSwitch = true;
                            } else {
                                AppGlobals.alexaSwitch = false;
                            }
                        }
                        if (!response.isNull("supportLLM")) {
                            if (response.getInt("supportLLM") == 1) {
                                AppGlobals.supportLLM = true;
                            } else {
                                AppGlobals.supportLLM = false;
                            }
                        }
                        if (!response.isNull("googleSwitch")) {
                            if (response.getInt("googleSwitch") == 1) {
                                AppGlobals.googleSwitch = true;
                            } else {
                                AppGlobals.googleSwitch = false;
                            }
                        }

                        //优化7天免费云视频开关
                        if (!response.isNull("Optimize7DFreeCloud")) {
                            // This key drives AppGlobals.isShowingDialog, not a flag named after
                            // the key.
                            if (response.getInt("Optimize7DFreeCloud") == 1) {
                                AppGlobals.isShowingDialog = true;
                            } else {
                                AppGlobals.isShowingDialog = false;
                            }
                        }

                        if (!response.isNull("qqLoginSwitch")) {
                            if (response.getInt("qqLoginSwitch") == 1) {
                                AppGlobals.qqLoginSwitch = true;
                            } else {
                                AppGlobals.qqLoginSwitch = false;
                            }
                        }

                        if (!response.isNull("twitterLoginSwitch")) {
                            if (response.getInt("twitterLoginSwitch") == 1) {
                                AppGlobals.twitterLoginSwitch = true;
                            } else {
                                AppGlobals.twitterLoginSwitch = false;
                            }
                        }

                        if (!response.isNull("weiBoLoginSwitch")) {
                            if (response.getInt("weiBoLoginSwitch") == 1) {
                                AppGlobals.weiboLoginSwitch = true;
                            } else {
                                AppGlobals.weiboLoginSwitch = false;
                            }
                        }

                        if (!response.isNull("weChatLoginSwitch")) {
                            if (response.getInt("weChatLoginSwitch") == 1) {
                                AppGlobals.weChatLoginSwitch = true;
                            } else {
                                AppGlobals.weChatLoginSwitch = false;
                            }
                        }

                        if (!response.isNull("faceBookLoginSwitch")) {
                            if (response.getInt("faceBookLoginSwitch") == 1) {
                                AppGlobals.facebookLoginSwitch = true;
                            } else {
                                AppGlobals.facebookLoginSwitch = false;
                            }
                        }
                        // 云存储与SD卡录像合并功能开关
                        if (!response.isNull("CloudSDCardMerge")) {
                            if (response.getInt("CloudSDCardMerge") == 1) {
                                AppGlobals.cloudSDCardMerge = true;
                            } else {
                                AppGlobals.cloudSDCardMerge = false;
                            }
                        }
                        //第三方广告开关
                        if (!response.isNull("banThirdPartyAdSwitch")) {
                            // The four ad switches also store the raw integer in AppPrefs, so the
                            // setting is kept across a restart before this request answers again.
                            if (response.getInt("banThirdPartyAdSwitch") == 1) {
                                AppGlobals.banThirdPartyAdSwitch = true;
                            } else {
                                AppGlobals.banThirdPartyAdSwitch = false;
                            }
                            AppPrefs prefs = new AppPrefs(MainActivity.this);
                            prefs.setBanThirdPartyAdSwitch(response.getInt("banThirdPartyAdSwitch"));
                        }
                        //开屏广告开关
                        if (!response.isNull("banThirdPartyOpeningScreen")) {
                            if (response.getInt("banThirdPartyOpeningScreen") == 1) {
                                AppGlobals.banSplashAdSwitch = true;
                            } else {
                                AppGlobals.banSplashAdSwitch = false;
                            }
                            AppPrefs prefs = new AppPrefs(MainActivity.this);
                            prefs.setBanSplashAdSwitch(response.getInt("banThirdPartyOpeningScreen"));
                        }
                        //信息流广告开关
                        if (!response.isNull("banThirdPartyFeed")) {
                            if (response.getInt("banThirdPartyFeed") == 1) {
                                AppGlobals.banInformationFlowAdSwitch = true;
                            } else {
                                AppGlobals.banInformationFlowAdSwitch = false;
                            }
                            AppPrefs prefs = new AppPrefs(MainActivity.this);
                            prefs.setBanInformationFlowAdSwitch(response.getInt("banThirdPartyFeed"));
                        }
                        //插屏广告
                        if (!response.isNull("banThirdPartyInterstitial")) {
                            if (response.getInt("banThirdPartyInterstitial") == 1) {
                                AppGlobals.banInterstitialAdSwitch = true;
                            } else {
                                AppGlobals.banInterstitialAdSwitch = false;
                            }
                            AppPrefs prefs = new AppPrefs(MainActivity.this);
                            prefs.setBanInterstitialAdSwitch(response.getInt("banThirdPartyInterstitial"));
                        }
                        // A value other than 1 turns off both the feature and its dialog flag; 1
                        // turns on only the feature.
                        if (!response.isNull("richMediaSwitch")) {
                            if (response.getInt("richMediaSwitch") == 1) {
                                AppPrefs prefs = new AppPrefs(MainActivity.this);
                                prefs.setNewFuntion(true);
                            } else {
                                AppPrefs prefs = new AppPrefs(MainActivity.this);
                                prefs.setNewFuntion(false);
                                prefs.setNewFuntionDialog(false);
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException, for example a non-numeric switch value, ends parsing at
                        // that key, so every key after it keeps its previous value.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String message) {
            }
        }, doubleSwitchRequest).build());
    }

    /**
     * Builds the repeated-UID map from the bundled asset. It decrypts the mac, tuid and suid hex
     * fields with a fixed key and keys each record by its decrypted mac.
     */
    private HashMap<String, RepeatUidInfo> loadLocalRepeatUID() {
        HashMap<String, RepeatUidInfo> hashMap = new HashMap<>();
        try {
            InputStream is = getAssets().open("fos_repeat_uid.json");
            String jsonString = FileUtil.readStreamToString(is);
            JSONObject jObject = new JSONObject(jsonString);
            if (!jObject.isNull("records")) {
                JSONArray repeatDataJson = jObject.getJSONArray("records");
                if (repeatDataJson != null && repeatDataJson.length() > 0) {
                    for (int i = 0; i < repeatDataJson.length(); i++) {
                        RepeatUidInfo repeatUidInfo = new RepeatUidInfo();
                        JSONObject itemJson = repeatDataJson.getJSONObject(i);
                        // A record without mac is stored under the empty string, so several such
                        // records overwrite one another and only the last is kept.
                        String mac = "";
                        if (!itemJson.isNull("mac")) {
                            mac = AesCrypto.decryptHexWithKey(
                                    "REPEAT_UID_KEY_PLACEHOLDER", itemJson.getString("mac"));
                            repeatUidInfo.setMac(mac);
                        }
                        if (!itemJson.isNull("tuid")) {
                            repeatUidInfo.setReal_uid(AesCrypto.decryptHexWithKey(
                                    "REPEAT_UID_KEY_PLACEHOLDER", itemJson.getString("tuid")));
                        }
                        if (!itemJson.isNull("suid")) {
                            repeatUidInfo.setSticker_uid(AesCrypto.decryptHexWithKey(
                                    "REPEAT_UID_KEY_PLACEHOLDER", itemJson.getString("suid")));
                        }
                        hashMap.put(mac, repeatUidInfo);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or a bad record, stops the loop and returns the
            // records read so far, possibly none.
            e.printStackTrace();
        }

        return hashMap;
    }

    /**
     * 0 is the device list, 1 alarm messages, 2 smart and 3 mine. Any other index, or a tab not
     * yet created, gives null.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = mDeviceListFragment2;
                break;
            case 1:
                fragment = mAlarmMessageFragment;
                break;
            case 2:
                fragment = mSmartFragment;
                break;
            case 3:
                fragment = mMineFragment;
                break;
        }

        return fragment;
    }

    /**
     * Compares references in the order shown and returns -1 when nothing matches. A null argument
     * matches the first field that is also null, so a null currentFragment before the device list
     * exists yields 0.
     */
    private int getFragmentIndex(Fragment fragment) {
        int index = -1;

        if (fragment == mDeviceListFragment2) {
            index = 0;
        } else if (fragment == mAlarmMessageFragment) {
            index = 1;
        } else if (fragment == mSmartFragment) {
            index = 2;
        } else if (fragment == mMineFragment) {
            index = 3;
        }

        return index;
    }

    // 上报时区信息
    private void getUserTimeZoneInfo() {
        // 获取用户时区信息接口
        GetReportInfoRequest getReportInfoRequest = new GetReportInfoRequest();
        // Asks the server for the stored zone and offset, then reports the device's values when
        // they differ or the server has no data.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object response) {
                // These defaults of 0 are compared when the reply's data omits either field.
                int timeZone = 0; //默认时区值
                int timeOffset = 0; //默认偏移值
                int timeZoneNowValue = 0;
                int timeOffsetValue = 0;
                boolean needReport = true;

                JSONObject jObject = (JSONObject) response;
                try {
                    //获取本机时区
                    final TimeZone timeZoneNow = TimeZone.getDefault();
                    // Whole hours from the raw UTC offset, truncated by integer division: UTC+1
                    // gives 1, UTC+5:30 gives 5, UTC-3:30 gives -3.
                    timeZoneNowValue = timeZoneNow.getRawOffset() / (60 * 60 * 1000);
                    // The DST part is in seconds and is set only while daylight time is in effect,
                    // e.g. 3600 in summer for a one-hour shift, otherwise 0.
                    if (timeZoneNow.inDaylightTime(new Date(System.currentTimeMillis()))) {
                        timeOffsetValue = timeZoneNow.getDSTSavings() / 1000;
                    }
                    // Without data, needReport stays true and the device values are sent. Example:
                    // device 1 and 3600 against server 1 and 0 differ in offset, so a report goes
                    // out.
                    if (!jObject.isNull("data")) {
                        JSONObject jsonObject = jObject.getJSONObject("data");

                        if (!jsonObject.isNull("timeZone")) {
                            timeZone = jsonObject.getInt("timeZone");
                        }

                        if (!jsonObject.isNull("timeOffset")) {
                            timeOffset = jsonObject.getInt("timeOffset");
                        }

                        //与服务器保存的时区和偏移值比较，判断是否要上报
                        if (timeZoneNowValue == timeZone
                                && timeOffsetValue == timeOffset) {
                            needReport = false;
                        }
                    }
                    // 上报本机当前时区信息
                    if (needReport) {
                        updateUserTimeZoneInfo(timeZoneNowValue, timeOffsetValue);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
            }
        }, getReportInfoRequest).build());
    }

    // 上报时区信息
    private void updateUserTimeZoneInfo(int timeZone, int timeOffset) {
        // The callback is null, so a failed report is not retried here.
        ReportInfoRequest reportInfoRequest = new ReportInfoRequest(timeZone, timeOffset);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, reportInfoRequest).build());
    }

    /**
     * Sets up the support-chat web page and answers its login-info bridge call with the account's
     * user data.
     */
    private void loadQuickCepView() {
        final BridgeWebView webView = findViewById(R.id.webview);
        // The layout may not contain this view; then nothing is loaded and no handler is
        // registered.
        if (webView == null) return;
        // JavaScript must be on for the bridge to work, and form and password saving are turned
        // off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Installs the default handler and the bridge name through which the page reaches
        // registered handlers.
        webView.setDebug(false);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setBridge("WebViewJavascriptBridge");

        webView.loadUrl(Constant.chatWebPageUrl);

        // Account fields fall back to empty strings when Account.getInstance() returns null; ID,
        // email and firstName all take the user name.
        SupportCustomInfo customInfo = new SupportCustomInfo();
        SupportUserInfo supportUserInfo = new SupportUserInfo();
        supportUserInfo.ID = Account.getInstance() == null ?
                "" : Account.getInstance().getUserName();
        supportUserInfo.email = Account.getInstance() == null ?
                "" : Account.getInstance().getUserName();
        supportUserInfo.phone = Account.getInstance() == null ?
                "" : Account.getInstance().getPhoneNo();
        supportUserInfo.firstName = Account.getInstance() == null ?
                "" : Account.getInstance().getUserName();
        // Client string: a fixed version prefix, the device model and the Android release, joined
        // by underscores.
        customInfo.appclient = "Android_5.3.27_1131_" +
                android.os.Build.MODEL + "_" + android.os.Build.VERSION.RELEASE;
        // Total of the four device lists: cameras, NVRs, bpiInfos and photo doorbells.
        customInfo.device_amount = AppGlobals.cameras.size() + AppGlobals.nvrs.size()
                + AppGlobals.bpiInfos.size() + AppGlobals.photoDoorbells.size();
        customInfo.customer_id = "";
        String registerTime = Account.getInstance() == null ? ""
                : TimeUtils.formatTime("yyyy-MM-dd HH:mm:ss",
                Account.getInstance().getRegisterTime());
        customInfo.register_time = registerTime;
        customInfo.register_country = Account.getInstance() == null ?
                "" : Account.getInstance().getCountryCode();
        customInfo.username = Account.getInstance() == null ?
                "" : Account.getInstance().getUserName();
        LogUtil.logError("", new Gson().toJson(supportUserInfo));
        // The page calls getLoginInfo, and the reply wraps the user info under "data" with code 1.
        // One second later the unread count is fetched on cachedExecutor, off the UI thread. The
        // result goes into AppGlobals.hasUnreadSupportChat, one of the flags RbMinReddot reads. If the
        // fetch fails the old value is kept.
        webView.registerHandler("getLoginInfo", new BridgeHandler() {
            @Override
            public void handler(Object o, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack("{\"code\": 1,\"data\":" + new Gson().toJson(supportUserInfo) + "}");

                //获取快速对话未读信息条数信息
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AppGlobals.hasUnreadSupportChat = EncryptMode.hasUnreadMessages();
                                } catch (Exception e) {
                                    LogUtil.logError("", " 获取快牛消息未读数失败：" + e.getMessage());
                                }
                            }
                        });
                    }
                }, 1000);
            }
        });

    }

    private void loadAndShowConsentFormIfRequired() {

    }

    private void showUnAdInterstitial() {

    }

    /**
     * Resets the daily main-page interstitial counter when the stored rule day is not today.
     */
    private void loadUnAdInterstitial() {
        String today = TimeUtils.getTodayDate();
        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        // The stored rule time is formatted as a yyyy-MM-dd day and compared as a string with
        // TimeUtils.getTodayDate, so both must use the same pattern to match.
        String rule = TimeUtils.formatTime("yyyy-MM-dd", prefs.getMainPageInterstitialAdRule());
        int count = prefs.getMainPageInterstitialAdCount();
        // On a new day the stored count goes back to 0; for example, a count of 3 from yesterday
        // becomes 0 on the first call today.
        if (!rule.equals(today)) {
            prefs.setMainPageInterstitialAdCount(0);
        }

        if (rule.equals(today)) {

            long currentTime = System.currentTimeMillis();

        }
    }

    /**
     * Every back press shows the exit confirmation instead of closing the screen; onCreate routes
     * the back dispatcher here.
     */
    protected void onBackPressedCompat() {
        ToastHelper.cancelToast();
        showExitDialog();
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_common);
        // Shown before its texts are set; the views can be found because setContentView ran just
        // above.
        dialog.show();
        final TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_message = dialog.findViewById(R.id.dialog_message);
        tv_ok.setText(R.string.common_exit);
        tv_cancel.setText(R.string.common_cancel);
        tv_message.setText(R.string.common_exit_message);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // These flags are read outside this screen; Constant.isNotificationEnabled also
                // lets the home popup open on the next onCreate.
                Constant.isFlagL = true;
                Constant.isFlagM = true;
                Constant.isNotificationEnabled = true;

                // Polling is stopped and released only when base stations exist.
                if (AppGlobals.baseStations.size() > 0) {
                    BaseStationEventManager.getInstance().stopPolling();
                    BaseStationEventManager.getInstance().release();
                }

                // Device handles, base-station state and the event bus are static or singleton
                // state that outlives the activity, so they are released before finish.
                CommonUtils.releaseAllHandles(true);
                BaseStationManager.clear();
                if (app.sdk.manager.EventBus.isInitialized()) {
                    app.sdk.manager.EventBus.getInstance().reset();
                }
                if (app.sdk.manager.EventBus.isInitialized()) {
                    app.sdk.manager.EventBus.getInstance().reset();
                }
                AppGlobals.pushDevice = null;
                // LAN discovery stops here; onResume restarts it only when its state reads 1.
                EllaRaJNI.StopDiscovery();
                dialog.dismiss();
                // finish leads to onDestroy, which cancels timers and unregisters receivers.
                finish();
            }
        });

        // Cancel only dismisses the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows one tab fragment in homeControllerLayout and hides the previous one, all in a single
     * transaction.
     */
    private void showFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            // hide and show do not move fragments through pause and resume, so onPause and
            // onResume are called directly to tell them they became hidden or visible.
            currentFragment.onPause();
            ft.hide(currentFragment);
        }

        // The first show adds the fragment under its class name, the tag that initFragments and
        // the tab handlers look up. A newly added fragment gets its own lifecycle calls, so
        // onResume is called only in the show branch.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.homeControllerLayout,
                    targetFragment, targetFragment.getClass().getName());
        } else {
            targetFragment.onResume();
            ft.show(targetFragment);
        }

        // currentFragment changes at once although commit runs the transaction later on the main
        // thread; commit also throws if called after the state was saved.
        currentFragment = targetFragment;
        ft.commit();
    }

    /**
     * Not exported, so other apps cannot send this action to it; the action string must match the
     * one WarningMsgReceiver checks.
     */
    private void registerPushMsgReceiver() {
        msgReceiver = new WarningMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zendevo.zendevo.action_warning_msg_received");
        ContextCompat.registerReceiver(this, msgReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The null check and reset make a second call do nothing.
     */
    private void unRegisterPushMsgReceiver() {
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
    }

    /**
     * Sets the alert badge only when the alert tab is not the one shown; opening that tab clears
     * the badge in onClick.
     */
    public void showUnreadAlarmMessage() {
        if (currentFragment != mAlarmMessageFragment) {
            RbAlertReddot(true);
        } else {
            RbAlertReddot(false);
        }
    }

    private void RbAlertReddot(final boolean isTip) {
        if (mRbAlert != null) {
            mRbAlert.setTipOn(isTip);
        }
    }

    /**
     * The mine-tab badge is the OR of five sources: unread system messages, unread activities, the
     * build-version check, unread Freshchat messages and unread support-chat messages.
     */
    public void RbMinReddot() {

        //如果有未读系统消息，就显示小红点
        boolean hasUnreadSystemMessage = CommonUtils.hasUnreadSystemMessage();

        boolean isOperationalNotRead = CommonUtils.hasUnreadActivity();

        boolean isRebooting = CommonUtils.isBuildVersionMatch();

        boolean isUpdate = (hasUnreadSystemMessage || isOperationalNotRead || AppGlobals.hasUnreadFreshchat
                || isRebooting || AppGlobals.hasUnreadSupportChat);

        // mRbMine is null before binding, and then the badge is skipped.
        if (mRbMine != null) {
            mRbMine.setTipOn(isUpdate);
        }
    }

    /**
     * Swaps the message action bar back to the tab bar; before binding, ly_message is null and the
     * call is ignored.
     */
    public void hideDeleteMessageViwe() {
        if (ly_message == null) {
            return;
        }
        ly_message.setVisibility(View.GONE);
        mBottomBarMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the action bar with both buttons disabled; tv_setSelected(true) enables them.
     */
    public void showDeleteMessageViwe() {
        if (ly_message == null) {
            return;
        }
        tv_setSelected(false);
        ly_message.setVisibility(View.VISIBLE);
        mBottomBarMenu.setVisibility(View.GONE);

    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * ly_message serves as the sign that binding happened, since the two buttons are bound in the
     * same call.
     */
    public void tv_setSelected(boolean bl) {
        if (ly_message == null) {
            return;
        }
        tv_message_delete.setEnabled(bl);
        tv_message_mark_as_read.setEnabled(bl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class first dispatches the result to fragments; then PermissionManager gets it
        // with this activity.
        PermissionManager.getInstance().onResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Switches to the alarm tab when the intent carries toAlarm=true, passing msgId through the
     * static AlarmMessageFragment.AlarmMsgId.
     */
    public void gotoAlarm(Intent intent) {
        boolean goToDestination = intent.getBooleanExtra("toAlarm", false);
        // The extra is reset on the same intent object, so a later read of that intent does not
        // switch tabs again.
        intent.putExtra("toAlarm", false);

        if (!goToDestination) return;

        AlarmMessageFragment.AlarmMsgId = intent.getStringExtra("msgId");

        // check() moves the radio selection without firing the buttons' click listener, so the
        // fragment is shown below.
        mBottomBarMenu.check(R.id.rb_mainbar_menu_alert);
        // A fragment the FragmentManager restored is looked up by tag before a new one is made, so
        // no second instance is added.
        if (mAlarmMessageFragment == null) {
            mAlarmMessageFragment = (AlarmMessageFragment) getSupportFragmentManager()
                    .findFragmentByTag(AlarmMessageFragment.class.getName());
            if (mAlarmMessageFragment == null) {
                mAlarmMessageFragment = new AlarmMessageFragment();
            }
        }

        AppGlobals.isAlertTabShown = true;
        if (currentFragment != mAlarmMessageFragment) {
            showFragment(mAlarmMessageFragment);
        } else {
            // Already showing: onResume runs again, this time with the new AlarmMsgId set.
            currentFragment.onResume();
        }
    }


    /**
     * Same pattern for toSmart, also setting AppGlobals.isGuideShown; this method leaves the extra
     * on the intent as it is.
     */
    public void gotoSmart(Intent intent) {
        boolean goToDestination = intent.getBooleanExtra("toSmart", false);
        if (!goToDestination) return;

        mBottomBarMenu.check(R.id.rb_mainbar_menu_smart);
        if (mSmartFragment == null) {
            mSmartFragment = (NewSmartFragment) getSupportFragmentManager()
                    .findFragmentByTag(NewSmartFragment.class.getName());
            if (mSmartFragment == null) {
                mSmartFragment = new NewSmartFragment();
            }
        }
        AppGlobals.isGuideShown = true;
        if (currentFragment != mSmartFragment) {
            showFragment(mSmartFragment);
        }
    }

    /**
     * Same pattern for toDevice, also refreshing the device support flags with
     * getDeviceSupportAlex before showing the device list.
     */
    public void gotoDevice(Intent intent) {
        boolean goToDestination = intent.getBooleanExtra("toDevice", false);
        intent.putExtra("toDevice", false);


        if (!goToDestination) return;

        mBottomBarMenu.check(R.id.rb_mainbar_menu_family);
        if (mDeviceListFragment2 == null) {
            mDeviceListFragment2 = (DeviceListFragment2) getSupportFragmentManager()
                    .findFragmentByTag(DeviceListFragment2.class.getName());
            if (mDeviceListFragment2 == null) {
                mDeviceListFragment2 = new DeviceListFragment2();
            }
        }

        if (currentFragment != mDeviceListFragment2) {
            getDeviceSupportAlex();
            showFragment(mDeviceListFragment2);
        }
    }

    /**
     * Creates the loading dialog on first use and shows it in loading-only mode; any exception
     * while showing is caught and printed.
     */
    public void showProgress() {
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }
            // Returning false leaves every key, including back, to the dialog's default handling.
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
     * Can be called off the UI thread, since the work is posted with runOnUiThread.
     */
    public void hideProgress(final String errorTips) {
        try {
            // The Thread object only serves as a Runnable. runOnUiThread calls its run method,
            // which runs the inner Runnable on the UI thread, so no new thread is started.
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != connectionProgress) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        // A non-empty errorTips turns the dialog into a failure message instead of
                        // dismissing it.
                        if (!TextUtils.isEmpty(errorTips)) {
                            connectionProgress.showResultText(false, errorTips);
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
     * Opens the operational-activity dialog when the intent has
     * operational_activities_dialog=true, reading the title, message, jumpType, url and image
     * extras.
     */
    public void shwoOperationalActivitiesDialog(Intent intent) {
        boolean showDialog = intent.getBooleanExtra("operational_activities_dialog", false);
        // Consumed like the goto extras, so the same intent cannot open the dialog twice.
        intent.putExtra("operational_activities_dialog", false);

        if (!showDialog) return;

        String messageTitle = intent.getStringExtra("title");
        String messageContent = intent.getStringExtra("message");
        String jumpType = intent.getStringExtra("jumpType");
        String url = intent.getStringExtra("url");
        String image = intent.getStringExtra("image");

        // While a dialog is still showing, a new request is dropped, not queued.
        if (null == operationalActivitiesDialog || !operationalActivitiesDialog.isShowing()) {
            //如果窗口没有，重新创建，显示弹窗
            operationalActivitiesDialog = new MessageDialog(this, R.style.DialogTheme, messageTitle, messageContent, jumpType, url, image);
            operationalActivitiesDialog.show();
        }
    }

    //oppo 极光推送渠道
    public void initVoiceChannel() {
        // Notification channels exist from Android 8.0 (O); older versions skip this.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager ring = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            if (ring != null) {
                // Same channel id as createAlarmMessageNotificationChannel. Creating a channel
                // whose id already exists does not change its lights or vibration, so the settings
                // here count only when this call creates it first.
                NotificationChannel channel = new NotificationChannel("alarm_message_notification_channel_id",
                        "alarm_message_notification", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                ring.createNotificationChannel(channel);
            }
        }
    }

    // 报警消息通知渠道
    private void createAlarmMessageNotificationChannel() {
        // The channel name comes from a string resource given as a raw id, and the importance is
        // high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("alarm_message_notification_channel_id",
                    getResources().getString(2131952066), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            } else {
                Log.e(TAG, "Create notification channel failed. NotificationManager is null.");
            }
        }
    }

    // 门铃一键呼叫通知渠道，使用自定义铃声
    private void createDoorbellAlarmMessageNotificationChannel() {
        // Doorbell call channel with its own id and a custom sound, taken from a raw resource
        // given by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(2131953735);
            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131886090");
            NotificationChannel channel = new NotificationChannel("I_one_key_call", channelName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel sound uses alarm usage and sonification content. Creating the channel
            // again does not change the sound of an existing one, so a different sound needs a new
            // channel id.
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(soundUri, attributes);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            } else {
                Log.e(TAG, "Create notification channel failed. NotificationManager is null.");
            }
        }
    }

    /**
     * Clears the alarm resource loaded flag and reloads the AI labels, so both are rebuilt for the
     * new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AlarmResourceManager.getInstance().loaded = false;
        AiLabelManager.getInstance().reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupLoadGate.getInstance().redirectToLoadIfNeeded(this);
        super.onCreate(savedInstanceState);
        // A logged-out account goes to LoginActivity, and onCreate returns before any view is
        // bound; several methods null-check the bound views for this case.
        if (!Account.getInstance().getIsLogin()) {
            ActivityUtils.startActivity(this, LoginActivity.class, true);
            return;
        }

        //目前只判断第三方登录
        if (new AppPrefs(MainActivity.this).isThirdPartyLogin()) {
            // A third-party login flag forces logout: the flag, the saved login and the account
            // state are cleared, and the login screen opens.
            new AppPrefs(MainActivity.this).setThirdPartyLogin(false);
            new AppPrefs(MainActivity.this).setLogin(false);
            Account.getInstance().setIsLogin(false);
            ActivityUtils.startActivity(MainActivity.this, LoginActivity.class, true);
            return;
        }
        // The home popup opens only when the promotion image exists, a popup URL is set and
        // Constant.isNotificationEnabled is true; initControl clears that flag later in this
        // method.
        if (FileUtil.promotionImageFile() != null && FileUtil.promotionImageFile().exists() && !TextUtils.isEmpty(Account.getInstance().getHomePopupURL()) &&
                Constant.isNotificationEnabled) {
            isHomepopShwo = true;
            ActivityUtils.startActivity(this, HomePopupActivity.class, false);
        }
        //将当前Activity推入栈中
        AppGlobals.openActivities.add(this);
        // The theme is applied before setContentView, so the layout inflates with it.
        ActivityUtils.applyTheme(this, true, true);
        //底部虚拟按键栏颜色设置
        if (StatusBarHelper.checkSmallNavBar(this)) {
            // Navigation bar colour depends on themeStyle: 0 selects one colour resource, any
            // other value the other.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,
                    AppGlobals.appSetting.themeStyle == 0 ? R.color.white_000000 : R.color.black_ffffff));
        }

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since ButterKnife finds the views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Caches this activity in the application under mainActivityObjectKey so other code can
        // reach it.
        ZendevoApplication.getInstance().putCache(
                Constant.mainActivityObjectKey, MainActivity.this);

        // Fragments are set up before initControl, so currentFragment is known when the alarm
        // receiver starts reporting.
        initFragments(savedInstanceState);
        initControl();

        // Loads lists from the database off the UI thread, and only lists that are still empty, so
        // data already in memory is not replaced: a list that the cloud filled during the query
        // stays. Station MACs are sent and account messages reloaded only when the base-station
        // list was empty.
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Account account = Account.getInstance();
                if (account.getIsLogin()) {
                    if (AppGlobals.cameras.size() == 0) {
                        ArrayList cameras = DatabaseQueries.queryCamerasByUser(account.getUserName());
                        if (AppGlobals.cameras.size() == 0) {
                            AppGlobals.cameras = cameras;
                        }
                    }
                    if (AppGlobals.baseStations.size() == 0) {
                        ArrayList stations = DatabaseQueries.queryBaseStationsByUser(account.getUserName());
                        if (AppGlobals.baseStations.size() == 0) {
                            AppGlobals.baseStations = stations;
                        }

                        CommonUtils.sendStationMacs(AppGlobals.baseStations, Account.getInstance().getUserName());
                        CommonUtils.reloadAccountMessages();
                    }
                    if (AppGlobals.nvrs.size() == 0) {
                        ArrayList nvrs = DatabaseQueries.queryNvrsByUser(account.getUserName());
                        if (AppGlobals.nvrs.size() == 0) {
                            AppGlobals.nvrs = nvrs;
                        }
                    }
                }
            }
        });
        // Set true here and false again in onDestroy.
        AppGlobals.isMainActivityAlive = true;
        // The four handlers read the launch intent in this order. When several extras are set, the
        // last tab call wins; for example, toAlarm and toDevice together end on the device list.
        gotoAlarm(getIntent());
        gotoSmart(getIntent());
        gotoDevice(getIntent());
        shwoOperationalActivitiesDialog(getIntent());
        // Paired with deleteObserver in onDestroy; update reacts to deleteSmokeSensor messages.
        StateObservable.getInstance().addObserver(this);
        // Logs an analytics event when notifications are turned off for the app.
        if (!CommonUtils.isNotificationEnabled())
            AnalyticsTracker.getInstance().logCameraEvent("TurnOffMessagePush", null, null);
        // The gray-feature request's callbacks are empty, so nothing in this class reacts to its
        // reply.
        QueryUserGrayFeature();
        // The support-chat web view is set up only for an IP country of exactly "US".
        if ("US".equals(Account.getInstance().getIpCountry())) {
            loadQuickCepView();
        }
        // Registered with this activity as lifecycle owner, so the dispatcher removes the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // System bars are set up on every resume.
        StatusBarHelper.setupSystemBars(this);
        //检测局域网
        int discoveryState = EllaRaJNI.GetDiscoveryState();
        LogUtil.logInfo(TAG, "EllaRaJNI.GetDiscoveryState=" + discoveryState);
        // A discovery state of 1 makes discovery restart; other states are left alone.
        if (1 == discoveryState) {
            EllaRaJNI.RestartDiscovery();
        }
        // Entered only after onStop saw the whole app in the background, or with the unlock flag set
        // (an instance recreated on the return, after a configuration change, starts in front).
        // Returning from another screen of the app skips both the lock and the polling resume.
        if (!is_app_frontground || is_need_unlock) {
            // Reset first, so this path runs once per return from the background.
            is_app_frontground = true;
            // Cancels the background timer that onStop started.
            CommonUtils.cancelWakeTimer(this);
            if (is_need_unlock) {
                is_need_unlock = false;

                // The lock screen opens only when the account enables it: the fingerprint screen
                // when runDeviceCheck is true, otherwise the gesture screen.
                if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
                    if (CommonUtils.runDeviceCheck()) {
                        ActivityUtils.startActivity(this, FingerprintUnlockActivity.class, false);
                    } else {
                        ActivityUtils.startActivity(this, GestureUnlockActivity.class, false);
                    }
                }
            } else {
                // Back within two minutes, the pending message is removed so the lock is not set
                // later. Example: stopped at 0 s and resumed at 90 s removes it; resumed at 150 s
                // finds the flag set at 120 s and opens an unlock screen.
                currHandler.removeMessages(120000);
            }

            // Polling paused in onStop resumes only when base stations exist.
            if (AppGlobals.baseStations.size() > 0) {
                BaseStationEventManager.getInstance().resumePolling();
            }

            showUnAdInterstitial();
        }
        // The dialog manager gets this activity and may show dialogs only while
        // StartupDialogManager.enabled is false.
        if (!StartupDialogManager.enabled) {
            if (mainDialogManager != null) {
                mainDialogManager.setActivity(this);
                mainDialogManager.setCanShowDialogs(true);
                mainDialogManager.requestPermissionsThrottled();
            }
        }
        // Paired with the unregister in onPause; the null check inside prevents a second
        // registration.
        registerOperationalActivitiesReceiver();
        // Recomputes the mine-tab badge on every resume.
        RbMinReddot();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the fragment index to restore after the activity rebirth
        outState.putInt(LAST_FRAGMENT_INDEX, getFragmentIndex(currentFragment));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs only when ZendevoApplication.isAppFrontGround is false; moving to another screen of
        // the app skips this block.
        if (!ZendevoApplication.isAppFrontGround) {
            CommonUtils.startBackgroundTimer(this);
            // 退到后台两分钟后，回到前台时需要解锁
            currHandler.sendEmptyMessageDelayed(120000, 120000L);

            // Polling is paused only when base stations exist, matching the resume in onResume.
            if (AppGlobals.baseStations.size() > 0) {
                BaseStationEventManager.getInstance().pausePolling();
            }

            // onResume reads this to run its return-from-background path.
            is_app_frontground = false;
            // Resets the daily interstitial counter if the day changed.
            loadUnAdInterstitial();
        }
        // Dialogs are stopped on every stop, including moves to other screens of the app.
        if (mainDialogManager != null)
            mainDialogManager.setCanShowDialogs(false);
    }

    /**
     * 主界面销毁时需要取消内存中的未读消息通知
     */
    @Override
    protected void onDestroy() {
        // The static unlock flag is cleared (unless the instance is recreated for a configuration
        // change) and the pending message removed, so a destroyed instance cannot leave the lock
        // set. The timer is cancelled to stop any login retry that is still running.
        super.onDestroy();
        //将当前界面移除
        AppGlobals.openActivities.remove(this);
        AppGlobals.isMainActivityAlive = false;
        // Stops the service started in initControl.
        stopService(new Intent(this, UserBehaviorReportService.class));
        //关闭倒计时
        if (!isChangingConfigurations()) MainActivity.is_need_unlock = false;
        currHandler.removeMessages(120000);
        //取消定时任务
        if (pushLoginTimer != null) {
            pushLoginTimer.cancel();
            pushLoginTimer = null;
        }

        // Clears all notifications through the manager that CommonUtils holds; a null manager
        // skips this.
        NotificationManager manager = CommonUtils.notificationManager;
        if (manager != null) {
            manager.cancelAll();
        }

        // Alarm resources and AI label groups are cleared, and the loaded flag is reset, so the
        // next use loads them again.
        AlarmResourceManager.getInstance().getAlarmResources().clear();
        AlarmResourceManager.getInstance().loaded = false;

        AiLabelManager.getInstance().getLabelGroups().clear();

        // The observer, the alarm receiver and the dialogs are released here; the operational
        // receiver was already removed in onPause.
        StateObservable.getInstance().deleteObserver(this);
        unRegisterPushMsgReceiver();
        if (mainDialogManager != null)
            mainDialogManager.dismissAll();//销毁
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register in onResume.
        unRegisterOperationalActivitiesReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not replace getIntent() unless setIntent is called, so these calls read
        // the intent passed in; the same order as in onCreate decides which tab wins.
        super.onNewIntent(intent);
        gotoAlarm(intent);
        gotoSmart(intent);
        gotoDevice(intent);
        shwoOperationalActivitiesDialog(intent);
    }

    @Override
    public void update(Observable observable, Object data) {
        // java.util.Observable calls update on the thread that calls notifyObservers; a null
        // message is ignored.
        ObservableMessage msg = (ObservableMessage) data;
        if (msg == null) {
            return;
        }
        String key = msg.key;
        // Only deleteSmokeSensor is handled. The sensor is removed from smokeSensors and the device
        // list is rebuilt.
        if (("deleteSmokeSensor".equals(key)) && mDeviceListFragment2 != null) {
            // The sensor is removed from AppGlobals.smokeSensors by equals before the lists are
            // rebuilt.
            SmokeSensor smokeSensor = (SmokeSensor) msg.object;
            AppGlobals.smokeSensors.remove(smokeSensor);
            mDeviceListFragment2.mController.refreshDeviceLists();
        }
    }

    @Override
    public void onClick(View v) {

        // The alert tab sets isAlertTabShown true and every other tab sets it false.
        switch (v.getId()) {
            case R.id.rb_mainbar_menu_family:
                AppGlobals.isAlertTabShown = false;
                // Tapping the current tab does nothing; the support flags are refreshed only on an
                // actual switch to the device list.
                if (currentFragment != mDeviceListFragment2) {
                    showFragment(mDeviceListFragment2);
                    getDeviceSupportAlex();
                }
                break;
            case R.id.rb_mainbar_menu_alert:
                AnalyticsTracker.getInstance().logCameraEvent("Messages_PV", null, null);
                AppGlobals.isAlertTabShown = true;
                // Looked up by tag first, so a fragment the FragmentManager restored is reused
                // instead of a duplicate being added.
                if (mAlarmMessageFragment == null) {
                    mAlarmMessageFragment = (AlarmMessageFragment) getSupportFragmentManager()
                            .findFragmentByTag(AlarmMessageFragment.class.getName());
                    if (mAlarmMessageFragment == null) {
                        mAlarmMessageFragment = new AlarmMessageFragment();
                    }
                }
                // After this, the alert badge is cleared even when the tab was already current.
                if (currentFragment != mAlarmMessageFragment) {
                    showFragment(mAlarmMessageFragment);
                }
                //清空提醒信息
                RbAlertReddot(false);
                break;
            case R.id.rb_mainbar_menu_smart:
                AnalyticsTracker.getInstance().logCameraEvent("smart", null, null);
                AppGlobals.isAlertTabShown = false;
                if (mSmartFragment == null) {
                    mSmartFragment = (NewSmartFragment) getSupportFragmentManager()
                            .findFragmentByTag(NewSmartFragment.class.getName());
                    if (mSmartFragment == null) {
                        mSmartFragment = new NewSmartFragment();
                    }
                }
                if (currentFragment != mSmartFragment) {
                    showFragment(mSmartFragment);
                }
                break;
            case R.id.rb_mainbar_menu_mine:
                AppGlobals.isAlertTabShown = false;
                if (mMineFragment == null) {
                    mMineFragment = (MineFragment) getSupportFragmentManager()
                            .findFragmentByTag(MineFragment.class.getName());
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragment();
                    }
                }
                if (currentFragment != mMineFragment) {
                    showFragment(mMineFragment);
                }
                break;
            // Both message-bar actions go to the alarm fragment and do nothing if it was never
            // created.
            case R.id.tv_message_delete://删除所有
                if (mAlarmMessageFragment != null) {
                    mAlarmMessageFragment.deleteMessage();
                }

                break;
            case R.id.tv_message_mark_as_read://标记为已读
                if (mAlarmMessageFragment != null) {
                    mAlarmMessageFragment.MarkReadMessage();
                }
                break;

        }
    }

    /**
     * Listens for the app's warning action and refreshes the alert tab badge.
     */
    private class WarningMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Compares against the same action string that registerPushMsgReceiver puts in its
                // filter.
                if (intent.getAction().equals("com.zendevo.zendevo.action_warning_msg_received")) {
                    showUnreadAlarmMessage();
                }
            }
        }
    }

    /**
     * Handles operational-activity broadcasts; it is registered only between onResume and onPause.
     */
    private class OperationalActivitiesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The broadcast intent itself carries the dialog extras, which are read and
                // consumed like those of a launch intent.
                if (intent.getAction().equals("com.zendevo.zendevo.operational_activities_msg_received")) {
                    // 仅在设备列表页面显示运营活动弹窗
                    if (currentFragment == mDeviceListFragment2) {
                        shwoOperationalActivitiesDialog(intent);
                    }
                }
            }
        }
    }

    /**
     * The field doubles as the registration marker: non-null means registered.
     */
    private void registerOperationalActivitiesReceiver() {
        if (null == operationalActivitiesReceiver) {
            operationalActivitiesReceiver = new OperationalActivitiesReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zendevo.zendevo.operational_activities_msg_received");
            ContextCompat.registerReceiver(this, operationalActivitiesReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Resetting the field lets the next onResume register a fresh receiver.
     */
    private void unRegisterOperationalActivitiesReceiver() {
        if (null != operationalActivitiesReceiver) {
            unregisterReceiver(operationalActivitiesReceiver);
            operationalActivitiesReceiver = null;
        }
    }

    // 加载本地证书，如果不可用，则创建csr，继续请求
    private void prepareMqttClientCert() {
        // Reuses a local MQTT client certificate when both its key and the certificate are usable,
        // otherwise applies for a new one with a signed CSR. Each path shown here, failures
        // included, leads to queryMqttClientIdAndConnect.
        Context context = ZendevoApplication.getInstance();
        // The alias is the client id from MqttCsrHelper, used both as the key alias and in the
        // application request.
        String alias = MqttCsrHelper.getOrCreateClientId(context);
        if (MqttCsrHelper.isKeyUsable(alias)) {
            MqttClientCert clientCert = MqttCertStore.loadCert(context, alias);
            // Reuse needs a usable key and a certificate that passes the local check; then no
            // application request is made.
            if (MqttCertVerifier.isLocalCertUsable(context, clientCert, alias)) {
                LogUtil.logInfo(TAG, "mqtt cert: reuse local");
                queryMqttClientIdAndConnect();
                return;
            }
        }

        String csrPem;
        try {
            // A CSR failure does not stop the connection, which goes ahead with whatever
            // certificate state already exists.
            csrPem = MqttCsrHelper.signCsr(alias);
        } catch (Exception e) {
            LogUtil.logError(TAG, "mqtt cert: build csr failed:" + e.getMessage());
            queryMqttClientIdAndConnect();
            return;
        }

        // The callback carries the activity, the application context and the alias, so the save
        // step verifies the certificate against the same alias.
        RequestMqttCertApplyEntity requestMqttCertApplyEntity = new RequestMqttCertApplyEntity(alias, csrPem);
        VolleyUtil
                .getInstance()
                .addRequest(
                        VolleyUtil.createJsonRequest(new MqttCertCallback(this, context, alias), requestMqttCertApplyEntity)
                                .build()
                );
    }

    /**
     * Runs on AppGlobals.cachedExecutor through MqttCertSaveTask; a reply that is not an
     * MqttClientCert is not saved.
     */
    final void saveMqttClientCert(Context context, String alias, Object certObject) {
        if (certObject instanceof MqttClientCert) {
            MqttClientCert clientCert = (MqttClientCert) certObject;
            EMqttCertVerifyResult verifyResult = MqttCertVerifier.verifyCertificate(context, clientCert, alias);
            // Only a certificate that passes verification is stored; a rejection is logged with
            // the verify result.
            if (verifyResult.isPass()) {
                MqttCertStore.saveCert(context, alias, clientCert);
                LogUtil.logInfo(TAG, "mqtt cert: saved, notAfter=" + clientCert.getNotAfter());
            } else {
                LogUtil.logError(TAG, "mqtt cert: rejected " + verifyResult);
            }
        }

        // The client id request follows whether or not a certificate was saved.
        queryMqttClientIdAndConnect();
    }

    /**
     * Requests the MQTT client id and calls initMQTT with it; an empty id or a failure ends the
     * attempt without a log.
     */
    final void queryMqttClientIdAndConnect() {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                String mqttClientId = (String) o;
                if (!TextUtils.isEmpty(mqttClientId)) {
                    initMQTT(mqttClientId);
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
            }
        };

        MqttClientIdRequest mqttClientIdRequest = new MqttClientIdRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, mqttClientIdRequest).build());
    }

    // 获取用户灰度特性接口
    private void QueryUserGrayFeature() {
        UserGrayFeatureRequest userGrayFeatureRequest = new UserGrayFeatureRequest();
        // Both callbacks are empty, so nothing here reacts to the reply.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
            }
        }, userGrayFeatureRequest).build());
    }

    // 初始化FreeChat sdk
    private void initFreeChatConfig() {
        // Chat SDK config built from its app id and key, with gallery and camera uploads enabled.
        FreshchatConfig freshchatConfig = new FreshchatConfig("FRESHCHAT_APP_ID_PLACEHOLDER",
                "FRESHCHAT_APP_KEY_PLACEHOLDER");
        // 设置了图库上传权限、拍照上传权限
        freshchatConfig.setGallerySelectionEnabled(true);
        freshchatConfig.setCameraCaptureEnabled(true);

        // The SDK is initialised before the user is identified; a MethodNotAllowedException from
        // identifying is caught and printed.
        Freshchat.getInstance(this).init(freshchatConfig);
        try {
            initFreeChatUser(); // 初始化FreeChat的用户
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    // 初始化FreeChat的用户
    private void initFreeChatUser() throws MethodNotAllowedException {
        // externalId is the CodeCipher-encrypted user name. A restore id saved earlier is passed
        // with it so the SDK can restore that user's conversations.
        String externalId;
        // 对用户名简单加密后作为 externalId
        externalId = CodeCipher.encrypt(Account.getInstance().getUserName());

        String restoredId = new AppPrefs(this).getFreeChatRestoredId();
        LogUtil.logDebug("", "fix728 externalId：" + externalId + ",restoreId set:" + !TextUtils.isEmpty(restoredId));
        // With no saved restore id, the user is identified without one; liveChatBroadcastReceiver
        // saves the id the SDK generates.
        if (TextUtils.isEmpty(restoredId)) {
            Freshchat.getInstance(ZendevoApplication.getInstance()).identifyUser(externalId, null);
        } else {
            Freshchat.getInstance(ZendevoApplication.getInstance()).identifyUser(externalId, restoredId);
        }

        // 设置 FreeChat sdk 的账号使用手机号、邮箱信息
        FreshchatUser user = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser();
        // First name and email are both set to the user name.
        user.setFirstName(Account.getInstance().getUserName());
        user.setEmail(Account.getInstance().getUserName());
        Freshchat.getInstance(ZendevoApplication.getInstance()).setUser(user);
    }

    /**
     * Listens for unread-count changes through LocalBroadcastManager; registration errors are
     * caught and printed.
     */
    private void registerLiveChatUnReadMsgReceiver() {
        try {
            IntentFilter filter = new IntentFilter(
                    "com.freshchat.consumer.sdk.MessageCountChanged");
            LocalBroadcastManager.getInstance(this).registerReceiver(unreadCountChangeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each count change, asks the SDK for the unread count asynchronously, updates
     * hasUnreadFreshchat and the mine-tab badge, and refreshes the device list.
     */
    private BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat.getInstance(ZendevoApplication.getInstance()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int unreadCount) {
                    LogUtil.logDebug("", "unreadCountChangeReceiver unreadCount:" + unreadCount);
                    if (unreadCount > 0) {
                        AppGlobals.hasUnreadFreshchat = true;
                        RbMinReddot();
                    } else {
                        RbMinReddot();
                        AppGlobals.hasUnreadFreshchat = false;
                    }
                    // The device list fragment may not exist yet; then only the badge is
                    // refreshed.
                    if (mDeviceListFragment2 != null) {
                        mDeviceListFragment2.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * The field is reset to null after unregistering, so a second call does nothing.
     */
    private void unRegisterLiveChatUnReadMsgReceiver() {
        try {
            if (unreadCountChangeReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadCountChangeReceiver);
                unreadCountChangeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the restore id the SDK generated in Account and AppPrefs, where initFreeChatUser
     * reads it on the next start.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId set=" + !TextUtils.isEmpty(restoreId));
            Account.getInstance().setFreeChatRestoreId(restoreId);
            AppPrefs mAppPrefs = new AppPrefs(ZendevoApplication.getInstance());
            mAppPrefs.setFreeChatRestoredId(restoreId);

        }
    };

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent within this process reach
     * it.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter(
                    "com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reset-to-null pattern as the unread receiver.
     */
    private void unRegisterLiveChatReceiver() {
        if (liveChatBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
            liveChatBroadcastReceiver = null;
        }
    }

    /**
     * Consumes the first back press (repeat count 0); other keys and repeated back events return
     * false and get default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Sends the MACs of all cameras in one request, then copies each reply entry's googleSupport,
     * alexaSupport and enable values onto the matching Camera.
     */
    private void getDeviceSupportAlex() {
        StringBuilder macBuilder = new StringBuilder();
        for (int i = 0; i < AppGlobals.cameras.size(); i++) {
            Camera camera = (Camera) AppGlobals.cameras.get(i);
            // Null cameras and empty MACs are skipped; the list keeps a trailing comma, e.g. two
            // cameras give "MAC1,MAC2,".
            if (null != camera && !TextUtils.isEmpty(camera.getMacAddr())) {
                macBuilder.append(camera.getMacAddr()).append(",");
            }
        }
        // 一个设备都没有直接返回
        if (macBuilder.length() == 0) return;

        GetDeviceSupportAlexRequest getDeviceSupportAlexRequest =
                new GetDeviceSupportAlexRequest(macBuilder.toString());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object response) {
                // 解析结果，将对应的mac地址的 googleSupport、alexaSupport 值填入本地
                if (null == response) {
                    return; // 异常情况直接返回
                }
                // A reply without data leaves every camera unchanged.
                JSONObject jObject = (JSONObject) response;
                try {
                    if (!jObject.isNull("data")) {
                        JSONArray jsonArray = jObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject singleJson = (JSONObject) jsonArray.get(i);
                            // Missing fields default to 0, so an entry lacking alexaSupport sets 0
                            // on its camera.
                            int googleSupport = 0, alexaSupport = 0, googleoralexaenable = 0;
                            String mac = null;
                            if (!singleJson.isNull("googleSupport")) {
                                googleSupport = singleJson.getInt("googleSupport");
                            }
                            if (!singleJson.isNull("alexaSupport")) {
                                alexaSupport = singleJson.getInt("alexaSupport");
                            }
                            if (!singleJson.isNull("mac")) {
                                mac = singleJson.getString("mac");
                            }
                            if (!singleJson.isNull("enable")) {
                                googleoralexaenable = singleJson.getInt("enable");
                            }
                            // Entries without mac, or whose device is not found, are skipped.
                            if (TextUtils.isEmpty(mac)) continue;

                            // Cast to Camera, since only camera MACs were sent.
                            Camera findDevice = (Camera) CommonUtils.findDeviceByMac(mac);
                            if (null == findDevice) continue;
                            findDevice.setGoogleSupport(googleSupport);
                            findDevice.setAlexaSupport(alexaSupport);

                            findDevice.setGoogleoralexaenable(googleoralexaenable);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
            }
        }, getDeviceSupportAlexRequest).build());
    }

    /**
     * Static and holding only a weak reference, so a pending two-minute message does not keep a
     * finished activity alive; once the activity is collected, the message is ignored and the flag
     * stays unset.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference activityRef;

        ActivityHandler(MainActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = (MainActivity) activityRef.get();
            if (null == activity) return;

            // Code 120000 sets the static unlock flag, which the next onResume reads.
            if (120000 == msg.what) {
                MainActivity.is_need_unlock = true;
            }

            super.handleMessage(msg);
        }
    }

}
