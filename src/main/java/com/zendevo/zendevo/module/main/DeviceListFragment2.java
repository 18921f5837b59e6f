/*
 * Drives the home device list: it implements MainView, so a DeviceFragmentController it builds in
 * initControl loads the devices and calls back into the show, refresh and error methods here. Two
 * pull-to-refresh lists share the screen: lv_mycameras holds the camera adapter, and
 * lv_mycameras_2 holds either the horizontal all-device adapter or the IoT grid adapter, one at a
 * time. Between onResume and onPause, two Handler runnables repost themselves every 3 s and 10 s
 * to refresh device status and frames. The fragment also shows the system-message and expiry
 * banner, the arming and disarming toggle, header and footer banners, and one of two native feed
 * ad SDKs.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;
import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.EncryptMode;
import app.util.StatusBarHelper;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.adp.sdk.ADPFeedAd;
import com.adp.sdk.ADPFeedAdView;
import com.adp.sdk.dto.AdError;
import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EClinetCertStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddDeviceVideoActivity;
import com.zendevo.zendevo.module.add.AddIvyDeviceTypeChoiceActivity;
import com.zendevo.zendevo.module.add.NewAddDeviceChoiceActivity;
import com.zendevo.zendevo.module.add.VideoGuideActivity;
import com.zendevo.zendevo.module.live.MultiDeviceLiveVideoActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.service.DeviceDebugService;
import com.google.android.material.appbar.AppBarLayout;

import app.compensation.DeviceFragmentController;
import app.compensation.DeviceTaskHelper;

import cache.BitmapCache;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alarmmessage.SystemMessageAdapter;

import app.request.GetAccountInfoRequest;
import app.request.GetDisturbTimeRequest;
import app.request.GetIlksTslLanguageDataEntity;
import app.request.GetUserStorageRequest;
import app.request.QueryUserUsingServiceRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.ReportDisturbTimeRequest;
import app.request.DeviceListQuery;

import app.database.DbHelper;
import app.database.SystemMessageQueries;

import imageloader.ImageLoaderManager;
import imagelistener.ImageLoadListener;

import app.log.BehaviorLogs;
import app.log.LogUtil;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;
import xyz.adscope.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class DeviceListFragment2 extends MainBaseFragment implements MainView {

    private static final long END_TIME = 30000L;
    /**
     * Values for mCurrentListMode: showIpcList sets 0, showIotList 1, showAllListHorizen 2 and
     * showAllListVertical 3. showAllList picks 2 or 3 from the saved navigate preference.
     */
    private static final int LIST_MODE_IPC_ONLY = 0;
    private static final int LIST_MODE_IOT_ONLY = 1;
    private static final int LIST_MODE_HORIZENTAL_ALL = 2;
    private static final int LIST_MODE_VERTICAL = 3;

    static final String TAG = "DeviceListFragment2";

    /**
     * Camera list adapter shown in lv_mycameras, created lazily by showIpcList or by
     * showAllListVertical with the camera tab selected. It stays null until then, so every caller
     * here checks it before use.
     */
    com.zendevo.zendevo.module.main.adapter.DeviceListAdapter adapter = null;
    /**
     * Horizontal all-device adapter for lv_mycameras_2. It is fed the wrapped copy built by
     * getNewDevices rather than the controller's list.
     */
    com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter mAllDeviceHorizenAdapter;
    /**
     * Grid adapter for IoT devices. It shares lv_mycameras_2 with the horizontal adapter, so only
     * one of them is attached at a time, and checkIotDeviceAdapter and
     * checkAllDeviceHorizenAdapter tell which one it is.
     */
    com.zendevo.zendevo.module.main.adapter.GridDeviceAdapter mIotDeviceAdapter;
    /**
     * Delay in milliseconds between runs of checkCameraConnectRunable.
     */
    private static final int SLEEP_TIME = 3000;
    /**
     * Feed ad loader used outside the CN zone. loadThirdADDraw releases the previous one before it
     * builds a new one, and onDestroy releases the last one.
     */
    private ADPFeedAd mComADManager;
    /**
     * Native ad used in the CN zone. loadThirdADDraw destroys and rebuilds it on each call,
     * onResume resumes it and onDestroy destroys it.
     */
    private AMPSNativeAd mNativeCnAd;
    /**
     * 设备管理控制类
     */
    public DeviceFragmentController mController;
    /**
     * Every feed ad view that has loaded and not yet been closed, kept so that onDestroy can
     * destroy each one. onAdClose destroys and removes a single view.
     */
    private List<ADPFeedAdView> mAdViewList = new ArrayList<>();
    /**
     * Banner inside the footer view; it is non-null only while device_list_footer_view exists, and
     * both are set and cleared together.
     */
    LoopBanner lb_loop_footer_banner_ad;
    /**
     * Banner inside the header view; it is set and cleared together with device_list_header_view.
     */
    LoopBanner lb_loop_header_banner_ad;
    private View ly_camera_list_empty_add_videos;
    private TextView tv_camera_list_empty_more_videos;

    /**
     * 添加设备布局
     */
    View ly_add;

    /**
     * Tip strip for load errors, filled by the two showErrorTip overloads and hidden in onPause.
     * initControl gives it a touch listener that consumes every touch.
     */
    @BindView
    TitleErrorTipText tv_title_error_tip;
    /**
     * 首页标题位置的系统消息文字轮播
     */
    @BindView
    TitleErrorTipText tv_title_ad;
    /**
     * Receiver for the warning-message and locale-change broadcasts, registered in initControl and
     * unregistered and cleared in onDestroy.
     */
    private PushMessageReceiver msgReceiver;
    /**
     * Loading dialog created on demand by showProgress. hideProgress dismisses it and sets it back
     * to null, so the next show builds a fresh dialog.
     */
    private LoadingDialog progress;
    @BindView
    PullToRefreshListView lv_mycameras;

    @BindView
    PullToRefreshListView lv_mycameras_2;

    /**
     * Arming confirmation dialog, built on first show. Either of its buttons dismisses it and sets
     * this field to null, so the next call builds it again.
     */
    private ConfigurableDialog mOpenAlarmingDia;

    /**
     * Empty-state header with the add-device entries, inflated once in initControl.
     * showHeaderEmptyView adds it to lv_mycameras only when both device lists are empty.
     */
    View headerView;
    private View device_list_header_view;
    private View device_list_footer_view;

    /**
     * Time in ms when the app came back to the foreground or the first list was shown. The poll
     * runnables compare elapsed time against cameraResumeTime.
     */
    long appEnterFrontGroundTime;
    boolean cameraOnlineUpdateEnable = true;
    /**
     * Window in ms after appEnterFrontGroundTime during which the poll runnables pass false for
     * the second refresh flag.
     */
    int cameraResumeTime = 1000;
    /**
     * True until the first show method runs; that call stamps appEnterFrontGroundTime and clears
     * the flag so later calls leave the time alone.
     */
    boolean isFirstLoadPage = true;

    @BindView
    View img_navigate_fosmall;
    /**
     * Looked up in the activity's view tree, not this fragment's, so it is not bound by
     * ButterKnife.
     */
    ImageView img_navigate_add;
    @BindView
    ImageView mHeadViewQuad;

    /**
     * Also found through getActivity() in initControl. The show methods set its visibility without
     * a null check, so the activity layout must contain it.
     */
    ImageView img_navigate_quad;
    @BindView
    ImageView img_navigate_switch;
    /**
     * Shared with the list and horizontal adapters at construction; onPause calls cancelAll on it.
     */
    private DeviceTaskHelper mDeviceTaskHelper;
    /**
     * Created in initControl on the thread that runs onActivityCreated, so posted runnables run on
     * that thread's looper and may touch views.
     */
    private Handler currHandler;
    @BindView
    LinearLayout ll_menu_alert_control;

    @BindView
    TextView tv_disarming;
    @BindView
    TextView tv_arming;
    @BindView
    View status_bar_view;
    //服务过期相关
    @BindView
    View ly_cloud_service_expire;
    @BindView
    TextView tv_cloud_service_expire;
    @BindView
    TextView tv_renew;
    @BindView
    ImageView img_close;
    @BindView
    ImageView app_home_logo;
    @BindView
    ImageView img_cloud_service;
    @BindView
    View ly_toolbar;

    @BindView
    View re_root;

    /**
     * Last layout chosen by a show method; see the LIST_MODE values.
     */
    private int mCurrentListMode;
    /**
     * Last disturb setting, stored by getReportDisturbTime or by a successful setDisturbTime call.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;

    @BindView
    TextView mTvHeadCamera;
    @BindView
    TextView mTvHeadDevice;
    @BindView
    RelativeLayout mListVerticalHead;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Guards setDisturbTime against overlapping requests: it is set before a request is sent and
     * cleared in both callbacks, and a call that arrives while it is set is dropped.
     */
    private boolean isClick;

    /**
     * Runs after onCreateView has bound the views. initControl must come first because it creates
     * mController, currHandler and headerView, which the later steps and the controller callbacks
     * use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initControl();

        GetIlksTslLanguageDataEntity.loadLanguageCache();

        mController.refreshDeviceLists();
        // A null list view marks this as the initial load: onQueryDeviceListComplete and
        // onQueryDeviceListFail then have no spinner to end, and the failure path shows no tip.
        mController.loadDeviceList(null);

        // Sizes the placeholder view to the system status bar height so the toolbar starts below
        // it. The cast only works while the view's parent is an AppBarLayout.
        LinearLayout.LayoutParams linearParams = (AppBarLayout.LayoutParams) status_bar_view.getLayoutParams();
        linearParams.height = StatusBarHelper.getStatusBarHeight(getContext());
        status_bar_view.setLayoutParams(linearParams);
        LogUtil.logInfo("",
                "DeviceListFragment2 onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo("",
                "DeviceListFragment2 onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Status poll, posted in onResume and removed in onPause, that reposts itself every SLEEP_TIME
     * ms. Each adapter is refreshed only if its list is visible and attached. Example: the app
     * returns to the front at t=0 with cameraResumeTime 1000; a run at 400 ms calls
     * refreshCameraStatus(false, false), and one at 3400 ms calls refreshCameraStatus(false,
     * true).
     */
    Runnable checkCameraConnectRunable = new Runnable() {

        @Override
        public void run() {

            if (null != lv_mycameras && adapter != null && lv_mycameras.getVisibility() == View.VISIBLE) {

                if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime)
                    adapter.refreshCameraStatus(false, true);
                else
                    adapter.refreshCameraStatus(false, false);
            }

            if (lv_mycameras_2 != null && mAllDeviceHorizenAdapter != null) {
                // lv_mycameras_2 may be holding the grid adapter, so the horizontal adapter is
                // refreshed only when the list's adapter actually wraps it.
                if (checkAllDeviceHorizenAdapter() && lv_mycameras_2.getVisibility() == View.VISIBLE) {
                    if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime)
                        mAllDeviceHorizenAdapter.refreshChildViews(false, true);
                    else
                        mAllDeviceHorizenAdapter.refreshChildViews(false, false);
                }
            }

            if (mIotDeviceAdapter != null) {
                if (checkIotDeviceAdapter()) {
                    mIotDeviceAdapter.refreshDevices();
                }
            }

            // Reposting from inside run keeps the loop alive; onPause and onResume stop it with
            // removeCallbacks.
            if (null != currHandler)
                currHandler.postDelayed(this, SLEEP_TIME);
        }
    };

    /**
     * Returns true only when lv_mycameras_2 has a HeaderViewListAdapter wrapping an
     * AllDeviceAdapter. ListView wraps its adapter that way when it has header or footer views; an
     * unwrapped adapter or no adapter gives false.
     */
    private boolean checkAllDeviceHorizenAdapter() {
        ListView refreshableView;
        ListAdapter ladapter;
        refreshableView = lv_mycameras_2.getRefreshableView();
        ladapter = refreshableView.getAdapter();

        if (ladapter != null && ladapter instanceof HeaderViewListAdapter &&
                ((HeaderViewListAdapter) ladapter).getWrappedAdapter() instanceof com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter) {
            return true;
        }

        return false;
    }

    /**
     * Same test as checkAllDeviceHorizenAdapter but for the grid adapter: true only for a
     * HeaderViewListAdapter that wraps a GridDeviceAdapter.
     */
    private boolean checkIotDeviceAdapter() {
        ListView refreshableView;
        ListAdapter ladapter;
        refreshableView = lv_mycameras_2.getRefreshableView();
        ladapter = refreshableView.getAdapter();

        if (ladapter != null && ladapter instanceof HeaderViewListAdapter &&
                ((HeaderViewListAdapter) ladapter).getWrappedAdapter() instanceof com.zendevo.zendevo.module.main.adapter.GridDeviceAdapter) {
            return true;
        }

        return false;
    }

    /**
     * Frame poll, posted and removed together with checkCameraConnectRunable, repeating every
     * UPDATE_CAMERA_SLEEP_TIME ms. Outside the resume window it passes true, true; inside the
     * window both flags are false. For example, a run 500 ms after returning to the front calls
     * refreshCameraStatus(false, false), and a run at 10500 ms calls refreshCameraStatus(true,
     * true).
     */
    Runnable updateCameraImageFrameRunable = new Runnable() {

        @Override
        public void run() {

            if (lv_mycameras != null && adapter != null && lv_mycameras.getVisibility() == View.VISIBLE) {
                if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime)
                    adapter.refreshCameraStatus(true, true);
                else
                    adapter.refreshCameraStatus(false, false);
            }

            if (lv_mycameras_2 != null && mAllDeviceHorizenAdapter != null) {
                if (checkAllDeviceHorizenAdapter() && lv_mycameras_2.getVisibility() == View.VISIBLE) {
                    if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime)
                        mAllDeviceHorizenAdapter.refreshChildViews(true, true);
                    else
                        mAllDeviceHorizenAdapter.refreshChildViews(false, false);
                }
            }

            if (mIotDeviceAdapter != null) {
                if (checkIotDeviceAdapter()) {
                    mIotDeviceAdapter.refreshDevices();
                }
            }

            // Only accounts whose IP country is US check for unread support chat. The check runs
            // on AppGlobals.cachedExecutor to keep it off the handler thread.
            if ("US".equals(Account.getInstance().getIpCountry())) {
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AppGlobals.hasUnreadSupportChat = (EncryptMode.hasUnreadMessage());
                            // The red-dot update is posted back to currHandler so the activity's
                            // views are changed on their own thread.
                            currHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have detached while the background check
                                    // ran, so getActivity() is checked before the cast.
                                    if (AppGlobals.hasUnreadSupportChat && getActivity() != null) {
                                        ((MainActivity) getActivity()).RbMinReddot();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Any failure of the unread check is only logged; hasUnreadSupportChat
                            // keeps whatever was assigned before the exception.
                            LogUtil.logError("", " 获取快牛消息未读数失败：" + e.getMessage());
                        }
                    }
                });
            }

            if (null != currHandler)
                currHandler.postDelayed(this, UPDATE_CAMERA_SLEEP_TIME);
        }
    };

    /**
     * Delay in ms between runs of updateCameraImageFrameRunable: 10 s, against 3 s for the status
     * poll.
     */
    private static final int UPDATE_CAMERA_SLEEP_TIME = 10000;

    /**
     * Tears down in this order: view bindings, the tagged list request from onResume, the
     * broadcast receiver, the controller's station and NVR listeners, gateway and doorbell
     * requests, ad objects, and then the debug service. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        VolleyUtil.getInstance().cancelByTag("device_list_get_tag");
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is wrapped
            // and the field is cleared either way.
            if (msgReceiver != null)
                getActivity().unregisterReceiver(msgReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        msgReceiver = null;
        // The BPI and NVR listeners are unregistered only when the global station or NVR lists are
        // non-empty at destroy time.
        if (AppGlobals.baseStations.size() > 0)
            mController.unregisterBpiListener();
        if (AppGlobals.nvrs.size() > 0)
            mController.unregisterNvrListener();
        // The three tagged requests are cancelled only when the global gateway or ring-bell list
        // has entries.
        if (AppGlobals.gateways.size() > 0
                || AppGlobals.ringbells.size() > 0) {
            VolleyUtil.getInstance().cancelByTag("device_defense_state_tag");
            VolleyUtil.getInstance().cancelByTag("get_ringbell_properties_tag");
            VolleyUtil.getInstance().cancelByTag("query_gw_device_status_tag");
        }

        if (mNativeCnAd != null) {
            mNativeCnAd.destroy();
        }

        // Each feed ad view still in the list is destroyed before its loader is released.
        if (mAdViewList != null) {
            for (ADPFeedAdView adpFeedAdView : mAdViewList) {
                adpFeedAdView.destroy();
            }
        }
        if (mComADManager != null) {
            mComADManager.release();
        }

        getActivity().stopService(new Intent(getActivity(), DeviceDebugService.class));
        super.onDestroy();
    }

    /**
     * Requires the ButterKnife fields to be bound already. It builds the controller, task helper,
     * handler and empty-state header; applies the theme colours; wires every click and refresh
     * listener; requests account info; and registers the push receiver.
     */
    private void initControl() {
        mController = new DeviceFragmentController(this, getActivity());
        mDeviceTaskHelper = new DeviceTaskHelper();
        currHandler = new Handler();
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.device_list_header_2, null);

        //根据主题切换背景颜色
        if (AppGlobals.appSetting.themeStyle == 0) {
            tv_title_ad.setBackgroundColor(getContext().getColor(R.color.dark_main_bg_color));
            re_root.setBackgroundResource(R.color.dark_toolbar_bg_color);
            ly_toolbar.setBackgroundResource(R.color.dark_toolbar_bg_color);
            headerView.setBackgroundResource(R.color.dark_toolbar_bg_color);
        } else {
            tv_title_ad.setBackgroundColor(getContext().getColor(R.color.light_main_bg_color));
            re_root.setBackgroundResource(R.color.light_toolbar_bg_color);
            ly_toolbar.setBackgroundResource(R.color.light_toolbar_bg_color);
            headerView.setBackgroundResource(R.color.light_toolbar_bg_color);
        }

        ly_camera_list_empty_add_videos = headerView.findViewById(R.id.ly_add_videos);
        ly_add = headerView.findViewById(R.id.ly_add);
        // The add button gets a rounded background, with radius argument 30, only when its layout
        // tag equals VariableColorNor.
        if (headerView.findViewById(R.id.btn_add_video).getTag() != null && headerView.findViewById(R.id.btn_add_video).getTag().equals("VariableColorNor")) {
            headerView.findViewById(R.id.btn_add_video).setBackground(CommonUtils.createRoundedBackground(30));
        }
        headerView.findViewById(R.id.btn_add_video).setOnClickListener(clickListener);
        ly_camera_list_empty_add_videos.setOnClickListener(clickListener);
        tv_camera_list_empty_more_videos = (TextView) headerView.findViewById(R.id.tv_add_more_videos);
        tv_camera_list_empty_more_videos.setOnClickListener(clickListener);
        ly_camera_list_empty_add_videos.setVisibility(View.VISIBLE);
        tv_camera_list_empty_more_videos.setVisibility(View.VISIBLE);
        lv_mycameras.getRefreshableView().setSelector(R.color.transparent);

        // img_navigate_quad
        img_navigate_quad = (ImageView) getActivity().findViewById(R.id.img_navigate_quad);
        // One shared clickListener handles every tappable view here, dispatching on the view id.
        img_navigate_quad.setOnClickListener(clickListener);

        // img_navigate_add
        img_navigate_add = (ImageView) getActivity().findViewById(R.id.img_navigate_add);
        img_navigate_add.setOnClickListener(clickListener);

        // img_navigate_switch
        img_navigate_switch.setOnClickListener(clickListener);

        // tv_title_ad
        tv_title_ad.setOnClickListener(clickListener);
        ly_cloud_service_expire.setOnClickListener(clickListener);
        tv_renew.setOnClickListener(clickListener);
        img_close.setOnClickListener(clickListener);

        mTvHeadCamera.setOnClickListener(clickListener);
        mTvHeadDevice.setOnClickListener(clickListener);
        mHeadViewQuad.setOnClickListener(clickListener);
        tv_disarming.setOnClickListener(clickListener);
        tv_arming.setOnClickListener(clickListener);
        img_navigate_fosmall.setOnClickListener(clickListener);

        mTvHeadCamera.setSelected(true);
        mTvHeadDevice.setSelected(false);
        // Returning true consumes every touch on the tip strip, so it never delivers a click.
        tv_title_error_tip.setOnTouchListener((v, event) -> true);

        // Only one list refreshes at a time: if lv_mycameras_2 is already refreshing, this pull
        // ends at once. Otherwise it reloads the list, passing this view so the controller's
        // callbacks can end its spinner. It also rechecks the certificate, starts PushService if
        // AppGlobals.isPaused is set and the service is not running, reloads the disturb setting
        // and, unlike the second list, reloads the ads.
        lv_mycameras
                .setOnRefreshListener(refreshView -> {
                    if (lv_mycameras_2.isRefreshing()) {
                        lv_mycameras.onRefreshComplete();
                        return;
                    }

                    LogUtil.logDebug(TAG,
                            "lv_mycameras-------------->>>>>>>>OnRefresh");
                    mController.loadDeviceList(lv_mycameras);
                    // A certificate status of NEEDCHECK makes the controller run onContextAttached
                    // again with the application context.
                    if (AppGlobals.certStatus == EClinetCertStatus.NEEDCHECK) {
                        mController.onContextAttached(ZendevoApplication.getInstance());
                    }
                    if (AppGlobals.isPaused == true) {
                        if (!CommonUtils.isServiceRunning(
                                ZendevoApplication.getInstance(),
                                PushService.class.getName())) {
                            Intent intent = new Intent(ZendevoApplication.getInstance(),
                                    PushService.class);
                            ZendevoApplication.getInstance().startService(intent);
                        }
                    }
                    getReportDisturbTime();
                    loadThirdADDraw();
                });
        // Mirrors the first list's refresh, including the mutual exclusion, but does not reload
        // ads.
        lv_mycameras_2.setOnRefreshListener(refreshView -> {
            if (lv_mycameras.isRefreshing()) {
                lv_mycameras_2.onRefreshComplete();
                return;
            }

            LogUtil.logDebug(TAG,
                    "lv_mycameras_2-------------->>>>>>>>OnRefresh");
            mController.loadDeviceList(lv_mycameras_2);
            if (AppGlobals.certStatus == EClinetCertStatus.NEEDCHECK) {
                mController.onContextAttached(ZendevoApplication.getInstance());
            }
            if (AppGlobals.isPaused == true) {
                if (!CommonUtils.isServiceRunning(
                        ZendevoApplication.getInstance(),
                        PushService.class.getName())) {
                    Intent intent = new Intent(ZendevoApplication.getInstance(),
                            PushService.class);
                    ZendevoApplication.getInstance().startService(intent);
                }
            }
            getReportDisturbTime();
        });

        // On success, the mall entry is shown when the account's IP country is US; a failure or
        // any other country leaves its visibility as it was.
        GetAccountInfoRequest getAccountInfoRequest = new GetAccountInfoRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                if (Account.getInstance() != null) {
                    if ("US".equals(Account.getInstance().getIpCountry())) {
                        if (null != img_navigate_fosmall) img_navigate_fosmall.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {

            }
        }, getAccountInfoRequest).build());

        registerPushMsgReceiver();
    }

    /**
     * Creates the receiver once and registers it for the warning action and locale changes. From
     * API 33 (TIRAMISU) a context-registered receiver must declare its export state, so
     * RECEIVER_EXPORTED is passed there. Any exception is printed and registration is skipped.
     */
    private void registerPushMsgReceiver() {
        try {
            if (msgReceiver == null) {
                msgReceiver = new PushMessageReceiver();
            }
            IntentFilter filter = new IntentFilter(
                    "com.zendevo.zendevo.action_warning_msg_received");
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(msgReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(msgReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 推送消息与语言切换的广播接收器
    private class PushMessageReceiver extends BroadcastReceiver {
        /**
         * A locale change clears isPushMinorLanguageUpdated on every camera in AppGlobals.cameras.
         * A warning broadcast passes its MAC and alarm type (0 when the extra is absent) to the
         * list adapter, but only while is_app_frontground is true.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                //设备推送消息提示语种的记录更新
                if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                    for (Camera camera : AppGlobals.cameras) {
                        camera.isPushMinorLanguageUpdated = false;
                    }
                }
            }
            if (intent != null
                    && intent.getAction().equals(
                    "com.zendevo.zendevo.action_warning_msg_received")) {
                String mac = intent.getStringExtra(Constant.pushCurrentMacKey);
                int alarmType = intent.getIntExtra(Constant.pushCurrentMsgTypeKey, 0);

                if (adapter != null && is_app_frontground) {
                    adapter.updateFaceAiImage(mac, alarmType);
                }
            }

        }
    }

    /**
     * Logs the add-device event tagged with the account's open ID. Any exception is printed and
     * not rethrown, so the caller's navigation goes on.
     */
    private void writerAddDeviceBiInfo() {
        try {
            BehaviorLogs.logEvent("", "logAddDeviceFailedConfig", "AddButton_uTag:" + Account.getInstance().getOpenID());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap first cancels any visible toast, then branches on the view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            ToastHelper.cancelToast();
            switch (view.getId()) {
                // Both add buttons open the same device-type choice screen and record the event.
                case R.id.btn_add_video:
                case R.id.img_navigate_add:
                    AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice", null, null);
                    ActivityUtils.startActivity(getActivity(), NewAddDeviceChoiceActivity.class, false);
                    writerAddDeviceBiInfo();
                    break;
                // Before the multi-camera live view opens, the cached bitmap of each online camera
                // is removed, keyed by getCameraMacOrUid; offline cameras keep their cached image.
                case R.id.img_navigate_quad:
                case R.id.head_view_quad:
                    Iterator<Camera> it = AppGlobals.cameras.iterator();
                    while (it.hasNext()) {
                        Camera next = it.next();
                        if (next.isOnline()) {
                            String devStr = CommonUtils.getCameraMacOrUid(next);
                            BitmapCache.getInstance().getCache().remove(devStr);
                        }
                    }
                    ActivityUtils.startActivity(getActivity(), MultiDeviceLiveVideoActivity.class, false);
                    break;
                // Marks only the first unread message that is not PG-USER-INVITATION as read, in
                // the database and in memory, then calls visibleSysMsg(false). If another unread
                // message remains, that call shows it in the banner.
                case R.id.img_close:
                    for (MessageSystem dbPro : AppGlobals.systemMessages) {
                        if (dbPro.getRead() == false && !"PG-USER-INVITATION".equals(dbPro.getCode())) {
                            String itemsql = SystemMessageQueries.markRead(dbPro.getId());
                            DbHelper.getInstance().execSqlSafely(itemsql);
                            dbPro.setRead(true);
                            break;
                        }
                    }
                    visibleSysMsg(false);
                    break;
                // Opens the mall page in the web activity only when getZendevoMallUrl returns a
                // non-empty URL.
                case R.id.img_navigate_fosmall:
                    String mallUrl = CommonUtils.getZendevoMallUrl();

                    if (!TextUtils.isEmpty(mallUrl)) {
                        Map<String, Object> exinfo = new HashMap<>();
                        exinfo.put("redirectUrl", mallUrl);
                        ActivityUtils.startActivityWithExtras(getActivity(), ThirdWebActivity.class, false, exinfo);
                    }

                    break;
                // A selected switch means the vertical layout is showing, so a tap moves to the
                // horizontal layout, and the other way round. Each show method saves the new
                // choice in AppPrefs.
                case R.id.img_navigate_switch:
                    if (img_navigate_switch.isSelected()) {
                        showAllListHorizen(mController.deviceList, mController.iotList,
                                mController.handler);
                    } else {
                        showAllListVertical(mController.deviceList, mController.iotList, mController.handler);
                    }
                    break;
                case R.id.ly_add_videos:
                    if (TextUtils.isEmpty("")) {
                        Map<String, Object> intentInfo = new HashMap<>();
                        intentInfo.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                        ActivityUtils.startActivityWithExtras(getActivity(), AddDeviceVideoActivity.class, false, intentInfo);
                        break;
                    }
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), ThirdWebActivity.class);
                    intent1.putExtra("redirectUrl", CommonUtils.getGuidedVideoUrl());
                    startActivity(intent1);
                    break;
                // Acts on the first unread message that is not an invitation, the same one
                // sysMsgUIProcess is showing: it marks the message read, then opens it unless its
                // code is one of the three stop or share-expiry notices. Messages with no jump
                // type open the web activity with their fields as extras; the others go through
                // SystemMessageAdapter.jump. It then refreshes the banner and sets
                // Constant.isMuted.
                case R.id.ly_cloud_service_expire:
                case R.id.tv_title_ad:
                case R.id.tv_renew:
                    for (MessageSystem dbPro : AppGlobals.systemMessages) {
                        if (dbPro.getRead() == false && !"PG-USER-INVITATION".equals(dbPro.getCode())) {
                            String id = dbPro.getId();
                            String itemsql = SystemMessageQueries.markRead(id);
                            DbHelper.getInstance().execSqlSafely(itemsql);
                            dbPro.setRead(true);
                            if (!"SERVICE-STOP-NOTICE".equals(dbPro.getCode()) &&
                                    !"SHARE-DEVICE-ABOUT-TO-EXPIRE".equals(dbPro.getCode()) &&
                                    !"SHARE-DEVICE-ALREADY-EXPIRE".equals(dbPro.getCode())) {

                                if (TextUtils.isEmpty(dbPro.getJumpType())) {
                                    Map<String, Object> extras = new HashMap<>();
                                    extras.put("system_devname", dbPro.getDevName());
                                    extras.put("system_devmac", dbPro.getIpcMac());
                                    extras.put("system_originalMac", dbPro.getMac());
                                    extras.put("system_code", dbPro.getCode());
                                    extras.put("system_dataParam", dbPro.getDataParam());
                                    ActivityUtils.startActivityWithExtras(getActivity(), ThirdWebActivity.class, false, extras);
                                } else {
                                    SystemMessageAdapter.jump(dbPro, getActivity(), "PlanPage_PV_8");
                                }
                            }
                            visibleSysMsg(false);
                            Constant.isMuted = true;
                            break;
                        }
                    }

                    break;
                // Arming sends isOpen false, which setDisturbTime reports as push turned back on.
                // Disarming first asks for confirmation.
                case R.id.tv_arming:
                    AnalyticsTracker.getInstance().logCameraEvent("Ho_Arming", null, null);
                    setDisturbTime(false);
                    break;
                case R.id.tv_add_more_videos:
                    ActivityUtils.startActivity(getActivity(), VideoGuideActivity.class, false);
                    break;
                case R.id.tv_disarming:
                    AnalyticsTracker.getInstance().logCameraEvent("Ho_Disarming", null, null);
                    showClosePushMessageTipDialog();
                    break;
                // Tapping the tab that is already selected does nothing. Otherwise the selection
                // moves over and showAllListVertical redraws the list, showing only the selected
                // list.
                case R.id.tv_head_camera:
                    if (mTvHeadCamera.isSelected()) {
                        return;
                    }
                    mTvHeadCamera.setSelected(true);
                    mTvHeadDevice.setSelected(false);
                    showAllListVertical(mController.deviceList, mController.iotList, mController.handler);
                    break;
                case R.id.tv_head_device:
                    if (mTvHeadDevice.isSelected()) {
                        return;
                    }
                    mTvHeadCamera.setSelected(false);
                    mTvHeadDevice.setSelected(true);
                    showAllListVertical(mController.deviceList, mController.iotList, mController.handler);
                    break;
                case R.id.tv_title_error_tip:
                    tv_title_error_tip.getText().equals(getResources().getString(R.string.str_title_error_tip));
                    break;
            }
        }
    };

    /**
     * Drops the accepted device from the controller's list, notifies the adapters, then calls
     * onResume directly, which runs the full reload: the device query, the follow-up requests, ads
     * and a restart of the poll runnables.
     */
    @Override
    public void onAcceptShareInvite(Device device) {
        mController.deviceList.remove(device);
        notifyDataSetChanged();
        onResume();
    }

    /**
     * The dialog width is 320 dp converted to pixels through the display density; at density 3.0
     * that is 960 px. Confirming shows progress and calls setDisturbTime(false, true), which opens
     * the device-type choice screen once the request succeeds.
     */
    private void showOpenAlarmingDia() {
        if (null == mOpenAlarmingDia) {
            mOpenAlarmingDia = new ConfigurableDialog.Builder(getActivity())
                    .setLayout(R.layout.dialog_custom_menu)
                    .setSize((int) (320.0f * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.tv_content, getString(R.string.dialog_arming_open_tip))
                    .setCancelable(false)
                    .build();
            TextView tv = mOpenAlarmingDia.findViewById(R.id.tv_sure);
            tv.setText(R.string.Arming);
            mOpenAlarmingDia.setOnViewClickListener(R.id.tv_sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenAlarmingDia.dismiss();
                    mOpenAlarmingDia = null;
                    showProgress();
                    setDisturbTime(false, true);
                }
            });
            mOpenAlarmingDia.setOnViewClickListener(R.id.tv_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOpenAlarmingDia.dismiss();
                    mOpenAlarmingDia = null;
                }
            });
        }
        // A dialog reused from an earlier call may still be on screen, so show is skipped when it
        // is.
        if (!mOpenAlarmingDia.isShowing()) {
            mOpenAlarmingDia.show();
        }
    }

    /**
     * Sends a whole-day window, 00:00:00 to 24:00:00, with the isOpen flag. On success it stores
     * that info, redraws the toggle, shows the matching toast, hides progress and, when
     * isReqOpenAliCenter is set, opens the device-type choice screen. On failure only the guard is
     * cleared and progress hidden, so the toggle keeps its old state.
     */
    private void setDisturbTime(boolean isOpen, boolean isReqOpenAliCenter) {
        if (isClick) {
            return;
        }
        isClick = true;

        String start_time = "00:00:00";
        String end_time = "24:00:00";
        UserDisturbTimeInfo userDisturbTimeInfo = new UserDisturbTimeInfo("", start_time, end_time, isOpen);
        ReportDisturbTimeRequest reportDisturbTimeRequest =
                new ReportDisturbTimeRequest(userDisturbTimeInfo);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                isClick = false;
                DeviceListFragment2.this.mUserDisturbTimeInfo = userDisturbTimeInfo;
                SetDisturbTimeUi(DeviceListFragment2.this.mUserDisturbTimeInfo.isOpen);
                if (isOpen) {
                    ToastHelper.showTextToast(getString(R.string.push_closed_success_3));
                } else {
                    ToastHelper.showTextToast(getString(R.string.push_opened_success));
                }
                hideProgress();
                if (isReqOpenAliCenter) {
                    ActivityUtils.startActivity(getActivity(), AddIvyDeviceTypeChoiceActivity.class, false);
                    writerAddDeviceBiInfo();
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                isClick = false;
                hideProgress();
            }
        }, reportDisturbTimeRequest).build());
    }

    /**
     * Same request and success handling as the two-argument version, without the navigation step.
     * Its callers show no progress first, so hideProgress finds a null dialog and does nothing.
     */
    private void setDisturbTime(boolean isOpen) {
        if (isClick) {
            return;
        }
        isClick = true;

        String start_time = "00:00:00";
        String end_time = "24:00:00";
        UserDisturbTimeInfo userDisturbTimeInfo = new UserDisturbTimeInfo("", start_time, end_time, isOpen);
        ReportDisturbTimeRequest reportDisturbTimeRequest =
                new ReportDisturbTimeRequest(userDisturbTimeInfo);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                isClick = false;
                DeviceListFragment2.this.mUserDisturbTimeInfo = userDisturbTimeInfo;
                SetDisturbTimeUi(DeviceListFragment2.this.mUserDisturbTimeInfo.isOpen);
                if (isOpen) {
                    ToastHelper.showTextToast(getString(R.string.push_closed_success_3));
                } else {
                    ToastHelper.showTextToast(getString(R.string.push_opened_success));
                }
                hideProgress();
            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                isClick = false;
                hideProgress();
            }
        }, reportDisturbTimeRequest).build());
    }

    /**
     * Builds a two-button confirm dialog. Only OK removes the shared camera, through
     * mController.deleteCamera; cancel just dismisses.
     */
    @Override
    public void deleteSharedDeviceTipDialog(Camera camera) {
        final Dialog dia = new Dialog(getContext(), R.style.MyDialog);
        dia.setContentView(R.layout.confirm_cancel_tip_dialog);
        dia.show();

        TextView cancel_dia = (TextView) dia.findViewById(R.id.cancel_dia);
        TextView confirm_dia = (TextView) dia.findViewById(R.id.confirm_dia);
        TextView mContentTv = (TextView) dia.findViewById(R.id.tv_content);

        confirm_dia.setText(R.string.dialog_ok);
        cancel_dia.setText(R.string.dialog_cancel);
        mContentTv.setText(R.string.dialog_content_delete_shared_device);

        confirm_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dia.dismiss();
                mController.deleteCamera(camera);
            }
        });
        cancel_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    /**
     * Same confirm dialog as for cameras, but OK passes the NVR to mController.deleteNvr.
     */
    @Override
    public void deleteSharedNVRTipDialog(NVR nvr) {
        final Dialog dia = new Dialog(getContext(), R.style.MyDialog);
        dia.setContentView(R.layout.confirm_cancel_tip_dialog);
        dia.show();

        TextView cancel_dia = (TextView) dia.findViewById(R.id.cancel_dia);
        TextView confirm_dia = (TextView) dia.findViewById(R.id.confirm_dia);
        TextView mContentTv = (TextView) dia.findViewById(R.id.tv_content);

        confirm_dia.setText(R.string.dialog_ok);
        cancel_dia.setText(R.string.dialog_cancel);
        mContentTv.setText(R.string.dialog_content_delete_shared_device);

        confirm_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dia.dismiss();
                mController.deleteNvr(nvr);
            }
        });
        cancel_dia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
    }

    /**
     * 展开基站的子设备，只保留摄像机、NVR 以及可用的基站子设备
     */
    private ArrayList<Device> parseDevices(ArrayList<Device> list) {
        ArrayList<Device> devices = new ArrayList<Device>();
        // A null or empty list gives an empty result. Cameras and NVRs are copied as they are,
        // each base station is replaced by its usable channels, and any other device type is
        // dropped.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Device device = list.get(i);
                if (device instanceof Camera || device instanceof NVR) {
                    devices.add(device);
                } else if (device instanceof BaseStation) {
                    BaseStation baseStation = (BaseStation) device;
                    int maxChannels = baseStation.getMaxChannels();
                    // Reads getBpiInfos() at indexes 0 to maxChannels-1, skipping null entries,
                    // entries with isOnline() of -1 and entries with an empty MAC. Each kept entry
                    // gets the station as its parent. Example: a 4-channel station with only
                    // channels 0 and 2 filled yields two entries, in channel order.
                    for (int channel = 0; channel < maxChannels; channel++) {
                        BpiInfo bpiInfo = baseStation.getBpiInfos()[channel];
                        if (bpiInfo != null && bpiInfo.isOnline() != -1 && !TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                            bpiInfo.setParent(baseStation);
                            devices.add(bpiInfo);
                        }
                    }
                }
            }
        }
        return devices;
    }

    /**
     * Flattens the list with parseDevices, then, when more than one device remains, puts a copy of
     * the last device at the front and a copy of the first at the end. Example: [A, B, C] becomes
     * [C, A, B, C, A]. A single device or an empty result is returned as it is, and null input
     * gives an empty list.
     */
    public ArrayList<Device> getNewDevices(ArrayList<Device> list) {
        ArrayList<Device> newList = new ArrayList<Device>();
        if (list == null)
            return newList;
        newList.addAll(parseDevices(list));
        if (newList.size() > 1) {
            Device frist = newList.get(0);
            Device last = newList.get(newList.size() - 1);
            newList.add(0, last);
            newList.add(frist);
        }
        return newList;
    }

    /**
     * Sets progress back to null after dismissing it so the next showProgress creates a new
     * dialog. Exceptions from dismiss are logged and swallowed.
     */
    @Override
    public void hideProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
        } catch (Exception ex) {
            LogUtil.logError(TAG, "hideProgress exception");
            ex.printStackTrace();
        }
    }

    /**
     * Set to false in onPause when the application reports it has left the foreground, and back to
     * true in onResume. The push receiver skips face-image updates while it is false.
     */
    protected boolean is_app_frontground = true;

    /**
     * Builds a fresh ad on each call. In the CN zone it uses AMPSNativeAd with a 5000 ms timeout,
     * screen width, height 0 and one ad per request; elsewhere, and when the zone is null, it uses
     * ADPFeedAd. Any Throwable is caught and logged, so ad errors never propagate into onResume or
     * the refresh listener.
     */
    public void loadThirdADDraw() {
        try {
            // No ad is requested while AppGlobals.banThirdPartyAdSwitch or AppGlobals.banInformationFlowAdSwitch is set.
            if (AppGlobals.banThirdPartyAdSwitch || AppGlobals.banInformationFlowAdSwitch) {
                return;
            }

            if (Account.getInstance().getZone() != null && EFosCloudZone.CN == Account.getInstance().getZone()) {

                LogUtil.logError("", " amps_log_tag loadThirdADDraw");
                AMPSRequestParameters spareNativeRequestParameters =
                        new AMPSRequestParameters.Builder().setSpaceId(Constant.chatAccountIdFour).setTimeOut(5000)
                                .setWidth(AppGlobals.screenWidth).setHeight(0).setAdCount(1).build();
                // The previous native ad is destroyed before it is replaced, so repeated calls
                // from onResume and pull-to-refresh keep only one live.
                if (mNativeCnAd != null) {
                    mNativeCnAd.destroy();
                }
                mNativeCnAd =
                        new AMPSNativeAd(getActivity(), spareNativeRequestParameters, new AMPSNativeLoadEventListener() {
                            @Override
                            public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) {
                                Log.e("amps_log_tag", "DeviceListFragment2 onAmpsAdLoad");
                                if (list != null) {
                                    // Only the first ad in the list is used. Its view reaches the
                                    // adapter later, through onRenderSuccess in
                                    // bindNativeExpressListener.
                                    AMPSNativeAdExpressInfo nativeAdExpressData = list.get(0);
                                    bindNativeExpressListener(nativeAdExpressData);
                                    nativeAdExpressData.render();
                                }
                            }

                            @Override
                            public void onAmpsAdFailed(AMPSError ampsError) {
                                Log.e("amps_log_tag", "DeviceListFragment2 onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                            }
                        });
                mNativeCnAd.loadAd();

            } else {

                if (mComADManager != null) {
                    //销毁上一次广告对象
                    mComADManager.release();
                }
                mComADManager = new ADPFeedAd(getActivity(), "YOUR_ADGO_FEED_UNIT_ID", new ADPFeedAd.AdViewListener() {

                    @Override
                    public void onAdLoaded(ADPFeedAdView feedAdView) {
                        // Each loaded view is recorded for onDestroy and handed to the camera
                        // adapter if one exists; with no adapter the view is only recorded.
                        mAdViewList.add(feedAdView);
                        if (adapter != null) {
                            adapter.addThirdAdFeedView(feedAdView);
                        }
                    }

                    @Override
                    public void onAdFailed(AdError adError) {
                        Log.e("DeviceListFragment2", "onAdViewFailed.....msg:" + adError.getMessage());
                    }

                    @Override
                    public void onAdOpen(ADPFeedAdView feedAdView) {
                    }

                    @Override
                    public void onAdClicked(ADPFeedAdView feedAdView) {
                    }

                    @Override
                    public void onAdClose(ADPFeedAdView feedAdView) {
                        // A closed feed view is destroyed and dropped from mAdViewList, so
                        // onDestroy does not destroy it again.
                        if (feedAdView != null) {
                            feedAdView.destroy();
                            mAdViewList.remove(feedAdView);
                        }
                    }
                });
                mComADManager.loadAd();
            }

        } catch (Throwable e) {
            LogUtil.logInfo("", "Throwable=" + e.getMessage());
        }
    }

    /**
     * Connects render and lifecycle events of a native ad: a rendered view goes to the camera
     * adapter, a shown ad triggers a redraw of both adapters, and a closed ad makes the controller
     * remove its ad entry.
     */
    private void bindNativeExpressListener(AMPSNativeAdExpressInfo nativeExpressData) {
        nativeExpressData.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
            @Override
            public void onAdShow() {
                LogUtil.logError("amps_log_tag", "DeviceListFragment2 onAdShow");
                notifyDataSetChanged();
            }

            @Override
            public void onAdClicked() {
                Log.e("amps_log_tag", "DeviceListFragment2 onAdClicked");
            }

            @Override
            public void onAdClosed(View view) {
                Log.e("amps_log_tag", "DeviceListFragment2 onAdClosed");
                mController.removeThirdAdDevice();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("amps_log_tag", "DeviceListFragment2 onRenderSuccess");
                if (adapter != null) {
                    adapter.addThirdAdView(view);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("amps_log_tag", "DeviceListFragment2 onRenderFail");
            }
        });
    }

    /**
     * Stops both poll runnables, ends any spinner left running, cancels pending device tasks and
     * image loads, and pauses the feed ad.
     */
    @Override
    public void onPause() {
        super.onPause();

        // The title tip is hidden with the page; the next tip shows it again.
        if (null != tv_title_error_tip)
            tv_title_error_tip.hide();

        if (null != adapter)
            adapter.closeOpenSwipeLayouts();

        if (null != currHandler) {
            currHandler.removeCallbacks(checkCameraConnectRunable);
            currHandler.removeCallbacks(updateCameraImageFrameRunable);
        }

        if (lv_mycameras != null && lv_mycameras.isRefreshing())
            lv_mycameras.onRefreshComplete();
        if (lv_mycameras_2 != null && lv_mycameras_2.isRefreshing())
            lv_mycameras_2.onRefreshComplete();
        if (mDeviceTaskHelper != null) {
            mDeviceTaskHelper.cancelAll();
        }
        if (null != adapter) {
            adapter.cancelImageLoading();
        }

        // The fragment is marked as backgrounded only when the application-wide flag says the app
        // left the foreground. A pause caused by opening another screen inside the app leaves
        // is_app_frontground true.
        if (!ZendevoApplication.isAppFrontGround) {
            is_app_frontground = false;
            LogUtil.logDebug(TAG, "app 进入后台 is_app_frontground=" + is_app_frontground);
        }

        if (null != mComADManager) {
            mComADManager.onPause();
        }
    }

    /**
     * Ends the spinner of whichever list started the load; the null passed for the initial load is
     * ignored.
     */
    @Override
    public void onQueryDeviceListComplete(PullToRefreshListView listView) {
        if (null != listView)
            listView.onRefreshComplete();
    }

    @Override
    public void onQueryDeviceListFail(int code, final String msg, PullToRefreshListView listview) {
        // A null list view means a load that no pull-to-refresh started, such as the initial load
        // in onActivityCreated. Its failures show no tip and leave the first-load flags unset.
        if (null == listview)
            return;

        listview.onRefreshComplete();
        // The static first-load flags are set so the adapters redraw on their next update after a
        // failed load.
        com.zendevo.zendevo.module.main.adapter.DeviceListAdapter.initialLoad = true;
        com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter.firstLoad = true;

        // Three server codes map to their own tip resources, and code 30041 also closes the
        // progress dialog. Other codes show no resource tip.
        switch (code) {
            case 66:
                showErrorTip(R.string.session_timeout);
                break;
            case 1244:
                showErrorTip(R.string.device_long_time_off_line);
                break;
            case 30041:
                hideProgress();
                showErrorTip(R.string.share_device_expire);
                break;
        }

        // A non-empty message is shown after any code tip, through a second showErrorTip call on
        // the same strip.
        if (!TextUtils.isEmpty(msg))
            showErrorTip(msg);
    }

    /**
     * On a return from the background it restores is_app_frontground and stamps
     * appEnterFrontGroundTime, which restarts the poll runnables' resume window. It then reloads
     * devices from what is already held, refreshes ads, and sends the tagged list query that
     * chains the follow-up requests. Finally it restarts the polls and refreshes the settings and
     * disturb state; super.onResume runs last.
     */
    @Override
    public void onResume() {
        LogUtil.logDebug(TAG, "-------onResume()-------");

        if (!is_app_frontground) {
            is_app_frontground = true;
            LogUtil.logDebug(TAG, "从后台唤醒，进入前台 isAppFrontGround=" + ZendevoApplication.isAppFrontGround);
            cameraOnlineUpdateEnable = false;
            appEnterFrontGroundTime = System.currentTimeMillis();
        }

        // AI labels are requested only while no label groups are held.
        if (AiLabelManager.getInstance().getLabelGroups().size() == 0) {
            AiLabelManager.getInstance().requestLabels();
        }

        mController.reloadDevices(true);
        loadThirdADDraw();
        DeviceListQuery request = new DeviceListQuery();
        // The tag lets onDestroy cancel this query with cancelByTag. On success the devices are
        // reloaded again and the controller's follow-up queries run; a failure does nothing.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                mController.reloadDevices(true);
                mController.loadIlksTSLLanguage();
                mController.refreshAfterUpdate();
                mController.refreshAfterQuery();
                mController.queryUserStatus();
                mController.queryPaidConversionConfig();
                //获取用户余量相关
                GetUserStorageRequest getUserStorageRequest = new GetUserStorageRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        // Success and failure both redraw the camera list, so rows never wait on a
                        // slow storage reply.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }, getUserStorageRequest).build());

                //获取IVY设备数据权益相关
                QueryUserValidGrantRequest queryUserValidGrantRequest
                        = new QueryUserValidGrantRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        // A valid-grant reply sets both adapters' static first-load flags so their
                        // next update redraws fully, then updates the smart switch state.
                        com.zendevo.zendevo.module.main.adapter.DeviceListAdapter.initialLoad = true;
                        com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter.firstLoad = true;
                        mController.updateSmartSwitchStatus();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int i, String s) {
                    }
                }, queryUserValidGrantRequest).build());

                QueryUserUsingServiceRequest userUsingServiceRequest = new QueryUserUsingServiceRequest();
                // Sent with a null callback, so its reply changes nothing here.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, userUsingServiceRequest).build());

            }

            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {

            }
        }, request).build(),
                "device_list_get_tag");

        if (AppGlobals.certStatus == EClinetCertStatus.NEEDCHECK) {
            mController.onContextAttached(ZendevoApplication.getInstance());
        }

        // Removing before posting keeps a single copy of each runnable queued even when onResume
        // runs twice without an onPause, for example through onAcceptShareInvite.
        if (null != currHandler) {
            currHandler.removeCallbacks(checkCameraConnectRunable);
            currHandler.removeCallbacks(updateCameraImageFrameRunable);
            currHandler.post(checkCameraConnectRunable);
            currHandler.post(updateCameraImageFrameRunable);
        }
        mController.queryDeviceSettings();
        getReportDisturbTime();

        if (null != mNativeCnAd) {
            mNativeCnAd.resume();
        }
        if (null != mComADManager) {
            mComADManager.onResume();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Updates the station's rows in the camera adapter, then rebuilds the horizontal adapter's
     * wrapped list from the controller's current devices while keeping its IoT list. Both steps
     * are skipped once the fragment has no activity.
     */
    @Override
    public void refreshBpiStatus(BaseStation station) {
        LogUtil.logDebug(TAG, "------------------>>>>>>>refreshBpiStatus:baseStation.getDeviceCount="
                + station.getDeviceCount());
        if (adapter != null && getActivity() != null) {
            adapter.refreshBaseStationStatus(station, getActivity());
        }

        if (mAllDeviceHorizenAdapter != null && getActivity() != null) {
            // The card pager holds a station's cameras as they were when the list was flattened: taken again, so
            // that a camera the station has just reported gets its page.
            mAllDeviceHorizenAdapter.setDevices(getNewDevices(mController.deviceList), mAllDeviceHorizenAdapter.iotDevices);
            mAllDeviceHorizenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the NVR row in the camera adapter, then redraws the horizontal adapter without
     * rebuilding its list.
     */
    @Override
    public void refreshNvrStatus(NVR nvr) {

        if (null != adapter) {
            adapter.refreshNvrStatus(nvr);
        }

        if (mAllDeviceHorizenAdapter != null && getActivity() != null) {
            mAllDeviceHorizenAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshNvrChannels() {
    }

    /**
     * Redraws the camera and IoT grid adapters only; the horizontal adapter is redrawn by its own
     * callers.
     */
    @Override
    public void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (mIotDeviceAdapter != null) {
            mIotDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The resource-id variant uses showTextRes, while the String variant below uses showTextTimed.
     * Both do nothing once the view is unbound.
     */
    @Override
    public void showErrorTip(int errorId) {
        if (null != tv_title_error_tip)
            tv_title_error_tip.showTextRes(errorId);
    }

    /**
     * Reuses the existing dialog if one is open. Exceptions, such as showing after the activity's
     * window is gone, are logged and swallowed.
     */
    @Override
    public void showProgress() {
        try {
            if (progress == null)
                progress = new LoadingDialog(getActivity(), false);
            progress.show();
        } catch (Exception ex) {
            LogUtil.logError(TAG, "showProgress exception");
            ex.printStackTrace();
        }
    }

    /**
     * Passes the list straight to the camera adapter; before that adapter exists the data is
     * dropped.
     */
    @Override
    public void setData(ArrayList<Device> list) {
        if (adapter != null)
            adapter.setDevices(list);
    }

    public void showErrorTip(String errorInfo) {
        if (null != tv_title_error_tip) {
            tv_title_error_tip.showTextTimed(errorInfo);
        }
    }

    /**
     * IoT-only layout: the camera list is hidden and lv_mycameras_2 gets the grid adapter.
     * setAdapter is called in both branches, which replaces any horizontal adapter the list held.
     * The quad and switch icons and the tab header are hidden. If the views are unbound the whole
     * block is skipped, but the mode is still recorded.
     */
    @Override
    public void showIotList(ArrayList list) {
        if (lv_mycameras != null) {
            lv_mycameras.setVisibility(View.GONE);
            lv_mycameras_2.setVisibility(View.VISIBLE);
            if (mIotDeviceAdapter == null) {
                mIotDeviceAdapter = new com.zendevo.zendevo.module.main.adapter.GridDeviceAdapter(getActivity(), list);
                lv_mycameras_2.setAdapter(mIotDeviceAdapter);
            } else {
                mIotDeviceAdapter.setDevices(list);
                lv_mycameras_2.setAdapter(mIotDeviceAdapter);
            }
            img_navigate_quad.setVisibility(View.GONE);
            img_navigate_switch.setVisibility(View.GONE);
            mListVerticalHead.setVisibility(View.GONE);
        }

        mCurrentListMode = LIST_MODE_IOT_ONLY;
        // Only the first show call of the page stamps appEnterFrontGroundTime, so the poll
        // runnables start their resume window from the first list shown.
        if (isFirstLoadPage) {
            appEnterFrontGroundTime = System.currentTimeMillis();
            isFirstLoadPage = false;
        }
    }

    /**
     * Adds the empty-state header only when both lists are empty and it is not already attached,
     * and removes it otherwise. The list view's own flag tracks its presence, so repeated calls
     * neither add it twice nor remove a header that was never added.
     */
    @Override
    public void showHeaderEmptyView(ArrayList<Device> list, ArrayList iotDevices) {
        if (list.isEmpty() && iotDevices.isEmpty()) {
            if (null != lv_mycameras && !lv_mycameras.isHeaderEmptyView()) {
                lv_mycameras.addHeaderView(headerView);
                lv_mycameras.setIs_header_empty_view(true);
            }
        } else {
            if (lv_mycameras != null && lv_mycameras.isHeaderEmptyView()) {
                lv_mycameras.removeHeaderView(headerView);
                lv_mycameras.setIs_header_empty_view(false);
            }
        }
    }

    /**
     * Camera-only layout: the camera list is shown, its adapter is created once and afterwards
     * only given the new devices. The switch icon and tab header are hidden, and the quad icon
     * follows showQuadIcon.
     */
    @Override
    public void showIpcList(ArrayList<Device> devices, Handler handler) {
        if (lv_mycameras != null) {
            lv_mycameras.setVisibility(View.VISIBLE);
            lv_mycameras_2.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new com.zendevo.zendevo.module.main.adapter.DeviceListAdapter(getActivity(), devices, handler, lv_mycameras,
                        mDeviceTaskHelper);
                lv_mycameras.setAdapter(adapter);
            } else {
                adapter.setDevices(devices);
            }
            img_navigate_switch.setVisibility(View.GONE);
            mListVerticalHead.setVisibility(View.GONE);
            showQuadIcon();
        }
        mCurrentListMode = LIST_MODE_IPC_ONLY;
        if (isFirstLoadPage) {
            appEnterFrontGroundTime = System.currentTimeMillis();
            isFirstLoadPage = false;
        }
    }

    /**
     * The quad icon is visible exactly when CommonUtils.hasOfflineCamera() returns true and gone
     * otherwise.
     */
    public void showQuadIcon (){
        if(img_navigate_quad != null){
            if(CommonUtils.hasOfflineCamera()){
                img_navigate_quad.setVisibility(View.VISIBLE);
            }else{
                img_navigate_quad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the layout from the saved navigate preference: true gives the vertical tabs and
     * false the horizontal cards. Each of those methods writes the preference back, so the choice
     * persists across launches.
     */
    @Override
    public void showAllList(ArrayList<Device> devices, ArrayList iotList, Handler handler) {
        boolean navigateSwitch = new AppPrefs(ZendevoApplication.getInstance()).isImgNavigateOn();
        LogUtil.logDebug(TAG, "showAllList navigateSwitch=" + navigateSwitch);
        if (navigateSwitch) {
            mCurrentListMode = LIST_MODE_VERTICAL;
        } else {
            mCurrentListMode = LIST_MODE_HORIZENTAL_ALL;
        }
        if (mCurrentListMode == LIST_MODE_VERTICAL) {
            showAllListVertical(devices, iotList, handler);
        } else {
            showAllListHorizen(devices, iotList, handler);
        }

        if (isFirstLoadPage) {
            appEnterFrontGroundTime = System.currentTimeMillis();
            isFirstLoadPage = false;
        }

    }

    /**
     * Handles three cases. With no header yet and banner data, it inflates the header, wires its
     * close button and attaches it only after the first image loads. With a header and banner
     * data, it updates the banner. With a header and empty data, it removes the header. Empty data
     * with no header does nothing.
     */
    @Override
    public void refreshHomeHeaderBanner(List<String> bannerInfos, final LoopBanner.BannerListener listener) {
        if (device_list_header_view == null) {
            if (bannerInfos.size() > 0) {
                device_list_header_view = getActivity().getLayoutInflater()
                        .inflate(R.layout.user_home_header_banner_view, null);
                lb_loop_header_banner_ad = (LoopBanner) device_list_header_view
                        .findViewById(R.id.lb_loop_banner);
                device_list_header_view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal is recorded in AppGlobals.showHomeHeaderBanner. Both references
                        // are cleared so a later call can build a new header.
                        AppGlobals.showHomeHeaderBanner = false; //不显示header
                        if (lv_mycameras != null) {
                            lv_mycameras.setIs_header_banner_ad(false);
                            lv_mycameras.removeHeaderView(device_list_header_view);
                        }
                        device_list_header_view = null;
                        lb_loop_header_banner_ad = null;
                    }
                });
                // The header is attached only after the first banner image loads, so a failed load
                // never adds an empty banner.
                ImageLoaderManager.getInstance().loadImage(bannerInfos.get(0), new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (lv_mycameras != null) {
                            // The flag check keeps a second load callback from adding the banner
                            // header twice.
                            if (lv_mycameras.isHeaderBannerAd()) {
                                return;
                            } else {
                                //空布局加headerview

                                if (lv_mycameras.isHeaderEmptyView()) {
                                    //移除空布局HeaderView
                                    lv_mycameras.removeHeaderView(headerView);
                                    //添加非空列表Header
                                    lv_mycameras.addHeaderView(device_list_header_view);
                                    //添加空布局HeaderView
                                    lv_mycameras.addHeaderView(headerView);
                                } else {
                                    //添加非空列表Header
                                    lv_mycameras.addHeaderView(device_list_header_view);
                                }
                                lv_mycameras.setIs_header_banner_ad(true);//有横幅广告
                                lb_loop_header_banner_ad.setBannerData(bannerInfos, listener);
                            }
                        }
                    }
                });

            }
        } else if (lb_loop_header_banner_ad != null) {
            if (bannerInfos.size() > 0) {
                lb_loop_header_banner_ad.setBannerData(bannerInfos, listener);
            } else {
                lv_mycameras.removeHeaderView(device_list_header_view);
                lv_mycameras.setIs_header_banner_ad(false);//无广告
                device_list_header_view = null;
                lb_loop_header_banner_ad = null;
            }
        }
    }

    /**
     * Same three-case handling as refreshHomeHeaderBanner, using the list footer. Only one footer
     * is involved, so no reordering is needed.
     */
    @Override
    public void refreshHomeFooterBanner(List<String> bannerInfos, final LoopBanner.BannerListener listener) {
        if (device_list_footer_view == null) {
            if (bannerInfos.size() > 0) {
                device_list_footer_view = getActivity().getLayoutInflater().inflate(R.layout.user_home_footer_banner_view, null);
                lb_loop_footer_banner_ad = (LoopBanner) device_list_footer_view
                        .findViewById(R.id.lb_loop_banner);
                device_list_footer_view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal is recorded in AppGlobals.showHomeFooterBanner.
                        AppGlobals.showHomeFooterBanner = false; //不显示footer
                        if (lv_mycameras != null) {
                            lv_mycameras.removeFooterView(device_list_footer_view);
                            lv_mycameras.setIs_footer_banner_ad(false);//无横幅广告
                        }
                        device_list_footer_view = null;
                        lb_loop_footer_banner_ad = null;
                    }
                });
                // As with the header, the footer is attached only once the first image has loaded,
                // and only if the flag shows it is not already attached.
                ImageLoaderManager.getInstance().loadImage(bannerInfos.get(0), new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if (lv_mycameras != null) {
                            if (lv_mycameras.isFooterBannerAd()) {
                                return;
                            } else {
                                lv_mycameras.addFooterView(device_list_footer_view);
                                lv_mycameras.setIs_footer_banner_ad(true);//有横幅广告
                                lb_loop_footer_banner_ad.setBannerData(bannerInfos, listener);
                            }
                        }
                    }
                });

            }
        } else if (lb_loop_footer_banner_ad != null) {
            if (bannerInfos.size() > 0) {
                lb_loop_footer_banner_ad.setBannerData(bannerInfos, listener);
            } else {
                if (lv_mycameras != null) {
                    lv_mycameras.removeFooterView(device_list_footer_view);
                    lv_mycameras.setIs_footer_banner_ad(false);//无横幅广告
                }
                device_list_footer_view = null;
                lb_loop_footer_banner_ad = null;
            }
        }
    }

    /**
     * Tab layout: each list is visible only while its tab is selected. The quad head icon turns
     * INVISIBLE rather than GONE, so it keeps its space, unless the camera tab is selected and
     * hasOfflineCamera is true. Only the selected tab's adapter is created or updated. It then
     * marks the switch as selected and saves true in AppPrefs.
     */
    public void showAllListVertical(ArrayList<Device> devices, ArrayList<Device> iotList, Handler handler) {
        if (lv_mycameras == null) {
            return;
        }
        lv_mycameras.setVisibility(mTvHeadCamera.isSelected() ? View.VISIBLE : View.GONE);
        lv_mycameras_2.setVisibility(mTvHeadDevice.isSelected() ? View.VISIBLE : View.GONE);

        mHeadViewQuad.setVisibility(mTvHeadCamera.isSelected() && CommonUtils.hasOfflineCamera()
                ? View.VISIBLE : View.INVISIBLE);

        if (mTvHeadDevice.isSelected()) {
            if (mIotDeviceAdapter == null) {
                mIotDeviceAdapter = new com.zendevo.zendevo.module.main.adapter.GridDeviceAdapter(getActivity(), iotList);
                lv_mycameras_2.setAdapter(mIotDeviceAdapter);
            } else {
                mIotDeviceAdapter.setDevices(iotList);
                final ListView refreshableView = lv_mycameras_2.getRefreshableView();
                ListAdapter adapter1 = refreshableView.getAdapter();
                ListAdapter dataAdapter = adapter1;
                // The list may hold its adapter wrapped for headers, so the wrapped one is
                // compared. If the grid adapter is not the one attached, it is set again and
                // replaces the horizontal adapter.
                if (adapter1 instanceof HeaderViewListAdapter) {
                    dataAdapter = ((HeaderViewListAdapter) adapter1).getWrappedAdapter();
                }
                if (dataAdapter instanceof com.zendevo.zendevo.module.main.adapter.GridDeviceAdapter) {
                    mIotDeviceAdapter.notifyDataSetChanged();
                } else {
                    lv_mycameras_2.setAdapter(mIotDeviceAdapter);
                }
            }
        } else {
            if (mTvHeadCamera.isSelected()) {
                if (adapter == null) {
                    adapter = new com.zendevo.zendevo.module.main.adapter.DeviceListAdapter(getActivity(), devices, handler, lv_mycameras,
                            mDeviceTaskHelper);
                    lv_mycameras.setAdapter(adapter);
                } else {
                    adapter.setDevices(devices);
                }
            }
        }

        img_navigate_quad.setVisibility(View.GONE);
        img_navigate_switch.setVisibility(View.VISIBLE);
        img_navigate_switch.setSelected(true);
        new AppPrefs(ZendevoApplication.getInstance()).setImgNavigateOn(true);
        mListVerticalHead.setVisibility(View.VISIBLE);
        mCurrentListMode = LIST_MODE_VERTICAL;
    }


    /**
     * Card layout: only lv_mycameras_2 is shown, with the wrapped device copy and the IoT list.
     * The horizontal adapter is reattached if the grid adapter had replaced it; otherwise it is
     * only notified. The switch is unselected and false is saved in AppPrefs.
     */
    public void showAllListHorizen(ArrayList<Device> devices, ArrayList<Device> iotList, Handler handler) {
        if (lv_mycameras == null) {
            return;
        }
        lv_mycameras.setVisibility(View.GONE);
        lv_mycameras_2.setVisibility(View.VISIBLE);

        // The adapter gets the flattened, end-wrapped copy from getNewDevices, never the
        // controller's own list.
        ArrayList<Device> devices_copy = getNewDevices(devices);

        if (mAllDeviceHorizenAdapter == null) {
            mAllDeviceHorizenAdapter = new com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter(getActivity(), devices_copy, iotList, handler,
                    mDeviceTaskHelper);
            lv_mycameras_2.setAdapter(mAllDeviceHorizenAdapter);
        } else {
            mAllDeviceHorizenAdapter.setDevices(devices_copy, iotList);
            final ListView refreshableView = lv_mycameras_2.getRefreshableView();
            ListAdapter adapter1 = refreshableView.getAdapter();
            ListAdapter dataAdapter = adapter1;
            if (adapter1 instanceof HeaderViewListAdapter) {
                dataAdapter = ((HeaderViewListAdapter) adapter1).getWrappedAdapter();
            }
            if (dataAdapter instanceof com.zendevo.zendevo.module.main.adapter.AllDeviceAdapter) {
                mAllDeviceHorizenAdapter.notifyDataSetChanged();
            } else {
                lv_mycameras_2.setAdapter(mAllDeviceHorizenAdapter);
            }
        }
        img_navigate_quad.setVisibility(View.GONE);
        img_navigate_switch.setVisibility(View.VISIBLE);
        img_navigate_switch.setSelected(false);
        new AppPrefs(ZendevoApplication.getInstance()).setImgNavigateOn(false);
        mListVerticalHead.setVisibility(View.GONE);
        mCurrentListMode = LIST_MODE_HORIZENTAL_ALL;
    }


    /**
     * Shows the activity's red dot only when asked and the fragment still has an activity; a false
     * argument never clears it.
     */
    @Override
    public void visibleActivityContentMsg(boolean isShow_reddot) {
        if (isShow_reddot && getActivity() != null)
            ((MainActivity) getActivity()).RbMinReddot();
    }

    /**
     * The banner is shown when any message is unread and its code is not PG-USER-INVITATION. A
     * null or empty global list hides both banners. The red-dot argument is separate from the
     * banner decision.
     */
    @Override
    public void visibleSysMsg(boolean isShow_reddot) {
        boolean isShow = false;
        if (AppGlobals.systemMessages != null && AppGlobals.systemMessages.size() > 0) {
            for (MessageSystem unReadMesage : AppGlobals.systemMessages) {
                if (unReadMesage.getRead() == false && !"PG-USER-INVITATION".equals(unReadMesage.getCode())) {
                    isShow = true;
                    break;
                }
            }
            sysMsgUIProcess(isShow);
        } else {
            sysMsgUIProcess(false);
        }

        if (isShow_reddot && getActivity() != null)
            ((MainActivity) getActivity()).RbMinReddot();

    }

    /**
     * Display order for expiry codes: lower values win. Service expiry notices (5) rank after data
     * package notices (3 and 4), which rank after experience package notices (1 and 2).
     */
    private static final Map<String, Integer> PRIORITY_MAP = new HashMap<>();

    static {
        PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE", 1);
        PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE", 2);
        PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80", 2);
        PRIORITY_MAP.put("DATA-PACKAGE-ALREADY-EXPIRE", 3);
        PRIORITY_MAP.put("DATA-PACKAGE-ABOUT-TO-EXPIRE", 4);
        PRIORITY_MAP.put("SERVICE-ABOUT-TO-EXPIRE", 5);
        PRIORITY_MAP.put("SERVICE-ALREADY-EXPIRE", 5);
    }

    /**
     * 根据未读系统消息显示公告或服务、流量包到期提示
     */
    private void sysMsgUIProcess(boolean isShow) {
        if (isShow) {
            // The shared AppGlobals.systemMessages list is sorted in place by PRIORITY_MAP, lowest
            // value first. Codes not in the map sort last (Integer.MAX_VALUE). List.sort is
            // stable, so equal priorities keep their previous order. The click handlers for
            // img_close and the banner walk this same list for the first unread entry, so after
            // this sort they act on the message that is being shown.
            if (tv_title_ad != null && AppGlobals.systemMessages != null && !AppGlobals.systemMessages.isEmpty()) {
                // 按照规定优先级进行排序
                AppGlobals.systemMessages.sort(Comparator.comparingInt(message -> PRIORITY_MAP.getOrDefault(message.getCode(), Integer.MAX_VALUE)));

                // Handles the first unread non-invitation message whose branch returns. Each
                // expiry code hides the title strip, shows the expiry bar with its icon and text,
                // and returns. Any other code hides the expiry bar and shows its title
                // persistently; an empty title falls through to the next unread message.
                for (MessageSystem dbPro : AppGlobals.systemMessages) {
                    if (dbPro.getRead() == false && !"PG-USER-INVITATION".equals(dbPro.getCode())) {
                        if ("SERVICE-ABOUT-TO-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(R.drawable.img_cloud_service_expire);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                // The day count is the absolute leftDays plus one. Example:
                                // leftDays 0 gives 1 and the singular day string; leftDays -3
                                // gives 4 and the plural. With an empty device name the bar is
                                // shown but its text is left as it was.
                                long diffInDays = Math.abs(dbPro.getLeftDays()) + 1;
                                String dayString = "";
                                if (diffInDays == 1) {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.day);
                                } else {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.days);
                                }
                                String result = getContext().getResources().getString(R.string.str_have_one_service_to_be_expired,
                                        dbPro.get_devName(), "" + diffInDays, dayString);
                                tv_cloud_service_expire.setText(result);
                            }
                            return;

                        } else if ("SERVICE-ALREADY-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(R.drawable.img_cloud_service_already_expire);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                // Same count as above: leftDays -1 gives 2 days, shown in the
                                // already-expired service text.
                                long diffInDays = Math.abs(dbPro.getLeftDays()) + 1;
                                String dayString = "";
                                if (diffInDays == 1) {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.day);
                                } else {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.days);
                                }
                                String result = getContext().getResources().getString(R.string.str_have_one_service_been_expired,
                                        dbPro.get_devName(), "" + diffInDays, dayString);
                                tv_cloud_service_expire.setText(result);
                            }
                            return;
                        } else if ("DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(AppGlobals.appSetting.themeStyle == 0 ?
                                        R.drawable.img_cloud_data_package_expire : R.drawable.img_gray_cloud_data_package_expire);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                // Same count for the data package about to expire: leftDays 2
                                // gives 3 and the plural string.
                                long diffInDays = Math.abs(dbPro.getLeftDays()) + 1;
                                String dayString = "";
                                if (diffInDays == 1) {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.day);
                                } else {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.days);
                                }

                                String result = getContext().getResources().getString(R.string.str_have_one_package_to_be_expired,
                                        dbPro.get_devName(), "" + diffInDays, dayString);
                                tv_cloud_service_expire.setText(result);

                            }
                            return;
                        } else if ("DATA-PACKAGE-ALREADY-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(AppGlobals.appSetting.themeStyle == 0 ?
                                        R.drawable.img_cloud_data_package_expired : R.drawable.img_gray_cloud_data_package_expired);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                // Same count for the expired data package; the icon follows the
                                // theme, with themeStyle 0 using the coloured drawable and other
                                // themes the gray one.
                                long diffInDays = Math.abs(dbPro.getLeftDays()) + 1;
                                String dayString = "";
                                if (diffInDays == 1) {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.day);
                                } else {
                                    dayString = ZendevoApplication.getInstance().getString(R.string.days);
                                }

                                String result = getContext().getResources().getString(R.string.str_have_one_package_been_expired,
                                        dbPro.get_devName(), "" + diffInDays, dayString);
                                tv_cloud_service_expire.setText(result);
                            }
                            return;
                        } else if ("EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(AppGlobals.appSetting.themeStyle == 0 ?
                                        R.drawable.img_cloud_data_package_expire : R.drawable.img_gray_cloud_data_package_expire);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                // Experience package notices take only the device name and no day
                                // count.
                                String result = getContext().getResources().getString(R.string.str_have_one_experience_package_to_be_expired,
                                        dbPro.get_devName());
                                tv_cloud_service_expire.setText(result);

                            }
                            return;
                        } else if ("EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(AppGlobals.appSetting.themeStyle == 0 ?
                                        R.drawable.img_cloud_data_package_expired : R.drawable.img_gray_cloud_data_package_expired);
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                String result = getContext().getResources().getString(R.string.str_experience_package_has_expired,
                                        dbPro.get_devName());
                                tv_cloud_service_expire.setText(result);
                            }
                            return;
                        } else if ("EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80".equals(dbPro.getCode())) {
                            if (tv_title_ad != null)
                                tv_title_ad.setVisibility(View.GONE);
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.VISIBLE);
                            if (img_cloud_service != null) {
                                img_cloud_service.setImageResource(
                                        AppGlobals.appSetting.themeStyle == 0 ?
                                                R.drawable.img_cloud_data_package_expire : R.drawable.img_gray_cloud_data_package_expire
                                );
                            }
                            if (!TextUtils.isEmpty(dbPro.get_devName())) {
                                String result = getContext().getResources().getString(R.string.str_app_tip,
                                        dbPro.get_devName(), "20");
                                tv_cloud_service_expire.setText(result);
                            }
                            return;
                        } else {
                            if (ly_cloud_service_expire != null)
                                ly_cloud_service_expire.setVisibility(View.GONE);
                            String title = dbPro.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                tv_title_ad.showTextPersistent(title);
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            // Nothing unread: both the title strip and the expiry bar are hidden.
            if (tv_title_ad != null)
                tv_title_ad.setVisibility(View.GONE);
            if (ly_cloud_service_expire != null)
                ly_cloud_service_expire.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the item from the controller's list and redraws; no reload is started.
     */
    @Override
    public void onFreeServiceItemDelete(Device camera) {
        mController.deviceList.remove(camera);
        notifyDataSetChanged();
    }

    /**
     * Forwards the flag to the controller's reload; the controller decides what a reload does.
     */
    @Override
    public void onListDataChange(boolean isNeedUpdate) {
        mController.reloadDevices(isNeedUpdate);
    }

    /**
     * true highlights disarming and false highlights arming. The highlighted label gets bold text
     * in variableColorNor and a 1 dp outline with 10 dp corners on its outer side; the other label
     * gets plain text in white (themeStyle 0) or black. Radii come in pairs for top-left,
     * top-right, bottom-right and bottom-left, so the first array rounds the left corners and the
     * second the right ones.
     */
    private void SetDisturbTimeUi(boolean isOpen) {
        if (tv_arming == null || tv_disarming == null) {
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        if (isOpen == true) {
            shape.setStroke(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 1),
                    Color.parseColor(AppGlobals.appSetting.variableColorNor));
            shape.setCornerRadii(new float[]{CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10),
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10), 0, 0, 0, 0,
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10),
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10)});
            tv_arming.setBackground(null);
            tv_disarming.setBackground(shape);
            tv_disarming.setTextColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
            tv_disarming.setTypeface(null, Typeface.BOLD);
            tv_arming.setTypeface(null, Typeface.NORMAL);
            tv_arming.setTextColor(AppGlobals.appSetting.themeStyle == 0 ? getContext().getColor(R.color.white) : getContext().getColor(R.color.black));
        } else {
            shape.setStroke(CommonUtils.dpToPx(ZendevoApplication.getInstance(), 1),
                    Color.parseColor(AppGlobals.appSetting.variableColorNor));
            shape.setCornerRadii(new float[]{0, 0, CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10),
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10),
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10),
                    CommonUtils.dpToPx(ZendevoApplication.getInstance(), 10), 0, 0});
            tv_arming.setBackground(shape);
            tv_disarming.setBackground(null);
            tv_disarming.setTypeface(null, Typeface.NORMAL);
            tv_arming.setTypeface(null, Typeface.BOLD);
            tv_arming.setTextColor(Color.parseColor(AppGlobals.appSetting.variableColorNor));
            tv_disarming.setTextColor(AppGlobals.appSetting.themeStyle == 0 ? getContext().getColor(R.color.white) : getContext().getColor(R.color.black));
        }
    }

    /**
     * Fetches the stored disturb setting and redraws the toggle. A null reply or a failure leaves
     * the toggle and mUserDisturbTimeInfo unchanged.
     */
    private void getReportDisturbTime() {
        GetDisturbTimeRequest getDisturbTimeRequest
                = new GetDisturbTimeRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {

                if (null != data) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) data;
                    SetDisturbTimeUi(mUserDisturbTimeInfo.isOpen);
                }
            }

            @Override
            public void onResponseFailed(Response2 response, int i, String s) {

            }
        }, getDisturbTimeRequest).build());

    }

    /**
     * Uses the layout's cancel_dia view as the close-push action and confirm_dia as cancel.
     * Confirming dismisses the dialog and sends setDisturbTime(true), which turns push off for the
     * whole day.
     */
    private void showClosePushMessageTipDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.confirm_cancel_tip_dialog);
        dialog.show();

        TextView okDisturb = (TextView) dialog.findViewById(R.id.cancel_dia);
        TextView cancelDisturb = (TextView) dialog.findViewById(R.id.confirm_dia);
        TextView disturbTip = (TextView) dialog.findViewById(R.id.tv_content);
        cancelDisturb.setText(R.string.str_cancel);
        okDisturb.setText(R.string.str_close_push);
        disturbTip.setText(R.string.push_closed_tip_2);
        cancelDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setDisturbTime(true);
            }
        });
    }
}
