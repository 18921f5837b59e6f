/*
 * Connects IPCWiFiConnectionActivity's fields to views found under a given root, and routes clicks
 * on the network button and the back control to its onViewClicked through DebouncedClickListener.
 * The constructor fills the activity's three view fields and keeps the two clickable views so that
 * unbind can detach their listeners. unbind then clears every reference and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class IPCWiFiConnectionActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; it becomes null after unbind, which marks the
     * bindings as cleared.
     */
    private IPCWiFiConnectionActivity activity;
    private View networkButton;
    private View backButton;

    @UiThread
    public IPCWiFiConnectionActivity_ViewBinding(final IPCWiFiConnectionActivity target, View source) {
        this.activity = target;
        target.navigateTitle =  ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.btnNavigateLeft =  ViewFinder.findRequiredViewAsType(source, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
        target.image =  ViewFinder.findRequiredViewAsType(source, R.id.iv_guide, "field 'image'", ImageView.class);
        // Both clickable views forward to the same onViewClicked, which tells them apart by view
        // id.
        this.networkButton =  ViewFinder.findRequiredView(source, R.id.button_network, "method 'onViewClicked'");
        this.networkButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.backButton = ViewFinder.findRequiredView(source, R.id.i_back, "method 'onViewClicked'");
        this.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        IPCWiFiConnectionActivity target = this.activity;
        // A second unbind fails here instead of dereferencing the fields it already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.navigateTitle = null;
        target.btnNavigateLeft = null;
        target.image = null;
        this.networkButton.setOnClickListener(null);
        this.networkButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
}
