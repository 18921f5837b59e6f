/*
 * Connects the views of the NVR firmware-upgrade screen to the activity's fields and click
 * handler, and undoes that on unbind. The constructor looks up each view by id in the source view
 * and assigns it to the matching field on the target. Four clickable views (upgrade, silent
 * upgrade, cancel, help) get a DebouncedClickListener that forwards to target.onClick, which must
 * then tell them apart by the clicked view. Those four views are also kept in this object's own
 * fields, so unbind can detach their listeners after it clears the target's fields. unbind may run
 * only once per binding.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTNVRFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private IOTNVRFirmwareUpgradeActivity target;

    /**
     * Kept here apart from the target's fields: cancel and help have no field on the target, and
     * unbind clears the target's fields before it detaches listeners.
     */
    private View upgradeView;
    private View silentUpgradeView;
    private View cancelView;
    private View helpView;

    @UiThread
    public IOTNVRFirmwareUpgradeActivity_ViewBinding(final IOTNVRFirmwareUpgradeActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so one lookup can fill both the target's field and this
        // binding's own reference.
        View view;
        target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        target.tv_whats_new_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
        target.progress_upgrade = ViewFinder.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
        target.tv_progress_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        // Looked up as plain View with no type cast, so no check is made against any View
        // subclass.
        target.ll_nosupport = ViewFinder.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_latestfirmware = ViewFinder.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.ll_upgradesucc = ViewFinder.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
        target.ll_upgradefail = ViewFinder.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
        target.ly_firmware_upgade_hlep2 = ViewFinder.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
        target.ll_upgrade_progress = ViewFinder.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        // The description names both the field and onClick because this one view fills both roles.
        view = ViewFinder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = view;
        upgradeView = view;
        // Every listener in this class routes to the same target.onClick, so the activity must
        // switch on the clicked view.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_firmware_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
        target.ly_silent_upgrade = view;
        silentUpgradeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Cancel and help bind only the method, so the target gets no field for them; their views
        // live only in cancelView and helpView.
        view = ViewFinder.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_help, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first and the target's views still
        // released afterwards.
        IOTNVRFirmwareUpgradeActivity target = this.target;
        // A second call finds the field already null and fails here instead of touching a released
        // target.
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

        // Removing the listeners drops the anonymous classes from the views, and those classes
        // capture the target.
        upgradeView.setOnClickListener(null);
        upgradeView = null;
        silentUpgradeView.setOnClickListener(null);
        silentUpgradeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
