/*
 * Binds the QR-code share screen's title, QR image and two text views into fields of the activity,
 * and sends clicks on its back and done buttons to the activity's onViewClicked. The constructor
 * must run on the UI thread once the layout holds these ids; unbind then clears the fields and the
 * listeners.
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

public class ShareWithQRCodeDetailActivity_ViewBinding implements Unbinder {
  private ShareWithQRCodeDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view,
   * nor for viewSettingDone.
   */
  private View viewBack;

  private View viewSettingDone;

  @UiThread
  public ShareWithQRCodeDetailActivity_ViewBinding(final ShareWithQRCodeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_scan_generate_qr = ViewFinder.findRequiredViewAsType(source, R.id.iv_scan_generate_qr, "field 'iv_scan_generate_qr'", ImageView.class);
    target.tv_qr_code_expired = ViewFinder.findRequiredViewAsType(source, R.id.tv_qr_code_expired, "field 'tv_qr_code_expired'", TextView.class);
    target.tv_share_by_qr_code_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_share_by_qr_code_tip, "field 'tv_share_by_qr_code_tip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onViewClicked'");
    viewBack = view;
    // Both buttons share the single target.onViewClicked handler, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_share_setting_done, "method 'onViewClicked'");
    viewSettingDone = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithQRCodeDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws rather than
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_scan_generate_qr = null;
    target.tv_qr_code_expired = null;
    target.tv_share_by_qr_code_tip = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettingDone.setOnClickListener(null);
    viewSettingDone = null;
  }
}
