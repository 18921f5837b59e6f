/*
 * Settings screen for one camera channel behind an NVR: it reads the NVR from the application
 * cache under "global_current_nvr" and the channel number from the "current_channel" intent extra,
 * then shows and changes that channel's options. Device work (reboot, reset, smart tracking, LED,
 * product info, firmware check) goes through NVRIPCSettingPresenter with the NVR's SDK handle, and
 * results come back through the NvrSettingView callbacks implemented here. Cloud service state,
 * the delete check, device deletion and free-service activation are Volley JSON requests built
 * from request entities. Several delete paths share the callback field and the
 * isPurchaseCloudService cache, and the successful ones finish every activity in
 * AppGlobals.flowActivities and restart on MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.ai.AiNotificationActivity;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCMotionDetectionActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRLightModeSwitchSettingsActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.request.ActiveFreePermissionEntity;
import app.request.QueryIpcValidGrantEntity;
import app.request.DeleteCameraCheckRequest;
import app.request.DeleteCameraRequest;
import app.request.DeleteSharedCameraRequest;
import app.request.GetCurrentCloudServerRequest;

import api.NvrGrantManager;
import api.Response2;
import api.RequestCallback;
import api.ResultCallback;
import api.VolleyUtil;
import api.VolleyUtil.JsonRequestBuilder;

import app.database.DatabaseQueries;
import app.log.LogUtil;
import app.presenter2.NVRIPCSettingPresenter;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;
import app.station.view.NvrSettingView;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

public class NVRIPCSettingActivity extends BaseActivity implements View.OnClickListener, NvrSettingView {
    /**
     * Log tag used by every LogUtil.log call in this screen.
     */
    private String TAG = "NVRIPCSettingActivity";

    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.ly_notification_alert)
    View ly_notification_alert;
    @BindView(R.id.rl_smarttrackingconfig)
    View rl_smarttrackingconfig;
    @BindView(R.id.tb_smarttrackingconfig)
    ToggleButton tb_smarttrackingconfig;
    @BindView(R.id.mTbLedStatus)
    ToggleButton mTbLedStatus;

    @BindView(R.id.ly_indicator_light_detail)
    TextView ly_indicator_light_detail;

    @BindView(R.id.ly_prompt_setting)
    View ly_prompt_setting;

    @BindView(R.id.ly_light_settings)
    View ly_light_settings;

    @BindView(R.id.ly_support)
    View ly_support;

    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;

    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_dialog_valid_time)
    TextView tv_dialog_valid_time;

    @BindView(R.id.added_services_tip)
    TextView added_services_tip;
    /**
     * Set to true in onResume and false in onPause, so it tells whether the screen is in the
     * foreground.
     */
    private boolean isRun;
    /**
     * NVR taken from the application cache in initData. Its SDK handle is passed to every
     * presenter call and to the delete channel command.
     */
    private NVR mNvr;
    /**
     * Record for the selected channel, from mNvr.getNVRIPCInfo(mChannel). When it is null, most
     * click handlers log and do nothing.
     */
    private NVRIPCInfo nvripcInfo;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    /**
     * Created in initData only after an NVR is found in the cache; receives this activity as its
     * view.
     */
    private NVRIPCSettingPresenter ipcSettingPresenter;
    private float mDensity;
    /**
     * Channel index from the intent; stays -1 when the extra is absent.
     */
    private int mChannel = -1;

    /**
     * Three-state cache of the delete-check answer. UNKNOWN makes normalDeleteCamera ask the
     * server first; YES and NO let it open the matching dialog straight away.
     */
    private final int PURCHASE_UNKNOWN = -1;
    private final int PURCHASE_YES = 0;
    private final int PURCHASE_NO = 1;
    private int isPurchaseCloudService = PURCHASE_UNKNOWN;
    /**
     * Delete dialog kept in a field so that its button listeners can dismiss it.
     */
    private Dialog dia = null;

    /**
     * Order matters: the layout and ButterKnife binding must exist before initData writes to
     * device_name and the visibility of the bound rows.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_ipc_setting);
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Loads the NVR, channel and camera record, then fills the name and row visibility. If no NVR
     * is cached it returns before the presenter is created, so the layout keeps its defaults.
     */
    private void initData() {
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null) return;
        ipcSettingPresenter = new NVRIPCSettingPresenter(this);
        mChannel = getIntent().getIntExtra("current_channel", -1);
        // Density is taken from this activity's display metrics via getDensity.
        mDensity = getDensity(this);
        nvripcInfo = mNvr.getNVRIPCInfo(mChannel);
        if (nvripcInfo != null) {
            device_name.setText(nvripcInfo.getDeviceName());
            // Only channels whose supportStore is 1 query the server for their cloud service
            // state.
            if (nvripcInfo.getSupportStore() == 1) getCloudServiceState();
            isSupportView();
        }
    }

    // 获取当前服务相关信息
    private void getCloudServiceState() {
        if (nvripcInfo == null) return;
        GetCurrentCloudServerRequest params = new GetCurrentCloudServerRequest(nvripcInfo.getMacAddr());
        JsonRequestBuilder builder =
                VolleyUtil.createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object data) {
                                // The callback hands over the parsed response as an untyped
                                // Object, so it is cast to the list of services.
                                List<CurrentCloudServcer> servcerList = (List<CurrentCloudServcer>) data;
                                if (servcerList != null && servcerList.size() > 0) {
                                    showCurrentService(servcerList);
                                }
                            }

                            @Override
                            public void onResponseFailed(
                                    Response2 response, int errorCode, String errorMessage) {

                            }
                        },
                        params);
        VolleyUtil.getInstance().addRequest(builder.buildRequest());
    }

    // 显示当前服务UI
    private void showCurrentService(List<CurrentCloudServcer> servcerList) {
        if (servcerList.size() == 1) {
            setCurrentCloudServcerUI(servcerList.get(0));
        } else {
            setCurrentCloudServcerUI(servcerList);
        }
    }

    // 存在多个服务时设置服务UI
    private void setCurrentCloudServcerUI(List<CurrentCloudServcer> servcerList) {
        CurrentCloudServcer activeServcer = null;
        CurrentCloudServcer noActiveServcer = null;
        for (int i = 0; i < servcerList.size(); i++) {
            if (servcerList.get(i).getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                activeServcer = servcerList.get(i);
            } else {
                noActiveServcer = servcerList.get(i);
            }
        }

        // Example: statuses [ACTIVE_SUCCESS, ACTIVE_SUCCESS] leave noActiveServcer null, so this
        // branch runs and the expiry line is hidden.
        if (noActiveServcer == null && activeServcer != null) {
            TextView tv_service = this.tv_service;
            if (tv_service != null) {
                tv_service.setText(R.string.nvrip_activate);
            }
            View tv_dialog_valid_time = this.tv_dialog_valid_time;
            if (tv_dialog_valid_time != null) tv_dialog_valid_time.setVisibility(View.GONE);
        } else if (noActiveServcer != null && activeServcer == null) {
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                TextView tv_service = this.tv_service;
                if (tv_service != null) tv_service.setText(R.string.fos_net_activate_title);
            } else {
                TextView tv_service = this.tv_service;
                if (tv_service != null) tv_service.setText(R.string.china_activate_title);
            }
            View tv_dialog_valid_time = this.tv_dialog_valid_time;
            if (tv_dialog_valid_time != null) tv_dialog_valid_time.setVisibility(View.GONE);
        } else if (noActiveServcer != null && activeServcer != null) {
            TextView tv_service = this.tv_service;
            if (tv_service != null) {
                tv_service.setText(activeServcer.getServiceName());
            }
            View tv_dialog_valid_time = this.tv_dialog_valid_time;
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.VISIBLE);
                String endTime =
                        TimeUtils.formatDate("MM-dd-yyyy", activeServcer.getEndTime());
                this.tv_dialog_valid_time.setText(getString(R.string.myAccount_expired_calendar) + endTime);
            }
        }
    }

    // 设置当前使用服务
    private void setCurrentCloudServcerUI(CurrentCloudServcer currentCloudServcer) {
        ECloudServiceStatus status = currentCloudServcer.getStatus();
        switch (status) {
            case ACTIVE_SUCCESS: {
                TextView tv_service = this.tv_service;
                if (tv_service != null) {
                    tv_service.setText(currentCloudServcer.getServiceName());
                }

                View tv_dialog_valid_time = this.tv_dialog_valid_time;
                if (tv_dialog_valid_time != null) {
                    List<CloudRecordList> list = currentCloudServcer.getRecordList();

                    // Collects the distinct permission values of the record list. The expiry date
                    // is shown only when there is at most one distinct value, as one date then
                    // covers every record.
                    HashSet<Object> set = new HashSet<>();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            set.add(list.get(i).getPermissionValue());
                        }
                    }
                    // Example: records with permission values [7, 7] give a set of size 1, so the
                    // date is shown in the localized pattern. Values [7, 30] give size 2, and the
                    // expiry view keeps its previous visibility.
                    if (set.size() <= 1) {
                        this.tv_dialog_valid_time.setVisibility(View.VISIBLE);
                        String endTime =
                                TimeUtils.formatDate(CommonUtils.getLocalizedDatePattern(), currentCloudServcer.getEndTime());
                        this.tv_dialog_valid_time.setText(
                                getString(R.string.myAccount_expired_calendar) + endTime);
                    }
                }
                break;
            }
            case FREE_SERVICE: {
                TextView tv_service2 = this.tv_service;
                if (tv_service2 != null) {
                    tv_service2.setText(R.string.cloud_storage_free);
                }
                View tv_dialog_valid_time2 = this.tv_dialog_valid_time;
                if (tv_dialog_valid_time2 != null) {
                    tv_dialog_valid_time2.setVisibility(View.GONE);
                }
                break;
            }
            case NOT_ACTIVE: {
                TextView tv_service3 = this.tv_service;
                if (tv_service3 != null) {
                    tv_service3.setText(currentCloudServcer.getServiceName());
                }
                break;
            }
            // NO_SERVER and GRANT_FAIL share the zone-dependent activate title, and the expiry
            // line is hidden.
            case NO_SERVER:
            case GRANT_FAIL: {
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    TextView tv_service = this.tv_service;
                    if (tv_service != null) tv_service.setText(R.string.fos_net_activate_title);
                } else {
                    TextView tv_service = this.tv_service;
                    if (tv_service != null) tv_service.setText(R.string.china_activate_title);
                }
                View tv_dialog_valid_time = this.tv_dialog_valid_time;
                if (tv_dialog_valid_time != null) {
                    tv_dialog_valid_time.setVisibility(View.GONE);
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Binds the views again and sets the toolbar title found by id tv_title.
     */
    private void initControl() {
        ButterKnife.bind(this);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getResources().getString(R.string.device_setting));
    }

    /**
     * Sets row visibility from the channel's capability flags. Runs from initData and again after
     * product info loads, so the rows follow the latest info.
     */
    private void isSupportView() {
        if (nvripcInfo == null) return;
        added_services_tip.setVisibility(nvripcInfo.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
        ly_cloud_service.setVisibility(nvripcInfo.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
        // The smart tracking row appears if either radar detection or humanoid tracking is
        // enabled.
        if (CommonUtils.isRadarDetectionEnabled(nvripcInfo) ||
                CommonUtils.isHumanoidTrackingEnabled(nvripcInfo)
        ) {
            rl_smarttrackingconfig.setVisibility(View.VISIBLE);
        } else {
            rl_smarttrackingconfig.setVisibility(View.GONE);
        }
        // When LED on/off is supported, the indicator detail and prompt setting rows are both
        // shown. When it is not, only the detail row is hidden, and the prompt row keeps its
        // earlier visibility.
        if (!CommonUtils.isLedOnOffEnabled(nvripcInfo)) {
            ly_indicator_light_detail.setVisibility(View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            ly_prompt_setting.setVisibility(CommonUtils.isLedOnOffEnabled(nvripcInfo) ? View.VISIBLE : View.GONE);
        }
        // Light settings need manual night IR-cut together with either white light or auto
        // full-color night mode.
        if (CommonUtils.isNightIrCutManual(nvripcInfo)
                && (CommonUtils.isWhiteLightEnabled(nvripcInfo) || CommonUtils.isAutoFullColorBackNightModeEnabled(nvripcInfo))) {
            ly_light_settings.setVisibility(View.VISIBLE);
        } else {
            ly_light_settings.setVisibility(View.GONE);
        }
        ly_support.setVisibility(View.VISIBLE);


        // The AI notification row is shown only while AppGlobals.supportLLM is true.
        ly_notification_alert.setVisibility(AppGlobals.supportLLM ? View.VISIBLE : View.GONE);
    }


    public void setVolume(int p0) {

    }

    /**
     * Called by the presenter after resetDevice succeeds: removes the progress indicator and shows
     * a toast.
     */
    @Override
    public void onResetSuccess() {
        hideProgress("");
        ToastHelper.showTextToast(getString(R.string.reset_success));
    }

    @Override
    public void onResetFail() {
        hideProgress("");
        if (popwindow != null) popwindow.showMessage(ly_include, R.string.reset_fail);
    }

    /**
     * After a successful reboot the screen closes with the slide animation.
     */
    @Override
    public void onRebootSuccess() {
        hideProgress(0);
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    public void onRebootFail() {
        hideProgress(0);
        if (popwindow != null) popwindow.showMessage(ly_include, R.string.reboot_failed);
    }

    /**
     * Status 1 means tracking is on. Any other value leaves the toggle unchecked.
     */
    @Override
    public void onGetSmartTrackingConfigSuccess(int status) {
        hideProgress(0);
        tb_smarttrackingconfig.setChecked(status == 1);
    }

    @Override
    public void onGetSmartTrackingConfigFail() {
        hideProgress(0);
    }

    public void onSetSmartTrackingConfigSuccess() {

    }

    /**
     * ToggleButton flips its own state before the click handler sends the request. On failure the
     * flip is undone, so the toggle shows the device's real state again.
     */
    @Override
    public void onSetSmartTrackingConfigFail() {
        hideProgress(0);
        if (tb_smarttrackingconfig != null) {
            tb_smarttrackingconfig.setChecked(!tb_smarttrackingconfig.isChecked());
        }
        popwindow.showMessage(ly_include, R.string.operate_fail);
    }

    public void onGetMotionConfigSucc() {

    }

    public void onGetStreamType() {

    }


    public void onGetRecordMode() {

    }

    public void onGetRecordAudioStatus() {

    }

    @Override
    public void setFailUI() {
        popwindow.showMessage(ly_include, R.string.operate_fail);
    }

    /**
     * Reports the LED state read from the device, in answer to the getLedEnable call made after
     * product info loads.
     */
    @Override
    public void setLedEnable(boolean enable) {
        hideProgress(0);
        mTbLedStatus.setChecked(enable);
    }

    /**
     * Shows the new-firmware dot only for HASNEWVERSION; every other result hides it.
     */
    @Override
    public void showUpgradeDot(EFirmwareVersion version) {
        if (version == EFirmwareVersion.HASNEWVERSION) {
            imgv_firmware_new.setVisibility(View.VISIBLE);
        } else {
            imgv_firmware_new.setVisibility(View.GONE);
        }
    }

    /**
     * Product info for the channel has loaded. The rows are refreshed, then tracking and LED
     * states are read; their answers arrive in onGetSmartTrackingConfigSuccess and setLedEnable.
     */
    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
        isSupportView();
        ipcSettingPresenter.getSmartTrackingConfig(mNvr.getSDKHandler(), mChannel);
        ipcSettingPresenter.getLedEnable(mNvr.getSDKHandler(), mChannel);
    }

    //重启设备方法
    private void showRestartDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.show();
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_btn);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView tvContent = (TextView) dialog.findViewById(R.id.msg_text);
        btnCancel.setText(R.string.reboot);
        tvOk.setText(R.string.cancel);
        tvContent.setText(R.string.reboot_device_content);
        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The result arrives in onRebootSuccess or onRebootFail, which both hide
                        // the progress shown here.
                        dialog.dismiss();
                        showProgress();
                        if (mNvr != null) {
                            ipcSettingPresenter.reboot(mNvr.getSDKHandler(), mChannel);
                        }
                    }
                });

        tvOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }


    //恢复出厂设置方法
    private void ResetDeviceDialog() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.show();
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_btn);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView tvContent = (TextView) dialog.findViewById(R.id.msg_text);
        tvOk.setText(R.string.reset);
        if (AppGlobals.appSetting.themeStyle == 0) {
            tvOk.setTextColor(getResources().getColor(R.color.orange_dark_theme));
        } else {
            tvOk.setTextColor(getResources().getColor(R.color.orange_text));
        }
        tvCancel.setText(R.string.cancel);
        tvContent.setText(getString(R.string.reset_camare_tipContent));
        tvOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        showProgress();
                        if (mNvr != null) {
                            // The result arrives in onResetSuccess or onResetFail.
                            ipcSettingPresenter.resetDevice(mNvr.getSDKHandler(), mChannel);
                        }
                    }
                });

        tvCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Confirmation for a camera shared with this account; confirming removes the share through
     * deleteSharedDevice.
     */
    private void deleteSharedDeviceTipDialog(final Camera camera) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.show();
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_btn);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView tvContent = (TextView) dialog.findViewById(R.id.msg_text);
        btnCancel.setText(R.string.camera_delete_device);
        tvOk.setText(R.string.cancel);
        tvContent.setText(R.string.produce_shared_exit_login_prompt);
        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        deleteSharedDevice(camera);
                    }
                });
        tvOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Confirmation for a camera this account shares with others; confirming goes through the
     * normal delete flow, including the cloud purchase check.
     */
    private void deleteShareDeviceTipDialog(final Camera camera) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.show();
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_btn);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView tvContent = (TextView) dialog.findViewById(R.id.msg_text);
        btnCancel.setText(R.string.camera_delete_device);
        tvOk.setText(R.string.cancel);
        tvContent.setText(R.string.producer_shared_cancel_tips);
        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        normalDeleteCamera(camera);
                    }
                });
        tvOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks the server to drop the share by MAC address and returns early on a null camera or empty
     * MAC. On success the camera is released, removed from AppGlobals.cameras and the database,
     * and the app restarts on MainActivity. A failure only hides progress.
     */
    private void deleteSharedDevice(final Camera c) {
        if (c == null) return;
        if (TextUtils.isEmpty(c.getMacAddr())) return;
        DeleteSharedCameraRequest params = new DeleteSharedCameraRequest(c.getMacAddr());
        RequestCallback callback =
                new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object data) {
                        hideProgress("");
                        // release() runs on its own thread, off the UI thread that delivers the
                        // response.
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        c.release();
                                    }
                                })
                                .start();

                        AppGlobals.cameras.remove(c);
                        DatabaseQueries.deleteCamera(c);

                        // Every activity in the flow list is finished before MainActivity is
                        // started, so the deleted camera's screens are closed.
                        for (Activity activity : AppGlobals.flowActivities) {
                            activity.finish();
                        }
                        ActivityUtils.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                        hideProgress("");
                    }
                };
        JsonRequestBuilder builder = VolleyUtil.createJsonRequest(callback, params);
        builder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(builder.buildRequest());
    }

    /**
     * Final delete dialog with a "delete local files" checkbox. Width is 320 times the density,
     * for example 2.0 × 320 = 640 pixels, and height wraps the content.
     */
    private void deleteCamera() {

        dia = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dia.show();
        Window window = dia.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_delete);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = (int) (getDensity(this) * 320.0F);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);

            // Names are crossed: btn_ok is bound to cancel_btn and performs the delete, while
            // btn_cancel is bound to ok_btn and only closes the dialog.
            final TextView btn_ok = (TextView) window.findViewById(R.id.cancel_btn);

            final TextView btn_cancel = (TextView) window.findViewById(R.id.ok_btn);
            final CheckedTextView checkBox = (CheckedTextView) window.findViewById(R.id.cb_deleteDirectory);

            // The checkbox starts from AppGlobals.deleteHistoryFiles. Each tap stores the new state both
            // in that flag and in the delete-local-media preference.
            checkBox.setChecked(AppGlobals.deleteHistoryFiles);
            checkBox.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // CheckedTextView does not toggle itself on click, so the listener
                            // flips it before saving the new state.
                            checkBox.setChecked(!checkBox.isChecked());
                            new AppPrefs(NVRIPCSettingActivity.this).setDelHisFile(checkBox.isChecked());
                            AppGlobals.deleteHistoryFiles = checkBox.isChecked();
                        }
                    });

            btn_ok.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.cancelToast();
                            dia.dismiss();
                            if (nvripcInfo != null) {
                                // Local media is deleted first when the box is checked: hotspot
                                // media for hotspot devices, otherwise the camera's own media.
                                if (checkBox.isChecked()) {
                                    if (nvripcInfo.isHotSpotDevice()) {
                                        FileUtil.deleteHotspotMedia();
                                    } else {
                                        FileUtil.deleteCameraMedia(nvripcInfo);
                                    }
                                }
                                Device currentDevice = AppGlobals.pushDevice;
                                // Notifications are cleared only when the current push device has
                                // the same MAC as this channel.
                                if (currentDevice != null && currentDevice.getMacAddr().equals(nvripcInfo.getMacAddr())) {
                                    NotificationManager notificationManager = CommonUtils.notificationManager;
                                    if (notificationManager != null) {
                                        notificationManager.cancelAll();
                                    }
                                }
                                // A hotspot device has no server record to delete here. The stored
                                // hotspot value is cleared and the app restarts on MainActivity at
                                // once.
                                if (nvripcInfo.isHotSpotDevice()) {
                                    new AppPrefs(ZendevoApplication.getInstance()).setHotSpot("");
                                    for (Activity activity : AppGlobals.flowActivities) {
                                        activity.finish();
                                    }
                                    ActivityUtils.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
                                } else {
                                    showProgress();
                                    // Non-hotspot channels first get the SDK channel command on
                                    // the NVR. The server delete is sent only after it succeeds,
                                    // and its answer goes to the shared callback's
                                    // DeleteCameraEntity branch.
                                    new FosNvrMethodImpl()
                                            .sendChannelCommand(
                                                    mNvr.getSDKHandler(),
                                                    nvripcInfo.channel,
                                                    new NvrCallback2() {
                                                        @Override
                                                        public void onSuccess(Object o) {
                                                            hideProgress("");
                                                            if (mNvr != null && nvripcInfo != null) {
                                                                DeleteCameraRequest params = new DeleteCameraRequest(nvripcInfo.getId());
                                                                JsonRequestBuilder builder =
                                                                        VolleyUtil.createJsonRequest(callback, params);
                                                                builder.setPriority(Request.Priority.HIGH);
                                                                VolleyUtil.getInstance().addRequest(builder.buildRequest());
                                                                // The channel is also dropped from the NVR's
                                                                // in-memory list of channel records.
                                                                mNvr.getNvripcInfos().remove(nvripcInfo);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Object o, int i) {
                                                            hideProgress("");
                                                            if (popwindow != null) {
                                                                popwindow.showMessage(ly_include, R.string.camera_delete_failure);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Object o, int i) {
                                                            hideProgress("");
                                                            if (popwindow != null) {
                                                                popwindow.showMessage(ly_include, R.string.camera_delete_failure);
                                                            }
                                                        }
                                                    });
                                }
                            }
                        }
                    });

            btn_cancel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastHelper.cancelToast();
                            dia.dismiss();
                        }
                    });
        }
    }

    /**
     * Chooses the delete path from the cached purchase state. UNKNOWN sends the delete check, and
     * the shared callback then opens the right dialog and stores the answer for next time.
     */
    private void normalDeleteCamera(Camera camera) {
        if (camera == null) {
            LogUtil.log(TAG, "delete camera is null");
            return;
        }

        if (isPurchaseCloudService == PURCHASE_YES) {
            deleteTipCloud();
        } else if (isPurchaseCloudService == PURCHASE_NO) {
            deleteCamera();
        } else {
            showProgress();
            DeleteCameraCheckRequest params = new DeleteCameraCheckRequest(camera);
            JsonRequestBuilder builder = VolleyUtil.createJsonRequest(callback, params);
            builder.setPriority(Request.Priority.HIGH);
            VolleyUtil.getInstance().addRequest(builder.buildRequest());
        }
    }

    /**
     * Runs from onResume to fill the purchase cache ahead of any delete. A response of 0 means NO,
     * any other integer means YES, and a non-integer response or a failure resets the cache to
     * UNKNOWN.
     */
    private void isCameraPurchaseCloud() {
        if (nvripcInfo == null) return;
        DeleteCameraCheckRequest params = new DeleteCameraCheckRequest(nvripcInfo);
        JsonRequestBuilder builder =
                VolleyUtil.createJsonRequest(
                        new RequestCallback() {
                            @Override
                            public void onResponseSucceed(Response2 response, Object data) {
                                if (data instanceof Integer) {
                                    if ((int) data == 0) isPurchaseCloudService = PURCHASE_NO;
                                    else isPurchaseCloudService = PURCHASE_YES;
                                } else {
                                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                                }
                            }

                            @Override
                            public void onResponseFailed(
                                    Response2 response, int errorCode, String errorMessage) {
                                isPurchaseCloudService = PURCHASE_UNKNOWN;
                            }
                        },
                        params);
        builder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(builder.buildRequest());
    }


    /**
     * Warns that the device has cloud service before deleting; confirming leads to the final
     * delete dialog.
     */
    private void deleteTipCloud() {
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backup);
        dialog.show();
        TextView tvOk = (TextView) dialog.findViewById(R.id.ok_btn);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView tvContent = (TextView) dialog.findViewById(R.id.msg_text);
        btnCancel.setText(R.string.camera_delete_device);
        tvOk.setText(R.string.cancel);
        tvContent.setText(R.string.delete_cloud_device_tips);
        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        deleteCamera();
                    }
                });
        tvOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shared by the delete check and the camera delete requests. It decides what to do by the
     * response's entity name.
     */
    RequestCallback callback =
            new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    hideProgress(0);
                    // Check answer: 0 opens the plain delete dialog, any other integer opens the
                    // cloud warning first, and the answer is cached for the next attempt.
                    if (response.getEntityName().equals("DeleteCameraCheckEntity")) {
                        if (data instanceof Integer) {
                            if ((int) data == 0) {
                                deleteCamera();
                                isPurchaseCloudService = PURCHASE_NO;
                            } else {
                                deleteTipCloud();
                                isPurchaseCloudService = PURCHASE_YES;
                            }
                        } else {
                            isPurchaseCloudService = PURCHASE_UNKNOWN;
                        }
                    } else if (response.getEntityName().equals("DeleteCameraEntity")) {
                        // Both delete entities end the same way. The global muted flag is set,
                        // every activity in AppGlobals.flowActivities is finished, and the app
                        // restarts on MainActivity.
                        Constant.isMuted = true;
                        for (Activity activity : AppGlobals.flowActivities) {
                            activity.finish();
                        }
                        ActivityUtils.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
                    } else if (response.getEntityName().equals("DeleteIotCameraEntity")) {
                        Constant.isMuted = true;
                        for (Activity activity : AppGlobals.flowActivities) {
                            activity.finish();
                        }
                        ActivityUtils.startActivity(NVRIPCSettingActivity.this, MainActivity.class, true);
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
                    hideProgress(0);
                    // A failed check still opens the delete dialog, so deletion is not blocked by
                    // the check.
                    if (response.getEntityName().equals("DeleteCameraCheckEntity")) {
                        deleteCamera();
                    } else if (response.getEntityName().equals("DeleteCameraEntity")) {
                        // Only error code 30041 gets the delete_device_fail_cloud message; every
                        // other code shows the generic failure.
                        if (errorCode != 30041) {
                            if (popwindow != null) popwindow.showMessage(ly_include, R.string.camera_delete_failure);
                        } else {
                            if (popwindow != null) popwindow.showMessage(ly_include, R.string.delete_device_fail_cloud);
                        }
                    }
                }
            };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Each resume reloads the channel's product info (handled in
     * getNVRChannelProductAllInfoSuccess), refreshes the purchase cache and the name, and checks
     * firmware only when the record has a TSL mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        ipcSettingPresenter.loadChannelProductInfo(mNvr, mChannel);
        isCameraPurchaseCloud();
        if (nvripcInfo != null) {
            device_name.setText(nvripcInfo.getDeviceName());
            if (nvripcInfo.getIvyTSLMode() != null) ipcSettingPresenter.checkIotFirmwareUpgrade(nvripcInfo.getIvyTSLMode().getDeviceId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Most device actions need the camera record and a false result from reLoginDevice. When it
     * returns true, a message is already shown and the click does nothing more.
     */
    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_indicator_light_detail:
                if (nvripcInfo != null && mNvr != null) {
                    if (reLoginDevice()) break;
                    // The NVR goes through the application cache and the channel through the
                    // extras map, which is how the next screen gets its device.
                    ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("current_channel", mChannel);
                    ActivityUtils.startActivityWithExtrasAndAnim(this, NVRLightModeSwitchSettingsActivity.class, false, map, true);
                } else {
                    LogUtil.log(TAG, " station is null");
                }
                break;
            case R.id.tb_smarttrackingconfig:
                if (nvripcInfo != null && mNvr != null) {
                    if (reLoginDevice()) break;
                    showProgress();
                    // By the time this runs, the toggle already shows the new state, so its
                    // checked value is what gets sent: 1 for on, 0 for off.
                    int type = tb_smarttrackingconfig.isChecked() ? 1 : 0;
                    ipcSettingPresenter.setSmartTrackingConfig(mNvr.getSDKHandler(), mChannel, type);
                } else {
                    LogUtil.log(TAG, " station is null");
                }
                break;
            case R.id.mTbLedStatus:
                if (nvripcInfo != null && mNvr != null) {
                    if (reLoginDevice()) break;
                    showProgress();
                    int status = mTbLedStatus.isChecked() ? 1 : 0;
                    ipcSettingPresenter.setLedEnable(mNvr.getSDKHandler(), mChannel, status);
                } else {
                    LogUtil.log(TAG, " station is null");
                }
                break;
            case R.id.ly_cloud_service:
                if (nvripcInfo == null) {
                    LogUtil.log(TAG, "\u8ba2\u5355 camera is null");
                    break;
                }
                goCloudService();
                break;
            case R.id.ly_notification_alert:
                // 有LLM权限时进入AI通知设置页面，否则打开网页
                Camera camera = nvripcInfo;
                if (camera != null && mNvr != null) {
                    ActiveGrant activeGrant = camera.getActiveGrant();
                    if (activeGrant != null && activeGrant.getRichMediaServiceList() != null) {
                        for (CloudRecordService item : activeGrant.getRichMediaServiceList()) {
                            if (!TextUtils.isEmpty(item.get_permissionCode()) && item.get_permissionCode().contains("LLM")) {
                                ActivityUtils.startActivity(
                                        NVRIPCSettingActivity.this, AiNotificationActivity.class, false);
                                // Returns from onClick at once, so the web page fallback below is
                                // skipped.
                                return;
                            }
                        }
                    }
                    String redirectUrl = CommonUtils.buildGenerativeAiUrl(nvripcInfo);
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    startActivity(intent);
                } else {
                    LogUtil.log(TAG, " mNvr is null");
                }
                break;
            case R.id.ly_restart_device:
                if (nvripcInfo == null || reLoginDevice()) break;
                showRestartDialog();
                break;
            case R.id.ly_reset_device:
                if (nvripcInfo == null || reLoginDevice()) break;
                ResetDeviceDialog();
                break;
            case R.id.ly_delete_device:
                if (nvripcInfo == null) {
                    LogUtil.log(TAG, "delete camera is null");
                    return;
                }
                // SHARED and SHARE use their own confirmation dialogs; any other share type takes
                // the normal delete path.
                if (nvripcInfo.getShareType() == ESharedType.SHARED) {
                    deleteSharedDeviceTipDialog(nvripcInfo);
                } else if (nvripcInfo.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog(nvripcInfo);
                } else {
                    normalDeleteCamera(nvripcInfo);
                }
                break;
            case R.id.ly_alarm_setting: {
                if (nvripcInfo == null) {
                    LogUtil.log(TAG, "\u544a\u8b66\u8bbe\u7f6e nvripcInfo is null");
                    break;
                }
                if (reLoginDevice()) break;
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("current_channel", mChannel);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NVRIPCMotionDetectionActivity.class, false, map, true);
                break;
            }
            case R.id.ly_device_setting:
                if (nvripcInfo == null) {
                    LogUtil.log(TAG, "\u544a\u8b66\u8bbe\u7f6e nvripcInfo is null");
                    break;
                }
                if (reLoginDevice()) break;
                // The NVR's SDK handle is stored on the channel record before it is cached as
                // global_current_camera for CameraInfoActivity.
                nvripcInfo.setHandlerNO(mNvr.getSDKHandler());
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                ActivityUtils.startActivityWithAnim(
                        NVRIPCSettingActivity.this, CameraInfoActivity.class, false, true);
                break;
            case R.id.ly_firmware_info:
                if (nvripcInfo == null || mNvr == null) {
                    LogUtil.log(TAG, " mNvr is null");
                    return;
                }
                if (reLoginDevice()) break;
                ZendevoApplication.getInstance().putCache("global_current_camera", nvripcInfo);
                ActivityUtils.startActivityWithAnim(this, IOTDoorbellFirmwareUpgradeActivity.class, false, true);
                break;
            // 支持
            case R.id.ly_support:
                CommonUtils.openSupportActivity(this);
                break;
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the action must stop. With a valid handle and loaded product info, it
     * stops only if isOnline is not 1, showing check_mirror. Otherwise it shows a connecting
     * message, starts loading product info again, and stops.
     */
    private boolean reLoginDevice() {
        LogUtil.log(
                TAG,
                "reLoginDevice  getProductAllInfo()=" + nvripcInfo.getProductAllInfo());
        if (mNvr.checkHandle() && nvripcInfo.getProductAllInfo() != null) {
            if (1 != nvripcInfo.isOnline) {
                popwindow.showMessage(ly_include, R.string.check_mirror);
                return true;
            }
            return false;
        } else {
            popwindow.showMessage(ly_include, R.string.connecting_device);
            LogUtil.log(TAG, "reloginCamera  getProductAllInfo");
            ipcSettingPresenter.loadChannelProductInfo(mNvr, mChannel);
            return true;
        }
    }

    /**
     * Opens one of three cloud routes. A single FREE_SERVICE entry activates its free offers.
     * Otherwise a camera with a cloud service in use opens the smart service web page, and any
     * other camera opens the product purchase page.
     */
    private void goCloudService() {
        StringBuffer activityCodesBuf = new StringBuffer();
        if (nvripcInfo != null) {
            if (nvripcInfo.getCurrentCloudServcerList() != null
                    && nvripcInfo.getCurrentCloudServcerList().size() == 1
                    && nvripcInfo.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                List<CloudFreeServiceItem> list =
                        nvripcInfo.getCurrentCloudServcerList().get(0).getMultiFreeServiceList();
                // Builds a comma-separated list of distinct activity codes, skipping nulls.
                // Example: codes A, B, A give "A," then "A,B,". The last A is already present, so
                // the trailing comma is removed, leaving "A,B".
                for (int i = 0; i < list.size(); i++) {
                    String activityCode = list.get(i).getActivityCode();
                    if (activityCode != null) {
                        if (i != list.size() - 1) {
                            if (!activityCodesBuf.toString().contains(activityCode)) {
                                activityCodesBuf.append(activityCode + ",");
                            }
                        } else {
                            if (!activityCodesBuf.toString().contains(activityCode)) {
                                activityCodesBuf.append(activityCode);
                            } else {
                                activityCodesBuf.deleteCharAt(activityCodesBuf.length() - 1);
                            }
                        }
                    }
                }
                // Starts the activation, which returns early without any request if the joined
                // string is empty.
                activeFreeCloudService(nvripcInfo, activityCodesBuf.toString());
            } else {
                if (nvripcInfo.getUsingCloudService() != null) {
                    String redirectUrl = CommonUtils.getSmartServiceUrl(nvripcInfo);
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    // The DataReport_skip extra is passed with the fixed value
                    // NewH5_Home_DevPopup_Free.
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CloudServiceProductH5Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The camera is cached under paymentCameraKey for the product purchase page.
                    ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, nvripcInfo);
                }
            }
        }
    }


    // 开通免费云体验服务
    public void activeFreeCloudService(final Camera camera, final String activityCodeStr) {
        if (camera == null) return;
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCodeStr)) return;
        AnalyticsTracker.getInstance()
                .logCameraEvent("set_free_cloud", null, camera);
        showProgress();
        ActiveFreePermissionEntity params = new ActiveFreePermissionEntity(camera, activityCodeStr);
        VolleyUtil.getInstance()
                .addRequest(
                        VolleyUtil.createJsonRequest(
                                        new RequestCallback() {
                                            @Override
                                            public void onResponseSucceed(Response2 response, Object data) {
                                                QueryIpcValidGrantEntity params = new QueryIpcValidGrantEntity(camera);
                                                JsonRequestBuilder builder =
                                                        VolleyUtil.createJsonRequest(
                                                                new RequestCallback() {
                                                                    @Override
                                                                    public void onResponseSucceed(
                                                                            Response2 response, Object data) {
                                                                        // Progress ends when the grant query answers, before
                                                                        // the two grant calls report back.
                                                                        hideProgress("");
                                                                        NvrGrantManager nvrGrantManager = new NvrGrantManager();
                                                                        nvrGrantManager.grantRichMedia(
                                                                                mNvr, mChannel, new ResultCallback() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                ToastHelper.showToast(R.string.open_success);
                                                                                getCloudServiceState();
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {

                                                                            }
                                                                        });
                                                                        nvrGrantManager.grantCloudRecord(
                                                                                mNvr, mChannel, new ResultCallback() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                ToastHelper.showToast(R.string.open_success);
                                                                                getCloudServiceState();
                                                                            }

                                                                            @Override
                                                                            public void onFailure() {

                                                                            }
                                                                        });
                                                                    }

                                                                    @Override
                                                                    public void onResponseFailed(
                                                                            Response2 response,
                                                                            int errorCode,
                                                                            String errorMessage) {
                                                                        hideProgress("");
                                                                    }
                                                                },
                                                                params);
                                                        VolleyUtil.getInstance().addRequest(builder.buildRequest());
                                            }

                                            @Override
                                            public void onResponseFailed(
                                                    Response2 response, int errorCode, String errorMessage) {
                                                // A failed activation only hides progress; no grant
                                                // query is sent.
                                                hideProgress("");
                                            }
                                        },
                                        params)
                                .buildRequest());
    }

}
