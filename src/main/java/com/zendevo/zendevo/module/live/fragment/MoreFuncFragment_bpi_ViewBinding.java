/*
 * Binds the view with id rg_more_menu_bpi into the fragment's rg_more_menu field and clears that
 * field and the target in unbind.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

public class MoreFuncFragment_bpi_ViewBinding implements Unbinder {
  private MoreFuncFragment_bpi target;

  @UiThread
  public MoreFuncFragment_bpi_ViewBinding(MoreFuncFragment_bpi target, View source) {
    this.target = target;

    target.rg_more_menu = ViewFinder.findRequiredViewAsType(source, R.id.rg_more_menu_bpi, "field 'rg_more_menu'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MoreFuncFragment_bpi target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_more_menu = null;
  }
}
