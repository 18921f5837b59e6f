/*
 * Wires the layout's views into CloudServiceCamListActivity for Butter Knife. bind creates an
 * ActivityUnbinder, and its constructor looks up each required view in source by id, stores it in
 * the activity's fields, and sets debounced click listeners on four buttons that all forward to
 * target.onClick. The unbinder keeps its own references to those four buttons so that unbind can
 * detach their listeners. unbind then clears the activity fields and the listener views, and
 * finally target, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CloudServiceCamListActivity$$ViewBinder<T extends CloudServiceCamListActivity> implements ViewBinder<T> {
  
  /**
   * All lookups happen inside the unbinder's constructor, so a required view missing from source
   * makes bind fail through Finder instead of returning a half-bound unbinder.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Simple unbinder that goes through all View ids on the target and sets the corresponding field to null.
   */
  protected static class ActivityUnbinder<T extends CloudServiceCamListActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and a null value marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * These references exist only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View buyNowView;
    private View navigateLeftView;

    private View addCameraView;

    private View needCameraView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also checks the view's class, so a layout whose view under this id
      // is not a TextView fails here.
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title,"field 'navigate_title'", TextView.class);
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      target.lv_cloud_service_list = finder.findRequiredViewAsType(source, R.id.lv_cloud_service_list, "field 'lv_cloud_service_list'", ListView.class);

        View view;
        // The description names both the field and the onClick method, so an error about this
        // missing view reports both uses.
        view = finder.findRequiredView(source,R.id.btn_cloud_service_buy_now, "field 'btn_cloud_service_buy_now' and method 'onClick'");
        // The value castView returns is discarded, and the plain cast on the next line assigns the
        // field.
        finder.castView(view, R.id.btn_cloud_service_buy_now, "field 'btn_cloud_service_buy_now'");
        target.btn_cloud_service_buy_now = (Button) view;
        buyNowView = view;

        // The debouncing base class filters rapid repeated clicks before doClick runs, and the
        // listener captures target, so it keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });



      target.ll_cloud_service_camera_list = finder.findRequiredViewAsType(source, R.id.ll_cloud_service_camera_list
          , "field 'll_cloud_service_camera_list'", LinearLayout.class);
      target.ll_cloud_service_camera_empty = finder.findRequiredViewAsType(source, R.id.ll_cloud_service_camera_empty
          , "field 'll_cloud_service_camera_empty'", LinearLayout.class);

      target.ll_cloud_service_need_camera = finder.findRequiredViewAsType(source, R.id.ll_cloud_service_need_camera, "field 'll_cloud_service_need_camera'", LinearLayout.class);

      // btn_navigate_left has no field on the activity, so only its listener is bound and the view
      // is kept just in navigateLeftView.
      view = finder.findRequiredView(source,R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
        view = finder.findRequiredView(source,R.id.btn_cloud_service_add_camera, "method 'onClick'");
        addCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source,R.id.btn_cloud_service_need_camera, "method 'onClick'");
        needCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the listener views below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.lv_cloud_service_list = null;
      target.btn_cloud_service_buy_now = null;


      target.ll_cloud_service_camera_list = null;
      target.ll_cloud_service_camera_empty = null;
      target.ll_cloud_service_need_camera = null;

      // Removing each listener drops the anonymous listener's captured target, so the view no
      // longer holds on to the activity.
      buyNowView.setOnClickListener(null);
      buyNowView = null;

      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

        addCameraView.setOnClickListener(null);
        addCameraView = null;

        needCameraView.setOnClickListener(null);
        needCameraView = null;

      // Cleared last, so any later unbind hits the guard above.
      this.target = null;
    }
  }
}
