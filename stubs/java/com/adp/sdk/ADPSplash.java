// Stand-in for the ADP splash ad (com.adp.sdk, not served): loads no ad and reports the failure.
package com.adp.sdk;

import android.app.Activity;
import android.content.Context;

import com.adp.sdk.dto.AdError;

/** A splash ad whose load always ends in {@link AdViewListener#onAdFailed}. */
public class ADPSplash {
    private String adUnitId;
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded();

        void onAdFailed(AdError error);

        void onAdClicked();

        void onAdOpen();

        void onAdClose();
    }

    public ADPSplash(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAppName(String appName) {
    }

    public void setLogoPicture(int resId) {
    }

    public void setDurationTime(int seconds) {
    }

    public void setTimeoutTime(int seconds) {
    }

    public void setIntervals(int seconds) {
    }

    public void setAdViewListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
        AdViewListener l = listener;
        if (l != null) {
            ADP.post(() -> l.onAdFailed(ADP.noAd(adUnitId)));
        }
    }
}
