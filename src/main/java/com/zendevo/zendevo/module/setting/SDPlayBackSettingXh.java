/*
 * Runs an activity that plays SD-card recordings of the current camera for one chosen day, with a
 * timeline, a three-page month calendar and previous or next day arrows. initActivity loads the
 * camera from the application's global store, creates the PlaybackPresenter and sets up the views.
 * onResume then asks the presenter for that day's record list. The presenter reports back through
 * the callback methods. onRecordListLoaded parses the minute marks into videoList and videoMap,
 * scrolls the timeline and opens playback of the first clip on the surface view. The date lives in
 * the static selectedDate, which the calendar, the day arrows and the list request all read and
 * replace. Most player and timeline callbacks are left empty.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper.SlideDirection;
import com.zendevo.zendevo.module.cloudvideo.view.CloudPlaybackCallback;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.presenter.PlaybackPresenter;
import com.zendevo.zendevo.module.setting.view.PlaybackCallback;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ixtevex.sdk.GetPlaybackListArgsType1;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenPlaybackArgsType1;
import com.ixtevex.sdk.PlaybackRecordListArgsType1;
import com.ixtevex.sdk.PlaybackVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One class serves as click handler, presenter callback, calendar page listener and timeline
 * listener. That is why views and helpers are always constructed with "this".
 */
public class SDPlayBackSettingXh extends BaseActivity implements View.OnClickListener, PlaybackCallback,
        CloudVideoView.CloudVideoListener, CloudPlaybackCallback {

    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;

    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;

    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;

    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;

    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;

    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    @BindView(R.id.fl_playback_timeline)
    FrameLayout fl_playback_timeline;

    @BindView(R.id.ly_out_calendar_date)
    RelativeLayout ly_out_calendar_date;

    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;

    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;

    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;

    //时间轴控件
    @BindView(R.id.playback_timeline)
    PlayBackTimeLineView timeline;

    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;

    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;

    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * Static, so it is shared by every instance of the activity. initActivity reassigns it from
     * the global store each time the activity is created.
     */
    private static Camera currentCamera;

    private PlaybackPresenter playbackPresenter;

    private FosVideo selectedVideo;

    /**
     * Public and static, so any class can read or replace it. showCalendar also copies it into
     * CloudVideoView.selectedDate to keep the calendar pages on the same date.
     */
    public static CustomDateCalendar selectedDate;

    /**
     * Set alongside selectedDate in initViews and onCalendarDateChanged, and holds the same object
     * reference at both points.
     */
    private CustomDateCalendar displayedDate;
    private CalendarViewAdapter calendarAdapter;//日历Adapter
    /**
     * Taken from the adapter the first time the calendar is shown. It holds the same three
     * CloudVideoView pages that initViews creates.
     */
    private CloudVideoView[] calendarPages;

    /**
     * Tells the page-change handler which way the calendar moved. Callers set it before changing
     * the pager's current item.
     */
    private SlideDirection slideDirection = SlideDirection.NO_SILDE;
    /**
     * Reused between loads and cleared before each parse, so onRecordListLoaded always plays the
     * first clip of the newest list.
     */
    private List<FosVideo> videoList = new ArrayList<>();
    private HashMap<String, List<FosVideo>> videoMap = new HashMap<>();

    /**
     * Shows the calendar overlay and aligns it with the date currently printed in
     * tv_calendar_date_out. That text, not selectedDate, is the source of truth here, and
     * selectedDate is overwritten from it.
     */
    private void showCalendar() {

        CalendarHelper.showCalendarView(ly_calendar_view_live, this);

        // The adapter's views are fetched lazily on the first display. Reusing them afterwards
        // keeps the same page objects that onPageSelected updates.
        if (this.calendarPages == null) {
            this.calendarPages = (CloudVideoView[]) calendarAdapter.getViews();
        }

        // Both static date holders receive the same object, so a later in-place change through
        // either one is seen by the other.
        CustomDateCalendar calendar = CalendarHelper.getCalendarFromText(tv_calendar_date_out);
        selectedDate = calendar;
        CloudVideoView.selectedDate = calendar;
        // The bound of 3 matches the three pages built in initViews. Each page is redrawn with the
        // chosen date and the camera's list of recorded dates.
        for (int i = 0; i < 3; i++) {
            if (calendarPages[i] != null) {
                calendarPages[i].updateCalendar(selectedDate, currentCamera.getDateList());
            }
        }

        // 跳转到对应日期的位置
        CalendarHelper.scrollToDay(ly_scrollview, calendar.day);
    }

    /**
     * Requests the record list for selectedDate's year, month and day from the camera identified
     * by its handler number. The answer arrives later in onRecordListLoaded or showLoadFailed.
     */
    private void requestPlaybackList() {
        GetPlaybackListArgsType1 type = new GetPlaybackListArgsType1();
        type.year = selectedDate.year;
        type.month = selectedDate.month;
        type.day = selectedDate.day;
        // With takeoffBtn false, the spinner is made visible and its rotation restarted even if it
        // is already spinning.
        showLoading(iv_reload_recodelist, false);
        playbackPresenter.getPlaybackList(currentCamera.getHandlerNO(), type);

    }

    /**
     * Must run after ButterKnife has bound the fields and after currentCamera is set, since it
     * reads the camera's handler number and date list.
     */
    private void initViews() {

        TextView title = findViewById(R.id.navigate_title);
        title.setText(R.string.sd_playback_setting);
        btn_navigate_right.setVisibility(View.VISIBLE);

        // The surface keeps a 16:9 shape based on AppGlobals.selectedIndex: for example 1080 gives
        // 1080 * 9 / 16 = 607 after integer division.
        int videoHeight = AppGlobals.selectedIndex * 9 / 16;

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,videoHeight);
        sd_sfv.setLayoutParams(params);
        // The surface view gets the same handler number the presenter uses, so playback opened
        // through the presenter and drawing on this view refer to one camera session.
        sd_sfv.handlerNo = currentCamera.getHandlerNO();
        displayedDate =new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        // selectedDate starts as the same object as displayedDate, created by the no-argument
        // CustomDateCalendar constructor.
        selectedDate = displayedDate;
        tv_calendar_date_out.setText(CalendarHelper.formatDate(selectedDate));
        // Three pages are created, each with the activity as both context and listener. The
        // adapter is built from this array, which is why showCalendar can later cast getViews()
        // back to CloudVideoView[].
        CloudVideoView[] cloudVideoViews=new CloudVideoView[3];
        for (int i = 0; i < cloudVideoViews.length; i++) {
            cloudVideoViews[i] = new CloudVideoView(this, this);
            cloudVideoViews[i].updateCalendar(selectedDate, currentCamera.getDateList());
        }
        calendarAdapter = new CalendarViewAdapter(cloudVideoViews);
        // The adapter must exist before initCalendarPager installs it on the ViewPager.
        initCalendarPager();
        timeline.setTimeLineListener(this);
        timeline.initTimeLine();
    }

    /**
     * Makes the view visible before animating, so a view hidden by hideLoading or loadingStop
     * shows again with a linear, constant-speed spin.
     */
    private void startRotateAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        view.startAnimation(rotateAnim);
    }

    /**
     * With takeoffBtn true, nothing happens if the view is null or already on screen, so a running
     * spinner is not restarted. With false, any non-null view is shown and its animation
     * restarted.
     */
    private void showLoading(View view, boolean takeoffBtn) {
        if (takeoffBtn && (view == null || view.isShown())) {
            return;
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);
            view.startAnimation(rotateAnim);

        }
    }

    /**
     * Converts a clip start time into the presenter's open-playback arguments. It then stops the
     * current stream on both the surface and the camera before opening the new one, so only one
     * playback runs at a time.
     */
    private void startPlaybackAt(long timeStamp) {
        // The arguments are built and logged before the camera null check, so this line runs even
        // when no camera is set.
        OpenPlaybackArgsType1 type1 = playbackPresenter.getOpenPlaybackArgs(timeStamp);
        Logger.debug("", "play back time------>>" + type1.year + "-" + type1.month + "-" + type1.day + "-" + type1.hour + "-" + type1.minute);
        sd_sfv.stopPlay();
        // Only the null-camera case skips the spinner, the presenter calls and startPlay. The
        // first stopPlay above runs in every case.
        if (currentCamera != null) {
            loadingStart(iv_loading_sdvideo);
            sd_sfv.stopPlay();
            playbackPresenter.stopPlayback(currentCamera);
            //开始回放
            playbackPresenter.openPlayback(currentCamera, type1);
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
                @Override
                public void onPlayFail() {

                }

                @Override
                public void onPlayError(int errorCode) {
                }

                @Override
                public void onPlayStart() {

                }
            });
            // The spinner started above stays visible until onPlaybackStarted calls loadingStop.
            sd_sfv.startPlay(false);
        }
    }

    /**
     * Installs the three-page adapter and starts the pager at a fixed position. Page changes are
     * forwarded to CalendarHelper with the current slideDirection.
     */
    private void initCalendarPager() {

        vp_calendar.setAdapter(calendarAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Reads slideDirection at the moment the page is selected. Callers therefore set
                // it before calling setCurrentItem.
                CalendarHelper.onCalendarPageSelected(position, calendarPages, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Always shows and spins the view, unlike showLoading, which can skip a view already on
     * screen.
     */
    @SuppressLint("NewApi")
    public void loadingStart(View view) {
        startRotateAnimation(view);
    }

    /**
     * Clears the animation and hides the view unconditionally, whether or not it is currently
     * shown. A null view is ignored.
     */
    private void hideLoading(View iv_reload_recodelist) {
        if (iv_reload_recodelist == null) {
            return;
        }
        iv_reload_recodelist.clearAnimation();
        iv_reload_recodelist.setVisibility(View.GONE);
    }

    /**
     * Unlike hideLoading, acts only when isShown() is true. A view that is visible but sits in a
     * hidden parent keeps its animation.
     */
    public void loadingStop(View view) {
        if (view == null) {
            return;
        }
        if (view.isShown()) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
    }

    /**
     * Called by the presenter when the record list could not be loaded. The fail background stays
     * visible until a later successful load hides it in onRecordListLoaded.
     */
    @Override
    public void showLoadFailed() {
        //显示错误提示时应该把loading控件隐藏掉
        hideLoading(iv_reload_recodelist);
        if (view_loadfail_bg != null) view_loadfail_bg.setVisibility(View.VISIBLE);

    }

    /**
     * Without a camera in the global store, the method returns before the presenter and views are
     * set up. playbackPresenter then stays null, and onResume skips the list request.
     */
    @Override
    public void initActivity() {
        setContentView(R.layout.activity_sd_playback_xh);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout. Every field used below depends on it.
        ButterKnife.bind(this);

        /**获取全局唯一实例**/
        currentCamera = (Camera) ZendevoApplication.getInstance().getGlobalObject("global_current_camera", false);
        if (currentCamera == null) {
            Log.e("SDPlayBackSetting", "camera is null.");
            return;
        }
        playbackPresenter = new PlaybackPresenter(this);
        initViews();
    }

    /**
     * Called by a calendar page when a day is picked. A flager of -1 or 1 also moves the pager one
     * month back or forward, and any other value leaves the pager unchanged.
     */
    @Override
    public void onCalendarDateChanged(CustomDateCalendar dateList, int flager) {
        selectedDate = dateList;
        String monthString = CalendarHelper.formatTwoDigits(dateList.month);
        String dayString = CalendarHelper.formatTwoDigits(dateList.day);
        // On a move to the previous month, the scroll view is also moved to the picked day. The
        // forward case does not scroll.
        if (flager == -1) {// 向左滑动日历界面  显示上一个月
            slideDirection = SlideDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarHelper.scrollToDay(ly_scrollview, dateList.day);
        } else if (flager == 1)// 向右滑动日历界面 显示下一个月
        {
            slideDirection = SlideDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        displayedDate = dateList;
        // CameraUtils chooses the order: either year-month-day or month-day-year, with month and
        // day padded by formatTwoDigits.
        if (CameraUtils.isYearFirstDate()) {
            tv_calendar_date_out.setText(dateList.year + "-" + monthString + "-" + dayString);
        } else {
            tv_calendar_date_out.setText(monthString + "-" + dayString + "-" + dateList.year);
        }
        // Reset after the pager moves, so later page changes not started here are handled as
        // having no direction.
        slideDirection = SlideDirection.NO_SILDE;
        CalendarHelper.hideCalendarView(ly_calendar_view_live, this);
    }

    /**
     * The spinner and fail background are hidden first, even when recordArg is null, so a null
     * result ends loading without showing an error.
     */
    @Override
    public void onRecordListLoaded(PlaybackRecordListArgsType1 recordArg) {
        hideLoading(iv_reload_recodelist);
        if (view_loadfail_bg != null) view_loadfail_bg.setVisibility(View.GONE);
        if (recordArg == null) {
            return;
        }
        /**清空原有列表**/
        long siftTime = selectedDate.getStartTime();
        // Both collections are cleared before parsing, so entries from the previous day never mix
        // into the new list.
        videoList.clear();
        videoMap.clear();
        // The presenter fills videoList and videoMap from the minute marks, using the start of
        // selectedDate as the reference time. No other work reads recordArg.
        playbackPresenter.parseRecordList(recordArg.minuteMark, siftTime, videoList, videoMap);
        // An empty list leaves the timeline and player untouched, so the stream from the previous
        // day may still be shown.
        if (videoList.size() == 0) {
            return;
        }
        // The first parsed clip is the one played. The timeline is scrolled to it before playback
        // opens, so both point at the same start time.
        selectedVideo = videoList.get(0);
        timeline.scrollToTime(selectedVideo.getStartTime());
        startPlaybackAt(selectedVideo.getStartTime());
    }

    /**
     * The single handler for every clickable view bound by the binder; the view id selects the
     * action.
     */
    @Override
    @OnClick({R.id.sd_sfv, R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.ly_close_calendar, R.id.tv_calendar_date_out,
            R.id.ly_date_right_out, R.id.iv_reload_recodelist, R.id.btn_navigate_right, R.id.btn_navigate_left,
            R.id.ly_date_left_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_right:
                //设置界面
                ActivityNavigator.startActivity(this, SDCardSettingsActivity.class, false);
                break;
            case R.id.tv_calendar_date_out:
                // The date text, the right arrow and the left arrow are all ignored while the
                // calendar overlay is on screen, so the day cannot change underneath it.
                if (ly_calendar_view_live.isShown()) {
                    return;
                }
                showCalendar();
                break;
            case R.id.iv_reload_recodelist://重新加载
                requestPlaybackList();
                break;
            case R.id.iv_NextMonth:
                slideDirection = SlideDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.iv_PreMonth:
                slideDirection = SlideDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.ly_close_calendar:
                CalendarHelper.hideCalendarView(ly_calendar_view_live, this);
                break;
            case R.id.ly_date_right_out:
                if (ly_calendar_view_live.isShown()) {
                    return;
                }
                // The local holds the same reference as selectedDate, not a copy. The advanced day
                // is read back from that same object.
                CustomDateCalendar selectedDateTmp = selectedDate;
                CalendarHelper.nextDay(selectedDateTmp);
                // When the new day is today, the right arrow is greyed out and disabled, so the
                // user cannot step past today. The left arrow re-enables it.
                boolean isToday = DateUtilCalendar.isToday(selectedDateTmp);
                if (isToday) {
                    iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
                selectedDate = selectedDateTmp;
                tv_calendar_date_out.setText(CalendarHelper.formatDate(selectedDateTmp));
                videoList.clear();
                requestPlaybackList();
                break;
            case R.id.ly_date_left_out:// 上一天
                if (ly_calendar_view_live.isShown()) {
                    return;
                }
                // Same shared reference as above, so the previous day is read back from the object
                // selectedDate already points to.
                CustomDateCalendar selectedDateTmpLeft = selectedDate;
                CalendarHelper.previousDay(selectedDateTmpLeft);
                selectedDate = selectedDateTmpLeft;
                tv_calendar_date_out.setText(CalendarHelper.formatDate(selectedDateTmpLeft));
                // Stepping back always re-enables the right arrow, whatever state it was in
                // before.
                iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_date_right_arrow));
                ly_date_right_out.setEnabled(true);
                videoList.clear();
                requestPlaybackList();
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
    protected void onDataRefresh() {
    }

    /**
     * Closes the camera's playback and stops the surface whenever the activity leaves the
     * foreground. onResume reloads the list, and that load restarts playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //退出此界面时销毁回放
        if (currentCamera != null) playbackPresenter.closePlayback(currentCamera);
        sd_sfv.stopPlay();
    }

    /**
     * The guard line below skips the request when initActivity found no camera, because
     * playbackPresenter is created only in that case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //读取录像列表中列表
        if (playbackPresenter != null) requestPlaybackList();

    }

    /**
     * Left empty: presenter error codes cause no change on screen here. Only showLoadFailed reacts
     * to a failed list load.
     */
    @Override
    public void onErrorCode(final int errorCode) {

    }

    @Override
    public void onLoadStart() {
    }

    /**
     * Stops the video spinner started in startPlaybackAt once the presenter reports that playback
     * has begun.
     */
    @Override
    public void onPlaybackStarted(PlaybackVideoInfo info, String timeInfo) {
        loadingStop(iv_loading_sdvideo);

    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onPlaybackReset() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onTimeSeeked(long previewTimeSeconds) {

    }

    @Override
    public void onSeekFinished() {

    }

    @Override
    public void onTimeUpdated(long playTimeSeconds) {

    }

    @Override
    public void onMessageShown(String msg) {

    }

    @Override
    public void onTimelineReady() {

    }

    @Override
    public void onRecordingToggled(boolean recording) {

    }

    /**
     * Updates the month header as the calendar pages; it shows only the year and a two-digit
     * month, with no day.
     */
    @Override
    public void onMonthChanged(CustomDateCalendar calendarDate) {
        String format = CalendarHelper.formatTwoDigits(calendarDate.month);
        tvCurrentMonth.setText(calendarDate.year + "-" + format);
    }

    @Override
    public void onPlayerReleased() {

    }

    @Override
    public void onFrameRendered() {

    }

    @Override
    public void onRangesUpdated(int[] startTimes, int[] endTimes) {

    }

    @Override
    public void onTimelineScrolled() {

    }

    /**
     * Returns a constant false, whatever the actual playback state is.
     */
    @Override
    public boolean isPlaybackActive() {
        return false;
    }

    @Override
    public void onStreamStopped() {
    }


    @Override
    public void onPlaybackStatusChanged(int[] status, int index) {

    }


    @Override
    public void onOpenPlaybackPrepared(OpenPlaybackArgsType0 argsType0) {

    }

    @Override
    public void onPlaybackOpened(OpenPlaybackArgsType0 argsType0) {

    }

    @Override
    public void onPlaybackCompleted() {

    }

    /**
     * Left empty, like the other player callbacks below onMonthChanged: these events do not change
     * the screen.
     */
    @Override
    public void onPlaybackInfoChanged(SDPlayBackInfo sdPlayBackInfo) {


    }
}
