/*
 * Connects NVRChannelInfoActivity's layout to its fields and its click handler. bind creates a
 * ChannelInfoUnbinder. Its constructor looks up each view in source, stores six of them on the
 * activity, and routes clicks on four buttons to the activity's single onViewClicked, which tells
 * them apart by view id. The unbinder keeps its own references to those four buttons so that
 * unbind can detach their listeners and then null the activity's fields. Only one unbind per bind
 * is allowed.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class NVRChannelInfoActivity$$ViewBinder<T extends NVRChannelInfoActivity> implements ViewBinder<T> {
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every lookup happens in the constructor, so a layout that lacks any of these ids fails
        // at bind time rather than on first use.
        return new NVRChannelInfoActivity$$ViewBinder.ChannelInfoUnbinder<>(target, finder, source);
    }

    protected static class ChannelInfoUnbinder<T extends NVRChannelInfoActivity> implements Unbinder {
        protected T target;

        private View btnNavigateLeft;
        private View btnAddCamera;
        private View deleteDeviceButton;
        private View btnSave;

        protected ChannelInfoUnbinder(final T target, final Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws if the id is absent from source, and the quoted description
            // names the field or method in that error.
            view = finder.findRequiredView(source, R.id.channel_no_camera, "field 'channel_no_camera'");
            target.channel_no_camera = view;
            view = finder.findRequiredView(source, R.id.channel_have_camera, "field 'channel_have_camera'");
            target.channel_have_camera = view;
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            target.tv_ipc_ip = finder.findRequiredViewAsType(source, R.id.tv_ipc_ip, "field 'tv_ipc_ip'", TextView.class);
            target.tv_macid = finder.findRequiredViewAsType(source, R.id.tv_macid, "field 'tv_macid'", TextView.class);
            target.et_camera_name = finder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            btnNavigateLeft = view;
            // ButterKnife's debouncing listener ignores further clicks until the current one has
            // been handled, so a fast double tap on save or delete reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_add_camera, "method 'onViewClicked'");
            btnAddCamera = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.delete_device, "method 'onViewClicked'");
            deleteDeviceButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
            btnSave = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        } 


        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, instead of dereferencing
            // buttons that were cleared on the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared."); 
            target.channel_no_camera = null;
            target.channel_have_camera = null;
            target.navigateTitle = null;
            target.tv_ipc_ip = null;
            target.tv_macid = null;
            target.et_camera_name = null;
            // Clearing each listener drops the anonymous class's reference to the activity, so
            // these views no longer hold on to it.
            btnNavigateLeft.setOnClickListener(null);
            btnNavigateLeft = null;
            btnAddCamera.setOnClickListener(null);
            btnAddCamera = null;
            deleteDeviceButton.setOnClickListener(null);
            deleteDeviceButton = null;
            btnSave.setOnClickListener(null);
            btnSave = null;
            // Nulling target last is the state the guard at the top checks on a repeat call.
            this.target = null;
        } 
    } 
}
