/*
 * Connects an AddGwSubDeviceActivity to its inflated views. The constructor looks up each view by
 * id in source and assigns it to the matching field. It then routes clicks on the back and confirm
 * buttons through DebouncedClickListener to target.onClick. The two clickable views are kept in
 * fields so that unbind() can detach their listeners. unbind() clears the target first and then
 * every view field, so a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddGwSubDeviceActivity_ViewBinding implements Unbinder {
  private AddGwSubDeviceActivity target;

  private View navigateFinishView;

  private View navigateFunctionView;

  @UiThread
  public AddGwSubDeviceActivity_ViewBinding(final AddGwSubDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_add_gw_sub_device_success = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_gw_sub_device_success, "field 'tv_add_gw_sub_device_success'", TextView.class);
    target.et_gateway_sub_device_name = ViewFinder.findRequiredViewAsType(source, R.id.et_gateway_sub_device_name, "field 'et_gateway_sub_device_name'", EditText.class);
    target.fl_gateway_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_gateway_name, "field 'fl_gateway_name'", FlowLayout.class);
    // Both buttons get the same kind of listener, and both forward to the single onClick, which
    // tells them apart by view id.
    view = ViewFinder.findRequiredView(source, R.id.navigate_finish, "method 'onClick'");
    navigateFinishView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.navigate_function_true, "method 'onClick'");
    navigateFunctionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGwSubDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_add_gw_sub_device_success = null;
    target.et_gateway_sub_device_name = null;
    target.fl_gateway_name = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity, so the
    // views no longer keep a reference to it.
    navigateFinishView.setOnClickListener(null);
    navigateFinishView = null;
    navigateFunctionView.setOnClickListener(null);
    navigateFunctionView = null;
  }
}
