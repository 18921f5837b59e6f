/*
 * Connects DeviceHotspotTipActivity's title field and its click handler to the layout's views. The
 * unbinder's constructor stores the title view into the activity and routes clicks on the back
 * button and the connect-hotspot button to onViewClicked through debouncing listeners. It keeps
 * those two views so unbind can clear their listeners, null the title field and mark the bindings
 * cleared.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class DeviceHotspotTipActivity$$ViewBinder<T extends DeviceHotspotTipActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new DeviceHotspotUnbinder<>(target, finder, source);
    }

    protected static class DeviceHotspotUnbinder<T extends DeviceHotspotTipActivity> implements Unbinder {
        protected T target;

        private View navigateLeftView;

        private View connectHotspotView;

        protected DeviceHotspotUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'",
                    TextView.class);
            // Both buttons are bound for their clicks only, so the activity gets no field for
            // either of them.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            navigateLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_connect_hotspot, "method 'onViewClicked'");
            connectHotspotView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because the target is nulled only at the end of the
            // first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.navigate_title = null;

            navigateLeftView.setOnClickListener(null);
            navigateLeftView = null;
            connectHotspotView.setOnClickListener(null);
            connectHotspotView = null;

            this.target = null;
        }
    }
}
