/*
 * Connects the schedule screen's layout to the activity's fields and sends its clicks to the
 * activity's single onClick. The constructor looks up each required view by id in source and casts
 * the ones assigned to typed fields. It wraps every click in a DebouncedClickListener that calls
 * target.onClick, and keeps each clicked view in its own field. unbind uses those saved views to
 * detach the listeners and nulls the activity's fields, and it may run only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.TimeTableView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRRecordingScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private NVRRecordingScheduleActivity target;

    /**
     * The clicked views are kept here rather than read back from the activity because btn_clear
     * and navigate_back have no activity field at all.
     */
    private View viewRbSchedule;

    private View viewRbEvent;

    private View viewRbNone;

    private View viewNavigateSave;

    private View viewClear;

    private View viewNavigateBack;

    @UiThread
    public NVRRecordingScheduleActivity_ViewBinding(final NVRRecordingScheduleActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup, so each view must be stored in its field before
        // the next lookup overwrites it.
        View view;
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // The description names both the field and the method because this view fills rb_schedule
        // and also triggers onClick.
        view = ViewFinder.findRequiredView(source, R.id.rb_schedule, "field 'rb_schedule' and method 'onClick'");
        target.rb_schedule = ViewFinder.castView(view, R.id.rb_schedule, "field 'rb_schedule'", RadioButton.class);
        this.viewRbSchedule = view;
        // The debounced wrapper sits between the touch and target.onClick, whose switch on the
        // view id decides what happens.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rb_event, "field 'rb_event' and method 'onClick'");
        target.rb_event = ViewFinder.castView(view, R.id.rb_event, "field 'rb_event'", RadioButton.class);
        this.viewRbEvent = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rb_none, "field 'rb_none' and method 'onClick'");
        target.rb_none = ViewFinder.castView(view, R.id.rb_none, "field 'rb_none'", RadioButton.class);
        this.viewRbNone = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid is fetched and typed but gets no click listener on this screen.
        target.timetableview = ViewFinder.findRequiredViewAsType(source, R.id.timetableview, "field 'timetableview'", TimeTableView.class);
        view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        // No cast is needed because ly_navigate_save is declared as a plain View.
        target.ly_navigate_save = view;
        this.viewNavigateSave = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only bindings: the activity keeps no reference to these two views.
        view = ViewFinder.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
        this.viewClear = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
        this.viewNavigateBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NVRRecordingScheduleActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned on the activity.
        target.navigateTitle = null;
        target.rb_schedule = null;
        target.rb_event = null;
        target.rb_none = null;
        target.timetableview = null;
        target.ly_navigate_save = null;
        // Each listener is detached before its view reference is dropped, so the views no longer
        // hold anonymous listeners that refer to the activity.
        this.viewRbSchedule.setOnClickListener(null);
        this.viewRbSchedule = null;
        this.viewRbEvent.setOnClickListener(null);
        this.viewRbEvent = null;
        this.viewRbNone.setOnClickListener(null);
        this.viewRbNone = null;
        this.viewNavigateSave.setOnClickListener(null);
        this.viewNavigateSave = null;
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;
        this.viewNavigateBack.setOnClickListener(null);
        this.viewNavigateBack = null;
    }
}
