/*
 * Binds IVYPresetFragment's two TextViews from its layout and clears them on unbind; the fragment
 * finds its other views itself in init.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

public class IVYPresetFragment_ViewBinding implements Unbinder {
  private IVYPresetFragment target;

  @UiThread
  public IVYPresetFragment_ViewBinding(IVYPresetFragment target, View source) {
    this.target = target;

    target.tv_preset_surveillance_site = ViewFinder.findRequiredViewAsType(source, R.id.tv_preset_surveillance_site, "field 'tv_preset_surveillance_site'", TextView.class);
    target.tv_add_preset_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_preset_tip, "field 'tv_add_preset_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    IVYPresetFragment target = this.target;
    // A second unbind call throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_preset_surveillance_site = null;
    target.tv_add_preset_tip = null;
  }
}
