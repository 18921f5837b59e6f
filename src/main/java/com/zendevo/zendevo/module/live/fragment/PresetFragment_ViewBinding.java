/*
 * Fills PresetFragment's two TextView fields with the views found by id under the given root, and
 * unbind sets both fields back to null.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class PresetFragment_ViewBinding implements Unbinder {
  private PresetFragment target;

  @UiThread
  public PresetFragment_ViewBinding(PresetFragment target, View source) {
    this.target = target;

    target.tv_preset_surveillance_site = ViewFinder.findViewAsType(source, R.id.tv_preset_surveillance_site, "field 'tv_preset_surveillance_site'", TextView.class);
    target.tv_add_preset_tip = ViewFinder.findViewAsType(source, R.id.tv_add_preset_tip, "field 'tv_add_preset_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    PresetFragment target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_preset_surveillance_site = null;
    target.tv_add_preset_tip = null;
  }
}
