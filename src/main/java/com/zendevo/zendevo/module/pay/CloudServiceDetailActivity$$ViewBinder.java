package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.zendevo.zendevo.R;

/**
 * Binds the annotated fields of CloudServiceDetailActivity and routes clicks on the three buttons
 * to target.onClick.
 */
public class CloudServiceDetailActivity$$ViewBinder<T extends CloudServiceDetailActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new CloudServiceDetailBinding<>(target, finder, source);
    }

    protected static class CloudServiceDetailBinding<T extends CloudServiceDetailActivity> implements Unbinder {
        protected T target;

        private View viewCloudServiceOperate;

        private View viewNavigateLeft;

        private View viewConfirmPurchase;

        /**
         * Each clickable view is kept so that unbind can detach its listener.
         */
        protected CloudServiceDetailBinding(final T target, b_2 finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.d(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.c(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            view = finder.c(source, R.id.btn_confirm_purchase, "field 'btn_confirm_purchase' and method 'onClick'");
            finder.a(view, R.id.btn_confirm_purchase, "field 'btn_confirm_purchase'");
            target.btn_confirm_purchase = (Button) view;
            viewConfirmPurchase = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p0) {
                    target.onClick(p0);
                }
            });
            target.rl_cloud_service_operate = finder.d(source, R.id.rl_cloud_service_operate, "field 'rl_cloud_service_operate'", RelativeLayout.class);
            target.tv_cloud_service_des = finder.d(source, R.id.tv_cloud_service_des, "field 'tv_cloud_service_des'", TextView.class);
            view = finder.c(source, R.id.btn_cloud_service_operate, "field 'btn_cloud_service_operate' and method 'onClick'");
            finder.a(view, R.id.btn_cloud_service_operate, "field 'btn_cloud_service_operate'");
            target.btn_cloud_service_operate = (Button) view;
            viewCloudServiceOperate = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p0) {
                    target.onClick(p0);
                }
            });
            // initWebPage later replaces this listener, so this route to onClick is not what the
            // left button runs.
            view = finder.c(source, R.id.btn_navigate_left, "method 'onClick'");
            viewNavigateLeft = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared only at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields stops the activity from holding views after unbinding.
            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.btn_confirm_purchase = null;
            target.rl_cloud_service_operate = null;
            target.tv_cloud_service_des = null;
            target.btn_cloud_service_operate = null;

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
