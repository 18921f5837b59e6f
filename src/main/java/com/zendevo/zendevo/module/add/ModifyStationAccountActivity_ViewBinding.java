/*
 * Connects a ModifyStationAccountActivity to its layout. The constructor copies three
 * CommonEditText fields, a TextView and one plain view from source into the target's fields. It
 * also gives two more views a DebouncedClickListener that forwards each click to target.onClick.
 * unbind undoes this by nulling those fields and removing both listeners, so it must only run
 * after the constructor has finished.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyStationAccountActivity_ViewBinding implements Unbinder {
    private ModifyStationAccountActivity target;

    @UiThread
    public ModifyStationAccountActivity_ViewBinding(final ModifyStationAccountActivity target, View source) {
        this.target = target;

        target.et_username = ViewFinder.findRequiredViewAsType(source, 2131362449, "field 'et_username'", CommonEditText.class);
        target.et_password1 = ViewFinder.findRequiredViewAsType(source, 2131362419, "field 'et_password1'", CommonEditText.class);
        target.et_password2 = ViewFinder.findRequiredViewAsType(source, 2131362420, "field 'et_password2'", CommonEditText.class);
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = ViewFinder.findRequiredView(source, 2131362071, "field 'btn_navigate_right'");
        // Both click views send their clicks to the same onClick, so the activity has to tell them
        // apart by the view it is passed.
        firstClickView = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        firstClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        secondClickView = ViewFinder.findRequiredView(source, 2131362066, "method 'onClick'");
        secondClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyStationAccountActivity target = this.target;
        // target also works as the bound flag: the first unbind sets it to null before anything
        // else, so a second unbind throws instead of clearing an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_username = null;
        target.et_password1 = null;
        target.et_password2 = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;

        // The listener is removed before the reference is dropped, so the view no longer holds an
        // inner class that captures target.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }

    private View firstClickView;

    private View secondClickView;
}
