/*
 * Binds the playback activity's view fields and click handling to its inflated layout for the
 * ButterKnife library. bind creates a binding object whose constructor looks up each required view
 * by resource id, checks and casts it to the field's type, and stores it on the target. Clicks on
 * ten of those views go through a debouncing listener to the target's single onClick. The binding
 * keeps its own reference to every clickable view, so unbind can null all target fields and detach
 * those listeners. unbind may run only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;

/**
 * Each bind call returns a new binding object, so bindings made by separate calls share no state.
 */
public class NVRSDPlayBackTimeLineActivity$$ViewBinder<T extends NVRSDPlayBackTimeLineActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, T target,
                               Object source) {
		return new NVRSDPlayBackTimeLineActivityBinding<>(target, finder, source);
	}
	
	/**
	 * Holds the target plus one reference per clickable view, so the later unbind can reach both
	 * the target's fields and the listeners it installed.
	 */
	protected static class NVRSDPlayBackTimeLineActivityBinding<T extends NVRSDPlayBackTimeLineActivity> implements Unbinder {
		protected T target;
		/**
		 * These references are kept apart from the target's fields because the two navigate
		 * buttons have no field on the target. unbind still needs a handle on every clickable view
		 * to remove its listener.
		 */
		private View viewIvSearchNvr;
		private View viewLyDownViewNvr;
		private View viewTvChannelNvr;
		private View viewImgbtnPause;
		private View viewIvPreMonth;
		private View viewIvNextMonth;
		private View viewLyCloseCalendar;
		private View viewTvDateNvr;
		private View viewBtnNavigateRight;
		private View viewBtnNavigateLeft;
		protected NVRSDPlayBackTimeLineActivityBinding(final T target,
				Finder finder, Object source) {
			this.target = target;
			// The quoted description is what the finder reports in its error when the id is
			// missing from the layout or the view has another type. The whole bind fails rather
			// than leaving the field null.
			target.surfaceView = finder.findRequiredViewAsType(source, R.id.sd_sfv, "field 'surfaceView'", VideoSurfaceViewNVRDiskPB.class);
			target.sd_video_frame = finder.findRequiredViewAsType(source, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
			target.tv_video_scale_rate = finder.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
			target.iv_loading_sdvideo_nvr = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo_nvr, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
			// Views that also get a click listener take two steps: findRequiredView, then castView
			// to check the type under the same description. The plain cast that follows stores the
			// view on the field.
			View view = finder.findRequiredView(source, R.id.tv_date_nvr, "field 'tv_date_nvr' and method 'onClick'");
			finder.castView(view, R.id.tv_date_nvr, "field 'tv_date_nvr'");
			target.tv_date_nvr = (TextView)view;
			viewTvDateNvr = view;
			// The debouncing listener drops repeat clicks that arrive in quick succession, so a
			// double tap reaches onClick once.
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					// Every clickable view is routed to the same onClick, which tells the views
					// apart by id.
					target.onClick(v);
				}
			});
			view = finder.findRequiredView(source, R.id.tv_channel_nvr, "field 'tv_channel_nvr' and method 'onClick'");
			finder.castView(view, R.id.tv_channel_nvr, "field 'tv_channel_nvr'");
			target.tv_channel_nvr = (TextView)view;
			viewTvChannelNvr = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder.findRequiredView(source, R.id.iv_search_nvr, "field 'iv_search_nvr' and method 'onClick'");
			finder.castView(view, R.id.iv_search_nvr, "field 'iv_search_nvr'");
			target.iv_search_nvr = (ImageView)view;
			viewIvSearchNvr = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			// This target field is a plain View, so no cast check is needed before storing it.
			view = finder.findRequiredView(source, R.id.ly_down_view_nvr, "field 'ly_down_view_nvr' and method 'onClick'");
			target.ly_down_view_nvr = view;
			viewLyDownViewNvr = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			target.lv_sdtype_nvr = finder.findRequiredViewAsType(source, R.id.lv_sdtype_nvr, "field 'lv_sdtype_nvr'", ListView.class);
			target.lv_sdvideo_nvr = finder.findRequiredViewAsType(source, R.id.lv_sdvideo_nvr, "field 'lv_sdvideo_nvr'", ListView.class);
			target.ly_calendar_view_live_nvr = finder.findRequiredView(source, R.id.ly_calendar_view_live_nvr, "field 'ly_calendar_view_live_nvr'");
			target.iv_loading_sdfile_nvr = finder.findRequiredViewAsType(source, R.id.iv_loading_sdfile_nvr, "field 'iv_loading_sdfile_nvr'", ImageView.class);
			target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
			view = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
			finder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
			target.iv_PreMonth = (ImageView)view;
			viewIvPreMonth = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
			finder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
			target.iv_NextMonth = (ImageView)view;
			viewIvNextMonth = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
			target.ly_close_calendar = view;
			viewLyCloseCalendar = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
			target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
			target.tv_no_sdcard_nvr = finder.findRequiredViewAsType(source, R.id.tv_no_sdcard_nvr, "field 'tv_no_sdcard_nvr'", TextView.class);
			target.ly_video_control_seekbar_nvr = finder.findRequiredView(source, R.id.ly_video_control_seekbar_nvr, "field 'ly_video_control_seekbar_nvr'");
			// The resource id carries an _nvr suffix that the field name lacks; the description
			// string names the field, which is what an error message shows.
			view = finder.findRequiredView(source, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause' and method 'onClick'");
			finder.castView(view, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause'");
			target.imgbtn_pause = (ImageButton)view;
			viewImgbtnPause = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			target.sb_progress = finder.findRequiredViewAsType(source, R.id.sb_progress_nvr, "field 'sb_progress'", SeekBar.class);
			target.playback_timeline = finder.findRequiredViewAsType(source, R.id.nvr_playback_timeline, "field 'playback_timeline'", NVRPlayBackTimeLineView.class);
			// The two navigate buttons only get a listener and a binding-side reference, because
			// the activity declares no field for them.
			view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
			viewBtnNavigateLeft = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
			viewBtnNavigateRight = view;
			view.setOnClickListener(new DebouncingClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
		}

		/**
		 * Undoes the constructor: the target fields go back to null, and every listener installed
		 * by the binding is removed.
		 */
		@Override public void unbind() {
			T target = this.target;
			// The target reference is cleared at the end of this method, so a second unbind call
			// lands here and throws.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			target.surfaceView = null;
			target.sd_video_frame = null;
			target.tv_video_scale_rate = null;
			target.iv_loading_sdvideo_nvr = null;
			target.tv_date_nvr = null;
			target.tv_channel_nvr = null;
			target.iv_search_nvr = null;
			target.ly_down_view_nvr = null;
			target.lv_sdtype_nvr = null;
			target.lv_sdvideo_nvr = null;
			target.ly_calendar_view_live_nvr = null;
			target.iv_loading_sdfile_nvr = null;
			target.tvCurrentMonth = null;
			target.iv_PreMonth = null;
			target.iv_NextMonth = null;
			target.ly_close_calendar = null;
			target.vp_calendar = null;
			target.ly_scrollview = null;
			target.tv_no_sdcard_nvr = null;
			target.ly_video_control_seekbar_nvr = null;
			target.imgbtn_pause = null;
			target.sb_progress = null;
			target.playback_timeline = null;
			// Each anonymous listener captures target, so removing the listeners as well as
			// nulling the references stops the views from keeping the activity reachable.
			viewTvDateNvr.setOnClickListener(null);
			viewTvDateNvr = null;
			viewTvChannelNvr.setOnClickListener(null);
			viewTvChannelNvr = null;
			viewIvSearchNvr.setOnClickListener(null);
			viewIvSearchNvr = null;
			viewLyDownViewNvr.setOnClickListener(null);
			viewLyDownViewNvr = null;
			viewIvPreMonth.setOnClickListener(null);
			viewIvPreMonth = null;
			viewIvNextMonth.setOnClickListener(null);
			viewIvNextMonth = null;
			viewLyCloseCalendar.setOnClickListener(null);
			viewLyCloseCalendar = null;
			viewImgbtnPause.setOnClickListener(null);
			viewImgbtnPause = null;
			viewBtnNavigateLeft.setOnClickListener(null);
			viewBtnNavigateLeft = null;
			viewBtnNavigateRight.setOnClickListener(null);
			viewBtnNavigateRight = null;
			// Nulling the target last marks the binding as cleared for the check at the top.
			this.target = null;
		}
	}
}
