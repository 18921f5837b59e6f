/*
 * Connects MessagePicDetailActivity's fields to views found by id under source, checking the type
 * where a field has a narrower type. Plain lookups and click-bound lookups are interleaved. For
 * each click-bound view, the temporary view is assigned to the target field, if any, and also kept
 * in a private field. Every click listener forwards the clicked view to the same target.onClick.
 * unbind then nulls the target's fields and removes the listeners from the kept views.
 */
package com.zendevo.zendevo.module.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Binds the activity's views to its fields and sends clicks on nine views to target.onClick.
 * unbind undoes this once.
 */
public class MessagePicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MessagePicDetailActivity target;

  /**
   * Every view given a listener is kept here, including footer, btn_navigate_left and
   * ly_share_to_friend, which have no target field. This lets unbind remove the listener.
   */
  private View viewNavigateRightshare;

  private View viewVideoExpiredTip;

  private View viewSeeVideo;

  private View viewNavigateLeft;

  private View viewLy2;

  private View viewFooter;

  private View viewMisidentification;

  private View viewMark;

  private View viewShareToFriend;

  @UiThread
  public MessagePicDetailActivity_ViewBinding(MessagePicDetailActivity target, View source) {
    this.target = target;

    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.navigate_assistant_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_assistant_title, "field 'navigate_assistant_title'", TextView.class);
    // Temporary that holds each click-bound view between its lookup and the listener setup.
    View view;
    // Assigned as found, with no castView step; the string names the field and method this view
    // serves.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare' and method 'onClick'");
    target.ly_navigate_rightshare = view;
    viewNavigateRightshare = view;
    // Each clickable view gets its own DebouncedClickListener, whose onDebouncedClick passes the
    // view on to the activity.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The listener uses the constructor's target parameter, not this.target, so nulling the
        // field in unbind does not detach it; only the setOnClickListener(null) calls do.
        target.onClick(p0);
      }
    });
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.nv_bar = ViewFinder.findRequiredView(source, R.id.nv_bar, "field 'nv_bar'");
    target.vp_photo_album = ViewFinder.findRequiredViewAsType(source, R.id.vp_photo_album, "field 'vp_photo_album'", PhotoBrowserViewPager.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_video_expired_tip, "field 'tv_video_expired_tip' and method 'onClick'");
    // castView applies the TextView type check to the view already found, so one lookup serves
    // both the field and the listener.
    target.tv_video_expired_tip = ViewFinder.castView(view, R.id.tv_video_expired_tip, "field 'tv_video_expired_tip'", TextView.class);
    viewVideoExpiredTip = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_vp = ViewFinder.findRequiredView(source, R.id.linear_vp, "field 'linear_vp'");
    target.photo_count = ViewFinder.findRequiredViewAsType(source, R.id.photo_count, "field 'photo_count'", TextView.class);
    target.photo_count_inside = ViewFinder.findRequiredViewAsType(source, R.id.photo_count_inside, "field 'photo_count_inside'", TextView.class);
    target.alarmType = ViewFinder.findRequiredViewAsType(source, R.id.alarmType, "field 'alarmType'", TextView.class);
    target.specificDate = ViewFinder.findRequiredViewAsType(source, R.id.specificDate, "field 'specificDate'", TextView.class);
    target.minutesSeconds = ViewFinder.findRequiredViewAsType(source, R.id.minutesSeconds, "field 'minutesSeconds'", TextView.class);
    target.comeFromDevice = ViewFinder.findRequiredViewAsType(source, R.id.comeFromDevice, "field 'comeFromDevice'", TextView.class);
    target.UpdateGallery = ViewFinder.findRequiredViewAsType(source, R.id.UpdateGallery, "field 'UpdateGallery'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.seeVideo, "field 'seeVideo' and method 'onClick'");
    target.seeVideo = ViewFinder.castView(view, R.id.seeVideo, "field 'seeVideo'", TextView.class);
    viewSeeVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The face picture is checked against the project's CircleImageView type rather than a plain
    // ImageView.
    target.facePic = ViewFinder.findRequiredViewAsType(source, R.id.facePic, "field 'facePic'", CircleImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tvMisidentification, "field 'tvMisidentification' and method 'onClick'");
    target.tvMisidentification = ViewFinder.castView(view, R.id.tvMisidentification, "field 'tvMisidentification'", TextView.class);
    viewMisidentification = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.lyMark, "field 'lyMark' and method 'onClick'");
    target.lyMark = ViewFinder.castView(view, R.id.lyMark, "field 'lyMark'", LinearLayout.class);
    viewMark = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_1 = ViewFinder.findRequiredViewAsType(source, R.id.ly_1, "field 'ly_1'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_2, "field 'ly_2' and method 'onClick'");
    target.ly_2 = ViewFinder.castView(view, R.id.ly_2, "field 'ly_2'", LinearLayout.class);
    viewLy2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are bound only for clicks, with no target field to fill, as their
    // description strings show.
    view = ViewFinder.findRequiredView(source, R.id.footer, "method 'onClick'");
    viewFooter = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_share_to_friend, "method 'onClick'");
    viewShareToFriend = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so a second call fails fast instead
    // of nulling fields on a missing activity.
    MessagePicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields set in the constructor are cleared.
    target.navigate_title = null;
    target.navigate_assistant_title = null;
    target.ly_navigate_rightshare = null;
    target.btn_navigate_right = null;
    target.nv_bar = null;
    target.vp_photo_album = null;
    target.tv_video_expired_tip = null;
    target.linear_vp = null;
    target.photo_count = null;
    target.photo_count_inside = null;
    target.alarmType = null;
    target.specificDate = null;
    target.minutesSeconds = null;
    target.comeFromDevice = null;
    target.UpdateGallery = null;
    target.seeVideo = null;
    target.facePic = null;
    target.tvMisidentification = null;
    target.lyMark = null;
    target.ly_1 = null;
    target.ly_2 = null;

    // Each of the nine kept views loses its listener and is then dropped, which releases the
    // captured activity.
    viewNavigateRightshare.setOnClickListener(null);
    viewNavigateRightshare = null;
    viewVideoExpiredTip.setOnClickListener(null);
    viewVideoExpiredTip = null;
    viewSeeVideo.setOnClickListener(null);
    viewSeeVideo = null;
    viewMisidentification.setOnClickListener(null);
    viewMisidentification = null;
    viewMark.setOnClickListener(null);
    viewMark = null;
    viewLy2.setOnClickListener(null);
    viewLy2 = null;
    viewFooter.setOnClickListener(null);
    viewFooter = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewShareToFriend.setOnClickListener(null);
    viewShareToFriend = null;
  }
}
