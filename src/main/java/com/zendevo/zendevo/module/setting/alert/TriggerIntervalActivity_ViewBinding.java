/*
 * Connects a TriggerIntervalActivity to its layout. The constructor finds five radio buttons and a
 * back control by resource id and stores the radio buttons in the activity's fields. It routes
 * clicks on all six through DebouncedClickListener to the activity's single onClick, which tells
 * them apart by view id. The binding keeps its own reference to every clickable view so that
 * unbind can detach the listeners later. Construct it once per view tree on the UI thread and call
 * unbind only once, because a second call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class TriggerIntervalActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields and onClick are wired; it is nulled by unbind, and that null is
     * how a repeated unbind is detected.
     */
    private TriggerIntervalActivity target;
    private View rbSecs5View;
    private View rbSecs10View;
    private View rbSecs15View;
    private View rbSecs30View;
    private View rbSecs60View;
    private View backButtonView;

    @UiThread
    public TriggerIntervalActivity_ViewBinding(final TriggerIntervalActivity target, View source) {
        this.target = target;
        // A single local variable is reused for every lookup, so each view is saved to its own
        // field before the next lookup overwrites it.
        View view = ViewFinder.findRequiredView(source, 2131364405, "field 'rb_secs_5' and method 'onClick'");
        // The radio button is both stored on the activity and kept here as a plain View, because
        // unbind nulls the activity field before it needs the view to remove its listener.
        target.rb_secs_5 = ViewFinder.castView(view, 2131364405, "field 'rb_secs_5'", RadioButton.class);
        this.rbSecs5View = view;
        // Each anonymous listener captures target, so the activity stays reachable from the view
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131364400, "field 'rb_secs_10' and method 'onClick'");
        target.rb_secs_10 = ViewFinder.castView(view, 2131364400, "field 'rb_secs_10'", RadioButton.class);
        this.rbSecs10View = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131364402, "field 'rb_secs_15' and method 'onClick'");
        target.rb_secs_15 = ViewFinder.castView(view, 2131364402, "field 'rb_secs_15'", RadioButton.class);
        this.rbSecs15View = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131364404, "field 'rb_secs_30' and method 'onClick'");
        target.rb_secs_30 = ViewFinder.castView(view, 2131364404, "field 'rb_secs_30'", RadioButton.class);
        this.rbSecs30View = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131364406, "field 'rb_secs_60' and method 'onClick'");
        target.rb_secs_60 = ViewFinder.castView(view, 2131364406, "field 'rb_secs_60'", RadioButton.class);
        this.rbSecs60View = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The back control gets only a click handler and no activity field, so unbind has no
        // activity field to clear for it.
        view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
        this.backButtonView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears target first, then nulls the five activity fields and detaches all six listeners,
     * releasing the views' hold on the activity.
     */
    @Override
    public void unbind() {
        TriggerIntervalActivity target = this.target;
        // A null target means unbind has already run; throwing here stops a second call from
        // reaching the view fields, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rb_secs_5 = null;
            target.rb_secs_10 = null;
            target.rb_secs_15 = null;
            target.rb_secs_30 = null;
            target.rb_secs_60 = null;
            this.rbSecs5View.setOnClickListener(null);
            this.rbSecs5View = null;
            this.rbSecs10View.setOnClickListener(null);
            this.rbSecs10View = null;
            this.rbSecs15View.setOnClickListener(null);
            this.rbSecs15View = null;
            this.rbSecs30View.setOnClickListener(null);
            this.rbSecs30View = null;
            this.rbSecs60View.setOnClickListener(null);
            this.rbSecs60View = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
