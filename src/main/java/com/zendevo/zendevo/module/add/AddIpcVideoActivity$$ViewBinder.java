/*
 * Connects an AddIpcVideoActivity to its inflated layout. bind returns a ViewBinding that fills
 * three of the activity's view fields and sends clicks on the back button and on the video area to
 * the activity's shared onClick. The returned Unbinder undoes all of this once: unbind nulls the
 * fields, detaches both listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AddIpcVideoActivity$$ViewBinder<T extends AddIpcVideoActivity> implements ViewBinder<T> {
	public Unbinder bind(Finder finder, T target, Object source) {
		return new ViewBinding<>(target, finder, source);
	}

	protected static class ViewBinding<T extends AddIpcVideoActivity> implements Unbinder {
		protected T target;

		/**
		 * Kept only so unbind can detach the listener that this binding installed.
		 */
		private View navigateLeftView;

		private View addIpcVideoView;

		protected ViewBinding(final T target, Finder finder, Object source) {
			this.target = target;

			target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
			target.mVvAddIpc = finder.findRequiredViewAsType(source, R.id.vv_add_ipc, "field 'mVvAddIpc'", VideoView.class);
			target.vp_add_ipc_note_guide = finder.findRequiredViewAsType(source, R.id.vp_add_ipc_note_guide, "field 'vp_add_ipc_note_guide'", ViewPager.class);
			navigateLeftView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
			// Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat
			// clicks, before they reach the activity's switch on view id.
			navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			addIpcVideoView = finder.findRequiredView(source, R.id.rl_add_ipc_video, "method 'onClick'");
			addIpcVideoView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		}

		public void unbind() {
			T target = this.target;
			// A null target means unbind already ran, so a repeated call fails fast instead of
			// touching cleared fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.mNavigateTitle = null;
			target.mVvAddIpc = null;
			target.vp_add_ipc_note_guide = null;

			// Each listener is removed before its view reference is dropped, so the view stops
			// holding a callback into the activity.
			navigateLeftView.setOnClickListener(null);
			navigateLeftView = null;
			addIpcVideoView.setOnClickListener(null);
			addIpcVideoView = null;

			this.target = null;
		}
	}
}
