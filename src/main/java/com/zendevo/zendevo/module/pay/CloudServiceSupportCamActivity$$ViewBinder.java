/*
 * Fills CloudServiceSupportCamActivity's title, right-button and shop-now fields from the layout.
 * Clicks on shop-now and on the back button go to the activity's onClick(View), which switches on
 * the view id. The binding keeps both clicked views so unbind can detach their listeners after
 * clearing the fields, and a second unbind throws.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CloudServiceSupportCamActivity$$ViewBinder<T extends CloudServiceSupportCamActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CloudServiceSupportCamBinding<>(target, finder, source);
    }

    protected static class CloudServiceSupportCamBinding<T extends CloudServiceSupportCamActivity> implements Unbinder {
        protected T target;

        private View viewShopNow;

        private View viewNavigateLeft;

        protected CloudServiceSupportCamBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // btn_shop_now is both a field and a click source. castView gets the field name for
            // its type check and its result is unused; the plain cast below assigns the Button.
            view = finder.findRequiredView(source, R.id.btn_shop_now, "field 'btn_shop_now' and method 'onClick'");
            finder.castView(view, R.id.btn_shop_now, "field 'btn_shop_now'");
            target.btn_shop_now = (Button) view;
            viewShopNow = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The back button has no target field, so this reference is the only one the binding
            // keeps for detaching its listener.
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
            // Throws once the binding has been cleared, since target is nulled last.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navigate_title = null;
            target.btn_navigate_right = null;
            target.btn_shop_now = null;

            viewShopNow.setOnClickListener(null);
            viewShopNow = null;
            viewNavigateLeft.setOnClickListener(null);
            viewNavigateLeft = null;

            this.target = null;
        }
    }
}
