/*
 * Binds the motion detection screen's views for ButterKnife. Binding's constructor looks up each
 * required view in the source, assigns it to the activity's package-visible fields, and sends
 * clicks from six views to the activity's onClick through debouncing listeners. Binding keeps its
 * own references to those six views so that unbind can detach their listeners even where the
 * activity has no field for the view. unbind clears the activity fields, the listeners and the
 * target, and it can succeed only once per Binding.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * Stateless factory: each bind call creates a fresh Binding, so every Binding owns its own unbind
 * lifecycle.
 */
public class MotionDetectionActivity$$ViewBinder<T extends MotionDetectionActivity> implements ViewBinder<T> {
    public MotionDetectionActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return this.createUnbinder(finder, target, source);
    }

    /**
     * All view lookups and listener wiring run eagerly inside the Binding constructor, so a
     * missing view fails at bind time, not at first use.
     */
    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new MotionDetectionActivity$$ViewBinder.Binding<>(target, finder, source);
    }

    /**
     * Holds the target plus each view that received a click listener; the target doubles as the
     * "still bound" marker that unbind checks.
     */
    protected static class Binding<T extends MotionDetectionActivity> implements Unbinder {
        protected T target;
        /**
         * These references exist so unbind can remove listeners; btn_navigate_left,
         * item_sensitivity, item_triggered_interval and rl_schedule are reachable only through
         * them, because the activity has no fields for those views.
         */
        private View tbDetection;
        private View lySpecifyDetectArea;
        private View btnNavigateLeft;
        private View itemSensitivity;
        private View itemTriggeredInterval;
        private View rlSchedule;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredView fails if the id is absent, and the description string names the
            // field and method for that error message; the same view is then cast to ToggleButton
            // for the field.
            View view = finder.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
            target.tb_detection = (ToggleButton) finder.castView(view, R.id.tb_detection, "field 'tb_detection'");
            this.tbDetection = view;
            // The debouncing listener filters rapid repeat taps before doClick forwards the view
            // to the activity's single onClick dispatcher, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Views that need no click handler are only assigned; findRequiredViewAsType performs
            // the lookup and the cast in one step.
            target.ll_alert_setting = finder.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
            target.tv_sensitivity = finder.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
            target.tv_triggered_interval = finder.findRequiredViewAsType(source, R.id.tv_triggered_interval, "field 'tv_triggered_interval'", TextView.class);
            target.tv_schedule_time = finder.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
            target.ly_motion_alarm_warning = finder.findRequiredView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
            target.tv_detect_area = finder.findRequiredViewAsType(source, R.id.tv_detect_area, "field 'tv_detect_area'", TextView.class);
            target.rg_motion_detection = finder.findRequiredViewAsType(source, R.id.rg_motion_detection, "field 'rg_motion_detection'", RadioGroup.class);
            target.rb_motion_detection_option = finder.findRequiredViewAsType(source, R.id.rb_motion_detection_option, "field 'rb_motion_detection_option'", RadioButton.class);
            target.rb_human_detection_option = finder.findRequiredViewAsType(source, R.id.rb_human_detection_option, "field 'rb_human_detection_option'", RadioButton.class);
            view = finder.findRequiredView(source, R.id.ly_specify_detect_area, "field 'ly_specify_detect_area' and method 'onClick'");
            target.ly_specify_detect_area = view;
            this.lySpecifyDetectArea = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Click-only bindings: the view is kept just in this Binding, so the activity sees
            // only the onClick call.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.btnNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
            this.itemSensitivity = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.item_triggered_interval, "method 'onClick'");
            this.itemTriggeredInterval = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
            this.rlSchedule = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled as the last step of unbind, so a second call lands here and
            // throws instead of touching views that are already cleared.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.tb_detection = null;
                target.ll_alert_setting = null;
                target.tv_sensitivity = null;
                target.tv_triggered_interval = null;
                target.tv_schedule_time = null;
                target.ly_motion_alarm_warning = null;
                target.tv_detect_area = null;
                target.rg_motion_detection = null;
                target.rb_motion_detection_option = null;
                target.rb_human_detection_option = null;
                target.ly_specify_detect_area = null;
                // Each listener is detached before its reference is dropped, so the views no
                // longer hold anonymous listeners that reference the activity.
                this.tbDetection.setOnClickListener(null);
                this.tbDetection = null;
                this.lySpecifyDetectArea.setOnClickListener(null);
                this.lySpecifyDetectArea = null;
                this.btnNavigateLeft.setOnClickListener(null);
                this.btnNavigateLeft = null;
                this.itemSensitivity.setOnClickListener(null);
                this.itemSensitivity = null;
                this.itemTriggeredInterval.setOnClickListener(null);
                this.itemTriggeredInterval = null;
                this.rlSchedule.setOnClickListener(null);
                this.rlSchedule = null;
                this.target = null;
            }
        }
    }
}
