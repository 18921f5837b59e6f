/*
 * Connects MyFamilyActivity to its layout: the unbinder's constructor fills four view fields of
 * the activity and routes the back button and the add-member text to the activity's onClick.
 * unbind nulls those fields and detaches both listeners, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.family;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class MyFamilyActivity$$ViewBinder<T extends MyFamilyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new MyFamilyViewUnbinder<T>(target, finder, source);
    }

    protected static class MyFamilyViewUnbinder<T extends MyFamilyActivity> implements Unbinder {
        protected T target;

        /**
         * The two clickable views are held here, not in the activity, so that unbind can clear
         * their listeners.
         */
        private View viewNavigateLeft;

        private View viewAddMember;

        protected MyFamilyViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // Each required lookup fails at bind time, with the quoted description in the error,
            // if the layout lacks the id.
            target.lv_my_family_member_list = finder.findRequiredViewAsType(source, R.id.lv_my_family_member_list, "field 'lv_my_family_member_list'", ListView.class);
            target.tv_owner_name = finder.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tv_owner_name'", TextView.class);
            viewNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            // The debouncing listener drops repeat taps that arrive in quick succession before
            // calling onClick.
            viewNavigateLeft.setOnClickListener(new DebouncingClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            viewAddMember = finder.findRequiredView(source, R.id.tv_add_my_family_member, "method 'onClick'");
            viewAddMember.setOnClickListener(new DebouncingClickListener() {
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
            target.lv_my_family_member_list = null;
            target.tv_owner_name = null;

            // Removing the listeners stops these views from calling into an activity whose
            // bindings are cleared.
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewAddMember.setOnClickListener(null);
            viewAddMember = null;

            this.target = null;
        }
    }
}
