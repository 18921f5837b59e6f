/*
 * Connects NVRChannelManagementActivity to its layout: it fills the list and title fields from the
 * source view and routes the back button through a debounced listener to onViewClicked, and unbind
 * reverses this.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRChannelManagementActivity_ViewBinding implements Unbinder {
  private NVRChannelManagementActivity target;

  private View backButton;

  @UiThread
  public NVRChannelManagementActivity_ViewBinding(final NVRChannelManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    // Kept so unbind can detach the listener, since the activity has no field for this button.
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NVRChannelManagementActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
