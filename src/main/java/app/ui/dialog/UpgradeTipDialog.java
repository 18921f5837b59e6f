/*
 * Lays out a title, a message and two buttons in code, reusing the cloud help strings of the alarm
 * settings screen. Cancel only closes the dialog. The buy button closes it and then opens the
 * cloud service page.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ActivityUtils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.CloudServiceDetailActivity;

/**
 * Tip shown in the live view to a camera that has recorded motion for a month without a cloud
 * service: it tells what the cloud keeps and leads to the cloud service page.
 */
public class UpgradeTipDialog extends Dialog {

    public UpgradeTipDialog(final Context context, int theme) {
        super(context, theme);
        // 16 dp in pixels, used as padding around the dialog.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // These are the same two strings ResultDialog shows for any type other than 1.
        title.setText(R.string.alarm_settings_help_cloud_title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        root.addView(title);
        TextView message = new TextView(context);
        message.setText(R.string.alarm_settings_help_cloud_tip);
        message.setTextColor(Color.DKGRAY);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button later = new Button(context);
        later.setText(R.string.cancel);
        later.setOnClickListener(v -> dismiss());
        Button buy = new Button(context);
        buy.setText(R.string.cloud_service_buy_now);
        buy.setOnClickListener(v -> {
            // The dialog closes before the page opens, and the page opens only when the context is
            // an Activity. Built from any other context, the button just closes the dialog.
            dismiss();
            if (context instanceof Activity) {
                ActivityUtils.startActivity((Activity) context, CloudServiceDetailActivity.class, false);
            }
        });
        buttons.addView(later);
        buttons.addView(buy);
        root.addView(buttons);
        setContentView(root);
    }
}
