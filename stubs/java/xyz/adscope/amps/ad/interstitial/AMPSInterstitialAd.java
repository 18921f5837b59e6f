// Stand-in for the AdScope AMPS interstitial ad (xyz.adscope.amps, not served): loads no ad and reports the failure.
package xyz.adscope.amps.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.config.AMPSRequestParameters;

/** An interstitial ad whose load always ends in {@link AMPSInterstitialLoadEventListener#onAmpsAdFailed}. */
public class AMPSInterstitialAd {
    private final AMPSRequestParameters params;
    private AMPSInterstitialLoadEventListener listener;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters params, AMPSInterstitialLoadEventListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AMPSInterstitialLoadEventListener l = listener;
        if (l != null) {
            AMPSSDK.post(() -> l.onAmpsAdFailed(AMPSSDK.noAd(params.getSpaceId())));
        }
    }

    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
