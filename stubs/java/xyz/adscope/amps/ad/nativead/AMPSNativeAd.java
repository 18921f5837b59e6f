// Stand-in for the AdScope AMPS native ad (xyz.adscope.amps, not served): loads no ad and reports the failure.
package xyz.adscope.amps.ad.nativead;

import android.content.Context;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** A native ad whose load always ends in {@link AMPSNativeLoadEventListener#onAmpsAdFailed}. */
public class AMPSNativeAd {
    private final AMPSRequestParameters params;
    private AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Context context, AMPSRequestParameters params, AMPSNativeLoadEventListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSNativeLoadEventListener l = listener;
        if (l != null) {
            AMPSSDK.post(() -> l.onAmpsAdFailed(AMPSSDK.noAd(params.getSpaceId())));
        }
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
