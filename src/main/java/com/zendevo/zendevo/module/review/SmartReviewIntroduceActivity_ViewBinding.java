/*
 * Binds SmartReviewIntroduceActivity's title field and wires the back and subscribe buttons to
 * onViewClicked through DebouncedClickListener. unbind clears the field, detaches both listeners
 * and throws if it is called again.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SmartReviewIntroduceActivity_ViewBinding implements Unbinder {
  private SmartReviewIntroduceActivity target;

  private View viewNavigateLeft;

  private View viewSubscribe;

  @UiThread
  public SmartReviewIntroduceActivity_ViewBinding(final SmartReviewIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // The title is bound as a typed field and takes no clicks.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The buttons have no fields; they are stored only so unbind can remove their listeners.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_subscribe, "method 'onViewClicked'");
    viewSubscribe = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartReviewIntroduceActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
  }
}
