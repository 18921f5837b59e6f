/*
 * Binds MaintainActivity's title and two toggles to its layout and routes clicks on both toggles
 * and the back row to onClick(). The constructor looks each view up by id in source, casts the
 * toggles to ToggleButton, and attaches a DebouncedClickListener that forwards to
 * target.onClick(). unbind() clears the fields and listeners and can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  /**
   * The click views are stored so that unbind() can detach their listeners.
   */
  private View tbScheduleRestartView;

  private View tbAutomaticUpgradeView;

  private View backButtonView;

  @UiThread
  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.titleTextView, "field 'mNavigateTitle'", TextView.class);
    // Each toggle is found once as a View, cast for its field, and reused as the click source.
    view = ViewFinder.findRequiredView(source, R.id.tb_schedule_restart, "field 'mTbScheduleRestart' and method 'onClick'");
    target.mTbScheduleRestart = ViewFinder.castView(view, R.id.tb_schedule_restart, "field 'mTbScheduleRestart'", ToggleButton.class);
    tbScheduleRestartView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tb_automatic_upgrade, "field 'mTbAutomaticUpgrade' and method 'onClick'");
    target.mTbAutomaticUpgrade = ViewFinder.castView(view, R.id.tb_automatic_upgrade, "field 'mTbAutomaticUpgrade'", ToggleButton.class);
    tbAutomaticUpgradeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row is bound only for its click, not to a field.
    view = ViewFinder.findRequiredView(source, R.id.rl_navigation_return, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mNavigateTitle = null;
    target.mTbScheduleRestart = null;
    target.mTbAutomaticUpgrade = null;

    // Listeners are removed so that later clicks no longer reach the activity.
    tbScheduleRestartView.setOnClickListener(null);
    tbScheduleRestartView = null;
    tbAutomaticUpgradeView.setOnClickListener(null);
    tbAutomaticUpgradeView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
