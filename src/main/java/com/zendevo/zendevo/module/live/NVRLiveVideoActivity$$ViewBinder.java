/*
 * Connects NVRLiveVideoActivity's view fields and click handling to the inflated layout for
 * ButterKnife. The activity calls ButterKnife.bind(this) in create(), which leads to bind() here,
 * and bind() returns a ViewBindingHolder. The holder's constructor looks up every required view by
 * id, casts it and assigns it to the matching activity field. For eight views it also installs
 * click listeners that forward to the activity's single onClick(View). It keeps its own references
 * to those eight views so that unbind() can detach their listeners and then clear every field it
 * set, in one pass.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRLiveVideoPager;

/**
 * Generic over T so the same binder also serves subclasses of NVRLiveVideoActivity, whose fields
 * it reaches because it shares the activity's package.
 */
public class NVRLiveVideoActivity$$ViewBinder<T extends NVRLiveVideoActivity> implements ViewBinder<T> {
	
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// All lookups run in the holder's constructor, so any missing required view fails here,
		// before the caller gets an Unbinder back.
		return new ViewBindingHolder<>(target, finder, source);
	}

	/**
	 * Owns the binding state for one target; the returned instance is what a caller later calls
	 * unbind() on.
	 */
	protected static class ViewBindingHolder<T extends NVRLiveVideoActivity> implements Unbinder {
		
		/**
		 * Set to null by unbind(), which is how a second unbind() is detected.
		 */
		protected T target;
		/**
		 * These eight views are kept only so unbind() can remove their click listeners; three of
		 * them (navigate left, capture, full screen) have no field on the target at all.
		 */
		private View cbMenuRecordView;
		private View flipView;
		private View mirrorView;
		private View fullScreenReturnView;
		private View hdsdView;
		private View navigateLeftView;
		private View captureView;
		private View fullScreenView;

		/**
		 * Fields are filled in a fixed order, but none depends on another, so the order only
		 * matters for which missing view is reported first.
		 */
		protected ViewBindingHolder(final T target, final Finder finder, Object source) {
			this.target = target;
			
			// findRequiredViewAsType both finds and type-checks; the quoted description names the
			// field in the error raised when the id is absent or of the wrong type.
			target.nvr_live_video_window = finder.findRequiredViewAsType(source, R.id.nvr_live_video_window, "field 'nvr_live_video_window'", NVRLiveVideoPager.class);
			target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
			target.ll_page_dot = finder.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
			target.iv_net_flow_speed = finder.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
			target.live_video_snap_view = finder.findRequiredViewAsType(source, R.id.live_video_snap_view_nvr, "field 'live_video_snap_view'", SnapLiveVideoView.class);
			target.iv_recording_time = finder.findRequiredViewAsType(source, R.id.iv_recording_time_nvr, "field 'iv_recording_time'", Chronometer.class);
			target.rl_recording_detail = finder.findRequiredViewAsType(source, R.id.rl_recording_detail_nvr, "field 'rl_recording_detail'", RelativeLayout.class);
			target.iv_recording_status = finder.findRequiredViewAsType(source, R.id.iv_recording_status_nvr, "field 'iv_recording_status'", ImageView.class);
			// Views that need both a field and a click listener are found untyped first, then
			// type-checked with castView before the unchecked cast on the next lines.
			View cbMenuRecordView = finder.findRequiredView(source, R.id.cb_menu_record_nvr, "field 'cb_menu_record' and method 'onClick'");
			finder.castView(cbMenuRecordView, R.id.cb_menu_record_nvr, "field 'cb_menu_record'");
			target.cb_menu_record = (CheckBox) cbMenuRecordView;
			this.cbMenuRecordView = cbMenuRecordView;
			// DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so
			// one tap reaches target.onClick once; every listener here funnels into that same
			// method, which switches on the view id.
			cbMenuRecordView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			target.rl_live_video_oper_layout = finder.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout_nvr, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
			target.ll_vertical_side_layout = finder.findRequiredViewAsType(source, R.id.ll_vertical_side_layout, "field 'll_vertical_side_layout'", LinearLayout.class);
			View flipView = finder.findRequiredView(source, R.id.ib_flip, "field 'ib_flip' and method 'onClick'");
			finder.castView(flipView, R.id.ib_flip, "field 'ib_flip'");
			target.ib_flip = (ImageButton) flipView;
			this.flipView = flipView;
			flipView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			View mirrorView = finder.findRequiredView(source, R.id.ib_mirror, "field 'ib_mirror' and method 'onClick'");
			finder.castView(mirrorView, R.id.ib_mirror, "field 'ib_mirror'");
			target.ib_mirror = (ImageButton) mirrorView;
			this.mirrorView = mirrorView;
			mirrorView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			View fullScreenReturnView = finder.findRequiredView(source, R.id.ib_full_screen_return_nvr, "field 'full_screen_return' and method 'onClick'");
			finder.castView(fullScreenReturnView, R.id.ib_full_screen_return_nvr, "field 'full_screen_return'");
			target.full_screen_return = (ImageButton) fullScreenReturnView;
			this.fullScreenReturnView = fullScreenReturnView;
			fullScreenReturnView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			View hdsdView = finder.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
			finder.castView(hdsdView, R.id.tv_hdsd, "field 'tv_hdsd'");
			target.tv_hdsd = (TextView) hdsdView;
			this.hdsdView = hdsdView;
			hdsdView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			// This button only needs a click listener, so it is looked up without a cast and
			// stored only on the holder.
			View navigateLeftView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
			this.navigateLeftView = navigateLeftView;
			navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			View captureView = finder.findRequiredView(source, R.id.ib_menu_capture_nvr, "method 'onClick'");
			this.captureView = captureView;
			captureView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			View fullScreenView = finder.findRequiredView(source, R.id.ib_full_screen, "method 'onClick'");
			this.fullScreenView = fullScreenView;
			fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		}

		/**
		 * Must be called at most once per holder; after it, every bound field on the target is
		 * null.
		 */
		@Override
		public void unbind() {
			T target = this.target;
			// The guard fails fast on a repeated unbind instead of dereferencing views that were
			// already released.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			
			target.nvr_live_video_window = null;
			target.navigate_title = null;
			target.ll_page_dot = null;
			target.iv_net_flow_speed = null;
			target.live_video_snap_view = null;
			target.iv_recording_time = null;
			target.rl_recording_detail = null;
			target.iv_recording_status = null;
			target.cb_menu_record = null;
			target.rl_live_video_oper_layout = null;
			target.ll_vertical_side_layout = null;
			target.ib_flip = null;
			target.ib_mirror = null;
			target.full_screen_return = null;
			target.tv_hdsd = null;
			// Listeners are removed before the holder drops its view references, because the
			// anonymous listeners capture target and would otherwise keep the activity reachable
			// from its views.
			cbMenuRecordView.setOnClickListener(null);
			cbMenuRecordView = null;
			flipView.setOnClickListener(null);
			flipView = null;
			mirrorView.setOnClickListener(null);
			mirrorView = null;
			fullScreenReturnView.setOnClickListener(null);
			fullScreenReturnView = null;
			hdsdView.setOnClickListener(null);
			hdsdView = null;
			navigateLeftView.setOnClickListener(null);
			navigateLeftView = null;
			captureView.setOnClickListener(null);
			captureView = null;
			fullScreenView.setOnClickListener(null);
			fullScreenView = null;
			
			// Clearing target last marks the holder as unbound for the guard above.
			this.target = null;
		}
	}
}
