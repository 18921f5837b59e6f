/*
 * Wires the views of a BinocularLiveVideoActivity layout to that activity. The constructor looks
 * up each view by id under a root View, casts it to the activity field's type and assigns it, and
 * for interactive views attaches a listener that forwards to the activity's single onClick or
 * onTouch method. Clicks pass through Butter Knife's DebouncingOnClickListener, while touches pass
 * straight through, so the activity must tell which view fired from the View argument it receives.
 * The binding keeps every view it gave a listener in its own fields, because unbind needs them to
 * detach those listeners after clearing the activity's fields; unbind may run only once, and a
 * second call throws.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;

public class BinocularLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared by unbind, and
   * its being null is how unbind detects that bindings were already cleared.
   */
  private BinocularLiveVideoActivity target;

  /**
   * Each field of this kind holds a view that received a listener in the constructor. The binding
   * keeps these references separately from the activity's fields because unbind nulls the
   * activity's fields first and still needs the views afterwards to remove their listeners.
   */
  private View tvConnectErrorDescribeView;

  private View imgvConnFailView;

  private View btnAlexaWakeUpView;

  private View ibAudioView;

  private View tvHdsdView;

  private View ibFullScreenView;

  private View ibMenuCaptureView;

  private View ibMenuTalkView;

  private View doorbellMenuTalkView;

  private View ibFullScreenTalkView;

  private View doorbellFullScreenTalkView;

  private View ibFullScreenPtzView;

  private View cbMenuRecordView;

  private View cbMenuPtzView;

  private View cbFullScreenRecordView;

  private View btnNavigateRightView;

  private View ibFullScreenReturnView;

  private View btnPlayView;

  private View tvLiveVideoCloudServiceView;

  private View tvLiveVideoSmartDetectView;

  private View tvLiveVideoPlaybackView;

  private View tvLiveVideoShareDeviceView;

  private View tvLiveVideoFavorPositionView;

  private View tvLiveVideoCallFaqView;

  private View tvLiveVideoDeviceInfoView;

  private View tvLiveVideoOnlineSupportView;

  private View tvLiveVideoLightControlView;

  private View lyMenuTrafficView;

  private View ibMenuVideoCallView;

  private View videoDoubleSpeedView;

  private View fullVideoDoubleSpeedView;

  private View tvLiveVideoRadarDetectionView;

  private View tvLiveVideoRtmpSetingView;

  private View tvLiveVideoGraphicsSetingView;

  private View rlRtmpView;

  private View ibScreenStretchView;

  private View tvLiveVideoDiagonalFlipView;

  private View tvLiveVideoVerticalFlipView;

  private View tvLiveVideoHorizontalFlipView;

  private View btnNavigateHelpView;

  /**
   * From here down to the two touch fields, the views exist only in this binding. No activity
   * field receives them, so these references are the only way unbind can reach them to detach
   * their listeners.
   */
  private View overlayClickView;

  private View navigateHelpOverlayView;

  private View dismissClickView;

  private View leftClickView;

  private View rightClickView;

  /**
   * The two touch-only views get View.OnTouchListener rather than a click listener, so unbind must
   * clear them with setOnTouchListener; setOnClickListener(null) would leave their touch listeners
   * in place.
   */
  private View talkTouchViewOne;

  private View talkTouchViewTwo;

  /**
   * The lint suppression covers the touch listeners attached below, which lint otherwise flags for
   * views that do not also call performClick. UiThread marks that the constructor must run on the
   * main thread, since it touches views and sets listeners on them.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BinocularLiveVideoActivity_ViewBinding(BinocularLiveVideoActivity target, View source) {
    // Stored before any lookup. If a later lookup throws, the constructor fails and no binding is
    // returned, but the fields assigned up to that point stay set on the activity.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when no view with this id exists under
    // source, or when the view found is not of the given class. The quoted description is used
    // only in that exception's message, so a layout change that swaps a view's class fails here at
    // bind time rather than later at use.
    target.live_video_frame = Utils.findRequiredViewAsType(source, 2131363443, "field 'live_video_frame'", BinocularLiveVideoWindow.class);
    target.live_video_frame_bottom = Utils.findRequiredViewAsType(source, 2131363440, "field 'live_video_frame_bottom'", BinocularLiveVideoFrame.class);
    target.live_video_frame_top = Utils.findRequiredViewAsType(source, 2131363444, "field 'live_video_frame_top'", BinocularLiveVideoFrame.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, 2131363436, "field 'live_surface_view'", VideoSurfaceView.class);
    target.live_surface_view_bottom = Utils.findRequiredViewAsType(source, 2131363432, "field 'live_surface_view_bottom'", VideoSurfaceView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, 2131363044, "field 'imgv_loading'", ImageView.class);
    // One local is reused for every view that needs both a field and a listener. The same instance
    // is cast into the activity field, kept in this binding's field and given a listener, so all
    // three refer to one view.
    View view;
    // Uses findRequiredView and then castView separately, rather than the combined call, because
    // the uncast View is also needed for the binding's own field and the listener.
    view = Utils.findRequiredView(source, 2131365211, "field 'tv_connect_error_describe' and method 'onClick'");
    target.tv_connect_error_describe = Utils.castView(view, 2131365211, "field 'tv_connect_error_describe'", TextView.class);
    tvConnectErrorDescribeView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending re-enable; it re-enables by posting to the view after handling. Rapid double
    // taps therefore reach onClick once. Setting any click listener also makes the view clickable,
    // so this TextView responds to taps whatever its layout says.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous class captures the constructor parameter target, not this.target. Clearing
        // the field in unbind does not break this link, which is why unbind also removes each
        // listener, so that views outliving the binding neither keep the activity reachable nor
        // call into it.
        target.onClick(v);
      }
    });
    // Looked up for the activity's use only; no listener is attached, so unbind simply nulls the
    // field.
    target.uv_connecting_describe = Utils.findRequiredViewAsType(source, 2131365851, "field 'uv_connecting_describe'", TextView.class);
    // An ImageView receiving a click listener becomes clickable as a side effect, and passing null
    // in unbind leaves it clickable.
    view = Utils.findRequiredView(source, 2131363035, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, 2131363035, "field 'imgv_conn_fail'", ImageView.class);
    imgvConnFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362015, "field 'btn_alexa_wake_up' and method 'onClick'");
    target.btn_alexa_wake_up = Utils.castView(view, 2131362015, "field 'btn_alexa_wake_up'", Button.class);
    btnAlexaWakeUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_alexa_wake_up_tip = Utils.findRequiredViewAsType(source, 2131365135, "field 'tv_alexa_wake_up_tip'", TextView.class);
    // Cast to ImageView. A layout view of another class under this id makes castView throw.
    view = Utils.findRequiredView(source, 2131362870, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = Utils.castView(view, 2131362870, "field 'ib_audio'", ImageView.class);
    ibAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365405, "field 'tv_hdsd' and method 'onClick'");
    target.tv_hdsd = Utils.castView(view, 2131365405, "field 'tv_hdsd'", TextView.class);
    tvHdsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362881, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, 2131362881, "field 'ib_full_screen'", ImageView.class);
    ibFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362896, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = Utils.castView(view, 2131362896, "field 'ib_menu_capture'", ImageView.class);
    ibMenuCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A touch listener, not a debounced click. Every MotionEvent of the gesture, including down,
    // move and up, reaches target.onTouch without filtering, so the activity sees both the start
    // and the end of a press on this view.
    view = Utils.findRequiredView(source, 2131362903, "field 'ib_menu_talk' and method 'onTouch'");
    target.ib_menu_talk = Utils.castView(view, 2131362903, "field 'ib_menu_talk'", ImageView.class);
    ibMenuTalkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value is passed straight back to the framework. Returning true
        // consumes the event so the view's own touch handling does not run; returning false on a
        // down event lets the view's onTouchEvent decide whether the rest of the gesture is
        // delivered.
        return target.onTouch(v, event);
      }
    });
    // The container is bound as a plain View with no cast, so any View subclass in the layout
    // satisfies it.
    target.ly_menu_talk = Utils.findRequiredView(source, 2131363941, "field 'ly_menu_talk'");
    // Unlike ib_menu_talk, this control uses a debounced click, so the activity gets one onClick
    // per tap and no separate press and release events.
    view = Utils.findRequiredView(source, 2131362334, "field 'doorbell_menu_talk' and method 'onClick'");
    target.doorbell_menu_talk = Utils.castView(view, 2131362334, "field 'doorbell_menu_talk'", ImageView.class);
    doorbellMenuTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_doorbell_menu_talk = Utils.findRequiredView(source, 2131363867, "field 'ly_doorbell_menu_talk'");
    // Bound as ImageButton and routed to the same onTouch as ib_menu_talk, so the activity must
    // distinguish the two through the View argument.
    view = Utils.findRequiredView(source, 2131362889, "field 'ib_full_screen_talk' and method 'onTouch'");
    target.ib_full_screen_talk = Utils.castView(view, 2131362889, "field 'ib_full_screen_talk'", ImageButton.class);
    ibFullScreenTalkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, 2131362333, "field 'doorbell_full_screen_talk' and method 'onClick'");
    target.doorbell_full_screen_talk = Utils.castView(view, 2131362333, "field 'doorbell_full_screen_talk'", ImageButton.class);
    doorbellFullScreenTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362885, "field 'ib_full_screen_ptz' and method 'onClick'");
    target.ib_full_screen_ptz = Utils.castView(view, 2131362885, "field 'ib_full_screen_ptz'", ImageButton.class);
    ibFullScreenPtzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For a CheckBox, the framework toggles the checked state before invoking the click listener,
    // so onClick already sees the new state.
    view = Utils.findRequiredView(source, 2131362182, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = Utils.castView(view, 2131362182, "field 'cb_menu_record'", CheckBox.class);
    cbMenuRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362181, "field 'cb_menu_ptz' and method 'onClick'");
    target.cb_menu_ptz = Utils.castView(view, 2131362181, "field 'cb_menu_ptz'", CheckBox.class);
    cbMenuPtzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View with no listener. The checkbox inside gets the click, not this container.
    target.ly_menu_ptz = Utils.findRequiredView(source, 2131363940, "field 'ly_menu_ptz'");
    view = Utils.findRequiredView(source, 2131362156, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = Utils.castView(view, 2131362156, "field 'cb_full_screen_record'", CheckBox.class);
    cbFullScreenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to the custom LiveVideoPtzOperView type. A plain view under this id would fail the cast
    // during binding.
    target.live_full_screen_ptz_view = Utils.findRequiredViewAsType(source, 2131363429, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
    target.ll_talk_indicator = Utils.findRequiredViewAsType(source, 2131363662, "field 'll_talk_indicator'", LinearLayout.class);
    target.iv_talk_indicator = Utils.findRequiredViewAsType(source, 2131363386, "field 'iv_talk_indicator'", ImageView.class);
    // Cast to TextView, not ImageView, so the layout view under this id must be a TextView despite
    // the field's name.
    target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, 2131363270, "field 'iv_net_flow_speed'", TextView.class);
    // A Chronometer. Starting or stopping it is left to the activity, since this class only
    // assigns it.
    target.iv_recording_time = Utils.findRequiredViewAsType(source, 2131363306, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = Utils.findRequiredViewAsType(source, 2131364642, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = Utils.findRequiredViewAsType(source, 2131363302, "field 'iv_recording_status'", ImageView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    target.ll_navigate_title = Utils.findRequiredView(source, 2131363598, "field 'll_navigate_title'");
    // This lookup is not followed by castView. The activity's field takes the view as a plain
    // View, so a change of its widget class in the layout cannot break binding.
    view = Utils.findRequiredView(source, 2131362071, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    btnNavigateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_reddot = Utils.findRequiredViewAsType(source, 2131362994, "field 'img_reddot'", ImageView.class);
    target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, 2131364602, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, 2131363590, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.live_video_fragment = Utils.findRequiredViewAsType(source, 2131363437, "field 'live_video_fragment'", FrameLayout.class);
    // Bound uncast as a View, like the other plain container lookups in this constructor.
    target.sv_live_video_other_menu = Utils.findRequiredView(source, 2131364856, "field 'sv_live_video_other_menu'");
    view = Utils.findRequiredView(source, 2131362886, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = Utils.castView(view, 2131362886, "field 'ib_full_screen_return'", ImageButton.class);
    ibFullScreenReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_full_screen_func_menu = Utils.findRequiredViewAsType(source, 2131363564, "field 'll_full_screen_func_menu'", LinearLayout.class);
    target.ly_wifi_only = Utils.findRequiredViewAsType(source, 2131364099, "field 'ly_wifi_only'", LinearLayout.class);
    // Cast to LinearLayout. The layout must supply that class under this id, or castView throws.
    target.fl_loading = Utils.findRequiredViewAsType(source, 2131362565, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362080, "field 'btn_play' and method 'onClick'");
    target.btn_play = Utils.castView(view, 2131362080, "field 'btn_play'", Button.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_camera_frame_bottom = Utils.findRequiredViewAsType(source, 2131363128, "field 'iv_camera_frame_bottom'", ImageView.class);
    target.iv_camera_frame_top = Utils.findRequiredViewAsType(source, 2131363129, "field 'iv_camera_frame_top'", ImageView.class);
    target.live_full_screen_zoom = Utils.findRequiredViewAsType(source, 2131363430, "field 'live_full_screen_zoom'", FrameLayout.class);
    target.ll_alexa_wake_up = Utils.findRequiredViewAsType(source, 2131363513, "field 'll_alexa_wake_up'", LinearLayout.class);
    // Bound as ImageButton but given no listener here. Unbind therefore only nulls this field and
    // has nothing to detach.
    target.net_type = Utils.findRequiredViewAsType(source, 2131364194, "field 'net_type'", ImageButton.class);
    target.net_wifi_signal = Utils.findRequiredViewAsType(source, 2131364195, "field 'net_wifi_signal'", ImageButton.class);
    target.live_video_window = Utils.findRequiredViewAsType(source, 2131363447, "field 'live_video_window'", FrameLayout.class);
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, 2131363267, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = Utils.findRequiredViewAsType(source, 2131362933, "field 'im_navigate_right'", ImageView.class);
    // This and the other tv_live_video_* entries below that carry a listener all report through
    // the one onClick. They differ only in the View passed in.
    view = Utils.findRequiredView(source, 2131365476, "field 'tv_live_video_cloud_service' and method 'onClick'");
    target.tv_live_video_cloud_service = Utils.castView(view, 2131365476, "field 'tv_live_video_cloud_service'", TextView.class);
    tvLiveVideoCloudServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365489, "field 'tv_live_video_smart_detect' and method 'onClick'");
    // Assigned uncast, unlike its TextView neighbours, so the activity field holds a plain View.
    target.tv_live_video_smart_detect = view;
    tvLiveVideoSmartDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365484, "field 'tv_live_video_playback' and method 'onClick'");
    target.tv_live_video_playback = Utils.castView(view, 2131365484, "field 'tv_live_video_playback'", TextView.class);
    tvLiveVideoPlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365488, "field 'tv_live_video_share_device' and method 'onClick'");
    target.tv_live_video_share_device = Utils.castView(view, 2131365488, "field 'tv_live_video_share_device'", TextView.class);
    tvLiveVideoShareDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up without a listener, unlike the tv_live_video_* entries around it. Taps on it reach
    // no handler from this class.
    target.tv_live_video_ptz_control = Utils.findRequiredViewAsType(source, 2131365485, "field 'tv_live_video_ptz_control'", TextView.class);
    view = Utils.findRequiredView(source, 2131365479, "field 'tv_live_video_favor_position' and method 'onClick'");
    target.tv_live_video_favor_position = Utils.castView(view, 2131365479, "field 'tv_live_video_favor_position'", TextView.class);
    tvLiveVideoFavorPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365475, "field 'tv_live_video_call_faq' and method 'onClick'");
    target.tv_live_video_call_faq = Utils.castView(view, 2131365475, "field 'tv_live_video_call_faq'", TextView.class);
    tvLiveVideoCallFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365477, "field 'tv_live_video_device_info' and method 'onClick'");
    target.tv_live_video_device_info = Utils.castView(view, 2131365477, "field 'tv_live_video_device_info'", TextView.class);
    tvLiveVideoDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365483, "field 'tv_live_video_online_support' and method 'onClick'");
    target.tv_live_video_online_support = Utils.castView(view, 2131365483, "field 'tv_live_video_online_support'", TextView.class);
    tvLiveVideoOnlineSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365482, "field 'tv_live_video_light_control' and method 'onClick'");
    target.tv_live_video_light_control = Utils.castView(view, 2131365482, "field 'tv_live_video_light_control'", TextView.class);
    tvLiveVideoLightControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two plain View lookups with no listeners. Unbind only nulls their activity fields.
    target.ly_bottom_menu = Utils.findRequiredView(source, 2131363801, "field 'ly_bottom_menu'");
    target.rl_live_video_bottom_layout = Utils.findRequiredView(source, 2131364601, "field 'rl_live_video_bottom_layout'");
    // The container itself is the click target, kept uncast as a View. A tap anywhere inside it
    // that no child consumes goes to onClick.
    view = Utils.findRequiredView(source, 2131363942, "field 'ly_menu_traffic' and method 'onClick'");
    target.ly_menu_traffic = view;
    lyMenuTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_traffic_notice_red_dot = Utils.findRequiredViewAsType(source, 2131363393, "field 'iv_traffic_notice_red_dot'", ImageView.class);
    target.iv_device_batterry_chargeType = Utils.findRequiredViewAsType(source, 2131363155, "field 'iv_device_batterry_chargeType'", ImageView.class);
    target.ll_device_batterry = Utils.findRequiredViewAsType(source, 2131363544, "field 'll_device_batterry'", LinearLayout.class);
    target.iv_device_batterry_charging = Utils.findRequiredViewAsType(source, 2131363156, "field 'iv_device_batterry_charging'", ImageView.class);
    target.tv_device_batterry_num = Utils.findRequiredViewAsType(source, 2131365289, "field 'tv_device_batterry_num'", TextView.class);
    target.rl_lowPower_countdown = Utils.findRequiredViewAsType(source, 2131364606, "field 'rl_lowPower_countdown'", RelativeLayout.class);
    target.tv_time_countdown = Utils.findRequiredViewAsType(source, 2131365759, "field 'tv_time_countdown'", TextView.class);
    target.ly_menu_lightning = Utils.findRequiredView(source, 2131363939, "field 'ly_menu_lightning'");
    // A CheckBox bound without a listener here. Its toggling reaches no handler from this class,
    // and unbind only clears the field.
    target.cb_menu_lightning = Utils.findRequiredViewAsType(source, 2131362179, "field 'cb_menu_lightning'", CheckBox.class);
    target.ly_menu_video_call = Utils.findRequiredView(source, 2131363943, "field 'ly_menu_video_call'");
    view = Utils.findRequiredView(source, 2131362905, "field 'ib_menu_video_call' and method 'onClick'");
    target.ib_menu_video_call = Utils.castView(view, 2131362905, "field 'ib_menu_video_call'", ImageView.class);
    ibMenuVideoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and full_video_double_speed share onClick and the debounce, so a tap on one shortly
    // after a tap on the other can be dropped.
    view = Utils.findRequiredView(source, 2131365863, "field 'video_double_speed' and method 'onClick'");
    target.video_double_speed = Utils.castView(view, 2131365863, "field 'video_double_speed'", TextView.class);
    videoDoubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362815, "field 'full_video_double_speed' and method 'onClick'");
    target.full_video_double_speed = Utils.castView(view, 2131362815, "field 'full_video_double_speed'", TextView.class);
    fullVideoDoubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A ListView bound with no item listener set by this class.
    target.full_speed_listview = Utils.findRequiredViewAsType(source, 2131362814, "field 'full_speed_listview'", ListView.class);
    target.ly_video_double_speed = Utils.findRequiredView(source, 2131364085, "field 'ly_video_double_speed'");
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, 2131365813, "field 'tv_video_scale_rate'", TextView.class);
    target.livemenuflowlayout = Utils.findRequiredViewAsType(source, 2131363481, "field 'livemenuflowlayout'", LiveMenuFlowLayout.class);
    view = Utils.findRequiredView(source, 2131365486, "field 'tv_live_video_radar_detection' and method 'onClick'");
    target.tv_live_video_radar_detection = Utils.castView(view, 2131365486, "field 'tv_live_video_radar_detection'", TextView.class);
    tvLiveVideoRadarDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365487, "field 'tv_live_video_rtmp_seting' and method 'onClick'");
    target.tv_live_video_rtmp_seting = Utils.castView(view, 2131365487, "field 'tv_live_video_rtmp_seting'", TextView.class);
    tvLiveVideoRtmpSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365480, "field 'tv_live_video_graphics_seting' and method 'onClick'");
    target.tv_live_video_graphics_seting = Utils.castView(view, 2131365480, "field 'tv_live_video_graphics_seting'", TextView.class);
    tvLiveVideoGraphicsSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // An uncast container that receives the click itself, stored as a View in both the activity
    // and this binding.
    view = Utils.findRequiredView(source, 2131364652, "field 'rl_rtmp' and method 'onClick'");
    target.rl_rtmp = view;
    rlRtmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_rtmp_status = Utils.findRequiredViewAsType(source, 2131363338, "field 'iv_rtmp_status'", ImageView.class);
    // Cast to ImageButton and debounced like the other single-tap controls.
    view = Utils.findRequiredView(source, 2131362917, "field 'ib_screen_stretch' and method 'onClick'");
    target.ib_screen_stretch = Utils.castView(view, 2131362917, "field 'ib_screen_stretch'", ImageButton.class);
    ibScreenStretchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, 2131365551, "field 'tv_new_label_bj'", TextView.class);
    // The three flip entries are separate views with separate listeners but one shared onClick.
    // Which flip was requested follows only from the View argument.
    view = Utils.findRequiredView(source, 2131365478, "field 'tv_live_video_diagonal_flip' and method 'onClick'");
    target.tv_live_video_diagonal_flip = Utils.castView(view, 2131365478, "field 'tv_live_video_diagonal_flip'", TextView.class);
    tvLiveVideoDiagonalFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365492, "field 'tv_live_video_vertical_flip' and method 'onClick'");
    target.tv_live_video_vertical_flip = Utils.castView(view, 2131365492, "field 'tv_live_video_vertical_flip'", TextView.class);
    tvLiveVideoVerticalFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365481, "field 'tv_live_video_horizontal_flip' and method 'onClick'");
    target.tv_live_video_horizontal_flip = Utils.castView(view, 2131365481, "field 'tv_live_video_horizontal_flip'", TextView.class);
    tvLiveVideoHorizontalFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored uncast as a plain View, like btn_navigate_right.
    view = Utils.findRequiredView(source, 2131362068, "field 'btn_navigate_help' and method 'onClick'");
    target.btn_navigate_help = view;
    btnNavigateHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v_navigate_title_mirror = Utils.findRequiredView(source, 2131365854, "field 'v_navigate_title_mirror'");
    // The description names only the method. No activity field gets this view, so the activity can
    // recognise it in onClick only by the View argument, for example its id.
    view = Utils.findRequiredView(source, 2131365490, "method 'onClick'");
    overlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
    navigateHelpOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362883, "method 'onClick'");
    dismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361975, "method 'onClick'");
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361976, "method 'onClick'");
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last two lookups attach touch listeners to views with no activity field. Their events
    // reach the same onTouch as the talk controls, unfiltered by any debounce.
    view = Utils.findRequiredView(source, 2131363027, "method 'onTouch'");
    talkTouchViewOne = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, 2131363028, "method 'onTouch'");
    talkTouchViewTwo = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity stays reachable for the clearing below after the field is
    // nulled.
    BinocularLiveVideoActivity target = this.target;
    // A second unbind finds the field already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a call that throws partway through still cannot run
    // a second time.
    this.target = null;

    // After this block, any activity code that reads these fields gets null. Code that runs after
    // unbind must check for null or must not touch them.
    target.live_video_frame = null;
    target.live_video_frame_bottom = null;
    target.live_video_frame_top = null;
    target.live_surface_view = null;
    target.live_surface_view_bottom = null;
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.uv_connecting_describe = null;
    target.imgv_conn_fail = null;
    target.btn_alexa_wake_up = null;
    target.tv_alexa_wake_up_tip = null;
    target.ib_audio = null;
    target.tv_hdsd = null;
    target.ib_full_screen = null;
    target.ib_menu_capture = null;
    target.ib_menu_talk = null;
    target.ly_menu_talk = null;
    target.doorbell_menu_talk = null;
    target.ly_doorbell_menu_talk = null;
    target.ib_full_screen_talk = null;
    target.doorbell_full_screen_talk = null;
    target.ib_full_screen_ptz = null;
    target.cb_menu_record = null;
    target.cb_menu_ptz = null;
    target.ly_menu_ptz = null;
    target.cb_full_screen_record = null;
    target.live_full_screen_ptz_view = null;
    target.ll_talk_indicator = null;
    target.iv_talk_indicator = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.btn_navigate_right = null;
    target.img_reddot = null;
    target.rl_live_video_oper_layout = null;
    target.ll_live_video_menu_layout = null;
    target.live_video_fragment = null;
    target.sv_live_video_other_menu = null;
    target.ib_full_screen_return = null;
    target.ll_full_screen_func_menu = null;
    target.ly_wifi_only = null;
    target.fl_loading = null;
    target.btn_play = null;
    target.iv_camera_frame_bottom = null;
    target.iv_camera_frame_top = null;
    target.live_full_screen_zoom = null;
    target.ll_alexa_wake_up = null;
    target.net_type = null;
    target.net_wifi_signal = null;
    target.live_video_window = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.tv_live_video_cloud_service = null;
    target.tv_live_video_smart_detect = null;
    target.tv_live_video_playback = null;
    target.tv_live_video_share_device = null;
    target.tv_live_video_ptz_control = null;
    target.tv_live_video_favor_position = null;
    target.tv_live_video_call_faq = null;
    target.tv_live_video_device_info = null;
    target.tv_live_video_online_support = null;
    target.tv_live_video_light_control = null;
    target.ly_bottom_menu = null;
    target.rl_live_video_bottom_layout = null;
    target.ly_menu_traffic = null;
    target.iv_traffic_notice_red_dot = null;
    target.iv_device_batterry_chargeType = null;
    target.ll_device_batterry = null;
    target.iv_device_batterry_charging = null;
    target.tv_device_batterry_num = null;
    target.rl_lowPower_countdown = null;
    target.tv_time_countdown = null;
    target.ly_menu_lightning = null;
    target.cb_menu_lightning = null;
    target.ly_menu_video_call = null;
    target.ib_menu_video_call = null;
    target.video_double_speed = null;
    target.full_video_double_speed = null;
    target.full_speed_listview = null;
    target.ly_video_double_speed = null;
    target.tv_video_scale_rate = null;
    target.livemenuflowlayout = null;
    target.tv_live_video_radar_detection = null;
    target.tv_live_video_rtmp_seting = null;
    target.tv_live_video_graphics_seting = null;
    target.rl_rtmp = null;
    target.iv_rtmp_status = null;
    target.ib_screen_stretch = null;
    target.tv_new_label_bj = null;
    target.tv_live_video_diagonal_flip = null;
    target.tv_live_video_vertical_flip = null;
    target.tv_live_video_horizontal_flip = null;
    target.btn_navigate_help = null;
    target.v_navigate_title_mirror = null;

    // Removes the click listeners in the same set as the constructor added them. Each call undoes
    // only the listener type that was set on that view; the views stay clickable, since
    // setOnClickListener(null) does not reset that flag.
    tvConnectErrorDescribeView.setOnClickListener(null);
    tvConnectErrorDescribeView = null;
    imgvConnFailView.setOnClickListener(null);
    imgvConnFailView = null;
    btnAlexaWakeUpView.setOnClickListener(null);
    btnAlexaWakeUpView = null;
    ibAudioView.setOnClickListener(null);
    ibAudioView = null;
    tvHdsdView.setOnClickListener(null);
    tvHdsdView = null;
    ibFullScreenView.setOnClickListener(null);
    ibFullScreenView = null;
    ibMenuCaptureView.setOnClickListener(null);
    ibMenuCaptureView = null;
    // This view got a touch listener, so it is cleared with setOnTouchListener. Clearing the click
    // listener instead would leave target.onTouch still reachable from the view.
    ibMenuTalkView.setOnTouchListener(null);
    ibMenuTalkView = null;
    doorbellMenuTalkView.setOnClickListener(null);
    doorbellMenuTalkView = null;
    // Cleared as a touch listener for the same reason as ib_menu_talk.
    ibFullScreenTalkView.setOnTouchListener(null);
    ibFullScreenTalkView = null;
    doorbellFullScreenTalkView.setOnClickListener(null);
    doorbellFullScreenTalkView = null;
    ibFullScreenPtzView.setOnClickListener(null);
    ibFullScreenPtzView = null;
    cbMenuRecordView.setOnClickListener(null);
    cbMenuRecordView = null;
    cbMenuPtzView.setOnClickListener(null);
    cbMenuPtzView = null;
    cbFullScreenRecordView.setOnClickListener(null);
    cbFullScreenRecordView = null;
    btnNavigateRightView.setOnClickListener(null);
    btnNavigateRightView = null;
    ibFullScreenReturnView.setOnClickListener(null);
    ibFullScreenReturnView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    tvLiveVideoCloudServiceView.setOnClickListener(null);
    tvLiveVideoCloudServiceView = null;
    tvLiveVideoSmartDetectView.setOnClickListener(null);
    tvLiveVideoSmartDetectView = null;
    tvLiveVideoPlaybackView.setOnClickListener(null);
    tvLiveVideoPlaybackView = null;
    tvLiveVideoShareDeviceView.setOnClickListener(null);
    tvLiveVideoShareDeviceView = null;
    tvLiveVideoFavorPositionView.setOnClickListener(null);
    tvLiveVideoFavorPositionView = null;
    tvLiveVideoCallFaqView.setOnClickListener(null);
    tvLiveVideoCallFaqView = null;
    tvLiveVideoDeviceInfoView.setOnClickListener(null);
    tvLiveVideoDeviceInfoView = null;
    tvLiveVideoOnlineSupportView.setOnClickListener(null);
    tvLiveVideoOnlineSupportView = null;
    tvLiveVideoLightControlView.setOnClickListener(null);
    tvLiveVideoLightControlView = null;
    lyMenuTrafficView.setOnClickListener(null);
    lyMenuTrafficView = null;
    ibMenuVideoCallView.setOnClickListener(null);
    ibMenuVideoCallView = null;
    videoDoubleSpeedView.setOnClickListener(null);
    videoDoubleSpeedView = null;
    fullVideoDoubleSpeedView.setOnClickListener(null);
    fullVideoDoubleSpeedView = null;
    tvLiveVideoRadarDetectionView.setOnClickListener(null);
    tvLiveVideoRadarDetectionView = null;
    tvLiveVideoRtmpSetingView.setOnClickListener(null);
    tvLiveVideoRtmpSetingView = null;
    tvLiveVideoGraphicsSetingView.setOnClickListener(null);
    tvLiveVideoGraphicsSetingView = null;
    rlRtmpView.setOnClickListener(null);
    rlRtmpView = null;
    ibScreenStretchView.setOnClickListener(null);
    ibScreenStretchView = null;
    tvLiveVideoDiagonalFlipView.setOnClickListener(null);
    tvLiveVideoDiagonalFlipView = null;
    tvLiveVideoVerticalFlipView.setOnClickListener(null);
    tvLiveVideoVerticalFlipView = null;
    tvLiveVideoHorizontalFlipView.setOnClickListener(null);
    tvLiveVideoHorizontalFlipView = null;
    btnNavigateHelpView.setOnClickListener(null);
    btnNavigateHelpView = null;
    // These views have no activity field, so detaching their listeners here is the only cleanup
    // they receive.
    overlayClickView.setOnClickListener(null);
    overlayClickView = null;
    navigateHelpOverlayView.setOnClickListener(null);
    navigateHelpOverlayView = null;
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    // The two touch-only views are cleared with setOnTouchListener to match how they were bound.
    talkTouchViewOne.setOnTouchListener(null);
    talkTouchViewOne = null;
    talkTouchViewTwo.setOnTouchListener(null);
    talkTouchViewTwo = null;
  }
}
