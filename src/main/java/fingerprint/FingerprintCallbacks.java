package fingerprint;

/**
 * Callbacks of {@link FingerprintIdentify}.
 */
public interface FingerprintCallbacks {

    /** A fingerprint service call failed. */
    interface ErrorCallback {
        void onError(Throwable error);
    }

    /** The course of one identification. */
    interface Listener {
        void onSuccess();

        /** Too many misses (true), or the lock is over (false). */
        default void onLocked(boolean locked) {
        }

        /** No identification could be started. */
        default void onStartFailed() {
        }

        /** A hint for the user, as the system's help code. */
        default void onHelp(int helpId) {
        }
    }
}
