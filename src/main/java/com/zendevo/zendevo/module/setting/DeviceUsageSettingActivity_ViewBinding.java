/*
 * Connects DeviceUsageSettingActivity's name field, label and tip views to the layout, and sends
 * taps on the back and save buttons to its onClick through DebouncedClickListener. The views are
 * found by id and assigned to the activity's package-visible fields. unbind clears these fields
 * and the listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DeviceUsageSettingActivity_ViewBinding implements Unbinder {
    private DeviceUsageSettingActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View saveView;

    private View navigateBackView;

    @UiThread
    public DeviceUsageSettingActivity_ViewBinding(final DeviceUsageSettingActivity target,
            View source) {
        this.target = target;

        View view;
        // A required lookup: if an id is missing, the description string names the field in the
        // error.
        target.et_camera_name = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
        target.tv_camera_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tv_camera_name'", TextView.class);
        target.tv_ipc_setting_name_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_ipc_setting_name_tip, "field 'tv_ipc_setting_name_tip'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.imgNavigateBack, "method 'onClick'");
        navigateBackView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The save button shares the back button's handler; onClick tells them apart by view id.
        view = ViewFinder.findRequiredView(source, R.id.mBtnSave, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceUsageSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared first, so a second unbind call hits the exception above.
        this.target = null;

        target.et_camera_name = null;
        target.tv_camera_name = null;
        target.tv_ipc_setting_name_tip = null;

        navigateBackView.setOnClickListener(null);
        navigateBackView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
