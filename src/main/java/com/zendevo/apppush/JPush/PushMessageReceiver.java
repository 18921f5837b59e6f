/*
 * Handles push callbacks from the JPush SDK, and most of them are only logged. When the user opens
 * a notification, a global flag is set and the notification is parsed. When a notification
 * arrives, it is parsed only if AppUtils allows it. Parsing reads a Base64 text from the JSON
 * extras, decodes it and hands the result to AppUtils.handlePushMessage. A new registration id is
 * uploaded with the user's tag, but only when the account zone is CN.
 */
package com.zendevo.apppush.JPush;

import com.zendevo.zendevo.AppGlobals;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.util.AppUtils;

import lib.json.JsonException;
import lib.json.JsonObject;

/**
 * 文件描述：自定义推送服务消息接收类
 */
public class PushMessageReceiver extends JPushMessageReceiver {

	private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 1;
	private static final String TAG = "PushMessageReceiver";


	@Override
	public void onMessage(Context context, CustomMessage customMessage) {

		// Custom messages are ignored when no user is logged in; otherwise they are only logged,
		// never processed.
		if (!Account.getInstance().getIsLogin()){
			return;
		}
		Log.e(TAG, "[onMessage] " + customMessage);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageOpened] " + message);
		// The flag is set before parsing, so it is already true while handlePushMessage runs for
		// this notification.
		AppGlobals.openedFromNotification=true;
		parseNotificationMsg(message,context);
	}
	
	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageArrived] " + message);
		// AppUtils decides this using the application context rather than the callback's context;
		// when it returns false the arrival is only logged.
		boolean rslt = AppUtils.shouldParseArrivedNotification(ZendevoApplication.getAppContext());
		if (rslt) {

			parseNotificationMsg(message,context);
		}
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageDismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		Log.e(TAG, "[onRegister] " + registrationId);
		// A null zone returns early, so the CN comparison below only runs once a zone is known.
		if (null == Account.getInstance().getZone()){
			return;
		}
		// For any zone other than CN, the registration id is received but never uploaded.
		if (EFosCloudZone.CN == Account.getInstance().getZone()){
			String tag = Account.getInstance().getUserTag();
			AppUtils.uploadPushRegistration(registrationId,tag);
		}

	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[onConnected] " + isConnected);
	}


	private void parseNotificationMsg(NotificationMessage message, Context context){
		Log.e(TAG, "message.extras= " + message.notificationExtras);
		// The extras are expected to be a JSON object whose "msg" field holds Base64 text.
		String extra  = message.notificationExtras;
		String msg;

		try {
			msg = (String) (new JsonObject(extra)).get("msg");
			Log.e(TAG, "jpush Message:" + msg);
			// TextUtils.isEmpty covers both null and "", so a missing or empty msg skips decoding
			// and nothing is handled.
			if (!TextUtils.isEmpty(msg)) {
				// Base64.DEFAULT decoding turns, for example, "aGk=" into the bytes of "hi"; new
				// String then uses the platform default charset.
				byte[] str2 = Base64.decode(msg, Base64.DEFAULT);
				String decryStr = new String(str2);
				Log.d(TAG, "decryStr=" + decryStr);
				// Both boolean flags are passed as true for every notification path, opened or
				// arrived.
				AppUtils.handlePushMessage(decryStr,true ,true , context);
			}

		} catch (JsonException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This and the three operator-result callbacks below only forward to the SDK's default
	 * behaviour.
	 */
	@Override
	public void onAliasOperatorResult(Context context, JPushMessage initialMessage) {
		super.onAliasOperatorResult(context, initialMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage initialMessage) {
		super.onMobileNumberOperatorResult(context, initialMessage);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage initialMessage) {
		super.onTagOperatorResult(context, initialMessage);
	}


	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage initialMessage) {
		super.onCheckTagOperatorResult(context, initialMessage);

	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMsg) {
		Log.e(TAG, "[onCommandResult] " + cmdMsg);
	}

}
