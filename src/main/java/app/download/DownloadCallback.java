/*
 * Single callback through which download workers report a task's start, progress, completion or
 * failure.
 */
package app.download;

public interface DownloadCallback {
    /**
     * 下载回调
     */
    void notifyState(DownloadTask task,
                     boolean isStart,
                     boolean isComplete,
                     boolean isFailed,
                     float process,
                     int errorCode);
}
