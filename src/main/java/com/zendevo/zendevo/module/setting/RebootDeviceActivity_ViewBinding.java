/*
 * Connects RebootDeviceActivity's annotated fields to views found under a source view, and routes
 * clicks on four views to onViewClicked through DebouncedClickListener. The constructor has to run
 * before the activity touches any bound field. unbind() reverses the work once: it nulls the
 * fields and detaches the listeners. Because target is null after the first call, a second
 * unbind() throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RebootDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind is detected.
   */
  private RebootDeviceActivity target;

  /**
   * The four click views are kept only so unbind() can detach their listeners.
   */
  private View autoRebootView;

  private View rebootNowView;

  private View backView;

  private View repeatView;

  @UiThread
  public RebootDeviceActivity_ViewBinding(RebootDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    // tbAutoReboot is both a field and a click source, so the view is found once, cast for the
    // field, and given the listener.
    view = ViewFinder.findRequiredView(source, 2131364880, "field 'tbAutoReboot' and method 'onViewClicked'");
    target.tbAutoReboot = ViewFinder.castView(view, 2131364880, "field 'tbAutoReboot'", VariableToggleButton.class);
    autoRebootView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepeat = ViewFinder.findRequiredViewAsType(source, 2131365642, "field 'tvRepeat'", TextView.class);
    // ly_reboot and ly_reboot_tb are declared as plain View, so no typed lookup is needed.
    target.ly_reboot = ViewFinder.findRequiredView(source, 2131364010, "field 'ly_reboot'");
    target.ly_reboot_tb = ViewFinder.findRequiredView(source, 2131364015, "field 'ly_reboot_tb'");
    // The reboot-now and repeat rows have no fields; they are looked up only to receive click
    // listeners.
    view = ViewFinder.findRequiredView(source, 2131364013, "method 'onViewClicked'");
    rebootNowView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364021, "method 'onViewClicked'");
    repeatView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RebootDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() fails at the check above.
    this.target = null;

    target.navigateTitle = null;
    target.tbAutoReboot = null;
    target.tvRepeat = null;
    target.ly_reboot = null;
    target.ly_reboot_tb = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    autoRebootView.setOnClickListener(null);
    autoRebootView = null;
    rebootNowView.setOnClickListener(null);
    rebootNowView = null;
    backView.setOnClickListener(null);
    backView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
  }
}
