/*
 * Binds WiFiDetectionActivity's title and back button into its fields and sends clicks on the back
 * button and the speed-test row to onViewClicked(View). unbind() may run only once; it nulls the
 * fields and detaches both listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class WiFiDetectionActivity_ViewBinding implements Unbinder {
  private WiFiDetectionActivity target;

  private View viewNavigateLeft;

  private View viewSpeedTest;

  @UiThread
  public WiFiDetectionActivity_ViewBinding(WiFiDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks that the view is a
    // RelativeLayout and throws, naming the field, if it is not.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onViewClicked'");
    target.btnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The speed-test row is looked up only to receive clicks, so it has no activity field and is
    // tracked solely in viewSpeedTest for unbind().
    view = Utils.findRequiredView(source, R.id.ly_navigate_speed_test, "method 'onViewClicked'");
    viewSpeedTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.btnNavigateLeft = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSpeedTest.setOnClickListener(null);
    viewSpeedTest = null;
  }
}
