/*
 * Connects AddIotDeviceWifiConfig to its layout. The constructor fills the activity's bound fields
 * from the source view and sends back and next taps to its onClick; unbind undoes both.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class AddIotDeviceWifiConfig_ViewBinding implements Unbinder {
  private AddIotDeviceWifiConfig target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewBack;

  private View viewNext;

  /**
   * findRequiredView throws if an id is missing from the layout, so every id bound here must exist
   * in the activity's layout.
   */
  @UiThread
  public AddIotDeviceWifiConfig_ViewBinding(AddIotDeviceWifiConfig target, View source) {
    this.target = target;

    View view;
    target.et_ssid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
    target.pwi_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.pwi_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.iv_wifi_config_guide = Utils.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
    target.tv_add_camera_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
    target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on next does not start the
    // scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIotDeviceWifiConfig target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ssid = null;
    target.pwi_wifi_pwd = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.iv_wifi_config_guide = null;
    target.tv_add_camera_tip = null;
    target.ly_include = null;

    // Removing the listeners stops the views from referencing the activity through the captured
    // target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
