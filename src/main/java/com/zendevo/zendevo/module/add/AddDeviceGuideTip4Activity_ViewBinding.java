/*
 * Binds AddDeviceGuideTip4Activity's view fields and click handlers to a view hierarchy, and
 * undoes that on unbind. The constructor finds each view by id and casts the ones the activity
 * stores in fields. It gives the previous, next, checkbox, continue and cancel views a
 * DebouncedClickListener, and each listener forwards to onClick. Those clickable views are kept in
 * private fields so unbind can detach their listeners once the target's fields are nulled.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AddDeviceGuideTip4Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideTip4Activity target;

  /**
   * Holds the btn_previous view so unbind can remove its listener.
   */
  private View view2131362082;

  /**
   * Holds the checkbox view so unbind can remove its listener.
   */
  private View view2131362220;

  /**
   * Holds the btn_next view so unbind can remove its listener.
   */
  private View view2131362072;

  /**
   * Holds the continue button, which is found by id btnAddAddBuletoothNext but stored in the
   * target's btn_next1.
   */
  private View view2131362073;

  /**
   * Holds the cancel button, which has no field on the target.
   */
  private View view2131362069;

  @UiThread
  public AddDeviceGuideTip4Activity_ViewBinding(final AddDeviceGuideTip4Activity target,
      View source) {
    this.target = target;

    View view;
    // The view with id navigate_title fills the field mNavigateTitle, so the field and id names
    // differ.
    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findView(source, R.id.btn_previous, "field 'btn_previous' and method 'onClick'");
    target.btn_previous = ViewFinder.castView(view, R.id.btn_previous, "field 'btn_previous'", Button.class);
    view2131362082 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = ViewFinder.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131362072 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // tv_tip and image get no listener, so they are found with findViewAsType and are not kept for
    // unbind.
    target.tv_tip = ViewFinder.findViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.image = ViewFinder.findViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = ViewFinder.findView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onClick'");
    target.chk_scannext_agree = ViewFinder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    view2131362220 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btnAddAddBuletoothNext, "field 'btn_next1' and method 'onClick'");
    target.btn_next1 = ViewFinder.castView(view, R.id.btnAddAddBuletoothNext, "field 'btn_next1'", Button.class);
    view2131362073 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_cancel, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceGuideTip4Activity target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.btn_previous = null;
    target.btn_next = null;
    target.tv_tip = null;
    target.image = null;
    target.chk_scannext_agree = null;
    target.btn_next1 = null;

    view2131362082.setOnClickListener(null);
    view2131362082 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131362220.setOnClickListener(null);
    view2131362220 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
