/*
 * Wires FullScreenAdActivity's views for ButterKnife. bind returns a ViewUnbinder, whose
 * constructor looks up the required ad image and skip button, stores the image in the target's
 * iv_screen_ad field, and gives both views debouncing listeners that forward clicks to
 * target.onClick. unbind undoes this and may run once per binding.
 */
package com.zendevo.zendevo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FullScreenAdActivity$$ViewBinder<T extends FullScreenAdActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FullScreenAdActivity$$ViewBinder.ViewUnbinder(target, finder, source);
    }

    /**
     * Keeps the target and both views so that unbind can detach exactly the listeners set in the
     * constructor.
     */
    protected static class ViewUnbinder<T extends FullScreenAdActivity> implements Unbinder {
        private View adView;
        private View skipButtonView;

        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails instead of returning null when the id is missing, so a layout
            // without this view cannot be bound.
            view = finder.findRequiredView(source, R.id.iv_screen_ad, "field 'iv_screen_ad' and method 'onClick'");
            finder.castView(view, R.id.iv_screen_ad, "field 'iv_screen_ad'");
            target.iv_screen_ad = (ImageView) view;
            adView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The skip button has no field on the target and is kept here only so its listener can
            // be cleared later.
            view = finder.findRequiredView(source, R.id.btn_screen_ad_skip, "method 'onClick'");
            skipButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // target is nulled at the end of the first unbind, so a second call reaches this
            // throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_screen_ad = null;

            adView.setOnClickListener(null);
            adView = null;

            skipButtonView.setOnClickListener(null);
            skipButtonView = null;

            this.target = null;
        }
    }
}
