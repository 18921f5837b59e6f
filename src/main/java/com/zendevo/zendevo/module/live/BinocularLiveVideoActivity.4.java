package com.zendevo.zendevo.module.live;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import app.presenter.LiveVideoPresenter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.DialogController;
import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import view.LiveVideoView2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Live view for a binocular camera with two video surfaces. The top window switches between a
 * horizontal split and a single side. Touches and swipes on the bottom frame are passed to the
 * presenter as alarm-mode codes.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2,
        CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;

    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    private boolean isFullScreen = false;
    private boolean is_double_tab_status;
    private Camera play_camera;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    private Handler animHandler = new Handler();

    private boolean isOpenDoubleAudio;
    private List<String> uv_list_data;
    private OrientationEventListener mOrientationListener;
    private int mOrientation;
    private boolean mProhibitOrientation;
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    private LiveVideoPresenter liveVideoPresentor;
    /**
     * Height-to-width ratio of the video window, 16:9 by default. Shootout cameras replace it with
     * 9/8 before any split or swipe can use it.
     */
    private double rate = 9d / 16d;
    private DialogController helpDialog;
    private boolean isBinocularShootoutCamera;
    Runnable hidePortraitMenuRunable;
    Runnable hideFullScreenRunnable;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;
    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    // Binds the views and wires the gesture, orientation and menu listeners of the live video screen.
    private void initControl() {
        ButterKnife.bind(this);

        liveVideoPresentor = new LiveVideoPresenter();
        liveVideoPresentor.setView(this);

        btn_navigate_right.setVisibility(View.VISIBLE);

        // Both surfaces report to this activity.
        live_surface_view.setVideoSurfaceExtendsListener(this);
        live_surface_view_bottom.setVideoSurfaceExtendsListener(this);
        // Cleared first so repeated setup does not duplicate entries. Shared devices are left out.
        // Sorting uses Device's natural order.
        AppGlobals.alarmItems.clear();
        for(Device device : AppGlobals.deviceItems){
            if(device.getShareType() != ESharedType.SHARED){
                AppGlobals.alarmItems.add(device);
            }
        }
        Collections.sort(AppGlobals.alarmItems);

        // Each tick of the recording timer is passed to onRecordingTimeTick.
        iv_recording_time.setOnChronometerTickListener(chronometer -> onRecordingTimeTick(chronometer));

        // This may be null. The open count below is only kept when a camera is cached, and the
        // listeners call play_camera methods directly, so those paths assume a cached camera.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // 登录设备累加打开次数
        if (play_camera != null) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            // The counter is keyed per MAC address. The first open stores 1.
            int count = appPrefs.getIntValue("sp_device_live_open_mac" + play_camera.getMacAddr(), 0);
            count++;
            appPrefs
                    .putIntByKey("sp_device_live_open_mac" + play_camera.getMacAddr(), count);
        }

        live_video_frame.setLiveVideoExtendsListener(new BinocularLiveVideoWindow.LiveVideoListener() {
            // Records whether a touch-down showed the full-screen widgets. Touch-cancel uses it to
            // schedule hiding only in that case. It persists between events because it lives in
            // this listener instance.
            boolean widgetVisible = false;
            @Override
            public void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION position) {
                // Double tap only changes the split on shootout cameras.
                if (!isBinocularShootoutCamera) {
                    return;
                }
                switch (position) {
                    case left:
                        // is_double_tab_status is true while one side fills the window. Double tap
                        // switches back to the horizontal split, which has 70 dp margins top and
                        // bottom. At density 3.0 that takes 420 px off the height.
                        if (is_double_tab_status) {
                            is_double_tab_status = false;
                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));
                                params.topMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                params.bottomMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            }
                            ib_screen_stretch.setVisibility(View.GONE);
                            // Cancel any pending auto-hide before changing layout, so an earlier
                            // timer cannot hide the menu mid-transition.
                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            // This posts a new Runnable each time, so later
                            // removeCallbacks(hideFullScreenRunnable) calls cannot cancel this 1 s
                            // hide.
                            animHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    displayfullscreenFuncMenu(false);
                                }
                            }, 1000);
                        } else {
                            is_double_tab_status = true;

                            if (live_video_frame != null) {
                                // In single-side view the frame takes the full size with no
                                // margins.
                                FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                                // In single-side view the full-screen PTZ button shows only for
                                // the right side. Swipes follow the same rule.
                                ib_full_screen_ptz.setVisibility(View.GONE);
                                live_video_frame.applySplitMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                            }

                            ib_screen_stretch.setVisibility(View.VISIBLE);
                            isSupportVideoScreenStretch();

                            // Cancel pending hiding before showing the menu again, so only the new
                            // delay below applies.
                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            displayfullscreenFuncMenu(false);
                            delayHideFullScreenMenu();
                            // helpDialog exists only for shootout cameras, so the second help step
                            // appears only there.
                            if (helpDialog != null) {
                                helpDialog.showSecondDialog();
                            }
                        }
                        break;
                    case right:
                        if (is_double_tab_status) {
                            is_double_tab_status = false;
                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));

                                params.topMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                params.bottomMargin = (int)ConvertUtils.dpToPixels(70, BinocularLiveVideoActivity.this);
                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion, AppGlobals.selectedIndex - (int)ConvertUtils.dpToPixels(140, BinocularLiveVideoActivity.this));
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                            }
                            ib_screen_stretch.setVisibility(View.GONE);
                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            animHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    displayfullscreenFuncMenu(false);
                                }
                            }, 1000);
                        } else {
                            is_double_tab_status = true;

                            if (live_video_frame != null) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);

                                live_video_frame.setLayoutParams(params);
                                params.gravity = Gravity.CENTER;
                                live_video_frame.setLayoutParams(params);
                                live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                                ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                live_video_frame.applySplitMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                            }

                            ib_screen_stretch.setVisibility(View.VISIBLE);
                            isSupportVideoScreenStretch();

                            animHandler.removeCallbacks(hideFullScreenRunnable);

                            displayfullscreenFuncMenu(false);
                            delayHideFullScreenMenu();
                            if (helpDialog != null) {
                                helpDialog.showSecondDialog();
                            }
                        }

                        break;
                }
            }

            @Override
            public void onPageSwiped(BinocularLiveVideoWindow.SWIPE_DIRECTION direction) {
                // A swipe always enters single-side view, whatever the current state. It has no
                // shootout-camera check.
                switch (direction) {
                    case LEFT:
                        is_double_tab_status = true;

                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);

                            live_video_frame.setLayoutParams(params);
                            params.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(params);
                            live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                            ib_full_screen_ptz.setVisibility(View.GONE);
                            live_video_frame.applySplitMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                        }

                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();

                        animHandler.removeCallbacks(hideFullScreenRunnable);

                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        if (helpDialog != null) {
                            helpDialog.showSecondDialog();
                        }
                        break;
                    case RIGHT:
                        is_double_tab_status = true;

                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion, AppGlobals.selectedIndex);

                            live_video_frame.setLayoutParams(params);
                            params.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(params);
                            live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion, AppGlobals.selectedIndex);
                            ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            live_video_frame.applySplitMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                        }

                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();

                        animHandler.removeCallbacks(hideFullScreenRunnable);

                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                }
            }

            @Override
            public void onTouchDownEvent() {
                // In full screen a touch closes the PTZ panel first, then the speed list. Only
                // when neither is open does it show the widgets.
                if (isFullScreen) {
                    if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        LiveFullScreenZoom(false);
                    } else if (full_speed_listview.getVisibility() == View.VISIBLE) {
                        full_speed_listview.setVisibility(View.GONE);
                    } else {
                        if (is_double_tab_status || isBinocularShootoutCamera) {
                            widgetVisible = visibleFullScreenWidget();
                        }
                    }
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
                if (isFullScreen) {
                    // 隐藏之前判断全屏菜单的显示状态，如果显示则表示此次点击为隐藏效果，不再隐藏一次
                    if (widgetVisible) {
                        if (is_double_tab_status || isBinocularShootoutCamera) {
                            delayHideFullScreenMenu();
                        }
                    }
                } else {
                    // In portrait a tap toggles the operation layout. Showing it starts a 5000 ms
                    // auto-hide, and hiding it cancels that timer.
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                    }
                }
            }
        });

        live_video_frame_bottom.setLiveVideoExtendsListener(new BinocularLiveVideoFrame.LiveVideoFrameListener() {
            @Override
            public void onTouchDownEvent() {

            }

            @Override
            public void onTouchCancleEvent() {
                // Every release on the bottom frame sends mode 0. A swipe sends the code for its
                // direction.
                liveVideoPresentor.setAlarmMode(play_camera, 0);
            }

            @Override
            public void onFrameSwiped(BinocularLiveVideoFrame.SWIPE_DIRECTION forward) {
                // In portrait a swipe hides the operation layout and drops its pending hide, so
                // the menu does not flash during the gesture.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                switch (forward) {
                    case UP:
                        liveVideoPresentor.setAlarmMode(play_camera, 3);
                        break;
                    case DOWN:
                        liveVideoPresentor.setAlarmMode(play_camera, 2);
                        break;
                    case LEFT:
                        liveVideoPresentor.setAlarmMode(play_camera, 5);
                        break;
                    case RIGHT:
                        liveVideoPresentor.setAlarmMode(play_camera, 4);
                        break;
                }
            }
        });

        // Index 0 is HD and index 1 is smooth.
        uv_list_data = new ArrayList<>();
        uv_list_data.add(getString(R.string.hd));
        uv_list_data.add(getString(R.string.smooth));

        // Both extras default to false when absent. They must be read before the shootout block
        // below, which depends on isBinocularShootoutCamera.
        Intent intent = getIntent();
        if (intent != null) {
            isOpenDoubleAudio = intent.getBooleanExtra("isOpenDoubleAudio", false);
            isBinocularShootoutCamera = intent.getBooleanExtra("isBinocularShootoutCamera", false);
        }

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // No rotation handling while finishing, with system auto-rotate off, or while this
                // screen forbids it.
                if (isFinishing() || CommonUtils.isAutoRotateOff() || mProhibitOrientation){
                    return;
                }

                // Previous quadrant, compared after mapping to decide whether anything changed.
                int orientation = mOrientation;
                if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN){
                    // Storing UNKNOWN makes the next valid reading count as a change.
                    mOrientation = ORIENTATION_UNKNOWN;
                    return; // 手机平放时，检测不到有效的角度
                }

                //只检测是否有四个角度的改变
                if (rotation > 350 || rotation < 10) {
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) {
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) {
                    mOrientation = 270;
                } else {
                    return;
                }

                if (orientation != mOrientation) {
                    // Releases any fixed orientation so the system picks one from the sensor.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };

        cb_menu_lightning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any setChecked call with the checkbox's current state does not fire this
                // listener again, so the calls below do not recurse. Forcing a checked box to
                // false does fire it once more with isChecked false.
                if (reloginCamera()) {
                    cb_menu_lightning.setChecked(false);
                    return;
                }
                if (isChecked) {
                    cb_menu_lightning.setChecked(true);
                    // && binds tighter than ||, so an enabled siren alone opens the lightning
                    // page. The other three checks only count when the auto full-colour night mode
                    // is off.
                    if ((CommonUtils.isWhiteLightEnabled(play_camera) || CommonUtils.isKSuffixUid(play_camera.getIpcUid()) || CommonUtils.isNvrIdFormat(play_camera.getIpcUid())) && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(play_camera) || CommonUtils.isSirenEnabled(play_camera)) {
                        gotoLightningFragment();
                    }
                } else {
                    cb_menu_lightning.setChecked(false);
                    resetLiveVideoMenuView();
                }
            }
        });

        // Shootout cameras use a taller 9:8 window below the header and get the help dialog.
        if (isBinocularShootoutCamera) {
            rate = 9 / 8d;
            // Example: a width of 1080 px gives a height of (int)(1080 * 9/8) = 1215 px, placed
            // under the header.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppGlobals.selectedIndex, (int)(AppGlobals.selectedIndex * rate));
            params.addRule(RelativeLayout.BELOW, R.id.head);
            live_video_window.setLayoutParams(params);
            live_video_frame.setAspectRatio(rate, AppGlobals.selectedIndex, (int)(AppGlobals.selectedIndex * rate));

            helpDialog = new DialogController(this);
        }

        rl_live_video_oper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps only restart the portrait menu timer. In full screen they do nothing here.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
            }
        });
    }

}
