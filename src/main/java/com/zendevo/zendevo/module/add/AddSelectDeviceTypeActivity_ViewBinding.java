/*
 * Connects the views of AddSelectDeviceTypeActivity for ButterKnife. It fills the title field and
 * sends clicks on three views to onViewClicked, which tells them apart by view id. unbind reverses
 * all of this once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AddSelectDeviceTypeActivity_ViewBinding implements Unbinder {
    private AddSelectDeviceTypeActivity target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View view2131362069;
    private View view2131363770;
    private View view2131363773;

    @UiThread
    public AddSelectDeviceTypeActivity_ViewBinding(final AddSelectDeviceTypeActivity target, View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.c_common_title_tv_navigate, "field 'mNavigateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.c_common_title_iv_navigate_back, "method 'onViewClicked'");
        view2131362069 = view;
        // The debouncing listener ignores quick repeat clicks, so one tap cannot launch the next
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_select_device_type_manual_add, "method 'onViewClicked'");
        view2131363770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_select_device_type_nvr_add, "method 'onViewClicked'");
        view2131363773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSelectDeviceTypeActivity target = this.target;
        // A second call to unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigateTitle = null;

        // Clearing the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
        view2131363770.setOnClickListener(null);
        view2131363770 = null;
        view2131363773.setOnClickListener(null);
        view2131363773 = null;
    }
}
