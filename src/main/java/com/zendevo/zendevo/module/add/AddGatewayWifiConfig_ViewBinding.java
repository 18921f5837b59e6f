/*
 * Connects AddGatewayWifiConfig to its layout. The SSID and password fields and the title are
 * looked up into the activity's fields, two views get click listeners that call onClick, and
 * unbind undoes both.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class AddGatewayWifiConfig_ViewBinding implements Unbinder {
  private AddGatewayWifiConfig target;

  /**
   * Kept so unbind can detach their listeners.
   */
  private View view2131362069;

  private View view2131362029;

  @UiThread
  public AddGatewayWifiConfig_ViewBinding(final AddGatewayWifiConfig target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not the expected type.
    target.et_ssid = Utils.findRequiredViewAsType(source, 2131362441, "field 'et_ssid'", CommonEditText.class);
    target.pwi_wifi_pwd = Utils.findRequiredViewAsType(source, 2131362452, "field 'pwi_wifi_pwd'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    // The debouncing listener turns a rapid double tap into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362029, "method 'onClick'");
    view2131362029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayWifiConfig target = this.target;
    // Unbinding twice throws; after clearing, no view holds a listener that refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ssid = null;
    target.pwi_wifi_pwd = null;
    target.navigate_title = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362029.setOnClickListener(null);
    view2131362029 = null;
  }
}
