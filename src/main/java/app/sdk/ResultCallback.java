package app.sdk;

/**
 * Receives the outcome of one NVR or base-station request: onSuccess with the result, onFailure
 * with the reply and code when the device refused or the call failed, onError with the device and
 * code when logging in to it failed.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Object result, int code);

    void onError(Object result, int code);

    /** A failed login while the request ran; reported as onError. */
    default void onLoginError(Object result, int code) {
        onError(result, code);
    }
}
