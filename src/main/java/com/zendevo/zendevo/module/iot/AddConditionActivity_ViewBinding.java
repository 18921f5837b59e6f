/*
 * Wires the views of AddConditionActivity. The constructor looks up the title TextView and three
 * clickable views in the source layout and sends each debounced click to target.onClick, which
 * switches on the view id. unbind() reverses this once: it nulls the activity's field and detaches
 * every listener, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AddConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private AddConditionActivity target;

  /**
   * Each clickable view is kept so unbind() can detach its listener later.
   */
  private View confirmView;

  private View addView;

  private View backView;

  @UiThread
  public AddConditionActivity_ViewBinding(final AddConditionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error that ButterKnife reports when
    // the id is missing from the layout.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate_btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    AddConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated unbind() hits the guard above instead
    // of a null view.
    this.target = null;

    target.navigate_title = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
