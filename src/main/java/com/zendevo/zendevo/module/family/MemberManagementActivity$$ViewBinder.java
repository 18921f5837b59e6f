/*
 * Wires MemberManagementActivity to its layout: the constructor looks up four views into the
 * activity's fields and attaches click listeners to three buttons. Each listener forwards to the
 * activity's single onClick, which switches on the view id. bind returns the unbinder holding
 * these references, and unbind later nulls the fields and detaches the listeners.
 */
package com.zendevo.zendevo.module.family;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class MemberManagementActivity$$ViewBinder<T extends MemberManagementActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder does every lookup in its constructor, so the activity fields are already
        // set when bind returns.
        return new MemberManagementViewUnbinder<T>(target, finder, source);
    }

    protected static class MemberManagementViewUnbinder<T extends MemberManagementActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the listener, because the activity has no field for these
         * buttons.
         */
        private View viewNavigateLeft;

        private View viewMemberSave;

        private View viewMemberRemove;

        protected MemberManagementViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The findRequiredView calls fail at bind time, with the quoted description in the
            // error, if source lacks the id. A layout that drops one of these ids breaks here
            // rather than later with a null field.
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            target.et_member_name = finder.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", CommonEditText.class);
            target.tv_member_email = finder.findRequiredViewAsType(source, R.id.tv_member_email, "field 'tv_member_email'", TextView.class);
            viewNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            // DebouncingClickListener drops repeat taps that arrive in quick succession before
            // passing the click on.
            viewNavigateLeft.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            viewMemberSave = finder.findRequiredView(source, R.id.btn_member_save, "method 'onClick'");
            viewMemberSave.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            viewMemberRemove = finder.findRequiredView(source, R.id.btn_member_remove, "method 'onClick'");
            viewMemberRemove.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            // Clearing target at the end makes a second unbind land here and throw, so callers
            // must unbind exactly once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.et_member_name = null;
            target.tv_member_email = null;

            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewMemberSave.setOnClickListener(null);
            viewMemberSave = null;
            viewMemberRemove.setOnClickListener(null);
            viewMemberRemove = null;

            this.target = null;
        }
    }
}
