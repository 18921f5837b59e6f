/*
 * Connects the Bluetooth add screen's 23 view fields to the layout and routes clicks on seven
 * views to the activity's single onClick. Seven of the fields are bound as plain View with no
 * cast. The rest are checked against their declared widget types, including the custom WaveView,
 * FlowLayout and IPCInfoQRCodeView. The back button and the QR-save toggle are both fields and
 * click targets, while the other five clickable views get only a listener. unbind clears all
 * fields, then detaches the seven listeners, and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.WaveView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBluetoothActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AddBluetoothActivity target;

  /**
   * These seven views are held only to remove their listeners in unbind; five of them have no
   * field on the activity.
   */
  private View navigateLeftView;

  private View qrCodeSaveView;

  private View searchAnimView;

  private View addNextStepView;

  private View hintChangeView;

  private View checkDeviceResetView;

  private View faildRetryView;

  @UiThread
  public AddBluetoothActivity_ViewBinding(final AddBluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // The layout id searveview differs from the field name; the view must be a WaveView or the
    // lookup throws.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.searveview, "field 'mWaveView'", WaveView.class);
    // Plain lookup with no type check, so the layout may use any View subclass for lay_search.
    target.ly_serch = Utils.findRequiredView(source, R.id.lay_search, "field 'ly_serch'");
    target.ly_search_bluetooth_no_device = Utils.findRequiredView(source, R.id.ly_search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
    target.ly_list = Utils.findRequiredView(source, R.id.lay_list, "field 'ly_list'");
    // The list lives under the id lv_search_info, which does not match the field name.
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search_info, "field 'lv_search'", ListView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_anim, "field 'iv_add_anim'", ImageView.class);
    target.tv_add_device_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tip, "field 'tv_add_device_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.ll_add_device_success = Utils.findRequiredView(source, R.id.ll_add_device_success, "field 'll_add_device_success'");
    // Unlike ll_add_device_success above, this and the reset container must be LinearLayouts.
    target.ll_add_device_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_device_faild, "field 'll_add_device_faild'", LinearLayout.class);
    target.ll_add_device_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_device_reset, "field 'll_add_device_reset'", LinearLayout.class);
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    // Custom FlowLayout widget; a plain layout under this id would make binding throw.
    target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
    // Found once and used for both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    // A ToggleButton flips its own checked state when clicked, before the listener runs, so
    // onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    qrCodeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Custom QR view; its type is checked like the standard widgets.
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    target.rl_distribution_network = Utils.findRequiredView(source, R.id.rl_distribution_network, "field 'rl_distribution_network'");
    // Click-only view: no activity field is set, only the listener reference kept here.
    view = Utils.findRequiredView(source, R.id.iv_search_anim, "method 'onClick'");
    searchAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_next_step, "method 'onClick'");
    addNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint_change, "method 'onClick'");
    hintChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_check_device_reset, "method 'onClick'");
    checkDeviceResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last listener attached; every click target above funnels to onClick, which has to branch on
    // the view id.
    view = Utils.findRequiredView(source, R.id.btn_add_bluetooth_faild_retry, "method 'onClick'");
    faildRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind throws at the check above rather than reaching the
    // already-null listener fields below.
    this.target = null;

    // Activity fields are nulled so the activity no longer holds the views after unbind.
    target.navigateTitle = null;
    target.mWaveView = null;
    target.ly_serch = null;
    target.ly_search_bluetooth_no_device = null;
    target.ly_list = null;
    target.lv_search = null;
    target.tv_add_fail_detail = null;
    target.iv_add_anim = null;
    target.tv_add_device_tip = null;
    target.tv_registe_server_tip = null;
    target.ll_add_device_success = null;
    target.ll_add_device_faild = null;
    target.ll_add_device_reset = null;
    target.et_device_name = null;
    target.fl_camera_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;
    target.rl_distribution_network = null;

    // Listeners are removed before each reference is dropped, since only these fields still point
    // at the click-only views.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    qrCodeSaveView.setOnClickListener(null);
    qrCodeSaveView = null;
    searchAnimView.setOnClickListener(null);
    searchAnimView = null;
    addNextStepView.setOnClickListener(null);
    addNextStepView = null;
    hintChangeView.setOnClickListener(null);
    hintChangeView = null;
    checkDeviceResetView.setOnClickListener(null);
    checkDeviceResetView = null;
    faildRetryView.setOnClickListener(null);
    faildRetryView = null;
  }
}
