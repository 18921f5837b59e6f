/*
 * Wires the precautions activity's title view and routes clicks on the close icon and the
 * acknowledgement text to its onClick through debounced listeners. The constructor stores the
 * target and each view it gave a listener. unbind undoes this once by clearing the field and
 * removing both listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.lowpoweripc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class PrecautionsForUseActivity_ViewBinding implements Unbinder {

    private PrecautionsForUseActivity target;
    private View firstClickView;
    private View secondClickView;

    @UiThread
    public PrecautionsForUseActivity_ViewBinding(PrecautionsForUseActivity target, View source) {
        this.target = target;

        target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view;

        // The layout must contain this view, because the listener is set on the lookup result
        // without a null check; the same holds for the acknowledgement text below.
        view = ViewFinder.findOptionalView(source, R.id.img_close, "method 'onClick'");
        firstClickView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findOptionalView(source, R.id.tv_i_have_know, "method 'onClick'");
        secondClickView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrecautionsForUseActivity target = this.target;
        // Clearing target first makes unbind single-use: a repeat call reads null and throws
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;

        // Each anonymous listener holds the activity, so removing it lets the views drop that
        // reference.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
    }
}
