package com.zendevo.zendevo.module.lowpoweripc.countdown;

/**
 * Told how the live view of a battery camera runs down to sleep. Every method has an empty
 * default; screens override the forms they use.
 */
public interface LowPowerListener {
    /** The last seconds before sleep begin; the screen shows the countdown. */
    default void onCountDownStart() {
    }

    default void onCountdownStart() {
    }

    /** Time left, each second. */
    default void onCountDownTime(long minutes, long seconds) {
    }

    /** Seconds left, each second of the shown countdown. */
    default void onCountDownSecond(long seconds) {
    }

    default void onCountdownTick(long seconds) {
    }

    /** The countdown ended: isContinue when the user chose to keep watching. */
    default void onCountDownFinish(boolean isContinue) {
    }

    default void onCountDownEnd(boolean isContinue) {
    }

    default void onLowPowerStart() {
    }

    /** The camera went to sleep (true) or woke (false). */
    default void onSleepStateChanged(boolean isSleep) {
    }

    default void onLowPowerChanged(boolean sleep) {
    }
}
