/*
 * Binds the fragment's radio group and its preset and cruise buttons from the inflated view by id,
 * each required to exist with the given type. unbind clears those fields and the target reference.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton;

import app.binding.ViewFinder;

public class MoreFuncFragment_ViewBinding implements Unbinder {
  private MoreFuncFragment target;

  @UiThread
  public MoreFuncFragment_ViewBinding(MoreFuncFragment target, View source) {
    this.target = target;

    target.rg_more_menu = ViewFinder.findRequiredViewAsType(source, R.id.rg_more_menu, "field 'rg_more_menu'", RadioGroup.class);
    target.rb_more_menu_preset = ViewFinder.findRequiredViewAsType(source, R.id.rb_more_menu_preset, "field 'rb_more_menu_preset'", VariableRadioButton.class);
    target.rb_more_menu_cruise = ViewFinder.findRequiredViewAsType(source, R.id.rb_more_menu_cruise, "field 'rb_more_menu_cruise'", VariableRadioButton.class);
  }

  @Override
  public void unbind() {
    MoreFuncFragment target = this.target;
    // Allows only one unbind; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_more_menu = null;
    target.rb_more_menu_preset = null;
    target.rb_more_menu_cruise = null;
  }
}
