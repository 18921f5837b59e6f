/*
 * Wires the wireless-settings screen's views and clicks into its activity. bind creates a bindings
 * object whose constructor looks up the channel row, the wireless toggle and the back button by
 * id. It stores the first two in the activity's fields and gives all three a debouncing listener
 * that forwards to the activity's single onViewClicked handler. The bindings object keeps its own
 * reference to each listened view so unbind can detach the listeners later.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

public class NVRWirelessActivity$$ViewBinder<T extends NVRWirelessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder viewFinder, final T t, Object obj) {
        return new NVRWirelessActivityBindings<>(t, viewFinder, obj);
    }

    /**
     * Holds the bound activity plus the three views that received listeners, so that unbind can
     * reach them after the lookup is done.
     */
    protected static class NVRWirelessActivityBindings<T extends NVRWirelessActivity> implements Unbinder {
        private View navigateLeftView;
        private View rlChannelView;
        protected T target;
        private View wirelessToggleView;

        protected NVRWirelessActivityBindings(final T t, Finder viewFinder, Object obj) {
            this.target = t;
            // The description string names both the field and the handler it serves, so a failed
            // lookup reports which binding needed the view.
            View rlChannel = viewFinder.findRequiredView(obj, R.id.rl_channel_selection, "field 'rl_channel_selection' and method 'onViewClicked'");
            t.rl_channel_selection = rlChannel;
            this.rlChannelView = rlChannel;
            rlChannel.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            // The toggle is bound as a VariableToggleButton field, which the activity later reads
            // for its checked state when the toggle is clicked.
            View wirelessToggle = viewFinder.findRequiredView(obj, R.id.tb_wireless, "field 'tb_wireless' and method 'onViewClicked'");
            viewFinder.castView(wirelessToggle, R.id.tb_wireless, "field 'tb_wireless'");
            t.tb_wireless = (VariableToggleButton) wirelessToggle;
            this.wirelessToggleView = wirelessToggle;
            wirelessToggle.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
            // The back button only gets a listener and no activity field, so only this bindings
            // object keeps a reference to it.
            View navigateLeft = viewFinder.findRequiredView(obj, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.navigateLeftView = navigateLeft;
            navigateLeft.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onViewClicked(view);
                }
            });
        }

        /**
         * Clears the activity's fields and each listener, then drops target; target is null
         * afterwards, so a second call fails the check below instead of touching released views.
         */
        @Override
        public void unbind() {
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.rl_channel_selection = null;
            t.tb_wireless = null;
            this.rlChannelView.setOnClickListener(null);
            this.rlChannelView = null;
            this.wirelessToggleView.setOnClickListener(null);
            this.wirelessToggleView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.target = null;
        }
    }
}
