/*
 * Connects CreateTicketChooseProblemActivity's title and problem list fields to views in source,
 * and sends debounced back-button clicks to the activity's onClick. unbind clears them and the
 * listener, and throws if it is called twice.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class CreateTicketChooseProblemActivity_ViewBinding implements Unbinder {
  private CreateTicketChooseProblemActivity target;

  private View viewBack;

  @UiThread
  public CreateTicketChooseProblemActivity_ViewBinding(
      final CreateTicketChooseProblemActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_problem = ViewFinder.findRequiredViewAsType(source, R.id.lv_problem, "field 'lv_problem'", ListView.class);
    // The back view has no activity field and is held only here.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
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
    CreateTicketChooseProblemActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_problem = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
