/*
 * Wires the views of a cloud-video playback screen, with its player, timeline, calendar, recording
 * list and speed controls, into the fields of a BSCloudVideoPlayActivity and later releases them.
 * The constructor looks up each view by numeric id in the given source view and casts it to the
 * field's type where the field is typed, failing at once if any view is absent. Clickable views
 * get a debouncing listener that forwards to the activity's single onClick, and a private copy is
 * kept of each. unbind() must be called at most once, after construction: it nulls the activity's
 * fields, then detaches every listener through those copies.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;

/**
 * Holds the bound activity plus one private reference per view that received a click listener, so
 * that unbind() can still reach those views after it has cleared the activity's own fields.
 */
public class BSCloudVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    private BSCloudVideoPlayActivity target;
    /**
     * Each of these mirrors a clickable view also stored on the target and is used only in
     * unbind() to clear its listener. A view bound without a listener has no entry here.
     */
    private View viewLyVideoview;
    private View viewIvBackFullscreen;
    private View viewIvSoundFullscreen;
    private View viewIvSnapFullscreen;
    private View viewBtnNavigateLeft;
    private View viewIvSound;
    private View viewIvCapture;
    private View viewIvFullscreen;
    private View viewLyCloseCalendar;
    private View viewIvPreMonth;
    private View viewIvNextMonth;
    private View viewTvCalendarDateOut;
    private View viewLyDateLeftOut;
    private View viewLyDateRightOut;
    private View viewIvReloadRecodelist;
    private View viewIvPause;
    private View viewIvPauseFullscreen;
    private View viewDownloadButton;
    private View viewIvCloudVideoSwitchMode;
    private View viewIvDoubleSpeed;
    private View viewIvDoubleSpeedFullscreen;
    private View viewPlaySpeed1x;
    private View viewPlaySpeed2x;
    private View viewPlaySpeed4x;
    private View viewPlaySpeed8x;
    private View viewPlaySpeed16x;
    private View viewPlaySpeed32x;
    private View viewTvCloudVideoTypeSelector;

    /**
     * Must run on the main thread, before the activity touches any of these fields. Lookups run in
     * declaration order, and the first missing or wrongly typed view ends the constructor with an
     * exception.
     */
    @UiThread
    public BSCloudVideoPlayActivity_ViewBinding(final BSCloudVideoPlayActivity target, View source) {
        // Stored first so unbind() has a non-null target to clear. The listeners below capture the
        // final parameter rather than this field.
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is absent from source, so
        // after the constructor returns these untyped View fields are never null.
        target.ly_navigate_bar = Utils.findRequiredView(source, 2131363958, "field 'ly_navigate_bar'");
        target.ly_control_button = Utils.findRequiredView(source, 2131363841, "field 'ly_control_button'");
        target.ly_calendar_date = Utils.findRequiredView(source, 2131363807, "field 'ly_calendar_date'");
        // The description string names both the field and the method, so a failure message shows
        // which binding was missing.
        target.ly_videoview = Utils.findRequiredView(source, 2131364089, "field 'ly_videoview' and method 'onClick'");
        // Keeps a second reference so the listener can be removed in unbind() even after
        // target.ly_videoview has been set to null.
        this.viewLyVideoview = target.ly_videoview;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread, so a quick double tap on this or any other debounced view in
        // the same frame dispatches once.
        target.ly_videoview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All bound click handlers share this one method, so the activity must tell the
                // views apart by the View argument it receives.
                target.onClick(view);
            }
        });


        // castView casts the found view to ImageView and throws IllegalStateException, naming the
        // field, if the layout holds some other type under this id.
        target.iv_back_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'"), 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
        this.viewIvBackFullscreen = target.iv_back_fullscreen;
        // Same debounced forwarding as for the video area, here for the full-screen back control.
        target.iv_back_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        // Found but given no listener; the activity only reads or toggles these containers.
        target.ly_fullscreen_control = Utils.findRequiredView(source, 2131363891, "field 'ly_fullscreen_control'");
        target.rl_fullscreen_play_speed = Utils.findRequiredView(source, 2131364550, "field 'rl_fullscreen_play_speed'");
        // Full-screen counterpart of iv_sound further down. Both reach the same onClick, so any
        // sound toggle logic there has to accept either view.
        target.iv_sound_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363376, "field 'iv_sound_fullscreen' and method 'onClick'"), 2131363376, "field 'iv_sound_fullscreen'", ImageView.class);
        this.viewIvSoundFullscreen = target.iv_sound_fullscreen;
        target.iv_sound_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Full-screen snapshot control, routed like the other full-screen icons.
        target.iv_snap_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363373, "field 'iv_snap_fullscreen' and method 'onClick'"), 2131363373, "field 'iv_snap_fullscreen'", ImageView.class);
        this.viewIvSnapFullscreen = target.iv_snap_fullscreen;
        target.iv_snap_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Plain View lookup with no cast, so any view type under this id is accepted.
        target.ly_out_calendar_date = Utils.findRequiredView(source, 2131363992, "field 'ly_out_calendar_date'");
        // findRequiredViewAsType combines the lookup and the TextView cast in one call, failing
        // the same way as castView on a type mismatch.
        target.navigate_title = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
        // Stored as a plain View, so any clickable view type in the layout satisfies this binding.
        target.btn_navigate_left = Utils.findRequiredView(source, 2131362069, "field 'btn_navigate_left' and method 'onClick'");
        this.viewBtnNavigateLeft = target.btn_navigate_left;
        target.btn_navigate_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        // The right navigation button is required to exist but gets no click listener here, unlike
        // the left one.
        target.btn_navigate_right = Utils.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
        target.ly_scrollview = Utils.findRequiredViewAsType(source, 2131364033, "field 'ly_scrollview'", ScrollView.class);
        target.ly_calendar_view = Utils.findRequiredView(source, 2131363808, "field 'ly_calendar_view'");
        // Cast to the custom FosCloudVideoView, so the layout must declare that class (or a
        // subclass) under this id, or construction fails.
        target.videoView = Utils.findRequiredViewAsType(source, 2131365861, "field 'videoView'", FosCloudVideoView.class);
        // Non-full-screen sound control, paired with iv_sound_fullscreen above.
        target.iv_sound = Utils.castView(Utils.findRequiredView(source, 2131363375, "field 'iv_sound' and method 'onClick'"), 2131363375, "field 'iv_sound'", ImageView.class);
        this.viewIvSound = target.iv_sound;
        target.iv_sound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Capture control in the normal layout, with the same lookup, cast and debounced
        // forwarding as the others.
        target.iv_capture = Utils.castView(Utils.findRequiredView(source, 2131363132, "field 'iv_capture' and method 'onClick'"), 2131363132, "field 'iv_capture'", ImageView.class);
        this.viewIvCapture = target.iv_capture;
        target.iv_capture.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Control that enters full screen, forwarded to onClick like every listener bound here.
        target.iv_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363177, "field 'iv_fullscreen' and method 'onClick'"), 2131363177, "field 'iv_fullscreen'", ImageView.class);
        this.viewIvFullscreen = target.iv_fullscreen;
        target.iv_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // The calendar pager is bound without a listener; page changes are not wired here.
        target.vp_calendar = Utils.findRequiredViewAsType(source, 2131365889, "field 'vp_calendar'", ViewPager.class);
        // The calendar close area is a plain View with a click listener.
        target.ly_close_calendar = Utils.findRequiredView(source, 2131363831, "field 'ly_close_calendar' and method 'onClick'");
        this.viewLyCloseCalendar = target.ly_close_calendar;
        target.ly_close_calendar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        // Month label is read-only from here and gets no listener.
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, 2131365045, "field 'tvCurrentMonth'", TextView.class);
        // Previous-month and next-month icons are separate bindings that share the one onClick,
        // which must branch on the view to step in the right direction.
        target.iv_PreMonth = Utils.castView(Utils.findRequiredView(source, 2131363077, "field 'iv_PreMonth' and method 'onClick'"), 2131363077, "field 'iv_PreMonth'", ImageView.class);
        this.viewIvPreMonth = target.iv_PreMonth;
        target.iv_PreMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Next-month icon, the counterpart of iv_PreMonth.
        target.iv_NextMonth = Utils.castView(Utils.findRequiredView(source, 2131363075, "field 'iv_NextMonth' and method 'onClick'"), 2131363075, "field 'iv_NextMonth'", ImageView.class);
        this.viewIvNextMonth = target.iv_NextMonth;
        target.iv_NextMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // A TextView made clickable through the same debounced listener, so onClick receives it
        // like any button.
        target.tv_calendar_date_out = Utils.castView(Utils.findRequiredView(source, 2131365157, "field 'tv_calendar_date_out' and method 'onClick'"), 2131365157, "field 'tv_calendar_date_out'", TextView.class);
        this.viewTvCalendarDateOut = target.tv_calendar_date_out;
        target.tv_calendar_date_out.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Left date control outside the calendar, bound as an untyped View.
        target.ly_date_left_out = Utils.findRequiredView(source, 2131363848, "field 'ly_date_left_out' and method 'onClick'");
        this.viewLyDateLeftOut = target.ly_date_left_out;
        target.ly_date_left_out.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        // Right date control, mirroring ly_date_left_out.
        target.ly_date_right_out = Utils.findRequiredView(source, 2131363849, "field 'ly_date_right_out' and method 'onClick'");
        this.viewLyDateRightOut = target.ly_date_right_out;
        target.ly_date_right_out.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });



        // The icon inside the right date area is bound as an ImageView without its own listener.
        target.iv_date_right_out = Utils.findRequiredViewAsType(source, 2131363151, "field 'iv_date_right_out'", ImageView.class);
        // Cast to the custom TimeLineView; no listener is attached here.
        target.timeline = Utils.findRequiredViewAsType(source, 2131365006, "field 'timeline'", TimeLineView.class);
        // Reload control for the recording list, forwarded to onClick.
        target.iv_reload_recodelist = Utils.castView(Utils.findRequiredView(source, 2131363310, "field 'iv_reload_recodelist' and method 'onClick'"), 2131363310, "field 'iv_reload_recodelist'", ImageView.class);
        this.viewIvReloadRecodelist = target.iv_reload_recodelist;
        target.iv_reload_recodelist.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Failure background, bound as a plain View for the activity to show or hide.
        target.view_loadfail_bg = Utils.findRequiredView(source, 2131365869, "field 'view_loadfail_bg'");
        // Pause in the normal layout; iv_pause_fullscreen below is its full-screen twin and
        // arrives at the same onClick.
        target.iv_pause = Utils.castView(Utils.findRequiredView(source, 2131363285, "field 'iv_pause' and method 'onClick'"), 2131363285, "field 'iv_pause'", ImageView.class);
        this.viewIvPause = target.iv_pause;
        target.iv_pause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Full-screen pause, with the same cast and forwarding as iv_pause.
        target.iv_pause_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363286, "field 'iv_pause_fullscreen' and method 'onClick'"), 2131363286, "field 'iv_pause_fullscreen'", ImageView.class);
        this.viewIvPauseFullscreen = target.iv_pause_fullscreen;
        target.iv_pause_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // These five are looked up and typed but take no click listener.
        target.view_calendar_top_line = Utils.findRequiredView(source, 2131365867, "field 'view_calendar_top_line'");
        target.iv_loading_video = Utils.findRequiredViewAsType(source, 2131363258, "field 'iv_loading_video'", ImageView.class);
        target.ly_play_error = Utils.findRequiredView(source, 2131363996, "field 'ly_play_error'");
        target.iv_snap_bitmap_fullscreen = Utils.findRequiredViewAsType(source, 2131363372, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
        target.tv_current_time = Utils.findRequiredViewAsType(source, 2131365194, "field 'tv_current_time'", TextView.class);
        // Cast to the custom DownloadButton, with its click forwarded like the image buttons.
        target.mDownloadButton = Utils.castView(Utils.findRequiredView(source, 2131363167, "field 'mDownloadButton' and method 'onClick'"), 2131363167, "field 'mDownloadButton'", DownloadButton.class);
        this.viewDownloadButton = target.mDownloadButton;
        target.mDownloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        // Containers and the list view are bound for the activity's own use; no listeners are set
        // on them here.
        target.lv_cloud_video_list = Utils.findRequiredViewAsType(source, 2131363690, "field 'lv_cloud_video_list'", ListView.class);
        target.fl_timeline = Utils.findRequiredViewAsType(source, 2131362578, "field 'fl_timeline'", FrameLayout.class);
        target.fl_func_view = Utils.findRequiredViewAsType(source, 2131362557, "field 'fl_func_view'", FrameLayout.class);
        target.re_func_view = Utils.findRequiredViewAsType(source, 2131364427, "field 're_func_view'", RelativeLayout.class);
        // Cast to ImageButton, unlike the ImageView casts used for the other icons.
        target.iv_cloud_video_switch_mode = Utils.castView(Utils.findRequiredView(source, 2131363137, "field 'iv_cloud_video_switch_mode' and method 'onClick'"), 2131363137, "field 'iv_cloud_video_switch_mode'", ImageButton.class);
        this.viewIvCloudVideoSwitchMode = target.iv_cloud_video_switch_mode;
        target.iv_cloud_video_switch_mode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Speed control in the normal layout; the full-screen one follows.
        target.iv_double_speed = Utils.castView(Utils.findRequiredView(source, 2131363120, "field 'iv_double_speed' and method 'onClick'"), 2131363120, "field 'iv_double_speed'", ImageView.class);
        this.viewIvDoubleSpeed = target.iv_double_speed;
        target.iv_double_speed.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Full-screen speed control, whose onClick branch may open rl_fullscreen_play_speed, bound
        // earlier without a listener.
        target.iv_double_speed_fullscreen = Utils.castView(Utils.findRequiredView(source, 2131363165, "field 'iv_double_speed_fullscreen' and method 'onClick'"), 2131363165, "field 'iv_double_speed_fullscreen'", ImageView.class);
        this.viewIvDoubleSpeedFullscreen = target.iv_double_speed_fullscreen;
        target.iv_double_speed_fullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // A click listener rather than a checked-change listener is used, so onClick fires on
        // every tap, including a tap on the radio button that is already checked.
        target.tv_fullscreen_play_speed_1x = Utils.castView(Utils.findRequiredView(source, 2131365366, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'"), 2131365366, "field 'tv_fullscreen_play_speed_1x'", RadioButton.class);
        this.viewPlaySpeed1x = target.tv_fullscreen_play_speed_1x;
        target.tv_fullscreen_play_speed_1x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Each speed option is its own required RadioButton binding; they are told apart only by
        // the View passed to onClick.
        target.tv_fullscreen_play_speed_2x = Utils.castView(Utils.findRequiredView(source, 2131365367, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'"), 2131365367, "field 'tv_fullscreen_play_speed_2x'", RadioButton.class);
        this.viewPlaySpeed2x = target.tv_fullscreen_play_speed_2x;
        target.tv_fullscreen_play_speed_2x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Same pattern for the 4x option.
        target.tv_fullscreen_play_speed_4x = Utils.castView(Utils.findRequiredView(source, 2131365369, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'"), 2131365369, "field 'tv_fullscreen_play_speed_4x'", RadioButton.class);
        this.viewPlaySpeed4x = target.tv_fullscreen_play_speed_4x;
        target.tv_fullscreen_play_speed_4x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Same pattern for the 8x option.
        target.tv_fullscreen_play_speed_8x = Utils.castView(Utils.findRequiredView(source, 2131365370, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'"), 2131365370, "field 'tv_fullscreen_play_speed_8x'", RadioButton.class);
        this.viewPlaySpeed8x = target.tv_fullscreen_play_speed_8x;
        target.tv_fullscreen_play_speed_8x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The bindings depend on the field names in the descriptions, not on any order among the
        // numeric ids.
        target.tv_fullscreen_play_speed_16x = Utils.castView(Utils.findRequiredView(source, 2131365365, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'"), 2131365365, "field 'tv_fullscreen_play_speed_16x'", RadioButton.class);
        this.viewPlaySpeed16x = target.tv_fullscreen_play_speed_16x;
        target.tv_fullscreen_play_speed_16x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Last speed option, bound and forwarded like the others.
        target.tv_fullscreen_play_speed_32x = Utils.castView(Utils.findRequiredView(source, 2131365368, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'"), 2131365368, "field 'tv_fullscreen_play_speed_32x'", RadioButton.class);
        this.viewPlaySpeed32x = target.tv_fullscreen_play_speed_32x;
        target.tv_fullscreen_play_speed_32x.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Type selector is a clickable TextView, forwarded to onClick like the other bindings.
        target.tv_cloud_video_type_selector = Utils.castView(Utils.findRequiredView(source, 2131365196, "field 'tv_cloud_video_type_selector' and method 'onClick'"), 2131365196, "field 'tv_cloud_video_type_selector'", TextView.class);
        this.viewTvCloudVideoTypeSelector = target.tv_cloud_video_type_selector;
        target.tv_cloud_video_type_selector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Releases the view references so the activity does not keep views after its layout is gone,
     * and stops the listeners from reaching the activity.
     */
    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the per-view work
        // below.
        BSCloudVideoPlayActivity target = this.target;
        // A second call finds target already null and throws, instead of failing silently part way
        // through.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a call that throws further down still counts as unbound.
            this.target = null;
            // Each field the constructor set on the activity is nulled here; views that had no
            // listener need no other cleanup.
            target.ly_navigate_bar = null;
            target.ly_control_button = null;
            target.ly_calendar_date = null;
            target.ly_videoview = null;
            target.iv_back_fullscreen = null;
            target.ly_fullscreen_control = null;
            target.rl_fullscreen_play_speed = null;
            target.iv_sound_fullscreen = null;
            target.iv_snap_fullscreen = null;
            target.ly_out_calendar_date = null;
            target.navigate_title = null;
            target.btn_navigate_left = null;
            target.btn_navigate_right = null;
            target.ly_scrollview = null;
            target.ly_calendar_view = null;
            target.videoView = null;
            target.iv_sound = null;
            target.iv_capture = null;
            target.iv_fullscreen = null;
            target.vp_calendar = null;
            target.ly_close_calendar = null;
            target.tvCurrentMonth = null;
            target.iv_PreMonth = null;
            target.iv_NextMonth = null;
            target.tv_calendar_date_out = null;
            target.ly_date_left_out = null;
            target.ly_date_right_out = null;
            target.iv_date_right_out = null;
            target.timeline = null;
            target.iv_reload_recodelist = null;
            target.view_loadfail_bg = null;
            target.iv_pause = null;
            target.iv_pause_fullscreen = null;
            target.view_calendar_top_line = null;
            target.iv_loading_video = null;
            target.ly_play_error = null;
            target.iv_snap_bitmap_fullscreen = null;
            target.tv_current_time = null;
            target.mDownloadButton = null;
            target.lv_cloud_video_list = null;
            target.fl_timeline = null;
            target.fl_func_view = null;
            target.re_func_view = null;
            target.iv_cloud_video_switch_mode = null;
            target.iv_double_speed = null;
            target.iv_double_speed_fullscreen = null;
            target.tv_fullscreen_play_speed_1x = null;
            target.tv_fullscreen_play_speed_2x = null;
            target.tv_fullscreen_play_speed_4x = null;
            target.tv_fullscreen_play_speed_8x = null;
            target.tv_fullscreen_play_speed_16x = null;
            target.tv_fullscreen_play_speed_32x = null;
            target.tv_cloud_video_type_selector = null;
            // Listeners are cleared through the binding's own copies, because the matching
            // activity fields were nulled above.
            this.viewLyVideoview.setOnClickListener(null);
            // After detaching, the copy is dropped so the binding holds no reference to the view.
            this.viewLyVideoview = null;
            this.viewIvBackFullscreen.setOnClickListener(null);
            this.viewIvBackFullscreen = null;
            this.viewIvSoundFullscreen.setOnClickListener(null);
            this.viewIvSoundFullscreen = null;
            this.viewIvSnapFullscreen.setOnClickListener(null);
            this.viewIvSnapFullscreen = null;
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            this.viewIvSound.setOnClickListener(null);
            this.viewIvSound = null;
            this.viewIvCapture.setOnClickListener(null);
            this.viewIvCapture = null;
            this.viewIvFullscreen.setOnClickListener(null);
            this.viewIvFullscreen = null;
            this.viewLyCloseCalendar.setOnClickListener(null);
            this.viewLyCloseCalendar = null;
            this.viewIvPreMonth.setOnClickListener(null);
            this.viewIvPreMonth = null;
            this.viewIvNextMonth.setOnClickListener(null);
            this.viewIvNextMonth = null;
            this.viewTvCalendarDateOut.setOnClickListener(null);
            this.viewTvCalendarDateOut = null;
            this.viewLyDateLeftOut.setOnClickListener(null);
            this.viewLyDateLeftOut = null;
            this.viewLyDateRightOut.setOnClickListener(null);
            this.viewLyDateRightOut = null;
            this.viewIvReloadRecodelist.setOnClickListener(null);
            this.viewIvReloadRecodelist = null;
            this.viewIvPause.setOnClickListener(null);
            this.viewIvPause = null;
            this.viewIvPauseFullscreen.setOnClickListener(null);
            this.viewIvPauseFullscreen = null;
            this.viewDownloadButton.setOnClickListener(null);
            this.viewDownloadButton = null;
            this.viewIvCloudVideoSwitchMode.setOnClickListener(null);
            this.viewIvCloudVideoSwitchMode = null;
            this.viewIvDoubleSpeed.setOnClickListener(null);
            this.viewIvDoubleSpeed = null;
            this.viewIvDoubleSpeedFullscreen.setOnClickListener(null);
            this.viewIvDoubleSpeedFullscreen = null;
            this.viewPlaySpeed1x.setOnClickListener(null);
            this.viewPlaySpeed1x = null;
            this.viewPlaySpeed2x.setOnClickListener(null);
            this.viewPlaySpeed2x = null;
            this.viewPlaySpeed4x.setOnClickListener(null);
            this.viewPlaySpeed4x = null;
            this.viewPlaySpeed8x.setOnClickListener(null);
            this.viewPlaySpeed8x = null;
            this.viewPlaySpeed16x.setOnClickListener(null);
            this.viewPlaySpeed16x = null;
            this.viewPlaySpeed32x.setOnClickListener(null);
            this.viewPlaySpeed32x = null;
            // Last clickable view. After this every reference the constructor set on the activity
            // and on this binding has been cleared.
            this.viewTvCloudVideoTypeSelector.setOnClickListener(null);
            this.viewTvCloudVideoTypeSelector = null;
        }
    }
}
