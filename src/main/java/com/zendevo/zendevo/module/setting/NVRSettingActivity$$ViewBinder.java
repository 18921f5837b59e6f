/*
 * Wires the views of NVRSettingActivity's layout for ButterKnife. bind() returns a ViewBindings
 * whose constructor looks up each required view in source, stores it on the activity's
 * package-visible fields, and attaches a debouncing click listener that forwards to the activity's
 * onClick. Views that only need a listener are kept in private fields of ViewBindings rather than
 * on the activity. unbind() must run once, after bind and before the activity is dropped; it
 * clears the activity fields and detaches the listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * The T bound lets ViewBindings write fields and call onClick declared on NVRSettingActivity, so
 * those fields must stay non-private and in this package for the direct assignments to compile.
 */
public class NVRSettingActivity$$ViewBinder<T extends NVRSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the ViewBindings constructor, so a view missing from the
    // layout fails at bind time rather than on first click.
    return new NVRSettingActivity$$ViewBinder.ViewBindings<>(target, finder, source);
  }

  protected static class ViewBindings<T extends NVRSettingActivity> implements Unbinder {
    /**
     * Kept so unbind() can clear the activity's fields; it is set to null at the end of unbind,
     * which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each private view field keeps a view whose click listener is set here. This lets unbind()
     * remove the listener even for views with no field on the activity, such as the back button
     * and the hard-disk row.
     */
    private View viewNvrInfo;

    private View viewNvrFirmwareUpgrade;

    private View viewNvrVideoPlayback;

    private View viewRebootNvr;

    private View viewDeleteNvr;

    private View viewNvrMotionDetectionHh;

    private View viewNvrMotionDetectionToggle;

    private View viewNvrWireless;

    private View viewChannelManagement;

    private View viewNvrIpcFirmwareUpgrade;

    private View viewLightSettings;

    private View viewNavigateLeft;

    private View viewNvrHardDiskInformation;

    protected ViewBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is what ButterKnife reports when the id is absent from source,
      // naming the field and method that needed it.
      view = finder.findRequiredView(source, R.id.ly_nvrInfo, "field 'ly_nvrInfo' and method 'onClick'");
      target.ly_nvrInfo = view;
      viewNvrInfo = view;
      // DebouncingClickListener filters rapid repeated clicks and calls doClick for the one it
      // lets through; every listener here forwards to the same target.onClick, which branches on
      // the view id.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_firmware_upgrade, "field 'ly_nvr_firmware_upgrade' and method 'onClick'");
      target.ly_nvr_firmware_upgrade = view;
      viewNvrFirmwareUpgrade = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_videoplayback, "field 'ly_nvr_videoplayback' and method 'onClick'");
      target.ly_nvr_videoplayback = view;
      viewNvrVideoPlayback = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_reboot_nvr, "field 'ly_reboot_nvr' and method 'onClick'");
      target.ly_reboot_nvr = view;
      viewRebootNvr = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_delete_nvr, "field 'ly_delete_nvr' and method 'onClick'");
      target.ly_delete_nvr = view;
      viewDeleteNvr = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These three views get only a field and no listener, so no private copy is kept and unbind
      // only nulls the activity field.
      target.iv_ipc_firmware_dot = finder.findRequiredView(source, R.id.iv_ipc_firmware_dot, "field 'iv_ipc_firmware_dot'");
      target.iv_nvr_firmware_dot = finder.findRequiredView(source, R.id.iv_nvr_firmware_dot, "field 'iv_nvr_firmware_dot'");
      target.ly_nvr_motion_detection = finder.findRequiredView(source, R.id.ly_nvr_motion_detection, "field 'ly_nvr_motion_detection'");
      view = finder.findRequiredView(source, R.id.ly_nvr_motion_detection_hh, "field 'ly_nvr_motion_detection_hh' and method 'onClick'");
      target.ly_nvr_motion_detection_hh = view;
      viewNvrMotionDetectionHh = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // findRequiredViewAsType checks that the view is a TextView and reports the field name on a
      // mismatch, instead of a bare ClassCastException later.
      target.tv_detection_state = finder.findRequiredViewAsType(source, R.id.tv_detection_state, "field 'tv_detection_state'", TextView.class);
      view = finder.findRequiredView(source, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection' and method 'onClick'");
      // castView performs the type check with a field-named error; its return value is unused, and
      // the explicit cast on the next line does the assignment.
      finder.castView(view, R.id.tb_nvr_motion_detection, "field 'tb_nvr_motion_detection'");
      target.tb_nvr_motion_detection = (ToggleButton) view;
      viewNvrMotionDetectionToggle = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_wireless, "field 'ly_nvr_wireless' and method 'onClick'");
      target.ly_nvr_wireless = view;
      viewNvrWireless = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_channel_management, "field 'ly_channel_management' and method 'onClick'");
      target.ly_channel_management = view;
      viewChannelManagement = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_ipc_firmware_upgrade, "field 'ly_nvr_ipc_firmware_upgrade' and method 'onClick'");
      target.ly_nvr_ipc_firmware_upgrade = view;
      viewNvrIpcFirmwareUpgrade = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
      target.ly_light_settings = view;
      viewLightSettings = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back button and the hard-disk row have no field on the activity, so only their
      // listener is wired and the description names just the method.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_hard_disk_information, "method 'onClick'");
      viewNvrHardDiskInformation = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Activity fields are nulled first, then each listener is detached and its private reference
     * dropped, and target is cleared last so the guard fires on any later call.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null and throws instead of dereferencing the already-cleared
      // view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ly_nvrInfo = null;
      target.ly_nvr_firmware_upgrade = null;
      target.ly_nvr_videoplayback = null;
      target.ly_reboot_nvr = null;
      target.ly_delete_nvr = null;
      target.iv_ipc_firmware_dot = null;
      target.iv_nvr_firmware_dot = null;
      target.ly_nvr_motion_detection = null;
      target.ly_nvr_motion_detection_hh = null;
      target.tv_detection_state = null;
      target.tb_nvr_motion_detection = null;
      target.ly_nvr_wireless = null;
      target.ly_channel_management = null;
      target.ly_nvr_ipc_firmware_upgrade = null;
      target.ly_light_settings = null;

      // Removing the listener drops the view's reference to the anonymous listener, which captures
      // target and so would keep the activity reachable through the view.
      viewNvrInfo.setOnClickListener(null);
      viewNvrInfo = null;
      viewNvrFirmwareUpgrade.setOnClickListener(null);
      viewNvrFirmwareUpgrade = null;
      viewNvrVideoPlayback.setOnClickListener(null);
      viewNvrVideoPlayback = null;
      viewRebootNvr.setOnClickListener(null);
      viewRebootNvr = null;
      viewDeleteNvr.setOnClickListener(null);
      viewDeleteNvr = null;
      viewNvrMotionDetectionHh.setOnClickListener(null);
      viewNvrMotionDetectionHh = null;
      viewNvrMotionDetectionToggle.setOnClickListener(null);
      viewNvrMotionDetectionToggle = null;
      viewNvrWireless.setOnClickListener(null);
      viewNvrWireless = null;
      viewChannelManagement.setOnClickListener(null);
      viewChannelManagement = null;
      viewNvrIpcFirmwareUpgrade.setOnClickListener(null);
      viewNvrIpcFirmwareUpgrade = null;
      viewLightSettings.setOnClickListener(null);
      viewLightSettings = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewNvrHardDiskInformation.setOnClickListener(null);
      viewNvrHardDiskInformation = null;

      this.target = null;
    }
  }
}
