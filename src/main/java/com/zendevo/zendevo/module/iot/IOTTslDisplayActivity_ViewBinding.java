/*
 * Connects IOTTslDisplayActivity's bound fields to views in the inflated layout and routes clicks
 * on the save area and the back button to its onViewClicked through DebouncedClickListener. The
 * reboot and delete views are only looked up and stored so the activity can hide them. All wiring
 * happens in the constructor. unbind clears the fields and both listeners, and it can run once
 * only, because a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTTslDisplayActivity_ViewBinding implements Unbinder {
  private IOTTslDisplayActivity target;

  /**
   * Save area view, kept so unbind can remove its click listener.
   */
  private View view2131363970;

  /**
   * Back button view, kept only for unbinding, since the activity has no field for it.
   */
  private View view2131362069;

  @UiThread
  public IOTTslDisplayActivity_ViewBinding(final IOTTslDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_title, "field 'navigateTitle'", TextView.class);
    target.lv_iot_function_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
    target.ly_reboot_camera = ViewFinder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera'");
    target.ly_delete_camera = ViewFinder.findRequiredView(source, R.id.ly_delete_camera, "field 'ly_delete_camera'");
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onViewClicked'");
    target.ly_navigate_save = view;
    view2131363970 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTTslDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above instead of touching released
    // views.
    this.target = null;

    target.navigateTitle = null;
    target.lv_iot_function_list = null;
    target.ly_reboot_camera = null;
    target.ly_delete_camera = null;
    target.ly_navigate_save = null;

    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
