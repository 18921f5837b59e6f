package app.sdk;

/**
 * Receives the outcome of one CameraCommands request. T is the type of the result, Object where
 * the caller does not name it.
 */
public interface CommandCallback<T> {
    void onResult(T obj);

    void onComplete();

    void onProgress(T obj, int progress);

}
