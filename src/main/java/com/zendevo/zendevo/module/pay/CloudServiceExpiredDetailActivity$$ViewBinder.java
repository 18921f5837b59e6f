/*
 * Fills CloudServiceExpiredDetailActivity's title, right-button and expiry-date fields from the
 * layout. Clicks on its back and subscribe buttons go to the activity's onClick(View), which tells
 * them apart by view id. The binding holds both clicked views so unbind can detach their listeners
 * after nulling the fields, and unbind works once per binding.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CloudServiceExpiredDetailActivity$$ViewBinder<T extends CloudServiceExpiredDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CloudServiceExpiredDetailBinding<>(target, finder, source);
    }

    protected static class CloudServiceExpiredDetailBinding<T extends CloudServiceExpiredDetailActivity> implements Unbinder {
        protected T target;

        private View viewNavigateLeft;

        private View viewConfirmSubscribe;

        protected CloudServiceExpiredDetailBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            target.tv_expired_date = finder.findRequiredViewAsType(source, R.id.tv_expired_date, "field 'tv_expired_date'", TextView.class);
            // Both buttons are bound for their clicks only, so they have no target field and are
            // reached later only through these binding fields.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_confirm_subscribe, "method 'onClick'");
            viewConfirmSubscribe = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second call fails here rather than
            // touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.tv_expired_date = null;

            // Listeners are removed after the fields are cleared; the views stay reachable through
            // the binding's own references.
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;
            viewConfirmSubscribe.setOnClickListener(null);
            viewConfirmSubscribe = null;

            this.target = null;
        }
    }
}
