/*
 * Wires a settings screen's views and click handlers onto its activity. The constructor looks up
 * each view in the source hierarchy by resource id and stores it in the target's fields. For eight
 * of those views it also installs a click listener that forwards the clicked view to the target's
 * single onClick method. The eight clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind clears the target reference first, then
 * nulls every bound field, then removes the listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmBinocularAreaSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private AlarmBinocularAreaSettingActivity target;

  /**
   * Each view2131… field holds one clickable view only so unbind can remove its listener; the
   * number in the name is the resource id the view was found by.
   */
  private View view2131362069;

  private View view2131363035;

  private View view2131361871;

  private View view2131362295;

  private View view2131361872;

  private View view2131362296;

  private View view2131363966;

  private View view2131365588;

  @UiThread
  public AlarmBinocularAreaSettingActivity_ViewBinding(AlarmBinocularAreaSettingActivity target,
      View source) {
    this.target = target;

    target.live_surface_view = ViewFinder.findViewAsType(source, 2131363431, "field 'live_surface_view'", VideoSurfaceView.class);
    target.live_surface_view_top = ViewFinder.findViewAsType(source, 2131363436, "field 'live_surface_view_top'", VideoSurfaceView.class);
    // Shared holder for views that need both a field and a listener: findView fetches a plain
    // View, then castView checks it against the field's type before assigning.
    View view;
    view = ViewFinder.findView(source, 2131362069, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, 2131362069, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    view2131362069 = view;
    // Each listener captures the constructor's target parameter, not this.target, so it keeps the
    // activity reachable until the listener is removed in unbind.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // All eight listeners call the same onClick, so the activity must tell the buttons apart
        // by the view passed in.
        target.onClick(v);
      }
    });
    target.mNavigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.cropImageView = ViewFinder.findViewAsType(source, 2131362272, "field 'cropImageView'", DoorbellCropImageView.class);
    target.top_cropImageView = ViewFinder.findViewAsType(source, 2131365023, "field 'top_cropImageView'", DoorbellCropImageView.class);
    target.imgv_loading = ViewFinder.findViewAsType(source, 2131363044, "field 'imgv_loading'", ImageView.class);
    view = ViewFinder.findView(source, 2131363035, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = ViewFinder.castView(view, 2131363035, "field 'imgv_conn_fail'", ImageView.class);
    view2131363035 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_connect_error_describe = ViewFinder.findViewAsType(source, 2131365211, "field 'tv_connect_error_describe'", TextView.class);
    target.fl_loading = ViewFinder.findViewAsType(source, 2131362565, "field 'fl_loading'", LinearLayout.class);
    view = ViewFinder.findView(source, 2131361871, "field 'add_area' and method 'onClick'");
    target.add_area = ViewFinder.castView(view, 2131361871, "field 'add_area'", ImageView.class);
    view2131361871 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362295, "field 'delete_area' and method 'onClick'");
    target.delete_area = ViewFinder.castView(view, 2131362295, "field 'delete_area'", ImageView.class);
    view2131362295 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131361872, "field 'add_area_top' and method 'onClick'");
    target.add_area_top = ViewFinder.castView(view, 2131361872, "field 'add_area_top'", ImageView.class);
    view2131361872 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362296, "field 'delete_area_top' and method 'onClick'");
    target.delete_area_top = ViewFinder.castView(view, 2131362296, "field 'delete_area_top'", ImageView.class);
    view2131362296 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131363966, "field 'ly_navigate_rightsave' and method 'onClick'");
    // Assigned as a plain View with no castView step, so no type check applies to this field.
    target.ly_navigate_rightsave = view;
    view2131363966 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.img_comment_right = ViewFinder.findViewAsType(source, 2131362969, "field 'img_comment_right'", ImageView.class);
    // This view has a click handler but no target field; only this binding holds a reference to
    // it.
    view = ViewFinder.findView(source, 2131365588, "method 'onClick'");
    view2131365588 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmBinocularAreaSettingActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind fail fast instead of
    // nulling fields and listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to every bound view.
    target.live_surface_view = null;
    target.live_surface_view_top = null;
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.cropImageView = null;
    target.top_cropImageView = null;
    target.imgv_loading = null;
    target.imgv_conn_fail = null;
    target.tv_connect_error_describe = null;
    target.fl_loading = null;
    target.add_area = null;
    target.delete_area = null;
    target.add_area_top = null;
    target.delete_area_top = null;
    target.ly_navigate_rightsave = null;
    target.img_comment_right = null;

    // Removing the listeners breaks the view-to-listener-to-activity chain noted in the
    // constructor; nulling the field then drops this object's own reference to the view.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363035.setOnClickListener(null);
    view2131363035 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
    view2131362295.setOnClickListener(null);
    view2131362295 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131362296.setOnClickListener(null);
    view2131362296 = null;
    view2131363966.setOnClickListener(null);
    view2131363966 = null;
    view2131365588.setOnClickListener(null);
    view2131365588 = null;
  }
}
