/*
 * Connects the activity's annotated fields to views found under the given root view. It routes
 * clicks on four views to the activity's onViewClicked through ButterKnife's debouncing listeners,
 * which ignore a click that comes too soon after the last one. Lookups are required, so a missing
 * or wrongly typed view fails at binding time with a message naming the field. unbind reverses the
 * work: it nulls the fields, detaches each listener and may run only once.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class FamilyMemberDeleteActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
	 */
	private FamilyMemberDeleteActivity target;

	/**
	 * Kept only so unbind can detach the click listener from the view it was set on; the three
	 * fields below do the same for the other clickable views.
	 */
	private View view2131365650;

	private View view2131363968;

	private View view2131363335;

	private View view2131362069;

	@UiThread
	public FamilyMemberDeleteActivity_ViewBinding(final FamilyMemberDeleteActivity target, View source) {
		this.target = target;

		View view;
		target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
		target.gv_family_members = Utils.findRequiredViewAsType(source, R.id.gv_family_members, "field 'gv_family_members'", GridView.class);
		// Looked up once as a plain View so the same reference can both fill the typed field and
		// take the click listener.
		view = Utils.findRequiredView(source, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall' and method 'onViewClicked'");
		target.tv_roll_file_selectall = Utils.castView(view, R.id.tv_roll_file_selectall, "field 'tv_roll_file_selectall'", TextView.class);
		view2131365650 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
		target.img_navigate_rightselect = Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onViewClicked'");
		target.ly_navigate_rightselect_pic = view;
		view2131363968 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.file_delete, "field 'file_delete' and method 'onViewClicked'");
		target.file_delete = Utils.castView(view, R.id.file_delete, "field 'file_delete'", ImageButton.class);
		view2131363335 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// The back view gets a click listener but no field in the activity.
		view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		view2131362069 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		FamilyMemberDeleteActivity target = this.target;
		// A second call throws, because the first call already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigateTitle = null;
		target.gv_family_members = null;
		target.tv_roll_file_selectall = null;
		target.rl_roll_file_func = null;
		target.img_navigate_rightselect = null;
		target.ly_navigate_rightselect_pic = null;
		target.file_delete = null;

		// Removing the listeners stops clicks from reaching the activity after unbinding.
		view2131365650.setOnClickListener(null);
		view2131365650 = null;
		view2131363968.setOnClickListener(null);
		view2131363968 = null;
		view2131363335.setOnClickListener(null);
		view2131363335 = null;
		view2131362069.setOnClickListener(null);
		view2131362069 = null;
	}
}
