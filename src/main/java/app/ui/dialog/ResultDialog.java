/*
 * Chooses both texts from one type number and builds a title, a message and an Ok button in code.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * The help of the alarm settings screen: type 1 tells where alarm clips are kept on the device,
 * type 2 what the cloud keeps. Ok closes it.
 */
public class ResultDialog extends Dialog {

    public ResultDialog(Context context, int theme, int type) {
        super(context, theme);
        // 16 dp in pixels, used as padding around the dialog.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // Only type 1 picks the local texts. Every other value, such as 2 or 0, shows the cloud
        // texts.
        title.setText(type == 1 ? R.string.alarm_settings_help_local_title : R.string.alarm_settings_help_cloud_title);
        title.setTextColor(Color.BLACK);
        // Plain setTextSize takes scaled pixels, so the title is 18 sp.
        title.setTextSize(18);
        root.addView(title);
        TextView message = new TextView(context);
        message.setText(type == 1 ? R.string.alarm_settings_help_local_tip : R.string.alarm_settings_help_cloud_tip);
        message.setTextColor(Color.DKGRAY);
        // Full width, so the message wraps inside the dialog.
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // The buttons row is right-aligned through Gravity.END, so Ok sits at the end.
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
