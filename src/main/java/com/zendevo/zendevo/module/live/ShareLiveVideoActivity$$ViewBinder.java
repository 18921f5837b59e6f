/*
 * Binds ShareLiveVideoActivity's views and event handlers from its layout with Butter Knife, and
 * undoes the binding afterwards. bind creates a ShareLiveVideoBinding, whose constructor looks up
 * each required id through the Finder. It stores typed views into the activity's fields and
 * attaches listeners that forward to the activity's single onClick or onTouch method. The binding
 * keeps its own references to every view that got a listener so that unbind can detach them later,
 * including views that have no activity field. unbind must run once, after bind; a second call
 * throws because the target reference is cleared at the end.
 */
package com.zendevo.zendevo.module.live;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;

/**
 * Butter Knife's ViewBinder contract for ShareLiveVideoActivity and its subclasses; the bound type
 * T stays generic so a subclass reuses these bindings for the inherited fields.
 */
public class ShareLiveVideoActivity$$ViewBinder<T extends ShareLiveVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so a layout missing any listed id fails here
    // with an exception rather than later with a null field; the returned Unbinder is the caller's
    // only handle for releasing the bindings.
    return new ShareLiveVideoBinding<>(target, finder, source);
  }

  /**
   * Holds the target and every view that received a listener, because unbind needs those views to
   * remove listeners even where the activity keeps no field for them.
   */
  protected static class ShareLiveVideoBinding<T extends ShareLiveVideoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind uses null here as its marker for
     * already-cleared bindings.
     */
    protected T target;

    /**
     * Each of the following View fields caches the same object that carries a listener. Some
     * mirror an activity field, and others (from llTitleAndDownView onward) exist only here,
     * because those ids are bound for their handler alone.
     */
    private View tvConnectErrorDescribeView;

    private View imgvConnFailView;

    private View btnNavigateRightView;

    private View ibFullScreenReturnView;

    private View btnPlayView;

    private View ibFullScreenView;

    private View ibAudioView;

    private View ibMenuCaptureView;

    private View ibMenuTalkView;

    private View doorbellMenuTalkView;

    private View ibFullScreenTalkView;

    private View doorbellFullScreenTalkView;

    private View ibFullScreenPtzView;

    private View cbMenuRecordView;

    private View cbFullScreenRecordView;

    private View ibScreenStretchView;

    private View llTitleAndDownView;

    private View btnNavigateLeftView;

    private View ibFullScreenCaptureView;

    private View btnAlexaWakeUpView;

    private View btPlayContinueView;

    private View btPlayExitView;

    private View imgbtnPtzZoomAddView;

    private View imgbtnPtzZoomReduceView;

    /**
     * Binds in a fixed sequence of plain field lookups and field-plus-listener lookups. Any
     * required id that is absent, or a view of the wrong class, throws from the Finder and aborts
     * the constructor, leaving earlier fields already assigned on the target.
     */
    protected ShareLiveVideoBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType both finds the view and casts it, using the quoted description in
      // the error message when the id is missing or the class does not match.
      target.live_video_frame_parent = finder.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
      target.live_video_frame = finder.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
      target.live_surface_view = finder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
      // Shared scratch variable reused for every view that needs both a field and a listener, so
      // each block must assign it before use.
      View view;
      // The description mentions both the field and the onClick method because this one lookup
      // serves both bindings, and the error text names both if the id is absent.
      view = finder.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
      // castView's result is discarded; the call only checks the type and raises a descriptive
      // error before the raw cast on the next line, which would otherwise fail with a bare
      // ClassCastException.
      finder.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'");
      target.tv_connect_error_describe = (TextView) view;
      // Saved so unbind can clear this view's listener after the activity field is already nulled.
      tvConnectErrorDescribeView = view;
      // DebouncingOnClickListener drops a click that arrives before the previous debounced click
      // has been re-enabled on the main thread, so a rapid double tap reaches target.onClick once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every click listener here forwards to the same target.onClick, so the activity must
          // tell sources apart by the view or its id.
          target.onClick(v);
        }
      });
      target.uv_connecting_describe = finder.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
      view = finder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
      finder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
      target.imgv_conn_fail = (ImageView) view;
      imgvConnFailView = view;
      // Same field, cache and debounced-click pattern as the connect-error text; the failure image
      // and the error text share onClick.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.iv_net_flow_speed = finder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // Untyped lookup: the activity field receives a plain View with no cast, so any view class
      // at this id is accepted.
      target.ll_navigate_title = finder.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
      view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
      // No castView step here, since the field takes the View as is; only the listener cache is
      // added.
      target.btn_navigate_right = view;
      btnNavigateRightView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
      finder.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'");
      target.ib_full_screen_return = (ImageButton) view;
      ibFullScreenReturnView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_wifi_only = finder.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
      target.fl_loading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
      finder.castView(view, R.id.btn_play, "field 'btn_play'");
      target.btn_play = (Button) view;
      btnPlayView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Bound as a plain View container; the button inside it, btn_alexa_wake_up, is wired
      // separately near the end for its click.
      target.ll_alexa_wake_up = finder.findRequiredView(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'");
      target.iv_swipe_left = finder.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
      target.iv_swipe_right = finder.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
      target.iv_swipe_up = finder.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
      target.iv_swipe_down = finder.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
      target.live_full_screen_zoom = finder.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
      finder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'");
      target.ib_full_screen = (ImageView) view;
      ibFullScreenView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_live_video_oper_layout = finder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
      finder.castView(view, R.id.ib_audio, "field 'ib_audio'");
      target.ib_audio = (ImageView) view;
      ibAudioView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
      finder.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'");
      target.ib_menu_capture = (ImageView) view;
      ibMenuCaptureView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // This view is bound for onTouch instead of onClick, so it gets the raw touch stream and no
      // debouncing.
      view = finder.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
      finder.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'");
      target.ib_menu_talk = (ImageView) view;
      ibMenuTalkView = view;
      // Every MotionEvent of the gesture (down, moves, up) goes to target.onTouch. Its boolean
      // decides whether the view consumes the event, and if it returns false for ACTION_DOWN,
      // Android stops sending the rest of that gesture here.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      target.ly_menu_talk = finder.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
      // The doorbell talk control, unlike ib_menu_talk, is bound to debounced onClick, so it
      // reacts to completed taps rather than to press and release.
      view = finder.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
      finder.castView(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'");
      target.doorbell_menu_talk = (ImageView) view;
      doorbellMenuTalkView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_doorbell_menu_talk = finder.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
      // Full-screen counterpart of ib_menu_talk with the same undebounced touch forwarding, but
      // typed as ImageButton rather than ImageView.
      view = finder.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
      finder.castView(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'");
      target.ib_full_screen_talk = (ImageButton) view;
      ibFullScreenTalkView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // Full-screen counterpart of doorbell_menu_talk, again click-based; a maintainer changing
      // either talk mode should keep the menu and full-screen pair consistent.
      view = finder.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
      finder.castView(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'");
      target.doorbell_full_screen_talk = (ImageButton) view;
      doorbellFullScreenTalkView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
      finder.castView(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'");
      target.ib_full_screen_ptz = (ImageButton) view;
      ibFullScreenPtzView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Custom progress view type from the app's widget package; findRequiredViewAsType fails at
      // bind time if the layout puts another class at this id.
      target.loading_progress = finder.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBarView.class);
      target.ll_talk_indicator = finder.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
      target.iv_talk_indicator = finder.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
      view = finder.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
      finder.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'");
      // Typed as CheckBox, so the click handler runs after the framework has already toggled the
      // checked state for this tap.
      target.cb_menu_record = (CheckBox) view;
      cbMenuRecordView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
      finder.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'");
      target.cb_full_screen_record = (CheckBox) view;
      cbFullScreenRecordView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The PTZ checkbox is bound as a field only, with no listener from this binder, so its
      // changes reach the activity only through listeners attached elsewhere.
      target.cb_menu_ptz = finder.findRequiredViewAsType(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
      target.ly_menu_ptz = finder.findRequiredViewAsType(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'", LinearLayout.class);
      target.live_full_screen_ptz_view = finder.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
      target.ll_full_screen_func_menu = finder.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
      target.iv_recording_time = finder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
      target.rl_recording_detail = finder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
      target.iv_recording_status = finder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
      target.live_video_snap_view = finder.findRequiredViewAsType(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
      target.live_video_fragment = finder.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
      target.ll_live_video_menu_layout = finder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
      // Plain View field next to the typed lightning checkbox; like cb_menu_ptz, neither gets a
      // listener here.
      target.ly_menu_lightning = finder.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
      target.cb_menu_lightning = finder.findRequiredViewAsType(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
      finder.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
      target.ib_screen_stretch = (ImageButton) view;
      ibScreenStretchView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_lowPower_countdown = finder.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
      // The field name and the layout id differ: tv_time_countdown is filled from
      // R.id.tv_time_countdown_display, so renaming either side must keep this pairing.
      target.tv_time_countdown = finder.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
      // Method-only binding: the description names only onClick and no activity field receives
      // this view, so the local cache below is the sole reference unbind can use.
      view = finder.findRequiredView(source, R.id.ll_titleanddown, "method 'onClick'");
      llTitleAndDownView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      btnNavigateLeftView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
      ibFullScreenCaptureView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The wake-up button inside ll_alexa_wake_up, bound for its click only.
      view = finder.findRequiredView(source, R.id.btn_alexa_wake_up, "method 'onClick'");
      btnAlexaWakeUpView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Continue and exit buttons are both method-only and forward to the same onClick.
      view = finder.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
      btPlayContinueView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
      btPlayExitView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The zoom buttons use undebounced touch forwarding like the talk buttons, so the activity
      // sees press and release separately; neither has an activity field.
      view = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
      imgbtnPtzZoomAddView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
      // Last binding in the constructor; every cached view field is non-null once construction
      // completes, which unbind relies on when it dereferences them without checks.
      view = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
      imgbtnPtzZoomReduceView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return target.onTouch(v, event);
        }
      });
    }

    /**
     * Releases the bindings in two phases, first clearing every activity field, then detaching
     * each listener through the cached views, and finally dropping the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise hit a NullPointerException on the
      // already-nulled cached views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the view hierarchy; code in the
      // activity that reads these fields after unbind sees null.
      target.live_video_frame_parent = null;
      target.live_video_frame = null;
      target.live_surface_view = null;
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
      target.loading_progress = null;
      target.ll_talk_indicator = null;
      target.iv_talk_indicator = null;
      target.cb_menu_record = null;
      target.cb_full_screen_record = null;
      target.cb_menu_ptz = null;
      target.ly_menu_ptz = null;
      target.live_full_screen_ptz_view = null;
      target.ll_full_screen_func_menu = null;
      target.iv_recording_time = null;
      target.rl_recording_detail = null;
      target.iv_recording_status = null;
      target.live_video_snap_view = null;
      target.live_video_fragment = null;
      target.ll_live_video_menu_layout = null;
      target.ly_menu_lightning = null;
      target.cb_menu_lightning = null;
      target.ib_screen_stretch = null;
      target.rl_lowPower_countdown = null;
      target.tv_time_countdown = null;

      // Listeners are removed before the cache is cleared because the listener objects capture
      // target, and detaching them stops the views from calling into the activity after unbind.
      tvConnectErrorDescribeView.setOnClickListener(null);
      tvConnectErrorDescribeView = null;
      imgvConnFailView.setOnClickListener(null);
      imgvConnFailView = null;
      btnNavigateRightView.setOnClickListener(null);
      btnNavigateRightView = null;
      ibFullScreenReturnView.setOnClickListener(null);
      ibFullScreenReturnView = null;
      btnPlayView.setOnClickListener(null);
      btnPlayView = null;
      ibFullScreenView.setOnClickListener(null);
      ibFullScreenView = null;
      ibAudioView.setOnClickListener(null);
      ibAudioView = null;
      ibMenuCaptureView.setOnClickListener(null);
      ibMenuCaptureView = null;
      // Touch-bound views are cleared with setOnTouchListener(null), matching how they were wired;
      // clearing the click listener instead would leave the touch handler attached.
      ibMenuTalkView.setOnTouchListener(null);
      ibMenuTalkView = null;
      doorbellMenuTalkView.setOnClickListener(null);
      doorbellMenuTalkView = null;
      ibFullScreenTalkView.setOnTouchListener(null);
      ibFullScreenTalkView = null;
      doorbellFullScreenTalkView.setOnClickListener(null);
      doorbellFullScreenTalkView = null;
      ibFullScreenPtzView.setOnClickListener(null);
      ibFullScreenPtzView = null;
      cbMenuRecordView.setOnClickListener(null);
      cbMenuRecordView = null;
      cbFullScreenRecordView.setOnClickListener(null);
      cbFullScreenRecordView = null;
      ibScreenStretchView.setOnClickListener(null);
      ibScreenStretchView = null;
      llTitleAndDownView.setOnClickListener(null);
      llTitleAndDownView = null;
      btnNavigateLeftView.setOnClickListener(null);
      btnNavigateLeftView = null;
      ibFullScreenCaptureView.setOnClickListener(null);
      ibFullScreenCaptureView = null;
      btnAlexaWakeUpView.setOnClickListener(null);
      btnAlexaWakeUpView = null;
      btPlayContinueView.setOnClickListener(null);
      btPlayContinueView = null;
      btPlayExitView.setOnClickListener(null);
      btPlayExitView = null;
      // The two zoom views are reachable only through these cached fields, so skipping them would
      // leave their touch listeners, and through them the target, still attached to the views.
      imgbtnPtzZoomAddView.setOnTouchListener(null);
      imgbtnPtzZoomAddView = null;
      imgbtnPtzZoomReduceView.setOnTouchListener(null);
      imgbtnPtzZoomReduceView = null;

      // Cleared last so the guard at the top makes any later unbind fail fast with
      // IllegalStateException.
      this.target = null;
    }
  }
}
