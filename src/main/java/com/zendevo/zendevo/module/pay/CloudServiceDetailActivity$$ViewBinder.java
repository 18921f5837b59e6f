/*
 * Finds the views that CloudServiceDetailActivity binds, stores them in its fields and sends
 * clicks on three buttons to the activity's single onClick(View), which switches on the view id.
 * unbind clears the fields, detaches the listeners and drops the target, so each binding can be
 * undone once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CloudServiceDetailActivity$$ViewBinder<T extends CloudServiceDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CloudServiceDetailBinding<>(target, finder, source);
    }

    protected static class CloudServiceDetailBinding<T extends CloudServiceDetailActivity> implements Unbinder {
        protected T target;

        /**
         * The clickable views are kept here as well as in the target, so unbind can still reach
         * them after the target's fields are nulled.
         */
        private View viewCloudServiceOperate;

        private View viewNavigateLeft;

        private View viewConfirmPurchase;

        protected CloudServiceDetailBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // findRequiredView fails with this description when the id is not found. The text
            // names both the field and the handler because this view serves both.
            view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "field 'btn_confirm_purchase' and method 'onClick'");
            // castView is given the field name for its type check. Its return value is not used,
            // and the plain cast below makes the assignment.
            finder.castView(view, R.id.btn_confirm_purchase, "field 'btn_confirm_purchase'");
            target.btn_confirm_purchase = (Button) view;
            viewConfirmPurchase = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
            // double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rl_cloud_service_operate = finder.findRequiredViewAsType(source, R.id.rl_cloud_service_operate, "field 'rl_cloud_service_operate'", RelativeLayout.class);
            target.tv_cloud_service_des = finder.findRequiredViewAsType(source, R.id.tv_cloud_service_des, "field 'tv_cloud_service_des'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_cloud_service_operate, "field 'btn_cloud_service_operate' and method 'onClick'");
            finder.castView(view, R.id.btn_cloud_service_operate, "field 'btn_cloud_service_operate'");
            target.btn_cloud_service_operate = (Button) view;
            viewCloudServiceOperate = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // btn_navigate_left is bound for its click only, with no target field. The activity
            // later sets its own listener on this view, and that listener replaces this one.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft = view;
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
            // target is nulled at the end of unbind, so a second call fails here instead of
            // touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.btn_confirm_purchase = null;
            target.rl_cloud_service_operate = null;
            target.tv_cloud_service_des = null;
            target.btn_cloud_service_operate = null;

            // setOnClickListener(null) removes whatever listener the view holds at this point,
            // including one the activity set after binding.
            viewConfirmPurchase.setOnClickListener(null);
            viewConfirmPurchase = null;
            viewCloudServiceOperate.setOnClickListener(null);
            viewCloudServiceOperate = null;
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;

            this.target = null;
        }
    }
}
