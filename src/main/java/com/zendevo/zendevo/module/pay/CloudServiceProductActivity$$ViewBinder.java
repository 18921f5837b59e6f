/*
 * Binds CloudServiceProductActivity's ly_navigate_rightorder field for ButterKnife: bind returns
 * an unbinder whose constructor finds that required RelativeLayout in source and keeps the
 * activity, and unbind nulls both the field and the kept activity.
 */
package com.zendevo.zendevo.module.pay;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class CloudServiceProductActivity$$ViewBinder<T extends CloudServiceProductActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new BindingUnbinder<>(target, finder, source);
	}

	protected static class BindingUnbinder<T extends CloudServiceProductActivity> implements Unbinder {
		protected T activity;

		protected BindingUnbinder(T target, Finder finder, Object source) {
			activity = target;
			target.ly_navigate_rightorder = finder.findRequiredViewAsType(source, R.id.ly_navigate_rightorder, "field 'ly_navigate_rightorder'", RelativeLayout.class);
		}

		@Override
		public void unbind() {
			T target = activity;
			// A second unbind throws, because the first one cleared activity.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ly_navigate_rightorder = null;

			activity = null;
		}
	}
}
