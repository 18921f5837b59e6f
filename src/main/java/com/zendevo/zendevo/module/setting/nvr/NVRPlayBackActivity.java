/*
 * Lists an NVR's recordings for one day, channel and record type, and plays the chosen recording
 * on a surface view with a seek bar. initControl builds the calendar pager and the picker lists,
 * then calls searchPlaybackVideoList, which asks the presenter for the day's list; the presenter
 * answers through onGetPlayBackListSucc or onGetPlayBackListFail. Tapping a recording stops the
 * stream on mChannel and opens the new one. onOpenPlayBackVideoSucc then starts drawing and a
 * runnable that moves the seek bar once a second and closes playback at the end. The fields
 * channel, mChannel, isVideoPlaying, isPlayPause, isSeek and CHOSE_WHICH are shared by these
 * callbacks, and turning the device switches between portrait and full-screen layouts.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.log.LogUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.setting.view.AudioThreadNVRPB;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import adapter.PlaybackRecordAdapter;
import adapter.StringListAdapter;

import app.presenter2.NvrPlaybackPresenter;

import app.station.view.FrameDataListener;
import app.station.view.PlaybackView;

/**
 * The activity is its own presenter view (PlaybackView), calendar listener, recording-list click
 * listener, frame listener for the surface and seek bar listener, so every callback below reads
 * and writes the same fields.
 */
public class NVRPlayBackActivity extends BaseActivity implements View.OnClickListener, CalendarView.CalendarListener, PlaybackView, AdapterView.OnItemClickListener, FrameDataListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request code for the settings screen; startActivityForResult passes the literal 1, which
     * equals this value, so onActivityResult can match it.
     */
    private static final int NVR_REQUEST_INFO_CODE = 1;
    /**
     * Result code that the settings screen must return before onActivityResult runs a new search.
     */
    private static final int NVR_RESULT_INFO_CODE = 2;
    private String TAG = "NVRSDPlayBackActivity";
    /**
     * Static so that it outlives one calendar view. It is set from the date text, from taps in the
     * calendar and from initControl, and destroy sets it back to null.
     */
    public static CustomDateCalendar CHOSE_DAY;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    private CalendarViewAdapter adapter;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    /**
     * Holds the adapter's three calendar views. It is filled only the first time calendarSlideOut
     * runs and is then passed to CalendarUtils.slideItems on each page change.
     */
    private CalendarView[] mShowViews;
    @BindView(R.id.ly_calendar_view_live_nvr)
    View ly_calendar_view_live_nvr;
    @BindView(R.id.iv_loading_sdvideo_nvr)
    ImageView iv_loading_sdvideo_nvr;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.tv_type_nvr)
    TextView tv_type_nvr;
    @BindView(R.id.tv_no_sdcard_nvr)
    TextView tv_no_sdcard_nvr;
    /**
     * The direction of the last pager move. The arrow and date-click handlers set it before they
     * change the page, so onPageSelected can pass it to slideItems. clickDate sets it back to
     * NO_SILDE afterwards.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    @BindView(R.id.imgbtn_audio_nvr)
    ImageView imgbtn_audio_nvr;


    private NVR mNVR;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;

    private NvrPlaybackPresenter presenter;

    /**
     * The three record-type labels. Their positions 0 to 2 map to the recodeType values set in the
     * list's item click.
     */
    private ArrayList<String> typeList = new ArrayList<String>();
    @BindView(R.id.lv_sdtype_nvr)
    ListView lv_sdtype_nvr;
    private StringListAdapter typeAdapter;
    @BindView(R.id.tv_channel_nvr)
    TextView tv_channel_nvr;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    /**
     * One label per NVR channel, numbered from 1, while the channel field for a label is its
     * position counted from 0.
     */
    private ArrayList<String> channelList = new ArrayList<String>();
    @BindView(R.id.lv_sdvideo_nvr)
    ListView lv_sdvideo_nvr;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    private PlaybackRecordAdapter videoAdapter;
    /**
     * The recording that is selected, or null until the first tap. The seek bar range, the seek
     * target and the reopen in onResume are all taken from it.
     */
    private PlaybackRecordListInfoArgsType0 playbackRecordInfo;
    /**
     * CHOSE_WHICH_TYPE and CHOSE_WHICH_CHANNEL tell what lv_sdtype_nvr is showing at the moment.
     * CHOSE_WHICH starts at -1 and is set to one of them when a picker is opened.
     */
    private int CHOSE_WHICH_TYPE = 0;
    private int CHOSE_WHICH_CHANNEL = 1;
    private int CHOSE_WHICH = -1;
    /**
     * Record-type value passed to getPlayBackListByDay. It starts with the value that type
     * position 0 sets.
     */
    private int recodeType = 0x01ff;
    /**
     * channel is the picker selection that new searches use. mChannel is the channel the current
     * stream was opened on.
     */
    private int channel = 0;
    private int mChannel = 0;
    /**
     * Replaced by each successful list result and emptied and nulled in destroy.
     */
    private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList<>();
    public boolean isFullscreen;
    private boolean isVideoPlaying = false;
    private boolean isMute = false;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.ly_video_control_seekbar_nvr)
    View ly_video_control_seekbar_nvr;
    /**
     * Seek bar progress when a drag starts and when it stops. The stop value is added to the
     * record's sTime to build the seek target.
     */
    private int seekbarStartTrack = 0;
    private int seekbarStopTrack = 0;
    private boolean isSeek = false;
    /**
     * The record length as eTime minus sTime; it is also the seek bar maximum when it is not zero.
     */
    private long totalTimes = 0;
    /**
     * Adds up the distance of each successful seek, stop minus start; for example a drag from 30
     * to 90 adds 60.
     */
    private long offsetTimes = 0;
    /**
     * True while playback counts as running: it is set when a stream opens or is stopped for a
     * change. The pause button flips it and calls resume when it becomes true and pause when it
     * becomes false.
     */
    private boolean isPlayPause = false;

    @BindView(R.id.surfaceview)
    VideoSurfaceViewNVRDiskPB surfaceView;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.iv_search_nvr)
    ImageView iv_search_nvr;

    @BindView(R.id.tv_date_nvr)
    TextView tv_date_nvr;

    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.iv_loading_sdfile_nvr)
    ImageView iv_loading_sdfile_nvr;

    @BindView(R.id.ly_down_view_nvr)
    View ly_down_view_nvr;

    @BindView(R.id.ly_top_bar)
    View ll_sdcard_search;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;


    /**
     * UI更新间隔时间
     */
    private static final int UI_UPDATE_INTERVAL = 1000;
    /**
     * A Handler made with no looper argument is tied to the thread that builds the activity. That
     * is why work posted to it from frame callbacks runs on the UI thread.
     */
    private Handler mainThread = new Handler();
    /**
     * Moves the seek bar from the surface's current frame time. It posts itself again each
     * interval and stops at the end of the record.
     */
    private Runnable uiUpdateRunnalbe = new Runnable() {
        @Override
        public void run() {
            int surfacePts = 0;
            // A frame time of -1 or 0 counts as no frame yet, so the bar is left alone but the
            // runnable is still scheduled again.
            if (surfaceView.getFramePTS() != -1 && 0 != surfaceView.getFramePTS() && null != playbackRecordInfo) {
                // The frame time is divided by 1000 and the record's sTime is subtracted. For
                // example, a frame time of 5,250,000 with an sTime of 5,000 gives 5,250 - 5,000 =
                // 250.
                surfacePts = (int) ((surfaceView.getFramePTS() / 1000) - playbackRecordInfo.sTime);
                // While the user drags, isSeek is true and the drag position is not overwritten.
                if (isSeek == false && surfacePts > 0) {
                    sb_progress.setProgress((surfacePts));
                }
                // Once the position reaches the record length, playback is closed and the runnable
                // returns without posting again, which ends the loop.
                if (surfacePts >= totalTimes && totalTimes > 0) {
                    onFrameDataFinish();
                    return;
                }
            }
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };

    @Override
    public void create() {
        // The content view has to be set before ButterKnife.bind, and binding has to finish before
        // initControl, because initControl uses the bound views.
        setContentView(2131559213);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Clears the static day so that it does not hold this screen's date after the activity is
        // gone.
        CHOSE_DAY = null;
        // Clears the selection and gives the adapter an empty list before the field is nulled, so
        // the list view shows no stale rows.
        if (videoAdapter != null && videoList != null) {
            videoAdapter.clearSelection();
            videoList.clear();
            videoAdapter.setRecords(videoList);
            videoList = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Screen density used to turn the picker heights of 144 and 192 dp into pixels.
     */
    private float mDensity;

    /**
     * The 9:16 height-to-width ratio shared by initControl and the portrait branch of
     * setFullScreen.
     */
    private double rate = 0.5625;

    /**
     * Builds the whole screen state: video size and surface handle, the presenter, the calendar
     * pager, the type and channel pickers, the record list and the first search. When the screen
     * was opened from an alarm message, it also takes the alarm's channel and date.
     */
    private void initControl() {
        // The NVR is handed over through the application cache under "global_current_nvr". The
        // settings click puts it back under the same key before it starts the settings screen.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);

        TextView title = findViewById(R.id.tv_title);
        title.setText(2131953726);

        findViewById(R.id.iv_cloud_setting).setVisibility(View.GONE);
        // The video height is 9/16 of AppGlobals.screenWidth. For example, 1080 gives 607,
        // because the cast truncates 607.5.
        int height = (int) (AppGlobals.screenWidth * rate);
        FrameLayout.LayoutParams lytVideoLay = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        surfaceView.setLayoutParams(lytVideoLay);
        if (null != mNVR) {
            // The surface gets the NVR's SDK handle and reports frame events back to this
            // activity.
            surfaceView.setHandle(mNVR.getSDKHandler());
            surfaceView.setOnFrameDataChangeListener(this);
        }
        // The audio button is shown only for the two NVR kinds checked here, with an icon that
        // matches isMute.
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
            imgbtn_audio_nvr.setVisibility(View.VISIBLE);
            if (isMute) {
                imgbtn_audio_nvr.setBackgroundResource(2131230769);
            } else {
                imgbtn_audio_nvr.setBackgroundResource(2131230770);
            }

        }
        mDensity = getResources().getDisplayMetrics().density;
        // The presenter gets the NVR and this view. All list, open, seek and stop results come
        // back through the PlaybackView callbacks below.
        presenter = new NvrPlaybackPresenter(this, mNVR);
        presenter.setView(this);

        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live_nvr.setVisibility(View.GONE);
        CHOSE_DAY = currDateLive;
        // Three CalendarView pages are built, and each is loaded with CHOSE_DAY and the NVR's date
        // list. The adapter and slideItems reuse these three views as the pager moves.
        CalendarView[] data = new CalendarView[3];
        for (int i = 0; i < 3; i++) {
            CalendarView calendar = new CalendarView(this, this);
            calendar.loadDate(CHOSE_DAY, mNVR.getDateList());

            data[i] = calendar;
        }
        adapter = new CalendarViewAdapter(data);

        setViewPager();

        typeList.add(getString(2131954552));
        typeList.add(getString(2131954551));
        typeList.add(getString(2131954562));
        // Makes labels 1 to getChannelCount. With a count of 4, the labels end in 1, 2, 3 and 4,
        // and positions 0 to 3 become channel values.
        for (int i = 1; i <= mNVR.getChannelCount(); i++) {
            channelList.add(getResources().getString(2131954559) + " " + i);

        }

        typeAdapter = new StringListAdapter(this, typeList);
        lv_sdtype_nvr.setAdapter(typeAdapter);
        // One click handler serves both pickers. CHOSE_WHICH decides whether the tapped position
        // sets the record type or the channel, and a new search follows either way.
        lv_sdtype_nvr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (CHOSE_WHICH == CHOSE_WHICH_TYPE) {
                    tv_type_nvr.setText(typeList.get(position));
                    switch (position) {
                        // Positions 0, 1 and 2 set the three record-type values. Any other
                        // position would leave recodeType unchanged.
                        case 0:
                            recodeType = 0x01ff;
                            break;
                        case 1:
                            recodeType = 0x01fc;
                            break;
                        case 2:
                            recodeType = 2;
                            break;
                    }
                } else if (CHOSE_WHICH == CHOSE_WHICH_CHANNEL) {
                    tv_channel_nvr.setText(channelList.get(position));
                    channel = position;
                }
                lv_sdtype_nvr.setVisibility(View.GONE);
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr);

                // When a stream is playing, it is stopped before the search. The seek bar is reset
                // and sized from the current record, the stream on mChannel is stopped and the
                // spinner is hidden again. The same steps appear in the search button and in
                // clickDate.
                if (isVideoPlaying) {
                    imgbtn_pause.setBackgroundResource(2131231189);
                    isPlayPause = true;
                    surfaceView.stopDraw(false);
                    if (null != mNVR) {
                        loadingStart(iv_loading_sdvideo_nvr);
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0);

                        initSeekBarView(playbackRecordInfo);
                        surfaceView.stopDraw(false);
                        presenter.stopPlayBackVideo(mChannel);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                searchPlaybackVideoList();
            }
        });

        // Record-list taps go to this activity's onItemClick.
        videoAdapter = new PlaybackRecordAdapter(this, lv_sdvideo_nvr, mNVR);
        lv_sdvideo_nvr.setAdapter(videoAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);
        //如果是从消息跳转过来的
        MessageAlarm intentMessageAlarm = (MessageAlarm) this.getIntent().getSerializableExtra("MessageAlarm");
        // With no channels, the channel label, the channel value and the date text are left as
        // they are, but the search below still runs.
        if (channelList.size() > 0) {
            if (null != intentMessageAlarm) {//从消息中跳转过来的
                tv_channel_nvr.setText(getResources().getString(2131954559) + " " + (intentMessageAlarm.getChn() + 1));
                // The alarm's channel is 0-based like channel; the label numbers it from 1.
                channel = intentMessageAlarm.getChn();
                tv_date_nvr.setText(intentMessageAlarm.getCloudDate());
            } else {//正常跳转逻辑
                tv_channel_nvr.setText(channelList.get(0));
                channel = 0;
                // On a normal start, the date text is today's date from currDateLive, the day
                // built above. The search reads its date from this text.
                tv_date_nvr.setText(CalendarUtils.formatCalendarDate(currDateLive));
            }
            // The surface is told which channel to draw before any stream is opened.
            surfaceView.setChannel(channel);
        }

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr);
        searchPlaybackVideoList();
        sb_progress.setOnSeekBarChangeListener(this);

        // Listener for the video frame's zoom and touch events.
        sd_video_frame.setExtendListener(new SDVideoFrame.SDVideoExtendListener() {
            boolean scaleEnabled = false;

            @Override
            public void onScaleRateChanged(String scaleRate) {
                if (null != tv_video_scale_rate) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scaleRate);
                }
            }

            @Override
            public void onTouchDownEvent() {
                if (isVideoPlaying) {
                    ly_video_control_seekbar_nvr.setVisibility((ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (null != tv_video_scale_rate) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sizes the seek bar to the record. For example, an sTime of 1000 and an eTime of 1600 give a
     * maximum of 600. A zero length keeps the old maximum, and a null record changes nothing. It
     * also sets isVideoPlaying to true.
     */
    private void initSeekBarView(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        if (null != playbackRecordInfo) {
            isVideoPlaying = true;
            totalTimes = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
            if (totalTimes != 0) {
                sb_progress.setMax((int) totalTimes);
            }
        }
    }


    /**
     * Shows the spinner view and starts the spin animation. The linear interpolator keeps its
     * speed even instead of easing in and out.
     */
    private void loadingRotateAnim(View iv_loading) {
        iv_loading.setVisibility(View.VISIBLE);
        Animation la = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
        LinearInterpolator lin = new LinearInterpolator();
        la.setInterpolator(lin);
        iv_loading.startAnimation(la);
    }


    /**
     * The day that the date text and the searches use. initControl creates it and clickDate
     * replaces it.
     */
    private CustomDateCalendar currDateLive;

    /**
     * Handles every clickable view in one switch on the view id.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_navigate_left:
                // Back first closes the calendar, then the picker list, and only then finishes the
                // activity, in the same order as onKeyDown.
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE);
                } else {
                    this.finish();
                }
                break;

            case R.id.iv_cloud_setting:
                // The NVR is put back in the cache before the settings screen is opened, because
                // that screen reads it from the cache. Request code 1 matches
                // NVR_REQUEST_INFO_CODE.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent = new Intent(this, NVRPlaybcakSettingActivity.class);
                startActivityForResult(intent, 1);
                this.overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
                break;
            case R.id.tv_type_nvr:
                // When the list already shows types, a tap toggles it. When it showed channels, it
                // is simply made visible and gets the type items below.
                if (CHOSE_WHICH == CHOSE_WHICH_TYPE) {
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    lv_sdtype_nvr.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams;

                // The type list is 144 dp high; with a density of 3.0 that is 432 px.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 144.0F));
                lv_sdtype_nvr.setLayoutParams(layoutParams);
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                }
                if (null != typeAdapter) {
                    // The shared adapter is given the type labels, and the label currently shown
                    // is marked as selected.
                    typeAdapter.setItems(typeList);
                    typeAdapter.setSelectedText(tv_type_nvr.getText().toString());
                }
                CHOSE_WHICH = CHOSE_WHICH_TYPE;
                break;
            case R.id.tv_date_nvr:
                lv_sdtype_nvr.setVisibility(View.GONE);
                // The date label toggles the calendar. Opening it goes through calendarSlideOut so
                // that the pages load the chosen month first.
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                } else {
                    calendarSlideOut();
                }
                break;

            case R.id.ib_sd_card_full_screen://全屏按钮
            case R.id.iv_back_fullscreen:
                // Only the requested orientation changes here. The layout switch is done in
                // onConfigurationChanged when the new orientation arrives.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            case R.id.iv_search_nvr:// 查询
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr);

                if (isVideoPlaying) {
                    imgbtn_pause.setBackgroundResource(2131231189);
                    isPlayPause = true;
                    surfaceView.stopDraw(false);
                    if (null != mNVR) {
                        loadingStart(iv_loading_sdvideo_nvr);
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0);

                        initSeekBarView(playbackRecordInfo);
                        surfaceView.stopDraw(false);
                        presenter.stopPlayBackVideo(mChannel);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                searchPlaybackVideoList();
                break;
            case R.id.tv_channel_nvr:

                if (CHOSE_WHICH == CHOSE_WHICH_CHANNEL) {
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                } else {
                    lv_sdtype_nvr.setVisibility(View.VISIBLE);
                }
                // The channel list is taller than the type list, 192 dp, which is 576 px at a
                // density of 3.0.
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 192.0F));

                lv_sdtype_nvr.setLayoutParams(layoutParams);
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                }
                if (null != typeAdapter) {
                    typeAdapter.setItems(channelList);
                    typeAdapter.setSelectedText(tv_channel_nvr.getText().toString());
                }
                CHOSE_WHICH = CHOSE_WHICH_CHANNEL;
                break;
            case R.id.screenItem:
                if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE);
                }
                break;
            case R.id.imgbtn_audio_nvr:
                // Mute works only while a stream is playing. It sets the static flag read by
                // AudioThreadNVRPB and swaps the icon.
                if (isVideoPlaying) {
                    isMute = !isMute;
                    AudioThreadNVRPB.muted = isMute;
                    if (isMute) {
                        imgbtn_audio_nvr.setBackgroundResource(2131230769);
                    } else {
                        imgbtn_audio_nvr.setBackgroundResource(2131230770);
                    }
                }
                break;
            case R.id.imgbtn_pause:
                // isPlayPause is flipped first: becoming true calls resume and becoming false
                // calls pause. The icon itself is changed in onPlayBackPause and onPlayBackResume.
                if (isVideoPlaying) {
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {
                        presenter.resumePlayBack(mNVR);
                    } else {
                        presenter.pausePlayBack(mNVR);
                    }
                }
                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                break;

            case R.id.iv_PreMonth:
                // The arrows take the chosen day from the date text and set the direction before
                // they move the pager one page. onPageSelected then gives that direction to
                // slideItems.
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_date_nvr);;

                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonth:
                CHOSE_DAY = CalendarUtils.parseViewDate(tv_date_nvr);

                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }




    /**
     * Starts the pager at page 498 instead of 0, so there are 498 pages to its left to swipe back
     * through. Each page change is passed to CalendarUtils.slideItems.
     */
    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                LogUtil.logDebug(TAG, "onPageSelected.position-->" + position);
                CalendarUtils.slideItems(position, mShowViews, mDirection, adapter);


            }
        });
    }

    @Override
    public void changeDate(CustomDateCalendar calendar) {
        // Puts the month and year of the shown calendar page in the header.
        tvCurrentMonth.setText(CalendarUtils.formatMonthYear(calendar));
    }

    @Override
    public void clickDate(CustomDateCalendar calendar, int monthOffset) {
        CHOSE_DAY = calendar;
        CalendarUtils.padTwoDigits(calendar.month);
        CalendarUtils.padTwoDigits(calendar.day);
        // monthOffset -1 or 1 means the tapped day belongs to the previous or next month shown in the
        // grid, so the pager moves one page that way.
        if (monthOffset == -1) { // left
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            // Only a day from the month before makes the scroll view move, to a position from
            // calendar.day.
            CalendarUtils.scrollToEdge(ly_scrollview, calendar.day);

        } else if (monthOffset == 1) { // right
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);

        }

        currDateLive = calendar;
        tv_date_nvr.setText(CalendarUtils.formatCalendarDate(currDateLive));

        // The direction goes back to NO_SILDE after the move, so later page changes from swipes
        // are not taken as arrow moves.
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr);

        if (isVideoPlaying) {
            imgbtn_pause.setBackgroundResource(2131231189);
            isPlayPause = true;
            surfaceView.stopDraw(false);
            if (null != mNVR) {
                loadingStart(iv_loading_sdvideo_nvr);
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0);

                initSeekBarView(playbackRecordInfo);
                surfaceView.stopDraw(false);
                presenter.stopPlayBackVideo(mChannel);
                loadingStop(iv_loading_sdvideo_nvr);
            }
        }
        searchPlaybackVideoList();

    }

    /**
     * Opens the calendar on the month in the date text. On first use it takes the adapter's three
     * views into mShowViews, then loads each with the parsed day and the NVR's date list and
     * scrolls to that day.
     */
    private void calendarSlideOut() {
        CalendarUtils.showViewAnimated(ly_calendar_view_live_nvr, this);
        if (mShowViews == null) {
            mShowViews = (CalendarView[]) adapter.getAllItems();
        }

        CustomDateCalendar date = CalendarUtils.parseViewDate(tv_date_nvr);
        CHOSE_DAY = date;
        // displayedMonth is a static on CalendarView, so it is set before the views are loaded.
        CalendarView.displayedMonth = date;
        for (int i = 0; i < 3; i++) {
            CalendarView currentView = mShowViews[i];
            if (currentView != null) {
                currentView.loadDate(CHOSE_DAY, mNVR.getDateList());
            }
        }

        int y = date.day;
        CalendarUtils.scrollToEdge(ly_scrollview, y);

    }


    @Override
    public void liveVideoFirstFramePlay() {
        LogUtil.logDebug("", "liveVideoFirstFramePlay loadingStop");
        loadingStop(iv_loading_sdvideo_nvr);

        if (null != sd_video_frame) {
            sd_video_frame.setAllow_scale_view(true);
        }
    }

    @SuppressLint("NewApi")
    public void loadingStart(View ivLoading) {
        LogUtil.logDebug("", "liveVideoFirstFramePlay loadingRotateAnim");
        loadingRotateAnim(ivLoading);
    }

    /**
     * Accepts null and then does nothing. It both hides the view and stops its animation.
     */
    public void loadingStop(View ivLoading) {
        if (null != ivLoading) {
            ivLoading.setVisibility(View.GONE);
            ivLoading.clearAnimation();
        }
    }


    /**
     * Shows the empty-list text, hides the spinner and makes the list invisible but keeps its
     * space.
     */
    public void noPlayBackList() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        lv_sdvideo_nvr.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Searches again only for request 1 with result 2. Any other result, such as a cancelled
        // settings screen, leaves the list as it is.
        if (NVR_REQUEST_INFO_CODE == requestCode && NVR_RESULT_INFO_CODE == resultCode) {
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);
            searchPlaybackVideoList();
        }
    }

    /**
     * Clears the record selection and asks for the list of the date in tv_date_nvr on channel with
     * recodeType. The result comes back in onGetPlayBackListSucc or onGetPlayBackListFail.
     */
    private void searchPlaybackVideoList() {
        if (null != videoAdapter) {
            videoAdapter.clearSelection();
        }
        String date = tv_date_nvr.getText().toString();
        presenter.getPlayBackListByDay(channel, date, recodeType);
    }

    @Override
    public void onFrameDataChange(FrameData frameData) {

    }

    @Override
    public void onFrameDataFinish() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (null != surfaceView) {
                    surfaceView.stopDraw(true);
                }
                if (null != presenter) {
                    presenter.closePlayBackVideo(mChannel);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        LogUtil.logDebug(TAG, "onStartTrackingTouch");
        seekbarStartTrack = seekBar.getProgress();
        isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.logDebug(TAG, "onStopTrackingTouch");
        isSeek = true;
        // The stop position is saved before the seek, because performSeekPlayBackVideo and
        // onSeekPlayBackVideoSucc read it.
        seekbarStopTrack = seekBar.getProgress();
        performSeekPlayBackVideo();
    }

    /**
     * Seeks to the record's sTime plus the bar position. An sTime of 5000 with progress 120 sends
     * 5120 on mChannel. The spinner stays up until a seek callback hides it.
     */
    private void performSeekPlayBackVideo() {
        if (null != mNVR) {
            loadingStart(iv_loading_sdvideo_nvr);
            if (null != playbackRecordInfo) {
                int timeLineValue = (int) (playbackRecordInfo.sTime + seekbarStopTrack);
                presenter.seekPlayBack(mNVR, mChannel, timeLineValue);

            }
        }
    }

    @Override
    public void onOpenPlayBackVideoSucc() {
        isVideoPlaying = true;
        // The old callback is removed before a new one is posted, so only one update loop runs
        // after a reopen.
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
        // The audio thread's static mute flag is set from isMute, so a new stream starts in the
        // same mute state.
        AudioThreadNVRPB.muted = isMute;
        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(2131231189);
        // mChannel records the channel the stream was opened on, set when the record was chosen.
        // The stop calls made before a new search use mChannel, while channel may already hold a
        // new selection from the list.
        surfaceView.setChannel(mChannel);
        surfaceView.startPlayback();
    }

    @Override
    public void onOpenPlayBackVideoFail() {
        isVideoPlaying = false;
        if (null != sd_video_frame) {
            sd_video_frame.setAllow_scale_view(false);
        }
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        // A successful seek clears isSeek, hides the spinner and starts the update loop again,
        // which onStartTrackingTouch had stopped.
        isSeek = false;
        isVideoPlaying = true;
        loadingStop(iv_loading_sdvideo_nvr);
        offsetTimes += (seekbarStopTrack - seekbarStartTrack);
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
    }

    @Override
    public void onTimeLineSeekPlayBackVideoSucc() {

    }

    @Override
    public void onSeekPlayBackVideoFail() {
        // On a failed seek the loop restarts as well, so the bar goes back to following the
        // frames.
        isSeek = false;
        LogUtil.logDebug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        loadingStop(iv_loading_sdvideo_nvr);
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
    }

    @Override
    public void startDownloadSuccess() {

    }

    @Override
    public void startDownloadFail() {

    }

    @Override
    public void cancelDownloadSuccess() {

    }

    @Override
    public void cancelDownloadFail() {

    }

    @Override
    public void onGetPlayBackListSucc(NVRSDPlayBackInfo info) {
        ArrayList<PlaybackRecordListInfoArgsType0> videoList = info.getVideoArr();
        // Sorts newest first: e2.sTime minus e1.sTime is positive when e2 starts later. For
        // records with sTime 100 and 300, compare gives 200 for the first pair, so the 300 record
        // comes first.
        Collections.sort(videoList, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                if (!(o1 instanceof PlaybackRecordListInfoArgsType0
                        && o2 instanceof PlaybackRecordListInfoArgsType0)) {
                    throw new ClassCastException("不能转换为Emp类型");

                }
                PlaybackRecordListInfoArgsType0 e1 = (PlaybackRecordListInfoArgsType0) o1;
                PlaybackRecordListInfoArgsType0 e2 = (PlaybackRecordListInfoArgsType0) o2;
                return (int) (e2.sTime - e1.sTime);
            }
        });

        // The local list is stored in the field and handed to the adapter.
        this.videoList = videoList;

        loadingStop(iv_loading_sdfile_nvr);
        lv_sdvideo_nvr.setVisibility(View.VISIBLE);
        videoAdapter.setRecords(videoList);

    }

    @Override
    public void onGetPlayBackListFail() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        ArrayList<PlaybackRecordListInfoArgsType0> list = new ArrayList<>();
        // A failed search gives the adapter an empty list, so no stale recordings stay tappable,
        // and shows the empty-list text.
        videoAdapter.setRecords(list);
    }

    @Override
    public void onPlayBackPause() {

        imgbtn_pause.setBackgroundResource(2131231188);
    }

    @Override
    public void onPlayBackResume() {
        imgbtn_pause.setBackgroundResource(2131231189);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != sd_video_frame) {
            sd_video_frame.setAllow_scale_view(false);
        }

        // A new recording starts from bar position 0, so an earlier drag does not shift a later
        // seek.
        seekbarStopTrack = 0;
        if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
            lv_sdtype_nvr.setVisibility(View.GONE);
        }

        if (null != videoAdapter) {
            if (videoAdapter.getSelectedPosition() == position) {
                return;
            }

            playbackRecordInfo = videoAdapter.getItem(position);
            videoAdapter.selectPosition(position);
        }
        isVideoPlaying = false;

        imgbtn_pause.setBackgroundResource(2131231189);
        isPlayPause = true;
        surfaceView.stopDraw(false);

        if (null != mNVR) {
            loadingStart(iv_loading_sdvideo_nvr);
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0);

            initSeekBarView(playbackRecordInfo);
            surfaceView.stopDraw(false);
            // The old stream is stopped on mChannel before mChannel takes the picker's channel.
            // Doing it the other way round would stop the wrong channel.
            presenter.stopPlayBackVideo(mChannel);
            mChannel = channel;
            // The result arrives in onOpenPlayBackVideoSucc or onOpenPlayBackVideoFail.
            presenter.openPlayBackVideoRange(channel, playbackRecordInfo);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open calendar or picker first and is consumed. Otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                CalendarUtils.hideViewAnimated(ly_calendar_view_live_nvr, this);
                return true;
            } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                lv_sdtype_nvr.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When a recording was chosen before, onResume opens it again on mChannel. onPause had
        // stopped it, and the bar is reset to its start. On first launch no record is set, so
        // nothing opens.
        if (null != playbackRecordInfo) {
            imgbtn_pause.setBackgroundResource(2131231189);
            isPlayPause = true;
            surfaceView.stopDraw(false);

            if (null != mNVR) {
                loadingStart(iv_loading_sdvideo_nvr);
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0);

                initSeekBarView(playbackRecordInfo);
                surfaceView.stopDraw(false);
                presenter.openPlayBackVideoRange(mChannel, playbackRecordInfo);
            }
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
        // Pausing stops drawing and the stream on mChannel and removes the update loop, so no
        // progress update runs while the screen is hidden.
        if (null != surfaceView) {
            surfaceView.stopDraw(true);
        }

        if (null != presenter) {
            presenter.stopPlayBackVideo(mChannel);
        }
        mainThread.removeCallbacks(uiUpdateRunnalbe);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait goes back to the normal layout and landscape goes full screen. Any other
        // orientation changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Switches between the full-screen video layout and the portrait layout, and stores the new
     * state in isFullscreen only at the end.
     */
    private void setFullScreen(boolean isFullscreen) {
        Window window = getWindow();
        if (isFullscreen) {
            // Full screen hides the top bar, the lower panel, the navigation bar and the
            // full-screen button, shows the back button and sets the container to match its
            // parent.
            CommonUtils.enterImmersiveMode(this);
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
            LinearLayout.LayoutParams radioparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            if (null != fl_sdcard_video_view) {
                fl_sdcard_video_view.setLayoutParams(radioparams);
            }

            // In full screen the frame and surface take screenHeight by screenWidth and are
            // centred.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenHeight,
                    AppGlobals.screenWidth);
            layoutParams.gravity = Gravity.CENTER;
            if (null != sd_video_frame) {
                sd_video_frame.setLayoutParams(layoutParams);
                sd_video_frame.setIs_screen_stretch(true);
            }

            layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);
            layoutParams.gravity = Gravity.CENTER;
            if (null != surfaceView) {
                surfaceView.setLayoutParams(layoutParams);
            }

        } else {
            // Portrait brings back the themed status bar and every bar and button hidden by full
            // screen.
            CommonUtils.applyThemeStatusBar(this);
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
            // In portrait the container, frame and surface all go back to screenWidth wide at
            // 9/16 of that height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            if (null != fl_sdcard_video_view) {
                fl_sdcard_video_view.setLayoutParams(params);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            layoutParams.gravity = Gravity.CENTER;

            if (null != sd_video_frame) {
                sd_video_frame.setLayoutParams(layoutParams);
            }
            layoutParams = new FrameLayout.LayoutParams(AppGlobals.screenWidth, (int) (AppGlobals.screenWidth * rate));
            layoutParams.gravity = Gravity.CENTER;
            if (null != surfaceView) {
                surfaceView.setLayoutParams(layoutParams);

            }

        }
        // The flag is inverted: the notch method's true branch lays out portrait and its false
        // branch lays out landscape.
        setFullScreenNorchParams(!isFullscreen);

        this.isFullscreen = isFullscreen;

    }

    private void setFullScreenNorchParams(boolean isFullscreen) {
        // Runs only on notch screens; on others the button layout is left as it is.
        if (CommonUtils.isNotchScreen(this)) {
            if (isFullscreen) {
                // Portrait on a notch screen: the back button is 33 dp square at 15 dp from the
                // left and 10 dp from the top, and pause and audio sit 10 dp from the sides.
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
                layoutParams.leftMargin = (int) ConvertUtils.dpToPixels(15, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                if (null != iv_back_fullscreen) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                linearLayout.leftMargin = (int) ConvertUtils.dpToPixels(10, this);
                imgbtn_pause.setLayoutParams(linearLayout);

                linearLayout = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                linearLayout.rightMargin = (int) ConvertUtils.dpToPixels(10, this);

                imgbtn_audio_nvr.setLayoutParams(linearLayout);

            } else {
                // Landscape on a notch screen: the side margins of the back, pause and audio
                // buttons come from AppGlobals.notchTop and the back button is 20 dp from the top.
                CommonUtils.enterImmersiveMode(this);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPixels(33, this), (int) ConvertUtils.dpToPixels(33, this));
                // Integer division on notchTop, so 25 gives a margin of 12 dp.
                layoutParams.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                if (null != iv_back_fullscreen) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                linearLayout.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                imgbtn_pause.setLayoutParams(linearLayout);

                linearLayout = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                linearLayout.rightMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);

                imgbtn_audio_nvr.setLayoutParams(linearLayout);

            }
        }
    }


}
