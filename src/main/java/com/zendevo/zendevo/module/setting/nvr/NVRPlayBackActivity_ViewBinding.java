/*
 * Connects the NVR playback screen's views to its activity's fields and sends their clicks to the
 * activity's single onClick method. The constructor finds each view by resource id under the given
 * root and casts it to the field's type. Clickable views are also kept in private fields and given
 * a DebouncedClickListener that forwards to target.onClick. unbind undoes this: it clears the
 * activity's fields first, then removes the listeners from the kept views and drops them. Calling
 * unbind a second time throws IllegalStateException.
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
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a later unbind detects a
   * repeat call by that null.
   */
  private NVRPlayBackActivity target;

  /**
   * Each private View field holds a clickable view only so unbind can remove the listener the
   * constructor attached. Where the activity has a matching field, both refer to the same view
   * object.
   */
  private View ivSearchNvrView;

  private View tvChannelNvrView;

  private View tvDateNvrView;

  private View tvTypeNvrView;

  private View lyDownViewNvrView;

  private View ivPreMonthView;

  private View ivNextMonthView;

  private View lyCloseCalendarView;

  private View imgbtnAudioNvrView;

  private View ibSdCardFullScreenView;

  private View ivBackFullscreenView;

  private View imgbtnPauseView;

  /**
   * This clickable view has no activity field, so this reference is the only one the binding
   * keeps.
   */
  private View backView;

  /**
   * Like backView, this is bound only for its click and has no activity field.
   */
  private View secondaryActionView;

  /**
   * Runs on the UI thread because it reads views and sets listeners on them. The quoted text
   * passed with each lookup names the field and, for clickable views, the method bound to that id.
   */
  @UiThread
  public NVRPlayBackActivity_ViewBinding(NVRPlayBackActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = ViewFinder.findRequiredViewAsType(source, 2131364760, "field 'surfaceView'", VideoSurfaceViewNVRDiskPB.class);
    target.iv_loading_sdvideo_nvr = ViewFinder.findRequiredViewAsType(source, 2131363257, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
    // Clickable views are found untyped and then cast in a separate step. This lets the same
    // untyped reference be kept in tvDateNvrView for unbind.
    view = ViewFinder.findRequiredView(source, 2131365268, "field 'tv_date_nvr' and method 'onClick'");
    target.tv_date_nvr = ViewFinder.castView(view, 2131365268, "field 'tv_date_nvr'", TextView.class);
    tvDateNvrView = view;
    // Every listener in this constructor forwards to the same target.onClick and passes the
    // clicked view along, so one handler serves all clickable views on the screen.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365784, "field 'tv_type_nvr' and method 'onClick'");
    target.tv_type_nvr = ViewFinder.castView(view, 2131365784, "field 'tv_type_nvr'", TextView.class);
    tvTypeNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365178, "field 'tv_channel_nvr' and method 'onClick'");
    target.tv_channel_nvr = ViewFinder.castView(view, 2131365178, "field 'tv_channel_nvr'", TextView.class);
    tvChannelNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363350, "field 'iv_search_nvr' and method 'onClick'");
    target.iv_search_nvr = ViewFinder.castView(view, 2131363350, "field 'iv_search_nvr'", ImageView.class);
    ivSearchNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // ly_down_view_nvr takes a plain View, so no castView step is needed before storing it.
    view = ViewFinder.findRequiredView(source, 2131363870, "field 'ly_down_view_nvr' and method 'onClick'");
    target.ly_down_view_nvr = view;
    lyDownViewNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display are found and cast in one call. They are not kept here because they
    // have no listener to remove.
    target.lv_sdvideo_nvr = ViewFinder.findRequiredViewAsType(source, 2131363716, "field 'lv_sdvideo_nvr'", ListView.class);
    target.lv_sdtype_nvr = ViewFinder.findRequiredViewAsType(source, 2131363714, "field 'lv_sdtype_nvr'", ListView.class);
    // The calendar container is stored as a plain View, with no type cast.
    target.ly_calendar_view_live_nvr = ViewFinder.findRequiredView(source, 2131363811, "field 'ly_calendar_view_live_nvr'");
    target.iv_loading_sdfile_nvr = ViewFinder.findRequiredViewAsType(source, 2131363255, "field 'iv_loading_sdfile_nvr'", ImageView.class);
    target.tvCurrentMonth = ViewFinder.findRequiredViewAsType(source, 2131365045, "field 'tvCurrentMonth'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131363077, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = ViewFinder.castView(view, 2131363077, "field 'iv_PreMonth'", ImageView.class);
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363075, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = ViewFinder.castView(view, 2131363075, "field 'iv_NextMonth'", ImageView.class);
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363831, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    lyCloseCalendarView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_calendar = ViewFinder.findRequiredViewAsType(source, 2131365889, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = ViewFinder.findRequiredViewAsType(source, 2131364033, "field 'ly_scrollview'", ScrollView.class);
    target.tv_no_sdcard_nvr = ViewFinder.findRequiredViewAsType(source, 2131365566, "field 'tv_no_sdcard_nvr'", TextView.class);
    target.ly_video_control_seekbar_nvr = ViewFinder.findRequiredView(source, 2131364084, "field 'ly_video_control_seekbar_nvr'");
    // The pause button gets both a typed activity field and a listener, like the other clickable
    // controls.
    view = ViewFinder.findRequiredView(source, 2131363017, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = ViewFinder.castView(view, 2131363017, "field 'imgbtn_pause'", ImageButton.class);
    imgbtnPauseView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sb_progress = ViewFinder.findRequiredViewAsType(source, 2131364712, "field 'sb_progress'", SeekBar.class);
    view = ViewFinder.findRequiredView(source, 2131363013, "field 'imgbtn_audio_nvr' and method 'onClick'");
    target.imgbtn_audio_nvr = ViewFinder.castView(view, 2131363013, "field 'imgbtn_audio_nvr'", ImageView.class);
    imgbtnAudioNvrView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362918, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = ViewFinder.castView(view, 2131362918, "field 'ib_sd_card_full_screen'", ImageView.class);
    ibSdCardFullScreenView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = ViewFinder.castView(view, 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining display views are bound without listeners, and unbind only nulls them on the
    // activity.
    target.fl_sdcard_video_view = ViewFinder.findRequiredViewAsType(source, 2131362576, "field 'fl_sdcard_video_view'", FrameLayout.class);
    target.ly_navigate_bar = ViewFinder.findRequiredView(source, 2131363958, "field 'ly_navigate_bar'");
    target.ll_sdcard_search = ViewFinder.findRequiredView(source, 2131363645, "field 'll_sdcard_search'");
    target.sd_video_frame = ViewFinder.findRequiredViewAsType(source, 2131364761, "field 'sd_video_frame'", SDVideoFrame.class);
    target.tv_video_scale_rate = ViewFinder.findRequiredViewAsType(source, 2131365813, "field 'tv_video_scale_rate'", TextView.class);
    // Bound only for its click. No activity field receives this view.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click. Its id is not stored in any activity field.
    view = ViewFinder.findRequiredView(source, 2131362071, "method 'onClick'");
    secondaryActionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works in two phases: first it nulls every view field on the activity, then it removes each
   * listener and drops the kept view.
   */
  @Override
  public void unbind() {
    NVRPlayBackActivity target = this.target;
    // target is read and nulled before any other work. A repeated call therefore stops here with
    // an exception instead of reaching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener matters because each anonymous listener captured target. Once removed,
    // the views no longer keep the activity reachable through their listeners.
    tvDateNvrView.setOnClickListener(null);
    tvDateNvrView = null;
    tvTypeNvrView.setOnClickListener(null);
    tvTypeNvrView = null;
    tvChannelNvrView.setOnClickListener(null);
    tvChannelNvrView = null;
    ivSearchNvrView.setOnClickListener(null);
    ivSearchNvrView = null;
    lyDownViewNvrView.setOnClickListener(null);
    lyDownViewNvrView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    lyCloseCalendarView.setOnClickListener(null);
    lyCloseCalendarView = null;
    imgbtnPauseView.setOnClickListener(null);
    imgbtnPauseView = null;
    ibSdCardFullScreenView.setOnClickListener(null);
    ibSdCardFullScreenView = null;
    ivBackFullscreenView.setOnClickListener(null);
    ivBackFullscreenView = null;
    imgbtnAudioNvrView.setOnClickListener(null);
    imgbtnAudioNvrView = null;
    backView.setOnClickListener(null);
    backView = null;
    secondaryActionView.setOnClickListener(null);
    secondaryActionView = null;
  }
}
