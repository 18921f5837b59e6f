/*
 * Looks up the views of AddIotDeviceControlActivity in a source view tree, stores them in the
 * activity's fields, and routes clicks on five of them to the activity's onClick. Every lookup
 * happens once, in the constructor, and each is required: a missing id or a view of the wrong
 * class stops binding with an exception naming the field. Views that get a listener are also kept
 * in this object's own fields, so unbind() can clear the activity's fields first and still reach
 * them to detach listeners. unbind() is meant to run once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;

public class AddIotDeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AddIotDeviceControlActivity target;

  // Views that got a click listener; the listeners are removed in unbind()
  private View viewAddWifiDeviceSuccess;

  private View viewSavePic;

  private View viewAddWifiDeviceFail;

  private View viewOpenQrCodeSave;

  /**
   * Same view as target.btn_navigate_left, held here because unbind() nulls the activity's field
   * before it removes this listener.
   */
  private View viewNavigateLeft;

  @UiThread
  public AddIotDeviceControlActivity_ViewBinding(final AddIotDeviceControlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view cannot be cast to the class
    // given; the quoted text is used only in that error message.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_anim = Utils.findRequiredViewAsType(source, R.id.iv_gif_add_item, "field 'iv_add_anim'", ImageView.class);
    target.tv_add_device_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tip, "field 'tv_add_device_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.ll_add_device_success = Utils.findRequiredViewAsType(source, R.id.ll_add_device_success, "field 'll_add_device_success'", LinearLayout.class);
    target.ll_add_device_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_device_faild, "field 'll_add_device_faild'", LinearLayout.class);
    target.ll_add_device_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_device_reset, "field 'll_add_device_reset'", LinearLayout.class);
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    target.fl_device_name = Utils.findRequiredViewAsType(source, R.id.fl_device_name, "field 'fl_device_name'", FlowLayout.class);
    // For a view that is both a field and a click source, the view is found once as a plain View;
    // castView then checks its class for the field, while the uncast reference receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    viewNavigateLeft = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // re-enabled clicks, so a fast double tap reaches onClick once; each listener passes the
    // tapped view so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    // Found without a class check, so the field holds it as a View.
    target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    viewOpenQrCodeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ly_customer_service_email = Utils.findRequiredView(source, R.id.ly_customer_service_email, "field 'ly_customer_service_email'");
    // This button has no activity field; it is found only to attach a listener, so the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_add_wifi_device_success, "method 'onClick'");
    viewAddWifiDeviceSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'onClick'");
    viewSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_wifi_device_fail, "method 'onClick'");
    viewAddWifiDeviceFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    AddIotDeviceControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity keeps no view from this
    // layout after unbind().
    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_anim = null;
    target.tv_add_device_tip = null;
    target.tv_registe_server_tip = null;
    target.ll_add_device_success = null;
    target.ll_add_device_faild = null;
    target.ll_add_device_reset = null;
    target.et_device_name = null;
    target.fl_device_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.ll_save_uid_qr_code = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ly_customer_service_email = null;

    // Each anonymous listener captures target, so removing it breaks the path from these views
    // back to the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewOpenQrCodeSave.setOnClickListener(null);
    viewOpenQrCodeSave = null;
    viewAddWifiDeviceSuccess.setOnClickListener(null);
    viewAddWifiDeviceSuccess = null;
    viewSavePic.setOnClickListener(null);
    viewSavePic = null;
    viewAddWifiDeviceFail.setOnClickListener(null);
    viewAddWifiDeviceFail = null;
  }
}
