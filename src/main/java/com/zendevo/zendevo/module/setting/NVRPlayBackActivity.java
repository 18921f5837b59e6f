/*
 * Plays back recordings stored on an NVR. The user picks a date from a paged calendar, a record
 * type and a channel, searches, then taps a record to play it on surfaceView with seek, pause,
 * mute and landscape full-screen controls. Requests go to NVRPlaybackController, which reports
 * back through the callback methods here. onPlaybackReady starts the surface and progressRunnable,
 * which polls the frame timestamp every second to move the seek bar and detect the end. The shared
 * flags isPlaying, isPaused and isSeeking, plus channelIndex, savedChannel and selectedRecord,
 * decide which controls respond.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarPage;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.setting.adapter.ChannelListAdapter2;
import com.zendevo.zendevo.module.setting.adapter.PlaybackListAdapter;
import com.zendevo.zendevo.module.setting.presenter.NVRPlaybackController;
import com.zendevo.zendevo.module.setting.view.FrameDataCallback;
import com.zendevo.zendevo.module.setting.view.FrameDataListener;
import com.zendevo.zendevo.module.setting.view.PlaybackAudio;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;
import com.zendevo.zendevo.util.AppUtils;
import app.util.DensityUtils;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NVRPlayBackActivity extends BaseActivity implements View.OnClickListener,
        CalendarPage.CalendarPageCallback, FrameDataCallback, AdapterView.OnItemClickListener, FrameDataListener,
        SeekBar.OnSeekBarChangeListener {
    @BindView
    VideoSurfaceViewNVRDiskPB surfaceView;
    @BindView
    ImageView iv_loading_sdvideo_nvr;
    @BindView
    TextView tv_date_nvr;
    @BindView
    TextView tv_type_nvr;
    @BindView
    TextView tv_channel_nvr;
    @BindView
    ImageView iv_search_nvr;
    @BindView
    View ly_down_view_nvr;
    @BindView
    ListView lv_sdvideo_nvr;
    @BindView
    ListView lv_sdtype_nvr;
    @BindView
    View ly_calendar_view_live_nvr;
    @BindView
    ImageView iv_loading_sdfile_nvr;
    @BindView
    ImageView iv_PreMonth;
    @BindView
    ImageView iv_NextMonth;
    @BindView
    TextView tvCurrentMonth;
    @BindView
    View ly_close_calendar;
    @BindView
    ViewPager vp_calendar;
    @BindView
    ScrollView ly_scrollview;
    @BindView
    TextView tv_no_sdcard_nvr;
    @BindView
    View ly_video_control_seekbar_nvr;//视频播放进度控制条
    @BindView
    ImageButton imgbtn_pause;
    @BindView
    SeekBar sb_progress;
    @BindView
    ImageView imgbtn_audio_nvr;
    @BindView
    ImageView ib_sd_card_full_screen;
    @BindView
    ImageView iv_back_fullscreen;
    @BindView
    FrameLayout fl_sdcard_video_view;
    @BindView
    View ly_navigate_bar;
    @BindView
    View ll_sdcard_search;
    @BindView
    SDVideoFrame sd_video_frame;
    //放大比例
    @BindView
    TextView tv_video_scale_rate;

    /**
     * Read from the application cache under "global_current_nvr" in initViews and written back
     * under the same key before the settings screen opens.
     */
    private NVR nvr;
    private String logTag = "NVRSDPlayBackActivity";
    /**
     * Static, so it outlives this instance until releaseResources nulls it; refreshCalendar also
     * copies it into CalendarPage.selectedDate.
     */
    public static CustomDateCalendar selectedDate; // 回放视频日期
    private CustomDateCalendar currentCalendar;
    private CalendarPage[] calendarPages;
    /**
     * Set to LEFT or RIGHT just before a programmatic page change so CalendarUtils.updatePages in
     * onPageSelected knows the direction; onDateSelected resets it to NO_SILDE once a date is
     * chosen.
     */
    private CalendarUtils.SlideDirection slideDirection = CalendarUtils.SlideDirection.NO_SILDE; // 页面切换的方向
    private CalendarViewAdapter calendarAdapter;
    private ChannelListAdapter2 popupAdapter;
    /**
     * typeOptions and channelOptions are the two data sets swapped into the one popup list
     * lv_sdtype_nvr through popupAdapter.
     */
    private ArrayList<String> typeOptions = new ArrayList<>();
    private ArrayList<String> channelOptions = new ArrayList<>();
    private int typeTabId = 0;
    private int channelTabId = 1;
    /**
     * Records which list the popup last showed, typeTabId or channelTabId; it starts at -1, so the
     * first tap on either tab just shows the list, and the item listener uses it to read a tapped
     * position.
     */
    private int selectedTab = -1;
    private PlaybackListAdapter recordAdapter;
    /**
     * Passed to queryRecords as the record type; the popup sets it to 511, 0x1FC or 2 for
     * positions 0, 1 and 2, and the start value 511 matches position 0.
     */
    private int recordTypeCode = 511;
    private int channelIndex = 0;
    /**
     * channelIndex is the zero-based channel chosen in the UI, while savedChannel is copied from
     * it in onPlaybackReady; stopPlayback uses savedChannel so it stops the stream actually
     * running even after the user has picked another channel.
     */
    private int savedChannel = 0;
    private ArrayList<PlaybackRecordListInfoArgsType0> recordList = new ArrayList<PlaybackRecordListInfoArgsType0>();
    private PlaybackRecordListInfoArgsType0 selectedRecord;
    public boolean isFullScreen;
    private boolean isPlaying = false;
    private boolean isAudioMuted = false;
    private int seekStartProgress = 0;                              //seek拖动起始位置
    private int seekStopProgress = 0;                               //seek拖动停止位置
    /**
     * True from the start of a seek-bar drag until onPlaybackStarted or onSeekFailed, which keeps
     * progressRunnable from moving the thumb while a seek is pending.
     */
    private boolean isSeeking = false;
    private long playbackLength = 0;                                //当前回放视频文件时间长
    /**
     * elapsedOffset grows by seekStopProgress - seekStartProgress each time playback restarts in
     * onPlaybackStarted.
     */
    private long elapsedOffset = 0;
    private boolean isPaused = false;
    /**
     * Filled in initViews and used to size the popup list in pixels from a 48-per-row height.
     */
    private float displayDensity;

    private NVRPlaybackController playbackPresenter;

    private Handler handler = new Handler();                       //控制播放进度条
    /**
     * Moves the seek bar from the frame timestamp. With getFramePTS() = 5030000 and sTime = 5000,
     * progress = 5030000 / 1000 - 5000 = 30. The bar is left alone while dragging or when progress
     * is not positive.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A timestamp of -1 or 0, or no selected record, skips the update but still
            // reschedules the next poll.
            if (-1 != surfaceView.getFramePTS() && 0 != surfaceView.getFramePTS() && selectedRecord != null) { // pts==-1或0说明当前时间有问题，不处理
                int progress = (int) (surfaceView.getFramePTS() / 1000 - selectedRecord.sTime);
                if (!isSeeking && progress > 0) {
                    sb_progress.setProgress(progress);
                }
                // Reaching playbackLength (eTime - sTime) ends playback; the early return stops
                // the one-second loop, and a zero length never ends it.
                if (progress >= playbackLength && playbackLength > 0) {
                    onPlaybackFinished();
                    return;
                }
            }
            // Reschedules itself, so each postDelayed of this runnable starts a self-sustaining
            // loop until it finishes or removeCallbacks is called.
            handler.postDelayed(this, 1000);//1秒发送消息
        }
    };
    /**
     * Height-to-width ratio for the portrait video area: a width of 1080 gives 1080 * 0.625 = 675.
     */
    private double aspectRatio = 0.625;


    @Override
    public void initContent() {
        // ButterKnife.bind must follow setContentView and precede initViews, because initViews
        // uses the bound fields straight away.
        setContentView(R.layout.nvr_sd_playback);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the calendar, then the popup list, and only leaves the screen when
        // neither is open, matching the left navigation button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                return true;
            }
            if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                lv_sdtype_nvr.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Full-screen layout is applied here, on the orientation change, rather than in the click
        // handler that only requests the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Same close order as the back key: calendar, then popup list, then finish.
            case R.id.btn_navigate_left:
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;

            case R.id.btn_navigate_right://右侧导航菜单：SD-卡设置
                // Request code 1 is what onActivityResult checks to decide whether to search
                // again.
                ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                startActivityForResult(new Intent(this, NVRPlaybcakSettingActivity.class), 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.ib_sd_card_full_screen:
            case R.id.iv_back_fullscreen:
                // Only requests the opposite orientation; isFullScreen and the layout are updated
                // later by applyFullScreen from onConfigurationChanged.
                boolean isLand = isFullScreen;
                if (isLand) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//  切换为竖屏
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换为横屏
                }
                break;

            case R.id.imgbtn_audio_nvr://设置音频开/关
                // Ignored until playback is running; the flag goes into the static
                // PlaybackAudio.isMute and is also re-applied in onPlaybackReady, so the choice
                // carries over to the next record.
                if (isPlaying) {
                    isAudioMuted = !isAudioMuted;
                    PlaybackAudio.isMute = isAudioMuted;
                    if (isAudioMuted) {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
                    } else {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
                    }
                }
                break;

            case R.id.imgbtn_pause_nvr://播放与暂停控制
                // isPaused flips before the controller call; the button image is changed only when
                // onPlaybackPaused or onPlaybackResumed arrives.
                if (isPlaying) {
                    isPaused = !isPaused;
                    if (isPaused) {
                        playbackPresenter.pausePlayback(nvr);
                    } else {
                        playbackPresenter.resumePlayback(nvr);
                    }
                }
                break;
            case R.id.iv_PreMonth: // 日历上一个月
                // The date text is parsed into selectedDate before the page moves, because the
                // page change fires onPageSelected, which rebuilds pages using slideDirection.
                selectedDate = CalendarUtils.parseDate(tv_date_nvr);
                slideDirection = CalendarUtils.SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;

            case R.id.iv_NextMonth://日历下一个月
                selectedDate = CalendarUtils.parseDate(tv_date_nvr);
                slideDirection = CalendarUtils.SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;

            case R.id.ly_close_calendar:
                CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                break;

            // Opening the calendar always hides the popup list first so only one overlay is
            // visible.
            case R.id.tv_date_nvr://设置日期
                lv_sdtype_nvr.setVisibility(View.GONE);
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                } else {
                    refreshCalendar();
                }
                break;

            case R.id.tv_type_nvr://选择（按）报警类型
                // A second tap on the same tab toggles the list; a tap coming from the other tab
                // always shows it. The height is three rows: with density 3.0 that is 3.0 * 48 * 3
                // = 432 px.
                if (selectedTab == typeTabId) {
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    lv_sdtype_nvr.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(-1, (int) (displayDensity * 48 * 3)); // 3行高度
                lv_sdtype_nvr.setLayoutParams(lp1);
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                }
                // 更新对应的尺寸数据
                if (popupAdapter != null) {
                    popupAdapter.setData(typeOptions);
                    popupAdapter.setSelectedItem(tv_type_nvr.getText().toString());
                }
                selectedTab = typeTabId;
                break;

            case R.id.tv_channel_nvr://选择（按）通道
                if (selectedTab == channelTabId) {
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    lv_sdtype_nvr.setVisibility(View.VISIBLE);
                }
                // Four rows here, so at density 3.0 the list is 576 px; more channels scroll
                // inside it.
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, (int) (displayDensity * 48 * 4)); // 4行高度
                lv_sdtype_nvr.setLayoutParams(lp2);
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
                }
                // 更新对应的尺寸数据
                if (popupAdapter != null) {
                    popupAdapter.setData(channelOptions);
                    popupAdapter.setSelectedItem(tv_channel_nvr.getText().toString());
                }
                selectedTab = channelTabId;
                break;

            // Any running playback is stopped before the new query so the old stream does not keep
            // playing beside a refreshed list.
            case R.id.iv_search_nvr:    //查询
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr);
                /*查询前停止播放*/
                if (isPlaying) {
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    isPaused = true;
                    surfaceView.stopPlay(false);
                    if (nvr != null) {
                        loadingStart(iv_loading_sdvideo_nvr);
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0);
                        setPlaybackRange(selectedRecord);
                        surfaceView.stopPlay(false);
                        // savedChannel, not channelIndex, names the channel whose stream is being
                        // stopped.
                        playbackPresenter.stopPlayback(savedChannel);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                searchRecords();

                break;
            case R.id.ly_down_view_nvr:
                if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Shows the calendar and refreshes its three pages from the date text. The pages are fetched
     * from calendarAdapter on first use and cached; the view then scrolls to the parsed day.
     */
    private void refreshCalendar() {// 刷新日历
        CalendarUtils.showCalendarView(ly_calendar_view_live_nvr, this);
        if (calendarPages == null) {
            calendarPages = (CalendarPage[]) calendarAdapter.getViews();
        }
        CustomDateCalendar day = CalendarUtils.parseDate(tv_date_nvr);
        selectedDate = day;
        CalendarPage.selectedDate = day;
        // Three matches the number of pages built in initViews; each page receives the same
        // selected date and the NVR's date list.
        for (int i = 0; i < 3; i++) {
            if (calendarPages[i] != null) {
                calendarPages[i].updateDates(selectedDate, nvr.getDateList());
            }
        }
        CalendarUtils.scrollToDay(ly_scrollview, day.day);
    }

    @Override
    public void onPlaybackReady() {
        isPlaying = true;
        handler.removeCallbacks(progressRunnable);
        sb_progress.setProgress(0);
        handler.postDelayed(progressRunnable, 1000);

        PlaybackAudio.isMute = isAudioMuted;
        isPaused = false;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        // Recording the channel here pairs savedChannel with the stream just started, for later
        // stopPlayback calls.
        savedChannel = channelIndex;
        surfaceView.setChannel(savedChannel);
        surfaceView.startPlay();
    }

    @Override
    public void onPlayerIdle() {
        isPlaying = false;
    }

    @Override
    public void onFirstFrameShown() {
        Logger.debug("", "liveVideoFirstFramePlay loadingStop");
        loadingStop(iv_loading_sdvideo_nvr);
        if (sd_video_frame != null) {
            sd_video_frame.setAllow_scale_view(true);
        }
    }

    @Override
    public void onFrameData(FrameData frame) {
    }

    @Override
    public void onPlaybackStarted() {
        isSeeking = false;
        isPlaying = true;
        loadingStop(iv_loading_sdvideo_nvr);
        // A drag from 30 to 90 adds 60.
        elapsedOffset += (seekStopProgress - seekStartProgress);
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    public void onPlaybackStopped() {
        isPlaying = false;
    }

    @Override
    public void onPlaybackResumed() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
    }

    @Override
    public void onPlaybackPaused() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
    }

    @Override
    public void onPlaybackFinished() {
        if (surfaceView != null) {
            surfaceView.stopPlay(true);//停止视频播放
        }
        if (playbackPresenter != null) {
            playbackPresenter.finishPlayback(channelIndex);//通知设备停止视频回放
        }
    }

    @Override
    public void onSeekFailed() {
        isSeeking = false;
        Logger.debug(logTag, "SeekPBVideo onSeekPlayBackVideoFail");
        loadingStop(iv_loading_sdvideo_nvr);
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    protected void releaseResources() {
        selectedDate = null;
        if (recordAdapter != null && recordList != null) {
            recordAdapter.clearSelection();
            recordList.clear();
            recordAdapter.setData(recordList);//如果传入空列表清空显示
            recordList = null;
        }
        if (playbackPresenter != null) {
            playbackPresenter.release();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressRunnable);
        Logger.debug(logTag, "onStartTrackingTouch");
        seekStartProgress = seekBar.getProgress();//seekBar为拖动的条（进度条）
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug(logTag, "onStopTrackingTouch");
        // Stays true after the finger lifts until the controller reports the seek's result.
        isSeeking = true;
        seekStopProgress = seekBar.getProgress(); // 设置的seek时间相对于视频开始的相对时间值
        seekToProgress();
    }

    @Override
    public void onNoRecordFound() {

        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        ArrayList<PlaybackRecordListInfoArgsType0> list = new ArrayList<PlaybackRecordListInfoArgsType0>();
        recordAdapter.setData(list);//传入空列表清空列表显示
    }

    @Override
    public void onRecordsLoaded(NVRSDPlayBackInfo nvrsdPlayBackInfo) {
        ArrayList<PlaybackRecordListInfoArgsType0> list = nvrsdPlayBackInfo.getVideoArr();
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (lhs instanceof PlaybackRecordListInfoArgsType0 && rhs instanceof PlaybackRecordListInfoArgsType0) {
                    PlaybackRecordListInfoArgsType0 before = (PlaybackRecordListInfoArgsType0) lhs;
                    PlaybackRecordListInfoArgsType0 after = (PlaybackRecordListInfoArgsType0) rhs;
                    return (int) (after.sTime - before.sTime); // 按时间从新到旧排序
                } else {
                    throw new ClassCastException("不能转换为Emp类型");
                }
            }
        });
        recordList = list;
        loadingStop(iv_loading_sdfile_nvr);
        lv_sdvideo_nvr.setVisibility(View.VISIBLE);
        recordAdapter.setData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && 2 == resultCode) {
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);
            searchRecords();
        }
    }

    /**
     * Reads the NVR, sizes the video, creates the controller, builds the calendar and both option
     * lists, picks the start channel and date, then runs the first search; the search needs the
     * controller and date text set first.
     */
    private void initViews() {
        nvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        TextView mTitle = (TextView) findViewById(R.id.navigate_title);
        mTitle.setText(R.string.nvr_setting_sd_playback);
        findViewById(R.id.btn_navigate_right).setVisibility(View.VISIBLE);

        // 高度按竖屏时的屏幕宽度计算
        int surfaceViewHeight = AppGlobals.selectedIndex * 9 / 16;
        FrameLayout.LayoutParams surfaceViewFrameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, surfaceViewHeight);
        surfaceView.setLayoutParams(surfaceViewFrameLayoutParams);

        if (nvr != null) {
            surfaceView.setSdkHandle(nvr.getSDKHandler());
            surfaceView.setOnFrameDataChangeListener(this);
        }
        if (nvr.isLTNVR() || nvr.isHHNVR()) {
            imgbtn_audio_nvr.setVisibility(View.VISIBLE);
            if (isAudioMuted) {
                imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
            } else {
                imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
            }
        }

        displayDensity = getResources().getDisplayMetrics().density;
        playbackPresenter = new NVRPlaybackController(this, nvr);
        playbackPresenter.setCallback(this);

        // 初始化日历控件
        currentCalendar = new CustomDateCalendar();
        ly_calendar_view_live_nvr.setVisibility(View.GONE);
        selectedDate = currentCalendar;
        // Three CalendarPage instances back the pager; CalendarUtils.updatePages recycles them as
        // the user slides.
        CalendarPage[] calendarPage = new CalendarPage[3];
        for (int i = 0; i < 3; i++) {
            calendarPage[i] = new CalendarPage(this, this);
            calendarPage[i].updateDates(selectedDate, nvr.getDateList());
        }
        calendarAdapter = new CalendarViewAdapter(calendarPage);
        setupCalendarPager();

        typeOptions.add(getString(R.string.sd_playback_all_type));
        typeOptions.add(getString(R.string.sd_playback_alert_records));
        typeOptions.add(getString(R.string.sd_playback_schedule_records));

        // Labels are one-based ("channel 1" to "channel N") while channelIndex stays zero-based,
        // so position 0 is channel 1.
        for (int i = 1; i <= nvr.getChannelCount(); i++) {
            channelOptions.add(getResources().getString(R.string.sd_playback_nvr_channel) + " " + i);
        }

        popupAdapter = new ChannelListAdapter2(this, typeOptions);
        lv_sdtype_nvr.setAdapter(popupAdapter);
        lv_sdtype_nvr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The same list serves both tabs, so position means a type or a channel depending
                // on selectedTab; picking only updates the state, and the next search uses it.
                if (selectedTab == typeTabId) {
                    tv_type_nvr.setText(typeOptions.get(position));
                    switch (position) {
                        case 0:
                            recordTypeCode = 511;
                            break;
                        case 1:
                            recordTypeCode = 0x1FC;
                            break;
                        case 2:
                            recordTypeCode = 2;
                            break;

                    }
                } else if (selectedTab == channelTabId) {
                    tv_channel_nvr.setText(channelOptions.get(position));
                    channelIndex = position;
                }

                lv_sdtype_nvr.setVisibility(View.GONE);
            }
        });

        recordAdapter = new PlaybackListAdapter(this, lv_sdvideo_nvr);
        lv_sdvideo_nvr.setAdapter(recordAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);

        // When opened with a MessageAlarm, its zero-based getChn() selects the channel, so
        // getChn() = 2 shows label "... 3", and its getCloudDate() fills the date.
        MessageAlarm how2Record = (MessageAlarm) getIntent().getSerializableExtra("MessageAlarm");
        if (channelOptions.size() > 0) {
            if (how2Record != null) {
                tv_channel_nvr.setText(getResources().getString(R.string.sd_playback_nvr_channel) + " " + (how2Record.getChn() + 1));
                channelIndex = how2Record.getChn();
                tv_date_nvr.setText(how2Record.getCloudDate());
            } else {
                tv_channel_nvr.setText(channelOptions.get(0));
                channelIndex = 0;
                tv_date_nvr.setText(CalendarUtils.formatDate(currentCalendar));
            }

            // Only set when the NVR has channels; with zero channels the surface keeps its default
            // channel.
            surfaceView.setChannel(channelIndex);
        }

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr);
        // The first search runs immediately with the start type 511, the chosen channel and the
        // date text.
        searchRecords();
        sb_progress.setOnSeekBarChangeListener(this);

        sd_video_frame.setExtendListener(new SDVideoFrame.ExtendListener() {

            @Override
            public void onZoomChanged(String scaleRate) {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scaleRate);
                }
            }

            @Override
            public void onSingleTap() { // 单击控制是否显示控制条
                if (isPlaying) {
                    ly_video_control_seekbar_nvr.setVisibility(ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onZoomReset() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the seek bar range from the record: sTime 1000 and eTime 1600 give max 600. A zero
     * length keeps the previous max, and a null record changes nothing.
     */
    private void setPlaybackRange(PlaybackRecordListInfoArgsType0 record) {
        if (record != null) {
            isPlaying = true;
            playbackLength = record.eTime - record.sTime;
            if (0 != playbackLength) {
                sb_progress.setMax((int) playbackLength);
            }
        }
    }

    /**
     * The controller receives an absolute time: sTime 1000 plus a drag stop of 90 seeks to 1090.
     * Without a selected record the spinner starts but no seek is sent.
     */
    private void seekToProgress() {
        if (nvr != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            if (selectedRecord != null) {
                int seed_time = (int) (selectedRecord.sTime + seekStopProgress);
                playbackPresenter.seekPlayback(nvr, channelIndex, seed_time);
            }

        }
    }

    /**
     * The query uses the date text exactly as displayed, so its format follows onDateSelected or
     * the alarm's date.
     */
    private void searchRecords() {
        if (recordAdapter != null) {
            recordAdapter.clearSelection();
        }

        String date = tv_date_nvr.getText().toString();
        playbackPresenter.queryRecords(recordTypeCode, date, channelIndex);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View iv_loading) {
        Logger.debug("", "liveVideoFirstFramePlay loadingRotateAnim");
        startLoadingAnimation(iv_loading);
    }

    /**
     * Stops and hides the spinner, tolerating a null view.
     */
    public void loadingStop(View iv_loading) {
        if (iv_loading != null) {
            iv_loading.setVisibility(View.GONE);
            iv_loading.clearAnimation();
        }
    }

    /**
     * A linear interpolator keeps the rotation speed even across the animation.
     */
    private void startLoadingAnimation(View iv_loading) {
        iv_loading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        animation.setInterpolator(new LinearInterpolator());
        iv_loading.startAnimation(animation);
    }

    // 横竖屏切换时 初始化控件之间的间距：
    private void applyFullScreen(boolean full) {
        Window window = getWindow();
        if (full) {
            AppUtils.enterFullScreenMode(this);

            if (null != ll_sdcard_search) {
                ll_sdcard_search.setVisibility(View.GONE);
            }
            if (null != ly_down_view_nvr) {
                ly_down_view_nvr.setVisibility(View.GONE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (null != ly_navigate_bar) {
                ly_navigate_bar.setVisibility(View.GONE);
            }

            if (null != ib_sd_card_full_screen) {
                ib_sd_card_full_screen.setVisibility(View.GONE);
            }
            if (null != iv_back_fullscreen) {
                iv_back_fullscreen.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (null != fl_sdcard_video_view) {
                fl_sdcard_video_view.setLayoutParams(linearParams);
            }

            // In landscape both the frame and the surface take AppGlobals.deviceListVersion by
            // AppGlobals.selectedIndex, centred.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
            frameLayoutParams.gravity = Gravity.CENTER;
            if (null != sd_video_frame) {
                sd_video_frame.setLayoutParams(frameLayoutParams);
                sd_video_frame.setIs_screen_stretch(true);
            }
            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
            localLayoutParams.gravity = Gravity.CENTER;
            if (null != surfaceView) {
                surfaceView.setLayoutParams(localLayoutParams);
            }
        } else {
            AppUtils.exitFullScreenMode(this);

            if (null != ll_sdcard_search) {
                ll_sdcard_search.setVisibility(View.VISIBLE);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (null != ly_down_view_nvr) {
                ly_down_view_nvr.setVisibility(View.VISIBLE);
            }

            if (null != ly_navigate_bar) {
                ly_navigate_bar.setVisibility(View.VISIBLE);
            }

            if (null != ib_sd_card_full_screen) {
                ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            }

            if (null != iv_back_fullscreen) {
                iv_back_fullscreen.setVisibility(View.GONE);
            }

            // In portrait all three containers use width AppGlobals.selectedIndex and height width
            // * aspectRatio, for example 1080 by 675.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
            if (null != fl_sdcard_video_view) {
                fl_sdcard_video_view.setLayoutParams(linearParams);
            }

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
            frameLayoutParams.gravity = Gravity.CENTER;
            if (null != sd_video_frame) {
                sd_video_frame.setLayoutParams(frameLayoutParams);
            }
            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(AppGlobals.selectedIndex, (int) (AppGlobals.selectedIndex * aspectRatio));
            localLayoutParams.gravity = Gravity.CENTER;
            if (null != surfaceView) {
                surfaceView.setLayoutParams(localLayoutParams);
            }
        }
        // isFullScreen is set last, so the full-screen button reads the mode that was actually
        // applied.
        updateControlMargins(!full);
        isFullScreen = full;
    }

    // 横竖屏切换时 初始化控件之间的间距： dpToPx
    private void updateControlMargins(boolean isVertical) {
        if (AppUtils.hasNotch(this)) {
            if (isVertical) {
                AppUtils.exitFullScreenMode(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(33, this), (int) DensityUtils.dpToPx(33, this));
                layoutParams.leftMargin = (int) DensityUtils.dpToPx(15, this);
                layoutParams.topMargin = (int) DensityUtils.dpToPx(10, this);
                if (null != iv_back_fullscreen) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams pauseParams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                pauseParams.leftMargin = (int) DensityUtils.dpToPx(10, this);
                imgbtn_pause.setLayoutParams(pauseParams);

                LinearLayout.LayoutParams audioParams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                audioParams.rightMargin = (int) DensityUtils.dpToPx(10, this);
                imgbtn_audio_nvr.setLayoutParams(audioParams);
            } else {
                AppUtils.enterFullScreenMode(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(33, this), (int) DensityUtils.dpToPx(33, this));
                // In landscape the side margins use AppGlobals.maxRetry / 2 dp and the back icon's
                // top margin grows from 10 to 20 dp.
                layoutParams.leftMargin = (int) DensityUtils.dpToPx(AppGlobals.maxRetry / 2, this);
                layoutParams.topMargin = (int) DensityUtils.dpToPx(20, this);
                if (null != iv_back_fullscreen) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams pauseParams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                pauseParams.leftMargin = (int) DensityUtils.dpToPx(AppGlobals.maxRetry / 2, this);
                imgbtn_pause.setLayoutParams(pauseParams);

                LinearLayout.LayoutParams audioParams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                audioParams.rightMargin = (int) DensityUtils.dpToPx(AppGlobals.maxRetry / 2, this);
                imgbtn_audio_nvr.setLayoutParams(audioParams);
            }
        }
    }

    /**
     * Starting at item 498 leaves room for the previous-month button to step back many pages
     * before reaching item 0.
     */
    private void setupCalendarPager() {

        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.debug(logTag, "onPageSelected.position-->" + position);
                CalendarUtils.updatePages(position, calendarPages, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

    }

    @Override
    public void showMonthTitle(CustomDateCalendar currentCalendar) {
        String month = CalendarUtils.padTwoDigits(currentCalendar.month);
        tvCurrentMonth.setText(currentCalendar.year + "-" + month);

    }

    @Override
    public void onScaleReset() {
        isPlaying = false;
        if (sd_video_frame != null) {
            sd_video_frame.setAllow_scale_view(false);
        }
    }

    @Override   //选择回放录制文件
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        isPlaying = false;
        if (sd_video_frame != null) {
            sd_video_frame.setAllow_scale_view(false);
        }
        seekStopProgress = 0;  // 重置
        if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
            lv_sdtype_nvr.setVisibility(View.GONE);
        }
        if (null != recordAdapter) {
            // Tapping the row already selected returns here without restarting playback.
            if (recordAdapter.getSelectedPosition() == position) {
                return;
            }

            selectedRecord = recordAdapter.getItem(position);//选中的录像
            recordAdapter.setSelectedPosition(position);
        }

        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPaused = true;
        surfaceView.stopPlay(false);//停止播放
        if (nvr != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0);
            setPlaybackRange(selectedRecord);
            surfaceView.stopPlay(false);
            // The old stream is stopped before the new one is requested, so the device is not
            // asked to play two records at once.
            playbackPresenter.stopPlayback(savedChannel);
            playbackPresenter.startPlayback(channelIndex, selectedRecord);
        }
    }


    @Override
    public void onDateSelected(CustomDateCalendar date, int result) {
        NVRPlayBackActivity.selectedDate = date;
        String month = CalendarUtils.padTwoDigits(date.month);
        String day = CalendarUtils.padTwoDigits(date.day);
        if (result == -1) {
            slideDirection = CalendarUtils.SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (result == 1) {
            slideDirection = CalendarUtils.SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        currentCalendar = date;

        if (AppUtils.isYearFirstDateFormat()) {
            tv_date_nvr.setText(date.year + "-" + month + "-" + day);

        } else {
            tv_date_nvr.setText(month + "-" + day + "-" + date.year);

        }
        slideDirection = CalendarUtils.SlideDirection.NO_SILDE;
        CalendarUtils.hideCalendarView(ly_calendar_view_live_nvr, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新播放
        if (selectedRecord != null) {
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            isPaused = true;
            surfaceView.stopPlay(false);
            if (nvr != null) {
                loadingStart(iv_loading_sdvideo_nvr);
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0);
                setPlaybackRange(selectedRecord);
                surfaceView.stopPlay(false);
                playbackPresenter.startPlayback(channelIndex, selectedRecord);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.stopPlay(true);//停止视频播放
        }
        if (playbackPresenter != null) {
            playbackPresenter.stopPlayback(channelIndex);//通知设备停止视频回放
        }
        handler.removeCallbacks(progressRunnable);
    }


}
