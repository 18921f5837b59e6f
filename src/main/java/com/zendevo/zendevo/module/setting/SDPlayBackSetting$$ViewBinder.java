/*
 * Connects every view field of SDPlayBackSetting to the view found by id in the given source, and
 * sends clicks on twenty of those views to the activity's single onClick through a debouncing
 * listener. bind only creates an unbinder, and that unbinder's constructor does all lookups at
 * once, so a missing id or a wrong view type fails at bind time. The unbinder keeps the target and
 * each clickable view. Its unbind nulls the target's view fields, detaches every listener and
 * drops the target, so the bindings can be cleared exactly once. The binder holds no state of its
 * own, and each bind call gets a fresh unbinder.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

/**
 * Generic over T so the same binder also serves subclasses of the activity. All the work is
 * delegated to the nested unbinder.
 */
public class SDPlayBackSetting$$ViewBinder<T extends SDPlayBackSetting> implements ViewBinder<T> {

    /**
     * The returned Unbinder is the only handle for undoing the bindings. It must be kept and
     * called once when the views go away.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Lookups run inside the constructor, so any missing required view throws before this
        // returns.
        return new SDPlayBackSettingUnbinder<>(target, finder, source);
    }

    /**
     * Holds what unbind needs to reverse the constructor: the target and every view that was given
     * a click listener.
     */
    protected static class SDPlayBackSettingUnbinder<T extends SDPlayBackSetting> implements Unbinder {
        /**
         * Set in the constructor and nulled as the last step of unbind. A null value is the signal
         * that bindings were already cleared.
         */
        protected T target;

        /**
         * One field per clickable view, kept only so unbind can remove its listener. Views bound
         * without a listener have no field here.
         */
        private View sdSfvView;
        private View imgbtnPauseView;
        private View imgbtnAudioView;
        private View tvDateView;
        private View tvTypeView;
        private View ivSearchView;
        private View ivPreMonthView;
        private View ivNextMonthView;
        private View lyCloseCalendarView;
        private View lyDownViewView;
        private View btnRemotePlaybackView;
        private View ibSdcardDownloadFullscreenView;
        private View btnNavigateRightView;
        private View ibFullscreenPreviousView;
        private View ibFullscreenNextView;
        private View ibSdCardFullScreenView;
        private View ivBackFullscreenView;
        private View ibSdcardSoundFullscreenView;
        private View ibScreenStretchView;
        /**
         * Kept for its listener only; the activity has no field for this view, so unbind nulls no
         * target field for it.
         */
        private View btnNavigateLeftView;

        /**
         * Binds in a fixed sequence that follows the activity's field order. Each clickable view
         * is found as a plain View, type-checked, assigned to the target and to a local field, and
         * then given a listener.
         */
        protected SDPlayBackSettingUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for every clickable view below; it only lives through the constructor.
            View view;
            // The description string goes into the exception message when the id is missing, so it
            // names both the field and the click method.
            view = finder.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
            // castView checks the found view against the declared field type and reports the field
            // name if the check fails. The cast on the next line therefore cannot fail.
            finder.castView(view, R.id.sd_sfv, "field 'sd_sfv'");
            target.sd_sfv = (SDVideoSurfaceView) view;
            sdSfvView = view;
            // Every listener forwards the clicked view to the same target.onClick, which tells the
            // buttons apart by view id. DebouncingOnClickListener filters rapid repeat clicks
            // before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views without a click handler use findRequiredViewAsType, which finds and casts in
            // one call. No local reference is kept because there is no listener to remove later.
            target.lv_sdvideo = finder.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'",
                    PullListView.class);
            // The field name differs from the id pullToRefreshLayout, and the description uses the
            // field name so errors point at the Java field.
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.pullToRefreshLayout,
                    "field 'mRefreshLayout'", PullToRefreshLayout.class);
            target.lv_sdtype = finder.findRequiredViewAsType(source, R.id.lv_sdtype, "field 'lv_sdtype'",
                    ListView.class);
            target.tv_no_sdcard = finder.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'",
                    TextView.class);
            view = finder.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
            finder.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'");
            target.imgbtn_pause = (ImageButton) view;
            imgbtnPauseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The seek bar gets no click listener here; the activity attaches its own change
            // listener in initViews after binding.
            target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'",
                    SeekBar.class);
            view = finder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
            finder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'");
            target.imgbtn_audio = (ImageButton) view;
            imgbtnAudioView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
            finder.castView(view, R.id.tv_date, "field 'tv_date'");
            target.tv_date = (TextView) view;
            tvDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
            finder.castView(view, R.id.tv_type, "field 'tv_type'");
            target.tv_type = (TextView) view;
            tvTypeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
            finder.castView(view, R.id.iv_search, "field 'iv_search'");
            target.iv_search = (ImageView) view;
            ivSearchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The target field is a plain View, so no type check is needed beyond finding it.
            target.ly_calendar_view_live = finder.findRequiredView(source, R.id.ly_calendar_view_live,
                    "field 'ly_calendar_view_live'");
            target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth,
                    "field 'tvCurrentMonth'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            finder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
            target.iv_PreMonth = (ImageView) view;
            ivPreMonthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            finder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
            target.iv_NextMonth = (ImageView) view;
            ivNextMonthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // No castView step for this view because the target field is typed as View.
            view = finder.findRequiredView(source, R.id.ly_close_calendar,
                    "field 'ly_close_calendar' and method 'onClick'");
            target.ly_close_calendar = view;
            lyCloseCalendarView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The layout element must be an androidx ViewPager; any other class fails the type
            // check here.
            target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'",
                    ViewPager.class);
            target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'",
                    ScrollView.class);
            target.ly_video_control_seekbar = finder.findRequiredView(source, R.id.ly_video_control_seekbar,
                    "field 'ly_video_control_seekbar'");
            view = finder.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
            target.ly_down_view = view;
            lyDownViewView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.iv_loading_sdfile = finder.findRequiredViewAsType(source, R.id.iv_loading_sdfile,
                    "field 'iv_loading_sdfile'", ImageView.class);
            target.ll_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.ll_loading_sdvideo,
                    "field 'll_loading_sdvideo'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.btn_remote_playback,
                    "field 'btn_remote_playback' and method 'onClick'");
            finder.castView(view, R.id.btn_remote_playback, "field 'btn_remote_playback'");
            target.btn_remote_playback = (Button) view;
            btnRemotePlaybackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Bound as a plain View with no listener; the activity only toggles its visibility.
            target.tv_out_wlan = finder.findRequiredView(source, R.id.tv_out_wlan, "field 'tv_out_wlan'");
            view = finder.findRequiredView(source, R.id.ib_sdcard_download_fullscreen,
                    "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'");
            target.ib_sdcard_download_fullscreen = (ImageButton) view;
            ibSdcardDownloadFullscreenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_navigate_right,
                    "field 'btn_navigate_right' and method 'onClick'");
            target.btn_navigate_right = view;
            btnNavigateRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.iv_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo,
                    "field 'iv_loading_sdvideo'", ImageView.class);
            target.tv_loading_progress = finder.findRequiredViewAsType(source, R.id.tv_loading_progress,
                    "field 'tv_loading_progress'", TextView.class);
            target.ll_sdcard_search = finder.findRequiredViewAsType(source, R.id.ll_sdcard_search,
                    "field 'll_sdcard_search'", LinearLayout.class);
            target.fl_sdcard_video_view = finder.findRequiredViewAsType(source, R.id.fl_sdcard_video_view,
                    "field 'fl_sdcard_video_view'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.ib_fullscreen_previous,
                    "field 'ib_fullscreen_previous' and method 'onClick'");
            finder.castView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'");
            target.ib_fullscreen_previous = (ImageView) view;
            ibFullscreenPreviousView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ib_fullscreen_next,
                    "field 'ib_fullscreen_next' and method 'onClick'");
            finder.castView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'");
            target.ib_fullscreen_next = (ImageView) view;
            ibFullscreenNextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ib_sd_card_full_screen,
                    "field 'ib_sd_card_full_screen' and method 'onClick'");
            finder.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'");
            target.ib_sd_card_full_screen = (ImageView) view;
            ibSdCardFullScreenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back_fullscreen,
                    "field 'iv_back_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'");
            target.iv_back_fullscreen = (ImageView) view;
            ivBackFullscreenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.ll_sdcard_fullscreen_control = finder.findRequiredViewAsType(source,
                    R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen,
                    "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'");
            target.ib_sdcard_sound_fullscreen = (ImageButton) view;
            ibSdcardSoundFullscreenView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ib_screen_stretch,
                    "field 'ib_screen_stretch' and method 'onClick'");
            finder.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
            target.ib_screen_stretch = (ImageButton) view;
            ibScreenStretchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Bound for its click only; the description names just the method because the activity
            // declares no field for this view.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            btnNavigateLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must be called once. Afterwards every bound field on the activity is null, and any code
         * that still reads those fields sees null.
         */
        @Override
        public void unbind() {
            // Reads the field into a local so the check and the clearing below work on one value.
            T target = this.target;
            // A second call finds target already null and throws instead of touching cleared
            // fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Drops the activity's references to its views so they are not held after unbind. The
            // order of these assignments has no effect.
            target.sd_sfv = null;
            target.lv_sdvideo = null;
            target.mRefreshLayout = null;
            target.lv_sdtype = null;
            target.tv_no_sdcard = null;
            target.imgbtn_pause = null;
            target.sb_progress = null;
            target.imgbtn_audio = null;
            target.tv_date = null;
            target.tv_type = null;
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
            target.btn_remote_playback = null;
            target.tv_out_wlan = null;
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
            target.ib_screen_stretch = null;

            // Each listener is removed before its reference is dropped. The anonymous listener
            // captures target, so a view that stayed attached would otherwise keep the activity
            // reachable.
            sdSfvView.setOnClickListener(null);
            sdSfvView = null;
            imgbtnPauseView.setOnClickListener(null);
            imgbtnPauseView = null;
            imgbtnAudioView.setOnClickListener(null);
            imgbtnAudioView = null;
            tvDateView.setOnClickListener(null);
            tvDateView = null;
            tvTypeView.setOnClickListener(null);
            tvTypeView = null;
            ivSearchView.setOnClickListener(null);
            ivSearchView = null;
            ivPreMonthView.setOnClickListener(null);
            ivPreMonthView = null;
            ivNextMonthView.setOnClickListener(null);
            ivNextMonthView = null;
            lyCloseCalendarView.setOnClickListener(null);
            lyCloseCalendarView = null;
            lyDownViewView.setOnClickListener(null);
            lyDownViewView = null;
            btnRemotePlaybackView.setOnClickListener(null);
            btnRemotePlaybackView = null;
            ibSdcardDownloadFullscreenView.setOnClickListener(null);
            ibSdcardDownloadFullscreenView = null;
            btnNavigateRightView.setOnClickListener(null);
            btnNavigateRightView = null;
            ibFullscreenPreviousView.setOnClickListener(null);
            ibFullscreenPreviousView = null;
            ibFullscreenNextView.setOnClickListener(null);
            ibFullscreenNextView = null;
            ibSdCardFullScreenView.setOnClickListener(null);
            ibSdCardFullScreenView = null;
            ivBackFullscreenView.setOnClickListener(null);
            ivBackFullscreenView = null;
            ibSdcardSoundFullscreenView.setOnClickListener(null);
            ibSdcardSoundFullscreenView = null;
            ibScreenStretchView.setOnClickListener(null);
            ibScreenStretchView = null;
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;

            // Cleared last; this arms the already-cleared check at the top of the method.
            this.target = null;
        }
    }
}
