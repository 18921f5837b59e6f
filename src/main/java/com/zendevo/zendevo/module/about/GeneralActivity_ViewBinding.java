/*
 * Binds GeneralActivity's list, empty-state layout, title and right button, and attaches a
 * DebouncedClickListener that forwards back-button clicks to the activity's onClick. unbind clears
 * the four fields and the listener; it throws IllegalStateException if called a second time.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  private View navigateLeftView;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    target.lv_msg_camera = ViewFinder.findRequiredViewAsType(source, R.id.lv_msg_camera, "field 'lv_msg_camera'", ListView.class);
    target.ll_msg_camera_text_item = ViewFinder.findRequiredViewAsType(source, R.id.ll_msg_camera_text_item, "field 'll_msg_camera_text_item'", LinearLayout.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Bound as a plain View because the activity only hides it.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_msg_camera = null;
    target.ll_msg_camera_text_item = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
