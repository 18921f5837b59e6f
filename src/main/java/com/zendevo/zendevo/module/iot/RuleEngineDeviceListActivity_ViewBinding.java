/*
 * Connects the activity's four view fields and its click handler to views found by id inside
 * source, and undoes this on unbind. The constructor fills the fields and attaches a debounced
 * click listener that forwards to onClick.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

public class RuleEngineDeviceListActivity_ViewBinding implements Unbinder {
  private RuleEngineDeviceListActivity target;
  
  private View clickView;
  
  @UiThread
  public RuleEngineDeviceListActivity_ViewBinding(final RuleEngineDeviceListActivity target, View source) {
    this.target = target;
    target.navigate_title = ViewFinder.findViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.lv_iot_device_list = ViewFinder.findViewAsType(source, 2131363700, "field 'lv_iot_device_list'", ListView.class);
    target.iv_no_device = ViewFinder.findViewAsType(source, 2131363276, "field 'iv_no_device'", ImageView.class);
    target.tv_no_device = ViewFinder.findViewAsType(source, 2131365562, "field 'tv_no_device'", TextView.class);
    // The source variable is reused to hold the click view, which is kept so that unbind can
    // detach its listener.
    source = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    this.clickView = source;
    source.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View view) {
            target.onClick(view);
          }
        });
  }
  
  @Override
  public void unbind() {
    RuleEngineDeviceListActivity ruleEngineDeviceListActivity = this.target;
    // A null target means unbind has already run, so a second call throws an exception instead of
    // clearing the fields again.
    if (ruleEngineDeviceListActivity != null) {
      this.target = null;
      ruleEngineDeviceListActivity.navigate_title = null;
      ruleEngineDeviceListActivity.lv_iot_device_list = null;
      ruleEngineDeviceListActivity.iv_no_device = null;
      ruleEngineDeviceListActivity.tv_no_device = null;
      this.clickView.setOnClickListener(null);
      this.clickView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
