/*
 * Connects ModifyNVRAccountActivity's annotated fields to views in the inflated layout and sends
 * taps on the left button and the right text button to its onClick. Both click listeners are
 * DebouncedClickListener instances. unbind undoes all of this and may be called only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyNVRAccountActivity_ViewBinding implements Unbinder {
  private ModifyNVRAccountActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2;

  private View view3;

  @UiThread
  public ModifyNVRAccountActivity_ViewBinding(final ModifyNVRAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_username = ViewFinder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
    target.et_password1 = ViewFinder.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
    target.et_password2 = ViewFinder.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    view2 = view;
    // Both buttons call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_right_tv, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNVRAccountActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    // Listeners are detached so the views no longer hold a reference to the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
