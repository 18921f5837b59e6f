/*
 * Binds GatewayArmingSettingActivity's title and delay label into its fields, and routes clicks on
 * the back button, delay row and detail row to its onClick. unbind clears all of that and throws
 * if it is called again.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class GatewayArmingSettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value means the bindings are gone.
   */
  private GatewayArmingSettingActivity target;

  /**
   * The three view fields exist only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewDelayTime;

  private View viewDetailSetting;

  @UiThread
  public GatewayArmingSettingActivity_ViewBinding(GatewayArmingSettingActivity target,
      View source) {
    this.target = target;

    // Both text views must exist under source, because the activity writes to them from its
    // network callbacks.
    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gw_arming_delay_time = ViewFinder.findViewAsType(source, R.id.tv_gw_arming_delay_time, "field 'tv_gw_arming_delay_time'"
      , TextView.class);
    View view;
    view = ViewFinder.findView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    // The activity's onClick tells these three sources apart by view id: btn_back,
    // gw_arming_delay_time_layout and detail_setting_layout.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.gw_arming_delay_time_layout, "method 'onClick'");
    viewDelayTime = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.detail_setting_layout, "method 'onClick'");
    viewDetailSetting = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field before anything else makes any later call hit the
    // throw.
    GatewayArmingSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gw_arming_delay_time = null;

    // Listeners are removed because each one holds the activity through the captured constructor
    // parameter.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelayTime.setOnClickListener(null);
    viewDelayTime = null;
    viewDetailSetting.setOnClickListener(null);
    viewDetailSetting = null;
  }
}
