/*
 * Connects the sensitivity screen's views to the fields of AlertSensitivityTwoActivity, and
 * connects its clickable rows to that activity's onClick. The constructor looks up each view by id
 * in source and assigns it to the matching target field. It also attaches a DebouncedClickListener
 * to the five sensitivity rows and to back_view, and each listener forwards to target.onClick. Its
 * own fields keep a reference to each clickable view, so unbind can later detach those listeners.
 * unbind clears everything once. After that, this.target is null and any further call to unbind
 * throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RulerView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlertSensitivityTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private AlertSensitivityTwoActivity target;

  /**
   * This field and the five below it hold the clickable views for one reason: so unbind can remove
   * their listeners. The activity's own fields are cleared separately.
   */
  private View veryLowView;

  private View lowerView;

  private View lowView;

  private View middleView;

  private View highView;

  /**
   * back_view has no matching field on the activity, so this reference is the only handle unbind
   * has to detach its listener.
   */
  private View backView;

  @UiThread
  public AlertSensitivityTwoActivity_ViewBinding(AlertSensitivityTwoActivity target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable view in turn before it is stored in its
    // dedicated field.
    View view;
    target.iv_alert_sensitivity = ViewFinder.findRequiredViewAsType(source, R.id.iv_alert_sensitivity, "field 'iv_alert_sensitivity'", ImageView.class);
    target.rulerView = ViewFinder.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.sb_progress = ViewFinder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_very_low, "field 'rl_sensitivity_very_low' and method 'onClick'");
    target.rl_sensitivity_very_low = view;
    veryLowView = view;
    // The listener captures the constructor's target parameter, not this.target. Clearing the
    // field alone would not stop clicks from reaching the activity. All six clickable views share
    // the one onClick method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_very_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_very_low_check, "field 'iv_sensitivity_very_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_lower, "field 'rl_sensitivity_lower' and method 'onClick'");
    target.rl_sensitivity_lower = view;
    lowerView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_lower_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_lower_check, "field 'iv_sensitivity_lower_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
    target.rl_sensitivity_low = view;
    lowView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
    target.rl_sensitivity_middle = view;
    middleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_middle_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
    target.rl_sensitivity_high = view;
    highView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_lowPower_pir_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_lowPower_pir_tip, "field 'tv_lowPower_pir_tip'", TextView.class);
    target.iv_sensitivity_high_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
    // back_view is bound only for its click handling. No activity field receives it.
    view = ViewFinder.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlertSensitivityTwoActivity target = this.target;
    // unbind works only once. A second call finds target null and throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeated call fails fast even though the local copy is
    // still used below.
    this.target = null;

    target.iv_alert_sensitivity = null;
    target.rulerView = null;
    target.sb_progress = null;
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

    // The listeners still hold the activity through their captured target, so they are removed
    // explicitly rather than only dropping the view references.
    veryLowView.setOnClickListener(null);
    veryLowView = null;
    lowerView.setOnClickListener(null);
    lowerView = null;
    lowView.setOnClickListener(null);
    lowView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    highView.setOnClickListener(null);
    highView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
