// Stand-in for the AdScope AMPS ad SDK entry point (xyz.adscope.amps, not served): no ad network here.
package xyz.adscope.amps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

/** Initialises locally and reports success; every ad load then reports that no ad is available. */
public final class AMPSSDK {
    private AMPSSDK() {
    }

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        post(callback::successCallback);
    }

    /** Runs r on the main thread, as the SDK's callbacks arrive there. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static AMPSError noAd(String spaceId) {
        return new AMPSError(-1, "no ad available for space " + spaceId + " (no ad network in this build)");
    }
}
