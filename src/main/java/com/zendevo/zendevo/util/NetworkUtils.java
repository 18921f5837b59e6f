package com.zendevo.zendevo.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zendevo.zendevo.common.net.NetManager;

/**
 * The Wi-Fi checks of the LAN search screen: whether the phone is on Wi-Fi, and the system's
 * Wi-Fi settings page.
 */
public class NetworkUtils {
    private final Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    public boolean isWifiConnected() {
        return NetManager.isWifiConnected(context);
    }

    public void openWifiSettings() {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
