/*
 * Binds the scan_code_gif GifImageView from the source view into ScanGenerateQRActivity and clears
 * it again in unbind(), which may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;

import pl.droidsonroids.gif.GifImageView;

public class ScanGenerateQRActivity_ViewBinding implements Unbinder {
  private ScanGenerateQRActivity target;

  @UiThread
  public ScanGenerateQRActivity_ViewBinding(ScanGenerateQRActivity target, View source) {
    this.target = target;

    target.scan_code_gif = ViewFinder.findRequiredViewAsType(source, R.id.scan_code_gif, "field 'scan_code_gif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    ScanGenerateQRActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_code_gif = null;
  }
}
