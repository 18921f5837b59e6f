/*
 * Binds the IoT sort fragment's recycler view by resource id into its mRecyclerView field. On
 * unbind it nulls that field and releases the target.
 */
package com.zendevo.zendevo.module.about;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class IotListSortFragment$$ViewBinder<T extends IotListSortFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new IotListSortFragment$$ViewBinder.IotListSortFragmentBinding(target, finder, source);
    }

    protected static class IotListSortFragmentBinding<T extends IotListSortFragment> implements Unbinder {
        protected T target;

        protected IotListSortFragmentBinding(T target, Finder finder, Object source) {
            this.target = target;
            // A required lookup. The description string names the field for the error reported
            // when the id is absent from the layout.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rcl_list_setting, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, since the first call cleared target, so unbind only once per
            // bind.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRecyclerView = null;
                this.target = null;
            }
        }
    }
}
