/*
 * Binds an AlarmMessageFragment's views to its fields and sends clicks on many of them to its
 * onClick method, then undoes both. The constructor finds each view in the source tree through
 * ViewFinder and casts it to the field's type where needed. For a clickable view it also keeps a
 * private reference and installs a DebouncedClickListener whose onDebouncedClick passes the view
 * to target.onClick. unbind reverses this: it clears every field it set on the fragment and
 * detaches each listener through the kept references. A second call to unbind throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.week.WeekCalendarView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so the owner can release the bindings through that interface.
 * An instance holds a single target fragment, and after unbind it keeps no view references.
 */
public class AlarmMessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind nulls this field first, so a non-null value
   * means the bindings are live, and a null value makes any later unbind throw.
   */
  private AlarmMessageFragment target;

  /**
   * Each view* field keeps the exact view that a click listener was set on. This lets unbind call
   * setOnClickListener(null) on it after the fragment's own field has already been nulled. Views
   * bound only as fields, with no click, get no such reference.
   */
  private View viewTvSwitch;

  private View viewLyListview;

  private View viewIvPreMonthRich;

  private View viewIvNextMonthRich;

  private View viewImgNavigateRightfilter;

  private View viewImgCancel;

  private View viewImgSelect;

  private View viewCalendarToday;

  private View viewImgAlertsAiSearch;

  private View viewTvMessageTimeFilter;

  private View viewRlUpgradeYourDevice;

  private View viewImgBannerClose;

  private View viewLlMessageUpgradeServiceTip;

  private View viewTvGoOpenNotice;

  private View viewIvNoticeTipClose;

  private View viewImgSmartReview;

  private View viewImgAlertsSetting;

  private View viewImgNavigateRightSelect;

  private View viewTvMessageViewHelp;

  // Views bound only to forward their clicks to onClick
  private View viewLlUpgradeYourDevice;

  /**
   * These views are looked up by a raw integer id instead of an R.id name, and no fragment field
   * receives them. Each one is held here only so unbind can remove its listener.
   */
  private View viewClickFirst;

  private View viewClickSecond;

  private View viewClickThird;

  private View viewClickFourth;

  private View viewClickFifth;

  private View viewClickSixth;

  private View viewClickSeventh;

  private View viewClickEighth;

  @UiThread
  public AlarmMessageFragment_ViewBinding(final AlarmMessageFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every click-bound view. It holds the lookup result long enough
    // to cast it for the field, copy it into the matching view* field and attach the listener.
    View view;
    // Plain View fields are assigned directly from findRequiredView. The quoted description names
    // the fragment field the view is needed for.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.ly_navigate_message_bar = ViewFinder.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
    target.ly_navigate_bar = ViewFinder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.ll_titleanddown = ViewFinder.findRequiredView(source, R.id.ll_titleanddown, "field 'll_titleanddown'");
    target.ly_list_button = ViewFinder.findRequiredView(source, R.id.ly_list_button, "field 'ly_list_button'");
    // findRequiredViewAsType does the lookup and the cast to the given class in one call. It is
    // used for typed fields that take no clicks, such as this PinnedHeaderExpandableListView.
    target.lv_alarm = ViewFinder.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", PinnedHeaderExpandableListView.class);
    target.ly_view_havemessage = ViewFinder.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
    target.ly_view_no_message = ViewFinder.findRequiredView(source, R.id.ly_view_no_message, "field 'ly_view_no_message'");
    // Click-bound pattern, repeated below. The description names both the field and onClick,
    // castView narrows the same view to TextView for the field, and the untyped view is stored in
    // viewTvSwitch for unbind.
    view = ViewFinder.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = ViewFinder.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    viewTvSwitch = view;
    // Every listener in this constructor forwards to the same target.onClick(v) and passes the
    // clicked view. onClick must therefore tell the sources apart by v, and any new clickable view
    // added here has to be handled there too. The anonymous class captures target, which is why
    // unbind detaches it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_pushclose = ViewFinder.findRequiredViewAsType(source, R.id.tv_pushclose, "field 'tv_pushclose'", TextView.class);
    // ly_listview is taken as a plain View, so there is no castView step. The same view object
    // goes to both the fragment field and viewLyListview.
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
    target.tvCurrentMonthRich = ViewFinder.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
    // iv_PreMonthRich and iv_NextMonthRich are separate views but reach the same onClick. Only the
    // passed v tells them apart.
    view = ViewFinder.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
    target.iv_PreMonthRich = ViewFinder.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'", ImageView.class);
    viewIvPreMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = ViewFinder.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'", ImageView.class);
    viewIvNextMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The ViewPager is bound with its type but gets no listener from this class. It is cleared in
    // unbind like every other field.
    target.vp_calendarRich = ViewFinder.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
    target.iv_navigate_left = ViewFinder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter' and method 'onClick'");
    target.img_navigate_rightfilter = ViewFinder.castView(view, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter'", ImageView.class);
    viewImgNavigateRightfilter = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_select = ViewFinder.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
    view = ViewFinder.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = ViewFinder.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    viewImgCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_title = ViewFinder.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
    target.img_select = ViewFinder.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
    target.calendar_today = ViewFinder.castView(view, R.id.calendar_today, "field 'calendar_today'", TextView.class);
    viewCalendarToday = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_no_contacter = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.img_alerts_ai_search, "field 'img_alerts_ai_search' and method 'onClick'");
    target.img_alerts_ai_search = ViewFinder.castView(view, R.id.img_alerts_ai_search, "field 'img_alerts_ai_search'", ImageView.class);
    viewImgAlertsAiSearch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_message_time_filter = ViewFinder.findRequiredView(source, R.id.ly_message_time_filter, "field 'ly_message_time_filter'");
    view = ViewFinder.findRequiredView(source, R.id.tv_message_time_filter, "field 'tv_message_time_filter' and method 'onClick'");
    target.tv_message_time_filter = ViewFinder.castView(view, R.id.tv_message_time_filter, "field 'tv_message_time_filter'", TextView.class);
    viewTvMessageTimeFilter = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // rl_upgrade_your_device is click-bound as a plain View. A second view,
    // ll_upgrade_your_device, is bound further down for its click only and has no fragment field.
    view = ViewFinder.findRequiredView(source, R.id.rl_upgrade_your_device, "field 'rl_upgrade_your_device' and method 'onClick'");
    target.rl_upgrade_your_device = view;
    viewRlUpgradeYourDevice = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_banner_close, "field 'img_banner_close' and method 'onClick'");
    // Same click-bound pattern: one lookup feeds the ImageView field, the private reference and
    // the listener. All three therefore point at one view object.
    target.img_banner_close = ViewFinder.castView(view, R.id.img_banner_close, "field 'img_banner_close'", ImageView.class);
    viewImgBannerClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_message_upgrade_service_tip, "field 'll_message_upgrade_service_tip' and method 'onClick'");
    target.ll_message_upgrade_service_tip = view;
    viewLlMessageUpgradeServiceTip = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_notice_tip = ViewFinder.findRequiredViewAsType(source, R.id.ll_notice_tip, "field 'll_notice_tip'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_go_open_notice, "field 'tv_go_open_notice' and method 'onClick'");
    target.tv_go_open_notice = ViewFinder.castView(view, R.id.tv_go_open_notice, "field 'tv_go_open_notice'", TextView.class);
    viewTvGoOpenNotice = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_notice_content = ViewFinder.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_notice_tip_close, "field 'iv_notice_tip_close' and method 'onClick'");
    target.iv_notice_tip_close = ViewFinder.castView(view, R.id.iv_notice_tip_close, "field 'iv_notice_tip_close'", ImageView.class);
    viewIvNoticeTipClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.status_bar_view = ViewFinder.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    view = ViewFinder.findRequiredView(source, R.id.img_smart_review, "field 'img_smart_review' and method 'onClick'");
    target.img_smart_review = ViewFinder.castView(view, R.id.img_smart_review, "field 'img_smart_review'", ImageView.class);
    viewImgSmartReview = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_alerts_setting, "field 'img_alerts_setting' and method 'onClick'");
    target.img_alerts_setting = ViewFinder.castView(view, R.id.img_alerts_setting, "field 'img_alerts_setting'", ImageView.class);
    viewImgAlertsSetting = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select' and method 'onClick'");
    target.img_navigate_right_select = ViewFinder.castView(view, R.id.img_navigate_right_select, "field 'img_navigate_right_select'", ImageView.class);
    viewImgNavigateRightSelect = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // recyclerView, weekCalendar and ll_week_calendar are field-only bindings. WeekCalendarView is
    // a custom type, so findRequiredViewAsType casts the result to that class.
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.weekCalendar = ViewFinder.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendarView.class);
    target.ll_week_calendar = ViewFinder.findRequiredView(source, R.id.ll_week_calendar, "field 'll_week_calendar'");
    view = ViewFinder.findRequiredView(source, R.id.tv_message_view_help, "field 'tv_message_view_help' and method 'onClick'");
    target.tv_message_view_help = ViewFinder.castView(view, R.id.tv_message_view_help, "field 'tv_message_view_help'", TextView.class);
    viewTvMessageViewHelp = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for clicks. The description mentions just onClick, no
    // fragment field is written, and afterwards these views are reachable only through the private
    // view* references.
    view = ViewFinder.findRequiredView(source, R.id.ll_upgrade_your_device, "method 'onClick'");
    viewLlUpgradeYourDevice = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up by a bare integer rather than an R.id constant. The value is used exactly as
    // written, so it must match an id in the layout that source was inflated from.
    view = ViewFinder.findRequiredView(source, 2131364135, "method 'onClick'");
    viewClickFirst = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364134, "method 'onClick'");
    viewClickSecond = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362136, "method 'onClick'");
    viewClickThird = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363907, "method 'onClick'");
    viewClickFourth = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363851, "method 'onClick'");
    viewClickFifth = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364818, "method 'onClick'");
    viewClickSixth = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131361911, "method 'onClick'");
    viewClickSeventh = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363101, "method 'onClick'");
    viewClickEighth = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: first the fragment's fields, then the listeners. Call it
   * at most once per instance and only after the constructor has returned.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared. The null check can then
    // guard against repeat calls while the rest of the method works on the local copy.
    AlarmMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call hits the guard even if a later step throws.
    this.target = null;

    // Nulls each fragment field the constructor assigned, so the fragment keeps no reference to
    // the old view tree. Fragment code that reads these fields afterwards sees null.
    target.btn_navigate_right = null;
    target.ly_navigate_message_bar = null;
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
    target.iv_navigate_left = null;
    target.img_navigate_rightfilter = null;
    target.rl_select = null;
    target.img_cancel = null;
    target.tv_select_title = null;
    target.img_select = null;
    target.calendar_today = null;
    target.iv_no_contacter = null;
    target.img_alerts_ai_search = null;
    target.ly_message_time_filter = null;
    target.tv_message_time_filter = null;
    target.rl_upgrade_your_device = null;
    target.img_banner_close = null;
    target.ll_message_upgrade_service_tip = null;
    target.ll_notice_tip = null;
    target.tv_go_open_notice = null;
    target.tv_notice_content = null;
    target.iv_notice_tip_close = null;
    target.status_bar_view = null;
    target.img_smart_review = null;
    target.img_alerts_setting = null;
    target.img_navigate_right_select = null;
    target.recyclerView = null;
    target.weekCalendar = null;
    target.ll_week_calendar = null;
    target.tv_message_view_help = null;

    // Listeners are detached through the private view* references, not through the fragment fields
    // that were just nulled. This drops each anonymous listener along with its captured target,
    // and then drops the reference itself.
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewLyListview.setOnClickListener(null);
    viewLyListview = null;
    viewIvPreMonthRich.setOnClickListener(null);
    viewIvPreMonthRich = null;
    viewIvNextMonthRich.setOnClickListener(null);
    viewIvNextMonthRich = null;
    viewImgNavigateRightfilter.setOnClickListener(null);
    viewImgNavigateRightfilter = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewCalendarToday.setOnClickListener(null);
    viewCalendarToday = null;
    viewImgAlertsAiSearch.setOnClickListener(null);
    viewImgAlertsAiSearch = null;
    viewTvMessageTimeFilter.setOnClickListener(null);
    viewTvMessageTimeFilter = null;
    viewRlUpgradeYourDevice.setOnClickListener(null);
    viewRlUpgradeYourDevice = null;
    viewImgBannerClose.setOnClickListener(null);
    viewImgBannerClose = null;
    viewLlMessageUpgradeServiceTip.setOnClickListener(null);
    viewLlMessageUpgradeServiceTip = null;
    viewTvGoOpenNotice.setOnClickListener(null);
    viewTvGoOpenNotice = null;
    viewIvNoticeTipClose.setOnClickListener(null);
    viewIvNoticeTipClose = null;
    viewImgSmartReview.setOnClickListener(null);
    viewImgSmartReview = null;
    viewImgAlertsSetting.setOnClickListener(null);
    viewImgAlertsSetting = null;
    viewImgNavigateRightSelect.setOnClickListener(null);
    viewImgNavigateRightSelect = null;
    viewTvMessageViewHelp.setOnClickListener(null);
    viewTvMessageViewHelp = null;
    // The click-only views are detached the same way. They have no fragment field, so these
    // references are the only way to reach them here.
    viewLlUpgradeYourDevice.setOnClickListener(null);
    viewLlUpgradeYourDevice = null;
    viewClickFirst.setOnClickListener(null);
    viewClickFirst = null;
    viewClickSecond.setOnClickListener(null);
    viewClickSecond = null;
    viewClickThird.setOnClickListener(null);
    viewClickThird = null;
    viewClickFourth.setOnClickListener(null);
    viewClickFourth = null;
    viewClickFifth.setOnClickListener(null);
    viewClickFifth = null;
    viewClickSixth.setOnClickListener(null);
    viewClickSixth = null;
    viewClickSeventh.setOnClickListener(null);
    viewClickSeventh = null;
    viewClickEighth.setOnClickListener(null);
    viewClickEighth = null;
  }
}
