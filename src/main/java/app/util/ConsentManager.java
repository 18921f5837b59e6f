package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * Privacy (ad consent) options of About › EU privacy. The ad consent service is an ad service that
 * is not part of this build, so no options form can be shown: the listener is told so at once.
 */
public class ConsentManager {

    public interface OnConsentFormDismissedListener {
        /**
         * formError is null when the form was shown and closed, else why it could not be shown.
         */
        void onConsentFormDismissed(Exception formError);
    }

    private static ConsentManager instance;

    private ConsentManager() {
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new IllegalStateException("privacy options form unavailable"));
    }
}
