package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name under which the live screens' layouts use {@link MyMarqueeTextView}.
 */
public class MarqueeTextView extends MyMarqueeTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
