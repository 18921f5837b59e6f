/*
 * Connects the views of the NVR camera firmware upgrade screen to the fields of
 * NVRIPCFirmwareUpgradeActivity and sends clicks on the upgrade and back buttons to its onClick.
 * Bindings looks up each view by id, stores it on the activity and attaches debouncing listeners.
 * unbind nulls the same fields and removes the listeners, and a second unbind throws. Unlike the
 * NVR screen's binder, it binds no progress bar views.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * Each bind call returns a fresh Bindings, which is the only means of undoing that binding.
 */
public class NVRIPCFirmwareUpgradeActivity$$ViewBinder<T extends NVRIPCFirmwareUpgradeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Bindings<T>(target, finder, source);
    }

    /**
     * Keeps the target plus the two listener-carrying views needed by unbind.
     */
    protected static class Bindings<T extends NVRIPCFirmwareUpgradeActivity> implements Unbinder {
        protected T target;

        /**
         * Same view as target.btn_upgrade, kept so unbind can detach the listener after the field
         * is cleared.
         */
        private View upgradeButton;

        /**
         * The back button has no activity field, so this is its only reference.
         */
        private View navigateLeftButton;

        protected Bindings(final T target, Finder finder, Object source) {
            this.target = target;
            // Missing ids make findRequiredView fail with an error built from the quoted
            // description.
            target.ll_latestfirmware = finder.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
            target.ll_nosupport = finder.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
            target.ll_getfirmwaresucc = finder.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
            target.tv_latest_current_version = finder.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
            // Found once, checked as a Button by castView, then stored both on the target and in
            // upgradeButton, because it is a field and a click target at once.
            View view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
            finder.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'");
            target.btn_upgrade = (Button) view;
            this.upgradeButton = view;
            // Repeated quick taps are dropped before doClick forwards the view to onClick, which
            // chooses the action by view id.
            this.upgradeButton.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.tv_upgrade_warn = finder.findRequiredViewAsType(source, R.id.tv_upgrade_warn, "field 'tv_upgrade_warn'", TextView.class);
            target.tv_getfirmwaresucc_new_version = finder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
            target.tv_getfirmwaresucc_current_version = finder.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
            target.tv_nosupport_current_version = finder.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
            target.tv_whats_new = finder.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
            // Only the click is bound here, as the "method 'onClick'" description indicates.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.navigateLeftButton = view;
            this.navigateLeftButton.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, and a repeat is reported instead of being
            // ignored.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.ll_latestfirmware = null;
            target.ll_nosupport = null;
            target.ll_getfirmwaresucc = null;
            target.tv_latest_current_version = null;
            target.btn_upgrade = null;
            target.tv_upgrade_warn = null;
            target.tv_getfirmwaresucc_new_version = null;
            target.tv_getfirmwaresucc_current_version = null;
            target.tv_nosupport_current_version = null;
            target.tv_whats_new = null;
            // Detaching listeners stops the buttons from holding the activity through the
            // anonymous listeners.
            this.upgradeButton.setOnClickListener(null);
            this.upgradeButton = null;
            this.navigateLeftButton.setOnClickListener(null);
            this.navigateLeftButton = null;
            // Nulling target last makes any later unbind throw.
            this.target = null;
        }
    }
}
