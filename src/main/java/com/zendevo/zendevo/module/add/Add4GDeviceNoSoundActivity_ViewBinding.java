/*
 * Binds Add4GDeviceNoSoundActivity's title and reset tip fields to views in the given source view.
 * Taps on the back, recharge and next views are routed to onViewClicked through debounced
 * listeners. Those three views are kept so unbind can detach their listeners. unbind then nulls
 * the activity's fields, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class Add4GDeviceNoSoundActivity_ViewBinding implements Unbinder {
  private Add4GDeviceNoSoundActivity target;

  private View viewBack;

  private View viewRechargeNow;

  private View viewNextToSetting;

  @UiThread
  public Add4GDeviceNoSoundActivity_ViewBinding(final Add4GDeviceNoSoundActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_4g_device_reset_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_4g_device_reset_tip, "field 'tv_4g_device_reset_tip'", TextView.class);
    // Only the three click views are stored; they are not assigned to activity fields, so unbind
    // clears them here.
    view = ViewFinder.findRequiredView(source, R.id.iv_navigate_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_4g_recharge_now, "method 'onViewClicked'");
    viewRechargeNow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_add_4g_next_to_setting, "method 'onViewClicked'");
    viewNextToSetting = view;
    // Each listener forwards the tapped view itself, letting onViewClicked pick the branch by its
    // id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Add4GDeviceNoSoundActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_4g_device_reset_tip = null;

    // Detaching the listeners keeps the released activity from being called by later taps.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRechargeNow.setOnClickListener(null);
    viewRechargeNow = null;
    viewNextToSetting.setOnClickListener(null);
    viewNextToSetting = null;
  }
}
