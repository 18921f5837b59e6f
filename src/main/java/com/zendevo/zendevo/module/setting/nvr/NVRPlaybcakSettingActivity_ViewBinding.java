/*
 * Connects the disk settings screen's two toggles, progress bar and text views to its activity's
 * fields. Clicks on the toggles and on two other controls are sent to the activity's onClick.
 * unbind clears the fields, then removes the four listeners. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRPlaybcakSettingActivity_ViewBinding implements Unbinder {
  private NVRPlaybcakSettingActivity target;

  /**
   * The four View fields keep the clickable views only so unbind can remove their listeners.
   */
  private View tbOverwriteSwitchView;

  private View tbRecordSwitchView;

  private View backView;

  private View formatDiskView;

  @UiThread
  public NVRPlaybcakSettingActivity_ViewBinding(NVRPlaybcakSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each toggle is found untyped, cast to ToggleButton, and kept for unbind. Its listener calls
    // onClick after the toggle has already flipped, which the activity relies on when reading
    // isChecked.
    view = ViewFinder.findRequiredView(source, 2131364936, "field 'tb_overwrite_switch' and method 'onClick'");
    target.tb_overwrite_switch = ViewFinder.castView(view, 2131364936, "field 'tb_overwrite_switch'", ToggleButton.class);
    tbOverwriteSwitchView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364950, "field 'tb_record_switch' and method 'onClick'");
    target.tb_record_switch = ViewFinder.castView(view, 2131364950, "field 'tb_record_switch'", ToggleButton.class);
    tbRecordSwitchView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call, with no listener to remove later.
    target.pb_nvr_firmware_sapce = ViewFinder.findRequiredViewAsType(source, 2131364282, "field 'pb_nvr_firmware_sapce'", ProgressBar.class);
    target.tv_nvr_total = ViewFinder.findRequiredViewAsType(source, 2131365584, "field 'tv_nvr_total'", TextView.class);
    target.tv_nvr_available = ViewFinder.findRequiredViewAsType(source, 2131365577, "field 'tv_nvr_available'", TextView.class);
    target.nvr_hardware_number = ViewFinder.findRequiredViewAsType(source, 2131364230, "field 'nvr_hardware_number'", TextView.class);
    target.tv_nvr_hardware_state = ViewFinder.findRequiredViewAsType(source, 2131365579, "field 'tv_nvr_hardware_state'", TextView.class);
    target.tv_nvr_hardware_type = ViewFinder.findRequiredViewAsType(source, 2131365580, "field 'tv_nvr_hardware_type'", TextView.class);
    // The activity's onClick finishes the screen for this id, after setting a result if a format
    // succeeded.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's onClick opens the format confirmation dialog for this id.
    view = ViewFinder.findRequiredView(source, 2131362074, "method 'onClick'");
    formatDiskView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRPlaybcakSettingActivity target = this.target;
    // target is nulled first, so a second call throws here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_overwrite_switch = null;
    target.tb_record_switch = null;
    target.pb_nvr_firmware_sapce = null;
    target.tv_nvr_total = null;
    target.tv_nvr_available = null;
    target.nvr_hardware_number = null;
    target.tv_nvr_hardware_state = null;
    target.tv_nvr_hardware_type = null;

    // Each listener captured target, so removing them stops the views from keeping the activity
    // reachable.
    tbOverwriteSwitchView.setOnClickListener(null);
    tbOverwriteSwitchView = null;
    tbRecordSwitchView.setOnClickListener(null);
    tbRecordSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    formatDiskView.setOnClickListener(null);
    formatDiskView = null;
  }
}
