/*
 * Shows a half-screen pop-up whose multiple-choice list has one row per alert type followed by one
 * per device, each checked from its entry's current state. Only the OK button writes the rows'
 * checks back into the entry objects the caller passed in, so closing the pop-up another way
 * leaves them unchanged. OK then dismisses the window and hands the listener the number of checked
 * rows; any dismissal resets the window alpha to 1.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.CommenEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom pop-up that filters an alarm list: one checkable row per alert type and per device.
 * Checks are written straight into the entries; OK closes it and reports how many are checked.
 */
public class FilterPopupWindow extends PopupWindow {

    public interface OnFilterSelectListener {
        void onFilterSelected(int inCheckedItemSize);
    }

    private final Activity activity;
    private OnFilterSelectListener listener;

    public FilterPopupWindow(Activity activity, List<CommenEntry> alertTypes, List<CommenEntry> devices) {
        super(activity);
        this.activity = activity;
        // The combined list holds the caller's own entry objects, so row i and entries.get(i)
        // always refer to the same entry.
        final List<CommenEntry> entries = new ArrayList<>(alertTypes);
        entries.addAll(devices);
        List<String> labels = new ArrayList<>();
        for (CommenEntry entry : entries) {
            Object data = entry.getData();
            // Devices show their name; any other data shows its string form, which is "null" for
            // null data.
            labels.add(data instanceof Device ? ((Device) data).getDeviceName() : String.valueOf(data));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < entries.size(); i++) {
            list.setItemChecked(i, entries.get(i).isCheck());
        }
        Button ok = new Button(activity);
        ok.setText(R.string.OK);
        ok.setOnClickListener(v -> {
            int checked = 0;
            for (int i = 0; i < entries.size(); i++) {
                // Writes into the shared entry object, which is how the caller's lists learn the
                // new filter.
                entries.get(i).setCheck(list.isItemChecked(i));
                if (list.isItemChecked(i)) {
                    checked++;
                }
            }
            dismiss();
            if (listener != null) {
                listener.onFilterSelected(checked);
            }
        });
        // Weight 1 with zero height lets the list fill whatever space the OK button leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen's height in pixels.
        setHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        // Focusable so the pop-up receives key events such as back while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Brings the activity window back to full opacity whenever the pop-up closes, by OK or
        // otherwise.
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /** Dims the screen behind the pop-up; 1 is no dimming. */
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the activity's whole window, not of the pop-up itself.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }
}
