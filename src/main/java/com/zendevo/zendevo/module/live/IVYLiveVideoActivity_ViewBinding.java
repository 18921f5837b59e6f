/*
 * Looks up every view that the live-video activity needs from a root view and stores each one in
 * the activity's fields. It also sends clicks and touches on the interactive views to the
 * activity's single onClick and onTouch handlers. The constructor does all of this in one pass on
 * the main thread, and a missing or wrongly typed view stops it with an exception. The views that
 * get listeners are also kept in private fields, so that unbind can later clear the activity's
 * fields, remove each listener and drop its own references. unbind may be called once, after the
 * constructor has returned normally.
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

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;

/**
 * Holds the bindings for one activity instance; through the Unbinder interface, the owner can
 * release them all with a single unbind call without knowing the individual views.
 */
public class IVYLiveVideoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is non-null from construction until unbind, which sets it to
     * null and then uses that null to reject a second call.
     */
    private IVYLiveVideoActivity target;

    /**
     * Each field below keeps a view that received a listener, so unbind can remove that same
     * listener later; the activity's own fields for these views are cleared separately, and some
     * of these views have no activity field at all.
     */
    private View viewTvConnectErrorDescribe;
    private View viewImgvConnFail;
    private View viewBtnAlexaWakeUp;
    private View viewIbAudio;
    private View viewTvHdsd;
    private View viewIbFullScreen;
    private View viewIbMenuCapture;
    /**
     * ib_menu_talk, ib_full_screen_talk, imgv_forward and imgv_back carry touch listeners rather
     * than click listeners, so unbind has to clear them with setOnTouchListener, not
     * setOnClickListener.
     */
    private View viewIbMenuTalk;
    private View viewDoorbellMenuTalk;
    private View viewIbFullScreenTalk;
    private View viewDoorbellFullScreenTalk;
    private View viewIbFullScreenPtz;
    private View viewCbMenuRecord;
    private View viewCbMenuPtz;
    private View viewCbFullScreenRecord;
    private View viewBtnNavigateRight;
    private View viewIbFullScreenReturn;
    private View viewBtnPlay;
    private View viewIbScreenStretch;
    private View viewTvLiveVideoSwitchDevices;
    private View viewTvLiveVideoCloudService;
    private View viewTvLiveVideoSmartDetect;
    private View viewTvLiveVideoPlayback;
    private View viewTvLiveVideoShareDevice;
    private View viewTvLiveVideoFavorPosition;
    private View viewTvLiveVideoCallFaq;
    private View viewTvLiveVideoDeviceInfo;
    private View viewTvLiveVideoOnlineSupport;
    private View viewTvLiveVideoLightControl;
    private View viewLyMenuTraffic;
    private View viewIbMenuVideoCall;
    private View viewVideoDoubleSpeed;
    private View viewFullVideoDoubleSpeed;
    private View viewTvLiveVideoRadarDetection;
    private View viewTvLiveVideoRtmpSeting;
    private View viewTvLiveVideoGraphicsSeting;
    private View viewTvLiveVideoDiagonalFlip;
    private View viewTvLiveVideoVerticalFlip;
    private View viewTvLiveVideoHorizontalFlip;
    private View viewRlRtmp;
    private View viewBtnNavigateHelp;
    /**
     * The last six listened views (back navigation, full-screen info, the two wake-up controls,
     * and the forward and back arrows) are bound for their handlers only, and these private fields
     * are the binder's only references to them.
     */
    private View viewBtnNavigateBack;
    private View viewIbFullScreenInfo;
    private View viewBtnAlexaCloseWakeUp;
    private View viewBtnAlexaToAwake;
    private View viewImgvForward;
    private View viewImgvBack;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public IVYLiveVideoActivity_ViewBinding(final IVYLiveVideoActivity target, View source) {
        // Stored before any lookup so that the listeners and unbind refer to the same activity.
        // The parameter is final because every anonymous listener below captures it, so each
        // attached listener keeps the activity reachable until unbind removes it.
        this.target = target;

        // Reused scratch variable: each listened view is first fetched as a plain View, then cast
        // for the activity field where one exists, then saved in its private field and given a
        // listener.
        View view;
        // Views that only need a field use findRequiredViewAsType, which throws if the id is
        // absent from source or the view is not of the given class; the quoted description serves
        // only to word that exception message. Lookups run in order, so a failure leaves the
        // earlier fields already set.
        target.live_video_frame_parent = Utils.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
        target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
        target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        // Two-step lookup for a view that is both a field and a click source: findRequiredView
        // gets the untyped view and castView then checks that it is a TextView. The untyped
        // reference is what the listener and the private field keep.
        view = Utils.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
        target.tv_connect_error_describe = Utils.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        viewTvConnectErrorDescribe = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable callback it posts to
        // the main thread has run, so a fast double tap calls onClick once. Every such listener
        // forwards to the same target.onClick, which can only tell sources apart by the View
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // uv_connecting_describe sits between two clickable connection-state views but is only
        // stored; this binder gives it no listener.
        target.uv_connecting_describe = Utils.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", TextView.class);
        // The connection-failure image and the error text above both go to onClick, so either can
        // be tapped, and the handler receives whichever view was hit.
        view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        viewImgvConnFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The wake-up control is cast to Button, so the layout must declare a Button or a subclass
        // at this id; an ImageView there would fail the cast and stop binding.
        view = Utils.findRequiredView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
        target.btn_alexa_wake_up = Utils.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", Button.class);
        viewBtnAlexaWakeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_alexa_wake_up_tip = Utils.findRequiredViewAsType(source, R.id.tv_alexa_wake_up_tip, "field 'tv_alexa_wake_up_tip'", TextView.class);
        // ib_audio is typed ImageView in the activity; castView also accepts an ImageButton at
        // this id, since ImageButton extends ImageView.
        view = Utils.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
        target.ib_audio = Utils.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
        viewIbAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
        target.tv_hdsd = Utils.castView(view, R.id.tv_hdsd, "field 'tv_hdsd'", TextView.class);
        viewTvHdsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Full-screen toggle; the same handler later also serves ib_full_screen_return, so both
        // directions of the switch arrive through onClick.
        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageView.class);
        viewIbFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
        target.ib_menu_capture = Utils.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
        viewIbMenuCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike the click views, the talk button gets a plain OnTouchListener with no debouncing,
        // so target.onTouch sees every event of the gesture, from press through release or cancel.
        // Its boolean result decides whether the event is consumed, and returning true also stops
        // the view's own click handling.
        view = Utils.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
        target.ib_menu_talk = Utils.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
        viewIbMenuTalk = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Container views found with findRequiredView and no class argument are stored as a plain
        // View, so only their presence is checked and any view type at this id is accepted.
        target.ly_menu_talk = Utils.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
        // Unlike ib_menu_talk, the doorbell talk view uses a debounced click listener, so it
        // reacts to a completed tap rather than to the separate press and release events.
        view = Utils.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
        target.doorbell_menu_talk = Utils.castView(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'", ImageView.class);
        viewDoorbellMenuTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ly_doorbell_menu_talk = Utils.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
        // Full-screen counterpart of ib_menu_talk, also wired to onTouch; it must be an
        // ImageButton, a narrower type than the ImageView required for the menu version.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
        target.ib_full_screen_talk = Utils.castView(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'", ImageButton.class);
        viewIbFullScreenTalk = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
        target.doorbell_full_screen_talk = Utils.castView(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'", ImageButton.class);
        viewDoorbellFullScreenTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ib_full_screen_ptz goes to onClick, while the full-screen control panel bound further
        // down as live_full_screen_ptz_view gets no listener from this binder.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
        target.ib_full_screen_ptz = Utils.castView(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'", ImageButton.class);
        viewIbFullScreenPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkboxes get a click listener rather than a checked-change listener, so onClick
        // runs after the user toggles the box but not when code calls setChecked.
        view = Utils.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
        target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", CheckBox.class);
        viewCbMenuRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cb_menu_ptz gets the listener while its container ly_menu_ptz, bound next, is only
        // stored, so the tap target that reaches onClick is the checkbox itself.
        view = Utils.findRequiredView(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz' and method 'onClick'");
        target.cb_menu_ptz = Utils.castView(view, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
        viewCbMenuPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ly_menu_ptz = Utils.findRequiredView(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'");
        view = Utils.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
        target.cb_full_screen_record = Utils.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'", CheckBox.class);
        viewCbFullScreenRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from here up to the next listener get no handlers; they are stored so the
        // activity can reach them, and each is still required, so removing one from the layout
        // makes binding throw.
        target.live_full_screen_ptz_view = Utils.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
        target.ll_talk_indicator = Utils.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
        target.iv_talk_indicator = Utils.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
        // Although the name suggests an image, this field must be a TextView; the lookup checks
        // the class passed to it, not the name.
        target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
        // Chronometer field; binding only stores it and neither starts nor stops it.
        target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
        target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
        target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ll_navigate_title = Utils.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
        // btn_navigate_right is assigned without castView because its activity field is a plain
        // View; the same pattern holds for ly_menu_traffic, rl_rtmp and btn_navigate_help further
        // down.
        view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        target.btn_navigate_right = view;
        viewBtnNavigateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_reddot is stored next to the right navigation button but has no listener of its own.
        target.img_reddot = Utils.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
        target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
        target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
        target.live_video_fragment = Utils.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
        target.sv_live_video_other_menu = Utils.findRequiredView(source, R.id.sv_live_video_other_menu, "field 'sv_live_video_other_menu'");
        view = Utils.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
        target.ib_full_screen_return = Utils.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'", ImageButton.class);
        viewIbFullScreenReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ly_wifi_only and fl_loading must both be LinearLayout; the fl_ prefix does not change
        // the class that is checked.
        target.ll_full_screen_func_menu = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
        target.ly_wifi_only = Utils.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
        target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", Button.class);
        viewBtnPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_snap_shot_live = Utils.findRequiredViewAsType(source, R.id.iv_snap_shot_live, "field 'iv_snap_shot_live'", ImageView.class);
        target.imgv_cameraframe = Utils.findRequiredViewAsType(source, R.id.imgv_cameraframe, "field 'imgv_cameraframe'", ImageView.class);
        target.live_full_screen_zoom = Utils.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
        target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
        viewIbScreenStretch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices' and method 'onClick'");
        target.tv_live_video_switch_devices = Utils.castView(view, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices'", TextView.class);
        viewTvLiveVideoSwitchDevices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Another run of views without listeners: the swipe arrows, navigation icons and
        // network-type indicator are only stored, and any interaction with them would have to be
        // set up outside this binder.
        target.ll_alexa_wake_up = Utils.findRequiredViewAsType(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
        target.net_type = Utils.findRequiredViewAsType(source, R.id.net_type, "field 'net_type'", ImageButton.class);
        target.iv_swipe_left = Utils.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
        target.iv_swipe_right = Utils.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
        target.iv_swipe_up = Utils.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
        target.iv_swipe_down = Utils.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
        target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
        target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
        target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service' and method 'onClick'");
        target.tv_live_video_cloud_service = Utils.castView(view, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service'", TextView.class);
        viewTvLiveVideoCloudService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Despite its tv_ prefix, this field must be a FrameLayout, so a tap anywhere in that
        // container reaches onClick with the container as the View argument.
        view = Utils.findRequiredView(source, R.id.tv_live_video_smart_detect, "field 'tv_live_video_smart_detect' and method 'onClick'");
        target.tv_live_video_smart_detect = Utils.castView(view, R.id.tv_live_video_smart_detect, "field 'tv_live_video_smart_detect'", FrameLayout.class);
        viewTvLiveVideoSmartDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The menu entries from playback through light control repeat the same pattern. Each
        // passes its own view to target.onClick, so onClick learns which entry was tapped only
        // from the View it receives, and each entry has a matching line in unbind.
        view = Utils.findRequiredView(source, R.id.tv_live_video_playback, "field 'tv_live_video_playback' and method 'onClick'");
        target.tv_live_video_playback = Utils.castView(view, R.id.tv_live_video_playback, "field 'tv_live_video_playback'", TextView.class);
        viewTvLiveVideoPlayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device' and method 'onClick'");
        target.tv_live_video_share_device = Utils.castView(view, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device'", TextView.class);
        viewTvLiveVideoShareDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position' and method 'onClick'");
        target.tv_live_video_favor_position = Utils.castView(view, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position'", TextView.class);
        viewTvLiveVideoFavorPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq' and method 'onClick'");
        target.tv_live_video_call_faq = Utils.castView(view, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq'", TextView.class);
        viewTvLiveVideoCallFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info' and method 'onClick'");
        target.tv_live_video_device_info = Utils.castView(view, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info'", TextView.class);
        viewTvLiveVideoDeviceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support' and method 'onClick'");
        target.tv_live_video_online_support = Utils.castView(view, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support'", TextView.class);
        viewTvLiveVideoOnlineSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control' and method 'onClick'");
        target.tv_live_video_light_control = Utils.castView(view, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control'", TextView.class);
        viewTvLiveVideoLightControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ly_bottom_menu = Utils.findRequiredView(source, R.id.ly_bottom_menu, "field 'ly_bottom_menu'");
        target.rl_live_video_bottom_layout = Utils.findRequiredView(source, R.id.rl_live_video_bottom_layout, "field 'rl_live_video_bottom_layout'");
        // The traffic menu is a container with a click listener, so a tap on any child that does
        // not handle clicks itself reaches onClick with the container as the view.
        view = Utils.findRequiredView(source, R.id.ly_menu_traffic, "field 'ly_menu_traffic' and method 'onClick'");
        target.ly_menu_traffic = view;
        viewLyMenuTraffic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The battery, signal and countdown indicators that follow are display-only, yet each
        // still has to exist in the layout with the declared class.
        target.iv_traffic_notice_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_traffic_notice_red_dot, "field 'iv_traffic_notice_red_dot'", ImageView.class);
        target.iv_device_batterry_chargeType = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
        target.ll_device_batterry = Utils.findRequiredViewAsType(source, R.id.ll_device_batterry, "field 'll_device_batterry'", LinearLayout.class);
        target.iv_device_batterry_charging = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_charging, "field 'iv_device_batterry_charging'", ImageView.class);
        target.tv_device_batterry_num = Utils.findRequiredViewAsType(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
        target.net_wifi_signal = Utils.findRequiredViewAsType(source, R.id.net_wifi_signal, "field 'net_wifi_signal'", ImageView.class);
        target.rl_lowPower_countdown = Utils.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
        target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
        // The lightning checkbox and its container are stored but get no listener here, unlike
        // cb_menu_record and cb_menu_ptz.
        target.ly_menu_lightning = Utils.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
        target.cb_menu_lightning = Utils.findRequiredViewAsType(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
        target.ly_menu_video_call = Utils.findRequiredView(source, R.id.ly_menu_video_call, "field 'ly_menu_video_call'");
        view = Utils.findRequiredView(source, R.id.ib_menu_video_call, "field 'ib_menu_video_call' and method 'onClick'");
        target.ib_menu_video_call = Utils.castView(view, R.id.ib_menu_video_call, "field 'ib_menu_video_call'", ImageView.class);
        viewIbMenuVideoCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Two speed controls, one for the normal layout and one for full screen, both go to
        // onClick; the speed list bound after them has no item listener from this binder.
        view = Utils.findRequiredView(source, R.id.video_double_speed, "field 'video_double_speed' and method 'onClick'");
        target.video_double_speed = Utils.castView(view, R.id.video_double_speed, "field 'video_double_speed'", TextView.class);
        viewVideoDoubleSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_video_double_speed, "field 'full_video_double_speed' and method 'onClick'");
        target.full_video_double_speed = Utils.castView(view, R.id.full_video_double_speed, "field 'full_video_double_speed'", TextView.class);
        viewFullVideoDoubleSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // full_speed_listview must be a ListView; it gets no listener here, so handling a chosen
        // speed is left to code outside this binder.
        target.full_speed_listview = Utils.findRequiredViewAsType(source, R.id.full_speed_listview, "field 'full_speed_listview'", ListView.class);
        target.ly_video_double_speed = Utils.findRequiredView(source, R.id.ly_video_double_speed, "field 'ly_video_double_speed'");
        target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
        // Must be the project's LiveMenuFlowLayout class or a subclass; a plain layout with this
        // id would fail the cast.
        target.livemenuflowlayout = Utils.findRequiredViewAsType(source, R.id.livemenuflowlayout, "field 'livemenuflowlayout'", LiveMenuFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection' and method 'onClick'");
        target.tv_live_video_radar_detection = Utils.castView(view, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection'", TextView.class);
        viewTvLiveVideoRadarDetection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting' and method 'onClick'");
        target.tv_live_video_rtmp_seting = Utils.castView(view, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting'", TextView.class);
        viewTvLiveVideoRtmpSeting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting' and method 'onClick'");
        target.tv_live_video_graphics_seting = Utils.castView(view, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting'", TextView.class);
        viewTvLiveVideoGraphicsSeting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three flip entries are separate views that all reach the same onClick, and nothing
        // here ties them together or makes them exclusive.
        view = Utils.findRequiredView(source, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip' and method 'onClick'");
        target.tv_live_video_diagonal_flip = Utils.castView(view, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip'", TextView.class);
        viewTvLiveVideoDiagonalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip' and method 'onClick'");
        target.tv_live_video_vertical_flip = Utils.castView(view, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip'", TextView.class);
        viewTvLiveVideoVerticalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip' and method 'onClick'");
        target.tv_live_video_horizontal_flip = Utils.castView(view, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip'", TextView.class);
        viewTvLiveVideoHorizontalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rtmp, "field 'rl_rtmp' and method 'onClick'");
        target.rl_rtmp = view;
        viewRlRtmp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_rtmp_status and tv_new_label_bj are stored without listeners, next to the clickable
        // rl_rtmp container.
        target.iv_rtmp_status = Utils.findRequiredViewAsType(source, R.id.iv_rtmp_status, "field 'iv_rtmp_status'", ImageView.class);
        target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_help, "field 'btn_navigate_help' and method 'onClick'");
        target.btn_navigate_help = view;
        viewBtnNavigateHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.v_navigate_title_mirror = Utils.findRequiredView(source, R.id.v_navigate_title_mirror, "field 'v_navigate_title_mirror'");
        // From here on, views are bound for their handlers only: the description names only the
        // method, no activity field is written, and the private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
        viewBtnNavigateBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ib_full_screen_info is found by id alone with no cast, so any View subclass at this id
        // is accepted.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_info, "method 'onClick'");
        viewIbFullScreenInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two wake-up controls that follow go to onClick like the wake-up button bound
        // earlier, but the activity gets no field for either of them.
        view = Utils.findRequiredView(source, R.id.btn_alexa_close_wake_up, "method 'onClick'");
        viewBtnAlexaCloseWakeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_alexa_to_awake, "method 'onClick'");
        viewBtnAlexaToAwake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The forward and back arrows use raw touch handling like the talk buttons. They are the
        // last lookups, so a layout missing either one fails only after every earlier field and
        // listener has been set.
        view = Utils.findRequiredView(source, R.id.imgv_forward, "method 'onTouch'");
        viewImgvForward = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgv_back, "method 'onTouch'");
        viewImgvBack = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
    }

    /**
     * Releases the bindings in three steps: take and null the stored target, clear every view
     * field on the activity, then remove and forget each listener. It must be called at most once,
     * and only on a binder whose constructor returned.
     */
    @Override
    public void unbind() {
        IVYLiveVideoActivity target = this.target;
        // A second call finds the target already null and throws IllegalStateException instead of
        // repeating the work; because this.target is nulled right after, before anything else, the
        // check holds even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the view tree, and any activity
        // code that reads one of them after unbind gets null. The handler-only views have no
        // activity field, so nothing is cleared for them here.
        target.live_video_frame_parent = null;
        target.live_video_frame = null;
        target.live_surface_view = null;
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
        target.iv_snap_shot_live = null;
        target.imgv_cameraframe = null;
        target.live_full_screen_zoom = null;
        target.ib_screen_stretch = null;
        target.tv_live_video_switch_devices = null;
        target.ll_alexa_wake_up = null;
        target.net_type = null;
        target.iv_swipe_left = null;
        target.iv_swipe_right = null;
        target.iv_swipe_up = null;
        target.iv_swipe_down = null;
        target.live_video_window = null;
        target.iv_navigate_left = null;
        target.im_navigate_right = null;
        target.tv_live_video_cloud_service = null;
        target.tv_live_video_smart_detect = null;
        target.tv_live_video_playback = null;
        target.tv_live_video_share_device = null;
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
        target.net_wifi_signal = null;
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
        target.tv_live_video_diagonal_flip = null;
        target.tv_live_video_vertical_flip = null;
        target.tv_live_video_horizontal_flip = null;
        target.rl_rtmp = null;
        target.iv_rtmp_status = null;
        target.tv_new_label_bj = null;
        target.btn_navigate_help = null;
        target.v_navigate_title_mirror = null;

        // Each listener is removed with the same setter that installed it, which frees the
        // anonymous listeners that captured the activity. The constructor assigns every one of
        // these fields, so none is null here once construction has completed.
        viewTvConnectErrorDescribe.setOnClickListener(null);
        viewTvConnectErrorDescribe = null;
        viewImgvConnFail.setOnClickListener(null);
        viewImgvConnFail = null;
        viewBtnAlexaWakeUp.setOnClickListener(null);
        viewBtnAlexaWakeUp = null;
        viewIbAudio.setOnClickListener(null);
        viewIbAudio = null;
        viewTvHdsd.setOnClickListener(null);
        viewTvHdsd = null;
        viewIbFullScreen.setOnClickListener(null);
        viewIbFullScreen = null;
        viewIbMenuCapture.setOnClickListener(null);
        viewIbMenuCapture = null;
        // Touch listeners are cleared with setOnTouchListener(null); a null passed to
        // setOnClickListener here would leave the touch listener attached and the activity still
        // referenced.
        viewIbMenuTalk.setOnTouchListener(null);
        viewIbMenuTalk = null;
        viewDoorbellMenuTalk.setOnClickListener(null);
        viewDoorbellMenuTalk = null;
        viewIbFullScreenTalk.setOnTouchListener(null);
        viewIbFullScreenTalk = null;
        viewDoorbellFullScreenTalk.setOnClickListener(null);
        viewDoorbellFullScreenTalk = null;
        viewIbFullScreenPtz.setOnClickListener(null);
        viewIbFullScreenPtz = null;
        viewCbMenuRecord.setOnClickListener(null);
        viewCbMenuRecord = null;
        viewCbMenuPtz.setOnClickListener(null);
        viewCbMenuPtz = null;
        viewCbFullScreenRecord.setOnClickListener(null);
        viewCbFullScreenRecord = null;
        viewBtnNavigateRight.setOnClickListener(null);
        viewBtnNavigateRight = null;
        viewIbFullScreenReturn.setOnClickListener(null);
        viewIbFullScreenReturn = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
        viewIbScreenStretch.setOnClickListener(null);
        viewIbScreenStretch = null;
        viewTvLiveVideoSwitchDevices.setOnClickListener(null);
        viewTvLiveVideoSwitchDevices = null;
        viewTvLiveVideoCloudService.setOnClickListener(null);
        viewTvLiveVideoCloudService = null;
        viewTvLiveVideoSmartDetect.setOnClickListener(null);
        viewTvLiveVideoSmartDetect = null;
        viewTvLiveVideoPlayback.setOnClickListener(null);
        viewTvLiveVideoPlayback = null;
        viewTvLiveVideoShareDevice.setOnClickListener(null);
        viewTvLiveVideoShareDevice = null;
        viewTvLiveVideoFavorPosition.setOnClickListener(null);
        viewTvLiveVideoFavorPosition = null;
        viewTvLiveVideoCallFaq.setOnClickListener(null);
        viewTvLiveVideoCallFaq = null;
        viewTvLiveVideoDeviceInfo.setOnClickListener(null);
        viewTvLiveVideoDeviceInfo = null;
        viewTvLiveVideoOnlineSupport.setOnClickListener(null);
        viewTvLiveVideoOnlineSupport = null;
        viewTvLiveVideoLightControl.setOnClickListener(null);
        viewTvLiveVideoLightControl = null;
        viewLyMenuTraffic.setOnClickListener(null);
        viewLyMenuTraffic = null;
        viewIbMenuVideoCall.setOnClickListener(null);
        viewIbMenuVideoCall = null;
        viewVideoDoubleSpeed.setOnClickListener(null);
        viewVideoDoubleSpeed = null;
        viewFullVideoDoubleSpeed.setOnClickListener(null);
        viewFullVideoDoubleSpeed = null;
        viewTvLiveVideoRadarDetection.setOnClickListener(null);
        viewTvLiveVideoRadarDetection = null;
        viewTvLiveVideoRtmpSeting.setOnClickListener(null);
        viewTvLiveVideoRtmpSeting = null;
        viewTvLiveVideoGraphicsSeting.setOnClickListener(null);
        viewTvLiveVideoGraphicsSeting = null;
        viewTvLiveVideoDiagonalFlip.setOnClickListener(null);
        viewTvLiveVideoDiagonalFlip = null;
        viewTvLiveVideoVerticalFlip.setOnClickListener(null);
        viewTvLiveVideoVerticalFlip = null;
        viewTvLiveVideoHorizontalFlip.setOnClickListener(null);
        viewTvLiveVideoHorizontalFlip = null;
        viewRlRtmp.setOnClickListener(null);
        viewRlRtmp = null;
        viewBtnNavigateHelp.setOnClickListener(null);
        viewBtnNavigateHelp = null;
        // The handler-only views are released last; since the activity has no field for them, this
        // is the only place where their listeners are removed.
        viewBtnNavigateBack.setOnClickListener(null);
        viewBtnNavigateBack = null;
        viewIbFullScreenInfo.setOnClickListener(null);
        viewIbFullScreenInfo = null;
        viewBtnAlexaCloseWakeUp.setOnClickListener(null);
        viewBtnAlexaCloseWakeUp = null;
        viewBtnAlexaToAwake.setOnClickListener(null);
        viewBtnAlexaToAwake = null;
        // The forward and back arrows close out the touch listeners; after this step the binder
        // holds no view and no activity reference.
        viewImgvForward.setOnTouchListener(null);
        viewImgvForward = null;
        viewImgvBack.setOnTouchListener(null);
        viewImgvBack = null;
    }
}
