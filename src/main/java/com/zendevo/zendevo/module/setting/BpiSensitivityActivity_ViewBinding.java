/*
 * Links the views of the BPI sensitivity layout to BpiSensitivityActivity. The constructor finds
 * each required view in source and stores the back button, the title and the three check images in
 * the activity's fields. It routes clicks on the back button and the three sensitivity rows
 * through DebouncedClickListener to target.onClick. The clickable views are also kept here so that
 * unbind can clear the activity's fields and detach those listeners, and unbind may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiSensitivityActivity_ViewBinding implements Unbinder {
  private BpiSensitivityActivity target;

  /**
   * The four clickable views are held so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View btnNavigateLeftView;

  private View sensitivityHighView;

  private View sensitivityMidView;

  private View sensitivityLowView;

  @UiThread
  public BpiSensitivityActivity_ViewBinding(BpiSensitivityActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once, cast to
    // RelativeLayout and given a listener. The text passed to ViewFinder names the field and
    // method being bound.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvBpiSensitivityHigh = ViewFinder.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_high, "field 'mIvBpiSensitivityHigh'", ImageView.class);
    target.mIvBpiSensitivityMid = ViewFinder.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_mid, "field 'mIvBpiSensitivityMid'", ImageView.class);
    target.mIvBpiSensitivityLow = ViewFinder.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_low, "field 'mIvBpiSensitivityLow'", ImageView.class);
    // The three sensitivity rows have no field in the activity and serve only as click sources;
    // onClick tells them apart by id.
    view = ViewFinder.findRequiredView(source, R.id.sensitivity_high, "method 'onClick'");
    sensitivityHighView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.sensitivity_mid, "method 'onClick'");
    sensitivityMidView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.sensitivity_low, "method 'onClick'");
    sensitivityLowView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpiSensitivityActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvBpiSensitivityHigh = null;
    target.mIvBpiSensitivityMid = null;
    target.mIvBpiSensitivityLow = null;

    // Listeners are removed so these views no longer call into the activity.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    sensitivityHighView.setOnClickListener(null);
    sensitivityHighView = null;
    sensitivityMidView.setOnClickListener(null);
    sensitivityMidView = null;
    sensitivityLowView.setOnClickListener(null);
    sensitivityLowView = null;
  }
}
