/*
 * Links NVRIPCScheduleDetectionActivity to its layout. The constructor looks up each required view
 * by id in source and stores the typed views in the activity's fields. It also makes six views
 * pass their clicks to the activity's single onClick(View). unbind reverses this by nulling those
 * fields and removing the six click listeners. The constructor must run on the UI thread, as its
 * annotation states, and unbind may be called only once per instance: a second call finds target
 * already null and throws.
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

public class NVRIPCScheduleDetectionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it, and unbind uses its null
   * state to detect a repeated call.
   */
  private NVRIPCScheduleDetectionActivity target;

  /**
   * This and the five View fields below keep each clickable view so unbind can detach its
   * listener. That includes the back, delete and edit views, which have no field on the activity.
   */
  private View cancelView;

  private View confirmView;

  private View addView;

  private View backView;

  private View deleteView;

  private View editView;

  /**
   * target is final because each anonymous click listener captures it and calls its onClick with
   * the clicked view. All six clicks therefore share one handler, which must tell them apart by
   * view id.
   */
  @UiThread
  public NVRIPCScheduleDetectionActivity_ViewBinding(final NVRIPCScheduleDetectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.base_navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = ViewFinder.findRequiredViewAsType(source, R.id.sche_tab, "field 'mScheTab'", ScheduleTable.class);
    // For views that are both fields and click sources, the untyped view is fetched first. The
    // same instance can then be cast into the field, kept in cancelView and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.basicSetting_titleBar_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = ViewFinder.castView(view, R.id.basicSetting_titleBar_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.basicSetting_titleBar_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = ViewFinder.castView(view, R.id.basicSetting_titleBar_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.ll_scheduleTime, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = ViewFinder.findRequiredViewAsType(source, R.id.scheduleSelect, "field 'mScheduleSelect'", RelativeLayout.class);
    target.mCbSun = ViewFinder.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = ViewFinder.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = ViewFinder.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = ViewFinder.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = ViewFinder.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = ViewFinder.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = ViewFinder.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = ViewFinder.castView(view, R.id.tv_add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.mSvScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.sv_scheduleTime, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = ViewFinder.findRequiredViewAsType(source, R.id.scheduleDateGroup, "field 'mScheduleDateGroup'", RadioGroup.class);
    // From here the back, delete and edit views are only click sources. Nothing is written to the
    // activity for them, so the kept fields are what unbind later uses to reach them.
    view = ViewFinder.findRequiredView(source, R.id.actbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NVRIPCScheduleDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second call throws at the check above instead of
    // touching the already nulled view fields.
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

    // Removing each listener drops the views' reference to the activity, which the anonymous
    // listener had captured; the kept field is then nulled too.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
