/*
 * Screen that plays back recordings kept on a network video recorder for a chosen channel and
 * date, with a record list, a calendar and a timeline. initLayout binds the views and calls
 * initViews, which reads the recorder from the application's shared store, builds the channel
 * list, the calendar pages and the timeline, and asks NVRPlaybackController to load the day's
 * records. The controller is given this activity as its callback, and the overridden callbacks
 * (onRecordListLoaded, onPlaybackStart, onPlayProgressStart, onSeekFail and others) react to its
 * results. A choice from the list, from the timeline or from the end of the previous record goes
 * through playRecord. After playback starts, progressRunnable polls the frame timestamp each
 * second.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.util.DateUtils;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarPage;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineListener;
import com.zendevo.zendevo.module.setting.adapter.PlaybackListAdapter;
import com.zendevo.zendevo.module.setting.adapter.ChannelListAdapter2;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;
import com.zendevo.zendevo.module.setting.view.FrameDataListener;
import com.zendevo.zendevo.module.setting.view.PlaybackConfig;
import com.zendevo.zendevo.module.setting.view.FrameDataCallback;
import com.zendevo.zendevo.module.setting.controller.NVRPlaybackController;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NVRSDPlayBackTimeLineActivity extends BaseActivity implements View.OnClickListener, CalendarPage.CalendarPageCallback, FrameDataCallback, AdapterView.OnItemClickListener, FrameDataListener, SeekBar.OnSeekBarChangeListener {

    private String logTag = "NVRSDPlayBackTimeLineActivity";
    @BindView(R.id.sd_sfv)
    VideoSurfaceViewNVRDiskPB surfaceView;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.iv_loading_sdvideo_nvr)
    ImageView iv_loading_sdvideo_nvr;
    @BindView(R.id.tv_date_nvr)
    TextView tv_date_nvr;
    @BindView(R.id.tv_channel_nvr)
    TextView tv_channel_nvr;
    @BindView(R.id.iv_search_nvr)
    ImageView iv_search_nvr;
    @BindView(R.id.ly_down_view_nvr)
    View ly_down_view_nvr;
    /**
     * Used in onClick to size the channel list to 192 density-independent units: 192 * density
     * pixels, e.g. 384 px at density 2.0.
     */
    private float density; // 屏幕密度
    @BindView(R.id.lv_sdtype_nvr)
    ListView lv_sdtype_nvr;
    @BindView(R.id.lv_sdvideo_nvr)
    ListView lv_sdvideo_nvr;
    private PlaybackListAdapter videoAdapter;
    private ChannelListAdapter2 channelAdapter;
    private ArrayList<String> channelNames = new ArrayList<>();
    /**
     * Filled from the controller in onRecordListLoaded, where it is reversed in place.
     * playNextVideo2 walks it in that reversed order, and releaseData empties and nulls it.
     */
    private ArrayList<PlaybackRecordListInfoArgsType0> recordList = new ArrayList<>();
    @BindView(R.id.ly_calendar_view_live_nvr)
    View ly_calendar_view_live_nvr;    //时间选择器所在的布局
    @BindView(R.id.iv_loading_sdfile_nvr)
    ImageView iv_loading_sdfile_nvr;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;                    //当前月份

    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;                    //上月
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;                    //下月

    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;                //关闭日历的布局

    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;        //日历日期

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    private CalendarPage[] calendarViews;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Static, so its value outlives this instance; setupCalendar copies it into
     * CalendarPage.selectedCalendar, and releaseData resets it to null.
     */
    public static CustomDateCalendar selectedCalendar;
    /**
     * The date whose start time onRecordListLoaded compares with today to pick the first record.
     * onTimeScrollEnd re-reads it from the date label before looking up a record.
     */
    private CustomDateCalendar searchDate;
    @BindView(R.id.tv_no_sdcard_nvr)
    TextView tv_no_sdcard_nvr;                  //设备没有插SD卡提示语

    @BindView(R.id.ly_video_control_seekbar_nvr)
    View ly_video_control_seekbar_nvr;  //显示进度条的View
    @BindView(R.id.imgbtn_pause_nvr)
    ImageButton imgbtn_pause;           //暂停按钮
    /**
     * Gates the pause button and the extra reset done by the search button. setupDuration sets it
     * to true and the playback-ended callbacks set it to false.
     */
    private boolean isPlaying;                 //是否正在播放
    private boolean wasPaused;
    /**
     * Both seek values are in seekbar units, whose maximum is the record's eTime - sTime.
     * seekToCurrentProgress adds seekTargetProgress to the record's sTime to get the seek
     * position.
     */
    private int seekStartProgress = 0;
    private int seekTargetProgress = 0;
    @BindView(R.id.sb_progress_nvr)
    SeekBar sb_progress;
    /**
     * While true, the progress loop leaves the seekbar and timeline alone and does not advance to
     * the next record. A drag sets it, and only onPlayProgressStart or onSeekFail clears it again.
     */
    private boolean isTrackingTouch = false;
    /**
     * Set by setupDuration as eTime - sTime of the current record. It serves both as the seekbar
     * maximum and as the end point that the progress loop compares the frame time with.
     */
    private long durationMs = 0;
    private long elapsedMs = 0;
    /**
     * True while playback is meant to run. playRecord, onPlaybackStart and onResume set it to
     * true. The pause button flips it, calling pause when it becomes false and resume when it
     * becomes true.
     */
    private boolean isPaused = false;
    private int channelIndex = 0;               //设备通道码
    private NVR nvr;        //录像机对象
    /**
     * Created while the activity is constructed, so it posts to that thread's looper and the
     * progress loop can touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Once-a-second loop that moves the seekbar and timeline to the decoded frame time and
     * switches to the next record when the current one reaches its length.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long framePTS = surfaceView.getFramePTS();
            // A timestamp of -1 or 0 is treated as no usable frame yet: the loop only reschedules
            // itself and leaves the UI unchanged.
            if (framePTS == -1 || 0 == framePTS) {
                handler.postDelayed(this, 1000);
                return;
            }
            if (currentRecord == null) {
                handler.postDelayed(this, 1000);
                return;
            }
            // Dividing the frame timestamp by 1000 puts it on the seekbar's scale; e.g. a
            // timestamp of 65000 gives progress 65.
            int currentTime = (int) (surfaceView.getFramePTS() / 1000);
            if (!isTrackingTouch) {
                if (currentTime > 0) {
                    sb_progress.setProgress(currentTime);
                }
                if (playback_timeline != null) {
                    playback_timeline.updatePlayProgress(currentTime, (int) durationMs);
                }
                // With durationMs 600, a frame time of 600 or more triggers this. Pending runs are
                // removed before playNextVideo2 hands the following record to playRecord.
                if (currentTime >= durationMs) {
                    handler.removeCallbacks(progressRunnable);
                    playNextVideo2(currentRecord);
                }
            }
            handler.postDelayed(this, 1000); // 每秒更新一次
        }
    };
    @BindView(R.id.nvr_playback_timeline)
    NVRPlayBackTimeLineView playback_timeline;
    private PlaybackRecordListInfoArgsType0 currentRecord;
    private NVRPlaybackController playbackController;

    private boolean firstLoad = true;
    /**
     * Opens the date picker on the day shown in the date label. It refreshes every cached page
     * with the recorder's list of recorded dates, so it needs nvr to be non-null.
     */
    private void setupCalendar() {
        CalendarUtils.show(ly_calendar_view_live_nvr, this);
        // The pages are fetched from the adapter on the first call and reused afterwards; the
        // adapter was built with three pages in initViews.
        if (calendarViews == null) {
            calendarViews = calendarAdapter.getPages();
        }
        CustomDateCalendar calendar = CalendarUtils.parseDate(tv_date_nvr);
        selectedCalendar = calendar;
        // The page class keeps its own static selected date, so both copies are updated together
        // before the pages redraw.
        CalendarPage.selectedCalendar = selectedCalendar;
        for (int i = 0; i < 3; i++) {
            if (calendarViews[i] != null) {
                calendarViews[i].setData(selectedCalendar, nvr.getDateList());
            }
        }
        CalendarUtils.scrollToDay(ly_scrollview, calendar.day);
    }

    private void initViews() {
        // initViews and the settings screen opened from onClick both use the "global_current_nvr"
        // key to pass the recorder.
        nvr = (NVR) ZendevoApplication.getInstance().getSerializable("global_current_nvr", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.nvr_setting_sd_playback);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        int i = AppGlobals.selectedIndex;
        // Width -1 is MATCH_PARENT. The height is AppGlobals.selectedIndex * 9 / 16 in integer
        // division, a 16:9 box when that value is the width in pixels; e.g. 1080 gives 607.
        FrameLayout.LayoutParams localLayoutParams =
                new FrameLayout.LayoutParams(-1, i * 9 / 16);
        surfaceView.setLayoutParams(localLayoutParams);
        // Without a recorder, the surface gets no SDK handle and no frame listener, so it has
        // nothing to draw.
        if (nvr != null) {
            surfaceView.setSdkHandle(nvr.getSDKHandler());
            surfaceView.setOnFrameDataChangeListener(this);
        }
        density = getResources().getDisplayMetrics().density;

        playbackController = new NVRPlaybackController(this, nvr);
        playbackController.setCallback(this);

        // The date label starts from this calendar, and refreshRecordList reads that label, so the
        // first record load uses this date.
        searchDate = new CustomDateCalendar();
        ly_calendar_view_live_nvr.setVisibility(View.GONE);
        tv_date_nvr.setText(CalendarUtils.formatDate(searchDate));
        selectedCalendar = searchDate;
        // Three pages back the calendar pager; each is given the recorder's recorded dates when a
        // recorder exists.
        CalendarPage[] mPageViews = new CalendarPage[3];
        for (int j = 0; j < 3; j++) {
            mPageViews[j] = new CalendarPage(this, this);
            if (nvr != null) {
                //传入nvr的录像日期列表
                mPageViews[j].setData(selectedCalendar, nvr.getDateList());
            }
        }
        calendarAdapter = new CalendarViewAdapter(mPageViews);
        initCalendarPager();

        int channelCount = nvr.getChannelCount();
        // Channel labels count from 1 while channelIndex counts from 0, so the label ending in 1
        // selects index 0.
        for (int jai = 1; jai <= channelCount; jai++) {
            String sBis = getResources().getString(R.string.sd_playback_nvr_channel) + " " + jai;
            channelNames.add(sBis);
        }
        channelAdapter = new ChannelListAdapter2(this, channelNames);
        lv_sdtype_nvr.setAdapter(channelAdapter);
        // Choosing a channel only updates the label and channelIndex; the record list is reloaded
        // for it only when the search button calls refreshRecordList.
        lv_sdtype_nvr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_channel_nvr.setText(channelNames.get(i));
                channelIndex = i;
                lv_sdtype_nvr.setVisibility(View.GONE);
            }
        });
        videoAdapter = new PlaybackListAdapter(this, lv_sdvideo_nvr);
        lv_sdvideo_nvr.setAdapter(videoAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);

        if (channelNames.size() > 0) {
            tv_channel_nvr.setText(channelNames.get(0));
            channelIndex = 0;
            // 默认选择第一项
            surfaceView.setChannel(channelIndex);

        }

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        // The first record list loads as soon as the screen is built; onRecordListLoaded or
        // onRecordListEmpty stops this spinner.
        loadingStart(iv_loading_sdfile_nvr);
        refreshRecordList();

        sb_progress.setOnSeekBarChangeListener(this);

        playback_timeline.init();
        playback_timeline.setTimeLineListener(new TimeLineListener() {
            @Override
            public void onRecordTypeChanged(int typeMask) {
                switch (typeMask) {
                    case 4:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_motion : R.color.dark_time_line_bg_motion);
                        break;
                    case 8:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_sound : R.color.dark_time_line_bg_sound);
                        break;
                    case 16:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_io : R.color.dark_time_line_bg_io);
                        break;
                    case 32:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_temperature : R.color.dark_time_line_bg_temperature);
                        break;
                    case 64:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_humidity : R.color.dark_time_line_bg_humidity);
                        break;
                    case 128:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
                        break;
                    case 256:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_timeline_have_cloud : R.color.dark_timeline_have_cloud);
                        break;
                    case 1024:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_doorbell : R.color.dark_time_line_bg_doorbell);
                        break;
                    case 4096:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_doorbellleave : R.color.dark_time_line_bg_doorbellleave);
                        break;
                    case 8192:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_face : R.color.dark_time_line_bg_face);
                        break;
                    case 32768:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
                        break;
                    default:
                        playback_timeline.setCloudVideoColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_timeline_have_cloud : R.color.dark_timeline_have_cloud);
                        break;
                }
            }

            @Override
            public void onTimeScrollMove(long time) {
                Log.d(logTag, "onTimeScrollMove:  " + time);
            }

            @Override
            public void onTimeScrollEnd(long time) {
                // Re-reads the date from the label, then asks the timeline for the record under
                // the released time. playRecord ignores null, so releasing over a gap leaves
                // playback unchanged.
                Log.d(logTag, "onTimeScrollEnd:  " + time);
                searchDate = CalendarUtils.parseDate(tv_date_nvr);
                PlaybackRecordListInfoArgsType0 type = playback_timeline.findRecord(time, searchDate);
                playRecord(type);
                if (videoAdapter != null && type != null) {
                    int index = videoAdapter.positionOf(type);
                    videoAdapter.setSelectedPosition(index);
                }
            }

            @Override
            public void onTimeScrollStart() {
                Log.d(logTag, "onTimeScrollStart");
            }
        });

        // 数字变焦
        sd_video_frame.setExtendListener(new SDVideoFrame.ScaleListener() {
            @Override
            public void onScaleStart() {
            }

            @Override
            public void onScaleChanged(String scalePercentage) {
                // 数字变倍
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scalePercentage);
                }
            }

            @Override
            public void onScaleReset() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }
        });
    }

    // 根据type设置播放时间轴的总时间
    private void setupDuration(PlaybackRecordListInfoArgsType0 type) {
        // e.g. sTime 3600 and eTime 4200 give durationMs 600. The seekbar maximum is set only when
        // that is non-zero, so a zero-length record keeps the previous maximum.
        if (type != null) {
            // playRecord clears isPlaying just before calling this, so setting it here re-enables
            // the pause button while the controller starts the record.
            isPlaying = true;
            durationMs = type.eTime - type.sTime;
            if (durationMs != 0)
                sb_progress.setMax((int) durationMs);
        }
    }

    // 启动加载动画
    private void startLoadingAnimation(View loadingView) {
        loadingView.setVisibility(View.VISIBLE);
        Animation loadingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        // The linear interpolator keeps the rotation at a constant speed instead of easing at each
        // turn.
        loadingAnim.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(loadingAnim);
    }

    /**
     * Seeks within the current record; e.g. sTime 3600 and seek progress 120 give position 3720.
     * onPlayProgressStart or onSeekFail stops the spinner started here.
     */
    private void seekToCurrentProgress() {
        if (nvr != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            if (currentRecord != null) {
                int newTime = (int)(currentRecord.sTime +
                        seekTargetProgress);
                playbackController.seekTo(nvr, channelIndex, newTime);
            }
        }
    }

    /**
     * Plays the record after the given one in recordList. An unknown or null record gives position
     * 0, so the first record plays. When the given record is last, the position equals the size
     * and nothing plays; e.g. index 4 of 5 gives 5.
     */
    private void playNextVideo2(PlaybackRecordListInfoArgsType0 message1) {
        int nextPosition = 0;
        if (message1 != null && recordList != null && recordList.size() > 0)
            nextPosition = recordList.indexOf(message1) + 1;
        PlaybackRecordListInfoArgsType0 next = null;
        Logger.debug(logTag, "----------------playNextVideo()");
        if (nextPosition >= 0 && nextPosition < recordList.size()) {
            next = recordList.get(nextPosition);
            playRecord(next);

            // 设置当前的高亮
            if (videoAdapter != null && next != null) {
                int index = videoAdapter.positionOf(next);
                videoAdapter.setSelectedPosition(index);
            }
        }
    }

    /**
     * Single path for starting a record: it resets seek state and the seekbar, sets the duration,
     * and asks the controller to play. It also points the timeline at the record's range.
     */
    private void playRecord(PlaybackRecordListInfoArgsType0 record) {
        if (record == null) {
            return;
        }
        currentRecord = record;
        // Without a recorder, setupDuration is not reached, so isPlaying stays false and the pause
        // button does nothing.
        isPlaying = false;
        seekTargetProgress = 0;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPaused = true;
        surfaceView.setPaused(false);
        if (nvr != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0);
            setupDuration(currentRecord);
            surfaceView.setPaused(false);
            // firstLoad is true only on the first call, because the flag is cleared at the end of
            // this method whether or not a recorder exists.
            playbackController.playRecord(channelIndex, currentRecord, firstLoad);
        }

        if (playback_timeline != null) {
            playback_timeline.setPlayRange(currentRecord.sTime, currentRecord.eTime);
            playback_timeline.scrollToTime(currentRecord.sTime);
        }
        firstLoad = false;
    }

    /**
     * Clears the list and the timeline's map before the load, so stale records do not show while
     * the controller works. The date text is passed as displayed, in either of the two label
     * formats written by onDateSelected.
     */
    private void refreshRecordList() {
        if (null != videoAdapter)
            videoAdapter.clear();
        //获取到SD录像列表
        String dateStr = tv_date_nvr.getText().toString();
        playback_timeline.setCloudVideoMap(null);
        playbackController.loadRecordList(dateStr, channelIndex);
    }

    /**
     * Must be set before the pager's current item changes, because onPageSelected hands this value
     * to CalendarUtils.onPageChanged.
     */
    private CalendarUtils.SlideDirection slideDirection = CalendarUtils.SlideDirection.NO_SILDE;   //滑动方向

    /**
     * 初始化ViewPager
     */
    private void initCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Logger.debug(logTag, "onPageSelected.position-->" + position);
                CalendarUtils.onPageChanged(position, calendarViews, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onMonthChanged(CustomDateCalendar date) {
        // Month 3 becomes "03", so the header always shows a two-digit month after the year.
        String month = CalendarUtils.padZero(date.month);
        tvCurrentMonth.setText(date.year + "-" + month);
    }

    @Override
    public void onFrameDataFinish2() {
        Log.d(logTag, "onFrameDataFinish()");
        if (surfaceView != null) {
            surfaceView.setPaused(true);
        }
        if (playbackController != null) {
            playbackController.stopChannel(channelIndex);
        }
    }

    @Override
    public void onDateSelected(CustomDateCalendar date, int direction) {
        selectedCalendar = date;

        String month = CalendarUtils.padZero(date.month);
        String day = CalendarUtils.padZero(date.day);

        // Directions -1 and 1 move the pager one page left or right. Only the left move also
        // scrolls the day strip to the chosen day.
        if (direction == -1) { // 往左
            slideDirection = CalendarUtils.SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (direction == 1) { // 往右
            slideDirection = CalendarUtils.SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        searchDate = date;
        // The label uses year-month-day for Chinese and month-day-year otherwise; e.g. month 3 day
        // 7 gives "03-07" after or before the year. Picking a date does not reload records; the
        // search button does.
        if (AppUtils.isZhLanguage()) {
            tv_date_nvr.setText(date.year + "-" + month + "-" + day); // yyyy-MM-dd
        } else {
            tv_date_nvr.setText(month + "-" + day + "-" + date.year); // MM-dd-yyyy
        }
        // Reset after the page change so that a later page event with no explicit direction does
        // not reuse this one.
        slideDirection = CalendarUtils.SlideDirection.NO_SILDE;
        CalendarUtils.hide(ly_calendar_view_live_nvr, this);
    }



    @Override
    public void initLayout() {
        setContentView(R.layout.nvr_sd_playback_view);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);

        initViews();
    }

    @Override
    public void onRecordListEmpty() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        ArrayList<PlaybackRecordListInfoArgsType0> emptyList = new ArrayList<>();
        videoAdapter.setList(emptyList);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaybackStart() {
        isPlaying = true;
        handler.removeCallbacks(progressRunnable);
        sb_progress.setProgress(0);
        handler.postDelayed(progressRunnable, 1000);
        PlaybackConfig.wasPaused = wasPaused;
        isPaused = true;  //ture表示会播放
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause); //播放按钮更换为暂停按钮
        surfaceView.setChannel(channelIndex);
        surfaceView.startPlayback();
    }

    @Override
    public void onPlaybackPaused() {
        isPlaying = false;
    }

    @Override
    public void onPlaybackFailed() {
        isPlaying = false;
    }

    @Override
    public void onPlaybackFinished() {
        isPlaying = false;
    }

    @Override
    public void onPlayProgressStart() {
        isTrackingTouch = false;
        isPlaying = true;
        loadingStop(iv_loading_sdvideo_nvr);
        elapsedMs += (seekTargetProgress - seekStartProgress);
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    public void onSeekFail() {
        isTrackingTouch = false;
        Logger.debug(logTag, "SeekPBVideo onSeekPlayBackVideoFail");
        loadingStop(iv_loading_sdvideo_nvr);
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    protected void releaseData() {
        selectedCalendar = null;
        if (videoAdapter != null && recordList != null) {
            videoAdapter.clear();
            recordList.clear();
            videoAdapter.setList(recordList);
            recordList = null;
        }
        if (playbackController != null) {
            playbackController.release();
        }
    }

    @Override
    public void onVideoReady() {
        loadingStop(iv_loading_sdvideo_nvr);
        if (sd_video_frame != null) {
            sd_video_frame.setAllow_scale_view(true);
        }
    }


    @Override
    public void onRecordListLoaded(NVRSDPlayBackInfo info) {
        // The list is handed to the adapter before Collections.reverse reorders it in place. The
        // timeline and the record choice below use the reversed order.
        recordList = info.getVideoArr();
        loadingStop(iv_loading_sdfile_nvr);
        if (playback_timeline != null && recordList.size() > 0) {
            lv_sdvideo_nvr.setVisibility(View.VISIBLE);
            videoAdapter.setList(recordList);
            videoAdapter.notifyDataSetChanged();
            Collections.reverse(recordList);
            HashMap<String, List<PlaybackRecordListInfoArgsType0>> resultListMap = playback_timeline.groupRecords(recordList);
            playback_timeline.setRecords(resultListMap, recordList);
            //播放最后一个时间点
            String dateSelect = DateUtils.format("yyyy-MM-dd", searchDate.getStartTime() * 1000L);
            String currDateLive = DateUtils.format("yyyy-MM-dd", System.currentTimeMillis());
            // 当天时间点时，播放离当前时间点最近的时间段，其他时间点播放第一个时间段
            if (currDateLive.equals(dateSelect)) {
                Logger.debug(logTag, "onGetPlayBackListSucc dateSelect=" + dateSelect);
                Logger.debug(logTag, "onGetPlayBackListSucc currDateLive=" + currDateLive);
                // For today, the last element of the reversed list is played; any other day starts
                // with element 0.
                PlaybackRecordListInfoArgsType0 next = recordList.get(recordList.size() - 1);
                // 设置当前的高亮
                if (next != null) {
                    playRecord(next);
                    if (videoAdapter != null && next != null) {
                        int index = videoAdapter.positionOf(next);
                        videoAdapter.setSelectedPosition(index);
                    }
                }
            } else {
                PlaybackRecordListInfoArgsType0 next = recordList.get(0);
                // 播放第一个时间段列表
                if (next != null) {
                    playRecord(next);
                    if (videoAdapter != null && next != null) {
                        int index = videoAdapter.positionOf(next);
                        videoAdapter.setSelectedPosition(index);
                    }
                }
            }

        }
    }

    @SuppressLint("NewApi")
    public void loadingStart(View imageViewLoading) {
        startLoadingAnimation(imageViewLoading);
    }

    public void loadingStop(View loadingView) {
        // Accepts null, so callers can stop a spinner without checking whether the view is bound.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }
    }

    @Override
    public void showPlayIcon() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
    }

    @Override
    public void showPauseIcon() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && 2 == resultCode) {
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);
            refreshRecordList();
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // All clicks bound in the view binder arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Back on the title bar first closes an open calendar; it leaves the screen only
                // when the calendar is hidden.
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hide(ly_calendar_view_live_nvr, this);
                } else {
                    finish();
                }
                break;
            case R.id.btn_navigate_right:
                // The recorder is stored under the same key that initViews reads, so the settings
                // screen can pick it up.
                ZendevoApplication.getInstance().putSerializable("global_current_nvr", nvr);
                Intent intent = new Intent(NVRSDPlayBackTimeLineActivity.this, NVRPlaybcakSettingActivity.class);
                this.startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.imgbtn_pause_nvr:
                // The button only works while a record is playing. Each press flips isPaused:
                // pause is called when it turns false and resume when it turns true.
                if (isPlaying) {
                    isPaused = !isPaused;
                    if (!isPaused) {
                        playbackController.pause(nvr);
                    } else {
                        playbackController.resume(nvr);
                    }
                }
                break;
            case R.id.iv_search_nvr:
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr);
                refreshRecordList();
                // While a record is playing, search also resets the pause icon, the seekbar and
                // the duration. The video spinner is started and stopped at once, and the current
                // record is not replayed.
                if (isPlaying) {
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    isPaused = true;
                    surfaceView.setPaused(false);
                    if (nvr != null) {
                        loadingStart(iv_loading_sdvideo_nvr);
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0);
                        setupDuration(currentRecord);
                        surfaceView.setPaused(false);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                break;
            case R.id.tv_channel_nvr:
                // Toggles the channel list and gives it a fixed 192-unit height each time, closing
                // the calendar so the two overlays never show together.
                lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (192 * density));
                lv_sdtype_nvr.setLayoutParams(params);

                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hide(ly_calendar_view_live_nvr, this);
                }
                if (channelAdapter != null) {
                    // The highlighted row is matched by the label text, which initViews and the
                    // channel list listener keep in step with channelIndex.
                    channelAdapter.setSelectedChannel(tv_channel_nvr.getText().toString());
                }
                break;
            case R.id.tv_date_nvr:
                // The date label toggles the calendar: a tap while it is open only closes it.
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hide(ly_calendar_view_live_nvr, this);
                    return;
                }
                setupCalendar();
                break;
            case R.id.iv_PreMonth:
                // The month arrows re-read the date from the label and set the slide direction
                // before moving the pager, so onPageSelected sees the direction.
                selectedCalendar = CalendarUtils.parseDate(tv_date_nvr);
                slideDirection = CalendarUtils.SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonth:
                selectedCalendar = CalendarUtils.parseDate(tv_date_nvr);
                slideDirection = CalendarUtils.SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hide(ly_calendar_view_live_nvr, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sd_video_frame != null) {
            sd_video_frame.setAllow_scale_view(false);
        }

        seekTargetProgress = 0;

        if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
            lv_sdtype_nvr.setVisibility(View.GONE);
        }

        if (videoAdapter != null) {
            if (videoAdapter.getSelectedPosition() == position) {
                return;
            }

            currentRecord = videoAdapter.getItem(position);
            videoAdapter.setSelectedPosition(position);
        }

        isPlaying = false;
        playRecord(currentRecord);
    }


    @Override
    public void onFrameData(FrameData data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                CalendarUtils.hide(ly_calendar_view_live_nvr, this);
                return true;
            } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                lv_sdtype_nvr.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (surfaceView != null) {
            surfaceView.setPaused(true);
        }
        if (playbackController != null) {
            playbackController.stopChannel(channelIndex);
        }
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentRecord != null) {
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            isPaused = true;
            surfaceView.setPaused(false);
            if (nvr != null) {
                loadingStart(iv_loading_sdvideo_nvr);
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0);
                setupDuration(currentRecord);
                surfaceView.setPaused(false);
                playbackController.playRecord(channelIndex, currentRecord, firstLoad);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressRunnable);
        Logger.debug(logTag, "onStartTrackingTouch");
        seekStartProgress = seekBar.getProgress();
        isTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug(logTag, "onStopTrackingTouch");
        // The flag stays true after the finger lifts, until the seek's outcome arrives through
        // onPlayProgressStart or onSeekFail.
        isTrackingTouch = true;
        seekTargetProgress = seekBar.getProgress();

        seekToCurrentProgress();
    }
}
