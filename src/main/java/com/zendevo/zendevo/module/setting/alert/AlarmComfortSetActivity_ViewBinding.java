/*
 * Connects AlarmComfortSetActivity's radio group and its two limit inputs to the activity's
 * fields. Clicks on the back and confirm views go to the activity's onClick through debounced
 * listeners. unbind undoes this by clearing the fields and removing both listeners, and it throws
 * if called a second time.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AlarmComfortSetActivity_ViewBinding implements Unbinder {
  private AlarmComfortSetActivity target;

  /**
   * The activity has no field for either click view, so these copies are what let unbind remove
   * the listeners.
   */
  private View backView;

  private View doView;

  @UiThread
  public AlarmComfortSetActivity_ViewBinding(final AlarmComfortSetActivity target, View source) {
    this.target = target;

    View view;
    target.rg_alarm_comfort_temp_unit = ViewFinder.findViewAsType(source, R.id.rg_alarm_comfort_temp_unit, "field 'rg_alarm_comfort_temp_unit'", RadioGroup.class);
    target.alarm_comfort_lower_limit = ViewFinder.findViewAsType(source, R.id.alarm_comfort_lower_limit, "field 'alarm_comfort_lower_limit'", EditText.class);
    target.alarm_comfort_top_limit = ViewFinder.findViewAsType(source, R.id.alarm_comfort_top_limit, "field 'alarm_comfort_top_limit'", EditText.class);
    view = ViewFinder.findView(source, R.id.alert_url_back, "method 'onClick'");
    backView = view;
    // The listener uses the final constructor parameter rather than this.target, so it keeps
    // forwarding after unbind nulls that field, until the listener itself is removed.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.alarm_comfort_do, "method 'onClick'");
    doView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmComfortSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are then removed through the private
    // copies, which stay valid until the end.
    target.rg_alarm_comfort_temp_unit = null;
    target.alarm_comfort_lower_limit = null;
    target.alarm_comfort_top_limit = null;

    backView.setOnClickListener(null);
    backView = null;
    doView.setOnClickListener(null);
    doView = null;
  }
}
