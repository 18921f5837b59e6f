/*
 * Connects FingerprintUnlockActivity's annotated fields and click handler to the views under a
 * given root view. The user and tip text views are required lookups. The password link and the
 * back icon are optional: each gets a DebouncedClickListener that forwards to target.onClick only
 * when the view is found. unbind undoes this once, clearing the fields and detaching the
 * listeners.
 */
package com.zendevo.zendevo.module.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class FingerprintUnlockActivity_ViewBinding implements Unbinder {
    private FingerprintUnlockActivity target;
    private View signInWithPasswordView;
    private View backView;

    @UiThread public FingerprintUnlockActivity_ViewBinding(FingerprintUnlockActivity target, View source) {
        this.target = target;

        View view;
        target.tv_unlock_user = ViewFinder.findRequiredView(source, R.id.tv_unlock_user, "field 'tv_unlock_user'", TextView.class);
        target.tv_finger_singin_tip = ViewFinder.findRequiredView(source, R.id.tv_finger_singin_tip, "field 'tv_finger_singin_tip'", TextView.class);
        view = ViewFinder.findOptionalView(source, R.id.tv_sign_in_with_password, "field 'tv_sign_in_with_password' and method 'onClick'");
        target.tv_sign_in_with_password = ViewFinder.castView(view, R.id.tv_sign_in_with_password, "field 'tv_sign_in_with_password'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        signInWithPasswordView = view;
        if (view != null) {
            // Clicks reach the activity's onClick only through DebouncedClickListener's
            // onDebouncedClick.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = ViewFinder.findOptionalView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        if (view != null) {
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        FingerprintUnlockActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_unlock_user = null;
        target.tv_finger_singin_tip = null;
        target.tv_sign_in_with_password = null;

        // These null checks match the optional lookups, where either view may never have been
        // found.
        if (signInWithPasswordView != null) {
            signInWithPasswordView.setOnClickListener(null);
            signInWithPasswordView = null;
        }
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
