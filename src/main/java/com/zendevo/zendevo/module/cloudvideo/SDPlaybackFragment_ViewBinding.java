/*
 * Connects an SDPlaybackFragment to the views inside a given root view and later releases them.
 * The constructor looks up each required view by resource id and stores it in the matching
 * fragment field. For each clickable view it installs a debouncing listener that forwards the
 * click to the fragment's single onClick method. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. Construction is marked for the
 * UI thread, and unbind may run once, after which the fragment's view fields and the kept
 * references are all null.
 */
package com.zendevo.zendevo.module.cloudvideo;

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

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;

public class SDPlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is non-null from construction until unbind, and unbind
   * treats a null value here as a second call.
   */
  private SDPlaybackFragment target;

  /**
   * Each view field below keeps a clickable view whose listener the constructor installed. unbind
   * uses these references to clear the listeners, because by then the fragment's own field for
   * that view has already been nulled.
   */
  private View viewImgbtnPause;

  private View viewImgbtnAudio;

  private View viewTvDate;

  private View viewTvType;

  private View viewIvSearch;

  private View viewIvPreMonth;

  private View viewIvNextMonth;

  private View viewLyCloseCalendar;

  private View viewLyDownView;

  private View viewBtnRemotePlayback;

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

  /**
   * Kept only here: btn_navigate_left has no matching field on the fragment, so this reference is
   * the sole handle for clearing its listener.
   */
  private View viewBtnNavigateLeft;

  /**
   * Binds in source order. If an id is absent from source, or its view has an unexpected class,
   * the ButterKnife Utils lookup throws. The remaining views then stay unbound, and the fragment
   * is left partly filled.
   */
  @UiThread
  public SDPlaybackFragment_ViewBinding(final SDPlaybackFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view: each lookup result is cast into the
    // fragment field, saved to the matching view field, then given its listener.
    View view;
    // findRequiredViewAsType combines lookup and cast for views that need no listener; the quoted
    // text only names the field in the error raised when the view is missing or of the wrong type.
    target.sd_sfv = Utils.findRequiredViewAsType(source, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
    target.lv_sdvideo = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", PullListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.lv_sdtype = Utils.findRequiredViewAsType(source, R.id.lv_sdtype, "field 'lv_sdtype'", ListView.class);
    target.tv_no_sdcard = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
    // Clickable views are first looked up as a plain View, so the same object can be cast for the
    // fragment field and also kept untyped here. The description names both the field and onClick,
    // so a failed lookup reports everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
    viewImgbtnPause = view;
    // DebouncingOnClickListener accepts a click and then drops further debounced clicks until a
    // reset posted to the main thread runs, so a fast double tap reaches the fragment once.
    // doClick passes the clicked view, letting target.onClick tell controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    viewImgbtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views typed as plain View on the fragment are stored without a cast, so any widget class in
    // the layout is accepted for this id.
    target.ly_calendar_view_live = Utils.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = Utils.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
    viewIvPreMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = Utils.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
    viewIvNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ly_close_calendar is assigned to the fragment without a cast and also kept here;
    // ly_down_view, btn_navigate_right and ly_cloud_service are bound the same way.
    view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    viewLyCloseCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.ly_video_control_seekbar = Utils.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
    view = Utils.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
    target.ly_down_view = view;
    viewLyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_loading_sdfile = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
    target.ll_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remote_playback, "field 'btn_remote_playback' and method 'onClick'");
    target.btn_remote_playback = Utils.castView(view, R.id.btn_remote_playback, "field 'btn_remote_playback'", Button.class);
    viewBtnRemotePlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so clicks on this view are not forwarded to the fragment.
    target.tv_out_wlan = Utils.findRequiredView(source, R.id.tv_out_wlan, "field 'tv_out_wlan'");
    view = Utils.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
    target.ib_sdcard_download_fullscreen = Utils.castView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
    viewIbSdcardDownloadFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    viewBtnNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
    target.tv_loading_progress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
    target.navigate_bar = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigate_bar'");
    target.ll_sdcard_search = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
    target.ib_fullscreen_previous = Utils.castView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
    viewIbFullscreenPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
    target.ib_fullscreen_next = Utils.castView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
    viewIbFullscreenNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = Utils.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
    viewIbSdCardFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewIvBackFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_sdcard_fullscreen_control = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
    target.ib_sdcard_sound_fullscreen = Utils.castView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
    viewIbSdcardSoundFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
    target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
    viewIbScreenStretch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    viewLyCloudService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The video frame itself is clickable and also routes to target.onClick, so taps on the frame
    // go through the same dispatch as the buttons.
    view = Utils.findRequiredView(source, R.id.sd_video_frame, "field 'sd_video_frame' and method 'onClick'");
    target.sd_video_frame = Utils.castView(view, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
    viewSdVideoFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    // btn_navigate_left only gets a listener, and its description names just the method. If this
    // last lookup fails, every earlier view is already bound and listening.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases bindings in a fixed order: first target, then the fragment fields, then the
   * listeners. Afterwards, clicks on these views no longer reach the fragment's onClick.
   */
  @Override
  public void unbind() {
    SDPlaybackFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the work, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so the binding drops its fragment reference even though
    // the local copy is still used below.
    this.target = null;

    // Nulling each fragment field lets the view hierarchy be collected while the fragment lives
    // on; code in the fragment must not touch these fields after unbind.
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
    target.navigate_bar = null;
    target.ll_sdcard_search = null;
    target.fl_sdcard_video_view = null;
    target.ib_fullscreen_previous = null;
    target.ib_fullscreen_next = null;
    target.ib_sd_card_full_screen = null;
    target.iv_back_fullscreen = null;
    target.ll_sdcard_fullscreen_control = null;
    target.ib_sdcard_sound_fullscreen = null;
    target.ib_screen_stretch = null;
    target.ly_cloud_service = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;

    // Listeners are cleared through the kept references, not the fragment fields, because those
    // were nulled above. Removing them also ends the anonymous listeners' hold on the fragment
    // through the captured target.
    viewImgbtnPause.setOnClickListener(null);
    viewImgbtnPause = null;
    viewImgbtnAudio.setOnClickListener(null);
    viewImgbtnAudio = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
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
    viewBtnRemotePlayback.setOnClickListener(null);
    viewBtnRemotePlayback = null;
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
    // This is the only way to clear this listener, since no fragment field refers to
    // btn_navigate_left.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
