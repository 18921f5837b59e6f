/*
 * Keeps one lazily created manager that owns a message handler and a polling thread. The
 * constructor builds and starts both, with a no-op listener already registered. Listeners added
 * here are passed to the handler, which receives what the thread polls. startPolling narrows
 * polling to one device and resumes it, and stopPolling clears that device and pauses; both, like
 * resume, act only while the thread is alive and not interrupted.
 */
package device.events;

import android.os.Message;

import com.zendevo.zendevo.base.Device;

public class EventManager {
    private static volatile EventManager instance = null;
    private NvrEventPollThread eventThread = null;
    private ManagerEventHandler handler;

    public interface EventCallback {
    }

    /**
     * The no-argument Handler binds to the Looper of whichever thread first calls getInstance, so
     * listener callbacks run on that thread.
     */
    private EventManager() {
        this.handler = new ManagerEventHandler();
        this.handler.addListener(new NoOpEventListener());
        this.eventThread = new NvrEventPollThread(this.handler);
        this.eventThread.start();
    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls still build a
     * single manager and a single thread.
     */
    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public void addListener(EventListener2 listener) {
        NvrEventHandler nvrEventHandler = this.handler;
        if (nvrEventHandler != null) {
            nvrEventHandler.addListener(listener);
        }
    }

    public void resume() {
        NvrEventPollThread nvrEventPollThread = this.eventThread;
        if (nvrEventPollThread != null && nvrEventPollThread.isAlive() && !this.eventThread.isInterrupted()) {
            this.eventThread.resumePolling();
        }
    }

    /**
     * A null device changes nothing; otherwise the thread polls only this device, provided it has
     * a positive SDK handle.
     */
    public void startPolling(Device device) {
        NvrEventPollThread nvrEventPollThread;
        if (device != null && (nvrEventPollThread = this.eventThread) != null && nvrEventPollThread.isAlive() && !this.eventThread.isInterrupted()) {
            this.handler.setDevice(device);
            this.eventThread.resumePolling();
        }
    }

    /**
     * The device argument only gates the call; it is not compared with the device being polled.
     */
    public void stopPolling(Device device) {
        NvrEventPollThread nvrEventPollThread = this.eventThread;
        if (nvrEventPollThread != null && nvrEventPollThread.isAlive() && !this.eventThread.isInterrupted() && device != null) {
            this.handler.setDevice((Device) null);
            this.eventThread.pause();
        }
    }

    /**
     * Clears the shared reference so the next getInstance builds a new manager with its own
     * thread; the existing thread is not signalled here.
     */
    public void reset() {
        if (instance != null) {
            instance = null;
        }
        if (this.eventThread != null) {
            this.eventThread = null;
        }
        if (this.handler != null) {
            this.handler = null;
        }
    }

    public void removeListener(EventListener2 listener) {
        NvrEventHandler nvrEventHandler = this.handler;
        if (nvrEventHandler != null) {
            nvrEventHandler.removeListener(listener);
        }
    }

    /**
     * Clears the running flag, so the thread leaves its loop after its current sleep of up to 100
     * ms.
     */
    public void terminate() {
        NvrEventPollThread nvrEventPollThread = this.eventThread;
        if (nvrEventPollThread != null) {
            nvrEventPollThread.shutdown();
        }
    }

    public class ManagerEventHandler extends NvrEventHandler {
        public ManagerEventHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
