/*
 * Shows live video for a multi-channel recorder taken from the application cache, with one
 * NVRChannelView per channel inside a QuaterViewPager. Each onResume calls loginNVR, which
 * rebuilds the pages through initNvripcInfos whenever the channel count changes and then connects
 * asynchronously. The channel views report capture, recording, talk, mirror, flip, speed and
 * definition results back through the LiveViewListener callbacks, and most of those callbacks act
 * only for the selected frame held in mCurrentFrame. The single onClick handler applies every
 * toolbar action to the page at mCurrentFrame, and the PTZ and light panels, firmware-upgrade
 * prompts and shared-device permissions depend on that selection too. Rotation drives the
 * full-screen layout through onConfigurationChanged, while onPause stops every shown frame and the
 * audio and talk presenters.
 */
package com.zendevo.zendevo.module.live;

import app.prefs.AppPrefs;

import app.sdk.NvrCallback2;
import app.sdk.NvrAccountModifier;
import app.sdk.FosNvrMethodImpl;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.PermissionHelper;
import app.util.TimeUtils;

import app.presenter.NVRAudioPlayPresenter;
import app.presenter.NVRTalkSendPresenter;
import app.presenter.EchoCanceller;

import app.log.LogUtil;

import app.countdown.CountDownListener;
import app.countdown.CountDownManager;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import app.request.NvrFirmwareRequest;
import app.request.SharedDevicePermissionEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import device.events.EventListenerAdapter;
import device.events.EventManager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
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
import androidx.annotation.RequiresPermission;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseApplicationHolder;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.common.userwidget.DropdownPopup;
import com.zendevo.zendevo.common.userwidget.liveframe.NVRChannelView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ENVRViewType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.live.fragment.NVRLightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.NVRPtzOperFragment;
import com.zendevo.zendevo.module.setting.NVRIPCSettingActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.zendevo.zendevo.module.setting.nvr.NVRFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRPlayBackActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NVRChannelView.LiveViewListener so each channel page can push its state here;
 * callbacks that carry a frame index different from mCurrentFrame are dropped by most handlers, so
 * a background page cannot change the toolbar.
 */
public class NVRLiveVideoActivity3 extends BaseFragmentActivity implements NVRChannelView.LiveViewListener {
    /**
     * Set only by showFullScreenViews and showNotFullScreenViews after an orientation change; the
     * full-screen buttons merely request an orientation and never flip this flag themselves.
     */
    private boolean isFullScreen = false;
    /**
     * Labels returned by getDefinitionItems; initData shows entry 0 first, changeDefinitionSucc
     * turns a definition index reported by a page into one of these labels, and the auto-change
     * check compares hdsdValue with the last index.
     */
    private String[] hdsdValueitems = null;
    /**
     * Passed to setNVRMirror, setNVRFlip and changeDefinition; the mirror and flip buttons send
     * the opposite of their current selected state, so a selected button sends DISENABLE_VALUE.
     */
    private static final int DISENABLE_VALUE = 0;
    private static final int ENABLE_VALUE = 1;
    /**
     * True from onPause until the next onResume; event-bus callbacks and confirmUserOrPassword
     * return early while it is set, and the countdown's onFinished does not finish the activity
     * when it is true.
     */
    boolean mIsBack;
    private static final String TAG = "NVRLiveVideoActivity3";
    /**
     * isAudio and istalk follow the selected state of the sound and talk buttons, and onClick
     * reads them to decide between start and stop.
     */
    private boolean isAudio = false;
    private boolean istalk = false;
    /**
     * Created in startAudioPlay only when null and stopped and cleared in stopAudioPlay, so
     * repeated starts never create a second presenter.
     */
    NVRAudioPlayPresenter mAudioPresentor = null;
    private DropdownPopup definitionPop;

    /**
     * ButterKnife fills these view fields in create; several methods null-check them because
     * callbacks can arrive before binding or after the views are torn down.
     */
    @BindView(R.id.ib_playback)
    TextView ib_playback;
    @BindView(R.id.ib_sound)
    TextView ib_sound;
    @BindView(R.id.ib_talk)
    TextView ib_talk;
    @BindView(R.id.ib_ptz)
    TextView ib_ptz;
    @BindView(R.id.ib_lights)
    TextView ib_lights;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.fosnvr_ib_mirror)
    TextView fosnvr_ib_mirror;
    @BindView(R.id.fosnvr_ib_flip)
    TextView fosnvr_ib_flip;
    @BindView(R.id.cb_menu_record)
    TextView cb_menu_record;
    @BindView(R.id.full_screen_return)
    ImageButton full_screen_return;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ib_menu_nine_nvr)
    ImageButton ib_menu_nine_nvr;
    @BindView(R.id.ib_menu_quater_nvr)
    ImageButton ib_menu_quater_nvr;
    @BindView(R.id.ib_menu_single_nvr)
    ImageButton ib_menu_single_nvr;
    @BindView(R.id.ib_menu_devide_nvr)
    TextView ib_menu_devide_nvr;
    @BindView(R.id.ib_menu_capture_nvr)
    TextView ib_menu_capture_nvr;
    @BindView(R.id.navigate_right_txt)
    ImageView im_navigate_right;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.navigate_left_img)
    ImageView iv_navigate_left;

    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;

    // 网络流量速度
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    // 录像状态标识
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    // 录像时间状态标识
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    @BindView(R.id.i_bar)
    FrameLayout i_bar;
    /**
     * initNvripcInfos replaces this reference with a newly built pager when the channel count
     * changes, so after a rebuild it no longer points at the view inflated from the layout.
     */
    @BindView(R.id.mNvrViewPager)
    QuaterViewPager mNvrViewPager;
    @BindView(R.id.ll_page_dot)
    LinearLayout ll_page_dot;

    @BindView(R.id.fl_live_video_fragment)
    FrameLayout fl_live_video_fragment;

    @BindView(R.id.ib_live_video_online_support)
    TextView ib_live_video_online_support;

    // 视频缩放倍率
    @BindView(R.id.tv_video_scale_rate)
    public TextView tv_video_scale_rate;

    // 全屏按钮
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;

    @BindView(R.id.ll_nvr_live_video_operate_layout)
    ScrollView ll_nvr_live_video_operate_layout;

    @BindView(R.id.ll_nvr_live_video_operate_layout1)
    LinearLayout ll_nvr_live_video_operate_layout1;

    @BindView(R.id.ll_nvr_live_video_menu_layout)
    RelativeLayout ll_nvr_live_video_menu_layout;

    @BindView(R.id.ly_live_video_fragment)
    View ly_live_video_fragment;

    /**
     * Shown by getLatestFirwareVersion only for EFirmwareVersion.HASNEWVERSION.
     */
    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    /**
     * Read from the cache key global_current_nvr in initData; the same key is written back before
     * launching settings, playback, account or upgrade screens so those screens see this recorder.
     */
    NVR mNvr;
    /**
     * Decided from CommonUtils.isValidCloudUid on the recorder uid; when true, the title, settings
     * target, playback target, talk button and initial frame all follow mChannel instead of frame
     * 0.
     */
    boolean isBaseStationB8KDevice;

    /**
     * Bundle key under which onSaveInstanceState stores getFragmentIndex(currentFragment) and
     * initFragments reads it back.
     */
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";

    /**
     * Lazily found by class-name tag or created in onClick; currentFragment holds whichever of the
     * two is currently shown in fl_live_video_fragment.
     */
    private NVRPtzOperFragment mPtzOperFragment;
    private NVRLightningOperFragment mLightningOperFragment;
    private Fragment currentFragment;

    /**
     * mNvripcInfos is the recorder's channel list as of the last rebuild; mNvripcCuont is its
     * size, with -1 meaning no pages have been built yet, which also stops onIpcListReceived from
     * logging in again before the first build.
     */
    private List<NVRIPCInfo> mNvripcInfos;
    private int mNvripcCuont = -1;

    /**
     * mCurrentFrame is a page index into mNvripcInfos and the pager, while mChannel is a device
     * channel number that starts from the current_channel intent extra (-1 when absent) and is
     * converted to a page by getNVRIPCInfoPosition.
     */
    private int mCurrentFrame;
    private int mChannel;

    /**
     * Both start false; onResume sets them true for devices that are not shared, and for shared
     * devices only the server reply in GetSharedDevicePermission can set them, which gates the
     * device controls and the playback button.
     */
    private boolean controlDev;
    private boolean controlPlayback;

    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final int PERMISSIONS_CODE_AUDIO = 3;
    private final int PERMISSIONS_CODE_SDCARD = 1;

    /**
     * Order matters: the layout must be set and ButterKnife bound before initData touches the
     * views; the event listener registered first ignores events until initData has loaded mNvr.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_live_video3);
        AppGlobals.flowActivities.add(this);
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
     * Posts a request keyed by the device UID and, on success, parses the string result as JSON;
     * each present flag updates its field and visibility, hidden while in full screen, and then
     * the current channel's light, PTZ and definition controls are re-evaluated because they
     * depend on controlDev. A failed request changes nothing, so a shared device keeps both flags
     * false.
     */
    private void GetSharedDevicePermission(String UID) {
        SharedDevicePermissionEntity mSharedDevicePermissionEntity = new SharedDevicePermissionEntity(UID, "");
        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        if (result == null)
                            return;

                        try {
                            JSONObject mJsonObject = new JSONObject((String) result);
                            if (!mJsonObject.isNull("controlDev")) {
                                controlDev = mJsonObject.getBoolean("controlDev");
                                ll_live_video_menu_layout_show(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);
                            }

                            if (!mJsonObject.isNull("viewVideo")) {
                                controlPlayback = mJsonObject.getBoolean("viewVideo");
                                if (ib_playback != null) {
                                    // The operate layout is forced visible before the playback
                                    // button is set, so playback can appear even when the device
                                    // controls inside it were hidden.
                                    ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                                    ib_playback.setVisibility(controlPlayback && !isFullScreen ? View.VISIBLE : View.GONE);
                                }
                            }
                            // Re-runs the channel capability check because shwo_ib_lights_ui and
                            // shwo_ib_ptz_ui read the controlDev value just received.
                            if (mNvr != null) {
                                if (mNvripcInfos != null && mNvripcInfos.get(mCurrentFrame) != null) {
                                    getNVRChannelProductAllInfoSuccess(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errMsg) {

                    }

                }, mSharedDevicePermissionEntity)
                .build());
    }

    final FirmwareUpgradeLink analyseLinkIPC(JSONArray argData) {
        FirmwareUpgradeLink linkEntity = new FirmwareUpgradeLink();
        if (argData.length()> 0) {
            int i = 0;
            JSONObject mjson = (JSONObject) argData.opt(i);
            try {
                if (!mjson.isNull("type")) {
                    linkEntity.type = mjson.getInt("type");
                }
                if (!mjson.isNull("downloadUri")) {
                    String down32 = Base64.encodeToString(mjson.getString("downloadUri").getBytes(), Base64.NO_WRAP);
                    linkEntity.downloadUri = down32;
                }
                String version1 = !mjson.isNull("version1") ? mjson.getString("version1") : "";
                String version2 = !mjson.isNull("version2") ? mjson.getString("version2") : "";
                String version3 = !mjson.isNull("version3") ? mjson.getString("version3") : "";
                String version4 = !mjson.isNull("version4") ? mjson.getString("version4") : "";
                String patchversion = !mjson.isNull("patchVersion") ? mjson.getString("patchVersion") : "";
                if (linkEntity.type == 3) {
                    if (!TextUtils.isEmpty(patchversion)) {
                        linkEntity.version = version1 + "." + version2 + "." + version3 + "." + version4 + "_p" + patchversion;
                    } else {
                        linkEntity.version = version1 + "." + version2 + "." + version3 + "." + version4;
                    }
                } else {
                    String version = version1 + "." + version2 + "." + version3 + "." + version4;
                    linkEntity.version = version;
                }
                if (!mjson.isNull("name")) {
                    linkEntity.verName = mjson.getString("name");
                }
                if (!mjson.isNull("id")) {
                    linkEntity.firmwareId = mjson.getInt("id");
                }
                if (!mjson.isNull("desc")) {
                    String desc = mjson.getString("desc");
                    JSONObject dObj = new JSONObject(desc);

                    String lang = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry();
                    if (lang.equals("CN")) {
                        if (!dObj.isNull("zh")) {
                            linkEntity.description = dObj.getString("zh");
                        }
                    } else {
                        if (!dObj.isNull("en")) {
                            linkEntity.description = dObj.getString("en");
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtil.logInfo(TAG, "analyseUpgradeLink: JSONException=" + e.getMessage());
            }
        }
        return linkEntity;
    }

    /**
     * Same parsing as analyseLinkIPC for a single object, except the version string is taken whole
     * from version and a CN locale falls back to en when zh is missing; partial results survive a
     * JSONException.
     */
    private FirmwareUpgradeLink analyseLinkNVR(JSONObject mjson) {
        FirmwareUpgradeLink linkEntity = new FirmwareUpgradeLink();
        try {
            if (!mjson.isNull("type")) {
                linkEntity.type = mjson.getInt("type");
            }
            if (!mjson.isNull("downloadUri")) {
                String down32 = Base64.encodeToString(mjson.getString("downloadUri").getBytes(), Base64.NO_WRAP);
                linkEntity.downloadUri = down32;
            }
            if (!mjson.isNull("version")) {
                linkEntity.version = mjson.getString("version");
            }
            if (!mjson.isNull("name")) {
                linkEntity.verName = mjson.getString("name");
            }
            if (!mjson.isNull("desc")) {
                String desc = mjson.getString("desc");
                JSONObject dObj = new JSONObject(desc);

                String lang = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry();
                if (lang.equals("CN")) {
                    if (!dObj.isNull("zh")) {
                        linkEntity.description = dObj.getString("zh");
                    } else if (!dObj.isNull("en")) {
                        linkEntity.description = dObj.getString("en");
                    }
                } else {
                    if (!dObj.isNull("en")) {
                        linkEntity.description = dObj.getString("en");
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.logInfo(TAG, "analyseUpgradeLink: JSONException=" + e.getMessage());
        }
        return linkEntity;
    }

    /**
     * 在线升级弹框
     */
    private ConfigurableDialog mNormalUpgradeDia;

    /**
     * Returns true when the caller must abandon the action: with no recorder or channel list it
     * returns silently, and when the selected channel is disconnected it also shows a toast; false
     * means the current channel is connected.
     */
    private boolean checkIpcConnected() {
        if (mNvr == null || mNvripcInfos == null || mNvripcInfos.size() == 0) {
            return true;
        }
        if(!mNvripcInfos.get(mCurrentFrame).connected){
            ToastHelper.showToast(R.string.Mobile_channelDisconnect);
            return true;
        }
        return false;
    }

    /*
     * FIXME Function:Hdsd值自动变化
     */
    private Float flowValues = 0f;
    private int flowIndex = 0;
    private int flowSec = 0;
    private int flowNum = 0;
    private int hdsdValue = 0;

    /**
     * Runs once per speed sample from setNetFlowSpeed. A value ending in KB/S, or in plain B/S
     * (excluding MB/S and GB/S), is added as written; other units add nothing. Every fifth sample
     * within a thirty-sample cycle compares the window sum with a threshold taken from the label:
     * 100 for UHD, QHD or FHD, 60 for HD, 0 otherwise, so other labels never count as low. Five
     * samples of 15KB/S under FHD sum to 75, below 100, so flowNum goes up.
     */
    private void dealHdsdValueAutoChange(String curSpeed) {
        try{
            flowIndex++;
            flowSec++;
            if (!TextUtils.isEmpty(curSpeed)) {
                if(curSpeed.contains("KB/S")){
                    Float curFlowValue=Float.valueOf(curSpeed.split("KB/S")[0]);
                    flowValues=flowValues+curFlowValue;
                }else if(curSpeed.contains("B/S")&&!curSpeed.contains("GB/S")&&!curSpeed.contains("MB/S")){
                    Float curFlowValue=Float.valueOf(curSpeed.split("B/S")[0]);
                    flowValues=flowValues+curFlowValue;
                }
            }
            // With both counters starting at zero, windows close at samples 5, 10 through 30;
            // sample 31 falls to the reset branch, and its value stays in flowValues for the next
            // window, which closes at sample 35 with flowSec at 5.
            if (flowIndex == 5 && flowSec <= 30) {
                flowIndex = 0;
                int levelValue = 0;
                LogUtil.logDebug(TAG,"getCurrNetFlowSpeed 5秒合计的流量值等于(NVR)：" + flowValues+" time:"+ TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")+" hdsdValueitems="+new Gson().toJson(hdsdValueitems)+" hdsdValue="+hdsdValue+" 模式："+tv_hdsd.getText().toString()+" flowNum:"+flowNum+" flowSec:"+flowSec);
                if (tv_hdsd != null && !TextUtils.isEmpty(tv_hdsd.getText().toString())) {
                    if(tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.UHD.getResId()))||tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.QHD.getResId()))||tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.FHD.getResId()))) {
                        levelValue = 100;
                    }else if(tv_hdsd.getText().toString().equals(getString(EDefinitionItem.EResolutionMode.HD.getResId()))){
                        levelValue = 60;
                    }
                }
                if (flowValues < levelValue) {
                    flowNum = flowNum + 1;
                }
                LogUtil.logDebug(TAG,"getCurrNetFlowSpeed 5秒合计的流量值等于(NVR)end:" + flowValues+" levelValue:"+levelValue+" flowValues<levelValue:"+(flowValues<(float) levelValue)+" flowNum:"+flowNum);
                // Three low windows in one cycle trigger the tip unless the current definition is
                // already the last entry of hdsdValueitems.
                if (flowNum >= 3 && hdsdValueitems != null && (hdsdValueitems.length - 1) != hdsdValue) {
                    // 同一天只提示一次
                    String closeTipTime = new AppPrefs(ZendevoApplication.getInstance()).getDealHdAutoChange();
                    String date = TimeUtils.getCurrentDate();
                    LogUtil.logDebug(TAG,"dealHdsdValueAutoChange closeTipTime="+closeTipTime+" currentDate="+date);
                    // The stored date equals today's date after the first tip, so later low cycles
                    // on the same day stay silent; the toast sits higher in full screen (150dp
                    // versus 50dp).
                    if (!date.equals(closeTipTime)) {
                        if (isFullScreen) {
                            ToastHelper.showMessageToastAt(ZendevoApplication.getInstance(), getString(R.string.high_definition_success), CommonUtils.dpToPx(ZendevoApplication.getInstance(), 150f));
                        } else {
                            ToastHelper.showMessageToastAt(ZendevoApplication.getInstance(), getString(R.string.high_definition_success), CommonUtils.dpToPx(ZendevoApplication.getInstance(), 50f));
                        }
                        new AppPrefs(ZendevoApplication.getInstance()).setDealHdAutoChange(TimeUtils.getCurrentDate());
                    }
                }
                // Reset only after a window closes, so the sum always covers exactly the samples
                // since the previous window.
                flowValues = 0f;
            } else if (flowSec > 30) {
                flowSec = 1;
                flowNum = 0;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null while registered with EventManager; the null check in registeNVREventReceiver
     * prevents adding a second listener.
     */
    private EventListenerAdapter deviceEventMsg;

    /**
     * Fetched from EchoCanceller.getInstance on the first talk and handed to every
     * NVRTalkSendPresenter created afterwards.
     */
    private EchoCanceller mWebRtcAec;

    /*
     *  FIXME Function: 初始化 Event监听
     */
    private void registeNVREventReceiver() {
        // Registers one listener on the shared EventManager; both callbacks do nothing until mNvr
        // is loaded or while the activity is paused.
        if (deviceEventMsg == null) {
            deviceEventMsg = new EventListenerAdapter() {
                @Override
                public void onIpcListReceived(List list, String deviceUid) {
                    if (mNvr == null || mIsBack) {
                        return;
                    }
                    if (mNvr.isJGNVR()) {
                        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>DeviceEventMsg");
                        ArrayList<Integer> frames = mNvrViewPager.getShowedFrames();
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("onResume,frames:");
                        for (int i = 0; i < frames.size(); i++) {
                            // Shown-frame indices can exceed the number of pages after a rebuild,
                            // so indices outside the pager are skipped.
                            if (frames.get(i) < mNvrViewPager.getChildCount()) {
                                mNvrViewPager.getPage(frames.get(i)).setPreserveEGLContextOnPause(false);
                                mNvrViewPager.getPage(frames.get(i)).stopVideo();
                                mNvrViewPager.getPage(frames.get(i)).startLiveVideo();
                                stringBuffer.append(frames.get(i) + ",");
                            }
                        }
                        LogUtil.logError("frametrace", stringBuffer.toString());
                    } else {
                        if (mNvripcCuont != -1 && mNvripcCuont != mNvr.getNvripcInfos().size()) {
                            loginNVR(mNvr);
                        } else {
                            for (int i = 0; i < mNvrViewPager.getChildCount(); i++) {
                                mNvrViewPager.getPage(i).updateChannelLabel();
                            }
                        }
                    }
                }

                @Override
                public void onChannelValueChanged(int result, int channel, String deviceUid) {
                    if (mNvr == null || mIsBack)
                        return;
                    if (mNvr.getMacAddr().equals(deviceUid) && channel == mChannel) {
                        // -3 表示通道离线
                        if (-3 == result) {
                            ToastHelper.showTextToast(getString(R.string.camera_offline_tip));
                        }
                    }
                }
            };
            EventManager.getInstance().addListener(deviceEventMsg);
        }
    }

    /**
     * Removes the listener, then terminates and resets the shared EventManager, and clears the
     * field so a later register call would add a fresh listener.
     */
    private void unRegisteNVREventReceiver() {
        if (deviceEventMsg != null) {
            EventManager.getInstance().removeListener(deviceEventMsg);
            EventManager.getInstance().terminate();
            EventManager.getInstance().reset();
            deviceEventMsg = null;
        }
    }

    /*
     * FIXME Function:重新登录设备
     */
    private boolean reloginNVR() {
        // Returns true and starts a new login, after showing a timeout message, when the recorder
        // handle fails checkHandle; the playback click then stops so the user retries after
        // reconnecting.
        if (mNvr != null && !mNvr.checkHandle()) {
            popwindow.showMessage(i_bar, R.string.Mobile_requested_timeout);
            loginNVR(mNvr);
            return true;
        }
        return false;
    }

    /**
     * Loads the cached recorder and sets up button visibility by device kind: sound for the
     * FosNVR, LTNVR and HHNVR kinds and base stations, talk for base stations, online support for
     * a US account country on unshared devices. For base stations with no current_channel extra,
     * the first channel becomes mChannel.
     */
    private void initData() {
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null)
            return;

        isBaseStationB8KDevice = CommonUtils.isValidCloudUid(mNvr.getUid());

        mChannel = getIntent().getIntExtra("current_channel", -1);
        if (isBaseStationB8KDevice) {
            if (!mNvr.getNvripcInfos().isEmpty() && -1 == mChannel)
                mChannel = mNvr.getNvripcInfos().get(0).channel;
        }
        boolean showAudio = mNvr.isFosNVR() || mNvr.isLTNVR() || mNvr.isHHNVR() || isBaseStationB8KDevice;
        ib_sound.setVisibility(showAudio ? View.VISIBLE : View.GONE);
        ib_live_video_online_support.setVisibility("US".equals(Account.getInstance().getIpCountry())
                && ESharedType.SHARED != mNvr.getShareType() ? View.VISIBLE : View.GONE);
        ib_talk.setVisibility(isBaseStationB8KDevice ? View.VISIBLE : View.GONE);
        btn_navigate_right.setVisibility(View.VISIBLE);
        iv_recording_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                TimeUtils.formatChronometer(chronometer);
            }
        });

        hdsdValueitems = getDefinitionItems();
        // Assumes getDefinitionItems returns at least one label, since entry 0 is the initial
        // text.
        tv_hdsd.setText(hdsdValueitems[0]);
        setOnpagerChangelistenter();
    }

    // 按设备型号获取清晰度选项
    public String[] getDefinitionItems() {
        // The product name TSK8010 selects the B8K_STATION list, and every other device, or a
        // missing device info, selects LOWEST.
        if (mNvr != null && mNvr.getDevInfo() != null && mNvr.getDevInfo().productName.equals("TSK8010")) {
            return EDefinitionItem.B8K_STATION.getResolutionItem(this);
        }
        return EDefinitionItem.LOWEST.getResolutionItem(this);
    }

    /**
     * Restores currentFragment from the saved index through getFragmentByIndex: 0 maps to the
     * light panel, 1 to PTZ, and anything else to null.
     */
    private void initFragments(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            int index = savedInstanceState.getInt(LAST_FRAGMENT_INDEX);
            currentFragment = getFragmentByIndex(index);
        }
    }

    /**
     * Slides the control panel by its own height over 500 ms, downward when hiding and upward from
     * below when showing; visibility changes immediately after the animation starts.
     */
    private void shwoLyLiveVideoFragment(boolean hide) {
        if (ly_live_video_fragment == null) {
            return;
        }
        if (hide) {
            Animation hideAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            hideAction.setDuration(500);
            ly_live_video_fragment.startAnimation(hideAction);
            ly_live_video_fragment.setVisibility(View.GONE);
        } else {
            Animation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            showAction.setDuration(500);
            ly_live_video_fragment.startAnimation(showAction);
            ly_live_video_fragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示全屏方法
     */
    private void showFullScreen() {
        // Only requests an orientation; the layout switch happens later in onConfigurationChanged.
        // Entering full screen is refused for a disconnected channel, while leaving it is always
        // allowed once channel data exists.
        if (mNvr == null || mNvripcInfos == null || mNvripcInfos.size() == 0) {
            return;
        }
        if (!isFullScreen && !mNvripcInfos.get(mCurrentFrame).connected) {
            return;
        }
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Marks sound as on even when a presenter already exists, in which case the existing one keeps
     * running for its original channel.
     */
    private void startAudioPlay(NVR nvr, int channel) {
        isAudio = true;
        ib_sound.setSelected(true);
        if (mAudioPresentor == null) {
            mAudioPresentor = new NVRAudioPlayPresenter(nvr, channel);
            mAudioPresentor.start();
        }
    }

    /**
     * Called on frame switches, pauses and rebuilds so audio never continues for a channel that is
     * no longer selected.
     */
    private void stopAudioPlay() {
        isAudio = false;
        ib_sound.setSelected(false);
        if (mAudioPresentor != null) {
            mAudioPresentor.stop();
            mAudioPresentor = null;
        }
    }

    private NVRTalkSendPresenter mTalkPresenter;

    /**
     * Clears istalk first, so a later startTalkSend without startTalkPlay does nothing.
     */
    private void stopTalkPlay() {
        istalk = false;
        ib_talk.setSelected(false);
        if (mTalkPresenter != null) {
            mTalkPresenter.stop();
            mTalkPresenter = null;
        }
    }

    /**
     * Does nothing unless istalk is already true; it reuses an existing presenter, creating one
     * with the shared echo canceller if needed, and calls start(false) every time.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public void startTalkSend(int sdkHandle, int channle) {
        if (istalk) {
            if (mTalkPresenter == null) {
                if(mWebRtcAec == null) {
                    mWebRtcAec = EchoCanceller.getInstance();
                }
                mTalkPresenter = new NVRTalkSendPresenter(sdkHandle, channle, mWebRtcAec);
            }
            mTalkPresenter.start(false);
        }
    }

    /**
     * Sets istalk before calling startTalkSend because that method checks the flag, and passes the
     * recorder's SDK handle with the page's channel.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private void startTalkPlay(NVR nvr, int channel) {
        istalk = true;
        ib_talk.setSelected(true);
        startTalkSend(nvr.getSDKHandler(), channel);
    }

    /**
     * Stores -1 when no panel fragment is current, which getFragmentByIndex maps back to null.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAST_FRAGMENT_INDEX, getFragmentIndex(currentFragment));
    }

    /**
     * Adds one dot per page with a 15 px left margin; one page or fewer shows no dots at all.
     */
    private void initIndicatorDot(int page) {
        ll_page_dot.removeAllViews();
        if (page <= 1) {
            return;
        }
        for (int i = 0; i < page; i++) {
            ImageView pageDot = new ImageView(this);
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(15, 0, 0, 0);
            pageDot.setLayoutParams(lp);
            pageDot.setBackgroundResource(R.drawable.dot_normal);
            ll_page_dot.addView(pageDot);
        }

    }

    /**
     * The cast expects each dot background from dot_normal to be a GradientDrawable; the selected
     * dot takes variableColorNor, and the others use white60 in theme 0 or the line color
     * otherwise.
     */
    private void setIndicatorDotPos(int page) {
        for (int i = 0; i < ll_page_dot.getChildCount(); i++) {
            View v = ll_page_dot.getChildAt(i);
            GradientDrawable d = (GradientDrawable) v.getBackground();
            if (page == i) {
                d.setColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
            } else {
                d.setColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.white60 : R.color.app_line_title_bg));
            }
        }
    }

    /**
     * Passing -1 clears the highlight on every page, which single-frame mode uses.
     */
    private void setSelectedFrame(int selectedframe) {
        for (int i = 0; i < mNvrViewPager.getChildCount(); i++) {
            if (mNvrViewPager.getPage(i) != null) {
                mNvrViewPager.getPage(i).setFrameSelected(i == selectedframe);
            }
        }
    }

    /**
     * Must be called again for every new pager, since initNvripcInfos replaces the pager and the
     * old listener does not carry over.
     */
    private void setOnpagerChangelistenter() {
        mNvrViewPager.setOnpagerChangelistenter(new QuaterViewPager.PagerChangeListener() {

            // Rebuilds the dots, updates the layout buttons and sets the divide-button icon for
            // the current layout mode and device kind; quarter and nine modes highlight
            // mCurrentFrame, and single mode clears the highlight.
            @Override
            public void onPageCountChanged(int num) {
                LogUtil.logDebug("", "mNvrViewPager onPageChange");
                initIndicatorDot(num);
                ibMenuSelect();
                if (mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {
                    setSelectedFrame(mCurrentFrame);
                    if (mNvr.isFosNVR()) {
                        if (null != ib_menu_devide_nvr) {
                            int theme= AppGlobals.appSetting.themeStyle;
                            ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, theme==0?getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_normal):getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_sun), null, null);
                        }
                    } else {
                        if (null != ib_menu_devide_nvr) {
                            int theme= AppGlobals.appSetting.themeStyle;
                            ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, theme==0?getResources().getDrawable(R.drawable.monitorswitchfournormal):getResources().getDrawable(R.drawable.monitorswitchfoursun), null, null);
                        }
                    }
                } else if (mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
                    setSelectedFrame(mCurrentFrame);
                    if (null != ib_menu_devide_nvr) {
                        int theme= AppGlobals.appSetting.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(theme==0?R.drawable.livemonitor_cameraswitch9_normal:R.drawable.livemonitor_cameraswitch9_sun), null, null);
                    }
                } else {
                    setSelectedFrame(-1);
                    if (mNvr.isFosNVR()) {
                        int theme= AppGlobals.appSetting.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, theme==0?getResources().getDrawable(R.drawable.monitorswitchfournormal):getResources().getDrawable(R.drawable.monitorswitchfoursun), null, null);
                    } else {
                        int theme= AppGlobals.appSetting.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, theme==0?getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_normal):getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_sun), null, null);
                    }
                }
            }

            // For base stations in single mode, the title shows the channel at the swiped page;
            // the dots follow the page in every mode.
            @Override
            public void onPageSelected(int arg0) {
                LogUtil.logDebug("", "mNvrViewPager onPageSelected :" + arg0);
                if (isBaseStationB8KDevice
                        && mNvr != null
                        && mNvr.getNvripcInfos() != null
                        && mNvrViewPager.getFrame() == ENVRViewType.SINGLE.ordinal() && arg0 >= 0) {
                    navigate_title.setText(mNvr.getNvripcInfos().get(arg0).getDeviceName());
                }
                setIndicatorDotPos(arg0);
            }

            // Steps run in order: stop audio and talk of the old frame, hide the control panel,
            // resume the old frame's video, then switch mCurrentFrame and refresh capabilities and
            // toolbar state for the new channel. Base stations also move mChannel and the title to
            // the new page.
            @Override
            public void onFrameSelected(int arg0) {
                LogUtil.logDebug("", "mNvrViewPager onChannelSelected :" + arg0);
                stopAudioPlay();
                stopTalkPlay();
                ly_live_video_fragment.setVisibility(View.GONE);
                if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                    mNvrViewPager.getPage(mCurrentFrame).playVideo();
                }
                mCurrentFrame = arg0;
                getNVRChannelProductAllInfoSuccess(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
                if (mNvrViewPager.getFrame() != ENVRViewType.SINGLE.ordinal()) {
                    setSelectedFrame(mCurrentFrame);
                }
                showFrameUI(mCurrentFrame);
                if (isBaseStationB8KDevice
                        && mNvr != null
                        && mNvr.getNvripcInfos() != null) {
                    navigate_title.setText(mNvr.getNvripcInfos().get(arg0).getDeviceName());
                    mChannel = mNvr.getNvripcInfos().get(arg0).channel;
                }
            }

            // Frames leaving the visible set are stopped and keep their EGL context, frames
            // entering it start live video without preserving it, and frames in both sets are left
            // alone; the two buffers only feed the trace log.
            @Override
            public void onShowedFramesChanged(ArrayList oldFrames, ArrayList newFrames) {
                LogUtil.logDebug("", "mNvrViewPager onChannelShownChange");
                StringBuffer closeStringBuffer = new StringBuffer();
                StringBuffer openStringBuffer = new StringBuffer();
                closeStringBuffer.append("oldFrames:");
                openStringBuffer.append("close:");
                //关闭没有显示的控件
                for (int i = 0; i < oldFrames.size(); i++) {
                    closeStringBuffer.append(oldFrames.get(i) + ",");
                    if (!newFrames.contains((oldFrames.get(i)))) {
                        if (mNvrViewPager.getPage((Integer) oldFrames.get(i)) != null) {
                            mNvrViewPager.getPage((Integer) oldFrames.get(i)).stopVideo();
                            mNvrViewPager.getPage((Integer) oldFrames.get(i)).setPreserveEGLContextOnPause(true);
                            openStringBuffer.append(oldFrames.get(i) + ",");
                        }
                    }
                }
                closeStringBuffer.append("newFrames:");
                openStringBuffer.append("open:");
                for (int i = 0; i < newFrames.size(); i++) {
                    closeStringBuffer.append(newFrames.get(i) + ",");
                    if (!oldFrames.contains((newFrames.get(i)))) {
                        if (mNvrViewPager.getPage((Integer) newFrames.get(i)) != null) {
                            mNvrViewPager.getPage((Integer) newFrames.get(i)).startLiveVideo();
                            mNvrViewPager.getPage((Integer) newFrames.get(i)).setPreserveEGLContextOnPause(false);
                            openStringBuffer.append(newFrames.get(i) + ",");
                        }

                    }
                }
                Log.e("frametrace", closeStringBuffer.toString());
                Log.e("frametrace", openStringBuffer.toString());
            }
        });
    }

    /**
     * 拍照成功
     */
    @Override
    public void captureSuccess(String url, int frame) {
        // The toast appears only for the selected frame and a non-empty path.
        if (frame != mCurrentFrame)
            return;

        if (TextUtils.isEmpty(url))
            return;

        ToastHelper.showTextToast(getString(R.string.capture_success));
    }

    /**
     * 录像
     */
    @Override
    public void loadRecordStatusView(boolean isnew, int frame) {
        // Translates the page's recording flag into the toolbar and timer state, for the selected
        // frame only.
        if (frame != mCurrentFrame)
            return;

        if (isnew) {
            recordOpenStatus();
        } else {
            recordCloseSatus();
        }
    }

    /**
     * Unlike most callbacks this ignores the frame index; a rate of 2.0 shows as x2.0, and
     * onTouchCancleEvent hides it again.
     */
    @Override
    public void getVideoSaleRate(String rate, int frame) {
        if (tv_video_scale_rate != null) {
            tv_video_scale_rate.setText("x" + rate);
            tv_video_scale_rate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 录像通道开启
     */
    public void recordOpenStatus() {
        // Resetting the chronometer base to now makes the recording timer count up from zero.
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setSelected(true);
        }
    }

    /**
     * 录像通道关闭
     */
    public void recordCloseSatus() {
        // Resets and stops the timer and always shows the end-of-recording toast.
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setSelected(false);
        }
        ToastHelper.showTextToast(getString(R.string.alarm_end));
    }

    /**
     * Each call flips the indicator between visible and invisible, so repeated calls make it
     * blink.
     */
    public void recordingStatus() {
        if (iv_recording_status == null) {
            return;
        }
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开启或关闭对讲
     */
    @Override
    public void loadTalkStatusView(boolean isnew, int frame) {
        // Only syncs the flag and button; it neither starts nor stops the talk presenter.
        if (frame != mCurrentFrame)
            return;

        istalk = isnew;
        ib_talk.setSelected(istalk);
    }

    /**
     * A mirrorValue of 1 marks the button selected, and any other value clears it.
     */
    @Override
    public void setMirroView(int mirrorValue, int frame) {
        if (frame != mCurrentFrame)
            return;
        if (fosnvr_ib_mirror != null) {
            fosnvr_ib_mirror.setSelected(1 == mirrorValue);
        }
    }

    @Override
    public void setFlipView(int flipValue, int frame) {
        if (frame != mCurrentFrame)
            return;
        if (fosnvr_ib_flip != null) {
            fosnvr_ib_flip.setSelected(1 == flipValue);
        }

    }

    @Override
    public void setNetFlowSpeedVisible(boolean isShown, int frame) {
        if (frame != mCurrentFrame)
            return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Besides showing the text, every sample from the selected frame feeds the automatic
     * definition check.
     */
    @Override
    public void setNetFlowSpeed(String speedInfo, int frame) {
        if (frame != mCurrentFrame)
            return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(speedInfo);
            dealHdsdValueAutoChange(speedInfo);
        }
    }

    /**
     * Rebuilds the pages if the channel count changed, shows a connecting overlay on each shown
     * frame with the channel name for base stations (skipped when mChannel is -1 or unknown) or
     * the recorder name otherwise, then starts an asynchronous connect that reports to
     * NvrLoginCallback.
     */
    public void loginNVR(NVR nvr) {
        if (nvr == null) {
            return;
        }
        initNvripcInfos();
        ArrayList<Integer> frames = mNvrViewPager.getShowedFrames();
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) < mNvrViewPager.getChildCount()) {
                if (isBaseStationB8KDevice) {
                    if (-1 != mChannel && mNvr.getNVRIPCInfo(mChannel) != null)
                        mNvrViewPager.getPage(frames.get(i)).showConnectingView(mNvr.getNVRIPCInfo(mChannel).getDeviceName());
                } else {
                    mNvrViewPager.getPage(frames.get(i)).showConnectingView(mNvr.getDeviceName());
                }
            }
        }
        NvrAccountModifier deviceInstance =
                new FosNvrMethodImpl();
        deviceInstance.connectDevice(nvr, new NvrLoginCallback(this, nvr, deviceInstance));
    }

    /**
     * Returns early when the channel count equals the last build, so a plain resume keeps the
     * existing pages. When pages are already showing, everything tied to them is stopped and a new
     * pager replaces the old one at child index 0, drawn beneath the overlays. Then one
     * NVRChannelView per channel is added, and the start frame is the page for mChannel on base
     * stations or page 0 otherwise.
     */
    private synchronized void initNvripcInfos() {
        if (mNvrViewPager == null || mNvr == null) {
            return;
        }
        mNvripcInfos = mNvr.getNvripcInfos();
        if (mNvripcCuont == mNvripcInfos.size()) {
            return;
        }
        mNvripcCuont = mNvripcInfos.size();
        // On the first build nothing is showing, so the pager bound from the layout is reused
        // instead of replaced.
        if (!mNvrViewPager.getShowedFrames().isEmpty()) {

            ArrayList<Integer> frames = mNvrViewPager.getShowedFrames();

            for (int i = 0; i < frames.size(); i++) {
                if (frames.get(i) < mNvrViewPager.getChildCount()) {
                    mNvrViewPager.getPage(frames.get(i)).stopVideo();
                }
            }
            stopAudioPlay();
            stopTalkPlay();
            ly_live_video_fragment.setVisibility(View.GONE);
            ib_lights.setVisibility(View.GONE);
            ib_ptz.setVisibility(View.GONE);
            mNvrViewPager.reset();
            live_video_window.removeView(mNvrViewPager);
            ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, AppGlobals.appSetting.themeStyle==0?getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_normal):getResources().getDrawable(R.drawable.livemonitor_cameraswitch4_sun), null, null);
            mNvrViewPager = new QuaterViewPager(this, null);
            mNvrViewPager.setBackgroundColor(getResources().getColor(R.color.black));
            setOnpagerChangelistenter();
            live_video_window.addView(mNvrViewPager, 0);
        }
        initIndicatorDot(mNvripcInfos.size());
        for (int i = 0; i < mNvripcInfos.size(); i++) {
            NVRChannelView channelView = new NVRChannelView(this, mNvr, i);
            channelView.setLiveVideoExtendsListener(this);
            mNvrViewPager.addView(channelView);
        }
        setIndicatorDotPos(0);
        if (isBaseStationB8KDevice) {
            mCurrentFrame = mNvr.getNVRIPCInfoPosition(mChannel);
            mNvrViewPager.getShowedFrames().add(mCurrentFrame);
            mNvrViewPager.setCurrentItem(mCurrentFrame);
        } else {
            mCurrentFrame = 0;
            mNvrViewPager.getShowedFrames().add(0);
        }
    }

    /**
     * Both LATESTVERSION and UNKNOW hide the red dot.
     */
    public void getLatestFirwareVersion(EFirmwareVersion version) {
        if (version == EFirmwareVersion.HASNEWVERSION) {
            img_reddot.setVisibility(View.VISIBLE);
        } else {
            img_reddot.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the device info first when missing and then checks firmware; load failures are only
     * logged, so no firmware check happens.
     */
    final void getDevInfo(NVR nvr) {
        NvrAccountModifier deviceInstance = new FosNvrMethodImpl();
        if (nvr.getDevInfo() == null) {
            deviceInstance.loadNvrInfo(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object result) {
                    LogUtil.logDebug("", "getDevInfodevInfo loginSucc-->");
                    loadFirmwareVersion(nvr);
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    LogUtil.logDebug("", "getDevInfodevInfo6 onSDKReturnFail-->" + errorCode);
                }

                @Override
                public void onError(Object result, int errorCode) {
                    LogUtil.logDebug("", "getDevInfodevInfo6 onNVRLoginFail-->" + errorCode);
                }
            });
        } else {
            loadFirmwareVersion(nvr);
        }
    }

    /**
     * For each entry of IpcListInfo, copies uid into the channel info with the same channel
     * number; entries for unknown channels or without uid are skipped, and parse errors are
     * printed.
     */
    public void getIPCListInfo(NVR nvr) {
        if (nvr == null) {
            return;
        }
        new FosNvrMethodImpl().getIpcList(nvr, new NvrCallback2() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject data = (JSONObject) result;
                    if (!data.isNull("IpcListInfo")) {
                        JSONArray ipcList = data.getJSONArray("IpcListInfo");
                        for (int i = 0; i < ipcList.length(); i++) {
                            JSONObject ipcObj = ipcList.getJSONObject(i);
                            int channel = ipcObj.getInt("channel");
                            NVRIPCInfo nvripcInfo = nvr.getNVRIPCInfo(channel);
                            if (nvripcInfo != null && !ipcObj.isNull("uid")) {
                                nvripcInfo.uid = ipcObj.getString("uid");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
            }

            @Override
            public void onError(Object result, int errorCode) {
            }
        });
    }

    /**
     * Skips FosNVR recorders. Recorders with no channels, and the LT and HH kinds, go to the cloud
     * query. Otherwise it sorts a copy of the channels in NVRIPCInfo's natural order, picks the
     * first with isOnline equal to 1, or the first overall, and requests that channel's device
     * info with FirmwareVersionCallback.
     */
    public void loadFirmwareVersion(NVR nvr) {
        if (nvr == null || nvr.isFosNVR())
            return;
        if (nvr.getNvripcInfos().size() == 0 || nvr.isLTNVR() || nvr.isHHNVR()) {
            getFirmwareVersionFromCloud(nvr);
            return;
        }
        //获取其中一个ipc的firmware version
        List<NVRIPCInfo> ipcInfos = new ArrayList<NVRIPCInfo>();
        ipcInfos.addAll(nvr.getNvripcInfos());
        Collections.sort(ipcInfos);
        NVRIPCInfo nvripcInfo = null;
        for (NVRIPCInfo nvripcinfo : ipcInfos) {
            if (1 == nvripcinfo.isOnline) {
                nvripcInfo = nvripcinfo;
                break;
            }
        }
        if (nvripcInfo == null && ipcInfos.size() > 0) {
            nvripcInfo = ipcInfos.get(0);
        }
        FosNvrMethodImpl deviceInstance
                =
                new FosNvrMethodImpl();
        deviceInstance.getChannelDevInfo(nvr, nvripcInfo.channel, new FirmwareVersionCallback(this, nvr, nvripcInfo));
    }

    /*
     * FIXME Function:根据NVR的硬件与固件版本从云端查询最新固件
     */
    final void getFirmwareVersionFromCloud(NVR nvr) {
        // Sends the product name with hardware and firmware versions joined by an underscore, so
        // hardware A and firmware B give A_B. A null or empty firmware object means up to date; a
        // non-empty one lights the red dot, parses the link and offers the dialog when
        // needShowUpgradeDia allows it.
        if (nvr == null || nvr.isFosNVR())
            return;
        if (nvr.getDevInfo() == null)
            return;

        String currVersion = nvr.getDevInfo().hardwareVersion + "_" + nvr.getDevInfo().firmwareVersion;
        LogUtil.logDebug(TAG, "NVRFirmwareUpgradeEntity> currVersion:" + currVersion);

        NvrFirmwareRequest mNvrFirmwareRequest = new NvrFirmwareRequest(nvr.getDevInfo().productName, currVersion);
        VolleyUtil.getInstance().addRequest(VolleyUtil
                .createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object result) {
                        JSONObject data = (JSONObject) result;
                        LogUtil.logDebug(TAG, "NVRFirmwareUpgradeEntity> " + data.toString());
                        //没有可升级的固件版本
                        if (data.isNull("firmware")) {
                            LogUtil.logInfo(TAG, "当前是最新的固件版本。");
                            if (img_reddot == null) {
                                return;
                            }
                            getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                        } else {
                            try {
                                JSONObject dataObj = data.getJSONObject("firmware");
                                LogUtil.logInfo(TAG, "datalength =" + dataObj.length() + "（如果小于等于0 ，则不会进入准备升级固件）。");
                                boolean hasNewVersion = dataObj != null && dataObj.length() > 0;
                                if (hasNewVersion) {
                                    if (img_reddot == null) {
                                        return;
                                    }
                                    getLatestFirwareVersion(EFirmwareVersion.HASNEWVERSION);
                                    FirmwareUpgradeLink link = analyseLinkNVR(dataObj);
                                    int cancelCount = needShowUpgradeDia(link.version, nvr.getMacAddr());
                                    if (cancelCount > -1) {
                                        showNormalUpgradeDia(cancelCount, link.description, link.version, nvr.getMacAddr(), true);
                                    }
                                } else {
                                    LogUtil.logDebug(TAG, "升级路径有误。");
                                    if (img_reddot == null) {
                                        return;
                                    }
                                    getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtil.logError(TAG, "getFirmwareVersionFromCloud JSONException err:" + e.getMessage());
                                if (img_reddot == null) {
                                    return;
                                }
                                getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                        LogUtil.logDebug(TAG, "firmwareUpgrade---errorCode-->" + errorCode + ",error-->" + errMsg);
                        if (img_reddot == null) {
                            return;
                        }
                        // Codes 10120 through 10122 are treated as up to date; 10123 and every
                        // other code mark the version as unknown.
                        switch (errorCode) {
                            case 10120:
                                getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                                break;
                            case 10121:
                            case 10122:
                                getLatestFirwareVersion(EFirmwareVersion.LATESTVERSION);
                                break;
                            case 10123:
                                getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                                break;
                            default:
                                getLatestFirwareVersion(EFirmwareVersion.UNKNOW);
                                break;
                        }
                    }

                }, mNvrFirmwareRequest)
                .build());
    }

    /**
     * 显示普通升级提示弹出框
     */
    final void showNormalUpgradeDia(final int cancelCount, final String description, final String version, final String macAddr, final boolean isNVR) {
        // The dialog is 320dp wide and cannot be dismissed by back or outside taps. Both buttons
        // store a record for macAddr with cancelCount incremented and capped at 3 (1 becomes 2, 3
        // stays 3), the current time and the version, then drop the dialog. Upgrade also caches
        // the recorder and opens the recorder or channel upgrade screen with the immediate flag.
        // While the dialog exists, its listeners keep the arguments of the call that built it.
        if (mNormalUpgradeDia == null) {
            mNormalUpgradeDia = new ConfigurableDialog.Builder(this)
                    .setLayout(R.layout.dialog_normal_upgrade)
                    .setSize((int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.text, description)
                    .setCancelable(false)
                    .create();
            mNormalUpgradeDia.setOnClickListener(R.id.upgrade, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String json = "{\"cancelCount\":" + ((cancelCount < 3) ? (cancelCount + 1) : cancelCount) + ",\"lastTime\":" + System.currentTimeMillis() + ",\"version\":\"" + version + "\"}";
                    new AppPrefs(NVRLiveVideoActivity3.this).setIpcFirmwareUpgradeStr(json, macAddr);
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                    Intent intent = null;
                    ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                    if (isNVR) {
                        intent = new Intent(NVRLiveVideoActivity3.this, NVRFirmwareUpgradeActivity.class);
                    } else {
                        intent = new Intent(NVRLiveVideoActivity3.this, NVRIPCFirmwareUpgradeActivity.class);
                    }
                    intent.putExtra("extar_upgrade_immediate", true);
                    startActivity(intent);
                }

            });
            mNormalUpgradeDia.setOnClickListener(R.id.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    String json = "{\"cancelCount\":" + ((cancelCount < 3) ? (cancelCount + 1) : cancelCount) + ",\"lastTime\":" + System.currentTimeMillis() + ",\"version\":\"" + version + "\"}";
                    new AppPrefs(NVRLiveVideoActivity3.this).setIpcFirmwareUpgradeStr(json, macAddr);
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                }

            });
        }
        if (!mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.show();
        }
    }

    /*
     * FIXME Function:判断普通升级是否赢展示弹框
     * 记录中 cancelCount: 0第一次,1取消第一次,2取消第二次 3>=取消第三次，
     * lastTime: 取消时间戳,
     * version: 版本号
     */
    final int needShowUpgradeDia(String version, String UID) {
        // Returns -1 to suppress the prompt, otherwise the count to pass on. A missing record,
        // unreadable JSON or a different stored version gives 0. For the same version, counts 1, 2
        // and 3 need at least that many days since lastTime: count 2 cancelled one day ago gives
        // -1, two days ago gives 2; a stored count of 0 or above 3 gives -1.
        int cancelCount = 0;
        long lastTime = 0;
        String curUpgradeStr = new AppPrefs(this).getIpcFirmwareUpgradeStr(UID);
        LogUtil.logError("", "===========needShowUpgradeDia: " + curUpgradeStr);
        String recordedVer = "";
        if (!TextUtils.isEmpty(curUpgradeStr)) {
            try {
                JSONObject jsonObject = new JSONObject(curUpgradeStr);
                if (!jsonObject.isNull("cancelCount")) {
                    cancelCount = jsonObject.getInt("cancelCount");
                }
                if (!jsonObject.isNull("lastTime")) {
                    lastTime = jsonObject.getLong("lastTime");
                }
                recordedVer = !jsonObject.isNull("version") ? jsonObject.getString("version") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtil.logError("", "===========needShowUpgradeDia cancelCount: " + cancelCount + " lastTime: " + lastTime + " version: " + recordedVer);
        if (!TextUtils.isEmpty(recordedVer) && recordedVer.equals(version)) {
            int betweendays = TimeUtils.getDaysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            switch (cancelCount) {
                case 1:
                    return betweendays >= 1 ? 1 : -1;
                case 2:
                    return betweendays >= 2 ? 2 : -1;
                case 3:
                    return betweendays >= 3 ? 3 : -1;
                default:
            }
        } else {
            return 0;
        }
        return -1;
    }

    /**
     * Opens the account editor only for the selected frame and when UID is this recorder's MAC
     * address; shared devices are ignored.
     */
    @Override
    public void changeUserOrPassword(String UID, int frame) {
        if (frame != mCurrentFrame)
            return;

        if (mNvr == null)
            return;

        ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
        if (mNvr.getMacAddr().equals(UID)) {
            if (ESharedType.SHARED == mNvr.getShareType())
                return;
            ActivityUtils.startActivity(this, ModifyNVRAccountActivity.class, false);
        }
    }

    /**
     * Like changeUserOrPassword but also ignored while paused, and it opens the confirmation
     * screen with the NVR device type as an extra.
     */
    @Override
    public void confirmUserOrPassword(String UID, int frame) {
        if (frame != mCurrentFrame)
            return;

        if (mNvr == null || mIsBack)
            return;

        ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
        if (mNvr.getMacAddr().equals(UID)) {
            if (ESharedType.SHARED == mNvr.getShareType())
                return;
            HashMap<String, Object> extras = new HashMap<String, Object>();
            extras.put("live_device_type", EDeviceType.NVR.getValue());
            ActivityUtils.startActivityWithExtras(this, LiveAccountConfirmActivity.class, false, extras);
        }
    }

    /**
     * One handler for every toolbar and navigation view; each branch returns after its action, and
     * most device actions first call checkIpcConnected and then act on the page at mCurrentFrame.
     */
    @OnClick({R.id.ib_menu_nine_nvr, R.id.ib_menu_quater_nvr, R.id.ib_menu_single_nvr, R.id.ib_menu_devide_nvr,
            R.id.ib_full_screen,
            R.id.full_screen_return,
            R.id.ib_talk, R.id.ib_playback,
            R.id.ib_lights,
            R.id.ib_ptz,
            R.id.ib_sound,
            R.id.cb_menu_record,
            R.id.ib_menu_capture_nvr,
            R.id.fosnvr_ib_mirror,
            R.id.btn_navigate_left,
            R.id.btn_navigate_right,
            R.id.fosnvr_ib_ctrl,
            R.id.ll_nvr_live_video_menu_layout,
            R.id.fosnvr_ib_flip,
            R.id.tv_hdsd,
            R.id.im_install_livevideo_help,
            R.id.btn_fosnvr_ctrl_close,
            R.id.btn_fosnvr_ctrl_open,
            R.id.ly_live_video_fragment,
            R.id.button_continue, R.id.button_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            ActivityUtils.finishActivity(this);
            overridePendingTransition(R.anim.playback_act_goback, R.anim.playback_act_gohome);
            return;
        }
        if (id == R.id.btn_fosnvr_ctrl_close) {
            shwoLyLiveVideoFragment(true);
            return;
        }
        if (id == R.id.full_screen_return) {
            showFullScreen();
            return;
        }
        if (id == R.id.ib_full_screen) {
            showFullScreen();
            return;
        }
        if (id == R.id.btn_fosnvr_ctrl_open) {
            ll_nvr_live_video_operate_layout1.setVisibility(View.GONE);
            ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
            return;
        }
        // Ignored when CommonUtils.canOpenNvrLiveVideo reports true for the current channel, while
        // an exception from it is printed and the toggle proceeds. The label equal to entry 0
        // requests definition 1, and any other label requests 0; the label itself changes only
        // when the page confirms through changeDefinitionSucc.
        if (id == R.id.tv_hdsd) {
            if (checkIpcConnected())
                return;
            if (mNvrViewPager.getPage(mCurrentFrame) == null)
                return;
            NVR nvr = mNvr;
            if (nvr == null)
                return;

            if (mNvripcInfos == null)
                return;

            try {
                if (CommonUtils.canOpenNvrLiveVideo(mNvripcInfos.get(mCurrentFrame)))
                    return;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hdsdValueitems != null) {
                if (tv_hdsd.getText().toString().equals(hdsdValueitems[0])) {
                    mNvrViewPager.getPage(mCurrentFrame).changeDefinition(1);
                } else {
                    mNvrViewPager.getPage(mCurrentFrame).changeDefinition(DISENABLE_VALUE);
                }
            }
            return;
        }
        // Acts only for a US account country, marking the first-add flag false for the selected
        // channel's device, or for the recorder when the channel is unknown, before opening
        // support.
        if (id == R.id.im_install_livevideo_help) {
            NVR nvr = mNvr;
            if (nvr == null) {
                return;
            }
            Device device = nvr.getNVRIPCInfo(mChannel);
            boolean isUSA = "US".equals(Account.getInstance().getIpCountry());
            if (device != null) {
                if (isUSA) {
                    new AppPrefs(ZendevoApplication.getInstance()).setAppFirstAddDevice(device.getMacAddr(), false);
                    CommonUtils.openSupportPage(this, device);
                }
            } else {
                if (isUSA) {
                    new AppPrefs(ZendevoApplication.getInstance()).setAppFirstAddDevice(mNvr.getMacAddr(), false);
                    CommonUtils.openSupportPage(this, null);
                }
            }
            return;
        }
        if (id == R.id.ib_menu_single_nvr) {
            mNvrViewPager.setFrameMode(ENVRViewType.SINGLE.ordinal());
            return;
        }
        if (id == R.id.ib_menu_quater_nvr) {
            mNvrViewPager.setFrameMode(ENVRViewType.QUATER.ordinal());
            return;
        }
        if (id == R.id.ib_menu_nine_nvr) {
            mNvrViewPager.setFrameMode(ENVRViewType.NINE.ordinal());
            return;
        }
        // FosNVR recorders swap to the alternate layout holding the explicit mode buttons; other
        // recorders toggle between quarter and single mode, keeping the current frame when going
        // to single.
        if (id == R.id.ib_menu_devide_nvr) {
            if (mNvr == null || mNvripcInfos == null || mNvripcInfos.size() == 0) {
                return;
            }
            if (mNvr.isFosNVR()) {
                ibMenuSelect();
                ll_nvr_live_video_operate_layout1.setVisibility(View.VISIBLE);
                ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
                return;
            }
            if (mNvrViewPager.getFrame() == ENVRViewType.SINGLE.ordinal()) {
                mNvrViewPager.setFrameMode(ENVRViewType.QUATER.ordinal());
            } else {
                mNvrViewPager.setFrameModeAt(ENVRViewType.SINGLE.ordinal(), mCurrentFrame);
            }
            return;
        }

        if (id == R.id.ll_nvr_live_video_menu_layout) {
            return;
        }
        // Above Android 10 the capture runs directly; on Android 10 and below it first requests
        // WRITE_EXTERNAL_STORAGE, and a denial shows the disk rationale instead of capturing.
        if (id == R.id.ib_menu_capture_nvr) {
            if (checkIpcConnected())
                return;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                    mNvrViewPager.getPage(mCurrentFrame).captureImage();
                }
            } else {
                PermissionRequest request = PermissionRequest.create();
                request.setRequestCode(PERMISSIONS_CODE_SDCARD);
                request.setRationale(new PermissionRationale(getString(R.string.permission_rationale_title)
                        , "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.storage_permission_rationale)));
                request.setRetryEnabled(true);
                request.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                request.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onPermissionDenied(int requestCode, List permissions) {
                        if (request != null) {
                            request.showRationale(new PermissionRationale(getString(R.string.permission_record_in_disk_denied),
                                    "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.record_in_disk_permission_rationale)));
                        }

                        return true;
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        super.onPermissionGranted(requestCode);
                        if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                            mNvrViewPager.getPage(mCurrentFrame).captureImage();
                        }
                    }
                });
                request.execute();
            }
            return;
        }

        // A disconnected channel also clears the record button so it never stays selected without
        // a recording.
        if (id == R.id.cb_menu_record) {
            if (checkIpcConnected()) {
                if(cb_menu_record.isSelected()){
                    cb_menu_record.setSelected(false);
                }
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                    mNvrViewPager.getPage(mCurrentFrame).startRecord();
                }
            } else {
                PermissionRequest request = PermissionRequest.create();
                request.setRequestCode(PERMISSIONS_CODE_SDCARD);
                request.setRationale(new PermissionRationale(getString(R.string.permission_rationale_title)
                        , "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.storage_permission_rationale)));
                request.setRetryEnabled(true);
                request.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                request.setCallback(new PermissionCallback() {
                    @Override
                    public boolean onPermissionDenied(int requestCode, List permissions) {
                        if (request != null) {
                            request.showRationale(new PermissionRationale(getString(R.string.permission_record_in_disk_denied),
                                    "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.record_in_disk_permission_rationale)));
                        }

                        return true;
                    }

                    @Override
                    public void onPermissionGranted(int requestCode) {
                        super.onPermissionGranted(requestCode);
                        if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                            mNvrViewPager.getPage(mCurrentFrame).startRecord();
                        }
                    }
                });
                request.execute();
            }
            return;
        }
        // Caches the recorder for the settings screen; base stations open the per-channel settings
        // with mChannel, while other recorders open the recorder settings.
        if (id == R.id.btn_navigate_right) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
            if (isBaseStationB8KDevice) {
                Intent intent = new Intent(this, NVRIPCSettingActivity.class);
                intent.putExtra("current_channel", mChannel);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this, NVRSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return;
        }
        if (id == R.id.ib_sound) {
            if (checkIpcConnected())
                return;
            // Continues only when the helper reports MODIFY_AUDIO_SETTINGS as granted; starting
            // asks the page to start audio and then creates the presenter for that page's channel.
            if (PermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, PERMISSIONS_CODE_AUDIO)) {
                if (!isAudio) {
                    if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                        mNvrViewPager.getPage(mCurrentFrame).startAudio();
                    }
                    if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                        startAudioPlay(mNvr, mNvrViewPager.getPage(mCurrentFrame).getChannel());
                    }
                } else {
                    stopAudioPlay();
                }
            }
            return;
        }
        if (id == R.id.ib_talk) {
            if (checkIpcConnected())
                return;
            // Starting talk goes through the microphone permission request, which calls
            // startTalkPlay once granted.
            if (istalk) {
                stopTalkPlay();
            } else {
                getMicroPhonePermission();
            }
            return;
        }

        // Continue keeps the session and restarts the countdown, while close stops it without the
        // continue flag and finishes immediately.
        if (id == R.id.button_continue) {
            CountDownManager.getInstance().stopWithContinueFlag(true);
            showCountDownView();
            return;
        }
        if (id == R.id.button_close) {
            CountDownManager.getInstance().stopWithContinueFlag(false);
            finish();
            return;
        }
        // Base stations cache the channel device and today's date, pass mChannel, and shared
        // channels add SD-card-only flags. Other recorders open the timeline screen for the
        // FosNVR, HHNVR and LTNVR kinds, or NVRPlayBackActivity for the rest.
        if (id == R.id.ib_playback) {
            if (mNvr == null) {
                return;
            }
            // 设备句柄失效时先重新登录
            if (reloginNVR())
                return;

            ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
            if (isBaseStationB8KDevice) {
                Device entity = mNvr.getNVRIPCInfo(mChannel);
                ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
                if (entity != null) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", entity);
                    HashMap<String, Object> extrasMap = new HashMap<String, Object>();
                    extrasMap.put("current_channel", mChannel);
                    if (entity.getShareType() == ESharedType.SHARED) {

                        extrasMap.put("isNeedCheckSDCard", true);
                        extrasMap.put("isOnlySDCard", true);
                        ActivityUtils.startActivityWithExtrasAndAnim(this, NVRPlaybackManageActivity.class, false, extrasMap, true);
                    } else {
                        ActivityUtils.startActivityWithExtrasAndAnim(this, NVRPlaybackManageActivity.class, false, extrasMap, true);
                    }
                }
            } else {
                if (mNvr.isFosNVR() || mNvr.isHHNVR() || mNvr.isLTNVR()) {
                    ActivityUtils.startActivityWithAnim(this, NVRSDPlayBackTimeLineActivity.class, false, true);
                } else {
                    ActivityUtils.startActivityWithAnim(this, NVRPlayBackActivity.class, false, true);
                }
            }
            return;
        }
        //灯
        if (id == R.id.ib_lights) {
            if (checkIpcConnected())
                return;
            if (mNvr == null || mNvr.getNVRIPCInfo(mNvripcInfos.get(mCurrentFrame).channel) == null ||
                    mNvr.getNVRIPCInfo(mNvripcInfos.get(mCurrentFrame).channel).getProductAllInfo() == null) {
                return;
            }

            if (mLightningOperFragment == null) {
                mLightningOperFragment = (NVRLightningOperFragment)
                        getSupportFragmentManager().findFragmentByTag(NVRLightningOperFragment.class.getName());
                if (mLightningOperFragment == null) {
                    mLightningOperFragment = new NVRLightningOperFragment();
                }
            }
            mLightningOperFragment.setFragmentData(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
            if (currentFragment != mLightningOperFragment) {
                showFragment(mLightningOperFragment);
            } else {
                mLightningOperFragment.updateChildFragmentData();
            }
            shwoLyLiveVideoFragment(false);
            return;
        }
        //云台
        if (id == R.id.ib_ptz) {
            if (checkIpcConnected())
                return;
            if (mNvr == null || mNvr.getNVRIPCInfo(mNvripcInfos.get(mCurrentFrame).channel) == null ||
                    mNvr.getNVRIPCInfo(mNvripcInfos.get(mCurrentFrame).channel).getProductAllInfo() == null) {
                return;
            }
            if (mPtzOperFragment == null) {
                mPtzOperFragment = (NVRPtzOperFragment)
                        getSupportFragmentManager().findFragmentByTag(NVRPtzOperFragment.class.getName());
                if (mPtzOperFragment == null) {
                    mPtzOperFragment = new NVRPtzOperFragment();
                }
            }
            mPtzOperFragment.setFragmentData(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
            if (currentFragment != mPtzOperFragment) {
                showFragment(mPtzOperFragment);
            } else {
                mPtzOperFragment.refreshAllPtzButtonEnable();
            }
            shwoLyLiveVideoFragment(false);
            return;
        }


        // Sends the opposite of the button's selected state; the button itself updates when the
        // page answers through setMirroView or setFlipView.
        if (id == R.id.fosnvr_ib_mirror) {
            if (checkIpcConnected())
                return;
            if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                mNvrViewPager.getPage(mCurrentFrame).setNVRMirror(fosnvr_ib_mirror.isSelected() ? DISENABLE_VALUE : ENABLE_VALUE);
            }
            return;
        } else if (id == R.id.fosnvr_ib_flip) {
            if (checkIpcConnected())
                return;
            if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                mNvrViewPager.getPage(mCurrentFrame).setNVRFlip(fosnvr_ib_flip.isSelected() ? DISENABLE_VALUE : ENABLE_VALUE);
            }
        }
    }

    /**
     * On grant, enables sound on the current page and starts talk on its channel; a denial shows
     * the audio rationale and returns true.
     */
    private void getMicroPhonePermission() {
        //检查麦克风权限，如果没有缺省权限申请弹框，如果有权限执行onPermissionGranted方法
        PermissionRequest request = PermissionRequest.create();
        request.setRequestCode(PERMISSIONS_CODE_AUDIO);
        request.setRationale(new PermissionRationale(getString(R.string.permission_rationale_title)
                , "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.microphone_permission_rationale)));
        request.setRetryEnabled(true);
        request.setPermission(Manifest.permission.RECORD_AUDIO);
        request.setCallback(new PermissionCallback() {
            @Override
            public boolean onPermissionDenied(int requestCode, List permissions) {
                if (request != null) {
                    request.showRationale(new PermissionRationale(getString(R.string.permission_audio_denied),
                            "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.devive_permission_rationale)));
                }

                return true;
            }

            @Override
            public void onPermissionGranted(int requestCode) {
                super.onPermissionGranted(requestCode);
                if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                    mNvrViewPager.getPage(mCurrentFrame).setSoundEnabled(true);
                }
                if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                    startTalkPlay(mNvr, mNvrViewPager.getPage(mCurrentFrame).getChannel());
                }
            }
        });
        request.execute();
    }

    /**
     * Every callback posts to the application handler before touching views. Reaching the
     * threshold shows the low-power panel, seconds-left updates its text, and finishing hides it
     * and closes the activity unless continue was chosen or the activity is paused.
     */
    final void showCountDownView() {
        if (mNvr == null)
            return;

        CountDownManager.getInstance().startTimer(new CountDownListener() {
            @Override
            public void onThresholdReached() {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        rl_lowPower_countdown.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFinished(boolean continueFlag) {
                BaseApplicationHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_lowPower_countdown != null) {
                            rl_lowPower_countdown.setVisibility(View.GONE);
                        }
                        if (!continueFlag && !mIsBack) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onSecondsLeft(final long seconds) {
                BaseApplicationHolder.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String secondText = String.valueOf(seconds);
                        tv_time_countdown.setText(secondText);
                    }
                }, 0);
            }

            @Override
            public void onTick(long time, long period) {
            }
        });
    }

    /**
     * Rebuilds the labels; exactly two labels open the menu downward, and the selected index is
     * the current label's position, or -1 when absent. Choosing an option asks the current page to
     * change definition, and the label updates on confirmation.
     */
    private void showDefinitionChoosePop() {
        hdsdValueitems = getDefinitionItems();
        if (tv_hdsd != null && hdsdValueitems != null) {
            boolean isMenuDown = (hdsdValueitems.length==2);
            int chooseindex = getCurrHDLocation(hdsdValueitems, tv_hdsd.getText().toString());
            definitionPop = new DropdownPopup(this, chooseindex, hdsdValueitems, new DropdownPopup.OptionSelectListener() {
                @Override
                public void onSelected(int index) {
                    if (mNvrViewPager.getPage(mCurrentFrame) != null) {
                        mNvrViewPager.getPage(mCurrentFrame).changeDefinition(index);
                    }
                }
            });
            definitionPop.show(tv_hdsd, isMenuDown, false);
        }
    }


    /**
     * Returns the first exact match of chooseitem, or -1 for a null array or no match.
     */
    private int getCurrHDLocation(String[] itemarr, String chooseitem) {
        if (itemarr == null) {
            return -1;
        }
        for (int i = 0; i < itemarr.length; i++) {
            if (chooseitem.equals(itemarr[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onStop");
    }

    boolean isAlive;

    /**
     * isAlive is set before super.onCreate so it already holds during anything the base class runs
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onCreate");
        // isAlive is true from onCreate until onDestroy.
        isAlive = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * Drops the event listener and removes this activity from the flowActivities list it joined in
     * create.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        unRegisteNVREventReceiver();
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * mIsBack is set first so event callbacks ignore work during teardown. Each shown frame keeps
     * its EGL context, learns it is in the background and stops video. Stopping the countdown
     * without the continue flag cannot finish the activity afterwards, because onFinished checks
     * mIsBack.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsBack = true;
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onPause");
        stopAudioPlay();
        stopTalkPlay();
        ArrayList<Integer> frames = mNvrViewPager.getShowedFrames();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("onPause,frames:");
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) < mNvrViewPager.getChildCount()) {
                mNvrViewPager.getPage(frames.get(i)).setPreserveEGLContextOnPause(true);
                mNvrViewPager.getPage(frames.get(i)).setmIsBack(mIsBack);
                mNvrViewPager.getPage(frames.get(i)).stopVideo();
                stringBuffer.append(frames.get(i) + ",");
            }
        }
        LogUtil.logError("frametrace", stringBuffer.toString());
        CountDownManager.getInstance().stopWithContinueFlag(false);
    }

    /**
     * Refreshes the title, hides mirror and flip for base stations and logs in again. Shared
     * devices then fetch their permissions and lose the settings button, while other devices get
     * both permissions; loginNVR accepts a null recorder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsBack = false;
        if (navigate_title != null && mNvr != null) {
            if (isBaseStationB8KDevice) {
                if (-1 != mChannel && mNvr.getNVRIPCInfo(mChannel) != null)
                    navigate_title.setText(mNvr.getNVRIPCInfo(mChannel).getDeviceName());

                fosnvr_ib_mirror.setVisibility(View.GONE);
                fosnvr_ib_flip.setVisibility(View.GONE);
            } else {
                navigate_title.setText(mNvr.getDeviceName());
            }
        }
        LogUtil.logDebug(TAG, "NVRLiveVideo--------------------->>>>>onResume");
        loginNVR(mNvr);
        Device mdevice = mNvr;
        if (mdevice != null) {
            if (ESharedType.SHARED == mdevice.getShareType()) {
                GetSharedDevicePermission(mNvr.getMacAddr());
                btn_navigate_right.setVisibility(View.GONE);
            } else {
                controlDev = true;
                controlPlayback = true;
            }
        }

    }

    /**
     * In full screen, back only rotates to portrait and the layout returns through
     * onConfigurationChanged.
     */
    @Override
    public void onBackPressedCompat() {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * 屏幕旋转处理
     */
    @Override
    public void onConfigurationChanged(Configuration arg0) {
        // The layout is switched before the base class sees the new configuration.
        orientationChg();
        super.onConfigurationChanged(arg0);
    }


    /**
     * Switches only when the orientation disagrees with isFullScreen, so repeated events cause no
     * work; the notch layout is then applied with true for portrait and false for landscape.
     */
    private void orientationChg() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        setFullScreenNorchParams(!isFullScreen);
    }

    /**
     * 显示全屏视图
     */
    private void showFullScreenViews() {
        // On Android 15 and later it hides system bars through the insets controller and lets
        // content draw behind them; older versions use the full-screen window flags. It closes the
        // definition popup and hides the title bar and every control panel.
        LogUtil.logInfo(TAG, "触发  showFullScreenViews");
        isFullScreen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final Window window = getWindow();
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            // 隐藏状态栏和导航栏
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            // 设置导航栏隐藏行为
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (full_screen_return != null) {
            full_screen_return.setVisibility(View.VISIBLE);
        }
        // 清晰度pop关闭
        if (definitionPop != null) {
            definitionPop.dismissPopup();
        }

        i_bar.setVisibility(View.GONE);
        ll_nvr_live_video_menu_layout.setVisibility(View.GONE);
        ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
        ll_nvr_live_video_operate_layout1.setVisibility(View.GONE);

        ll_live_video_menu_layout_show(View.GONE);
    }

    /**
     * Applies only to notch screens. isScreen true is the portrait layout, with the return button
     * 10dp from the right and top. False is landscape: immersive mode, a left margin of half
     * AppGlobals.notchTop in dp, and a 20dp top margin.
     */
    private void setFullScreenNorchParams(boolean isScreen) {
        if (CommonUtils.isNotchScreen(this)) {
            if (isScreen) {
                CommonUtils.applyThemeStatusBar(this);
                // Fresh params replace whatever the layout defined for the return button, so only
                // the margins set here apply.
                ViewGroup.LayoutParams split = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) split;
                layoutParams1.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                layoutParams1.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                full_screen_return.setLayoutParams(split);
            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.notchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + AppGlobals.notchTop);
                ViewGroup.LayoutParams split = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) split;
                layoutParams1.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                layoutParams1.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                full_screen_return.setLayoutParams(split);
            }
        }
    }

    /**
     * 显示普通屏幕视图
     */
    private void showNotFullScreenViews() {
        // Reverses showFullScreenViews but leaves the alternate layout hidden, and re-applies the
        // permission rules through ll_live_video_menu_layout_show.
        LogUtil.logInfo(TAG, "触发  showNotFullScreenViews");
        isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final Window window = getWindow();
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            // 显示状态栏和导航栏
            insetsController.show(WindowInsetsCompat.Type.systemBars());
            // 恢复导航栏显示行为
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        if (full_screen_return != null) {
            full_screen_return.setVisibility(View.GONE);
        }

        i_bar.setVisibility(View.VISIBLE);
        ll_nvr_live_video_menu_layout.setVisibility(View.VISIBLE);
        ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);

        ll_live_video_menu_layout_show(View.VISIBLE);
    }

    /**
     * 全屏按钮隐藏显示
     */
    private void ll_live_video_menu_layout_show(int visible) {
        // With neither permission every device control is hidden. With controlDev the operate
        // layout takes the requested visibility, otherwise the device controls are hidden. With
        // controlPlayback the layout is forced visible and playback takes the requested
        // visibility. For example, playback-only in full screen leaves the layout visible and
        // playback gone.
        if (ll_nvr_live_video_operate_layout == null) {
            return;
        }

        if (!controlDev && !controlPlayback) {
            ib_menu_capture_nvr.setVisibility(View.GONE);
            ib_sound.setVisibility(View.GONE);
            ib_talk.setVisibility(View.GONE);
            cb_menu_record.setVisibility(View.GONE);

            fosnvr_ib_mirror.setVisibility(View.GONE);
            fosnvr_ib_flip.setVisibility(View.GONE);
            ib_ptz.setVisibility(View.GONE);
            ib_lights.setVisibility(View.GONE);
        } else {
            if (controlDev) {
                ll_nvr_live_video_operate_layout.setVisibility(visible);
            } else {
                ib_menu_capture_nvr.setVisibility(View.GONE);
                ib_sound.setVisibility(View.GONE);
                ib_talk.setVisibility(View.GONE);
                cb_menu_record.setVisibility(View.GONE);

                fosnvr_ib_mirror.setVisibility(View.GONE);
                fosnvr_ib_flip.setVisibility(View.GONE);
                ib_ptz.setVisibility(View.GONE);
                ib_lights.setVisibility(View.GONE);
            }
            if (controlPlayback) {
                ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                ib_playback.setVisibility(visible);
            } else {
                ib_playback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new fragment is added under its class-name tag; an existing one is shown again, with
     * onPause and onResume called directly on the hidden and shown fragments. currentFragment is
     * updated before the commit.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_live_video_fragment, fragment, fragment.getClass().getName());

        } else {
            if (currentFragment != null) {
                currentFragment.onPause();
                transaction.hide(currentFragment);
            }
            fragment.onResume();
            transaction.show(fragment);

        }
        currentFragment = fragment;
        transaction.commit();
    }

    private void removeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    /**
     * Inverse of getFragmentIndex: 0 is the light panel, 1 is PTZ, and any other index is null.
     */
    private Fragment getFragmentByIndex(int index) {
        switch (index) {
            case 0:
                return mLightningOperFragment;
            case 1:
                return mPtzOperFragment;
        }
        return null;
    }

    private int getFragmentIndex(Fragment fragment) {
        int index = -1;

        if (fragment == mLightningOperFragment) {
            index = 0;
        } else if (fragment == mPtzOperFragment) {
            index = 1;
        }
        return index;
    }

    /**
     * Marks the button of the current layout mode; for recorders other than FosNVR only nine mode
     * changes the buttons.
     */
    private void ibMenuSelect() {
        if (mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {
            if (mNvr.isFosNVR()) {
                if (null != ib_menu_single_nvr) {
                    ib_menu_single_nvr.setSelected(false);
                }
                if (null != ib_menu_quater_nvr) {
                    ib_menu_quater_nvr.setSelected(true);
                }
                if (null != ib_menu_nine_nvr) {
                    ib_menu_nine_nvr.setSelected(false);
                }
            }
        } else if (mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
            if (null != ib_menu_single_nvr) {
                ib_menu_single_nvr.setSelected(false);
            }
            if (null != ib_menu_quater_nvr) {
                ib_menu_quater_nvr.setSelected(false);
            }
            if (null != ib_menu_nine_nvr) {
                ib_menu_nine_nvr.setSelected(true);
            }
        } else {
            if (mNvr.isFosNVR()) {
                if (null != ib_menu_single_nvr) {
                    ib_menu_single_nvr.setSelected(true);
                }
                if (null != ib_menu_quater_nvr) {
                    ib_menu_quater_nvr.setSelected(false);
                }
                if (null != ib_menu_nine_nvr) {
                    ib_menu_nine_nvr.setSelected(false);
                }
            }
        }
    }

    /**
     * Reads the page as a direct child of the pager. It sets the speed label visibility from the
     * channel's connected flag, and the mirror and flip buttons from the view's values, clears the
     * record button and re-applies the view's definition label.
     */
    private void showFrameUI(int position) {
        NVRChannelView nvrChannelView = (NVRChannelView) mNvrViewPager.getChildAt(position);
        if (nvrChannelView == null) {
            return;
        }
        NVRIPCInfo nvripcInfo = mNvr.getNVRIPCInfo(mNvripcInfos.get(position).channel);
        if (nvripcInfo != null) {
            if (null != iv_net_flow_speed) {
                iv_net_flow_speed.setVisibility(nvripcInfo.connected ? View.VISIBLE : View.GONE);
            }
        }
        if (null != fosnvr_ib_flip) {
            fosnvr_ib_flip.setSelected((1 == nvrChannelView.flip));
        }
        if (null != fosnvr_ib_mirror) {
            fosnvr_ib_mirror.setSelected((1 == nvrChannelView.mirror));
        }
        if (null != cb_menu_record) {
            cb_menu_record.setSelected(false);
        }
        changeDefinitionSucc(nvrChannelView.definition, position);
    }

    /**
     * hdsdValue is updated even for other pages, while the label changes only for the selected
     * frame. A definition of -1 shows entry 1, and 0 shows entry 0.
     */
    @Override
    public void changeDefinitionSucc(int definition, int pager) {
        hdsdValue = definition;
        if (pager != mCurrentFrame) {
            return;
        }
        if (hdsdValueitems == null || tv_hdsd == null) {
            return;
        }
        tv_hdsd.setText(hdsdValueitems[(definition == -1) ? 1 : definition]);
    }

    /**
     * 获取灯光事件
     */
    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
        // Applies only to the channel of the selected frame. Lights show when white light or siren
        // is enabled, and PTZ when zoom, autofocus, the Amba check or pan-tilt applies. Shared
        // devices hide the definition button. When canOpenNvrLiveVideo is true and the label is
        // not entry 0, the page is switched to definition 0.
        if (mNvripcInfos.isEmpty() || mNvripcInfos.get(mCurrentFrame).channel != channel) {
            return;
        }

        if (!CommonUtils.isNvrWhiteLightEnabled(nvr, channel) && !CommonUtils.isSirenEnabled(nvr, channel)) {
            shwo_ib_lights_ui(false);
        } else {
            shwo_ib_lights_ui(true);
        }

        if (!CommonUtils.isNvrChannelZoomSupported(nvr, channel) && !CommonUtils.isChannelAutoFocusEnabled(nvr, channel) &&
                !CommonUtils.isAmbaNvrChannel(nvr, channel) && !CommonUtils.isNvrChannelPtCapable(nvr, channel)) {
            shwo_ib_ptz_ui(false);
        } else {
            shwo_ib_ptz_ui(true);
        }
        //共享不做切换
        if(nvr.getShareType()==ESharedType.SHARED){
            tv_hdsd.setVisibility(View.GONE);
        }else{
            tv_hdsd.setVisibility(View.VISIBLE);
        }
        try {
            if (nvr.getNVRIPCInfo(channel) == null || tv_hdsd == null) {
                return;
            }
            NVRIPCInfo nvripcInfo = nvr.getNVRIPCInfo(channel);
            LogUtil.logDebug("","getNVRChannelProductAllInfoSuccess tv_hdsd.getText："+tv_hdsd.getText().toString());
            if (CommonUtils.canOpenNvrLiveVideo(nvripcInfo) && hdsdValueitems != null) {
                if (!tv_hdsd.getText().toString().equals(hdsdValueitems[0])) {
                    //切换到标清
                    LogUtil.logDebug("","getNVRChannelProductAllInfoSuccess tv_hdsd.getText： changeStream FOSSTREAM_MAIN"+ channel);
                    mNvrViewPager.getPage(mCurrentFrame).changeDefinition(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The PTZ button needs both capability and controlDev, so shared devices without device
     * control never see it.
     */
    private void shwo_ib_ptz_ui(boolean isShow) {
        if (this.ib_ptz == null) {
            return;
        }
        if (isShow && controlDev) {
            this.ib_ptz.setVisibility(View.VISIBLE);
        } else {
            this.ib_ptz.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as shwo_ib_ptz_ui, applied to the light and siren button.
     */
    private void shwo_ib_lights_ui(boolean isShow) {
        if (this.ib_lights == null) {
            return;
        }
        if (isShow && controlDev) {
            this.ib_lights.setVisibility(View.VISIBLE);
        } else {
            this.ib_lights.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the zoom-rate label that getVideoSaleRate showed.
     */
    @Override
    public void onTouchCancleEvent() {
        if (tv_video_scale_rate != null) {
            tv_video_scale_rate.setVisibility(View.GONE);
        }
    }

}
