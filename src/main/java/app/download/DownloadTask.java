/*
 * Holds one download's source URL, destination path, listener, tag, priority and byte counts, and
 * is the object passed between queue, threads and callback. Workers poll its cancel flag, the
 * dispatcher calls its listener forwarders on the main thread, and finish detaches the listener
 * and removes the task from its queue once it ends.
 */
package app.download;

public class DownloadTask implements Comparable {

    private boolean cancelled; //任务已取消
    public boolean finished; //取消回调已发出

    // target
    private String path; //本地存储-fullpath
    private String url;  //网链支持  -fullpath


    // current download value
    private int downloadedSize; //下载数目
    /**
     * Set from Content-Length, so it is -1 when the server omits the length.
     */
    private int totalSize; //总大小

    private Object tag;
    /**
     * The smallest value is served first; every task starts at 1, so order among equal tasks is
     * not guaranteed to follow arrival.
     */
    private int priority = 1; //优先级
    private DownloadQueue queue;
    private DownloadListener listener;

    private int chunkSize = 512*1024;

    public DownloadTask(String url, String path, DownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    /**
     * Only flags the task; workers and the dispatcher act on it when they next check.
     */
    public void cancel() {cancelled = true;}

    /**
     * Difference of priorities: 1 against 3 gives -2, so the first sorts ahead.
     */
    public int comparePriority(DownloadTask another) {
        return this.getPriority() - another.getPriority();
    }


    /**
     * Clears the listener before leaving the active set, so any state update posted after this
     * reaches no listener.
     */
    void finish() {
        detachQueue();
        if (queue != null) {
            queue.removeTask(this);
        }
    }

    @Override
    public int compareTo(Object another) {
        DownloadTask anotherRequest = (DownloadTask) another;
        return this.comparePriority(anotherRequest);
    }

    public String getPath() {
        return this.path;
    }


    public int getTotalSize() {
        return this.totalSize;
    }


    /**
     * Equality is by URL only: two tasks for one URL but different paths are equal, and a task
     * with a null URL equals nothing.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof DownloadTask) {
            String anotherKey = ((DownloadTask) obj).url;
            if (anotherKey != null) {
                return anotherKey.equals(this.url);
            }
        }
        return false;
    }


    public String getUrl() {
        return this.url;
    }

    public int getPriority() {
        return priority;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isCancelled(){
        return this.cancelled;
    }


    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void onStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    // 下载进度 - process
    public void onProgress(float process) {
        if (listener != null) {
            listener.onProgress(process);
        }
    }

    public void onError(int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    // Drop the listener so it is not leaked after the task ends
    protected void detachQueue() {
        this.listener = null;
    }

    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void setDownloadedSize(int downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Set by DownloadQueue.add so finish can find the queue to leave.
     */
    public void attachQueue(DownloadQueue queue) {
        this.queue = queue;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }

}
