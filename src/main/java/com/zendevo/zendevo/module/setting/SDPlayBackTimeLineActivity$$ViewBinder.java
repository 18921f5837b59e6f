/*
 * Connects the views of the SD-card playback timeline screen to fields of
 * SDPlayBackTimeLineActivity and sends their clicks back to that activity. bind creates a Binding.
 * The Binding constructor looks up each view by resource id in the source, checks or casts it to
 * the field's declared type and stores it on the activity. For clickable views it also attaches a
 * debouncing listener that forwards to the activity's single onClick method. The Binding keeps its
 * own reference to every view that got a listener, so unbind can detach those listeners after it
 * has cleared the activity's fields; unbind may run only once per Binding.
 */
package com.zendevo.zendevo.module.setting;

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

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

/**
 * Holds no state of its own, so one instance can bind any number of activities, each through a
 * separate Binding returned from bind.
 */
public class SDPlayBackTimeLineActivity$$ViewBinder<T extends SDPlayBackTimeLineActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Binding is the Unbinder the caller must keep and call unbind on when the
        // activity's views go away; without that call the listeners stay attached to the views.
        return new SDPlayBackTimeLineActivity$$ViewBinder.Binding<>(target, finder, source);
    }

    /**
     * Holds the bound target plus a private reference to each of the twenty views that received a
     * click listener. btn_navigate_left, bt_play_continue and bt_play_exit have no field on the
     * activity, so for those three these private references are the only way unbind can reach the
     * views.
     */
    protected static class Binding<T extends SDPlayBackTimeLineActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind; a null here is how a second unbind call is detected.
         */
        protected T target;
        /**
         * Each of these fields mirrors a view that got a listener in the constructor and exists so
         * unbind can clear that listener; all twenty are non-null between construction and unbind.
         */
        private View viewSdSfv;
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
        private View viewBtnNavigateLeft;
        private View viewBtPlayContinue;
        private View viewBtPlayExit;

        /**
         * Runs every lookup eagerly, so a layout lacking any required id makes binding fail here
         * rather than on first use. No step depends on an earlier one. Each block either finds and
         * types a view into a target field, attaches a click listener, or both. The target
         * parameter is final because every anonymous listener below captures it.
         */
        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredView throws when no view with this id is present and puts the
            // description string in the error message, so the text names both the field and the
            // click method that depend on this view.
            View view = finder.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
            // castView checks that the found view fits the field's type and reports a mismatch
            // using the field name; its return value is not used, because the explicit cast on the
            // next line does the assignment.
            finder.castView(view, R.id.sd_sfv, "field 'sd_sfv'");
            target.sd_sfv = (SDVideoSurfaceView) view;
            // Kept separately from target.sd_sfv because unbind nulls the activity field before it
            // removes this listener.
            this.viewSdSfv = view;
            // DebouncingOnClickListener drops a click that arrives before the main thread has run
            // the re-enable step queued by the previous debounced click, from this or any other
            // view, so a rapid double tap reaches onClick once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every listener in this constructor calls the same onClick, so the activity
                    // tells the views apart by the clicked view; adding a clickable view here also
                    // needs handling for its id on the activity side.
                    target.onClick(v);
                }
            });
            // findRequiredViewAsType does the lookup and the type check in one call. It is used
            // for fields that need no click listener and so need no private reference in the
            // Binding.
            target.lv_sdvideo = finder.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", ListView.class);
            target.tv_no_sdcard = finder.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
            View view2 = finder.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
            finder.castView(view2, R.id.imgbtn_pause, "field 'imgbtn_pause'");
            target.imgbtn_pause = (ImageButton) view2;
            this.viewImgbtnPause = view2;
            view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
            View view3 = finder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
            finder.castView(view3, R.id.imgbtn_audio, "field 'imgbtn_audio'");
            target.imgbtn_audio = (ImageButton) view3;
            this.viewImgbtnAudio = view3;
            view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view4 = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
            finder.castView(view4, R.id.tv_date, "field 'tv_date'");
            target.tv_date = (TextView) view4;
            this.viewTvDate = view4;
            view4.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view5 = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
            finder.castView(view5, R.id.iv_search, "field 'iv_search'");
            target.iv_search = (ImageView) view5;
            this.viewIvSearch = view5;
            view5.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // This field is declared as plain View on the activity, so no cast is needed and any
            // view type in the layout is accepted for this id.
            target.ly_calendar_view_live = finder.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
            target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
            View view6 = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            finder.castView(view6, R.id.iv_PreMonth, "field 'iv_PreMonth'");
            target.iv_PreMonth = (ImageView) view6;
            this.viewIvPreMonth = view6;
            view6.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view7 = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            finder.castView(view7, R.id.iv_NextMonth, "field 'iv_NextMonth'");
            target.iv_NextMonth = (ImageView) view7;
            this.viewIvNextMonth = view7;
            view7.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Clickable but stored as plain View, so unlike the image buttons above there is no
            // castView step before the assignment.
            View view8 = finder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
            target.ly_close_calendar = view8;
            this.viewLyCloseCalendar = view8;
            view8.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The calendar pager is the androidx ViewPager, so the layout must use that class and
            // not another pager implementation, or the type check fails.
            target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
            target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
            target.ly_video_control_seekbar = finder.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
            // Same pattern as ly_close_calendar: a plain View field that also receives a forwarded
            // click.
            View view9 = finder.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
            target.ly_down_view = view9;
            this.viewLyDownView = view9;
            view9.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.iv_loading_sdfile = finder.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
            target.ll_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
            View view10 = finder.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
            finder.castView(view10, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'");
            target.ib_sdcard_download_fullscreen = (ImageButton) view10;
            this.viewIbSdcardDownloadFullscreen = view10;
            view10.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Stored as plain View and clickable; its counterpart btn_navigate_left further down
            // gets a listener but no activity field.
            View view11 = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            target.btn_navigate_right = view11;
            this.viewBtnNavigateRight = view11;
            view11.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.iv_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
            target.tv_loading_progress = finder.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
            target.ll_sdcard_search = finder.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
            target.fl_sdcard_video_view = finder.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
            // Cast to ImageView, so the layout may hold an ImageView or any subclass such as
            // ImageButton under this id; the same holds for the next three full-screen controls.
            View view12 = finder.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
            finder.castView(view12, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'");
            target.ib_fullscreen_previous = (ImageView) view12;
            this.viewIbFullscreenPrevious = view12;
            view12.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view13 = finder.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
            finder.castView(view13, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'");
            target.ib_fullscreen_next = (ImageView) view13;
            this.viewIbFullscreenNext = view13;
            view13.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view14 = finder.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
            finder.castView(view14, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'");
            target.ib_sd_card_full_screen = (ImageView) view14;
            this.viewIbSdCardFullScreen = view14;
            view14.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View view15 = finder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
            finder.castView(view15, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'");
            target.iv_back_fullscreen = (ImageView) view15;
            this.viewIvBackFullscreen = view15;
            view15.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.ll_sdcard_fullscreen_control = finder.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
            View view16 = finder.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
            finder.castView(view16, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'");
            target.ib_sdcard_sound_fullscreen = (ImageButton) view16;
            this.viewIbSdcardSoundFullscreen = view16;
            view16.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            // The timeline uses the project's own PlayBackTimeLineView class, and its type is
            // checked the same way as the platform widgets.
            target.playback_timeline = finder.findRequiredViewAsType(source, R.id.playback_timeline, "field 'playback_timeline'", PlayBackTimeLineView.class);
            View view17 = finder.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
            finder.castView(view17, R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
            target.ib_screen_stretch = (ImageButton) view17;
            this.viewIbScreenStretch = view17;
            view17.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.rl_lowPower_countdown = finder.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
            // The field name and the resource id differ here: tv_time_countdown is filled from
            // R.id.tv_time_countdown_display, so renaming either side means updating this line.
            target.tv_time_countdown = finder.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
            // Only the click is bound for this id, which is why the description mentions the
            // method alone; the view is reachable afterwards only through viewBtnNavigateLeft.
            View view18 = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.viewBtnNavigateLeft = view18;
            view18.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Like btn_navigate_left, this view has no activity field and only forwards its click.
            View view19 = finder.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
            this.viewBtPlayContinue = view19;
            view19.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Last binding step; once it completes, every required view has been found and all
            // twenty listeners are attached.
            View view20 = finder.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
            this.viewBtPlayExit = view20;
            view20.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Reverses the constructor in three stages. First it clears the thirty-six activity fields
         * so the activity no longer holds the views. Then it detaches each of the twenty listeners
         * and drops the Binding's own references. Finally it clears target.
         */
        @Override
        public void unbind() {
            // Copies the field into a local so the null check and the field clears below keep
            // working on the same object even though this.target is set to null at the end.
            T target = this.target;
            // A non-null target means this Binding is still live; this check makes a second call
            // fail loudly instead of doing nothing.
            if (target != null) {
                // Only fields assigned in the constructor are cleared here; the order among these
                // assignments does not matter.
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
                target.ly_navigate_bar = null;
                target.playback_timeline = null;
                target.ib_screen_stretch = null;
                target.rl_lowPower_countdown = null;
                target.tv_time_countdown = null;
                // Listeners are removed through the Binding's references, not the activity's
                // fields, because those fields were nulled just above and three of the views never
                // had one. Removing a listener also releases the anonymous listener object that
                // captured target.
                this.viewSdSfv.setOnClickListener(null);
                this.viewSdSfv = null;
                this.viewImgbtnPause.setOnClickListener(null);
                this.viewImgbtnPause = null;
                this.viewImgbtnAudio.setOnClickListener(null);
                this.viewImgbtnAudio = null;
                this.viewTvDate.setOnClickListener(null);
                this.viewTvDate = null;
                this.viewIvSearch.setOnClickListener(null);
                this.viewIvSearch = null;
                this.viewIvPreMonth.setOnClickListener(null);
                this.viewIvPreMonth = null;
                this.viewIvNextMonth.setOnClickListener(null);
                this.viewIvNextMonth = null;
                this.viewLyCloseCalendar.setOnClickListener(null);
                this.viewLyCloseCalendar = null;
                this.viewLyDownView.setOnClickListener(null);
                this.viewLyDownView = null;
                this.viewIbSdcardDownloadFullscreen.setOnClickListener(null);
                this.viewIbSdcardDownloadFullscreen = null;
                this.viewBtnNavigateRight.setOnClickListener(null);
                this.viewBtnNavigateRight = null;
                this.viewIbFullscreenPrevious.setOnClickListener(null);
                this.viewIbFullscreenPrevious = null;
                this.viewIbFullscreenNext.setOnClickListener(null);
                this.viewIbFullscreenNext = null;
                this.viewIbSdCardFullScreen.setOnClickListener(null);
                this.viewIbSdCardFullScreen = null;
                this.viewIvBackFullscreen.setOnClickListener(null);
                this.viewIvBackFullscreen = null;
                this.viewIbSdcardSoundFullscreen.setOnClickListener(null);
                this.viewIbSdcardSoundFullscreen = null;
                this.viewIbScreenStretch.setOnClickListener(null);
                this.viewIbScreenStretch = null;
                this.viewBtnNavigateLeft.setOnClickListener(null);
                this.viewBtnNavigateLeft = null;
                this.viewBtPlayContinue.setOnClickListener(null);
                this.viewBtPlayContinue = null;
                this.viewBtPlayExit.setOnClickListener(null);
                this.viewBtPlayExit = null;
                // Clearing target last marks the Binding as spent, which is the state checked at
                // the top of this method.
                this.target = null;
                return;
            }
            // Reached when unbind was already called on this Binding, so each Binding supports
            // exactly one unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
