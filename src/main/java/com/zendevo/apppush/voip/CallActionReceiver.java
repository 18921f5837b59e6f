/*
 * Forwards the notification's reject action to MyInCallService as STOP_FOREGROUND, which cancels
 * the ring timeout and removes the notification.
 */
package com.zendevo.apppush.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CallActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and the msg extra is not forwarded.
        if ("ACTION_REJECT_CALL".equals(intent.getAction())) {
            Log.e( "ddoeada","ACTION_REJECT_CALL");
            Intent intent1 = new Intent(context, MyInCallService.class);
            intent1.setAction("STOP_FOREGROUND");
            context.startService(intent1);
        }
    }
}
