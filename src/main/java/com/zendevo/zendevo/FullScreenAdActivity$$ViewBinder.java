package com.zendevo.zendevo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

/**
 * Binds iv_screen_ad and routes clicks on both the ad image and the skip button to target.onClick,
 * which tells them apart by view id.
 */
public class FullScreenAdActivity$$ViewBinder<T extends FullScreenAdActivity>
        implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        return new FullScreenAdActivity$$ViewBinder.ViewUnbinder(target, finder, source);
    }

    protected static class ViewUnbinder<T extends FullScreenAdActivity> implements Unbinder {
        private View adView;
        private View skipButtonView;

        protected T target;

        protected ViewUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            View view;
            view = finder.c(source, R.id.iv_screen_ad, "field 'iv_screen_ad' and method 'onClick'");
            finder.a(view, R.id.iv_screen_ad, "field 'iv_screen_ad'");
            // Only the image is kept on the target; the skip button is reached only through its
            // click listener.
            target.iv_screen_ad = (ImageView) view;
            adView = view;
            view.setOnClickListener(new butterknife.a.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.btn_screen_ad_skip, "method 'onClick'");
            skipButtonView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Works only once; a second call throws. Listeners are cleared so the views stop holding
         * the activity.
         */
        @Override public void unbind() {
            T target = this.target;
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
