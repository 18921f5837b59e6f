/*
 * Connects IOTTslBasicTypeActivity's bound fields to views in the inflated layout and routes
 * clicks on the save area and the back button to its onClick through DebouncedClickListener. All
 * lookups and listener setup happen in the constructor. unbind clears the fields and both
 * listeners, and it can run once only, because a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTTslBasicTypeActivity_ViewBinding implements Unbinder {
  private IOTTslBasicTypeActivity target;

  /**
   * Save area view, kept so unbind can remove its click listener.
   */
  private View view2131363970;

  /**
   * Back button view, kept only for unbinding, since the activity has no field for it.
   */
  private View view2131362069;

  @UiThread
  public IOTTslBasicTypeActivity_ViewBinding(final IOTTslBasicTypeActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_title, "field 'navigateTitle'", TextView.class);
    target.ll_iot_menu_display = ViewFinder.findRequiredViewAsType(source, R.id.ll_iot_menu_display, "field 'll_iot_menu_display'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    view2131363970 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_navigate_save = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTTslBasicTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above instead of touching released
    // views.
    this.target = null;

    target.navigateTitle = null;
    target.ll_iot_menu_display = null;
    target.ly_navigate_save = null;
    target.tv_navigate_save = null;

    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
