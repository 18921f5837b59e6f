/*
 * Connects DSTTimeActivity's view fields to the views of an inflated layout and sends clicks on
 * twelve views to the activity's onViewClicked; unbind undoes all of it. The constructor looks up
 * each view in source by resource id and stores it in the activity's field. For each clickable
 * view it also keeps a second reference here and attaches a listener that forwards the click.
 * unbind may run once after construction: it clears the activity's fields first, then detaches
 * every listener through the references kept here.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DSTTimeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DSTTimeActivity target;

  /**
   * Each View field below keeps a clickable view so unbind can remove its listener after the
   * activity's own field has been nulled.
   */
  private View lyFromMonthView;

  private View lyFromWeekView;

  private View lyFromDayView;

  private View lyFromHourView;

  private View lyToMonthView;

  private View lyToWeekView;

  private View lyToDayView;

  private View lyToHourView;

  private View tbTimeDstView;

  private View lyDstTimeView;

  private View lyNavigateRightsaveView;

  /**
   * back has no field on the activity, so this reference is the only handle unbind has to detach
   * its listener.
   */
  private View backView;

  @UiThread
  public DSTTimeActivity_ViewBinding(DSTTimeActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.ly_from_month, "field 'ly_from_month' and method 'onViewClicked'");
    target.ly_from_month = view;
    lyFromMonthView = view;
    // The listener calls onViewClicked on the constructor's target parameter, not on the field, so
    // it keeps the activity reachable until unbind removes it from the view.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Every row forwards to the same onViewClicked with the clicked view, and that view is the
        // only thing that tells the from/to month, week, day and hour rows apart.
        target.onViewClicked(v);
      }
    });
    // The label beside each row is only assigned to the activity and not remembered here, because
    // it has no listener to detach.
    target.tv_from_month = ViewFinder.findRequiredViewAsType(source, R.id.tv_from_month, "field 'tv_from_month'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_from_week, "field 'ly_from_week' and method 'onViewClicked'");
    target.ly_from_week = view;
    lyFromWeekView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_from_week = ViewFinder.findRequiredViewAsType(source, R.id.tv_from_week, "field 'tv_from_week'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_from_day, "field 'ly_from_day' and method 'onViewClicked'");
    target.ly_from_day = view;
    lyFromDayView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_from_day = ViewFinder.findRequiredViewAsType(source, R.id.tv_from_day, "field 'tv_from_day'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_from_hour, "field 'ly_from_hour' and method 'onViewClicked'");
    target.ly_from_hour = view;
    lyFromHourView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_from_hour = ViewFinder.findRequiredViewAsType(source, R.id.tv_from_hour, "field 'tv_from_hour'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_to_month, "field 'ly_to_month' and method 'onViewClicked'");
    target.ly_to_month = view;
    lyToMonthView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_to_month = ViewFinder.findRequiredViewAsType(source, R.id.tv_to_month, "field 'tv_to_month'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_to_week, "field 'ly_to_week' and method 'onViewClicked'");
    target.ly_to_week = view;
    lyToWeekView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_to_week = ViewFinder.findRequiredViewAsType(source, R.id.tv_to_week, "field 'tv_to_week'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_to_day, "field 'ly_to_day' and method 'onViewClicked'");
    target.ly_to_day = view;
    lyToDayView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_to_day = ViewFinder.findRequiredViewAsType(source, R.id.tv_to_day, "field 'tv_to_day'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_to_hour, "field 'ly_to_hour' and method 'onViewClicked'");
    target.ly_to_hour = view;
    lyToHourView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_to_hour = ViewFinder.findRequiredViewAsType(source, R.id.tv_to_hour, "field 'tv_to_hour'", TextView.class);
    // navigate_title gets a field only and no click handling.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tb_time_dst, "field 'tb_time_dst' and method 'onViewClicked'");
    // The toggle is found as a plain View to attach the listener, then cast to ToggleButton for
    // the activity's field; tbTimeDstView keeps the uncast view.
    target.tb_time_dst = ViewFinder.castView(view, R.id.tb_time_dst, "field 'tb_time_dst'", ToggleButton.class);
    tbTimeDstView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_dst_time, "field 'ly_dst_time' and method 'onViewClicked'");
    target.ly_dst_time = view;
    lyDstTimeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_dst_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_dst_time, "field 'tv_dst_time'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
    target.ly_navigate_rightsave = view;
    lyNavigateRightsaveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = ViewFinder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // back is wired for clicks only: the activity has no field for it, so unbind nulls nothing for
    // it on the activity side.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DSTTimeActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException. Without this
    // check it would dereference the listener fields, which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that later calls hit the check above.
    this.target = null;

    // Only the activity's fields are nulled here; the views themselves stay in the layout.
    target.ly_from_month = null;
    target.tv_from_month = null;
    target.ly_from_week = null;
    target.tv_from_week = null;
    target.ly_from_day = null;
    target.tv_from_day = null;
    target.ly_from_hour = null;
    target.tv_from_hour = null;
    target.ly_to_month = null;
    target.tv_to_month = null;
    target.ly_to_week = null;
    target.tv_to_week = null;
    target.ly_to_day = null;
    target.tv_to_day = null;
    target.ly_to_hour = null;
    target.tv_to_hour = null;
    target.navigate_title = null;
    target.tb_time_dst = null;
    target.ly_dst_time = null;
    target.tv_dst_time = null;
    target.ly_navigate_rightsave = null;
    target.scrollview = null;

    // Detaching each listener drops the reference it holds to the activity; the local handle is
    // then released.
    lyFromMonthView.setOnClickListener(null);
    lyFromMonthView = null;
    lyFromWeekView.setOnClickListener(null);
    lyFromWeekView = null;
    lyFromDayView.setOnClickListener(null);
    lyFromDayView = null;
    lyFromHourView.setOnClickListener(null);
    lyFromHourView = null;
    lyToMonthView.setOnClickListener(null);
    lyToMonthView = null;
    lyToWeekView.setOnClickListener(null);
    lyToWeekView = null;
    lyToDayView.setOnClickListener(null);
    lyToDayView = null;
    lyToHourView.setOnClickListener(null);
    lyToHourView = null;
    tbTimeDstView.setOnClickListener(null);
    tbTimeDstView = null;
    lyDstTimeView.setOnClickListener(null);
    lyDstTimeView = null;
    lyNavigateRightsaveView.setOnClickListener(null);
    lyNavigateRightsaveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
