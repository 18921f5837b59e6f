/*
 * Binds ADDWiFiConfigurationActivity's annotated fields to views found in the given source view.
 * Taps on the back and live chat views are routed to the activity's onClick through debounced
 * listeners. The views that got listeners are kept so unbind can detach them. unbind works once:
 * it clears the activity's view fields, and a repeat call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class ADDWiFiConfigurationActivity_ViewBinding implements Unbinder {
  private ADDWiFiConfigurationActivity target;

  private View viewLivechat;

  private View viewBack;

  @UiThread
  public ADDWiFiConfigurationActivity_ViewBinding(final ADDWiFiConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.lv_wifisetting = ViewFinder.findRequiredViewAsType(source, R.id.lv_wifisetting, "field 'lv_wifisetting'", ListView.class);
    // The live chat view is looked up once and used both as the field value and as a click source.
    // The description string names both uses.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
    target.ly_navigate_right_livechat = ViewFinder.castRequiredView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    viewLivechat = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_navigate_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ADDWiFiConfigurationActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lv_wifisetting = null;
    target.ly_navigate_right_livechat = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewLivechat.setOnClickListener(null);
    viewLivechat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
