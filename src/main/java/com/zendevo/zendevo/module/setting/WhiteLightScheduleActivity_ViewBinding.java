/*
 * Binds the schedule screen's views into WhiteLightScheduleActivity fields and routes clicks on
 * all eight clickable views to the activity's single onClick(View), which must tell them apart by
 * id. The constructor needs the activity's layout to be in place already, because each lookup is
 * required and fails on a missing view. unbind() reverses this work and may run only once. It
 * clears the injected fields and detaches every listener it attached, using its own fields to keep
 * references to those views.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class WhiteLightScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null here means the bindings were already
   * cleared.
   */
  private WhiteLightScheduleActivity target;

  /**
   * Each view* field keeps a clicked view only so that unbind() can remove its listener later. The
   * navigate-left and time buttons have no activity field of their own.
   */
  private View viewNavigateSave;

  private View viewNavigateLeft;

  private View viewStartTimeButton1;

  private View viewStartTimeButton2;

  private View viewStartTimeButton3;

  private View viewEndTimeButton1;

  private View viewEndTimeButton2;

  private View viewEndTimeButton3;

  @UiThread
  public WhiteLightScheduleActivity_ViewBinding(WhiteLightScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the given class.
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    target.rb_night_vision_auto = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto'", RadioButton.class);
    target.rb_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule'", RadioButton.class);
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // The save view is injected into ly_navigate_save and also given a click listener, so the same
    // object is kept in viewNavigateSave too.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewNavigateSave = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls target.onClick once. The anonymous class captures target, which is
    // why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are looked up only to attach listeners and get no activity field, so
    // only "method 'onClick'" appears in a failure message.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three start-time and three end-time buttons share onClick, and the activity tells start
    // button 2 from end button 2 only through v.getId().
    view = Utils.findRequiredView(source, R.id.night_vision_start_time_button_1, "method 'onClick'");
    viewStartTimeButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_time_button_2, "method 'onClick'");
    viewStartTimeButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_time_button_3, "method 'onClick'");
    viewStartTimeButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_time_button_1, "method 'onClick'");
    viewEndTimeButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_time_button_2, "method 'onClick'");
    viewEndTimeButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_time_button_3, "method 'onClick'");
    viewEndTimeButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first means a second unbind() hits the
    // null check and throws instead of clearing twice.
    WhiteLightScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to these views, and any later
    // use of those fields throws NullPointerException.
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.rg_night_vision_status = null;
    target.rb_night_vision_auto = null;
    target.rb_night_vision_schedule = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Removing each listener breaks the path from the view back to the captured target. The view
    // fields are nulled afterwards, so they must still be set when this runs.
    viewNavigateSave.setOnClickListener(null);
    viewNavigateSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewStartTimeButton1.setOnClickListener(null);
    viewStartTimeButton1 = null;
    viewStartTimeButton2.setOnClickListener(null);
    viewStartTimeButton2 = null;
    viewStartTimeButton3.setOnClickListener(null);
    viewStartTimeButton3 = null;
    viewEndTimeButton1.setOnClickListener(null);
    viewEndTimeButton1 = null;
    viewEndTimeButton2.setOnClickListener(null);
    viewEndTimeButton2 = null;
    viewEndTimeButton3.setOnClickListener(null);
    viewEndTimeButton3 = null;
  }
}
