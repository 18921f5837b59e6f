/*
 * Binds the views of CloudVideoPlayActivity's layout into the activity's fields and routes their
 * clicks to the activity's single onClick method. bind creates a Binding whose constructor looks
 * up each view by resource id and casts it where the field has a narrower type. For clickable
 * views it also attaches a DebouncingOnClickListener and keeps the view in a private field. unbind
 * later uses those private fields to detach every listener, nulls each activity field the
 * constructor set, and drops the target. The two calls are therefore expected once each, in that
 * order, for one layout's lifetime.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;

/**
 * This is the ButterKnife binder for the activity. The generic bound accepts subclasses of
 * CloudVideoPlayActivity, because every field written here is declared on that class.
 */
public class CloudVideoPlayActivity$$ViewBinder<T extends CloudVideoPlayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle that can undo this binding, so the caller has
        // to keep it until the views go away. source is the object searched for views and is
        // passed to the Finder unchanged.
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the binding state between bind and unbind: the target it wrote into, plus one
     * reference for each view that received a click listener.
     */
    protected static class Binding<T extends CloudVideoPlayActivity> implements Unbinder {
        /**
         * These references duplicate the activity fields on purpose. unbind nulls the activity
         * fields first, so removing the listeners needs its own copies. Two views,
         * iv_history_video_sos and iv_play_error, have no activity field at all.
         */
        private View viewLyVideoview;
        private View viewIvBackFullscreen;
        private View viewIvSoundFullscreen;
        private View viewIvSnapFullscreen;
        private View viewBtnNavigateLeft;
        private View viewIvCapture;
        private View viewIvReloadRecodelist;
        private View viewIvPauseFullscreen;
        private View viewIvDownload;
        private View viewIvHistoryVideoPause;
        private View viewIvCloudVideoFold;
        private View viewIvDoubleSpeed;
        private View viewIvDoubleSpeedFullscreen;
        private View viewPlaySpeed1x;
        private View viewPlaySpeed2x;
        private View viewPlaySpeed4x;
        private View viewPlaySpeed8x;
        private View viewPlaySpeed16x;
        private View viewPlaySpeed32x;
        private View viewIvScreenStretchFullscreen;
        private View viewTvFreeCloudVideoTip;
        private View viewIbCloudPlayAudio;
        private View viewIbCloudPlayFullScreen;
        private View viewGoToBuy;
        private View viewImNavigateRight;
        private View viewIvHistoryVideoSos;
        private View viewIvPlayError;
        /**
         * This is non-null from construction until unbind, which sets it to null; a second unbind
         * call is detected that way.
         */
        protected T target;

        /**
         * target is final because each anonymous listener below captures it, which keeps the
         * activity reachable from its views until unbind removes the listeners. Views are bound in
         * a fixed order. The first missing or mistyped view throws out of this constructor,
         * leaving the fields and listeners set before it in place, and no Unbinder is returned.
         */
        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredView throws, with the description string in the message, when the id is
            // not in the layout, so a layout change surfaces here rather than as a null field
            // later. The field accepts the plain View that findRequiredView returns, so no cast is
            // needed.
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            target.ly_control_button = finder.findRequiredView(source, R.id.ly_control_button, "field 'ly_control_button'");
            target.ly_calendar_date = finder.findRequiredView(source, R.id.ly_calendar_date, "field 'ly_calendar_date'");
            // The description names both the field and the method because this view serves both;
            // the string is used only in error messages.
            View view = finder.findRequiredView(source, R.id.ly_videoview, "field 'ly_videoview' and method 'onClick'");
            target.ly_videoview = view;
            this.viewLyVideoview = view;
            // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
            // itself after a click, then calls doClick. Every handler in this class passes the
            // clicked view to target.onClick, so one activity method receives the clicks of all
            // these controls.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // From here, each clickable view follows the same four steps. There is a required
            // lookup whose description names the field and the method, then a castView type check.
            // Then the view is assigned to the activity field, and a copy is kept in a private
            // field for unbind.
            view = finder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
            // castView is called for its type check, which throws with a message naming the field
            // if the view is not an ImageView. Its return value is not kept, and the plain cast on
            // the next line relies on that check having passed.
            finder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'");
            target.iv_back_fullscreen = (ImageView) view;
            this.viewIvBackFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Containers such as ly_fullscreen_control and rl_fullscreen_play_speed are bound as
            // plain Views with no listener; unbind still nulls them.
            target.ly_fullscreen_control = finder.findRequiredView(source, R.id.ly_fullscreen_control, "field 'ly_fullscreen_control'");
            target.rl_fullscreen_play_speed = finder.findRequiredView(source, R.id.rl_fullscreen_play_speed, "field 'rl_fullscreen_play_speed'");
            view = finder.findRequiredView(source, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen'");
            target.iv_sound_fullscreen = (ImageView) view;
            this.viewIvSoundFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen'");
            target.iv_snap_fullscreen = (ImageView) view;
            this.viewIvSnapFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // findRequiredViewAsType combines the lookup and the type-checked cast in one call.
            // Here it appears only for views that get no listener.
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
            target.btn_navigate_left = view;
            this.viewBtnNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Unlike btn_navigate_left, this view gets no listener here, so this binder does not
            // forward its clicks to onClick; im_navigate_right, further down, is bound with one.
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // The view at this id must be a FosCloudVideoView or a subclass of it, otherwise
            // binding fails here.
            target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
            view = finder.findRequiredView(source, R.id.iv_capture, "field 'iv_capture' and method 'onClick'");
            finder.castView(view, R.id.iv_capture, "field 'iv_capture'");
            target.iv_capture = (ImageView) view;
            this.viewIvCapture = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // This TimeLineView is the timeline that CloudRecordListUpdater feeds with record data
            // and the latest end time. The reference is valid only between bind and unbind.
            target.timeline = finder.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimeLineView.class);
            // CloudRecordListUpdater hides this view and clears its animation after a list
            // refresh, and clicks on it also go to onClick, so it needs both the field and the
            // listener.
            view = finder.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
            finder.castView(view, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'");
            target.iv_reload_recodelist = (ImageView) view;
            this.viewIvReloadRecodelist = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.view_loadfail_bg = finder.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
            view = finder.findRequiredView(source, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen'");
            target.iv_pause_fullscreen = (ImageView) view;
            this.viewIvPauseFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.view_calendar_top_line = finder.findRequiredView(source, R.id.view_calendar_top_line, "field 'view_calendar_top_line'");
            target.loading_progress = finder.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ImageView.class);
            target.ly_play_loading = finder.findRequiredView(source, R.id.ly_play_loading, "field 'ly_play_loading'");
            target.tv_play_loading_desc = finder.findRequiredViewAsType(source, R.id.tv_play_loading_desc, "field 'tv_play_loading_desc'", TextView.class);
            // snap_view_cloud must be a SnapLiveVideoView and iv_snap_bitmap_fullscreen an
            // ImageView; a mismatch fails here, with the field named in the message.
            target.snap_view_cloud = finder.findRequiredViewAsType(source, R.id.snap_view_cloud, "field 'snap_view_cloud'", SnapLiveVideoView.class);
            // CloudRecordListUpdater only changes this view's visibility, so the plain View type
            // is enough for that use.
            target.ly_play_error = finder.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");
            target.iv_snap_bitmap_fullscreen = finder.findRequiredViewAsType(source, R.id.iv_snap_bitmap_fullscreen, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
            // The id iv_download binds to the field mDownloadButton, so the description strings
            // use the field name. The cast requires a DownloadButton at this id.
            view = finder.findRequiredView(source, R.id.iv_download, "field 'mDownloadButton' and method 'onClick'");
            finder.castView(view, R.id.iv_download, "field 'mDownloadButton'");
            target.mDownloadButton = (DownloadButton) view;
            this.viewIvDownload = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // CloudRecordListUpdater replaces this ListView's adapter on every list refresh.
            target.lv_cloud_video_list = finder.findRequiredViewAsType(source, R.id.lv_cloud_video_list, "field 'lv_cloud_video_list'", ListView.class);
            target.fl_timeline = finder.findRequiredViewAsType(source, R.id.fl_timeline, "field 'fl_timeline'", FrameLayout.class);
            target.fl_func_view = finder.findRequiredViewAsType(source, R.id.fl_func_view, "field 'fl_func_view'", FrameLayout.class);
            target.tv_no_cloud_video_tip = finder.findRequiredViewAsType(source, R.id.tv_no_cloud_video_tip, "field 'tv_no_cloud_video_tip'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_history_video_pause, "field 'iv_history_video_pause' and method 'onClick'");
            finder.castView(view, R.id.iv_history_video_pause, "field 'iv_history_video_pause'");
            target.iv_history_video_pause = (ImageView) view;
            this.viewIvHistoryVideoPause = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.rl_cloud_video_opra = finder.findRequiredView(source, R.id.rl_cloud_video_opra, "field 'rl_cloud_video_opra'");
            // dl_history_data is typed DateLine and gets no click listener from this binder.
            target.dl_history_data = finder.findRequiredViewAsType(source, R.id.dl_history_data, "field 'dl_history_data'", DateLine.class);
            view = finder.findRequiredView(source, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold' and method 'onClick'");
            finder.castView(view, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold'");
            target.iv_cloud_video_fold = (ImageView) view;
            this.viewIvCloudVideoFold = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.ll_cloud_video_list = finder.findRequiredViewAsType(source, R.id.ll_cloud_video_list, "field 'll_cloud_video_list'", LinearLayout.class);
            // The inline and fullscreen double-speed buttons are separate views with separate
            // listener fields, so both must be detached in unbind.
            view = finder.findRequiredView(source, R.id.iv_double_speed, "field 'iv_double_speed' and method 'onClick'");
            finder.castView(view, R.id.iv_double_speed, "field 'iv_double_speed'");
            target.iv_double_speed = (ImageView) view;
            this.viewIvDoubleSpeed = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen'");
            target.iv_double_speed_fullscreen = (ImageView) view;
            this.viewIvDoubleSpeedFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The six speed choices, from 1x to 32x, are bound identically as RadioButtons, each
            // forwarding to the same onClick. Adding a speed means adding a block here, a private
            // field, and the matching lines in unbind.
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x'");
            target.tv_fullscreen_play_speed_1x = (RadioButton) view;
            this.viewPlaySpeed1x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x'");
            target.tv_fullscreen_play_speed_2x = (RadioButton) view;
            this.viewPlaySpeed2x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x'");
            target.tv_fullscreen_play_speed_4x = (RadioButton) view;
            this.viewPlaySpeed4x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x'");
            target.tv_fullscreen_play_speed_8x = (RadioButton) view;
            this.viewPlaySpeed8x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x'");
            target.tv_fullscreen_play_speed_16x = (RadioButton) view;
            this.viewPlaySpeed16x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'");
            finder.castView(view, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x'");
            target.tv_fullscreen_play_speed_32x = (RadioButton) view;
            this.viewPlaySpeed32x = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen' and method 'onClick'");
            finder.castView(view, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen'");
            target.iv_screen_stretch_fullscreen = (ImageView) view;
            this.viewIvScreenStretchFullscreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // A TextView becomes clickable through its listener, because setOnClickListener also
            // marks a view clickable; the layout does not have to.
            view = finder.findRequiredView(source, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip' and method 'onClick'");
            finder.castView(view, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip'");
            target.tv_free_cloud_video_tip = (TextView) view;
            this.viewTvFreeCloudVideoTip = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio' and method 'onClick'");
            finder.castView(view, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio'");
            target.ib_cloud_play_audio = (ImageButton) view;
            this.viewIbCloudPlayAudio = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // These two controls are ImageButtons, so the layout must place ImageButton or a
            // subclass at these ids rather than a plain ImageView.
            view = finder.findRequiredView(source, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen' and method 'onClick'");
            finder.castView(view, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen'");
            target.ib_cloud_play_full_screen = (ImageButton) view;
            this.viewIbCloudPlayFullScreen = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.cloud_video_tip = finder.findRequiredViewAsType(source, R.id.cloud_video_tip, "field 'cloud_video_tip'", TextView.class);
            view = finder.findRequiredView(source, R.id.go_to_buy, "field 'goToBuy' and method 'onClick'");
            finder.castView(view, R.id.go_to_buy, "field 'goToBuy'");
            target.goToBuy = (Button) view;
            this.viewGoToBuy = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // ly_cloud_service_tip is typed ScrollView and ly_cloud_service_pic_tip is typed
            // LinearLayout. Changing either container type in the layout also requires changing
            // the field type on the activity.
            target.ly_cloud_service_tip = finder.findRequiredViewAsType(source, R.id.ly_cloud_service_tip, "field 'ly_cloud_service_tip'", ScrollView.class);
            target.ly_cloud_service_pic_tip = finder.findRequiredViewAsType(source, R.id.ly_cloud_service_pic_tip, "field 'ly_cloud_service_pic_tip'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.im_navigate_right, "field 'im_navigate_right' and method 'onClick'");
            finder.castView(view, R.id.im_navigate_right, "field 'im_navigate_right'");
            target.im_navigate_right = (ImageView) view;
            this.viewImNavigateRight = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // iv_history_video_sos has no activity field, only a listener, so its description
            // mentions only the method. The private field here is the sole reference that lets
            // unbind detach it.
            view = finder.findRequiredView(source, R.id.iv_history_video_sos, "method 'onClick'");
            this.viewIvHistoryVideoSos = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // iv_play_error follows the same click-only pattern, and its reference is held only
            // for unbind.
            view = finder.findRequiredView(source, R.id.iv_play_error, "method 'onClick'");
            this.viewIvPlayError = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Undoes the constructor in three stages: it clears every activity field the constructor
         * assigned, then detaches and drops every listener view, then drops target. Checking
         * target first makes a second call throw IllegalStateException instead of running again.
         */
        @Override
        public void unbind() {
            // target is read into a local so the null check and the field clearing work on one
            // value.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // After this point, activity code that touches these fields sees null; a
            // CloudRecordListUpdater that is still queued would meet null views here.
            target.ly_navigate_bar = null;
            target.ly_control_button = null;
            target.ly_calendar_date = null;
            target.ly_videoview = null;
            target.iv_back_fullscreen = null;
            target.ly_fullscreen_control = null;
            target.rl_fullscreen_play_speed = null;
            target.iv_sound_fullscreen = null;
            target.iv_snap_fullscreen = null;
            target.navigate_title = null;
            target.btn_navigate_left = null;
            target.btn_navigate_right = null;
            target.videoView = null;
            target.iv_capture = null;
            target.timeline = null;
            target.iv_reload_recodelist = null;
            target.view_loadfail_bg = null;
            target.iv_pause_fullscreen = null;
            target.view_calendar_top_line = null;
            target.loading_progress = null;
            target.ly_play_loading = null;
            target.tv_play_loading_desc = null;
            target.snap_view_cloud = null;
            target.ly_play_error = null;
            target.iv_snap_bitmap_fullscreen = null;
            target.mDownloadButton = null;
            target.lv_cloud_video_list = null;
            target.fl_timeline = null;
            target.fl_func_view = null;
            target.tv_no_cloud_video_tip = null;
            target.iv_history_video_pause = null;
            target.rl_cloud_video_opra = null;
            target.dl_history_data = null;
            target.iv_cloud_video_fold = null;
            target.ll_cloud_video_list = null;
            target.iv_double_speed = null;
            target.iv_double_speed_fullscreen = null;
            target.tv_fullscreen_play_speed_1x = null;
            target.tv_fullscreen_play_speed_2x = null;
            target.tv_fullscreen_play_speed_4x = null;
            target.tv_fullscreen_play_speed_8x = null;
            target.tv_fullscreen_play_speed_16x = null;
            target.tv_fullscreen_play_speed_32x = null;
            target.iv_screen_stretch_fullscreen = null;
            target.tv_free_cloud_video_tip = null;
            target.ib_cloud_play_audio = null;
            target.ib_cloud_play_full_screen = null;
            target.cloud_video_tip = null;
            target.goToBuy = null;
            target.ly_cloud_service_tip = null;
            target.ly_cloud_service_pic_tip = null;
            target.im_navigate_right = null;
            // Removing the listener breaks the link from the view to the activity through the
            // listener's captured target. The private reference is then dropped, so the Binding
            // holds no views.
            this.viewLyVideoview.setOnClickListener(null);
            this.viewLyVideoview = null;
            this.viewIvBackFullscreen.setOnClickListener(null);
            this.viewIvBackFullscreen = null;
            this.viewIvSoundFullscreen.setOnClickListener(null);
            this.viewIvSoundFullscreen = null;
            this.viewIvSnapFullscreen.setOnClickListener(null);
            this.viewIvSnapFullscreen = null;
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            this.viewIvCapture.setOnClickListener(null);
            this.viewIvCapture = null;
            this.viewIvReloadRecodelist.setOnClickListener(null);
            this.viewIvReloadRecodelist = null;
            this.viewIvPauseFullscreen.setOnClickListener(null);
            this.viewIvPauseFullscreen = null;
            this.viewIvDownload.setOnClickListener(null);
            this.viewIvDownload = null;
            this.viewIvHistoryVideoPause.setOnClickListener(null);
            this.viewIvHistoryVideoPause = null;
            this.viewIvCloudVideoFold.setOnClickListener(null);
            this.viewIvCloudVideoFold = null;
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
            this.viewIvScreenStretchFullscreen.setOnClickListener(null);
            this.viewIvScreenStretchFullscreen = null;
            this.viewTvFreeCloudVideoTip.setOnClickListener(null);
            this.viewTvFreeCloudVideoTip = null;
            this.viewIbCloudPlayAudio.setOnClickListener(null);
            this.viewIbCloudPlayAudio = null;
            this.viewIbCloudPlayFullScreen.setOnClickListener(null);
            this.viewIbCloudPlayFullScreen = null;
            this.viewGoToBuy.setOnClickListener(null);
            this.viewGoToBuy = null;
            this.viewImNavigateRight.setOnClickListener(null);
            this.viewImNavigateRight = null;
            // The two click-only views are detached the same way, even though the activity never
            // held them.
            this.viewIvHistoryVideoSos.setOnClickListener(null);
            this.viewIvHistoryVideoSos = null;
            this.viewIvPlayError.setOnClickListener(null);
            this.viewIvPlayError = null;
            // Clearing target last marks the binding as used up; the check at the top of unbind
            // relies on it.
            this.target = null;
        }
    }
}
