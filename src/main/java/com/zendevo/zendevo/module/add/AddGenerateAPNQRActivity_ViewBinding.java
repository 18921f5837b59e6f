/*
 * Finds the required rl_generate_qr view in the source view and assigns it to the activity field;
 * unbind clears the field and drops the target.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

public class AddGenerateAPNQRActivity_ViewBinding implements Unbinder {
  private AddGenerateAPNQRActivity target;

  @UiThread
  public AddGenerateAPNQRActivity_ViewBinding(AddGenerateAPNQRActivity target, View source) {
    this.target = target;

    target.rl_generate_qr = ViewFinder.findRequiredViewAsType(source, R.id.rl_generate_qr, "field 'rl_generate_qr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddGenerateAPNQRActivity target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_generate_qr = null;
  }
}
