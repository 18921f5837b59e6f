/*
 * Connects GestureLockSetActivity's pattern view, preview indicator, tip text and title to the
 * views under a given root view, and routes the reset text and the cancel view to the activity's
 * onClick. The four display fields are required lookups. The reset and cancel views are fetched as
 * optional, then given a DebouncedClickListener right away. unbind runs once, clearing the fields
 * and detaching both listeners.
 */
package com.zendevo.zendevo.module.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.security.widget.LockPatternIndicator;
import com.zendevo.zendevo.module.security.widget.LockPatternView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GestureLockSetActivity_ViewBinding implements Unbinder {
    private GestureLockSetActivity target;
    private View gestureSetResetView;
    private View cancelView;

    @UiThread public GestureLockSetActivity_ViewBinding(GestureLockSetActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups typed to the security widget classes LockPatternView and
        // LockPatternIndicator.
        target.gesture_set_view =
                ViewFinder.findRequiredView(source, R.id.gesture_set_view, "field 'gesture_set_view'", LockPatternView.class);
        target.gesture_set_preview =
                ViewFinder.findRequiredView(source, R.id.gesture_set_preview, "field 'gesture_set_preview'", LockPatternIndicator.class);
        target.tv_gesture_set_tip = ViewFinder.findRequiredView(source, R.id.tv_gesture_set_tip, "field 'tv_gesture_set_tip'", TextView.class);
        target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The reset text is both stored in a field and given a listener; the cancel view below
        // only gets a listener.
        view = ViewFinder.findOptionalView(source, R.id.tv_gesture_set_reset, "field 'tv_gesture_set_reset' and method 'onClick'");
        target.tv_gesture_set_reset = ViewFinder.castView(view, R.id.tv_gesture_set_reset, "field 'tv_gesture_set_reset'", TextView.class);
        gestureSetResetView = view;
        // Each click reaches target.onClick through onDebouncedClick, so both targets share one
        // handler.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findOptionalView(source, R.id.cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GestureLockSetActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the five fields drops the activity's references to the bound views.
        target.gesture_set_view = null;
        target.gesture_set_preview = null;
        target.tv_gesture_set_tip = null;
        target.navigate_title = null;
        target.tv_gesture_set_reset = null;

        // Listeners are detached before the stored views are dropped, so the views stop calling
        // into the activity.
        gestureSetResetView.setOnClickListener(null);
        gestureSetResetView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
