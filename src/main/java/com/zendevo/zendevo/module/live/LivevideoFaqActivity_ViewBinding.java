/*
 * Binds LivevideoFaqActivity's title field from a source view and wires the back control to
 * target.onClick. The back view is kept so that unbind can remove its listener after nulling the
 * field. unbind can run only once, since it clears target before doing the rest of the cleanup.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LivevideoFaqActivity_ViewBinding implements Unbinder {
  private LivevideoFaqActivity target;

  private View viewCbBack;

  @UiThread
  public LivevideoFaqActivity_ViewBinding(final LivevideoFaqActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The back control has no field; it is looked up only to attach the click listener.
    view = ViewFinder.findRequiredView(source, R.id.cb_back, "method 'onClick'");
    viewCbBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LivevideoFaqActivity target = this.target;
    // target is cleared before the cleanup, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    // Removing the listener drops the anonymous class that holds the activity.
    viewCbBack.setOnClickListener(null);
    viewCbBack = null;
  }
}
