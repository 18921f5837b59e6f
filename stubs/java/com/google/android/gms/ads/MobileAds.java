// Stand-in for Google Mobile Ads' MobileAds (play-services-ads; the served ads-lite jar is empty): no ads are served here.
package com.google.android.gms.ads;

import android.util.Log;
import android.webkit.WebView;

/** Registering a web view for ads does nothing here: no ad is ever loaded into it. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void registerWebView(WebView webView) {
        Log.i("MobileAds", "registerWebView: no ad service in this build, nothing registered");
    }
}
