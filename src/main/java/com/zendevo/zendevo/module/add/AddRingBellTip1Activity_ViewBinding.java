/*
 * Binds AddRingBellTip1Activity's two text views, and attaches click listeners to two more views
 * that both call onViewClicked, which switches on the view id. unbind clears the fields and
 * listeners. A second call throws IllegalStateException because target is already null.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddRingBellTip1Activity_ViewBinding implements Unbinder {
  private AddRingBellTip1Activity target;

  /**
   * This view has no field on the activity. It is kept only so unbind can detach its listener.
   */
  private View view2131362069;

  private View view2131361898;

  @UiThread
  public AddRingBellTip1Activity_ViewBinding(AddRingBellTip1Activity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    target.tv_doorbell_can_be_used_ring_bell = ViewFinder.findViewAsType(source, 2131365315, "field 'tv_doorbell_can_be_used_ring_bell'", TextView.class);
    view = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
    // The anonymous listener captures target, keeping the activity reachable from the view until
    // unbind removes it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, 2131361898, "method 'onViewClicked'");
    view2131361898 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellTip1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.navigateTitle = null;
    target.tv_doorbell_can_be_used_ring_bell = null;

    // Listeners are removed before the kept views are dropped, so the views stop referencing the
    // activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
  }
}
