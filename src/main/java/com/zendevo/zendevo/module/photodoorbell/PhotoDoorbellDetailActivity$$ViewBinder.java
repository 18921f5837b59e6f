/*
 * Binds the photo doorbell detail activity's views and click handling. `bind` returns a holder
 * whose constructor does all the work: it stores seven views in the activity's fields and puts a
 * debounced click listener on four more views. Each of those listeners forwards to the activity's
 * single `onClick`, which switches on the view id. `unbind` reverses this: it nulls the fields,
 * detaches the four listeners and marks the holder as cleared, so a second call throws.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.AnimationControl;

public class PhotoDoorbellDetailActivity$$ViewBinder<T extends PhotoDoorbellDetailActivity> implements ViewBinder<T>
{
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The returned holder is the only handle for undoing the binding, so the caller must keep
		// it in order to call `unbind` later.
		return new ViewBinderHolder<>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends PhotoDoorbellDetailActivity> implements Unbinder {
		protected T target;
		/**
		 * The clickable views are not activity fields, so the holder keeps them here; `unbind`
		 * needs them to remove the listeners.
		 */
		private View navigateLeftView;
		private View navigateRightView;
		private View alarmMsgView;
		private View alarmPicView;

		protected ViewBinderHolder(T target, Finder finder, Object source) {
			this.target = target;

			// `findRequiredView` throws when the id is absent from the source; the quoted
			// description names the field in that error.
			target.ll_doorbell_warning_message = finder.findRequiredView(source, R.id.ll_doorbell_warning_message, "field 'll_doorbell_warning_message'");
			target.rl_doorbell_no_warning_message = finder.findRequiredView(source, R.id.rl_doorbell_no_warning_message, "field 'rl_doorbell_no_warning_message'");
			// The typed lookup also casts, so the layout must declare this id as an
			// `AnimationControl`.
			target.iv_photo_doorbell_alarm_pic = finder.findRequiredViewAsType(source, R.id.iv_photo_doorbell_alarm_pic, "field 'iv_photo_doorbell_alarm_pic'", AnimationControl.class);
			target.iv_photo_doorbell_alarm_no_pic = finder.findRequiredViewAsType(source, R.id.iv_photo_doorbell_alarm_no_pic, "field 'iv_photo_doorbell_alarm_no_pic'", ImageView.class);
			target.iv_photo_doorbell_alarm_msg_icon = finder.findRequiredViewAsType(source, R.id.iv_photo_doorbell_alarm_msg_icon, "field 'iv_photo_doorbell_alarm_msg_icon'", ImageView.class);
			target.tv_photo_doorbell_alarm_msg = finder.findRequiredViewAsType(source, R.id.tv_photo_doorbell_alarm_msg, "field 'tv_photo_doorbell_alarm_msg'", TextView.class);
			target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
			navigateLeftView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
			// A debouncing listener ignores repeat clicks until its reset runs, so a double tap
			// reaches `onClick` once.
			navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			navigateRightView = finder.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
			navigateRightView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			alarmMsgView = finder.findRequiredView(source, R.id.ll_photo_doorbell_alarm_msg, "method 'onClick'");
			alarmMsgView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
			alarmPicView = finder.findRequiredView(source, R.id.rl_photo_doorbell_alarm_pic, "method 'onClick'");
			alarmPicView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					target.onClick(view);
				}
			});
		}

		@Override
		public void unbind() {
			// A null target means `unbind` already ran; a second call fails here instead of
			// dereferencing the nulled click views.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			T target = this.target;

			target.ll_doorbell_warning_message = null;
			target.rl_doorbell_no_warning_message = null;
			target.iv_photo_doorbell_alarm_pic = null;
			target.iv_photo_doorbell_alarm_no_pic = null;
			target.iv_photo_doorbell_alarm_msg_icon = null;
			target.tv_photo_doorbell_alarm_msg = null;
			target.navigateTitle = null;

			// The listener is removed before the reference is dropped, so the view no longer holds
			// an anonymous listener that captures the activity.
			navigateLeftView.setOnClickListener(null);
			navigateLeftView = null;
			navigateRightView.setOnClickListener(null);
			navigateRightView = null;
			alarmMsgView.setOnClickListener(null);
			alarmMsgView = null;
			alarmPicView.setOnClickListener(null);
			alarmPicView = null;

			// Nulled last so the guard above recognises this holder as cleared.
			this.target = null;
		}
	}
}
