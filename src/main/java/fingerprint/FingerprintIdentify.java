/*
 * Wraps FingerprintManager so that each call that throws a RuntimeException reports it to the
 * optional error callback and answers false or a failed start instead. startIdentify cancels any
 * running identification before it begins another, keeping the new signal in cancelSignal for
 * cancelIdentify.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Fingerprint unlock over the system's fingerprint service: whether the phone has a sensor and
 * enrolled fingers, and one identification at a time that ends in success, lock-out after the
 * given number of misses, or a failed start.
 */
public class FingerprintIdentify {
    private final FingerprintCallbacks.ErrorCallback errorCallback;
    /**
     * Stays null when the lookup throws or the system has no fingerprint service; the checks then
     * answer false.
     */
    private FingerprintManager manager;
    private CancellationSignal cancelSignal;

    public FingerprintIdentify(Context context, FingerprintCallbacks.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        try {
            manager = context.getSystemService(FingerprintManager.class);
        } catch (RuntimeException e) {
            report(e);
        }
    }

    private void report(Throwable e) {
        if (errorCallback != null) {
            errorCallback.onError(e);
        }
    }

    public boolean isFingerprintSupported() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (RuntimeException e) {
            report(e);
            return false;
        }
    }

    public boolean isFingerprintEnrolled() {
        try {
            // isFingerprintSupported runs first, so hasEnrolledFingerprints is called only on a
            // non-null manager with hardware.
            return isFingerprintSupported() && manager.hasEnrolledFingerprints();
        } catch (RuntimeException e) {
            report(e);
            return false;
        }
    }

    /** A sensor with at least one finger enrolled. */
    public boolean isAvailable() {
        return isFingerprintEnrolled();
    }

    public boolean isFingerprintEnabled() {
        return isFingerprintEnrolled();
    }

    /** Waits for a finger; after maxMisses misses the identification stops as locked. */
    public void startIdentify(final int maxMisses, final FingerprintCallbacks.Listener listener) {
        if (!isAvailable()) {
            listener.onStartFailed();
            return;
        }
        // One identification at a time: the previous signal is cancelled, and a CANCELED error its
        // callback then gets falls in the silent case below.
        cancelIdentify();
        // Also kept in a local, so the miss counter cancels its own identification even after
        // cancelSignal is replaced or cleared.
        final CancellationSignal signal = new CancellationSignal();
        cancelSignal = signal;
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                // Counts the misses of this identification only; each startIdentify makes a new
                // callback with a fresh count.
                private int misses;

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    listener.onSuccess();
                }

                @Override
                public void onAuthenticationFailed() {
                    misses++;
                    // With maxMisses 3, the third miss cancels the signal and reports a lock; a
                    // maxMisses of 0 or less locks on the first miss.
                    if (misses >= maxMisses) {
                        signal.cancel();
                        listener.onLocked(true);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    listener.onHelp(helpCode);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // System lock-outs also report onLocked(true); cancellations stay silent, and
                    // any other error counts as a failed start.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                        listener.onLocked(true);
                    } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED
                            && errorCode != FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                        listener.onStartFailed();
                    }
                }
            }, null);
        } catch (RuntimeException e) {
            // A throwing authenticate call is reported and turned into onStartFailed, while
            // cancelSignal still holds the new signal.
            report(e);
            listener.onStartFailed();
        }
    }

    public void cancelIdentify() {
        if (cancelSignal != null) {
            cancelSignal.cancel();
            cancelSignal = null;
        }
    }
}
