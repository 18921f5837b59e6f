/*
 * Wires the fields of IOTDoorbellFirmwareUpgradeActivity to views found by id under source through
 * ViewFinder, and routes clicks on four views to the activity's onClick. Each click goes through a
 * DebouncedClickListener. The four clickable views are kept in view to view4 so that unbind can
 * remove their listeners; unbind nulls every bound field and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTDoorbellFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private IOTDoorbellFirmwareUpgradeActivity target;

  /**
   * Holds btn_upgrade, so unbind can detach its listener.
   */
  private View view;

  /**
   * view2, view3 and view4 hold ly_silent_upgrade, iv_title_left and btn_reupgrade in that order.
   */
  private View view2;

  private View view3;

  private View view4;

  @UiThread
  public IOTDoorbellFirmwareUpgradeActivity_ViewBinding(final IOTDoorbellFirmwareUpgradeActivity target,
      View source) {
    this.target = target;

    target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.tv_whats_new_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
    target.progress_upgrade = ViewFinder.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = ViewFinder.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = ViewFinder.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = ViewFinder.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = ViewFinder.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = ViewFinder.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = ViewFinder.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    // btn_upgrade is both a field and a click target, so it is stored in view as well as assigned
    // to the activity.
    view = ViewFinder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmware_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    view2 = ViewFinder.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
    target.ly_silent_upgrade = view2;
    view2.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_title_left and btn_reupgrade have no field; they are looked up only to attach the
    // listener.
    view3 = ViewFinder.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    view3.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view4 = ViewFinder.findRequiredView(source, R.id.btn_reupgrade, "method 'onClick'");
    view4.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTDoorbellFirmwareUpgradeActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nosupport_current_version = null;
    target.tv_latest_current_version = null;
    target.tv_getfirmwaresucc_new_version = null;
    target.tv_getfirmwaresucc_current_version = null;
    target.tv_whats_new = null;
    target.tv_whats_new_tip = null;
    target.progress_upgrade = null;
    target.tv_progress_tip = null;
    target.ll_nosupport = null;
    target.ll_latestfirmware = null;
    target.ll_getfirmwaresucc = null;
    target.ll_upgradesucc = null;
    target.ll_upgradefail = null;
    target.ly_firmware_upgade_hlep2 = null;
    target.ll_upgrade_progress = null;
    target.btn_upgrade = null;
    target.tv_firmware_note = null;
    target.ly_silent_upgrade = null;

    // Removes the listeners so the views no longer call back into the released activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
