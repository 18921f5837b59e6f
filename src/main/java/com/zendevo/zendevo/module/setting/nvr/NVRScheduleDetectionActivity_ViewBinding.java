/*
 * Looks up each view the schedule-detection screen needs inside the given root view, stores them
 * in NVRScheduleDetectionActivity's fields, and sends clicks on six views to the activity's single
 * onClick(View). The constructor does every lookup and sets every listener in one pass, and it
 * keeps its own references to the six clickable views. unbind() reverses that work by nulling the
 * activity fields and detaching those listeners. The two calls are paired: construct once, then
 * unbind once, because a second unbind throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRScheduleDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private NVRScheduleDetectionActivity target;

    /**
     * Kept only so unbind can remove the click listeners. back and the two schedule option views
     * have no activity field, so these references are the only way to reach them.
     */
    private View cancelView;
    private View confirmView;
    private View addView;
    private View backView;
    private View scheduleOptionOneView;
    private View scheduleOptionTwoView;

    @UiThread
    public NVRScheduleDetectionActivity_ViewBinding(final NVRScheduleDetectionActivity target, View source) {
        this.target = target;

        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.mScheTab = ViewFinder.findRequiredViewAsType(source, R.id.schedule_tabs, "field 'mScheTab'", ScheduleTable.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast for the field. The same instance gets the listener and is saved for unbind.
        View view = ViewFinder.findRequiredView(source, R.id.cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = ViewFinder.castView(view, R.id.cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // Clicks reach target.onClick only through onDebouncedClick of DebouncedClickListener, not
        // through a plain OnClickListener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = ViewFinder.castView(view, R.id.confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.ll_schedule_time, "field 'mLlScheduleTime'", LinearLayout.class);
        target.mScheduleSelect = ViewFinder.findRequiredViewAsType(source, R.id.schedule_select, "field 'mScheduleSelect'", RelativeLayout.class);
        // The seven day buttons are bound as fields only and get no listener here, so any reaction
        // to them must be set up by the activity.
        target.mCbSun = ViewFinder.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
        target.mCbMon = ViewFinder.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
        target.mCbTue = ViewFinder.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
        target.mCbWed = ViewFinder.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
        target.mCbThu = ViewFinder.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
        target.mCbFri = ViewFinder.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
        target.mCbSat = ViewFinder.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_schedule_time_add, "field 'mAdd' and method 'onClick'");
        target.mAdd = ViewFinder.castView(view, R.id.tv_schedule_time_add, "field 'mAdd'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mSvScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.sv_schedule_time, "field 'mSvScheduleTime'", ScrollView.class);
        target.mScheduleDateGroup = ViewFinder.findRequiredViewAsType(source, R.id.schedule_date_group, "field 'mScheduleDateGroup'", RadioGroup.class);
        // back, tv_schedule_option_one and tv_schedule_option_two are click targets only and have
        // no matching activity field.
        view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_schedule_option_one, "method 'onClick'");
        scheduleOptionOneView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_schedule_option_two, "method 'onClick'");
        scheduleOptionTwoView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing this.target first means a second call hits the
        // null check and throws, instead of nulling the fields twice.
        NVRScheduleDetectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNavigateTitle = null;
            target.mScheTab = null;
            target.mTvCancel = null;
            target.mTvConfirm = null;
            target.mLlScheduleTime = null;
            target.mScheduleSelect = null;
            target.mCbSun = null;
            target.mCbMon = null;
            target.mCbTue = null;
            target.mCbWed = null;
            target.mCbThu = null;
            target.mCbFri = null;
            target.mCbSat = null;
            target.mAdd = null;
            target.mSvScheduleTime = null;
            target.mScheduleDateGroup = null;
            // Each listener is removed before its reference is dropped. The anonymous listeners
            // capture target, so after this the views no longer hold the activity through them.
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
            addView.setOnClickListener(null);
            addView = null;
            backView.setOnClickListener(null);
            backView = null;
            scheduleOptionOneView.setOnClickListener(null);
            scheduleOptionOneView = null;
            scheduleOptionTwoView.setOnClickListener(null);
            scheduleOptionTwoView = null;
        }
    }
}
