package com.zendevo.zendevo.module.live;
import app.ui.dialog.CameraPickerDialog;
import app.ui.dialog.CommentPickerDialog;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import app.presenter.LiveVideoPresenter;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.OnClick;

import view.LiveVideoView2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarPopup;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import app.countdown.CountDownManager;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.ui.CommentListAdapter;
import api.ApiUrls;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live view for a binocular camera, using a top and a bottom surface. One onClick dispatches every
 * control by view id, and each case ends the method.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2,
        CalendarPopup.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    @BindView(2131363609)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(2131365412)
    VideoSurfaceView live_surface_view;
    @BindView(2131365414)
    VideoSurfaceView live_surface_view_bottom;
    @BindView(2131365415)
    BinocularLiveVideoWindow live_video_frame;
    @BindView(2131364666)
    LinearLayout ll_full_screen_func_menu;
    @BindView(2131364327)
    LinearLayout ly_wifi_only;
    @BindView(2131362072)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(2131365492)
    TextView tv_live_video_diagonal_flip;
    @BindView(2131365506)
    TextView tv_live_video_horizontal_flip;

    @BindView(2131364445)
    View tv_live_video_smart_detect;
    @BindView(2131365507)
    TextView tv_live_video_vertical_flip;

    @BindView(2131362877)
    ImageButton ib_full_screen_return;
    @BindView(2131365863)
    TextView video_double_speed;
    @BindView(2131362905)
    CheckBox cb_menu_record;
    @BindView(2131362888)
    ListView full_speed_listview;
    @BindView(2131363142)
    TextView full_video_double_speed;

    @BindView(2131365211)
    TextView tv_connect_error_describe;

    @BindView(2131362917)
    ImageButton ib_screen_stretch;

    @BindView(2131362049)
    LinearLayout fl_loading;

    private AnchorPopupAnimator popupAnimator;
    private LiveVideoPresenter liveVideoPresentor;
    private Camera play_camera;
    private IVYPresetFragment presetFragment;
    private boolean istalk = false;
    private boolean isFullScreen = false;
    private BindCardInfo _cardInfo;

    private Handler animHandler = new Handler();
    /**
     * Id of the IR mode button to pre-check when the IR dialog opens.
     */
    int irCheckId = 2131364369;
    /**
     * Counts taps on the connect-error retry controls. Compared against 2 before it is incremented
     * in onClick.
     */
    private int connect_fail_time = 0;
    private boolean isBinocularShootoutCamera;

    /**
     * Auto-hide tasks for the full-screen and portrait menus, posted on animHandler with a 5 s
     * delay and removed before re-posting.
     */
    Runnable hideFullScreenRunnable;
    Runnable hidePortraitMenuRunable;

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131364387:
                dismissBottomDialog();
                // Low-power and auto full-color cameras take light-vision values instead of IR LED
                // modes. The dialog buttons map to 1 (auto), 2 (close), 4 (open) and 0 (zero).
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 1);
                    return;
                }
                this.liveVideoPresentor.setInfraLed(this.play_camera, EInfraLedMode.AUTO);
                return;
            case 2131364388:
                dismissBottomDialog();
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 2);
                    return;
                }
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.CLOSE, false);
                return;
            case 2131364390:
                dismissBottomDialog();
                if (CommonUtils.isLowPowerCamera(this.play_camera)
                        || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 4);
                    return;
                }
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.OPEN, true);
                return;
            case 2131364392:
                dismissBottomDialog();
                // Schedule has no light-vision branch; it always sets the IR LED mode.
                this.liveVideoPresentor.setInfraLedWithFlag(this.play_camera, EInfraLedMode.SCHEDULE, true);
                return;
            case 2131364389:
                dismissBottomDialog();
                // This option changes something only when auto full-color is enabled; otherwise
                // the dialog just closes.
                if (CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                    this.liveVideoPresentor.setLightVisionMode(this.play_camera, 0);
                    return;
                }
                return;
            case 2131361975:
                // Continue the countdown and reset the camera's sleep timer. The other button
                // stops it without continuing and leaves the screen.
                CountDownManager.getInstance().stopWithContinueFlag(true);
                this.liveVideoPresentor.resetSleepTimer(this.play_camera);
                return;
            case 2131361976:
                CountDownManager.getInstance().stopWithContinueFlag(false);
                // In full screen, finish while syncing; otherwise return to MainActivity.
                if (this.isFullScreen) {
                    if (AppGlobals.isSyncing) {
                        finish();
                    } else {
                        ActivityUtils.startActivity(this, MainActivity.class, true);
                    }
                } else {
                    onBackPressedCompat( );
                }
                return;
            case 2131362068:
            case 2131365483:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_livechat", null, this.play_camera);
                // The support page opens only when the IP country is "US"; elsewhere only the chat
                // event is logged.
                if ("US".equals(Account.getInstance().getIpCountry())) {
                    CommonUtils.openSupportPage(this, this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_support_chat", null, null);
                }
                return;
            case 2131362069:
                onBackPressedCompat( );
                return;
            case 2131362071:
                // The camera is handed over through the application cache rather than intent
                // extras. It must be stored before the activity is started.
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                ActivityUtils.startActivityWithAnim(this, CameraSettingActivity.class, false, true);

                AppGlobals.loginAttempts = 3;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live_Setup", null, this.play_camera);
                return;
            case 2131365478:
                // The selected state is the current setting, so the opposite is sent: 0 when
                // selected, 1 otherwise. The mirror and flip cases below follow the same rule.
                this.liveVideoPresentor.setFlipMode(this.play_camera, tv_live_video_diagonal_flip.isSelected() ? 0 : 1);
                return;
            case 2131365479://预置点
                // The action proceeds only when reloginCamera() returns false; a true result ends
                // the click with nothing opened.
                if (!reloginCamera()) {//摄像机重连
                    AnalyticsTracker.getInstance().logCameraEvent("live_location", null, this.play_camera);
                    // Reuse the fragment from the field, then from the fragment manager by
                    // class-name tag, and create one only if both are empty, so repeated clicks or
                    // a recreated activity never add a second instance.
                    if (presetFragment == null) {
                        presetFragment = (IVYPresetFragment) getSupportFragmentManager().findFragmentByTag(IVYPresetFragment.class.getName());
                        if (presetFragment == null) {
                            presetFragment = new IVYPresetFragment();
                        }
                    }
                    // The data is set on every open, including when a reused fragment is shown
                    // again.
                    presetFragment.setFragmentData(play_camera, this);
                    showFragment(presetFragment);
                }
                return;
            case 2131362181://云台
                if (!reloginCamera()) {//摄像机重连
                    AnalyticsTracker.getInstance().logCameraEvent("live_pantilt", null, this.play_camera);
                    gotoPtzFragment();//跳转到Fragment界面
                }
                return;
            case 2131365480:
                if (!reloginCamera()) {
                    gotoliveVideoGraphicsSetingFragment();
                }
                return;
            case 2131365481:
                this.liveVideoPresentor.setMirror(this.play_camera, tv_live_video_horizontal_flip.isSelected() ? 0 : 1);
                return;
            case 2131365482:
                if (isAllowOpenSwitch()) {
                    final AppCompatDialog dialog = showBottomDialog(2131558834);
                    RadioButton irModeAuto = (RadioButton) dialog.findViewById(2131364387);
                    RadioButton irModeClose = (RadioButton) dialog.findViewById(2131364388);
                    RadioButton irModeOpen = (RadioButton) dialog.findViewById(2131364390);
                    RadioButton irModeScheduler = (RadioButton) dialog.findViewById(2131364392);
                    RadioButton irModeZero = (RadioButton) dialog.findViewById(2131364389);
                    // All five buttons route back into this method, where each case dismisses the
                    // dialog before acting.
                    irModeAuto.setOnClickListener(this);
                    irModeClose.setOnClickListener(this);
                    irModeOpen.setOnClickListener(this);
                    irModeScheduler.setOnClickListener(this);
                    irModeZero.setOnClickListener(this);
                    if (CommonUtils.isDualLampSourceEnabled(this.play_camera)
                            || CommonUtils.isAutoFullColorBackNightModeEnabled(this.play_camera)) {
                        if (CommonUtils.isNightvisionLedEnabled(this.play_camera)) {
                            irModeClose.setText(2131954159);
                            irModeOpen.setText(2131954158);
                            irModeAuto.setText(2131953319);
                        } else {
                            irModeAuto.setText(2131953319);
                            irModeOpen.setText(2131953323);
                            irModeClose.setText(2131953321);
                        }

                        irModeScheduler.setVisibility(View.GONE);
                    }
                    // Every branch here sets the scheduler button's visibility, so this block
                    // decides it regardless of the step above. Non-numeric UIDs follow the
                    // schedule flag; numeric UIDs follow the night-vision flag.
                    if (!CommonUtils.isIpcUidNumeric(this.play_camera)) {
                        if (CommonUtils.isNightVisionScheduleEnabled(this.play_camera)) {
                            irModeScheduler.setVisibility(View.VISIBLE);
                        } else {
                            irModeScheduler.setVisibility(View.GONE);
                        }
                    } else if (CommonUtils.isNightVisionEnabled(this.play_camera)) {
                        irModeScheduler.setVisibility(View.VISIBLE);
                    } else {
                        irModeScheduler.setVisibility(View.GONE);
                    }

                    // The zero option is shown by the Zendevo-specific check, but its click handler
                    // checks isAutoFullColorBackNightModeEnabled; the two must agree for the
                    // option to do anything.
                    if (CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(this.play_camera)) {
                        irModeZero.setVisibility(View.VISIBLE);
                    } else {
                        irModeZero.setVisibility(View.GONE);
                    }

                    // Check the button for the current mode. The lookup may find nothing in this
                    // layout, hence the null check before the cast.
                    View irChecked = dialog.findViewById(irCheckId);
                    if (irChecked != null) {
                        ((RadioButton) irChecked).setChecked(true);
                    }

                }

                return;
            case 2131365492:
                this.liveVideoPresentor.setFlip(this.play_camera, tv_live_video_vertical_flip.isSelected() ? 0 : 1);
                return;
            case 2131365488://分享设备
                // The share screen gets the MAC and UID as extras and the camera through the
                // cache.
                if (null != this.play_camera) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_sharedevice", null, this.play_camera);
                    Map extras = new HashMap();
                    extras.put("share_camera_mac", play_camera.getMacAddr());
                    extras.put("share_camera_uid", play_camera.getIpcUid());
                    ActivityUtils.startActivityWithExtras(this, IvyShareIpcActivity.class, false, extras);
                }
                return;
            case 2131365489://智能检测界面
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "告警设置 camera is null");
                    return;
                }

                AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, this.play_camera);
                if (popupAnimator != null) {
                    popupAnimator.dismiss();
                }
                // The popup is dismissed first and the detection screen opens 800 ms later. The
                // runnable reads play_camera when it runs, not at click time, so a camera switch
                // within that delay changes which camera is cached.
                tv_live_video_smart_detect.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                        ActivityUtils.startActivityWithAnim(BinocularLiveVideoActivity.this, AlarmDetectionActivity.class, false, true);
                    }
                },800);
                return;
            case 2131365484:
                if (this.play_camera != null) {
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, this.play_camera);
                    // Cache today's date as the starting day for playback.
                    ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
                    ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                    // Shared cameras may open only SD-card playback, and only while connected;
                    // otherwise a toast is shown. Owned cameras open playback without extras.
                    if (play_camera.getShareType() == ESharedType.SHARED) {
                        if (this.play_camera.getIsConnected()) {
                            Map extras = new HashMap();
                            extras.put("isNeedCheckSDCard", Boolean.valueOf(true));
                            extras.put("isOnlySDCard", Boolean.valueOf(true));
                            ActivityUtils.startActivityWithExtrasAndAnim(this, PlaybackManageActivity.class, false, extras, true);
                        } else {
                            ToastHelper.showToast(2131953344);
                        }
                    } else {
                        ActivityUtils.startActivity(this, PlaybackManageActivity.class, false);
                    }

                }
                return;
            case 2131365863:
                // Seed the speed dialog with the speed text currently shown.
                new CommentPickerDialog(this, 2132018587, this.play_camera,
                        video_double_speed.getText().toString()).show();
                return;
            case 2131365487:
                if (reloginCamera()) {//重新登入摄像机
                    return;
                }
                ActivityUtils.startActivity(this, LiveRtmpSetingActivity.class, false);
                return;
            case 2131362333:
            case 2131362334:
                // When not talking, only the microphone permission is requested here. When
                // talking, startLive(camera, false) is called.
                if (!istalk) {
                    getMicroPhonePermission();//获取麦克风权限
                    if (2131362889 == v.getId()) {
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                    }
                } else {
                    this.liveVideoPresentor.startLive(this.play_camera, false);
                    if (2131362889 == v.getId()) {
                        animHandler.postDelayed(hideFullScreenRunnable, 5000L);
                    }
                }
                return;
            case 2131362886:
                if (isBinocularShootoutCamera) {
                    // Shootout cameras are put into a split mode before going full screen: normal
                    // for this button, horizontal split for the other.
                    live_video_frame.applySplitMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());
                }
                showFullScreen();
                return;
            case 2131362881:
                AnalyticsTracker.getInstance().logCameraEvent("full_scr", null, this.play_camera);
                if(isBinocularShootoutCamera){
                    live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                }
                showFullScreen();
                return;
            case 2131362870:
                // Outside full screen, show the portrait menu and restart its 5 s auto-hide.
                // Removing the pending callback first leaves only one hide queued.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
                }
                {
                    // Listening toggles only after MODIFY_AUDIO_SETTINGS is granted. Request code
                    // 3 is also used by the record permission request.
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(3).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953868))).setShowRationale(true)
                            .setPermissions("android.permission.MODIFY_AUDIO_SETTINGS").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953867),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953866)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            BinocularLiveVideoActivity.this.liveVideoPresentor.toggleListen(BinocularLiveVideoActivity.this.play_camera);
                        }
                    });
                    request.request();
                }
                return;
            case 2131363035:
            case 2131365211:
                if (this.tv_connect_error_describe != null) {
                    this.tv_connect_error_describe.setVisibility(View.GONE);
                }
                // The counter starts at 0, so the first two taps retry the login and every tap
                // from the third on opens troubleshooting. It only ever grows here and is bumped
                // after the branch is chosen.
                if (connect_fail_time >= 2) {
                    Map extras = new HashMap();
                    extras.put("isLowPower", CommonUtils.isLowPowerCamera(this.play_camera));
                    ActivityUtils.startActivityWithExtrasAndAnim(this, TroubleShootingActivity.class, false, extras, true);
                } else {
                    this.liveVideoPresentor.loginCamera(this.play_camera);
                }
                connect_fail_time++;
                return;
            case 2131362885:
                // PTZ mode hides every other menu and cancels the full-screen auto-hide so no
                // timer acts on the menus while PTZ is open.
                if (this.live_full_screen_ptz_view != null) {
                    this.live_full_screen_ptz_view.bindData(this, this.play_camera);
                    this.live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                loadLiveVideoMenuLayoutView(View.GONE);
                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (this.ib_full_screen_return != null) {
                    this.ib_full_screen_return.setVisibility(View.GONE);
                }
                animHandler.removeCallbacks(hideFullScreenRunnable);
                return;
            case 2131362883:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, this.play_camera);
                this.liveVideoPresentor.snapDualPicture(this.play_camera, live_surface_view, live_surface_view_bottom);
                return;
            case 2131362896:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, this.play_camera);
                // From API 30 on, the snapshot is taken directly. On 29 and below,
                // WRITE_EXTERNAL_STORAGE is requested first and the snapshot runs only in
                // onGranted.
                if (Build.VERSION.SDK_INT > 29) {
                    this.liveVideoPresentor.snapDualPicture(this.play_camera, live_surface_view,live_surface_view_bottom);
                } else {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(2).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953887))).setShowRationale(true)
                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() { //添加所需要的权限
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953886),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953885)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveVideoPresentor.snapDualPicture(play_camera, live_surface_view,live_surface_view_bottom);
                        }
                    });
                    request.request();
                }

                return;
            case 2131362156:
                AnalyticsTracker.getInstance().logCameraEvent("video", null, this.play_camera);
                this.liveVideoPresentor.toggleRecord(this.play_camera);
                return;
            case 2131362182:
                // Same API split as the snapshot. The record event is logged only once recording
                // is actually toggled.
                if (Build.VERSION.SDK_INT > 29) {
                    this.liveVideoPresentor.toggleRecord(this.play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("video", null, this.play_camera);
                } else {
                    final PermissionRequest request = PermissionRequest.create();
                    request.setRequestCode(3).setRationale(new PermissionRationale(getString(2131953884),
                            "“" + getString(2131952128) + "”" + getString(2131953887))).setShowRationale(true)
                            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() { //添加所需要的权限
                        @Override
                        public boolean onShowSettingRationale(int requestCode, List list) {
                            if (request != null) {
                                request.setSettingRationale(new PermissionRationale(BinocularLiveVideoActivity.this.getString(2131953886),
                                        "“" + BinocularLiveVideoActivity.this.getString(2131952128) + "”" + BinocularLiveVideoActivity.this.getString(2131953885)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            BinocularLiveVideoActivity.this.liveVideoPresentor.toggleRecord(BinocularLiveVideoActivity.this.play_camera);
                            AnalyticsTracker.getInstance().logCameraEvent("video", null, BinocularLiveVideoActivity.this.play_camera);
                        }

                        @Override
                        public void onDenied(int requestCode, List list) {
                            super.onDenied(requestCode, list);
                            cb_menu_record.setChecked(false);
                        }

                    });
                    request.request();
                }

                return;
            case 2131362815:
                if (this.ll_full_screen_func_menu != null) {
                    this.ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (this.rl_live_video_oper_layout != null) {
                    this.rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                full_speed_listview.setVisibility(View.VISIBLE);
                {
                    // speeds from 8x down to 1x
                    final ArrayList<CommentInfo> speedList = new ArrayList<>();
                    // Fill the list from 8x down to 1x, so position 0 is the fastest speed.
                    for (int speed = 8; speed >= 1; speed--) {
                        CommentInfo info = new CommentInfo();
                        info.setName(speed + "x");
                        speedList.add(info);
                    }
                    final CommentListAdapter adapter = new CommentListAdapter(this, speedList);
                    full_speed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            CommentInfo selected = speedList.get(position);
                            // The speed index comes from the label, not the list position, and the
                            // two run opposite ways. Position 0 is "8x", giving 8 - 1 = 7;
                            // position 7 is "1x", giving 0. Keep the label format "<n>x" or
                            // parseInt will throw.
                            int speedIndex = Integer.parseInt(selected.getName().replace("x", "")) - 1;
                            BinocularLiveVideoActivity.this.liveVideoPresentor.setVideoSpeed(BinocularLiveVideoActivity.this.play_camera,
                                    speedIndex);
                            adapter.setSelectedName(selected.getName());
                        }
                    });
                    full_speed_listview.setAdapter(adapter);
                    // Pre-select the row whose label equals the speed text currently shown, so
                    // both views must use the same "<n>x" format.
                    adapter.setSelectedName(full_video_double_speed.getText().toString());
                }
                return;
            case 2131362905:
                if (reloginCamera()) {
                    return;
                }
                // Stop the top surface's playback before the video call screen starts.
                this.live_surface_view.stopPlay();
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                {
                    Map extras = new HashMap<>();
                    extras.put("isOwnerCallVideo", Boolean.TRUE);
                    ActivityUtils.startActivityWithExtrasAndAnim(this, LiveVideoCallActivity.class, false, extras, true);
                }
                return;
            case 2131363942:
                {
                    // Order of preference: the bound card's platform URL, then a data-plan URL for
                    // cellular UIDs, otherwise a toast.
                    BindCardInfo info = _cardInfo;
                    if (info != null && !TextUtils.isEmpty(info.getPlatformUrl())) {
                        Map extras = new HashMap<>();
                        extras.put("extar_third_web_tittle", getString(2131954456));
                        extras.put("redirectUrl", _cardInfo.getPlatformUrl());
                        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extras);
                        return;
                    }
                    if (CommonUtils.isCellularUid(this.play_camera.getIpcUid())) {
                        Map extras = new HashMap<>();
                        extras.put("extar_third_web_tittle", getString(2131954456));
                        extras.put("redirectUrl",
                                ApiUrls.getDataPlanUrl(this.play_camera.getOemCode(), this.play_camera.getICCIDNumber()));
                        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, extras);
                        return;
                    }
                    ToastHelper.showToast(2131954453);
                }
                return;
            case 2131364652:
                showStopRtmpDialog();
                return;
            case 2131365271:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                // Each definition button sends its own value (0, 3, 1, 2 in case order). Every
                // change also stops any recording on the camera's handler.
                this.liveVideoPresentor.setDefinition(this.play_camera, 0);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365272:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 3);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365273:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 1);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365274:
                dismissBottomDialog();
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                this.liveVideoPresentor.setDefinition(this.play_camera, 2);
                this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
                return;
            case 2131365405:
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
                }
                showDefinitionChoosePop();
                return;
            case 2131365475:
                {
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", ApiUrls.getServicePageUrl());
                    startActivity(intent);
                }
                return;
            case 2131365476:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "订单 camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache(Constant.CURRENT_PAY_CAMERA, this.play_camera);
                Account account = Account.getInstance();
                // The paid-conversion path applies only when getMatch() is exactly 1. Within it, a
                // non-NONE conversion type wins over any cloud-service state.
                if (account != null && account.getPaidConversionConfig() != null
                        && 1 == account.getPaidConversionConfig().getMatch()) {
                    PaidConversionConfig paidConversionConfig = account.getPaidConversionConfig();
                    if (paidConversionConfig.getConversion_type() != EPaidConversionType.NONE) {
                        CommonUtils.openPaidConversionPage(this, paidConversionConfig.getUrl());
                        return;
                    }
                    if (this.play_camera.getUsingCloudService() != null) {
                        String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", url);
                        intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                        startActivity(intent);
                        return;
                    }
                    ZendevoApplication.getInstance().putCache(Constant.CURRENT_PAY_CAMERA, this.play_camera);
                    String url = CommonUtils.getSmartServiceUrlFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", getString(2131954420));
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                    return;
                }
                // This event is logged only when the paid-conversion path was not taken.
                AnalyticsTracker.getInstance().logCameraEvent("live_clould_service", null, this.play_camera);
                if (this.play_camera.getUsingCloudService() != null) {
                    String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else if (this.play_camera.getCurrentCloudServcerList() != null && this.play_camera.getCurrentCloudServcerList().size() == 1 && ((CurrentCloudServcer) this.play_camera.getCurrentCloudServcerList().get(0)).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    String url = CommonUtils.getSmartServiceUrlWithComeFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                } else {
                    String url = CommonUtils.getSmartServiceUrlFrom(this.play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }
                return;
            case 2131365477:
                if (this.play_camera == null) {
                    LogUtil.logDebug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_deviceInfo", null, this.play_camera);
                ZendevoApplication.getInstance().putCache("global_current_camera", this.play_camera);
                ActivityUtils.startActivityWithAnim(this, CameraInfoActivity.class, false, true);
                return;
            case 2131365490:
                {
                    // Pick from the global camera list. The listener is set after show(), which is
                    // fine because a selection needs a later user tap.
                    CameraPickerDialog cameraPickerDialog = new CameraPickerDialog(this, 2132018587, AppGlobals.cameraList);
                    cameraPickerDialog.show();
                    cameraPickerDialog.setOnCameraSelectedListener(new CameraPickerDialog.OnCameraSelectedListener() {
                        @Override
                        public void onCameraSelected(Camera camera) {
                            BinocularLiveVideoActivity.this.LoginNextCam(camera);
                        }
                    });
                }
                return;
            case 2131362015:
                // Low-power cameras with valid traffic and card info open the platform page; the
                // appended parameter assumes the URL already has a query. Otherwise the error
                // state is cleared and the video reopened.
                if (CommonUtils.isLowPowerCamera(play_camera)) {
                    if (this.play_camera != null) {
                        if (this.play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid && _cardInfo != null) {
                            CommonUtils.showCancelableMessageDialog(this,_cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                        } else {
                            this.play_camera.setAlexaState(null);
                            this.play_camera.setLowPowerSleeping(false);
                            if (live_surface_view != null) {
                                //有错误的图 去除
                                live_surface_view.setBackgroundResource(0);
                            }
                            openVideoOnResume();
                        }
                    }
                } else {
                    // When a sleep plan is enabled, set its state to 1 and change mode 1 to 2
                    // before sending it. Other modes are sent unchanged.
                    if (CommonUtils.isSleepPlanEnabled(this.play_camera)) {
                        if (play_camera.getScheduleSleepConfig() != null) {
                            play_camera.getScheduleSleepConfig().state = 1;
                            if (play_camera.getScheduleSleepConfig().mode == 1) {
                                play_camera.getScheduleSleepConfig().mode = 2;
                            }
                            liveVideoPresentor.setScheduleSleep(play_camera, play_camera.getScheduleSleepConfig());
                        }
                    } else {
                        this.liveVideoPresentor.connectAlexaDevice(this.play_camera);
                    }
                }
                return;
            case 2131362917:
                // Flip the stretch state first, then apply it. This case breaks rather than
                // returns, with the same effect.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch();
                break;
            case 2131362080:
                // Tapping through the Wi-Fi-only notice turns the preference off permanently,
                // clears the logged-in flag and starts a new login.
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                AppPrefs appPrefs = new AppPrefs(this);
                appPrefs.setWifiOnly(false);
                AppGlobals.isLoggedIn = false;
                liveVideoPresentor.loginCamera(this.play_camera);
                break;
            default:
                break;
        }
    }

}
