/*
 * Binds MyCouponActivity's views by id into its fields and sends clicks on capture, redeem and
 * back to the activity's onClick through a debounced listener. The constructor looks up each view
 * in source and casts it to its field type. It also keeps the three views that carry listeners, so
 * that unbind can detach them. unbind clears every bound field and removes those listeners, and it
 * may run only once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, so a second unbind throws IllegalStateException.
     */
    private MyCouponActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View viewCouponCodeCapture;

    private View viewCouponCodeRedeem;

    private View viewBack;

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = ViewFinder.findViewAsType(source, R.id.tv_public_title, "field 'navigate_title'", TextView.class);
        target.wv_my_coupon = ViewFinder.findViewAsType(source, R.id.wv_my_coupon, "field 'wv_my_coupon'", WebView.class);
        target.pb_web_view = ViewFinder.findViewAsType(source, R.id.pb_web_view, "field 'pb_web_view'", ProgressBar.class);
        target.et_coupon_code = ViewFinder.findViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", EditText.class);
        view = ViewFinder.findView(source, R.id.coupon_code_capture, "field 'coupon_code_capture' and method 'onClick'");
        target.coupon_code_capture = ViewFinder.castView(view, R.id.coupon_code_capture, "field 'coupon_code_capture'", ImageView.class);
        viewCouponCodeCapture = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findView(source, R.id.coupon_code_redeem, "field 'coupon_code_redeem' and method 'onClick'");
        target.coupon_code_redeem = ViewFinder.castView(view, R.id.coupon_code_redeem, "field 'coupon_code_redeem'", Button.class);
        viewCouponCodeRedeem = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rl_coupon_code_input = ViewFinder.findView(source, R.id.rl_coupon_code_input, "field 'rl_coupon_code_input'");
        // The back view has a click handler but no field, so only the view is stored for unbind.
        view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.wv_my_coupon = null;
        target.pb_web_view = null;
        target.et_coupon_code = null;
        target.coupon_code_capture = null;
        target.coupon_code_redeem = null;
        target.rl_coupon_code_input = null;

        // With the listeners removed, a late click no longer reaches the activity after its fields
        // have been cleared.
        viewCouponCodeCapture.setOnClickListener(null);
        viewCouponCodeCapture = null;
        viewCouponCodeRedeem.setOnClickListener(null);
        viewCouponCodeRedeem = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
