/*
 * Connects BSCameraManageActivity's @BindView fields and its onClick method to the views of the
 * inflated layout, and ButterKnife.bind in the activity's create() constructs it. The constructor
 * looks up each view, stores it in the activity, and wires the back and refresh views to onClick;
 * unbind() reverses all of that. It must be created after setContentView, because the lookups
 * search the given source view.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class BSCameraManageActivity_ViewBinding implements Unbinder {
	private BSCameraManageActivity target;

	/**
	 * The two clickable views are kept so that unbind can remove their listeners after the
	 * activity fields are cleared.
	 */
	private View btnNavigateLeftView;
	private View rlRefreshView;

	@UiThread
	public BSCameraManageActivity_ViewBinding(final BSCameraManageActivity activity, View source) {
		this.target = activity;

		View view;
		// findRequiredView throws if the layout lacks the id, with a message naming the field and
		// method that needed it.
		view = Utils.findRequiredView(source, R.id.rlBtnLeft, "field 'mBtnNavigateLeft' and method 'onClick'");
		activity.mBtnNavigateLeft = Utils.castView(view, R.id.rlBtnLeft, "field 'mBtnNavigateLeft'", RelativeLayout.class);
		btnNavigateLeftView = view;
		// The debouncing listener ignores rapid repeat clicks, so a double tap does not finish the
		// activity or start two queries.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				activity.onClick(clickedView);
			}
		});
		activity.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mNavigateTitle'", TextView.class);
		activity.mTvUpgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_svr_tip, "field 'mTvUpgradeTip'", TextView.class);
		activity.mTvNoAvailableService = Utils.findRequiredViewAsType(source, R.id.tv_no_available_service, "field 'mTvNoAvailableService'", TextView.class);
		activity.mLlActiveContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_container, "field 'mLlActiveContainer'", LinearLayout.class);
		activity.mLlUnactiveContainer = Utils.findRequiredViewAsType(source, R.id.ll_unactive_container, "field 'mLlUnactiveContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rlRefresh, "field 'mRlRefresh' and method 'onClick'");
		activity.mRlRefresh = Utils.castView(view, R.id.rlRefresh, "field 'mRlRefresh'", RelativeLayout.class);
		rlRefreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				activity.onClick(clickedView);
			}
		});
		activity.mTvActiveTip = Utils.findRequiredViewAsType(source, R.id.tv_active_line, "field 'mTvActiveTip'", TextView.class);
		activity.mTvInactiveTittle = Utils.findRequiredViewAsType(source, R.id.tv_inactive_line, "field 'mTvInactiveTittle'", TextView.class);
		activity.mUnactiveLine = Utils.findRequiredView(source, R.id.unactive_line, "field 'mUnactiveLine'");
	}

	@Override
	public void unbind() {
		BSCameraManageActivity target = this.target;
		// A second unbind is rejected with IllegalStateException; target is cleared at once so the
		// check holds on later calls.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mBtnNavigateLeft = null;
		target.mNavigateTitle = null;
		target.mTvUpgradeTip = null;
		target.mTvNoAvailableService = null;
		target.mLlActiveContainer = null;
		target.mLlUnactiveContainer = null;
		target.mRlRefresh = null;
		target.mTvActiveTip = null;
		target.mTvInactiveTittle = null;
		target.mUnactiveLine = null;

		// The listeners are removed so these views no longer hold the activity through the
		// anonymous listeners.
		btnNavigateLeftView.setOnClickListener(null);
		btnNavigateLeftView = null;
		rlRefreshView.setOnClickListener(null);
		rlRefreshView = null;
	}
}
