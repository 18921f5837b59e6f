/*
 * Connects a CloudVideoPlayFragment to the views of an already built layout and sends their clicks
 * to the fragment's onClick method. The constructor looks up each view in source by resource ID
 * and stores it in a field of the fragment. For clickable views it also keeps the view in a
 * private field here and attaches a DebouncedClickListener whose onDebouncedClick passes the
 * clicked view to target.onClick. unbind reverses this: it clears every fragment field the
 * constructor set, removes each listener and drops the private references. The expected order is
 * one construction, then at most one unbind; a second unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so a holder that sees only the Unbinder type can still
 * release every binding through unbind.
 */
public class CloudVideoPlayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of the constructor until unbind. unbind reads it, fails if it is already
   * null, and then nulls it, so this field also serves as the bound/unbound flag.
   */
  private CloudVideoPlayFragment target;

  /**
   * Each view field from here on holds a clickable view only so unbind can detach its listener.
   * unbind clears the fragment's own fields before it uses these, so it cannot reach the views
   * through the fragment. For the click-only views there is no fragment field at all.
   */
  private View viewLyVideoview;

  private View viewIvBackFullscreen;

  private View viewIvSoundFullscreen;

  private View viewIvSnapFullscreen;

  private View viewBtnNavigateLeft;

  private View viewIvCapture;

  private View viewIvReloadRecodelist;

  private View viewIvPauseFullscreen;

  /**
   * Holds the same object as target.mDownloadButton, but typed as a plain View because only
   * setOnClickListener is called on it here.
   */
  private View viewDownloadButton;

  private View viewIvHistoryVideoPause;

  private View viewIvCloudVideoFold;

  private View viewIvDoubleSpeed;

  private View viewIvDoubleSpeedFullscreen;

  /**
   * One field for each speed RadioButton, from 1x to 32x. Each holds the same object as the
   * matching tv_fullscreen_play_speed field on the fragment.
   */
  private View viewPlaySpeed1x;

  private View viewPlaySpeed2x;

  private View viewPlaySpeed4x;

  private View viewPlaySpeed8x;

  private View viewPlaySpeed16x;

  private View viewPlaySpeed32x;

  private View viewTvCloudVideoDelete;

  /**
   * This view and the next have no field on the fragment. Their IDs come from R.id rather than a
   * raw number, but they are bound and released the same way as the other click views.
   */
  private View viewIvMore;

  private View viewTvSelectAll;

  private View viewIbCloudPlayAudio;

  private View viewIbCloudPlayFullScreen;

  private View viewGoToBuy;

  private View viewIvScreenStretchFullscreen;

  // Views bound only to onClick, without a target field
  private View viewClickOnlyFirst;

  private View viewClickOnlySecond;

  private View viewClickOnlyThird;

  @UiThread
  public CloudVideoPlayFragment_ViewBinding(final CloudVideoPlayFragment target, View source) {
    // Stored for unbind, which needs the fragment in order to clear its fields. The listeners do
    // not use this field; they capture the parameter instead.
    this.target = target;

    // Reused for every lookup that feeds both a field and a click listener. Each time it holds the
    // one object that is written to the fragment field and the private field and then receives the
    // listener.
    View view;
    // A plain lookup. The result goes straight into the fragment field with no cast and no
    // listener, because that field is typed View.
    target.ly_control_button = ViewFinder.findRequiredView(source, 2131363841, "field 'ly_control_button'");
    target.ly_calendar_date = ViewFinder.findRequiredView(source, 2131363807, "field 'ly_calendar_date'");
    // The description names both the field and the onClick method because this single lookup
    // serves both bindings.
    view = ViewFinder.findRequiredView(source, 2131364089, "field 'ly_videoview' and method 'onClick'");
    target.ly_videoview = view;
    viewLyVideoview = view;
    // Each listener is a new anonymous class that captures the constructor parameter target, not
    // this.target. Nulling this.target in unbind therefore does not stop it from calling the
    // fragment; only setOnClickListener(null) does.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // Passes the clicked view itself, so onClick has to tell the many buttons apart using p0,
        // for example by its ID. Every listener in this constructor forwards in the same way.
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'");
    // findRequiredView returns a plain View, so castView gives the typed field its ImageView, with
    // the same ID passed again. The untyped view in the local is what the private field and the
    // listener use.
    target.iv_back_fullscreen = ViewFinder.castView(view, 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
    viewIvBackFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are plain View fields with no click handler, so one lookup is enough and nothing
    // is kept here for unbind.
    target.ly_fullscreen_control = ViewFinder.findRequiredView(source, 2131363891, "field 'ly_fullscreen_control'");
    target.rl_fullscreen_play_speed = ViewFinder.findRequiredView(source, 2131364550, "field 'rl_fullscreen_play_speed'");
    view = ViewFinder.findRequiredView(source, 2131363376, "field 'iv_sound_fullscreen' and method 'onClick'");
    target.iv_sound_fullscreen = ViewFinder.castView(view, 2131363376, "field 'iv_sound_fullscreen'", ImageView.class);
    viewIvSoundFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363373, "field 'iv_snap_fullscreen' and method 'onClick'");
    target.iv_snap_fullscreen = ViewFinder.castView(view, 2131363373, "field 'iv_snap_fullscreen'", ImageView.class);
    viewIvSnapFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the typed conversion in one call. This form is
    // used for fields that need a specific type but no click binding.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131362069, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = view;
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_navigate_right = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
    // The video view is a custom FosCloudVideoView. It gets no listener here, so its clicks never
    // reach onClick through this class.
    target.videoView = ViewFinder.findRequiredViewAsType(source, 2131365861, "field 'videoView'", FosCloudVideoView.class);
    view = ViewFinder.findRequiredView(source, 2131363132, "field 'iv_capture' and method 'onClick'");
    target.iv_capture = ViewFinder.castView(view, 2131363132, "field 'iv_capture'", ImageView.class);
    viewIvCapture = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // timeline is bound only as a field. Any interaction with it is handled by TimeLineView or the
    // fragment, not by a listener attached here.
    target.timeline = ViewFinder.findRequiredViewAsType(source, 2131365006, "field 'timeline'", TimeLineView.class);
    view = ViewFinder.findRequiredView(source, 2131363310, "field 'iv_reload_recodelist' and method 'onClick'");
    target.iv_reload_recodelist = ViewFinder.castView(view, 2131363310, "field 'iv_reload_recodelist'", ImageView.class);
    viewIvReloadRecodelist = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_loadfail_bg = ViewFinder.findRequiredView(source, 2131365869, "field 'view_loadfail_bg'");
    view = ViewFinder.findRequiredView(source, 2131363286, "field 'iv_pause_fullscreen' and method 'onClick'");
    target.iv_pause_fullscreen = ViewFinder.castView(view, 2131363286, "field 'iv_pause_fullscreen'", ImageView.class);
    viewIvPauseFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_calendar_top_line = ViewFinder.findRequiredView(source, 2131365867, "field 'view_calendar_top_line'");
    // This run of lookups covers the loading, error and snapshot views. They are all fields only,
    // so unbind only nulls them and has no listener to remove.
    target.loading_progress = ViewFinder.findRequiredViewAsType(source, 2131363680, "field 'loading_progress'", ImageView.class);
    target.ly_play_loading = ViewFinder.findRequiredView(source, 2131363997, "field 'ly_play_loading'");
    target.tv_play_loading_desc = ViewFinder.findRequiredViewAsType(source, 2131365599, "field 'tv_play_loading_desc'", TextView.class);
    target.ly_play_error = ViewFinder.findRequiredView(source, 2131363996, "field 'ly_play_error'");
    target.iv_snap_bitmap_fullscreen = ViewFinder.findRequiredViewAsType(source, 2131363372, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
    view = ViewFinder.findRequiredView(source, 2131363167, "field 'mDownloadButton' and method 'onClick'");
    target.mDownloadButton = ViewFinder.castView(view, 2131363167, "field 'mDownloadButton'", DownloadButton.class);
    viewDownloadButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recording list, its container layouts and the empty-list tip are all field-only
    // bindings.
    target.lv_cloud_video_list = ViewFinder.findRequiredViewAsType(source, 2131363690, "field 'lv_cloud_video_list'", ListView.class);
    target.fl_timeline = ViewFinder.findRequiredViewAsType(source, 2131362578, "field 'fl_timeline'", FrameLayout.class);
    target.fl_func_view = ViewFinder.findRequiredViewAsType(source, 2131362557, "field 'fl_func_view'", FrameLayout.class);
    target.tv_no_cloud_video_tip = ViewFinder.findRequiredViewAsType(source, 2131365560, "field 'tv_no_cloud_video_tip'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131363223, "field 'iv_history_video_pause' and method 'onClick'");
    target.iv_history_video_pause = ViewFinder.castView(view, 2131363223, "field 'iv_history_video_pause'", ImageView.class);
    viewIvHistoryVideoPause = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_cloud_video_opra = ViewFinder.findRequiredView(source, 2131364524, "field 'rl_cloud_video_opra'");
    // dl_history_data is typed as DateLine, and it is bound without a click listener.
    target.dl_history_data = ViewFinder.findRequiredViewAsType(source, 2131362332, "field 'dl_history_data'", DateLine.class);
    view = ViewFinder.findRequiredView(source, 2131363136, "field 'iv_cloud_video_fold' and method 'onClick'");
    target.iv_cloud_video_fold = ViewFinder.castView(view, 2131363136, "field 'iv_cloud_video_fold'", ImageView.class);
    viewIvCloudVideoFold = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_cloud_video_list = ViewFinder.findRequiredViewAsType(source, 2131363524, "field 'll_cloud_video_list'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, 2131363164, "field 'iv_double_speed' and method 'onClick'");
    target.iv_double_speed = ViewFinder.castView(view, 2131363164, "field 'iv_double_speed'", ImageView.class);
    viewIvDoubleSpeed = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363165, "field 'iv_double_speed_fullscreen' and method 'onClick'");
    target.iv_double_speed_fullscreen = ViewFinder.castView(view, 2131363165, "field 'iv_double_speed_fullscreen'", ImageView.class);
    viewIvDoubleSpeedFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the six speed RadioButtons gets its own listener, and all of them call the same
    // onClick. For example, tapping the 2x button calls target.onClick with the object also stored
    // in tv_fullscreen_play_speed_2x and viewPlaySpeed2x. Their numeric IDs do not rise in speed
    // order, so pair them by field name, not by number order.
    view = ViewFinder.findRequiredView(source, 2131365366, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'");
    target.tv_fullscreen_play_speed_1x = ViewFinder.castView(view, 2131365366, "field 'tv_fullscreen_play_speed_1x'", RadioButton.class);
    viewPlaySpeed1x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365367, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'");
    target.tv_fullscreen_play_speed_2x = ViewFinder.castView(view, 2131365367, "field 'tv_fullscreen_play_speed_2x'", RadioButton.class);
    viewPlaySpeed2x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365369, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'");
    target.tv_fullscreen_play_speed_4x = ViewFinder.castView(view, 2131365369, "field 'tv_fullscreen_play_speed_4x'", RadioButton.class);
    viewPlaySpeed4x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365370, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'");
    target.tv_fullscreen_play_speed_8x = ViewFinder.castView(view, 2131365370, "field 'tv_fullscreen_play_speed_8x'", RadioButton.class);
    viewPlaySpeed8x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365365, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'");
    target.tv_fullscreen_play_speed_16x = ViewFinder.castView(view, 2131365365, "field 'tv_fullscreen_play_speed_16x'", RadioButton.class);
    viewPlaySpeed16x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365368, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'");
    target.tv_fullscreen_play_speed_32x = ViewFinder.castView(view, 2131365368, "field 'tv_fullscreen_play_speed_32x'", RadioButton.class);
    viewPlaySpeed32x = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete control is a TextView bound for both its field and a click. The frame bound just
    // below it is field-only.
    view = ViewFinder.findRequiredView(source, 2131365192, "field 'tv_cloud_video_delete' and method 'onClick'");
    target.tv_cloud_video_delete = ViewFinder.castView(view, 2131365192, "field 'tv_cloud_video_delete'", TextView.class);
    viewTvCloudVideoDelete = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_delete_cloudVideo = ViewFinder.findRequiredViewAsType(source, 2131362549, "field 'fl_delete_cloudVideo'", FrameLayout.class);
    // The edit (more) and done buttons of the recordings' delete mode, which onClick handles.
    viewIvMore = ViewFinder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    // Assigned straight to the private field, since the fragment has no field that needs this
    // view.
    viewIvMore.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTvSelectAll = ViewFinder.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
    viewTvSelectAll.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_no_cloud_list = ViewFinder.findRequiredView(source, 2131363973, "field 'ly_no_cloud_list'");
    // Both play-bar buttons are ImageButtons. Each is cast for its fragment field and also kept
    // untyped here for unbind.
    view = ViewFinder.findRequiredView(source, 2131362877, "field 'ib_cloud_play_audio' and method 'onClick'");
    target.ib_cloud_play_audio = ViewFinder.castView(view, 2131362877, "field 'ib_cloud_play_audio'", ImageButton.class);
    viewIbCloudPlayAudio = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362878, "field 'ib_cloud_play_full_screen' and method 'onClick'");
    target.ib_cloud_play_full_screen = ViewFinder.castView(view, 2131362878, "field 'ib_cloud_play_full_screen'", ImageButton.class);
    viewIbCloudPlayFullScreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cloud_video_tip = ViewFinder.findRequiredViewAsType(source, 2131362240, "field 'cloud_video_tip'", TextView.class);
    // goToBuy is a plain View field, so no cast is made and any view class in the layout will do.
    view = ViewFinder.findRequiredView(source, 2131362829, "field 'goToBuy' and method 'onClick'");
    target.goToBuy = view;
    viewGoToBuy = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_cloud_service_img_tip = ViewFinder.findRequiredView(source, 2131363834, "field 'ly_cloud_service_img_tip'");
    // Of the three cloud-service tip views, only ly_cloud_service_tip is given a specific type
    // (ScrollView). The other two stay plain Views.
    target.ly_cloud_service_tip = ViewFinder.findRequiredViewAsType(source, 2131363836, "field 'ly_cloud_service_tip'", ScrollView.class);
    target.ly_cloud_service_pic_tip = ViewFinder.findRequiredView(source, 2131363835, "field 'ly_cloud_service_pic_tip'");
    view = ViewFinder.findRequiredView(source, 2131363348, "field 'iv_screen_stretch_fullscreen' and method 'onClick'");
    target.iv_screen_stretch_fullscreen = ViewFinder.castView(view, 2131363348, "field 'iv_screen_stretch_fullscreen'", ImageView.class);
    viewIvScreenStretchFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last fragment field. Every lookup after it binds a click only.
    target.navigate_bar = ViewFinder.findRequiredView(source, 2131363958, "field 'navigate_bar'");
    // Click-only lookups: the fragment never gets these views. The private fields are the only
    // references this class keeps, and unbind uses them to remove the listeners.
    view = ViewFinder.findRequiredView(source, 2131363295, "method 'onClick'");
    viewClickOnlyFirst = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363154, "method 'onClick'");
    viewClickOnlySecond = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365170, "method 'onClick'");
    viewClickOnlyThird = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can be called only once for each construction. It clears the fragment's view fields first and
   * the listeners second, and it leaves the views themselves otherwise untouched.
   */
  @Override
  public void unbind() {
    CloudVideoPlayFragment target = this.target;
    // A repeat call, or a call after a failed earlier unbind that had already reached the next
    // line, throws here with "Bindings already cleared." and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later line throws, a second unbind still stops at the
    // check above instead of running again.
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same order as the constructor,
    // so the fragment stops holding these views. If a field is added to the constructor, it also
    // needs a line here.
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
    target.tv_cloud_video_delete = null;
    target.fl_delete_cloudVideo = null;
    target.ly_no_cloud_list = null;
    target.ib_cloud_play_audio = null;
    target.ib_cloud_play_full_screen = null;
    target.cloud_video_tip = null;
    target.goToBuy = null;
    target.ly_cloud_service_img_tip = null;
    target.ly_cloud_service_tip = null;
    target.ly_cloud_service_pic_tip = null;
    target.iv_screen_stretch_fullscreen = null;
    target.navigate_bar = null;

    // The constructor already called setOnClickListener on each of these fields, so after a
    // constructor that finished, none of them is null here. Removing the listener matters because
    // each one still holds the fragment through the captured target parameter. Nulling the field
    // afterwards stops this object from holding the view.
    viewLyVideoview.setOnClickListener(null);
    viewLyVideoview = null;
    viewIvBackFullscreen.setOnClickListener(null);
    viewIvBackFullscreen = null;
    viewIvSoundFullscreen.setOnClickListener(null);
    viewIvSoundFullscreen = null;
    viewIvSnapFullscreen.setOnClickListener(null);
    viewIvSnapFullscreen = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewIvCapture.setOnClickListener(null);
    viewIvCapture = null;
    viewIvReloadRecodelist.setOnClickListener(null);
    viewIvReloadRecodelist = null;
    viewIvPauseFullscreen.setOnClickListener(null);
    viewIvPauseFullscreen = null;
    viewDownloadButton.setOnClickListener(null);
    viewDownloadButton = null;
    viewIvHistoryVideoPause.setOnClickListener(null);
    viewIvHistoryVideoPause = null;
    viewIvCloudVideoFold.setOnClickListener(null);
    viewIvCloudVideoFold = null;
    viewIvDoubleSpeed.setOnClickListener(null);
    viewIvDoubleSpeed = null;
    viewIvDoubleSpeedFullscreen.setOnClickListener(null);
    viewIvDoubleSpeedFullscreen = null;
    viewPlaySpeed1x.setOnClickListener(null);
    viewPlaySpeed1x = null;
    viewPlaySpeed2x.setOnClickListener(null);
    viewPlaySpeed2x = null;
    viewPlaySpeed4x.setOnClickListener(null);
    viewPlaySpeed4x = null;
    viewPlaySpeed8x.setOnClickListener(null);
    viewPlaySpeed8x = null;
    viewPlaySpeed16x.setOnClickListener(null);
    viewPlaySpeed16x = null;
    viewPlaySpeed32x.setOnClickListener(null);
    viewPlaySpeed32x = null;
    viewTvCloudVideoDelete.setOnClickListener(null);
    viewTvCloudVideoDelete = null;
    // The two views looked up through R.id are released the same way as the rest, even though the
    // fragment never had fields for them.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewIbCloudPlayAudio.setOnClickListener(null);
    viewIbCloudPlayAudio = null;
    viewIbCloudPlayFullScreen.setOnClickListener(null);
    viewIbCloudPlayFullScreen = null;
    viewGoToBuy.setOnClickListener(null);
    viewGoToBuy = null;
    viewIvScreenStretchFullscreen.setOnClickListener(null);
    viewIvScreenStretchFullscreen = null;
    // The three click-only views come last. Without these calls their listeners would stay
    // attached and keep calling target.onClick after unbind.
    viewClickOnlyFirst.setOnClickListener(null);
    viewClickOnlyFirst = null;
    viewClickOnlySecond.setOnClickListener(null);
    viewClickOnlySecond = null;
    viewClickOnlyThird.setOnClickListener(null);
    viewClickOnlyThird = null;
  }
}
