/*
 * Connects the settings screen's views and click handlers through the ButterKnife ViewBinder
 * contract. bind creates a ViewsUnbinder, whose constructor looks up each required view in the
 * source, stores it in the activity's fields and attaches debounced click listeners that all
 * forward to the activity's onClick. unbind reverses this by clearing the fields and listeners,
 * and it can be called only once.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class IOTSubDeviceSettingActivity$$ViewBinder<T extends IOTSubDeviceSettingActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the ViewsUnbinder constructor, so a missing
        // view id fails here, before the returned Unbinder can be used.
        return new ViewsUnbinder<>(target, finder, source);
    }

    protected static class ViewsUnbinder<T extends IOTSubDeviceSettingActivity> implements Unbinder {
        protected T target;
        /**
         * These hold the clickable views so unbind can detach their listeners; leftBackView and
         * deleteCameraView are not stored on the activity.
         */
        private View deleteCameraView;
        private View rightSaveView;
        private View leftBackView;

        protected ViewsUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.navigateTitle = finder.findRequiredViewAsType(
                    source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            target.ly_reboot_camera = finder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera'");
            // One lookup serves both the field and the click handler, so the same view instance
            // gets stored and gets the listener.
            View view = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
            target.ly_navigate_rightsave = view;
            this.rightSaveView = view;
            // DebouncingOnClickListener drops rapid repeat taps, so a double tap on these rows
            // reaches target.onClick only once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tv_navigate_right_save = finder.findRequiredViewAsType(
                    source, R.id.tv_navigate_right_save, "field 'tv_navigate_right_save'", TextView.class);
            target.img_red_dot = finder.findRequiredViewAsType(
                    source, R.id.img_red_dot, "field 'img_red_dot'", ImageView.class);
            target.lv_iot_function_list = finder.findRequiredViewAsType(
                    source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
            // The back button is looked up only for its click listener, so no activity field is
            // set for it.
            View view2 = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.leftBackView = view2;
            view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // view2 is reused for the delete row after the back button's listener has been set.
            view2 = finder.findRequiredView(source, R.id.ly_delete_camera, "method 'onClick'");
            this.deleteCameraView = view2;
            view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second call throws instead of touching
            // views that were already released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.navigateTitle = null;
            target.ly_reboot_camera = null;
            target.ly_navigate_rightsave = null;
            target.tv_navigate_right_save = null;
            target.img_red_dot = null;
            target.lv_iot_function_list = null;
            // Detaching listeners before dropping the references keeps the views from holding
            // anonymous classes that capture the activity.
            this.rightSaveView.setOnClickListener(null);
            this.rightSaveView = null;
            this.leftBackView.setOnClickListener(null);
            this.leftBackView = null;
            this.deleteCameraView.setOnClickListener(null);
            this.deleteCameraView = null;
            this.target = null;
        }
    }
}
