/*
 * Connects a DataRechargeActivity to its layout. The constructor fills the activity's title,
 * input, capture-image and query-button fields from the source view. It gives the capture image,
 * the query button and the back button debounced listeners that all call onViewClicked. The back
 * button is found only for its click and is never stored on the activity. unbind reverses this
 * once, nulling the activity's fields and detaching all three listeners; a second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DataRechargeActivity_ViewBinding implements Unbinder {
  private DataRechargeActivity target;

  private View imgCouponCaptureView;

  private View btnQueryView;

  private View btnBackView;

  @UiThread
  public DataRechargeActivity_ViewBinding(final DataRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The title field is looked up by R.id.title, so the layout must contain a view with that id.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'navigateTitle'", TextView.class);
    target.et_data = ViewFinder.findRequiredViewAsType(source, R.id.et_data, "field 'et_data'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.img_coupon_capture, "field 'img_coupon_capture' and method 'onViewClicked'");
    target.img_coupon_capture = ViewFinder.castView(view, R.id.img_coupon_capture, "field 'img_coupon_capture'", ImageView.class);
    // The same view object serves as the typed field and as the holder whose listener unbind later
    // removes.
    imgCouponCaptureView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onViewClicked'");
    target.btn_query = ViewFinder.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no activity field; btnBackView is the only handle unbind has for it.
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataRechargeActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.et_data = null;
    target.img_coupon_capture = null;
    target.btn_query = null;

    // Listeners are cleared through the saved raw views, because the activity's fields were
    // already nulled above.
    imgCouponCaptureView.setOnClickListener(null);
    imgCouponCaptureView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
