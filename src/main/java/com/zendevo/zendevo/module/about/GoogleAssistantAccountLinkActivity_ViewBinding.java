/*
 * Binds the activity's three panels, device list, empty image and text views, and routes clicks on
 * the back, finish, link, confirm and cancel views to onViewClicked through DebouncedClickListener
 * instances. unbind reverses all of this. The bound fields must be set before the activity's
 * create logic reads them.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class GoogleAssistantAccountLinkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, so a second unbind throws.
     */
    private GoogleAssistantAccountLinkActivity target;

    /**
     * Each click view is kept so unbind can detach its listener.
     */
    private View navigateLeftView;

    private View finishView;

    private View linkView;

    private View confirmView;

    private View cancelView;

    @UiThread
    public GoogleAssistantAccountLinkActivity_ViewBinding(final GoogleAssistantAccountLinkActivity target, View source) {
        this.target = target;

        View view;
        // The first three views are bound as plain View because the activity only toggles their
        // visibility and reads their ids.
        target.rl_Link = ViewFinder.findRequiredView(source, R.id.rl_Link, "field 'rl_Link'");
        target.rl_Link_succ = ViewFinder.findRequiredView(source, R.id.rl_Link_succ, "field 'rl_Link_succ'");
        target.rl_confirm_authorization = ViewFinder.findRequiredView(source, R.id.rl_confirm_authorization, "field 'rl_confirm_authorization'");
        target.device_list = ViewFinder.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", ListView.class);
        target.iv_no_devices = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_devices, "field 'iv_no_devices'", ImageView.class);
        target.tv_link_succ_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_link_succ_tip, "field 'tv_link_succ_tip'", TextView.class);
        target.tv_google_assistant_account_link_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip2, "field 'tv_google_assistant_account_link_tip2'", TextView.class);
        target.tv_google_assistant_account_link_tip5 = ViewFinder.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip5, "field 'tv_google_assistant_account_link_tip5'", TextView.class);
        target.tv_google_assistant_account_link_tip3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip3, "field 'tv_google_assistant_account_link_tip3'", TextView.class);
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The local view variable is reused for each clickable view. Each of the five listeners
        // forwards the clicked view unchanged, so onViewClicked can switch on its id.
        view = ViewFinder.findRequiredView(source, R.id.iv_navigate_left, "method 'onViewClicked'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bt_link, "method 'onViewClicked'");
        linkView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.device_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.device_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target reference first, then nulls every bound field on the activity and removes
     * each of the five click listeners, leaving this binding with no view references.
     */
    @Override
    public void unbind() {
        GoogleAssistantAccountLinkActivity target = this.target;
        // Guards against double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_Link = null;
        target.rl_Link_succ = null;
        target.rl_confirm_authorization = null;
        target.device_list = null;
        target.iv_no_devices = null;
        target.tv_link_succ_tip = null;
        target.tv_google_assistant_account_link_tip2 = null;
        target.tv_google_assistant_account_link_tip5 = null;
        target.tv_google_assistant_account_link_tip3 = null;
        target.navigate_title = null;

        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        linkView.setOnClickListener(null);
        linkView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
