/*
 * Binds AddCameraVideo's view fields to children of the source view and routes clicks on six of
 * them to the target's onClick. The constructor looks up each view by id and casts it to its
 * field's type. For each clickable view it also installs a DebouncedClickListener and keeps the
 * view, so that unbind can detach the listener. unbind clears every field and listener, and a
 * second call throws.
 */
package com.zendevo.zendevo.module.add.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraVideo_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AddCameraVideo target;

  /**
   * This field and the five below are kept only so that unbind can remove their click listeners.
   */
  private View viewCloseAddCameraVideo;

  private View viewFullScreen;

  private View viewDown;

  private View viewPausePlay;

  private View viewAudio;

  private View viewBackFullscreen;

  /**
   * Must run on the main thread, as the annotation marks, since it sets click listeners on views.
   */
  @UiThread
  public AddCameraVideo_ViewBinding(final AddCameraVideo target, View source) {
    this.target = target;

    View view;
    target.rl_video_all = ViewFinder.findRequiredViewAsType(source, R.id.rl_video_all, "field 'rl_video_all'", RelativeLayout.class);
    // Clickable views are first fetched as plain Views, so the same reference can fill the cast
    // field and also receive the listener.
    view = ViewFinder.findRequiredView(source, R.id.rl_close_add_camera_video, "field 'rl_close_add_camera_video' and method 'onClick'");
    target.rl_close_add_camera_video = ViewFinder.castView(view, R.id.rl_close_add_camera_video, "field 'rl_close_add_camera_video'", RelativeLayout.class);
    viewCloseAddCameraVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // Every listener forwards to the single target.onClick, which tells the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.tv_close_add_camera_video = ViewFinder.findRequiredViewAsType(source, R.id.tv_close_add_camera_video, "field 'tv_close_add_camera_video'", TextView.class);
    target.videoplayer = ViewFinder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // Bound as a plain View, so this lookup needs no type argument.
    target.ly_video_player_control_view = ViewFinder.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    target.iv_down = ViewFinder.castView(view, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
    viewDown = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = ViewFinder.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    viewPausePlay = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_roll_video_window = ViewFinder.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = ViewFinder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewBackFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    AddCameraVideo target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, AddCameraVideo's null-checked paths, such as the download progress
    // callbacks and the loading spinner, do nothing.
    target.rl_video_all = null;
    target.rl_close_add_camera_video = null;
    target.tv_close_add_camera_video = null;
    target.videoplayer = null;
    target.imgv_loading = null;
    target.ly_video_player_control_view = null;
    target.ib_full_screen = null;
    target.iv_down = null;
    target.imgbtn_pause_play = null;
    target.imgbtn_audio = null;
    target.fl_roll_video_window = null;
    target.iv_back_fullscreen = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target, so
    // the views no longer keep it reachable.
    viewCloseAddCameraVideo.setOnClickListener(null);
    viewCloseAddCameraVideo = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewPausePlay.setOnClickListener(null);
    viewPausePlay = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewBackFullscreen.setOnClickListener(null);
    viewBackFullscreen = null;
  }
}
