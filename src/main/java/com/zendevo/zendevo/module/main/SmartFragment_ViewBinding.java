/*
 * Connects SmartFragment's views by looking them up in the inflated layout and assigning them to
 * its fields. Clicks on the add button go to SmartFragment.onClick through a debounced listener.
 * unbind undoes all of this and may run only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.google.android.material.tabs.TabLayout;

public class SmartFragment_ViewBinding implements Unbinder {
  private SmartFragment target;

  /**
   * Holds the add button so that unbind can detach its click listener.
   */
  private View view2131363268;

  @UiThread
  public SmartFragment_ViewBinding(final SmartFragment target, View source) {
    this.target = target;

    View view;
    target.tl_iot_rule = ViewFinder.findRequiredViewAsType(source, R.id.tl_iot_rule, "field 'tl_iot_rule'", TabLayout.class);
    target.viewpager_iot_rule = ViewFinder.findRequiredViewAsType(source, R.id.viewpager_iot_rule, "field 'viewpager_iot_rule'", ViewPager.class);
    target.status_bar_view = ViewFinder.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    view = ViewFinder.findRequiredView(source, R.id.iv_iot_rule_add, "method 'onClick'");
    view2131363268 = view;
    // The debounced listener forwards the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the detached views.
    target.tl_iot_rule = null;
    target.viewpager_iot_rule = null;
    target.status_bar_view = null;

    view2131363268.setOnClickListener(null);
    view2131363268 = null;
  }
}
