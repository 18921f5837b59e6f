package com.zendevo.zendevo.common.userwidget.pickview;

/**
 * Told each time the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
