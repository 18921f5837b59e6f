/*
 * Wires CouponCodeActivateActivity's views into its fields and routes clicks on the activate and
 * back buttons to its onClick through debounced listeners. The constructor binds everything, and
 * unbind clears the fields and listeners it set.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class CouponCodeActivateActivity_ViewBinding implements Unbinder {
  private CouponCodeActivateActivity target;

  private View activateView;

  private View backView;

  /**
   * Every lookup is required, so a missing id fails here instead of leaving a null field.
   */
  @UiThread
  public CouponCodeActivateActivity_ViewBinding(final CouponCodeActivateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_coupon_code_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_code_activate, "field 'tv_coupon_code_activate'", TextView.class);
    target.tv_cloud_service_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_cloud_service_activate, "field 'tv_cloud_service_activate'", TextView.class);
    target.tv_cost_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_cost_activate, "field 'tv_cost_activate'", TextView.class);
    target.tv_valid_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_valid_activate, "field 'tv_valid_activate'", TextView.class);
    target.tv_camera_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_camera_activate, "field 'tv_camera_activate'", TextView.class);
    // The activate button is looked up once and used both as the bound field and as a click
    // source; activateView keeps it so unbind can detach its listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_coupon_code_activate, "field 'btn_coupon_code_activate' and method 'onClick'");
    target.btn_coupon_code_activate = ViewFinder.castView(view, R.id.btn_coupon_code_activate, "field 'btn_coupon_code_activate'", Button.class);
    activateView = view;
    // DebouncedClickListener filters rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_titlebar_back, "method 'onClick'");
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
    CouponCodeActivateActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_code_activate = null;
    target.tv_cloud_service_activate = null;
    target.tv_cost_activate = null;
    target.tv_valid_activate = null;
    target.tv_camera_activate = null;
    target.btn_coupon_code_activate = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    activateView.setOnClickListener(null);
    activateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
