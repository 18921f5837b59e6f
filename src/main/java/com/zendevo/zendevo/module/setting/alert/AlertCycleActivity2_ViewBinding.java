/*
 * Wires the AlertCycleActivity2 layout to that activity. The constructor looks up each view in the
 * given source view and stores it in the activity's package-visible fields. It also hooks six
 * clickable views to the activity's single onClick through debounced listeners, and keeps those
 * six views in this object's own fields so unbind can later detach them. unbind clears every field
 * it filled and every listener it set. It can run only once per binding, because the target
 * reference doubles as the bound-or-cleared flag.
 */
package com.zendevo.zendevo.module.setting.alert;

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

public class AlertCycleActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private AlertCycleActivity2 target;

  /**
   * Each of these six holds a view that received a click listener, so unbind can remove it; three
   * of them (back, end-time delete, end-time save) have no matching field on the activity.
   */
  private View cancelView;

  private View confirmView;

  private View addView;

  private View backView;

  private View endTimeDeleteView;

  private View endTimeSaveView;

  @UiThread
  public AlertCycleActivity2_ViewBinding(final AlertCycleActivity2 target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.requireViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = ViewFinder.requireViewAsType(source, R.id.scheTab, "field 'mScheTab'", ScheduleTable.class);
    // Views that need both a field and a click handler are fetched once as a plain View and then
    // cast for the field, so the same instance gets the listener.
    view = ViewFinder.requireView(source, R.id.tv_apply_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = ViewFinder.castView(view, R.id.tv_apply_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Every listener forwards to the same target.onClick, so the activity must tell cancel,
    // confirm, add, back and the end-time buttons apart by the view's id. The anonymous class
    // captures target, which keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, R.id.tv_apply_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = ViewFinder.castView(view, R.id.tv_apply_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlScheduleTime = ViewFinder.requireViewAsType(source, R.id.ll_schedule_time, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = ViewFinder.requireViewAsType(source, R.id.schedule_select, "field 'mScheduleSelect'", RelativeLayout.class);
    target.mCbSun = ViewFinder.requireViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = ViewFinder.requireViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = ViewFinder.requireViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = ViewFinder.requireViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = ViewFinder.requireViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = ViewFinder.requireViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = ViewFinder.requireViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = ViewFinder.requireView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = ViewFinder.castView(view, R.id.tv_add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mSvScheduleTime = ViewFinder.requireViewAsType(source, R.id.sv_schedule_time, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = ViewFinder.requireViewAsType(source, R.id.schedule_date_group, "field 'mScheduleDateGroup'", RadioGroup.class);
    // Back, end-time delete and end-time save are only click sources; no activity field is
    // assigned for them.
    view = ViewFinder.requireView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, R.id.tv_end_time_delete, "method 'onClick'");
    endTimeDeleteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, R.id.tv_end_time_save, "method 'onClick'");
    endTimeSaveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of unbind keep using it;
    // a second call finds null and throws IllegalStateException.
    AlertCycleActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Detaching each listener drops the views' references to the captured activity, and the view
    // fields are then cleared too.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    endTimeDeleteView.setOnClickListener(null);
    endTimeDeleteView = null;
    endTimeSaveView.setOnClickListener(null);
    endTimeSaveView = null;
  }
}
