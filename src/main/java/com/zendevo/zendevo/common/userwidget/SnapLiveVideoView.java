/*
 * Shows a semi-transparent panel with a thumbnail, a file name, a share button and a link to the
 * roll screen. Messages sent to its handler hide it: what 98 hides it at once, and what 99 slides
 * it down while fading it out, then hides it when the animation ends. The share button passes
 * filePath to a video or an image share helper depending on its extension. Tapping the content
 * area caches device under a shared key before opening RollActivity.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.module.roll.RollActivity;

public class SnapLiveVideoView extends LinearLayout {

	/**
	 * Vertical slide distance, in pixels, used by the hide animation.
	 */
	private int slideDistance = 100;
	private final int defaultState = 1;
	private float density;
	private Context context;
	private View rootView;
	private View shareView;
	private View rollView;
	private ImageView thumbnail;
	private Button playButton;
	private String filePath;
	private TextView nameText;
	private Device device;

	public SnapLiveVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the view.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 98:
					setVisibility(GONE);
					break;
				case 99:
					slideOutAndHide();
					break;
			}
		}
	};

	private void slideOutAndHide() {
		// Moves down by slideDistance from the current position over 400ms while alpha goes from 1
		// to 0; the set shares one interpolator between both animations.
		Animation translateAnimation = new TranslateAnimation(0,0,0,slideDistance);
		translateAnimation.setDuration(400L);
		translateAnimation.setFillAfter(true);
		Animation alphaAnimation = new AlphaAnimation(1,0);
		alphaAnimation.setDuration(400L);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Visibility becomes GONE only after the animation ends, so the panel stays
				// visible while it plays.
				setVisibility(GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	void initView(Context context) {
		this.context = context;
		density = getResources().getDisplayMetrics().density;
		rootView = LayoutInflater.from(context).inflate(R.layout.view_snap_live_view_layout, this, true);
		shareView = findViewById(R.id.share_content_view);
		rollView = findViewById(R.id.content_view);
		thumbnail = findViewById(R.id.image_view);
		playButton = findViewById(R.id.play_btn);
		nameText = findViewById(R.id.thumbFileName);
		rootView.setAlpha(0.8f);
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty path does nothing; a .mp4 suffix selects video sharing, and any other
				// path is shared as an image.
				if(TextUtils.isEmpty(filePath))return;
				if(filePath.endsWith(".mp4"))CommonUtils.shareVideoFile(context,filePath);
				else CommonUtils.shareImageFile(context,filePath);
			}
		});

		rollView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The device reaches RollActivity through the application cache under
				// rollFileCameraKey rather than through the intent.
				ZendevoApplication.getInstance().putCache(Constant.rollFileCameraKey,device);
				Intent intent = new Intent(context, RollActivity.class);
				// NEW_TASK lets the activity start from a context that is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});


	}

}
