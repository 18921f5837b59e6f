package app.sdk;

/**
 * Receives the outcome of one CameraCommands request.
 */
public interface CommandCallback {
    void onResult(Object obj);

    void onComplete();

    void onProgress(Object obj, int progress);

}
