/*
 * Wires GatewayVersionNumActivity to its layout. The constructor looks up each required view under
 * source and assigns it to the activity's field. It also routes clicks on the save and back views
 * to onClick through DebouncedClickListener. unbind reverses this by clearing the fields and
 * listeners; it works once, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayVersionNumActivity_ViewBinding implements Unbinder {
  private GatewayVersionNumActivity target;

  /**
   * Keeps the save view so unbind can detach its listener.
   */
  private View view2131363966;

  /**
   * Keeps the back view, which has no activity field, only so its listener can be detached.
   */
  private View view2131362069;

  @UiThread
  public GatewayVersionNumActivity_ViewBinding(final GatewayVersionNumActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gateway_version_num = ViewFinder.findRequiredViewAsType(source, R.id.tv_gateway_version_num, "field 'tv_gateway_version_num'", TextView.class);
    target.tv_gateway_ivid = ViewFinder.findRequiredViewAsType(source, R.id.tv_gateway_ivid, "field 'tv_gateway_ivid'", TextView.class);
    target.tv_gateway_mac = ViewFinder.findRequiredViewAsType(source, R.id.tv_gateway_mac, "field 'tv_gateway_mac'", TextView.class);
    target.et_gateway_name = ViewFinder.findRequiredViewAsType(source, R.id.et_gateway_name, "field 'et_gateway_name'", EditText.class);
    // A single lookup serves both the field and the click listener; castView then checks that the
    // view is a RelativeLayout.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    target.ly_navigate_rightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    view2131363966 = view;
    // The clicked view is passed on unchanged, so onClick's switch on its id picks the action.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayVersionNumActivity target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gateway_version_num = null;
    target.tv_gateway_ivid = null;
    target.tv_gateway_mac = null;
    target.et_gateway_name = null;
    target.ly_navigate_rightsave = null;

    // Detaching the listeners stops these views from holding the anonymous listeners that refer to
    // target.
    view2131363966.setOnClickListener(null);
    view2131363966 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
