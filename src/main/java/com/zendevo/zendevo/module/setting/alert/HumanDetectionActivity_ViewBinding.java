/*
 * Connects the inflated layout's views to the activity's fields and click handler, and later
 * detaches them. The constructor looks each view up by id under source, casts the toggles to
 * ToggleButton and the text rows to TextView, and gives each clickable view a
 * DebouncedClickListener that passes the clicked view to activity.onClick. Clickable views are
 * also kept in binding fields so unbind can remove their listeners. unbind works once after the
 * constructor, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HumanDetectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it to mark the bindings as cleared, which
   * is how a repeated unbind call is detected.
   */
  private HumanDetectionActivity target;

  /**
   * Each field of this kind holds one clickable view so unbind can set its listener to null, and
   * its name carries the id it was looked up with.
   */
  private View view2131364896;

  private View view2131364886;

  private View view2131364937;

  private View view2131363778;

  private View view2131362069;

  private View view2131363067;

  private View view2131364586;

  @UiThread
  public HumanDetectionActivity_ViewBinding(final HumanDetectionActivity activity, View source) {
    this.target = activity;
    // The same local view is reused for every lookup that wires a listener, so each result must be
    // stored in its binding field before the next lookup overwrites it.
    View view = ViewFinder.findRequiredView(source, 2131364896, "field 'tb_detection' and method 'onClick'");
    activity.tb_detection = ViewFinder.castView(view, 2131364896, "field 'tb_detection'", ToggleButton.class);
    this.view2131364896 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    // These two views get no cast and no listener, so unbind only needs to null them.
    activity.ll_alert_setting = ViewFinder.findRequiredView(source, 2131363512, "field 'll_alert_setting'");
    activity.ll_daily_people_count = ViewFinder.findRequiredView(source, 2131363542, "field 'll_daily_people_count'");
    view = ViewFinder.findRequiredView(source, 2131364886, "field 'tb_bounding_box' and method 'onClick'");
    activity.tb_bounding_box = ViewFinder.castView(view, 2131364886, "field 'tb_bounding_box'", ToggleButton.class);
    this.view2131364886 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    view = ViewFinder.findRequiredView(source, 2131364937, "field 'tb_people_counting' and method 'onClick'");
    activity.tb_people_counting = ViewFinder.castView(view, 2131364937, "field 'tb_people_counting'", ToggleButton.class);
    this.view2131364937 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    activity.tv_people_count = ViewFinder.findRequiredViewAsType(source, 2131365593, "field 'tv_people_count'", TextView.class);
    activity.tv_triggered_interval = ViewFinder.findRequiredViewAsType(source, 2131365780, "field 'tv_triggered_interval'", TextView.class);
    activity.tv_schedule_time = ViewFinder.findRequiredViewAsType(source, 2131365664, "field 'tv_schedule_time'", TextView.class);
    // The trigger interval and schedule rows, which the screen's @OnClick names, go to onClick too.
    for (View row : new View[]{activity.tv_triggered_interval, activity.tv_schedule_time}) {
      // These rows are not stored in binding fields, so unbind reaches their listeners through the
      // activity's own fields instead.
      row.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    }
    view = ViewFinder.findRequiredView(source, 2131363778, "field 'ly_advanced_setting' and method 'onClick'");
    activity.ly_advanced_setting = view;
    this.view2131363778 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    // Views 2131362069, 2131363067 and 2131364586 have no activity field, so this binding field is
    // their only reference and unbind needs it to remove the listener.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    this.view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    view = ViewFinder.findRequiredView(source, 2131363067, "method 'onClick'");
    this.view2131363067 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    view = ViewFinder.findRequiredView(source, 2131364586, "method 'onClick'");
    this.view2131364586 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled first, so a later call sees null and reaches the
    // throw.
    HumanDetectionActivity activity = this.target;
    if (activity != null) {
      this.target = null;
      activity.tb_detection = null;
      activity.ll_alert_setting = null;
      activity.ll_daily_people_count = null;
      activity.tb_bounding_box = null;
      activity.tb_people_counting = null;
      activity.tv_people_count = null;
      // The listeners on the two rows must be removed before their fields are nulled, because
      // those fields are the binding's only references to these views.
      activity.tv_triggered_interval.setOnClickListener(null);
      activity.tv_triggered_interval = null;
      activity.tv_schedule_time.setOnClickListener(null);
      activity.tv_schedule_time = null;
      activity.ly_advanced_setting = null;
      this.view2131364896.setOnClickListener(null);
      this.view2131364896 = null;
      this.view2131364886.setOnClickListener(null);
      this.view2131364886 = null;
      this.view2131364937.setOnClickListener(null);
      this.view2131364937 = null;
      this.view2131363778.setOnClickListener(null);
      this.view2131363778 = null;
      this.view2131362069.setOnClickListener(null);
      this.view2131362069 = null;
      this.view2131363067.setOnClickListener(null);
      this.view2131363067 = null;
      this.view2131364586.setOnClickListener(null);
      this.view2131364586 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
