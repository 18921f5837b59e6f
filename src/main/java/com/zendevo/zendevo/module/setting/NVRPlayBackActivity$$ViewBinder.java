/*
 * Binds NVRPlayBackActivity's view fields and click handling to its layout. bind() creates a
 * BindingHolder. Its constructor looks up each required view by resource id and stores it in the
 * matching field of the target activity. For the clickable views it also attaches a debouncing
 * listener that forwards to target.onClick. The holder keeps its own reference to every view that
 * got a listener, so unbind() can later detach those listeners, null every target field and drop
 * the target. bind must run before the activity reads any bound field, and unbind succeeds only
 * once per holder.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;

/**
 * Implements ButterKnife's ViewBinder for NVRPlayBackActivity and its subclasses; the type
 * parameter lets the holder assign the activity's package-private fields directly.
 */
public class NVRPlayBackActivity$$ViewBinder<T extends NVRPlayBackActivity> implements ViewBinder<T> {
    public NVRPlayBackActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the holder's constructor, so the returned
        // Unbinder is also the record of what was bound; source is passed unchanged to every
        // Finder call.
        return new NVRPlayBackActivity$$ViewBinder.BindingHolder(target, finder, source);
    }

    /**
     * Owns the target reference plus one View per click listener it installed, which is exactly
     * the set unbind has to clean up.
     */
    protected static class BindingHolder<T extends NVRPlayBackActivity> implements Unbinder {
        protected T target;
        /**
         * Views that received a click listener are kept here apart from the target's fields,
         * because the two navigation buttons have no target field at all and unbind still has to
         * clear their listeners.
         */
        private View viewDate;
        private View viewType;
        private View viewChannel;
        private View viewSearch;
        private View viewDownView;
        private View viewPreMonth;
        private View viewNextMonth;
        private View viewCloseCalendar;
        private View viewPause;
        private View viewAudio;
        private View viewFullScreen;
        private View viewBackFullscreen;
        private View viewNavigateLeft;
        private View viewNavigateRight;

        /**
         * Each lookup throws through the Finder if the id is absent, so a layout missing any of
         * these ids fails here rather than later with a null field.
         */
        protected BindingHolder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType finds the id in source and checks the class; the quoted text
            // names the field in the error raised when the view is missing or of another type.
            target.surfaceView = finder.findRequiredViewAsType(source, R.id.sd_sfv, "field 'surfaceView'", VideoSurfaceViewNVRDiskPB.class);
            target.iv_loading_sdvideo_nvr = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo_nvr, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
            // Clickable views are fetched as plain View first so the same reference can fill the
            // target field, the holder field and receive the listener.
            View view = finder.findRequiredView(source, R.id.tv_date_nvr, "field 'tv_date_nvr' and method 'onClick'");
            // castView checks that the view is a TextView and reports with the description if not,
            // before the explicit cast on the next line.
            finder.castView(view, R.id.tv_date_nvr, "field 'tv_date_nvr'");
            target.tv_date_nvr = (TextView) view;
            this.viewDate = view;
            // DebouncingClickListener ignores a click that arrives while an earlier one is still
            // pending, then calls doClick; every handler in this holder forwards to the activity's
            // single onClick, which tells sources apart by view id.
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_type_nvr, "field 'tv_type_nvr' and method 'onClick'");
            finder.castView(view, R.id.tv_type_nvr, "field 'tv_type_nvr'");
            target.tv_type_nvr = (TextView) view;
            this.viewType = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_channel_nvr, "field 'tv_channel_nvr' and method 'onClick'");
            finder.castView(view, R.id.tv_channel_nvr, "field 'tv_channel_nvr'");
            target.tv_channel_nvr = (TextView) view;
            this.viewChannel = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_search_nvr, "field 'iv_search_nvr' and method 'onClick'");
            finder.castView(view, R.id.iv_search_nvr, "field 'iv_search_nvr'");
            target.iv_search_nvr = (ImageView) view;
            this.viewSearch = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // ly_down_view_nvr is declared as plain View in the activity, so no type check or cast
            // is needed before assigning it.
            view = finder.findRequiredView(source, R.id.ly_down_view_nvr, "field 'ly_down_view_nvr' and method 'onClick'");
            target.ly_down_view_nvr = view;
            this.viewDownView = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.lv_sdvideo_nvr = finder.findRequiredViewAsType(source, R.id.lv_sdvideo_nvr, "field 'lv_sdvideo_nvr'", ListView.class);
            target.lv_sdtype_nvr = finder.findRequiredViewAsType(source, R.id.lv_sdtype_nvr, "field 'lv_sdtype_nvr'", ListView.class);
            // The calendar container is only shown and hidden, so it is bound as a plain View
            // without a click listener.
            target.ly_calendar_view_live_nvr = finder.findRequiredView(source, R.id.ly_calendar_view_live_nvr, "field 'ly_calendar_view_live_nvr'");
            target.iv_loading_sdfile_nvr = finder.findRequiredViewAsType(source, R.id.iv_loading_sdfile_nvr, "field 'iv_loading_sdfile_nvr'", ImageView.class);
            target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            finder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
            target.iv_PreMonth = (ImageView) view;
            this.viewPreMonth = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            finder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
            target.iv_NextMonth = (ImageView) view;
            this.viewNextMonth = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
            target.ly_close_calendar = view;
            this.viewCloseCalendar = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
            target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
            target.tv_no_sdcard_nvr = finder.findRequiredViewAsType(source, R.id.tv_no_sdcard_nvr, "field 'tv_no_sdcard_nvr'", TextView.class);
            target.ly_video_control_seekbar_nvr = finder.findRequiredView(source, R.id.ly_video_control_seekbar_nvr, "field 'ly_video_control_seekbar_nvr'");
            // The layout id imgbtn_pause_nvr fills the field imgbtn_pause; the activity's onClick
            // matches on R.id.imgbtn_pause_nvr, so renaming either side means keeping both in
            // step.
            view = finder.findRequiredView(source, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause' and method 'onClick'");
            finder.castView(view, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause'");
            target.imgbtn_pause = (ImageButton) view;
            this.viewPause = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // As with the pause button, the id carries a _nvr suffix that the field name lacks;
            // the activity registers its own seek listener on this bar later.
            target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress_nvr, "field 'sb_progress'", SeekBar.class);
            view = finder.findRequiredView(source, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr' and method 'onClick'");
            finder.castView(view, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr'");
            target.imgbtn_audio_nvr = (ImageView) view;
            this.viewAudio = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
            finder.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'");
            target.ib_sd_card_full_screen = (ImageView) view;
            this.viewFullScreen = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'");
            target.iv_back_fullscreen = (ImageView) view;
            this.viewBackFullscreen = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.fl_sdcard_video_view = finder.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            target.ll_sdcard_search = finder.findRequiredView(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'");
            target.sd_video_frame = finder.findRequiredViewAsType(source, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
            target.tv_video_scale_rate = finder.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
            // The navigation buttons are only wired to onClick; their views live solely in
            // viewNavigateLeft and viewNavigateRight so unbind can remove the listeners.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.viewNavigateLeft = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
            this.viewNavigateRight = view;
            view.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Reverses the constructor in three steps: target fields, then listeners, then the target
         * itself.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag; it is nulled at the very end, so a second unbind
            // throws instead of dereferencing views whose holder fields are already null.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // After these assignments any activity code that still reads a bound field gets
                // null, so calls into the activity after unbind must not touch these views.
                target.surfaceView = null;
                target.iv_loading_sdvideo_nvr = null;
                target.tv_date_nvr = null;
                target.tv_type_nvr = null;
                target.tv_channel_nvr = null;
                target.iv_search_nvr = null;
                target.ly_down_view_nvr = null;
                target.lv_sdvideo_nvr = null;
                target.lv_sdtype_nvr = null;
                target.ly_calendar_view_live_nvr = null;
                target.iv_loading_sdfile_nvr = null;
                target.tvCurrentMonth = null;
                target.iv_PreMonth = null;
                target.iv_NextMonth = null;
                target.ly_close_calendar = null;
                target.vp_calendar = null;
                target.ly_scrollview = null;
                target.tv_no_sdcard_nvr = null;
                target.ly_video_control_seekbar_nvr = null;
                target.imgbtn_pause = null;
                target.sb_progress = null;
                target.imgbtn_audio_nvr = null;
                target.ib_sd_card_full_screen = null;
                target.iv_back_fullscreen = null;
                target.fl_sdcard_video_view = null;
                target.ly_navigate_bar = null;
                target.ll_sdcard_search = null;
                target.sd_video_frame = null;
                target.tv_video_scale_rate = null;
                // The anonymous listeners capture target, so clearing each one breaks the
                // view-to-listener-to-activity chain; every view stored in the constructor is
                // cleared here, including both navigation buttons.
                this.viewDate.setOnClickListener(null);
                this.viewDate = null;
                this.viewType.setOnClickListener(null);
                this.viewType = null;
                this.viewChannel.setOnClickListener(null);
                this.viewChannel = null;
                this.viewSearch.setOnClickListener(null);
                this.viewSearch = null;
                this.viewDownView.setOnClickListener(null);
                this.viewDownView = null;
                this.viewPreMonth.setOnClickListener(null);
                this.viewPreMonth = null;
                this.viewNextMonth.setOnClickListener(null);
                this.viewNextMonth = null;
                this.viewCloseCalendar.setOnClickListener(null);
                this.viewCloseCalendar = null;
                this.viewPause.setOnClickListener(null);
                this.viewPause = null;
                this.viewAudio.setOnClickListener(null);
                this.viewAudio = null;
                this.viewFullScreen.setOnClickListener(null);
                this.viewFullScreen = null;
                this.viewBackFullscreen.setOnClickListener(null);
                this.viewBackFullscreen = null;
                this.viewNavigateLeft.setOnClickListener(null);
                this.viewNavigateLeft = null;
                this.viewNavigateRight.setOnClickListener(null);
                this.viewNavigateRight = null;
                // Cleared last, so an exception part-way through leaves target set.
                this.target = null;
            }
        }
    }
}
