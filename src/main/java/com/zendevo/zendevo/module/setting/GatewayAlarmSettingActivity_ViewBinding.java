/*
 * Binds the alarm-setting screen's views into GatewayAlarmSettingActivity and routes their clicks
 * back to it, then undoes all of that in unbind. The constructor runs once per target. It first
 * fills the two text fields. Then, for each clickable view, it looks the view up, stores it in a
 * private field and attaches a forwarding listener. unbind clears the target's fields, then uses
 * the stored views to detach every listener. It can run only once; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Binds the alarm-setting screen's title, duration label and eight toggles into fields of the
 * activity, and sends clicks on thirteen views to its onClick. One instance serves one target until
 * unbind.
 */
public class GatewayAlarmSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value means the bindings were
   * already cleared.
   */
  private GatewayAlarmSettingActivity target;

  /**
   * Each private View field keeps a clickable view only so that unbind can later remove its
   * listener; the activity never reads these fields.
   */
  private View viewPromptWifiError;

  private View viewPromptPhoneNetworkError;

  private View viewPromptWindowOpen;

  private View viewPromptSubdevLowBattery;

  private View viewSettingArming;

  private View viewPromptBatteryLow;

  private View viewPromptPowerFailure;

  private View viewGatewayAlarmCall;

  private View viewBack;

  private View viewHostAlarmDuration;

  private View viewHostAlarmRingtone;

  private View viewHostVolume;

  private View viewPushPhoneNumber;

  private View viewGatewayAlarmPhone;

  /**
   * Must run on the UI thread. source is the root view searched for every id, so all the ids below
   * have to exist in its layout.
   */
  @UiThread
  public GatewayAlarmSettingActivity_ViewBinding(GatewayAlarmSettingActivity target, View source) {
    this.target = target;

    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_host_alarm_duration = ViewFinder.findViewAsType(source, R.id.tv_host_alarm_duration, "field 'tv_host_alarm_duration'", TextView.class);
    // One local holder is reused for every lookup; after each step its value is copied into the
    // matching private field before the next lookup replaces it.
    View view;
    view = ViewFinder.findView(source, R.id.tb_prompt_wifi_error, "field 'tbPromptWifiError' and method 'onClick'");
    // The cast reuses the view just found, so the activity's toggle field and the view that
    // receives the listener are the same object.
    target.tbPromptWifiError = ViewFinder.castView(view, R.id.tb_prompt_wifi_error, "field 'tbPromptWifiError'", ToggleButton.class);
    viewPromptWifiError = view;
    // Each of these listeners hands the clicked view to the activity's single onClick. That method
    // has to tell the thirteen sources apart by the view's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The listener captures the constructor parameter, not the field, so clearing this.target
        // in unbind does not stop it. That is why unbind also removes the listener itself.
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_prompt_phone_network_error, "field 'tbPromptPhoneNetworkError' and method 'onClick'");
    target.tbPromptPhoneNetworkError = ViewFinder.castView(view, R.id.tb_prompt_phone_network_error, "field 'tbPromptPhoneNetworkError'", ToggleButton.class);
    viewPromptPhoneNetworkError = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_prompt_window_open, "field 'tbPromptWindowOpen' and method 'onClick'");
    target.tbPromptWindowOpen = ViewFinder.castView(view, R.id.tb_prompt_window_open, "field 'tbPromptWindowOpen'", ToggleButton.class);
    viewPromptWindowOpen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_prompt_subdev_low_battery, "field 'tbPromptSubdevLowBattery' and method 'onClick'");
    target.tbPromptSubdevLowBattery = ViewFinder.castView(view, R.id.tb_prompt_subdev_low_battery, "field 'tbPromptSubdevLowBattery'", ToggleButton.class);
    viewPromptSubdevLowBattery = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_setting_arming, "field 'tbSettingArming' and method 'onClick'");
    target.tbSettingArming = ViewFinder.castView(view, R.id.tb_setting_arming, "field 'tbSettingArming'", ToggleButton.class);
    viewSettingArming = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The field names mix two styles. The description string repeats each name exactly as the
    // activity declares it.
    view = ViewFinder.findView(source, R.id.tb_prompt_battery_low, "field 'tb_prompt_battery_low' and method 'onClick'");
    target.tb_prompt_battery_low = ViewFinder.castView(view, R.id.tb_prompt_battery_low, "field 'tb_prompt_battery_low'", ToggleButton.class);
    viewPromptBatteryLow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_prompt_power_failure, "field 'tb_prompt_power_failure' and method 'onClick'");
    target.tb_prompt_power_failure = ViewFinder.castView(view, R.id.tb_prompt_power_failure, "field 'tb_prompt_power_failure'", ToggleButton.class);
    viewPromptPowerFailure = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_gateway_alarm_call, "field 'tb_gateway_alarm_call' and method 'onClick'");
    target.tb_gateway_alarm_call = ViewFinder.castView(view, R.id.tb_gateway_alarm_call, "field 'tb_gateway_alarm_call'", ToggleButton.class);
    viewGatewayAlarmCall = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // Back, the three host layouts and the two phone rows only need a click handler; the activity
    // holds no field for them.
    view = ViewFinder.findView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.host_alarm_duration_layout, "method 'onClick'");
    viewHostAlarmDuration = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.host_alarm_ringtone_layout, "method 'onClick'");
    viewHostAlarmRingtone = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.host_volume_layout, "method 'onClick'");
    viewHostVolume = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tl_push_phone_number, "method 'onClick'");
    viewPushPhoneNumber = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tl_gateway_alarm_phone, "method 'onClick'");
    viewGatewayAlarmPhone = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the field can be nulled before any other work. Any
    // later call then reaches the throw.
    GatewayAlarmSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views it held.
    target.mNavigateTitle = null;
    target.tv_host_alarm_duration = null;
    target.tbPromptWifiError = null;
    target.tbPromptPhoneNetworkError = null;
    target.tbPromptWindowOpen = null;
    target.tbPromptSubdevLowBattery = null;
    target.tbSettingArming = null;
    target.tb_prompt_battery_low = null;
    target.tb_prompt_power_failure = null;
    target.tb_gateway_alarm_call = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity; the
    // field is nulled right after.
    viewPromptWifiError.setOnClickListener(null);
    viewPromptWifiError = null;
    viewPromptPhoneNetworkError.setOnClickListener(null);
    viewPromptPhoneNetworkError = null;
    viewPromptWindowOpen.setOnClickListener(null);
    viewPromptWindowOpen = null;
    viewPromptSubdevLowBattery.setOnClickListener(null);
    viewPromptSubdevLowBattery = null;
    viewSettingArming.setOnClickListener(null);
    viewSettingArming = null;
    viewPromptBatteryLow.setOnClickListener(null);
    viewPromptBatteryLow = null;
    viewPromptPowerFailure.setOnClickListener(null);
    viewPromptPowerFailure = null;
    viewGatewayAlarmCall.setOnClickListener(null);
    viewGatewayAlarmCall = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHostAlarmDuration.setOnClickListener(null);
    viewHostAlarmDuration = null;
    viewHostAlarmRingtone.setOnClickListener(null);
    viewHostAlarmRingtone = null;
    viewHostVolume.setOnClickListener(null);
    viewHostVolume = null;
    viewPushPhoneNumber.setOnClickListener(null);
    viewPushPhoneNumber = null;
    viewGatewayAlarmPhone.setOnClickListener(null);
    viewGatewayAlarmPhone = null;
  }
}
