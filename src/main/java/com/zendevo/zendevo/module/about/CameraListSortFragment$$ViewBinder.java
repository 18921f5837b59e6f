/*
 * Copies the sort fragment's recycler list and tip label from the inflated view into its fields by
 * resource id, and clears them again on unbind. bind creates a binding object that holds the
 * target, and unbind nulls the fields and drops that target, so each binding can be unbound only
 * once.
 */
package com.zendevo.zendevo.module.about;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CameraListSortFragment$$ViewBinder<T extends CameraListSortFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CameraListSortFragment$$ViewBinder.CameraListSortFragmentBinding(target, finder, source);
    }

    protected static class CameraListSortFragmentBinding<T extends CameraListSortFragment> implements Unbinder {
        protected T target;

        protected CameraListSortFragmentBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rcl_list_setting, "field 'mRecyclerView'", RecyclerView.class);
            target.tv_list_set_tip = finder.findRequiredViewAsType(source, R.id.tv_list_set_tip, "field 'tv_list_set_tip'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRecyclerView = null;
                target.tv_list_set_tip = null;
                this.target = null;
            }
        }
    }
}
