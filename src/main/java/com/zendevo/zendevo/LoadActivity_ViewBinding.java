/*
 * Binds LoadActivity's login and try-out views to its onClick through debounced listeners. It
 * keeps both views so unbind can detach them.
 */
package com.zendevo.zendevo;

import android.view.View;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  private View viewLogin;

  private View viewTryOut;

  @UiThread
  public LoadActivity_ViewBinding(final LoadActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewLogin = view;
    // Both views route to the same target.onClick, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tvTryOut, "method 'onClick'");
    viewTryOut = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first. Removing the listeners stops the
   * views from reaching the activity.
   */
  @Override
  public void unbind() {
    LoadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTryOut.setOnClickListener(null);
    viewTryOut = null;
  }
}
