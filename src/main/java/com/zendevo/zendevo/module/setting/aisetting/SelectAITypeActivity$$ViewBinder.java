/*
 * Connects SelectAITypeActivity to its layout views and click handling. Building a
 * ViewBindingHolder looks up each required view in source, stores it in the target's fields, and
 * routes clicks on the save row and the left navigation button to target.onClick through
 * debouncing listeners. unbind then clears those fields and detaches both listeners. It can run
 * only once per holder, because a second call finds target null and throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.aisetting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SelectAITypeActivity$$ViewBinder<T extends com.zendevo.zendevo.module.setting.aisetting.SelectAITypeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the holder's constructor, so the returned
        // Unbinder is the only handle for undoing them.
        return new SelectAITypeActivity$$ViewBinder.ViewBindingHolder<>(target, finder, source);
    }

    protected static class ViewBindingHolder<T extends com.zendevo.zendevo.module.setting.aisetting.SelectAITypeActivity> implements Unbinder {
        protected T target;

        /**
         * Kept here so that unbind can remove the click listener it set; the save row is also
         * stored on the target.
         */
        private View lySaveView;

        private View leftButtonView;

        protected ViewBindingHolder(T target, Finder finder, Object source) {
            this.target = target;

            target.mListview = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
            // The description text names both the field and the onClick method that depend on this
            // view.
            View view = finder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
            target.ly_navigate_save = view;
            lySaveView = view;
            lySaveView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                   target.onClick(view);
                }
            });
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.tv_navigate_save = finder.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
            target.select_aitype_tip = finder.findRequiredViewAsType(source, R.id.select_aitype_tip, "field 'select_aitype_tip'", TextView.class);
            // The left button is not stored on the target and is reached only through the click
            // listener, so this holder keeps the only reference needed to detach it.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            leftButtonView = view;
            leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already cleared everything, and clearing again would
            // dereference the nulled views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListview = null;
            target.ly_navigate_save = null;
            target.navigate_title = null;
            target.tv_navigate_save = null;
            target.select_aitype_tip = null;

            lySaveView.setOnClickListener(null);
            lySaveView = null;

            leftButtonView.setOnClickListener(null);
            leftButtonView = null;

            // Clearing target last marks this holder as unbound for the guard above.
            this.target = null;
        }
    }
}
