/*
 * Connects the sensor-tip screen's layout to its activity. The constructor looks up the title, the
 * device and empty-state containers, the camera list and the refresh button by id, checking the
 * widget type where the field needs one. It gives the refresh, back and add-camera views
 * debouncing listeners that all forward to the activity's onViewClicked. The views that have
 * listeners are also kept in the bindings object so unbind can clear those listeners before
 * dropping the references. A second unbind throws because target is already null by then.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddSensorTipActivity$$ViewBinder<T extends AddSensorTipActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder viewFinder, final T t, Object obj) {
        return new AddSensorTipActivityBindings<>(t, viewFinder, obj);
    }

    /**
     * Besides the target it holds the three views that got listeners, since two of them are not
     * stored in any activity field.
     */
    protected static class AddSensorTipActivityBindings<T extends AddSensorTipActivity> implements Unbinder {
        private View addCameraView;
        private View navigateLeftView;
        private View refreshButtonView;
        protected T target;

        /**
         * Nulls the activity's five bound fields, detaches each listener, then clears target so
         * later calls hit the exception below.
         */
        @Override
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.navigateTitle = null;
                t.ly_no_devices = null;
                t.ly_devices = null;
                t.lv_cameras_list = null;
                t.btn_navigate_refresh = null;
                this.refreshButtonView.setOnClickListener(null);
                this.refreshButtonView = null;
                this.navigateLeftView.setOnClickListener(null);
                this.navigateLeftView = null;
                this.addCameraView.setOnClickListener(null);
                this.addCameraView = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected AddSensorTipActivityBindings(final T t, Finder viewFinder, Object obj) {
            this.target = t;
            t.navigateTitle = viewFinder.findRequiredViewAsType(obj, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            t.ly_no_devices = viewFinder.findRequiredViewAsType(obj, R.id.ly_no_devices, "field 'ly_no_devices'", LinearLayout.class);
            t.ly_devices = viewFinder.findRequiredViewAsType(obj, R.id.ly_devices, "field 'ly_devices'", LinearLayout.class);
            t.lv_cameras_list = viewFinder.findRequiredViewAsType(obj, R.id.lv_cameras_list, "field 'lv_cameras_list'", ListView.class);
            // The refresh button is both an activity field, so the activity can show it when
            // cameras exist, and a click source.
            View refreshButton = viewFinder.findRequiredView(obj, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
            t.btn_navigate_refresh = refreshButton;
            this.refreshButtonView = refreshButton;
            refreshButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            // Back and add-camera have handlers only; this object is the only holder of their
            // references.
            View navigateLeft = viewFinder.findRequiredView(obj, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.navigateLeftView = navigateLeft;
            navigateLeft.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            // All three click sources share one handler, which tells them apart by view id.
            View addCamera = viewFinder.findRequiredView(obj, R.id.add_camera, "method 'onViewClicked'");
            this.addCameraView = addCamera;
            addCamera.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
        }
    }
}
