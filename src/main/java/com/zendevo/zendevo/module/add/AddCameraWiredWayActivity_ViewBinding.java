/*
 * Connects the AddCameraWiredWayActivity's title and image views to its fields and sends clicks on
 * the back and add buttons to onViewClicked, keeping those two views so unbind can remove their
 * listeners. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraWiredWayActivity_ViewBinding implements Unbinder {
  private AddCameraWiredWayActivity target;

  private View addWiredView;

  private View navigateLeftView;

  @UiThread
  public AddCameraWiredWayActivity_ViewBinding(final AddCameraWiredWayActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_device = ViewFinder.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);
    // Both click ids have no field on the target; they are kept only here so their listeners can
    // be removed.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_add_wired, "method 'onViewClicked'");
    addWiredView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraWiredWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that repeating the call fails at the guard above.
    this.target = null;

    target.navigateTitle = null;
    target.img_device = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    addWiredView.setOnClickListener(null);
    addWiredView = null;
  }
}
