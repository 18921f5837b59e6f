/*
 * Connects a ForgetPwd_2 fragment to its views. bind passes straight to createUnbinder, and the
 * ViewBinding constructor looks up each view in source by id and writes it into the target's
 * fields. unbind clears those fields again. The binding holds the target until unbind, which can
 * succeed only once.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ForgetpwdVerifyCodeInput;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForgetPwd_2$$ViewBinder<T extends ForgetPwd_2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends ForgetPwd_2> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so ButterKnife's Finder fails with the quoted field description
      // if the id is missing from source. The AsType variants also cast the view to the declared
      // class.
      target.et_validcode = finder.findRequiredViewAsType(source, R.id.et_validcode, "field 'et_validcode'", ForgetpwdVerifyCodeInput.class);
      target.tv_forgetpwd_error_tip = finder.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
      target.btn_verify_auth_code = finder.findRequiredViewAsType(source, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code'", Button.class);
      target.btn_resend_activate_email = finder.findRequiredViewAsType(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // navigate_left comes from the btn_navigate_left id and stays a plain View, so no cast is
      // made.
      target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_validcode = null;
      target.tv_forgetpwd_error_tip = null;
      target.btn_verify_auth_code = null;
      target.btn_resend_activate_email = null;
      target.navigate_title = null;
      target.navigate_left = null;

      // Dropping the reference releases the fragment and sets up the double-unbind check above.
      this.target = null;
    }
  }
}
