/*
 * Binds the credential screen's title, username and password fields and help view to
 * NVRAddDeviceActivity. It routes the cancel and add buttons through debounced listeners to the
 * activity's onViewClicked. The two button views are kept here because the activity has no fields
 * for them, so unbind can detach their listeners after clearing the activity's fields. unbind may
 * run only once, and a second call throws.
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

public class NVRAddDeviceActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceActivity target;

    private View cancelView;
    private View addView;

    @UiThread
    public NVRAddDeviceActivity_ViewBinding(final NVRAddDeviceActivity target, View source) {
        this.target = target;

        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.et_add_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
        target.et_add_camera_password = ViewFinder.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class);
        target.ly_help = ViewFinder.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        // Both buttons call the same onViewClicked, which tells them apart by view id.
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
        NVRAddDeviceActivity target = this.target;
        // target doubles as the bound flag: null means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.et_add_camera_username = null;
        target.et_add_camera_password = null;
        target.ly_help = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
