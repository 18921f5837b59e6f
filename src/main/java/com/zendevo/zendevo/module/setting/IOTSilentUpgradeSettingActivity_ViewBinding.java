/*
 * Looks up IOTSilentUpgradeSettingActivity's toggle as a required view and stores it on the
 * activity. Back-button clicks are routed to onClick through DebouncedClickListener. The toggle
 * gets no listener here; the activity sets its change listener itself. unbind clears the field and
 * listener, and only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTSilentUpgradeSettingActivity_ViewBinding implements Unbinder {
    private IOTSilentUpgradeSettingActivity target;

    /**
     * Kept so that unbind can detach the back button's listener.
     */
    private View viewBack;

    @UiThread
    public IOTSilentUpgradeSettingActivity_ViewBinding(final IOTSilentUpgradeSettingActivity target,
            View source) {
        this.target = target;

        View view;
        target.tb_automatic_firmware_update = ViewFinder.findRequiredViewAsType(source,
                R.id.tb_automatic_firmware_update, "field 'tb_automatic_firmware_update'", VariableToggleButton.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        IOTSilentUpgradeSettingActivity target = this.target;
        // The first call nulls target, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field is cleared; the check-change listener the activity installed is left on
        // the toggle.
        target.tb_automatic_firmware_update = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
