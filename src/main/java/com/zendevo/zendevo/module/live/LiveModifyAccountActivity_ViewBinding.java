/*
 * Connects LiveModifyAccountActivity's annotated fields to views found in the given source. Clicks
 * on the left navigation button and the save button go to its onClick through a
 * DebouncedClickListener. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class LiveModifyAccountActivity_ViewBinding implements Unbinder {
	private LiveModifyAccountActivity target;

	/**
	 * Kept only so that unbind can detach the left-button listener.
	 */
	private View view2131362069;
	/**
	 * Kept only so that unbind can detach the save-button listener.
	 */
	private View view2131362066;

	@UiThread
	public LiveModifyAccountActivity_ViewBinding(final LiveModifyAccountActivity target, View source) {
		this.target = target;

		View view;
		// Each field is looked up by id in source and assigned straight into the target's
		// package-visible field.
		target.et_username = ViewFinder.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
		target.et_password1 = ViewFinder.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
		target.et_password2 = ViewFinder.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
		target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
		view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
		view2131362069 = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View p0) {
				target.onClick(p0);
			}
		});
		view = ViewFinder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
		view2131362066 = view;
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LiveModifyAccountActivity target = this.target;
		// A second unbind throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_username = null;
		target.et_password1 = null;
		target.et_password2 = null;
		target.navigate_title = null;
		target.btn_navigate_right = null;

		// Listeners are removed before the references are dropped, so these views no longer call
		// into the released activity.
		view2131362069.setOnClickListener(null);
		view2131362069 = null;
		view2131362066.setOnClickListener(null);
		view2131362066 = null;
	}
}
