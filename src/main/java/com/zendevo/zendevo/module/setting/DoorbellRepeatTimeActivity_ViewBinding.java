/*
 * Binds DoorbellRepeatTimeActivity's title and list views from a source view and sends debounced
 * clicks on the navigate_left view to onViewClicked. unbind may be called once; it nulls both
 * fields and removes that listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoorbellRepeatTimeActivity_ViewBinding implements Unbinder {
  private DoorbellRepeatTimeActivity target;

  /**
   * Held only so unbind can clear its listener; the back view is not kept in any activity field.
   */
  private View navigateLeftView;

  @UiThread
  public DoorbellRepeatTimeActivity_ViewBinding(final DoorbellRepeatTimeActivity target,
      View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navigate_left, "method 'onViewClicked'");
    this.navigateLeftView = view;
    DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      };
    view.setOnClickListener(onClickListener);
  }

  @Override
  public void unbind() {
    DoorbellRepeatTimeActivity target = this.target;
    // target is nulled first, so a second unbind throws here rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    this.navigateLeftView.setOnClickListener(null);
    this.navigateLeftView = null;
  }
}
