/*
 * Binds the fragment version of the playback screen in the same way as the activity binding, and
 * uses the same ids for the views the two share. It binds 26 fields and ten click views, and it
 * has no navigate bar, channel picker, type list or click-only views. The constructor looks up and
 * stores each view and sends its clicks to the fragment's onClick. unbind must be called once
 * afterward to null the fields and detach the listeners.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance binds one fragment view tree; for a fragment, source is the view the fragment
 * inflated, not an activity window.
 */
public class NVRSDPlayBackTimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private NVRSDPlayBackTimeLineFragment target;

  /**
   * Raw references to the ten clickable views, kept so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View tvDateClickView;

  private View ivSearchClickView;

  private View lyDownViewClickView;

  private View ivPreMonthClickView;

  private View ivNextMonthClickView;

  private View lyCloseCalendarClickView;

  private View imgbtnPauseClickView;

  private View imgbtnAudioClickView;

  private View ibFullScreenClickView;

  private View ivBackFullscreenClickView;

  /**
   * Any missing id makes the required lookups throw IllegalStateException with the description
   * text, so the fragment's layout must contain every view bound here.
   */
  @UiThread
  public NVRSDPlayBackTimeLineFragment_ViewBinding(NVRSDPlayBackTimeLineFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails in the same way if the view found has a different class from
    // the one asked for.
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, 2131362576, "field 'fl_sdcard_video_view'", FrameLayout.class);
    target.ll_sdcard_search = Utils.findRequiredView(source, 2131363645, "field 'll_sdcard_search'");
    target.surfaceView = Utils.findRequiredViewAsType(source, 2131364760, "field 'surfaceView'", NVRSDVideoSurfaceView.class);
    target.sd_video_frame = Utils.findRequiredViewAsType(source, 2131364761, "field 'sd_video_frame'", SDVideoFrame.class);
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, 2131365813, "field 'tv_video_scale_rate'", TextView.class);
    target.iv_loading_sdvideo_nvr = Utils.findRequiredViewAsType(source, 2131363257, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
    // A single local carries each clickable view from lookup to cast to listener setup.
    View view;
    // The raw view goes to tvDateClickView and the cast TextView to the fragment, so that unbind
    // still has a handle once the fragment field is null.
    view = Utils.findRequiredView(source, 2131365268, "field 'tv_date_nvr' and method 'onClick'");
    target.tv_date_nvr = Utils.castView(view, 2131365268, "field 'tv_date_nvr'", TextView.class);
    tvDateClickView = view;
    // Debouncing drops a click that follows before the listener's posted reset, so rapid taps call
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call one onClick, which must branch on clickedView to know which
        // control was pressed.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363350, "field 'iv_search_nvr' and method 'onClick'");
    target.iv_search_nvr = Utils.castView(view, 2131363350, "field 'iv_search_nvr'", ImageView.class);
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363870, "field 'ly_down_view_nvr' and method 'onClick'");
    // Stored uncast, because the fragment field for this container is a plain View.
    target.ly_down_view_nvr = view;
    lyDownViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only the video list is bound here, unlike the activity, which also binds a type list.
    target.lv_sdvideo_nvr = Utils.findRequiredViewAsType(source, 2131363716, "field 'lv_sdvideo_nvr'", ListView.class);
    target.ly_calendar_view_live_nvr = Utils.findRequiredView(source, 2131363811, "field 'ly_calendar_view_live_nvr'");
    target.iv_loading_sdfile_nvr = Utils.findRequiredViewAsType(source, 2131363255, "field 'iv_loading_sdfile_nvr'", ImageView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, 2131365045, "field 'tvCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, 2131363077, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = Utils.castView(view, 2131363077, "field 'iv_PreMonth'", ImageView.class);
    ivPreMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363075, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = Utils.castView(view, 2131363075, "field 'iv_NextMonth'", ImageView.class);
    ivNextMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363831, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    lyCloseCalendarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views are only looked up; this class attaches no paging, scroll or seek listeners to
    // them.
    target.vp_calendar = Utils.findRequiredViewAsType(source, 2131365889, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = Utils.findRequiredViewAsType(source, 2131364033, "field 'ly_scrollview'", ScrollView.class);
    target.tv_no_sdcard_nvr = Utils.findRequiredViewAsType(source, 2131365566, "field 'tv_no_sdcard_nvr'", TextView.class);
    target.ly_video_control_seekbar_nvr = Utils.findRequiredView(source, 2131364084, "field 'ly_video_control_seekbar_nvr'");
    view = Utils.findRequiredView(source, 2131363017, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, 2131363017, "field 'imgbtn_pause'", ImageButton.class);
    imgbtnPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sb_progress = Utils.findRequiredViewAsType(source, 2131364712, "field 'sb_progress'", SeekBar.class);
    target.playback_timeline = Utils.findRequiredViewAsType(source, 2131364232, "field 'playback_timeline'", NVRPlayBackTimeLineView.class);
    view = Utils.findRequiredView(source, 2131363013, "field 'imgbtn_audio_nvr' and method 'onClick'");
    target.imgbtn_audio_nvr = Utils.castView(view, 2131363013, "field 'imgbtn_audio_nvr'", ImageView.class);
    imgbtnAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131362918, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = Utils.castView(view, 2131362918, "field 'ib_sd_card_full_screen'", ImageView.class);
    ibFullScreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Call this once, when the fragment's view is destroyed; a second call throws.
   */
  @Override
  public void unbind() {
    NVRSDPlayBackTimeLineFragment target = this.target;
    // The guard relies on target having been nulled by the first call, just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check instead of touching the
    // fragment again.
    this.target = null;

    // Releases the fragment's references to its views, which matters because a fragment can
    // outlive its view tree.
    target.fl_sdcard_video_view = null;
    target.ll_sdcard_search = null;
    target.surfaceView = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;
    target.iv_loading_sdvideo_nvr = null;
    target.tv_date_nvr = null;
    target.iv_search_nvr = null;
    target.ly_down_view_nvr = null;
    target.lv_sdvideo_nvr = null;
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
    target.playback_timeline = null;
    target.imgbtn_audio_nvr = null;
    target.ib_sd_card_full_screen = null;
    target.iv_back_fullscreen = null;

    // The anonymous listeners hold the fragment through target, so each one is removed and then
    // its field is cleared, which keeps the old views from holding the fragment.
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    lyDownViewClickView.setOnClickListener(null);
    lyDownViewClickView = null;
    ivPreMonthClickView.setOnClickListener(null);
    ivPreMonthClickView = null;
    ivNextMonthClickView.setOnClickListener(null);
    ivNextMonthClickView = null;
    lyCloseCalendarClickView.setOnClickListener(null);
    lyCloseCalendarClickView = null;
    imgbtnPauseClickView.setOnClickListener(null);
    imgbtnPauseClickView = null;
    imgbtnAudioClickView.setOnClickListener(null);
    imgbtnAudioClickView = null;
    ibFullScreenClickView.setOnClickListener(null);
    ibFullScreenClickView = null;
    ivBackFullscreenClickView.setOnClickListener(null);
    ivBackFullscreenClickView = null;
  }
}
