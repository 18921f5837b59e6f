/*
 * Binds the confirm-order screen's views into the fields of a ConfirmOrderActivity, sends clicks
 * from six views to its onClick, and undoes both on request. bind passes the work to a Binding
 * whose constructor looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. For each clickable view it also keeps its own reference so the
 * listener can be removed later. unbind may run once after construction: it nulls every bound
 * field, clears the six listeners and drops the target.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * The type is generic over subclasses of ConfirmOrderActivity; the bound fields have no access
 * modifier, so this class must sit in the same package to assign them.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each call creates a fresh Binding, and the returned Unbinder is the only handle the
        // caller has for releasing these views later.
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the target plus every view that got a click listener, so unbind can detach exactly
     * those listeners after the target's fields are already nulled.
     */
    protected static class Binding<T extends ConfirmOrderActivity> implements Unbinder {
        /**
         * unbind sets this to null, and a null value is how a second unbind is detected.
         */
        protected T target;

        /**
         * Kept apart from target.btn_confirm_order because unbind nulls the target fields before
         * it removes listeners, so it needs its own reference to reach the view.
         */
        private View btnConfirmOrderView;

        private View cbProductServiceView;

        private View ivProductServiceHelpView;

        private View tvProductServiceDetailsView;

        private View tvCrvProductServiceDetailsView;

        /**
         * The left navigation button has no field on the target, so this reference is the only way
         * to clear its listener.
         */
        private View btnNavigateLeftView;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;
            View view;

            // findRequiredViewAsType throws if the id is missing from source or the view has
            // another type, and the description string names the field in that error; lookups run
            // in order, so a failure leaves earlier fields already assigned.
            target.tv_product_name = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
            target.tv_product_price = finder.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
            target.product_count = finder.findRequiredViewAsType(source, R.id.product_count, "field 'product_count'", TextView.class);
            target.product_valid = finder.findRequiredViewAsType(source, R.id.product_valid, "field 'product_valid'", TextView.class);
            target.product_country = finder.findRequiredViewAsType(source, R.id.product_country, "field 'product_country'", TextView.class);
            target.product_camera = finder.findRequiredViewAsType(source, R.id.product_camera, "field 'product_camera'", TextView.class);
            target.rb_payment_worldpay = finder.findRequiredViewAsType(source, R.id.rb_payment_worldpay, "field 'rb_payment_worldpay'", RadioButton.class);
            target.rb_payment_worldpay_master = finder.findRequiredViewAsType(source, R.id.rb_payment_worldpay_master, "field 'rb_payment_worldpay_master'", RadioButton.class);
            target.rb_payment_worldpay_visa = finder.findRequiredViewAsType(source, R.id.rb_payment_worldpay_visa, "field 'rb_payment_worldpay_visa'", RadioButton.class);
            // Views with a click handler are looked up once and kept in a Binding field for
            // unbind, then cast for the target field; the chained assignment leaves the same View
            // in view for the listener set just below.
            btnConfirmOrderView = view = finder.findRequiredView(source, R.id.btn_confirm_order, "field 'btn_confirm_order' and method 'onClick'");
            target.btn_confirm_order = (Button) finder.castView(view, R.id.btn_confirm_order, "field 'btn_confirm_order'");
            // DebouncingOnClickListener filters repeated clicks that arrive before the main thread
            // has handled the first one; each click that passes goes to the activity's single
            // onClick, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.rg_payment_method = finder.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'rg_payment_method'", RadioGroup.class);
            cbProductServiceView = view = finder.findRequiredView(source, R.id.cb_product_service, "field 'cb_product_service' and method 'onClick'");
            target.cb_product_service = (CheckedTextView) finder.castView(view, R.id.cb_product_service, "field 'cb_product_service'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.tv_product_service = finder.findRequiredViewAsType(source, R.id.tv_product_service, "field 'tv_product_service'", TextView.class);
            ivProductServiceHelpView = view = finder.findRequiredView(source, R.id.iv_product_service_help, "field 'iv_product_service_help' and method 'onClick'");
            target.iv_product_service_help = (ImageButton) finder.castView(view, R.id.iv_product_service_help, "field 'iv_product_service_help'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            tvProductServiceDetailsView = view = finder.findRequiredView(source, R.id.tv_product_service_details, "field 'tv_product_service_details' and method 'onClick'");
            target.tv_product_service_details = (TextView) finder.castView(view, R.id.tv_product_service_details, "field 'tv_product_service_details'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Assigned without a cast because the activity declares this field as a plain View.
            target.rl_product_service = finder.findRequiredView(source, R.id.rl_product_service, "field 'rl_product_service'");
            target.ly_coupon_code = finder.findRequiredView(source, R.id.ly_coupon_code, "field 'ly_coupon_code'");
            target.tv_discount_product_price = finder.findRequiredViewAsType(source, R.id.tv_discount_product_price, "field 'tv_discount_product_price'", TextView.class);
            target.tv_original_product_price = finder.findRequiredViewAsType(source, R.id.tv_original_product_price, "field 'tv_original_product_price'", TextView.class);
            target.ll_coupon_currency_about = finder.findRequiredView(source, R.id.ll_coupon_currency_about, "field 'll_coupon_currency_about'");
            target.rg_product_currency = finder.findRequiredViewAsType(source, R.id.rg_product_currency, "field 'rg_product_currency'", RadioGroup.class);
            target.tv_product_coupon_code = finder.findRequiredViewAsType(source, R.id.tv_product_coupon_code, "field 'tv_product_coupon_code'", TextView.class);
            target.ll_crv_product_service = finder.findRequiredViewAsType(source, R.id.ll_crv_product_service, "field 'll_crv_product_service'", LinearLayout.class);
            target.cb_crv_product_service = finder.findRequiredViewAsType(source, R.id.cb_crv_product_service, "field 'cb_crv_product_service'", CheckedTextView.class);
            tvCrvProductServiceDetailsView = view = finder.findRequiredView(source, R.id.tv_crv_product_service_details, "field 'tv_crv_product_service_details' and method 'onClick'");
            target.tv_crv_product_service_details = (TextView) finder.castView(view, R.id.tv_crv_product_service_details, "field 'tv_crv_product_service_details'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The description mentions only the method, because no field receives this view.
            btnNavigateLeftView = view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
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
            // A second call throws IllegalStateException instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields lets the views be collected along with the layout, and any later
            // use from the activity fails at once with NullPointerException.
            target.tv_product_name = null;
            target.tv_product_price = null;
            target.product_count = null;
            target.product_valid = null;
            target.product_country = null;
            target.product_camera = null;
            target.rb_payment_worldpay = null;
            target.rb_payment_worldpay_master = null;
            target.rb_payment_worldpay_visa = null;
            target.btn_confirm_order = null;
            target.rg_payment_method = null;
            target.cb_product_service = null;
            target.tv_product_service = null;
            target.iv_product_service_help = null;
            target.tv_product_service_details = null;
            target.rl_product_service = null;
            target.ly_coupon_code = null;
            target.tv_discount_product_price = null;
            target.tv_original_product_price = null;
            target.ll_coupon_currency_about = null;
            target.rg_product_currency = null;
            target.tv_product_coupon_code = null;
            target.ll_crv_product_service = null;
            target.cb_crv_product_service = null;
            target.tv_crv_product_service_details = null;

            // Each anonymous listener captures target, so removing it breaks the reference from
            // the view back to the activity.
            btnConfirmOrderView.setOnClickListener(null);
            btnConfirmOrderView = null;
            cbProductServiceView.setOnClickListener(null);
            cbProductServiceView = null;
            ivProductServiceHelpView.setOnClickListener(null);
            ivProductServiceHelpView = null;
            tvProductServiceDetailsView.setOnClickListener(null);
            tvProductServiceDetailsView = null;
            tvCrvProductServiceDetailsView.setOnClickListener(null);
            tvCrvProductServiceDetailsView = null;
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;

            // Cleared last; from here on the guard above rejects any further call.
            this.target = null;
        }
    }
}
