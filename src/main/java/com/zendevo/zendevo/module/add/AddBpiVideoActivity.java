/*
 * Plays a guide video above a three-page pager that advances on its own, on the add-device screen.
 * setupViews() sizes the video to 16:9, makes it loop, and starts a handler task that turns the
 * page every 3 seconds. On the third page (index mod 3 equal to 2) the task stops, and the next
 * page turn happens when the video ends. The first touch on the pager turns auto-scroll off, and a
 * tap on the video row pauses or resumes playback and the timer together. onPause saves the play
 * position and stops the timer; onResume seeks back, restarts the video and posts the timer again.
 */
package com.zendevo.zendevo.module.add;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseDeviceActivity;
import com.zendevo.zendevo.module.add.adapter.AddBpiViewPagerAdapter;
import com.zendevo.zendevo.util.ScreenUtil;

public class AddBpiVideoActivity extends BaseDeviceActivity implements View.OnClickListener {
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
    /**
     * Pages are counted by an index that keeps growing and are shown as index mod 3; 1073741823
     * mod 3 is 0, so the screen opens on the first page and the first dot.
     */
    private int currentPage = 1073741823;
    private Handler handler;
    private Runnable autoScrollTask;
    /**
     * Once a touch clears this flag, nothing in this class sets it back to true, so both the timer
     * and the page turn on video completion stay off.
     */
    private boolean autoScrollEnabled = true;
    private int savedPosition; // 保存暂停时的播放位置（仅针对视频）
    private String tag = "AddBpiVideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_add_bpi_video);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The height keeps a 16:9 frame: for a width of 1080 it is 1080 * 9 / 16 = 607 after
        // integer division.
        RelativeLayout.LayoutParams laparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenWidth * 9 / 16);
        laparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVvAddBpi.setLayoutParams(laparams);
        mVvAddBpi.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting the video when it completes makes it loop.
                mVvAddBpi.start();
                // 第三页在视频播放完后才翻页
                if (currentPage % 3 == 2 && autoScrollEnabled) {
                    currentPage++;
                    mVpAddBpi.setCurrentItem(currentPage);
                    // Restarts the 3-second timer, which the task stopped when it reached the
                    // third page.
                    handler.postDelayed(autoScrollTask, 3000);
                }
            }
        });

        mVpAddBpi.setAdapter(new AddBpiViewPagerAdapter(this));
        mVpAddBpi.setCurrentItem(currentPage);
        updateDots(currentPage % 3);

        handler = new Handler();
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // Trace from index mod 3 equal to 0: after 3 s the pager moves to mod 1 and the
                // task posts itself again; after another 3 s it reaches mod 2 and does not post
                // again, so the third page waits for the video to end.
                currentPage++;
                mVpAddBpi.setCurrentItem(currentPage, true);
                // 到第三页时停止定时翻页
                if (currentPage % 3 != 2) {
                    handler.postDelayed(this, 3000);
                }
            }
        };

        String videoUri = "android.resource://" + getPackageName() + "/2131689472";
        mVvAddBpi.setVideoURI(Uri.parse(videoUri));

        mVpAddBpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so the timer and the completion handler
                // advance from the page actually shown.
                currentPage = position;
                updateDots(position % 3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mVpAddBpi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pauseAutoScroll(); // 用户触摸时停止自动滚动
                }
                // Returning false leaves the event to the pager, so the user's swipe still works.
                return false;
            }
        });
    }

    private void updateDots(int position) {
        mIvDot1.setSelected(position == 0);
        mIvDot2.setSelected(position == 1);
        mIvDot3.setSelected(position == 2);
    }

    private void pauseAutoScroll() {
        // The null check avoids using the handler before setupViews has created it and the task.
        if (autoScrollEnabled && autoScrollTask != null) {
            autoScrollEnabled = false;
            handler.removeCallbacks(autoScrollTask);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复视频播放并跳转到暂停时的位置
        if (mVvAddBpi != null && !mVvAddBpi.isPlaying()) {
            // savedPosition is 0 until the first onPause, so the first resume plays from the
            // start.
            mVvAddBpi.seekTo(savedPosition);
            mVvAddBpi.start();
        }

        // 恢复自动滚动
        resumeAutoScroll();
    }

    private void resumeAutoScroll() {
        // No timer is posted on the third page, because the video's completion turns the page from
        // there.
        if (autoScrollEnabled && currentPage % 3 != 2) {
            handler.postDelayed(autoScrollTask, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 保存视频播放位置并暂停
        if (mVvAddBpi != null) {
            if (mVvAddBpi.isPlaying()) {
                mVvAddBpi.pause();
            }
            // The position is read after pausing, so the saved value matches where playback
            // stopped.
            savedPosition = mVvAddBpi.getCurrentPosition();
        }


        // 停止自动滚动
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_add_bpi_video:
                if (mVvAddBpi.isPlaying()) {
                    mVvAddBpi.pause();
                    // Pausing the video also stops the timer, and playing again posts the timer
                    // under the same rule as onResume.
                    handler.removeCallbacks(autoScrollTask);
                } else {
                    mVvAddBpi.start();
                    resumeAutoScroll();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void releaseResources() {
        // stopPlayback ends playback and lets the video view release its media player.
        mVvAddBpi.pause();
        mVvAddBpi.stopPlayback();
        mVvAddBpi.destroyDrawingCache();
    }

}
