/*
 * A WheelView that shows labels unchanged, turning a null label into an empty string.
 */
package com.zendevo.zendevo.common.userwidget.pickview;

import android.content.Context;
import android.util.AttributeSet;

public class RingBellWheelView extends WheelView {
    public RingBellWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String formatLabel(String label) {
        if (label == null) {
            return "";
        }
        return label;
    }
}
