/*
 * Connects a VerifyAccountFragment to its layout. bind hands off to createBinding, whose inner
 * binder finds the three required views by id and writes them into the fragment's fields, and
 * unbind sets them back to null. Calling unbind a second time throws IllegalStateException.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VerifyAccountFragment$$ViewBinder<T extends VerifyAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T fragment, Object source) {
    return new VerifyAccountFragmentViewBinder<>(fragment, finder, source);
  }

  protected static class VerifyAccountFragmentViewBinder<T extends VerifyAccountFragment> implements Unbinder {
    protected T target;

    protected VerifyAccountFragmentViewBinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing id or a wrong view class makes the lookup fail, naming the quoted field.
      target.btn_resend_verification = finder.findRequiredViewAsType(source, R.id.btn_resend_verification, "field 'btn_resend_verification'", Button.class);
      target.tv_verify_account = finder.findRequiredViewAsType(source, R.id.tv_verify_account, "field 'tv_verify_account'", TextView.class);
      // navigate_left is filled from the id btn_navigate_left as a plain View.
      target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_resend_verification = null;
      target.tv_verify_account = null;
      target.navigate_left = null;

      this.target = null;
    }
  }
}
