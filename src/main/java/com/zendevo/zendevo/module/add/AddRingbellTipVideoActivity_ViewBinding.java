/*
 * Looks up the views of AddRingbellTipVideoActivity in a root view, fills the activity's fields
 * with them, and connects seven views to its onClick method, which tells them apart by id. The
 * constructor must run first, and unbind at most once after it. unbind nulls the activity's fields
 * and detaches every listener the constructor set, reaching those views through this object's own
 * fields.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddRingbellTipVideoActivity_ViewBinding implements Unbinder {
  private AddRingbellTipVideoActivity target;

  /**
   * Each of these keeps a clicked view so unbind can remove its listener, including
   * navigateLeftView, whose view has no field on the activity.
   */
  private View ibFullScreenView;

  private View ivDownView;

  private View imgbtnPausePlayView;

  private View imgbtnAudioView;

  private View ivBackFullscreenView;

  private View confirmView;

  private View navigateLeftView;

  /**
   * Lookups throw, naming the quoted field or method, when a view is missing under source or is
   * not of the field's type, so this constructor never leaves an activity field null.
   */
  @UiThread
  public AddRingbellTipVideoActivity_ViewBinding(AddRingbellTipVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, 2131365865, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, 2131363044, "field 'imgv_loading'", ImageView.class);
    // These two fields are typed View, so the plain lookup needs no cast.
    target.ly_include = Utils.findRequiredView(source, 2131363908, "field 'ly_include'");
    target.ly_video_player_control_view = Utils.findRequiredView(source, 2131364086, "field 'ly_video_player_control_view'");
    // A view that is both field and click target is found once, cast into the field, kept for
    // unbind, then given a listener.
    view = Utils.findRequiredView(source, 2131362881, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, 2131362881, "field 'ib_full_screen'", ImageButton.class);
    ibFullScreenView = view;
    // Each listener passes the clicked view to target.onClick; the debouncing base class drops
    // taps that follow one it has just passed on too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365864, "field 'iv_down' and method 'onClick'");
    target.iv_down = Utils.castView(view, 2131365864, "field 'iv_down'", VideoDownloadButton.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363018, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = Utils.castView(view, 2131363018, "field 'imgbtn_pause_play'", ImageButton.class);
    imgbtnPausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363012, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, 2131363012, "field 'imgbtn_audio'", ImageButton.class);
    imgbtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_roll_video_window = Utils.findRequiredViewAsType(source, 2131362574, "field 'fl_roll_video_window'", FrameLayout.class);
    view = Utils.findRequiredView(source, 2131363112, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, 2131363112, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // confirm is a plain View field, so it is assigned without a cast.
    view = Utils.findRequiredView(source, 2131362249, "field 'confirm' and method 'onClick'");
    target.confirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The navigation view has no activity field; the activity's onClick finishes the screen for
    // its id.
    view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingbellTipVideoActivity target = this.target;
    // Calling unbind twice throws instead of clearing the activity again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity's fields read as null; the activity's code that touches videoplayer,
    // iv_down, imgv_loading or imgbtn_pause_play checks for null first.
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
    target.confirm = null;

    // Removing the listeners also drops their captured reference to the activity.
    ibFullScreenView.setOnClickListener(null);
    ibFullScreenView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    imgbtnPausePlayView.setOnClickListener(null);
    imgbtnPausePlayView = null;
    imgbtnAudioView.setOnClickListener(null);
    imgbtnAudioView = null;
    ivBackFullscreenView.setOnClickListener(null);
    ivBackFullscreenView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
