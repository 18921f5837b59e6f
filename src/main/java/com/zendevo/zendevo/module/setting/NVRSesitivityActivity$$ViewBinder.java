/*
 * Connects the sensitivity activity to its layout. bind hands off to a binder whose constructor
 * stores the three option rows and their check-mark images in the activity's fields, and sends
 * clicks on the rows and the back arrow to the activity's onClick. The binder keeps its own
 * references to the four clickable views so unbind can still detach their listeners after it has
 * nulled the activity fields. unbind works once and throws on a second call.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class NVRSesitivityActivity$$ViewBinder<T extends NVRSesitivityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the binder constructor, so a missing view id fails as soon as binding
    // starts.
    return new SensitivityBinder<>(target, finder, source);
  }

  /**
   * Owns the listener registrations; target becomes null after unbind and marks the bindings as
   * cleared.
   */
  protected static class SensitivityBinder<T extends NVRSesitivityActivity> implements Unbinder {
    protected T target;

    /**
     * Also stored in target.rl_sensitivity_low, which unbind clears before it uses this copy.
     */
    private View lowView;

    private View middleView;

    private View highView;

    private View navigateLeftView;

    protected SensitivityBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The rows are stored as plain View because they need only click handling, not any specific
      // widget type.
      view = finder.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
      target.rl_sensitivity_low = view;
      lowView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The check images need only a field, so there is no click handler and no copy in the
      // binder.
      target.iv_sensitivity_low_check = finder.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
      target.rl_sensitivity_middle = view;
      middleView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.iv_sensitivity_middle_check = finder.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
      target.rl_sensitivity_high = view;
      highView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.iv_sensitivity_high_check = finder.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
      // The back arrow has a click handler but no field on the activity.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Prevents a second unbind from dereferencing the views that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rl_sensitivity_low = null;
      target.iv_sensitivity_low_check = null;
      target.rl_sensitivity_middle = null;
      target.iv_sensitivity_middle_check = null;
      target.rl_sensitivity_high = null;
      target.iv_sensitivity_high_check = null;

      // Removing the listeners breaks the link from the views back through the listeners to the
      // activity.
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
