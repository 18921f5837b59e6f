/*
 * Connects ModifyAccountNameActivity to its layout. Seven views are looked up and written into the
 * activity's fields, and the back and submit views get DebouncedClickListeners that forward to
 * onClick. unbind nulls those fields and detaches both listeners, and it may run only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyAccountNameActivity_ViewBinding implements Unbinder {
    private ModifyAccountNameActivity target;
    /**
     * Kept only so that unbind can detach the listeners on the back and submit views.
     */
    private View view2131362069;
    private View view2131363966;

    @UiThread
    public ModifyAccountNameActivity_ViewBinding(final ModifyAccountNameActivity target, View source) {
        this.target = target;
        target.et_first_name = ViewFinder.findRequiredViewAsType(source, R.id.mdify_first_name, "field 'et_first_name'", EditText.class);
        target.et_last_name = ViewFinder.findRequiredViewAsType(source, R.id.mdify_last_name, "field 'et_last_name'", EditText.class);
        target.rb_male = ViewFinder.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = ViewFinder.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        target.et_phone_number = ViewFinder.findRequiredViewAsType(source, R.id.modify_phone_number, "field 'et_phone_number'", EditText.class);
        target.tv_phone_number = ViewFinder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        target.tv_account_region = ViewFinder.findRequiredViewAsType(source, R.id.regional_account, "field 'tv_account_region'", TextView.class);
        // Back and submit have no activity field, so these views are referenced only here.
        View view = ViewFinder.findRequiredView(source, R.id.account_back_image, "method 'onClick'");
        this.view2131362069 = view;
        // The listener holds the final target and passes the clicked view to onClick, which
        // switches on its id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.submit, "method 'onClick'");
        this.view2131363966 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountNameActivity target = this.target;
        // A second unbind finds target already null and throws before changing anything.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et_first_name = null;
        target.et_last_name = null;
        target.rb_male = null;
        target.rb_female = null;
        target.et_phone_number = null;
        target.tv_phone_number = null;
        target.tv_account_region = null;
        // Detaching the listeners drops their reference to the activity.
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131363966.setOnClickListener(null);
        this.view2131363966 = null;
    }
}
