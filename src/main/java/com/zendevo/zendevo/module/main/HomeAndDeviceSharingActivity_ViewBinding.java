/*
 * Binds mNavigateTitle and vp_list_sort of a HomeAndDeviceSharingActivity and routes clicks on one
 * more view to its onClick. unbind nulls both fields and detaches that listener, and it throws if
 * run a second time.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HomeAndDeviceSharingActivity_ViewBinding implements Unbinder {
    private HomeAndDeviceSharingActivity target;
    private View viewBack;

    @UiThread
    public HomeAndDeviceSharingActivity_ViewBinding(final HomeAndDeviceSharingActivity target, View source) {
        this.target = target;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        target.vp_list_sort = ViewFinder.findRequiredViewAsType(source, 2131365891, "field 'vp_list_sort'", NoScrollViewPager.class);
        // This view has no target field; viewBack is kept only so that unbind can remove its
        // listener.
        View view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the binding be marked as cleared before the fields are nulled.
        HomeAndDeviceSharingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigateTitle = null;
        target.vp_list_sort = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
