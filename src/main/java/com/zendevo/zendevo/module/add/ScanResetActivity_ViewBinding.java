/*
 * Connects ScanResetActivity to its layout. The constructor looks up each view in source, stores
 * it in the activity's fields, and gives the next and back views click listeners that forward to
 * target.onClick. unbind() undoes this: it clears the fields, detaches both listeners and drops
 * the references. A second unbind() throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ScanResetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); the null value is how a repeated unbind() is detected.
     */
    private ScanResetActivity target;

    /**
     * These are kept only so unbind() can remove the listeners. navigate_back has no matching
     * activity field.
     */
    private View viewNavigateBack;
    private View viewScanResetNext;

    @UiThread
    public ScanResetActivity_ViewBinding(final ScanResetActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The same view is both a field and a click source. The description string is used in the
        // error raised when the view is missing.
        view = ViewFinder.findRequiredView(source, R.id.btn_scan_reset_next, "field 'btn_scan_reset_next' and method 'onClick'");
        target.btn_scan_reset_next = ViewFinder.castView(view, R.id.btn_scan_reset_next, "field 'btn_scan_reset_next'", Button.class);
        viewScanResetNext = view;
        // The anonymous listener captures target, so the activity stays reachable from the view
        // until unbind() clears the listener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_camera_reset_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_camera_reset_tip, "field 'tv_camera_reset_tip'", TextView.class);
        // navigate_back is looked up only to attach a click listener; no field is assigned.
        view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
        viewNavigateBack = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScanResetActivity target = this.target;
        // The local copy lets the fields be cleared after this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.btn_scan_reset_next = null;
        target.tv_camera_reset_tip = null;

        // Removing each listener drops its captured reference to the activity.
        viewScanResetNext.setOnClickListener(null);
        viewScanResetNext = null;
        viewNavigateBack.setOnClickListener(null);
        viewNavigateBack = null;
    }
}
