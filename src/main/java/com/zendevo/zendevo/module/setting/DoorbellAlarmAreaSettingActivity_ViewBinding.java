/*
 * Binds the alarm-area setting screen's views from a source view into fields of a
 * DoorbellAlarmAreaSettingActivity. It also wires seven clickable views to that activity's
 * onClick(View), each through its own debouncing listener. The constructor does every lookup at
 * once, so each id it asks for must exist in the inflated layout with the expected type, or
 * binding fails. The clickable views are kept in this object so unbind can detach their listeners.
 * unbind may run only once; afterwards the activity's thirteen bound fields are null and the views
 * no longer call back into it.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoorbellAlarmAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private DoorbellAlarmAreaSettingActivity target;

  /**
   * Each of these seven view fields keeps a clicked view only so unbind can remove its listener;
   * none of them is read anywhere else here.
   */
  private View navigateLeftView;

  private View connFailView;

  private View addAreaView;

  private View deleteAreaView;

  private View saveAreaView;

  private View commentRightView;

  private View navigateRightView;

  @UiThread
  public DoorbellAlarmAreaSettingActivity_ViewBinding(final DoorbellAlarmAreaSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it, failing with the quoted
    // description if the view is absent or of another type.
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast for the field,
    // and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    this.navigateLeftView = view;
    // DebouncingOnClickListener passes a click to doClick and then ignores further clicks on any
    // debounced view until its re-enable step runs on the main thread, so a fast double tap
    // reaches onClick only once.
    DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", DoorbellCropImageView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    this.connFailView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
    target.add_area = Utils.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
    this.addAreaView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    view = Utils.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
    target.delete_area = Utils.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
    this.deleteAreaView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    view = Utils.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
    target.save_area = Utils.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
    this.saveAreaView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    // Stored as a plain View, so no cast is done and any view type at this id is accepted.
    target.ly_comment_right = view;
    this.commentRightView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
    target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
    // This view is a click target only; no activity field holds it, so navigateRightView is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.navigate_right_contianer, "method 'onClick'");
    this.navigateRightView = view;
    onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      };
    view.setOnClickListener(onClickListener);
  }

  @Override
  public void unbind() {
    DoorbellAlarmAreaSettingActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the activity.
    this.navigateLeftView.setOnClickListener(null);
    this.navigateLeftView = null;
    this.connFailView.setOnClickListener(null);
    this.connFailView = null;
    this.addAreaView.setOnClickListener(null);
    this.addAreaView = null;
    this.deleteAreaView.setOnClickListener(null);
    this.deleteAreaView = null;
    this.saveAreaView.setOnClickListener(null);
    this.saveAreaView = null;
    this.commentRightView.setOnClickListener(null);
    this.commentRightView = null;
    this.navigateRightView.setOnClickListener(null);
    this.navigateRightView = null;
  }
}
