/*
 * Binds DeveloperDebugActivity's three text views and its back button. The button gets a
 * DebouncedClickListener that forwards to the activity's onClick. unbind clears the fields and the
 * listener, and may only be called once.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeveloperDebugActivity_ViewBinding implements Unbinder {
  private DeveloperDebugActivity target;

  private View navigateLeftView;

  @UiThread
  public DeveloperDebugActivity_ViewBinding(final DeveloperDebugActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The tv_version field is bound to the R.id.tv_app_version view; the field name and the id
    // differ.
    target.tv_version = ViewFinder.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_version'", TextView.class);
    target.tv_debug_info = ViewFinder.findRequiredViewAsType(source, R.id.tv_debug_info, "field 'tv_debug_info'", TextView.class);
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
    DeveloperDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_version = null;
    target.tv_debug_info = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
