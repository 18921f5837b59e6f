/*
 * Wires NightVisionSwitchFragment_bpi to its layout. It finds the radio group and the three radio
 * buttons and stores them in the fragment. Clicks on the three buttons are routed to the
 * fragment's onclick through DebouncedClickListener; the radio group itself gets no listener. The
 * buttons are also kept here so unbind can detach their listeners after nulling the fragment's
 * fields. unbind is valid once per instance.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NightVisionSwitchFragment_bpi_ViewBinding implements Unbinder {
  private NightVisionSwitchFragment_bpi target;

  private View autoView;

  private View onView;

  private View offView;

  @UiThread
  public NightVisionSwitchFragment_bpi_ViewBinding(final NightVisionSwitchFragment_bpi target,
      View source) {
    this.target = target;

    View view;
    target.rg_ir = ViewFinder.findRequiredViewAsType(source, 2131364450, "field 'rg_ir'", RadioGroup.class);
    // Each button is looked up once and reused as both the typed field and the click source.
    view = ViewFinder.findRequiredView(source, 2131364370, "field 'rb_ir_auto' and method 'onclick'");
    target.rb_ir_auto = ViewFinder.castView(view, 2131364370, "field 'rb_ir_auto'", RadioButton.class);
    autoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364375, "field 'rb_ir_on' and method 'onclick'");
    target.rb_ir_on = ViewFinder.castView(view, 2131364375, "field 'rb_ir_on'", RadioButton.class);
    onView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364373, "field 'rb_ir_off' and method 'onclick'");
    target.rb_ir_off = ViewFinder.castView(view, 2131364373, "field 'rb_ir_off'", RadioButton.class);
    offView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NightVisionSwitchFragment_bpi target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_ir = null;
    target.rb_ir_auto = null;
    target.rb_ir_on = null;
    target.rb_ir_off = null;

    // Removing the listeners drops their captured reference to the fragment.
    autoView.setOnClickListener(null);
    autoView = null;
    onView.setOnClickListener(null);
    onView = null;
    offView.setOnClickListener(null);
    offView = null;
  }
}
