/*
 * Binds RingBellDurationActivity's list and title views from the layout and routes clicks on the
 * back view to onViewClicked. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingBellDurationActivity_ViewBinding implements Unbinder {
  private RingBellDurationActivity target;

  private View viewBack;

  @UiThread
  public RingBellDurationActivity_ViewBinding(RingBellDurationActivity target, View source) {
    this.target = target;

    View view;
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // The listener calls the no-argument onViewClicked, so the clicked view is not passed on.
    view = ViewFinder.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingBellDurationActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    // Removing the listener drops its captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
