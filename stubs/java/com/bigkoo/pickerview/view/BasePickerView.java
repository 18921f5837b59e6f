// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview, not served): the picker's dialog frame.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

/**
 * A bottom dialog with a bar (cancel, title, submit) over a row of wheels. Submit hands the
 * selection on and closes the dialog; cancel only closes it.
 */
public abstract class BasePickerView {
    /** The look and behaviour that a builder sets. Colours are ARGB, sizes in sp. */
    public static class Settings {
        public String submitText;
        public String cancelText;
        public String titleText = "";
        public int contentTextSize = 18;
        public int titleSize = 18;
        public int titleColor = 0xFF000000;
        public int submitColor = 0xFF057DFF;
        public int cancelColor = 0xFF057DFF;
        public int titleBgColor = 0xFFF5F5F5;
        public int bgColor = 0xFFFFFFFF;
        public int textColorCenter = 0xFF2A2A2A;
        public int textColorOut = 0xFFA8A8A8;
        public int itemVisibleCount = 5;
        public boolean centerLabel;
        public boolean dialog;
        public boolean[] cyclic = new boolean[3];
    }

    protected final Context context;
    protected final Settings settings;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(settings.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Cancel and submit take contentTextSize in this stub; Android-PickerView sizes them by
        // their own setting (setSubCalSize).
        TextView cancel = barText(settings.cancelText != null ? settings.cancelText
                : context.getString(android.R.string.cancel), settings.cancelColor, settings.contentTextSize);
        TextView title = barText(settings.titleText, settings.titleColor, settings.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(settings.submitText != null ? settings.submitText
                : context.getString(android.R.string.ok), settings.submitColor, settings.contentTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(settings.bgColor);
        root.addView(bar);
        root.addView(wheels);
        // This stub always shows the picker in a Dialog, kept at the bottom unless settings.dialog
        // is set; the library uses a dialog only in dialog mode and otherwise adds the picker to
        // the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null && !settings.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel to the right of the others. */
    protected WheelView addWheel(boolean cyclic) {
        // Only textColorCenter, contentTextSize and the cyclic flag reach a wheel in this stub, so
        // textColorOut, itemVisibleCount and centerLabel have no effect, unlike in the library.
        WheelView wheel = new WheelView(context);
        wheel.setTextColor(settings.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.contentTextSize,
                context.getResources().getDisplayMetrics()));
        wheel.setCyclic(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The submit button was pressed. */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
