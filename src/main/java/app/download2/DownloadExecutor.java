/*
 * Runs each download on the executor passed to BasicDownloader, wrapping the task in an
 * HttpDownloadWorker that does the transfer and reports through the callback.
 */
package app.download2;

import java.util.concurrent.ExecutorService;

import app.sdk.manager.BasicDownloader;
import app.sdk.manager.DownloadCallback;
import app.sdk.manager.DownloadTask;

public class DownloadExecutor extends BasicDownloader {
    public DownloadExecutor(ExecutorService executorService) {
        super(executorService);
    }

    @Override
    public void submitTask(DownloadTask downloadTask, DownloadCallback downloadCallback) {
        this.executor.submit(new HttpDownloadWorker(downloadTask, downloadCallback));
    }
}
