/*
 * Process-wide singleton that owns one dispatcher and one polling thread and wires them together.
 * The constructor registers a BpiUtils listener, gives the dispatcher to an EventPollingThread and
 * starts it, so polling begins on the first getInstance. Callers steer polling by choosing a
 * station or by pausing and resuming. They subscribe through addListener and removeListener, which
 * forward to the dispatcher. The station chosen with startPollingStation is stored on the
 * dispatcher, where the thread reads it to poll that one station instead of all of them.
 */
package app.basestation.event;

import android.os.Message;

import com.zendevo.zendevo.entity.basestation.BaseStation;

import app.bpi.BpiUtils;

public class BaseStationEventManager {

    public interface ListenerMarker {
    }

    /**
     * Adds a step after every dispatched message: once the base class has notified the listeners,
     * getAlarm360State is called and its result is discarded.
     */
    public class ManagedDispatcher extends BaseStationEventDispatcher {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseStationEventManager.this.getAlarm360State();
        }
    }

    private static volatile BaseStationEventManager instance = null;
    private EventPollingThread pollThread = null;

    private ManagedDispatcher dispatcher;

    private BaseStationEventManager() {
        // Created on the calling thread, so the Handler binds to that thread's Looper. The first
        // getInstance call must come from a thread that has a Looper, or construction throws.
        this.dispatcher = new ManagedDispatcher();
        this.dispatcher.addListener(new BpiUtils());
        EventPollingThread eventPollingThread = new EventPollingThread(this.dispatcher);
        this.pollThread = eventPollingThread;
        eventPollingThread.start();
    }

    /**
     * Double-checked locking on the volatile instance: the first caller builds the manager and
     * starts polling, and later callers get the same object.
     */
    public static BaseStationEventManager getInstance() {
        if (instance == null) {
            synchronized (BaseStationEventManager.class) {
                if (instance == null) {
                    instance = new BaseStationEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing once the thread has ended. A null station is ignored, so this method cannot
     * clear the focus.
     */
    public void startPollingStation(BaseStation station) {
        if (station != null && this.pollThread != null && this.pollThread.isAlive() && !this.pollThread.isInterrupted()) {
            this.dispatcher.setStation(station);
            this.pollThread.resumePolling();
        }
    }

    /**
     * The station argument is only tested for null. Whatever station is focused is cleared, and
     * polling then pauses instead of falling back to sweeping all stations.
     */
    public void stopPollingStation(BaseStation station) {
        if (this.pollThread != null && this.pollThread.isAlive() && !this.pollThread.isInterrupted() && station != null) {
            this.dispatcher.setStation(null);
            this.pollThread.pause();
        }
    }

    public void resumePolling() {
        if (this.pollThread != null && this.pollThread.isAlive() && !this.pollThread.isInterrupted()) {
            this.pollThread.resumePolling();
        }
    }

    public void pausePolling() {
        if (this.pollThread != null && this.pollThread.isAlive() && !this.pollThread.isInterrupted()) {
            this.pollThread.pause();
        }
    }

    /**
     * Only makes the run loop exit after its current iteration. The thread is not joined here.
     */
    public void stopPolling() {
        if (this.pollThread != null) {
            this.pollThread.quit();
        }
    }

    public void addListener(BaseStationEventListener2 listener) {
        if (this.dispatcher != null) {
            this.dispatcher.addListener(listener);
        }
    }

    public void removeListener(BaseStationEventListener2 listener) {
        if (this.dispatcher != null) {
            this.dispatcher.removeListener(listener);
        }
    }

    /**
     * After this call, the next getInstance builds a fresh manager, dispatcher and polling thread.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
        if (this.pollThread != null) {
            this.pollThread = null;
        }
        if (this.dispatcher != null) {
            this.dispatcher = null;
        }
    }

    private ListenerMarker getAlarm360State() {
        return null;
    }
}
