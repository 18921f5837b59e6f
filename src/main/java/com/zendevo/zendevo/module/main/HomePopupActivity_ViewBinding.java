/*
 * Binds popImage of a HomePopupActivity and forwards clicks on two views to its onViewClicked,
 * which picks the action by view id. unbind nulls popImage, removes both listeners, and throws if
 * called again.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HomePopupActivity_ViewBinding implements Unbinder {
    private HomePopupActivity target;
    /**
     * viewClose and viewOpen are kept only for unbind, and neither view is stored in target.
     */
    private View viewClose;
    private View viewOpen;

    @UiThread
    public HomePopupActivity_ViewBinding(final HomePopupActivity target, View source) {
        // target is final so that both anonymous listeners can capture it.
        this.target = target;
        target.popImage = ViewFinder.findRequiredViewAsType(source, 2131364294, "field 'popImage'", ImageView.class);
        View view = ViewFinder.findRequiredView(source, 2131362813, "method 'onViewClicked'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onViewClicked(source2);
            }
        });
        View view2 = ViewFinder.findRequiredView(source, 2131363405, "method 'onViewClicked'");
        this.viewOpen = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View source2) {
                target.onViewClicked(source2);
            }
        });
    }

    @Override
    public void unbind() {
        HomePopupActivity target = this.target;
        // A repeat unbind finds target null and throws, before any listener is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.popImage = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
        this.viewOpen.setOnClickListener(null);
        this.viewOpen = null;
    }
}
