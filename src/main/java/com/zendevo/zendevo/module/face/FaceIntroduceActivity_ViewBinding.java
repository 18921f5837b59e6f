/*
 * Binds the title field of FaceIntroduceActivity and routes debounced clicks from the back and
 * subscribe buttons to onViewClicked. unbind clears the field and both listeners, and throws
 * IllegalStateException if it is called twice.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class FaceIntroduceActivity_ViewBinding implements Unbinder {
  private FaceIntroduceActivity target;

  /**
   * Both buttons are kept so unbind can detach their listeners.
   */
  private View backButton;

  private View subscribeButton;

  @UiThread
  public FaceIntroduceActivity_ViewBinding(final FaceIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_subscribe, "method 'onViewClicked'");
    subscribeButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FaceIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.navigate_title = null;

    backButton.setOnClickListener(null);
    backButton = null;
    subscribeButton.setOnClickListener(null);
    subscribeButton = null;
  }
}
