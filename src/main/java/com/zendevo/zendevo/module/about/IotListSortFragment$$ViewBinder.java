package com.zendevo.zendevo.module.about;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.c;

import com.zendevo.zendevo.R;

/**
 * Sets mRecyclerView from the rcl_list_setting view in source. unbind clears it.
 */
public class IotListSortFragment$$ViewBinder<T extends IotListSortFragment> implements c<T> {
    @Override
    public Unbinder a(b finder, T target, Object source) {
        return new IotListSortFragment$$ViewBinder.IotListSortFragmentBinding(target, finder, source);
    }

    protected static class IotListSortFragmentBinding<T extends IotListSortFragment> implements Unbinder {
        protected T target;

        protected IotListSortFragmentBinding(T target, b finder, Object source) {
            this.target = target;
            target.mRecyclerView = finder.d(source, R.id.rcl_list_setting, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws. The field is nulled before target, so the exception can only
            // come from a repeated call.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRecyclerView = null;
                this.target = null;
            }
        }
    }
}
