/*
 * Connects BpiScheduleActivity's fields to views found under a layout root and routes clicks on
 * seven views to its onClick. The constructor fills each field by id and type, and wraps each
 * click target in a DebouncedClickListener that forwards to target.onClick. unbind() then nulls
 * those fields, removes the listeners and drops the target, and a second unbind() throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already gone.
   */
  private BpiScheduleActivity target;

  /**
   * These click views are kept only so unbind() can remove their listeners; back, clean and
   * default have no matching activity field.
   */
  private View backView;

  private View cleanView;

  private View defaultView;

  private View cancelView;

  private View confirmView;

  private View addView;

  private View detectEnableView;

  @UiThread
  public BpiScheduleActivity_ViewBinding(BpiScheduleActivity target, View source) {
    this.target = target;

    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = ViewFinder.findRequiredViewAsType(source, R.id.schedule_table, "field 'mScheTab'", ScheduleTable.class);
    View view;
    // A view bound to both a field and onClick is found once as a plain View and then cast to the
    // field type, so the field and the listener use the same instance.
    view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = ViewFinder.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Each listener passes the clicked view on, so onClick's switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = ViewFinder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.ll_schedule_time, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = ViewFinder.findRequiredViewAsType(source, R.id.schedule_select, "field 'mScheduleSelect'", RelativeLayout.class);
    target.mCbSun = ViewFinder.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = ViewFinder.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = ViewFinder.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = ViewFinder.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = ViewFinder.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = ViewFinder.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = ViewFinder.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = ViewFinder.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onClick'");
    target.mAdd = ViewFinder.castView(view, R.id.add, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toggle takes the same click path, and onClick reads its checked state.
    view = ViewFinder.findRequiredView(source, R.id.tb_dectgect_enable, "field 'mTbDetectEnable' and method 'onClick'");
    target.mTbDetectEnable = ViewFinder.castView(view, R.id.tb_dectgect_enable, "field 'mTbDetectEnable'", ToggleButton.class);
    detectEnableView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSvScheduleTime = ViewFinder.findRequiredViewAsType(source, R.id.sv_schedule_time, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = ViewFinder.findRequiredViewAsType(source, R.id.schedule_date_group, "field 'mScheduleDateGroup'", RadioGroup.class);
    // back, clean and defult have no field; only their click is wired.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.clean, "method 'onClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.defult, "method 'onClick'");
    defaultView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpiScheduleActivity target = this.target;
    // Guards against a second call: target is nulled right after, so a repeated unbind() fails
    // here.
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
    target.mTbDetectEnable = null;
    target.mSvScheduleTime = null;
    target.mScheduleDateGroup = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    detectEnableView.setOnClickListener(null);
    detectEnableView = null;
    backView.setOnClickListener(null);
    backView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
