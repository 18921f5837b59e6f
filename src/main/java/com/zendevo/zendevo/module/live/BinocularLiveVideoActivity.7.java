package com.zendevo.zendevo.module.live;
import app.ui.dialog.BindCardDialog;
import app.ui.dialog.ConfigurableDialog;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DensityUtils;

import app.countdown.CountDownListener;
import app.countdown.CountDownManager;
import app.event.EventPollRunnable;
import app.log.LogUtil;
import app.presenter.LiveVideoPresenter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import contract.GlobalState;
import app.prefs.AppPrefs;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.Global;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Live view for a binocular camera. It handles connect-failure display, definition switching, the
 * low-power sleep countdown, forced-upgrade dialogs, the custom AI guide and fragment switching.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements GlobalState, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    private Fragment currentFragment;
    private boolean is_run = false;
    private String[] hdsdValueitems = null;

    private ConfigurableDialog mForceUpgradeDia;
    private ConfigurableDialog mConformDia;
    public boolean isOnPaused = false;

    /**
     * Bound to the looper of the thread that constructs the activity; it is used to cancel the
     * Wi-Fi quality callback.
     */
    private Handler playHandler = new Handler();
    /**
     * Once this count reaches 2, the failure view changes its message and icon.
     */
    private int connect_fail_time = 0;

    private EventPollRunnable eventMessageRunnable;
    Runnable wifiLinkQuality;

    /**
     * Does nothing once the activity is stopping, finishing, or has no camera, so no dialog is
     * attached to a dead window.
     */
    private void showBlackFrameRebootDialog() {
        if (!is_run || isFinishing() || play_camera == null) {
            return;
        }
        Dialog dia = new Dialog(this, R.style.lowPowerDialog);
        dia.setContentView(R.layout.detect_dialog_layout);
        dia.show();

        TextView tv_cancel = dia.findViewById(R.id.tv_cancel);
        TextView tv_sure = dia.findViewById(R.id.tv_sure);
        TextView tv_content = dia.findViewById(R.id.tv_content);
        tv_sure.setText(R.string.dialog_reboot_btn);
        tv_content.setText(R.string.live_black_frame_reboot);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();
                rebootDeviceForBlackFrame();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });

    }

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    @BindView(R.id.tv_live_video_smart_detect)
    View tv_live_video_smart_detect;
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    private AnchorPopupAnimator popupAnimator;
    private LiveVideoPresenter liveVideoPresentor;
    private Camera play_camera;
    private boolean isFullScreen = false;
    BindCardDialog device4gSubscriptionExpiresDialog;

    private void showConnFailView(int msg) {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (ll_alexa_wake_up != null) {
            ll_alexa_wake_up.setVisibility(View.GONE);
        }

        // Any running live countdown is stopped so it cannot show over the failure view.
        stopLiveCountDown();
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            // Two or more failed connects switch both the message and the icon. Both checks use
            // the same test so the text and image stay matched.
            if (connect_fail_time >= 2 && TextUtils.isEmpty("")) {
                tv_connect_error_describe.setText(getString(R.string.back_connect_out_talk));
            } else if (R.string.diskerror == msg) {
                tv_connect_error_describe.setText(getString(msg));
            } else {
                tv_connect_error_describe.setText(getString(msg) + getString(R.string.camera_connect_fail));
            }
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (iv_camera_frame_bottom != null) {
            iv_camera_frame_bottom.setVisibility(View.GONE);
        }
        if (iv_camera_frame_top != null) {
            iv_camera_frame_top.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
            if (connect_fail_time >= 2 && TextUtils.isEmpty("")) {
                imgv_conn_fail.setImageResource(R.drawable.try_connect_out_no_talk);
            } else {
                imgv_conn_fail.setImageResource(R.drawable.try_connect);
            }
        }

        // An invalid-traffic failure also loads the traffic view, after the failure views are set.
        if (msg == R.string.traffic_invalid_tips) {
            loadTrafficValidView();
        }
    }

    /**
     * Needs an online, awake camera with product info loaded; each failed check shows its own
     * toast. An unknown definition list or a missing label view ends quietly.
     */
    private void showDefinitionChoosePop() {
        if (play_camera == null) return;
        if (!play_camera.isOnline()) {
            ToastHelper.showToast(R.string.camera_offline);
            return;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.live_view_camera_sleeping);
            return;
        }
        if (play_camera.getProductAllInfo() == null) {
            ToastHelper.showToast(R.string.camera_offline);
            return;
        }
        hdsdValueitems = getDefinitionItems();
        if (tv_hdsd == null || hdsdValueitems == null)
            return;
        boolean isModeMange = CommonUtils.isStreamModeEnabled(play_camera) && !CommonUtils.isModel9001To9003Camera(play_camera);
        int curr = getCurrHDLocation(hdsdValueitems, tv_hdsd.getText().toString());
        AnalyticsTracker.getInstance().logCameraEvent("swit_clear", null, play_camera);
        // In stream-mode cameras the choice is a toggle. Position 0 switches to mode 1, and any
        // other position, including an unmatched label, switches to mode 0. Recording on the
        // camera's handler is stopped after the mode change is requested.
        if (isModeMange) {
            if (curr == 0) {
                liveVideoPresentor.setStreamMode(play_camera, 1);
            } else {
                liveVideoPresentor.setStreamMode(play_camera, 0);
            }
            liveVideoPresentor.stopRecording(play_camera.getHandlerNO());
        } else {
            BottomSheetDialog bottomSheetDialog = showBottomDialog(R.layout.dialog_definition);
            RadioButton rb_HD = bottomSheetDialog.findViewById(R.id.rb_HD);
            RadioButton rb_MD = bottomSheetDialog.findViewById(R.id.rb_MD);
            RadioButton rb_SD = bottomSheetDialog.findViewById(R.id.rb_SD);
            RadioButton rb_720P = bottomSheetDialog.findViewById(R.id.rb_720P);
            CardView card_menu = bottomSheetDialog.findViewById(R.id.card_menu);
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // After the sheet closes, fullscreen flags and immersive mode are re-applied,
                    // but only while in full screen.
                    if (isFullScreen) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        CommonUtils.enterImmersiveMode(BinocularLiveVideoActivity.this);
                    }
                }
            });
            if (isFullScreen) {
                // In full screen the menu card is fixed at 345 dp wide and centred. For example,
                // that is 1035 px at density 3.0.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = DensityUtils.dp2px(345.0F);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                card_menu.setLayoutParams(layoutParams);
            }
            rb_HD.setOnClickListener(this);
            rb_MD.setOnClickListener(this);
            rb_SD.setOnClickListener(this);
            // The definition list must hold at least three labels. A fourth option is wired and
            // shown only when exactly four labels exist.
            rb_HD.setText(hdsdValueitems[0]);
            rb_MD.setText(hdsdValueitems[1]);
            rb_SD.setText(hdsdValueitems[2]);
            if (hdsdValueitems.length == 4) {
                rb_720P.setOnClickListener(this);
                rb_720P.setVisibility(View.VISIBLE);
                rb_720P.setText(hdsdValueitems[3]);
            }
            // Checks the option whose label matches the text now shown in tv_hdsd. A position of 3
            // checks the fourth button even if it was never made visible.
            if (curr == 0) {
                rb_HD.setChecked(true);
            } else if (1 == curr) {
                rb_MD.setChecked(true);
            } else if (2 == curr) {
                rb_SD.setChecked(true);
            } else if (3 == curr) {
                rb_720P.setChecked(true);
            }
        }
    }

    private void showFirstCustomAIPop() {
        // The guide shows only when the feature flag is on, the IP country is "US", the camera is
        // not shared, and the per-MAC preference still allows it. It never shows over a visible 4G
        // subscription dialog.
        if (play_camera != null && Global.isCustomAIPopEnabled && "US".equals(Account.getInstance().getIpCountry())) {
            if (ESharedType.SHARED == play_camera.getShareType()) {
                return;
            }
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            if (appPrefs.isShowCustomAIPop(play_camera.getMacAddr())) {
                if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                    return;
                }
                // The animator is built once and reused. Its listeners keep the appPrefs instance
                // created on that first build, and they read play_camera when they run.
                if (popupAnimator == null) {
                    popupAnimator = AnchorPopupAnimator.with(this)
                            .setAnchorView(tv_live_video_smart_detect)
                            .setLayoutResource(R.layout.popup_custom_ai_guide)
                            .setGravity(AnchorPopupAnimator.PopupGravity.CENTER)
                            .setDuration(500L);
                    popupAnimator.setOnActionListener(new AnchorPopupAnimator.OnActionListener() {
                        @Override
                        public void onClose() {
                            // Both close and confirm clear the per-MAC flag, so the guide appears
                            // once per camera.
                            appPrefs.setShowCustomAIPop(play_camera.getMacAddr(), false);
                            popupAnimator.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            popupAnimator.dismiss();
                            appPrefs.setShowCustomAIPop(play_camera.getMacAddr(), false);
                            // The 800 ms delay is longer than the 500 ms popup duration, so
                            // navigation starts after the popup has had time to animate out.
                            tv_live_video_smart_detect.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new AppPrefs(ZendevoApplication.getInstance()).putBoolean("sp_is_custom_ai_label", true);
                                    AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                                    // With custom AI enabled, the camera is cached under
                                    // "global_current_camera" for the detection screen. Otherwise
                                    // a web page for this MAC is opened.
                                    if (play_camera.isEnableCustomAI()) {
                                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, play_camera);
                                        new AppPrefs(ZendevoApplication.getInstance())
                                                .setCustomAIDetectionVisited(play_camera.getMacAddr(), true);
                                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                                        ActivityUtils.startActivity(BinocularLiveVideoActivity.this, CustomAIDetectionActivity.class, false);
                                    } else {
                                        // custom AI not enabled yet: open its web page
                                        String redirectUrl = CommonUtils.getCustomAIServiceUrl(play_camera.getMacAddr());
                                        Intent intent = new Intent();
                                        intent.setClass(BinocularLiveVideoActivity.this, ThirdWebActivity.class);
                                        intent.putExtra("redirectUrl", redirectUrl);
                                        startActivity(intent);
                                    }
                                }
                            }, 800L);
                        }
                    });
                }
                popupAnimator.show();
            }
        }
    }

    private void showForceUpgradeDia(String updateString) {
        // The dialog is built once and cached. updateString is applied only when it is built, so a
        // later call made while the dialog still exists keeps the earlier text. The width is 320
        // dp in pixels, for example 640 px at density 2.0.
        if (mForceUpgradeDia == null) {
            mForceUpgradeDia = new ConfigurableDialog.Builder(this)
                    .setTitleResource(R.layout.force_upgrade_layout)
                    .setImageResource((int) (320.0F * this.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.upgrade_text, updateString)
                    .setCancelable(false)
                    .create();
            mForceUpgradeDia.setOnClickListener(R.id.cancel_upgrade, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each button clears the field so the next call builds a fresh dialog with
                    // current text.
                    mForceUpgradeDia.dismiss();
                    mForceUpgradeDia = null;
                    showCancelUpgradeConfirmDia();
                }
            });
            mForceUpgradeDia.setOnClickListener(R.id.start_upgrade, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mForceUpgradeDia.dismiss();
                    mForceUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });
        }
        if (!mForceUpgradeDia.isShowing())
            mForceUpgradeDia.show();
    }


    private void showCancelUpgradeConfirmDia() {
        // This dialog is cached and never cleared. Cancelling it ends the activity, so declining
        // the forced upgrade leaves the live view.
        if (mConformDia == null) {
            mConformDia = new ConfigurableDialog.Builder(this)
                    .setTitleResource(R.layout.conform_upgrade_layout)
                    .setImageResource((int) (320.0F * this.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(false)
                    .create();
            mConformDia.setOnClickListener(R.id.conform_cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mConformDia.dismiss();
                    finish();
                }
            });
            mConformDia.setOnClickListener(R.id.conform_upgrade, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mConformDia.dismiss();
                    performLaunchUpgradeActivity();
                }
            });
        }
        if (!mConformDia.isShowing())
            mConformDia.show();
    }

    /**
     * Sleeping low-power cameras get no countdown. Every callback is posted to the main handler so
     * views are touched only on the UI thread.
     */
    private void showCountDownView() {
        if (play_camera == null) return;
        if (CommonUtils.isLowPowerCamera(play_camera)) {
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                // 已经休眠
                return;
            }
        }
        CountDownManager.getInstance().startTimer(new CountDownListener() {
            @Override
            public void onTick(long time, long totalTime) {
            }

            @Override
            public void onThresholdReached() {
                BaseApplicationHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                        if (isFullScreen) {
                            rl_live_video_oper_layout.setVisibility(View.GONE);
                            ll_full_screen_func_menu.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onSecondsLeft(long secondsLeft) {
                // A delay of 0 queues the update the same way post does.
                BaseApplicationHolder.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_time_countdown.setText(String.valueOf(secondsLeft));
                    }
                }, 0L);
            }

            @Override
            public void onFinished(boolean byThread) {
                BaseApplicationHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_lowPower_countdown != null) {
                            rl_lowPower_countdown.setVisibility(View.GONE);
                        }
                        // The countdown view is always hidden first. The sleep transition is
                        // skipped when the timer ended from its thread or the activity is paused.
                        if (byThread || isOnPaused) return;
                        // Event polling and the Wi-Fi quality callback are stopped before the
                        // camera is marked asleep and the wake-up view is loaded.
                        if (eventMessageRunnable != null)
                            eventMessageRunnable.stop();
                        if (playHandler != null)
                            playHandler.removeCallbacks(wifiLinkQuality);
                        if (isFullScreen) {
                            play_camera.setAlexaState(EAlexaState.SLEEP);
                            play_camera.setLowPowerSleeping(true);
                            loadAlexaWakeupView(play_camera);
                        } else {
                            play_camera.setAlexaState(EAlexaState.SLEEP);
                            play_camera.setLowPowerSleeping(true);
                            loadAlexaWakeupView(play_camera);
                        }
                        // Presenter state is reset last, after the camera already reads as
                        // sleeping.
                        liveVideoPresentor.resetCameraState(play_camera);
                    }
                });
            }

        });
    }


    /**
     * The parameter shadows the isFullScreen field. Only notch screens get explicit menu and
     * return-button margins; other screens only switch the status-bar mode.
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {
        if (CommonUtils.isNotchScreen(this)) {
            if (isFullScreen) {
                CommonUtils.enableTransparentStatusBar(this, true);
                FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // For example, 15 dp becomes 45 px at density 3.0.
                menuParams.rightMargin = (int) ConvertUtils.dpToPixels(15, this);
                menuParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(menuParams);

                FrameLayout.LayoutParams returnMenuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                returnMenuParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                returnMenuParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                ib_full_screen_return.setLayoutParams(returnMenuParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + Global.norchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + Global.norchTop);
                FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Half of the notch height pushes the menu off the right edge, and half of the
                // notch top offsets the return button from the left.
                menuParams.rightMargin = (int) ConvertUtils.dpToPixels(Global.norchHeight / 2, this);
                menuParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                ll_full_screen_func_menu.setLayoutParams(menuParams);

                FrameLayout.LayoutParams returnMenuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                returnMenuParams.leftMargin = (int) ConvertUtils.dpToPixels(Global.norchTop / 2, this);
                returnMenuParams.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                ib_full_screen_return.setLayoutParams(returnMenuParams);
            }
        } else {
            if (isFullScreen) {
                CommonUtils.enableTransparentStatusBar(this, true);
            } else {
                CommonUtils.enterImmersiveMode(this);
            }
        }
    }

    /**
     * Reveals the fragment container on first use and hides the other two menus. A fragment not
     * yet added is added with its class name as tag; one already added is shown again. Since hide
     * and show do not drive the fragment lifecycle, onPause and onResume are called by hand on the
     * outgoing and incoming fragments. currentFragment is updated before commit, and commit runs
     * asynchronously, so the swap takes effect later.
     */
    private void showFragment(Fragment fragment) {
        if (live_video_fragment != null &&  live_video_fragment.getVisibility() != View.VISIBLE) {
            live_video_fragment.setVisibility(View.VISIBLE);
            sv_live_video_other_menu.setVisibility(View.GONE);
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A null fragment throws here. Passing the fragment that is already current pauses and
        // resumes that same fragment within one transaction.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                currentFragment.onPause();
                ft.hide(currentFragment);
            }

            fragment.onResume();
            ft.show(fragment);
        }

        currentFragment = fragment;

        ft.commit();
    }



}
