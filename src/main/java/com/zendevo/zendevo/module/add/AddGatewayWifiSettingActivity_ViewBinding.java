/*
 * Connects AddGatewayWifiSettingActivity to its layout. The constructor looks up seven required
 * views by id and stores them in the activity's fields, and attaches listeners to four clickable
 * views that all forward to target.onClick, which branches on the view id. unbind reverses this
 * and may run only once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class AddGatewayWifiSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AddGatewayWifiSettingActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View navigationBackView;

  private View addGatewayFinishButtonView;

  private View addGatewayGuideView;

  private View addGatewayFinishIconView;

  @UiThread
  public AddGatewayWifiSettingActivity_ViewBinding(final AddGatewayWifiSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Some layout ids differ from the field names: R.id.ll_add_gateway_success fills
    // llAddGatewaySuccess, R.id.et_add_gateway_name fills et_gateway_name, and
    // R.id.fl_add_gateway_name fills fl_gateway_name.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigateTitle'", TextView.class);
    target.iv_add_gateway_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
    target.llAddGatewaySuccess = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
    target.ll_add_gateway_faild = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'll_add_gateway_faild'", LinearLayout.class);
    target.et_gateway_name = ViewFinder.findRequiredViewAsType(source, R.id.et_add_gateway_name, "field 'et_gateway_name'", CommonEditText.class);
    target.fl_gateway_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_add_gateway_name, "field 'fl_gateway_name'", FlowLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_navigation_back, "method 'onClick'");
    navigationBackView = view;
    // Clicks arrive through DebouncedClickListener.onDebouncedClick; the activity tells the four
    // views apart by id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_add_gateway_finish, "method 'onClick'");
    addGatewayFinishButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_add_gateway_guide, "method 'onClick'");
    addGatewayGuideView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_add_gateway_finish, "method 'onClick'");
    addGatewayFinishIconView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGatewayWifiSettingActivity target = this.target;
    // A second call throws IllegalStateException, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields stay null until a new binding is made.
    target.navigateTitle = null;
    target.iv_add_gateway_anim = null;
    target.tv_add_gateway_tip = null;
    target.llAddGatewaySuccess = null;
    target.ll_add_gateway_faild = null;
    target.et_gateway_name = null;
    target.fl_gateway_name = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    addGatewayFinishButtonView.setOnClickListener(null);
    addGatewayFinishButtonView = null;
    addGatewayGuideView.setOnClickListener(null);
    addGatewayGuideView = null;
    addGatewayFinishIconView.setOnClickListener(null);
    addGatewayFinishIconView = null;
  }
}
