/*
 * Assigns ForgetPwdActivity_1's five annotated view fields from the given source view and sets
 * them back to null on unbind. ButterKnife.bind in the activity's create reaches this class by its
 * _ViewBinding name, so the fields assigned here mirror the @BindView fields there.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.ViewFinder;

public class ForgetPwdActivity_1_ViewBinding implements Unbinder {
    private ForgetPwdActivity_1 target;

    @UiThread
    public ForgetPwdActivity_1_ViewBinding(ForgetPwdActivity_1 target, View source) {
        this.target = target;

        target.et_email = ViewFinder.findRequiredView(source, R.id.et_email, "field 'et_email'", CommonEditText.class);
        target.btn_validatecode = ViewFinder.findRequiredView(source, R.id.btn_validatecode, "field 'btn_validatecode'", Button.class);
        target.tv_forgetpwd_error_tip = ViewFinder.findRequiredView(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
        target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Unlike the other four fields, navigate_left is looked up with findOptionalView rather
        // than findRequiredView.
        target.navigate_left = ViewFinder.findOptionalView(source, R.id.navigate_left, "field 'navigate_left'");
    }

    @Override
    public void unbind() {
        ForgetPwdActivity_1 target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_email = null;
        target.btn_validatecode = null;
        target.tv_forgetpwd_error_tip = null;
        target.navigate_title = null;
        target.navigate_left = null;
    }
}
