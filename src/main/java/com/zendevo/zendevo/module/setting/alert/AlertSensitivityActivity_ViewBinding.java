/*
 * Connects an AlertSensitivityActivity to its layout. The constructor looks up each sensitivity
 * row, its check-mark image and the tip text inside source, and stores them in the activity's
 * fields. It gives the five rows and the titleLeft view a DebouncedClickListener that passes each
 * click to the activity's onClick. The clickable views are also kept in this binding's own fields
 * so unbind can detach their listeners later. unbind clears the activity's view fields and those
 * listeners; a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AlertSensitivityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind tells that it
   * has already run.
   */
  private AlertSensitivityActivity target;

  /**
   * This field and the four below keep the clickable rows so unbind can still reach them after it
   * has nulled the activity's fields.
   */
  private View viewVeryLow;

  private View viewLower;

  private View viewLow;

  private View viewMiddle;

  private View viewHigh;

  /**
   * Sole reference to the titleLeft view, needed to detach its listener in unbind.
   */
  private View viewTitleLeft;

  @UiThread
  public AlertSensitivityActivity_ViewBinding(AlertSensitivityActivity target, View source) {
    this.target = target;

    View view;
    // Each row is written both to the activity field and to this binding, then given a listener
    // that forwards its clicks to the activity's onClick; the rows below repeat this pattern.
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_very_low, "field 'rl_sensitivity_very_low' and method 'onClick'");
    target.rl_sensitivity_very_low = view;
    viewVeryLow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sensitivity_very_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_very_low_check, "field 'iv_sensitivity_very_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_lower, "field 'rl_sensitivity_lower' and method 'onClick'");
    target.rl_sensitivity_lower = view;
    viewLower = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sensitivity_lower_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_lower_check, "field 'iv_sensitivity_lower_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
    target.rl_sensitivity_low = view;
    viewLow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sensitivity_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
    target.rl_sensitivity_middle = view;
    viewMiddle = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_sensitivity_middle_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
    target.rl_sensitivity_high = view;
    viewHigh = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_lowPower_pir_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_lowPower_pir_tip, "field 'tv_lowPower_pir_tip'", TextView.class);
    target.iv_sensitivity_high_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
    // titleLeft is looked up for its click only, so no activity field receives it.
    view = ViewFinder.findRequiredView(source, R.id.titleLeft, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlertSensitivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated unbind call fails the check above and throws.
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbind; nothing is done to
    // the views themselves here.
    target.rl_sensitivity_very_low = null;
    target.iv_sensitivity_very_low_check = null;
    target.rl_sensitivity_lower = null;
    target.iv_sensitivity_lower_check = null;
    target.rl_sensitivity_low = null;
    target.iv_sensitivity_low_check = null;
    target.rl_sensitivity_middle = null;
    target.iv_sensitivity_middle_check = null;
    target.rl_sensitivity_high = null;
    target.tv_lowPower_pir_tip = null;
    target.iv_sensitivity_high_check = null;

    // Listeners are removed so these views no longer call into the activity, then the binding
    // drops its own references.
    viewVeryLow.setOnClickListener(null);
    viewVeryLow = null;
    viewLower.setOnClickListener(null);
    viewLower = null;
    viewLow.setOnClickListener(null);
    viewLow = null;
    viewMiddle.setOnClickListener(null);
    viewMiddle = null;
    viewHigh.setOnClickListener(null);
    viewHigh = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
