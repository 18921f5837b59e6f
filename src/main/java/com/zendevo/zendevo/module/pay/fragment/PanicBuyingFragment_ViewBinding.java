/*
 * Fills the fragment's five view fields from the inflated root and sends clicks on the buy button
 * and the image to onclick through DebouncedClickListener. unbind clears the fields and both
 * listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.userwidget.CountDownPanicBuying;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class PanicBuyingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PanicBuyingFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewBtnTimeDealBuy;

  private View viewIvPanicBuying;

  @UiThread
  public PanicBuyingFragment_ViewBinding(final PanicBuyingFragment target, View source) {
    this.target = target;

    View view;
    // Each view is looked up by its layout id; the text names the field, and the method for
    // clickable views.
    target.tv_start_and_end_des = ViewFinder.findRequiredViewAsType(source, R.id.tv_start_and_end_des, "field 'tv_start_and_end_des'", TextView.class);
    target.count_down_buying = ViewFinder.findRequiredViewAsType(source, R.id.count_down_buying, "field 'count_down_buying'", CountDownPanicBuying.class);
    target.tv_time_deal_start = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_deal_start, "field 'tv_time_deal_start'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_time_deal_buy, "field 'btn_time_deal_buy' and method 'onclick'");
    target.btn_time_deal_buy = ViewFinder.castView(view, R.id.btn_time_deal_buy, "field 'btn_time_deal_buy'", Button.class);
    viewBtnTimeDealBuy = view;
    // Clicks pass through a debounced listener before reaching onclick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_panic_buying, "field 'iv_panic_buying' and method 'onclick'");
    target.iv_panic_buying = ViewFinder.castView(view, R.id.iv_panic_buying, "field 'iv_panic_buying'", ImageView.class);
    viewIvPanicBuying = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PanicBuyingFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_start_and_end_des = null;
    target.count_down_buying = null;
    target.tv_time_deal_start = null;
    target.btn_time_deal_buy = null;
    target.iv_panic_buying = null;

    // Removing the listeners stops them from calling onclick on a fragment whose views are
    // cleared.
    viewBtnTimeDealBuy.setOnClickListener(null);
    viewBtnTimeDealBuy = null;
    viewIvPanicBuying.setOnClickListener(null);
    viewIvPanicBuying = null;
  }
}
