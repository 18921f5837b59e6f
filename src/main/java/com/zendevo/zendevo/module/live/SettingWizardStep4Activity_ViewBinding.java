/*
 * Connects a SettingWizardStep4Activity to its layout. The constructor fills the title and four
 * free-service text fields, then gives three clickable views debounced listeners that all call the
 * activity's onClick. unbind detaches those listeners and clears the fields, and it may run only
 * once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SettingWizardStep4Activity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind can be detected and rejected.
     */
    private SettingWizardStep4Activity target;

    /**
     * These fields keep the three clickable views only so unbind can remove their listeners.
     */
    private View view2131362069;

    private View view2131362105;

    private View view2131365066;

    @UiThread
    public SettingWizardStep4Activity_ViewBinding(final SettingWizardStep4Activity target, View view) {
        this.target = target;
        // The layout must contain all five ids, because refreshUI writes to these text views right
        // after binding.
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(view, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mTvFreeServiceDetail1 = ViewFinder.findRequiredViewAsType(view, 2131365356, "field 'mTvFreeServiceDetail1'", TextView.class);
        target.mTvFreeServiceDetail2 = ViewFinder.findRequiredViewAsType(view, 2131365357, "field 'mTvFreeServiceDetail2'", TextView.class);
        target.mTvFreeServiceDetail3 = ViewFinder.findRequiredViewAsType(view, 2131365358, "field 'mTvFreeServiceDetail3'", TextView.class);
        target.mTvFreeServiceTittle = ViewFinder.findRequiredViewAsType(view, 2131365359, "field 'mTvFreeServiceTittle'", TextView.class);
        // The three ids match the activity's @OnClick list and switch cases: back, confirm and
        // skip.
        View view2 = ViewFinder.findRequiredView(view, 2131362069, "method 'onClick'");
        this.view2131362069 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2 = ViewFinder.findRequiredView(view, 2131362105, "method 'onClick'");
        this.view2131362105 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2 = ViewFinder.findRequiredView(view, 2131365066, "method 'onClick'");
        this.view2131365066 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingWizardStep4Activity settingWizardStep4Activity = this.target;
        // After the first call target is null, so calling again throws IllegalStateException
        // instead of clearing twice.
        if (settingWizardStep4Activity != null) {
            this.target = null;
            settingWizardStep4Activity.mNavigateTitle = null;
            settingWizardStep4Activity.mTvFreeServiceDetail1 = null;
            settingWizardStep4Activity.mTvFreeServiceDetail2 = null;
            settingWizardStep4Activity.mTvFreeServiceDetail3 = null;
            settingWizardStep4Activity.mTvFreeServiceTittle = null;
            // Each listener is cleared before its view reference is dropped, so the views stop
            // calling into the unbound activity.
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            this.view2131362105.setOnClickListener(null);
            this.view2131362105 = null;
            this.view2131365066.setOnClickListener(null);
            this.view2131365066 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
