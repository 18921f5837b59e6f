/*
 * Starts a download: sends the start notice, fails with 101 when a non-empty file already exists
 * at the path, and otherwise hands a DownloadRunnable to the executor, so the calling
 * DownloadThread returns at once.
 */
package app.download;

import java.io.File;
import java.util.concurrent.ExecutorService;

public class Downloader {
    private int bufferSize = 1024*1024;
    private ExecutorService executor;
    private String tag = "BasicDownloader";

    public Downloader(ExecutorService executor){
        this.executor = executor;
    }

    private void submit(DownloadTask task, DownloadCallback callback){
        executor.submit(new DownloadRunnable(task, callback));
    }

    public void download(DownloadTask task, DownloadCallback callback) {
        callback.notifyState(task, true, false, false, 0, -1);
        File downloadFile = new File(task.getPath());
        // A zero-length file at the path does not block a new download.
        if(downloadFile.exists() && downloadFile.length() > 0){
            // 本地文件已存在，不再下载
            callback.notifyState(task, false,  false,  true, 0, 101);
        }else {
            this.submit(task, callback);
        }
    }
}
