/*
 * Binds the views of SystemMessageFragment to its fields and undoes that binding later. bind hands
 * all the work to a new ViewUnbinder, whose constructor looks up each view in the source through
 * the Finder, assigns it to the matching target field, and attaches click forwarding on four of
 * them. The unbinder keeps its own references to those four clickable views so that unbind can
 * detach their listeners after the target fields are cleared. unbind must follow a completed bind,
 * and it may run only once per unbinder.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs inside the constructor, so a required view missing from the layout
        // fails here, before the fragment ever receives an Unbinder.
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target together with the four views that carry click listeners; both are
     * released in unbind.
     */
    protected static class ViewUnbinder<T extends SystemMessageFragment> implements Unbinder {
        protected T target;

        /**
         * These four references mirror target fields but live here, so unbind can still reach the
         * views after nulling the target's fields.
         */
        private View viewHeaderProduct;
        private View viewHeaderFunction;
        private View viewRequestFailed;
        private View viewHeaderFunctionFull;

        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType both finds the view and casts it to the given class; the
            // description string only labels the field in the error raised when the view is
            // absent.
            target.lv_sys_msglist = finder.findRequiredViewAsType(source, R.id.lv_sys_msglist, "field 'lv_sys_msglist'", PullToRefreshListView.class);
            target.ll_no_contact = finder.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", RelativeLayout.class);
            // One lookup serves both the field and the click handler, which is why the description
            // names both.
            view = finder.findRequiredView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
            target.rl_requst_faild = view;
            viewRequestFailed = view;
            // The debouncing listener filters rapid repeat taps, then forwards to target.onClick,
            // which tells the views apart by id; the other three listeners work the same way.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_system_header_product, "field 'll_system_header_product' and method 'onClick'");
            finder.castView(view, R.id.ll_system_header_product, "field 'll_system_header_product'");
            target.ll_system_header_product = (LinearLayout) view;
            viewHeaderProduct = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_system_header_function, "field 'll_system_header_function' and method 'onClick'");
            finder.castView(view, R.id.ll_system_header_function, "field 'll_system_header_function'");
            target.ll_system_header_function = (LinearLayout) view;
            viewHeaderFunction = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_system_header_function_full, "field 'll_system_header_function_full' and method 'onClick'");
            finder.castView(view, R.id.ll_system_header_function_full, "field 'll_system_header_function_full'");
            target.ll_system_header_function_full = (LinearLayout) view;
            viewHeaderFunctionFull = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tv_no_contact_tip = finder.findRequiredViewAsType(source, R.id.tv_no_contact_tip, "field 'tv_no_contact_tip'", TextView.class);
            // Fields declared as plain View need no cast, so the untyped lookup is used.
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            target.img_navigate_right_select = finder.findRequiredViewAsType(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select'", ImageView.class);
            target.ly_navigate_message_bar = finder.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.ll_navigate_title = finder.findRequiredViewAsType(source, R.id.ll_navigate_title, "field 'll_navigate_title'", LinearLayout.class);
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            target.ll_titleanddown = finder.findRequiredViewAsType(source, R.id.ll_titleanddown, "field 'll_titleanddown'", RelativeLayout.class);
            target.iv_navigate_left = finder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
            target.iv_no_contacter = finder.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A cleared target marks an unbinder that has already run, so a second unbind throws
            // instead of touching released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv_sys_msglist = null;
            target.ll_no_contact = null;
            target.rl_requst_faild = null;
            target.ll_system_header_product = null;
            target.ll_system_header_function = null;
            target.ll_system_header_function_full = null;
            target.tv_no_contact_tip = null;
            target.btn_navigate_right = null;
            target.img_navigate_right_select = null;
            target.ly_navigate_message_bar = null;
            target.navigate_title = null;
            target.ll_navigate_title = null;
            target.ly_navigate_bar = null;
            target.ll_titleanddown = null;
            target.iv_navigate_left = null;
            target.iv_no_contacter = null;

            // Detaching each listener stops the views from calling back into the fragment once the
            // unbinder has let go of it.
            viewRequestFailed.setOnClickListener(null);
            viewRequestFailed = null;
            viewHeaderProduct.setOnClickListener(null);
            viewHeaderProduct = null;
            viewHeaderFunction.setOnClickListener(null);
            viewHeaderFunction = null;
            viewHeaderFunctionFull.setOnClickListener(null);
            viewHeaderFunctionFull = null;

            // Clearing target last is what arms the already-cleared check on any later call.
            this.target = null;
        }
    }
}
