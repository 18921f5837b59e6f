/*
 * Binds the views of a ForgetPwd_3 fragment by id. bind returns an unbinder whose constructor
 * looks up seven views in source and stores them in the fragment's fields. Its unbind sets those
 * same fields back to null. The unbinder holds the target only until unbind runs, so it can be
 * unbound once.
 */
package com.zendevo.zendevo.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RegisterEditInputVisible;

public class ForgetPwd_3$$ViewBinder<T extends ForgetPwd_3> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public butterknife.Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new ForgetPwd3ViewUnbinder<T>(target, finder, source);
    }

    protected static class ForgetPwd3ViewUnbinder<T extends ForgetPwd_3> implements butterknife.Unbinder {
        protected T target;

        protected ForgetPwd3ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every lookup is required, so findRequiredViewAsType throws if the id is not in
            // source. The description string names the field in that error.
            target.et_pwd1 = finder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", RegisterEditInputVisible.class);
            target.et_pwd2 = finder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", RegisterEditInputVisible.class);
            target.tv_forgetpwd_tip = finder.findRequiredViewAsType(source, R.id.tv_forgetpwd_tip, "field 'tv_forgetpwd_tip'", TextView.class);
            target.tv_forgetpwd_error_tip = finder.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // navigate_left is stored as a plain View, so no type is asked for. Its field name
            // differs from its id, btn_navigate_left.
            target.navigate_left = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
            target.btn_chgpwd = finder.findRequiredViewAsType(source, R.id.btn_chgpwd, "field 'btn_chgpwd'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is set to null at the end of unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // These are the same seven fields the constructor filled, so the fragment keeps no
            // view references after unbinding.
            target.et_pwd1 = null;
            target.et_pwd2 = null;
            target.tv_forgetpwd_tip = null;
            target.tv_forgetpwd_error_tip = null;
            target.navigate_title = null;
            target.navigate_left = null;
            target.btn_chgpwd = null;

            this.target = null;
        }
    }
}
