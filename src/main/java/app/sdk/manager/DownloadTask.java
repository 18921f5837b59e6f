/*
 * Carries one download's url, target path and listener, plus the length fields the worker fills in
 * and a cancel flag read by the queue, the dispatch threads, the worker and the callback. Tasks
 * order by priority, with lower values leaving the queue first, and compare equal by url. finish()
 * drops the listener and leaves the owning queue's active set, after which every notify method
 * does nothing.
 */
package app.sdk.manager;

public class DownloadTask implements Comparable{
    private String filePath;
    private String url;
    private DownloadListener listener;
    private Object tag;
    private DownloadQueue queue;
    private int bufferSize = 0x80000;    //下载缓冲最大值为512K
    private int totalLength;

    /**
     * Volatile because it is set from the caller's thread and polled by the dispatch and worker
     * threads.
     */
    private volatile boolean canceled;
    /**
     * Set by the main-thread callback so that a cancel reaches the listener only once.
     */
    public boolean cancelNotified;

    private int priority = 1;

    private int downloadedLength;

    public DownloadTask(String url, String filePath, DownloadListener listener){
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    public void cancel(){
        canceled = true;
    }

    public int comparePriority(DownloadTask another){
        return getPriority() - another.getPriority();
    }

    void finish(){
        detachListener();
        if (queue != null)
            queue.remove(this);
    }

    @Override
    public int compareTo(Object o) {
        return comparePriority((DownloadTask) o);
    }

    public int getDownloadedLength() {
        return downloadedLength;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        else if (obj instanceof DownloadTask){
            DownloadTask tmpTask = (DownloadTask)obj;
            if (tmpTask.url != null)
                return tmpTask.url.equals(url);
        }
        return false;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void notifyCancel() {
        if (null != listener){
            listener.onCancel();
        }

    }

    /**
     * Calls the listener's onSuccess; the callback uses this when a download finishes.
     */
    public void notifyStart() {
        if (null != listener){
            listener.onSuccess();
        }
    }

    public void notifyProgress(float progress){
        if (null != listener){
            listener.onProgress(progress);
        }
    }

    public void notifyError(int error) {
        if (null != listener){
            listener.onError(error);
        }
    }

    protected void detachListener() {
        listener = null;
    }

    /**
     * Calls the listener's onStart; the callback uses this for the start report.
     */
    public void notifySuccess() {
        if (null != listener){
            listener.onStart();
        }
    }

    public void setDownloadedLength(int downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public void setQueue(DownloadQueue queue) {
        this.queue = queue;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
