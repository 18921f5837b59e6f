/*
 * Connects VideoGuideActivity to its layout: one title field and seven clickable views. The
 * constructor assigns navigateTitle and then handles the back control and the six device-type
 * buttons the same way. Each view is looked up, stored in a private field, and given a listener
 * that forwards to target.onViewClicked, where the view id picks the branch. Each button therefore
 * reaches the activity only through this class, and adding a button means adding a lookup here, a
 * field, and lines in unbind(). unbind() clears the title field, then removes and forgets each of
 * the seven listeners in turn. Because target is nulled first, a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class VideoGuideActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind(); a null here marks the bindings as already cleared.
     */
    private VideoGuideActivity target;

    /**
     * Each of these is kept only so unbind() can detach its listener; none is a field on the
     * activity.
     */
    private View viewNavigateBack;
    private View viewIpcV5;
    private View viewIpc;
    private View viewBpi;
    private View viewDoorbell;
    private View viewFloodlight;
    private View viewSpotlight;

    @UiThread
    public VideoGuideActivity_ViewBinding(final VideoGuideActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // The description string names the target method in the error raised when the id is absent
        // from the layout.
        view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onViewClicked'");
        viewNavigateBack = view;
        // All seven listeners forward to the same method, so the id switch in onViewClicked must
        // cover every id bound here.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_ipc_v5, "method 'onViewClicked'");
        viewIpcV5 = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_ipc, "method 'onViewClicked'");
        viewIpc = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_bpi, "method 'onViewClicked'");
        viewBpi = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_doorbell, "method 'onViewClicked'");
        viewDoorbell = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_floodlight, "method 'onViewClicked'");
        viewFloodlight = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_spotlight, "method 'onViewClicked'");
        viewSpotlight = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoGuideActivity target = this.target;
        // Repeated unbind() throws instead of dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;

        // Each listener captures target, so removing it drops the activity reference held by that
        // view.
        viewNavigateBack.setOnClickListener(null);
        viewNavigateBack = null;
        viewIpcV5.setOnClickListener(null);
        viewIpcV5 = null;
        viewIpc.setOnClickListener(null);
        viewIpc = null;
        viewBpi.setOnClickListener(null);
        viewBpi = null;
        viewDoorbell.setOnClickListener(null);
        viewDoorbell = null;
        viewFloodlight.setOnClickListener(null);
        viewFloodlight = null;
        viewSpotlight.setOnClickListener(null);
        viewSpotlight = null;
    }
}
