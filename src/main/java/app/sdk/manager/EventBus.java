/*
 * A lazily created singleton that owns a DownloadQueue dispatcher and a registry of subscribers
 * keyed by class simple name. register scans the object's class for methods annotated with
 * CancelTag and collects their tag values. unregister then cancels every dispatcher request filed
 * under those tags. reset stops the dispatcher and drops the singleton, so the next getInstance
 * builds a new bus with a new, started queue.
 */
package app.sdk.manager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.zendevo.zendevo.AppGlobals;
import annotation.CancelTag;

public class EventBus {

    // region 订阅者-----------------------------------------------------------------------------------------------------

    /**
     * 订阅者
     */
    public static class Subscriber {

        List subscribers = new ArrayList();

        Subscriber(Object subject) {
            // getDeclaredMethods covers only methods declared on the subject's own class, so
            // CancelTag methods inherited from a superclass are not collected.
            Method[] methods = subject.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(CancelTag.class)) {
                    CancelTag cancelTag = method.getAnnotation(CancelTag.class);
                    subscribers.add(cancelTag.value());
                }
            }
        }

        /**
         * 解除订阅
         */
        public void unsubscribe() {
            if (subscribers.size() <= 0)
                return;
            Iterator it = subscribers.iterator();
            while (it.hasNext()) {
                String cancelTag = (String)it.next();
                // Tags are cancelled through the current singleton's dispatcher, which may differ
                // from the one in use when the subscriber registered if reset or setDispatcher ran
                // since.
                EventBus.getInstance().getDispatcher().cancelAll(cancelTag);
            }
        }
    }

    // endregion---------------------------------------------------------------------------------------------------------

    // region instance-----------------------------------------------------------------------------------------------------------

    private Map        subscribers = new HashMap();
    private DownloadQueue dispatcher;

    private static volatile EventBus instance;
    private static boolean  initialized;

    private EventBus() {

        dispatcher = createDefaultDispatcher();
    }

    public static EventBus getInstance() {

        // Double-checked locking. The volatile field makes sure other threads see a fully
        // constructed bus once it is published.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                    initialized = true;
                }
            }
        }

        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private DownloadQueue createDefaultDispatcher() {
        return createDispatcher(null);
    }

    public DownloadQueue getDispatcher() {
        return dispatcher;
    }

    public EventBus.Subscriber register(Object subscriber) {

        if (subscriber == null) {
            return null;
        }
        synchronized (subscribers) {
            // Keyed by simple class name, so two instances of one class share a key. The second
            // registration replaces the first and returns the previous Subscriber, without
            // cancelling that subscriber's tags.
            return (EventBus.Subscriber)subscribers.put(subscriber.getClass().getSimpleName(),
                    new EventBus.Subscriber(subscriber));
        }
    }

    public DownloadQueue createDispatcher(BasicDownloader downloader) {

        if (downloader == null) {
            // With no downloader given, a BasicDownloader on the shared cached executor is used.
            // The queue is started before being returned, so callers get one that is already
            // running.
            downloader = new BasicDownloader(AppGlobals.cachedExecutor);
        }
        DownloadQueue queue = new DownloadQueue(downloader);
        queue.start();
        return queue;
    }

    public void unregister(Object subscriber) {
        // Throws on a null subscriber, unlike register, which returns null. Removing the entry
        // also cancels every tag collected for it.
        String                   key        = subscriber.getClass().getSimpleName();

        synchronized (subscribers) {
            EventBus.Subscriber subscribe = (EventBus.Subscriber)subscribers.remove(key);
            if (subscribe != null) {
                subscribe.unsubscribe();
            }
        }
    }

    public void reset() {

        // Stops the queue and clears the static instance and flag. This object's subscriber map is
        // not unsubscribed.
        if (dispatcher != null)
            dispatcher.stop();
        instance = null;
        initialized = false;
    }

    /**
     * The new queue is used as given and is not started here.
     */
    public void setDispatcher(DownloadQueue dispatcher) {
        this.dispatcher = dispatcher;
    }

    // endregion
}
