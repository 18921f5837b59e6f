/*
 * Connects CreateTicketChooseCameraActivity's title, device list and next button fields to views
 * in source. Clicks on the next and back buttons go to the activity's onClick through
 * DebouncedClickListener. unbind clears the fields and both listeners, and a repeated call throws.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class CreateTicketChooseCameraActivity_ViewBinding implements Unbinder {
  private CreateTicketChooseCameraActivity target;

  /**
   * Held so unbind can detach the next button's listener.
   */
  private View viewCameraNext;

  private View viewBack;

  @UiThread
  public CreateTicketChooseCameraActivity_ViewBinding(
      final CreateTicketChooseCameraActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_camera_model = ViewFinder.findRequiredViewAsType(source, R.id.lv_camera_model, "field 'lv_camera_model'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_camera_next, "field 'btn_camera_next' and method 'onClick'");
    // The found view is cast to Button for the field, while the uncast reference gets the
    // listener.
    target.btn_camera_next = ViewFinder.castView(view, R.id.btn_camera_next, "field 'btn_camera_next'", Button.class);
    viewCameraNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no activity field and is kept only here.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTicketChooseCameraActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_camera_model = null;
    target.btn_camera_next = null;

    // Listeners are cleared through the references held here, after the target's fields.
    viewCameraNext.setOnClickListener(null);
    viewCameraNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
