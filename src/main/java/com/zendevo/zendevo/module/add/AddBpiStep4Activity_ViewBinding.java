/*
 * Connects an AddBpiStep4Activity to its layout. The constructor fills mNavigateTitle and gives
 * three views a DebouncedClickListener that hands the clicked view to target.onClick, whose switch
 * branches on the same three ids. unbind clears the field, detaches the listeners and nulls
 * target, so it works once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddBpiStep4Activity_ViewBinding implements Unbinder {
  private AddBpiStep4Activity target;

  /**
   * Each of the three click views is kept in its own field so that unbind can detach its listener.
   */
  private View view2131361993;

  private View view2131362069;

  private View view2131361990;

  @UiThread
  public AddBpiStep4Activity_ViewBinding(final AddBpiStep4Activity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast to TextView in one step.
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, 2131361993, "method 'onClick'");
    view2131361993 = view;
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
    view = ViewFinder.findRequiredView(source, 2131361990, "method 'onClick'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddBpiStep4Activity target = this.target;
    // Guards against a repeat unbind: target is nulled just below, so the next call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    // Each listener is an anonymous class that captures target, so detaching the listeners stops
    // the views from holding the activity.
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
  }
}
