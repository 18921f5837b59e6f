/*
 * Attaches the preset name screen to its layout: it looks up the title text and the preset list by
 * id and stores them in the activity's fields. It also routes clicks on the back view to the
 * activity's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTPresetNameChoseActivity_ViewBinding implements Unbinder {
    private IOTPresetNameChoseActivity target;

    private View viewTitleBack;

    @UiThread
    public IOTPresetNameChoseActivity_ViewBinding(final IOTPresetNameChoseActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field being filled, for use in a lookup error.
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.lvPresetNameList = ViewFinder.findRequiredViewAsType(source, R.id.lv_preset_name_list, "field 'lvPresetNameList'", ListView.class);
        view = ViewFinder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // Kept so unbind can later remove the listener set on this same view.
        this.viewTitleBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                // Clicks reach the activity through onDebouncedClick rather than onClick directly.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IOTPresetNameChoseActivity target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.lvPresetNameList = null;

        // Clearing the listener drops the anonymous listener, which holds a reference to the
        // activity.
        this.viewTitleBack.setOnClickListener(null);
        this.viewTitleBack = null;
    }
}
