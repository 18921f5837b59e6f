/*
 * Assigns ForgetPwdActivity_2's seven annotated view fields from the given source view and sets
 * them back to null on unbind. The activity's create calls ButterKnife.bind, which reaches this
 * class by its _ViewBinding name; the activity's timer callbacks check btn_resend_activate_email
 * for null because unbind sets it to null here.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;

import app.binding.ViewFinder;

public class ForgetPwdActivity_2_ViewBinding implements Unbinder {
    private ForgetPwdActivity_2 target;

    @UiThread
    public ForgetPwdActivity_2_ViewBinding(ForgetPwdActivity_2 target, View source) {
        this.target = target;

        target.tvEmailPhone = ViewFinder.findRequiredView(source, R.id.tvEmailPhone, "field 'tvEmailPhone'", TextView.class);
        target.et_validcode = ViewFinder.findRequiredView(source, R.id.et_validcode, "field 'et_validcode'", VerificationCodeInput.class);
        target.tv_forgetpwd_error_tip = ViewFinder.findRequiredView(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
        target.btn_verify_auth_code = ViewFinder.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code'", Button.class);
        target.btn_resend_activate_email = ViewFinder.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
        target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Unlike the other six fields, navigate_left is looked up with findOptionalView rather
        // than findRequiredView.
        target.navigate_left = ViewFinder.findOptionalView(source, R.id.navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
        ForgetPwdActivity_2 target = this.target;
        // Calling unbind twice throws, since target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmailPhone = null;
        target.et_validcode = null;
        target.tv_forgetpwd_error_tip = null;
        target.btn_verify_auth_code = null;
        target.btn_resend_activate_email = null;
        target.navigate_title = null;
        target.navigate_left = null;
    }
}
