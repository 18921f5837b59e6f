/*
 * Per-second tick for CountDownManager, counting down from remainingSeconds. It reports minutes
 * and seconds, a one-time warning at ten seconds left and then each final second, and stops the
 * manager at zero.
 */
package app.countdown;

import java.util.TimerTask;

public class CountDownTask extends TimerTask {
    public long remainingSeconds = 300L;
    private CountDownListener listener;
    private int warningSeconds = 10; // seconds to trigger the first warning
    private boolean warningPending = true;
    public CountDownTask(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The decrement comes first, so the first run from 300 reports 4 minutes 59 seconds.
        remainingSeconds--;
        long minutes = (remainingSeconds / 60) % 60;
        long seconds = remainingSeconds % 60;

        if (listener != null) {
            listener.onTick(minutes, seconds);
        }

        // In the last seconds: notify once, then every tick, and stop at zero
        if (minutes == 0 && seconds <= warningSeconds) {
            if (warningPending) {
                listener.onThresholdReached();
                warningPending = false;
            }
            listener.onSecondsLeft(seconds);
            if (seconds == 0) {
                CountDownManager.getInstance().stopTimer();
            }
        }
    }

}
