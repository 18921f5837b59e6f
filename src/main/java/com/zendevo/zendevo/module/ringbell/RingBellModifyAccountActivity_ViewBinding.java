/*
 * Connects RingBellModifyAccountActivity to its layout. The constructor finds each required view
 * in the source view, casts it and assigns it to the activity's fields. It also attaches debounced
 * click listeners to the back and save views, and both forward to the activity's onClick. It keeps
 * those two views so that unbind can detach the listeners and clear every field.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingBellModifyAccountActivity_ViewBinding implements Unbinder {
    private RingBellModifyAccountActivity target;
    private View view2131362066;
    private View view2131362069;

    /**
     * Each field is looked up with a label that names it, and the click views are stored so unbind
     * can reach them later. The back view and the save view share one onClick, which tells them
     * apart by view id.
     */
    @UiThread
    public RingBellModifyAccountActivity_ViewBinding(final RingBellModifyAccountActivity target2, View source) {
        this.target = target2;
        target2.et_username = ViewFinder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
        target2.et_password1 = ViewFinder.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
        target2.et_password2 = ViewFinder.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
        target2.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target2.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        View view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.view2131362069 = view;
        // The DebouncedClickListener sits between the view and onClick, so a click reaches onClick
        // only through onDebouncedClick.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target2.onClick(p0);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131362066, "method 'onClick'");
        this.view2131362066 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override // app.binding.DebouncedClickListener
            public void onDebouncedClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call finds it null and throws IllegalStateException. It
     * then sets each bound field to null and removes both click listeners.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        RingBellModifyAccountActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.et_username = null;
            target2.et_password1 = null;
            target2.et_password2 = null;
            target2.navigate_title = null;
            target2.btn_navigate_right = null;
            this.view2131362069.setOnClickListener(null);
            this.view2131362069 = null;
            this.view2131362066.setOnClickListener(null);
            this.view2131362066 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
