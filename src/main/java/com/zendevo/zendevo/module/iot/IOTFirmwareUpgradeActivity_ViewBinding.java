/*
 * Binds IOTFirmwareUpgradeActivity's view fields from a source view and sends clicks on the
 * upgrade, back and retry views to its single onClick through DebouncedClickListener. The
 * constructor looks up each field by resource id and passes ViewFinder a description of the field
 * or method being bound. unbind() reverses this by nulling every field and detaching the three
 * click listeners, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private IOTFirmwareUpgradeActivity target;

  /**
   * The three click views are held only so unbind() can remove their listeners. The back and retry
   * views have no matching field in the activity.
   */
  private View upgradeButton;

  private View backButton;

  private View retryButton;

  @UiThread
  public IOTFirmwareUpgradeActivity_ViewBinding(final IOTFirmwareUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_nosupport_current_version = ViewFinder.findViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = ViewFinder.findViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = ViewFinder.findViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = ViewFinder.findViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = ViewFinder.findViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.progress_upgrade = ViewFinder.findViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = ViewFinder.findViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = ViewFinder.findView(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = ViewFinder.findView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = ViewFinder.findView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = ViewFinder.findView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = ViewFinder.findView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = ViewFinder.findView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = ViewFinder.findView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    // btn_upgrade is both a bound field and a click source, so the same view goes to the field and
    // to upgradeButton.
    view = ViewFinder.findView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    upgradeButton = view;
    // Each listener forwards to the activity's onClick, which chooses the action by view id.
    // Debouncing happens in DebouncedClickListener before the call.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_firmware_note = ViewFinder.findViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    view = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362096, "method 'onClick'");
    retryButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTFirmwareUpgradeActivity target = this.target;
    // target is cleared before the fields, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nosupport_current_version = null;
    target.tv_latest_current_version = null;
    target.tv_getfirmwaresucc_new_version = null;
    target.tv_getfirmwaresucc_current_version = null;
    target.tv_whats_new = null;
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

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    upgradeButton.setOnClickListener(null);
    upgradeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
