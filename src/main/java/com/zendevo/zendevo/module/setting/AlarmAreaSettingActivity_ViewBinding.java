/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks each view up by id and stores it in the matching activity field. Five views
 * get debounced listeners that all forward to the activity's single onClick. layout_head and
 * cancel_btn are kept only for their listeners and fill no field. unbind clears every field and
 * listener and may be called once only.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind can detect that bindings are already gone.
   */
  private AlarmAreaSettingActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including views the
   * activity holds no field for.
   */
  private View viewBtnNavigateLeft;

  private View viewImgvConnFail;

  private View viewLyCommentRight;

  private View viewLayoutHead;

  private View viewCancelBtn;

  @UiThread
  public AlarmAreaSettingActivity_ViewBinding(final AlarmAreaSettingActivity activity, View source) {
    this.target = activity;

    activity.live_surface_view = ViewFinder.findViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    View view;
    view = ViewFinder.findView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    activity.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    // The debounced listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    activity.cropImageView = ViewFinder.findViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    activity.imgv_loading = ViewFinder.findViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    view = ViewFinder.findView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    activity.imgv_conn_fail = ViewFinder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    viewImgvConnFail = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tv_connect_error_describe = ViewFinder.findViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    activity.ly_comment_right = view;
    viewLyCommentRight = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.img_comment_right = ViewFinder.findViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // Looked up only to attach the click listener; the activity gets no field for it.
    view = ViewFinder.findView(source, R.id.layout_head, "method 'onClick'");
    viewLayoutHead = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.cancel_btn, "method 'onClick'");
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmAreaSettingActivity activity = this.target;
    // Guards against unbinding twice; the second call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    activity.live_surface_view = null;
    activity.mBtnNavigateLeft = null;
    activity.mNavigateTitle = null;
    activity.cropImageView = null;
    activity.imgv_loading = null;
    activity.imgv_conn_fail = null;
    activity.tv_connect_error_describe = null;
    activity.ly_comment_right = null;
    activity.img_comment_right = null;

    // Removing listeners drops their references to the activity, so click events no longer reach
    // it.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewImgvConnFail.setOnClickListener(null);
    viewImgvConnFail = null;
    viewLyCommentRight.setOnClickListener(null);
    viewLyCommentRight = null;
    viewLayoutHead.setOnClickListener(null);
    viewLayoutHead = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
  }
}
