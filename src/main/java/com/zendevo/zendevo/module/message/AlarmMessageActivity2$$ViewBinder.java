/*
 * Connects AlarmMessageActivity2's view fields and click handling to the inflated layout through
 * ButterKnife. bind only creates a ViewUnbinder, and its constructor does the work: it looks up
 * each required view by resource id, stores it into the matching field of the activity, and for
 * clickable views installs a DebouncingOnClickListener that forwards to the activity's single
 * onClick. The clickable views are also kept in private fields so unbind can detach their
 * listeners later. unbind nulls every activity field and listener and then drops the target, so a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AlarmMessageActivity2$$ViewBinder<T extends AlarmMessageActivity2> implements ViewBinder<T> {
  /**
   * Returns the unbinder at once. All lookups and listener setup happen in its constructor, so a
   * required view missing from the layout makes bind itself fail rather than a later access.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewUnbinder<T>(target, finder, source);
  }

  /**
   * Holds the activity and every view that received a click listener. Lookups run once in the
   * constructor and teardown once in unbind, and the instance is not reusable after that.
   */
  protected static class ViewUnbinder<T extends AlarmMessageActivity2> implements Unbinder {
    /**
     * Set in the constructor and nulled as the last step of unbind. A null value is how unbind
     * recognises that the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these private view fields keeps one clickable view, so unbind can still reach it and
     * remove its listener after the activity's own field has been nulled.
     */
    private View viewChoseCamera;

    private View viewChoseAlert;

    private View viewChoseDate;

    private View viewMarkAllRead;

    private View viewSelectAllNone;

    private View viewDelete;

    private View viewNavigateRightSelect;

    private View viewNavigateTitle;

    private View viewSwitch;

    private View viewListview;

    private View viewPreMonthRich;

    private View viewNextMonthRich;

    private View viewNavigateLeft;

    private View viewInCalendarDateRich;

    private View viewDateSevenRich;

    private View viewBetweenDateSeven;

    /**
     * Runs the lookups in a fixed order. When an id is absent from source, findRequiredView
     * reports the field and method names from the description string in its error.
     */
    protected ViewUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      // Pattern for each clickable field: find the view, cast it to the field's declared type,
      // remember it privately, then attach a debounced listener that passes the clicked view to
      // target.onClick, which switches on the view id.
      view = finder.findRequiredView(source, R.id.btn_chose_camera, "field 'btn_chose_camera' and method 'onClick'");
      target.btn_chose_camera = finder.castView(view, R.id.btn_chose_camera, "field 'btn_chose_camera'");
      viewChoseCamera = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, so a double
      // tap does not trigger the same action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_chose_alert, "field 'btn_chose_alert' and method 'onClick'");
      target.btn_chose_alert = finder.castView(view, R.id.btn_chose_alert, "field 'btn_chose_alert'");
      viewChoseAlert = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_chose_date, "field 'btn_chose_date' and method 'onClick'");
      target.btn_chose_date = finder.castView(view, R.id.btn_chose_date, "field 'btn_chose_date'");
      viewChoseDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_mark_allread, "field 'btn_mark_allread' and method 'onClick'");
      target.btn_mark_allread = finder.castView(view, R.id.btn_mark_allread, "field 'btn_mark_allread'");
      viewMarkAllRead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_select_all_none, "field 'btn_select_all_none' and method 'onClick'");
      target.btn_select_all_none = finder.castView(view, R.id.btn_select_all_none, "field 'btn_select_all_none'");
      viewSelectAllNone = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_delete, "field 'ly_delete' and method 'onClick'");
      // ly_delete is declared as a plain View on the activity, so the found view is assigned
      // without a cast.
      target.ly_delete = view;
      viewDelete = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      // Views bound without a click method get no listener and no private field here; unbind only
      // nulls them on the activity.
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      // findRequiredViewAsType combines lookup and cast for fields that have no click handler.
      target.tv_navigate_rightselect = finder.findRequiredViewAsType(source, R.id.tv_navigate_rightselect, "field 'tv_navigate_rightselect'", TextView.class);
      view = finder.findRequiredView(source, R.id.ly_navigate_rightselect, "field 'ly_navigate_rightselect' and method 'onClick'");
      target.ly_navigate_rightselect = view;
      viewNavigateRightSelect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title' and method 'onClick'");
      target.navigate_title = finder.castView(view, R.id.navigate_title, "field 'navigate_title'");
      viewNavigateTitle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      target.ly_list_button = finder.findRequiredView(source, R.id.ly_list_button, "field 'ly_list_button'");
      target.lv_alarm = finder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", ListView.class);
      target.ly_view_havemessage = finder.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
      target.ly_view_no_message = finder.findRequiredView(source, R.id.ly_view_no_message, "field 'ly_view_no_message'");
      target.ly_bottom = finder.findRequiredView(source, R.id.ly_bottom, "field 'ly_bottom'");
      view = finder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
      target.tv_switch = finder.castView(view, R.id.tv_switch, "field 'tv_switch'");
      viewSwitch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      target.tv_pushclose = finder.findRequiredViewAsType(source, R.id.tv_pushclose, "field 'tv_pushclose'", TextView.class);
      target.lv_tip = finder.findRequiredViewAsType(source, R.id.lv_tip, "field 'lv_tip'", ListView.class);
      view = finder.findRequiredView(source, R.id.ly_listview, "field 'ly_listview' and method 'onClick'");
      target.ly_listview = view;
      viewListview = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      target.ly_calendar_view_richmedia = finder.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
      target.tvCurrentMonthRich = finder.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
      target.iv_PreMonthRich = finder.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'");
      viewPreMonthRich = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
      target.iv_NextMonthRich = finder.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'");
      viewNextMonthRich = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      target.vp_calendarRich = finder.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
      // From here on the views carry only a click handler and have no activity field, so the
      // private field is their only reference for listener removal.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_in_calendar_dateRich, "method 'onClick'");
      viewInCalendarDateRich = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_date_sevenRich, "method 'onClick'");
      viewDateSevenRich = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.sp_between_date_seven, "method 'onClick'");
      viewBetweenDateSeven = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target
            .onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the first call clears target at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every bound field on the activity, including those without listeners, so the
      // activity no longer holds references to the layout's views.
      target.btn_chose_camera = null;
      target.btn_chose_alert = null;
      target.btn_chose_date = null;
      target.btn_mark_allread = null;
      target.btn_select_all_none = null;
      target.ly_delete = null;
      target.btn_navigate_right = null;
      target.tv_navigate_rightselect = null;
      target.ly_navigate_rightselect = null;
      target.navigate_title = null;
      target.ly_list_button = null;
      target.lv_alarm = null;
      target.ly_view_havemessage = null;
      target.ly_view_no_message = null;
      target.ly_bottom = null;
      target.tv_switch = null;
      target.tv_pushclose = null;
      target.lv_tip = null;
      target.ly_listview = null;
      target.ly_calendar_view_richmedia = null;
      target.tvCurrentMonthRich = null;
      target.iv_PreMonthRich = null;
      target.iv_NextMonthRich = null;
      target.vp_calendarRich = null;

      // Each clickable view loses its listener before its reference is dropped, because the
      // anonymous listener captures target and would keep the activity reachable from the view.
      viewChoseCamera.setOnClickListener(null);
      viewChoseCamera = null;
      viewChoseAlert.setOnClickListener(null);
      viewChoseAlert = null;
      viewChoseDate.setOnClickListener(null);
      viewChoseDate = null;
      viewMarkAllRead.setOnClickListener(null);
      viewMarkAllRead = null;
      viewSelectAllNone.setOnClickListener(null);
      viewSelectAllNone = null;
      viewDelete.setOnClickListener(null);
      viewDelete = null;
      viewNavigateRightSelect.setOnClickListener(null);
      viewNavigateRightSelect = null;
      viewNavigateTitle.setOnClickListener(null);
      viewNavigateTitle = null;
      viewSwitch.setOnClickListener(null);
      viewSwitch = null;
      viewListview.setOnClickListener(null);
      viewListview = null;
      viewPreMonthRich.setOnClickListener(null);
      viewPreMonthRich = null;
      viewNextMonthRich.setOnClickListener(null);
      viewNextMonthRich = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewInCalendarDateRich.setOnClickListener(null);
      viewInCalendarDateRich = null;
      viewDateSevenRich.setOnClickListener(null);
      viewDateSevenRich = null;
      viewBetweenDateSeven.setOnClickListener(null);
      viewBetweenDateSeven = null;

      // Marks the bindings cleared; any later unbind stops at the check above.
      this.target = null;
    }
  }
}
