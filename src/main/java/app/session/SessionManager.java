package app.session;

import java.util.HashMap;

/**
 * Keeps one SyncSdkThread a device, by its uid or mac, so that the stream requests of one device
 * run one after another on its own worker while other devices go on. Created on first use.
 */
public class SessionManager {
    private static SessionManager instance;
    private final HashMap<String, SyncSdkThread> sessions = new HashMap<String, SyncSdkThread>();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static synchronized boolean isCreated() {
        return instance != null;
    }

    /** The running worker of the device with this key, started on first use. */
    public synchronized SyncSdkThread session(String key) {
        SyncSdkThread thread = sessions.get(key);
        if (thread == null) {
            thread = new SyncSdkThread(key);
            thread.start();
            sessions.put(key, thread);
        }
        return thread;
    }

    /** Stops every worker and forgets them; the next request starts a new one. */
    public void release() {
        synchronized (this) {
            for (SyncSdkThread thread : sessions.values()) {
                if (thread.handler != null) {
                    thread.handler.getLooper().quit();
                }
            }
            sessions.clear();
        }
        synchronized (SessionManager.class) {
            instance = null;
        }
    }
}
