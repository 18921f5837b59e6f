package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.a.b;
import butterknife.a.c;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;

/**
 * Creates the binder that wires NVRSesitivityActivity's rows, checkmarks and back button for the
 * given source.
 */
public class NVRSesitivityActivity$$ViewBinder<T extends NVRSesitivityActivity> implements c<T> {
  @Override
  public Unbinder a(b finder, T target, Object source) {
    return new SensitivityBinder<>(target, finder, source);
  }

  /**
   * Keeps each view given a click listener so unbind can detach it again.
   */
  protected static class SensitivityBinder<T extends NVRSesitivityActivity> implements Unbinder {
    protected T target;

    private View lowView;

    private View middleView;

    private View highView;

    private View navigateLeftView;

    protected SensitivityBinder(final T target, b finder, Object source) {
      this.target = target;

      View view;
      // Each row is both stored on the target and routed to onClick, and its checkmark image is
      // bound right after it.
      view = finder.c(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
      target.rl_sensitivity_low = view;
      lowView = view;
      view.setOnClickListener(new butterknife.a.a() {
        @Override
        public void a(View v) {
          target.onClick(v);
        }
      });
      target.iv_sensitivity_low_check = finder.d(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
      view = finder.c(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
      target.rl_sensitivity_middle = view;
      middleView = view;
      view.setOnClickListener(new butterknife.a.a() {
        @Override
        public void a(View v) {
          target.onClick(v);
        }
      });
      target.iv_sensitivity_middle_check = finder.d(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
      view = finder.c(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
      target.rl_sensitivity_high = view;
      highView = view;
      view.setOnClickListener(new butterknife.a.a() {
        @Override
        public void a(View v) {
          target.onClick(v);
        }
      });
      target.iv_sensitivity_high_check = finder.d(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
      view = finder.c(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new butterknife.a.a() {
        @Override
        public void a(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Clears the six target fields, detaches the four listeners, then drops the target. Calling it
     * again throws IllegalStateException.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_sensitivity_low = null;
      target.iv_sensitivity_low_check = null;
      target.rl_sensitivity_middle = null;
      target.iv_sensitivity_middle_check = null;
      target.rl_sensitivity_high = null;
      target.iv_sensitivity_high_check = null;

      lowView.setOnClickListener(null);
      lowView = null;
      middleView.setOnClickListener(null);
      middleView = null;
      highView.setOnClickListener(null);
      highView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

      this.target = null;
    }
  }
}
