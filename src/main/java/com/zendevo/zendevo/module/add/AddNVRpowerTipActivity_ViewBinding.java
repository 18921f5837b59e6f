/*
 * Binds an AddNVRpowerTipActivity to its layout. The constructor looks up the title text and
 * device image into the activity's fields. It also attaches click listeners to the left navigation
 * button and the btn_power_added_nvr button, and each listener forwards to target.onViewClicked.
 * The two clicked views are kept in fields so unbind can detach their listeners, and unbind may
 * run only once after construction.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class AddNVRpowerTipActivity_ViewBinding implements Unbinder {
  private AddNVRpowerTipActivity target;

  /**
   * Held only so unbind can clear its listener, because the activity has no field for this view.
   */
  private View viewBtnNavigateLeft;

  private View viewBtnPowerTipBack;

  @UiThread
  public AddNVRpowerTipActivity_ViewBinding(final AddNVRpowerTipActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_device = ViewFinder.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_power_added_nvr, "method 'onViewClicked'");
    viewBtnPowerTipBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRpowerTipActivity target = this.target;
    // The first call nulls target, so a second unbind always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.img_device = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewBtnPowerTipBack.setOnClickListener(null);
    viewBtnPowerTipBack = null;
  }
}
