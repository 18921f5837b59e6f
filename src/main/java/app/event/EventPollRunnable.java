package app.event;

import android.os.Handler;
import android.os.Message;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.Event;

/**
 * Polls the event queue of one device handle until stop is called, and hands each event to the
 * handler as a message: what is the event id, obj the event's JSON text. Screens run it on a
 * thread of their own (new Thread(runnable).start()), one event each 20 ms at most.
 */
public class EventPollRunnable implements Runnable {

    private static final long POLL_INTERVAL_MS = 20;

    private volatile boolean running = true;

    private volatile int handlerNo = -1;

    private volatile Handler handler;

    public void setHandlerNo(int handlerNo) {
        this.handlerNo = handlerNo;
    }

    /** Setting the handler arms the poll again, so a stopped runnable can be started anew. */
    public void setHandler(Handler handler) {
        this.handler = handler;
        running = true;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        Event event = new Event();
        while (running) {
            event.id = -1;
            event.data = null;
            if (handlerNo >= 0 && EllaRaJNI.GetEvent(handlerNo, event) == 0) {
                Handler target = handler;
                if (running && target != null) {
                    target.sendMessage(Message.obtain(target, event.id, event.data));
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
