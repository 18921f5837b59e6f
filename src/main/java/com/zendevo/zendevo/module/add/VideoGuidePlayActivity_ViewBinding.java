/*
 * Binds the activity's eleven view fields from a root view and wires six clickable ids to its
 * onClick through debounced listeners. The constructor looks up each view by id, casts it where
 * the field needs a specific type, and keeps each clickable view in its own field. unbind()
 * reverses both steps. The description string passed with each lookup names the field or method
 * being bound.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class VideoGuidePlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private VideoGuidePlayActivity target;

  /**
   * Kept, like the other view fields below, only so unbind() can remove the listener from the same
   * view.
   */
  private View viewFullScreen;

  private View viewPausePlay;

  private View viewDown;

  private View viewAudio;

  private View viewBackFullscreen;

  private View viewBack;

  @UiThread
  public VideoGuidePlayActivity_ViewBinding(final VideoGuidePlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: look it up, cast it into the field, remember it, then attach
    // the listener.
    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mNavigateTitle'", TextView.class);
    target.videoplayer = ViewFinder.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    target.ly_include = ViewFinder.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    target.ly_video_player_control_view = ViewFinder.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = ViewFinder.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    viewFullScreen = view;
    // Each DebouncedClickListener forwards to the same target.onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    target.iv_down = ViewFinder.castView(view, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
    viewDown = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = ViewFinder.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    viewPausePlay = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    target.fl_roll_video_window = ViewFinder.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = ViewFinder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewBackFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    // iv_back has a click handler but no field in the activity, so it is only found, remembered
    // and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target once and nulls it before clearing anything, so a second call throws
    // IllegalStateException instead of clearing twice.
    VideoGuidePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its null checks, such as the videoplayer
    // check in destroy(), skip their work.
    target.mNavigateTitle = null;
    target.videoplayer = null;
    target.imgv_loading = null;
    target.ly_include = null;
    target.ly_video_player_control_view = null;
    target.ib_full_screen = null;
    target.iv_down = null;
    target.imgbtn_pause_play = null;
    target.imgbtn_audio = null;
    target.fl_roll_video_window = null;
    target.iv_back_fullscreen = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through the captured target.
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
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
