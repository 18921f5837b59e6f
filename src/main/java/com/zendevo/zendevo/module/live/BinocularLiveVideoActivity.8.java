package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.dialog.BindCardDialog;
import app.ui.dialog.ConfigurableDialog;
import app.log.LogUtil;
import app.popup.DialogController;
import app.popup.FreeCloudServiceDialog;
import app.prefs.AppPrefs;
import app.presenter.LiveVideoPresenter;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import view.LiveVideoView2;

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;

/**
 * 双目摄像头实时视频
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements
        LiveVideoView2, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    /**
     * Height over width for the video frame; 9/16 means a 16:9 picture.
     */
    private double rate = 9.0 / 16.0;   //默认16:9
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;

    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;
    @BindView(R.id.ly_bottom_menu)
    View ly_bottom_menu;

    private Camera play_camera;
    private int totalCount = 3;                //予览截图显示倒计数，默认时长3秒
    private boolean isFullScreen = false;
    public boolean isClickFullScrBtn = false;   //是否点击全屏按钮
    /**
     * Both handlers are created during construction on the main thread, so their runnables run on
     * the UI thread.
     */
    private Handler animHandler = new Handler();
    private Handler playHandler = new Handler();
    private AnchorPopupAnimator popupAnimator;

    BindCardDialog device4gSubscriptionExpiresDialog;   //4G卡流量剩余过期通知
    private BindCardDialog remainTrafficDialog;   //4G卡流量剩余过期通知

    private LiveVideoPresenter liveVideoPresentor;
    private boolean isBinocularShootoutCamera; //是否是双目摄像头
    private boolean is_double_tab_status;       //是否是双窗口状态

    private FreeCloudServiceDialog freeCloudServiceDialog;

    private DialogController helpDialog;

    /**
     * Both flags must be true before the frame overlays are hidden in full screen.
     */
    private boolean isTopVideoPlaying;      //上方视频窗是否播放成功
    private boolean isBottomVideoPlaying;   //下方视频窗是否播放成功
    private ConfigurableDialog mNormalUpgradeDia;
    private ConfigurableDialog mSDCardAbnormalDialog;

    private CountDownTimer mLoadingProgressTimer;

    Runnable hideFullScreenRunnable;
    Runnable hidePortraitMenuRunable;

    public interface BinocularLiveVideoMarker {}

    private void showFullScreen() {
        if (play_camera == null) {
            return;
        }
        if (!isFullScreen) {
            if (!play_camera.getIsConnected()) {
                ToastUtil.showToast(R.string.connect_device_info_fail);
                return;
            }
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtil.showToast(R.string.alexa_sleep);
                return;
            }
        }
        // This method only requests the new orientation and does not switch the views itself. The
        // connection and sleep checks above apply only when entering full screen; leaving is
        // always allowed.
        isClickFullScrBtn = true;
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // isFullScreen has not changed yet at this point, so this call receives the state being
        // left, not the one being entered.
        setFullScreenNorchParams(isFullScreen);
    }


    /**
     * 视频全屏
     */
    private void showFullScreenViews() {
        LogUtil.logInfo("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        rate = 9.0 / 16.0;
        // From API 35 the bars are hidden through the insets controller. Turning off decor fitting
        // lets the video draw where the bars were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = getWindow();
            final WindowInsetsControllerCompat insets =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            insets.hide(WindowInsetsCompat.Type.systemBars());
            insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        }else{
            // The force-not-fullscreen flag is cleared first, because while set it overrides
            // FLAG_FULLSCREEN.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏

        }
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }
        // A pending portrait-menu hide would otherwise fire after switching to full screen.
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        loadLiveVideoMenuLayoutView(View.GONE);
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the stream button's slot, so the other controls in
            // this layout do not shift.
            rl_live_video_oper_layout.findViewById(R.id.ib_stream_channel).setVisibility(View.INVISIBLE);

        }
        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(CommonUtils.isVideoStreamSourceEnabled(play_camera) ? View.VISIBLE : View.GONE);
        }
        // The hide is deferred 100 ms on playHandler. The matching show in showNotFullScreenViews
        // uses the same handler and delay, so quick toggles run in the order they were posted.
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.advancedCameraFrameLayout).setVisibility(View.GONE);
            }
        }, 100);
        displayfullscreenFuncMenu(false);
        delayHideFullScreenMenu();
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.GONE);
        }
       dismissBottomDialog();

        // The frame overlays are hidden only once both the top and bottom streams are playing;
        // otherwise the top overlay is resized below.
        if (isTopVideoPlaying && isBottomVideoPlaying) {
            if (iv_camera_frame_bottom != null) {
                iv_camera_frame_bottom.setVisibility(View.GONE);
            }
            if (iv_camera_frame_top != null) {
                iv_camera_frame_top.setVisibility(View.GONE);
            }
        }

        // The top overlay is resized to the full window only while it is still visible.
        if (iv_camera_frame_top!=null&& iv_camera_frame_top.getVisibility()==View.VISIBLE){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    AppGlobals.deviceListVersion,
                    AppGlobals.selectedIndex);
            iv_camera_frame_top.setLayoutParams(params);
        }

        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
        }
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                live_video_frame.setFullScreenState(isFullScreen);
                // In full screen the binocular frame loses 140 dp of height, with 70 dp above and
                // below, and is centred. At density 3, 140 dp is 420 px, so a height of 1080 px
                // becomes 660 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.deviceListVersion,
                        AppGlobals.selectedIndex - (int) ConvertUtils.dpToPixels(140, this));
                params.topMargin = (int) ConvertUtils.dpToPixels(70, this);
                params.bottomMargin = (int) ConvertUtils.dpToPixels(70, this);
                params.gravity = Gravity.CENTER;
                live_video_frame.setLayoutParams(params);
                live_video_frame.setAspectRatio(rate, AppGlobals.deviceListVersion,
                        AppGlobals.selectedIndex - (int) ConvertUtils.dpToPixels(140, this));
                live_video_frame.applySplitMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());

                // The outer window keeps the full size and stays anchored below
                // advancedCameraFrameLayout, even though that view is being hidden.
                int win_width = AppGlobals.deviceListVersion;
                int win_height = AppGlobals.selectedIndex;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(win_width, win_height);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.advancedCameraFrameLayout);

                live_video_window.setLayoutParams(layoutParams);
                refreshAllWidgetEnable();
            }
            // The help dialog appears only for binocular cameras in full screen and is dismissed
            // again on the way out.
            if (helpDialog != null) {
                helpDialog.showFirstDialog();
            }
        }

        // Popups and 4G dialogs are closed so none stay on top of the full-screen video.
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
        if (device4gSubscriptionExpiresDialog != null) {
            device4gSubscriptionExpiresDialog.dismiss();
        }
        if (remainTrafficDialog != null) {
            remainTrafficDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused while the field is non-null, so a repeat call before it
     * closes keeps the first call's title, cancelCount and version. Both buttons null the field,
     * so the next call rebuilds it with fresh values.
     */
    private void showNormalUpgradeDia(final int cancelCount, String title, final String version) {
        if (mNormalUpgradeDia == null) {
            mNormalUpgradeDia  = new ConfigurableDialog.Builder(this)
                    .setTitleResource(2131558823)
                    .setImageResource((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(2131365571, title)  //内容
                    .setCancelable(false)
                    .create();
            mNormalUpgradeDia.setOnClickListener(R.id.tv_cancel_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (play_camera != null) {
                        // The stored cancel count goes up by one per cancel and stops at 3, so 0
                        // becomes 1, 2 becomes 3, and 3 stays 3; it is saved with the current time
                        // in milliseconds under the camera's MAC address.
                        String info = "{\"cancelCount\":" + (cancelCount < 3 ? cancelCount + 1 : cancelCount) +
                                ",\"lastTime\":" + System.currentTimeMillis()
                                + ",\"version\":\"" + version + "\"" + "}";
                        new AppPrefs(BinocularLiveVideoActivity.this).setIpcFirmwareUpgradeStr(info, play_camera.getMacAddr());
                    }
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                }
            });

            mNormalUpgradeDia.setOnClickListener(R.id.tv_sure_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });
        }

        if (!mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.show();
        }
    }


    /**
     * 视频非全屏状态
     */
    private void showNotFullScreenViews() {
        LogUtil.logInfo("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        // Leaving full screen also clears the double-window state.
        is_double_tab_status = false;
        if (isBinocularShootoutCamera) {
            // rate is height over width. 9/8 is twice 9/16, so a 1080 px wide binocular frame gets
            // 1215 px of height in portrait, against 607 px for a single 16:9 stream.
            this.rate = 9.0 / 8.0;
        } else {
            this.rate = 9.0 / 16.0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            final Window window = getWindow();
            final WindowInsetsControllerCompat insets =
                    WindowCompat.getInsetsController(window, window.getDecorView());
            insets.show(WindowInsetsCompat.Type.systemBars());
            insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Prevent the decor view from lying out underneath the system bars.
            window.setDecorFitsSystemWindows(true);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //退出全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); //退出全屏
        }

        // The portrait menu is reloaded only when the fragment was hidden, so an already-shown
        // menu is not rebuilt.
        if (live_video_fragment.getVisibility() == View.GONE) {
            loadLiveVideoMenuLayoutView(View.VISIBLE);
        }
        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(View.GONE);
        }
        if (full_speed_listview != null) {
            full_speed_listview.setVisibility(View.GONE);
        }
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_stream_channel).setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.GONE);
        }
        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            LiveFullScreenZoom(false);
            loadFullScreenFunctionMenuView(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (live_full_screen_ptz_view != null) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.VISIBLE);
        }
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.advancedCameraFrameLayout).setVisibility(View.VISIBLE);
            }
        }, 100);
        // Both hide callbacks are removed before reposting, so only one portrait-menu hide is
        // pending, and it runs 5 seconds from now.
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        animHandler.postDelayed(hidePortraitMenuRunable, 5 * 1000);

        LogUtil.logDebug("LiveVideoActivity", "showNotFullScreenViews width="
                + AppGlobals.selectedIndex
                + " height=" + (int) (AppGlobals.selectedIndex * rate));
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                // One params instance is shared by the frame and both surfaces, so changing it
                // later resizes all three.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppGlobals.selectedIndex,
                        (int) (AppGlobals.selectedIndex * rate));
                live_video_frame.setLayoutParams(params);
                live_surface_view.setLayoutParams(params);
                live_surface_view_bottom.setLayoutParams(params);
                this.rate = 9.0 / 8.0;
                int win_width = AppGlobals.selectedIndex;
                int win_height = (int) (AppGlobals.selectedIndex * this.rate);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(win_width, win_height);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.advancedCameraFrameLayout);
                live_video_frame.applySplitMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());

                live_video_window.setLayoutParams(layoutParams);
                live_video_frame.setAspectRatio(rate, AppGlobals.selectedIndex,
                        (int) (AppGlobals.selectedIndex * rate));
            }
            if (helpDialog != null) {
                helpDialog.dismissDialogs();
            }
        }
        live_video_frame.setFullScreen(isFullScreen);
        // The free cloud tip is rechecked only if its dialog was created earlier.
        if (freeCloudServiceDialog != null) {
            //判断是否显示免费云套餐升级弹窗
            liveVideoPresentor.checkFreeCloudTip(play_camera);
        }
    }

    private void showSDCardAbnormalDialog() {
        if (play_camera == null) {
            return;
        }
        // No dialog is shown for shared devices or once the camera's flag is set. Both buttons set
        // the flag, so the dialog appears at most once for this Camera object.
        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        if (play_camera.isShowSDCardAbnormalDialog_1()) {
            return;
        }
        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new ConfigurableDialog.Builder(this)
                    .setTitleResource(2131558839)
                    .setImageResource((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(2131365311, getString(R.string.uninitialized_hint)) //内容
                    .setCancelable(false)
                    .create();
            mSDCardAbnormalDialog.setOnClickListener(R.id.tv_view_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showToast(R.string.format_sdcard_start_login);
                    // The flag is set before formatting starts, so a later call during the format
                    // does not reopen the dialog.
                    play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    liveVideoPresentor.formatSdCard(play_camera);
                }
            });
            mSDCardAbnormalDialog.setOnClickListener(R.id.tv_type_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }

    /**
     * 关闭直播推流确认
     */
    private void showStopRtmpDialog() {
        // A new dialog is built on each call and is not kept in a field.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_ask_confirm);
        dialog.show();
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancle);
        final TextView btnSure = (TextView) dialog.findViewById(R.id.btn_sure);
        final TextView message = (TextView) dialog.findViewById(R.id.tvContent);
        btnSure.setText(R.string.confirm);
        btnCancel.setText(R.string.cancel);
        message.setText(R.string.close_rtmp_confirm);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the stop request so the dismiss listener runs first.
                dialog.dismiss();
                liveVideoPresentor.stopRtmp(play_camera);
            }
        });
        // This runs for either button and for back; full-screen flags and immersive mode are
        // reapplied only if the activity is still in full screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
                    CommonUtils.enterImmersiveMode(BinocularLiveVideoActivity.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void startBlackFrameCheck() {
        if (liveVideoPresentor != null && live_surface_view != null) {
            // Black frames are watched on the top surface only.
            liveVideoPresentor.checkBlackFrame(live_surface_view, new LiveVideoPresenter.BlackFrameListener() {
                @Override
                public void onBlackFrame() {
                    showBlackFrameRebootDialog();
                }
            });
        }
    }

    //开始视频截图倒计数
    private void startCountDown(final Button button,final BinocularLiveVideoMarker screenshotWindow) {
        // The count restarts at 3 on every call and shows 3, then 2 after one second, then 1 after
        // two seconds. At 0 the runnable stops without changing the text.
        totalCount = 3;
        button.setClickable(false);
        button.setBackground(null);
        button.setBackgroundResource(R.drawable.anim_screenshot);
        button.setText(String.valueOf(totalCount));
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                totalCount--;
                if (totalCount > 0) {
                    //更改倒计数数值
                    button.setText(String.valueOf(totalCount));
                    animHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    int _progress;

    /**
     * 设置直播进度
     *
     * @param liveLoadingTime 预览时间（秒）
     * @param start           基线
     * @param progressBase    进度步数
     */
    private void startLiveCountDown(int liveLoadingTime, final int start, int progressBase) {
        // The timer is created only while the field is null and is never reset here, so later
        // calls do nothing. progressBase must be above zero, because zero makes the integer
        // division throw ArithmeticException. For example, 10 s and a base of 100 give a 10000 ms
        // timer that ticks every 100 ms, and 10000 / 3 truncates to 3333 ms.
        if (mLoadingProgressTimer == null && imgv_loading != null) {
            liveLoadingTime = liveLoadingTime * 1000; //秒转毫秒
            long intervalTme = liveLoadingTime / progressBase;
            _progress = 0;
            mLoadingProgressTimer = new CountDownTimer(liveLoadingTime, intervalTme) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (imgv_loading != null) {
                        _progress = _progress + 1;
                        // Each tick adds one to start, so start 20 after five ticks shows "25%".
                        // The value is not capped at 100 here.
                        int p = start + _progress;
                        LogUtil.logError("", "LoadingProgress==  " + p);
                        uv_connecting_describe.setText(getString(2131952280, p + "%"));
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();

        }
    }

}
