/*
 * Binds FloodlightVideosActivity's title and sends clicks from the back button, the view with id
 * 2131364088 and the setup guide entry to its onClick via DebouncedClickListener. The three views
 * are kept in fields only so unbind can detach their listeners. unbind clears the title, removes
 * the listeners and throws if called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class FloodlightVideosActivity_ViewBinding implements Unbinder {
  private FloodlightVideosActivity target;

  private View view2131362069;

  private View view2131364088;

  private View view2131363876;

  @UiThread
  public FloodlightVideosActivity_ViewBinding(final FloodlightVideosActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    // Uses a numeric id that onClick also matches as a literal case.
    view = ViewFinder.findRequiredView(source, 2131364088, "method 'onClick'");
    view2131364088 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_ipc_guide, "method 'onClick'");
    view2131363876 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    FloodlightVideosActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    // Removing each listener releases the activity captured by the anonymous listener.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364088.setOnClickListener(null);
    view2131364088 = null;
    view2131363876.setOnClickListener(null);
    view2131363876 = null;
  }
}
