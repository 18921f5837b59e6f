/*
 * Wires ModifyAccountPasswordActivity to its layout. The constructor looks up the three password
 * fields by id and assigns them into the activity, then attaches debounced listeners on two views
 * that pass clicks to the activity's onClick. unbind() reverses this by nulling the fields and
 * removing both listeners, and it works only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyAccountPasswordActivity_ViewBinding implements Unbinder {
    private ModifyAccountPasswordActivity target;

    /**
     * Kept only so that unbind() can remove their click listeners.
     */
    private View backView;
    private View saveView;

    @UiThread
    public ModifyAccountPasswordActivity_ViewBinding(final ModifyAccountPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.et_account_old_password = ViewFinder.findRequiredViewAsType(source, 2131362376, "field 'et_account_old_password'", CommonEditText.class);
        target.et_account_new_password = ViewFinder.findRequiredViewAsType(source, 2131362375, "field 'et_account_new_password'", CommonEditText.class);
        target.et_account_reenter_new_password = ViewFinder.findRequiredViewAsType(source, 2131362377, "field 'et_account_reenter_new_password'", CommonEditText.class);
        view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        backView = view;
        // Clicks pass through DebouncedClickListener before reaching onClick. Both views share one
        // onClick, which branches on the view id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131362120, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountPasswordActivity bound = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (bound != null) {
            this.target = null;

            bound.et_account_old_password = null;
            bound.et_account_new_password = null;
            bound.et_account_reenter_new_password = null;

            backView.setOnClickListener(null);
            this.backView = null;
            saveView.setOnClickListener(null);
            this.saveView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
