package com.zendevo.zendevo.common.userwidget.pickview;

/**
 * Told each time the current item of a {@link WheelView} changes.
 */
public interface OnItemSelectedListener {
    void onItemSelected(WheelView wheel, int oldIndex, int newIndex);
}
