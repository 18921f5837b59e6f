/*
 * Dispatch loop that blocks on the shared priority queue, reports tasks that are already
 * cancelled, and passes the rest to BasicDownloader.startDownload. That call submits the work to
 * an executor, so one thread keeps draining the queue. quit() ends the loop by interrupting the
 * blocking take.
 */
package app.sdk.manager;

import java.util.concurrent.PriorityBlockingQueue;

public class DownloadThread extends Thread{
  private volatile boolean quitRequested = false;
  private String threadName = "DownloadDispatch";
  DownloadThread(PriorityBlockingQueue queue, BasicDownloader downloader, DownloadCallback callback){
      this.callback = callback;
      this.downloader = downloader;
      taskQueue = queue;
  }
  private PriorityBlockingQueue taskQueue;
  private BasicDownloader downloader;
  private DownloadCallback callback;
    void quit(){
        quitRequested = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true){
            DownloadTask downloadTask;
            try {
                downloadTask = (DownloadTask) taskQueue.take();
            }catch (InterruptedException e){
                // An interrupt without a quit request is ignored, and the wait resumes.
                if (quitRequested)
                    return;
                continue;
            }
            if (downloadTask.isCanceled()){
                // Sent as a failure; the callback sees the flag and turns it into a single cancel
                // notification.
                callback.notifyState(downloadTask, false,false,true,0,-1);
                continue;
            }
            downloader.startDownload(downloadTask,callback);
        }
    }
}
