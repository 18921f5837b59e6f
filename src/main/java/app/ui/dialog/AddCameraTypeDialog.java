/*
 * Builds a white vertical list of two centred labels in code, with no layout file. Neither label
 * is marked until the caller runs selectOptionOne or selectOptionTwo, and the caller attaches the
 * click handling to the public label fields.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;

/**
 * A choice of two options for the camera, "on" and "off"; the caller sets what a tap on each
 * label does and marks the one in force with selectOptionOne or selectOptionTwo.
 */
public class AddCameraTypeDialog extends Dialog {
    public final TextView optionOneLabel;
    public final TextView optionTwoLabel;

    public AddCameraTypeDialog(Context context, int theme, Camera camera) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Option one is added first, so it sits above option two.
        optionOneLabel = option(context, root, R.string.on);
        optionTwoLabel = option(context, root, R.string.off);
        setContentView(root);
    }

    private static TextView option(Context context, LinearLayout root, int text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels; at a density of 2.0 this gives 32 px on every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        root.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return label;
    }

    public void selectOptionOne() {
        select(optionOneLabel, optionTwoLabel);
    }

    public void selectOptionTwo() {
        select(optionTwoLabel, optionOneLabel);
    }

    /**
     * Sets both labels on every call, so only one label is ever marked: the chosen one is selected
     * in the accent colour and the other is unselected in dark grey.
     */
    private static void select(TextView on, TextView off) {
        on.setSelected(true);
        on.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        off.setSelected(false);
        off.setTextColor(Color.DKGRAY);
    }
}
