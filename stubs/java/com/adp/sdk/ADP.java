// Stand-in for the ADP ad SDK entry point (com.adp.sdk, not served): no ad network here.
package com.adp.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adp.sdk.dto.ADPConfig;
import com.adp.sdk.dto.AdError;

/** Initialises locally and reports success; every ad load then reports that no ad is available. */
public final class ADP {
    static boolean globalMute;

    private ADP() {
    }

    public interface InitCallback {
        void onSuccess();

        void onError(AdError error);
    }

    public static void setGlobalMute(boolean mute) {
        globalMute = mute;
    }

    public static void initialize(ADPConfig config, String appId, Context context, InitCallback callback) {
        post(callback::onSuccess);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static AdError noAd(String unitId) {
        return new AdError(-1, "no ad available for unit " + unitId + " (no ad network in this build)");
    }
}
