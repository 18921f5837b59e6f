/*
 * Binds PromotionAdFragment's ad ImageView and routes its clicks through a DebouncedClickListener
 * to the fragment's onclick. unbind clears the fragment field and the click listener, and a second
 * call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.pay.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class PromotionAdFragment_ViewBinding implements Unbinder {
  private PromotionAdFragment target;

  private View promotionAdView;

  @UiThread
  public PromotionAdFragment_ViewBinding(final PromotionAdFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_promotion_ad, "field 'iv_promotion_ad' and method 'onclick'");
    target.iv_promotion_ad = ViewFinder.castView(view, R.id.iv_promotion_ad, "field 'iv_promotion_ad'", ImageView.class);
    promotionAdView = view;
    // Clicks pass through DebouncedClickListener, so only its onDebouncedClick reaches the
    // fragment's onclick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionAdFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_promotion_ad = null;

    promotionAdView.setOnClickListener(null);
    promotionAdView = null;
  }
}
