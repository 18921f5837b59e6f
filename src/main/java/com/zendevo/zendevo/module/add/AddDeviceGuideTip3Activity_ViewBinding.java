/*
 * Wires AddDeviceGuideTip3Activity's view fields and click handlers to a view hierarchy, and
 * undoes that on unbind. The constructor looks up each view by id and casts the ones the activity
 * stores in fields. It puts a DebouncedClickListener on the checkbox, the next button and the
 * cancel button, and each listener forwards to onViewClicked. Those three views are also kept in
 * private fields, so unbind can clear their listeners after nulling the target's fields.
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

public class AddDeviceGuideTip3Activity_ViewBinding implements Unbinder {
  private AddDeviceGuideTip3Activity target;

  /**
   * Holds the next button view so unbind can remove its listener.
   */
  private View view2131361997;

  /**
   * Holds the checkbox view so unbind can remove its listener.
   */
  private View view2131362220;

  /**
   * Holds the cancel button, which has no field on the target, so this is the reference unbind
   * uses to clear its listener.
   */
  private View view2131362069;

  @UiThread
  public AddDeviceGuideTip3Activity_ViewBinding(final AddDeviceGuideTip3Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    view = ViewFinder.findView(source, R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext'", Button.class);
    view2131361997 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = ViewFinder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    view2131362220 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel is looked up with findView alone, with no cast, since the activity keeps no field for
    // it.
    view = ViewFinder.findView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceGuideTip3Activity target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    view2131361997.setOnClickListener(null);
    view2131361997 = null;
    view2131362220.setOnClickListener(null);
    view2131362220 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
