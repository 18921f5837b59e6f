/*
 * Wires the code-validation activity's title, address text, code input, two buttons and error tip.
 * Clicks on the verify button, the resend button and the close icon go to onViewClicked through
 * debounced listeners. Each view that was given a listener is kept so unbind can detach it. unbind
 * also nulls every bound field and clears target, so a second call throws.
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

public class AccountValidCodeActivity_ViewBinding implements Unbinder {

    private AccountValidCodeActivity target;
    private View verifyAuthCodeView;
    private View resendEmailView;
    private View closeView;

    @UiThread
    public AccountValidCodeActivity_ViewBinding(AccountValidCodeActivity target, View source) {
        this.target = target;

        target.navigateTitle = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.tvEmailPhone = ViewFinder.findRequiredView(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
        target.etValidcode = ViewFinder.findRequiredView(source, R.id.et_validcode, "field 'etValidcode'", ShareDeviceCodeInput.class);
        View view;

        // The view found here is passed on to be typed as a Button for the field. Its listener is
        // then set without a null check, so the layout must contain this button, and the resend
        // button below, too.
        view = ViewFinder.findOptionalView(source, R.id.btn_verify_authcode, "field 'btnVerifyAuthCode' and method 'onViewClicked'");
        target.btnVerifyAuthCode = ViewFinder.findRequiredViewAsType(view, R.id.btn_verify_authcode, "field 'btnVerifyAuthCode'", Button.class);
        verifyAuthCodeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findOptionalView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
        target.btn_resend_activate_email = ViewFinder.findRequiredViewAsType(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
        resendEmailView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvErrorTip = ViewFinder.findRequiredView(source, R.id.tv_errorTip, "field 'tvErrorTip'", TextView.class);
        // The close icon is the only click view allowed to be missing. Its listener is set, and
        // later removed, only when the icon was found.
        view = ViewFinder.findOptionalView(source, R.id.img_close, "method 'onViewClicked'");
        closeView = view;
        if (view != null) {
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        AccountValidCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeat unbind throw, instead of nulling
        // fields on a released activity.
        this.target = null;

        target.navigateTitle = null;
        target.tvEmailPhone = null;
        target.etValidcode = null;
        target.btnVerifyAuthCode = null;
        target.btn_resend_activate_email = null;
        target.tvErrorTip = null;

        // The anonymous listeners capture the activity, so removing them lets the views release
        // it.
        verifyAuthCodeView.setOnClickListener(null);
        verifyAuthCodeView = null;
        resendEmailView.setOnClickListener(null);
        resendEmailView = null;
        if (closeView != null) {
            closeView.setOnClickListener(null);
        }
        // Nulled whether or not the icon existed, so nothing is kept after unbind.
        closeView = null;
    }
}
