/*
 * Receives JPush SDK callbacks and turns the extras of notifications and custom messages into
 * calls to CommonUtils.processPushMessage. The extras are JSON whose msg field holds Base64 text;
 * parseNotificationMsg decodes that text and passes it on with a Context. Custom messages need a
 * logged-in account and, like arrived notifications, are handled only while the app is in the
 * foreground. Opened notifications are always handled and first set AppGlobals.pendingJpushLaunch.
 * A new registration id triggers a fresh login for accounts in the CN zone.
 */
package com.zendevo.apppush.JPush;

import app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends JPushMessageService {

    private static final String TAG = "PushMessageReceiver";

    private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 1;


    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        //重新登录
        if(Account.getInstance().getZone() != null && EFosCloudZone.CN == Account.getInstance().getZone()) {
            CommonUtils.loginWithCredentials(registrationId,Account.getInstance().getUserTag());
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages are ignored entirely until the account reports a login.
        if(!Account.getInstance().getIsLogin()){
            return;
        }
        Log.e(TAG, "[onMessage] " + customMessage);
        //app在前台才弹出进行处理
        if(ZendevoApplication.isAppFrontGround){
            parseNotificationMsg(customMessage.extra, context);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // The flag is set before parsing, so it stays set even when the extras fail to parse.
        AppGlobals.pendingJpushLaunch = true;
        parseNotificationMsg(notificationMessage.notificationExtras, context);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        //app在前台才弹出进行处理
        if(ZendevoApplication.isAppFrontGround) {
            parseNotificationMsg(notificationMessage.notificationExtras, context);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Parses the extras as JSON, takes the msg string and Base64-decodes it. It forwards the
     * result with the third argument true and the caller's Context, where FCMService passes false
     * and null.
     */
    private void parseNotificationMsg(String extras,Context context){
        Log.e(TAG, "message.extras= " + extras);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // JSONObject.get throws JSONException when msg is absent. That case and malformed JSON
            // are both caught below and only print a stack trace.
            String jpushMsg = (String) extrasJson.get("msg");
            Log.e(TAG, "jpush Message:" + jpushMsg);
            // An empty msg string is skipped without decoding.
            if(!TextUtils.isEmpty(jpushMsg)){
                String decryStr = new String(Base64.decode(jpushMsg, Base64.DEFAULT));
                Log.d(TAG, "decryStr=" + decryStr);
                CommonUtils.processPushMessage(decryStr,true,true,context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
