/*
 * Runs a started Android service that brings up a native push connection once a user is logged in,
 * and shuts it down when the service is destroyed. onCreate initializes the native layer and
 * schedules a timer that polls for a login and a user tag, then calls startZendevoPush and cancels
 * itself. Start and stop both run on AppGlobals.cachedExecutor under a lock on PushService.class
 * and check the native state before calling Start or Stop. The static onMessage forwards a message
 * string to CommonUtils.processPushMessage.
 */
package com.zendevo.apppush;

import app.util.CommonUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;

import java.util.Timer;
import java.util.TimerTask;

import app.log.LogUtil;

import api.ApiUrls;

public class PushService extends Service {

    static {
        // Both libraries load during class initialization, Common before AppPush. A load error is
        // not caught here, so the class fails to initialize.
        System.loadLibrary("Common");
        System.loadLibrary( "AppPush" );
    }

    private static final String TAG = "PushService";

    /**
     * These codes are compared with the value returned by GetCurrentState.
     */
    private static final int STATE_STOP = 0;
    private static final int STATE_START = 1;
    private static final int STATE_STARTING = 2;
    private static final int STATE_STOPING = 3;

    /**
     * Forwards the message unchanged, with the same flags and null Context that FCMService uses
     * for its generic payloads.
     */
    public static void onMessage(String message)
    {
        LogUtil.logError(TAG, "推送消息來了 onMessage start ,  message =  " + message);
        CommonUtils.processPushMessage(message, true, false, null);
    }

    public static native int Init(String logPath, boolean isEnableEncrypt, String logLevel);
    public static native int Start(String hostName, int port, String deviceUnique, String user_tag);
    public static native int Stop();
    public static native int GetCurrentState();

    private Timer startPushTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logDebug(TAG, "FosPush Service onCreate");
        String fosPush_log_path = "";

        // Init runs on each service creation with an empty log path and encryption off, before the
        // timer can reach Start.
        Init(fosPush_log_path, false, "5.3.27_1131");

        startPushTimer = new Timer();
        TimerTask task = new TimerTask(){
            public void run(){
                if(Account.getInstance().getIsLogin() && !TextUtils.isEmpty(Account.getInstance().getUserTag())){
                    // Cancelling the timer from inside its own task lets the current run finish
                    // and stops every later run, so this timer requests a Start at most once.
                    startZendevoPush();
                    //停止定時器
                    startPushTimer.cancel();
                }
            }};
        // The first run is immediate (delay 0), then it repeats every 2 * 60 * 1000 = 120000 ms,
        // so a user who logs in later can wait up to two minutes.
        startPushTimer.schedule(task, 0, 2 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(TAG, "FosPush Service onDestroy");
        // The timer is cancelled first so no later timer run requests a Start. The Stop itself is
        // queued on the executor and may run after onDestroy returns.
        startPushTimer.cancel();
        stopZendevoPush();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.logDebug(TAG, "FosPush Service onStartCommand");

        // START_STICKY asks the system to recreate the service after it is killed. The Intent is
        // never read, so a recreation with a null Intent needs no handling here.
        return START_STICKY;
    }

    private String[] parseHostAndPort(String cloudPlatformDomainName) {
        String[] strings = new String[2];
        if(!TextUtils.isEmpty(cloudPlatformDomainName)){
            try {
                if (cloudPlatformDomainName.contains("https://")) {
                    cloudPlatformDomainName = cloudPlatformDomainName.substring(cloudPlatformDomainName.indexOf("https://") + 8);
                }
                boolean isHttp = true;
                if (cloudPlatformDomainName.contains("http://")) {
                    cloudPlatformDomainName = cloudPlatformDomainName.substring(cloudPlatformDomainName.indexOf("http://") + 7);
                    isHttp = true;
                } else {
                    isHttp = false;
                }
                if (cloudPlatformDomainName.contains(":")) {
                    strings[0] = cloudPlatformDomainName.split(":")[0];
                    strings[1] = cloudPlatformDomainName.split(":")[1];
                } else {
                    strings[0] = cloudPlatformDomainName;
                    if(!isHttp){
                        strings[1] = "" + ApiUrls.httpsPort;
                    }else{
                        strings[1] = "" + ApiUrls.appVersion;
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(TAG, "methodName:parseHostAndPort,exception:" + e.getMessage());
            }
        }
        return strings;
    }

    /**
     * The work runs on the shared executor. Locking on PushService.class serializes it with
     * stopZendevoPush, so a state check and its Start or Stop never interleave with the other.
     */
    private void startZendevoPush(){
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (PushService.class) {
                    int pushServiceCurrentState = PushService.GetCurrentState();
                    if ( pushServiceCurrentState == PushService.STATE_START
                            || pushServiceCurrentState == PushService.STATE_STARTING )
                    {
                        // A connection that is already started or starting is only logged, so
                        // repeated calls never start a second one.
                        if ( pushServiceCurrentState == PushService.STATE_START )
                        {
                            LogUtil.logInfo(TAG, " push service has start  , pushServiceCurrentState = " + pushServiceCurrentState );
                        }
                        else if ( pushServiceCurrentState == PushService.STATE_STARTING )
                        {
                            LogUtil.logInfo(TAG, " push service is starting  , pushServiceCurrentState = " + pushServiceCurrentState );
                        }
                    }
                    else
                    {
                        String[] strings = null;
                        // The endpoint depends only on whether ApiUrls.baseUrl equals
                        // ApiUrls.apiUrl. Both fixed URLs are https with no port, so the port
                        // always comes from ApiUrls.httpsPort.
                        if(ApiUrls.baseUrl.equals(ApiUrls.apiUrl)){
                            strings = parseHostAndPort("https://api.cloud-one.example");
                        }else{
                            strings = parseHostAndPort("https://api.cloud-two.example");
                        }
                        LogUtil.logInfo(TAG, "push service not start,run PushService.Start(), \r\npushServiceCurrentState = " + pushServiceCurrentState
                                                            + "\r\nPUSH_HOST = " + strings[0]
                                                            + "\r\nPUSH_PORT = " + strings[1]
                                                            + "\r\nGlobal.deviceUnique = " + AppGlobals.deviceUnique
                                                            + "\r\nGlobal.cloudPlatformDomainName = " + ApiUrls.baseUrl
                                                            + "\r\n Account.getInstance().getUserTag()=" + Account.getInstance().getUserTag());
                        // parseInt needs strings[1] to be numeric text; the return value of Start
                        // is only logged.
                        int value = PushService.Start(strings[0], Integer.parseInt(strings[1]), AppGlobals.deviceUnique, Account.getInstance().getUserTag());
                        LogUtil.logInfo(TAG, "startPush : " + value + ",currThreadID = " + Thread.currentThread());
                    }
                }
            }
        });
    }

    private void stopZendevoPush(){
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (PushService.class) {
                    int pushServiceCurrentState = PushService.GetCurrentState();
                    // Stop is called only when the native state is neither stopped nor stopping,
                    // so a second destroy does not stop the connection twice.
                    if ( pushServiceCurrentState != PushService.STATE_STOP
                            && pushServiceCurrentState != PushService.STATE_STOPING )
                    {
                        LogUtil.logError(TAG, "开始：PushService.Stop()");
                        PushService.Stop();
                        LogUtil.logError(TAG, "结束：PushService.Stop()");
                    }
                }
            }
        });
    }


    /**
     * Creates an IMPORTANCE_NONE channel whose id is the package name plus .background, then moves
     * the service to the foreground with notification id 2 and an ongoing notification in the
     * service category.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = getPackageName() + ".background";
        String channelName = "Background Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        startForeground(2, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service works only as a started
        // service.
        return null;
    }
}
