/*
 * Attaches click listeners to three views of a DeletePhoneAccountConfirmActivity, each forwarding
 * to its onClick, and detaches them in unbind. No target fields are assigned, so the binding holds
 * the only references to the three views here. onClick tells the views apart by their id.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeletePhoneAccountConfirmActivity_ViewBinding implements Unbinder {
    private DeletePhoneAccountConfirmActivity target;
    private View viewConfirm;
    private View viewCancel;
    private View viewBack;

    /**
     * target is final so that the three anonymous listeners can capture it.
     */
    @UiThread
    public DeletePhoneAccountConfirmActivity_ViewBinding(final DeletePhoneAccountConfirmActivity target, View source) {
        this.target = target;
        View view = ViewFinder.findRequiredView(source, 2131362038, "method 'onClick'");
        this.viewConfirm = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131362036, "method 'onClick'");
        this.viewCancel = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
        View view3 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.viewBack = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onClick(source2);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so callers may unbind at most
        // once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener is set to null before its view reference is dropped. After this, the views
        // no longer reach target through these listeners.
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
