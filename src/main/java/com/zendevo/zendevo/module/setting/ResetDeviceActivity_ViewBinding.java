/*
 * Connects a ResetDeviceActivity to its inflated layout. The constructor stores the title TextView
 * in the activity's navigateTitle field and sends clicks on the back button and the confirm view
 * to the activity's onViewClicked. It keeps both views so unbind can detach their listeners, and
 * unbind can run only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class ResetDeviceActivity_ViewBinding implements Unbinder {
  private ResetDeviceActivity target;

  /**
   * Held only so unbind can remove the back button's click listener.
   */
  private View view2131362069;

  private View view2131364023;

  @UiThread
  public ResetDeviceActivity_ViewBinding(final ResetDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131364023 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetDeviceActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364023.setOnClickListener(null);
    view2131364023 = null;
  }
}
