/*
 * Connects LoginAuthenticationCodeActivity's annotated fields and its onViewClicked handler to the
 * layout. The constructor finds each required view by id, casts it to the declared field type and
 * stores it on the target. The verify button, the resend button and the back image also get a
 * DebouncedClickListener that forwards to target.onViewClicked. Those three views are kept in
 * fields so unbind can detach their listeners. unbind clears the target reference first, then the
 * six view fields, then the listeners, and throws IllegalStateException if it runs a second time.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LoginAuthenticationCodeActivity_ViewBinding implements Unbinder {
    private LoginAuthenticationCodeActivity target;

    /**
     * Kept only for unbind. The target's own fields are set to null there first, so these are the
     * only references left to the clickable views.
     */
    private View verifyView;
    private View resendView;
    private View backView;

    @UiThread
    public LoginAuthenticationCodeActivity_ViewBinding(final LoginAuthenticationCodeActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.tvEmailPhone = ViewFinder.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
        target.etValidcode = ViewFinder.findRequiredViewAsType(source, R.id.et_validcode, "field 'etValidcode'", ShareDeviceCodeInput.class);
        // The view is found once, cast into the target field and then reused for the listener,
        // because this button is both a bound field and a click source.
        view = ViewFinder.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode' and method 'onViewClicked'");
        target.btnVerifyAuthCode = ViewFinder.castView(view, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode'", Button.class);
        verifyView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
        target.btn_resend_activate_email = ViewFinder.castView(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
        resendView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvErrorTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
        // The back image has no field on the target, so backView is the only reference this
        // binding keeps to it.
        view = ViewFinder.findRequiredView(source, R.id.navigate_back_image, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginAuthenticationCodeActivity target = this.target;
        // A second unbind reaches this check because target was set to null the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.navigateTitle = null;
        target.tvEmailPhone = null;
        target.etValidcode = null;
        target.btnVerifyAuthCode = null;
        target.btn_resend_activate_email = null;
        target.tvErrorTip = null;

        // Removing the listeners means a later click cannot call onViewClicked on an activity
        // whose view fields are already null.
        verifyView.setOnClickListener(null);
        verifyView = null;

        resendView.setOnClickListener(null);
        resendView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
