package util;

import android.content.Context;
import android.text.TextUtils;

import com.zendevo.zendevo.common.net.NetManager;

/**
 * Joins the phone to a camera's Wi-Fi hotspot through NetManager: WPA/WPA2 with a password, open
 * without one. The callback tells whether the system accepted the network.
 */
public class WifiConnector {
    public interface ConnectCallback {
        void onSuccess();

        void onFailure();
    }

    private final Context context;

    public WifiConnector(Context context) {
        this.context = context;
    }

    public boolean isWifiEnabled() {
        return NetManager.isWifiEnabled(context);
    }

    public void connect(String ssid, String password, ConnectCallback callback) {
        boolean ok = NetManager.connectWifi(context, ssid, password, TextUtils.isEmpty(password) ? 0 : 2, false, false);
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
