/*
 * Binds RingBellSecuritySettingActivity's five CommonEditText fields and its back and save views
 * from a source view. Both clickable views get debounced listeners that forward to the activity's
 * onClick. unbind reverses all of this once.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingBellSecuritySettingActivity_ViewBinding implements Unbinder {
    private RingBellSecuritySettingActivity target;
    private View view2131362069;
    private View view2131362119;

    /**
     * Finds and casts each required field view, then wires btn_back and btn_save to the same
     * onClick. The activity tells them apart by view id.
     */
    @UiThread
    public RingBellSecuritySettingActivity_ViewBinding(final RingBellSecuritySettingActivity target2, View source) {
        this.target = target2;
        target2.et_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
        target2.et_camera_password = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
        target2.et_camera_username_new = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
        target2.et_camera_password_new1 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
        target2.et_camera_password_new2 = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
        View view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target2.onClick(p0);
            }
        });
        // Stores the save view in a field, like the back view above it, so unbind can remove its
        // listener.
        View view2 = ViewFinder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        this.view2131362119 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    /**
     * Nulls target before clearing the fields and listeners, so a second call throws
     * IllegalStateException instead of doing the work twice.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        RingBellSecuritySettingActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.et_camera_username = null;
            target2.et_camera_password = null;
            target2.et_camera_username_new = null;
            target2.et_camera_password_new1 = null;
            target2.et_camera_password_new2 = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            this.view2131362119.setOnClickListener(null);
            this.view2131362119 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
