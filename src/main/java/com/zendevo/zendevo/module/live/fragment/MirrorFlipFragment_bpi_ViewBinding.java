/*
 * Binds MirrorFlipFragment_bpi's flip and mirror checkboxes to its fields and sends their clicks
 * to its onclick, keeping each clickable view so unbind can detach its listener. unbind may run
 * only once: it clears the fragment's fields, then the listeners.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MirrorFlipFragment_bpi_ViewBinding implements Unbinder {
	private MirrorFlipFragment_bpi target;

	private View cbFlipView;
	private View cbMirrorView;

	@UiThread
	public MirrorFlipFragment_bpi_ViewBinding(final MirrorFlipFragment_bpi target, View source) {
		this.target = target;

		View view;
		// The same view supplies both the typed field and the click listener.
		view = ViewFinder.findRequiredView(source, R.id.cb_flip, "field 'cb_flip' and method 'onclick'");
		target.cb_flip = ViewFinder.findRequiredViewAsType(view, R.id.cb_flip, "field 'cb_flip'", CheckBox.class);
		cbFlipView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View view) {
				target.onclick(view);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.cb_mirror, "field 'cb_mirror' and method 'onclick'");
		target.cb_mirror = ViewFinder.findRequiredViewAsType(view, R.id.cb_mirror, "field 'cb_mirror'", CheckBox.class);
		cbMirrorView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View view) {
				target.onclick(view);
			}
		});
	}

	@Override
	public void unbind() {
		MirrorFlipFragment_bpi target = this.target;
		// A repeated unbind throws IllegalStateException rather than clearing anything twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.cb_flip = null;
		target.cb_mirror = null;

		cbFlipView.setOnClickListener(null);
		cbFlipView = null;
		cbMirrorView.setOnClickListener(null);
		cbMirrorView = null;
	}
}
