/*
 * Receives countdown ticks, final-second warnings and the finish with its continue flag.
 */
package app.countdown;

public interface CountDownListener {
    void onFinished(boolean continueFlag);

    void onTick(long minutes, long seconds);

    void onSecondsLeft(long seconds);

    void onThresholdReached();
}
