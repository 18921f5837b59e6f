package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A wait spinner in a dialog of the given theme, shown while a setting is sent.
 */
public class WaitingDialog extends Dialog {
    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
