/*
 * Binds the views of a NightVisionScheduleActivity layout to that activity's fields and sends
 * their clicks to its onClick. The constructor looks up each view in source by resource id. It
 * fills the target's text view, radio group, radio button and layout fields and gives each
 * clickable view a DebouncedClickListener. The target and every clickable view are kept here so
 * that unbind can clear those fields and detach the listeners, and a second unbind call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * As an Unbinder, its unbind method undoes everything the constructor set on the target.
 */
public class NightVisionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and kept until unbind sets it to null; unbind reads null here as a sign
   * that it already ran.
   */
  private NightVisionScheduleActivity target;

  /**
   * Each of these fields keeps one clickable view, named after the id it was found by, so unbind
   * can remove its listener; views found only with findViewAsType get no listener and so have no
   * field here.
   */
  private View view2131364387;

  private View view2131364390;

  private View view2131364388;

  private View view2131364392;

  private View view2131363970;

  private View view2131362069;

  private View view2131364206;

  private View view2131364200;

  private View view2131364207;

  private View view2131364201;

  private View view2131364208;

  private View view2131364202;

  /**
   * Must run on the UI thread, as the annotation states, because it sets fields and listeners on
   * views. The third argument of each ViewFinder call names the field and method that the id is
   * bound to.
   */
  @UiThread
  public NightVisionScheduleActivity_ViewBinding(final NightVisionScheduleActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findView, cast for the target field when
    // there is one, and then stored in its own view field.
    View view;
    target.night_vision_start_time_1 = ViewFinder.findViewAsType(source, 2131364209, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = ViewFinder.findViewAsType(source, 2131364210, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = ViewFinder.findViewAsType(source, 2131364211, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = ViewFinder.findViewAsType(source, 2131364203, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = ViewFinder.findViewAsType(source, 2131364204, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = ViewFinder.findViewAsType(source, 2131364205, "field 'night_vision_end_time_3'", TextView.class);
    target.rg_night_vision_status = ViewFinder.findViewAsType(source, 2131364454, "field 'rg_night_vision_status'", RadioGroup.class);
    // The radio buttons are found as plain views first, so the same object can both take a
    // listener and be cast to RadioButton for the target field. Every listener passes the clicked
    // view to target.onClick, so onClick must tell the views apart by id.
    view = ViewFinder.findView(source, 2131364387, "field 'rb_night_vision_auto' and method 'onClick'");
    target.rb_night_vision_auto = ViewFinder.castView(view, 2131364387, "field 'rb_night_vision_auto'", RadioButton.class);
    view2131364387 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364390, "field 'rb_night_vision_on' and method 'onClick'");
    target.rb_night_vision_on = ViewFinder.castView(view, 2131364390, "field 'rb_night_vision_on'", RadioButton.class);
    view2131364390 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364388, "field 'rb_night_vision_off' and method 'onClick'");
    target.rb_night_vision_off = ViewFinder.castView(view, 2131364388, "field 'rb_night_vision_off'", RadioButton.class);
    view2131364388 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364392, "field 'rb_night_vision_schedule' and method 'onClick'");
    target.rb_night_vision_schedule = ViewFinder.castView(view, 2131364392, "field 'rb_night_vision_schedule'", RadioButton.class);
    view2131364392 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_night_vision_schedule = ViewFinder.findViewAsType(source, 2131363603, "field 'll_night_vision_schedule'", LinearLayout.class);
    // ly_navigate_save is assigned as a plain View with no cast, so the target field only needs
    // the View type.
    view = ViewFinder.findView(source, 2131363970, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    view2131363970 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for their clicks: no target field is set, and the view
    // fields are the only references this binding keeps to them.
    view = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364206, "method 'onClick'");
    view2131364206 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364200, "method 'onClick'");
    view2131364200 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364207, "method 'onClick'");
    view2131364207 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364201, "method 'onClick'");
    view2131364201 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364208, "method 'onClick'");
    view2131364208 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131364202, "method 'onClick'");
    view2131364202 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and set to null before anything is cleared, so a repeated
    // call fails this check instead of clearing twice.
    NightVisionScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer holds these views.
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.rg_night_vision_status = null;
    target.rb_night_vision_auto = null;
    target.rb_night_vision_on = null;
    target.rb_night_vision_off = null;
    target.rb_night_vision_schedule = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // reference is dropped.
    view2131364387.setOnClickListener(null);
    view2131364387 = null;
    view2131364390.setOnClickListener(null);
    view2131364390 = null;
    view2131364388.setOnClickListener(null);
    view2131364388 = null;
    view2131364392.setOnClickListener(null);
    view2131364392 = null;
    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364206.setOnClickListener(null);
    view2131364206 = null;
    view2131364200.setOnClickListener(null);
    view2131364200 = null;
    view2131364207.setOnClickListener(null);
    view2131364207 = null;
    view2131364201.setOnClickListener(null);
    view2131364201 = null;
    view2131364208.setOnClickListener(null);
    view2131364208 = null;
    view2131364202.setOnClickListener(null);
    view2131364202 = null;
  }
}
