/*
 * Binds the firmware-upgrade screen's text views and upgrade button into the activity's fields,
 * and sends clicks on two views to the activity's onClick. The constructor stores the target and
 * looks up each view by resource id in the given source view. It keeps the two clickable views in
 * fields so unbind can remove their listeners later. unbind clears every field it set and can run
 * only once; a second call finds target null and throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BSFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it stays set until unbind, and null afterwards means
     * the bindings are already cleared.
     */
    private BSFirmwareUpgradeActivity target;
    /**
     * Kept only so unbind can remove this view's click listener; the activity has no field for it.
     */
    private View view2131362069;
    private View view2131362129;

    @UiThread
    public BSFirmwareUpgradeActivity_ViewBinding(final BSFirmwareUpgradeActivity target, View source) {
        this.target = target;
        target.mNavigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mTvCurrFirwareVerTittle = ViewFinder.findViewAsType(source, 2131365248, "field 'mTvCurrFirwareVerTittle'", TextView.class);
        target.mTvCurrFirwareVer = ViewFinder.findViewAsType(source, 2131365247, "field 'mTvCurrFirwareVer'", TextView.class);
        target.mTvUpToDateTip = ViewFinder.findViewAsType(source, 2131365789, "field 'mTvUpToDateTip'", TextView.class);
        target.mTvUpgradeFirwareVerTittle = ViewFinder.findViewAsType(source, 2131365796, "field 'mTvUpgradeFirwareVerTittle'", TextView.class);
        target.mTvUpgradeFirwareVer = ViewFinder.findViewAsType(source, 2131365795, "field 'mTvUpgradeFirwareVer'", TextView.class);
        target.mTvWhatIsNew = ViewFinder.findViewAsType(source, 2131365824, "field 'mTvWhatIsNew'", TextView.class);
        target.mTvNewDesc = ViewFinder.findViewAsType(source, 2131365549, "field 'mTvNewDesc'", TextView.class);
        target.mTvUpgrading = ViewFinder.findViewAsType(source, 2131365802, "field 'mTvUpgrading'", TextView.class);
        target.mTvUpgradingDot = ViewFinder.findViewAsType(source, 2131365803, "field 'mTvUpgradingDot'", TextView.class);
        // The upgrade button is both a field and a click source, so it is looked up once as a
        // plain View, cast to Button for the field, and the same instance is stored for unbind.
        View view = ViewFinder.findRequiredView(source, 2131362129, "field 'mBtnUpgrade' and method 'onClick'");
        target.mBtnUpgrade = ViewFinder.castView(view, 2131362129, "field 'mBtnUpgrade'", Button.class);
        this.view2131362129 = view;
        // Both listeners call the same target.onClick with the clicked view, so onClick has to
        // tell the two sources apart by view id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvUpgradeNote1 = ViewFinder.findViewAsType(source, 2131365797, "field 'mTvUpgradeNote1'", TextView.class);
        target.mTvUpgradeNote2 = ViewFinder.findViewAsType(source, 2131365798, "field 'mTvUpgradeNote2'", TextView.class);
        // This view is bound only for its click and is not stored on the target.
        View view2 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A local copy is needed because this.target is nulled before the target's fields are
        // cleared.
        BSFirmwareUpgradeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else is what makes a repeated unbind throw instead of
        // clearing twice.
        this.target = null;
        target.mNavigateTitle = null;
        target.mTvCurrFirwareVerTittle = null;
        target.mTvCurrFirwareVer = null;
        target.mTvUpToDateTip = null;
        target.mTvUpgradeFirwareVerTittle = null;
        target.mTvUpgradeFirwareVer = null;
        target.mTvWhatIsNew = null;
        target.mTvNewDesc = null;
        target.mTvUpgrading = null;
        target.mTvUpgradingDot = null;
        target.mBtnUpgrade = null;
        target.mTvUpgradeNote1 = null;
        target.mTvUpgradeNote2 = null;
        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity after unbind.
        this.view2131362129.setOnClickListener(null);
        this.view2131362129 = null;
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
    }
}
