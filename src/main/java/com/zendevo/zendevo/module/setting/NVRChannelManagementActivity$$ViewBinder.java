/*
 * Binds NVRChannelManagementActivity's list and title to its fields and sends back-button clicks
 * to its onViewClicked through ChannelManagementUnbinder. The unbinder keeps the back button so
 * that unbind can clear its listener before nulling the activity's fields. A second unbind throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class NVRChannelManagementActivity$$ViewBinder<T extends NVRChannelManagementActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new NVRChannelManagementActivity$$ViewBinder.ChannelManagementUnbinder<>(target, finder, source);
    }

    protected static class ChannelManagementUnbinder<T extends NVRChannelManagementActivity> implements Unbinder {
        protected T target;

        private View btnNavigateLeft;

        protected ChannelManagementUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup throws, using the quoted description, if the layout lacks that
            // id or the view is of the wrong type.
            target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            btnNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        } 


        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared."); 
            target.listview = null;
            target.navigateTitle = null;
            btnNavigateLeft.setOnClickListener(null);
            btnNavigateLeft = null;
            // Clearing target marks the bindings as released, which is what the guard above checks
            // on a later call.
            this.target = null;
        } 
    } 
}
