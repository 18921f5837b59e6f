/*
 * Connects ModifyAccountInfoActivity to its layout. The constructor looks each id up in source and
 * writes the typed view into the matching activity field. It gives each of the eight clickable
 * views a DebouncedClickListener that forwards the view to onViewClicked. Those eight views are
 * also kept here, so unbind can null the activity fields, detach every listener and drop its own
 * references. unbind works once, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyAccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private ModifyAccountInfoActivity target;
    /**
     * Each of the eight view fields holds one view that received a click listener, only so that
     * unbind can remove it; the code does not depend on the field names.
     */
    private View view2131365277;
    private View view2131363874;
    private View view2131363995;
    private View view2131363933;
    private View view2131362069;
    private View view2131363946;
    private View view2131363828;
    private View view2131363920;

    @UiThread
    public ModifyAccountInfoActivity_ViewBinding(final ModifyAccountInfoActivity target, View source) {
        this.target = target;
        target.tv_account_email = ViewFinder.findRequiredViewAsType(source, R.id.email_account, "field 'tv_account_email'", TextView.class);
        target.tv_account_phone = ViewFinder.findRequiredViewAsType(source, R.id.phone_account, "field 'tv_account_phone'", TextView.class);
        // A view that is both a field and a click source is found once with findRequiredView and
        // then cast to the field type, so the same object gets the field and the listener. The
        // description string names both uses.
        View view = ViewFinder.findRequiredView(source, R.id.tv_delete_account, "field 'tv_delete_account' and method 'onViewClicked'");
        target.tv_delete_account = ViewFinder.castView(view, R.id.tv_delete_account, "field 'tv_delete_account'", TextView.class);
        this.view2131365277 = view;
        // The anonymous listener captures the final target parameter and hands the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_email, "field 'lyEmail' and method 'onViewClicked'");
        target.lyEmail = ViewFinder.castView(view, R.id.ly_email, "field 'lyEmail'", RelativeLayout.class);
        this.view2131363874 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ly_number, "field 'lyPhone' and method 'onViewClicked'");
        target.lyPhone = ViewFinder.castView(view, R.id.ly_number, "field 'lyPhone'", RelativeLayout.class);
        this.view2131363995 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imagePhone = ViewFinder.findRequiredViewAsType(source, R.id.img_number, "field 'imagePhone'", ImageView.class);
        target.imageEmail = ViewFinder.findRequiredViewAsType(source, R.id.img_email, "field 'imageEmail'", ImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.ly_login_authentication, "field 'ly_login_authentication' and method 'onViewClicked'");
        // No cast is needed because the activity field is a plain View.
        target.ly_login_authentication = view;
        this.view2131363933 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_change_password = ViewFinder.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
        target.tv_account_region = ViewFinder.findRequiredViewAsType(source, R.id.regional_account, "field 'tv_account_region'", TextView.class);
        // The back, name, change-password and legal views have no activity field. A local variable
        // and the kept view field are their only references here.
        View view2 = ViewFinder.findRequiredView(source, R.id.account_back_image, "method 'onViewClicked'");
        view2131362069 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = ViewFinder.findRequiredView(source, R.id.ly_name, "method 'onViewClicked'");
        view2131363946 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = ViewFinder.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
        view2131363828 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = ViewFinder.findRequiredView(source, R.id.ly_legal, "method 'onViewClicked'");
        view2131363920 = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountInfoActivity target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails without touching the
        // activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity fields are nulled first and then each listener is detached. Removing the
        // listeners matters because each anonymous listener holds the activity.
        this.target = null;
        target.tv_account_email = null;
        target.tv_account_phone = null;
        target.tv_delete_account = null;
        target.lyEmail = null;
        target.lyPhone = null;
        target.imagePhone = null;
        target.imageEmail = null;
        target.ly_login_authentication = null;
        target.tv_change_password = null;
        target.tv_account_region = null;
        this.view2131365277.setOnClickListener(null);
        this.view2131365277 = null;
        this.view2131363874.setOnClickListener(null);
        this.view2131363874 = null;
        this.view2131363995.setOnClickListener(null);
        this.view2131363995 = null;
        this.view2131363933.setOnClickListener(null);
        this.view2131363933 = null;
        this.view2131362069.setOnClickListener(null);
        this.view2131362069 = null;
        this.view2131363946.setOnClickListener(null);
        this.view2131363946 = null;
        this.view2131363828.setOnClickListener(null);
        this.view2131363828 = null;
        this.view2131363920.setOnClickListener(null);
        this.view2131363920 = null;
    }
}
