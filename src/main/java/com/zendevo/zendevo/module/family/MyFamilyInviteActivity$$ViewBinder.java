/*
 * Connects MyFamilyInviteActivity to its layout: the unbinder's constructor assigns five view
 * fields, including both input fields and the tip text. It also routes the back button and the
 * invite button to the activity's onClick. unbind clears the same fields, removes both listeners
 * and throws if the bindings were already cleared.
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

public class MyFamilyInviteActivity$$ViewBinder<T extends MyFamilyInviteActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MyFamilyInviteViewUnbinder<T>(target, finder, source);
    }

    protected static class MyFamilyInviteViewUnbinder<T extends MyFamilyInviteActivity> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can detach its listener, because the activity keeps no field for
         * either button.
         */
        private View viewNavigateLeft;

        private View viewFamilyInvite;

        protected MyFamilyInviteViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // Both inputs are cast to CommonEditText, so a different view type at these ids makes
            // the lookup fail during binding.
            target.et_family_invite_name = finder.findRequiredViewAsType(source, R.id.et_family_invite_name, "field 'et_family_invite_name'", CommonEditText.class);
            target.et_family_invite_email = finder.findRequiredViewAsType(source, R.id.et_family_invite_email, "field 'et_family_invite_email'", CommonEditText.class);
            target.tv_family_invite_tip = finder.findRequiredViewAsType(source, R.id.tv_family_invite_tip, "field 'tv_family_invite_tip'", TextView.class);
            viewNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            viewFamilyInvite = finder.findRequiredView(source, R.id.btn_family_invite, "method 'onClick'");
            // Repeat taps that arrive in quick succession are dropped by the debouncing listener,
            // which limits duplicate invite requests from a double tap.
            viewFamilyInvite.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.et_family_invite_name = null;
            target.et_family_invite_email = null;
            target.tv_family_invite_tip = null;

            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewFamilyInvite.setOnClickListener(null);
            viewFamilyInvite = null;

            // Clearing target last makes a second unbind hit the null check above and throw.
            this.target = null;
        }
    }
}
