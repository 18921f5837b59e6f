/*
 * Binds NVRFindDeviceActivity's title, result list, search panels, radar and navigation buttons to
 * its fields, and routes clicks on the refresh and back buttons to its onViewClicked. The refresh
 * button is stored both on the activity and in FindDeviceUnbinder, while the back button is kept
 * only by the unbinder. unbind uses those references to clear both listeners before nulling the
 * activity's fields. Calling unbind twice throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RadarView;

public class NVRFindDeviceActivity$$ViewBinder<T extends NVRFindDeviceActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new NVRFindDeviceActivity$$ViewBinder.FindDeviceUnbinder<>(target, finder, source);
    }

    protected static class FindDeviceUnbinder<T extends NVRFindDeviceActivity> implements Unbinder {
        protected T target;

        private View btnNavigateRefresh;
        private View btnNavigateLeft;

        protected FindDeviceUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // btn_navigate_right gets no listener; the activity only uses it to hide it.
            view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            target.btn_navigate_right = view;
            target.lv_camerasearch = finder.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
            // Required lookups throw with this description if the id is missing from the layout.
            view = finder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
            target.btn_navigate_refresh = view;
            btnNavigateRefresh = view;
            // The debouncing listener ignores further clicks until the current one has been
            // handled, so a fast double tap on refresh starts one search.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.lySearch = finder.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
            // The view with this id is cast to RadarView, so the layout must declare that type
            // there or binding fails.
            target.radar = finder.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
            target.lyRadarView = finder.findRequiredViewAsType(source, R.id.ly_radarView, "field 'lyRadarView'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ly_no_camera_found, "field 'lyNoCameraFound'");
            target.lyNoCameraFound = view;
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
            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.lv_camerasearch = null;
            target.btn_navigate_refresh = null;
            target.lySearch = null;
            target.radar = null;
            target.lyRadarView = null;
            target.lyNoCameraFound = null;
            // Removing the listeners before dropping the references stops these buttons from
            // keeping the activity reachable through their anonymous listeners.
            btnNavigateRefresh.setOnClickListener(null);
            btnNavigateRefresh = null;
            btnNavigateLeft.setOnClickListener(null);
            btnNavigateLeft = null;
            this.target = null;
        } 
    } 
}
