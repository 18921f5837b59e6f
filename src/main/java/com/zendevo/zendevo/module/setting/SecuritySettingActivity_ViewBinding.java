/*
 * Binds SecuritySettingActivity's five credential fields as CommonEditText and routes clicks on
 * the back and save buttons to the activity's onClick through DebouncedClickListener. The two
 * button views are kept only so unbind can detach their listeners; unbind clears the activity
 * fields and throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SecuritySettingActivity target;

    private View viewTitleBarBack;

    private View viewSave;

    @UiThread
    public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
        this.target = target;

        View view;
        // Each field lookup is required and typed, so the activity's fields are filled before its
        // create continues to initControl.
        target.et_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
        target.et_camera_password = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
        target.et_camera_username_new = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
        target.et_camera_password_new1 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
        target.et_camera_password_new2 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
        // The buttons are bound for clicks only; the activity's onClick tells them apart by id.
        view = ViewFinder.findRequiredView(source, R.id.btn_title_bar_back_a, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_save_a, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecuritySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_camera_username = null;
        target.et_camera_password = null;
        target.et_camera_username_new = null;
        target.et_camera_password_new1 = null;
        target.et_camera_password_new2 = null;

        // Dropping the listeners breaks the reference each anonymous listener holds to the
        // activity.
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
