/*
 * Connects a SettingWizardStep3Activity to its layout. The constructor fills five view fields on
 * the activity (a title and four images) and attaches a debounced listener to five clickable
 * views. Every listener forwards to the activity's single onClick, which tells the mode buttons,
 * save and back apart by view id. The clickable views are kept so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SettingWizardStep3Activity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; while it is non-null the binding still counts as live.
     */
    private SettingWizardStep3Activity target;

    /**
     * The five view fields exist only so unbind can clear their listeners; each name repeats the
     * view's resource id.
     */
    private View view2131364549;

    private View view2131364658;

    private View view2131364654;

    private View view2131362069;

    private View view2131362105;

    @UiThread
    public SettingWizardStep3Activity_ViewBinding(final SettingWizardStep3Activity target, View view) {
        this.target = target;
        // These fields must be assigned before the activity's create continues, because
        // initControl and showSchedule use them straight after binding.
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(view, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mIvSettingWizardBg = ViewFinder.findRequiredViewAsType(view, 2131363357, "field 'mIvSettingWizardBg'", ImageView.class);
        target.mIvBestVideo = ViewFinder.findRequiredViewAsType(view, 2131363117, "field 'mIvBestVideo'", ImageView.class);
        target.mIvOptimized = ViewFinder.findRequiredViewAsType(view, 2131363283, "field 'mIvOptimized'", ImageView.class);
        target.mIvBestBatteyLife = ViewFinder.findRequiredViewAsType(view, 2131363116, "field 'mIvBestBatteyLife'", ImageView.class);
        // The ids bound here match the ids listed in the activity's @OnClick annotation and the
        // cases of its switch.
        View view2 = ViewFinder.findRequiredView(view, 2131364549, "method 'onClick'");
        this.view2131364549 = view2;
        // Each listener passes the clicked view on, so the activity's switch on getId() decides
        // what the click means.
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2 = ViewFinder.findRequiredView(view, 2131364658, "method 'onClick'");
        this.view2131364658 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2 = ViewFinder.findRequiredView(view, 2131364654, "method 'onClick'");
        this.view2131364654 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2 = ViewFinder.findRequiredView(view, 2131362069, "method 'onClick'");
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
    }

    @Override
    public void unbind() {
        SettingWizardStep3Activity settingWizardStep3Activity = this.target;
        // One-shot: a second unbind finds target null and throws IllegalStateException.
        if (settingWizardStep3Activity != null) {
            this.target = null;
            settingWizardStep3Activity.mNavigateTitle = null;
            settingWizardStep3Activity.mIvSettingWizardBg = null;
            settingWizardStep3Activity.mIvBestVideo = null;
            settingWizardStep3Activity.mIvOptimized = null;
            settingWizardStep3Activity.mIvBestBatteyLife = null;
            // Listeners are detached before the references are dropped, so later clicks cannot
            // reach an activity whose fields are already null.
            this.view2131364549.setOnClickListener(null);
            this.view2131364549 = null;
            this.view2131364658.setOnClickListener(null);
            this.view2131364658 = null;
            this.view2131364654.setOnClickListener(null);
            this.view2131364654 = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            this.view2131362105.setOnClickListener(null);
            this.view2131362105 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
