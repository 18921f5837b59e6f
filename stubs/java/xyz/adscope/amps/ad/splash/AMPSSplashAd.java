// Stand-in for the AdScope AMPS splash ad (xyz.adscope.amps, not served): loads no ad and reports the failure.
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** A splash ad whose load always ends in {@link AMPSSplashLoadEventListener#onAmpsAdFailed}. */
public class AMPSSplashAd {
    private final AMPSRequestParameters params;
    private AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters params, AMPSSplashLoadEventListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSSplashLoadEventListener l = listener;
        if (l != null) {
            AMPSSDK.post(() -> l.onAmpsAdFailed(AMPSSDK.noAd(params.getSpaceId())));
        }
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
