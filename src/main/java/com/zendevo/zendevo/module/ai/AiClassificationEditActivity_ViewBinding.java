/*
 * Connects AiClassificationEditActivity to its layout: the constructor finds the grid and the
 * title by id and stores them in the activity's fields, and routes clicks on the left navigation
 * button through a DebouncedClickListener to the activity's onClick. unbind undoes both and may
 * run only once per binding.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AiClassificationEditActivity_ViewBinding implements Unbinder {
    private AiClassificationEditActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity has no field for this
     * button.
     */
    private View navigateLeftView;

    @UiThread
    public AiClassificationEditActivity_ViewBinding(final AiClassificationEditActivity activity, View source) {
        this.target = activity;

        activity.mGridView = ViewFinder.findViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
        activity.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view = ViewFinder.findView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View debouncedView) {
                activity.onClick(debouncedView);
            }
        });
    }

    @Override
    public void unbind() {
        AiClassificationEditActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.navigate_title = null;

        this.navigateLeftView.setOnClickListener(null);
        this.navigateLeftView = null;
    }
}
