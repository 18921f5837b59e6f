/*
 * On a token-expired broadcast, logs the user out, stops push and clears its cache and user data,
 * empties the global device and channel lists, cancels shown notifications, then opens the logout
 * screen.
 */
package com.zendevo.zendevo.common.cloud;

import com.zendevo.zendevo.AppGlobals;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendevo.zendevo.model.LoginManager;
import com.zendevo.zendevo.manager.PushManager;

public class TokenExpiredBroadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        LoginManager.getInstance().logout(context);
        PushManager.stopPushService();
        PushManager.clearCache();
        PushManager.clearUserData();
        AppGlobals.deviceItems.clear();
        AppGlobals.channelList.clear();
        AppGlobals.deviceList.clear();
        if (null != PushManager.notificationManager) {
            PushManager.notificationManager.cancelAll();
        }
        Intent it = new Intent();
        it.setAction("com.zendevo.zendevo.logout");
        it.addCategory(Intent.CATEGORY_DEFAULT);
        // A receiver's context has no activity task, so NEW_TASK is needed for startActivity to
        // launch the logout activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);

    }
}
