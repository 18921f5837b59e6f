/*
 * Binds DefaultDefinitionSettingActivity's radio group and its two buttons from the layout, and
 * forwards clicks on back to the activity's onClick. unbind reverses this and throws if called a
 * second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class DefaultDefinitionSettingActivity_ViewBinding implements Unbinder {
  private DefaultDefinitionSettingActivity target;

  /**
   * back has no field on the activity, so this reference is the only way unbind can detach its
   * listener.
   */
  private View backView;

  @UiThread
  public DefaultDefinitionSettingActivity_ViewBinding(final DefaultDefinitionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.rg_default_definition = ViewFinder.findRequiredViewAsType(source, R.id.rg_default_definition, "field 'rg_default_definition'", RadioGroup.class);
    target.rb_default_definition_main = ViewFinder.findRequiredViewAsType(source, R.id.rb_default_definition_main, "field 'rb_default_definition_main'", RadioButton.class);
    target.rb_default_definition_sub = ViewFinder.findRequiredViewAsType(source, R.id.rb_default_definition_sub, "field 'rb_default_definition_sub'", RadioButton.class);
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Forwards the clicked view, so the switch on its id in onClick decides what happens.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultDefinitionSettingActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_default_definition = null;
    target.rb_default_definition_main = null;
    target.rb_default_definition_sub = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
