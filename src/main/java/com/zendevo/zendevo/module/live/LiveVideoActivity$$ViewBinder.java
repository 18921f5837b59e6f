/*
 * Looks up every view that LiveVideoActivity uses on its live video screen, stores each one in a
 * field of the activity, and routes clicks and touches on many of them to the activity's single
 * onClick and onTouch methods. The work runs once in the LiveVideoBindings constructor, which bind
 * creates. The constructor also keeps a private reference to each view it gave a listener, so that
 * unbind can detach those listeners and null the activity's fields. The required order is bind
 * first, then a single unbind once the views are no longer used; a second unbind throws.
 */
package com.zendevo.zendevo.module.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;

/**
 * Butter Knife calls bind with a Finder, which knows how to search the given source for views, and
 * with the activity to fill. The type parameter accepts LiveVideoActivity or any subclass, so a
 * subclass can reuse these bindings unchanged.
 */
public class LiveVideoActivity$$ViewBinder<T extends com.zendevo.zendevo.module.live.LiveVideoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T activity, Object source) {
        // All lookups and listener wiring happen inside this constructor call, so they finish
        // before bind returns. The returned Unbinder is the only way to clear them, so the caller
        // must keep it until it calls unbind.
        return new LiveVideoBindings<>(activity, finder, source);
    }

    /** ViewBinding for {@link com.zendevo.zendevo.module.live.LiveVideoActivity} */
    protected static class LiveVideoBindings<T extends com.zendevo.zendevo.module.live.LiveVideoActivity> implements Unbinder {
        /**
         * Set once in the constructor and cleared only at the end of unbind. A null value means
         * the bindings have already been cleared, and unbind checks it to refuse a second call.
         */
        protected T target;

        /**
         * Each of these holder fields keeps a view that received a listener in the constructor.
         * The anonymous listeners capture the activity, so unbind uses these references to detach
         * them. Views that only fill an activity field and get no listener have no holder here.
         */
        private View connectErrorDescribeView;
        private View imgvConnFailView;
        private View btnAlexaWakeUpView;
        private View ibAudioView;
        private View tvHdsdView;
        private View ibFullScreenView;
        private View ibMenuCaptureView;
        /**
         * Unlike most holders, this one and ibFullScreenTalkView, imgbtnPtzZoomAddView and
         * imgbtnPtzZoomReduceView carry a touch listener instead of a click listener, so unbind
         * must clear them with setOnTouchListener rather than setOnClickListener.
         */
        private View ibMenuTalkView;
        /**
         * The doorbell talk controls get a click listener, while the matching ib_menu_talk and
         * ib_full_screen_talk get touch listeners. A change to how talking starts must therefore
         * handle both the onClick path and the onTouch path.
         */
        private View doorbellMenuTalkView;
        private View ibFullScreenTalkView;
        private View doorbellFullScreenTalkView;
        private View ibFullScreenPtzView;
        private View cbMenuRecordView;
        private View cbFullScreenRecordView;
        private View ivHasvideoView;
        private View ivPreMonthView;
        private View ivNextMonthView;
        private View tvCalendarDateOutView;
        private View lyDateLeftOutView;
        private View lyDateRightOutView;
        private View lyCloseCalendarView;
        private View btnNavigateRightView;
        private View ibFullScreenReturnView;
        private View btnPlayView;
        private View tvCloudServiceExpiredTipView;
        private View tvFreeCloudVideoTipView;
        private View tvDeviceDebugTipView;
        private View tvActiveHumanDetectTipView;
        private View ibPromotionSlideView;
        private View promotionCloseView;
        private View promotionContentView;
        private View ibNewPromotionSlideView;
        private View newPromotionCloseView;
        private View newPromotionContentView;
        private View ibScreenStretchView;
        private View ibFlipView;
        private View ibMirrorView;
        private View ibRotationView;
        /**
         * This holder and the seven after it belong to views that have a listener but no field in
         * the activity. These holders are the only references this class keeps to those views.
         */
        private View llTitleAndDownView;
        private View btnNavigateLeftView;
        private View ibFullScreenCaptureView;
        private View btnActivateFreeServiceView;
        private View btPlayContinueView;
        private View btPlayExitView;
        private View imgbtnPtzZoomAddView;
        private View imgbtnPtzZoomReduceView;

        /**
         * Every findRequiredView and findRequiredViewAsType call throws if the ID is missing from
         * the layout, and every castView or AsType call throws if the view has the wrong type. If
         * a later lookup throws, the earlier activity fields and listeners stay assigned, and no
         * Unbinder reaches the caller to clear them. Adding a view to the activity means adding
         * its lookup here and its clearing in unbind.
         */
        protected LiveVideoBindings(final T activity, Finder finder, Object source) {
            this.target = activity;

            // This temporary is reused for every view that needs more than a one-step lookup. It
            // is reassigned before each use, so it holds no state between bindings.
            View view;
            // findRequiredViewAsType does the lookup and the type check in one call and returns
            // the view already typed. This form is used wherever the view needs no listener.
            activity.live_video_frame_parent = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
            activity.live_video_frame = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
            activity.live_surface_view = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
            // The description names both the field and the handler method. The Finder uses this
            // text in its error message, so a missing view points straight at what depends on it.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
            // castView checks the found view against the expected type and fails with a message
            // naming the field. The return value is not used, but after this check the plain cast
            // on the next line cannot fail.
            finder.castView(view, com.zendevo.zendevo.R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'");
            activity.tv_connect_error_describe = (android.widget.TextView) view;
            // Kept so that unbind can later remove the listener from this exact view.
            connectErrorDescribeView = view;
            // The library's debouncing listener drops a click that arrives before it has
            // re-enabled clicks after the previous one. A fast double tap therefore reaches
            // onClick once. For example, two taps inside the same frame yield a single doClick.
            connectErrorDescribeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // One handler serves every click binding in this constructor. It receives the
                    // clicked view v, which is the only way it can tell the views apart.
                    activity.onClick(v);
                }
            });
            // Only displayed, with no listener, so no holder field is kept for it.
            activity.uv_connecting_describe = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
            activity.imgv_conn_fail = (android.widget.ImageView) view;
            imgvConnFailView = view;
            imgvConnFailView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The activity field here is a plain View, so no castView check or cast is needed
            // before the assignment.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
            activity.btn_alexa_wake_up = view;
            btnAlexaWakeUpView = view;
            btnAlexaWakeUpView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_audio, "field 'ib_audio'");
            activity.ib_audio = (android.widget.ImageView) view;
            ibAudioView = view;
            ibAudioView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_hdsd, "field 'tv_hdsd'");
            activity.tv_hdsd = (android.widget.TextView) view;
            tvHdsdView = view;
            tvHdsdView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_full_screen, "field 'ib_full_screen'");
            activity.ib_full_screen = (android.widget.ImageView) view;
            ibFullScreenView = view;
            ibFullScreenView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_menu_capture, "field 'ib_menu_capture'");
            activity.ib_menu_capture = (android.widget.ImageView) view;
            ibMenuCaptureView = view;
            ibMenuCaptureView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // This talk button takes raw touch events instead of clicks. Every MotionEvent goes to
            // the activity without debouncing, which lets a handler react separately to the press
            // and to the release.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_menu_talk, "field 'ib_menu_talk'");
            activity.ib_menu_talk = (android.widget.ImageView) view;
            ibMenuTalkView = view;
            ibMenuTalkView.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The boolean from the activity decides whether the event is consumed. If it
                    // returns false for the initial press, the event falls to the view's own
                    // handling, and if nothing else takes it, the rest of that gesture is not
                    // delivered here.
                    return activity.onTouch(v, event);
                }
            });
            // The container around the menu talk button is stored only for the activity's use. It
            // gets no listener.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_menu_talk, "field 'ly_menu_talk'");
            activity.ly_menu_talk = view;
            // This doorbell talk view uses a debounced click, unlike the touch-driven ib_menu_talk
            // above. A press-and-hold gesture here produces at most one onClick.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'");
            activity.doorbell_menu_talk = (android.widget.ImageView) view;
            doorbellMenuTalkView = view;
            doorbellMenuTalkView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
            activity.ly_doorbell_menu_talk = view;
            // This is the full-screen counterpart of ib_menu_talk and uses the same touch path
            // into activity.onTouch.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'");
            activity.ib_full_screen_talk = (android.widget.ImageButton) view;
            ibFullScreenTalkView = view;
            // Touch events are passed on as they arrive, including moves, so the activity sees the
            // whole gesture.
            ibFullScreenTalkView.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return activity.onTouch(v, event);
                }
            });
            // This is the full-screen counterpart of doorbell_menu_talk and also uses a debounced
            // click.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'");
            activity.doorbell_full_screen_talk = (android.widget.ImageButton) view;
            doorbellFullScreenTalkView = view;
            doorbellFullScreenTalkView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'");
            activity.ib_full_screen_ptz = (android.widget.ImageButton) view;
            ibFullScreenPtzView = view;
            ibFullScreenPtzView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // For a CheckBox, Android flips the checked state before the click listener runs. When
            // onClick receives this view, isChecked already shows the new state. A click that the
            // debouncer drops still flips the box.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.cb_menu_record, "field 'cb_menu_record'");
            activity.cb_menu_record = (android.widget.CheckBox) view;
            cbMenuRecordView = view;
            cbMenuRecordView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // This full-screen record checkbox follows the same rule: its checked state has
            // already changed by the time onClick runs.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.cb_full_screen_record, "field 'cb_full_screen_record'");
            activity.cb_full_screen_record = (android.widget.CheckBox) view;
            cbFullScreenRecordView = view;
            cbFullScreenRecordView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // These PTZ and more-menu checkboxes and layouts are bound with no listener, so any
            // reaction to them has to be wired outside this class.
            activity.cb_menu_ptz = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
            activity.ly_menu_ptz = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ly_menu_ptz, "field 'ly_menu_ptz'", LinearLayout.class);
            activity.cb_menu_more = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.cb_menu_more, "field 'cb_menu_more'", CheckBox.class);
            activity.ly_menu_more = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ly_menu_more, "field 'ly_menu_more'", LinearLayout.class);
            activity.live_full_screen_ptz_view = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
            activity.ll_talk_indicator = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
            activity.iv_talk_indicator = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
            activity.iv_net_flow_speed = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
            // Bound as a Chronometer, so the activity can start and stop a running time display
            // directly on it.
            activity.iv_recording_time = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
            activity.rl_recording_detail = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
            activity.iv_recording_status = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
            activity.live_video_snap_view = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
            // Both cloud video containers are kept as plain View fields with no listener.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_cloud_video, "field 'ly_cloud_video'");
            activity.ly_cloud_video = view;
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.rl_cloud_video, "field 'rl_cloud_video'");
            activity.rl_cloud_video = view;
            // Tapping this view reaches the same onClick as the calendar and playback controls
            // below.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.iv_hasvideo, "field 'iv_hasvideo' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.iv_hasvideo, "field 'iv_hasvideo'");
            activity.iv_hasvideo = (android.widget.ImageView) view;
            ivHasvideoView = view;
            ivHasvideoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The month label needs no listener. The previous and next arrows that follow send
            // their clicks to onClick.
            activity.tvCurrentMonth = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.iv_PreMonth, "field 'iv_PreMonth'");
            activity.iv_PreMonth = (android.widget.ImageView) view;
            ivPreMonthView = view;
            ivPreMonthView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.iv_NextMonth, "field 'iv_NextMonth'");
            activity.iv_NextMonth = (android.widget.ImageView) view;
            ivNextMonthView = view;
            ivNextMonthView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'");
            activity.tv_calendar_date_out = (android.widget.TextView) view;
            tvCalendarDateOutView = view;
            tvCalendarDateOutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The field is a plain View, so there is no type check. The click listener is still
            // attached, and the holder is kept for unbind.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_date_left_out, "field 'ly_date_left_out' and method 'onClick'");
            activity.ly_date_left_out = view;
            lyDateLeftOutView = view;
            lyDateLeftOutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
            activity.ly_date_right_out = view;
            lyDateRightOutView = view;
            lyDateRightOutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // Only the right-side icon is bound here. Its clickable parent ly_date_right_out
            // carries the listener.
            activity.iv_date_right_out = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
            activity.ly_close_calendar = view;
            lyCloseCalendarView = view;
            lyCloseCalendarView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The calendar container is bound with no listener. The close control is the separate
            // ly_close_calendar bound just above.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
            activity.ly_calendar_view_live = view;
            activity.ly_scrollview = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
            activity.navigate_title = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.navigate_title, "field 'navigate_title'", TextView.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ll_navigate_title, "field 'll_navigate_title'");
            activity.ll_navigate_title = view;
            // The right navigation control is stored in the activity as a plain View and also
            // sends its clicks to onClick. The left one gets its listener near the end of the
            // constructor and has no activity field.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            activity.btn_navigate_right = view;
            btnNavigateRightView = view;
            btnNavigateRightView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            activity.img_reddot = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.img_reddot, "field 'img_reddot'", ImageView.class);
            // The calendar pager is the androidx ViewPager imported above. A layout using a
            // different pager class would fail the type check at this call.
            activity.vp_calendar = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
            activity.rl_live_video_oper_layout = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
            activity.ll_live_video_menu_layout = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
            activity.live_video_fragment = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_full_screen_return, "field 'ib_full_screen_return'");
            activity.ib_full_screen_return = (android.widget.ImageButton) view;
            ibFullScreenReturnView = view;
            ibFullScreenReturnView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            activity.ll_full_screen_func_menu = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
            activity.ly_wifi_only = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
            activity.fl_loading = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
            // Cast to android.widget.Button through its full name, so the view in the layout must
            // be a Button or a subclass of it.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.btn_play, "field 'btn_play' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.btn_play, "field 'btn_play'");
            activity.btn_play = (android.widget.Button) view;
            btnPlayView = view;
            btnPlayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // Both this view and tv_active_human_detect_tip must be the app's MarqueeTextView. A
            // plain TextView with this ID would fail castView.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_cloud_service_expired_tip, "field 'tv_cloud_service_expired_tip' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_cloud_service_expired_tip, "field 'tv_cloud_service_expired_tip'");
            activity.tv_cloud_service_expired_tip = (com.zendevo.zendevo.common.userwidget.MarqueeTextView) view;
            tvCloudServiceExpiredTipView = view;
            tvCloudServiceExpiredTipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip'");
            activity.tv_free_cloud_video_tip = (android.widget.TextView) view;
            tvFreeCloudVideoTipView = view;
            tvFreeCloudVideoTipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_device_debug_tip, "field 'tv_device_debug_tip' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_device_debug_tip, "field 'tv_device_debug_tip'");
            activity.tv_device_debug_tip = (android.widget.TextView) view;
            tvDeviceDebugTipView = view;
            tvDeviceDebugTipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.tv_active_human_detect_tip, "field 'tv_active_human_detect_tip' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.tv_active_human_detect_tip, "field 'tv_active_human_detect_tip'");
            activity.tv_active_human_detect_tip = (com.zendevo.zendevo.common.userwidget.MarqueeTextView) view;
            tvActiveHumanDetectTipView = view;
            tvActiveHumanDetectTipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // Here the resource ID and the activity field name differ. The description string
            // carries the field name mIbPromotionSlide, so a lookup or type error names the field
            // and not the ID.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_promotion_silde_out, "field 'mIbPromotionSlide' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_promotion_silde_out, "field 'mIbPromotionSlide'");
            activity.mIbPromotionSlide = (android.widget.ImageButton) view;
            ibPromotionSlideView = view;
            ibPromotionSlideView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The close button must be an android.widget.Button. Its clicks go to the same onClick
            // as the promotion image.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.promotion_product_close, "field 'mPromotionClose' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.promotion_product_close, "field 'mPromotionClose'");
            activity.mPromotionClose = (android.widget.Button) view;
            promotionCloseView = view;
            promotionCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The promotion container is stored as a plain View and has no listener. The slide,
            // close and content views inside it carry listeners.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.promotion_dia, "field 'mPromotionView'");
            activity.mPromotionView = view;
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.promotion_product_content, "field 'mPromotionContent' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.promotion_product_content, "field 'mPromotionContent'");
            activity.mPromotionContent = (android.widget.ImageView) view;
            promotionContentView = view;
            promotionContentView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // This second promotion set repeats the first one with new_ IDs. It has its own fields
            // and holders, which unbind clears separately.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_new_promotion_silde_out, "field 'mIbNewPromotionSlide' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_new_promotion_silde_out, "field 'mIbNewPromotionSlide'");
            activity.mIbNewPromotionSlide = (android.widget.ImageButton) view;
            ibNewPromotionSlideView = view;
            ibNewPromotionSlideView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.new_promotion_product_close, "field 'mNewPromotionClose' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.new_promotion_product_close, "field 'mNewPromotionClose'");
            activity.mNewPromotionClose = (android.widget.Button) view;
            newPromotionCloseView = view;
            newPromotionCloseView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.new_promotion_dia, "field 'mNewPromotionView'");
            activity.mNewPromotionView = view;
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.new_promotion_product_content, "field 'mNewPromotionContent' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.new_promotion_product_content, "field 'mNewPromotionContent'");
            activity.mNewPromotionContent = (android.widget.ImageView) view;
            newPromotionContentView = view;
            newPromotionContentView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The snapshot image and camera frame image below are display-only bindings.
            activity.iv_snap_shot_live = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_snap_shot_live, "field 'iv_snap_shot_live'", ImageView.class);
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ll_live_bottom_tip, "field 'll_live_bottom_tip'");
            activity.ll_live_bottom_tip = view;
            activity.imgv_cameraframe = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.imgv_cameraframe, "field 'imgv_cameraframe'", ImageView.class);
            // The lightning menu container and its checkbox get no listener here, unlike the
            // record checkboxes.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
            activity.ly_menu_lightning = view;
            activity.cb_menu_lightning = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
            activity.live_full_screen_zoom = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
            // The screen-stretch button goes through the shared debounced onClick like the other
            // full-screen controls.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
            activity.ib_screen_stretch = (android.widget.ImageButton) view;
            ibScreenStretchView = view;
            ibScreenStretchView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // ProgressBarView is the app's own widget, so the layout must use that class for this
            // ID.
            activity.loading_progress = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.loading_progress, "field 'loading_progress'", ProgressBarView.class);
            activity.rl_lowPower_countdown = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
            // The field tv_time_countdown is filled from the ID tv_time_countdown_display.
            // Renaming either one needs this line changed to match.
            activity.tv_time_countdown = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
            activity.ll_alexa_wake_up = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
            activity.nc_night_vision = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.nc_night_vision, "field 'nc_night_vision'", NightVisionCollapsingView.class);
            // Flip, mirror and rotation are three separate ImageButtons, each with its own holder
            // and debounced click into onClick.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_flip, "field 'ib_flip' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_flip, "field 'ib_flip'");
            activity.ib_flip = (android.widget.ImageButton) view;
            ibFlipView = view;
            ibFlipView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_mirror, "field 'ib_mirror' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_mirror, "field 'ib_mirror'");
            activity.ib_mirror = (android.widget.ImageButton) view;
            ibMirrorView = view;
            ibMirrorView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_rotation, "field 'ib_rotation' and method 'onClick'");
            finder.castView(view, com.zendevo.zendevo.R.id.ib_rotation, "field 'ib_rotation'");
            activity.ib_rotation = (android.widget.ImageButton) view;
            ibRotationView = view;
            ibRotationView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });
            // The network type indicator is typed as an ImageButton but gets no listener, so taps
            // on it do not reach onClick through this class.
            activity.net_type = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.net_type, "field 'net_type'", ImageButton.class);
            activity.ll_vertical_side_layout = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ll_vertical_side_layout, "field 'll_vertical_side_layout'", LinearLayout.class);
            // The four swipe-direction images are display-only, and each must be an ImageView.
            activity.iv_swipe_left = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
            activity.iv_swipe_right = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
            activity.iv_swipe_up = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
            activity.iv_swipe_down = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
            activity.live_video_window = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
            activity.iv_down = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_down, "field 'iv_down'", ImageView.class);
            activity.iv_navigate_left = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
            activity.im_navigate_right = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
            activity.iv_date_left_out = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_date_left_out, "field 'iv_date_left_out'", ImageView.class);
            activity.iv_close_calendar = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_close_calendar, "field 'iv_close_calendar'", ImageView.class);
            activity.ly_date_seven = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.ly_date_seven, "field 'ly_date_seven'", LinearLayout.class);
            // The free cloud service container is a plain View. Its activation button is wired
            // later through btn_activate_free_service.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ll_free_cloud_service, "field 'll_free_cloud_service'");
            activity.ll_free_cloud_service = view;
            activity.tv_free_cloud_service = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
            // The battery charge type, status and number views are display-only and are found by
            // the IDs as spelled here.
            activity.iv_device_batterry_chargeType = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
            activity.iv_device_batterry_status = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.iv_device_batterry_status, "field 'iv_device_batterry_status'", ImageView.class);
            activity.tv_device_batterry_num = finder.findRequiredViewAsType(source, com.zendevo.zendevo.R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);

            // From here on the descriptions name only a method, because these views are not stored
            // in the activity. The holder field is the only reference kept, and unbind uses it to
            // detach the listener.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ll_titleanddown, "method 'onClick'");
            llTitleAndDownView = view;
            // The listener is set on the same object just stored in llTitleAndDownView, so unbind
            // finds it through that field.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            // The left navigation control is click-only. The activity keeps only its icon,
            // iv_navigate_left, as a field.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.btn_navigate_left, "method 'onClick'");
            btnNavigateLeftView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            // The full-screen capture button sends clicks to onClick, while ib_menu_capture does
            // the same from the normal layout.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.ib_full_screen_capture, "method 'onClick'");
            ibFullScreenCaptureView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            // Activating the free cloud service is handled in onClick. The container and text for
            // this feature were bound earlier as fields.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.btn_activate_free_service, "method 'onClick'");
            btnActivateFreeServiceView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            // Continue and exit playback are two separate click-only controls, told apart in
            // onClick by the view it receives.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.bt_play_continue, "method 'onClick'");
            btPlayContinueView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.bt_play_exit, "method 'onClick'");
            btPlayExitView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    activity.onClick(v);
                }
            });

            // The PTZ zoom-in button uses touch instead of click, so every touch event of a press
            // reaches onTouch without debouncing, and the return value decides whether the gesture
            // keeps coming.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
            imgbtnPtzZoomAddView = view;
            view.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return activity.onTouch(v, event);
                }
            });

            // Zoom-out mirrors zoom-in, with its own holder so that unbind can remove the touch
            // listener.
            view = finder.findRequiredView(source, com.zendevo.zendevo.R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
            imgbtnPtzZoomReduceView = view;
            view.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return activity.onTouch(v, event);
                }
            });
        }

        /**
         * Must be called at most once for each binding. It first nulls every activity field set in
         * the constructor, then detaches each listener through its holder, then marks the binding
         * cleared.
         */
        @Override
        public void unbind() {
            // The local copy lets the code check and use target without reading the field again.
            T target = this.target;
            // A second call fails here with an IllegalStateException. For example, calling unbind,
            // then unbind again, throws on the second call before any field is touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After these assignments, activity code that reads any of these fields gets null.
            // Such code must not run after unbind.
            target.live_video_frame_parent = null;
            target.live_video_frame = null;
            target.live_surface_view = null;
            target.tv_connect_error_describe = null;
            target.uv_connecting_describe = null;
            target.imgv_conn_fail = null;
            target.btn_alexa_wake_up = null;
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
            target.cb_full_screen_record = null;
            target.cb_menu_ptz = null;
            target.ly_menu_ptz = null;
            target.cb_menu_more = null;
            target.ly_menu_more = null;
            target.live_full_screen_ptz_view = null;
            target.ll_talk_indicator = null;
            target.iv_talk_indicator = null;
            target.iv_net_flow_speed = null;
            target.iv_recording_time = null;
            target.rl_recording_detail = null;
            target.iv_recording_status = null;
            target.live_video_snap_view = null;
            target.ly_cloud_video = null;
            target.rl_cloud_video = null;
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
            target.tv_cloud_service_expired_tip = null;
            target.tv_free_cloud_video_tip = null;
            target.tv_device_debug_tip = null;
            target.tv_active_human_detect_tip = null;
            // The promotion fields are cleared with the rest. The IDs they were found by play no
            // part here.
            target.mIbPromotionSlide = null;
            target.mPromotionClose = null;
            target.mPromotionView = null;
            target.mPromotionContent = null;
            target.mIbNewPromotionSlide = null;
            target.mNewPromotionClose = null;
            target.mNewPromotionView = null;
            target.mNewPromotionContent = null;
            target.iv_snap_shot_live = null;
            target.ll_live_bottom_tip = null;
            target.imgv_cameraframe = null;
            target.ly_menu_lightning = null;
            target.cb_menu_lightning = null;
            target.live_full_screen_zoom = null;
            target.ib_screen_stretch = null;
            target.loading_progress = null;
            target.rl_lowPower_countdown = null;
            target.tv_time_countdown = null;
            target.ll_alexa_wake_up = null;
            target.nc_night_vision = null;
            target.ib_flip = null;
            target.ib_mirror = null;
            target.ib_rotation = null;
            target.net_type = null;
            target.ll_vertical_side_layout = null;
            target.iv_swipe_left = null;
            target.iv_swipe_right = null;
            target.iv_swipe_up = null;
            target.iv_swipe_down = null;
            target.live_video_window = null;
            target.iv_down = null;
            target.iv_navigate_left = null;
            target.im_navigate_right = null;
            target.iv_date_left_out = null;
            target.iv_close_calendar = null;
            target.ly_date_seven = null;
            target.ll_free_cloud_service = null;
            target.tv_free_cloud_service = null;
            target.iv_device_batterry_chargeType = null;
            target.iv_device_batterry_status = null;
            // This is the last activity field set by the constructor. A view added to the
            // constructor needs a matching line in this block.
            target.tv_device_batterry_num = null;

            // Each holder is known to be non-null at this point, because the constructor either
            // assigned every holder or threw before an Unbinder existed. So these calls need no
            // null checks.
            connectErrorDescribeView.setOnClickListener(null);
            // Nulling the holder drops this object's reference to the view after its listener,
            // which captured the activity, is removed.
            connectErrorDescribeView = null;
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
            // The talk button had a touch listener, so it is cleared with setOnTouchListener.
            // Clearing the click listener would leave the touch listener, and with it the
            // activity, attached.
            ibMenuTalkView.setOnTouchListener(null);
            ibMenuTalkView = null;
            doorbellMenuTalkView.setOnClickListener(null);
            doorbellMenuTalkView = null;
            // This is the full-screen talk button: a touch listener, cleared the same way as
            // ib_menu_talk.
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
            ivHasvideoView.setOnClickListener(null);
            ivHasvideoView = null;
            ivPreMonthView.setOnClickListener(null);
            ivPreMonthView = null;
            ivNextMonthView.setOnClickListener(null);
            ivNextMonthView = null;
            tvCalendarDateOutView.setOnClickListener(null);
            tvCalendarDateOutView = null;
            lyDateLeftOutView.setOnClickListener(null);
            lyDateLeftOutView = null;
            lyDateRightOutView.setOnClickListener(null);
            lyDateRightOutView = null;
            lyCloseCalendarView.setOnClickListener(null);
            lyCloseCalendarView = null;
            btnNavigateRightView.setOnClickListener(null);
            btnNavigateRightView = null;
            ibFullScreenReturnView.setOnClickListener(null);
            ibFullScreenReturnView = null;
            btnPlayView.setOnClickListener(null);
            btnPlayView = null;
            tvCloudServiceExpiredTipView.setOnClickListener(null);
            tvCloudServiceExpiredTipView = null;
            tvFreeCloudVideoTipView.setOnClickListener(null);
            tvFreeCloudVideoTipView = null;
            tvDeviceDebugTipView.setOnClickListener(null);
            tvDeviceDebugTipView = null;
            tvActiveHumanDetectTipView.setOnClickListener(null);
            tvActiveHumanDetectTipView = null;
            // Both promotion sets are detached in full, covering the slide, close and content
            // views of each set.
            ibPromotionSlideView.setOnClickListener(null);
            ibPromotionSlideView = null;
            promotionCloseView.setOnClickListener(null);
            promotionCloseView = null;
            promotionContentView.setOnClickListener(null);
            promotionContentView = null;
            ibNewPromotionSlideView.setOnClickListener(null);
            ibNewPromotionSlideView = null;
            newPromotionCloseView.setOnClickListener(null);
            newPromotionCloseView = null;
            newPromotionContentView.setOnClickListener(null);
            newPromotionContentView = null;
            ibScreenStretchView.setOnClickListener(null);
            ibScreenStretchView = null;
            ibFlipView.setOnClickListener(null);
            ibFlipView = null;
            ibMirrorView.setOnClickListener(null);
            ibMirrorView = null;
            ibRotationView.setOnClickListener(null);
            ibRotationView = null;
            // The click-only views from the end of the constructor are detached here. Their
            // activity fields were never set, so the block above did not touch them.
            llTitleAndDownView.setOnClickListener(null);
            llTitleAndDownView = null;
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;
            ibFullScreenCaptureView.setOnClickListener(null);
            ibFullScreenCaptureView = null;
            btnActivateFreeServiceView.setOnClickListener(null);
            btnActivateFreeServiceView = null;
            btPlayContinueView.setOnClickListener(null);
            btPlayContinueView = null;
            btPlayExitView.setOnClickListener(null);
            btPlayExitView = null;
            // The two zoom buttons had touch listeners and are cleared with setOnTouchListener,
            // matching how they were wired.
            imgbtnPtzZoomAddView.setOnTouchListener(null);
            imgbtnPtzZoomAddView = null;
            imgbtnPtzZoomReduceView.setOnTouchListener(null);
            imgbtnPtzZoomReduceView = null;

            // Cleared last, so the guard at the top trips only after a full unbind. Later calls
            // then fail fast instead of clearing fields twice.
            this.target = null;
        }
    }
}
