/*
 * Connects an IODetectionActivity to its inflated layout. The constructor looks up views in the
 * source view and stores the typed ones in the activity's fields. It attaches debounced click
 * listeners that all forward to the activity's single onClick method. Views that carry listeners
 * are also kept here so unbind can detach them. unbind may succeed only once; it clears the
 * activity's fields and every listener.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IODetectionActivity_ViewBinding implements Unbinder {
    private IODetectionActivity target;

    private View detectionView;

    private View ioOutputSwitchView;

    /**
     * These three click-only views have no activity field, so these references are the only way
     * unbind reaches their listeners.
     */
    private View firstClickView;

    private View secondClickView;

    private View thirdClickView;

    @UiThread
    public IODetectionActivity_ViewBinding(IODetectionActivity target, View source) {
        this.target = target;

        View tb_detection = ViewFinder.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
        // The raw View is kept below for listener removal, while the activity receives the
        // ToggleButton-typed reference.
        target.tb_detection = ViewFinder.castView(tb_detection, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
        this.detectionView = tb_detection;
        tb_detection.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Every listener calls the same onClick with the clicked view, so the activity has
                // to tell the sources apart by the view itself.
                target.onClick(view);
            }
        });

        target.ll_alert_setting = ViewFinder.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");

        View tb_io_output_switch = ViewFinder.findRequiredView(source, R.id.tb_io_output_switch, "field 'tb_io_output_switch' and method 'onClick'");
        target.tb_io_output_switch = ViewFinder.castView(tb_io_output_switch, R.id.tb_io_output_switch, "field 'tb_io_output_switch'", ToggleButton.class);
        this.ioOutputSwitchView = tb_io_output_switch;
        tb_io_output_switch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onClick(view);
            }
        });

        target.tv_triggered_interval = ViewFinder.findRequiredViewAsType(source, R.id.tv_triggered_interval, "field 'tv_triggered_interval'", TextView.class);

        target.tv_schedule_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);

        target.ly_motion_alarm_warning_io = ViewFinder.findRequiredView(source, R.id.ly_motion_alarm_warning_io, "field 'ly_motion_alarm_warning_io'");

        // The local variable is reused for the three listener-only views, so each one is saved to
        // its own field before the variable is reassigned.
        View view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.firstClickView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onClick(view);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
        this.secondClickView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onClick(view);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.item_triggered_interval, "method 'onClick'");
        this.thirdClickView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        IODetectionActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind call throws
        // instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the remaining cleanup, so any later call hits the check
        // above.
        this.target = null;

        target.tb_detection = null;
        target.ll_alert_setting = null;
        target.tb_io_output_switch = null;
        target.tv_triggered_interval = null;
        target.tv_schedule_time = null;
        target.ly_motion_alarm_warning_io = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        detectionView.setOnClickListener(null);
        detectionView = null;
        ioOutputSwitchView.setOnClickListener(null);
        ioOutputSwitchView = null;
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
