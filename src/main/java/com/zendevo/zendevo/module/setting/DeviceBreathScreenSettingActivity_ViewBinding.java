/*
 * Binds DeviceBreathScreenSettingActivity's radio group and its four buttons from the layout, and
 * forwards clicks on back to the activity's onClick. unbind clears those fields and detaches the
 * back listener; a second unbind throws IllegalStateException. The activity's null checks in
 * loadDeviceBreathScreenView rely on those cleared fields once unbind has run.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DeviceBreathScreenSettingActivity_ViewBinding implements Unbinder {
  private DeviceBreathScreenSettingActivity target;

  /**
   * The only handle to the back view, kept so unbind can detach its listener; the activity has no
   * field for it.
   */
  private View backView;

  @UiThread
  public DeviceBreathScreenSettingActivity_ViewBinding(
      final DeviceBreathScreenSettingActivity target, View source) {
    this.target = target;

    View view;
    target.rg_breath_screen_setting = ViewFinder.findRequiredViewAsType(source, R.id.rg_breath_screen_setting, "field 'rg_breath_screen_setting'", RadioGroup.class);
    target.rb_breath_screen_setting_1 = ViewFinder.findRequiredViewAsType(source, R.id.rb_breath_screen_setting_1, "field 'rb_breath_screen_setting_1'", RadioButton.class);
    target.rb_breath_screen_setting_2 = ViewFinder.findRequiredViewAsType(source, R.id.rb_breath_screen_setting_2, "field 'rb_breath_screen_setting_2'", RadioButton.class);
    target.rb_breath_screen_setting_3 = ViewFinder.findRequiredViewAsType(source, R.id.rb_breath_screen_setting_3, "field 'rb_breath_screen_setting_3'", RadioButton.class);
    target.rb_breath_screen_setting_4 = ViewFinder.findRequiredViewAsType(source, R.id.rb_breath_screen_setting_4, "field 'rb_breath_screen_setting_4'", RadioButton.class);
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Passes the clicked view through so the activity's onClick can switch on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBreathScreenSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind is caught by the check above.
    this.target = null;

    // The radio fields become null here, so any callback that arrives later has to check them, as
    // loadDeviceBreathScreenView does.
    target.rg_breath_screen_setting = null;
    target.rb_breath_screen_setting_1 = null;
    target.rb_breath_screen_setting_2 = null;
    target.rb_breath_screen_setting_3 = null;
    target.rb_breath_screen_setting_4 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
