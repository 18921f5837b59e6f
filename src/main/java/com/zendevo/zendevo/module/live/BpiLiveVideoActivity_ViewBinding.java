/*
 * Wires the views of BpiLiveVideoActivity's layout into the activity's fields and routes their
 * clicks and touches to the activity's onClick and onTouch handlers, following butterknife's
 * Unbinder contract. The constructor looks up each view in source by id through ViewFinder and
 * casts it to the field's type where that field is typed. For each view that gets a handler, it
 * also keeps the view in a private field here. unbind may run only once, after the constructor has
 * finished. It nulls every activity field, then strips the listeners from the kept views and drops
 * them, so those views no longer reach the activity through these listeners.
 */
package com.zendevo.zendevo.module.live;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_bpi;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/** @noinspection ClickableViewAccessibility*/
public class BpiLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind; a null here is how unbind tells that it
   * has already run.
   */
  private BpiLiveVideoActivity target;

  /**
   * Each View field from here down holds a view that received a listener in the constructor, kept
   * only so unbind can detach it. unbind dereferences every one without a null check, so all of
   * them must have been assigned before unbind runs.
   */
  private View connectErrorDescribeView;

  private View connFailView;

  private View audioView;

  private View fullScreenView;

  private View menuCaptureView;

  /**
   * This view carries both a click and a touch listener, and unbind clears both.
   */
  private View menuTalkView;

  private View menuRecordView;

  private View fullScreenRecordView;

  private View menuMoreView;

  private View hasVideoView;

  private View preMonthView;

  private View nextMonthView;

  private View calendarDateOutView;

  private View dateLeftOutView;

  private View dateRightOutView;

  private View closeCalendarView;

  private View navigateRightView;

  private View fullScreenReturnView;

  private View playView;

  private View liveCloseTipView;

  /**
   * This field and the next two hold views that have no matching field on the activity. These
   * private fields are the only references this class keeps to them.
   */
  private View clickableLayoutView;

  private View navigateBackView;

  private View fullScreenButtonView;

  /**
   * Holds a view that has only a touch listener, no click listener, and no matching activity
   * field.
   */
  private View fullScreenTalkView;

  /**
   * Declared last but assigned midway through the constructor; the order of these fields has no
   * effect on binding or unbinding.
   */
  private View navigateTitleView;

  /**
   * Marked to run on the UI thread. Each lookup passes a description that names the field and the
   * handlers depending on that view. The listeners capture the target parameter, not this.target,
   * so clearing the field in unbind does not silence them. Only removing the listeners from the
   * views in unbind cuts that link.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public BpiLiveVideoActivity_ViewBinding(BpiLiveVideoActivity target, View source) {
    this.target = target;

    // Reused scratch reference. Each handler view is looked up once into it, then typed for the
    // activity field and given its listener, so the private field and the activity field end up
    // pointing to the same object.
    View view;
    // Views without handlers use the combined lookup-and-cast call, because no untyped reference
    // is needed afterwards.
    target.live_video_frame = ViewFinder.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame_bpi.class);
    target.live_surface_view = ViewFinder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView_Bpi.class);
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // For handler views, lookup and cast are separate steps. findRequiredView yields the untyped
    // view needed for the listener and the private field, and castView then produces the TextView
    // the activity field expects.
    view = ViewFinder.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
    target.tv_connect_error_describe = ViewFinder.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    connectErrorDescribeView = view;
    // Clicks reach the activity through a DebouncedClickListener subclass whose onDebouncedClick
    // forwards to the one shared onClick. The clicked view is passed along, and every handler view
    // in this class funnels into that same method.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uv_connecting_describe = ViewFinder.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
    view = ViewFinder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = ViewFinder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    connFailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = ViewFinder.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
    audioView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageView.class);
    fullScreenView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = ViewFinder.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
    menuCaptureView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description lists both handlers because this view feeds both onClick and onTouch.
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk', method 'onClick', and method 'onTouch'");
    target.ib_menu_talk = ViewFinder.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
    menuTalkView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Whatever target.onTouch returns goes straight back to Android. A true result consumes the
    // event, so the view's own touch handling does not run for it. That includes the click that
    // would otherwise reach the listener set just above.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = ViewFinder.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", CheckBox.class);
    menuRecordView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = ViewFinder.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'", CheckBox.class);
    fullScreenRecordView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cb_menu_more, "field 'cb_menu_more' and method 'onClick'");
    target.cb_menu_more = ViewFinder.castView(view, R.id.cb_menu_more, "field 'cb_menu_more'", CheckBox.class);
    menuMoreView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_talk_indicator = ViewFinder.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
    target.iv_talk_indicator = ViewFinder.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
    target.iv_net_flow_speed = ViewFinder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = ViewFinder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = ViewFinder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    // This view is bound without a type and gets no listener, so unbind only nulls the field. The
    // same holds for ly_calendar_view_live.
    target.ly_cloud_video = ViewFinder.findRequiredView(source, R.id.ly_cloud_video, "field 'ly_cloud_video'");
    view = ViewFinder.findRequiredView(source, R.id.iv_hasvideo, "field 'iv_hasvideo' and method 'onClick'");
    target.iv_hasvideo = ViewFinder.castView(view, R.id.iv_hasvideo, "field 'iv_hasvideo'", ImageView.class);
    hasVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentMonth = ViewFinder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = ViewFinder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
    preMonthView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = ViewFinder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
    target.tv_calendar_date_out = ViewFinder.castView(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'", TextView.class);
    calendarDateOutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_date_left_out, "field 'ly_date_left_out' and method 'onClick'");
    // The activity field is a plain View, so there is no cast step, and the same object goes to
    // both the field and dateLeftOutView. The same applies to ly_date_right_out,
    // ly_close_calendar, ll_navigate_title and btn_navigate_right.
    target.ly_date_left_out = view;
    dateLeftOutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
    target.ly_date_right_out = view;
    dateRightOutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_date_right_out = ViewFinder.findRequiredViewAsType(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    closeCalendarView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_calendar_view_live = ViewFinder.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
    target.ly_scrollview = ViewFinder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title' and method 'onClick'");
    target.ll_navigate_title = view;
    navigateTitleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    navigateRightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_reddot = ViewFinder.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
    target.vp_calendar = ViewFinder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.rl_live_video_oper_layout = ViewFinder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    target.ll_live_video_menu_layout = ViewFinder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.live_video_fragment = ViewFinder.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = ViewFinder.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'", ImageButton.class);
    fullScreenReturnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_full_screen_func_menu = ViewFinder.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
    target.ly_wifi_only = ViewFinder.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
    target.fl_loading = ViewFinder.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
    target.btn_play = ViewFinder.castView(view, R.id.btn_play, "field 'btn_play'", Button.class);
    playView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id name, and the description uses the field name. The same
    // holds for mIvWifiStatus.
    target.mIvBatteryStatus = ViewFinder.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'mIvBatteryStatus'", ImageView.class);
    target.mIvWifiStatus = ViewFinder.findRequiredViewAsType(source, R.id.iv_wifi_status, "field 'mIvWifiStatus'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.mTvLiveCloseTip, "field 'mTvLiveCloseTip' and method 'onClick'");
    target.mTvLiveCloseTip = ViewFinder.castView(view, R.id.mTvLiveCloseTip, "field 'mTvLiveCloseTip'", MarqueeTextView.class);
    liveCloseTipView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_down = ViewFinder.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_navigate_left = ViewFinder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = ViewFinder.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    target.iv_date_left_out = ViewFinder.findRequiredViewAsType(source, R.id.iv_date_left_out, "field 'iv_date_left_out'", ImageView.class);
    target.iv_close_calendar = ViewFinder.findRequiredViewAsType(source, R.id.iv_close_calendar, "field 'iv_close_calendar'", ImageView.class);
    target.ly_date_seven = ViewFinder.findRequiredViewAsType(source, R.id.ly_date_seven, "field 'ly_date_seven'", LinearLayout.class);
    // Looked up by a literal numeric id instead of an R.id constant, and bound to no activity
    // field. Only clickableLayoutView keeps it, which is why the description mentions only the
    // handler.
    view = ViewFinder.findRequiredView(source, 2131363666, "method 'onClick'");
    clickableLayoutView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; no activity field receives this view.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another literal numeric id with no activity field. fullScreenButtonView is the only
    // reference kept, and only for unbind.
    view = ViewFinder.findRequiredView(source, 2131362884, "method 'onClick'");
    fullScreenButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Touch only: this view gets no click listener, so through this binding its input reaches the
    // activity solely via onTouch.
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen_talk, "method 'onTouch'");
    fullScreenTalkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still null the
    // activity's fields after this.target is gone.
    BpiLiveVideoActivity target = this.target;
    // Makes unbind one-shot: a second call finds the field already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work. Once the guard has passed, any later call hits the exception
    // above, even if this call fails partway through.
    this.target = null;

    // Nulls every view field the constructor set on the activity, both the typed ones and the
    // plain View ones, in the same order they were bound. After this the activity no longer holds
    // the layout's views through these fields.
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.uv_connecting_describe = null;
    target.imgv_conn_fail = null;
    target.ib_audio = null;
    target.ib_full_screen = null;
    target.ib_menu_capture = null;
    target.ib_menu_talk = null;
    target.cb_menu_record = null;
    target.cb_full_screen_record = null;
    target.cb_menu_more = null;
    target.ll_talk_indicator = null;
    target.iv_talk_indicator = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.ly_cloud_video = null;
    target.iv_hasvideo = null;
    target.tvCurrentMonth = null;
    target.iv_PreMonth = null;
    target.iv_NextMonth = null;
    target.tv_calendar_date_out = null;
    target.ly_date_left_out = null;
    target.ly_date_right_out = null;
    target.iv_date_right_out = null;
    target.ly_close_calendar = null;
    target.ly_calendar_view_live = null;
    target.ly_scrollview = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.btn_navigate_right = null;
    target.img_reddot = null;
    target.vp_calendar = null;
    target.rl_live_video_oper_layout = null;
    target.ll_live_video_menu_layout = null;
    target.live_video_fragment = null;
    target.ib_full_screen_return = null;
    target.ll_full_screen_func_menu = null;
    target.ly_wifi_only = null;
    target.fl_loading = null;
    target.btn_play = null;
    target.mIvBatteryStatus = null;
    target.mIvWifiStatus = null;
    target.mTvLiveCloseTip = null;
    target.iv_down = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.iv_date_left_out = null;
    target.iv_close_calendar = null;
    target.ly_date_seven = null;

    // Detaching listeners is what releases the activity. Each anonymous listener holds the
    // constructor's target, so a view left with its listener would still call into the activity.
    // Each removal mirrors what the constructor installed on that view: a click listener, a touch
    // listener, or both.
    connectErrorDescribeView.setOnClickListener(null);
    connectErrorDescribeView = null;
    connFailView.setOnClickListener(null);
    connFailView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    menuCaptureView.setOnClickListener(null);
    menuCaptureView = null;
    // Both listeners were installed on the talk menu view, so both are removed before the
    // reference is dropped.
    menuTalkView.setOnClickListener(null);
    menuTalkView.setOnTouchListener(null);
    menuTalkView = null;
    menuRecordView.setOnClickListener(null);
    menuRecordView = null;
    fullScreenRecordView.setOnClickListener(null);
    fullScreenRecordView = null;
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;
    hasVideoView.setOnClickListener(null);
    hasVideoView = null;
    preMonthView.setOnClickListener(null);
    preMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    calendarDateOutView.setOnClickListener(null);
    calendarDateOutView = null;
    dateLeftOutView.setOnClickListener(null);
    dateLeftOutView = null;
    dateRightOutView.setOnClickListener(null);
    dateRightOutView = null;
    closeCalendarView.setOnClickListener(null);
    closeCalendarView = null;
    navigateRightView.setOnClickListener(null);
    navigateRightView = null;
    fullScreenReturnView.setOnClickListener(null);
    fullScreenReturnView = null;
    playView.setOnClickListener(null);
    playView = null;
    liveCloseTipView.setOnClickListener(null);
    liveCloseTipView = null;
    clickableLayoutView.setOnClickListener(null);
    clickableLayoutView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    fullScreenButtonView.setOnClickListener(null);
    fullScreenButtonView = null;
    // Only a touch listener was set on this view, so only that one is cleared.
    fullScreenTalkView.setOnTouchListener(null);
    fullScreenTalkView = null;
    // Bound midway through the constructor but released last. The removals are independent of one
    // another, so their order does not matter.
    navigateTitleView.setOnClickListener(null);
    navigateTitleView = null;
  }
}
