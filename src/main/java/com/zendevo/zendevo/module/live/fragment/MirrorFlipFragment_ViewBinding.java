/*
 * Binds MirrorFlipFragment's views to its fields and sends clicks on its three checkboxes to its
 * onclick method. The constructor looks up each view in the inflated root and keeps each clickable
 * view so that its listener can be removed later. unbind clears both the fragment fields and the
 * listeners.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MirrorFlipFragment_ViewBinding implements Unbinder {
	private MirrorFlipFragment target;

	/**
	 * These are kept apart from the fragment fields so unbind can still detach the listeners after
	 * it has cleared the fragment's references.
	 */
	private View cbFlipView;
	private View cbMirrorView;
	private View cbRotationView;

	@UiThread
	public MirrorFlipFragment_ViewBinding(final MirrorFlipFragment target, View source) {
		this.target = target;

		View view;
		target.fl_flip = ViewFinder.findRequiredView(source, R.id.fl_flip, "field 'fl_flip'");
		// A single lookup serves both the field and the click listener; the description string
		// names both uses of the view.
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
		target.fl_mirror = ViewFinder.findRequiredView(source, R.id.fl_mirror, "field 'fl_mirror'");
		view = ViewFinder.findRequiredView(source, R.id.cb_rotation, "field 'cb_rotation' and method 'onclick'");
		target.cb_rotation = ViewFinder.findRequiredViewAsType(view, R.id.cb_rotation, "field 'cb_rotation'", CheckBox.class);
		cbRotationView = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View view) {
				target.onclick(view);
			}
		});
	}

	@Override
	public void unbind() {
		MirrorFlipFragment target = this.target;
		// A second unbind call throws instead of doing nothing, so the fragment must unbind
		// exactly once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.fl_flip = null;
		target.cb_flip = null;
		target.cb_mirror = null;
		target.fl_mirror = null;
		target.cb_rotation = null;

		// Removing the listeners stops clicks from reaching a fragment whose fields are now null.
		cbFlipView.setOnClickListener(null);
		cbFlipView = null;
		cbMirrorView.setOnClickListener(null);
		cbMirrorView = null;
		cbRotationView.setOnClickListener(null);
		cbRotationView = null;
	}
}
