/*
 * Connects SmartExecuteLogActivity's title, pinned-header list and no-log container fields to
 * views in source, and sends debounced back-button clicks to the activity's onClick. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SmartExecuteLogActivity_ViewBinding implements Unbinder {
  private SmartExecuteLogActivity target;

  private View viewBack;

  @UiThread
  public SmartExecuteLogActivity_ViewBinding(final SmartExecuteLogActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PinnedHeaderExpandableListView.class);
    // The no-log container is bound as a plain View because the activity only changes its
    // visibility.
    target.ll_no_log_message = ViewFinder.findRequiredView(source, R.id.ll_no_log_message, "field 'll_no_log_message'");
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The back view is held only here, so unbind can remove its listener.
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
    SmartExecuteLogActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;
    target.ll_no_log_message = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
