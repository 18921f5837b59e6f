/*
 * Connects an AddBpiStep3Activity to its layout. The constructor stores the title TextView in
 * mNavigateTitle and gives two clickable views a DebouncedClickListener that passes the clicked
 * view to target.onClick. unbind undoes both, so each instance supports one bind followed by one
 * unbind.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddBpiStep3Activity_ViewBinding implements Unbinder {
  private AddBpiStep3Activity target;

  /**
   * This field, like the one below, is kept only so unbind can remove the listener set on the
   * view.
   */
  private View view2131361992;

  private View view2131362069;

  @UiThread
  public AddBpiStep3Activity_ViewBinding(final AddBpiStep3Activity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131361992, "method 'onClick'");
    view2131361992 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddBpiStep3Activity target = this.target;
    // A second unbind finds target already null and throws here, before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
