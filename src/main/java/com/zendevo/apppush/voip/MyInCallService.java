/*
 * Runs an incoming-call foreground service for a push message. Each ordinary start stores the msg
 * extra, restarts a 30-second timer and posts a call notification. The notification's answer and
 * full-screen actions open LoadActivity, and its decline action goes through CallActionReceiver.
 * If the timer fires, the stored message is handed to CommonUtils.parsePushMessage and the service
 * stops. A STOP_FOREGROUND start instead cancels the timer, so the message is dropped.
 * Constant.isAdShown is true from an ordinary start until either path ends.
 */
package com.zendevo.apppush.voip;

import app.util.CommonUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;

import org.json.JSONObject;

public class MyInCallService extends Service {

    private static final String CHANNEL_ID = "voip_call_channel";
    /**
     * Fixed id, so each startForeground call replaces the earlier call notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Latest msg extra, read by the timeout runnable, so a newer start replaces the message that a
     * pending timeout would parse.
     */
    private String msg;

    /**
     * Builds the call notification and posts it through startForeground. Nothing is posted when
     * the message is empty, is not valid JSON, or has no mac that CommonUtils resolves to a device
     * name. JSON errors are caught and printed.
     */
    private void showIncomingCallNotification(String message) {
        Notification notification;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String deviceName = "";
        try {
            JSONObject msgJson = new JSONObject(message);
            // The answer intent carries answer_call true. fullScreen is added only after that
            // intent is built, so only the full-screen intent also carries fullScreen true.
            msgJson.put("answer_call", true);
            if (!msgJson.isNull("mac")) {
                deviceName = CommonUtils.getDeviceNameByAddress(msgJson.getString("mac"));
            }
            if (!TextUtils.isEmpty(deviceName)) {
                // Request codes 0, 1 and 2 keep the three PendingIntents distinct. With
                // FLAG_UPDATE_CURRENT, a later call with the same code updates the extras of the
                // existing one.
                PendingIntent activity = PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, LoadActivity.class)
                                .putExtra("msg", msgJson.toString())
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                // The decline broadcast carries the original message without the added keys.
                PendingIntent broadcast = PendingIntent.getBroadcast(
                        this,
                        1,
                        new Intent(this, CallActionReceiver.class)
                                .setAction("ACTION_REJECT_CALL")
                                .putExtra("msg", message),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                Intent fullScreenIntent = new Intent(this, LoadActivity.class);
                msgJson.put("fullScreen", true);
                fullScreenIntent.putExtra("msg", msgJson.toString());
                fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent intoFullScreenActivity = PendingIntent.getActivity(
                        this,
                        2,
                        fullScreenIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

                // Channels exist only from Android O. This one rings with the default ringtone
                // using alarm usage and is visible on the lock screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    NotificationChannel notificationChannel = new NotificationChannel(
                            CHANNEL_ID,
                            "VoIP",
                            NotificationManager.IMPORTANCE_HIGH
                    );
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                    notificationChannel.setDescription("VoIP");
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationChannel.setSound(defaultUri, audioAttributes);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    getSystemService(NotificationManager.class)
                            .createNotificationChannel(notificationChannel);
                }
                // From Android S the system CallStyle draws the buttons for the named device.
                // forIncomingCall takes decline then answer, so broadcast rejects and activity
                // answers. Older versions wire the same two PendingIntents to buttons in a custom
                // layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Person person = new Person.Builder().setName(deviceName).build();
                    notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.drawable.fcm_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notifi_icon))
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setFullScreenIntent(intoFullScreenActivity, true)
                            .setStyle(
                                    NotificationCompat.CallStyle.forIncomingCall(person, broadcast, activity)
                                            .setIsVideo(false)
                            )
                            .build();
                } else {
                    // The same layout serves as both the collapsed and the expanded view.
                    RemoteViews remoteViews = new RemoteViews(
                            getPackageName(),
                            R.layout.view_layout_notify_call_view
                    );
                    remoteViews.setTextViewText(R.id.tvTitle, deviceName);
                    remoteViews.setOnClickPendingIntent(R.id.btn_answer_call, activity);
                    remoteViews.setOnClickPendingIntent(R.id.btn_cancel_call, broadcast);

                    notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setSmallIcon(R.drawable.fcm_icon)
                            .setCustomContentView(remoteViews)
                            .setCustomBigContentView(remoteViews)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setFullScreenIntent(intoFullScreenActivity, true)
                            .build();
                }
                // From Android Q the connected-device service type is passed. Both branches
                // return, so the final return only covers an empty device name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
                    return;
                } else {
                    startForeground(NOTIFICATION_ID, notification);
                    return;
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler();

    /**
     * Ring timeout: clears the shown flag, removes the notification, parses the stored message as
     * a regular push and stops the service.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Constant.isAdShown = false;
            stopForeground(true);
            CommonUtils.parsePushMessage(msg);
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing.
        if (intent != null) {
            // Decline path: the pending timeout is removed first, so the stored message is never
            // parsed.
            if ("STOP_FOREGROUND".equals(intent.getAction())) {
                Constant.isAdShown = false;
                handler.removeCallbacks(runnable);
                // 主动取消通话，移除通知，终止服务
                stopForeground(true);
                stopSelf();
            } else {
                Constant.isAdShown = true;
                // Any earlier call notification is removed before the new one is shown.
                stopForeground(true);
                msg = intent.getStringExtra("msg");
                long ringTimeout = 30000; // 铃声超过某个时间后终止服务
                // Removing before posting keeps one pending timeout. A second call within 30 s
                // restarts the full 30000 ms window instead of firing at the first deadline.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, ringTimeout);

                // 显示通话通知
                showIncomingCallNotification(msg);
            }
        }

        // The system does not recreate the service after killing it, so an interrupted call is not
        // shown again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no binder.
        return null;
    }
}
