/*
 * Binds AddBpiStep1Activity's title view and routes clicks from two views to its onClick. One of
 * those ids is the one onClick treats as the step-two button. unbind() undoes this once and throws
 * if called again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddBpiStep1Activity_ViewBinding implements Unbinder {
    private AddBpiStep1Activity target;
    private View view2131361994;
    private View view2131362069;

    @UiThread
    public AddBpiStep1Activity_ViewBinding(final AddBpiStep1Activity target, View source) {
        this.target = target;
        target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
        // Neither click view is stored on the activity. The binding keeps them so that unbind()
        // can remove the listeners later.
        this.view2131361994 = ViewFinder.findRequiredView(source, 2131361994, "method 'onClick'");
        this.view2131361994.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        this.view2131362069 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.view2131362069.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBpiStep1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind() hit the IllegalStateException above.
        this.target = null;
        target.mNavigateTitle = null;
        this.view2131361994.setOnClickListener(null);
        this.view2131361994 = null;
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
    }
}
