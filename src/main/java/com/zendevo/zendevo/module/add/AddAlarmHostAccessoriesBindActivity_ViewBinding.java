/*
 * Binds AddAlarmHostAccessoriesBindActivity's views and clicks for ButterKnife. The constructor
 * fills the title, list, list container and empty-state fields from source. It gives the refresh,
 * back and help views debounced listeners that all call onClick. unbind nulls those fields,
 * detaches the three listeners and clears target, so a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddAlarmHostAccessoriesBindActivity_ViewBinding implements Unbinder {
  private AddAlarmHostAccessoriesBindActivity target;

  private View refreshView;

  private View backBtnView;

  private View forHelpView;

  @UiThread
  public AddAlarmHostAccessoriesBindActivity_ViewBinding(
      final AddAlarmHostAccessoriesBindActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigateTitle, "field 'mNavigateTitle'", TextView.class);
    target.ly_devices_list = ViewFinder.findRequiredView(source, R.id.ly_devices_list, "field 'ly_devices_list'");
    target.lv_device = ViewFinder.findRequiredViewAsType(source, R.id.lv_device, "field 'lv_device'", ListView.class);
    target.ly_no_devices = ViewFinder.findRequiredView(source, R.id.ly_no_devices, "field 'ly_no_devices'");
    // The refresh view is both a field and a click target, so it is stored twice: in the target
    // for the activity and in refreshView for unbind.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    refreshView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_for_help, "method 'onClick'");
    forHelpView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmHostAccessoriesBindActivity target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ly_devices_list = null;
    target.lv_device = null;
    target.ly_no_devices = null;
    target.btn_navigate_refresh = null;

    // Detaching the listeners drops the anonymous classes, which capture target.
    refreshView.setOnClickListener(null);
    refreshView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    forHelpView.setOnClickListener(null);
    forHelpView = null;
  }
}
