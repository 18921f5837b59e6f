/*
 * Butter Knife binding for NVRWhiteLightScheduleActivity: bind creates a ViewUnbinder whose
 * constructor looks up the activity's views by id, assigns them to the activity's fields and
 * attaches debounced click listeners that all forward to the activity's onClick. The unbinder
 * keeps its own references to the eight clickable views so that unbind can detach their listeners
 * later. It then clears both the activity fields and its own references. unbind works once per
 * bind, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class NVRWhiteLightScheduleActivity$$ViewBinder<T extends NVRWhiteLightScheduleActivity>
        implements ViewBinder<T>
{

    /**
     * Holds the bound target and the clickable views between bind and unbind. A null target marks
     * the bindings as already cleared.
     */
    protected static class ViewUnbinder<T extends NVRWhiteLightScheduleActivity>
            implements Unbinder
    {

        /**
         * These fields exist only so unbind can remove the click listeners. btn_navigate_left and
         * the six time-row views have no field on the activity.
         */
        private View saveView;
        private View navigateLeftView;
        private View start1View;
        private View end1View;
        private View start2View;
        private View end2View;
        private View start3View;
        private View end3View;
        protected T target;

        /**
         * Every lookup is required, so a layout missing any of these ids makes Butter Knife throw
         * with the quoted description in its message. The casts rely on findRequiredViewAsType
         * having already checked each view's type.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source)
        {
            this.target = target;
            target.night_vision_start_time_1 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class));
            target.night_vision_start_time_2 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class));
            target.night_vision_start_time_3 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class));
            target.night_vision_end_time_1 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class));
            target.night_vision_end_time_2 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class));
            target.night_vision_end_time_3 = ((TextView)finder.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class));
            target.rg_night_vision_status = ((RadioGroup)finder.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class));
            target.rb_night_vision_auto = ((RadioButton)finder.findRequiredViewAsType(source, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto'", RadioButton.class));
            target.rb_night_vision_schedule = ((RadioButton)finder.findRequiredViewAsType(source, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule'", RadioButton.class));
            target.ll_night_vision_schedule = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class));
            // ly_navigate_save is both an activity field and a click source, so the same view is
            // stored on the target and in saveView.
            View view = finder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
            target.ly_navigate_save = view;
            this.saveView = view;
            // DebouncingClickListener drops rapid repeat clicks before they reach onClick, so a
            // quick double tap on save or on a time row is not handled twice.
            view.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            // Views that are bound only for clicks are looked up without setting any activity
            // field. Every listener calls the same onClick, which tells the views apart by their
            // id.
            this.navigateLeftView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.navigateLeftView.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.start1View = finder.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
            this.start1View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.end1View = finder.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
            this.end1View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.start2View = finder.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
            this.start2View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.end2View = finder.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
            this.end2View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.start3View = finder.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
            this.start3View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
            this.end3View = finder.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
            this.end3View.setOnClickListener(new DebouncingClickListener()
            {
                @Override
                public void doClick(View clicked)
                {
                    target.onClick(clicked);
                }
            });
        }

        /**
         * Throws if called again after the target was cleared. Otherwise it nulls the eleven view
         * fields on the activity before detaching the listeners.
         */
        @Override
        public void unbind(){
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            t.night_vision_start_time_1 = null;
            t.night_vision_start_time_2 = null;
            t.night_vision_start_time_3 = null;
            t.night_vision_end_time_1 = null;
            t.night_vision_end_time_2 = null;
            t.night_vision_end_time_3 = null;
            t.rg_night_vision_status = null;
            t.rb_night_vision_auto = null;
            t.rb_night_vision_schedule = null;
            t.ll_night_vision_schedule = null;
            t.ly_navigate_save = null;
            // Removing each listener drops the anonymous listener's reference to target, so the
            // activity is not held through its views.
            this.saveView.setOnClickListener(null);
            this.saveView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.start1View.setOnClickListener(null);
            this.start1View = null;
            this.end1View.setOnClickListener(null);
            this.end1View = null;
            this.start2View.setOnClickListener(null);
            this.start2View = null;
            this.end2View.setOnClickListener(null);
            this.end2View = null;
            this.start3View.setOnClickListener(null);
            this.start3View = null;
            this.end3View.setOnClickListener(null);
            this.end3View = null;
            // Nulling target last is what makes a second unbind throw.
            this.target = null;
        }
    }

    /**
     * Called through ButterKnife.bind(activity). source is where the views are searched, and the
     * returned Unbinder undoes the binding.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        return new ViewUnbinder<>(target, finder, source);
    }
}
