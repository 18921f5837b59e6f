/*
 * Connects a RingtoneActivity to its layout. The constructor fills the title and list fields and
 * sends back button clicks to the no-argument onViewClicked, keeping that view so unbind can
 * detach its listener. unbind clears both fields and works only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class RingtoneActivity_ViewBinding implements Unbinder {
  private RingtoneActivity target;

  private View view2131362069;

  @UiThread
  public RingtoneActivity_ViewBinding(final RingtoneActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingtoneActivity target = this.target;
    // A repeat call finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
