/*
 * Connects DoorBellFirmwareUpgradeActivity to its layout. The constructor looks up each required
 * view by id and assigns it to the activity field of the same name. It also gives the upgrade
 * button, close button and right layout a debounced click listener that forwards to the activity's
 * onClick. unbind reverses this by nulling those fields, detaching the three listeners and
 * dropping its own references, and it can run only once.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DoorBellFirmwareUpgradeActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind checks for null here to reject a second
     * call.
     */
    private DoorBellFirmwareUpgradeActivity target;

    /**
     * Kept so unbind can detach its click listener. The same view is also stored in the activity's
     * btn_upgrade.
     */
    private View upgradeButtonView;

    /**
     * Held only so unbind can remove its listener; the activity has no field for the close button.
     */
    private View closeButtonView;

    /**
     * Held only for unbinding, like closeButtonView.
     */
    private View rightLayoutView;

    /**
     * Each description string names the field or method the view is bound to, and is passed to
     * ViewFinder together with the id.
     */
    @UiThread
    public DoorBellFirmwareUpgradeActivity_ViewBinding(final DoorBellFirmwareUpgradeActivity target, View source) {

        this.target = target;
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
        // One local variable is reused for the three clickable views, and each is then stored in
        // its own field.
        View view;
        view = ViewFinder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = view;
        upgradeButtonView = view;
        // All three listeners pass the clicked view itself, so onClick tells them apart by
        // getId().
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {

                target.onClick(clickedView);
            }
        });
        target.tv_firmware_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.close_button, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {

                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rightLayout, "method 'onClick'");
        rightLayoutView = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {

                target.onClick(clickedView);
            }
        });
    }

    /**
     * The target reference is cleared first, so a repeated call throws IllegalStateException. Only
     * then are the fields nulled and the listeners removed.
     */
    @Override
    public void unbind() {

        DoorBellFirmwareUpgradeActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // target.
        upgradeButtonView.setOnClickListener(null);
        upgradeButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        rightLayoutView.setOnClickListener(null);
        rightLayoutView = null;
    }
}
