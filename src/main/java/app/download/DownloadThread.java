package app.download;

import android.os.Process;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Consumer loop over the shared priority queue. Several threads may take from the same queue.
 */
public class DownloadThread extends Thread {

    private String  tag = "DownloadDispatch";
    /** The queue of download requests to service.
     * 该队列是共享队列
     * */
    private PriorityBlockingQueue queue;

    /** The network dispatcher 下载 */
    private Downloader downloader;

    /** Used for telling us to die. */
    private volatile boolean stopped = false;


    /** 结果的回调 */
    private DownloadCallback callback;

    DownloadThread(PriorityBlockingQueue queue, Downloader downloader, DownloadCallback callback) {
        this.callback = callback;
        this.downloader = downloader;
        this.queue = queue;
    }

    void stopThread() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps downloads from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            DownloadTask downloadTask;
            // stopThread's interrupt wakes take(). Only a set stopped flag ends the loop; any
            // other interrupt just waits again.
            try {
                // Take a request from the queue.
                downloadTask = (DownloadTask) queue.take();
            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                if (stopped) {
                    return;
                }
                continue;
            }
            // If the request has already been canceled, notify the client
            // immediately.
            if (downloadTask.isCancelled()) {
                // Tasks cancelled before being taken still go through the dispatcher, which fires
                // onStop and finish once.
                callback.notifyState(downloadTask,
                        /* isStart */ false,
                        /* isComplete */ false,
                        /* isFailed */ true,
                        /* process */ 0,
                        /* errorCode */ -1
                );
            } else {
            // Perform the network download
                downloader.download(downloadTask, callback);
            }
        }
    }
}
