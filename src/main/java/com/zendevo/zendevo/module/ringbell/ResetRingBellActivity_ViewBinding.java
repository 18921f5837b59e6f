/*
 * Wires ResetRingBellActivity to its layout: the constructor looks up the title TextView and
 * attaches listeners to the back and reset views, each forwarding the clicked view to
 * target.onViewClicked. unbind reverses this and may run only once.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ResetRingBellActivity_ViewBinding implements Unbinder {
  private ResetRingBellActivity target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View viewBack;

  private View viewReset;

  @UiThread
  public ResetRingBellActivity_ViewBinding(ResetRingBellActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layout_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetRingBellActivity target = this.target;
    // Because target is cleared right after this check, any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    // Removing the anonymous listeners drops their captured reference to the activity passed to
    // the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
