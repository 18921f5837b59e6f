/*
 * Binds AddIvyDeviceControlActivity's views to its fields and sends their clicks to its onClick.
 * The constructor looks up each view in source by id and casts it when the field needs a specific
 * type. It gives eight views a DebouncedClickListener that forwards to target.onClick, and four of
 * those views also go into fields. unbind undoes all of this: it clears the fields, removes the
 * listeners and drops the stored views.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddIvyDeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private AddIvyDeviceControlActivity target;

  /**
   * view2 through view9 hold the eight views that got click listeners, including the four with no
   * field on target, so unbind can detach every listener.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  /**
   * Must run on the UI thread. Each lookup passes a text naming the field or method it serves, for
   * ViewFinder's use.
   */
  @UiThread
  public AddIvyDeviceControlActivity_ViewBinding(AddIvyDeviceControlActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; its value is copied into a
    // viewN field before the next lookup overwrites it.
    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = ViewFinder.findRequiredViewAsType(source, 2131365089, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = ViewFinder.findRequiredViewAsType(source, 2131363095, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = ViewFinder.findRequiredViewAsType(source, 2131365090, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = ViewFinder.findRequiredViewAsType(source, 2131365636, "field 'tv_registe_server_tip'", TextView.class);
    // llAddGatewaySuccess, ll_add_loading, ll_save_uid_qr_code and ly_customer_service_email are
    // typed as plain View, so they are found without a cast.
    target.llAddGatewaySuccess = ViewFinder.findRequiredView(source, 2131363503, "field 'llAddGatewaySuccess'");
    target.llAddGatewayFaild = ViewFinder.findRequiredViewAsType(source, 2131363501, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = ViewFinder.findRequiredViewAsType(source, 2131363502, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = ViewFinder.findRequiredViewAsType(source, 2131362414, "field 'et_gateway_name'", EditText.class);
    target.fl_camera_name = ViewFinder.findRequiredViewAsType(source, 2131362544, "field 'fl_camera_name'", FlowLayout.class);
    // Found first as a raw View and then cast, because the same object becomes the typed field and
    // also receives the listener.
    view = ViewFinder.findRequiredView(source, 2131362069, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = ViewFinder.castView(view, 2131362069, "field 'btn_navigate_left'", RelativeLayout.class);
    view2 = view;
    // All eight listeners call the same target.onClick, so the activity must tell the sources
    // apart by v's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_add_camera_progress = ViewFinder.findRequiredViewAsType(source, 2131365081, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = ViewFinder.findRequiredViewAsType(source, 2131364279, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_loading = ViewFinder.findRequiredView(source, 2131363504, "field 'll_add_loading'");
    view = ViewFinder.findRequiredView(source, 2131363490, "field 'll_add_camera_online_service' and method 'onClick'");
    target.ll_add_camera_online_service = ViewFinder.castView(view, 2131363490, "field 'll_add_camera_online_service'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365590, "field 'tv_other_contact_information' and method 'onClick'");
    target.tv_other_contact_information = ViewFinder.castView(view, 2131365590, "field 'tv_other_contact_information'", VariableTextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364935, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = ViewFinder.castView(view, 2131364935, "field 'tb_open_qr_code_save'", ToggleButton.class);
    view5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ipc_info_qr_code = ViewFinder.findRequiredViewAsType(source, 2131363057, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = ViewFinder.findRequiredView(source, 2131363638, "field 'll_save_uid_qr_code'");
    target.ly_customer_service_email = ViewFinder.findRequiredView(source, 2131363846, "field 'ly_customer_service_email'");
    // The next four views have no field on the activity; only their listeners and view6 to view9
    // refer to them.
    view = ViewFinder.findRequiredView(source, 2131363798, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362003, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362123, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362021, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so any later unbind call
    // throws IllegalStateException.
    AddIvyDeviceControlActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing every bound field means the activity no longer holds references to the views after
    // unbind.
    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_gateway_anim = null;
    target.tv_add_gateway_tip = null;
    target.tv_registe_server_tip = null;
    target.llAddGatewaySuccess = null;
    target.llAddGatewayFaild = null;
    target.ll_add_gateway_reset = null;
    target.et_gateway_name = null;
    target.fl_camera_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.ll_add_camera_online_service = null;
    target.tv_other_contact_information = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;
    target.ly_customer_service_email = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the unbound activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
