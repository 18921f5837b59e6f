/*
 * Connects ShareWithFamilyActivity's four view fields and its click handler to the layout. The
 * constructor finds each required view by id and routes three click sources through
 * DebouncedClickListener into onViewClicked. It keeps those clickable views so unbind can remove
 * their listeners, clear the activity's fields, and reject a second call.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class ShareWithFamilyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    private ShareWithFamilyActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View viewBack;
    private View viewAddContact;
    private View viewAddShare;

    @UiThread
    public ShareWithFamilyActivity_ViewBinding(final ShareWithFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ll_no_contact = ViewFinder.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", RelativeLayout.class);
        target.ll_have_contact = ViewFinder.findRequiredViewAsType(source, R.id.ll_have_contact, "field 'll_have_contact'", LinearLayout.class);
        target.lv_family_member_list = ViewFinder.findRequiredViewAsType(source, R.id.lv_family_member_list, "field 'lv_family_member_list'", ListView.class);
        // These three views are click sources only, with no matching field on the activity.
        view = ViewFinder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = ViewFinder.findRequiredView(source, R.id.btn_add_contact, "method 'onViewClicked'");
        viewAddContact = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = ViewFinder.findRequiredView(source, R.id.btn_add_share, "method 'onViewClicked'");
        viewAddShare = view;
        view.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    @Override
    public void unbind() {
        ShareWithFamilyActivity target = this.target;
        // Throws on a repeated unbind rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.ll_no_contact = null;
        target.ll_have_contact = null;
        target.lv_family_member_list = null;
        // Clearing each listener releases its captured reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAddContact.setOnClickListener(null);
        viewAddContact = null;
        viewAddShare.setOnClickListener(null);
        viewAddShare = null;
    }
}
