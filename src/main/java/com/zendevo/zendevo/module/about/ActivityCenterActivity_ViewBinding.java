/*
 * Wires ActivityCenterActivity's four view fields and its back-button handler to views found under
 * a given root view, and releases them in unbind. The back button gets a DebouncedClickListener
 * that forwards to target.onClick, and viewBack keeps the button so unbind can remove that
 * listener.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ActivityCenterActivity_ViewBinding implements Unbinder {
  private ActivityCenterActivity target;

  private View viewBack;

  @UiThread
  public ActivityCenterActivity_ViewBinding(final ActivityCenterActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_activity_center = ViewFinder.findRequiredViewAsType(source, R.id.lv_activity_center, "field 'lv_activity_center'", ListView.class);
    target.ll_no_contact = ViewFinder.findRequiredView(source, R.id.ll_no_contact, "field 'll_no_contact'");
    target.iv_no_contacter = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
    // The quoted strings give ViewFinder the field or method each view is bound for, together with
    // the id.
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_back, "method 'onClick'");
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
    ActivityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above throws IllegalStateException on any
    // repeat call.
    this.target = null;

    target.navigate_title = null;
    target.lv_activity_center = null;
    target.ll_no_contact = null;
    target.iv_no_contacter = null;

    // Removing the listener drops the button's reference back to the activity through the
    // forwarding listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
