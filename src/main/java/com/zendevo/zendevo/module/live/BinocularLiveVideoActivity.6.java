package com.zendevo.zendevo.module.live;

import app.sdk.CommandCallback;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.presenter.LiveVideoPresenter;
import app.util.CommonUtils;
import util.TextLengthUtils;
import app.util.TimeUtils;
import view.LiveVideoView2;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双目摄像机直播视频Activity
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements
        LiveVideoView2, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    private LiveVideoPresenter liveVideoPresentor;

    public boolean isOnPaused = false;


    private int hdsdValue = 0;// 为了方便切换高标清
    private boolean isFullScreen = false;
    private OrientationEventListener mOrientationListener; // 屏幕方向改变监听器
    private Handler animHandler = new Handler();
    private boolean is_run = false;
    private Camera play_camera;
    // 标记是否切换了WiFi网络
    private static boolean isChangedWiFiConnect = false;
    private int connect_fail_time = 0;
    private static final int[] LIVE_BATTERY_LEVEL = {R.drawable.f_ic_module_livevideo_battery_frame_0, R.drawable.f_ic_module_livevideo_battery_frame_1,
            R.drawable.f_ic_module_livevideo_battery_frame_2, R.drawable.f_ic_module_livevideo_battery_frame_3,
            R.drawable.f_ic_module_livevideo_battery_frame_4, R.drawable.f_ic_module_livevideo_battery_frame_5};
    private static final int[] LIVE_BATTERY_LEVEL_CHARGE = {R.drawable.f_ic_module_livevideo_battery_frame_charging_0, R.drawable.f_ic_module_livevideo_battery_frame_charging_1,
            R.drawable.f_ic_module_livevideo_battery_frame_charging_2, R.drawable.f_ic_module_livevideo_battery_frame_charging_3,
            R.drawable.f_ic_module_livevideo_battery_frame_charging_4, R.drawable.f_ic_module_livevideo_battery_frame_charging_5};

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    // 切换码率
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    // 开启关闭声音
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    // 双向语音
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;

    //alexa唤醒
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;

    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;

    @BindView(R.id.tv_alexa_wake_up_tip)
    TextView tv_alexa_wake_up_tip;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    //loading文字描述
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;     //加载loading页面
    @BindView(R.id.navigate_title)
    TextView navigate_title;


    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;
    @BindView(R.id.v_navigate_title_mirror)
    View v_navigate_title_mirror;
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;

    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;
    @BindView(R.id.iv_device_batterry_charging)
    ImageView iv_device_batterry_charging;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;

    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;

    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;


    /**
     * 根据余电百分比和充电状态更新电池UI
     */
    private static void refreshBatteryUi(BinocularLiveVideoActivity currentLiveVideoActivity, int batteryLevel, int batteryIsCharging, int batteryCheckMethod) {
        // Static and null-tolerant, so it can be called with an activity that is gone or whose
        // views are not bound. In that case nothing changes.
        if ((currentLiveVideoActivity == null) || (currentLiveVideoActivity.ll_device_batterry == null)) {
            return;
        }
        boolean isCharging = false;
        // Only the value 1 counts as charging. Any other value shows the plain battery frames.
        if (batteryIsCharging == 1) {
            isCharging = true;
        }
        // batteryLevelOf must return an index from 0 to 5, because both frame arrays hold six
        // drawables and any other index throws ArrayIndexOutOfBoundsException.
        int batteryLevelIndex = batteryLevelOf(batteryLevel);
        ImageView iv_device_batterry_charging = currentLiveVideoActivity.iv_device_batterry_charging;
        ImageView iv_device_batterry_chargeType = currentLiveVideoActivity.iv_device_batterry_chargeType;
        TextView tv_device_batterry_num = currentLiveVideoActivity.tv_device_batterry_num;
        currentLiveVideoActivity.ll_device_batterry.setVisibility(View.VISIBLE);
        int[] batteryLevels = isCharging ? LIVE_BATTERY_LEVEL_CHARGE : LIVE_BATTERY_LEVEL ;
        currentLiveVideoActivity.ll_device_batterry.setBackgroundResource(batteryLevels[batteryLevelIndex]);
        // Shows the raw percentage, not the frame index, so 57 is printed as 57.
        tv_device_batterry_num.setText(String.valueOf(batteryLevel));
        if (isCharging) {
            iv_device_batterry_charging.setVisibility(View.VISIBLE);
            iv_device_batterry_charging.setBackgroundResource(R.drawable.f_ic_module_livevideo_battery_charging_flag);
        } else {
            iv_device_batterry_charging.setVisibility(View.GONE);
        }
        // The charge-type icon is hidden on every call, charging or not.
        iv_device_batterry_chargeType.setVisibility(View.GONE);
    }

    private void loadTrafficValidView() {
        if (play_camera != null) {
            if(ESharedType.SHARED!=play_camera.getShareType() && CommonUtils.isLowPowerCamera(play_camera)){
                // 低功耗设备-在共享设备的时候也不要隐藏掉
                live_surface_view.setVisibility(View.INVISIBLE);
                live_surface_view_bottom.setVisibility(View.INVISIBLE);
            }
            // The wake-up panel is reused with the traffic texts. The countdown, error, loading
            // and frame views are cleared so that only the panel remains.
            ll_alexa_wake_up.setVisibility(View.VISIBLE);
            tv_alexa_wake_up_tip.setText(R.string.live_video_low_power_module);
            btn_alexa_wake_up.setText(R.string.view_label_flow_valid);
            stopLiveCountDown();
            if (tv_connect_error_describe != null) tv_connect_error_describe.setVisibility(View.GONE);
            if (uv_connecting_describe != null) uv_connecting_describe.setVisibility(View.GONE);
            if (iv_camera_frame_bottom != null) iv_camera_frame_bottom.setVisibility(View.GONE);
            if (iv_camera_frame_top != null) iv_camera_frame_top.setVisibility(View.GONE);
            if (imgv_conn_fail != null) imgv_conn_fail.setVisibility(View.GONE);
        }
    }

    /**
     * 检测是否需要显示升级提示弹窗
     *
     * @return -1： 不显示， 0：记录的版本号不存在或不一致, 1 --3：显示第一次---第三次
     */
    private int needShowUpgradeDia(String versionStr) {
        String upgradeStr = "";
        if (null != play_camera) {
            upgradeStr  = new AppPrefs(this).getIpcFirmwareUpgradeStr(play_camera.getMacAddr());
        }
        LogUtil.logError("", "===========needShowUpgradeDia: " + upgradeStr);
        int cancelUpgradeCount = 0;
        long lastTime = 0L;
        String version = "";
        if (!TextUtils.isEmpty(upgradeStr)) {
            try {
                JSONObject object = new JSONObject(upgradeStr);
                if (!object.isNull("cancelCount")) {
                    cancelUpgradeCount = object.getInt("cancelCount");
                }

                if (!object.isNull("lastTime")) {
                    lastTime = object.getLong("lastTime");
                }

                if (!object.isNull("version")) {
                    version = object.getString("version");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing the version on a parse error makes the method return 0, even if
                // cancelCount or lastTime were read before the failure.
                version = "";
            }
        }
        LogUtil.logError("", "===========needShowUpgradeDia cancelCount: " + cancelUpgradeCount + " lastTime: " + lastTime + " version: " + version);
        // Returns 0 when nothing was stored, the JSON failed to parse, or the stored version
        // differs from versionStr. With a matching version, count 1 needs at least 1 day since
        // lastTime, count 2 needs 2 and count 3 needs 3. Example: count 2 with lastTime one day
        // ago gives -1, and two days ago gives 2. Any other count, including 0 or 4, gives -1.
        if (!TextUtils.isEmpty(version) && version.equals(versionStr)) {
            int days = TimeUtils.getDaysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            switch (cancelUpgradeCount) {
                case 1:
                    if (days >= 1) {
                        return 1;
                    }
                    break;
                case 2:
                    if (days >= 2) {
                        return 2;
                    }
                    break;
                case 3:
                    if (days >= 3) {
                        return 3;
                    }
                    break;
            }
        } else {
            return 0;
        }
        return -1;
    }

    private void openLiveVideoAfterRelease() {
        // Cleared before logging in so that the next resume logs in directly instead of releasing
        // again.
        isChangedWiFiConnect = false;
        if (liveVideoPresentor != null && play_camera != null) {
            liveVideoPresentor.loginCamera(play_camera);
        }
    }

    private void openVideoOnResume() {
        if (mOrientationListener != null) {
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
        // Resetting these lets orientationChg and refreshAllWidgetEnable act again after a pause.
        connect_fail_time = 0;
        is_run = true;
        isOnPaused = false;
        // The camera is read from the application cache under "global_current_camera". If it is
        // null, nothing below runs.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        if (null == play_camera) {
            LogUtil.logDebug("LiveVideoActivity", "打开直播 camera is null");
            return;
        }

        if (play_camera != null && CommonUtils.isValidZhUid(play_camera.getIpcUid())) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            // The stream type comes from the saved per-MAC preference: 1 when set, 0 otherwise.
            // hdsdValue follows it so the HD/SD toggle starts from the stored choice.
            play_camera.setStreamType(appPrefs.isIvyLowPowerDefinitionRecord(play_camera.getMacAddr()) ? 1 : 0);
            hdsdValue = play_camera.getStreamType();
        }

        // When logged in, video opens only on a connected Wi-Fi network, and any other network
        // shows the Wi-Fi-only panel instead. When not logged in, no network check is made.
        if (AppGlobals.isLoggedIn) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                if (isChangedWiFiConnect) {
                    releaseThenOpenLiveVideo();
                } else {
                    // liveVideoPresentor is used here without a null check, so it must be set
                    // before the first resume.
                    liveVideoPresentor.loginCamera(play_camera);
                }
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(play_camera.getDeviceName());
                refreshNavigateTitleMirror();

            }
        } else {
            // 切换了WiFi时需要先释放连接，然后再重新登录
            if (isChangedWiFiConnect) {
                LogUtil.logDebug("LiveVideoActivity", "切换了wifi 需要先释放 releaseDeviceConnect");
                releaseThenOpenLiveVideo();
            } else {
                liveVideoPresentor.loginCamera(play_camera);
            }
        }

        // 如果检测到有新版本，则在右上角menu设置按钮上显示红点标志
        if (img_reddot != null && play_camera != null) {
            // A true per-MAC flag requests a fresh firmware check and leaves the red dot unchanged
            // here.
            if (new AppPrefs(this).getBooleanByKey(play_camera.getMacAddr())) {
                CommonUtils.requestFirmwareCheck(play_camera);
            } else if (play_camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                img_reddot.setVisibility(View.VISIBLE);
            } else {
                img_reddot.setVisibility(View.GONE);
            }
        }

        if (CommonUtils.isFullDuplexSupported(play_camera)) {
            // Registering only while headsetPlugReceiver is null keeps repeated resumes from
            // adding a second receiver. Audio output is routed once, at registration.
            if (headsetPlugReceiver == null) {
                registerHeadsetPlugReceiver();
                //检测耳机，设置音频路由
                CommonUtils.routeAudioOutput();
            }
        }
        if (null != play_camera) {
            // Own devices check card binding. Shared devices hide the settings button and all
            // menus, then request their permissions by MAC.
            if(ESharedType.SHARED!=play_camera.getShareType()) {
                checkBindCardStatus(play_camera);
            }else {
                //获取是共享设备权限
                btn_navigate_right.setVisibility(View.GONE);
                loadLiveVideoMenuLayoutView(View.GONE);
                loadFullScreenFunctionMenuView(View.GONE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                GetSharedDevicePermission(play_camera.getMacAddr());
            }
            boolean visable = CommonUtils.isCustomAiLabelNeeded();
            tv_new_label_bj.setVisibility(visable? View.VISIBLE:View.GONE);
        }

        // Hides the portrait menu 5000 ms (5 seconds) after each resume.
        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
    }

    private void orientationChg() {
        // Ignored while is_run is false. Views switch only when the orientation differs from the
        // current mode, so repeated calls cause no extra switch.
        if (!is_run) {
            return;
        }
        LogUtil.logDebug("LiveVideoActivity", "orientationChg isFullScreen=" + isFullScreen + " orientation="+getResources().getConfiguration().orientation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.logInfo("LiveVideoActivity","触发竖屏");
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        LogUtil.logDebug("LiveVideoActivity", "liveVideo" + " isFullScreen" + isFullScreen);
        // Runs after the switch so it sees the updated isFullScreen.
        setFullScreenNorchParams(!isFullScreen);
    }

    HeadsetPlugReceiver headsetPlugReceiver;
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // Android 13 (TIRAMISU) added the export flag argument, and older releases only accept the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(headsetPlugReceiver, intentFilter, RECEIVER_EXPORTED);
        }
        else{
            registerReceiver(headsetPlugReceiver, intentFilter);
        }

    }

    private void refreshNavigateTitleMirror() {
        if (v_navigate_title_mirror != null && btn_navigate_help != null && navigate_title != null) {
            boolean helpVisible = btn_navigate_help.getVisibility() == View.VISIBLE;
            // Example: a display length of 12.0 keeps the mirror INVISIBLE so it still takes
            // space, while 12.5 removes it with GONE. It is also GONE whenever the help button is
            // not visible.
            boolean titleTooLong = TextLengthUtils.getDisplayLength(navigate_title.getText()) > 12.0F;
            v_navigate_title_mirror.setVisibility(helpVisible && !titleTooLong ? View.INVISIBLE : View.GONE);
        }
    }

    private void releaseThenOpenLiveVideo() {
        // The old connection is released first. Login happens only from these callbacks, never
        // directly here.
        liveVideoPresentor.releaseDeviceConnect(play_camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // Any of the three callbacks triggers the reconnect, so each one that arrives
                // calls loginCamera.
                openLiveVideoAfterRelease();
            }

            @Override
            public void onComplete() {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onProgress(Object result, int progress) {
                openLiveVideoAfterRelease();
            }
        });
    }

    private void performLaunchUpgradeActivity() {
        if (null != play_camera) {
            // A new IOT platform camera goes first to the IOT doorbell screen. Otherwise an empty
            // Ivid picks the general upgrade screen, and a set Ivid picks the doorbell one. The
            // extra key "extar_upgrade_immediate" must match the receiving screens' spelling
            // exactly.
            if (play_camera.isNewIOTPlatform()) {
                Intent intent1 = new Intent(BinocularLiveVideoActivity.this, IOTDoorbellFirmwareUpgradeActivity.class);
                intent1.putExtra("extar_upgrade_immediate", true);
                startActivity(intent1);
            } else {
                if (TextUtils.isEmpty(play_camera.getIvid())) {
                    Intent intent1 = new Intent(BinocularLiveVideoActivity.this, FirmwareUpgradeActivity.class);
                    intent1.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(BinocularLiveVideoActivity.this, DoorBellFirmwareUpgradeActivity.class);
                    intent1.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent1);
                }
            }
        }
    }


    private void rebootDeviceForBlackFrame() {
        showProgress();
        // Only onResult leaves the screen through doBack. onComplete and onProgress just hide the
        // progress and show the state toast.
        liveVideoPresentor.changePassword(play_camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                ToastHelper.showMessageToast(BinocularLiveVideoActivity.this,
                        getResources().getString(R.string.dev_status_refreshing_action_name));
                doBack();
            }

            @Override
            public void onComplete() {
                hideProgress("");
                ToastHelper.showMessageToast(
                        BinocularLiveVideoActivity.this,
                        getResources().getString(
                                R.string.dev_status_refreshing_state_name));
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress("");
                ToastHelper.showMessageToast(
                        BinocularLiveVideoActivity.this,
                        getResources().getString(
                                R.string.dev_status_refreshing_state_name));
            }
        });
    }


    private void refreshAllWidgetEnable() {
        if (play_camera == null) return;
        // When not running, enable states are left unchanged, but AllMenuShow still runs.
        if (is_run) {
            // 禁止或者启用声音开关
            if (ib_audio != null) {
                // Every control below needs isCameraOnlineReady. Audio and talk also need their
                // product flags.
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_audio.setEnabled(CommonUtils.hasAudioFlag(play_camera.getProductAllInfo()));
                } else {
                    ib_audio.setEnabled(false);
                }
            }
            if (ib_menu_talk != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_menu_talk.setEnabled(CommonUtils.hasTalkFlag(play_camera.getProductAllInfo()));
                } else {
                    ib_menu_talk.setEnabled(false);
                }
            }
            // 禁止或者启用码率按钮
            if (tv_hdsd != null) {
                // Hidden for shared devices, and enabled only when online and not isYlc02Device.
                tv_hdsd.setVisibility(play_camera.getShareType() == ESharedType.SHARED ? View.GONE : View.VISIBLE);
                if (CommonUtils.isCameraOnlineReady(play_camera) && !CommonUtils.isYlc02Device(play_camera)) {
                    tv_hdsd.setEnabled(true);
                } else {
                    tv_hdsd.setEnabled(false);
                }
            }
            // 全屏
            if (ib_full_screen != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_full_screen.setEnabled(true);
                } else {
                    ib_full_screen.setEnabled(false);
                }
            }
            // 截屏
            if (ib_menu_capture != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    ib_menu_capture.setEnabled(true);
                } else {
                    ib_menu_capture.setEnabled(false);
                }
            }
            // 录制视频
            if (cb_menu_record != null) {
                if (CommonUtils.isCameraOnlineReady(play_camera)) {
                    cb_menu_record.setEnabled(true);
                } else {
                    cb_menu_record.setEnabled(false);
                }
            }
            if (null != live_video_frame_bottom && null != play_camera) {
                // Swipe PTZ is on when the PT flag is set or getIsSupportEpt returns exactly 1.
                live_video_frame_bottom.setSupportPtzSwipe(CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo()) || 1 == play_camera.getIsSupportEpt());
            }
        }
        AllMenuShow();
    }


    Runnable hidePortraitMenuRunable;


    /**
     * 检查摄像机状态，不可用时提示并返回true
     */
    private boolean reloginCamera() {
        // A return of true means the caller should stop, and each failing check shows a toast
        // first.
        if (null == play_camera) {
            ToastHelper.showToast(R.string.device_is_null);
            return true;
        }
        // Only a check handle of exactly 2 passes. Any other value is reported with the same
        // message as a missing device.
        if (2 != play_camera.getcheckHandle()) {
            ToastHelper.showToast(R.string.device_is_null);
            return true;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP){
            ToastHelper.showToast(R.string.fmirco_enter_idle);
            return true;
        }
        return false;
    }


}
