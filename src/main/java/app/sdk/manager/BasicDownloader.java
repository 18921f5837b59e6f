/*
 * Starts one download: reports a start, skips the network when the target path already holds a
 * non-empty file, and otherwise hands the task to a DownloadWorker run on the supplied executor.
 */
package app.sdk.manager;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class BasicDownloader {
    private String tag = "BasicDownloader";

    private static final int MAX_BUFFER_SIZE = 1024 * 1024;            //下载缓冲最大值为1M
    private int bufferSize = MAX_BUFFER_SIZE;                    //下载缓冲

    public ExecutorService executor;

    public BasicDownloader(ExecutorService executor) {
        this.executor = executor;
    }

    public void submitTask(DownloadTask task, DownloadCallback callback) {
        DownloadWorker worker = new DownloadWorker(task, callback);
        executor.submit(worker);
    }

    public void startDownload(DownloadTask task, DownloadCallback callback) {
        callback.notifyState(task, true, false, false, 0, -1);
        File file = new File(task.getFilePath());
        // A present but empty file is still downloaded. A non-empty one is reported as failed with
        // code 101 rather than as finished.
        if (file.exists() && file.length() > 0) {
            //如果文件已下载过，则直接返回
            callback.notifyState(task, false, false, true, 0, 101);
        } else {
            submitTask(task, callback);
        }
    }
}
