/*
 * Single hook through which a task's start, progress, finish, failure and error code are reported.
 */
package app.sdk.manager;

public interface DownloadCallback {
    void notifyState(DownloadTask task, boolean start, boolean finish, boolean failed, float progress, int errorCode);
}
