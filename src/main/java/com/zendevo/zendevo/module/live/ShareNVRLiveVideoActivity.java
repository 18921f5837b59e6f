/*
 * Shows live video from the channels of a shared NVR in a pager of channel views with single, quad
 * and nine-frame layouts, plus a toolbar whose controls depend on share permissions fetched from a
 * server. create binds the views and initData reads the NVR from the application cache; each
 * onResume then logs in through loginNVR, whose success builds or restarts the channel views in
 * initNvripcInfos, and separately refreshes the permissions. Channel views report back through the
 * LiveViewListener methods, and most of these ignore any channel other than mCurrentFrame. isAlive
 * and mIsBack gate the asynchronous callbacks, and onPause stops the shown frames that the next
 * login restarts.
 */
package com.zendevo.zendevo.module.live;

import app.sdk.NvrCallback2;
import app.sdk.FosNvrMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.PermissionHelper;
import app.util.TimeUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.common.userwidget.DropdownPopup;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.ENVRViewType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.fragment.NVRLightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.NVRPtzOperFragment;
import com.zendevo.zendevo.module.setting.nvr.NVRPlayBackActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.ixtevex.sdk.IxteVexSdkJni;

import app.presenter.NVRAudioPlayPresenter;
import app.log.LogUtil;
import device.events.EventListenerAdapter;
import device.events.EventManager;
import app.request.SharedDevicePermissionEntity;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareNVRLiveVideoActivity extends BaseFragmentActivity implements NVRChannelView.LiveViewListener {
    private static final int DISENABLE_VALUE = 0;
    private static final int ENABLE_VALUE = 1;
    /**
     * Bundle key for the index of the open control panel. onSaveInstanceState writes it, and
     * initFragments reads the same key as a literal string.
     */
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";
    /**
     * Request code for the audio permission; onClick passes the literal 3 rather than this
     * constant.
     */
    private static final int PERMISSIONS_CODE_AUDIO = 3;
    /**
     * Request code for the storage permission used by the snapshot action; onClick passes the
     * literal 2.
     */
    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final String TAG = "NVRLiveVideoActivity3";
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * Its selected state mirrors recording on the current channel: recordOpenStatus sets it, and
     * recordCloseSatus and showFrameUI clear it.
     */
    @BindView(R.id.share_nvr_live_video_click)
    TextView cb_menu_record;
    /**
     * Taken from the "controlDev" field of the permission response and false until then. It gates
     * the device buttons in ll_live_video_menu_layout_show and the lights and PTZ buttons in
     * shwo_ib_lights_ui and shwo_ib_ptz_ui.
     */
    private boolean controlDev;
    /**
     * Taken from the "viewVideo" field of the permission response; decides whether the playback
     * button may be shown.
     */
    private boolean controlPlayback;
    /**
     * Panel fragment currently shown in the slide-up area, or null. showFragment hides it before
     * showing another, and its index is saved across recreation.
     */
    private Fragment currentFragment;
    private DropdownPopup definitionPop;
    /**
     * Non-null exactly while this activity's listener is registered with EventManager, which keeps
     * registeNVREventReceiver from adding a second one.
     */
    private EventListenerAdapter deviceEventMsg;
    @BindView(R.id.fl_live_video_fragment)
    FrameLayout fl_live_video_fragment;
    /**
     * True from onCreate until onDestroy; login callbacks do nothing once it is false.
     */
    boolean isAlive;
    @BindView(R.id.fosnvr_ib_flip)
    TextView fosnvr_ib_flip;
    @BindView(R.id.fosnvr_ib_mirror)
    TextView fosnvr_ib_mirror;
    @BindView(R.id.full_screen_return)
    ImageButton full_screen_return;
    @BindView(R.id.i_bar)
    FrameLayout i_bar;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.ib_lights)
    TextView ib_lights;
    @BindView(R.id.ib_menu_capture_nvr)
    TextView ib_menu_capture_nvr;
    @BindView(R.id.ib_menu_devide_nvr)
    TextView ib_menu_devide_nvr;
    @BindView(R.id.ib_menu_nine_nvr)
    ImageButton ib_menu_nine_nvr;
    @BindView(R.id.ib_menu_quater_nvr)
    ImageButton ib_menu_quater_nvr;
    @BindView(R.id.ib_menu_single_nvr)
    ImageButton ib_menu_single_nvr;
    @BindView(R.id.ib_playback)
    TextView ib_playback;
    @BindView(R.id.ib_ptz)
    TextView ib_ptz;
    @BindView(R.id.ib_sound)
    TextView ib_sound;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.ll_nvr_live_video_menu_layout)
    RelativeLayout ll_nvr_live_video_menu_layout;
    @BindView(R.id.ll_nvr_live_video_operate_layout)
    ScrollView ll_nvr_live_video_operate_layout;
    @BindView(R.id.ll_page_dot)
    LinearLayout ll_page_dot;
    @BindView(R.id.ly_live_video_fragment)
    View ly_live_video_fragment;
    /**
     * Index of the selected channel, used both as a pager page index and as an index into
     * mNvripcInfos. It is reset to 0 when the pager is rebuilt.
     */
    private int mCurrentFrame;
    /**
     * True between onPause and onResume; NVR events and login results are ignored while it is set.
     */
    private boolean mIsBack;
    private NVRLightningOperFragment mLightningOperFragment;
    private NVR mNvr;
    @BindView(R.id.mNvrViewPager)
    QuaterViewPager mNvrViewPager;
    /**
     * The NVR's channel list, refreshed on every initNvripcInfos call; page i of the pager shows
     * entry i.
     */
    private List<NVRIPCInfo> mNvripcInfos;
    private NVRPtzOperFragment mPtzOperFragment;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.tv_video_scale_rate)
    public TextView tv_video_scale_rate;
    /**
     * Set by showFullScreenViews and cleared by showNotFullScreenViews; orientationChg reads it so
     * that each switch happens only once.
     */
    private boolean isFullScreen = false;
    /**
     * True while sound for the current channel is on; the sound button toggles on this flag.
     */
    private boolean isAudio = false;
    /**
     * Non-null only between startAudioPlay and stopAudioPlay.
     */
    NVRAudioPlayPresenter mAudioPresentor = null;
    /**
     * Channel count used for the last pager build, or -1 before the first build. A different count
     * forces initNvripcInfos to rebuild the pager, and the NVR event listener uses it to decide
     * whether to log in again.
     */
    private int mNvripcCuont = -1;

    /**
     * Posts a permission request for this MAC address and applies the JSON string it returns. Each
     * of the two fields is read only when present, so a field missing from the response keeps its
     * earlier value.
     */
    private void GetSharedDevicePermission(final String macAddr) {
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object result2) {
                if (result2 != null) {
                    try {
                        JSONObject resultObj = new JSONObject((String) result2);
                        // The device controls show only with controlDev and outside full screen;
                        // for example, a response with controlDev true while in landscape passes
                        // View.GONE.
                        if (!resultObj.isNull("controlDev")) {
                            ShareNVRLiveVideoActivity.this.controlDev = resultObj.getBoolean("controlDev");
                            ShareNVRLiveVideoActivity shareNVRLiveVideoActivity = ShareNVRLiveVideoActivity.this;
                            shareNVRLiveVideoActivity.ll_live_video_menu_layout_show((!shareNVRLiveVideoActivity.controlDev || ShareNVRLiveVideoActivity.this.isFullScreen) ? View.GONE : View.VISIBLE);
                        }
                        if (!resultObj.isNull("viewVideo")) {
                            ShareNVRLiveVideoActivity.this.controlPlayback = resultObj.getBoolean("viewVideo");
                            if (ShareNVRLiveVideoActivity.this.ib_playback != null) {
                                // The operate layout is made visible first, because the playback
                                // button sits inside it and would stay hidden even when set to
                                // VISIBLE.
                                ShareNVRLiveVideoActivity.this.ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                                ShareNVRLiveVideoActivity.this.ib_playback.setVisibility((!ShareNVRLiveVideoActivity.this.controlPlayback || ShareNVRLiveVideoActivity.this.isFullScreen) ? View.GONE : View.VISIBLE);
                            }
                        }
                        // Lights and PTZ visibility depend on controlDev, so they are worked out
                        // again for the current channel once the permissions are known. With an
                        // empty channel list get throws, and the catch below only prints the
                        // exception.
                        if (ShareNVRLiveVideoActivity.this.mNvr != null && ShareNVRLiveVideoActivity.this.mNvripcInfos != null && ShareNVRLiveVideoActivity.this.mNvripcInfos.get(ShareNVRLiveVideoActivity.this.mCurrentFrame) != null) {
                            ShareNVRLiveVideoActivity shareNVRLiveVideoActivity2 = ShareNVRLiveVideoActivity.this;
                            shareNVRLiveVideoActivity2.getNVRChannelProductAllInfoSuccess(shareNVRLiveVideoActivity2.mNvr, ShareNVRLiveVideoActivity.this.mNvripcInfos.get(ShareNVRLiveVideoActivity.this.mCurrentFrame).channel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure nothing changes, so controlDev and controlPlayback keep their earlier
            // values, which are false on first load.
            @Override
            public void onResponseFailed(Response2 result2, int status, String val) {
            }
        }, new SharedDevicePermissionEntity(macAddr, "")).getRequest());
    }

    /**
     * Returns true when a channel action must be skipped: no NVR, no channel list yet, or the
     * current channel not connected. Only the last case shows a toast. False means the current
     * channel is connected and callers go on.
     */
    private boolean checkIpcConnected() {
        if (this.mNvr == null) {
            return true;
        }
        List<NVRIPCInfo> list = this.mNvripcInfos;
        if (list != null && list.size() != 0) {
            if (!this.mNvripcInfos.get(this.mCurrentFrame).connected) {
                ToastHelper.showToast(2131953344);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Linear search that returns the index of the first element equal to str, or -1 for a null
     * array or no match; for example {"a","b"} with "b" gives 1.
     */
    private int getCurrHDLocation(String[] strArray, String str) {
        if (strArray == null) {
            return -1;
        }
        for (int i = 0; i < strArray.length; i++) {
            if (str.equals(strArray[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads device info only when the NVR has none yet; each callback only writes a log line.
     */
    private void getDevInfo(NVR nvr) {
        FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
        if (nvr.getDevInfo() == null) {
            fosNvrMethodImpl.loadNvrInfo(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object obj2) {
                    LogUtil.logDebug("", "getDevInfodevInfo loginSucc-->");
                }

                @Override
                public void onFailure(Object obj2, int i) {
                    LogUtil.logDebug("", "getDevInfodevInfo6 onSDKReturnFail-->" + i);
                }

                @Override
                public void onError(Object obj2, int i) {
                    LogUtil.logDebug("", "getDevInfodevInfo6 onNVRLoginFail-->" + i);
                }
            });
        }
    }

    /**
     * Maps a saved panel index back to a fragment field: 0 is the lightning panel, 1 the PTZ
     * panel, anything else null. It returns whatever the field holds at call time, which may be
     * null.
     */
    private Fragment getFragmentByIndex(int i) {
        if (i != 0) {
            if (i == 1) {
                return this.mPtzOperFragment;
            }
            return null;
        }
        return this.mLightningOperFragment;
    }

    /**
     * Inverse of getFragmentByIndex; gives -1 for null or any other fragment, and
     * onSaveInstanceState stores that value.
     */
    private int getFragmentIndex(Fragment fragment) {
        if (fragment == this.mLightningOperFragment) {
            return 0;
        }
        return fragment == this.mPtzOperFragment ? 1 : -1;
    }

    private void initData() {
        // The NVR is handed over through the application cache under "global_current_nvr". With
        // nothing cached the method returns early and no pager listener is attached.
        this.mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (this.mNvr == null) {
            return;
        }
        // The sound button is offered only for these three NVR kinds; the sound click handler also
        // starts page audio for two of them.
        if (this.mNvr.isFosNVR() || this.mNvr.isLTNVR() || this.mNvr.isHHNVR()) {
            this.ib_sound.setVisibility(View.VISIBLE);
        } else {
            this.ib_sound.setVisibility(View.GONE);
        }
        this.btn_navigate_right.setVisibility(View.GONE);
        this.iv_recording_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Each tick rewrites the chronometer text through TimeUtils, so the recording
                // timer uses that format instead of the default.
                TimeUtils.formatChronometer(chronometer);
            }
        });
        // The listener is attached to the pager bound from the layout; initNvripcInfos attaches it
        // again when it replaces that pager.
        setOnpagerChangelistenter();
    }

    private void initFragments(Bundle bundle) {
        if (bundle != null) {
            // A null or missing index yields whatever getFragmentByIndex returns, and
            // bundle.getInt gives 0 when the key is absent.
            getSupportFragmentManager();
            this.currentFragment = getFragmentByIndex(bundle.getInt("last_fragment_index"));
        }
    }

    /**
     * Rebuilds the page indicator with one dot per page and no dots at all for 0 or 1 pages.
     * Margins are raw pixels, 15 px left of each dot.
     */
    private void initIndicatorDot(int i) {
        this.ll_page_dot.removeAllViews();
        if (i <= 1) {
            return;
        }
        for (int i2 = 0; i2 < i; i2++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            // setIndicatorDotPos casts each dot background to GradientDrawable, so this drawable
            // must produce one.
            imageView.setBackgroundResource(2131233179);
            this.ll_page_dot.addView(imageView);
        }
    }

    /**
     * Synchronized because login success and NVR events can both lead here. It rebuilds the pager
     * only when the channel count changed, and otherwise restarts the frames that are currently
     * shown.
     */
    private synchronized void initNvripcInfos() {
        if (this.mNvrViewPager != null && this.mNvr != null) {
            this.mNvripcInfos = this.mNvr.getNvripcInfos();
            // Example: on the first call the count is -1 and the NVR has 4 channels, so 4 channel
            // views are built; a later call that still sees 4 skips down to the restart loop.
            if (this.mNvripcCuont != this.mNvripcInfos.size()) {
                this.mNvripcCuont = this.mNvripcInfos.size();
                // Shown frames on the old pager mean an earlier build exists, so its video and
                // audio are stopped and the pager is replaced by a fresh one rather than having
                // views added to it.
                if (this.mNvrViewPager.getShowedFrames().size() != 0) {
                    ArrayList<Integer> showedFrames = this.mNvrViewPager.getShowedFrames();
                    for (int i = 0; i < showedFrames.size(); i++) {
                        // Indices beyond the pager's child count are skipped, so getPage is only
                        // asked for pages that exist.
                        if (showedFrames.get(i).intValue() < this.mNvrViewPager.getChildCount()) {
                            this.mNvrViewPager.getPage(showedFrames.get(i).intValue()).stopVideo();
                        }
                    }
                    stopAudioPlay();
                    this.ly_live_video_fragment.setVisibility(View.GONE);
                    this.ib_lights.setVisibility(View.GONE);
                    this.ib_ptz.setVisibility(View.GONE);
                    this.mNvrViewPager.reset();
                    // After a rebuild the first channel is the selected one, matching the frame
                    // marked shown below.
                    this.mCurrentFrame = 0;
                    this.live_video_window.removeView(this.mNvrViewPager);
                    // The layout button icon goes back to its theme variant for the new pager's
                    // starting layout.
                    this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, AppGlobals.appSetting.themeStyle == 0 ? getResources().getDrawable(2131231090) : getResources().getDrawable(2131231089), (Drawable) null, (Drawable) null);
                    this.mNvrViewPager = new QuaterViewPager(this, null);
                    this.mNvrViewPager.setBackgroundColor(getResources().getColor(2131101064));
                    // The replacement pager has no listener, so it is attached again before the
                    // pager goes into the window.
                    setOnpagerChangelistenter();
                    // Inserted at child index 0 so the pager stays under the other children of the
                    // video window.
                    this.live_video_window.addView(this.mNvrViewPager, 0);
                }
                // Marks page 0 as shown so the restart loop below starts its video.
                this.mNvrViewPager.getShowedFrames().add(0);
                initIndicatorDot(this.mNvripcInfos.size());
                setIndicatorDotPos(0);
                for (int i2 = 0; i2 < this.mNvripcInfos.size(); i2++) {
                    // The page position matches the channel list index, which mCurrentFrame relies
                    // on; this activity receives each view's callbacks.
                    NVRChannelView nVRChannelView = new NVRChannelView(this, this.mNvr, i2);
                    nVRChannelView.setLiveVideoExtendsListener(this);
                    this.mNvrViewPager.addView(nVRChannelView);
                }
            }
            // Runs on every call, rebuilt or not, and undoes what onPause did: EGL context
            // preservation is turned off, the paused flag cleared and live video restarted for
            // each shown frame.
            ArrayList showedFrames2 = this.mNvrViewPager.getShowedFrames();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("onResume,frames:");
            for (int i3 = 0; i3 < showedFrames2.size(); i3++) {
                if (((Integer) showedFrames2.get(i3)).intValue() < this.mNvrViewPager.getChildCount()) {
                    this.mNvrViewPager.getPage((Integer) showedFrames2.get(i3)).setPreserveEGLContextOnPause(false);
                    this.mNvrViewPager.getPage((Integer) showedFrames2.get(i3)).setmIsBack(false);
                    this.mNvrViewPager.getPage((Integer) showedFrames2.get(i3)).restartLiveVideo();
                    stringBuffer.append(showedFrames2.get(i3) + ",");
                }
            }
            LogUtil.logError("yeyewu", stringBuffer.toString());
        }
    }

    /**
     * i is a View visibility value. With neither permission every device control is hidden.
     * controlDev applies i to the whole operate layout; controlPlayback applies i to that layout
     * and to the playback button.
     */
    private void ll_live_video_menu_layout_show(int visibility) {
        if (this.ll_nvr_live_video_operate_layout == null) {
            return;
        }
        // With neither permission the operate layout and playback button are left as they are and
        // only the device buttons are hidden.
        if (!this.controlDev && !this.controlPlayback) {
            this.ib_menu_capture_nvr.setVisibility(View.GONE);
            this.ib_sound.setVisibility(View.GONE);
            this.cb_menu_record.setVisibility(View.GONE);
            this.fosnvr_ib_mirror.setVisibility(View.GONE);
            this.fosnvr_ib_flip.setVisibility(View.GONE);
            this.ib_ptz.setVisibility(View.GONE);
            this.ib_lights.setVisibility(View.GONE);
        } else {
            if (this.controlDev) {
                this.ll_nvr_live_video_operate_layout.setVisibility(visibility);
            } else {
                this.ib_menu_capture_nvr.setVisibility(View.GONE);
                this.ib_sound.setVisibility(View.GONE);
                this.cb_menu_record.setVisibility(View.GONE);
                this.fosnvr_ib_mirror.setVisibility(View.GONE);
                this.fosnvr_ib_flip.setVisibility(View.GONE);
                this.ib_ptz.setVisibility(View.GONE);
                this.ib_lights.setVisibility(View.GONE);
            }
            // When both permissions are on, the layout receives the same visibility twice, so the
            // result matches controlDev alone.
            if (this.controlPlayback) {
                this.ll_nvr_live_video_operate_layout.setVisibility(visibility);
                this.ib_playback.setVisibility(visibility);
            } else {
                this.ib_playback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the full-screen UI in step with the real orientation. The
     * isFullScreen check stops a repeated configuration change from switching twice. Notch margins
     * are set afterwards from the updated flag.
     */
    private void orientationChg() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!this.isFullScreen) {
                showFullScreenViews();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && this.isFullScreen) {
            showNotFullScreenViews();
        }
        // isConfig is true outside full screen, which puts back the normal status bar and return
        // button margins.
        setFullScreenNorchParams(!this.isFullScreen);
    }

    /**
     * Registers one listener with EventManager; when one already exists the call does nothing.
     * unRegisteNVREventReceiver removes it in onDestroy.
     */
    private void registeNVREventReceiver() {
        if (this.deviceEventMsg == null) {
            this.deviceEventMsg = new EventListenerAdapter() {
                @Override
                public void onHandleChanged(String str) {
                }

                @Override
                public void onIpcListReceived(List list, String str) {
                    // Events are ignored before an NVR is loaded and while the activity is paused.
                    if (ShareNVRLiveVideoActivity.this.mNvr != null && !ShareNVRLiveVideoActivity.this.mIsBack) {
                        // For this NVR kind every shown frame is stopped and restarted, whatever
                        // the channel count.
                        if (ShareNVRLiveVideoActivity.this.mNvr.isJGNVR()) {
                            LogUtil.logDebug(ShareNVRLiveVideoActivity.TAG, "NVRLiveVideo--------------------->>>>>DeviceEventMsg");
                            ArrayList showedFrames = ShareNVRLiveVideoActivity.this.mNvrViewPager.getShowedFrames();
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append("onResume,frames:");
                            for (int i = 0; i < showedFrames.size(); i++) {
                                if (((Integer) showedFrames.get(i)).intValue() < ShareNVRLiveVideoActivity.this.mNvrViewPager.getChildCount()) {
                                    ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) showedFrames.get(i)).setPreserveEGLContextOnPause(false);
                                    ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) showedFrames.get(i)).stopVideo();
                                    ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) showedFrames.get(i)).restartLiveVideo();
                                    stringBuffer.append(showedFrames.get(i) + ",");
                                }
                            }
                            LogUtil.logError("yeyewu", stringBuffer.toString());
                        } else if (ShareNVRLiveVideoActivity.this.mNvripcCuont != -1 && ShareNVRLiveVideoActivity.this.mNvripcCuont != ShareNVRLiveVideoActivity.this.mNvr.getNvripcInfos().size()) {
                            ShareNVRLiveVideoActivity.this.loginNVR(ShareNVRLiveVideoActivity.this.mNvr);
                        } else {
                            // Same channel count, so only the channel labels on the existing pages
                            // are refreshed.
                            for (int i2 = 0; i2 < ShareNVRLiveVideoActivity.this.mNvrViewPager.getChildCount(); i2++) {
                                ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage(i2).updateChannelLabel();
                            }
                        }
                    }
                }
            };
            EventManager.getInstance().addListener(this.deviceEventMsg);
        }
    }

    /**
     * Removes the fragment in its own transaction; commit applies it asynchronously.
     */
    private void removeFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.remove(fragment);
        beginTransaction.commit();
    }

    /**
     * Does anything only on notch screens. isConfig true restores the themed status bar with 10 dp
     * top and right margins on the return button; false enters immersive mode and moves the button
     * clear of the notch.
     */
    private void setFullScreenNorchParams(boolean isConfig) {
        if (CommonUtils.isNotchScreen(this)) {
            if (isConfig) {
                CommonUtils.applyThemeStatusBar(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                layoutParams.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                this.full_screen_return.setLayoutParams(layoutParams);
            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.notchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + AppGlobals.notchTop);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Half of AppGlobals.notchTop in dp, using integer division; for example 40
                // or 41 both give 20dp.
                layoutParams2.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutParams2.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                this.full_screen_return.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * Colours dot i with the configured highlight colour and every other dot with the theme's
     * normal colour; an index with no dot leaves all dots normal.
     */
    private void setIndicatorDotPos(int i) {
        for (int i2 = 0; i2 < this.ll_page_dot.getChildCount(); i2++) {
            GradientDrawable gradientDrawable = (GradientDrawable) this.ll_page_dot.getChildAt(i2).getBackground();
            if (i == i2) {
                gradientDrawable.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
            } else {
                gradientDrawable.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? 2131100245 : 2131099840));
            }
        }
    }

    /**
     * Attaches the listener that drives video start and stop as pages scroll, the selected
     * channel, layout icons and indicator dots.
     */
    private void setOnpagerChangelistenter() {
        this.mNvrViewPager.setOnpagerChangelistenter(new QuaterViewPager.PagerChangeListener() {
            @Override
            public void onShowedFramesChanged(ArrayList arrayList, ArrayList arrayList2) {
                LogUtil.logDebug("", "mNvrViewPager onChannelShownChange");
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer2 = new StringBuffer();
                stringBuffer.append("oldFrames:");
                stringBuffer2.append("close:");
                // Frames shown before but not now are stopped and keep their EGL context. Example:
                // old [0,1,2,3] and new [4,5,6,7] stop 0 to 3 and start 4 to 7; a frame in both
                // lists is left alone.
                for (int i = 0; i < arrayList.size(); i++) {
                    stringBuffer.append(arrayList.get(i) + ",");
                    if (!arrayList2.contains(arrayList.get(i)) && ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList.get(i)) != null) {
                        ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList.get(i)).stopVideo();
                        ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList.get(i)).setPreserveEGLContextOnPause(true);
                        stringBuffer2.append(arrayList.get(i) + ",");
                    }
                }
                stringBuffer.append("newFrames:");
                stringBuffer2.append("open:");
                // Frames shown now but not before restart live video and stop keeping their EGL
                // context.
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    stringBuffer.append(arrayList2.get(i2) + ",");
                    if (!arrayList.contains(arrayList2.get(i2)) && ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList2.get(i2)) != null) {
                        ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList2.get(i2)).restartLiveVideo();
                        ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage((Integer) arrayList2.get(i2)).setPreserveEGLContextOnPause(false);
                        stringBuffer2.append(arrayList2.get(i2) + ",");
                    }
                }
                Log.e("yeyewu", stringBuffer.toString());
                Log.e("yeyewu", stringBuffer2.toString());
            }

            @Override
            public void onFrameSelected(int i) {
                LogUtil.logDebug("", "mNvrViewPager onChannelSelected :" + i);
                // A change of channel ends the audio and closes the panel, since both belonged to
                // the previous channel.
                ShareNVRLiveVideoActivity.this.stopAudioPlay();
                ShareNVRLiveVideoActivity.this.ly_live_video_fragment.setVisibility(View.GONE);
                // playVideo is called on the old frame before mCurrentFrame moves, so the order of
                // these steps matters.
                if (ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage(ShareNVRLiveVideoActivity.this.mCurrentFrame) != null) {
                    ShareNVRLiveVideoActivity.this.mNvrViewPager.getPage(ShareNVRLiveVideoActivity.this.mCurrentFrame).playVideo();
                }
                ShareNVRLiveVideoActivity.this.mCurrentFrame = i;
                ShareNVRLiveVideoActivity shareNVRLiveVideoActivity = ShareNVRLiveVideoActivity.this;
                // Lights and PTZ visibility are worked out for the new channel; mNvripcInfos must
                // hold index i.
                shareNVRLiveVideoActivity.getNVRChannelProductAllInfoSuccess(shareNVRLiveVideoActivity.mNvr, ShareNVRLiveVideoActivity.this.mNvripcInfos.get(ShareNVRLiveVideoActivity.this.mCurrentFrame).channel);
                // The highlight border is only used in the multi-frame layouts.
                if (ShareNVRLiveVideoActivity.this.mNvrViewPager.getFrame() != ENVRViewType.SINGLE.ordinal()) {
                    ShareNVRLiveVideoActivity.this.setSelectedFrame(ShareNVRLiveVideoActivity.this.mCurrentFrame);
                }
                ShareNVRLiveVideoActivity.this.showFrameUI(i);
            }

            @Override
            public void onPageCountChanged(int i) {
                LogUtil.logDebug("", "mNvrViewPager onPageChange");
                // The dots are rebuilt for the new page count and the layout buttons reselected
                // before the icons are updated.
                ShareNVRLiveVideoActivity.this.initIndicatorDot(i);
                ShareNVRLiveVideoActivity.this.ibMenuSelect();
                if (ShareNVRLiveVideoActivity.this.mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {
                    ShareNVRLiveVideoActivity shareNVRLiveVideoActivity = ShareNVRLiveVideoActivity.this;
                    shareNVRLiveVideoActivity.setSelectedFrame(shareNVRLiveVideoActivity.mCurrentFrame);
                    if (ShareNVRLiveVideoActivity.this.mNvr.isFosNVR()) {
                        if (ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr != null) {
                            // In quad layout the two NVR kinds get the two icon pairs in the
                            // opposite way from single layout.
                            ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, AppGlobals.appSetting.themeStyle == 0 ? ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231090) : ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231089), (Drawable) null, (Drawable) null);
                        }
                    } else if (ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr != null) {
                        ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, AppGlobals.appSetting.themeStyle == 0 ? ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231086) : ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231085), (Drawable) null, (Drawable) null);
                    }
                } else if (ShareNVRLiveVideoActivity.this.mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
                    ShareNVRLiveVideoActivity shareNVRLiveVideoActivity2 = ShareNVRLiveVideoActivity.this;
                    shareNVRLiveVideoActivity2.setSelectedFrame(shareNVRLiveVideoActivity2.mCurrentFrame);
                    if (ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr != null) {
                        ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, ShareNVRLiveVideoActivity.this.getResources().getDrawable(AppGlobals.appSetting.themeStyle == 0 ? 2131231078 : 2131231077), (Drawable) null, (Drawable) null);
                    }
                } else {
                    // -1 matches no page, so every highlight is cleared in single layout.
                    ShareNVRLiveVideoActivity.this.setSelectedFrame(-1);
                    if (ShareNVRLiveVideoActivity.this.mNvr.isFosNVR()) {
                        // Unlike the quad branch above, the fields here are used without a null
                        // check.
                        ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, AppGlobals.appSetting.themeStyle == 0 ? ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231086) : ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231085), (Drawable) null, (Drawable) null);
                    } else {
                        ShareNVRLiveVideoActivity.this.ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, AppGlobals.appSetting.themeStyle == 0 ? ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231090) : ShareNVRLiveVideoActivity.this.getResources().getDrawable(2131231089), (Drawable) null, (Drawable) null);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.logDebug("", "mNvrViewPager onPageSelected");
                ShareNVRLiveVideoActivity.this.setIndicatorDotPos(i);
            }
        });
    }

    /**
     * Highlights only page i and clears the highlight on every other page; any i that is not a
     * page index clears them all.
     */
    private void setSelectedFrame(int i) {
        for (int i2 = 0; i2 < this.mNvrViewPager.getChildCount(); i2++) {
            if (this.mNvrViewPager.getPage(i2) != null) {
                this.mNvrViewPager.getPage(i2).setFrameSelected(i2 == i);
            }
        }
    }

    /**
     * Shows a panel fragment in the slide-up container and makes it current. A new fragment is
     * added under its class name, which is the tag that onClick looks up after recreation; an
     * added one is shown, with onPause and onResume called by hand on the outgoing and incoming
     * fragments.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            Fragment fragment2 = this.currentFragment;
            if (fragment2 != null) {
                beginTransaction.hide(fragment2);
            }
            beginTransaction.add(2131362564, fragment, fragment.getClass().getName());
        } else {
            Fragment fragment3 = this.currentFragment;
            if (fragment3 != null) {
                fragment3.onPause();
                beginTransaction.hide(this.currentFragment);
            }
            fragment.onResume();
            beginTransaction.show(fragment);
        }
        // currentFragment is updated before commit, which runs asynchronously, so the field can
        // lead the fragment manager briefly.
        this.currentFragment = fragment;
        beginTransaction.commit();
    }

    /**
     * Brings the toolbar in line with channel i: net speed is shown only when connected, flip and
     * mirror are selected when the view holds 1, and the record state is cleared.
     */
    private void showFrameUI(int i) {
        NVRChannelView nVRChannelView = (NVRChannelView) this.mNvrViewPager.getChildAt(i);
        if (nVRChannelView == null) {
            return;
        }
        NVRIPCInfo nVRIPCInfo = this.mNvripcInfos.get(i);
        TextView textView = this.iv_net_flow_speed;
        if (textView != null) {
            textView.setVisibility(nVRIPCInfo.connected ? View.VISIBLE : View.GONE);
        }
        TextView textView2 = this.fosnvr_ib_flip;
        if (textView2 != null) {
            textView2.setSelected(1 == nVRChannelView.flip);
        }
        TextView textView3 = this.fosnvr_ib_mirror;
        if (textView3 != null) {
            textView3.setSelected(1 == nVRChannelView.mirror);
        }
        TextView textView4 = this.cb_menu_record;
        if (textView4 != null) {
            textView4.setSelected(false);
        }
        changeDefinitionSucc(nVRChannelView.definition, i);
    }

    /**
     * Toggles orientation. Entering landscape needs the current channel connected, while leaving
     * full screen is always allowed. The views change later in orientationChg, when the
     * configuration change is delivered.
     */
    private void showFullScreen() {
        NVR nvr = this.mNvr;
        if (nvr != null) {
            List<NVRIPCInfo> list = this.mNvripcInfos;
            if (list != null && list.size() != 0 && (this.isFullScreen || this.mNvripcInfos.get(this.mCurrentFrame).connected)) {
                if (this.isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }
    }

    /**
     * SDK 35 and above uses the insets controller, where BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets bars reappear on a swipe.
     * Older versions drop FLAG_FORCE_NOT_FULLSCREEN and set FLAG_FULLSCREEN.
     */
    private void showFullScreenViews() {
        LogUtil.logInfo(TAG, "触发  showFullScreenViews");
        // Set first so that a permission response arriving later still sees full screen and keeps
        // the controls hidden.
        this.isFullScreen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat insetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            insetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
            insetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = this.full_screen_return;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        DropdownPopup dropdownPopup = this.definitionPop;
        if (dropdownPopup != null) {
            dropdownPopup.dismissPopup();
        }
        this.i_bar.setVisibility(View.GONE);
        this.ll_nvr_live_video_menu_layout.setVisibility(View.GONE);
        this.ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
        // Called with View.GONE so the permission-driven buttons stay hidden in full screen.
        ll_live_video_menu_layout_show(View.GONE);
    }

    private void showNotFullScreenViews() {
        LogUtil.logInfo(TAG, "触发  showNotFullScreenViews");
        // Cleared first so that later permission responses show the controls again.
        this.isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat insetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
            insetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());
            insetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        View view = this.full_screen_return;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.i_bar.setVisibility(View.VISIBLE);
        this.ll_nvr_live_video_menu_layout.setVisibility(View.VISIBLE);
        this.ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
        // The layout above is made visible first; with neither permission it stays visible while
        // its buttons are hidden.
        ll_live_video_menu_layout_show(View.VISIBLE);
    }

    /**
     * true slides the panel down by its own height and hides it. false slides it up from below and
     * shows it. Each slide is relative to the view itself and takes 500 ms.
     */
    private void shwoLyLiveVideoFragment(boolean hide) {
        if (this.ly_live_video_fragment == null) {
            return;
        }
        if (hide) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            translateAnimation.setDuration(500L);
            this.ly_live_video_fragment.startAnimation(translateAnimation);
            this.ly_live_video_fragment.setVisibility(View.GONE);
            return;
        }
        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation2.setDuration(500L);
        this.ly_live_video_fragment.startAnimation(translateAnimation2);
        this.ly_live_video_fragment.setVisibility(View.VISIBLE);
    }

    /**
     * The lights button needs channel support and the controlDev permission.
     */
    private void shwo_ib_lights_ui(boolean supported) {
        if (this.ib_lights == null) {
            return;
        }
        if (supported && this.controlDev) {
            this.ib_lights.setVisibility(View.VISIBLE);
        } else {
            this.ib_lights.setVisibility(View.GONE);
        }
    }

    /**
     * The PTZ button has the same two conditions as the lights button.
     */
    private void shwo_ib_ptz_ui(boolean supported) {
        if (this.ib_ptz == null) {
            return;
        }
        if (supported && this.controlDev) {
            this.ib_ptz.setVisibility(View.VISIBLE);
        } else {
            this.ib_ptz.setVisibility(View.GONE);
        }
    }

    /**
     * Flag and button state are always set, but a presenter is made and started only when none
     * exists, so a second call does not start a second stream.
     */
    private void startAudioPlay(NVR nvr, int i) {
        this.isAudio = true;
        this.ib_sound.setSelected(true);
        if (this.mAudioPresentor == null) {
            this.mAudioPresentor = new NVRAudioPlayPresenter(nvr, i);
            this.mAudioPresentor.start();
        }
    }

    /**
     * Repeated calls only reset the flag and button; the presenter is stopped and dropped once.
     */
    private void stopAudioPlay() {
        this.isAudio = false;
        this.ib_sound.setSelected(false);
        NVRAudioPlayPresenter nVRAudioPlayPresenter = this.mAudioPresentor;
        if (nVRAudioPlayPresenter != null) {
            nVRAudioPlayPresenter.stop();
            this.mAudioPresentor = null;
        }
    }

    /**
     * Besides removing this listener it terminates and resets the shared EventManager instance.
     */
    private void unRegisteNVREventReceiver() {
        if (this.deviceEventMsg != null) {
            EventManager.getInstance().removeListener(this.deviceEventMsg);
            EventManager.getInstance().terminate();
            EventManager.getInstance().reset();
            this.deviceEventMsg = null;
        }
    }

    @Override
    public void captureSuccess(String picPath, int channelIndex) {
        // Only captures from the selected channel matter, and an empty path gives no toast.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        if (TextUtils.isEmpty(picPath)) {
            return;
        }
        ToastHelper.showTextToast(getString(2131954042));
    }

    @Override
    public void changeDefinitionSucc(int definition, int channelIndex) {
    }

    @Override
    public void changeUserOrPassword(String channelDevice, int channelIndex) {
        // Ignored for other channels. The NVR is cached under the key initData reads before the
        // account screen opens, and only when the MAC address matches the reporting device.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        if (this.mNvr != null) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", this.mNvr);
            if (this.mNvr.getMacAddr().equals(channelDevice)) {
                ActivityUtils.startActivity(this, ModifyNVRAccountActivity.class, false);
            }
        }
    }

    @Override
    public void confirmUserOrPassword(String channelDevice, int channelIndex) {
        // Same checks as changeUserOrPassword; the confirm screen is also told through an extra
        // that the device is an NVR.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        if (this.mNvr != null) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", this.mNvr);
            if (this.mNvr.getMacAddr().equals(channelDevice)) {
                Map hashMap = new HashMap();
                hashMap.put("live_device_type", EDeviceType.NVR.getValue());
                ActivityUtils.startActivityWithExtras(this, LiveAccountConfirmActivity.class, false, hashMap);
            }
        }
    }

    /**
     * The layout must be set before ButterKnife.bind, and binding must happen before initData,
     * which uses bound views. The screen is kept on and the pixel format is translucent.
     */
    @Override
    public void create() {
        setContentView(2131559297);
        // Registered once here and removed in onDestroy.
        registeNVREventReceiver();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void destroy() {
    }

    /**
     * Resolution labels taken from the LOWEST definition entry.
     */
    public String[] getDefinitionItems() {
        return EDefinitionItem.LOWEST.getResolutionItem(this);
    }

    /**
     * Fetches the IPC list and copies each entry's "uid" onto the channel with the same number.
     * Entries for unknown channels or with a null uid are skipped, a parse error stops the loop
     * and is only printed, and failures are ignored.
     */
    public void getIPCListInfo(final NVR mNvr) {
        if (mNvr == null) {
            return;
        }
        new FosNvrMethodImpl().getIpcList(mNvr, new NvrCallback2() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject resultObj = (JSONObject) obj;
                    if (!resultObj.isNull("IpcListInfo")) {
                        JSONArray jSONArray = resultObj.getJSONArray("IpcListInfo");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject opjson = jSONArray.getJSONObject(i);
                            int channel = opjson.getInt("channel");
                            NVRIPCInfo nVRIPCInfo = mNvr.getNVRIPCInfo(channel);
                            if (nVRIPCInfo != null && !opjson.isNull("uid")) {
                                nVRIPCInfo.uid = opjson.getString("uid");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object obj, int i) {
            }

            @Override
            public void onError(Object obj, int i) {
            }
        });
    }

    /**
     * Ignored unless channelIndex is the current frame's channel, since it drives the shared toolbar. Lights
     * need white light without auto full color, or a siren. PTZ needs zoom, autofocus, an Amba
     * channel or pan-tilt.
     */
    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channelIndex) {
        // Compares channel numbers, not frame indices as most other callbacks do, and needs a
        // non-empty mNvripcInfos.
        if (this.mNvripcInfos.get(this.mCurrentFrame).channel != channelIndex) {
            return;
        }
        if ((CommonUtils.isNvrWhiteLightEnabled(nvr, channelIndex) && !CommonUtils.isNvrChannelAutoFullColorEnabled(nvr, channelIndex)) || CommonUtils.isSirenEnabled(nvr, channelIndex)) {
            shwo_ib_lights_ui(true);
        } else {
            shwo_ib_lights_ui(false);
        }
        if (CommonUtils.isNvrChannelZoomSupported(nvr, channelIndex) || CommonUtils.isChannelAutoFocusEnabled(nvr, channelIndex) || CommonUtils.isAmbaNvrChannel(nvr, channelIndex) || CommonUtils.isNvrChannelPtCapable(nvr, channelIndex)) {
            shwo_ib_ptz_ui(true);
        } else {
            shwo_ib_ptz_ui(false);
        }
        try {
            if (nvr != null && nvr.getNVRIPCInfo(channelIndex) != null) {
                NVRIPCInfo nvripcInfo = nvr.getNVRIPCInfo(channelIndex);
                LogUtil.logDebug("", "getNVRChannelProductAllInfoSuccess tv_hdsd.getText：");
                // When the channel can open live video, the current page is switched to definition
                // 0; exceptions are only printed.
                if (CommonUtils.canOpenNvrLiveVideo(nvripcInfo)) {
                    LogUtil.logDebug("", "getNVRChannelProductAllInfoSuccess tv_hdsd.getText： changeStream FOSSTREAM_MAIN" + channelIndex);
                    this.mNvrViewPager.getPage(this.mCurrentFrame).changeDefinition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVideoSaleRate(String saleRate, int channelIndex) {
        TextView textView = this.tv_video_scale_rate;
        if (textView != null) {
            textView.setText("x" + saleRate);
            this.tv_video_scale_rate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadRecordStatusView(boolean isRecording, int channelIndex) {
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        if (isRecording) {
            recordOpenStatus();
        } else {
            recordCloseSatus();
        }
    }

    @Override
    public void loadTalkStatusView(boolean isTalking, int channelIndex) {
    }

    /**
     * Login callbacks can arrive after the activity was paused or destroyed, so isAlive and mIsBack
     * gate all work in them. A checkHandle result of 11 leads to ModifyNVRAccountActivity instead
     * of loading the channels.
     */
    public void loginNVR(final NVR nvr) {
        if (nvr == null) {
            return;
        }
        final FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
        fosNvrMethodImpl.connectDevice(nvr, new NvrCallback2() {
            @Override
            public void onSuccess(Object obj) {
                // The handle check runs before the liveness check, on every success.
                int checkHandle = IxteVexSdkJni.checkHandle(nvr.getSDKHandler());
                if (ShareNVRLiveVideoActivity.this.isAlive && !ShareNVRLiveVideoActivity.this.mIsBack) {
                    if (checkHandle == 11) {
                        ZendevoApplication.getInstance().putCache("global_current_nvr", ShareNVRLiveVideoActivity.this.mNvr);
                        ActivityUtils.startActivity(ShareNVRLiveVideoActivity.this, ModifyNVRAccountActivity.class, false);
                        return;
                    }
                    NVR nVr = (NVR) obj;
                    // The channel views are built before device info and the IPC list are
                    // requested.
                    ShareNVRLiveVideoActivity.this.initNvripcInfos();
                    ShareNVRLiveVideoActivity.this.getDevInfo(nvr);
                    ShareNVRLiveVideoActivity.this.getIPCListInfo(nvr);
                }
            }

            @Override
            public void onFailure(Object obj, int i) {
            }

            @Override
            public void onError(Object obj, int i) {
                // On an error other than code 3, and only while the activity is active, the NVR is
                // logged out; onFailure does nothing.
                if (ShareNVRLiveVideoActivity.this.isAlive && !ShareNVRLiveVideoActivity.this.mIsBack && i != 3) {
                    fosNvrMethodImpl.logoutNvr(nvr);
                }
            }
        });
    }

    @Override
    public void onBackPressedCompat() {
        if (this.isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressedCompat();
        }
    }

    @OnClick({2131362069, 2131362071, 2131362184, 2131362589, 2131362590, 2131362869, 2131362881, 2131362888, 2131362893, 2131362898, 2131362899, 2131362900, 2131362901, 2131362902, 2131362909, 2131362913, 2131362923, 2131363428})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362069:
                // Closes the activity with the back transition animation.
                ActivityUtils.finishActivity(this);
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                return;
            case 2131362071:
                // The NVR is cached before the settings screen opens; that screen is started in a
                // new task.
                ZendevoApplication.getInstance().putCache("global_current_nvr", this.mNvr);
                Intent intent = new Intent(this, NVRSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            case 2131362184:
                // When the channel is not ready only the record button's selection is cleared;
                // otherwise recording starts and loadRecordStatusView sets the selection later.
                if (checkIpcConnected()) {
                    if (this.cb_menu_record.isSelected()) {
                        this.cb_menu_record.setSelected(false);
                        return;
                    }
                    return;
                } else if (this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                    this.mNvrViewPager.getPage(this.mCurrentFrame).startRecord();
                    return;
                } else {
                    return;
                }
            case 2131362589:
                if (checkIpcConnected()) {
                    return;
                }
                if (this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                    // Sends the opposite of the current state, 0 when selected and 1 when not; the
                    // button's selection follows later through setFlipView.
                    this.mNvrViewPager.getPage(this.mCurrentFrame).setNVRFlip(this.fosnvr_ib_flip.isSelected() ? 0 : 1);
                    return;
                }
                return;
            case 2131362590:
                if (checkIpcConnected()) {
                    return;
                }
                if (this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                    // Mirror toggles the same way, and setMirroView updates the button.
                    this.mNvrViewPager.getPage(this.mCurrentFrame).setNVRMirror(this.fosnvr_ib_mirror.isSelected() ? 0 : 1);
                    return;
                }
                return;
            case 2131362869:
                this.ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                return;
            case 2131362881:
                // Both full-screen buttons toggle through showFullScreen.
                showFullScreen();
                return;
            case 2131362888:
                showFullScreen();
                return;
            case 2131362893:
                if (checkIpcConnected()) {
                    return;
                }
                // The panel fragment comes from the field, otherwise from the fragment manager by
                // class-name tag after recreation, otherwise it is created.
                if (this.mLightningOperFragment == null && (this.mLightningOperFragment = (NVRLightningOperFragment) getSupportFragmentManager().findFragmentByTag(NVRLightningOperFragment.class.getName())) == null) {
                    this.mLightningOperFragment = new NVRLightningOperFragment();
                }
                this.mLightningOperFragment.setFragmentData(this.mNvr, this.mNvripcInfos.get(this.mCurrentFrame).channel);
                // Already showing this panel: only its data is refreshed, without another
                // transaction.
                if (this.currentFragment != this.mLightningOperFragment) {
                    showFragment(this.mLightningOperFragment);
                } else {
                    this.mLightningOperFragment.updateChildFragmentData();
                }
                shwoLyLiveVideoFragment(false);
                return;
            case 2131362898:
                if (checkIpcConnected()) {
                    return;
                }
                // Above API 29 the snapshot is taken without a storage permission. On 29 and below it
                // starts only when the permission helper returns true for WRITE_EXTERNAL_STORAGE,
                // request code 2.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                        this.mNvrViewPager.getPage(this.mCurrentFrame).captureImage();
                        return;
                    }
                    return;
                } else if (!PermissionHelper.checkAndRequestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2) || this.mNvrViewPager.getPage(this.mCurrentFrame) == null) {
                    return;
                } else {
                    this.mNvrViewPager.getPage(this.mCurrentFrame).captureImage();
                    return;
                }
            case 2131362899:
                // Does nothing until channels are loaded. Other NVR kinds toggle between single
                // and quad; for this kind the layout buttons are reselected and the operate layout
                // is hidden.
                if (this.mNvr == null || this.mNvripcInfos == null || this.mNvripcInfos.size() == 0) {
                    return;
                }
                if (!this.mNvr.isFosNVR()) {
                    if (this.mNvrViewPager.getFrame() == ENVRViewType.SINGLE.ordinal()) {
                        this.mNvrViewPager.setFrameMode(ENVRViewType.QUATER.ordinal());
                        return;
                    } else {
                        this.mNvrViewPager.setFrameMode(ENVRViewType.SINGLE.ordinal());
                        return;
                    }
                }
                ibMenuSelect();
                this.ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
                return;
            case 2131362900:
                this.mNvrViewPager.setFrameMode(ENVRViewType.NINE.ordinal());
                return;
            case 2131362901:
                this.mNvrViewPager.setFrameMode(ENVRViewType.QUATER.ordinal());
                return;
            case 2131362902:
                this.mNvrViewPager.setFrameMode(ENVRViewType.SINGLE.ordinal());
                return;
            case 2131362909:
                if (checkIpcConnected()) {
                    return;
                }
                // The three kinds that show the sound button use the timeline playback screen; the
                // rest use the other playback screen. Either way the NVR is cached first.
                if (!this.mNvr.isFosNVR() && !this.mNvr.isHHNVR() && !this.mNvr.isLTNVR()) {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", this.mNvr);
                    ActivityUtils.startActivityWithAnim(this, NVRPlayBackActivity.class, false, true);
                    return;
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", this.mNvr);
                    ActivityUtils.startActivityWithAnim(this, NVRSDPlayBackTimeLineActivity.class, false, true);
                    return;
                }
            case 2131362913:
                if (checkIpcConnected()) {
                    return;
                }
                // Same lookup as the lightning panel; an already-shown PTZ panel only refreshes
                // its button states.
                if (this.mPtzOperFragment == null && (this.mPtzOperFragment = (NVRPtzOperFragment) getSupportFragmentManager().findFragmentByTag(NVRPtzOperFragment.class.getName())) == null) {
                    this.mPtzOperFragment = new NVRPtzOperFragment();
                }
                this.mPtzOperFragment.setFragmentData(this.mNvr, this.mNvripcInfos.get(this.mCurrentFrame).channel);
                if (this.currentFragment != this.mPtzOperFragment) {
                    showFragment(this.mPtzOperFragment);
                } else {
                    this.mPtzOperFragment.refreshAllPtzButtonEnable();
                }
                shwoLyLiveVideoFragment(false);
                return;
            case 2131362923:
                if (checkIpcConnected()) {
                    return;
                }
                // With the permission granted, the click toggles sound. Two NVR kinds also start
                // audio on the page itself before the presenter starts with that page's channel.
                if (PermissionHelper.checkAndRequestPermissions(this, new String[]{"android.permission.MODIFY_AUDIO_SETTINGS"}, 3)) {
                    if (this.isAudio) {
                        stopAudioPlay();
                        return;
                    }
                    if ((this.mNvr.isLTNVR() || this.mNvr.isHHNVR()) && this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                        this.mNvrViewPager.getPage(this.mCurrentFrame).startAudio();
                    }
                    if (this.mNvrViewPager.getPage(this.mCurrentFrame) != null) {
                        startAudioPlay(this.mNvr, this.mNvrViewPager.getPage(this.mCurrentFrame).getChannel());
                        return;
                    }
                    return;
                }
                return;
            case 2131363428:
                // Slides the panel down out of view.
                shwoLyLiveVideoFragment(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Full-screen views follow the new orientation before super handles the change.
        orientationChg();
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onCreate");
        // Set before super.onCreate, and only cleared in onDestroy.
        this.isAlive = true;
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isAlive = false;
        // Runs after super.onDestroy, once isAlive has been cleared.
        unRegisteNVREventReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the frames stop so any NVR event or login callback still arriving is ignored.
        this.mIsBack = true;
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onPause");
        stopAudioPlay();
        ArrayList<Integer> showedFrames = this.mNvrViewPager.getShowedFrames();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("onPause,frames:");
        for (int i = 0; i < showedFrames.size(); i++) {
            if (showedFrames.get(i).intValue() < this.mNvrViewPager.getChildCount()) {
                // Each shown frame keeps its EGL context and is marked paused; initNvripcInfos
                // undoes both after the next login.
                this.mNvrViewPager.getPage(showedFrames.get(i).intValue()).setPreserveEGLContextOnPause(true);
                this.mNvrViewPager.getPage(showedFrames.get(i).intValue()).setmIsBack(true);
                this.mNvrViewPager.getPage(showedFrames.get(i).intValue()).stopVideo();
                stringBuffer.append(showedFrames.get(i) + ",");
            }
        }
        LogUtil.logError("yeyewu", stringBuffer.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loginNVR so the login callbacks pass the mIsBack check.
        this.mIsBack = false;
        if (this.navigate_title != null && this.mNvr != null) {
            this.navigate_title.setText(this.mNvr.getDeviceName());
        }
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onResume");
        loginNVR(this.mNvr);
        if (this.mNvr != null) {
            // Permissions are fetched again on every resume, after the login request has started.
            GetSharedDevicePermission(this.mNvr.getMacAddr());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // -1 is saved when no panel is open.
        bundle.putInt(LAST_FRAGMENT_INDEX, getFragmentIndex(this.currentFragment));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onStop");
    }

    @Override
    public void onTouchCancleEvent() {
        // Hides the zoom-rate label that getVideoSaleRate shows.
        TextView textView = this.tv_video_scale_rate;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the detail area's space in the layout. Resetting the base makes the timer
     * read zero.
     */
    public void recordCloseSatus() {
        RelativeLayout relativeLayout = this.rl_recording_detail;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.INVISIBLE);
        }
        Chronometer chronometer = this.iv_recording_time;
        if (chronometer != null) {
            chronometer.setBase(SystemClock.elapsedRealtime());
            this.iv_recording_time.stop();
        }
        TextView textView = this.cb_menu_record;
        if (textView != null) {
            textView.setSelected(false);
        }
    }

    public void recordOpenStatus() {
        RelativeLayout relativeLayout = this.rl_recording_detail;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        Chronometer chronometer = this.iv_recording_time;
        if (chronometer != null) {
            // The base is set to now before start, so each recording counts from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            this.iv_recording_time.start();
        }
        TextView textView = this.cb_menu_record;
        if (textView != null) {
            textView.setSelected(true);
        }
    }

    /**
     * Toggles the status icon. isShown is also false when an ancestor is hidden, and in that case
     * the icon is set VISIBLE.
     */
    public void recordingStatus() {
        ImageView imageView = this.iv_recording_status;
        if (imageView == null) {
            return;
        }
        if (imageView.isShown()) {
            this.iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            this.iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFlipView(int flipView, int channelIndex) {
        // Other channels are ignored; a value of 1 selects the button.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        TextView textView = this.fosnvr_ib_flip;
        if (textView != null) {
            textView.setSelected(1 == flipView);
        }
    }

    @Override
    public void setMirroView(int mirroView, int channelIndex) {
        // Same rule as setFlipView.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        TextView textView = this.fosnvr_ib_mirror;
        if (textView != null) {
            textView.setSelected(1 == mirroView);
        }
    }

    @Override
    public void setNetFlowSpeed(String netFlowValue, int channelIndex) {
        // Only the selected channel's speed is shown.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        TextView textView = this.iv_net_flow_speed;
        if (textView != null) {
            textView.setText(netFlowValue);
        }
    }

    @Override
    public void setNetFlowSpeedVisible(boolean isVisible, int channelIndex) {
        // Only the selected channel sets visibility; showFrameUI also sets it from the connected
        // flag.
        if (channelIndex != this.mCurrentFrame) {
            return;
        }
        TextView textView = this.iv_net_flow_speed;
        if (textView != null) {
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Selects the layout button for the current mode. Nine-frame mode updates the buttons for any
     * NVR, but quad and single modes change them only for the isFosNVR kind and leave them alone
     * otherwise.
     */
    private void ibMenuSelect() {
        if (this.mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {
            if (this.mNvr.isFosNVR()) {
                View view = this.ib_menu_single_nvr;
                if (view != null) {
                    view.setSelected(false);
                }
                View view2 = this.ib_menu_quater_nvr;
                if (view2 != null) {
                    view2.setSelected(true);
                }
                View view3 = this.ib_menu_nine_nvr;
                if (view3 != null) {
                    view3.setSelected(false);
                    return;
                }
                return;
            }
            return;
        } else if (this.mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
            View view4 = this.ib_menu_single_nvr;
            if (view4 != null) {
                view4.setSelected(false);
            }
            View view5 = this.ib_menu_quater_nvr;
            if (view5 != null) {
                view5.setSelected(false);
            }
            View view6 = this.ib_menu_nine_nvr;
            if (view6 != null) {
                view6.setSelected(true);
                return;
            }
            return;
        } else if (this.mNvr.isFosNVR()) {
            View view7 = this.ib_menu_single_nvr;
            if (view7 != null) {
                view7.setSelected(true);
            }
            View view8 = this.ib_menu_quater_nvr;
            if (view8 != null) {
                view8.setSelected(false);
            }
            View view9 = this.ib_menu_nine_nvr;
            if (view9 != null) {
                view9.setSelected(false);
                return;
            }
            return;
        } else {
            return;
        }
    }
}
