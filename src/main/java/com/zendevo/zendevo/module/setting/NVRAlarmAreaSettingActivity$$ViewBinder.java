/*
 * Binds the activity's layout views for Butter Knife. bind creates an ActivityUnbinder, whose
 * constructor looks up each required view in source and stores it in the matching activity field.
 * It also attaches a debouncing click listener to each clickable view, which forwards to the
 * activity's onClick. unbind reverses this by nulling the activity fields and detaching the
 * listeners. It may run only once per bind, because a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.NVRCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;

public class NVRAlarmAreaSettingActivity$$ViewBinder<T extends NVRAlarmAreaSettingActivity> implements ViewBinder<T> {


	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The returned Unbinder holds every reference needed to undo the binding, so the caller
		// keeps it in order to call unbind later.
		return new ActivityUnbinder<>(target, finder, source);
	}

	protected static class ActivityUnbinder<T extends NVRAlarmAreaSettingActivity> implements Unbinder {
		protected T target;

		/**
		 * These views are kept only so unbind can detach their click listeners. navRightSaveView
		 * and allAreaView have no activity field and are held only here.
		 */
		private View navLeftView;
		private View connFailView;
		private View commentRightView;
		private View navRightSaveView;
		private View allAreaView;

		/**
		 * Every lookup uses a findRequired variant, so a layout that lacks any of these ids fails
		 * during binding instead of leaving a null field. Each description string names the field
		 * and method for that error message.
		 */
		protected ActivityUnbinder(final T target, Finder finder, Object source) {
			this.target = target;
			target.videoSurface = finder.findRequiredViewAsType(source, R.id.live_surface_view, "field 'videoSurface'", VideoSurfaceView_Nvr_GL.class);
			View view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
			// The result of castView is discarded: the call only checks the view's type, and the
			// cast on the next line does the assignment.
			finder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'");
			target.mBtnNavigateLeft = (RelativeLayout) view;
			this.navLeftView = view;
			// DebouncingOnClickListener ignores further clicks until it re-enables itself on a
			// later main-thread pass, so a rapid double tap reaches onClick once.
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});

			target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);

			target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", NVRCropImageView.class);

			target.imgv_loading = finder.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);

			view = finder.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
			finder.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
			target.imgv_conn_fail = (ImageView) view;
			this.connFailView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});

			target.tv_connect_error_describe = finder.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);

			// ly_comment_right is declared as a plain View, so no type check is needed before the
			// assignment.
			view = finder.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
			target.ly_comment_right = view;
			this.commentRightView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});

			target.img_comment_right = finder.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);

			view = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
			this.navRightSaveView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});

			view = finder.findRequiredView(source, R.id.btn_all_area, "method 'onClick'");
			this.allAreaView = view;
			view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});

		}

		@Override
		public void unbind() {
			// A null target marks a binding that has already been cleared. It is set to null last,
			// after all other cleanup.
			T target = this.target;
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.videoSurface = null;
			target.mBtnNavigateLeft = null;
			target.mNavigateTitle = null;
			target.cropImageView = null;
			target.imgv_loading = null;
			target.imgv_conn_fail = null;
			target.tv_connect_error_describe = null;
			target.ly_comment_right = null;
			target.img_comment_right = null;


			// The listeners capture target, so removing them stops these views from keeping the
			// activity reachable.
			this.navLeftView.setOnClickListener(null);
			this.navLeftView = null;
			this.connFailView.setOnClickListener(null);
			this.connFailView = null;
			this.commentRightView.setOnClickListener(null);
			this.commentRightView = null;
			this.navRightSaveView.setOnClickListener(null);
			this.navRightSaveView = null;
			this.allAreaView.setOnClickListener(null);
			this.allAreaView = null;

			this.target = null;
		}
	}

}
