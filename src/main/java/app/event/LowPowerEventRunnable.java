package app.event;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zendevo.zendevo.base.LowPowerHandler;

/**
 * The sleep timer of a low-power camera: once the camera has gone unused for IDLE_MS since it was
 * last configured, it sends the camera message 87349 with 1, which asks it to go to sleep.
 * Camera.startEventLowPower configures it again on each use; stop ends it.
 */
public class LowPowerEventRunnable implements Runnable {

    private static final int MSG_LOW_POWER = 87349;

    private static final long IDLE_MS = 60 * 1000;

    private volatile boolean running = true;

    private volatile long lastUsed = SystemClock.elapsedRealtime();

    private Handler handler;

    public void configure(int handlerNo, String uid, LowPowerHandler.DeviceHandlerListener camera) {
        lastUsed = SystemClock.elapsedRealtime();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            SystemClock.sleep(1000);
            if (running && handler != null && SystemClock.elapsedRealtime() - lastUsed >= IDLE_MS) {
                handler.sendMessage(Message.obtain(handler, MSG_LOW_POWER, 1));
                lastUsed = SystemClock.elapsedRealtime();
            }
        }
    }
}
