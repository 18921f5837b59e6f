/*
 * Connects DeviceCallSettingActivity's view fields and click handler to the inflated layout, and
 * undoes this in unbind. The constructor finds the title, toggle and image views by id, assigns
 * them to the activity's package-visible fields, and sends taps on both the toggle and the back
 * button to onViewClicked through DebouncedClickListener. unbind can run only once; after it the
 * activity's view fields are null, so callbacks that arrive later must check for null.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DeviceCallSettingActivity_ViewBinding implements Unbinder {
    private DeviceCallSettingActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View navigateBackView;

    private View callNotificationView;

    @UiThread
    public DeviceCallSettingActivity_ViewBinding(final DeviceCallSettingActivity target,
            View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.mNavigateTitle, "field 'mNavigateTitle'", TextView.class);
        // The description string is used in the lookup's error when the id is missing from the
        // layout.
        view = ViewFinder.findRequiredView(source, R.id.tb_call_notification, "field 'tb_call_notification' and method 'onViewClicked'");
        target.tb_call_notification = ViewFinder.castView(view, R.id.tb_call_notification, "field 'tb_call_notification'", ToggleButton.class);
        callNotificationView = view;
        // The same handler serves both views; onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.image = ViewFinder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.imgNavigateBack, "method 'onViewClicked'");
        navigateBackView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are released, so a second call reaches the
        // exception above.
        DeviceCallSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigateTitle = null;
        target.tb_call_notification = null;
        target.image = null;

        callNotificationView.setOnClickListener(null);
        callNotificationView = null;
        navigateBackView.setOnClickListener(null);
        navigateBackView = null;
    }
}
