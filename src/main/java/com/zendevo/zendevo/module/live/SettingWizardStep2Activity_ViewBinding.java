/*
 * Connects a SettingWizardStep2Activity to its inflated layout. The constructor looks up three
 * required views by resource id and stores them in the activity's fields. It then finds four
 * clickable views and sends each one's debounced click to the activity's single onClick, which
 * tells them apart by view id. The binding keeps the clickable views so that unbind can detach
 * their listeners and clear the activity's fields. Unbind may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SettingWizardStep2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; while it is non-null the binding still counts as live.
     */
    private SettingWizardStep2Activity target;

    /**
     * Each clickable view is held only so unbind can remove its listener later; the field names
     * repeat the resource ids.
     */
    private View view2131362069;

    private View view2131364477;

    private View view2131364595;

    private View view2131362105;

    @UiThread
    public SettingWizardStep2Activity_ViewBinding(final SettingWizardStep2Activity target, View source) {
        this.target = target;
        // These are required lookups, so the source layout must contain every one of these ids;
        // dropping one from the layout breaks binding here.
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mIvHumanDetect = ViewFinder.findRequiredViewAsType(source, 2131363232, "field 'mIvHumanDetect'", ImageView.class);
        target.mIvActivityDetect = ViewFinder.findRequiredViewAsType(source, 2131363081, "field 'mIvActivityDetect'", ImageView.class);
        View view = ViewFinder.findRequiredView(source, 2131364595, "method 'onClick'");
        this.view2131364595 = view;
        // All four listeners forward to the same target.onClick and pass the clicked view, so the
        // activity must branch on getId().
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131364477, "method 'onClick'");
        this.view2131364477 = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362105, "method 'onClick'");
        this.view2131362105 = view;
        view.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SettingWizardStep2Activity settingWizardStep2Activity = this.target;
        // The null check makes unbind one-shot: the first call clears everything and returns, and
        // a second call finds target already null and throws IllegalStateException.
        if (settingWizardStep2Activity != null) {
            this.target = null;
            settingWizardStep2Activity.mNavigateTitle = null;
            settingWizardStep2Activity.mIvHumanDetect = null;
            settingWizardStep2Activity.mIvActivityDetect = null;
            // Each listener is removed before its view reference is dropped, so the views stop
            // calling back into an activity whose bindings are gone.
            this.view2131364595.setOnClickListener(null);
            this.view2131364595 = null;
            this.view2131364477.setOnClickListener(null);
            this.view2131364477 = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            this.view2131362105.setOnClickListener(null);
            this.view2131362105 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
