/*
 * Binds the setting screen's views into an IOTPhotoDoorbellSettingActivity instance and sends four
 * clickable views to its onClick, then undoes all of it on unbind. bind creates a
 * ViewBindingHolder, and its constructor does every lookup and listener assignment at once. The
 * holder keeps its own references to the four clickable views so that unbind can detach their
 * listeners. Two of these views have no field on the activity. unbind must be called at most once,
 * because a second call finds target already null and throws.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class IOTPhotoDoorbellSettingActivity$$ViewBinder<T extends IOTPhotoDoorbellSettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned Unbinder is fully bound already, because all the work happens in the
        // holder's constructor.
        return new IOTPhotoDoorbellSettingActivity$$ViewBinder.ViewBindingHolder<>(target, finder, source);
    }

    protected static class ViewBindingHolder<T extends IOTPhotoDoorbellSettingActivity> implements Unbinder {
        protected T target;

        /**
         * These four references exist only so unbind can clear click listeners. That includes
         * btn_navigate_left and ly_delete_camera, which are never stored on the target.
         */
        private View rebootCameraView;
        private View navigateRightSaveView;
        private View navigateLeftView;
        private View deleteCameraView;

        protected ViewBindingHolder(final T target, Finder finder, Object source) {
            this.target = target;

            // ButterKnife's findRequired* methods throw if the id is absent from source. The
            // quoted description names the field or method in that error.
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            View view;
            target.ly_reboot_camera = finder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera' and method 'onClick'");
            view = target.ly_reboot_camera;
            this.rebootCameraView = view;
            // Each DebouncingOnClickListener collapses rapid repeated taps into a single doClick,
            // which forwards the tapped view so onClick can switch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ly_navigate_rightsave = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
            view = target.ly_navigate_rightsave;
            this.navigateRightSaveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            target.tv_navigate_right_save = finder.findRequiredViewAsType(source,R.id.tv_navigate_right_save, "field 'tv_navigate_right_save'", TextView.class);
            target.img_red_dot = finder.findRequiredViewAsType(source,R.id.img_red_dot, "field 'img_red_dot'", ImageView.class);
            target.lv_iot_function_list = finder.findRequiredViewAsType(source,R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);

            // This view and ly_delete_camera are looked up only to attach click handling, and no
            // activity field receives them.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.navigateLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_delete_camera, "method 'onClick'");
            this.deleteCameraView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, so a repeat call fails instead of
            // dereferencing the cleared view references below.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.navigateTitle = null;
                this.target.ly_reboot_camera = null;

                this.target.ly_navigate_rightsave = null;

                this.target.tv_navigate_right_save = null;

                this.target.img_red_dot = null;

                this.target.lv_iot_function_list = null;

                // Listeners are removed before the references are dropped, because each anonymous
                // listener captures target and would otherwise keep the activity reachable from
                // its views.
                this.rebootCameraView.setOnClickListener(null);
                this.rebootCameraView = null;

                this.navigateRightSaveView.setOnClickListener(null);
                this.navigateRightSaveView = null;

                this.navigateLeftView.setOnClickListener(null);
                this.navigateLeftView = null;

                this.deleteCameraView.setOnClickListener(null);
                this.deleteCameraView = null;

                this.target = null;
            }
        }
    }
}
