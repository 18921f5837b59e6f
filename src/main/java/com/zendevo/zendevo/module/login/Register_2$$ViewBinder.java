/*
 * Connects a Register_2 instance to its inflated layout. bind hands off to createBinding, whose
 * inner binder finds the four required views by id and stores them in the fragment's fields.
 * unbind later sets those fields back to null, and each binder can be unbound only once.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Register_2$$ViewBinder<T extends Register_2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, T target, Object source) {
    return new Register2ViewBinder<>(target, finder, source);
  }

  protected static class Register2ViewBinder<T extends Register_2> implements Unbinder {
    protected T target;

    protected Register2ViewBinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent or the view is not of the given class, and the
      // quoted text names the field in that failure.
      target.btn_register_return_login = finder.findRequiredViewAsType(source, R.id.btn_register_return_login, "field 'btn_register_return_login'", Button.class);
      target.btn_resend_regitser_activate_email = finder.findRequiredViewAsType(source, R.id.btn_resend_regitser_activate_email, "field 'btn_resend_regitser_activate_email'", Button.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // navigate_left is filled from the id btn_navigate_left and is kept as a plain View.
      target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is cleared at the end, any second unbind reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_register_return_login = null;
      target.btn_resend_regitser_activate_email = null;
      target.navigate_title = null;
      target.navigate_left = null;

      this.target = null;
    }
  }
}
