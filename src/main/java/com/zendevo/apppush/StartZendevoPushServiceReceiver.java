/*
 * Handles broadcasts that start the push service, and first refreshes the stored push-capability
 * flag when the update action arrives. The flag is recomputed from the global device and channel
 * lists and then saved to PushSettings. PushManager.startPush runs last in either case, so the
 * service starts with the current flag.
 */
package com.zendevo.apppush;

import com.zendevo.zendevo.AppGlobals;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.AppLog;
import com.zendevo.zendevo.common.prefs.PushSettings;
import com.zendevo.zendevo.model.CameraInfo;
import com.zendevo.zendevo.model.channel.ChannelInfo;
import com.zendevo.zendevo.manager.PushManager;

public class StartZendevoPushServiceReceiver extends BroadcastReceiver {
    final String TAG = "StartZendevoPushServiceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        AppLog.info(TAG, "onReceive ,  action =  " + intent.getAction());
        if ("com.zendevo.zendevo.updatepushservice".equals(intent.getAction())) {
            AppLog.info(TAG, "onReceive");
            updatePush(context);

        }

        // This runs for every action, not only the update one, so any broadcast to this receiver
        // restarts push.
        PushManager.startPush(context);

    }

    private void updatePush(Context context) {
        AppLog.info(TAG, "updatePush");
        // The flag is reset before scanning so it ends true only if a device or channel in the
        // current lists has push mode 2; with both lists empty it stays false.
        AppGlobals.hasCameraSupportPush = false;
        // A push mode of 2 marks a device that supports push
        for (CameraInfo cameraInfo : AppGlobals.deviceItems) {
            if (cameraInfo.getPushMode() == 2) {
                AppGlobals.hasCameraSupportPush = true;
                AppLog.info(TAG, cameraInfo.getName() + " support push");
                break;
            }
        }
        for (ChannelInfo channelInfo : AppGlobals.channelList) {
            if (channelInfo.getPushMode() == 2) {
                AppGlobals.hasCameraSupportPush = true;
                AppLog.info(TAG, channelInfo.getName() + " support push");
                break;
            }
        }
        AppLog.info(TAG, " Global.hasCameraSupportPush = " + AppGlobals.hasCameraSupportPush);
        PushSettings pushSettings = new PushSettings(context);
        pushSettings.setHasCameraSupportPush(AppGlobals.hasCameraSupportPush);

    }


}
