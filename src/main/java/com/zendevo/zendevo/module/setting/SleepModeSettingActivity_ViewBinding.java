/*
 * Binds the sleep-mode screen's views into the activity's fields and routes their clicks to its
 * onClick. The constructor looks up each view by id in source and casts it to the field's type.
 * For the four clickable controls and the back view, it keeps a reference and installs a
 * DebouncedClickListener that forwards to target.onClick. unbind reverses this: it clears the
 * activity fields and listeners and drops every kept reference, and it can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SleepModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private SleepModeSettingActivity boundActivity;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View offButtonView;

  private View onButtonView;

  private View scheduleButtonView;

  private View scheduleSettingView;

  private View backButtonView;

  @UiThread
  public SleepModeSettingActivity_ViewBinding(final SleepModeSettingActivity target, View source) {
    boundActivity = target;

    // Each description string names the field or method the view serves and is passed to
    // ViewFinder along with the id.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    View rbSleepVisionOff;
    // Clickable controls are looked up as a plain View first and then cast for the field, so one
    // lookup serves both the typed field and the listener.
    rbSleepVisionOff = ViewFinder.findRequiredView(source, R.id.rb_sleep_vision_off, "field 'rb_sleep_vision_off' and method 'onClick'");
    target.rb_sleep_vision_off = ViewFinder.castView(rbSleepVisionOff, R.id.rb_sleep_vision_off, "field 'rb_sleep_vision_off'", VariableRadioButton2.class);
    offButtonView = rbSleepVisionOff;
    // Every listener forwards to the single onClick, which dispatches on the view id.
    rbSleepVisionOff.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View rbSleepVisionOn;
    rbSleepVisionOn = ViewFinder.findRequiredView(source, R.id.rb_sleep_vision_on, "field 'rb_sleep_vision_on' and method 'onClick'");
    target.rb_sleep_vision_on = ViewFinder.castView(rbSleepVisionOn, R.id.rb_sleep_vision_on, "field 'rb_sleep_vision_on'", VariableRadioButton2.class);
    onButtonView = rbSleepVisionOn;
    rbSleepVisionOn.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View rbSleepVisionSchedule;
    rbSleepVisionSchedule = ViewFinder.findRequiredView(source, R.id.rb_sleep_vision_schedule, "field 'rb_sleep_vision_schedule' and method 'onClick'");
    target.rb_sleep_vision_schedule = ViewFinder.castView(rbSleepVisionSchedule, R.id.rb_sleep_vision_schedule, "field 'rb_sleep_vision_schedule'", VariableRadioButton2.class);
    scheduleButtonView = rbSleepVisionSchedule;
    rbSleepVisionSchedule.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View llSleepScheduleSetting;
    llSleepScheduleSetting = ViewFinder.findRequiredView(source, R.id.ll_sleep_schedule_setting, "field 'll_sleep_schedule_setting' and method 'onClick'");
    target.ll_sleep_schedule_setting = ViewFinder.castView(llSleepScheduleSetting, R.id.ll_sleep_schedule_setting, "field 'll_sleep_schedule_setting'", LinearLayout.class);
    scheduleSettingView = llSleepScheduleSetting;
    llSleepScheduleSetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_sleep_schedule_mode = ViewFinder.findRequiredViewAsType(source, R.id.tv_sleep_schedule_mode, "field 'tv_sleep_schedule_mode'", TextView.class);
    View view;
    // The back view has no field on the activity; only its listener is installed.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SleepModeSettingActivity target = boundActivity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundActivity = null;

    target.navigate_title = null;
    target.rb_sleep_vision_off = null;
    target.rb_sleep_vision_on = null;
    target.rb_sleep_vision_schedule = null;
    target.ll_sleep_schedule_setting = null;
    target.tv_sleep_schedule_mode = null;

    offButtonView.setOnClickListener(null);
    offButtonView = null;
    onButtonView.setOnClickListener(null);
    onButtonView = null;
    scheduleButtonView.setOnClickListener(null);
    scheduleButtonView = null;
    scheduleSettingView.setOnClickListener(null);
    scheduleSettingView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
