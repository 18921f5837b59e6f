package com.zendevo.zendevo.module.live;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.g.g.Logger;
import com.zendevo.zendevo.g.g.StatisticsReporter;
import com.zendevo.zendevo.g.i.ConnectionSettings;
import com.zendevo.zendevo.h.IntentKeys;
import com.zendevo.zendevo.j.CameraUtils;
import com.zendevo.zendevo.j.FlowUtils;
import com.zendevo.zendevo.j.ImageUtils;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.h.FragmentSwitcher;
import com.zendevo.zendevo.module.live.k.LivePresenter;
import com.zendevo.zendevo.module.live.l.LiveVideoListener;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveVideoActivity extends BaseFragmentActivity implements LiveVideoListener,CloudVideoView.CloudVideoListener,
        VideoSurfaceView.VideoSurfaceListener{

    /** 促销弹窗的显示状态 */
    public enum DialogShowState {

        NONE,NOT_SHOW,ALREADY_SHOW

    }

    public interface FinishCallback{
        void onFinish();
    }

    public interface DownloadCallback{
        void onStart();
        void onError(Exception e);
        void onSuccess();
    }


    /** Ptz控制面板 */
    @BindView(R.id.cb_menu_ptz) CheckBox  cb_menu_ptz;
    /** 更多控制面板 */
    @BindView(R.id.cb_menu_more) CheckBox  cb_menu_more;
    @BindView(R.id.cb_menu_lightning) CheckBox  cb_menu_lightning;
    @BindView(R.id.btn_navigate_right) View btn_navigate_right;

    public static CustomDateCalendar currentCalendar;
    private CloudVideoView[] calendarViews2 ;

    @BindView(R.id.nc_night_vision) NightVisionCollapsingView nc_night_vision;
    @BindView(R.id.tv_calendar_date_out) TextView tv_calendar_date_out;
    /** 日历 */
    @BindView(R.id.ly_calendar_view_live) View ly_calendar_view_live;
    @BindView(R.id.ly_date_right_out) View ly_date_right_out;
    private List<String> dateList;
    private CalendarViewAdapter calendarAdapter;
    private CustomDateCalendar calendar;

    @BindView(R.id.ll_free_cloud_service) View ll_free_cloud_service;
    /** 云存储区域 */
    @BindView(R.id.rl_cloud_video) View rl_cloud_video;

    @BindView(R.id.rl_live_video_oper_layout) RelativeLayout rl_live_video_oper_layout;
    /** 全屏模式下的PTZ控制区域布局 */
    @BindView(R.id.live_full_screen_ptz_view) LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.net_type) ImageButton net_type;
    /** 翻转图像按钮 */
    @BindView(R.id.ib_flip) ImageButton ib_flip;
    /** 旋转图像按钮 */
    @BindView(R.id.ib_rotation) ImageButton ib_rotation;

    /** 画面外层布局 */
    @BindView(R.id.live_video_frame) LiveVideoFrame live_video_frame;
    /** 视频显示的SurfaceView */
    @BindView(R.id.live_surface_view) VideoSurfaceView live_surface_view;
    /** 录像时长区域 */
    @BindView(R.id.iv_recording_time) Chronometer iv_recording_time;
    @BindView(R.id.iv_down) ImageView iv_down;
    @BindView(R.id.ll_vertical_side_layout) LinearLayout ll_vertical_side_layout;
    /** 上下左右快速滑动提示 — iv_swipe_up */
    @BindView(R.id.iv_swipe_up) ImageView iv_swipe_up;
    /** 上下左右快速滑动提示 — iv_swipe_down */
    @BindView(R.id.iv_swipe_down) ImageView iv_swipe_down;
    /** 上下左右快速滑动提示 — iv_swipe_left */
    @BindView(R.id.iv_swipe_left) ImageView iv_swipe_left;
    /** 上下左右快速滑动提示 — iv_swipe_right */
    @BindView(R.id.iv_swipe_right) ImageView iv_swipe_right;

    /** 可切换的Fragment层，包含 Ptz, more ,lightning 等... */
    @BindView(R.id.live_video_fragment) FrameLayout live_video_fragment;

    @BindView(R.id.new_promotion_close) Button mNewPromotionClose;
    @BindView(R.id.new_promotion_content) ImageView mNewPromotionContent;
    @BindView(R.id.new_promotion_view) View mNewPromotionView;
    @BindView(R.id.promotion_close) Button mPromotionClose;
    @BindView(R.id.promotion_content) ImageView mPromotionContent;
    @BindView(R.id.promotion_view) View mPromotionView;

    /** Ptz控制面板 */
    private PtzOperFragment ptzFragment;
    /** 更多控制面板 */
    private MoreFuncFragment moreFuncFragment;
    private LightningOperFragment lightningFragment;
    private boolean enabled = false;
    private String[] clearOptions = null;
    private boolean isFullScreen = false;
    private LivePresenter liveController2;
    FragmentSwitcher liveController;
    private Handler delayHandler = new Handler();
    private Camera camera;
    private OrientationEventListener orientationListener;
    private boolean isFullScreen2;
    private CloudProductInfo cloudProductInfo;
    private boolean isResumed = false;
    private Handler handler = new Handler();
    private Handler cloudHandler = new Handler();
    private CustomDialog activeDetectDialog;

    private int directEvent = 2;
    /** 是否开启双向语音 */
    private boolean isDoubleAudioOpen = false;
    private int currentPosition = -1;

    Runnable delayedUpdateTask = new Runnable() {
        @Override
        public void run() {
            runDelayedUpdate();
        }
    };

    /** 延迟隐藏控制面板 */
    Runnable delayedRefreshTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * Checks run in order: no camera, not connected, then Alexa sleep. Only the sleep case shows a
     * toast.
     */
    public boolean isCameraReady() {
        if (camera == null) {
            return false;
        }
        if (!camera.getIsConnected()) {
            return false;
        }

        // Alexa 休眠模式下不可预览
        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtils.show(R.string.live_video_alexa_sleep_mode_des);
            return false;
        }
        return true;
    }
    private int connectAttempts;

    private void initLiveView() {
        // Binding must come first, because every @BindView field below is used during this setup.
        ButterKnife.bind(this);
        liveController2 = new LivePresenter();
        liveController2.attachView(this);
        btn_navigate_right.setVisibility(View.VISIBLE);

        live_surface_view.setVideoSurfaceExtendsListener(this);

        // Rebuilt from realCameras on every call, excluding SHARED cameras, then sorted by
        // Camera's natural order. The down arrow appears only when more than one such camera
        // exists to switch between.
        AppState.nonSharedCameras.clear();
        for (Camera camera : AppState.realCameras) {
            if (camera.getShareType() != ESharedType.SHARED) {
                AppState.nonSharedCameras.add(camera);
            }
        }
        Collections.sort(AppState.nonSharedCameras);
        Log.d("LiveVideoActivity", "iv_down Global.real_camera.size=" + AppState.nonSharedCameras.size());
        if (AppState.nonSharedCameras.size() > 1) {
            findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_down).setVisibility(View.GONE);
        }
        iv_recording_time.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // Elapsed time since the chronometer base, split into h:m:s. For example,
                        // 3,725,000 ms gives h = 1, m = 125,000 / 60,000 = 2 and s = 5,000 / 1,000
                        // = 5, so the text reads "01:02:05". Hours above 99 print with three
                        // digits.
                        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                        int h = (int) (time / 3600000);
                        int m = (int) (time - h * 3600000) / 60000;
                        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                        String hh = h < 10 ? "0" + h : h + "";
                        String mm = m < 10 ? "0" + m : m + "";
                        String ss = s < 10 ? "0" + s : s + "";
                        chronometer.setText(hh + ":" + mm + ":" + ss);
                    }
                });
        camera = (Camera) ZendevoApplication.getInstance().getGlobalValue("global_current_camera", false);

        List optionMenus = new ArrayList<>();
        List fragmentList = new ArrayList<>();

        // The menu checkboxes and the fragments (ptz, more, lightning) are added in the same
        // order, so the index passed to onMenuChecked identifies both. Reorder both lists
        // together.
        optionMenus.add(cb_menu_ptz);
        optionMenus.add(cb_menu_more);
        optionMenus.add(cb_menu_lightning);

        ptzFragment = new PtzOperFragment();
        moreFuncFragment = new MoreFuncFragment();
        lightningFragment = new LightningOperFragment();

        lightningFragment.setup(this, camera);

        ptzFragment.setup(this, camera);
        moreFuncFragment.setup(this, camera);

        fragmentList.add(ptzFragment);
        fragmentList.add(moreFuncFragment);
        fragmentList.add(lightningFragment);
        liveController = new FragmentSwitcher(this, fragmentList, R.id.live_video_fragment, optionMenus);
        liveController.setOnCheckedListener(
                (index, isChecked) -> onMenuChecked(index, isChecked));

        calendar = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        // currentCalendar is static, so the date pushed to the calendar pages is shared with any
        // other code reading this field.
        currentCalendar = calendar;
        tv_calendar_date_out.setText(CalendarHelper.formatDate(currentCalendar));
        ly_date_right_out.setEnabled(false);
        calendarViews2 = new CloudVideoView[3];

        // Three pager pages start on the same date. Without a camera they get a null date list.
        for (int i = 0; i < 3; i++) {
            calendarViews2[i] = new CloudVideoView(this, this);
            if (camera != null) {
                calendarViews2[i].setData(currentCalendar, camera.getDateList());
            } else {
                calendarViews2[i].setData(currentCalendar, null);
            }
        }

        calendarAdapter = new CalendarViewAdapter(calendarViews2);
        setupCalendarPager();
        live_video_frame.setLiveVideoExtendsListener(
                new LiveVideoFrame.LiveVideoExtendsListener() {

                    boolean is_shown = false;

                    @Override
                    public void onLiveVideoEvent(String event) {}

                    @Override
                    public void onTouchCancel() {
                        Logger.debug("LiveVideoActivity",
                                "onTouchCancleEvent isFullScreen="
                                        + LiveVideoActivity.this.isFullScreen + " is_shown="
                                        + is_shown);
                        if (LiveVideoActivity.this.isFullScreen) {
                            if (is_shown) {
                                scheduleHideMenu();
                            }
                        }

                        // 松开后停止 PTZ 转动并隐藏滑动提示
                        if(CameraUtils.isSwipeUnsupported(camera.getProductAllInfo()) ||
                                (1 == camera.getIsSupportEpt())) {
                            // The swipe hints are cleared and the stop command 0 is sent only
                            // under this product/EPT condition, so an ongoing move is not stopped
                            // on release otherwise.
                            iv_swipe_up.clearAnimation();
                            iv_swipe_up.setVisibility(View.GONE);
                            iv_swipe_down.clearAnimation();
                            iv_swipe_down.setVisibility(View.GONE);
                            iv_swipe_left.clearAnimation();
                            iv_swipe_left.setVisibility(View.GONE);
                            iv_swipe_right.clearAnimation();
                            iv_swipe_right.setVisibility(View.GONE);
                            liveController2.sendPtzCommand(camera, 0);
                        }
                    }

                    @Override
                    public void onSwipe(LiveVideoFrame.SwipeDirection direction) {
                        switch (direction) {
                            // 上
                            case UP:
                                iv_swipe_up.setVisibility(View.VISIBLE);
                                iv_swipe_up.setImageResource(R.drawable.live_ptz_up_anim);
                                // The cast requires the live_ptz_*_anim resources to be
                                // animation-list drawables; any other drawable type throws
                                // ClassCastException here.
                                AnimationDrawable anim =
                                        (AnimationDrawable) iv_swipe_up.getDrawable();

                                anim.start();

                                // PTZ command codes used by swipes: up 3, down 2, left 5, right 4.
                                // Releasing the touch sends 0.
                                liveController2.sendPtzCommand(camera, 3);
                                break;
                            // 下
                            case DOWN:
                                iv_swipe_down.setVisibility(View.VISIBLE);
                                iv_swipe_down.setImageResource(R.drawable.live_ptz_down_anim);
                                AnimationDrawable anim2 =
                                        (AnimationDrawable) iv_swipe_down.getDrawable();

                                anim2.start();

                                liveController2.sendPtzCommand(camera, 2);
                                break;

                            // 左
                            case LEFT:
                                iv_swipe_left.setVisibility(View.VISIBLE);
                                iv_swipe_left.setImageResource(R.drawable.live_ptz_left_anim);
                                AnimationDrawable anim3 =
                                        (AnimationDrawable) iv_swipe_left.getDrawable();

                                anim3.start();
                                liveController2.sendPtzCommand(camera, 5);
                                break;

                            // 右
                            case RIGHT:
                                iv_swipe_right.setVisibility(View.VISIBLE);
                                iv_swipe_right.setImageResource(R.drawable.live_ptz_right_anim);
                                AnimationDrawable anim4 =
                                        (AnimationDrawable) iv_swipe_right.getDrawable();

                                anim4.start();
                                liveController2.sendPtzCommand(camera, 4);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onSingleTap() {
                        if (isFullScreen) {
                            if (live_full_screen_ptz_view != null
                                    && live_full_screen_ptz_view.isShown()) {
                                live_full_screen_ptz_view.setVisibility(View.GONE);
                                setZoomVisible(false);
                            } else {
                                // The result is kept in is_shown so that onTouchCancel schedules
                                // the menu hide only after a tap that made it visible.
                                is_shown = handleBackPressed();
                            }
                        } else {
                            if (nc_night_vision != null) {
                                // An open night vision menu takes the tap: it is collapsed, and
                                // the controls are not toggled on the same tap.
                                if (nc_night_vision.isMenuShown()) {
                                    nc_night_vision.collapseMenu();
                                    return;
                                }

                                if (ll_vertical_side_layout.isShown()
                                        || rl_live_video_oper_layout.isShown()) {
                                    ll_vertical_side_layout.setVisibility(View.GONE);
                                    rl_live_video_oper_layout.setVisibility(View.GONE);
                                    delayHandler.removeCallbacks(delayedRefreshTask);
                                } else {
                                    // Removing any pending hide before posting a new one keeps
                                    // repeated taps from stacking timers; the controls hide 5000
                                    // ms after the latest show.
                                    delayHandler.removeCallbacks(delayedRefreshTask);
                                    showControls();
                                    delayHandler.postDelayed(delayedRefreshTask, 5000);
                                }
                            }
                        }
                    }
                });
        dateList = new ArrayList<>();
        dateList.add(getString(R.string.live_video_connecting_des_1));
        dateList.add(getString(R.string.live_video_connecting_des_2));
        hidePromotionViews(camera);
        liveController2.bindCamera(camera);

        refreshCloudState();

        nc_night_vision.setNightVisionData(camera);
        rl_live_video_oper_layout.setAlpha(0.6f);

        // 接收打开双向语音的事件
        if (getIntent() != null) {
            // The caller can ask for two-way audio through the "isOpenDoubleAudio" extra; it is
            // false when absent.
            isDoubleAudioOpen = getIntent().getBooleanExtra("isOpenDoubleAudio", false);
        }

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // No orientation handling while finishing, while portrait is locked, or while
                // isFullScreen2 is set.
                if (isFinishing() || CameraUtils.isPortraitLocked() || isFullScreen2) {
                    return;
                }
                int lastPosition = currentPosition;
                if (orientation == ORIENTATION_UNKNOWN) {
                    currentPosition = -1;
                    return;
                }
                // Readings from 10 to 350 snap only inside ±10° windows around 90, 180 and 270;
                // between windows currentPosition keeps its last value. For example, 95 gives 90
                // and 120 leaves it unchanged. Readings of 0–9 and 351–359 count as 0.
                if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        currentPosition = 90;
                    } else if (orientation > 170 && orientation < 190) {
                        currentPosition = 180;
                    } else if (orientation > 260 && orientation < 280) {
                        currentPosition = 270;
                    }
                } else {
                    currentPosition = 0;
                }

                // Clearing the requested orientation only when the snapped position changes lets
                // the system follow the sensor again without re-requesting on every small tilt.
                if (lastPosition != currentPosition) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    @Override
    public void onFreeCloudActivated(boolean isSuccessed) {
        showProgress("");
        // On success the static activation flag is set and the free-cloud banner is swapped for
        // the cloud video area. On failure both views are left unchanged.
        if (isSuccessed) {
            IntentKeys.freeCloudActivated = true;
            ToastUtils.show(R.string.free_cloud_service_activated_successfully);
            rl_cloud_video.setVisibility(View.VISIBLE);
            ll_free_cloud_service.setVisibility(View.GONE);
        } else {
            ToastUtils.show(R.string.failed_to_activate_the_free_cloud_service);
        }
    }

    private boolean isActivityVisible = true;

    @Override
    public void onWifiSignalChanged(int value) {
        if (net_type == null) {
            return;
        }

        // 只上报一次 WiFi 信号强度
        if (isActivityVisible) {
            // The flag is cleared on the first call, so later signal updates only refresh the
            // icon.
            isActivityVisible = false;

            String description = "WiFiSignal:" + value;
            StatisticsReporter.report(
                    camera.getMacAddr(), "logDeviceLiveVCWiFiSignal",
                    description);
        }

        net_type.setVisibility(View.VISIBLE);
        // 0–25 shows one bar, 26–50 two, 51–75 three, and anything above 75, including values over
        // 100, shows four. Negative values fall into the one-bar case.
        if (value <= 25) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi1);
        } else if (value <= 50) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi2);
        } else if (value <= 75) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi3);
        } else if (value <= 100) {
            net_type.setBackgroundResource(R.drawable.live_video_wifi4);
        } else {
            // 100 以上信号为满
            net_type.setBackgroundResource(R.drawable.live_video_wifi4);
        }
    }

    @Override
    public void onFlipStateChanged(int flip) {
        // Both the flip and rotation buttons reflect the single flip value; only 1 selects them.
        ib_flip.setSelected(flip == 1);
        ib_rotation.setSelected(flip == 1);
    }

    @Override
    public void showPromotion(final CloudProductInfo info, boolean isFromDetailPage) {
        // Promotions stop once three image downloads have been started by this activity, even if a
        // file is already on disk, because this counter check runs before the file check. The view
        // must also be resumed; info without an IPC MAC is ignored, since the MAC names both the
        // cache file and the stored status key.
        if ((!isResumed) || (connectAttempts >= 3)) {
            return;
        }

        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.getIpcMac())) {
            return;
        }

        // 本地保存的图片
        final String picturePath =
                FlowUtils.getPromotionDirectory(info.getIpcMac())
                        + File.separator
                        + info.getIpcMac()
                        + ".jpg";
        File file = new File(picturePath);
        // 检查文件是否存在
        if (file.exists() && !isFromDetailPage) {
            // The enum's ordinal is persisted, here ALREADY_SHOW = 2, so reordering or inserting
            // DialogShowState constants changes the meaning of values already saved under
            // "promotion_status_<mac>".
            new ConnectionSettings(this)
                    .putInt(
                            "promotion_status_" + info.getIpcMac(),
                            DialogShowState.ALREADY_SHOW.ordinal());

            if (!TextUtils.isEmpty(info.getLiveBottomImgUrl())) {
                mNewPromotionView.setVisibility(View.VISIBLE);
                startCountdown(
                        mNewPromotionClose,
                        new FinishCallback() {
                            @Override
                            public void onFinish() {
                                // When the countdown ends, the close button becomes clickable and
                                // its countdown text is replaced by the close icon.
                                mNewPromotionClose.setClickable(true);
                                mNewPromotionClose.setText("");
                                mNewPromotionClose.setBackground(null);
                                mNewPromotionClose.setBackgroundResource(
                                        R.drawable.a_sel_ad_close);
                            }
                        });

                // 显示新促销宣传页
                Bitmap bm = ImageUtils.loadBitmap(picturePath);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                mNewPromotionContent.setBackground(bd);
                this.cloudProductInfo = info;
            } else {
                mPromotionView.setVisibility(View.VISIBLE);
                startCountdown(
                        mPromotionClose,
                        new FinishCallback() {
                            @Override
                            public void onFinish() {
                                mPromotionClose.setClickable(true);
                                mPromotionClose.setText("");
                                mPromotionClose.setBackground(null);
                                mPromotionClose.setBackgroundResource(R.drawable.a_sel_ad_close);
                            }
                        });

                // 显示促销海报
                Bitmap bm = ImageUtils.loadBitmap(picturePath);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                mPromotionContent.setBackground(bd);
                this.cloudProductInfo = info;
            }
        } else {
            // 图片不存在时先下载，下载成功后再次显示
            connectAttempts++;
            String downUrl = null;
            // The same field picks the layout in the display branch, so an image fetched from the
            // live bottom URL is always shown in the new promotion view and one from the download
            // URL in the older one.
            if (TextUtils.isEmpty(info.getLiveBottomImgUrl())) {
                downUrl = info.getDownloadUrl();
            } else {
                downUrl = info.getLiveBottomImgUrl();
            }
            liveController2.downloadPromotionImage(
                    downUrl,
                    info.getIpcMac(),
                    new DownloadCallback() {
                        @Override
                        public void onStart() {
                            Logger.debug("LiveVideoActivity", "开始下载图片");
                        }

                        @Override
                        public void onError(Exception e) {
                            Logger.debug("LiveVideoActivity", "图片下载失败:" + e.getMessage());
                            // A failed download still marks the promotion as shown for this MAC.
                            liveController2.markPromotionShown(info.getIpcMac());
                        }

                        @Override
                        public void onSuccess() {
                            Logger.debug("LiveVideoActivity", "图片下载成功");
                            // Re-entering with isFromDetailPage false makes the now-downloaded
                            // file take the display branch; the shown mark is written only after
                            // that display call returns.
                            showPromotion(info, false);
                            liveController2.markPromotionShown(info.getIpcMac());
                        }
                    });
        }
    }

    @Override
    public void onUpgradeNeeded(IOTFirmwareUpgradeLink link, Camera camera) {
        if (!isResumed) return;

        // 1 为提示升级, 3 为强制升级
        Logger.info("", "===========needShowUpgradeDia  remind: " + link.upgradeModel);
        // Upgrade models other than 1 and 3 are ignored.
        switch (link.upgradeModel) {
            case 1:
                int showValue =
                        needShowUpgradeDialog(
                                link.firmwareVersion);
                // needShowUpgradeDialog returns -1 to suppress the dialog. The upgrading check
                // reads the activity's camera, while the reminder fallback uses the camera passed
                // in.
                if (showValue > -1 && !this.camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDialog(
                            showValue,
                            ZendevoApplication.getInstance().getResources()
                                    .getConfiguration()
                                    .locale
                                    .getCountry()
                                    .equals("CN")
                                    ? link.desChinese
                                    : link.desEnglish,
                            link.firmwareVersion);
                } else {
                    liveController2.remindFirmwareUpgrade(camera);
                }
                break;
            case 3:
                showForceUpgradeDialog(
                        ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN")
                                ? link.desChinese
                                : link.desEnglish);
                break;
        }
    }

}
