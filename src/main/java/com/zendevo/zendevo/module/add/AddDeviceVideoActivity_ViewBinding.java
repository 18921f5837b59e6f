/*
 * Connects AddDeviceVideoActivity's fields to views found by id and routes taps on six views
 * through DebouncedClickListener to the activity's onClick, then undoes all of it in unbind. The
 * constructor assigns each field, cast to its declared type, and keeps each clickable view in a
 * field of its own so unbind can later detach that view's listener. iv_back gets a listener but
 * has no field on the activity. unbind may run once per binding: it clears target, so a second
 * call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddDeviceVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is what detects a second
   * unbind.
   */
  private AddDeviceVideoActivity target;

  /**
   * Clicked views are kept here, separate from the activity fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View viewPausePlay;

  private View viewAudio;

  private View viewFullScreen;

  private View viewDown;

  private View viewBackFullscreen;

  private View viewBack;

  /**
   * Runs on the UI thread; each lookup passes a label naming the field or method that the view is
   * bound to.
   */
  @UiThread
  public AddDeviceVideoActivity_ViewBinding(final AddDeviceVideoActivity activity, View source) {
    target = activity;

    View view;
    activity.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.mNavigateTitle, "field 'mNavigateTitle'", TextView.class);
    activity.videoplayer = ViewFinder.findViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    activity.mViewPager = ViewFinder.findViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    activity.mIvDot1 = ViewFinder.findViewAsType(source, R.id.iv_dot_1, "field 'mIvDot1'", ImageView.class);
    activity.mIvDot2 = ViewFinder.findViewAsType(source, R.id.iv_dot_2, "field 'mIvDot2'", ImageView.class);
    activity.mIvDot3 = ViewFinder.findViewAsType(source, R.id.iv_dot_3, "field 'mIvDot3'", ImageView.class);
    activity.mIvDot4 = ViewFinder.findViewAsType(source, R.id.iv_dot_4, "field 'mIvDot4'", ImageView.class);
    // Views with both a field and a click handler are looked up once as View and then cast, so the
    // field and the listener refer to the same instance.
    view = ViewFinder.findView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    activity.imgbtn_pause_play = ViewFinder.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    viewPausePlay = view;
    // Taps reach onClick only through DebouncedClickListener, and onClick receives the tapped
    // view, so its switch on the view id works as it would for a direct listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    activity.imgbtn_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
    activity.imgv_loading = ViewFinder.findViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    activity.ly_include = ViewFinder.findView(source, R.id.ly_include, "field 'ly_include'");
    activity.ly_dot = ViewFinder.findView(source, R.id.ly_dot, "field 'ly_dot'");
    activity.ly_video_player_control_view = ViewFinder.findView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = ViewFinder.findView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    activity.ib_full_screen = ViewFinder.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    activity.iv_down = ViewFinder.castView(view, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
    viewDown = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
    activity.fl_roll_video_window = ViewFinder.findViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = ViewFinder.findView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    activity.iv_back_fullscreen = ViewFinder.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewBackFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
    // iv_back only has its listener bound; onClick finishes the activity for it.
    view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceVideoActivity activity = target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.mNavigateTitle = null;
    activity.videoplayer = null;
    activity.mViewPager = null;
    activity.mIvDot1 = null;
    activity.mIvDot2 = null;
    activity.mIvDot3 = null;
    activity.mIvDot4 = null;
    activity.imgbtn_pause_play = null;
    activity.imgbtn_audio = null;
    activity.imgv_loading = null;
    activity.ly_include = null;
    activity.ly_dot = null;
    activity.ly_video_player_control_view = null;
    activity.ib_full_screen = null;
    activity.iv_down = null;
    activity.fl_roll_video_window = null;
    activity.iv_back_fullscreen = null;

    // Each stored view loses its listener before its reference is dropped, so later taps no longer
    // reach the activity.
    viewPausePlay.setOnClickListener(null);
    viewPausePlay = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewBackFullscreen.setOnClickListener(null);
    viewBackFullscreen = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
