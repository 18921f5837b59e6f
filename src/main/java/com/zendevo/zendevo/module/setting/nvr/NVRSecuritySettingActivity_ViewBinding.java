/*
 * Binds the five CommonEditText fields of NVRSecuritySettingActivity from a root view and sends
 * clicks on back and comfirm to its onClick(View), which tells them apart by id. The constructor
 * sets everything up and keeps the two clicked views. unbind() clears the fields, removes those
 * listeners and throws if called a second time.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRSecuritySettingActivity_ViewBinding implements Unbinder {
    private NVRSecuritySettingActivity target;

    /**
     * The activity has no fields for these two views, so these references are the only way for
     * unbind to detach their listeners.
     */
    private View backView;
    private View confirmView;

    @UiThread
    public NVRSecuritySettingActivity_ViewBinding(final NVRSecuritySettingActivity target, View source) {
        this.target = target;

        target.et_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
        target.et_camera_password = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
        target.et_camera_username_new = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
        target.et_camera_password_new1 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
        target.et_camera_password_new2 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
        View view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // Both listeners go through DebouncedClickListener and forward the clicked view unchanged,
        // so onClick sees the real id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The id is spelled comfirm, the same id the activity's onClick checks, so the two must
        // change together.
        view = ViewFinder.findRequiredView(source, R.id.comfirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a repeated call fails at the null check
        // instead of running twice.
        NVRSecuritySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.et_camera_username = null;
            target.et_camera_password = null;
            target.et_camera_username_new = null;
            target.et_camera_password_new1 = null;
            target.et_camera_password_new2 = null;
            backView.setOnClickListener(null);
            backView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
