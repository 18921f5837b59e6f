/*
 * Connects LoginAuthenticationActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view and assigns the toggle and both tip TextViews to the
 * target. Clicks on the toggle and on the back image go through a DebouncedClickListener into
 * target.onClick. The two clickable views are kept so unbind can detach their listeners. unbind
 * sets the target's fields to null, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LoginAuthenticationActivity_ViewBinding implements Unbinder {
    private LoginAuthenticationActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor; the back image has no
     * field on the target.
     */
    private View toggleView;
    private View backView;

    @UiThread
    public LoginAuthenticationActivity_ViewBinding(final LoginAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.tb_login_authentication, "field 'tb_login_authentication' and method 'onClick'");
        target.tb_login_authentication = ViewFinder.castView(view, R.id.tb_login_authentication, "field 'tb_login_authentication'", ToggleButton.class);
        toggleView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_tip1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
        target.tv_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.navigate_back_image, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginAuthenticationActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call fail on the check above instead of
        // touching views that were already released.
        this.target = null;

        target.tb_login_authentication = null;
        target.tv_tip1 = null;
        target.tv_tip2 = null;

        toggleView.setOnClickListener(null);
        toggleView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
