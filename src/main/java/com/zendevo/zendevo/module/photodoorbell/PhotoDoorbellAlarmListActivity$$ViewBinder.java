/*
 * Wires PhotoDoorbellAlarmListActivity's fields to views in its inflated layout and routes their
 * clicks to its onClick, using Butter Knife's Finder and Unbinder types. bind only constructs an
 * ActivityUnbinder, and that constructor does every lookup in layout order. Each view is stored in
 * a target field; each clickable view is also kept in a private field of the unbinder and given a
 * debounced listener that forwards to target.onClick. unbind reverses this: it nulls the target's
 * view fields, detaches every listener it attached, and then drops the target. The calls must come
 * as bind first and unbind at most once, since a second unbind throws.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

/**
 * The type bound lets the binder write the activity's package-private view fields directly and
 * call its onClick.
 */
public class PhotoDoorbellAlarmListActivity$$ViewBinder<T extends PhotoDoorbellAlarmListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The activity must keep the returned unbinder to release the views later. All binding
        // happens inside its constructor, so a missing view fails here before bind returns.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target plus one reference to each view that received a click listener.
     * unbind needs those views after the target's own fields are nulled, and six of them are never
     * stored on the target at all.
     */
    protected static class ActivityUnbinder<T extends PhotoDoorbellAlarmListActivity> implements Unbinder {
        /**
         * Set in the constructor and cleared last in unbind; a null value is how unbind detects a
         * second call.
         */
        protected T target;
        /**
         * Each of these fields holds the same view that gets a listener, so that unbind can call
         * setOnClickListener(null) on it.
         */
        private View imgNavigateRightSelectView;
        private View navigateTitleView;
        private View tvSwitchView;
        private View lyListviewView;
        private View ivPreMonthRichView;
        private View ivNextMonthRichView;
        private View imgNavigateRightFilterView;
        private View imgNavigateRightCalendarView;
        private View tvMessageDeleteCancelView;
        private View tvMessageDeleteSelectView;
        private View calendarTodayView;
        private View tvMessageDeleteView;
        private View tvMessageMarkAsReadView;
        private View btnNavigateLeftView;
        private View calendarAllView;
        private View lyInCalendarDateRichView;
        private View lyDateSevenRichView;
        private View spBetweenDateSevenView;
        private View alarmMarkAllReadView;

        /**
         * Every lookup here is required: if an id is missing from the source layout, Finder throws
         * and the constructor stops part way, leaving the earlier target fields already set.
         */
        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description only feeds the error message Finder builds when the id is not
            // found; findRequiredViewAsType also checks the view against ImageView.class.
            target.iv_navigate_left = finder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
            // Plain View fields need no type check, so findRequiredView is enough.
            target.status_bar_view = finder.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // Reused for each clickable id; after each block the same view object is also held in
            // its own unbinder field.
            View view;
            // A view that is both a field and a click target is looked up once, with a description
            // naming both uses.
            view = finder.findRequiredView(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select' and method 'onClick'");
            finder.castView(view, R.id.img_navigate_right_select, "field 'img_navigate_right_select'");
            // The explicit cast enforces the ImageView type for this field; a layout view of
            // another class would throw ClassCastException here.
            target.img_navigate_right_select = (ImageView) view;
            imgNavigateRightSelectView = view;
            // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before it
            // re-enables itself on the main thread, so a quick double tap calls onClick once.
            // Every listener in this constructor forwards to the same target.onClick, which tells
            // the views apart by id.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // p0 is the clicked view, so the activity's switch on v.getId() picks the
                    // action.
                    target.onClick(p0);
                }
            });
            target.ly_navigate_message_bar = finder.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
            view = finder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title' and method 'onClick'");
            finder.castView(view, R.id.navigate_title, "field 'navigate_title'");
            target.navigate_title = (TextView) view;
            navigateTitleView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ll_navigate_title = finder.findRequiredViewAsType(source, R.id.ll_navigate_title, "field 'll_navigate_title'", LinearLayout.class);
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            target.ll_titleanddown = finder.findRequiredViewAsType(source, R.id.ll_titleanddown, "field 'll_titleanddown'", RelativeLayout.class);
            target.ly_list_button = finder.findRequiredView(source, R.id.ly_list_button, "field 'ly_list_button'");
            // The type check requires the layout to declare the app's own
            // PinnedHeaderExpandableListView, not a stock ExpandableListView.
            target.lv_alarm = finder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", PinnedHeaderExpandableListView.class);
            target.ly_view_havemessage = finder.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
            target.ly_view_no_message = finder.findRequiredView(source, R.id.ly_view_no_message, "field 'ly_view_no_message'");
            view = finder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
            finder.castView(view, R.id.tv_switch, "field 'tv_switch'");
            target.tv_switch = (TextView) view;
            tvSwitchView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_pushclose = finder.findRequiredViewAsType(source, R.id.tv_pushclose, "field 'tv_pushclose'", TextView.class);
            // ly_listview's target field is a plain View, so no cast step is needed before it is
            // stored and given a listener.
            view = finder.findRequiredView(source, R.id.ly_listview, "field 'ly_listview' and method 'onClick'");
            target.ly_listview = view;
            lyListviewView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ly_calendar_view_richmedia = finder.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
            target.tvCurrentMonthRich = finder.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
            finder.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'");
            target.iv_PreMonthRich = (ImageView) view;
            ivPreMonthRichView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
            finder.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'");
            target.iv_NextMonthRich = (ImageView) view;
            ivNextMonthRichView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The view must be the androidx ViewPager imported above; a layout using another pager
            // class fails the type check.
            target.vp_calendarRich = finder.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.img_navigate_rightcalendar, "field 'img_navigate_rightcalendar' and method 'onClick'");
            finder.castView(view, R.id.img_navigate_rightcalendar, "field 'img_navigate_rightcalendar'");
            target.img_navigate_rightcalendar = (ImageView) view;
            imgNavigateRightCalendarView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter' and method 'onClick'");
            finder.castView(view, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter'");
            target.img_navigate_rightfilter = (ImageView) view;
            imgNavigateRightFilterView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rl_message_delete_select = finder.findRequiredView(source, R.id.rl_message_delete_select, "field 'rl_message_delete_select'");
            view = finder.findRequiredView(source, R.id.tv_message_delete_cancel, "field 'tv_message_delete_cancel' and method 'onClick'");
            finder.castView(view, R.id.tv_message_delete_cancel, "field 'tv_message_delete_cancel'");
            target.tv_message_delete_cancel = (TextView) view;
            tvMessageDeleteCancelView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_message_delete_title = finder.findRequiredViewAsType(source, R.id.tv_message_delete_title, "field 'tv_message_delete_title'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_message_delete_select, "field 'tv_message_delete_select' and method 'onClick'");
            finder.castView(view, R.id.tv_message_delete_select, "field 'tv_message_delete_select'");
            target.tv_message_delete_select = (TextView) view;
            tvMessageDeleteSelectView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
            finder.castView(view, R.id.calendar_today, "field 'calendar_today'");
            target.calendar_today = (TextView) view;
            calendarTodayView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ly_message = finder.findRequiredView(source, R.id.ly_message, "field 'ly_message'");
            view = finder.findRequiredView(source, R.id.tv_message_delete, "field 'tv_message_delete' and method 'onClick'");
            finder.castView(view, R.id.tv_message_delete, "field 'tv_message_delete'");
            target.tv_message_delete = (TextView) view;
            tvMessageDeleteView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_message_mark_as_read, "field 'tv_message_mark_as_read' and method 'onClick'");
            finder.castView(view, R.id.tv_message_mark_as_read, "field 'tv_message_mark_as_read'");
            target.tv_message_mark_as_read = (TextView) view;
            tvMessageMarkAsReadView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // From here on, ids are bound only for clicks. The activity has no field for them, so
            // these private unbinder fields are the only references kept.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            btnNavigateLeftView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.calendar_all, "method 'onClick'");
            calendarAllView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_in_calendar_dateRich, "method 'onClick'");
            lyInCalendarDateRichView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_date_sevenRich, "method 'onClick'");
            lyDateSevenRichView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.sp_between_date_seven, "method 'onClick'");
            spBetweenDateSevenView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The last view bound; the activity's onClick branch for this id only logs an
            // analytics event.
            view = finder.findRequiredView(source, R.id.alarm_mark_all_read, "method 'onClick'");
            alarmMarkAllReadView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must run on the same instance that bind returned.
         */
        @Override
        public void unbind() {
            // Copied to a local so the null check and all the field writes use one reference.
            T target = this.target;
            // A second call finds target already null and throws, instead of touching views that
            // were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this, code in the activity that reads these fields sees null.
            target.iv_navigate_left = null;
            target.status_bar_view = null;
            target.btn_navigate_right = null;
            target.img_navigate_right_select = null;
            target.ly_navigate_message_bar = null;
            target.navigate_title = null;
            target.ll_navigate_title = null;
            target.ly_navigate_bar = null;
            target.ll_titleanddown = null;
            target.ly_list_button = null;
            target.lv_alarm = null;
            target.ly_view_havemessage = null;
            target.ly_view_no_message = null;
            target.tv_switch = null;
            target.tv_pushclose = null;
            target.ly_listview = null;
            target.ly_calendar_view_richmedia = null;
            target.tvCurrentMonthRich = null;
            target.iv_PreMonthRich = null;
            target.iv_NextMonthRich = null;
            target.vp_calendarRich = null;
            target.img_navigate_rightcalendar = null;
            target.img_navigate_rightfilter = null;
            target.rl_message_delete_select = null;
            target.tv_message_delete_cancel = null;
            target.tv_message_delete_title = null;
            target.tv_message_delete_select = null;
            target.calendar_today = null;
            target.ly_message = null;
            target.tv_message_delete = null;
            target.tv_message_mark_as_read = null;

            // Listeners are removed before the unbinder's own references are dropped. Each
            // anonymous listener captures target, so it would otherwise keep the activity
            // reachable from its view.
            imgNavigateRightSelectView.setOnClickListener(null);
            imgNavigateRightSelectView = null;
            navigateTitleView.setOnClickListener(null);
            navigateTitleView = null;
            tvSwitchView.setOnClickListener(null);
            tvSwitchView = null;
            lyListviewView.setOnClickListener(null);
            lyListviewView = null;
            ivPreMonthRichView.setOnClickListener(null);
            ivPreMonthRichView = null;
            ivNextMonthRichView.setOnClickListener(null);
            ivNextMonthRichView = null;
            imgNavigateRightFilterView.setOnClickListener(null);
            imgNavigateRightFilterView = null;
            imgNavigateRightCalendarView.setOnClickListener(null);
            imgNavigateRightCalendarView = null;
            tvMessageDeleteCancelView.setOnClickListener(null);
            tvMessageDeleteCancelView = null;
            tvMessageDeleteSelectView.setOnClickListener(null);
            tvMessageDeleteSelectView = null;
            calendarTodayView.setOnClickListener(null);
            calendarTodayView = null;
            tvMessageDeleteView.setOnClickListener(null);
            tvMessageDeleteView = null;
            tvMessageMarkAsReadView.setOnClickListener(null);
            tvMessageMarkAsReadView = null;
            // These six views had no target field, so this is the only place their listeners are
            // released.
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;
            calendarAllView.setOnClickListener(null);
            calendarAllView = null;
            lyInCalendarDateRichView.setOnClickListener(null);
            lyInCalendarDateRichView = null;
            lyDateSevenRichView.setOnClickListener(null);
            lyDateSevenRichView = null;
            spBetweenDateSevenView.setOnClickListener(null);
            spBetweenDateSevenView = null;
            alarmMarkAllReadView.setOnClickListener(null);
            alarmMarkAllReadView = null;

            // Cleared last; from here on any further unbind call throws.
            this.target = null;
        }
    }
}
