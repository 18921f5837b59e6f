/*
 * Connects RollVideoPlayerActivity's annotated fields to views in the inflated layout and routes
 * clicks on four views to its onclick method through debounced listeners. The constructor does the
 * lookups and wiring, and unbind() reverses them by clearing the activity's fields and every
 * listener. This class keeps the clicked views in its own fields so that unbind can detach their
 * listeners.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media3.ui.PlayerView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class RollVideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings are still
   * live.
   */
  private RollVideoPlayerActivity target;

  private View viewNavigateClose;

  private View viewBackFullscreen;

  private View viewStartVideo;

  private View viewPauseVideo;

  @UiThread
  public RollVideoPlayerActivity_ViewBinding(final RollVideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.pv_video_player = ViewFinder.findRequiredViewAsType(source, R.id.pv_video_player, "field 'pv_video_player'", PlayerView.class);
    target.fl_roll_video_window = ViewFinder.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    target.nav_bar = ViewFinder.findRequiredView(source, R.id.nav_bar, "field 'nav_bar'");
    // iv_back_fullscreen is looked up once and serves both as a field and as a click source.
    view = ViewFinder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onclick'");
    target.iv_back_fullscreen = ViewFinder.castRequiredView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewBackFullscreen = view;
    // Each listener forwards the clicked view, so onclick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
    // navigate_close, btn_start_video and btn_pause_video have no activity fields; only this class
    // holds them, so it can unbind them.
    view = ViewFinder.findRequiredView(source, R.id.navigate_close, "method 'onclick'");
    viewNavigateClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_start_video, "method 'onclick'");
    viewStartVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_pause_video, "method 'onclick'");
    viewPauseVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RollVideoPlayerActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.pv_video_player = null;
    target.fl_roll_video_window = null;
    target.nav_bar = null;
    target.iv_back_fullscreen = null;

    // Removing the listeners drops their references to the activity, whose fields were cleared
    // just above.
    viewBackFullscreen.setOnClickListener(null);
    viewBackFullscreen = null;
    viewNavigateClose.setOnClickListener(null);
    viewNavigateClose = null;
    viewStartVideo.setOnClickListener(null);
    viewStartVideo = null;
    viewPauseVideo.setOnClickListener(null);
    viewPauseVideo = null;
  }
}
