/*
 * Assigns the list view, the empty-state view and the tip text of ShareDeviceListFragment from its
 * inflated layout. unbind() nulls the three fields and throws IllegalStateException if called
 * again.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

public class ShareDeviceListFragment_ViewBinding implements Unbinder {
    private ShareDeviceListFragment target;

    @UiThread
    public ShareDeviceListFragment_ViewBinding(ShareDeviceListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131364424, "field 'mRecyclerView'", ListView.class);
        // The empty-state view is bound as a plain View, with no type check, unlike the other two
        // fields.
        target.ll_no_content = ViewFinder.findRequiredView(source, 2131363605, "field 'll_no_content'");
        target.tv_tip = ViewFinder.findRequiredViewAsType(source, 2131365764, "field 'tv_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDeviceListFragment bound = this.target;
        if (bound != null) {
            this.target = null;

            bound.mRecyclerView = null;
            bound.ll_no_content = null;
            bound.tv_tip = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
