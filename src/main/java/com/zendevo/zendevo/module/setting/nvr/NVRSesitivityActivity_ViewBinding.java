/*
 * Wires the NVR sensitivity screen's views into an activity, routing clicks from the low, middle
 * and high rows and the back button to the activity's single onClick handler. The constructor
 * looks up each view in the given source view, stores the rows and check images in the target's
 * fields and attaches debounced listeners. The binder keeps its own references to the four
 * clickable views so unbind can detach their listeners. Unbind may run only once per binder.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class NVRSesitivityActivity_ViewBinding implements Unbinder {
  private NVRSesitivityActivity target;

  private View rlSensitivityLowView;

  private View rlSensitivityMiddleView;

  private View rlSensitivityHighView;

  /**
   * The back button is never assigned to a target field, so this is the only reference through
   * which its listener can be removed.
   */
  private View btnBackView;

  @UiThread
  public NVRSesitivityActivity_ViewBinding(NVRSesitivityActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
    target.rl_sensitivity_low = view;
    rlSensitivityLowView = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field in unbind does not stop it; removing the listener does.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // All four clickable views share one handler, so the activity's onClick has to tell them
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
    target.rl_sensitivity_middle = view;
    rlSensitivityMiddleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_middle_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
    target.rl_sensitivity_high = view;
    rlSensitivityHighView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sensitivity_high_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRSesitivityActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_sensitivity_low = null;
    target.iv_sensitivity_low_check = null;
    target.rl_sensitivity_middle = null;
    target.iv_sensitivity_middle_check = null;
    target.rl_sensitivity_high = null;
    target.iv_sensitivity_high_check = null;

    // Detaching listeners drops the anonymous listeners, which hold the activity.
    rlSensitivityLowView.setOnClickListener(null);
    rlSensitivityLowView = null;
    rlSensitivityMiddleView.setOnClickListener(null);
    rlSensitivityMiddleView = null;
    rlSensitivityHighView.setOnClickListener(null);
    rlSensitivityHighView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
