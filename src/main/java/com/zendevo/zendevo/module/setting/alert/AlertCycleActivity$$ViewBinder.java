/*
 * Binds the alert-cycle activity's layout views and click handlers onto an activity instance, and
 * later undoes that binding. Calling bind creates an unbinder whose constructor looks up each
 * view, stores it in the activity's fields and attaches click listeners. Every click is forwarded
 * to the activity's single onClick, which tells the views apart by id. The unbinder keeps its own
 * references to each clickable view so that unbind can detach the listeners after the activity's
 * fields have been cleared.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AlertCycleActivity$$ViewBinder<T extends AlertCycleActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the unbinder's constructor, so the returned
        // object already holds everything unbind needs to reverse.
        return new AlertCycleUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity plus every view that received a listener; the target reference
     * doubles as the "still bound" flag that unbind checks.
     */
    protected static class AlertCycleUnbinder<T extends AlertCycleActivity> implements Unbinder {
        protected T target;
        /**
         * btn5 to btn8 keep the four time rows and btn1, btn2 the two navigation controls, purely
         * so unbind can remove their listeners.
         */
        private View btn5;
        private View btn6;
        private View btn7;
        private View btn8;
        private View btn1;
        private View btn2;

        protected AlertCycleUnbinder(final T t, Finder finder, Object source) {
            this.target = t;
            // findRequiredViewAsType fails at bind time if the id is absent from the layout; the
            // quoted text only names the field in that failure message.
            t.tv_alert_cycle_start = finder.findRequiredViewAsType(source, R.id.tv_alert_cycle_start, "field 'tv_alert_cycle_start'", TextView.class);
            t.tv_alert_cycle_end = finder.findRequiredViewAsType(source, R.id.tv_alert_cycle_end, "field 'tv_alert_cycle_end'", TextView.class);
            t.tv_alert_cycle_start1 = finder.findRequiredViewAsType(source, R.id.tv_alert_cycle_start1, "field 'tv_alert_cycle_start1'", TextView.class);
            t.tv_alert_cycle_end1 = finder.findRequiredViewAsType(source, R.id.tv_alert_cycle_end1, "field 'tv_alert_cycle_end1'", TextView.class);
            t.lv_cycle_weekday = finder.findRequiredViewAsType(source, R.id.lv_cycle_weekday, "field 'lv_cycle_weekday'", ListView.class);
            // The row lookup names both the field and the onClick method because this one view is
            // both stored on the activity and given a listener.
            View view = finder.findRequiredView(source, R.id.rl_alert_start, "field 'rl_alert_start' and method 'onClick'");
            // castView only checks the view's type with a descriptive error; its result is ignored
            // and the plain cast on the next line does the assignment.
            finder.castView(view, R.id.rl_alert_start, "field 'rl_alert_start'");
            t.rl_alert_start = (TableRow) view;
            this.btn5 = view;
            // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap cannot
            // open the time picker twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_cycle_end, "field 'rl_cycle_end' and method 'onClick'");
            finder.castView(view, R.id.rl_cycle_end, "field 'rl_cycle_end'");
            t.rl_cycle_end = (TableRow) view;
            this.btn6 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_alert_start1, "field 'rl_alert_start1' and method 'onClick'");
            finder.castView(view, R.id.rl_alert_start1, "field 'rl_alert_start1'");
            t.rl_alert_start1 = (TableRow) view;
            this.btn7 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_cycle_end1, "field 'rl_cycle_end1' and method 'onClick'");
            finder.castView(view, R.id.rl_cycle_end1, "field 'rl_cycle_end1'");
            t.rl_cycle_end1 = (TableRow) view;
            this.btn8 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
            // The back and save controls get listeners but are not stored on the activity, since
            // it only reacts to them through onClick.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.btn1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
            this.btn2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    t.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T t = this.target;
            // A second unbind call finds target already null and throws instead of silently
            // passing.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                t.tv_alert_cycle_start = null;
                t.tv_alert_cycle_end = null;
                t.tv_alert_cycle_start1 = null;
                t.tv_alert_cycle_end1 = null;
                t.lv_cycle_weekday = null;
                // Each listener is detached before its reference is dropped; nulling the field
                // alone would leave the view holding a listener that still refers to the activity.
                this.btn5.setOnClickListener(null);
                this.btn5 = null;
                t.rl_alert_start = null;
                this.btn6.setOnClickListener(null);
                this.btn6 = null;
                t.rl_cycle_end = null;
                this.btn7.setOnClickListener(null);
                this.btn7 = null;
                t.rl_alert_start1 = null;
                this.btn8.setOnClickListener(null);
                this.btn8 = null;
                t.rl_cycle_end1 = null;
                this.btn1.setOnClickListener(null);
                this.btn1 = null;
                this.btn2.setOnClickListener(null);
                this.btn2 = null;
                // Clearing target last marks the binding as released for the check at the start of
                // unbind.
                this.target = null;
            }
        }
    }
}
