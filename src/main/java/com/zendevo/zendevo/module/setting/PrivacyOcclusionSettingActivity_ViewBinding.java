/*
 * Binds the privacy occlusion screen's views onto fields of PrivacyOcclusionSettingActivity and
 * sends clicks from seven views to that activity's single onClick method. The constructor looks up
 * each view in source by resource id, casts it to the field's type and assigns it to target. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later.
 * unbind reverses all of this and works once per instance; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.PrivacyOcclusionCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

public class PrivacyOcclusionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks this binding as already
   * released.
   */
  private PrivacyOcclusionSettingActivity target;
  /**
   * These View fields exist only so unbind can remove the click listeners; each stays non-null
   * from construction until unbind.
   */
  private View navigateLeftView;
  private View connFailView;
  private View addAreaView;
  private View deleteAreaView;
  private View saveAreaView;
  private View commentRightView;
  private View liveTopLayoutView;

  @UiThread
  public PrivacyOcclusionSettingActivity_ViewBinding(PrivacyOcclusionSettingActivity target,
      View source) {
    this.target = target;

    // Reused local variable for every view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without one of these ids fails here when the screen opens. The quoted text only
    // names the field in that error message.
    target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface, "field 'live_surface_view'", VideoSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.ly_navigate_back, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.ly_navigate_back, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    navigateLeftView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled. Because all seven views share target.onClick, that method has to tell them
    // apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.tv_navigate_left, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", PrivacyOcclusionCropImageView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    connFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
    target.add_area = Utils.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
    addAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
    target.delete_area = Utils.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
    deleteAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
    target.save_area = Utils.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
    saveAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // ly_comment_right is stored as a plain View with no cast, so any view type under that id is
    // accepted.
    target.ly_comment_right = view;
    commentRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // live_top_layout is bound only for its click, so there is no target field for it and unbind
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.live_top_layout, "method 'onClick'");
    liveTopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyOcclusionSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the View
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call fails at the check above.
    this.target = null;

    // Clearing the activity's fields means it stops holding references to these views after
    // unbind.
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.add_area = null;
    target.delete_area = null;
    target.save_area = null;
    target.fl_loading = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;

    // Each anonymous listener captures target, so detaching it from its view drops that capture as
    // well.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    connFailView.setOnClickListener(null);
    connFailView = null;
    addAreaView.setOnClickListener(null);
    addAreaView = null;
    deleteAreaView.setOnClickListener(null);
    deleteAreaView = null;
    saveAreaView.setOnClickListener(null);
    saveAreaView = null;
    commentRightView.setOnClickListener(null);
    commentRightView = null;
    liveTopLayoutView.setOnClickListener(null);
    liveTopLayoutView = null;
  }
}
