/*
 * Connects NVRAssociationActivity to its layout. It fills navigateTitle and tb_nvr from the source
 * view and gives tb_nvr and iv_home_page debounced listeners that call onViewClicked. The clicked
 * views are kept so unbind can remove their listeners and null the activity's fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRAssociationActivity_ViewBinding implements Unbinder {
    private NVRAssociationActivity target;

    private View homePageView;
    private View tbNvrView;

    @UiThread
    public NVRAssociationActivity_ViewBinding(final NVRAssociationActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // tb_nvr is both a field and a click source, so one lookup is cast for the field and kept
        // in tbNvrView for unbind.
        view = ViewFinder.findView(source, R.id.tb_nvr, "field 'tb_nvr' and method 'onViewClicked'");
        target.tb_nvr = ViewFinder.castView(view, R.id.tb_nvr, "field 'tb_nvr'", VariableToggleButton.class);
        tbNvrView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findView(source, R.id.iv_home_page, "method 'onViewClicked'");
        homePageView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAssociationActivity target = this.target;
        // target is nulled before anything else, so a second unbind throws instead of working on
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.tb_nvr = null;

        tbNvrView.setOnClickListener(null);
        tbNvrView = null;
        homePageView.setOnClickListener(null);
        homePageView = null;
    }
}
