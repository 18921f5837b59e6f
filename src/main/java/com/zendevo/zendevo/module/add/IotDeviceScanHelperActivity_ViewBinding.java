/*
 * Connects an IotDeviceScanHelperActivity to its layout. The constructor finds the six annotated
 * views by id and assigns them to the activity's fields. It sends clicks on the start-scanning
 * button and on ib_back, through debouncing listeners, to onViewClicked, where the view id picks
 * the action. unbind reverses this once, nulling the fields and detaching both listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.gif.GifView;

public class IotDeviceScanHelperActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private IotDeviceScanHelperActivity target;

  /**
   * Both clickable views are kept here so unbind can clear their listeners.
   */
  private View gotItStartScanningView;

  private View ibBackView;

  @UiThread
  public IotDeviceScanHelperActivity_ViewBinding(IotDeviceScanHelperActivity target, View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    View view;
    // The lookup throws if the id is absent, and the cast below throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.got_it_start_scanning, "field 'got_it_start_scanning' and method 'onViewClicked'");
    target.got_it_start_scanning = Utils.castView(view, R.id.got_it_start_scanning, "field 'got_it_start_scanning'", Button.class);
    gotItStartScanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onViewClicked(p0);
      }
    });
    target.scan_code = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scan_code'", ImageView.class);
    target.tv_sound_wave_note = Utils.findRequiredViewAsType(source, R.id.tv_sound_wave_note, "field 'tv_sound_wave_note'", TextView.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
    target.ipcscan_code_tip = Utils.findRequiredViewAsType(source, R.id.ipcscan_code_tip, "field 'ipcscan_code_tip'", TextView.class);
    // ib_back is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IotDeviceScanHelperActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.got_it_start_scanning = null;
    target.scan_code = null;
    target.tv_sound_wave_note = null;
    target.gif = null;
    target.ipcscan_code_tip = null;

    // Removing the listeners drops the references they hold to the activity.
    gotItStartScanningView.setOnClickListener(null);
    gotItStartScanningView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
