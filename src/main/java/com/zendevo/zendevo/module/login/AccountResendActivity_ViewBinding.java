/*
 * Binds AccountResendActivity's annotated fields. The constructor looks up each of the four views
 * by id in the source view and assigns it into the activity's package-visible field, and unbind
 * sets those fields back to null. The description strings are passed to ButterKnife's lookup so a
 * missing view can be named in its error.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AccountResendActivity_ViewBinding implements Unbinder {
    private AccountResendActivity target;

    @UiThread
    public AccountResendActivity_ViewBinding(AccountResendActivity target, View source) {
        this.target = target;

        target.btn_resend_verification = Utils.findRequiredViewAsType(source, R.id.btn_resend_verification, "field 'btn_resend_verification'", Button.class);
        target.tv_verify_account = Utils.findRequiredViewAsType(source, R.id.tv_verify_account, "field 'tv_verify_account'", TextView.class);
        target.navigate_left = Utils.findRequiredView(source, R.id.navigate_left, "field 'navigate_left'");
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountResendActivity target = this.target;
        // The binding can be cleared only once; a second unbind call throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_resend_verification = null;
        target.tv_verify_account = null;
        target.navigate_left = null;
        target.navigateTitle = null;
    }
}
