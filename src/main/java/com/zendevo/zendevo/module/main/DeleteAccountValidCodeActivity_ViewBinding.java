/*
 * Connects views found in a source view to fields of a DeleteAccountValidCodeActivity, routes
 * clicks on three views to its onViewClicked, and undoes all of it in unbind. The constructor
 * assigns six target fields and installs three click listeners. It keeps each clicked view in a
 * field of its own so that unbind can detach that listener later. unbind may run only once: a
 * second call finds target null and throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeleteAccountValidCodeActivity_ViewBinding implements Unbinder {
    private DeleteAccountValidCodeActivity target;
    /**
     * These three views are kept so that unbind can clear their listeners. The two buttons also
     * land in target fields, but the third view does not.
     */
    private View viewVerifyAuthCode;
    private View viewResendActivateEmail;
    private View viewBack;

    /**
     * target is final because the anonymous listeners capture it. All three listeners forward the
     * clicked view, so onViewClicked has to tell them apart by id.
     */
    @UiThread
    public DeleteAccountValidCodeActivity_ViewBinding(final DeleteAccountValidCodeActivity target, View source) {
        this.target = target;
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
        target.tvEmailPhone = ViewFinder.findRequiredViewAsType(source, 2131365323, "field 'tvEmailPhone'", TextView.class);
        target.etValidcode = ViewFinder.findRequiredViewAsType(source, 2131362450, "field 'etValidcode'", ShareDeviceCodeInput.class);
        // A single lookup serves both the btnVerifyAuthCode field and the click listener: the view
        // is found once, then cast to Button for the field.
        View view = ViewFinder.findRequiredView(source, 2131362132, "field 'btnVerifyAuthCode' and method 'onViewClicked'");
        target.btnVerifyAuthCode = ViewFinder.castView(view, 2131362132, "field 'btnVerifyAuthCode'", Button.class);
        this.viewVerifyAuthCode = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onViewClicked(source2);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131362092, "field 'btn_resend_activate_email' and method 'onViewClicked'");
        target.btn_resend_activate_email = ViewFinder.castView(view2, 2131362092, "field 'btn_resend_activate_email'", Button.class);
        this.viewResendActivateEmail = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onViewClicked(source2);
            }
        });
        target.tvErrorTip = ViewFinder.findRequiredViewAsType(source, 2131365353, "field 'tvErrorTip'", TextView.class);
        // This view is never stored in a target field, so viewBack is the only reference to it,
        // and unbind reaches it only through that field.
        View view3 = ViewFinder.findRequiredView(source, 2131362069, "method 'onViewClicked'");
        this.viewBack = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onViewClicked(source2);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled first, which marks the binding as
        // cleared before any view field is touched.
        DeleteAccountValidCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigateTitle = null;
        target.tvEmailPhone = null;
        target.etValidcode = null;
        target.btnVerifyAuthCode = null;
        target.btn_resend_activate_email = null;
        target.tvErrorTip = null;
        // Listeners are set to null as well as the views being dropped, so the views no longer
        // hold anonymous listeners that reference target.
        this.viewVerifyAuthCode.setOnClickListener(null);
        this.viewVerifyAuthCode = null;
        this.viewResendActivateEmail.setOnClickListener(null);
        this.viewResendActivateEmail = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
