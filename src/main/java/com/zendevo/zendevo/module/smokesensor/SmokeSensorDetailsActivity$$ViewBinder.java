/*
 * Binds SmokeSensorDetailsActivity's views. bind returns a SmokeDetailsUnbinder whose constructor
 * looks up eight views into the activity's fields. It attaches debounced click listeners to the
 * settings icon, the clear-alarm view and the back button, all of which call the activity's
 * onViewClicked. The three clickable views are kept in the unbinder so unbind can remove their
 * listeners. unbind then nulls every assigned field and the target, and a second call throws.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SmokeSensorDetailsActivity$$ViewBinder<T extends SmokeSensorDetailsActivity>
    implements ViewBinder<T>
{

    public SmokeSensorDetailsActivity$$ViewBinder()
    {
    }

    @Override
    public Unbinder bind(Finder viewfinder, T t, Object obj)
    {
        // The activity's fields are assigned before this returns, so the activity can use them
        // right after bind.
        return new SmokeDetailsUnbinder<>(t, viewfinder, obj);
    }

    protected static class SmokeDetailsUnbinder<T extends SmokeSensorDetailsActivity> implements Unbinder {
        protected T target;
        private View rightSelectView;
        private View clearAlarmView;
        private View leftNavView;

        /**
         * Each lookup throws when its id is missing, so the layout must hold all nine ids,
         * including btn_navigate_left, which has no field in the activity.
         */
        protected SmokeDetailsUnbinder(final T activity, Finder finder, Object source) {
            this.target = activity;
            activity.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            activity.tv_battery_state = finder.findRequiredViewAsType(source, R.id.tv_battery_state, "field 'tv_battery_state'", TextView.class);
            activity.img_alarm_type = finder.findRequiredViewAsType(source, R.id.img_alarm_type, "field 'img_alarm_type'", ImageView.class);

            // This view is both an activity field and clickable, so it is also kept in
            // rightSelectView for unbind.
            View view = finder.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
            activity.ly_navigate_rightselect_pic = view;
            this.rightSelectView = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override

                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });

            activity.alarm_type = finder.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarm_type'", TextView.class);
            activity.alarm_time = finder.findRequiredViewAsType(source, R.id.alarm_time, "field 'alarm_time'", TextView.class);
            activity.smoke_sensor_state = finder.findRequiredViewAsType(source, R.id.smoke_sensor_state, "field 'smoke_sensor_state'", TextView.class);

            view = finder.findRequiredView(source, R.id.clear_the_alarm, "field 'clear_the_alarm' and method 'onViewClicked'");
            activity.clear_the_alarm = view;
            this.clearAlarmView = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override

                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });

            // The back button is held only in leftNavView; the activity has no field for it, so
            // unbind has no activity field to clear for it.
            View view1 = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            this.leftNavView = view1;
            view1.setOnClickListener(new DebouncingClickListener() {
                @Override

                public void doClick(View v) {
                    activity.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The null check turns a second unbind into an IllegalStateException before any of the
            // already-nulled view references below are dereferenced.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.navigateTitle = null;
            target.tv_battery_state = null;
            target.img_alarm_type = null;
            target.ly_navigate_rightselect_pic = null;
            target.alarm_type = null;
            target.alarm_time = null;
            target.smoke_sensor_state = null;
            target.clear_the_alarm = null;

            // Listeners are removed before the references are dropped, because each anonymous
            // listener holds the activity.
            this.rightSelectView.setOnClickListener(null);
            rightSelectView = null;

            this.clearAlarmView.setOnClickListener(null);
            clearAlarmView = null;

            this.leftNavView.setOnClickListener(null);
            leftNavView = null;

            this.target = null;
        }
    }
}
