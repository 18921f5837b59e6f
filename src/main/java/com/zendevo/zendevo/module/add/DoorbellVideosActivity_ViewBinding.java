/*
 * Connects DoorbellVideosActivity's title field and routes clicks from five views to its onClick
 * through DebouncedClickListener. The five are the back button, the view with id 2131364088, and
 * the install, chime and power kit guide entries. Each clickable view is kept in a field so unbind
 * can remove its listener. unbind nulls the title field, detaches all five listeners and refuses a
 * second call.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DoorbellVideosActivity_ViewBinding implements Unbinder {
  private DoorbellVideosActivity target;

  /**
   * The only binding reference to the back button, which has no field on the activity.
   */
  private View view2131362069;

  private View view2131364088;

  private View view2131363876;

  private View view2131363900;

  private View view2131363999;

  @UiThread
  public DoorbellVideosActivity_ViewBinding(final DoorbellVideosActivity target, View source) {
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
    // Looked up by a numeric id rather than an R.id constant; onClick matches the same literal in
    // its switch.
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
    view = ViewFinder.findRequiredView(source, R.id.tv_chime_guide, "method 'onClick'");
    view2131363900 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_power_kit_install_guide, "method 'onClick'");
    view2131363999 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    DoorbellVideosActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    // Clearing each listener drops the view's reference to the activity captured by the anonymous
    // listener.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364088.setOnClickListener(null);
    view2131364088 = null;
    view2131363876.setOnClickListener(null);
    view2131363876 = null;
    view2131363900.setOnClickListener(null);
    view2131363900 = null;
    view2131363999.setOnClickListener(null);
    view2131363999 = null;
  }
}
