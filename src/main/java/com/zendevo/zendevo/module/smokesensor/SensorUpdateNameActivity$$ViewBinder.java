/*
 * Binds SensorUpdateNameActivity's views and click handling. bind returns a SensorNameUnbinder
 * whose constructor looks up each required view through the Finder, stores it into the activity's
 * fields, and routes the back and commit buttons to the activity's onViewClicked through
 * debouncing listeners. The unbinder keeps both clickable views so that unbind can detach their
 * listeners. unbind then nulls every field it set, and it may run only once per bind.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class SensorUpdateNameActivity$$ViewBinder<T extends SensorUpdateNameActivity>
    implements ViewBinder<T>
{

    public SensorUpdateNameActivity$$ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder viewfinder, T t, Object obj)
    {
        // Each call returns a fresh unbinder, and all lookups and assignments happen in its
        // constructor, so the activity's fields are ready as soon as bind returns.
        return new SensorNameUnbinder<>(t, viewfinder, obj);
    }

    protected static class SensorNameUnbinder<T extends SensorUpdateNameActivity> implements Unbinder {
        protected T target;
        private View navigateLeftView;
        private View commitView;

        /**
         * Each required lookup throws when its id is absent from the source, so the layout must
         * contain all five ids used below.
         */
        protected SensorNameUnbinder(final T activity, Finder finder, Object source) {
            this.target = activity;
            activity.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            activity.fl_camera_name = finder.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
            activity.et_camera_name = finder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
            View view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onViewClicked'");
            activity.btn_navigate_left = view;
            this.navigateLeftView = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override

                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });

            // The commit button has no field in the activity, so this reference is the only one
            // unbind can use to clear its listener.
            view = finder.findRequiredView(source, R.id.btn_add_gateway_name_commit, "method 'onViewClicked'");
            this.commitView = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // A null target means unbind already ran, so a second call throws instead of touching
            // the views again.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.navigateTitle = null;
            target.fl_camera_name = null;
            target.et_camera_name = null;
            target.btn_navigate_left = null;

            navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;

            commitView.setOnClickListener(null);
            this.commitView = null;

            this.target = null;
        }
    }
}
