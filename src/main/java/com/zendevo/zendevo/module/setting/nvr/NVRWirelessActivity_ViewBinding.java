/*
 * Links the wireless screen's channel row and toggle to the activity's fields, and sends clicks on
 * three views to onViewClicked; unbind reverses both. The binding keeps its own reference to each
 * click source, so unbind can remove the listeners after clearing the fields. Only one unbind is
 * allowed; a second one throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRWirelessActivity_ViewBinding implements Unbinder {
  private NVRWirelessActivity target;

  private View channelSelectionView;

  private View wirelessToggleView;

  private View navigateBackView;

  @UiThread
  public NVRWirelessActivity_ViewBinding(final NVRWirelessActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, 2131364519, 
        "field 'rl_channel_selection' and method 'onViewClicked'");
    target.rl_channel_selection = view;
    channelSelectionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, 2131364983, 
        "field 'tb_wireless' and method 'onViewClicked'");
    // The view just found is cast to VariableToggleButton, so the field and the listener share one
    // view.
    target.tb_wireless  = ViewFinder.castView(view, 2131364983, "field 'tb_wireless'", 
        VariableToggleButton.class);
    wirelessToggleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no target field; only the binding keeps it, for unbind.
    view = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the fields can still be nulled below.
    NVRWirelessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_channel_selection = null;
    target.tb_wireless = null;

    channelSelectionView.setOnClickListener(null);
    channelSelectionView = null;
    wirelessToggleView.setOnClickListener(null);
    wirelessToggleView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
  }
}
