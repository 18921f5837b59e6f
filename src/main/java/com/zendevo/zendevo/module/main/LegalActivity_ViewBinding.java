/*
 * Wires five views of a LegalActivity to its onClick and stores two of them, rl_recurring_protocol
 * and rl_mail_subs_desc, as RelativeLayout fields on the target. Each view is also kept in a
 * binding field so that unbind can detach all five listeners. unbind also nulls the two target
 * fields, and it throws if target is already null.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LegalActivity_ViewBinding implements Unbinder {
    private LegalActivity target;
    private View viewRecurringProtocol;
    private View viewMailSubsDesc;
    private View viewTerms;
    private View viewBack;
    private View viewPrivacyPolicy;

    /**
     * target is final so that all five anonymous listeners can capture it. Each listener forwards
     * the clicked view, and onClick switches on its id.
     */
    @UiThread
    public LegalActivity_ViewBinding(final LegalActivity target, View source) {
        this.target = target;
        // One lookup serves both the field and the listener: castView gives the field its
        // RelativeLayout type, while viewRecurringProtocol keeps the plain View.
        View view = ViewFinder.findRequiredView(source, 2131364645, "field 'rl_recurring_protocol' and method 'onClick'");
        target.rl_recurring_protocol = ViewFinder.castView(view, 2131364645, "field 'rl_recurring_protocol'", RelativeLayout.class);
        this.viewRecurringProtocol = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131364608, "field 'rl_mail_subs_desc' and method 'onClick'");
        target.rl_mail_subs_desc = ViewFinder.castView(view2, 2131364608, "field 'rl_mail_subs_desc'", RelativeLayout.class);
        this.viewMailSubsDesc = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        // The remaining three views are not stored in target, so these binding fields are the only
        // references to them here.
        View view3 = ViewFinder.findRequiredView(source, 2131364679, "method 'onClick'");
        this.viewTerms = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        View view4 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.viewBack = view4;
        view4.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        View view5 = ViewFinder.findRequiredView(source, 2131364634, "method 'onClick'");
        this.viewPrivacyPolicy = view5;
        view5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the binding first, so a repeat call sees null and throws.
        LegalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_recurring_protocol = null;
        target.rl_mail_subs_desc = null;
        // Listeners are removed in the order they were bound in the constructor, and each is set
        // to null before its view field is dropped.
        this.viewRecurringProtocol.setOnClickListener(null);
        this.viewRecurringProtocol = null;
        this.viewMailSubsDesc.setOnClickListener(null);
        this.viewMailSubsDesc = null;
        this.viewTerms.setOnClickListener(null);
        this.viewTerms = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewPrivacyPolicy.setOnClickListener(null);
        this.viewPrivacyPolicy = null;
    }
}
