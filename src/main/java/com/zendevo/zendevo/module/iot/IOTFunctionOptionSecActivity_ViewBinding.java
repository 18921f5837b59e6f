/*
 * Binds IOTFunctionOptionSecActivity's title and list fields and sends the back view's clicks,
 * debounced, to its onClick. unbind() nulls both fields and detaches the listener, and a second
 * call throws because target is already cleared.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IOTFunctionOptionSecActivity_ViewBinding implements Unbinder {
  private IOTFunctionOptionSecActivity target;

  /**
   * Held only so unbind() can remove its click listener; the activity has no field for it.
   */
  private View backButton;

  @UiThread
  public IOTFunctionOptionSecActivity_ViewBinding(final IOTFunctionOptionSecActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findViewAsType(source, R.id.navigateTitle, "field 'navigateTitle'", TextView.class);
    target.lv_sec_option_list = ViewFinder.findViewAsType(source, R.id.lv_sec_option_list, "field 'lv_sec_option_list'", ListView.class);
    view = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTFunctionOptionSecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.lv_sec_option_list = null;

    // The listener captures target, so removing it stops the back view from keeping the activity
    // reachable.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
