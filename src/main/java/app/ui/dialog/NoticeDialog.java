package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * Tells the user what to check when the camera being added is not found; either button closes it.
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.dialog_notice_title)).setText(R.string.add_camera_not_found_tip);
        findViewById(R.id.dialog_notice_ok).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_notice_cancel).setOnClickListener(v -> dismiss());
    }
}
