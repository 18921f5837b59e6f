/*
 * Connects a BaseStationSecurityActivity to its five CommonEditText input fields and to two
 * clickable views whose debounced clicks go to the activity's onClick. unbind can run only once
 * after construction. It nulls the activity's fields, removes both listeners and drops the
 * reference to the activity.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class BaseStationSecurityActivity_ViewBinding implements Unbinder {
    private BaseStationSecurityActivity target;

    private View view2131362069;

    private View view2131362119;

    @UiThread
    public BaseStationSecurityActivity_ViewBinding(BaseStationSecurityActivity target, View source) {
        this.target = target;

        // The input fields get no listener and are not kept here. unbind only nulls them on the
        // activity.
        target.et_station_username = ViewFinder.findViewAs(source,2131362446, "field 'et_station_username'", CommonEditText.class);
        target.et_station_password = ViewFinder.findViewAs(source,2131362443, "field 'et_station_password'", CommonEditText.class);
        target.et_station_username_new = ViewFinder.findViewAs(source,2131362447, "field 'et_station_username_new'", CommonEditText.class);
        target.et_station_password_new1 = ViewFinder.findViewAs(source,2131362444, "field 'et_station_password_new1'", CommonEditText.class);
        target.et_station_password_new2 = ViewFinder.findViewAs(source,2131362445, "field 'et_station_password_new2'", CommonEditText.class);
        View view;
        // The two clickable views are stored only in this object, so that unbind can detach their
        // listeners.
        view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362119, "method 'onClick'");
        this.view2131362119 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        BaseStationSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_station_username = null;
        target.et_station_password = null;
        target.et_station_username_new = null;
        target.et_station_password_new1 = null;
        target.et_station_password_new2 = null;

        // Both listeners capture the constructor's target parameter, so they must be removed for
        // the views to stop calling into the activity.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131362119.setOnClickListener(null);
        this.view2131362119 = null;
    }
}
