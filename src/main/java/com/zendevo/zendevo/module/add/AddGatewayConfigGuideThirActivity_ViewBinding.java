/*
 * Connects AddGatewayConfigGuideThirActivity to its layout. The constructor looks up three views
 * into the activity's fields and routes clicks on three more views to onViewClicked, and unbind
 * reverses all of it.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGatewayConfigGuideThirActivity_ViewBinding implements Unbinder {
  private AddGatewayConfigGuideThirActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View view2131362069;

  private View view2131362133;

  private View view2131362054;

  @UiThread
  public AddGatewayConfigGuideThirActivity_ViewBinding(final AddGatewayConfigGuideThirActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if a view is missing or has another type, so the
    // layout must contain each of these ids.
    target.navigate_title = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.ll_wifi_cfg_view = Utils.findRequiredViewAsType(source, 2131363677, "field 'll_wifi_cfg_view'", LinearLayout.class);
    target.ll_goto_wlan_setting_view = Utils.findRequiredViewAsType(source, 2131363568, "field 'll_goto_wlan_setting_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362133, "method 'onViewClicked'");
    view2131362133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362054, "method 'onViewClicked'");
    view2131362054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayConfigGuideThirActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the views no longer reach the activity after unbinding.
    target.navigate_title = null;
    target.ll_wifi_cfg_view = null;
    target.ll_goto_wlan_setting_view = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362133.setOnClickListener(null);
    view2131362133 = null;
    view2131362054.setOnClickListener(null);
    view2131362054 = null;
  }
}
