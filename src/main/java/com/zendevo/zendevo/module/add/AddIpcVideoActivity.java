/*
 * Plays a looping help video above a four-page swipeable guide for adding a camera device.
 * setupContentView sets the layout, binds views and calls initView, which sizes the video to 16:9,
 * sets its source, and builds the pager pages and four indicator images. Playback starts in
 * onResume, stops in onStop and toggles when the video area is tapped. Page changes reach
 * updateIndicator through onPageSelected.
 */
package com.zendevo.zendevo.module.add;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseDeviceActivity;
import com.zendevo.zendevo.util.ScreenUtil;

import java.util.ArrayList;

public class AddIpcVideoActivity extends BaseDeviceActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	@BindView(R.id.navigate_title) TextView mNavigateTitle;
	@BindView(R.id.vv_add_ipc) VideoView mVvAddIpc;
	@BindView(R.id.vp_add_ipc_note_guide) ViewPager vp_add_ipc_note_guide;

	ImageView radio1, radio2, radio3, radio4;
	View step1View, step2View, step3View, step4View;
	/**
	 * Guide pages in display order. The adapter reads them by position, so the list is filled
	 * before setAdapter is called.
	 */
	ArrayList<View> pageViews;
	TableRow tableRow;
	int currentPage;

	/**
	 * Serves the pre-inflated pages from pageViews instead of creating new ones. Each page is its
	 * own key object, so isViewFromObject compares by identity.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page is only detached from the container, not discarded, so instantiateItem can
			// add the same view again later.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupContentView() {
		setContentView(R.layout.activity_add_ipc_video);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		mNavigateTitle.setText(getString(R.string.tittle_add_device));
		int width = ScreenUtil.getScreenWidth(this);
		// Integer math gives a 16:9 box. For example, a width of 1080 gives 1080 * 9 / 16 = 607,
		// with the fraction dropped.
		int height = width * 9 / 16;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mVvAddIpc.setLayoutParams(layoutParams);
		// Restarting when playback completes makes the video loop.
		mVvAddIpc.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				mVvAddIpc.start();
			}
		});
		// 2131689473 为视频的 raw 资源 id
		String videoUri = "android.resource://" + getPackageName() + "/2131689473";
		mVvAddIpc.setVideoURI(Uri.parse(videoUri));

		LayoutInflater inflater = LayoutInflater.from(this);
		radio1 = (ImageView) findViewById(R.id.add_ipc_radio_1);
		radio2 = (ImageView) findViewById(R.id.add_ipc_radio_2);
		radio3 = (ImageView) findViewById(R.id.add_ipc_radio_3);
		radio4 = (ImageView) findViewById(R.id.add_ipc_radio_4);
		tableRow = (TableRow) findViewById(R.id.tablerow);

		// Pages are inflated with a null parent, so they get layout params only when the pager
		// adds them.
		step1View = inflater.inflate(R.layout.add_ipc_step1, null);
		step2View = inflater.inflate(R.layout.add_ipc_step2, null);
		step3View = inflater.inflate(R.layout.add_ipc_step3, null);
		step4View = inflater.inflate(R.layout.add_ipc_step4, null);
		// Page 0 is shown first, so its indicator is selected here. updateIndicator runs only on
		// page changes.
		radio1.setSelected(true);
		pageViews = new ArrayList<View>();
		pageViews.add(step1View);
		pageViews.add(step2View);
		pageViews.add(step3View);
		pageViews.add(step4View);

		vp_add_ipc_note_guide.setAdapter(pagerAdapter);
		vp_add_ipc_note_guide.setOnPageChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback restarts each time the activity returns to the foreground. It pairs with
		// stopPlayback in onStop.
		mVvAddIpc.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mVvAddIpc.pause();
		mVvAddIpc.stopPlayback();
	}

	@OnClick({R.id.btn_navigate_left, R.id.rl_add_ipc_video})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_navigate_left:
				finish();
				break;
			case R.id.rl_add_ipc_video:
				// A tap on the video area toggles between pause and play.
				if (mVvAddIpc.isPlaying()) {
					mVvAddIpc.pause();
				} else {
					mVvAddIpc.start();
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void releaseResources() {
		// Uses the same stop sequence as onStop and also drops the view's drawing cache.
		mVvAddIpc.pause();
		mVvAddIpc.stopPlayback();
		mVvAddIpc.destroyDrawingCache();
	}

	//根据当前页更新指示器的选中状态
	private void updateIndicator(int currentPage) {
		// Each case clears only the new page's neighbours. For example, moving to page 2 clears
		// radio2 and radio4 and selects radio3, so this relies on the pager moving one page at a
		// time.
		switch (currentPage) {
			case 0:
				radio1.setSelected(true);
				radio2.setSelected(false);
				break;
			case 1:
				radio1.setSelected(false);
				radio2.setSelected(true);
				radio3.setSelected(false);
				break;
			case 2:
				radio2.setSelected(false);
				radio3.setSelected(true);
				radio4.setSelected(false);
				break;
			case 3:
				radio3.setSelected(false);
				radio4.setSelected(true);
				break;
		}
	}

	// OnPageChangeListener回调方法
	@Override
	public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
		currentPage = position;
	}
}
