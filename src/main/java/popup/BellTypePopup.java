package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.R;

/**
 * A bottom pop-up with one wheel of choices (the three bell types when none are given), a title,
 * cancel and confirm. Either button hands its view to the click listener; confirm has the id
 * tv_confirm. The picked row is read back as an index or as the number its text starts with.
 */
public class BellTypePopup extends PopupWindow {

    private final String[] items;
    private final NumberPicker wheel;
    private final TextView titleView;

    public BellTypePopup(Context context, String[] items, View.OnClickListener listener) {
        super(context);
        this.items = items != null ? items : new String[] {context.getString(R.string.bell_type_1),
                context.getString(R.string.bell_type_2), context.getString(R.string.bell_type_3)};
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(listener);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView confirm = new TextView(context);
        confirm.setId(R.id.tv_confirm);
        confirm.setText(R.string.confirm);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(listener);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(this.items.length - 1);
        wheel.setDisplayedValues(this.items);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        root.addView(bar);
        root.addView(wheel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public int getSelectedIndex() {
        return wheel.getValue();
    }

    /** An index outside the list selects its nearest end. */
    public void setSelectedIndex(int index) {
        wheel.setValue(Math.max(0, Math.min(index, items.length - 1)));
    }

    public int getSelectedValue() {
        return numberOf(items[getSelectedIndex()], getSelectedIndex());
    }

    /** Selects the first row whose number is value; with none the selection stays. */
    public void setSelectedValue(int value) {
        for (int i = 0; i < items.length; i++) {
            if (numberOf(items[i], -1) == value) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    /** Dims the activity behind the pop-up to alpha, and lifts the dimming once it closes. */
    public void setBackgroundAlpha(final Activity activity, float alpha) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
        setOnDismissListener(() -> {
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        });
    }

    private static int numberOf(String text, int fallback) {
        int end = 0;
        while (text != null && end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end > 0 ? Integer.parseInt(text.substring(0, end)) : fallback;
    }
}
