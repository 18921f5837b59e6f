/*
 * Connects SetingRingbellNameActivity to its layout. The constructor assigns the title, name field
 * and FlowLayout fields, and gives navigate_back and btn_ok click listeners that both forward to
 * target.onViewClicked, which tells them apart by view id. unbind() clears the three fields and
 * both listeners, and it can run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SetingRingbellNameActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(); a later call sees this and throws instead of clearing twice.
     */
    private SetingRingbellNameActivity target;

    /**
     * Kept only so unbind() can detach the listeners; these views have no matching activity
     * fields.
     */
    private View viewNavigateBack;
    private View viewOk;

    @UiThread
    public SetingRingbellNameActivity_ViewBinding(final SetingRingbellNameActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails, with its description string, if the id is missing or the view has the
        // wrong type.
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.etCameraName = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'etCameraName'", EditText.class);
        target.flDoorbellName = ViewFinder.findRequiredViewAsType(source, R.id.fl_doorbell_name, "field 'flDoorbellName'", FlowLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onViewClicked'");
        viewNavigateBack = view;
        // The listener captures target, so the activity stays reachable from the view until
        // unbind() removes the listener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetingRingbellNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.etCameraName = null;
        target.flDoorbellName = null;

        // Removing the listeners drops the anonymous objects that still refer to the activity.
        viewNavigateBack.setOnClickListener(null);
        viewNavigateBack = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
