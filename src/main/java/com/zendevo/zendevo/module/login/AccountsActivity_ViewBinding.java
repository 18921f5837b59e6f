/*
 * Binds AccountsActivity's annotated fields and click handlers. The constructor looks up each view
 * by id, assigns the typed views into the activity's package-visible fields, and attaches a
 * debouncing click listener to the two account panels, the back view and the delete button. Each
 * listener forwards to onViewClicked. The clickable views are kept in this object so unbind can
 * detach their listeners after clearing the fields.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class AccountsActivity_ViewBinding implements Unbinder {
    private AccountsActivity target;

    /**
     * References kept only so unbind can remove the click listeners; unbind sets them to null.
     */
    private View lyAccount1View;
    private View lyAccount2View;
    private View navigateLeftView;
    private View deleteAccountView;

    @UiThread
    public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
        this.target = target;

        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account1, "field 'tvAccount1'", TextView.class);
        target.tvCountry1 = Utils.findRequiredViewAsType(source, R.id.tv_country1, "field 'tvCountry1'", TextView.class);
        target.tvDevices1 = Utils.findRequiredViewAsType(source, R.id.tv_devices1, "field 'tvDevices1'", TextView.class);

        // Looked up once and used both as the field value and as the click source; the description
        // names the field and the method for ButterKnife's missing-view error.
        View view1 = Utils.findRequiredView(source, R.id.ly_account1, "field 'lyAccount1' and method 'onViewClicked'");
        target.lyAccount1 = Utils.castView(view1, R.id.ly_account1, "field 'lyAccount1'", LinearLayout.class);
        lyAccount1View = view1;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled, so fast repeated taps do not call onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account2, "field 'tvAccount2'", TextView.class);
        target.tvCountry2 = Utils.findRequiredViewAsType(source, R.id.tv_country2, "field 'tvCountry2'", TextView.class);
        target.tvDevices2 = Utils.findRequiredViewAsType(source, R.id.tv_devices2, "field 'tvDevices2'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.ly_account2, "field 'lyAccount2' and method 'onViewClicked'");
        target.lyAccount2 = Utils.castView(view2, R.id.ly_account2, "field 'lyAccount2'", LinearLayout.class);
        lyAccount2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.imgage1 = Utils.findRequiredViewAsType(source, R.id.imgage1, "field 'imgage1'", ImageView.class);
        target.imgage2 = Utils.findRequiredViewAsType(source, R.id.imgage2, "field 'imgage2'", ImageView.class);

        // The back view is only wired for clicks, so it is not assigned to a field on the
        // activity.
        View view3 = Utils.findRequiredView(source, R.id.navigate_left, "method 'onViewClicked'");
        navigateLeftView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The delete button is also click-only; its click reaches DeleteAccount through
        // onViewClicked.
        View view4 = Utils.findRequiredView(source, R.id.btn_delete_account, "method 'onViewClicked'");
        deleteAccountView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AccountsActivity target = this.target;
        // The binding can be cleared only once; a second unbind call throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.email = null;
        target.tvAccount1 = null;
        target.tvCountry1 = null;
        target.tvDevices1 = null;
        target.lyAccount1 = null;
        target.tvAccount2 = null;
        target.tvCountry2 = null;
        target.tvDevices2 = null;
        target.lyAccount2 = null;
        target.imgage1 = null;
        target.imgage2 = null;

        // Removing each listener ends the click path into the activity after unbind; the saved
        // references are then cleared.
        lyAccount1View.setOnClickListener(null);
        lyAccount1View = null;

        lyAccount2View.setOnClickListener(null);
        lyAccount2View = null;

        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;

        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
