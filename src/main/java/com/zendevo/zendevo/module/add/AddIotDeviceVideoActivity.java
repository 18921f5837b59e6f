/*
 * Plays a looping guide video from a fixed URI above a three-dot tip pager whose automatic paging
 * is tied to the video. create binds the views and calls initVideoPlayer, which sizes the video,
 * shows a spinner until the player reports info, sets the pager's adapter and start page, and
 * installs the listeners. currentPage, handler, autoScrollTask and autoScrollEnabled are shared by
 * these listeners. The task advances one page every 3 seconds until it reaches a page whose index
 * mod 3 is 2. Each video completion moves on one more page and restarts the timer. The first touch
 * on the pager turns automatic paging off for the rest of the screen's life, and onPause and
 * onResume save and restore the playback position.
 */
package com.zendevo.zendevo.module.add;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.util.DensityUtil;
import com.zendevo.zendevo.module.add.adapter.AddDeviceViewPagerAdapter;

/**
 * Introduce the Doorbell use guide page.
 */

public class AddIotDeviceVideoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.vv_add_bpi)
    VideoView mVvAddBpi;
    @BindView(R.id.iv_add_station_video_play)
    ImageView mIvAddStationVideoPlay;
    @BindView(R.id.vp_add_bpi)
    ViewPager mVpAddBpi;
    @BindView(R.id.iv_add_bpi_dot1)
    ImageView mIvDot1;
    @BindView(R.id.iv_add_bpi_dot2)
    ImageView mIvDot2;
    @BindView(R.id.iv_add_bpi_dot3)
    ImageView mIvDot3;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    /**
     * Playback position in milliseconds, taken in onPause and handed to seekTo in onResume; it is
     * 0 until the first pause.
     */
    private int savedPosition;

    /**
     * Start index for the pager. 0x3FFFFFFF is 1073741823, which is divisible by 3, so currentPage
     * % 3 is 0 and the first dot is selected; every later index maps to a dot through % 3.
     */
    private int currentPage = 0x3FFFFFFF;

    private Handler handler;

    private Runnable autoScrollTask;

    /**
     * Cleared by cancelAutoScroll on the first pager touch and never set back to true, so manual
     * swiping ends all automatic paging.
     */
    private boolean autoScrollEnabled = true;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_iot_device_video);
        ButterKnife.bind(this);
        // initialize video player
        initVideoPlayer();
    }

    /**
     * initialize video player
     */
    private void initVideoPlayer() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));

        imgv_loading.setVisibility(View.VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        rotateAnim.setInterpolator(new LinearInterpolator());
        imgv_loading.startAnimation(rotateAnim);

        int screenWidth = DensityUtil.getScreenWidth(this);
        // Gives the video a 16:9 height from the screen width using integer division; a
        // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth * 9 / 16);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVvAddBpi.setLayoutParams(lp);

        mVvAddBpi.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // hide the loading indicator once the player reports info
                if (imgv_loading != null) {
                    imgv_loading.setVisibility(View.GONE);
                    imgv_loading.clearAnimation();
                }
                return true;
            }
        });

        mVvAddBpi.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the video loop.
                mVvAddBpi.start();
                // The task stops on a page with index % 3 == 2, and only a completion moves past
                // it. Traced from 1073741823 (dot 0): after 3 s comes 1073741824 (dot 1), after 6
                // s 1073741825 (dot 2), where paging waits. When the video ends, the pager goes to
                // 1073741826 (dot 0) and the timer starts again.
                if (currentPage % 3 == 2 && autoScrollEnabled) {
                    mVpAddBpi.setCurrentItem(++currentPage);
                    handler.postDelayed(autoScrollTask, 3000);
                }
            }
        });

        mVpAddBpi.setAdapter(new AddDeviceViewPagerAdapter(this));
        // This jump happens before the page-change listener is installed below, so updateDots is
        // called by hand to match the start page.
        mVpAddBpi.setCurrentItem(currentPage);
        updateDots(currentPage % 3);

        // The Handler is bound to the looper of the thread running create, and it is null until
        // this line. The completion listener, onClick and onPause all use it, so they rely on
        // initVideoPlayer having run.
        handler = new Handler();
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // The task posts itself again only while the new page is not the third dot, so one
                // chain of posts covers at most two page moves.
                currentPage++;
                // The smooth scroll triggers onPageSelected, which sets currentPage to the same
                // value and updates the dots.
                mVpAddBpi.setCurrentItem(currentPage, true);
                if (currentPage % 3 != 2) {
                    handler.postDelayed(this, 3000);
                }
            }
        };

        mVvAddBpi.setVideoURI(Uri.parse("https://cdn.example/user-guide/doorbell_guide_video.mp4"));

        mVpAddBpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the % 3 checks in the task, completion
                // listener and scheduleAutoScroll see the page actually shown.
                currentPage = position;
                updateDots(currentPage % 3);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // 在 ViewPager 上添加触摸监听器
        mVpAddBpi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当用户触摸 ViewPager 时，取消自动滚动任务
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelAutoScroll();
                }
                return false; // 返回 false 表示不拦截触摸事件
            }
        });
    }

    /**
     * Selects exactly one dot for positions 0 to 2; callers pass currentPage % 3, which is never
     * negative here because currentPage starts at a large positive value.
     */
    private void updateDots(int position) {
        mIvDot1.setSelected(position == 0);
        mIvDot2.setSelected(position == 1);
        mIvDot3.setSelected(position == 2);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.rl_add_bpi_video})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_add_bpi_video:
                // Tapping the video area toggles playback. Pausing also stops paging, and resuming
                // removes any queued run before scheduling, so the tap does not add a second
                // pending run beside one already queued.
                if (mVvAddBpi.isPlaying()) {
                    mVvAddBpi.pause();
                    handler.removeCallbacks(autoScrollTask);
                } else {
                    mVvAddBpi.start();
                    handler.removeCallbacks(autoScrollTask);
                    scheduleAutoScroll();
                }
                break;
        }
    }

    private void scheduleAutoScroll() {
        // Nothing is scheduled on the third dot, because from there only the video's completion
        // advances the pager and restarts the timer.
        if (autoScrollEnabled && currentPage % 3 != 2) {
            handler.postDelayed(autoScrollTask, 3000);
        }
    }

    private void cancelAutoScroll() {
        // After the first call clears autoScrollEnabled, later calls do nothing.
        if (autoScrollEnabled && autoScrollTask != null) {
            autoScrollEnabled = false; // 取消自动滚动任务
            handler.removeCallbacks(autoScrollTask);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mVvAddBpi != null) {
            if (mVvAddBpi.isPlaying()) {
                mVvAddBpi.pause();
            }
            // The position is saved whether or not the video was playing, so onResume always seeks
            // to where playback stood.
            savedPosition = mVvAddBpi.getCurrentPosition();
        }
        // Paging stops while the screen is not in front, and onResume schedules it again.
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes from the saved position; before any pause savedPosition is 0, so the video
        // starts from the beginning.
        if (mVvAddBpi != null && !mVvAddBpi.isPlaying()) {
            mVvAddBpi.seekTo(savedPosition);
            mVvAddBpi.start();
        }
        // Scheduling here does not remove a pending run first; it relies on onPause having already
        // removed it.
        scheduleAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // stopPlayback ends playback and releases the VideoView's media player, so the video
        // cannot be started again without setting a new URI.
        mVvAddBpi.pause();
        mVvAddBpi.stopPlayback();
        mVvAddBpi.destroyDrawingCache();
    }
}
