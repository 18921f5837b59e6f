/*
 * Binds the title and action list fields of DeviceActionListActivity from the source layout and
 * sends debounced back-button clicks to target.onClick. unbind() clears both fields and the
 * listener, and it throws IllegalStateException if it is called a second time.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class DeviceActionListActivity_ViewBinding implements Unbinder {
  private DeviceActionListActivity target;

  /**
   * The back view is kept so unbind() can detach its click listener.
   */
  private View backView;

  @UiThread
  public DeviceActionListActivity_ViewBinding(final DeviceActionListActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The layout must contain both ids, or ButterKnife reports an error naming the field in the
    // description string.
    target.lv_function_list = Utils.findRequiredViewAsType(source, R.id.lv_function_list, "field 'lv_function_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.navigate_btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceActionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() fails at the guard above.
    this.target = null;

    target.navigate_title = null;
    target.lv_function_list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
