/*
 * Connects the light duration activity to its layout. It assigns the title and list fields and
 * sends debounced clicks on the back view to onViewClicked; unbind reverses this and may run only
 * once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class MotionZonesLightTimeActivity_ViewBinding implements Unbinder {
  private MotionZonesLightTimeActivity target;

  /**
   * Kept so unbind can remove the back view's listener.
   */
  private View view2131362069;

  @UiThread
  public MotionZonesLightTimeActivity_ViewBinding(final MotionZonesLightTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_text, "field 'navigateTitle'", TextView.class);
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The target's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MotionZonesLightTimeActivity target = this.target;
    // A second unbind throws, which guards the nulled fields and view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
