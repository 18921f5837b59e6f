/*
 * Binds the views of an IVYShareLiveVideoActivity layout into that activity's fields, and sends
 * their click and touch events to the activity's onClick and onTouch methods, through
 * ButterKnife's ViewBinder and Unbinder contracts. bind creates one LiveActivityBinding, and that
 * binding's constructor does all the work in a single pass. For each id it looks the view up
 * through the Finder against the given source and stores it on the target. For each interactive
 * view it also keeps a private reference and attaches a listener. unbind reverses this: it clears
 * the target fields, detaches every listener it attached and drops its own references. The binding
 * holds the activity from construction until unbind, and unbind may run only once, because a
 * second call throws.
 */
package com.zendevo.zendevo.module.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. Because it writes
 * target fields directly, those fields must be visible from this package and must have types that
 * accept the casts below.
 */
public class IVYShareLiveVideoActivity$$ViewBinder<T extends IVYShareLiveVideoActivity> implements ViewBinder<T> {
  /**
   * The Finder decides how a view is found, and source is whatever that Finder searches. Both are
   * passed untouched to every lookup in the constructor.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new binding and nothing is cached here, so the caller must keep the
    // returned Unbinder to release this particular binding later.
    return new LiveActivityBinding<T>(target, finder, source);
  }

  /**
   * Holds the state of one binding so that unbind can undo it. This is the target, plus one
   * private View for every view that received a listener.
   */
  protected static class LiveActivityBinding<T extends IVYShareLiveVideoActivity> implements Unbinder {
    /**
     * The bound activity. It is set on construction and nulled at the end of unbind, and a null
     * value marks the binding as already released, which unbind checks first.
     */
    protected T target;

    /**
     * There is one private field per view that received a listener, 26 in all, because unbind
     * needs them to detach the listeners. For ll_titleanddown, btn_navigate_left,
     * ib_full_screen_capture, btn_alexa_wake_up, bt_play_continue, bt_play_exit and the two PTZ
     * zoom buttons, no target field is assigned, so these fields are the only references kept.
     */
    private View connectErrorDescribeView;

    private View imgvConnFailView;

    private View navigateRightView;

    private View fullScreenReturnView;

    private View playView;

    private View fullScreenView;

    private View audioView;

    private View menuCaptureView;

    /**
     * This view receives a touch listener rather than a click listener, so unbind clears it with
     * setOnTouchListener(null). fullScreenTalkView, ptzZoomAddView and ptzZoomReduceView are the
     * other three touch-wired views and are cleared the same way.
     */
    private View menuTalkView;

    /**
     * Unlike menuTalkView, the doorbell talk view is wired for clicks, so the two talk controls
     * reach different activity methods.
     */
    private View doorbellMenuTalkView;

    private View fullScreenTalkView;

    private View doorbellFullScreenTalkView;

    private View fullScreenPtzView;

    private View menuRecordView;

    private View fullScreenRecordView;

    private View screenStretchView;

    private View menuVideoCallView;

    private View playbackView;

    private View titleAndDownView;

    private View navigateLeftView;

    private View fullScreenCaptureView;

    private View alexaWakeUpView;

    private View playContinueView;

    private View playExitView;

    /**
     * Both PTZ zoom fields are touch-wired, and they are stored only here, not on the target.
     */
    private View ptzZoomAddView;

    private View ptzZoomReduceView;

    /**
     * Runs every lookup eagerly against source. A missing id makes the Finder throw. Fields
     * assigned before that point stay set on the target, and listeners attached before it stay
     * attached, because nothing is rolled back.
     */
    protected LiveActivityBinding(final T target, Finder finder, Object source) {
      // Stored first so that unbind can reach the target later. The listeners below capture the
      // final constructor parameter, not this field.
      this.target = target;

      // Scratch variable that is reused for every entry needing the raw View, either to cast it
      // and attach a listener, or to store it in a field typed as plain View.
      View view;
      // Entries that only set a field use findRequiredViewAsType, which finds and casts in one
      // step. The description string appears only in the error raised when the id is absent or the
      // view has another class.
      target.live_video_frame_parent = finder.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
      target.live_video_frame = finder.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
      target.live_surface_view = finder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
      target.imgv_loading = finder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
      // The description names both the field and the method, so a missing view reports both uses.
      // The view is found once, cast for the field, kept for unbind, and then given a listener.
      view = finder.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
      // castView takes its target type from the field being assigned, so the field's declared
      // type, not this line, decides which View subclass is required.
      target.tv_connect_error_describe = finder.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'");
      connectErrorDescribeView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // current one, so a fast double tap reaches onClick once. Every listener here calls the same
      // onClick, so the View passed along is what lets the activity tell the sources apart.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.uv_connecting_describe = finder.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", TextView.class);
      view = finder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
      target.imgv_conn_fail = finder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
      imgvConnFailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.iv_net_flow_speed = finder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // ll_navigate_title is stored as an uncast View with no listener, so its target field must
      // be typed View or a supertype.
      view = finder.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
      target.ll_navigate_title = view;
      // btn_navigate_right combines both forms: it is stored as a plain View field and it also
      // receives a debounced click listener.
      view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
      target.btn_navigate_right = view;
      navigateRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
      target.ib_full_screen_return = finder.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'");
      fullScreenReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ly_wifi_only = finder.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
      target.fl_loading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
      target.btn_play = finder.castView(view, R.id.btn_play, "field 'btn_play'");
      playView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Field only, with no listener. The clickable view for this feature is btn_alexa_wake_up,
      // which is bound further down without a target field.
      view = finder.findRequiredView(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'");
      target.ll_alexa_wake_up = view;
      target.iv_swipe_left = finder.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
      target.iv_swipe_right = finder.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
      target.iv_swipe_up = finder.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
      target.iv_swipe_down = finder.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
      target.live_full_screen_zoom = finder.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
      target.ib_full_screen = finder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'");
      fullScreenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rl_live_video_oper_layout = finder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
      target.ib_audio = finder.castView(view, R.id.ib_audio, "field 'ib_audio'");
      audioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
      target.ib_menu_capture = finder.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'");
      menuCaptureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The talk controls use a raw OnTouchListener, not a debounced click, so every MotionEvent
      // of a gesture reaches onTouch. Its boolean is handed back to Android, where true consumes
      // the event and false lets the view's own touch handling run.
      view = finder.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
      target.ib_menu_talk = finder.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'");
      menuTalkView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      // ly_menu_talk is bound as a plain View with no listener. Only ib_menu_talk receives
      // touches.
      view = finder.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
      target.ly_menu_talk = view;
      // Both doorbell talk views take the debounced click path to onClick. ib_menu_talk and
      // ib_full_screen_talk go to onTouch instead.
      view = finder.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
      target.doorbell_menu_talk = finder.castView(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'");
      doorbellMenuTalkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
      target.ly_doorbell_menu_talk = view;
      view = finder.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
      target.ib_full_screen_talk = finder.castView(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'");
      fullScreenTalkView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
      target.doorbell_full_screen_talk = finder.castView(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'");
      doorbellFullScreenTalkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ib_full_screen_ptz uses the click path, while the two PTZ zoom buttons near the end send
      // raw touches to onTouch.
      view = finder.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
      target.ib_full_screen_ptz = finder.castView(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'");
      fullScreenPtzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ll_talk_indicator = finder.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
      target.iv_talk_indicator = finder.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
      view = finder.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
      target.cb_menu_record = finder.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'");
      menuRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
      target.cb_full_screen_record = finder.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'");
      fullScreenRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // From here to ib_screen_stretch the views get target fields only. They are not kept
      // privately, so unbind simply nulls their fields and has no listener to remove.
      target.live_full_screen_ptz_view = finder.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
      target.ll_full_screen_func_menu = finder.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
      target.iv_recording_time = finder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
      target.rl_recording_detail = finder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
      target.iv_recording_status = finder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
      target.live_video_snap_view = finder.findRequiredViewAsType(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
      target.live_video_fragment = finder.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
      target.ll_live_video_menu_layout = finder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
      target.iv_device_batterry_chargeType = finder.findRequiredViewAsType(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
      target.iv_device_batterry_status = finder.findRequiredViewAsType(source, R.id.iv_device_batterry_status, "field 'iv_device_batterry_status'", ImageView.class);
      target.tv_device_batterry_num = finder.findRequiredViewAsType(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
      target.rl_lowPower_countdown = finder.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
      // The field tv_time_countdown is bound to the id tv_time_countdown_display. Renaming either
      // side must keep this pairing, and the error text names the field, not the id.
      target.tv_time_countdown = finder.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
      view = finder.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
      target.ly_menu_lightning = view;
      // The lightning row is bound without any listener: ly_menu_lightning as a plain View and
      // cb_menu_lightning as a CheckBox.
      target.cb_menu_lightning = finder.findRequiredViewAsType(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
      target.ib_screen_stretch = finder.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
      screenStretchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_menu_video_call, "field 'ly_menu_video_call'");
      target.ly_menu_video_call = view;
      view = finder.findRequiredView(source, R.id.ib_menu_video_call, "field 'ib_menu_video_call' and method 'onClick'");
      target.ib_menu_video_call = finder.castView(view, R.id.ib_menu_video_call, "field 'ib_menu_video_call'");
      menuVideoCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.live_video_bottom_menu = finder.findRequiredViewAsType(source, R.id.live_video_bottom_menu, "field 'live_video_bottom_menu'", LinearLayout.class);
      target.tv_video_scale_rate = finder.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
      view = finder.findRequiredView(source, R.id.rb_menu_playback, "field 'rb_menu_playback' and method 'onClick'");
      target.rb_menu_playback = finder.castView(view, R.id.rb_menu_playback, "field 'rb_menu_playback'");
      playbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // From here on the views have no target field. The description names only the method, each
      // view is kept solely in its private field for unbind, and the activity meets these views
      // only as the View argument of its handlers.
      view = finder.findRequiredView(source, R.id.ll_titleanddown, "method 'onClick'");
      titleAndDownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      navigateLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
      fullScreenCaptureView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_alexa_wake_up, "method 'onClick'");
      alexaWakeUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
      playContinueView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
      playExitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The zoom buttons send raw touches to the same onTouch as the two talk buttons, so onTouch
      // must tell its four touch sources apart by the view it receives.
      view = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
      ptzZoomAddView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
      view = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
      ptzZoomReduceView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouch(p0, p1);
        }
      });
    }

    /**
     * Works in three stages: it nulls the target fields, then detaches and drops each
     * listener-bearing view, then drops the target. It is valid only once per binding.
     */
    @Override
    public void unbind() {
      // Read into a local so that the null check and every assignment below use the same
      // reference.
      T target = this.target;
      // A second call finds target null and throws instead of returning quietly, so each binding
      // must be unbound exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every target field that the constructor assigned, so the activity no longer
      // references these views. Any later read of these fields by the activity sees null.
      target.live_video_frame_parent = null;
      target.live_video_frame = null;
      target.live_surface_view = null;
      target.imgv_loading = null;
      target.tv_connect_error_describe = null;
      target.uv_connecting_describe = null;
      target.imgv_conn_fail = null;
      target.iv_net_flow_speed = null;
      target.navigate_title = null;
      target.ll_navigate_title = null;
      target.btn_navigate_right = null;
      target.ib_full_screen_return = null;
      target.ly_wifi_only = null;
      target.fl_loading = null;
      target.btn_play = null;
      target.ll_alexa_wake_up = null;
      target.iv_swipe_left = null;
      target.iv_swipe_right = null;
      target.iv_swipe_up = null;
      target.iv_swipe_down = null;
      target.live_full_screen_zoom = null;
      target.ib_full_screen = null;
      target.rl_live_video_oper_layout = null;
      target.ib_audio = null;
      target.ib_menu_capture = null;
      target.ib_menu_talk = null;
      target.ly_menu_talk = null;
      target.doorbell_menu_talk = null;
      target.ly_doorbell_menu_talk = null;
      target.ib_full_screen_talk = null;
      target.doorbell_full_screen_talk = null;
      target.ib_full_screen_ptz = null;
      target.ll_talk_indicator = null;
      target.iv_talk_indicator = null;
      target.cb_menu_record = null;
      target.cb_full_screen_record = null;
      target.live_full_screen_ptz_view = null;
      target.ll_full_screen_func_menu = null;
      target.iv_recording_time = null;
      target.rl_recording_detail = null;
      target.iv_recording_status = null;
      target.live_video_snap_view = null;
      target.live_video_fragment = null;
      target.ll_live_video_menu_layout = null;
      target.iv_device_batterry_chargeType = null;
      target.iv_device_batterry_status = null;
      target.tv_device_batterry_num = null;
      target.rl_lowPower_countdown = null;
      target.tv_time_countdown = null;
      target.ly_menu_lightning = null;
      target.cb_menu_lightning = null;
      target.ib_screen_stretch = null;
      target.ly_menu_video_call = null;
      target.ib_menu_video_call = null;
      target.live_video_bottom_menu = null;
      target.tv_video_scale_rate = null;
      target.rb_menu_playback = null;

      // Each listener is detached before the view reference is dropped. The anonymous listeners
      // capture the activity, so leaving them on the views would keep the activity reachable
      // through those views. Click-wired views are cleared with setOnClickListener(null) and
      // touch-wired ones with setOnTouchListener(null), matching how each was attached.
      connectErrorDescribeView.setOnClickListener(null);
      connectErrorDescribeView = null;
      imgvConnFailView.setOnClickListener(null);
      imgvConnFailView = null;
      navigateRightView.setOnClickListener(null);
      navigateRightView = null;
      fullScreenReturnView.setOnClickListener(null);
      fullScreenReturnView = null;
      playView.setOnClickListener(null);
      playView = null;
      fullScreenView.setOnClickListener(null);
      fullScreenView = null;
      audioView.setOnClickListener(null);
      audioView = null;
      menuCaptureView.setOnClickListener(null);
      menuCaptureView = null;
      menuTalkView.setOnTouchListener(null);
      menuTalkView = null;
      doorbellMenuTalkView.setOnClickListener(null);
      doorbellMenuTalkView = null;
      fullScreenTalkView.setOnTouchListener(null);
      fullScreenTalkView = null;
      doorbellFullScreenTalkView.setOnClickListener(null);
      doorbellFullScreenTalkView = null;
      fullScreenPtzView.setOnClickListener(null);
      fullScreenPtzView = null;
      menuRecordView.setOnClickListener(null);
      menuRecordView = null;
      fullScreenRecordView.setOnClickListener(null);
      fullScreenRecordView = null;
      screenStretchView.setOnClickListener(null);
      screenStretchView = null;
      menuVideoCallView.setOnClickListener(null);
      menuVideoCallView = null;
      playbackView.setOnClickListener(null);
      playbackView = null;
      titleAndDownView.setOnClickListener(null);
      titleAndDownView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      fullScreenCaptureView.setOnClickListener(null);
      fullScreenCaptureView = null;
      alexaWakeUpView.setOnClickListener(null);
      alexaWakeUpView = null;
      playContinueView.setOnClickListener(null);
      playContinueView = null;
      playExitView.setOnClickListener(null);
      playExitView = null;
      ptzZoomAddView.setOnTouchListener(null);
      ptzZoomAddView = null;
      ptzZoomReduceView.setOnTouchListener(null);
      ptzZoomReduceView = null;

      // Cleared last. A null target is what makes any later call to unbind throw.
      this.target = null;
    }
  }
}
