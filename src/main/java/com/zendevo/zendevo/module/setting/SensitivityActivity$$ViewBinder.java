/*
 * Binds SensitivityActivity's views by resource id and routes clicks on its back button and three
 * frequency rows to the activity's onClick. bind returns a PowerFreqUnbinder whose constructor
 * looks up each view, stores it in the target's fields and attaches listeners. unbind later nulls
 * those fields and removes the listeners, and it can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SensitivityActivity$$ViewBinder<T extends com.zendevo.zendevo.module.setting.SensitivityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Keeps the target plus each clickable view so unbind can detach the listeners it attached.
   */
  protected static class PowerFreqUnbinder<T extends com.zendevo.zendevo.module.setting.SensitivityActivity> implements Unbinder {
    protected T target;

    private View navigateLeftView;

    private View outdoorView;

    private View pfLowView;

    private View pfHighView;

    protected PowerFreqUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent from the layout, so every id here must exist in
      // the activity's content view; the description string names the field and method for that
      // error.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
      target.mBtnNavigateLeft = finder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'");
      navigateLeftView = view;
      // The debouncing listener drops a repeat click that arrives in quick succession, so a double
      // tap on a row calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views without a click handler are fetched directly as their type and need no stored
      // reference.
      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.mIvPfOutdoor = finder.findRequiredViewAsType(source, R.id.iv_pf_outdoor, "field 'mIvPfOutdoor'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_pf_outdoor, "field 'mRlOutdoor' and method 'onClick'");
      target.mRlOutdoor = finder.castView(view, R.id.rl_pf_outdoor, "field 'mRlOutdoor'");
      outdoorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mIvPfLow = finder.findRequiredViewAsType(source, R.id.iv_pf_low, "field 'mIvPfLow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_pf_low, "field 'mRlPfLow' and method 'onClick'");
      target.mRlPfLow = finder.castView(view, R.id.rl_pf_low, "field 'mRlPfLow'");
      pfLowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mIvPfHigh = finder.findRequiredViewAsType(source, R.id.iv_pf_high, "field 'mIvPfHigh'", ImageView.class);
      view = finder.findRequiredView(source, R.id.rl_pf_high, "field 'mRlPfHigh' and method 'onClick'");
      target.mRlPfHigh = finder.castView(view, R.id.rl_pf_high, "field 'mRlPfHigh'");
      pfHighView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null after a first unbind, so a second call throws instead of silently redoing
      // the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBtnNavigateLeft = null;
      target.mNavigateTitle = null;
      target.mIvPfOutdoor = null;
      target.mRlOutdoor = null;
      target.mIvPfLow = null;
      target.mRlPfLow = null;
      target.mIvPfHigh = null;
      target.mRlPfHigh = null;

      // The anonymous listeners capture target, so they are removed to drop that reference from
      // the views.
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      outdoorView.setOnClickListener(null);
      outdoorView = null;
      pfLowView.setOnClickListener(null);
      pfLowView = null;
      pfHighView.setOnClickListener(null);
      pfHighView = null;

      this.target = null;
    }
  }

  /**
   * This method is protected, so a subclass may override it to return a different Unbinder; each
   * bind call creates a new PowerFreqUnbinder.
   */
  protected Unbinder createBinding(Finder finder, final T target, Object source) {
    return new PowerFreqUnbinder<>(target, finder, source);
  }
}
