/*
 * Connects IOTDeviceOptionActivity to its layout. The constructor assigns the title, the device
 * list, and the placeholder image and text by id. It forwards back-arrow clicks to the activity's
 * onClick through a DebouncedClickListener. unbind nulls all four view fields and detaches the
 * listener. It works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IOTDeviceOptionActivity_ViewBinding implements Unbinder {
  private IOTDeviceOptionActivity target;

  /**
   * Kept only so that unbind can detach the back-arrow listener.
   */
  private View viewIvBack;

  @UiThread
  public IOTDeviceOptionActivity_ViewBinding(final IOTDeviceOptionActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_iot_device_list = ViewFinder.findViewAsType(source, R.id.lv_iot_device_list, "field 'lv_iot_device_list'", ListView.class);
    target.iv_no_device = ViewFinder.findViewAsType(source, R.id.iv_no_device, "field 'iv_no_device'", ImageView.class);
    target.tv_no_device = ViewFinder.findViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    view = ViewFinder.findView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTDeviceOptionActivity target = this.target;
    // A null target means the bindings were already cleared, so the state is reported rather than
    // nulling fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.lv_iot_device_list = null;
    target.iv_no_device = null;
    target.tv_no_device = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
