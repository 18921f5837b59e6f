/*
 * Looks up five views of the forgot-password fragment through a Finder and stores them in that
 * fragment's fields; the LoginViewUnbinder it returns nulls those fields on unbind. No listeners
 * are attached here, since ForgetPwd_1 sets up its own clicks. A second unbind throws because the
 * target is already cleared.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;

public class ForgetPwd_1$$ViewBinder<T extends ForgetPwd_1> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target,
      Object source) {
      return new LoginViewUnbinder<>(target, finder, source);
  }

  protected static class LoginViewUnbinder<T extends ForgetPwd_1> implements Unbinder {
    protected T target;

    protected LoginViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each typed lookup fails if the id is missing or the view has another type; the quoted text
      // names the field in that failure.
      target.et_email = finder.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", RegisterEditInputVisible.class);
      target.btn_validatecode = finder.findRequiredViewAsType(source, R.id.btn_validatecode, "field 'btn_validatecode'", Button.class);
      target.tv_forgetpwd_error_tip = finder.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // The field name differs from the id btn_navigate_left, and the view is kept as a plain
      // View, so no type check applies.
      target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_email = null;
      target.btn_validatecode = null;
      target.tv_forgetpwd_error_tip = null;
      target.navigate_title = null;
      target.navigate_left = null;

      // Clearing target marks this unbinder as used for the check above.
      this.target = null;
    }
  }
}
