/*
 * Connects a BinocularShareLiveVideoActivity to its layout. bind returns an ActivityUnbinder whose
 * constructor finds each required view in source, stores it on the activity's fields, and attaches
 * click or touch listeners that forward to the activity's onClick and onTouch. Each view that gets
 * a listener is also kept in the unbinder's own fields, because several of them have no activity
 * field and unbind needs them to detach the listeners. unbind nulls the activity fields, removes
 * each listener, then clears target, so it works once per binding and throws on a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;

/**
 * Generic over the activity type so that a subclass of BinocularShareLiveVideoActivity can be
 * bound by the same lookups; T supplies the fields being filled and the onClick and onTouch
 * methods that every listener calls.
 */
public class BinocularShareLiveVideoActivity$$ViewBinder<T extends BinocularShareLiveVideoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the work happens in the ActivityUnbinder constructor, so the returned object is
        // already fully bound; the caller keeps it and calls unbind once when the views are no
        // longer needed.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity and every view that received a listener, so that unbind can undo exactly
     * what the constructor set up and nothing more.
     */
    protected static class ActivityUnbinder<T extends BinocularShareLiveVideoActivity> implements Unbinder {
        /**
         * Each of these 24 fields holds a view that got a click or touch listener in the
         * constructor; they stay non-null from construction until unbind, which dereferences every
         * one without a null check.
         */
        private View audioButton;
        private View connectErrorDescribeView;
        private View connFailImageView;
        private View alexaWakeUpButton;
        private View doorbellFullScreenTalkButton;
        private View doorbellMenuTalkButton;
        private View fullScreenButton;
        private View fullScreenCaptureButton;
        private View fullScreenRecordCheckBox;
        private View fullScreenReturnButton;
        private View fullScreenTalkButton;
        /**
         * Null only after unbind has finished; unbind treats a null target as proof that the
         * bindings were already cleared.
         */
        protected T target;
        private View menuCaptureButton;
        private View menuRecordCheckBox;
        private View menuTalkButton;
        private View ptzZoomAddButton;
        private View ptzZoomReduceButton;
        private View fullScreenPtzButton;
        private View navigateLeftButton;
        private View navigateRightButton;
        private View playButton;
        private View titleAndDownLayout;
        private View playContinueButton;
        private View playExitButton;
        private View activateFreeServiceButton;

        /**
         * Steps run in a fixed order and any lookup may throw, so if a later view is missing the
         * activity keeps the fields already set and no unbinder is returned to clear them. source
         * is passed unchanged to every Finder call as the root to search.
         */
        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType finds the view by id and checks its type in one call; the
            // quoted text is only the label used in the failure message when the view is absent or
            // of another type.
            target.live_video_frame_parent = finder.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
            target.live_video_frame = finder.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", BinocularLiveVideoFrame.class);
            target.live_surface_view = finder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
            target.imgv_loading = finder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
            // The label names both the field and method 'onClick', so a failure message shows that
            // the view is needed for the listener as well as for the field.
            View view = finder.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
            // castView's return value is ignored; the call is kept for its type check and labelled
            // failure, after which the plain cast on the next line cannot fail.
            finder.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'");
            target.tv_connect_error_describe = (TextView) view;
            // Kept here as well as on the activity because unbind nulls the activity field before
            // it removes this listener.
            this.connectErrorDescribeView = view;
            // Clicks go through DebouncingOnClickListener, which drops a click that arrives before
            // an earlier debounced click has been handled, so a quick double tap reaches onClick
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // target here is the constructor parameter captured by the anonymous class,
                    // not this.target, so nulling the field in unbind does not stop this listener;
                    // only removing it from the view does.
                    target.onClick(view);
                }
            });
            target.uv_connecting_describe = finder.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
            View view2 = finder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
            finder.castView(view2, R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
            target.imgv_conn_fail = (ImageView) view2;
            this.connFailImageView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view3 = finder.findRequiredView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
            // No castView here: the field takes a plain View, so the found view is stored as is.
            target.btn_alexa_wake_up = view3;
            this.alexaWakeUpButton = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Same pattern as above: find, check the type, cast, store on both objects, then
            // forward debounced clicks to onClick.
            View view4 = finder.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
            finder.castView(view4, R.id.ib_audio, "field 'ib_audio'");
            target.ib_audio = (ImageView) view4;
            this.audioButton = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view5 = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
            finder.castView(view5, R.id.ib_full_screen, "field 'ib_full_screen'");
            target.ib_full_screen = (ImageView) view5;
            this.fullScreenButton = view5;
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view6 = finder.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
            finder.castView(view6, R.id.ib_menu_capture, "field 'ib_menu_capture'");
            target.ib_menu_capture = (ImageView) view6;
            this.menuCaptureButton = view6;
            view6.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // This control gets a touch listener instead of a click listener, so the activity
            // receives each MotionEvent, including the press and the release, rather than one
            // completed click.
            View view7 = finder.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
            finder.castView(view7, R.id.ib_menu_talk, "field 'ib_menu_talk'");
            target.ib_menu_talk = (ImageView) view7;
            this.menuTalkButton = view7;
            view7.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The activity's return value goes back to the framework: true consumes the
                    // event, so the view's own click and pressed-state handling does not see it.
                    return target.onTouch(view, event);
                }
            });
            // A container bound with no listener and no type check; only the view itself is
            // stored.
            target.ly_menu_talk = finder.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
            View view8 = finder.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
            finder.castView(view8, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'");
            target.doorbell_menu_talk = (ImageView) view8;
            this.doorbellMenuTalkButton = view8;
            view8.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ly_doorbell_menu_talk = finder.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
            // The full-screen talk control also takes raw touch events, while the doorbell
            // full-screen talk control bound next uses a debounced click.
            View view9 = finder.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
            finder.castView(view9, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'");
            target.ib_full_screen_talk = (ImageButton) view9;
            this.fullScreenTalkButton = view9;
            view9.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return target.onTouch(view, event);
                }
            });
            View view10 = finder.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
            finder.castView(view10, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'");
            target.doorbell_full_screen_talk = (ImageButton) view10;
            this.doorbellFullScreenTalkButton = view10;
            view10.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view11 = finder.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
            finder.castView(view11, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'");
            target.ib_full_screen_ptz = (ImageButton) view11;
            this.fullScreenPtzButton = view11;
            view11.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Check boxes get a click listener, not a checked-change listener, so onClick fires on
            // user taps; calling setChecked from code does not reach the activity through this
            // binding.
            View view12 = finder.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
            finder.castView(view12, R.id.cb_menu_record, "field 'cb_menu_record'");
            target.cb_menu_record = (CheckBox) view12;
            this.menuRecordCheckBox = view12;
            view12.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view13 = finder.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
            finder.castView(view13, R.id.cb_full_screen_record, "field 'cb_full_screen_record'");
            target.cb_full_screen_record = (CheckBox) view13;
            this.fullScreenRecordCheckBox = view13;
            view13.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // From here to the next listener the views are only stored and type-checked; a wrong
            // element type in the layout makes the matching lookup throw with the quoted field
            // name.
            target.live_full_screen_ptz_view = finder.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
            target.ll_talk_indicator = finder.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
            target.iv_talk_indicator = finder.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
            target.iv_net_flow_speed = finder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
            target.iv_recording_time = finder.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
            target.rl_recording_detail = finder.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
            target.iv_recording_status = finder.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
            target.live_video_snap_view = finder.findRequiredViewAsType(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // Bound as a plain View with no listener; btn_navigate_right, which follows, is the
            // view that gets the click listener.
            target.ll_navigate_title = finder.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
            View view14 = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            target.btn_navigate_right = view14;
            this.navigateRightButton = view14;
            view14.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.img_reddot = finder.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
            target.rl_live_video_oper_layout = finder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
            target.ll_live_video_menu_layout = finder.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
            View view15 = finder.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
            finder.castView(view15, R.id.ib_full_screen_return, "field 'ib_full_screen_return'");
            target.ib_full_screen_return = (ImageButton) view15;
            this.fullScreenReturnButton = view15;
            view15.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ll_full_screen_func_menu = finder.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
            target.ly_wifi_only = finder.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
            // Checked as a LinearLayout; if the layout's element for this id changes type, this
            // lookup throws.
            target.fl_loading = finder.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
            View view16 = finder.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
            finder.castView(view16, R.id.btn_play, "field 'btn_play'");
            target.btn_play = (Button) view16;
            this.playButton = view16;
            view16.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.iv_snap_shot_live = finder.findRequiredViewAsType(source, R.id.iv_snap_shot_live, "field 'iv_snap_shot_live'", ImageView.class);
            target.imgv_cameraframe = finder.findRequiredViewAsType(source, R.id.imgv_cameraframe, "field 'imgv_cameraframe'", ImageView.class);
            target.live_full_screen_zoom = finder.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
            target.ll_alexa_wake_up = finder.findRequiredViewAsType(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
            // Checked as an ImageButton but given no listener by this binder.
            target.net_type = finder.findRequiredViewAsType(source, R.id.net_type, "field 'net_type'", ImageButton.class);
            target.iv_swipe_left = finder.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
            target.iv_swipe_right = finder.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
            target.iv_swipe_up = finder.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
            target.iv_swipe_down = finder.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
            target.live_video_window = finder.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
            target.iv_navigate_left = finder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
            // Field names here must match their layout ids exactly, irregular spellings included,
            // since each lookup uses the id of the same name.
            target.im_navigate_right = finder.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
            target.iv_device_batterry_chargeType = finder.findRequiredViewAsType(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
            target.iv_device_batterry_status = finder.findRequiredViewAsType(source, R.id.iv_device_batterry_status, "field 'iv_device_batterry_status'", ImageView.class);
            target.tv_device_batterry_num = finder.findRequiredViewAsType(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
            target.rl_lowPower_countdown = finder.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
            // The field tv_time_countdown is filled from the id tv_time_countdown_display; the
            // label uses the field name, so a failure message names the field rather than the id.
            target.tv_time_countdown = finder.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
            target.ly_menu_lightning = finder.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
            target.ly_menu_ptz = finder.findRequiredView(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'");
            target.cb_menu_ptz = finder.findRequiredViewAsType(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
            target.ll_free_cloud_service = finder.findRequiredView(source, R.id.ll_free_cloud_service, "field 'll_free_cloud_service'");
            target.tv_free_cloud_service = finder.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
            target.rl_live_menu_fragment = finder.findRequiredViewAsType(source, R.id.rl_live_menu_fragment, "field 'rl_live_menu_fragment'", RelativeLayout.class);
            // From here on the views have no activity field: the label mentions only method
            // 'onClick', and the unbinder's field is the only reference kept for removing the
            // listener later.
            View view17 = finder.findRequiredView(source, R.id.ll_titleanddown, "method 'onClick'");
            this.titleAndDownLayout = view17;
            view17.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view18 = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.navigateLeftButton = view18;
            view18.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Only the full-screen capture button is bound this way; the menu capture button above
            // has an activity field as well.
            View view19 = finder.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
            this.fullScreenCaptureButton = view19;
            view19.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view20 = finder.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
            this.playContinueButton = view20;
            view20.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            View view21 = finder.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
            this.playExitButton = view21;
            view21.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Last click binding; the two that follow take touch events.
            View view22 = finder.findRequiredView(source, R.id.btn_activate_free_service, "method 'onClick'");
            this.activateFreeServiceButton = view22;
            view22.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // Zoom controls take touch events so the activity sees both press and release; with no
            // activity field to compare against, onTouch has only the view it receives to tell the
            // two apart.
            View view23 = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
            this.ptzZoomAddButton = view23;
            view23.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return target.onTouch(view, event);
                }
            });
            View view24 = finder.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
            this.ptzZoomReduceButton = view24;
            view24.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return target.onTouch(view, event);
                }
            });
        }

        /**
         * Undoes the constructor in three stages: activity fields, then listeners, then target. A
         * second call finds target null and throws IllegalStateException instead of touching the
         * views again.
         */
        @Override
        public void unbind() {
            // Copied to a local so the null check and all the writes below act on one reference.
            T target = this.target;
            if (target != null) {
                // Nulling these drops the activity's references to the views, so the views are not
                // kept reachable through the activity after unbind.
                target.live_video_frame_parent = null;
                target.live_video_frame = null;
                target.live_surface_view = null;
                target.imgv_loading = null;
                target.tv_connect_error_describe = null;
                target.uv_connecting_describe = null;
                target.imgv_conn_fail = null;
                target.btn_alexa_wake_up = null;
                target.ib_audio = null;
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
                target.cb_full_screen_record = null;
                target.live_full_screen_ptz_view = null;
                target.ll_talk_indicator = null;
                target.iv_talk_indicator = null;
                target.iv_net_flow_speed = null;
                target.iv_recording_time = null;
                target.rl_recording_detail = null;
                target.iv_recording_status = null;
                target.live_video_snap_view = null;
                target.navigate_title = null;
                target.ll_navigate_title = null;
                target.btn_navigate_right = null;
                target.img_reddot = null;
                target.rl_live_video_oper_layout = null;
                target.ll_live_video_menu_layout = null;
                target.ib_full_screen_return = null;
                target.ll_full_screen_func_menu = null;
                target.ly_wifi_only = null;
                target.fl_loading = null;
                target.btn_play = null;
                target.iv_snap_shot_live = null;
                target.imgv_cameraframe = null;
                target.live_full_screen_zoom = null;
                target.ll_alexa_wake_up = null;
                target.net_type = null;
                target.iv_swipe_left = null;
                target.iv_swipe_right = null;
                target.iv_swipe_up = null;
                target.iv_swipe_down = null;
                target.live_video_window = null;
                target.iv_navigate_left = null;
                target.im_navigate_right = null;
                target.iv_device_batterry_chargeType = null;
                target.iv_device_batterry_status = null;
                target.tv_device_batterry_num = null;
                target.rl_lowPower_countdown = null;
                target.tv_time_countdown = null;
                target.ly_menu_lightning = null;
                target.ly_menu_ptz = null;
                target.cb_menu_ptz = null;
                target.ll_free_cloud_service = null;
                target.tv_free_cloud_service = null;
                target.rl_live_menu_fragment = null;
                // Listeners are removed through the unbinder's own fields, which still hold the
                // views after the activity fields were nulled above; each one is cleared with the
                // same setter it was installed with.
                this.connectErrorDescribeView.setOnClickListener(null);
                this.connectErrorDescribeView = null;
                this.connFailImageView.setOnClickListener(null);
                this.connFailImageView = null;
                this.alexaWakeUpButton.setOnClickListener(null);
                this.alexaWakeUpButton = null;
                this.audioButton.setOnClickListener(null);
                this.audioButton = null;
                this.fullScreenButton.setOnClickListener(null);
                this.fullScreenButton = null;
                this.menuCaptureButton.setOnClickListener(null);
                this.menuCaptureButton = null;
                // A touch listener, matching how this view was bound; clearing its click listener
                // instead would leave onTouch wired to the activity.
                this.menuTalkButton.setOnTouchListener(null);
                this.menuTalkButton = null;
                this.doorbellMenuTalkButton.setOnClickListener(null);
                this.doorbellMenuTalkButton = null;
                this.fullScreenTalkButton.setOnTouchListener(null);
                this.fullScreenTalkButton = null;
                this.doorbellFullScreenTalkButton.setOnClickListener(null);
                this.doorbellFullScreenTalkButton = null;
                this.fullScreenPtzButton.setOnClickListener(null);
                this.fullScreenPtzButton = null;
                this.menuRecordCheckBox.setOnClickListener(null);
                this.menuRecordCheckBox = null;
                this.fullScreenRecordCheckBox.setOnClickListener(null);
                this.fullScreenRecordCheckBox = null;
                this.navigateRightButton.setOnClickListener(null);
                this.navigateRightButton = null;
                this.fullScreenReturnButton.setOnClickListener(null);
                this.fullScreenReturnButton = null;
                this.playButton.setOnClickListener(null);
                this.playButton = null;
                this.titleAndDownLayout.setOnClickListener(null);
                this.titleAndDownLayout = null;
                this.navigateLeftButton.setOnClickListener(null);
                this.navigateLeftButton = null;
                this.fullScreenCaptureButton.setOnClickListener(null);
                this.fullScreenCaptureButton = null;
                this.playContinueButton.setOnClickListener(null);
                this.playContinueButton = null;
                this.playExitButton.setOnClickListener(null);
                this.playExitButton = null;
                this.activateFreeServiceButton.setOnClickListener(null);
                this.activateFreeServiceButton = null;
                // Both zoom controls were bound with touch listeners, so touch listeners are what
                // get cleared here.
                this.ptzZoomAddButton.setOnTouchListener(null);
                this.ptzZoomAddButton = null;
                this.ptzZoomReduceButton.setOnTouchListener(null);
                this.ptzZoomReduceButton = null;
                // Clearing target last marks this unbinder as used, so the null check above
                // rejects any later call.
                this.target = null;
                return;
            }
            // Reached only when target was already null, meaning unbind has already run on this
            // unbinder.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
