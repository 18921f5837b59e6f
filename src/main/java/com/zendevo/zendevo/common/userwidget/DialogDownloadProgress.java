/*
 * Sets up a horizontal-style progress bar whose range is fixed at 0 to 100, so callers pass a
 * percentage.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal bar of the download dialogs, 0 to 100.
 */
public class DialogDownloadProgress extends ProgressBar {
    public DialogDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
