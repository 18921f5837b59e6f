/*
 * Binds AddDeviceErrorTipActivity's layout. The constructor fills the three text fields and the
 * continue button, and routes clicks on continue, back and home page through
 * DebouncedClickListener to onViewClicked(). Those three clickable views are also kept here so
 * unbind() can remove their listeners after clearing the activity's fields. unbind() works once
 * and throws on a second call.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableButton02;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

public class AddDeviceErrorTipActivity_ViewBinding implements Unbinder {
  private AddDeviceErrorTipActivity target;

  private View viewContinueToAdd;

  private View viewNavigateLeft;

  private View viewNavigateHomePage;

  @UiThread
  public AddDeviceErrorTipActivity_ViewBinding(final AddDeviceErrorTipActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.add_device_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.add_device_error_tip, "field 'add_device_error_tip'", TextView.class);
    target.add_device_name = ViewFinder.findRequiredViewAsType(source, R.id.add_device_name, "field 'add_device_name'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.continue_to_add, "field 'continue_to_add' and method 'onViewClicked'");
    // The continue button is looked up as a plain view and then cast to VariableButton02, so
    // initControl() can hide it for shared cameras.
    target.continue_to_add = ViewFinder.castView(view, R.id.continue_to_add, "field 'continue_to_add'", VariableButton02.class);
    viewContinueToAdd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and home page have no field in the activity; only this class keeps them, for unbinding.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_home_page, "method 'onViewClicked'");
    viewNavigateHomePage = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceErrorTipActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.navigate_title = null;
    target.add_device_error_tip = null;
    target.add_device_name = null;
    target.continue_to_add = null;

    viewContinueToAdd.setOnClickListener(null);
    viewContinueToAdd = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNavigateHomePage.setOnClickListener(null);
    viewNavigateHomePage = null;
  }
}
