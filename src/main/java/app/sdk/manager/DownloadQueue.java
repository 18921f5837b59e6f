/*
 * Keeps download tasks in a shared priority queue and runs a fixed number of DownloadThread
 * dispatchers that take tasks from it and pass each one to the BasicDownloader. Tasks are also
 * recorded in an active set so cancelAll can flag them by tag; a task leaves that set through
 * DownloadTask.finish. All state goes through one callback, which the public constructor makes
 * post onto the main looper. Added tasks only wait until start() launches the dispatchers.
 */
package app.sdk.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log.LogUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadQueue {
    private BasicDownloader downloader;
    /**
     * Only the public constructor is reachable from outside, and it passes this value, so external
     * queues get one dispatch thread.
     */
    private static int defaultThreadCount = 1;
    private DownloadThread threads[];
    private Set activeTasks = new HashSet();
    private final PriorityBlockingQueue taskQueue = new PriorityBlockingQueue();
    private DownloadCallback callback;

    private String tag = "DownloadQueue";

    private DownloadQueue(BasicDownloader downloader,int threadCount,DownloadCallback callback){
        this.downloader = downloader;
        threads = new DownloadThread[threadCount];
        this.callback = callback;
    }

    private DownloadQueue(BasicDownloader downloader, int threadCount){
        this(downloader,threadCount,new MainThreadCallback(new Handler(Looper.getMainLooper())));
    }
    public DownloadQueue(BasicDownloader downloader){
        this(downloader,defaultThreadCount);
    }
    public DownloadTask add(DownloadTask task,String tag){
        task.setQueue(this);

        // The task is registered as active before it is queued, so it can be cancelled by tag from
        // the moment a dispatch thread can take it.
        synchronized (activeTasks){
            activeTasks.add(task);
        }

        if (tag != null && !TextUtils.isEmpty(tag)){
            task.setTag(tag);
        }

        synchronized (taskQueue){
            taskQueue.add(task);
            return task;
        }
    }

    /**
     * Only sets the cancel flag. A matched task stops when a dispatch thread takes it, when the
     * worker's read loop next checks, or when its next state reaches the callback.
     */
    public void cancelAll(final Object tag){
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelMatching(new TaskFilter() {
            @Override
            public boolean matches(DownloadTask req) {
                LogUtil.logDebug(DownloadQueue.this.tag,"cancelAll apply tag equals= "+ (req.getTag() == tag || tag.equals(req.getTag())));
                // Matches a tag that is the same object or equals it; tasks without a tag never
                // match.
                return req.getTag() == tag || tag.equals(req.getTag());
            }
        });
    }

    private void cancelMatching(TaskFilter filter){
        synchronized (activeTasks) {
            for (Object object : activeTasks) {
                DownloadTask task = (DownloadTask) object;
                if (filter.matches(task)) {
                    LogUtil.logDebug(tag,"DownloadTask cancel tag="+task.getTag());
                    task.cancel();
                }
            }
        }
    }
    void remove(DownloadTask task){
        synchronized (activeTasks) {
            activeTasks.remove(task);
        }
    }

    public void start(){
        // Quits the threads from any earlier start, so restarting does not leave extra dispatchers
        // taking from the same queue.
        stop();
        for (int i = 0; i < threads.length; i++) {
            DownloadThread dispatch = new DownloadThread(taskQueue, downloader, callback);
            threads[i] = dispatch;
            LogUtil.logDebug(tag,"DownloadThread:"+dispatch +" begin run!!!");
            dispatch.start();
        }
    }

    public void stop(){
        DownloadThread threads[] = this.threads;
        int length = threads.length;
        for (int i = 0; i < length; i++) {
            if (threads[i] != null) {
                threads[i].quit();
            }
        }
    }

    interface TaskFilter {
        boolean matches(DownloadTask request);
    }
}
