/*
 * Connects the mode screen's two view fields to views in its layout and routes taps on the back
 * view to the activity's onClick through a DebouncedClickListener. unbind undoes this only once:
 * it drops the target, nulls both fields and removes the listener. A second call throws
 * IllegalStateException because target is already null.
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

public class GatewayDefenseModeActivity_ViewBinding implements Unbinder {

  private GatewayDefenseModeActivity target;

  private View backView;

  @UiThread
  public GatewayDefenseModeActivity_ViewBinding(GatewayDefenseModeActivity target,
      View source) {
    this.target = target;
    target.mNavigateTitle = ViewFinder
        .findViewAsType(source, 2131364186, "field \'mNavigateTitle\'", TextView.class);
    target.lv_armimg_mode = ViewFinder
        .findViewAsType(source, 2131363685, "field \'lv_armimg_mode\'", ListView.class);
    // The back view is kept so that unbind can detach its listener.
    View view = ViewFinder.findView(source, R.id.nr_back_ly, "method \'onClick\'");
    this.backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDefenseModeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mNavigateTitle = null;
      target.lv_armimg_mode = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
    }
  }
}
