/*
 * Connects HumidityDetectionActivity's views to its fields, routes clicks to its onClick, and
 * later detaches them in unbind. The constructor finds each view by id under source, casting the
 * toggle and the two texts. It attaches a DebouncedClickListener to views 2131364896, 2131362069,
 * 2131363069 and 2131364653, which are exactly the ids that onClick switches on. Those four views
 * are kept in binding fields so unbind can remove their listeners. unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HumidityDetectionActivity_ViewBinding implements Unbinder {
  private HumidityDetectionActivity target;
  
  /**
   * These binding fields hold the clickable views. Only 2131364896 also has an activity field, so
   * the other three are reachable only through this binding.
   */
  private View view2131364896;
  
  private View view2131362069;
  
  private View view2131363069;
  
  private View view2131364653;
  
  @UiThread
  public HumidityDetectionActivity_ViewBinding(final HumidityDetectionActivity activity, View source) {
    this.target = activity;
    // The toggle is looked up once and serves both as the tb_detection field and as a click
    // source. onClick reads its checked state to decide what to send.
    View view = ViewFinder.findRequiredView(source, 2131364896, "field 'tb_detection' and method 'onClick'");
    activity.tb_detection = ViewFinder.castView(view, 2131364896, "field 'tb_detection'", ToggleButton.class);
    this.view2131364896 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    activity.tv_humidity_temperatue = ViewFinder.findRequiredViewAsType(source, 2131365421, "field 'tv_humidity_temperatue'", TextView.class);
    activity.tv_schedule_time = ViewFinder.findRequiredViewAsType(source, 2131365664, "field 'tv_schedule_time'", TextView.class);
    // These two rows are plain Views, stored without a cast or a listener.
    activity.ll_alert_setting = ViewFinder.findRequiredView(source, 2131363512, "field 'll_alert_setting'");
    activity.ly_motion_alarm_warning_humility = ViewFinder.findRequiredView(source, 2131363948, "field 'ly_motion_alarm_warning_humility'");
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    this.view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    view = ViewFinder.findRequiredView(source, 2131363069, "method 'onClick'");
    this.view2131363069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
    view = ViewFinder.findRequiredView(source, 2131364653, "method 'onClick'");
    this.view2131364653 = view;
    view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            activity.onClick(clickedView);
          }
        });
  }
  
  @Override
  public void unbind() {
    // Nulling target before clearing marks the binding as spent, so a repeated call reaches the
    // throw.
    HumidityDetectionActivity humidityDetectionActivity = this.target;
    if (humidityDetectionActivity != null) {
      this.target = null;
      humidityDetectionActivity.tb_detection = null;
      humidityDetectionActivity.tv_humidity_temperatue = null;
      humidityDetectionActivity.tv_schedule_time = null;
      humidityDetectionActivity.ll_alert_setting = null;
      humidityDetectionActivity.ly_motion_alarm_warning_humility = null;
      // Listeners are removed through the binding's own fields, which stay valid after the
      // activity fields have been nulled.
      this.view2131364896.setOnClickListener(null);
      this.view2131364896 = null;
      this.view2131362069.setOnClickListener(null);
      this.view2131362069 = null;
      this.view2131363069.setOnClickListener(null);
      this.view2131363069 = null;
      this.view2131364653.setOnClickListener(null);
      this.view2131364653 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
