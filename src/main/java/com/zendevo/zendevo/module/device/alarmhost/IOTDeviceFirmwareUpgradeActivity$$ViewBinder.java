/*
 * Connects the firmware-upgrade activity's fields to the views in its layout and sends clicks to
 * its onClick. bind creates a Binding. The Binding constructor looks up each required view by id
 * and stores it in the target's fields. It also attaches debouncing click listeners to the
 * upgrade, back and retry buttons and keeps its own reference to each of those three buttons.
 * unbind reverses this: it nulls the target fields, detaches the three listeners and clears the
 * target, so each Binding can be unbound once, after bind.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

public class IOTDeviceFirmwareUpgradeActivity$$ViewBinder<T extends IOTDeviceFirmwareUpgradeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned Binding is the Unbinder, and it is the only handle that can later clear the
    // target's fields and listeners.
    return new Binding<>(target, finder, source);
  }

  /**
   * Owns the link between one target and its views from construction until unbind.
   */
  protected static class Binding<T extends IOTDeviceFirmwareUpgradeActivity> implements Unbinder {
    protected T target;

    /**
     * The back and retry buttons have no field on the target, so these references are the only way
     * unbind can reach them to remove their listeners.
     */
    private View btnNavigateLeftView;

    private View btnRetryView;

    /**
     * Kept apart from target.btn_upgrade because unbind nulls that field before it detaches this
     * listener.
     */
    private View btnUpgradeView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted description names the field in the error raised when the id is missing from the
      // layout or the view is not a TextView.
      target.tv_nosupport_current_version =
          finder.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
      target.tv_latest_current_version =
          finder.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
      target.tv_getfirmwaresucc_new_version =
          finder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
      target.tv_getfirmwaresucc_current_version =
          finder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
      target.tv_whats_new = finder.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
      target.progress_upgrade = finder.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
      target.tv_progress_tip = finder.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
      // Panel fields are typed View, so no cast is requested here.
      target.ll_nosupport = finder.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
      target.ll_latestfirmware = finder.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
      target.ll_getfirmwaresucc = finder.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
      target.ll_upgradesucc = finder.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
      target.ll_upgradefail = finder.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
      target.ly_firmware_upgade_hlep = finder.findRequiredView(source, R.id.ly_firmware_upgade_hlep, "field 'ly_firmware_upgade_hlep'");
      target.ly_firmware_upgade_hlep2 = finder.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
      target.ll_upgrade_progress = finder.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
      View view;
      // The upgrade button is both stored on the target and wired to onClick, and the description
      // names both uses.
      view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
      target.btn_upgrade = view;
      btnUpgradeView = view;
      // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap
      // cannot start two upgrades.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tv_firmware_note = finder.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
      target.tv_not_support_a_plat_note =
          finder.findRequiredViewAsType(source, R.id.tv_not_support_a_plat_note, "field 'tv_not_support_a_plat_note'", TextView.class);
      // The back button is bound only for its click and is never stored on the target.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      btnNavigateLeftView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
      btnRetryView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a Binding that has already been cleared, so a second unbind fails here
      // instead of working on a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.ly_firmware_upgade_hlep = null;
      target.ly_firmware_upgade_hlep2 = null;
      target.ll_upgrade_progress = null;
      target.btn_upgrade = null;
      target.tv_firmware_note = null;
      target.tv_not_support_a_plat_note = null;

      // The anonymous listeners capture target, so removing them stops the views from keeping the
      // activity reachable.
      btnUpgradeView.setOnClickListener(null);
      btnUpgradeView = null;
      btnNavigateLeftView.setOnClickListener(null);
      btnNavigateLeftView = null;
      btnRetryView.setOnClickListener(null);
      btnRetryView = null;

      // Cleared last, after every use of the target, and this is what makes any later unbind
      // throw.
      this.target = null;
    }
  }
}
