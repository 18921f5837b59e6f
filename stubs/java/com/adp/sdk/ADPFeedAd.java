// Stand-in for the ADP feed ad (com.adp.sdk, not served): loads no ad and reports the failure.
package com.adp.sdk;

import android.content.Context;

import com.adp.sdk.dto.AdError;

/** A feed ad whose load always ends in {@link AdViewListener#onAdFailed}. */
public class ADPFeedAd {
    private final String adUnitId;
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded(ADPFeedAdView view);

        void onAdFailed(AdError error);

        void onAdOpen(ADPFeedAdView view);

        void onAdClicked(ADPFeedAdView view);

        void onAdClose(ADPFeedAdView view);
    }

    public ADPFeedAd(Context context, String adUnitId, AdViewListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        AdViewListener l = listener;
        if (l != null) {
            ADP.post(() -> l.onAdFailed(ADP.noAd(adUnitId)));
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
    }
}
