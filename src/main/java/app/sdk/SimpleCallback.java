package app.sdk;

/**
 * Receives the outcome of one NVR or base-station request: onSuccess with the result, onFailure
 * with the reply and code when the device refused or the call failed, onError with the device and
 * code when logging in to it failed.
 */
public interface SimpleCallback {
    void onSuccess(Object result);

    void onFailure(Object result, int code);

    void onError(Object result, int code);
}
