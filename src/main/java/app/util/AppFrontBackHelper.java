/*
 * Counts the activities that are started and not yet stopped, using lifecycle callbacks registered
 * with the application, and calls onFront when the count rises from zero and onBack when it falls
 * back to zero. Call register before any activity starts, so that each stop matches a counted
 * start.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app as a whole goes to the background (no activity started) and comes back.
 */
public class AppFrontBackHelper {
    /**
     * Zero means no activity is started, so the app is in the background.
     */
    private int startedCount;
    private FrontBackListener listener;

    public void register(Application application, FrontBackListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old value, so only the start that takes the count from 0
            // to 1 reports onFront.
            if (startedCount++ == 0 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement compares the new value, so only the stop that takes the count from 1
            // to 0 reports onBack. Switching activities starts the next one before the old one
            // stops, so the count stays above zero.
            if (--startedCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface FrontBackListener {
        void onBack();

        void onFront();
    }
}
