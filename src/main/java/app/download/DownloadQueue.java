/*
 * Holds download tasks in a priority queue drained by a fixed set of worker threads, and tracks
 * submitted tasks so they can be cancelled by tag. add records the task as active, tags it and
 * enqueues it. Each DownloadThread takes tasks from the shared queue and passes them to the
 * Downloader with the callback, which by default posts state changes to the main thread. A task
 * leaves the active set through removeTask, called from DownloadTask.finish. start must run before
 * any task is served.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadQueue {
    private String tag = "DownloadQueue";
    private static int defaultThreadCount = 1;
    /**
     * Every task added and not yet finished, searched when cancelling; guarded by its own monitor.
     */
    private Set activeTasks = new HashSet();
    /**
     * Shared with every DownloadThread, which block on take; tasks come out lowest priority value
     * first.
     */
    private final PriorityBlockingQueue taskQueue = new PriorityBlockingQueue();
    // 下载线程
    private DownloadThread[] threads;
    // 控制器
    private Downloader downloader;
    // 回调结果的执行器
    private DownloadCallback callback;

    private DownloadQueue(Downloader downloader, int threadPoolSize, DownloadCallback callback) {
        this.downloader = downloader;
        threads = new DownloadThread[threadPoolSize];
        this.callback = callback;
    }

    private DownloadQueue(Downloader downloader, int threadPoolSize) {
        // The default callback posts every state change onto the main looper, so listeners run on
        // the UI thread.
        this(downloader, threadPoolSize, new MainThreadDispatcher(new Handler(Looper.getMainLooper())));
    }

    public DownloadQueue(Downloader downloader) {
        this(downloader, defaultThreadCount);
    }

    interface TaskFilter {
        public abstract boolean matches(DownloadTask task);
    }

    /**
     * Only sets the cancel flag: a running fetch stops after its next read, and a still-queued
     * task is reported as stopped when a thread takes it.
     */
    private void cancelMatching(TaskFilter filter) {
        synchronized (activeTasks) {
            Iterator iterator = activeTasks.iterator();
            while (iterator.hasNext()){
                DownloadTask task = (DownloadTask) iterator.next();
                if(filter.matches(task)){
                    task.cancel();
                }
            }
        }
    }

    public DownloadTask add(DownloadTask task, String tag) {
        // The queue reference lets the task remove itself from activeTasks when finish is called.
        task.attachQueue(this);
        synchronized (activeTasks) {
            activeTasks.add(task);
        }
        // A null or empty tag leaves any tag already on the task in place.
        if(tag != null && !TextUtils.isEmpty(tag)){
            task.setTag(tag);
        }
        synchronized (taskQueue) {
            // Add the request to the shared queue.
            taskQueue.add(task);
        }
        return task;
    }

    public void cancelAll(Object tag) {
        if(tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelMatching(new TaskFilter() {
            public boolean matches(DownloadTask request) {
                Object tag2 = request.getTag();
                // Matches by identity or equals, so the tag "a" cancels every task tagged with an
                // equal string; tasks with no tag never match.
                if((tag2 == tag) || tag.equals(request.getTag())){
                    return true;
                }
                return false;
            }
        });
    }

    // 不能由用户直接调用，须由任务验证完成
    void removeTask(DownloadTask request) {
        synchronized (activeTasks) {
            activeTasks.remove(request);
        }
    }

    /**
     * 启动下载线程
     */
    public void start() {
        // Stopping first means a second start replaces the workers instead of doubling them; on
        // the first call every slot is still null and nothing is stopped.
        stop();
        int i=0;
        while(i<threads.length) {
            DownloadThread downloadThread = new DownloadThread(taskQueue, downloader, callback);
            threads[i] = downloadThread;
            LogUtil.logDebug(tag, "DownloadThread:" + downloadThread + " begin run!!!");
            downloadThread.start();
            i++;
        }
    }

    /**
     * 停止下载线程
     */
    public void stop() {
        DownloadThread[] threadArray = this.threads;
        int count = threadArray.length;
        int i;

        for(i = 0; i < count; ++i) {
            DownloadThread downloadThread = threadArray[i];
            if(downloadThread != null) {
                // Sets the thread's stop flag and interrupts it, which ends a thread blocked on
                // take.
                downloadThread.stopThread();
            }
        }

    }
}
