/*
 * Connects IOTCommonFunctionListActivity to its layout. The constructor fills navigateTitle and
 * firmware_red_dot by id. It routes clicks on the back arrow and on the firmware row to the
 * activity's single onClick, which tells them apart by view id. Each of the two views gets its own
 * DebouncedClickListener. unbind nulls both fields and detaches both listeners. A second call
 * throws IllegalStateException because target is already null.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTCommonFunctionListActivity_ViewBinding implements Unbinder {
  private IOTCommonFunctionListActivity target;

  /**
   * Kept only so that unbind can detach the back-arrow listener.
   */
  private View viewIvBack;

  /**
   * Kept only so that unbind can detach the firmware-row listener.
   */
  private View viewRlFirmware;

  @UiThread
  public IOTCommonFunctionListActivity_ViewBinding(final IOTCommonFunctionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.firmware_red_dot = ViewFinder.findViewAsType(source, R.id.firmware_red_dot, "field 'firmware_red_dot'", ImageView.class);
    view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_firmware, "method 'onClick'");
    viewRlFirmware = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTCommonFunctionListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views are touched, so a repeated unbind stops at the check above.
    this.target = null;

    target.navigateTitle = null;
    target.firmware_red_dot = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlFirmware.setOnClickListener(null);
    viewRlFirmware = null;
  }
}
