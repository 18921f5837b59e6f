/*
 * Binds ScheduleRecordingActivity's views and click handling. The constructor looks up each
 * required view by id under the given root, stores it in the activity's package-private fields,
 * and hooks the four clickable views to the activity's onClick through DebouncedClickListener.
 * References to those clickable views are kept so unbind can detach their listeners; unbind then
 * clears the activity fields and can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ScheduleRecordingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and refused.
     */
    private ScheduleRecordingActivity target;

    /**
     * This and the next three view fields are kept only so unbind can remove the listeners set on
     * them.
     */
    private View viewScheduleRecordEnable;

    private View viewVoiceRecordingSchedule;

    private View viewTitleBarBack;

    private View viewAlertSchedule;

    @UiThread
    public ScheduleRecordingActivity_ViewBinding(final ScheduleRecordingActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.tb_schedule_record_enable, "field 'tb_schedule_record_enable' and method 'onClick'");
        // The view found for the listener is cast to ToggleButton and stored; every clickable view
        // feeds the same onClick, which tells them apart by id.
        target.tb_schedule_record_enable = ViewFinder.castView(view, R.id.tb_schedule_record_enable, "field 'tb_schedule_record_enable'", ToggleButton.class);
        viewScheduleRecordEnable = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // These two are bound as plain View because the activity only changes their visibility.
        target.ll_schedule_record_setting = ViewFinder.findRequiredView(source, R.id.ll_schedule_record_setting, "field 'll_schedule_record_setting'");
        target.tv_schedule_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
        target.ly_motion_alarm_warning = ViewFinder.findRequiredView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
        view = ViewFinder.findRequiredView(source, R.id.tb_voice_recording_schedule, "field 'tb_voice_recording_schedule' and method 'onClick'");
        // Cast to VariableToggleButton to match the field type declared in the activity.
        target.tb_voice_recording_schedule = ViewFinder.castView(view, R.id.tb_voice_recording_schedule, "field 'tb_voice_recording_schedule'", VariableToggleButton.class);
        viewVoiceRecordingSchedule = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for its click only; the activity keeps no field for the back button or the
        // schedule row.
        view = ViewFinder.findRequiredView(source, R.id.btn_title_bar_back_a, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_alert_schedule, "method 'onClick'");
        viewAlertSchedule = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleRecordingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared right after the check so a repeated call fails there instead of touching
        // released views.
        this.target = null;

        target.tb_schedule_record_enable = null;
        target.ll_schedule_record_setting = null;
        target.tv_schedule_time = null;
        target.ly_motion_alarm_warning = null;
        target.tb_voice_recording_schedule = null;

        // Removing the listeners drops the reference each anonymous listener holds to the
        // activity.
        viewScheduleRecordEnable.setOnClickListener(null);
        viewScheduleRecordEnable = null;
        viewVoiceRecordingSchedule.setOnClickListener(null);
        viewVoiceRecordingSchedule = null;
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewAlertSchedule.setOnClickListener(null);
        viewAlertSchedule = null;
    }
}
