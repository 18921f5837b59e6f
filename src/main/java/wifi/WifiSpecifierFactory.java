/*
 * Abstract holder of a static factory that returns a fresh Android WifiNetworkSpecifier.Builder on
 * each call, used to describe a Wi-Fi network to request.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierFactory {

    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
