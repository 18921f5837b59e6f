/*
 * Connects AlarmDynamicRecordDurationActivity to its view tree. The constructor finds each
 * required view under source, stores it in the activity's field and attaches a
 * DebouncedClickListener that forwards clicks to the activity's onClick. References to the
 * clickable views are kept here so that unbind can detach those listeners. unbind then clears both
 * the activity's fields and these references, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmDynamicRecordDurationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AlarmDynamicRecordDurationActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View rbDynamicView;

  private View rbFixView;

  private View tvFixView;

  private View tvDynamicView;

  private View durationItemView;

  private View backView;

  @UiThread
  public AlarmDynamicRecordDurationActivity_ViewBinding(AlarmDynamicRecordDurationActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131364343, "field 'rb_alarm_record_duration_dynamic' and method 'onClick'");
    target.rb_alarm_record_duration_dynamic = ViewFinder.castView(view, 2131364343, "field 'rb_alarm_record_duration_dynamic'", RadioButton.class);
    rbDynamicView = view;
    // Every listener passes the clicked view itself, so onClick tells the controls apart by the
    // view's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364344, "field 'rb_alarm_record_duration_fix' and method 'onClick'");
    target.rb_alarm_record_duration_fix = ViewFinder.castView(view, 2131364344, "field 'rb_alarm_record_duration_fix'", RadioButton.class);
    rbFixView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365125, "field 'tv_alarm_record_duration_fix' and method 'onClick'");
    target.tv_alarm_record_duration_fix = ViewFinder.castView(view, 2131365125, "field 'tv_alarm_record_duration_fix'", TextView.class);
    tvFixView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365124, "field 'tv_alarm_record_duration_dynamic' and method 'onClick'");
    target.tv_alarm_record_duration_dynamic = ViewFinder.castView(view, 2131365124, "field 'tv_alarm_record_duration_dynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364599, "field 'rl_item_alarm_recording_duration' and method 'onClick'");
    // The row field is declared as a plain View, so it is assigned without a cast.
    target.rl_item_alarm_recording_duration = view;
    durationItemView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This text view only displays the duration and gets no listener, so no reference to it is
    // kept for unbind.
    target.tv_recording_duration = ViewFinder.findRequiredViewAsType(source, 2131365630, "field 'tv_recording_duration'", TextView.class);
    // The back control has no field in the activity and is bound only for its click.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmDynamicRecordDurationActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are released.
    this.target = null;

    target.rb_alarm_record_duration_dynamic = null;
    target.rb_alarm_record_duration_fix = null;
    target.tv_alarm_record_duration_fix = null;
    target.tv_alarm_record_duration_dynamic = null;
    target.rl_item_alarm_recording_duration = null;
    target.tv_recording_duration = null;

    // Each listener captures the activity through the constructor's target parameter, so detaching
    // the listeners ends that link from the views.
    rbDynamicView.setOnClickListener(null);
    rbDynamicView = null;
    rbFixView.setOnClickListener(null);
    rbFixView = null;
    tvFixView.setOnClickListener(null);
    tvFixView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    durationItemView.setOnClickListener(null);
    durationItemView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
