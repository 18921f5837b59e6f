/*
 * A ButterKnife binder for LoginFragment. bind creates an unbinder, and that unbinder's
 * constructor looks up each required view in the source and writes it into the fragment's
 * package-private fields. unbind later sets those same fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and unbind in onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.EmailInput;
import com.zendevo.zendevo.common.userwidget.PassWordInput;

/**
 * 将注解与它们相应的字段和方法联系起来的类of {@link LoginFragment}.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
    /**
     * 创建与Bindings相关的属性字段.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // All the lookups happen in the unbinder's constructor; the returned object is what the
        // fragment keeps so it can release the views later.
        return new LoginFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target so unbind can clear its fields; a null target means the bindings have
     * already been released.
     */
    protected static class LoginFragmentUnbinder<T extends LoginFragment> implements Unbinder {
        protected T target;

        protected LoginFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType is told the field name and expected class, so each lookup is
            // tied to one field and one view type.
            target.ei_username = finder.findRequiredViewAsType(source, R.id.ei_username, "field 'ei_username'", EmailInput.class);
            target.pi_pwd = finder.findRequiredViewAsType(source, R.id.pi_pwd, "field 'pi_pwd'", PassWordInput.class);
            target.btn_login = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
            target.btn_register = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
            target.btn_forget = finder.findRequiredViewAsType(source, R.id.btn_forget, "field 'btn_forget'", Button.class);
            target.tv_login_error_tip = finder.findRequiredViewAsType(source, R.id.tv_login_error_tip, "field 'tv_login_error_tip'", TextView.class);
            target.tv_login_with_other_way = finder.findRequiredViewAsType(source, R.id.tv_login_with_other_way, "field 'tv_login_with_other_way'", TextView.class);

            target.third_login_com = finder.findRequiredViewAsType(source,R.id.third_login_com,"field 'third_login_com'", LinearLayout.class);
            target.third_login_cn = finder.findRequiredViewAsType(source,R.id.third_login_cn,"field 'third_login_cn'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call throws, because the first call sets target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ei_username = null;
            target.pi_pwd = null;
            target.btn_login = null;
            target.btn_register = null;
            target.btn_forget = null;
            target.tv_login_error_tip = null;
            target.tv_login_with_other_way = null;
            target.third_login_com = null;
            target.third_login_cn = null;

            // Dropping the reference frees the fragment from this object and arms the
            // double-unbind check above.
            this.target = null;
        }
    }
}
