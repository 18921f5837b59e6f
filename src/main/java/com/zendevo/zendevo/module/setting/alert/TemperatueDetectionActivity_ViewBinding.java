package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Connects a TemperatueDetectionActivity to its layout. The constructor finds each view under
 * source by id, fills the activity's fields, and makes tb_detection, backBtn and two further ids
 * forward clicks to the activity's onClick. The clickable views are also kept here so that unbind
 * can remove their listeners after nulling the activity's fields; unbind throws if it is called
 * twice.
 */
public class TemperatueDetectionActivity_ViewBinding implements Unbinder {
  private TemperatueDetectionActivity target;

  /**
   * Kept only so unbind can detach the listener of the view assigned to it in the constructor.
   */
  private View view2131364896;

  private View view2131362069;

  private View view2131363069;

  private View view2131364653;

  @UiThread
  public TemperatueDetectionActivity_ViewBinding(TemperatueDetectionActivity target, View source) {
    this.target = target;

    View view;
    // The toggle is looked up once, cast for the activity field and then given the listener, so
    // the field and the clickable view are the same object.
    view = ViewFinder.requireView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = ViewFinder.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    view2131364896 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comfortable_temperatue = ViewFinder.requireViewAsType(source, R.id.tv_comfortable_temperatue, "field 'tv_comfortable_temperatue'", TextView.class);
    target.tv_schedule_time = ViewFinder.requireViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ll_alert_setting = ViewFinder.requireView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.ly_motion_alarm_warning_temper = ViewFinder.requireView(source, R.id.ly_motion_alarm_warning_temper, "field 'ly_motion_alarm_warning_temper'");
    // backBtn and the two numeric ids have no field on the activity; they get listeners only so
    // onClick can switch on the view id.
    view = ViewFinder.requireView(source, R.id.backBtn, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, 2131363069, "method 'onClick'");
    view2131363069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, 2131364653, "method 'onClick'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a second call hits the check and throws.
    TemperatueDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_detection = null;
    target.tv_comfortable_temperatue = null;
    target.tv_schedule_time = null;
    target.ll_alert_setting = null;
    target.ly_motion_alarm_warning_temper = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity.
    view2131364896.setOnClickListener(null);
    view2131364896 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363069.setOnClickListener(null);
    view2131363069 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
