/*
 * Connects LoginChoiseActivity to its two buttons by id in the constructor, and sets those fields
 * back to null in unbind(). A second unbind() throws.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;

public class LoginChoiseActivity_ViewBinding implements Unbinder {
  private LoginChoiseActivity target;

  @UiThread
  public LoginChoiseActivity_ViewBinding(LoginChoiseActivity target, View source) {
    this.target = target;

    target.btn_choise_login = ViewFinder.findRequiredViewAsType(source, 2131362023, "field 'btn_choise_login'", Button.class);
    target.btn_choise_register = ViewFinder.findRequiredViewAsType(source, 2131362024, "field 'btn_choise_register'", Button.class);
  }

  @Override
  public void unbind() {
    // The activity reference is cleared before the fields, so a repeated call fails at the null
    // check.
    LoginChoiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_choise_login = null;
    target.btn_choise_register = null;
  }
}
