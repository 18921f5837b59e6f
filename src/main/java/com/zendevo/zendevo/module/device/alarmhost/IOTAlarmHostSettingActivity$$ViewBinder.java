/*
 * Binds the activity's layout views to its fields and sends clicks on three views to the
 * activity's onClick, then undoes both on unbind. bind only creates an ActivityUnbinder, whose
 * constructor looks up every view; unbind clears the activity's fields, detaches the listeners and
 * can run only once.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class IOTAlarmHostSettingActivity$$ViewBinder<T extends IOTAlarmHostSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends IOTAlarmHostSettingActivity> implements Unbinder {
    protected T activity;

    /**
     * These three clickable views are kept here so unbind can detach their listeners;
     * btn_navigate_left and ly_delete_camera have no field on the activity and are reached only
     * through these references.
     */
    private View ly_navigate_rightsave;
    private View ly_delete_camera;
    private View btn_navigate_left;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.activity = target;

      View view;
      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      target.ly_reboot_camera = finder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera'");
      // findRequiredView fails when the id is missing from the layout, and the description string
      // names the field or method in that failure message.
      view = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
      target.ly_navigate_rightsave = view;
      ly_navigate_rightsave = view;
      // DebouncingOnClickListener drops a click that follows another too quickly, then forwards
      // the rest to doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tv_navigate_right_save = finder.findRequiredViewAsType(source, R.id.tv_navigate_right_save, "field 'tv_navigate_right_save'", TextView.class);
      target.img_red_dot = finder.findRequiredViewAsType(source, R.id.img_red_dot, "field 'img_red_dot'", ImageView.class);
      target.lv_iot_function_list = finder.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
      // Only a click listener is needed here, so the view is not stored on the activity.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      btn_navigate_left = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_delete_camera, "method 'onClick'");
      ly_delete_camera = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.activity;
      // activity is nulled at the end of unbind, so a second call ends here with this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.ly_reboot_camera = null;
      target.ly_navigate_rightsave = null;
      target.tv_navigate_right_save = null;
      target.img_red_dot = null;
      target.lv_iot_function_list = null;

      ly_navigate_rightsave.setOnClickListener(null);
      ly_navigate_rightsave = null;
      ly_delete_camera.setOnClickListener(null);
      ly_delete_camera = null;
      btn_navigate_left.setOnClickListener(null);
      btn_navigate_left = null;

      this.activity = null;
    }
  }
}
