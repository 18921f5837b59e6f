package com.zendevo.zendevo.module.live;

import app.presenter.LiveVideoPresenter;
import app.prefs.AppPrefs;
import app.request.GetMigratedUidEntity;
import app.request.GetMobileCardDetailEntity;
import app.ui.dialog.BindCardDialog;
import app.util.CommonUtils;
import app.util.TimeUtils;
import view.LiveVideoView2;
import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.IxteVexSdkJni;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import permission.PermissionCallback;
import rationale.PermissionRationale;
import permission.PermissionRequest;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    @BindView
    RelativeLayout rl_live_video_oper_layout;
    @BindView
    LinearLayout ll_full_screen_func_menu;
    @BindView
    ImageButton ib_full_screen_return;
    @BindView
    View ly_menu_traffic;
    @BindView
    ImageView iv_traffic_notice_red_dot;
    @BindView
    ImageButton net_wifi_signal;
    private BindCardInfo _cardInfo;
    BindCardDialog device4gSubscriptionExpiresDialog;
    private LiveVideoPresenter liveVideoPresentor;
    private AnchorPopupAnimator popupAnimator;
    private IVYPresetFragment presetFragment;
    private IVYPtzOperFragment ptzFragment;
    private boolean isFullScreen = false;
    private Handler animHandler = new Handler();
    private Handler playHandler = new Handler();
    private boolean is_double_tab_status;
    Runnable wifiLinkQuality;
    private Camera play_camera;

    /**
     * Looks up the mobile card only when the camera uid passes isValidDeviceId2. A null camera or
     * a failed request changes nothing, so _cardInfo keeps whatever an earlier response set.
     */
    private void checkBindCardStatus(Camera camera) {
        if (camera != null) {
            if (CommonUtils.isValidDeviceId2(camera.getIpcUid())) {
                GetMobileCardDetailEntity entity = new GetMobileCardDetailEntity(camera);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        _cardInfo = (BindCardInfo) data;
                        if (_cardInfo != null) {
                            if (null != ly_menu_traffic) {
                                ly_menu_traffic.setVisibility(View.VISIBLE);
                            }
                            // Kind 4 or a recurring plan leaves the traffic menu visible but shows
                            // no red dot and no dialog.
                            if (4 == _cardInfo.getKind() || _cardInfo.isRecurring()) {
                                return;
                            }
                            if (null != iv_traffic_notice_red_dot) {
                                iv_traffic_notice_red_dot.setVisibility(_cardInfo.isMark() ? View.VISIBLE : View.GONE);
                            }
                            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                            if (_cardInfo.isNewSimCard()) {
                                // Only one card dialog at a time; while one is showing, this
                                // response adds nothing, and a new dialog replaces the field only
                                // after the old one is closed.
                                if (null == device4gSubscriptionExpiresDialog || !device4gSubscriptionExpiresDialog.isShowing()) {
                                    if (_cardInfo.getExperiencePackageState() != 2) {
                                        // The user can switch this prompt off per camera MAC
                                        // address, so it is checked on every response.
                                        if (!appPrefs.is4gTrafficExperienceClose(play_camera.getMacAddr())) {
                                            // The anchored popup is dismissed before the dialog is
                                            // shown in its place.
                                            if (null != popupAnimator) {
                                                popupAnimator.dismiss();
                                            }
                                            device4gSubscriptionExpiresDialog = new BindCardDialog(BinocularLiveVideoActivity.this, R.style.AppTheme_Base_AlertDialog, _cardInfo, play_camera);
                                            device4gSubscriptionExpiresDialog.show();
                                        }
                                    } else {   //每天最多弹出一次
                                        String toyDay = TimeUtils.getTodayDate();
                                        // The shown date is stored per MAC only after the dialog
                                        // is opened, so later responses on the same day show
                                        // nothing until the date string changes.
                                        if (!toyDay.equals(appPrefs.get4gTrafficValidShown(play_camera.getMacAddr()))) {

                                            CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this,  _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), toyDay);
                                        }
                                    }
                                }
                            } else {
                                // A card that is not new stays quiet while the countdown is above
                                // ZERO and more than 7 days remain. For example, 8 days returns
                                // here, while 7 days goes on to a dialog.
                                if (EExpiredRule.ZERO.value() < _cardInfo.getExpirationCountdown() && _cardInfo.getExpireDays() > 7) {
                                    return;
                                }
                                if (null == device4gSubscriptionExpiresDialog || !device4gSubscriptionExpiresDialog.isShowing()) {
                                    if (null != popupAnimator) {
                                        popupAnimator.dismiss();
                                    }
                                    // A positive countdown gets the card dialog. Otherwise the
                                    // message dialog uses the same per-MAC daily key as the
                                    // new-card branch, so both branches share the once-a-day
                                    // limit.
                                    if (_cardInfo.getExpirationCountdown() > 0) {
                                        device4gSubscriptionExpiresDialog = new BindCardDialog(BinocularLiveVideoActivity.this, R.style.AppTheme_Base_AlertDialog, _cardInfo, play_camera);
                                        device4gSubscriptionExpiresDialog.show();
                                    } else {
                                        String toyDay = TimeUtils.getTodayDate();
                                        if (!toyDay.equals(appPrefs.get4gTrafficValidShown(play_camera.getMacAddr()))) {
                                            CommonUtils.showCancelableMessageDialog(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            appPrefs.set4gTrafficValidShown(play_camera.getMacAddr(), toyDay);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String message) {

                    }
                }, entity).build());
                // Runs as soon as the card request is queued, without waiting for its response,
                // and only for a valid uid.
                loadMQTTInformation();
            }
        }
    }

    /**
     * Removing the pending hide first keeps only one queued. Each call moves the hide to 5000 ms
     * after the latest call.
     */
    private void delayHideFullScreenMenu() {
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, 5000);
    }

    /**
     * Shows the bottom bar. When the bar is not yet shown, it becomes VISIBLE only when the show
     * animation ends. isShown is also false when an ancestor is hidden.
     */
    private void displayPortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_show);
                View portrait_land_divider = rl_live_video_oper_layout.findViewById(R.id.view_live_portrait_land_divider);
                portrait_land_divider.setVisibility(View.GONE); //竖屏下的分割线
                rl_live_video_oper_layout.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Always zooms for full screen first. Each animation end checks isFullScreen again, so a view
     * does not reappear if full screen was left while the animation ran.
     */
    private void displayfullscreenFuncMenu(boolean with_anim) {
        LiveFullScreenZoom(true);
        if (with_anim) {
            if (ll_full_screen_func_menu != null) {
                if (!ll_full_screen_func_menu.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_anim_show);
                    ll_full_screen_func_menu.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen) {
                                loadFullScreenFunctionMenuView(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (isFullScreen) {
                        loadFullScreenFunctionMenuView(View.VISIBLE);
                    }
                }
            }
            if (ib_full_screen_return != null) {
                if (!ib_full_screen_return.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_exit_anim_show);
                    ib_full_screen_return.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen) {
                                ib_full_screen_return.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    if (isFullScreen)
                        ib_full_screen_return.setVisibility(View.VISIBLE);
                }
            }
            if (rl_live_video_oper_layout != null) {
                if (!rl_live_video_oper_layout.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_show);
                    rl_live_video_oper_layout.startAnimation(anim);
                    anim.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isFullScreen)
                                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    if (isFullScreen)
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without animation only the return button and the function menu are restored, and
            // only in full screen. The bottom bar is left as it is.
            if (isFullScreen) {
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                loadFullScreenFunctionMenuView(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for the migrated uid of oldUid and reads only the first entry of "data". Both uids must
     * be non-empty, or nothing happens.
     */
    private void doRelogin(String oldUid) {
        GetMigratedUidEntity entity = new GetMigratedUidEntity(oldUid);
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                try {
                    JSONObject me = (JSONObject) data;
                    if (!me.isNull("data")) {
                        JSONArray jsonArray = me.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            JSONObject datum = jsonArray.getJSONObject(0);
                            String oldUid = null, migratedUid = null;
                            if (!datum.isNull("oldUid")) {
                                oldUid = datum.getString("oldUid");
                            }
                            if (!datum.isNull("migratedUid")) {
                                migratedUid = datum.getString("migratedUid");
                            }
                            if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                Camera camera = null;
                                // The playing camera is matched first, ignoring case, before the
                                // general lookup by uid.
                                if (oldUid.equalsIgnoreCase(play_camera.getIpcUid())) {
                                    camera = play_camera;
                                } else {
                                    camera = CommonUtils.findCameraByUid(oldUid);
                                }
                                if (null != camera) {
                                    camera.setMigratedUid(migratedUid);
                                    final Camera captured = camera;
                                    // release and then login run on the shared executor, not on
                                    // the response thread. The order matters because the camera
                                    // logs in again after its old session is released.
                                    AppGlobals.executor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            captured.release();
                                            captured.login();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed. The camera keeps its current uid and
                    // session.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {

            }
        }, entity).build(), "getMigratedUid");
    }

    /**
     * Returns the index of the first entry equal to curr_quality, or -1 for a null array or no
     * match. curr_quality must not be null when the array has entries.
     */
    private int getCurrHDLocation(String[] quality, String curr_quality) {
        if (quality == null) {
            return -1;
        }
        for (int i = 0; i < quality.length; i++) {
            if (curr_quality.equals(quality[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index 0 is the PTZ fragment and 1 the preset fragment. Any other index gives null.
     * getFragmentIndex is the inverse and returns -1 for an unknown fragment.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = ptzFragment;
                break;
            case 1:
                fragment = presetFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    private int getFragmentIndex(Fragment fragment) {
        int index = -1;
        if (fragment == ptzFragment) {
            index = 0;
        } else if (fragment == presetFragment) {
            index = 1;
        }
        return index;
    }

    /**
     * Request code 1 asks for RECORD_AUDIO with an explanatory rationale first.
     */
    private void getMicroPhonePermission() {
        final PermissionRequest permissionRequest = PermissionRequest.create();
        permissionRequest
                .requestCode(1)
                .rationale(new PermissionRationale(getString(R.string.note),
                        "“" + getString(R.string.app_name) + "”"
                                + getString(R.string.request_microphone_permission_intentional_rationale)))
                .showRationale(true)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List perms) {
                        if (null != permissionRequest) {
                            // After a denial the rationale is replaced, so the next prompt shows
                            // the other text.
                            permissionRequest.updateRationale(new PermissionRationale(getString(R.string.request_microphone_permission_rationale),
                                    "“" + getString(R.string.app_name) + "”"
                                            + getString(R.string.request_permission_rationale)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        // Live starts only after the microphone is granted.
                        liveVideoPresentor.startLive(play_camera, true);
                    }
                });
        permissionRequest.request();

    }

    /**
     * Posts the Wi-Fi quality task only for a known camera and product info. With devSdkVer 0 it
     * depends on a non-empty uid that does not match the pattern. Otherwise it needs the signal
     * button, the handler and the task to exist, plus platType 4.
     */
    private void getNetTypeState(ProductAllInfo productAllInfo) {
        if (play_camera != null && productAllInfo != null) {
            if (0 == IxteVexSdkJni.devSdkVer(play_camera.getHandlerNO())) {
                if (!TextUtils.isEmpty(play_camera.getIpcUid()) && !play_camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
                    playHandler.post(wifiLinkQuality);
                }
            } else {
                if (null != net_wifi_signal && null != playHandler && null != wifiLinkQuality) {
                    if (productAllInfo.platType == 4) {
                        playHandler.post(wifiLinkQuality);
                    }
                }
            }
        }
    }

    /**
     * hide keeps the fragment attached with its state. commit is asynchronous and throws if called
     * after the activity has saved its state.
     */
    private void hideFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Starts the hide animation even if the bar is already hidden. GONE is set at the end so the
     * bar stays drawn while it slides out.
     */
    private void hidePortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_hide);
            rl_live_video_oper_layout.startAnimation(anim);
            anim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Always hides the function menu. Only in double-tap status while in full screen is the zoom
     * undone and the return button and bottom bar also hidden.
     */
    private void hidefullscreenFuncMenu() {
        if (ll_full_screen_func_menu != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_anim_hide);
            ll_full_screen_func_menu.startAnimation(anim);
            anim.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    loadFullScreenFunctionMenuView(View.GONE);
                }
            });
        }
        if (is_double_tab_status && isFullScreen) {
            LiveFullScreenZoom(false);
            if (ib_full_screen_return != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_bar_exit_anim_hide);
                ib_full_screen_return.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ib_full_screen_return.setVisibility(View.GONE);
                    }
                });
            }
            if (rl_live_video_oper_layout != null) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_menu_bar_hide);
                rl_live_video_oper_layout.startAnimation(anim);
                anim.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Posted by delayHideFullScreenMenu. It must be set before that runs, since both
     * removeCallbacks and postDelayed take this field.
     */
    Runnable hideFullScreenRunnable;
}
