package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendevo.zendevo.R;

import app.prefs.AppPrefs;

/**
 * The hint on how to mark an area, in a dialog of the given theme; a touch on it or outside it closes it.
 */
public class WaitingDialog extends Dialog {
    public WaitingDialog(Context context, int theme) {
        super(context, theme);
        TextView hint = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        hint.setText(R.string.detection_area_note);
        hint.setOnClickListener(v -> dismiss());
        setContentView(hint);
        setCanceledOnTouchOutside(true);
    }

    /** Once shown, the area screens show it on entry no more (their help corner still does). */
    @Override
    public void show() {
        super.show();
        new AppPrefs(getContext()).setSpecifyDetectionAreaDialog(true);
    }
}
