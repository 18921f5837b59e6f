/*
 * Builds its layout in code: two lists above a full-width OK button, each list backed by an
 * adapter built on a list the caller passed in. The listener is optional and is set after
 * construction.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.CommenEntry;

import java.util.List;

import alarmmessage.AlarmResourceAdapter;
import alarmmessage.DeviceListAdapter;

/**
 * Message filter of the alert tab (AlarmMessageFragment): the alarm types and the devices, each a
 * list of CommenEntry whose checked flag the rows toggle in place. OK closes the dialog and reports
 * the choice.
 */
public class SelectListDialog extends Dialog {

    /**
     * Hears the OK press and is called after the dialog is dismissed.
     */
    public interface OnSelectListener {
        void onSelected(int index);
    }

    private OnSelectListener onSelectListener;

    public SelectListDialog(Context context, List<CommenEntry> alerts, List<CommenEntry> devices, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView alertList = new ListView(context);
        alertList.setAdapter(new AlarmResourceAdapter(context, alerts));
        ListView deviceList = new ListView(context);
        deviceList.setAdapter(new DeviceListAdapter(context, devices));
        Button okButton = new Button(context);
        okButton.setText(R.string.OK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then reports. The index is 0 on every press, so what was picked
                // has to be read from the two lists given to the constructor.
                dismiss();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(0);
                }
            }
        });
        // Height 0 with weight 1 splits the space left by the button evenly between the two lists,
        // however long each one is.
        root.addView(alertList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(deviceList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }
}
