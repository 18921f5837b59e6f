/*
 * Connects an AlarmMessageVideoDetailDialog to its layout. The constructor fetches each view by id
 * from source and writes typed references into the dialog's fields. For clickable views it also
 * installs a DebouncedClickListener that forwards to the dialog's onClick, and keeps the view in a
 * private field. Besides text, image and rating controls, it binds a FosCloudVideoView, an audio
 * button and loading and error overlays. unbind undoes all of this once, nulling the dialog fields
 * and detaching every listener, and throws if it is called again.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmMessageVideoDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private AlarmMessageVideoDetailDialog target;

  /**
   * Each private View field mirrors one clickable view so that unbind can remove its listener even
   * after the dialog's own field has been nulled.
   */
  private View tvMisidentificationView;

  private View lvDownloadVideoView;

  private View lvSeeVideoView;

  private View btMarkView;

  private View richMediaLikeView;

  private View richMediaDownvoteView;

  private View tvReplaceNowView;

  private View ibAudioView;

  private View lvShareView;

  /**
   * Holds iv_alarm_video_load_fail, which is both a dialog field and a click target.
   */
  private View loadFailView;

  /**
   * These three fields track tv_user_badge_self, iv_screenshot and iv_cancel, which are bound for
   * clicks only and have no dialog field.
   */
  private View firstExtraClickView;

  private View secondExtraClickView;

  private View thirdExtraClickView;

  @UiThread
  public AlarmMessageVideoDetailDialog_ViewBinding(AlarmMessageVideoDetailDialog target,
      View source) {
    this.target = target;

    // Shared by every clickable lookup: findRequiredView returns the plain view, and castView then
    // gives the same view as the type the dialog's field expects.
    View view;
    // The quoted descriptions name what is being bound and are passed to ViewFinder along with the
    // id; the class argument is the type the dialog field expects.
    target.alarmType = ViewFinder.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarmType'", TextView.class);
    target.alarm_type_scrollView = ViewFinder.findRequiredViewAsType(source, R.id.alarm_type_scrollView, "field 'alarm_type_scrollView'", ScrollView.class);
    target.alarm_type_fulltext = ViewFinder.findRequiredViewAsType(source, R.id.alarm_type_fulltext, "field 'alarm_type_fulltext'", TextView.class);
    target.tv_toggle = ViewFinder.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tv_toggle'", TextView.class);
    target.specificDate = ViewFinder.findRequiredViewAsType(source, R.id.specificDate, "field 'specificDate'", TextView.class);
    target.minutesSeconds = ViewFinder.findRequiredViewAsType(source, R.id.minutesSeconds, "field 'minutesSeconds'", TextView.class);
    target.comeFromDevice = ViewFinder.findRequiredViewAsType(source, R.id.comeFromDevice, "field 'comeFromDevice'", TextView.class);
    target.facePic = ViewFinder.findRequiredViewAsType(source, R.id.facePic, "field 'facePic'", CircleImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_misidentification, "field 'tvMisidentification' and method 'onClick'");
    target.tvMisidentification = ViewFinder.castView(view, R.id.tv_misidentification, "field 'tvMisidentification'", TextView.class);
    tvMisidentificationView = view;
    // All listeners call the single target.onClick, so the dialog must dispatch on the view passed
    // in; the captured target is the constructor parameter, not this.target.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.img_pic = ViewFinder.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.lv_download_video, "field 'lv_download_video' and method 'onClick'");
    // Cast to DownloadButton, so the layout must place that class under lv_download_video and the
    // dialog field must accept it.
    target.lv_download_video = ViewFinder.castView(view, R.id.lv_download_video, "field 'lv_download_video'", DownloadButton.class);
    lvDownloadVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.lv_see_video, "field 'lv_see_video' and method 'onClick'");
    target.lv_see_video = ViewFinder.castView(view, R.id.lv_see_video, "field 'lv_see_video'", TextView.class);
    lvSeeVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // Stored untyped, so the dialog sees it only as a View.
    target.ly_see_video = ViewFinder.findRequiredView(source, R.id.ly_see_video, "field 'ly_see_video'");
    // The video surface gets a field but no listener; clicks on it are not routed through this
    // binding.
    target.videoView = ViewFinder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
    view = ViewFinder.findRequiredView(source, R.id.bt_mark, "field 'bt_mark' and method 'onClick'");
    target.bt_mark = ViewFinder.castView(view, R.id.bt_mark, "field 'bt_mark'", TextView.class);
    btMarkView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.rl_pic = ViewFinder.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RatioRelativeLayout.class);
    target.ly_recognition_effect = ViewFinder.findRequiredView(source, R.id.ly_recognition_effect, "field 'ly_recognition_effect'");
    view = ViewFinder.findRequiredView(source, R.id.rich_media_like, "field 'rich_media_like' and method 'onClick'");
    target.rich_media_like = ViewFinder.castView(view, R.id.rich_media_like, "field 'rich_media_like'", ImageView.class);
    richMediaLikeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rich_media_downvote, "field 'rich_media_downvote' and method 'onClick'");
    target.rich_media_downvote = ViewFinder.castView(view, R.id.rich_media_downvote, "field 'rich_media_downvote'", ImageView.class);
    richMediaDownvoteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.ly_ai_customized_tip = ViewFinder.findRequiredView(source, R.id.ly_ai_customized_tip, "field 'ly_ai_customized_tip'");
    target.tv_ai_customized_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_ai_customized_tip, "field 'tv_ai_customized_tip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_replace_now, "field 'tv_replace_now' and method 'onClick'");
    target.tv_replace_now = ViewFinder.castView(view, R.id.tv_replace_now, "field 'tv_replace_now'", TextView.class);
    tvReplaceNowView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_audio, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = ViewFinder.castView(view, R.id.imgbtn_audio, "field 'ib_audio'", ImageButton.class);
    ibAudioView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.lv_share, "field 'lv_share' and method 'onClick'");
    target.lv_share = ViewFinder.castView(view, R.id.lv_share, "field 'lv_share'", ImageView.class);
    lvShareView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The load-fail image is also a click target, while its container rl_alarm_video_load_fail
    // further down is bound without a listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_alarm_video_load_fail, "field 'iv_alarm_video_load_fail' and method 'onClick'");
    target.iv_alarm_video_load_fail = ViewFinder.castView(view, R.id.iv_alarm_video_load_fail, "field 'iv_alarm_video_load_fail'", ImageView.class);
    loadFailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The loading and error views below are bound for display only, so the dialog can show or hide
    // them, but they never reach onClick.
    target.loading_progress = ViewFinder.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ImageView.class);
    target.tv_play_loading_desc = ViewFinder.findRequiredViewAsType(source, R.id.tv_play_loading_desc, "field 'tv_play_loading_desc'", TextView.class);
    target.ly_play_loading = ViewFinder.findRequiredView(source, R.id.ly_play_loading, "field 'ly_play_loading'");
    target.ly_play_error = ViewFinder.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");
    target.rl_alarm_video_load_fail = ViewFinder.findRequiredView(source, R.id.rl_alarm_video_load_fail, "field 'rl_alarm_video_load_fail'");
    // From here on the views are click-only: the description names just the method, and the view
    // is kept only in a private field.
    view = ViewFinder.findRequiredView(source, R.id.tv_user_badge_self, "method 'onClick'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // iv_screenshot is routed to onClick like the rest, so the dialog identifies it by its id.
    view = ViewFinder.findRequiredView(source, R.id.iv_screenshot, "method 'onClick'");
    secondExtraClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    thirdExtraClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Single-use: the first call releases everything, and any later call fails at once with
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    // A local copy keeps the dialog reachable for the field clearing that follows this.target =
    // null.
    AlarmMessageVideoDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the dialog is null, so dialog code that runs after
    // unbind must not touch them.
    target.alarmType = null;
    target.alarm_type_scrollView = null;
    target.alarm_type_fulltext = null;
    target.tv_toggle = null;
    target.specificDate = null;
    target.minutesSeconds = null;
    target.comeFromDevice = null;
    target.facePic = null;
    target.tvMisidentification = null;
    target.img_pic = null;
    target.lv_download_video = null;
    target.lv_see_video = null;
    target.ly_see_video = null;
    target.videoView = null;
    target.bt_mark = null;
    target.rl_pic = null;
    target.ly_recognition_effect = null;
    target.rich_media_like = null;
    target.rich_media_downvote = null;
    target.ly_ai_customized_tip = null;
    target.tv_ai_customized_tip = null;
    target.tv_replace_now = null;
    target.ib_audio = null;
    target.lv_share = null;
    target.iv_alarm_video_load_fail = null;
    target.loading_progress = null;
    target.tv_play_loading_desc = null;
    target.ly_play_loading = null;
    target.ly_play_error = null;
    target.rl_alarm_video_load_fail = null;

    // Each listener is an anonymous class that holds the dialog, so detaching it stops late clicks
    // from reaching onClick and means the views no longer refer to the dialog.
    tvMisidentificationView.setOnClickListener(null);
    tvMisidentificationView = null;
    lvDownloadVideoView.setOnClickListener(null);
    lvDownloadVideoView = null;
    lvSeeVideoView.setOnClickListener(null);
    lvSeeVideoView = null;
    btMarkView.setOnClickListener(null);
    btMarkView = null;
    richMediaLikeView.setOnClickListener(null);
    richMediaLikeView = null;
    richMediaDownvoteView.setOnClickListener(null);
    richMediaDownvoteView = null;
    tvReplaceNowView.setOnClickListener(null);
    tvReplaceNowView = null;
    ibAudioView.setOnClickListener(null);
    ibAudioView = null;
    lvShareView.setOnClickListener(null);
    lvShareView = null;
    // Cleared like the others; the loading and error views have no listener and need no entry
    // here.
    loadFailView.setOnClickListener(null);
    loadFailView = null;
    // The three click-only views are reachable only through these fields, so this is the only
    // place their listeners can be removed.
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
  }
}
