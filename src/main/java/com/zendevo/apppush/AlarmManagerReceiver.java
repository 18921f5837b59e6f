/*
 * Receives an alarm broadcast and restarts push delivery by calling PushManager.startPush with the
 * receiving context, after logging the event.
 */
package com.zendevo.apppush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.AppLog;
import com.zendevo.zendevo.manager.PushManager;

public class AlarmManagerReceiver extends BroadcastReceiver {
	private final String TAG = "AlarmManagerReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.debug(TAG, TAG);
		PushManager.startPush(context);
	}

}
