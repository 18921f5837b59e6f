package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Binds the views of the NVR settings screen to the activity's fields and sends every click to the
 * single target.onClick. Each clickable view is also kept here so unbind can remove its listener.
 */
public class NVRSettingActivity_ViewBinding implements Unbinder {
  private NVRSettingActivity target;

  private View nvrInfoView;

  private View nvrFirmwareUpgradeView;

  private View rebootNvrView;

  private View deleteNvrView;

  private View motionDetectionHhView;

  private View motionDetectionToggleView;

  private View wirelessView;

  private View channelManagementView;

  private View ipcFirmwareUpgradeView;

  private View lightSettingsView;

  private View shareNvrView;

  private View recordingSettingsView;

  private View securitySettingView;

  private View syncTimeView;

  private View resetDeviceView;

  private View hardDiskInformationView;

  private View sdCardInfoView;

  /**
   * ly_nvr_about and back have no field on the activity, so these two references are the only way
   * unbind can reach them.
   */
  private View aboutView;

  private View backView;

  /**
   * Must run on the UI thread. Every view here is looked up through findRequiredView, so the
   * layout is expected to hold all of these ids. The string names the field and the method that
   * depend on each view.
   */
  @UiThread
  public NVRSettingActivity_ViewBinding(NVRSettingActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.ly_nvrInfo, "field 'ly_nvrInfo' and method 'onClick'");
    target.ly_nvrInfo = view;
    nvrInfoView = view;
    // Each listener captures target and forwards to the same onClick, so onClick must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_firmware_upgrade, "field 'ly_nvr_firmware_upgrade' and method 'onClick'");
    target.ly_nvr_firmware_upgrade = view;
    nvrFirmwareUpgradeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_reboot_nvr, "field 'ly_reboot_nvr' and method 'onClick'");
    target.ly_reboot_nvr = view;
    rebootNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_delete_nvr, "field 'ly_delete_nvr' and method 'onClick'");
    target.ly_delete_nvr = view;
    deleteNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only displayed and get no listener, so unbind just clears their fields.
    target.iv_ipc_firmware_dot = ViewFinder.findRequiredView(source, R.id.iv_ipc_firmware_dot, "field 'iv_ipc_firmware_dot'");
    target.iv_nvr_firmware_dot = ViewFinder.findRequiredView(source, R.id.iv_nvr_firmware_dot, "field 'iv_nvr_firmware_dot'");
    target.ly_nvr_motion_detection = ViewFinder.findRequiredView(source, R.id.ly_nvr_motion_detection, "field 'ly_nvr_motion_detection'");
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_motion_detection_hh, "field 'ly_nvr_motion_detection_hh' and method 'onClick'");
    target.ly_nvr_motion_detection_hh = view;
    motionDetectionHhView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection' and method 'onClick'");
    // The field is typed as ToggleButton, but the plain View is kept as well, because unbind only
    // needs it to remove the listener.
    target.tb_nvr_motion_detection = ViewFinder.castView(view, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection'", ToggleButton.class);
    motionDetectionToggleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_wireless, "field 'ly_nvr_wireless' and method 'onClick'");
    target.ly_nvr_wireless = view;
    wirelessView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_channel_management, "field 'ly_channel_management' and method 'onClick'");
    target.ly_channel_management = view;
    channelManagementView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_ipc_firmware_upgrade, "field 'ly_nvr_ipc_firmware_upgrade' and method 'onClick'");
    target.ly_nvr_ipc_firmware_upgrade = view;
    ipcFirmwareUpgradeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
    target.ly_light_settings = view;
    lightSettingsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.device_name = ViewFinder.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_shareNVR, "field 'ly_shareNVR' and method 'onClick'");
    target.ly_shareNVR = view;
    shareNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_recording_settings, "field 'ly_recording_settings' and method 'onClick'");
    target.ly_recording_settings = view;
    recordingSettingsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.device_settings_img = ViewFinder.findRequiredViewAsType(source, R.id.device_settings_img, "field 'device_settings_img'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
    target.ly_secutity_setting = view;
    securitySettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
    target.ly_sync_time = view;
    syncTimeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
    target.ly_reset_device = view;
    resetDeviceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_hard_disk_information, "field 'ly_nvr_hard_disk_information' and method 'onClick'");
    target.ly_nvr_hard_disk_information = view;
    hardDiskInformationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_sd_card_info, "field 'ly_sd_card_info' and method 'onClick'");
    target.ly_sd_card_info = view;
    sdCardInfoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_firmware_upgrade_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_upgrade_tip, "field 'tv_firmware_upgrade_tip'", TextView.class);
    // The about row and the back button are bound for clicks only and are never assigned to an
    // activity field.
    view = ViewFinder.findRequiredView(source, R.id.ly_nvr_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can be called only once per binding. Because target is nulled first, a second call throws
   * instead of clearing things twice.
   */
  @Override
  public void unbind() {
    NVRSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping references to views after unbind.
    target.ly_nvrInfo = null;
    target.ly_nvr_firmware_upgrade = null;
    target.ly_reboot_nvr = null;
    target.ly_delete_nvr = null;
    target.iv_ipc_firmware_dot = null;
    target.iv_nvr_firmware_dot = null;
    target.ly_nvr_motion_detection = null;
    target.ly_nvr_motion_detection_hh = null;
    target.tb_nvr_motion_detection = null;
    target.ly_nvr_wireless = null;
    target.ly_channel_management = null;
    target.ly_nvr_ipc_firmware_upgrade = null;
    target.ly_light_settings = null;
    target.device_name = null;
    target.ly_shareNVR = null;
    target.ly_recording_settings = null;
    target.device_settings_img = null;
    target.ly_secutity_setting = null;
    target.ly_sync_time = null;
    target.ly_reset_device = null;
    target.ly_nvr_hard_disk_information = null;
    target.ly_sd_card_info = null;
    target.tv_firmware_upgrade_tip = null;

    // Each listener holds a reference to target. Removing the listeners stops the retained views
    // from keeping the activity reachable.
    nvrInfoView.setOnClickListener(null);
    nvrInfoView = null;
    nvrFirmwareUpgradeView.setOnClickListener(null);
    nvrFirmwareUpgradeView = null;
    rebootNvrView.setOnClickListener(null);
    rebootNvrView = null;
    deleteNvrView.setOnClickListener(null);
    deleteNvrView = null;
    motionDetectionHhView.setOnClickListener(null);
    motionDetectionHhView = null;
    motionDetectionToggleView.setOnClickListener(null);
    motionDetectionToggleView = null;
    wirelessView.setOnClickListener(null);
    wirelessView = null;
    channelManagementView.setOnClickListener(null);
    channelManagementView = null;
    ipcFirmwareUpgradeView.setOnClickListener(null);
    ipcFirmwareUpgradeView = null;
    lightSettingsView.setOnClickListener(null);
    lightSettingsView = null;
    shareNvrView.setOnClickListener(null);
    shareNvrView = null;
    recordingSettingsView.setOnClickListener(null);
    recordingSettingsView = null;
    securitySettingView.setOnClickListener(null);
    securitySettingView = null;
    syncTimeView.setOnClickListener(null);
    syncTimeView = null;
    resetDeviceView.setOnClickListener(null);
    resetDeviceView = null;
    hardDiskInformationView.setOnClickListener(null);
    hardDiskInformationView = null;
    sdCardInfoView.setOnClickListener(null);
    sdCardInfoView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
