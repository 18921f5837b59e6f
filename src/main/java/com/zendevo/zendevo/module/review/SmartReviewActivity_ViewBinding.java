/*
 * Connects SmartReviewActivity's view fields and click handling to a source view. Each view is
 * looked up by id, cast where its field needs a specific type, and seven clickable views get a
 * DebouncedClickListener that forwards to the activity's onClick. unbind reverses this: it clears
 * the activity's fields, detaches each listener and drops the stored views. A second unbind
 * throws.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SmartReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SmartReviewActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewNavigateTitle;

  private View viewImgNavigateRightcalendar;

  private View viewIvNavigateLeft;

  private View viewIvPreMonthRich;

  private View viewIvNextMonthRich;

  private View viewCalendarToday;

  private View viewHideCalendar;

  @UiThread
  public SmartReviewActivity_ViewBinding(final SmartReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each look-up passes a text naming the field and method it serves, along with the id, to
    // ViewFinder.
    view = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title' and method 'onClick'");
    target.navigate_title = ViewFinder.castView(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    viewNavigateTitle = view;
    // The click reaches onClick only through onDebouncedClick, with the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a field only; it has no click listener.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findRequiredView(source, R.id.img_navigate_rightcalendar, "field 'img_navigate_rightcalendar' and method 'onClick'");
    target.img_navigate_rightcalendar = ViewFinder.castView(view, R.id.img_navigate_rightcalendar, "field 'img_navigate_rightcalendar'", ImageView.class);
    viewImgNavigateRightcalendar = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_navigate_left, "field 'iv_navigate_left' and method 'onClick'");
    target.iv_navigate_left = ViewFinder.castView(view, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    viewIvNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get fields only and take no clicks.
    target.ly_calendar_view_richmedia = ViewFinder.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
    target.vp_calendarRich = ViewFinder.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
    target.tvCurrentMonthRich = ViewFinder.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
    target.iv_PreMonthRich = ViewFinder.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'", ImageView.class);
    viewIvPreMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = ViewFinder.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'", ImageView.class);
    viewIvNextMonthRich = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
    target.calendar_today = ViewFinder.castView(view, R.id.calendar_today, "field 'calendar_today'", TextView.class);
    viewCalendarToday = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_smart_review = ViewFinder.findRequiredViewAsType(source, R.id.lv_smart_review, "field 'lv_smart_review'", PinnedHeaderExpandableListView.class);
    // This view has no field; its clicks go to onClick, whose case for the same id closes the
    // calendar, and it is stored only so unbind can detach the listener.
    view = ViewFinder.findRequiredView(source, 2131362136, "method 'onClick'");
    viewHideCalendar = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartReviewActivity target = this.target;
    // The target is read and then nulled first, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are cleared so they stop holding the views.
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.img_navigate_rightcalendar = null;
    target.iv_navigate_left = null;
    target.ly_calendar_view_richmedia = null;
    target.vp_calendarRich = null;
    target.tvCurrentMonthRich = null;
    target.iv_PreMonthRich = null;
    target.iv_NextMonthRich = null;
    target.calendar_today = null;
    target.lv_smart_review = null;

    // Each stored view loses its listener before its reference is dropped.
    viewNavigateTitle.setOnClickListener(null);
    viewNavigateTitle = null;
    viewImgNavigateRightcalendar.setOnClickListener(null);
    viewImgNavigateRightcalendar = null;
    viewIvNavigateLeft.setOnClickListener(null);
    viewIvNavigateLeft = null;
    viewIvPreMonthRich.setOnClickListener(null);
    viewIvPreMonthRich = null;
    viewIvNextMonthRich.setOnClickListener(null);
    viewIvNextMonthRich = null;
    viewCalendarToday.setOnClickListener(null);
    viewCalendarToday = null;
    viewHideCalendar.setOnClickListener(null);
    viewHideCalendar = null;
  }
}
