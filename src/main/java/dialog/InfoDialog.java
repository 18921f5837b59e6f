package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * What the Wi-Fi step of adding a camera asks of the network (a 2.4 GHz band); either button
 * closes it.
 */
public class InfoDialog extends Dialog {

    public InfoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.dialog_notice_title)).setText(R.string.wifi_2_4g_tip);
        findViewById(R.id.dialog_notice_ok).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_notice_cancel).setOnClickListener(v -> dismiss());
    }
}
