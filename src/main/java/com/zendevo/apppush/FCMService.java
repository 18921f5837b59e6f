/*
 * Receives Firebase Cloud Messaging callbacks and routes each data message by its source and type.
 * Freshchat messages go to the Freshchat SDK. For voip_call messages the Base64 msg is decoded,
 * then processed in-process when the app is in the foreground or handed to MyInCallService
 * otherwise. Any other payload with a msg key is decoded and sent to
 * CommonUtils.processPushMessage. New tokens are kept in Constant.pushToken and saved through
 * AppPrefs.
 */
package com.zendevo.apppush;

import app.prefs.AppPrefs;

import app.util.CommonUtils;

import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.zendevo.apppush.voip.MyInCallService;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.constant.Constant;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.log.LogUtil;

public class FCMService extends FirebaseMessagingService {
    
    private final String TAG = "FCMService";

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.logDebug( TAG,"data:" + remoteMessage.getData());
        Map<String, String> data = remoteMessage.getData();

        // Freshchat is checked first, so its messages never reach the voip or generic branches
        // even if they carry a type or msg key.
        if(Freshchat.isFreshchatNotification(remoteMessage)) {
            LogUtil.logDebug("", "onMessageReceived Freshchat message...");
            Freshchat.handleFcmMessage(ZendevoApplication.getInstance() ,remoteMessage);
        }else if (null != data && "voip_call".equals(data.get("type"))) {
            //处理voip呼叫消息
            String msg = data.get("msg");
            // Decoding uses Base64.DEFAULT, and the decoded bytes become a String in the platform
            // default charset.
            String decodeStr = new String(Base64.decode(msg, Base64.DEFAULT));
            if(ZendevoApplication.isAppFrontGround){     //app在前台
                CommonUtils.processPushMessage(decodeStr, true, false, null);
            }else{
                // While Constant.isAdShown is true, a background voip call is not passed to the
                // service at all.
                if(!Constant.isAdShown){
                    Intent intent = new Intent(this, MyInCallService.class);
                    intent.putExtra("msg",decodeStr);
                    // From Android O onward, a service started while the app is in the background
                    // must be started as a foreground service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(this,intent);
                    } else {
                        startService(intent);
                    }
                }
            }
        }
        else if (null != data && data.size() > 0)
        {
            LogUtil.logDebug("FCMService", "msg data payload:" + data.get("msg"));
            // A data payload without a msg key is only logged.
            if ( data.containsKey("msg"))
            {
                String msg = data.get("msg");
                String decodeStr = new String(Base64.decode(msg, Base64.DEFAULT));
                LogUtil.logError( TAG, decodeStr );
                CommonUtils.processPushMessage( decodeStr, true, false, null);
            }
        }
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        LogUtil.logDebug( TAG,"onNewToken:" + newToken);
        Constant.pushToken = newToken;
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        appPrefs.setPushDeviceToken(newToken);
    }
}
