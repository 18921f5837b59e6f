/*
 * Connects RingBellFirmwareUpgradeActivity to its layout. The constructor looks up each view field
 * by id and sends clicks on the upgrade, back and query views to target.onClick through
 * DebouncedClickListener. unbind reverses this once: it clears the fields and listeners and
 * releases the target. It keeps its own references to the three clickable views so their listeners
 * can still be removed after the activity's fields are cleared.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingBellFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A second unbind call therefore finds it null and throws.
   */
  private RingBellFirmwareUpgradeActivity target;

  /**
   * Kept because unbind nulls the activity's btn_upgrade field before removing this view's
   * listener.
   */
  private View viewUpgrade;

  /**
   * ib_back and btn_query have no field in the activity, so this class holds the only references
   * it uses to clear their listeners.
   */
  private View viewBack;

  private View viewQuery;

  @UiThread
  public RingBellFirmwareUpgradeActivity_ViewBinding(final RingBellFirmwareUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field or method it serves, together with the
    // expected view class.
    target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    target.tv_progress_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = ViewFinder.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = ViewFinder.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = ViewFinder.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = ViewFinder.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.tv_firmware_upgade_hlep = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_upgade_hlep, "field 'tv_firmware_upgade_hlep'", TextView.class);
    target.tv_firmware_upgade_hlep2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_upgade_hlep2, "field 'tv_firmware_upgade_hlep2'", TextView.class);
    target.ll_upgrade_progress = ViewFinder.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    // btn_upgrade is both a field the activity uses and a click source, so it is stored in two
    // places.
    view = ViewFinder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    viewUpgrade = view;
    // DebouncedClickListener decides which taps reach onClick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_firmware_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    // Only a listener is attached here; the activity has no field for the back view.
    view = ViewFinder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RingBellFirmwareUpgradeActivity target = this.target;
    // Lets unbind run only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nosupport_current_version = null;
    target.tv_latest_current_version = null;
    target.tv_getfirmwaresucc_new_version = null;
    target.tv_getfirmwaresucc_current_version = null;
    target.tv_whats_new = null;
    target.imgv_loading = null;
    target.tv_progress_tip = null;
    target.ll_nosupport = null;
    target.ll_latestfirmware = null;
    target.ll_getfirmwaresucc = null;
    target.ll_upgradesucc = null;
    target.ll_upgradefail = null;
    target.tv_firmware_upgade_hlep = null;
    target.tv_firmware_upgade_hlep2 = null;
    target.ll_upgrade_progress = null;
    target.btn_upgrade = null;
    target.tv_firmware_note = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
  }
}
