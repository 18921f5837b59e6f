package com.zendevo.zendevo.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.ZendevoApplication;

/**
 * Starts the vendor push client (PushService) for the receivers that restart push. From API 26
 * a background start is refused by the platform, so there it starts only while the app is in
 * front, as MainActivity does.
 */
public final class PushManager {

    private PushManager() {
    }

    public static void startPush(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
            context.startService(new Intent(context, PushService.class));
        }
    }
}
