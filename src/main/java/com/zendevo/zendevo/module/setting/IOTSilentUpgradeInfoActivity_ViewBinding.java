/*
 * Connects IOTSilentUpgradeInfoActivity's update row and value label to its fields. Clicks on that
 * row and on the back button are routed to the activity's onClick through DebouncedClickListener.
 * The constructor looks up each view as required, and unbind clears the fields and listeners and
 * can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTSilentUpgradeInfoActivity_ViewBinding implements Unbinder {
    private IOTSilentUpgradeInfoActivity target;

    /**
     * These clicked views are kept only so that unbind can detach their listeners.
     */
    private View viewAutomaticFirmwareUpdate;
    private View viewBack;

    @UiThread
    public IOTSilentUpgradeInfoActivity_ViewBinding(final IOTSilentUpgradeInfoActivity target,
            View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.ly_automatic_firmware_update,
                "field 'ly_automatic_firmware_update' and method 'onClick'");
        // The row is both a field on the activity and a click target, so the same looked-up view
        // serves both.
        target.ly_automatic_firmware_update = view;
        viewAutomaticFirmwareUpdate = view;
        // Clicks pass through DebouncedClickListener before they reach the activity's onClick.
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_automatic_firmware_update_value = ViewFinder.findRequiredViewAsType(source,
                R.id.tv_automatic_firmware_update_value, "field " +
                        "'tv_automatic_firmware_update_value'", TextView.class);
        // The back button has no field on the activity; it is looked up only to attach the click
        // listener.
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
        IOTSilentUpgradeInfoActivity target = this.target;
        // target is nulled below, so a second unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly_automatic_firmware_update = null;
        target.tv_automatic_firmware_update_value = null;

        viewAutomaticFirmwareUpdate.setOnClickListener(null);
        viewAutomaticFirmwareUpdate = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
