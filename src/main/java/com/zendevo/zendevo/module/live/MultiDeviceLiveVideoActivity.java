/*
 * Shows the multi-camera live grid full-screen with the screen kept on. The grid also carries an
 * auto-hiding return button and a row of page dots. create hides the system bars, registers the
 * activity in AppGlobals.flowActivities, binds views, and then runs initData and initControl.
 * Playback follows the lifecycle: onResume hands mDevices to the grid and starts it, and onPause
 * stops it. Touch and paging callbacks from MultiLiveVideoGroup toggle the button, restart its
 * hide timer and rebuild or highlight the dots.
 */
package com.zendevo.zendevo.module.live;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.log.LogUtil;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.MultiLiveVideoGroup;
import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Full-screen paged grid of live video for every camera in AppGlobals.cameras except those
 * isBaUid flags, in sorted order.
 */
public class MultiDeviceLiveVideoActivity extends BaseFragmentActivity implements MultiLiveVideoGroup.LiveVideoExtendsListener {

	private final static String TAG = "MultiDeviceLiveVideoActivity";
	/**
	 * Milliseconds the return button stays visible after it is shown before hideFullScreenRunnable
	 * fades it out.
	 */
	private final static int STAY_LAND_TIME = 5000;
	
	@BindView(R.id.vp_multi_live_video_window)
	MultiLiveVideoGroup vp_multi_live_video_window;
	
	@BindView(R.id.ib_multi_full_screen_return)
	ImageView ib_multi_full_screen_return;
	
	/**
	 * One dot per page; null when there is at most one page, and onPageSelected skips highlighting
	 * in that case.
	 */
	private ImageView[] imageViews;
	@BindView(R.id.ll_page_dot)
	LinearLayout ll_page_dot;
	
	private Handler animHandler = new Handler();
	ArrayList<Camera> mDevices = new ArrayList<Camera>();
	

	private int current_screen_postion = 0;//当前所处屏幕id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void create() {
		setContentView(R.layout.activity_multi_device_live_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		int currentapiVersion = Build.VERSION.SDK_INT;
		// API 35 and above hide the system bars through the insets controller, and a swipe brings
		// them back only for a moment; older versions use the FLAG_FULLSCREEN window flag.
		if(currentapiVersion >= 35){
			Window window = getWindow();
			final WindowInsetsControllerCompat insetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
			// 隐藏系统栏
			insetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());

			insetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			window.setDecorFitsSystemWindows(false);
		}else{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Removed again in destroy.
		AppGlobals.flowActivities.add(this);
		ButterKnife.bind(this);
		initData();
		initControl();
	}

	private void initControl(){
		vp_multi_live_video_window.setLiveVideoExtendsListener(this);
		displayFullScreenFuncMenu();
		// Shows the return button on entry and schedules it to hide after STAY_LAND_TIME.
		animHandler.postDelayed(hideFullScreenRunnable,STAY_LAND_TIME);
	}
	private void initData(){
		for(Camera dev : AppGlobals.cameras){
			// Cameras flagged by isBaUid are left out, and Collections.sort needs Camera to be
			// Comparable for the ordering.
			if(!CommonUtils.isBaUid(dev))mDevices.add(dev);
		}
		Collections.sort(mDevices);
	}
	
	Runnable hideFullScreenRunnable = new Runnable() {
		@Override
		public void run() {
			hideFullScreenFuncMenu();
		}
	};
	
	/**
	 * 显示全屏系列控件
	 */
	private void displayFullScreenFuncMenu() {
		if (ib_multi_full_screen_return != null) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_in_alpha_anim);
			ib_multi_full_screen_return.startAnimation(anim);
			// The button becomes VISIBLE only when the fade-in ends.
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ib_multi_full_screen_return.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	/**
	 * 隐藏全屏系列控件
	 */
	private void hideFullScreenFuncMenu() {
		if (ib_multi_full_screen_return != null) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.menu_out_alpha_anim);
			ib_multi_full_screen_return.startAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The button becomes GONE only when the fade-out ends.
					ib_multi_full_screen_return.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}
	
	@OnClick({
		R.id.ib_multi_full_screen_return,
	})
	public void onClick(View v){
		switch(v.getId()){
			case R.id.ib_multi_full_screen_return:
				ActivityUtils.finishActivity(this);
				overridePendingTransition(R.anim.left_in,R.anim.right_out);
				break;
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void destroy() {
		// Cancels a pending hide so it cannot run after teardown, then unregisters from the flow
		// list.
		animHandler.removeCallbacks(hideFullScreenRunnable);
		AppGlobals.flowActivities.remove(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		vp_multi_live_video_window.stopPlayback();
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Posted to the grid's message queue instead of run inline; the same mDevices list is
		// handed over on every resume.
		vp_multi_live_video_window.post(new Runnable() {
			@Override
			public void run() {
				vp_multi_live_video_window.setVideoData(mDevices);
				vp_multi_live_video_window.startPlayback();
			}
		});
	};

	@Override
	public void onBackPressedCompat() {
		super.onBackPressedCompat();
	}

	/**
	 * Result of the last touch-down: true only when that touch made the return button appear.
	 */
	boolean is_shown = false;
	@Override
	public void onTouchCancleEvent() {
		// Restarts the 5-second hide timer only after a touch that revealed the button; a touch
		// that hid it leaves nothing scheduled.
		if(is_shown){
			animHandler.removeCallbacks(hideFullScreenRunnable);
			animHandler.postDelayed(hideFullScreenRunnable,5000);
		}
	}

	@Override
	public void onTouchDownEvent() {
		is_shown = visibleFullScreenWidget();
	}
	
	/**
	 * Toggles the return button and returns true only when it starts showing it; hiding also
	 * cancels the pending auto-hide.
	 */
	private boolean visibleFullScreenWidget(){
		if(ib_multi_full_screen_return != null){
			if(ib_multi_full_screen_return.isShown()){
				hideFullScreenFuncMenu();
				animHandler.removeCallbacks(hideFullScreenRunnable);
				return false;
			}
			else{
				displayFullScreenFuncMenu();
				return true;
			}
		}else{
			return false;
		}
	}

	@Override
	public void onPageSelected(int index) {
		LogUtil.logError("", "================= onPageSelected:  " +index);
		
		// Example with three dots and index 2: dot 2 gets ic_dot_1 and dots 0 and 1 get ic_dot_2.
		current_screen_postion = index;
		
		if(imageViews != null){
			for(int i = 0;i < imageViews.length;i++){
				imageViews[current_screen_postion].setBackgroundResource(R.drawable.ic_dot_1);
				if (current_screen_postion != i) {
					imageViews[i].setBackgroundResource(R.drawable.ic_dot_2);
				}
			}
		}
	}
	
	/**
	 * 
	 * @param page_cout 总共页
	 */
	private void setViewPagerSelectDot(int page_cout){
		// Example: a total of 1 hides the dot row, while 4 builds four dots with the first
		// highlighted.
		if(page_cout <= 1){
			ll_page_dot.setVisibility(View.GONE);
			imageViews = null;
		}else{
			// Old dots are removed first so a rebuild replaces the row instead of appending to it.
			ll_page_dot.removeAllViews();
			imageViews = new ImageView[page_cout];

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(15, 0, 0, 0);
			
			for(int i = 0;i<imageViews.length;i++){
				ImageView imageView = new ImageView(MultiDeviceLiveVideoActivity.this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
				imageViews[i] = imageView;
				if(i == 0){
					imageViews[i].setBackgroundResource(R.drawable.ic_dot_1);
				}else{
					imageViews[i].setBackgroundResource(R.drawable.ic_dot_2);
				}
				ll_page_dot.addView(imageViews[i], param);
				ll_page_dot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageStateChange(int total_page) {
		setViewPagerSelectDot(total_page);
	}
	
}
