package com.zendevo.zendevo.module.live;

import android.bluetooth.BluetoothHeadset;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.ActivityBase;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.CameraSwitchPopup;
import com.zendevo.zendevo.common.userwidget.DefinitionPopup;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.dialog.ConfirmDialog;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.framework.logging.Logger;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerListener;
import com.zendevo.zendevo.module.lowpoweripc.countdown.LowPowerManager;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AnalyticsTracker;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.DisplayUtils;

public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener, CloudVideoView.CloudVideoListener, VideoSurfaceView.VideoSurfaceListener {


    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.live_fragment_cameraframe)
    ImageView imgv_cameraframe;

    @BindView(R.id.iv_hasvideo)
    ImageView iv_hasvideo;


    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;

    @BindView(R.id.tv_calendar_date_out_live)
    TextView tv_calendar_date_out;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;
    @BindView(R.id.live_fragment_connerror)
    TextView tv_connect_error_describe;

    @BindView(R.id.alert3)
    MarqueeTextView tv_active_human_detect_tip;

    @BindView(R.id.tv_cloud_service_expired_tip)
    MarqueeTextView tv_cloud_service_expired_tip;

    @BindView(R.id.iv_date_left_out)
    ImageView iv_date_left_out;

    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;

    @BindView(R.id.tv_current_month_year_live)
    TextView tvCurrentMonth;
    @BindView(R.id.ly_date_seven_live)
    LinearLayout ly_date_seven;

    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;

    @BindView(R.id.iv_PreMonth_live)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth_live)
    ImageView iv_NextMonth;
    @BindView(R.id.iv_close_calendar_live)
    ImageView iv_close_calendar;

    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;

    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.uv_connecting_describe)
    VerticalMarqueeView uv_connecting_describe;

    @BindView(R.id.loading_progress)
    ProgressBarView loading_progress;

    @BindView(R.id.frame_video_surface)
    FrameLayout live_video_fragment;

    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;

    @BindView(R.id.tv_device_debug_tip)
    TextView tv_device_debug_tip;

    @BindView(R.id.tv_live_video_time_countdown_down)
    TextView tv_time_countdown;

    @BindView(R.id.tv_full_screen_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;

    /**
     * Public and read by the countdown's finish callback. While it is true, an expired countdown
     * does not put the camera to sleep.
     */
    public boolean isLoading = false;

    private Camera camera;

    private LivePresenter liveController2;

    BluetoothHeadsetReceiver bluetoothReceiver;

    private int connectRetryCount;

    private boolean connecting = false;

    private String[] clearOptions = null;

    private CustomDialog cancelUpgradeDialog;

    private ConfirmDialog alertDialog2;

    private DefinitionPopup clearPopup;

    private CalendarHelper.SlideDirection slideMode = CalendarHelper.SlideDirection.NO_SILDE;

    private boolean isFullScreen = false;

    private CustomDateCalendar calendar;
    private CalendarViewAdapter calendarAdapter;

    private Handler uiHandler = new Handler();

    private CameraSwitchPopup camSwitchPopup;
    private PtzOperFragment ptzFragment;
    private MoreFuncFragment moreFuncFragment;

    /**
     * showConnectFailView switches to the help text and image once this reaches 2.
     */
    private int retryCount = 0;


    // 获取日历中天对应的View
    private CloudVideoView[] calendarViews;
    private CloudVideoView[] calendarViews2;

    private Handler cloudHandler = new Handler();

    private boolean isDoubleAudioOpen = false;

    private long lastActionTime = 0;


    private void applyTheme() {

        // Nothing is restyled unless ActivityNavigator.isThemeChanged reports a change, so
        // repeated calls with the same theme leave the views untouched.
        if (!ActivityNavigator.isThemeChanged(this, connectRetryCount, false, false)){
            return;
        }

        CameraUtils.refreshWindowStyle(this);
        // This field keeps the night-mode bits applied by the last theme pass and is handed to
        // isThemeChanged on the next call. Overwriting it only after the early-return check is
        // what lets a later call see a change.
        connectRetryCount = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The attribute order fixes the indexes read below, from 0 for navigate_bar_bg to 12 for
        // app_theme_bg. Index 5, windowBackground, is requested but never read. Inserting or
        // reordering an attribute shifts every later getColor or getDrawable index.
        TypedArray t = obtainStyledAttributes(new int[]{R.attr.navigate_bar_bg,
                R.attr.text_style_1_text_color,
                R.attr.navigate_bar_down_arrow_bg, R.attr.navigate_bar_left_arrow,
                R.attr.navigate_bar_setting, android.R.attr.windowBackground,
                R.attr.text_style_4_text_color,
                R.attr.date_leftarrow_bg, R.attr.date_rightarrow_bg,
                R.attr.text_style_6_text_color, R.attr.live_bottom_tip_bg,
                R.attr.calendar_close_bg, R.attr.app_theme_bg});

        int int_rly_bg_color = t.getColor(0, 0);
        int int_navigate_title_color = t.getColor(1, 0);
        Drawable drDropdownBg = t.getDrawable(2);
        Drawable drLeftBack = t.getDrawable(3);
        Drawable drNavigateRight = t.getDrawable(4);

        int int_str_6_color = t.getColor(6, 0);
        // The date arrows are read twice each, once for the date row and once for the month row,
        // so the two views are not handed the same Drawable reference.
        Drawable drLeft = t.getDrawable(7);
        Drawable drLeft2 = t.getDrawable(7);
        Drawable drRight = t.getDrawable(8);
        Drawable drRight2 = t.getDrawable(8);

        int int_str_9_color = t.getColor(9, 0);
        int int_bg_color = t.getColor(10, 0);
        Drawable drCalendarClose = t.getDrawable(11);
        int int_win_bg_color = t.getColor(12, 0);

        navigateBar.setBackgroundColor(int_rly_bg_color);
        navigate_title.setTextColor(int_navigate_title_color);

        iv_down.setBackground(drDropdownBg);
        iv_navigate_left.setImageDrawable(drLeftBack);
        im_navigate_right.setImageDrawable(drNavigateRight);

        ll_live_video_menu_layout.setBackgroundColor(int_rly_bg_color);
        ly_cloud_video.setBackgroundColor(int_rly_bg_color);

        tv_calendar_date_out.setTextColor(int_str_6_color);
        iv_date_left_out.setBackground(drLeft);
        iv_date_right_out.setBackground(drRight);

        // The lookup key is calendar.year followed by padZero(month) and padZero(day). It only
        // matches if camera.getDateList() stores dates in that same concatenated form.
        String dayStr = CalendarHelper.padZero(calendar.month);
        String dayStr2 = CalendarHelper.padZero(calendar.day);
        // get_open_cloud values 0 and 1 show the have-video or no-video icon, depending on the
        // selected day. 10101 shows the buy icon, and any other value, or a null camera, shows
        // no-video. themeStyle 0 picks the lm_ drawables, any other value the dm_ ones.
        if (camera!=null && (camera.get_open_cloud()==0 || camera.get_open_cloud()==1)){
            if (camera.getDateList() != null && camera.getDateList().contains(calendar.year + dayStr + dayStr2)) {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        }else if (camera != null && camera.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        }else {
            iv_hasvideo.setBackground(getResources().getDrawable(AppState.appSettings.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        }

        tv_active_human_detect_tip.setBackgroundColor(int_bg_color);
        tv_active_human_detect_tip.setTextColor(int_str_9_color);

        tv_cloud_service_expired_tip.setBackgroundColor(int_bg_color);
        tv_cloud_service_expired_tip.setTextColor(int_str_9_color);

        tv_free_cloud_video_tip.setBackgroundColor(int_bg_color);
        tv_free_cloud_video_tip.setTextColor(int_str_9_color);

        tv_device_debug_tip.setBackgroundColor(int_bg_color);
        tv_device_debug_tip.setTextColor(int_str_9_color);

        ly_calendar_view_live.setBackgroundColor(int_rly_bg_color);
        tvCurrentMonth.setTextColor(int_str_6_color);
        iv_PreMonth.setBackground(drLeft2);
        iv_NextMonth.setBackground(drRight2);
        iv_close_calendar.setBackground(drCalendarClose);

        tv_free_cloud_service.setTextColor(int_str_6_color);

        for (int i = 0; i < ly_date_seven.getChildCount(); i++) {
            if (ly_date_seven.getChildAt(i) instanceof TextView) {
                ((TextView) ly_date_seven.getChildAt(i)).setTextColor(int_str_6_color);
            }
        }

        // The loop assumes calendarViews2 is already created with at least three slots. Null slots
        // are skipped, but a null array would throw here.
        for (int i = 0; i < 3; i++)
        {
            if (calendarViews2[i] != null)
            {
                calendarViews2[i].invalidate();
            }
        }

        live_video_fragment.setBackgroundColor(int_win_bg_color);

        if (ptzFragment != null)
        {
            ptzFragment.refreshTheme();
        }

        if (moreFuncFragment != null)
        {
            moreFuncFragment.refreshTheme();
        }

        // The TypedArray must be recycled after the last read; every index above is read before
        // this point.
        t.recycle();
    }

    private void registerHeadsetReceiver() {
        // A new receiver replaces the reference in bluetoothReceiver on each call. That field is
        // the only handle kept for this receiver.
        bluetoothReceiver = new BluetoothHeadsetReceiver();
        IntentFilter filter = new IntentFilter();
        //监听有线耳机的插入和拔出
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        //监听蓝牙耳机的连接和断开
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        //手机本身对蓝牙的操作
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiver(bluetoothReceiver, filter);
    }


    private void layoutFullScreenControls(boolean isFullScreen) {

        // The cutout adjustment runs for every device. Only devices with a notch also get new
        // margins below; others keep their existing layout params.
        if (isFullScreen) {
            CameraUtils.adjustForCutoutRight(LiveVideoActivity.this);
        } else {
            CameraUtils.adjustForCutoutLeft(LiveVideoActivity.this);
        }

        if (CameraUtils.hasNotch(LiveVideoActivity.this)) {
            if(isFullScreen){
                CameraUtils.adjustForCutoutRight(LiveVideoActivity.this);
                FrameLayout.LayoutParams rl_full_screen_funcLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                rl_full_screen_funcLP.rightMargin = (int)
                        DisplayUtils.dpToPx(15,
                                LiveVideoActivity.this);
                rl_full_screen_funcLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rl_full_screen_funcLP);

                FrameLayout.LayoutParams full_screen_return_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                full_screen_return_lp.rightMargin = (int)
                        DisplayUtils.dpToPx(10,
                                LiveVideoActivity.this);
                full_screen_return_lp.topMargin = (int)
                        DisplayUtils.dpToPx(10,
                                LiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(full_screen_return_lp);

            }else{
                CameraUtils.adjustForCutoutLeft(LiveVideoActivity.this);
                Logger.debug("", "当前的分辨率 Global.norchHeight："+AppState.norchHeight);
                Logger.debug("", "当前的分辨率 Global.norchTop："+AppState.norchTop);

                FrameLayout.LayoutParams rl_full_screen_funcLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins come from half of AppState.norchHeight and AppState.norchTop, converted
                // as dp. For example, norchHeight 80 gives dpToPx(40).
                rl_full_screen_funcLP.rightMargin = (int)DisplayUtils.dpToPx(AppState.norchHeight/2, LiveVideoActivity.this);
                rl_full_screen_funcLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                ll_full_screen_func_menu.setLayoutParams(rl_full_screen_funcLP);

                FrameLayout.LayoutParams full_screen_return_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                full_screen_return_lp.leftMargin = (int)
                        DisplayUtils.dpToPx(AppState.norchTop/2,
                                LiveVideoActivity.this);
                full_screen_return_lp.topMargin = (int)
                        DisplayUtils.dpToPx(20,
                                LiveVideoActivity.this);
                ib_full_screen_return.setLayoutParams(full_screen_return_lp);

            }
        }
    }


    private void setupCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        // The pager opens on page 498, not 0. onPageSelected passes the raw page index to
        // CalendarHelper.switchPage, so this start index has to agree with what the adapter and
        // switchPage treat as the current page.
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // slideMode is read when each page is selected, not when the listener is set, so
                // later changes to the field take effect.
                CalendarHelper.switchPage(arg0, calendarViews, slideMode, calendarAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    private void showCameraSwitcher() {
        // The switcher opens only when there is more than one camera. With fewer than three it
        // uses the plain drop-down, otherwise the scrollable one.
        if (AppState.cameraList.size() > 1) {

            AnalyticsTracker.getInstance().logEvent("chang_cam", null, camera);

            String[] ss = liveController2.getCameraNames();
            final int index = liveController2.indexOfCamera(camera);
            camSwitchPopup = new CameraSwitchPopup(LiveVideoActivity.this, index,
                    ss, new CameraSwitchPopup.CameraSwitchListener() {
                @Override
                public void onCameraSelected(int pos) {
                    // The camera is switched before the debug tip is updated, so the tip reflects
                    // the newly selected camera.
                    switchCamera(pos);
                    updateDebugTip();
                }
            });
            // The popup is still created when ll_navigate_title is null, but it is not shown.
            if (ll_navigate_title != null) {
                if (AppState.cameraList.size() < 3) {
                    camSwitchPopup.showDropDown(ll_navigate_title, 185);
                } else {
                    camSwitchPopup.showScrollDropDown(ll_navigate_title, 185);
                }
            }
        }
    }

    private void showConnectFailView(int msgRes) {
        // connecting is set before the sleeping low-power check, so it becomes true even when that
        // early return leaves the views unchanged.
        connecting = true;
        Logger.debug("LiveVideoActivity", "showConnFailView:");
        // A sleeping low-power camera keeps its current screen instead of showing a failure.
        if (CameraUtils.isLowPowerDevice(camera) && camera.getAlexaState() == EAlexaState
                .SLEEP) {
            return;
        }
        if (loading_progress != null) {
            loading_progress.setVisibility(View.GONE);
            cancelLoadingProgress();
        }
        if (tv_connect_error_describe != null){
            tv_connect_error_describe.setVisibility(View.VISIBLE);

            // From the second retry on, the generic help text replaces the specific message. The
            // same threshold switches the image below, so the two checks must stay in step.
            if (retryCount >= 2 && TextUtils.isEmpty("")) {
                tv_connect_error_describe.setText(getString(R.string.live_video_fail_help));
            } else {
                // Low-power devices always get a fixed message, and msgRes is ignored for them.
                if (CameraUtils.isLowPowerDevice(camera)) {
                    tv_connect_error_describe.setText(R.string.connect_error_describe_low_power);
                } else {
                    String info = getString(msgRes) + getString(R.string.live_video_connect_try_again);
                    tv_connect_error_describe.setText(info);
                }
            }
        }
        if (uv_connecting_describe != null){
            uv_connecting_describe.setVisibility(View.GONE);
            uv_connecting_describe.stopMarquee();
        }
        if (imgv_cameraframe != null){
            imgv_cameraframe.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null){
            imgv_conn_fail.setVisibility(View.VISIBLE);

            if (retryCount >= 2 && TextUtils.isEmpty(""))
            {
                imgv_conn_fail.setImageResource(R.drawable.live_faq);
            }
            else
            {
                imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
            }
        }
    }

    private void showCancelUpgradeDialog() {

        // The dialog is built once and reused. Its click listeners are attached only on that first
        // build.
        if (cancelUpgradeDialog == null) {
            CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(this);
            builder.setLayout(R.layout.dialog_cancel_firmware_upgrade);
            // 320 dp is converted to pixels by screen density. For example, density 2.0 gives 640
            // px.
            int width = (int) (320 * getResources().getDisplayMetrics().density);
            builder.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons
            // must be chosen.
            builder.setCancelable(false);
            cancelUpgradeDialog = builder.build();
            cancelUpgradeDialog.setViewClickListener(R.id.tv_upgrade_cancel_no, new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelUpgradeDialog.dismiss();
                    // Declining the upgrade also closes this screen.
                    LiveVideoActivity.this.finish();
                }
            });

            cancelUpgradeDialog.setViewClickListener(R.id.tv_upgrade_cancel_yes, new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelUpgradeDialog.dismiss();
                    openFirmwareUpgrade();
                }
            });
        }
        // This guard avoids calling show on a dialog that is already visible.
        if (!cancelUpgradeDialog.isShowing()) {
            cancelUpgradeDialog.show();
        }
    }

    private void showCountDownView() {
        Logger.debug("LiveVideoActivity", "------------showCountDownView-------------------"+(camera != null && camera.getAlexaState() ==
                EAlexaState.SLEEP));
        // No countdown runs without a camera or while a low-power camera is already asleep.
        if (camera == null) {
            return;
        }

        if (CameraUtils.isLowPowerDevice(camera) && camera.getAlexaState() == EAlexaState
                .SLEEP) {
            return;
        }

        LowPowerManager.getInstance().startCountDown(new LowPowerListener() {
            @Override
            public void onCountDownFinish(final boolean isContinue) {

                // View changes from LowPowerManager callbacks are posted to the main handler
                // instead of being made directly in the callback.
                ActivityBase.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        rl_lowPower_countdown.setVisibility(View.GONE);

                        Logger.debug("LiveVideoActivity", "countDownEnd isContinue="+isContinue);

                        // The camera is put to sleep only when the countdown ends with isContinue
                        // false and isLoading is false.
                        if (!isContinue) {
                            Logger.debug("LiveVideoActivity", "countDownEnd isOnPaused="+isLoading);

                            if (!isLoading) {

                                Logger.debug("LiveVideoActivity", "countDownEnd isFullScreen="+isFullScreen);

                                if (isFullScreen) {

                                    // The sleep state is set before onStreamStarted so that call
                                    // sees a sleeping camera. Both branches do the same steps
                                    // regardless of isFullScreen.
                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    //低功耗设备进入睡眠模式（SLEEP）
                                    camera.setLowPowerSleeping(true);
                                    onStreamStarted(camera);
                                } else {

                                    camera.setAlexaState(EAlexaState.SLEEP);
                                    //低功耗设备进入睡眠模式（SLEEP）
                                    camera.setLowPowerSleeping(true);

                                    onStreamStarted(camera);

                                }
                            }
                        }
                    }
                });


            }

            @Override
            public void onCountDownStart() {
                ActivityBase.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });


            }

            @Override
            public void onCountDownTime(long mm, long ss) {


                Logger.debug("LiveVideoActivity", "倒计时：mm " + mm + "分" + ss + "秒");
            }

            @Override
            public void onCountDownSecond(long ss) {
                Logger.debug("LiveVideoActivity", "倒计时：" + ss + "秒");

                // A delay of 0 just queues the text update on the main thread after work already
                // posted.
                ActivityBase.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(ss));
                    }
                },0);

            }
        });
    }

    /**
     * The checks run in order: no camera, offline, then sleep mode. Each of the last two shows a
     * toast and opens no selector.
     */
    private void showClearSelector() {
        if (camera == null) {
            return;
        }

        // 设备不在线
        if (!camera.isOnline()) {
            ToastUtils.show(R.string.live_video_conn_device);
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP){
            ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
            return;
        }

        clearOptions = getDefinitionItems();

        if (tv_hdsd != null && clearOptions != null) {
            // useSubStream is computed once when the popup is built. A later selection uses that
            // value even if the camera's capabilities change while the popup is open.
            boolean useSubStream = CameraUtils.supportsStreamTypeSwitch(camera) && !CameraUtils.usesLegacyStream(camera);
            // The preselected row is found by matching the label currently shown in tv_hdsd
            // against the options.
            int clearSelIndex = indexOfString(clearOptions,tv_hdsd.getText().toString());
            clearPopup = new DefinitionPopup(this, clearSelIndex, clearOptions,
                    new DefinitionPopup.DefinitionListener() {
                        @Override
                        public void onDefinitionSelected(int position) {

                            AnalyticsTracker.getInstance().logEvent("swit_clear", null, camera);

                            if (useSubStream) {
                                liveController2.switchSubStreamDefinition(camera, position);
                            } else {
                                liveController2.switchDefinition(camera, position);
                            }
                            // Stream info is refreshed after either kind of switch, keyed by the
                            // camera's handler number.
                            liveController2.refreshStreamInfo(camera.getHandlerNO());
                        }
                    });
            clearPopup.show(tv_hdsd, useSubStream,isFullScreen);
        }
    }

}
