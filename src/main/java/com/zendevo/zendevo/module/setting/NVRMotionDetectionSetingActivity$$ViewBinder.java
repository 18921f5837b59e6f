/*
 * Wires the views of NVRMotionDetectionSetingActivity's layout to its fields and click handler,
 * and later undoes that wiring. bind creates a ViewUnbinder whose constructor looks up each view
 * by id and stores it on the activity; for clickable views it also attaches a listener that
 * forwards to target.onClick. The same Unbinder later nulls those activity fields and detaches the
 * listeners. Between the two calls it holds the target and the clickable views, and unbind may run
 * only once.
 */
package com.zendevo.zendevo.module.setting;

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
 * Generic over T so the same bindings also apply to any subclass of the activity.
 */
public class NVRMotionDetectionSetingActivity$$ViewBinder<T extends NVRMotionDetectionSetingActivity> implements ViewBinder<T> {
    /**
     * All lookups happen in the ViewUnbinder constructor, so a required view missing from the
     * layout fails at bind time rather than at first use. The returned Unbinder is the only handle
     * for clearing the bindings.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Protected and static so a subclass binder can extend it; it keeps no reference to the outer
     * binder.
     */
    protected static class ViewUnbinder<T extends NVRMotionDetectionSetingActivity> implements Unbinder {
        /**
         * Set in the constructor and nulled at the end of unbind; a null target marks the bindings
         * as already cleared.
         */
        protected T target;

        /**
         * This and the following View fields keep each view that received a click listener. unbind
         * needs them to remove the listeners after the activity's own fields are nulled.
         */
        private View viewChannel;

        private View viewDetection;

        private View viewHumanRecognition;

        private View viewVehicleRecognition;

        private View viewAlarmLinkage;

        private View viewWhiteLightLinkage;

        private View viewNavigateLeft;

        private View viewSensitivity;

        private View viewSchedule;

        private View viewDetectArea;


        /**
         * Looks up views in a fixed order, assigning activity fields and attaching listeners.
         * Views without a click binding, such as ll_alert_setting, get no listener.
         * btn_navigate_left, item_sensitivity, rl_schedule and ly_specify_detect_area get a
         * listener but no activity field.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string appears only in the error raised when the id is missing from
            // the layout.
            view = finder.findRequiredView(source, R.id.ly_channel, "field 'ly_channel' and method 'onClick'");
            target.ly_channel = view;
            viewChannel = view;
            // ButterKnife's DebouncingOnClickListener ignores repeated clicks in quick succession
            // and forwards the rest to target.onClick, which dispatches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
            // castView checks that the view is a ToggleButton and names the field in the error if
            // it is not, before the direct cast below.
            finder.castView(view, R.id.tb_detection, "field 'tb_detection'");
            target.tb_detection = (ToggleButton) view;
            viewDetection = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
            target.ll_alert_setting = view;
            // findRequiredViewAsType combines the lookup and the type check for fields that need
            // no listener.
            target.tv_sensitivity = finder.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
            target.tv_schedule_time = finder.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
            target.tv_detect_area = finder.findRequiredViewAsType(source, R.id.tv_detect_area, "field 'tv_detect_area'", TextView.class);
            target.rg_motion_detection = finder.findRequiredViewAsType(source, R.id.rg_motion_detection, "field 'rg_motion_detection'",
                    RadioGroup.class);
            target.rb_intelligent_human_detect = finder.findRequiredViewAsType(source, R.id.rb_intelligent_human_detect,
                    "field 'rb_intelligent_human_detect'", RadioButton.class);
            target.rb_device_end_object_detection = finder.findRequiredViewAsType(source, R.id.rb_device_end_object_detection,
                    "field 'rb_device_end_object_detection'", RadioButton.class);
            target.rb_intelligent_motion_detect = finder.findRequiredViewAsType(source, R.id.rb_intelligent_motion_detect,
                    "field 'rb_intelligent_motion_detect'", RadioButton.class);
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            target.tv_channel = finder.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
            view = finder.findRequiredView(source, R.id.ly_human_recognition, "field 'ly_human_recognition'");
            target.ly_human_recognition = view;
            view = finder.findRequiredView(source, R.id.tb_human_recognition, "field 'tb_human_recognition' and method 'onClick'");
            finder.castView(view, R.id.tb_human_recognition, "field 'tb_human_recognition'");
            target.tb_human_recognition = (ToggleButton) view;
            viewHumanRecognition = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_vehicle_recognition, "field 'ly_vehicle_recognition'");
            target.ly_vehicle_recognition = view;
            view = finder.findRequiredView(source, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition' and method 'onClick'");
            finder.castView(view, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition'");
            target.tb_vehicle_recognition = (ToggleButton) view;
            viewVehicleRecognition = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
            target.ly_alarm_linkage = view;
            view = finder.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
            finder.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'");
            target.tb_alarm_linkage = (ToggleButton) view;
            viewAlarmLinkage = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
            target.ly_white_light_linkage = view;
            target.tv_white_light_linkage = finder.findRequiredViewAsType(source, R.id.tv_white_light_linkage,
                    "field 'tv_white_light_linkage'", TextView.class);
            view = finder.findRequiredView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
            finder.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'");
            target.tb_white_light_linkage = (ToggleButton) view;
            viewWhiteLightLinkage = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The back button has no activity field; it is stored here only so its listener can be
            // removed on unbind.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
            viewSensitivity = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
            viewSchedule = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_specify_detect_area, "method 'onClick'");
            viewDetectArea = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Clears in order: first the activity's view fields, so checks such as refreshUi's
         * ly_channel test see null; then each stored listener and view reference; then the target.
         */
        @Override
        public void unbind() {
            // A second unbind throws here, because the first one nulled target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ly_channel = null;
            target.tb_detection = null;
            target.ll_alert_setting = null;
            target.tv_sensitivity = null;
            target.tv_schedule_time = null;
            target.tv_detect_area = null;
            target.rg_motion_detection = null;
            target.rb_intelligent_human_detect = null;
            target.rb_device_end_object_detection = null;
            target.rb_intelligent_motion_detect = null;
            target.navigateTitle = null;
            target.tv_channel = null;
            target.ly_human_recognition = null;
            target.tb_human_recognition = null;
            target.ly_vehicle_recognition = null;
            target.tb_vehicle_recognition = null;
            target.ly_alarm_linkage = null;
            target.tb_alarm_linkage = null;
            target.ly_white_light_linkage = null;
            target.tv_white_light_linkage = null;
            target.tb_white_light_linkage = null;

            viewChannel.setOnClickListener(null);
            viewChannel = null;
            viewDetection.setOnClickListener(null);
            viewDetection = null;
            viewHumanRecognition.setOnClickListener(null);
            viewHumanRecognition = null;
            viewVehicleRecognition.setOnClickListener(null);
            viewVehicleRecognition = null;
            viewAlarmLinkage.setOnClickListener(null);
            viewAlarmLinkage = null;
            viewWhiteLightLinkage.setOnClickListener(null);
            viewWhiteLightLinkage = null;
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewSensitivity.setOnClickListener(null);
            viewSensitivity = null;
            viewSchedule.setOnClickListener(null);
            viewSchedule = null;
            viewDetectArea.setOnClickListener(null);
            viewDetectArea = null;

            // Drops the last reference to the activity held by this Unbinder.
            this.target = null;
        }
    }
}
