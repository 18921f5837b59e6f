/*
 * Keeps one process-wide download queue and lets objects bind the tags declared on their methods
 * so those tasks can be cancelled together. The lazily built singleton creates one DownloadQueue
 * whose worker threads start at once. register scans a target's annotated methods into a TagBinder
 * keyed by class name. unregister removes that binder and cancels every queued or running task
 * carrying its tags.
 */
package app.download;

import annotation.DownloadTag;

import com.zendevo.zendevo.AppGlobals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 异步执行所有下载任务的管理器
public class DownloadManager {
    // 提供请求队列，其中有一个对外的接口
    private DownloadQueue queue;

    /**
     * Maps a target's simple class name to its TagBinder; access is guarded by synchronizing on
     * the map itself.
     */
    private Map downloadersByName = new HashMap();

    private DownloadManager() {
        queue = createQueue();
    }

    private static volatile DownloadManager instance;
    private static boolean initialized;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one manager, and so one set of download threads, is
     * created.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                    initialized = true;
                }
            }
        }
        return instance;
    }

    // 提供生产，消费队列，其中的线程数目是规定好的
    private DownloadQueue createQueue() {
        return createQueue(null);

    }

    /**
     * A null downloader falls back to one backed by the app's cached executor; the queue is
     * started here, so its threads are running before getInstance returns.
     */
    private DownloadQueue createQueue(Downloader downloader) {
        if(downloader == null) {
            downloader = new Downloader(AppGlobals.cachedExecutor);
        }
        DownloadQueue downloadQueue = new DownloadQueue(downloader);
        downloadQueue.start();
        return downloadQueue;
    }

    public DownloadQueue getQueue() {
        return queue;
    }


    // 按类名登记目标对象中注解的下载标签，返回之前登记的结果
    public TagBinder register(Object target) {
        if(target == null) {
            return null;
        }
        synchronized (downloadersByName) {
            // Two objects with the same simple class name share one key, so a later registration
            // replaces the earlier binder, which is returned without its tasks being cancelled.
            return (TagBinder)downloadersByName.put(target.getClass().getSimpleName(), new TagBinder(target));
        }
    }

    public void unregister(Object target) {
        // A null target throws here, while register returns null for it.
        String key = target.getClass().getSimpleName();
        synchronized (downloadersByName) {
            TagBinder downloader = (TagBinder) downloadersByName.remove(key);
            if(downloader != null) {
                downloader.cancelAll();
            }
        }
    }

    public static class TagBinder {
        List tags = new ArrayList();

        /**
         * Only methods declared by the target's own class are scanned, not inherited ones; every
         * DownloadTag value found is collected.
         */
        TagBinder(Object target) {
            Method[] methods = target.getClass().getDeclaredMethods();
            Method[] arr = methods;
            int len = methods.length;
            for(int i = 0; i < len; ++i) {
                Method method = arr[i];
                if(method.isAnnotationPresent(DownloadTag.class)) {
                    DownloadTag loco = method.getAnnotation(DownloadTag.class);
                    this.tags.add(loco.value());
                }
            }
        }

        public void cancelAll() {
            if(tags.size() <= 0) {
                return;
            }

            Iterator iterator = tags.iterator();
            while (iterator.hasNext()){
                // Each collected tag is cast to String; every active task whose tag equals it is
                // flagged as cancelled.
                String tag = (String) iterator.next();
                DownloadManager.getInstance().getQueue().cancelAll(tag);
            }
        }
    }
}
