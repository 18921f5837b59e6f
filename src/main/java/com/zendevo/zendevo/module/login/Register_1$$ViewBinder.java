/*
 * Wires the view fields of a Register_1 fragment to the views in its inflated layout and later
 * releases them. bind hands off to createUnbinder. The ViewUnbinder constructor looks up each
 * required view by id and assigns it to the matching field on the target. The fragment keeps the
 * returned Unbinder, and its unbind call nulls those same fields. A missing view, or one of the
 * wrong type, is reported by the Finder's required-view calls instead of leaving a field null.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;

public class Register_1$$ViewBinder<T extends Register_1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Binding happens entirely inside the ViewUnbinder constructor, so the object returned here is
   * already bound. Because the method is public and non-final, a subclass may override it to
   * supply a different Unbinder.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbinding; a null target marks the bindings as
   * already cleared.
   */
  protected static class ViewUnbinder<T extends Register_1> implements Unbinder {
    protected T target;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.et_email = finder.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", RegisterEditInputVisible.class);
      target.et_pwd1 = finder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", RegisterEditInputVisible.class);
      // The field et_pwd2 is filled from the view whose id is piv_pwd2, which matches the
      // @BindView on that field; the message string still uses the field name.
      target.et_pwd2 = finder.findRequiredViewAsType(source, R.id.piv_pwd2, "field 'et_pwd2'", RegisterEditInputVisible.class);
      target.tv_register_tip = finder.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tv_register_tip'", TextView.class);
      target.tv_register_error_tip = finder.findRequiredViewAsType(source, R.id.tv_register_error_tip, "field 'tv_register_error_tip'", TextView.class);
      target.btn_register_area = finder.findRequiredViewAsType(source, R.id.btn_register_area, "field 'btn_register_area'", Button.class);
      target.chk_agree = finder.findRequiredViewAsType(source, R.id.chk_agree, "field 'chk_agree'", CheckedTextView.class);
      target.btn_protocol = finder.findRequiredViewAsType(source, R.id.btn_protocol, "field 'btn_protocol'", Button.class);
      target.btn_protocol_new = finder.findRequiredViewAsType(source, R.id.btn_protocol_new, "field 'btn_protocol_new'", Button.class);
      target.btn_validate = finder.findRequiredViewAsType(source, R.id.btn_validate, "field 'btn_validate'", Button.class);
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      // navigate_left is declared as a plain View, so it is fetched without a type conversion.
      target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
      target.ll_subscribe_email = finder.findRequiredViewAsType(source, R.id.ll_subscribe_email, "field 'll_subscribe_email'", LinearLayout.class);
      target.chk_subscribe_email_agree = finder.findRequiredViewAsType(source, R.id.chk_subscribe_email_agree, "field 'chk_subscribe_email_agree'", CheckedTextView.class);
      target.btn_zendevo_email = finder.findRequiredViewAsType(source, R.id.btn_zendevo_email, "field 'btn_zendevo_email'", Button.class);
      target.btn_privacy_notices = finder.findRequiredViewAsType(source, R.id.btn_privacy_notices, "field 'btn_privacy_notices'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_email = null;
      target.et_pwd1 = null;
      target.et_pwd2 = null;
      target.tv_register_tip = null;
      target.tv_register_error_tip = null;
      target.btn_register_area = null;
      target.chk_agree = null;
      target.btn_protocol = null;
      target.btn_protocol_new = null;
      target.btn_validate = null;
      target.navigate_title = null;
      target.navigate_left = null;
      target.ll_subscribe_email = null;
      target.chk_subscribe_email_agree = null;
      target.btn_zendevo_email = null;
      target.btn_privacy_notices = null;

      // Dropping the reference releases the fragment and makes any later unbind throw.
      this.target = null;
    }
  }
}
