/*
 * Connects SDCardStorageStreamSetActivity's four view fields to views in the given source view.
 * Clicks on both stream rows and on the back button are routed to onClick through
 * DebouncedClickListener. The clickable views are kept here so that unbind can detach their
 * listeners. unbind also clears the activity's fields, and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SDCardStorageStreamSetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SDCardStorageStreamSetActivity target;

    private View view2131364676;

    private View view2131364677;

    private View view2131362069;

    @UiThread
    public SDCardStorageStreamSetActivity_ViewBinding(final SDCardStorageStreamSetActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.rl_storage_stream_main, "field 'rl_storage_stream_main' and method 'onClick'");
        target.rl_storage_stream_main = view;
        view2131364676 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkmark lookup also casts the view to ImageView in the same step.
        target.iv_storage_stream_main_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_storage_stream_main_check, "field 'iv_storage_stream_main_check'", ImageView.class);
        view = ViewFinder.findRequiredView(source, R.id.rl_storage_stream_sub, "field 'rl_storage_stream_sub' and method 'onClick'");
        target.rl_storage_stream_sub = view;
        view2131364677 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_storage_stream_sub_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_storage_stream_sub_check, "field 'iv_storage_stream_sub_check'", ImageView.class);
        // The back button has no activity field and is bound only for its click.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131362069 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SDCardStorageStreamSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_storage_stream_main = null;
        target.iv_storage_stream_main_check = null;
        target.rl_storage_stream_sub = null;
        target.iv_storage_stream_sub_check = null;

        view2131364676.setOnClickListener(null);
        view2131364676 = null;
        view2131364677.setOnClickListener(null);
        view2131364677 = null;
        view2131362069.setOnClickListener(null);
        view2131362069 = null;
    }
}
