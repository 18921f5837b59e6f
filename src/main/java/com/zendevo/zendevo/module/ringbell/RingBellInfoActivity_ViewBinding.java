/*
 * Connects RingBellInfoActivity to its layout. The constructor binds the name edit box and sends
 * clicks on the back and save views to target.onClick through DebouncedClickListener. unbind runs
 * once: it clears the field, removes both listeners and releases the target.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingBellInfoActivity_ViewBinding implements Unbinder {
  private RingBellInfoActivity target;

  /**
   * Neither the back view nor the save view has an activity field, so these references are the
   * only way unbind can clear their listeners.
   */
  private View viewBack;

  private View viewSave;

  @UiThread
  public RingBellInfoActivity_ViewBinding(final RingBellInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_camera_name = ViewFinder.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_property_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RingBellInfoActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_camera_name = null;

    // Removing the listeners stops these views from calling onClick on the activity after
    // unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
