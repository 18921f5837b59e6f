/*
 * Hooks that a task forwards start, completion, stop, error and progress events to.
 */
package app.download;

public abstract class DownloadListener {

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void onStop();

    public abstract void onError(int code);

    public abstract void onProgress(float process);
}
