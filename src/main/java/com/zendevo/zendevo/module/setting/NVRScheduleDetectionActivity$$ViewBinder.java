/*
 * Connects NVRScheduleDetectionActivity's view fields and click handling to its inflated layout,
 * and later detaches them. bind creates an InnerUnbinder whose constructor finds each view in
 * source through the Finder, stores it in the matching target field, and routes clicks on six
 * views to target.onClick. The unbinder also keeps those six views in its own fields, so unbind
 * can remove their listeners after nulling the target's fields. Each unbinder can be used once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ScheduleTable;

/**
 * All binding work happens in the InnerUnbinder constructor, so the returned object is the only
 * handle for undoing it.
 */
public class NVRScheduleDetectionActivity$$ViewBinder<T extends NVRScheduleDetectionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NVRScheduleDetectionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach this view's click listener. The other five View fields below
     * serve the same purpose.
     */
    private View cancelView;

    private View confirmView;

    private View addView;

    private View navigateLeftView;

    private View cleanView;

    private View defaultView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description if the id is missing from the
      // layout or the view has another type. A layout change that drops one of these ids therefore
      // breaks bind rather than leaving a null field.
      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.mScheTab = finder.findRequiredViewAsType(source, R.id.sche_tab_ipc, "field 'mScheTab'", ScheduleTable.class);
      view = finder.findRequiredView(source, R.id.tv_cancel_ipc, "field 'mTvCancel' and method 'onClick'");
      // castView is called for its type check, which names the field on a mismatch. Its return
      // value is not used; the plain cast below does the assignment.
      finder.castView(view, R.id.tv_cancel_ipc, "field 'mTvCancel'");
      target.mTvCancel = (TextView)view;
      cancelView = view;
      // DebouncingClickListener ignores clicks that arrive before the main thread has handled the
      // previous one, so a fast double tap reaches onClick once. Every clickable view here
      // forwards to the same target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm_ipc, "field 'mTvConfirm' and method 'onClick'");
      finder.castView(view, R.id.tv_confirm_ipc, "field 'mTvConfirm'");
      target.mTvConfirm = (TextView)view;
      confirmView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mLlScheduleTime = finder.findRequiredViewAsType(source, R.id.schedule_time_container_ipc, "field 'mLlScheduleTime'", LinearLayout.class);
      target.mScheduleSelect = finder.findRequiredViewAsType(source, R.id.rl_schedule_select_ipc, "field 'mScheduleSelect'", RelativeLayout.class);
      target.mCbSun = finder.findRequiredViewAsType(source, R.id.cb_sun, "", RadioButton.class);
      target.mCbMon = finder.findRequiredViewAsType(source, R.id.cb_mon, "", RadioButton.class);
      target.mCbTue = finder.findRequiredViewAsType(source, R.id.cb_tue, "", RadioButton.class);
      target.mCbWed = finder.findRequiredViewAsType(source, R.id.cb_wed, "", RadioButton.class);
      target.mCbThu = finder.findRequiredViewAsType(source, R.id.cb_thu, "", RadioButton.class);
      target.mCbFri = finder.findRequiredViewAsType(source, R.id.cb_fri, "", RadioButton.class);
      target.mCbSat = finder.findRequiredViewAsType(source, R.id.cb_sat, "", RadioButton.class);
      view = finder.findRequiredView(source, R.id.tv_schedule_add_ipc, "field 'mAdd' and method 'onClick'");
      finder.castView(view, R.id.tv_schedule_add_ipc, "field 'mAdd'");
      target.mAdd = (TextView)view;
      addView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mSvScheduleTime = finder.findRequiredViewAsType(source, R.id.sv_schedule_time_ipc, "field 'mSvScheduleTime'", ScrollView.class);
      target.mScheduleDateGroup = finder.findRequiredViewAsType(source, R.id.ll_schedule_date_ipc, "field 'mScheduleDateGroup'", RadioGroup.class);
      // This view is bound for clicks only and has no target field, so this unbinder holds the
      // only reference needed to remove its listener.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_schedule_clean_ipc, "method 'onClick'");
      cleanView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_schedule_default_ipc, "method 'onClick'");
      defaultView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Target is cleared at the end of this method, so a second call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // With these fields null, the activity's checks on mAdd in enableAddButton and
      // disableAddButton skip their work after unbind.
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

      // Each listener captures target, so listeners are removed before the view references are
      // dropped; otherwise the views would keep the activity reachable.
      cancelView.setOnClickListener(null);
      cancelView = null;
      confirmView.setOnClickListener(null);
      confirmView = null;
      addView.setOnClickListener(null);
      addView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      cleanView.setOnClickListener(null);
      cleanView = null;
      defaultView.setOnClickListener(null);
      defaultView = null;

      this.target = null;
    }
  }
}
