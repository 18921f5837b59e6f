/*
 * Binds SelectAIClassificationActivity's views for ButterKnife. The SelectViewBinding constructor
 * fetches the list view and the title text view from the source into the activity's fields. It
 * also hooks a debounced listener on the back button that calls the activity's onClick. unbind
 * clears those fields, removes the listener and forgets both the view and the target. A second
 * unbind on the same binding throws, because target is null by then.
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

public class SelectAIClassificationActivity$$ViewBinder<T extends SelectAIClassificationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new SelectViewBinding<>(target, finder, source);
    }

    protected static class SelectViewBinding<T extends SelectAIClassificationActivity> implements Unbinder {
        /**
         * Remembered only so that unbind can remove the click listener it set.
         */
        private View clickView;
        protected T target;

        /**
         * Extending DebouncingOnClickListener keeps quick successive taps from triggering onClick
         * more than once.
         */
        class NavigateLeftClickListener extends DebouncingOnClickListener {
            NavigateLeftClickListener() {
            }

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        }

        protected SelectViewBinding(T target, Finder finder, Object source) {
            this.target = target;
            // Throws, using the quoted field description, when the layout lacks the id or the view
            // is not the expected type.
            target.mListview = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            View findRequiredView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            this.clickView = findRequiredView;
            findRequiredView.setOnClickListener(new NavigateLeftClickListener());
        }

        @Override
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.mListview = null;
                t.navigate_title = null;
                this.clickView.setOnClickListener(null);
                this.clickView = null;
                this.target = null;
                return;
            }
            // Thrown only after target has been set to null by an earlier unbind call.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
