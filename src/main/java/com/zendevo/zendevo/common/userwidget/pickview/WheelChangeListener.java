package com.zendevo.zendevo.common.userwidget.pickview;

/**
 * Told when a {@link WheelView}'s item changes and when a scroll of it has settled.
 */
public interface WheelChangeListener {
    default void onChanged(WheelView wheel) {
    }

    default void onScrollingStarted(WheelView wheel) {
    }

    default void onScrollingFinished(WheelView wheel) {
    }
}
