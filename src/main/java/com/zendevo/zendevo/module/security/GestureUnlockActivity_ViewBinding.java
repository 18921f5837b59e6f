/*
 * Connects GestureUnlockActivity to its layout: the constructor looks up the three view fields
 * inside source and sends clicks on the skip and forget links to target.onClick through
 * DebouncedClickListener wrappers. unbind reverses this, nulling the fields and detaching both
 * listeners.
 */
package com.zendevo.zendevo.module.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.security.widget.LockPatternView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GestureUnlockActivity_ViewBinding implements Unbinder {
    private GestureUnlockActivity target;
    /**
     * Kept so unbind can remove the click listener set on this view.
     */
    private View skipView;
    private View forgetView;

    @UiThread
    public GestureUnlockActivity_ViewBinding(final GestureUnlockActivity target, View source) {
        this.target = target;

        View view;
        target.gesture_unlock_view = ViewFinder.findRequiredViewAsType(source, R.id.gesture_unlock_view, "field 'gesture_unlock_view'", LockPatternView.class);
        target.tv_gesture_unlock_user = ViewFinder.findRequiredViewAsType(source, R.id.tv_gesture_unlock_user, "field 'tv_gesture_unlock_user'", TextView.class);
        target.tv_gesture_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_gesture_tip, "field 'tv_gesture_tip'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_gesture_unlock_skip, "method 'onClick'");
        skipView = view;
        // Both links call the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_gesture_unlock_forget, "method 'onClick'");
        forgetView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GestureUnlockActivity target = this.target;
        // A null target marks bindings already released, so a second unbind throws instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gesture_unlock_view = null;
        target.tv_gesture_unlock_user = null;
        target.tv_gesture_tip = null;

        skipView.setOnClickListener(null);
        skipView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
    }
}
