/*
 * Binds AddIvyDeviceTypeChoiceActivity: it fills mNavigateTitle and ly_navigate_right_scan_qrcode
 * and gives four views a DebouncedClickListener that forwards to onViewClicked. unbind clears both
 * fields, removes all four listeners and drops the stored views.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddIvyDeviceTypeChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. A second unbind call sees the null and throws.
   */
  private AddIvyDeviceTypeChoiceActivity target;

  /**
   * view2 through view5 hold the four views with listeners so unbind can remove them. Two of these
   * views have no field on the activity.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public AddIvyDeviceTypeChoiceActivity_ViewBinding(AddIvyDeviceTypeChoiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131363964, "field 'ly_navigate_right_scan_qrcode' and method 'onViewClicked'");
    // The field is a plain View, so the view is assigned without a cast.
    target.ly_navigate_right_scan_qrcode = view;
    view2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only click sources. The activity dispatches on their ids in
    // onViewClicked.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363777, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363766, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIvyDeviceTypeChoiceActivity target = this.target;
    // The target is read into a local before it is cleared, which makes a repeated unbind fail
    // instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNavigateTitle = null;
    target.ly_navigate_right_scan_qrcode = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
