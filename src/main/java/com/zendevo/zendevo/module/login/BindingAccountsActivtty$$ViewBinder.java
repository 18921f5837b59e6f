/*
 * Connects a BindingAccountsActivtty instance to its inflated layout. bind hands off to
 * BindingUnbinder, whose constructor looks up each required view by id, stores it in the matching
 * field of the target and attaches click handlers that forward to onViewClicked. The caller keeps
 * the returned Unbinder and calls it once to undo all of this, which nulls the fields and detaches
 * the listeners.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class BindingAccountsActivtty$$ViewBinder<T extends BindingAccountsActivtty>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call builds a new BindingUnbinder, so every binding keeps its own view references
        // for its later unbind.
        return new BindingUnbinder(target, finder, source);
    }

    protected static class BindingUnbinder<T extends BindingAccountsActivtty> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can still remove the login button's click listener after the target's
         * btnLogin field has been cleared.
         */
        private View viewBtnLogin;

        /**
         * The back button is bound for clicks only and has no field on the target, so this is the
         * one reference unbind has to it.
         */
        private View viewBtnNavigateLeft;

        protected BindingUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails with an error naming the quoted field when the layout
            // lacks that id, so a layout change shows up as soon as binding runs.
            target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
            target.bindIcon = finder.findRequiredViewAsType(source, R.id.bind_icon, "field 'bindIcon'", ImageView.class);
            target.bindName = finder.findRequiredViewAsType(source, R.id.bind_name, "field 'bindName'", TextView.class);
            target.ei_username = finder.findRequiredViewAsType(source, R.id.ei_username, "field 'ei_username'", CommonEditText.class);
            target.pi_pwd = finder.findRequiredViewAsType(source, R.id.pi_pwd, "field 'pi_pwd'", CommonEditText.class);
            View view;
            view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
            target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
            viewBtnLogin = view;
            // The debouncing listener drops clicks that arrive before the previous click has been
            // handled, then passes the view on to onViewClicked, which switches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvErrorTip = finder.findRequiredViewAsType(source, R.id.tv_login_error_tip, "field 'tvErrorTip'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
            viewBtnNavigateLeft = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call stops here, because the first call sets target to null at its
            // end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navigateTitle = null;
            target.bindIcon = null;
            target.bindName = null;
            target.ei_username = null;
            target.pi_pwd = null;
            target.btnLogin = null;
            target.tvErrorTip = null;

            // Each listener is removed before its reference is dropped, so the views no longer
            // point back at the activity through the anonymous listener.
            viewBtnLogin.setOnClickListener(null);
            viewBtnLogin = null;
            viewBtnNavigateLeft.setOnClickListener(null);
            viewBtnNavigateLeft = null;

            this.target = null;
        }
    }
}
