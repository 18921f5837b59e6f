/*
 * Wires an AddRingBellTypeActivity to its layout. The constructor looks up the list and title
 * views in source and stores them in the target's fields. It then gives two more views a debounced
 * click listener, and both listeners forward to target.onViewClicked. unbind reverses all of this
 * and may run only once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Binds the type list and the title, and sends both clicks to onViewClicked, which switches on the
 * view id.
 */
public class AddRingBellTypeActivity_ViewBinding implements Unbinder {
  private AddRingBellTypeActivity target;

  /**
   * The view found under id 2131362069, kept so unbind can detach its listener.
   */
  private View view2131362069;

  private View view2131361898;

  @UiThread
  public AddRingBellTypeActivity_ViewBinding(AddRingBellTypeActivity target, View source) {
    this.target = target;

    View view;
    target.listview = ViewFinder.findViewAsType(source, 2131363427, "field 'listview'", ListView.class);
    target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    // Each listener is an anonymous class that captures target, so it holds the activity until
    // unbind clears it.
    view = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    view2131362069 = view;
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
    AddRingBellTypeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    // Removing the listeners drops the activity references they captured; the stored views are
    // then released.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
  }
}
