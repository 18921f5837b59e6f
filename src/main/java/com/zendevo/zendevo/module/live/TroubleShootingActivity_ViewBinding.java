/*
 * Binds TroubleShootingActivity's title and body text fields from the inflated layout with
 * ButterKnife. It routes back-button clicks to onClick through a debouncing listener and undoes
 * both in unbind, which may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class TroubleShootingActivity_ViewBinding implements Unbinder {
  private TroubleShootingActivity target;

  private View view2131362069;

  @UiThread
  public TroubleShootingActivity_ViewBinding(TroubleShootingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_trouble_shooting = Utils.findRequiredViewAsType(source, R.id.tv_trouble_shooting, "field 'tv_trouble_shooting'", TextView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The back button has no field on the activity, so the stored reference is what lets unbind
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TroubleShootingActivity target = this.target;
    // A second unbind call finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trouble_shooting = null;
    target.navigate_title = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
