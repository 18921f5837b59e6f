/*
 * Connects ElectronicalDurationActivity to its list view and title text by numeric id, and routes
 * clicks on one more view to the activity's no-argument onViewClicked. unbind clears these
 * references and the listener, and throws IllegalStateException if it is called twice.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ElectronicalDurationActivity_ViewBinding implements Unbinder {
  private ElectronicalDurationActivity target;

  private View view2131362069;

  @UiThread
  public ElectronicalDurationActivity_ViewBinding(final ElectronicalDurationActivity target,
      View source) {
    this.target = target;

    View view;
    target.listview = ViewFinder.findRequiredViewAsType(source,
        2131363427, "field 'listview'", ListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    // This view is bound only for its click handler and has no field on the activity; it is kept
    // here so unbind can remove the listener, which holds a reference to target.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onViewClicked'");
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
    ElectronicalDurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
