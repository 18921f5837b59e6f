/*
 * Builds the "mine" tab of the main screen. onCreateView inflates the layout and binds the views.
 * onActivityCreated then sizes the status-bar spacer and calls initControl, which sets the menu
 * rows' visibility from an account-info request, values in AppGlobals and whether media files
 * exist in the app folders. onResume refreshes the red dots, rebuilds the shared
 * AppGlobals.alarmItems list and recomputes the cloud-upgrade row. Taps on the bound ids go
 * through onClick, which debounces them and opens a screen, a web page, a permission prompt or the
 * sign-out dialog, while the chat broadcast receivers update the restore id and the online-support
 * dot.
 */
package com.zendevo.zendevo.module.main;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.about.ActivityCenterActivity;
import com.zendevo.zendevo.module.about.AlexaAccountLinkActivity;
import com.zendevo.zendevo.module.about.DeveloperDebugActivity;
import com.zendevo.zendevo.module.about.GoogleAssistantAccountLinkActivity;
import com.zendevo.zendevo.module.message.SystemMessageActivity;
import com.zendevo.zendevo.module.pay.MyCouponActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.GetAccountInfoRequest;
import app.request.GetAppUpdateInfoRequest;

import api.ApiUrls;
import api.ApiResponse;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;
import app.session.BaseStationManager;
import app.sdk.manager.EventBus;

/**
 * 主页-我的版面
 */
public class MineFragment extends MainBaseFragment implements View.OnClickListener {

    /**
     * Log tag used by onClick's debug line.
     */
    static final String TAG = "MineFragment";

    /**
     * Set on every onResume from CommonUtils.hasUnreadSystemMessage().
     */
    @BindView(R.id.img_message_reddot)
    ImageView img_message_reddot;

    @BindView(R.id.iv_support_dot)
    ImageView iv_support_dot;

    /**
     * Changed only by unreadCountChangeReceiver; it uses INVISIBLE rather than GONE, so the dot
     * keeps its space in the row.
     */
    @BindView(R.id.iv_online_support_dot)
    ImageView iv_online_support_dot;

    /**
     * Set on every onResume from CommonUtils.hasUnreadActivity().
     */
    @BindView(R.id.img_activity_reddot)
    ImageView img_activity_red_dot;

    @BindView(R.id.ly_develop_debug)
    View ly_develop_debug;

    /**
     * Shown when CommonUtils.isBuildVersionMatch() is true, decided either directly in initControl
     * or in getAppVersionFromCloud's success callback.
     */
    @BindView(R.id.img_setting_reddot)
    ImageView img_setting_reddot;

    /**
     * Visibility is decided only by Shwocloud, which runs at the end of each onResume.
     */
    @BindView(R.id.rl_upgrade_your_device)
    View rl_upgrade_your_device;

    /**
     * Shown only when onResume finds at least one camera whose share type is not SHARED.
     */
    @BindView(R.id.ly_intelligent_ai)
    View ly_intelligent_ai;

    @BindView(R.id.ly_foscammall)
    View ly_foscammall;

    /**
     * Revealed together with ly_foscammall by the account-info callback, and only for accounts
     * whose IP country is "US".
     */
    @BindView(R.id.car_advertise)
    View car_advertise;

    /**
     * Shown by initControl only when CommonUtils.isComZone() is true and AppGlobals.alexaSwitch is
     * set.
     */
    @BindView(R.id.ly_menu_alexa)
    View ly_menu_alexa;

    /**
     * Shown by initControl only when CommonUtils.isComZone() is true and AppGlobals.googleSwitch
     * is set.
     */
    @BindView(R.id.ly_menu_google_assistant)
    View ly_menu_google_assistant;

    //手机状态栏高度的占位View
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    /**
     * Shown only when RollUIShow finds a media file under the Image or Video folder.
     */
    @BindView(R.id.ly_camera_roll)
    View ly_camera_roll;

    /**
     * Set on every onResume from CommonUtils.isCustomAiLabelNeeded().
     */
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    private Unbinder unbinder;

    /**
     * Request code passed with the storage-permission request in the online-support branch of
     * onClick.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;

    /**
     * share politely menu layout
     **/
    @BindView(R.id.ly_share_politely)
    View ly_share_politely;

    /**
     * Made visible by initControl.
     */
    @BindView(R.id.ly_my_coupon)
    LinearLayout ly_my_coupon;

    /**
     * data recharge layout
     **/
    @BindView(R.id.ly_4g_recharge)
    View ly_4g_recharge;

    /**
     * Made visible by initControl.
     */
    @BindView(R.id.ly_my_family)
    View ly_my_family;

    /**
     * about video call faq layout
     **/
    @BindView(R.id.ly_video_call_faq)
    LinearLayout ly_video_call_faq;

    /**
     * support layout
     **/
    @BindView(R.id.ly_support)
    View ly_support;

    @BindView(R.id.ly_online_support)
    LinearLayout ly_online_support;


    /**
     * Made visible by initControl.
     */
    @BindView(R.id.ly_activity_center)
    View ly_activity_center;


    /**
     * Visible only when CommonUtils.isComZone() is true.
     */
    @BindView(R.id.ly_service_management)
    View ly_service_management;

    @BindView(R.id.ly_faq)
    LinearLayout ly_faq;

    /**
     * Searches strRootPath depth-first and returns true at the first file whose name contains
     * ".jpg", ".png" or ".mp4". A subdirectory that yields false just moves the loop on to the
     * next entry. A missing root returns false, and so does a null listFiles() result, such as for
     * an unreadable directory. The test is a substring match, so "clip.mp4.tmp" also counts as
     * media.
     */
    private boolean RollUIShow(String strRootPath) {
        File rootFile = new File(strRootPath);
        if (!rootFile.exists()) {
            return false;
        }
        File[] listFiles = rootFile.listFiles();
        if (listFiles != null) {
            for (File _file : listFiles
            ) {
                // Logs every entry visited, so a large folder tree produces one log line per file.
                Log.e("", "RollUIShow" + _file.getPath());

                if (_file.isDirectory()) {
                    if (RollUIShow(_file.getPath())) {
                        return true;
                    } else {
                        continue;
                    }
                } else if (_file.isFile()
                        && (_file.getName().contains(".jpg") ||
                        _file.getName().contains(".png") ||
                        _file.getName().contains(".mp4"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows rl_upgrade_your_device when any camera in AppGlobals.cameras has getSupportStore() ==
     * 1. It is also shown when any channel of an NVR whose uid passes CommonUtils.isValidCloudUid
     * has getSupportStore() == 1; otherwise the row is hidden.
     */
    private void Shwocloud() {
        {
            // The field is null before binding and after unbind, and in that state the method does
            // nothing.
            if (null == rl_upgrade_your_device) {
                return;
            }
            boolean issupportcloud = false;
            for (Camera pcamera : AppGlobals.cameras) {
                if (pcamera.getSupportStore() == 1) {
                    issupportcloud = true;
                    break;
                }
            }
            ArrayList<NVR> NVRItems = AppGlobals.nvrs;
            if (NVRItems != null && !NVRItems.isEmpty()) {
                for (NVR nvr : NVRItems) {
                    if (CommonUtils.isValidCloudUid(nvr.getUid())) {
                        // NVRs with no channels are skipped. An NVR whose uid fails the cloud
                        // check is ignored even if its channels support storage.
                        if (nvr.getNvripcInfos().isEmpty()) {
                            continue;
                        }
                        for (NVRIPCInfo nvrInfo : nvr.getNvripcInfos()) {
                            if (nvrInfo.getSupportStore() == 1) {
                                issupportcloud = true;
                                // This break leaves only the current NVR's channel loop; later
                                // NVRs are still scanned, which cannot change a result that is
                                // already true.
                                break;
                            }
                        }
                    }
                }
            }
            rl_upgrade_your_device.setVisibility(issupportcloud ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Binds every @BindView field and every @OnClick id. ButterKnife throws here if any of
        // those ids is missing from fragment_main_mine.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires status_bar_view's parent to be a LinearLayout. The spacer becomes the
        // status-bar height plus dpToPx(15), so the content starts below the bar with an extra
        // gap.
        LinearLayout.LayoutParams columnGroupPaddingParams = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams();
        int extraMarginBottomDp = 15;
        columnGroupPaddingParams.height = StatusBarHelper.getStatusBarHeight(getContext()) + CommonUtils.dpToPx(getContext(), extraMarginBottomDp);
        // Runs after binding and the spacer setup, because initControl reads the bound views
        // directly.
        initControl();
    }

    /**
     * 获取app更新信息
     */
    private void getAppVersionFromCloud() {
        GetAppUpdateInfoRequest appUpdateInfoRequest = new GetAppUpdateInfoRequest();
        RequestCallback getAppVersionEntityCallback = new RequestCallback() {
            @Override
            public void onResponseSucceed(ApiResponse response, Object requestData) {
                // The response can arrive after onDestroy has unbound the views, so a null dot
                // means the screen is gone.
                if (img_setting_reddot == null) {
                    return;
                }
                img_setting_reddot.setVisibility(CommonUtils.isBuildVersionMatch() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailed(ApiResponse response, int code, String error) {

            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(getAppVersionEntityCallback, appUpdateInfoRequest).getInstance());
    }

    /**
     * Sets each menu row's starting visibility. Most rows are decided immediately, but the mall,
     * advert and share rows wait for the asynchronous account-info response. The settings dot
     * either waits for a version fetch or is decided immediately, depending on whether
     * AppGlobals.latestVersionInfo already has a build version.
     */
    private void initControl() {
        GetAccountInfoRequest getAccountInfoEntity = new GetAccountInfoRequest();
        RequestCallback getAccountInfoCallback = new RequestCallback() {
            @Override
            public void onResponseSucceed(ApiResponse response, Object requestData) {
                Log.d("", "GetAccountInfoEntity obj:" + new Gson().toJson(requestData));

                // Account.getInstance() is checked for null before its IP country is read. Only
                // the exact string "US" reveals the rows below.
                if (Account.getInstance() != null && "US".equals(Account.getInstance().getIpCountry())) {
                    // A null ly_foscammall means the views were unbound before the response
                    // arrived. The other rows changed in this block are bound and unbound at the
                    // same time.
                    if (ly_foscammall != null) {
                        String url = "";
                        // url is the empty string here, so this branch always makes the share row
                        // visible.
                        if (TextUtils.isEmpty(url)) {
                            ly_share_politely.setVisibility(View.VISIBLE);
                        } else {
                            ly_share_politely.setVisibility(View.GONE);
                        }
                        LogUtil.logDebug("", " GetAccountInfoEntity BuildConfig.isSupportMallMenu:true");
                        ly_foscammall.setVisibility(View.VISIBLE);
                        car_advertise.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onResponseFailed(ApiResponse response, int code, String error) {
                Log.d("", "GetAccountInfoEntity  errorCode:" + code + " error:" + error);
            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(getAccountInfoCallback, getAccountInfoEntity).getInstance());

        if (ly_my_family != null) {
            ly_my_family.setVisibility(View.VISIBLE);
        }

        if (ly_my_coupon != null) {
            ly_my_coupon.setVisibility(View.VISIBLE);
        }

        // The video-call FAQ row is hidden here, though onClick still has a branch for it.
        if (ly_video_call_faq != null) {
            ly_video_call_faq.setVisibility(View.GONE);
        }


        ly_support.setVisibility(View.VISIBLE);

        // With no build version cached yet, the dot is decided after a network fetch; otherwise it
        // is decided from the cached data right away.
        if (TextUtils.isEmpty(AppGlobals.latestVersionInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else {
            img_setting_reddot.setVisibility(CommonUtils.isBuildVersionMatch() ? View.VISIBLE : View.GONE);
        }

        if (CommonUtils.isComZone()) {
            if (AppGlobals.alexaSwitch)
                ly_menu_alexa.setVisibility(View.VISIBLE);
            if (AppGlobals.googleSwitch)
                ly_menu_google_assistant.setVisibility(View.VISIBLE);

        }


        ly_activity_center.setVisibility(View.VISIBLE);
        // The || short-circuits, so the Video folder is scanned only when the Image folder holds
        // no media.
        ly_camera_roll.setVisibility(RollUIShow(AppGlobals.appFolderPath + File.separator + "Image") || RollUIShow(AppGlobals.appFolderPath + File.separator + "Video") ? View.VISIBLE : View.GONE);
        ly_service_management.setVisibility(CommonUtils.isComZone() ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes what can change while the tab is away: the red dots, the alarm-device list, the
     * intelligent-AI row, the new label and the cloud-upgrade row.
     */
    @Override
    public void onResume() {
        super.onResume();
        ly_develop_debug.setVisibility(new AppPrefs(ZendevoApplication.getInstance()).isClickDebugEnabled() ? View.GONE : View.GONE);

        img_activity_red_dot.setVisibility(CommonUtils.hasUnreadActivity() ? View.VISIBLE : View.GONE);
        // 是否显示消息的小红点
        img_message_reddot.setVisibility(CommonUtils.hasUnreadSystemMessage() ? View.VISIBLE : View.GONE);

        // Reads the shared AppGlobals.hasUnreadSupportChat flag.
        iv_support_dot.setVisibility(AppGlobals.hasUnreadSupportChat ? View.VISIBLE : View.GONE);
        // The 4G recharge row is hidden on every resume.
        ly_4g_recharge.setVisibility(View.GONE);
        /**
         * 智能AI菜单显示/隐藏逻辑：
         * 将非共享设备列表赋值给报警设备列表
         **/
        AppGlobals.alarmItems.clear();
        // AppGlobals.alarmItems is shared global state: it is emptied and refilled with every
        // camera whose share type is not SHARED, so other code reading it sees the rebuilt list.
        // For example, three cameras with one SHARED leave two items.
        for (Camera item : AppGlobals.cameras) {
            if (item.getShareType() != ESharedType.SHARED) {
                AppGlobals.alarmItems.add(item);
            }
        }

        // Sorting uses Camera's own Comparable ordering.
        Collections.sort(AppGlobals.alarmItems);
        // 若报警设备数量为0，隐藏菜单
        ly_intelligent_ai.setVisibility(AppGlobals.alarmItems.isEmpty() ? View.GONE : View.VISIBLE);

        // 是否显示新标签
        tv_new_label_bj.setVisibility(CommonUtils.isCustomAiLabelNeeded() ? View.VISIBLE : View.GONE);

        ((MainActivity) getActivity()).RbMinReddot();
        // Called last, so the cloud row reflects the current cameras and NVRs.
        Shwocloud();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Views are released here, in onDestroy, so the bound fields stay set until the fragment
     * itself is destroyed.
     */
    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({
            R.id.ly_my_family,
            R.id.ly_my_coupon,
            R.id.ly_account_cloud_storage,
            R.id.img_user_logo,

            R.id.ly_intelligent_ai,

            R.id.ly_faq,
            R.id.ly_video_call_faq,
            R.id.ly_4g_recharge,
            R.id.ly_about_us, //about us
            R.id.ly_share_politely,
            R.id.ly_service_management,
            R.id.car_advertise,
            R.id.ly_foscammall,
            R.id.ly_support,
            R.id.ly_online_support,

            R.id.ly_menu_alexa,
            R.id.ly_menu_google_assistant,
            R.id.ly_activity_center,
            R.id.ly_develop_debug,

            R.id.ly_camera_roll,
            R.id.ly_sign_out,
            R.id.ly_system_message
    })

    @Override
    public void onClick(View view) {
        // Logs whether the tap came from the about row.
        LogUtil.logDebug(TAG, " view mine=" + (view.getId() == R.id.ly_about_us));
        // A tap inside CommonUtils' debounce window returns before any navigation happens. This
        // applies on top of ButterKnife's own debouncing listener.
        if (CommonUtils.isDebounced()) {
            return;
        }
        // Only the share and mall branches use map, to pass the redirectUrl extra.
        Map<String, String> map = new HashMap<>();
        Intent intent;
        String url;
        switch (view.getId()) {
            // 设备共享
            case R.id.ly_my_family:
                ActivityUtils.startActivity(getActivity(), HomeAndDeviceSharingActivity.class, false);
                break;
            case R.id.ly_my_coupon:
                AnalyticsTracker.getInstance().logCameraEvent("coup", null, null);
                ActivityUtils.startActivity(getActivity(), MyCouponActivity.class, false);
                break;
            // Both rows fall through to the same branch and open the plan web page in
            // ThirdWebActivity with a fixed title.
            case R.id.ly_account_cloud_storage:
            case R.id.car_advertise:
                intent = new Intent();
                intent.putExtra("extar_third_web_tittle", getString(R.string._2024_plan_page_title));
                intent.setClass(getContext(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", CommonUtils.getSmartServiceUrlFrom(null, "PlanPage_PV_1"));
                getContext().startActivity(intent);
                AnalyticsTracker.getInstance().logCameraEvent("Account_cloud", null, null);
                break;
            // 基础信息
            case R.id.img_user_logo:
                AnalyticsTracker.getInstance().logCameraEvent("T_ac", null, null);
                ActivityUtils.startActivity(getActivity(), ModifyAccountInfoActivity.class, false);
                break;

            case R.id.ly_intelligent_ai:
                ActivityUtils.startActivity(getActivity(), MineIntelligentAIActivity.class, false);
                break;

            case R.id.ly_share_politely:
                url = CommonUtils.getCommonH5Url("PG-SHARE-VIDEO");
                // An empty URL for the share key makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    map.put("redirectUrl", url);
                    ActivityUtils.startActivityWithExtras(getActivity(), ThirdWebActivity.class, false, map);
                }
                break;

            // Opens a fixed FAQ web page and logs the "FAQ" analytics event first.
            case R.id.ly_faq:
                // Mine-FAQ(Frequently Asked Questions)
                AnalyticsTracker.getInstance().logCameraEvent("FAQ", null, null);
                intent = new Intent();
                intent.setClass(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", "https://www.camera-vendor.example/appfaq?hideTit=1");
                startActivity(intent);
                break;

            // This row is hidden by initControl, so the branch runs only if the row is made
            // visible elsewhere.
            case R.id.ly_video_call_faq:
                intent = new Intent();
                intent.setClass(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", ApiUrls.getVideoCallFaqUrl());
                startActivity(intent);
                break;

            // 定制4G流量充值
            case R.id.ly_4g_recharge:
                ActivityUtils.startActivity(getActivity(), DataRechargeActivity.class, false);
                break;
            case R.id.ly_about_us:
                AnalyticsTracker.getInstance().logCameraEvent("A_set", null, null);
                ActivityUtils.startActivity(getActivity(), AboutActivity.class, false);
                break;
            case R.id.ly_foscammall:
                url = CommonUtils.getZendevoMallUrl();
                // An empty mall URL makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    map.put("redirectUrl", url);
                    ActivityUtils.startActivityWithExtras(getActivity(), ThirdWebActivity.class, false, map);
                }
                break;
            /**
             * About Support menu
             */
            case R.id.ly_support:
                AnalyticsTracker.getInstance().logCameraEvent("help", null, null);
                CommonUtils.openSupportActivity(getActivity());
                break;
            // Online Support menu, only opened for US accounts
            case R.id.ly_online_support:
                // Above Android 10 (Q), no storage permission is asked for, and the support page
                // opens directly. Either way, it opens only for accounts whose IP country is "US".
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if ("US".equals(Account.getInstance().getIpCountry())) {
                        CommonUtils.openSupportPage(getContext(), null);
                    }
                    break;
                }
                // On Q and below, WRITE_EXTERNAL_STORAGE is requested with a rationale dialog.
                // Granted, denied and cancelled all lead to the same US-only support-page call, so
                // the outcome of the request does not gate the page.
                PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.requestCode(PERMISSIONS_CODE_SDCARD)
                        .rationale(new PermissionRationale(getString(R.string.permission_storage_title),
                                "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.permission_storage_desc)))
                        .showRationale(true)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionCallback() {
                            @Override
                            public boolean onGranted(int requestCode, List permissions) {
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(getContext(), null);
                                }
                                return true;
                            }

                            @Override
                            public void onCancelled(int requestCode) {
                                super.onCancelled(requestCode);
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(getContext(), null);
                                }
                            }

                            @Override
                            public boolean onDenied(int requestCode, List permissions) {
                                super.onDenied(requestCode, permissions);
                                if ("US".equals(Account.getInstance().getIpCountry())) {
                                    CommonUtils.openSupportPage(getContext(), null);
                                }
                                return false;
                            }
                        });
                permissionRequest.request();
                break;
            // Opens the order-service web page; this row is visible only when isComZone() is true.
            case R.id.ly_service_management:
                intent = new Intent();
                intent.setClass(getContext(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", CommonUtils.getOrderServiceUrl());
                getContext().startActivity(intent);
                break;
            case R.id.ly_menu_alexa:
                AnalyticsTracker.getInstance().logCameraEvent("Alexa", null, null);
                ActivityUtils.startActivity(getActivity(), AlexaAccountLinkActivity.class, false);
                break;

            case R.id.ly_menu_google_assistant:
                AnalyticsTracker.getInstance().logCameraEvent("Google", null, null);
                ActivityUtils.startActivity(getActivity(), GoogleAssistantAccountLinkActivity.class, false);
                break;

            case R.id.ly_system_message:
                AnalyticsTracker.getInstance().logCameraEvent("Myinfor", null, null);
                ActivityUtils.startActivity(getActivity(), SystemMessageActivity.class, false);
                break;

            case R.id.ly_activity_center:
                AnalyticsTracker.getInstance().logCameraEvent("actcent", null, null);
                ActivityUtils.startActivity(getActivity(), ActivityCenterActivity.class, false);
                break;
            case R.id.ly_develop_debug:
                ActivityUtils.startActivity(getActivity(), DeveloperDebugActivity.class, false);
                break;

            case R.id.ly_camera_roll:
                AnalyticsTracker.getInstance().logCameraEvent("My_pho", null, null);
                ActivityUtils.startActivity(getActivity(), RollActivity.class, false);
                break;
            // Only asks for confirmation here; nothing is cleared until the dialog's confirm
            // button is pressed.
            case R.id.ly_sign_out:
                signOut();
                break;
        }
    }


    /**
     * Shows a confirm/cancel dialog. Cancel only dismisses it. Confirm stops discovery, resets
     * shared flags and managers, and cancels pending requests by tag, and only then calls
     * CommonUtils.logout, so the logout runs after the old session's state is cleared.
     */
    private void signOut() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialogNoBg);
        dialog.setContentView(R.layout.dialog_confirm_and_cancel);
        dialog.show();

        // The dialog is shown before these lookups, and the ids must exist in
        // dialog_confirm_and_cancel, or the setText calls below throw.
        TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_single_desc);

        confirm.setText(R.string.app_sign_out);
        cancel.setText(R.string.app_cancel);
        tv_desc.setText(R.string.app_tips_are_sure_to_logout);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EllaRaJNI.StopDiscovery();
                // Sets the three Constant flags back to true and clears the push device, so the
                // next login starts from those values.
                Constant.isFlagL = true;
                Constant.isFlagM = true;
                Constant.isNotificationEnabled = true;
                AppGlobals.pushDevice = null;

                BaseStationManager.reset();

                // EventBus is reset only if it was ever initialized, to avoid creating it during
                // sign-out.
                if (EventBus.isInitialized()) {
                    EventBus.getInstance().reset();
                }

                if (EventBus.isInitialized()) {
                    EventBus.getInstance().reset();
                }

                // Cancels queued requests by tag so that callbacks from the old session do not run
                // after logout. Each tag must match the one used when the request was queued.
                VolleyUtil.getInstance().cancelByTag("getAppVersionEntityTag");
                VolleyUtil.getInstance().cancelByTag("getUserReadStatusEntityTag");
                VolleyUtil.getInstance().cancelByTag("checkSupportCrvEntityTag");
                VolleyUtil.getInstance().cancelByTag("GetBindRelationEntity");
                VolleyUtil.getInstance().cancelByTag("device_list_get_tag");
                VolleyUtil.getInstance().cancelByTag(AlarmMessageFragment.GetPushSubscribeStatusTag);
                CommonUtils.logout(getActivity(), true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listens through LocalBroadcastManager for the chat SDK's restore-id action. Any failure is
     * only printed and does not propagate.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            //Register for receiving the user restore ID
            IntentFilter localIntentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(liveChatBroadcastReceiver, localIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field after unregistering makes repeat calls no-ops.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for the chat SDK's message-count action on the local broadcast bus; failures are
     * only printed.
     */
    private void registerLiveChatUnReadMsgReceiver() {
        try {
            //Register for receiving the message count
            IntentFilter localIntentFilter1 = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unreadCountChangeReceiver, localIntentFilter1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field after unregistering makes repeat calls no-ops.
     */
    private void unRegisterLiveChatUnReadMsgReceiver() {
        try {
            if (unreadCountChangeReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unreadCountChangeReceiver);
                unreadCountChangeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the chat user's restore id into both the Account singleton and AppPrefs, so it is
     * kept in memory and in stored preferences.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String freshchatUserRestoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + freshchatUserRestoreId);

            Account.getInstance().setFreeChatRestoreId(freshchatUserRestoreId);
            new AppPrefs(ZendevoApplication.getInstance()).setFreeChatRestoredId(freshchatUserRestoreId);
        }
    };

    /**
     * On each count-change broadcast, asks the chat SDK for the unread count asynchronously. A
     * count above zero shows the online-support dot, and zero or below makes it INVISIBLE; status
     * is not consulted.
     */
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat.getInstance(getActivity()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, final int unreadCount) {
                    LogUtil.logDebug("", "unreadCountChangeReceiver unreadCount:" + unreadCount);
                    if (unreadCount > 0) {
                        iv_online_support_dot.setVisibility(View.VISIBLE);
                    } else {
                        iv_online_support_dot.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    };
}
