/*
 * Connects the activity's annotated fields to views from the source tree and routes clicks to its
 * onClick. The constructor looks up each required view by id and casts it when the field has a
 * specific type. For each of the eight clickable views it installs a DebouncingOnClickListener
 * that forwards to target.onClick, and it keeps that view in a field. unbind uses those fields to
 * remove the listeners, clears the target's view fields, and throws if called a second time.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class NVRIPCMotionDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared.
     */
    private NVRIPCMotionDetectionActivity target;
    /**
     * Each of these eight fields holds one clickable view, kept only so unbind can remove its
     * listener.
     */
    private View view2131364896;
    private View view2131363062;
    private View view2131364875;
    private View view2131364897;
    private View view2131364653;
    private View view2131363063;
    private View view2131363878;
    private View view2131362069;

    /**
     * Must run on the UI thread. findRequiredView fails when the layout lacks an id, and the
     * quoted text names the field or method in that error.
     */
    @UiThread
    public NVRIPCMotionDetectionActivity_ViewBinding(NVRIPCMotionDetectionActivity target, View source) {
        this.target = target;
        View view;
        // This view is both a field and a click source, so it is found once, cast to ToggleButton,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
        target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
        view2131364896 = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled, so rapid taps do not send duplicate SDK requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are only looked up and assigned; findRequiredViewAsType
        // combines the lookup and the cast.
        target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
        target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
        // Rows typed as plain View need no cast and are assigned directly.
        view = Utils.findRequiredView(source, R.id.item_alarm_recording_duration, "field 'item_alarm_recording_duration' and method 'onClick'");
        target.item_alarm_recording_duration = view;
        view2131363062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.ly_alarm_linkage = Utils.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
        // The linkage toggle's click ends in setAlarmLinkageConfig, which sends its checked state.
        view = Utils.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
        target.tb_alarm_linkage = Utils.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
        view2131364875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_intelligent_human_detect = Utils.findRequiredView(source, R.id.rl_intelligent_human_detect, "field 'rl_intelligent_human_detect'");
        // The human detection toggle follows the same pattern as the detection toggle.
        view = Utils.findRequiredView(source, R.id.tb_detection_human, "field 'tb_detection_human' and method 'onClick'");
        target.tb_detection_human = Utils.castView(view, R.id.tb_detection_human, "field 'tb_detection_human'", ToggleButton.class);
        view2131364897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tv_recording_duration'", TextView.class);
        // The schedule row is clickable and its visibility is also switched by the activity.
        view = Utils.findRequiredView(source, R.id.rl_schedule, "field 'rl_schedule' and method 'onClick'");
        target.rl_schedule = view;
        view2131364653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_cloud_intelligent_detection = Utils.findRequiredView(source, R.id.rl_cloud_intelligent_detection, "field 'rl_cloud_intelligent_detection'");
        target.rl_alarm_settings_help_local = Utils.findRequiredViewAsType(source, R.id.rl_alarm_settings_help_local, "field 'rl_alarm_settings_help_local'", RelativeLayout.class);
        // The cloud intelligent detection item both stores its view and routes clicks.
        view = Utils.findRequiredView(source, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onClick'");
        target.item_cloud_intelligent_detection = view;
        view2131363063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The face management row both stores its view and routes clicks.
        view = Utils.findRequiredView(source, R.id.ly_face_management, "field 'ly_face_management' and method 'onClick'");
        target.ly_face_management = view;
        view2131363878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button has no field, only a click handler, so its view is kept solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears target first, then nulls every view field on the activity, then detaches each stored
     * listener and drops its view.
     */
    @Override
    public void unbind() {
        NVRIPCMotionDetectionActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tb_detection = null;
            target.ll_alert_setting = null;
            target.tv_schedule_time = null;
            target.item_alarm_recording_duration = null;
            target.navigateTitle = null;
            target.ly_alarm_linkage = null;
            target.tb_alarm_linkage = null;
            target.rl_intelligent_human_detect = null;
            target.tb_detection_human = null;
            target.tv_recording_duration = null;
            target.rl_schedule = null;
            target.rl_cloud_intelligent_detection = null;
            target.rl_alarm_settings_help_local = null;
            target.item_cloud_intelligent_detection = null;
            target.ly_face_management = null;
            // Removing the listeners stops the views from holding references back to the activity
            // through the anonymous listeners.
            this.view2131364896.setOnClickListener(null);
            this.view2131364896 = null;
            this.view2131363062.setOnClickListener(null);
            this.view2131363062 = null;
            this.view2131364875.setOnClickListener(null);
            this.view2131364875 = null;
            this.view2131364897.setOnClickListener(null);
            this.view2131364897 = null;
            this.view2131364653.setOnClickListener(null);
            this.view2131364653 = null;
            this.view2131363063.setOnClickListener(null);
            this.view2131363063 = null;
            this.view2131363878.setOnClickListener(null);
            this.view2131363878 = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            return;
        }
        // Reached when unbind runs after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
