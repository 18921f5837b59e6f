/*
 * Looks up every view field of a CameraInfoActivity in the given root view and writes it into the
 * activity, then hooks three views (rename, save QR code, back) to the activity's onClick. The
 * three clickable views are also kept here so that unbind can detach their listeners, after which
 * it empties every field the constructor filled. The constructor must run once the layout holding
 * these ids is in place, and unbind may run only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;

/**
 * Binds the fields of the device-info screen and routes its back, rename and QR-code taps to
 * onClick.
 */
public class CameraInfoActivity_ViewBinding implements Unbinder {

  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind is
   * caught.
   */
  private CameraInfoActivity target;

  /**
   * Kept only so that unbind can take its listener off again; the same holds for the two fields
   * below.
   */
  private View modifyView;

  private View saveQrCodeView;

  private View backView;

  @UiThread
  public CameraInfoActivity_ViewBinding(CameraInfoActivity target, View source) {
    this.target = target;
    // Each lookup gives ViewFinder the id, a text naming the target field and the class the view
    // is cast to.
    target.tv_ipc_setting_name_tip = ViewFinder.findViewAsType(source, R.id.tv_ipc_setting_name_tip, "field 'tv_ipc_setting_name_tip'", TextView.class);
    target.tv_ipc_Port = ViewFinder.findViewAsType(source, R.id.tv_ipc_Port, "field 'tv_ipc_Port'", TextView.class);
    target.tv_ipc_Port_title = ViewFinder.findViewAsType(source, R.id.tv_ipc_Port_title, "field 'tv_ipc_Port_title'", TextView.class);
    target.tv_iccid_title = ViewFinder.findViewAsType(source, R.id.tv_ipc_iicd_title, "field 'tv_iccid_title'", TextView.class);
    target.tv_iccid = ViewFinder.findViewAsType(source, R.id.tv_ipc_iccid, "field 'tv_iccid'", TextView.class);
    // ly_ipc_save_qrcode is bound twice: here as a field of the activity, and below as the
    // save-QR-code click target.
    target.ly_ipc_save_qrcode = ViewFinder.findViewAsType(source, R.id.ly_ipc_save_qrcode, "field 'ly_ipc_save_qrcode'", View.class);
    target.ipc_info_qr_code = ViewFinder.findViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.tv_camera_name = ViewFinder.findViewAsType(source, R.id.tv_camera_name, "field 'tv_camera_name'", TextView.class);
    target.et_camera_name = ViewFinder.findViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    target.tv_uid = ViewFinder.findViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.tv_uid_title = ViewFinder.findViewAsType(source, R.id.tv_uid_title, "field 'tv_uid_title'", TextView.class);
    target.tv_macid = ViewFinder.findViewAsType(source, R.id.tv_macid, "field 'tv_macid'", TextView.class);
    target.tv_ipc_ip = ViewFinder.findViewAsType(source, R.id.tv_ipc_ip, "field 'tv_ipc_ip'", TextView.class);
    target.tv_ipc_ip_title = ViewFinder.findViewAsType(source, R.id.tv_ipc_ip_title, "field 'tv_ipc_ip_title'", TextView.class);
    target.tv_ipc_firmware_version_title = ViewFinder.findViewAsType(source, R.id.tv_ipc_firmware_version_title, "field 'tv_ipc_firmware_version_title'", TextView.class);
    target.tv_ipc_firmware_version = ViewFinder.findViewAsType(source, R.id.tv_ipc_firmware_version, "field 'tv_ipc_firmware_version'", TextView.class);
    target.tv_firmware_version_title = ViewFinder.findViewAsType(source, R.id.tv_firmware_version_title, "field 'tv_firmware_version_title'", TextView.class);
    target.tv_firmware_version = ViewFinder.findViewAsType(source, R.id.tv_firmware_version, "field 'tv_firmware_version'", TextView.class);
    target.tv_model_title = ViewFinder.findViewAsType(source, R.id.tv_model_title, "field 'tv_model_title'", TextView.class);
    target.tv_model = ViewFinder.findViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_product_name_title = ViewFinder.findViewAsType(source, R.id.tv_product_name_title, "field 'tv_product_name_title'", TextView.class);
    target.tv_product_name = ViewFinder.findViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    // The lookup text names onClick rather than a field, since this view is bound only as a click
    // target and is not stored in the activity.
    View view = ViewFinder.findView(source, R.id.modify_camera, "method 'onClick'");
    this.modifyView = view;
    // The anonymous listener captures target, so through the view it keeps the activity reachable
    // until unbind takes the listener off.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        // All three listeners call the same onClick with the tapped view, so onClick must tell
        // them apart by view id.
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ipc_save_qrcode, "method 'onClick'");
    this.saveQrCodeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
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
    // A local copy lets the fields be cleared through it after this.target has already been set to
    // null.
    CameraInfoActivity target = this.target;
    if (target == null) {
      // A second unbind fails loudly instead of clearing an activity that has already been let go.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_ipc_setting_name_tip = null;
      target.tv_ipc_Port = null;
      target.tv_ipc_Port_title = null;
      target.tv_iccid_title = null;
      target.tv_iccid = null;
      target.ly_ipc_save_qrcode = null;
      target.ipc_info_qr_code = null;
      target.tv_camera_name = null;
      target.et_camera_name = null;
      target.tv_uid = null;
      target.tv_uid_title = null;
      target.tv_macid = null;
      target.tv_ipc_ip = null;
      target.tv_ipc_ip_title = null;
      target.tv_ipc_firmware_version_title = null;
      target.tv_ipc_firmware_version = null;
      target.tv_firmware_version_title = null;
      target.tv_firmware_version = null;
      target.tv_model_title = null;
      target.tv_model = null;
      target.tv_product_name_title = null;
      target.tv_product_name = null;
      // Taking each listener off drops the reference from the view to the activity that the
      // anonymous listener holds.
      this.modifyView.setOnClickListener(null);
      this.modifyView = null;
      this.saveQrCodeView.setOnClickListener(null);
      this.saveQrCodeView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
    }
  }
}
