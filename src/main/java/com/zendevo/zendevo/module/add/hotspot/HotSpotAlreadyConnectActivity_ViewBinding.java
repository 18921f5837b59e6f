/*
 * Connects HotSpotAlreadyConnectActivity to its layout. The constructor fills the two required
 * text fields and attaches a debounced click listener to the back, confirm and Wi-Fi-settings
 * views, and each listener calls onViewClicked. The three views are kept so unbind can detach
 * their listeners.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class HotSpotAlreadyConnectActivity_ViewBinding implements Unbinder {
  private HotSpotAlreadyConnectActivity target;

  private View viewBack;

  private View viewConfirm;

  private View viewWifiSettings;

  @UiThread
  public HotSpotAlreadyConnectActivity_ViewBinding(final HotSpotAlreadyConnectActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups take a description of the bound member, used when a required view
    // is missing or has the wrong type.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_hot_spot_name = ViewFinder.findRequiredViewAsType(source, R.id.tv_hot_spot_name, "field 'tv_hot_spot_name'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks go through DebouncedClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.wifi_settings, "method 'onViewClicked'");
    viewWifiSettings = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotAlreadyConnectActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_hot_spot_name = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // anonymous callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewWifiSettings.setOnClickListener(null);
    viewWifiSettings = null;
  }
}
