/*
 * Binds GatewaySettingActivity's title and right-hand icon, and connects nine rows and buttons to
 * the activity's onClick. Each clickable view gets a DebouncedClickListener that forwards the view
 * to target.onClick, and is kept here so unbind can detach it. unbind also nulls the two activity
 * fields, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class GatewaySettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses the null to reject a repeat call.
   */
  private GatewaySettingActivity target;

  /**
   * These references are kept only for unbind; none of these views is stored in the activity.
   */
  private View navigateBackView;

  private View languageView;

  private View accessoriesView;

  private View deleteView;

  private View alarmPhoneView;

  private View alarmSettingView;

  private View versionNumView;

  private View testView;

  private View armingView;

  @UiThread
  public GatewaySettingActivity_ViewBinding(final GatewaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_titile, "field 'mNavigateTitle'", TextView.class);
    // im_navigate_right is bound as a field only; no click listener is set on it here.
    target.im_navigate_right = ViewFinder.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    // view is reused across the nine click bindings, so each found view is both stored and given a
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    // The anonymous listener holds the final target, keeping the activity reachable from the view
    // until unbind clears it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_gateway_language, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Passes the tapped view so onClick can choose the screen to open by its id.
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_gateway_accessories, "method 'onClick'");
    accessoriesView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_alarm_phone_setting, "method 'onClick'");
    alarmPhoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_gateway_alarmsetting, "method 'onClick'");
    alarmSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_gateway_versionnum, "method 'onClick'");
    versionNumView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_test, "method 'onClick'");
    testView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_gateway_arming, "method 'onClick'");
    armingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the activity's fields can still be nulled after this.target is
    // cleared.
    GatewaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.im_navigate_right = null;

    // Each listener is removed before the view reference is dropped, so neither the view nor this
    // binding keeps the activity alive.
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    accessoriesView.setOnClickListener(null);
    accessoriesView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    alarmPhoneView.setOnClickListener(null);
    alarmPhoneView = null;
    alarmSettingView.setOnClickListener(null);
    alarmSettingView = null;
    versionNumView.setOnClickListener(null);
    versionNumView = null;
    testView.setOnClickListener(null);
    testView = null;
    armingView.setOnClickListener(null);
    armingView = null;
  }
}
