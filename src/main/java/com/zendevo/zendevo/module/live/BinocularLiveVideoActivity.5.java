package com.zendevo.zendevo.module.live;
import app.ui.dialog.BindCardDialog;

import app.util.BitmapUtils;
import app.util.CommonUtils;

import app.presenter.LiveVideoPresenter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import view.LiveVideoView2;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;

import app.countdown.CountDownManager;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import app.prefs.AppPrefs;
import app.util.TimeUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该界面用于播放(双目/三目)单个摄像机
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2,
        CalendarView.CalendarListener,VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    /**
     * 播放的摄像机
     */
    private Camera play_camera;

    private BindCardInfo _cardInfo;

    private BindCardDialog remainTrafficDialog;

    private boolean is_run = false;

    private Handler playHandler = new Handler();

    Runnable stopVideoRunnable;

    final Handler handler;

    /**
     * 分享/未分享权限
     */
    private boolean controlDev;

    private boolean controlPlayback;

    /**
     * 是否全屏
     */
    private boolean isFullScreen = false;

    private boolean isTopVideoPlaying = false; //上面的视频是否正在播放中
    private boolean isBottomVideoPlaying = false; //下面的视频是否正在播放中


    /**
     * ptz指令控制fragment
     */
    private IVYPtzOperFragment ptzFragment;

    /**
     * 预置点控制fragment
     */
    private IVYPresetFragment presetFragment;

    public LightningOperFragment lightningOperFragment;

    /**
     * 图像设置fragment
     */
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;

    /**
     * 当前显示的fragment
     */
    private Fragment currentFragment;

    private boolean firstLoadFrame;

    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;

    @BindView((R.id.live_video_frame_bottom))
    BinocularLiveVideoFrame live_video_frame_bottom;

    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;

    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    @BindView(R.id.ly_menu_ptz)
    View ly_menu_ptz;

    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.tv_live_video_playback)
    TextView tv_live_video_playback;

    @BindView(R.id.tv_live_video_light_control)
    TextView tv_live_video_light_control;

    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;

    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

    private LiveVideoPresenter liveVideoPresentor;

    /**
     * Reattaches the fragments the FragmentManager kept across recreation instead of creating
     * duplicates. play_camera should already be assigned, because the restored lightning fragment
     * receives its value here.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 在activity被系统销毁之前, 重新获取旧的ptz控制fragment
            FragmentManager fm = getSupportFragmentManager();
            ptzFragment = (IVYPtzOperFragment) fm.findFragmentByTag(IVYPtzOperFragment.class.getName());
            // 重新获取旧的预指点控制fragment
            presetFragment = (IVYPresetFragment) fm.findFragmentByTag(IVYPresetFragment.class.getName());
            // 重新获取旧的本地闪灯设置fragment
            lightningOperFragment = (LightningOperFragment) fm.findFragmentByTag(LightningOperFragment.class.getName());
            if (null != lightningOperFragment) {
                lightningOperFragment.setFragmentData(play_camera);
            }
            // 重新获取旧的图像设置fragment
            liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fm.findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
            // 获取旧的当前fragment
            int lastFramgentIndex = savedInstanceState.getInt("last_fragment_index");
            currentFragment = getFragmentByIndex(lastFramgentIndex);
        }
    }

    /**
     * 全屏时根据拉伸按钮的状态设置视频是否拉伸
     */
    private void isSupportVideoScreenStretch(){
        // Outside full screen nothing changes; the stretch button only takes effect in full
        // screen.
        if(isFullScreen  ){
            if (ib_screen_stretch.isSelected()) {
                if (live_video_frame  != null) {
                    live_video_frame.setIs_screen_stretch(true);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            } else {
                if (live_video_frame  != null) {
                    live_video_frame.setIs_screen_stretch(false);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            }
        }
    }

    /**
     * 显示录像时间
     * @param chron
     */
    private static void updateChronometerText(Chronometer chron) {
        long time = SystemClock.elapsedRealtime() - chron.getBase();
        // Splits elapsed milliseconds into hours, minutes and seconds. For example, 3,723,000 ms
        // gives h = 1, m = 2, s = 3, shown as "01:02:03".
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        // Each field is zero-padded to two digits; values of 100 or more print with all their
        // digits.
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        chron.setText(hh + ":" + mm + ":" + ss);
    }

    /**
     * Runs the one-time setup on the first call only, then on every call shows or hides the cached
     * snapshots for each lens.
     */
    private void loadCameraFrameView() {
        if (!firstLoadFrame) {
            // The flag is set before the setup work, so a repeat call made during it skips the
            // setup.
            firstLoadFrame = true;

            // The loading image, live countdown and speed label are only touched while is_run is
            // true; the status labels below are hidden either way.
            if (is_run) {
                if (null != imgv_loading) {
                    imgv_loading.setVisibility(View.GONE);
                }

                stopLiveCountDown();

                if (iv_net_flow_speed != null) {
                    iv_net_flow_speed.setVisibility(View.VISIBLE);
                }
            }

            if (tv_connect_error_describe != null) {
                tv_connect_error_describe.setVisibility(View.GONE);
            }
            if (uv_connecting_describe != null) {
                uv_connecting_describe.setVisibility(View.GONE);
            }

            // Drops any pending post of stopVideoRunnable on playHandler, so it does not fire
            // after the first frame is loaded.
            playHandler.removeCallbacks(stopVideoRunnable);

            liveVideoPresentor.startStatusPolling();
            // 更新摄像机状态：连接
            liveVideoPresentor.markConnected(play_camera);
            //开启 屏幕缩放功能
            live_video_frame.setAllowScaleOperate(true);
            // 获取镜像反转配置状态
            liveVideoPresentor.loadFlipMirror(play_camera);
            if (CommonUtils.isAutoFullColorBackNightModeEnabled(play_camera)) {
                // 获取全彩夜视配置状态
                liveVideoPresentor.getLightVisionConfig(play_camera);
            } else {
                // 获取夜视配置状态
                liveVideoPresentor.getNightVision(play_camera);
            }
            refreshAllWidgetEnable();
            showUsingFreeServiceRemind();
            //7天免费时长优化
            Optimize7DFreeCloud();
            //获取当前付费服务状态
            liveVideoPresentor.checkPurchasedServices(play_camera);

            // 是否支持低功耗
            if (CommonUtils.isLowPowerCamera(play_camera)) {
                // 获取电池状态
                liveVideoPresentor.loadBatteryStatus(play_camera);
                // Only low-power cameras clear the countdown listener and then stop with the
                // continue flag false.
                CountDownManager.getInstance().setListener(null);
                CountDownManager.getInstance().stopWithContinueFlag(false);
                // 重置低功耗摄像机的主动休眠时间
                liveVideoPresentor.resetSleepTimer(play_camera);
            } else {
                // Cameras without low-power support take the same path as a failed battery read.
                onGetBatteryFail();
            }

            showFirstCustomAIPop();

            shwoLiveCloudServiceDialog();
            getPaidConversionResult(play_camera);
        }
        LogUtil.logError("", "=============  isTopVideoPlaying: " + isTopVideoPlaying + "  ========== isBottomVideoPlaying : " + isBottomVideoPlaying);
        if (play_camera != null) {
            //加载上层画面
            if (!isTopVideoPlaying) {
                // 只是视频不在播放的时候才需要这样。
                String mLocalFrameDir = CommonUtils.getFrameCacheDir() + play_camera.getMacAddr() + ".jpg";
                Bitmap mRenderBitmap = BitmapUtils.decodeSampledFile(mLocalFrameDir, 1);
                iv_camera_frame_top.setVisibility(View.VISIBLE);
                // When no bitmap is decoded, the view is still made visible but keeps its previous
                // image.
                if (iv_camera_frame_top != null && null != mRenderBitmap) {
                    iv_camera_frame_top.setImageBitmap(mRenderBitmap);
                }
            } else {
                // Once a stream is playing, its snapshot is hidden so the live video shows.
                if (iv_camera_frame_top != null) {
                    iv_camera_frame_top.setVisibility(View.GONE);
                }
            }

            //加载下层画面
            if (!isBottomVideoPlaying) {
                String mLocalFrameDir_1 = CommonUtils.getFrameCacheDir() + play_camera.getMacAddr() + "1" + ".jpg";
                Bitmap mRenderBitmap_1 = BitmapUtils.decodeSampledFile(mLocalFrameDir_1, 1);
                iv_camera_frame_bottom.setVisibility(View.VISIBLE);
                if (iv_camera_frame_bottom != null && null != mRenderBitmap_1) {
                    iv_camera_frame_bottom.setImageBitmap(mRenderBitmap_1);
                }

            } else {
                if (iv_camera_frame_bottom != null) {
                    iv_camera_frame_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadFullScreenFunctionMenuView(int visibility) {
        if (null == ll_full_screen_func_menu) {
            return;
        }

        // Hidden only when the user lacks device control and the camera is missing or shared; an
        // unshared camera still shows the menu without controlDev.
        if (!controlDev && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            return;
        }

        ll_full_screen_func_menu.setVisibility(visibility);
    }

    private void loadLiveVideoMenuLayoutView(int visibility) {
        if (null == ll_live_video_menu_layout) {
            return;
        }

        if (!controlDev && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
            return;
        }

        // In full screen this menu is always hidden, whatever visibility is passed.
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : visibility);
    }

    private void loadLiveVideoPlaybackView(int visibility) {
        if (null == tv_live_video_playback) {
            return;
        }

        // Playback is gated by controlPlayback, not controlDev.
        if (!controlPlayback && (null == play_camera || play_camera.getShareType() == ESharedType.SHARED)) {
            tv_live_video_playback.setVisibility(View.GONE);
            return;
        }
        // The other menu is only updated when showing; hiding playback leaves it as it is.
        if (visibility == View.VISIBLE) {
            //如果fragement界面显示的好，就不显示其他菜单
            if (live_video_fragment.getVisibility() == View.VISIBLE) {
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        tv_live_video_playback.setVisibility(visibility);
    }

    /**
     * 监听MQTT消息，处理流量卡超额事件
     */
    private void loadMQTTInformation() {

        // The listener is only registered when the camera has a TSL mode.
        if( play_camera.getIvyTSLMode() != null ){
            // 进入设备界面后，监听MQTT消息
            MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {

                @Override
                public void onSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void messageArrived(String topic, String message, int qos) {

                    // Only the topic "/device/<productId>/<deviceId>/business/traffic-switch" of
                    // this camera is handled; any other topic is ignored.
                    if (play_camera.getIvyTSLMode() != null
                            && ("/device/" + play_camera.getIvyTSLMode().getProductId() + "/" + play_camera
                            .getIvyTSLMode().getDeviceId() + "/business/traffic-switch").equals(topic)) {

                        try {
                            JSONObject jsonObject = new JSONObject(message);

                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            // 即将超流量警示
                            if (!jsonObject.isNull("useFlowWarn")) {
                                int useFlowWarn = jsonObject.getInt("useFlowWarn");
                                // A value of 1 means traffic_remain; any other value resets the
                                // status to init.
                                play_camera.setTrafficStatus((1 == useFlowWarn) ? E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);

                                if (1 == useFlowWarn) {
                                    // The warning dialog is shown at most once per MAC, tracked by
                                    // the stored flag.
                                    boolean isTip = appPrefs.is4gTrafficRemainShown(play_camera.getMacAddr());

                                    if (E4GTrafficStatus.traffic_remain == play_camera.getTrafficStatus() && !isTip) {
                                        remainTrafficDialog = new BindCardDialog(BinocularLiveVideoActivity.this, 2132017508, _cardInfo);
                                        remainTrafficDialog.show();
                                        appPrefs.set4gTrafficRemainShown(play_camera.getMacAddr(), true);
                                    }
                                }
                            }

                            // 流量卡流量超额
                            if (!jsonObject.isNull("useFlowRunOut")) {
                                // This runs after useFlowWarn, so when both keys arrive, the
                                // run-out status overwrites the warning status.
                                int useFlowRunOut = jsonObject.getInt("useFlowRunOut");
                                play_camera.setTrafficStatus((1 == useFlowRunOut) ? E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);

                                if (1 == useFlowRunOut) {
                                    String date_elements = TimeUtils.getTodayDate();
                                    String lastDay = appPrefs.get4gTrafficValidShown(play_camera.getMacAddr());

                                    // The traffic view is refreshed on every run-out message, even
                                    // when today's dialog was already shown.
                                    loadTrafficValidView();

                                    // The run-out dialog appears at most once per day per MAC: the
                                    // stored date is compared with today's and then replaced.
                                    if (E4GTrafficStatus.traffic_valid == play_camera.getTrafficStatus() && !date_elements.equals(lastDay)) {
                                        // The warning dialog is dismissed first so the two dialogs
                                        // do not stack.
                                        if (remainTrafficDialog != null) {
                                            remainTrafficDialog.dismiss();
                                        }

                                        // The parameter is appended with "&", so the platform URL
                                        // is expected to already carry a query.
                                        CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this,
                                                _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                        appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), date_elements);
                                    }
                                }
                            }

                            if (!jsonObject.isNull("trafficSwitch")) {
                                final int trafficSwitch = jsonObject.getInt("trafficSwitch");
                                // The database update runs on a pool thread; the UI reaction is
                                // posted back through handler.
                                AppGlobals.ExecutorPool.submit(new Runnable() { // 交给子线程处理
                                    @Override
                                    public void run() {

                                        // Only a changed switch value acts, so repeated messages
                                        // with the same value do nothing.
                                        if (play_camera.getAllowConnectDevice() != trafficSwitch) {
                                            play_camera.setAllowConnectDevice(trafficSwitch);
                                            DatabaseQueries.updateCameraAllowConnect(play_camera);

                                            // 0 shows a login failure whose message depends on
                                            // whether traffic has run out; any other value
                                            // releases the camera and logs in again.
                                            if (trafficSwitch == 0) {
                                                LogUtil.logError("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " release");

                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                                            onLoginDeviceFaild(play_camera, 2131953924);
                                                        } else {
                                                            onLoginDeviceFaild(play_camera, 2131952319);
                                                        }
                                                    }
                                                });

                                            } else {
                                                LogUtil.logError("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " login");
                                                play_camera.release();
                                                play_camera.login();
                                            }

                                        }
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            // Malformed JSON stops at the first failing key; effects of keys
                            // handled before it stay applied.
                            LogUtil.logError("", " 获取剩余流量失败 ");
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }

            });
        }
    }

    private void loadNightVisionStatusView(int nightVisionStatus) {
        Drawable drawable = null;

        // Every branch picks one of two drawables by whether themeStyle is 0; an unmatched status
        // uses the default pair.
        switch (nightVisionStatus) {
            case 2131364388:
                // The first case uses its plain icon only when neither dual-lamp nor auto
                // full-color mode is enabled; otherwise the LED flag picks the icon.
                if (!CommonUtils.isDualLampSourceEnabled(play_camera) && !CommonUtils.isAutoFullColorBackNightModeEnabled(play_camera)) {
                    drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230951 : 2131230950);
                } else {
                    if (CommonUtils.isNightvisionLedEnabled(play_camera)) {
                        drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230957 : 2131230956);
                    } else {
                        drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230953 : 2131230952);
                    }
                }
                break;
            case 2131364389:
                drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230947 : 2131230946);
                break;
            case 2131364390:
                if (CommonUtils.isNightvisionLedEnabled(play_camera)) {
                    drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230955 : 2131230954);
                } else {
                    drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230959 : 2131230958);
                }
                break;
            case 2131364392:
                drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230961 : 2131230960);
                break;
            default:
                drawable = getResources().getDrawable(AppGlobals.ThemeColors.themeStyle == 0 ? 2131230949 : 2131230948);
                break;
        }
        // The drawable is resolved even when the view is null; it is simply not applied.
        if (null != tv_live_video_light_control) {
            tv_live_video_light_control.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void loadPTControlView(int visibility) {
        if (null == ly_menu_ptz) {
            return;
        }


        // The PT menu counts as supported if any one of the four capability checks passes.
        boolean isSupportPtFunction = CommonUtils.hasZoomFlag(play_camera.getProductAllInfo())
                || CommonUtils.isAutoFocusEnabled(play_camera.getProductAllInfo())
                || CommonUtils.isAmbaPlatform(play_camera.getProductAllInfo())
                || CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo());


        // Unlike the other menus, this one needs controlDev regardless of share type.
        if (!controlDev || !isSupportPtFunction) {
            ly_menu_ptz.setVisibility(View.GONE);

            return;
        }
        //如果fragment显示，就不显示其他菜单
        if (visibility == View.VISIBLE) {
            // While the fragment area is visible, the other menu stays hidden so the two do not
            // overlap.
            if (live_video_fragment.getVisibility() == View.VISIBLE) {
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        ly_menu_ptz.setVisibility(visibility);

        // Swipe PTZ on the bottom frame needs the PT flag or getIsSupportEpt() == 1; zoom,
        // autofocus or the Amba platform alone do not enable it.
        live_video_frame_bottom.setSupportPtzSwipe(controlDev &&
                (CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo()) || play_camera.getIsSupportEpt() == 1));
    }

}
