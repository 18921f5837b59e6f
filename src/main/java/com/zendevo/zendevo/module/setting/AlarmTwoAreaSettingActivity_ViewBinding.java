/*
 * Fills the alarm-area setting activity's view fields from the inflated layout in source and gives
 * seven views a click listener that forwards to the activity's single onClick. The constructor
 * finds each view by id, casts it where the field needs a narrower type, and keeps every clickable
 * view in its own field. unbind undoes all of this once: it clears the activity's fields, detaches
 * the listeners and drops the held views. A second unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmTwoAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AlarmTwoAreaSettingActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View view2131362069;

  private View view2131363035;

  private View view2131361871;

  private View view2131362295;

  private View view2131364703;

  private View view2131363838;

  private View view2131363966;

  @UiThread
  public AlarmTwoAreaSettingActivity_ViewBinding(AlarmTwoAreaSettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs only a field is found and typed in one call. A clickable view is first
    // found as a plain View, then cast for its field, then stored so its listener can be removed
    // later.
    target.live_surface_view = ViewFinder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", android.widget.RelativeLayout.class);
    view2131362069 = view;
    // Every click passes through DebouncedClickListener before reaching target.onClick, which
    // receives the clicked view and can tell the views apart by its id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = ViewFinder.findRequiredViewAsType(source, R.id.crop_img, "field 'cropImageView'", DoorbellCropImageView.class);
    target.imgv_loading = ViewFinder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = ViewFinder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    view2131363035 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_connect_error_describe = ViewFinder.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    target.fl_loading = ViewFinder.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
    target.add_area = ViewFinder.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
    view2131361871 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
    target.delete_area = ViewFinder.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
    view2131362295 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
    target.save_area = ViewFinder.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
    view2131364703 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // ly_comment_right is assigned as a plain View, so this view needs no cast step.
    target.ly_comment_right = view;
    view2131363838 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_comment_right = ViewFinder.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // half_screen gets a click handler but no field on the activity, so the stored reference is
    // the only handle to it here.
    view = ViewFinder.findRequiredView(source, R.id.half_screen, "method 'onClick'");
    view2131363966 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled before anything is released. A second call then
    // finds null and throws before it touches any views.
    AlarmTwoAreaSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor filled, so the activity no longer refers to this
    // layout's views.
    target.live_surface_view = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.fl_loading = null;
    target.add_area = null;
    target.delete_area = null;
    target.save_area = null;
    target.ly_comment_right = null;
    target.img_comment_right = null;

    // Each anonymous listener captures target, so clearing the listeners breaks that link. The
    // stored views are released afterwards.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363035.setOnClickListener(null);
    view2131363035 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
    view2131362295.setOnClickListener(null);
    view2131362295 = null;
    view2131364703.setOnClickListener(null);
    view2131364703 = null;
    view2131363838.setOnClickListener(null);
    view2131363838 = null;
    view2131363966.setOnClickListener(null);
    view2131363966 = null;
  }
}
