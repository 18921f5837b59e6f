package com.zendevo.zendevo.common.userwidget.pickview;

/**
 * The items of a {@link WheelView}.
 */
public interface WheelAdapter {
    int getItemsCount();

    /** The text of item index; null outside the items. */
    String getItem(int index);

    /** The length of the longest item text, in characters. */
    int getMaximumLength();
}
