/*
 * Binds an AlarmMessagePICDetailDialog to the views of its inflated layout and sends clicks on its
 * buttons to the dialog's onClick. The constructor looks up each id in source and stores typed
 * references in the dialog's fields. For each clickable view it also attaches a
 * DebouncedClickListener and keeps that view in a private field. unbind reverses this once: it
 * clears the target reference, nulls every dialog field and detaches every listener, and a second
 * call throws.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmMessagePICDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as spent.
   */
  private AlarmMessagePICDetailDialog target;

  /**
   * The private View fields hold the clickable views so that unbind can still detach their
   * listeners after the dialog's own fields have been nulled.
   */
  private View tvMisidentificationView;

  private View lvDownloadVideoView;

  private View lvShareView;

  private View lvSeeVideoView;

  private View btMarkView;

  private View richMediaLikeView;

  private View richMediaDownvoteView;

  private View tvReplaceNowView;

  /**
   * This field and the two below hold views that have a click handler but no matching dialog
   * field, so they are the only references unbind can use to reach those views.
   */
  private View firstExtraClickView;

  private View secondExtraClickView;

  private View btnCancelView;

  @UiThread
  public AlarmMessagePICDetailDialog_ViewBinding(AlarmMessagePICDetailDialog target, View source) {
    this.target = target;

    // Reused for each clickable view: it keeps the untyped view for the listener and the private
    // field, while castView supplies the typed reference for the dialog.
    View view;
    // Each lookup is by id inside source; the quoted text names the field or method being bound
    // and is passed to ViewFinder together with the id.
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
    // Every handler here forwards to the same target.onClick, so the dialog has to tell the
    // buttons apart by the view it is given.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // img_pic is only displayed, so it gets a typed field and no listener.
    target.img_pic = ViewFinder.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.lv_download_video, "field 'lv_download_video' and method 'onClick'");
    target.lv_download_video = ViewFinder.castView(view, R.id.lv_download_video, "field 'lv_download_video'", ImageView.class);
    lvDownloadVideoView = view;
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
    view = ViewFinder.findRequiredView(source, R.id.lv_see_video, "field 'lv_see_video' and method 'onClick'");
    target.lv_see_video = ViewFinder.castView(view, R.id.lv_see_video, "field 'lv_see_video'", TextView.class);
    lvSeeVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // ly_see_video and ly_recognition_effect are stored as plain View with no cast, which accepts
    // any view class in the layout.
    target.ly_see_video = ViewFinder.findRequiredView(source, R.id.ly_see_video, "field 'ly_see_video'");
    target.img_Animation = ViewFinder.findRequiredViewAsType(source, R.id.img_Animation, "field 'img_Animation'", AnimationControl.class);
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
    // This view is bound for its click only: the quoted text names no field, and the dialog never
    // receives the view.
    view = ViewFinder.findRequiredView(source, R.id.tv_user_badge_self, "method 'onClick'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // iv_cancel and btn_cancel below follow the same click-only pattern, and both end in
    // target.onClick.
    view = ViewFinder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    secondExtraClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run at most once per binding, because it dereferences every stored view without null
   * checks.
   */
  @Override
  public void unbind() {
    // Copied to a local variable so the dialog's fields can still be cleared after this.target is
    // nulled on the next line.
    AlarmMessagePICDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the next call reports that
    // the bindings are already cleared.
    this.target = null;

    // Nulling the dialog's fields drops its references to the view tree; any later use of these
    // fields on the dialog will see null.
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
    target.lv_share = null;
    target.lv_see_video = null;
    target.ly_see_video = null;
    target.img_Animation = null;
    target.bt_mark = null;
    target.rl_pic = null;
    target.ly_recognition_effect = null;
    target.rich_media_like = null;
    target.rich_media_downvote = null;
    target.ly_ai_customized_tip = null;
    target.tv_ai_customized_tip = null;
    target.tv_replace_now = null;

    // Listeners are removed because each anonymous listener captured the dialog; a view left
    // attached would keep a reference to it and could still call onClick.
    tvMisidentificationView.setOnClickListener(null);
    tvMisidentificationView = null;
    lvDownloadVideoView.setOnClickListener(null);
    lvDownloadVideoView = null;
    lvShareView.setOnClickListener(null);
    lvShareView = null;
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
    // The click-only views are released the same way, through their private fields.
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
