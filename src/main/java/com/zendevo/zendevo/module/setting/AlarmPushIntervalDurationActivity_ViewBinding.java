/*
 * Binds the list and title views into the activity's fields and routes clicks on one more view to
 * onViewClicked. That view is kept so unbind can detach its listener. unbind clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmPushIntervalDurationActivity_ViewBinding implements Unbinder {
  private AlarmPushIntervalDurationActivity target;

  /**
   * Held only so unbind can remove its click listener, which captures the target activity.
   */
  private View view2131362069;

  @UiThread
  public AlarmPushIntervalDurationActivity_ViewBinding(AlarmPushIntervalDurationActivity target,
      View source) {
    this.target = target;

    target.listview = ViewFinder.findViewAsType(source, 2131363427, "field 'listview'", ListView.class);
    target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    View view;
    view = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmPushIntervalDurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeated unbind is caught.
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
