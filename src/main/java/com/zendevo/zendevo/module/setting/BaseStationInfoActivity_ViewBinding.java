/*
 * Binds the station-info screen's name editor and detail text views into the activity's fields,
 * and sends clicks on two views to its onClick. The clickable views have no fields on the
 * activity. They are stored here so unbind can detach their listeners. unbind nulls each field it
 * set and throws IllegalStateException if it is called again.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BaseStationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private BaseStationInfoActivity target;
    private View view2131362069;
    private View view2131362119;

    @UiThread
    public BaseStationInfoActivity_ViewBinding(final BaseStationInfoActivity target, View source) {
        this.target = target;
        target.mEtStationName = ViewFinder.findViewAsType(source, 2131362442, "field 'mEtStationName'", EditText.class);
        target.mTvStationUid = ViewFinder.findViewAsType(source, 2131365725, "field 'mTvStationUid'", TextView.class);
        target.mTvStationMacid = ViewFinder.findViewAsType(source, 2131365723, "field 'mTvStationMacid'", TextView.class);
        target.mNavigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.mFirmware = ViewFinder.findViewAsType(source, 2131365721, "field 'mFirmware'", TextView.class);
        target.mModelName = ViewFinder.findViewAsType(source, 2131365724, "field 'mModelName'", TextView.class);
        // Both clickable views share the target's single onClick, which branches on the view id.
        View view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131362119, "method 'onClick'");
        this.view2131362119 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy keeps access to the activity after this.target is nulled.
        BaseStationInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtStationName = null;
        target.mTvStationUid = null;
        target.mTvStationMacid = null;
        target.mNavigateTitle = null;
        target.mFirmware = null;
        target.mModelName = null;
        // Removing the listeners drops the captured target reference that each anonymous listener
        // holds.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131362119.setOnClickListener(null);
        this.view2131362119 = null;
    }
}
