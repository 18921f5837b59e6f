/*
 * Connects the AI message search screen's views to fields of a SearchAiMessagesActivity and sends
 * clicks on eleven views to its onClick method, and unbind undoes both. The constructor looks up
 * each view by id in the source tree. Views the activity reads are stored on the target. Every
 * clickable view is also kept in a private field here, so unbind can remove its listener later.
 * Each listener is a DebouncedClickListener that passes the clicked view to target.onClick, so the
 * activity tells the views apart by id. Construct once, then unbind at most once, because a second
 * unbind throws.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SearchAiMessagesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; unbind checks that null to detect a second
   * call.
   */
  private SearchAiMessagesActivity target;

  /**
   * One handle per clickable view, kept only so unbind can clear that view's listener, including
   * views the activity has no field for.
   */
  private View viewLyDelete;

  private View viewLyListview;

  private View viewPreMonthRich;

  private View viewNextMonthRich;

  private View viewCalendarToday;

  private View viewCalendarTitle;

  private View viewNavTvsearch;

  private View viewNavTvview;

  private View viewBtnDate;

  private View viewBack;

  private View viewLyNavigateSave;

  @UiThread
  public SearchAiMessagesActivity_ViewBinding(SearchAiMessagesActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; every result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.ly_ai_search = ViewFinder.findRequiredView(source, R.id.ly_ai_search, "field 'ly_ai_search'");
    target.fl_history = ViewFinder.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", AIFlowLayout.class);
    target.ly_search_history = ViewFinder.findRequiredView(source, R.id.ly_search_history, "field 'ly_search_history'");
    // ly_delete is both stored on the target and given a listener, so it appears in both halves of
    // unbind.
    view = ViewFinder.findRequiredView(source, R.id.ly_delete, "field 'ly_delete' and method 'onClick'");
    target.ly_delete = view;
    viewLyDelete = view;
    // The anonymous listener captures the constructor parameter target, not this.target, so it
    // keeps forwarding to the activity until unbind detaches it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_no_search = ViewFinder.findRequiredView(source, R.id.ll_no_search, "field 'll_no_search'");
    target.iv_no_search = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_search, "field 'iv_no_search'", ImageView.class);
    target.tv_no_search_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_no_search_tip, "field 'tv_no_search_tip'", TextView.class);
    target.nav_etsearch = ViewFinder.findRequiredViewAsType(source, R.id.nav_etsearch, "field 'nav_etsearch'", EditText.class);
    target.ly_view_havemessage = ViewFinder.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
    target.lv_alarm = ViewFinder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", PinnedHeaderExpandableListView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_listview, "field 'ly_listview' and method 'onClick'");
    target.ly_listview = view;
    viewLyListview = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_calendar_view_richmedia = ViewFinder.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
    target.tvCurrentMonthRich = ViewFinder.findRequiredViewAsType(source, R.id.tv_current_month_rich, "field 'tvCurrentMonthRich'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_pre_month_rich, "field 'iv_PreMonthRich' and method 'onClick'");
    // The lookup returns a plain View and castView narrows it to ImageView for the target. The
    // untyped View is still kept in viewPreMonthRich for its listener.
    target.iv_PreMonthRich = ViewFinder.castView(view, R.id.iv_pre_month_rich, "field 'iv_PreMonthRich'", ImageView.class);
    viewPreMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_next_month_rich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = ViewFinder.castView(view, R.id.iv_next_month_rich, "field 'iv_NextMonthRich'", ImageView.class);
    viewNextMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This field is found under the id calendarviewpager, whose name differs from the field's.
    target.vp_calendarRich = ViewFinder.findRequiredViewAsType(source, R.id.calendarviewpager, "field 'vp_calendarRich'", ViewPager.class);
    view = ViewFinder.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
    target.calendar_today = ViewFinder.castView(view, R.id.calendar_today, "field 'calendar_today'", TextView.class);
    viewCalendarToday = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // tv_total is display-only, so it gets a field but no listener.
    target.tv_total = ViewFinder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // calendar_title, btn_dd_search_history_list, nav_tvview, btn_date, back and ly_navigate_save get no target
    // field. The fields in this class are their only handles.
    view = ViewFinder.findRequiredView(source, R.id.calendar_title, "method 'onClick'");
    viewCalendarTitle = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_dd_search_history_list, "method 'onClick'");
    // The view with id btn_dd_search_history_list is kept in viewNavTvsearch. Handle names here do
    // not always match ids.
    viewNavTvsearch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nav_tvview, "method 'onClick'");
    viewNavTvview = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_date, "method 'onClick'");
    viewBtnDate = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "method 'onClick'");
    viewLyNavigateSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated call hits the
    // IllegalStateException instead of clearing twice.
    SearchAiMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen view references the constructor set on the target, so the activity holds
    // no views after unbind.
    target.ly_ai_search = null;
    target.fl_history = null;
    target.ly_search_history = null;
    target.ly_delete = null;
    target.ll_no_search = null;
    target.iv_no_search = null;
    target.tv_no_search_tip = null;
    target.nav_etsearch = null;
    target.ly_view_havemessage = null;
    target.lv_alarm = null;
    target.ly_listview = null;
    target.ly_calendar_view_richmedia = null;
    target.tvCurrentMonthRich = null;
    target.iv_PreMonthRich = null;
    target.iv_NextMonthRich = null;
    target.vp_calendarRich = null;
    target.calendar_today = null;
    target.tv_total = null;

    // Each listener is removed before its handle is dropped, so none of the eleven views keeps a
    // listener that calls into the activity.
    viewLyDelete.setOnClickListener(null);
    viewLyDelete = null;
    viewLyListview.setOnClickListener(null);
    viewLyListview = null;
    viewPreMonthRich.setOnClickListener(null);
    viewPreMonthRich = null;
    viewNextMonthRich.setOnClickListener(null);
    viewNextMonthRich = null;
    viewCalendarToday.setOnClickListener(null);
    viewCalendarToday = null;
    viewCalendarTitle.setOnClickListener(null);
    viewCalendarTitle = null;
    viewNavTvsearch.setOnClickListener(null);
    viewNavTvsearch = null;
    viewNavTvview.setOnClickListener(null);
    viewNavTvview = null;
    viewBtnDate.setOnClickListener(null);
    viewBtnDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLyNavigateSave.setOnClickListener(null);
    viewLyNavigateSave = null;
  }
}
