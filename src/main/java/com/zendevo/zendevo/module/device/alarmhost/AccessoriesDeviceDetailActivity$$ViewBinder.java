/*
 * Fills the activity's view fields from a Finder, wires their click handlers, and clears both on
 * unbind. bind creates a ViewUnbinder, and its constructor does all the work: it looks up each
 * required view by id, stores it on the target, and gives the four remote-control buttons and the
 * two navigation buttons a DebouncingOnClickListener that forwards to target.onClick. The unbinder
 * keeps its own references to those clickable views, so unbind can detach their listeners after
 * the target's fields are nulled. unbind works once; target is cleared at its end, so a second
 * call throws.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AccessoriesDeviceDetailActivity$$ViewBinder<T extends AccessoriesDeviceDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen inside the constructor, so every field and listener is in place by
        // the time bind returns.
        return new ViewUnbinder<AccessoriesDeviceDetailActivity>(target, finder, source);
    }

    /**
     * Holds the activity until unbind; a null target means the bindings were already released.
     */
    protected static class ViewUnbinder<T extends AccessoriesDeviceDetailActivity> implements Unbinder {
        protected T target;

        /**
         * The findRequired calls raise an error instead of returning null when an id is missing,
         * and the quoted description names the field in that error.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
            target.btn_navigate_right = finder.findRequiredViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", FrameLayout.class);
            target.iv_battery_alarm_icon = finder.findRequiredViewAsType(source, R.id.iv_battery_alarm_icon, "field 'iv_battery_alarm_icon'", ImageView.class);
            // Container views are looked up as plain View, because the activity only toggles their
            // visibility.
            target.ll_device_low_battery = finder.findRequiredView(source, R.id.ll_device_low_battery, "field 'll_device_low_battery'");
            target.ll_device_center = finder.findRequiredView(source, R.id.ll_device_center, "field 'll_device_center'");
            target.tv_device_center_tip = finder.findRequiredViewAsType(source, R.id.tv_device_center_tip, "field 'tv_device_center_tip'", TextView.class);
            target.iv_device_center_logo = finder.findRequiredViewAsType(source, R.id.iv_device_center_logo, "field 'iv_device_center_logo'", ImageView.class);
            target.ll_gateway_alarm_msg = finder.findRequiredView(source, R.id.ll_gateway_alarm_msg, "field 'll_gateway_alarm_msg'");
            target.tv_gateway_alarm_msg = finder.findRequiredViewAsType(source, R.id.tv_gateway_alarm_msg, "field 'tv_gateway_alarm_msg'", TextView.class);
            target.tv_gateway_alarm_time = finder.findRequiredViewAsType(source, R.id.tv_gateway_alarm_time, "field 'tv_gateway_alarm_time'", TextView.class);
            target.ll_remoteControl = finder.findRequiredView(source, R.id.ll_remoteControl, "field 'll_remoteControl'");

            View view;
            // The description names both the field and onClick, because this view is stored on the
            // target and is also a click source.
            view = finder.findRequiredView(source, R.id.tv_remoteControl_arming, "field 'tv_remoteControl_arming' and method 'onClick'");
            // castView checks the view against the field's declared type; the actual cast is on
            // the next line.
            finder.castView(view, R.id.tv_remoteControl_arming, "field 'tv_remoteControl_arming'");
            target.tv_remoteControl_arming = (TextView) view;
            // Kept in the unbinder so unbind can remove the listener even though
            // target.tv_remoteControl_arming is nulled first.
            viewArming = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap produces one
            // call to onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Each of the six listeners calls the same onClick, which tells the buttons
                    // apart by view id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_remoteControl_disarming, "field 'tv_remoteControl_disarming' and method 'onClick'");
            finder.castView(view, R.id.tv_remoteControl_disarming, "field 'tv_remoteControl_disarming'");
            target.tv_remoteControl_disarming = (TextView) view;
            viewDisarming = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_remoteControl_home, "field 'tv_remoteControl_home' and method 'onClick'");
            finder.castView(view, R.id.tv_remoteControl_home, "field 'tv_remoteControl_home'");
            target.tv_remoteControl_home = (TextView) view;
            viewHome = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_remoteControl_sos, "field 'tv_remoteControl_sos' and method 'onClick'");
            finder.castView(view, R.id.tv_remoteControl_sos, "field 'tv_remoteControl_sos'");
            target.tv_remoteControl_sos = (TextView) view;
            viewSos = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The navigation buttons are bound only for clicks; no target field receives them.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.im_navigate_right, "method 'onClick'");
            viewNavigateRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Views that carry listeners, held apart from the target's fields so their listeners can
         * be removed.
         */
        private View viewArming;
        private View viewDisarming;
        private View viewHome;
        private View viewSos;
        private View viewNavigateLeft;
        private View viewNavigateRight;

        @Override
        public void unbind() {
            // A local copy is used, so the null check and the clearing below act on one reference.
            T target = this.target;
            // A second unbind fails here instead of acting on views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mNavigateTitle = null;
            target.btn_navigate_right = null;
            target.iv_battery_alarm_icon = null;
            target.ll_device_low_battery = null;
            target.ll_device_center = null;
            target.tv_device_center_tip = null;
            target.iv_device_center_logo = null;
            target.ll_gateway_alarm_msg = null;
            target.tv_gateway_alarm_msg = null;
            target.tv_gateway_alarm_time = null;
            target.ll_remoteControl = null;
            target.tv_remoteControl_arming = null;
            target.tv_remoteControl_disarming = null;
            target.tv_remoteControl_home = null;
            target.tv_remoteControl_sos = null;

            // Listeners are removed so the views no longer call into the released activity.
            viewArming.setOnClickListener(null);
            viewArming = null;
            viewDisarming.setOnClickListener(null);
            viewDisarming = null;
            viewHome.setOnClickListener(null);
            viewHome = null;
            viewSos.setOnClickListener(null);
            viewSos = null;
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewNavigateRight.setOnClickListener(null);
            viewNavigateRight = null;


            // Cleared last; from now on, a repeat unbind throws at the check above.
            this.target = null;
        }
    }
}
