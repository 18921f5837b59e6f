/*
 * Wires CouponErrorActivity's message, code, plan and cost views into its fields, and sends
 * back-button taps to its onClick through a debounced listener. unbind undoes this exactly once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class CouponErrorActivity_ViewBinding implements Unbinder {
  private CouponErrorActivity target;

  private View backView;

  /**
   * All lookups are required, so the error layout must contain every listed id.
   */
  @UiThread
  public CouponErrorActivity_ViewBinding(final CouponErrorActivity target, View source) {
    this.target = target;

    View view;
    target.tv_coupon_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_error_tip, "field 'tv_coupon_error_tip'", TextView.class);
    target.tv_coupon_code_error_value = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_code_error_value, "field 'tv_coupon_code_error_value'", TextView.class);
    target.tv_coupon_code_plan_value = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_code_plan_value, "field 'tv_coupon_code_plan_value'", TextView.class);
    target.tv_coupon_code_cost_value = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_code_cost_value, "field 'tv_coupon_code_cost_value'", TextView.class);
    // The plan and cost rows are bound as plain Views because only their visibility is changed.
    target.ly_conpon_plan = ViewFinder.findRequiredView(source, R.id.ly_conpon_plan, "field 'ly_conpon_plan'");
    target.ly_conpon_cost = ViewFinder.findRequiredView(source, R.id.ly_conpon_cost, "field 'ly_conpon_cost'");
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
    CouponErrorActivity target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_error_tip = null;
    target.tv_coupon_code_error_value = null;
    target.tv_coupon_code_plan_value = null;
    target.tv_coupon_code_cost_value = null;
    target.ly_conpon_plan = null;
    target.ly_conpon_cost = null;

    // Detaching the listener drops the reference from the back view to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
