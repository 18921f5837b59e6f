/*
 * Binds LoginChoise's login and register buttons from the given source and clears both on unbind.
 * Unlike the activity binder, it installs no click listeners, because the fragment attaches its
 * own.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class LoginChoise$$ViewBinder<T extends LoginChoise> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends LoginChoise> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.btn_choise_login = finder.findRequiredViewAsType(source, R.id.btn_choise_login, "field 'btn_choise_login'", Button.class);
      target.btn_choise_register = finder.findRequiredViewAsType(source, R.id.btn_choise_register, "field 'btn_choise_register'", Button.class);
    }

    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_choise_login = null;
      target.btn_choise_register = null;

      this.target = null;
    }
  }
}
