/*
 * Connects LockScreenCallActivity to its name text and to two clickable views, whose clicks both
 * reach onViewClicked with the clicked view. These are the same ids that
 * DoorbellCallActivity_ViewBinding binds to ibCallAccept and ibCallRefuse. unbind drops the
 * references and listeners, and throws IllegalStateException on a second call.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LockScreenCallActivity_ViewBinding implements Unbinder {
  private LockScreenCallActivity target;

  private View view2131362874;

  private View view2131362876;

  @UiThread
  public LockScreenCallActivity_ViewBinding(final LockScreenCallActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = ViewFinder.findRequiredViewAsType(source,
        2131365541, "field 'tv_name'", TextView.class);
    // Both clickable views share one handler and receive the clicked view as v, so the activity
    // must tell them apart by v.
    view = ViewFinder.findRequiredView(source, 2131362874, "method 'onViewClicked'");
    view2131362874 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362876, "method 'onViewClicked'");
    view2131362876 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;

    view2131362874.setOnClickListener(null);
    view2131362874 = null;
    view2131362876.setOnClickListener(null);
    view2131362876 = null;
  }
}
