/*
 * Wires CouponCodeResultActivity's image, text views and detail container into its fields, and
 * routes the back button to its onClick through a debounced listener. The constructor sets every
 * field, and unbind nulls each one, detaches the back listener and refuses a second call.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class CouponCodeResultActivity_ViewBinding implements Unbinder {
  private CouponCodeResultActivity target;

  private View backView;

  @UiThread
  public CouponCodeResultActivity_ViewBinding(final CouponCodeResultActivity target, View source) {
    this.target = target;

    View view;
    target.iv_coupon_code_result_img = ViewFinder.findRequiredViewAsType(source, R.id.iv_coupon_code_result_img, "field 'iv_coupon_code_result_img'", ImageView.class);
    target.tv_coupon_activate_result = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_activate_result, "field 'tv_coupon_activate_result'", TextView.class);
    target.tv_coupon_activate_fail = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_activate_fail, "field 'tv_coupon_activate_fail'", TextView.class);
    // The detail container is a plain View field, so it is fetched with findRequiredView and no
    // type cast.
    target.ll_coupon_code_result_detail_all = ViewFinder.findRequiredView(source, R.id.ll_coupon_code_result_detail_all, "field 'll_coupon_code_result_detail_all'");
    target.tv_coupon_activate_fail_suggestion = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_activate_fail_suggestion, "field 'tv_coupon_activate_fail_suggestion'", TextView.class);
    target.tv_coupon_code_result_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_coupon_code_result_activate, "field 'tv_coupon_code_result_activate'", TextView.class);
    target.tv_cloud_service_result_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_cloud_service_result_activate, "field 'tv_cloud_service_result_activate'", TextView.class);
    target.tv_cost_result_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_cost_result_activate, "field 'tv_cost_result_activate'", TextView.class);
    target.tv_valid_result_activate = ViewFinder.findRequiredViewAsType(source, R.id.tv_valid_result_activate, "field 'tv_valid_result_activate'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.button_titlebar_back, "method 'onClick'");
    backView = view;
    // Back taps are debounced before reaching onClick, which finishes the activity.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponCodeResultActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_coupon_code_result_img = null;
    target.tv_coupon_activate_result = null;
    target.tv_coupon_activate_fail = null;
    target.ll_coupon_code_result_detail_all = null;
    target.tv_coupon_activate_fail_suggestion = null;
    target.tv_coupon_code_result_activate = null;
    target.tv_cloud_service_result_activate = null;
    target.tv_cost_result_activate = null;
    target.tv_valid_result_activate = null;

    // backView is the only view given a listener here, so it is the only one detached.
    backView.setOnClickListener(null);
    backView = null;
  }
}
