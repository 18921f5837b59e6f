/*
 * Binds the name-confirmation screen's title, name field and help view to
 * NVRAddDeviceModifyNameActivity, and wires its cancel and add buttons to onViewClicked through
 * debounced listeners. The button views are held here because the activity has no fields for them,
 * so unbind can detach their listeners. unbind throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRAddDeviceModifyNameActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceModifyNameActivity target;

    private View cancelView;
    private View addView;

    @UiThread
    public NVRAddDeviceModifyNameActivity_ViewBinding(final NVRAddDeviceModifyNameActivity target, View source) {
        this.target = target;

        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.et_add_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
        target.ly_help = ViewFinder.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        // The same onViewClicked serves both buttons and switches on the view id.
        View view = ViewFinder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAddDeviceModifyNameActivity target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.et_add_camera_username = null;
        target.ly_help = null;

        // Removing the listeners lets go of the anonymous classes that hold the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
