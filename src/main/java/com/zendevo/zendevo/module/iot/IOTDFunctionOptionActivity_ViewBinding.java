/*
 * Connects IOTDFunctionOptionActivity to its layout. The constructor looks up the title and the
 * function list by id and assigns them to the activity's fields. It forwards back-arrow clicks to
 * the activity's onClick through a DebouncedClickListener. unbind nulls both fields and removes
 * the listener. A second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTDFunctionOptionActivity_ViewBinding implements Unbinder {
  private IOTDFunctionOptionActivity target;

  /**
   * Kept only so that unbind can remove the listener it added.
   */
  private View viewIvBack;

  @UiThread
  public IOTDFunctionOptionActivity_ViewBinding(final IOTDFunctionOptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_function_list = ViewFinder.findViewAsType(source, R.id.lv_function_list, "field 'lv_function_list'", ListView.class);
    view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTDFunctionOptionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call fails the null check.
    this.target = null;

    target.navigate_title = null;
    target.lv_function_list = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
