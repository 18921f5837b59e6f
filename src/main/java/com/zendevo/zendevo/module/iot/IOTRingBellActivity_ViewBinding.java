/*
 * The constructor copies required views from the source view into the activity's fields. It then
 * gives each click target its own DebouncedClickListener, which passes the clicked view to
 * target.onClick so that onClick can tell the targets apart by id. unbind nulls the same fields,
 * detaches the listeners and clears target; a second unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Binds the property list, the title, the unbind entry and the firmware red dot, and the four click
 * targets, which all go to the one onClick.
 */
public class IOTRingBellActivity_ViewBinding implements Unbinder {
  private IOTRingBellActivity target;

  /**
   * Holds the click views in the order of the ids array so unbind can detach each listener.
   */
  private final View[] clickViews = new View[4];

  @UiThread
  public IOTRingBellActivity_ViewBinding(final IOTRingBellActivity target, View source) {
    this.target = target;

    target.lv_iot_function_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
    // ly_reboot_camera is both a field and a click target; the loop below looks it up a second
    // time.
    target.ly_reboot_camera = ViewFinder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera' and method 'onClick'");
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigateTitle, "field 'navigateTitle'", TextView.class);
    // ly_navigate_rightsave gets no click handler here, while ly_navigate_right_common_text is
    // clickable but kept in no field.
    target.ly_navigate_rightsave = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'");
    target.tv_navigate_right_save = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_right_save, "field 'tv_navigate_right_save'", TextView.class);
    target.img_red_dot = ViewFinder.findRequiredViewAsType(source, R.id.img_red_dot, "field 'img_red_dot'", ImageView.class);
    int[] ids = {R.id.ly_navigate_left, R.id.ly_navigate_right_common_text, R.id.ly_reboot_camera, R.id.ly_diagnosis_camera};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = ViewFinder.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    IOTRingBellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above marks the binding as spent.
    this.target = null;

    target.lv_iot_function_list = null;
    target.ly_reboot_camera = null;
    target.navigateTitle = null;
    target.ly_navigate_rightsave = null;
    target.tv_navigate_right_save = null;
    target.img_red_dot = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
