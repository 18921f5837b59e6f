/*
 * Lists the labels of one AI category as check boxes and writes each change straight into the
 * label objects of the list it was given. The screen therefore reads the chosen state from that
 * same list. The listener only signals that something changed.
 */
package app.alarm.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;

import java.util.List;

/**
 * The labels of one AI category as check boxes. Checking a row sets the label's chk flag (what the
 * screen later sends as the difference) and tells the listener.
 */
public class SelectAiTypeAdapter extends BaseAdapter {

    public interface OnSelectionChangeListener {
        void onSelectionChanged();
    }

    private final Context context;
    private final List<AILabel.LabelsDTO> labels;
    private OnSelectionChangeListener selectionChangeListener;

    public SelectAiTypeAdapter(Context context, List<AILabel.LabelsDTO> labels, Camera camera) {
        this.context = context;
        this.labels = labels;
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, so the view never asks getItem or getView for a row
        // of it.
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a CheckBox; any other view is replaced with a
        // new one.
        CheckBox box = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        AILabel.LabelsDTO label = labels.get(position);
        // The old listener is cleared before setChecked. Otherwise restoring the state of a
        // recycled box would fire the listener of the label it showed before and overwrite that
        // label's chk flag.
        box.setOnCheckedChangeListener(null);
        box.setText(label.getLabelName());
        box.setChecked(label.isChk());
        // The lambda captures this row's label, so a check toggles the label now shown and not one
        // from an earlier use of the view.
        box.setOnCheckedChangeListener((button, checked) -> {
            label.setChk(checked);
            if (selectionChangeListener != null) {
                selectionChangeListener.onSelectionChanged();
            }
        });
        return box;
    }
}
