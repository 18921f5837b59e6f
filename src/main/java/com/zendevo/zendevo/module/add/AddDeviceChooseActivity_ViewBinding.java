/*
 * Connects AddDeviceChooseActivity's layout to its fields and to onViewClicked(). The constructor
 * looks up each required view and fills the title and the three row fields. It gives all five
 * clickable views, the three rows plus the add-new-device and back buttons, a
 * DebouncedClickListener that forwards to onViewClicked(). Each view with a listener is also kept
 * in its own field here so unbind() can remove the listener. unbind() clears the activity's
 * fields, detaches the listeners and can be called only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

import com.zendevo.zendevo.R;

public class AddDeviceChooseActivity_ViewBinding implements Unbinder {
    private AddDeviceChooseActivity target;

    private View viewAddNewDevice;

    private View viewAddAlarmHost;

    private View viewAddGatway;

    private View viewAddNvr;

    private View viewNavigateLeft;

    @UiThread
    public AddDeviceChooseActivity_ViewBinding(final AddDeviceChooseActivity target, View source) {
        this.target = target;

        View view;
        // The title is the only bound view without a click handler.
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.rl_add_gatway, "field 'rl_add_gatway' and method 'onViewClicked'");
        target.rl_add_gatway = view;
        viewAddGatway = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rl_add_alarm_host, "field 'rl_add_alarm_host' and method 'onViewClicked'");
        target.rl_add_alarm_host = view;
        viewAddAlarmHost = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rl_add_nvr, "field 'rl_add_nvr' and method 'onViewClicked'");
        target.rl_add_nvr = view;
        viewAddNvr = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add-new-device and back buttons get listeners but no field in the activity, so only
        // this class holds them.
        view = ViewFinder.findRequiredView(source, R.id.rl_add_new_device, "method 'onViewClicked'");
        viewAddNewDevice = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddDeviceChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeat unbind() fail at the check above.
        this.target = null;

        target.navigateTitle = null;
        target.rl_add_gatway = null;
        target.rl_add_alarm_host = null;
        target.rl_add_nvr = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        viewAddGatway.setOnClickListener(null);
        viewAddGatway = null;
        viewAddAlarmHost.setOnClickListener(null);
        viewAddAlarmHost = null;
        viewAddNvr.setOnClickListener(null);
        viewAddNvr = null;
        viewAddNewDevice.setOnClickListener(null);
        viewAddNewDevice = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
