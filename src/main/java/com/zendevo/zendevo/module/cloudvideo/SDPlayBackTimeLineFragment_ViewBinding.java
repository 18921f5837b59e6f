/*
 * Binds the playback fragment's layout views to its fields and routes clicks on them into the
 * fragment's single onClick handler. The constructor runs once against the inflated root view: it
 * looks up each id and stores the view in a fragment field. For clickable views it also attaches a
 * listener and keeps the view in a field of this binding. unbind() reverses this: it clears the
 * fragment fields, detaches every listener it attached and drops its own references, and it can
 * succeed only once per binding.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so the fragment can keep this object as the Unbinder and call
 * unbind() when its views go away, without knowing which views were bound.
 */
public class SDPlayBackTimeLineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); unbind() sets it to null, and that null
     * is how a second unbind() call is detected and rejected.
     */
    private SDPlayBackTimeLineFragment target;
    /**
     * This and each view field below it hold one view that got a click listener in the
     * constructor, 25 in all, so unbind() can reach that view again to remove the listener and
     * then forget it.
     */
    private View viewImgbtnPause;
    private View viewImgbtnAudio;
    private View viewTvDate;
    private View viewIvSearch;
    private View viewIvPreMonth;
    private View viewIvNextMonth;
    private View viewLyCloseCalendar;
    private View viewLyDownView;
    private View viewIbSdcardDownloadFullscreen;
    private View viewBtnNavigateRight;
    private View viewIbFullscreenPrevious;
    private View viewIbFullscreenNext;
    private View viewIbSdCardFullScreen;
    private View viewIvBackFullscreen;
    private View viewIbSdcardSoundFullscreen;
    private View viewIbScreenStretch;
    private View viewLyCloudService;
    private View viewSdVideoFrame;
    private View viewTvChannel;
    private View viewBtnCalendar;
    private View viewBtnNextTime;
    private View viewBtnLastTime;
    private View viewBtnCancelCounter;
    private View viewBtnResumeCounter;
    private View viewSdNoCard;

    /**
     * Must run on the main thread, as the annotation states, because it reads and changes views;
     * source is the root view in which each id is looked up.
     */
    @UiThread
    public SDPlayBackTimeLineFragment_ViewBinding(final SDPlayBackTimeLineFragment target, View source) {
        this.target = target;

        // A single local is reused for every clickable view, so each block must copy it into its
        // binding field before the next lookup overwrites it.
        View view;
        // Views that take no clicks are looked up and typed in one call and stored only on the
        // fragment; this binding keeps no copy of them.
        target.sd_sfv = ViewFinder.findRequiredViewAsType(source, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
        target.lv_sdvideo = ViewFinder.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", ListView.class);
        target.tv_no_sdcard = ViewFinder.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
        // Clickable views follow a fixed pattern: look up the plain view, store a typed reference
        // on the fragment, keep the plain view here, then attach the listener.
        view = ViewFinder.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
        target.imgbtn_pause = ViewFinder.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
        viewImgbtnPause = view;
        // Every listener in this constructor calls the same target.onClick(v) and passes the
        // clicked view, so onClick has to tell the sources apart by v, for example by its id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The seek bar is stored with no click listener; any progress listener it needs has to be
        // set by the fragment itself.
        target.sb_progress = ViewFinder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        target.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        viewImgbtnAudio = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The date text view is clickable, so it follows the same pattern even though it is a
        // TextView rather than a button.
        view = ViewFinder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = ViewFinder.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        viewTvDate = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = ViewFinder.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // Found as a plain View with no type check or cast, so the fragment field only needs a
        // type that a View can be assigned to.
        target.ly_calendar_view_live = ViewFinder.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
        target.tvCurrentMonth = ViewFinder.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
        // The previous and next month arrows are bound one after the other, and both send their
        // clicks into onClick like the other controls.
        view = ViewFinder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
        target.iv_PreMonth = ViewFinder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
        viewIvPreMonth = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
        target.iv_NextMonth = ViewFinder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
        viewIvNextMonth = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
        // Assigned with no cast, so the fragment's ly_close_calendar field has to accept a plain
        // View; changing its declared type would also need a castView call here.
        target.ly_close_calendar = view;
        viewLyCloseCalendar = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The calendar pager and the scroll view have no listeners here; the fragment sets up
        // their adapter or scrolling itself.
        target.vp_calendar = ViewFinder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
        target.ly_scrollview = ViewFinder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
        target.ly_video_control_seekbar = ViewFinder.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
        view = ViewFinder.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
        target.ly_down_view = view;
        viewLyDownView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.iv_loading_sdfile = ViewFinder.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
        target.ll_loading_sdvideo = ViewFinder.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
        // Binding order follows the layout fields and has no effect on behaviour: each lookup is
        // independent, and only the shared local view needs each block to run to its end before
        // the next starts.
        view = ViewFinder.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
        target.ib_sdcard_download_fullscreen = ViewFinder.castView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
        viewIbSdcardDownloadFullscreen = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        // Like ly_close_calendar, this view is stored uncast, so the fragment field needs a type
        // that accepts a plain View.
        target.btn_navigate_right = view;
        viewBtnNavigateRight = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.iv_loading_sdvideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
        target.tv_loading_progress = ViewFinder.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
        target.ll_sdcard_search = ViewFinder.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
        target.fl_sdcard_video_view = ViewFinder.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
        // Cast to ImageView even though its id begins with ib_, so the fragment field must be
        // ImageView or a supertype; declaring it ImageButton would not match the class passed
        // here.
        view = ViewFinder.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
        target.ib_fullscreen_previous = ViewFinder.castView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
        viewIbFullscreenPrevious = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
        target.ib_fullscreen_next = ViewFinder.castView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
        viewIbFullscreenNext = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
        target.ib_sd_card_full_screen = ViewFinder.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
        viewIbSdCardFullScreen = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = ViewFinder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        viewIvBackFullscreen = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The full-screen control row is stored for show and hide use only; the buttons inside it
        // are bound one by one around it.
        target.ll_sdcard_fullscreen_control = ViewFinder.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
        target.ib_sdcard_sound_fullscreen = ViewFinder.castView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
        viewIbSdcardSoundFullscreen = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The field is spelled playback_timeline but the id is playback_timeLine, with a capital
        // L; renaming either one does not rename the other.
        target.playback_timeline = ViewFinder.findRequiredViewAsType(source, R.id.playback_timeLine, "field 'playback_timeline'", PlayBackTimeLineView.class);
        view = ViewFinder.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
        target.ib_screen_stretch = ViewFinder.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
        viewIbScreenStretch = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // The navigation bar is looked up as a plain View and stored on the fragment without a
        // listener.
        target.navigate_bar = ViewFinder.findRequiredView(source, R.id.navigate_bar, "field 'navigate_bar'");
        view = ViewFinder.findRequiredView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
        target.ly_cloud_service = view;
        viewLyCloudService = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_time_countdown = ViewFinder.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
        target.rl_lowPower_countdown = ViewFinder.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
        // The video frame is itself clickable, so taps on the picture reach the same onClick as
        // the buttons.
        view = ViewFinder.findRequiredView(source, R.id.sd_video_frame, "field 'sd_video_frame' and method 'onClick'");
        target.sd_video_frame = ViewFinder.castView(view, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
        viewSdVideoFrame = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_video_scale_rate = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
        // tv_channel is the last view bound to both a fragment field and a listener; the views
        // after it get only a listener.
        view = ViewFinder.findRequiredView(source, R.id.tv_channel, "field 'tv_channel' and method 'onClick'");
        target.tv_channel = ViewFinder.castView(view, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        viewTvChannel = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // btn_calendar, btn_next_time, btn_last_time and the three after them have no field on the
        // fragment. The view kept in this binding is the only handle unbind() has to remove their
        // listeners.
        view = ViewFinder.findRequiredView(source, R.id.btn_calendar, "method 'onClick'");
        viewBtnCalendar = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.btn_next_time, "method 'onClick'");
        viewBtnNextTime = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.btn_last_time, "method 'onClick'");
        viewBtnLastTime = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.btn_cancel_counter, "method 'onClick'");
        viewBtnCancelCounter = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        view = ViewFinder.findRequiredView(source, R.id.btn_resume_counter, "method 'onClick'");
        viewBtnResumeCounter = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });

        // sd_no_card is the last listener set here, and unbind() detaches it last as well.
        view = ViewFinder.findRequiredView(source, R.id.sd_no_card, "method 'onClick'");
        viewSdNoCard = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the first call does any work; after that target is null and every later call throws
     * before any field is touched.
     */
    @Override
    public void unbind() {
        // A local copy is taken because the field is cleared on the next line, and the fragment is
        // still needed to null out its view fields.
        SDPlayBackTimeLineFragment target = this.target;
        // A repeated unbind() throws IllegalStateException here instead of failing later with a
        // NullPointerException on one of the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so if one of the following steps throws, a
        // second call is still rejected rather than run again.
        this.target = null;

        // Every fragment field set in the constructor is set back to null, including the
        // non-clickable ones, so the fragment holds no view references after its views are gone.
        target.sd_sfv = null;
        target.lv_sdvideo = null;
        target.tv_no_sdcard = null;
        target.imgbtn_pause = null;
        target.sb_progress = null;
        target.imgbtn_audio = null;
        target.tv_date = null;
        target.iv_search = null;
        target.ly_calendar_view_live = null;
        target.tvCurrentMonth = null;
        target.iv_PreMonth = null;
        target.iv_NextMonth = null;
        target.ly_close_calendar = null;
        target.vp_calendar = null;
        target.ly_scrollview = null;
        target.ly_video_control_seekbar = null;
        target.ly_down_view = null;
        target.iv_loading_sdfile = null;
        target.ll_loading_sdvideo = null;
        target.ib_sdcard_download_fullscreen = null;
        target.btn_navigate_right = null;
        target.iv_loading_sdvideo = null;
        target.tv_loading_progress = null;
        target.ll_sdcard_search = null;
        target.fl_sdcard_video_view = null;
        target.ib_fullscreen_previous = null;
        target.ib_fullscreen_next = null;
        target.ib_sd_card_full_screen = null;
        target.iv_back_fullscreen = null;
        target.ll_sdcard_fullscreen_control = null;
        target.ib_sdcard_sound_fullscreen = null;
        target.playback_timeline = null;
        target.ib_screen_stretch = null;
        target.navigate_bar = null;
        target.ly_cloud_service = null;
        target.tv_time_countdown = null;
        target.rl_lowPower_countdown = null;
        target.sd_video_frame = null;
        target.tv_video_scale_rate = null;
        target.tv_channel = null;

        // Each anonymous listener captured target, so a view that outlives the fragment would keep
        // the fragment reachable through its listener; setting the listener to null cuts that link
        // before the binding's own reference is dropped.
        viewImgbtnPause.setOnClickListener(null);
        viewImgbtnPause = null;
        viewImgbtnAudio.setOnClickListener(null);
        viewImgbtnAudio = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvPreMonth.setOnClickListener(null);
        viewIvPreMonth = null;
        viewIvNextMonth.setOnClickListener(null);
        viewIvNextMonth = null;
        viewLyCloseCalendar.setOnClickListener(null);
        viewLyCloseCalendar = null;
        viewLyDownView.setOnClickListener(null);
        viewLyDownView = null;
        viewIbSdcardDownloadFullscreen.setOnClickListener(null);
        viewIbSdcardDownloadFullscreen = null;
        viewBtnNavigateRight.setOnClickListener(null);
        viewBtnNavigateRight = null;
        viewIbFullscreenPrevious.setOnClickListener(null);
        viewIbFullscreenPrevious = null;
        viewIbFullscreenNext.setOnClickListener(null);
        viewIbFullscreenNext = null;
        viewIbSdCardFullScreen.setOnClickListener(null);
        viewIbSdCardFullScreen = null;
        viewIvBackFullscreen.setOnClickListener(null);
        viewIvBackFullscreen = null;
        viewIbSdcardSoundFullscreen.setOnClickListener(null);
        viewIbSdcardSoundFullscreen = null;
        viewIbScreenStretch.setOnClickListener(null);
        viewIbScreenStretch = null;
        viewLyCloudService.setOnClickListener(null);
        viewLyCloudService = null;
        viewSdVideoFrame.setOnClickListener(null);
        viewSdVideoFrame = null;
        viewTvChannel.setOnClickListener(null);
        viewTvChannel = null;
        // These six views exist only in this binding, so this is the only place their listeners
        // are removed; if their fields were skipped here, their listeners would stay attached.
        viewBtnCalendar.setOnClickListener(null);
        viewBtnCalendar = null;
        viewBtnNextTime.setOnClickListener(null);
        viewBtnNextTime = null;
        viewBtnLastTime.setOnClickListener(null);
        viewBtnLastTime = null;
        viewBtnCancelCounter.setOnClickListener(null);
        viewBtnCancelCounter = null;
        viewBtnResumeCounter.setOnClickListener(null);
        viewBtnResumeCounter = null;
        // The same remove-then-forget order as above: the call uses the field, so the field cannot
        // be nulled first.
        viewSdNoCard.setOnClickListener(null);
        viewSdNoCard = null;
    }
}
