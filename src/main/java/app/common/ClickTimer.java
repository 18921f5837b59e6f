package app.common;

/**
 * When the user last tapped a base-station tile to play it; the live presenter logs how long the
 * video took to open from that tap.
 */
public final class ClickTimer {
    public static long lastClickTime;

    private ClickTimer() {
    }
}
