/*
 * Connects an InstallRingbellVideoActivity to the views of its layout. The constructor looks up
 * each required view by id inside the given source view and assigns it to a field on the activity.
 * It attaches a debouncing click listener to eight views, and every one of these forwards the
 * click to the activity's single onClick method. The constructor must run first. A later call to
 * unbind nulls those fields, detaches the listeners and drops the activity reference, and it can
 * succeed only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;

public class InstallRingbellVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a null value here means the bindings are already gone.
   */
  private InstallRingbellVideoActivity target;

  /**
   * The clickable views are kept in fields of their own so that unbind can remove their listeners
   * even after it has nulled the activity's fields.
   */
  private View ibFullScreenView;

  private View chkScannextAgreeView;

  private View ivDownView;

  private View imgbtnPausePlayView;

  private View imgbtnAudioView;

  private View ivBackFullscreenView;

  private View confirmView;

  private View ibBackView;

  /**
   * The constructor must run on the UI thread. If any id is missing from source, the lookup throws
   * right away and leaves the activity partly bound.
   */
  @UiThread
  public InstallRingbellVideoActivity_ViewBinding(InstallRingbellVideoActivity target,
      View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    // A single local variable is reused for each clickable view: it is found, cast, stored and
    // then given a listener, in that order.
    View view;
    // The description text is used only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chkScannextAgree' and method 'onClick'");
    // castView throws if the view found under this id is not a CheckedTextView.
    target.chkScannextAgree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chkScannextAgree'", CheckedTextView.class);
    chkScannextAgreeView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // ly_include and ly_video_player_control_view are kept as plain View with no cast, so any
    // widget type in the layout is accepted for them.
    target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    ibFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onClick'");
    // The cast here is to the app's own VideoDownloadButton type, so the layout must declare that
    // widget under iv_down.
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", VideoDownloadButton.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = Utils.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    imgbtnPausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    imgbtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    // This view has no click handler, so it is bound without the separate find-then-cast steps.
    target.fl_roll_video_window = Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_confirm = Utils.findRequiredView(source, R.id.rl_confirm, "field 'rl_confirm'");
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
    // ib_back is bound only for its click handler and has no field on the activity, which is why
    // unbind has nothing to null for it on the target.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up, so the activity no longer holds its views and none
   * of the views can call back into the activity.
   */
  @Override
  public void unbind() {
    InstallRingbellVideoActivity target = this.target;
    // A second call to unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so if anything below fails, a retry
    // is rejected by the check above.
    this.target = null;

    target.mNavigateTitle = null;
    target.chkScannextAgree = null;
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
    target.tv_tip = null;
    target.rl_confirm = null;
    target.confirm = null;

    // Each listener holds the activity it captured, so removing it keeps the views from keeping
    // the activity reachable.
    chkScannextAgreeView.setOnClickListener(null);
    chkScannextAgreeView = null;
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
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
