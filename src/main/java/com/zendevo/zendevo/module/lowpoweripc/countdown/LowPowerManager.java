package com.zendevo.zendevo.module.lowpoweripc.countdown;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs down the live view of a battery camera: after LIVE_SECONDS of watching, the last
 * COUNTDOWN_SECONDS are counted for the screen, which lets the user choose to continue; at zero
 * the listener learns whether to keep the stream or let the camera sleep. Setting the listener to
 * null stops the count.
 */
public class LowPowerManager {
    /** Seconds a battery camera streams before it goes back to sleep. */
    static final int LIVE_SECONDS = 180;
    /** Seconds of the countdown shown at the end. */
    static final int COUNTDOWN_SECONDS = 10;

    private static final LowPowerManager INSTANCE = new LowPowerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LowPowerListener listener;
    private boolean continuePlay;
    private boolean sleepEnabled = true;
    private boolean needsWakeUp;
    private boolean inLiveView;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            LowPowerListener l = listener;
            if (l == null) {
                return;
            }
            secondsLeft--;
            l.onCountDownTime(secondsLeft / 60, secondsLeft % 60);
            if (secondsLeft == COUNTDOWN_SECONDS) {
                l.onCountDownStart();
                l.onCountdownStart();
            }
            if (secondsLeft <= COUNTDOWN_SECONDS) {
                l.onCountDownSecond(secondsLeft);
                l.onCountdownTick(secondsLeft);
            }
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
                return;
            }
            boolean keep = continuePlay || !sleepEnabled;
            continuePlay = false;
            l.onCountDownFinish(keep);
            l.onCountDownEnd(keep);
            if (!keep) {
                l.onSleepStateChanged(true);
                l.onLowPowerChanged(true);
            }
        }
    };

    public static LowPowerManager getInstance() {
        return INSTANCE;
    }

    /** Starts the count from the beginning for this listener. */
    public void startCountDown(LowPowerListener listener) {
        setListener(listener);
        continuePlay = false;
        secondsLeft = LIVE_SECONDS;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onLowPowerStart();
            handler.postDelayed(tick, 1000);
        }
    }

    public void startCountdown(LowPowerListener listener) {
        startCountDown(listener);
    }

    /** The listener of the running count; null stops it. */
    public void setListener(LowPowerListener listener) {
        this.listener = listener;
        if (listener == null) {
            handler.removeCallbacks(tick);
        }
    }

    public void setCallback(LowPowerListener listener) {
        setListener(listener);
    }

    public void setTimerCallback(LowPowerListener listener) {
        setListener(listener);
    }

    public void addListener(LowPowerListener listener) {
        setListener(listener);
    }

    /** The user chose to keep watching past the countdown. */
    public void setContinue(boolean continuePlay) {
        this.continuePlay = continuePlay;
    }

    public void setContinuePlay(boolean continuePlay) {
        setContinue(continuePlay);
    }

    public boolean isContinue() {
        return continuePlay;
    }

    /** With sleep off the count ends by keeping the stream. */
    public void setSleepEnabled(boolean enabled) {
        sleepEnabled = enabled;
    }

    /** The camera must be woken before the next connection. */
    public void setNeedsWakeUp(boolean needsWakeUp) {
        this.needsWakeUp = needsWakeUp;
    }

    public void setInLiveView(boolean inLiveView) {
        this.inLiveView = inLiveView;
    }
}
