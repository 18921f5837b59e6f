/*
 * Shows the settings menu for one NVR and routes each menu row to its own screen or action. The
 * NVR comes from the application cache under "global_current_nvr" during setup, and is put back
 * under the same key before most child screens are started. Rows are shown or hidden by the NVR's
 * kind. Device commands go through NVRSettingPresenter, which reports back through the
 * NvrUpgradeView callbacks at the end of the class. Reset, IPC listing and server-side deletion
 * are called directly from here, and a successful delete clears the app's in-memory, file and
 * database records of the NVR.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.prefs.AppPrefs;

import app.sdk.CommandCallback;
import app.sdk.NvrCallback2;
import app.sdk.FosNvrMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.FileUtil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.LiveAccountConfirmActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.request.DeleteNvrRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.database.DatabaseQueries;

import app.log.LogUtil;

import app.presenter2.NVRSettingPresenter;

import app.util.AnalyticsTracker;

import app.station.view.NvrUpgradeView;

public class NVRSettingActivity extends BaseActivity implements View.OnClickListener, NvrUpgradeView {
    @BindView(R.id.device_name)
    TextView device_name;

    @BindView(R.id.device_settings_img)
    ImageView device_settings_img;

    @BindView(R.id.ly_channel_management)
    View ly_channel_management;

    @BindView(R.id.ly_reboot_nvr)
    View ly_reboot_nvr;

    @BindView(R.id.ly_light_settings)
    View ly_light_settings;

    @BindView(R.id.ly_nvr_motion_detection)
    View ly_nvr_motion_detection;

    @BindView(R.id.ly_nvr_motion_detection_hh)
    View ly_nvr_motion_detection_hh;

    @BindView(R.id.ly_nvr_wireless)
    View ly_nvr_wireless;

    @BindView(R.id.ly_secutity_setting)
    View ly_secutity_setting;

    @BindView(R.id.ly_sync_time)
    View ly_sync_time;

    @BindView(R.id.ly_nvr_firmware_upgrade)
    View ly_nvr_firmware_upgrade;

    @BindView(R.id.iv_nvr_firmware_dot)
    View iv_nvr_firmware_dot;

    @BindView(R.id.ly_nvr_hard_disk_information)
    View ly_nvr_hard_disk_information;


    @BindView(R.id.ly_nvr_ipc_firmware_upgrade)
    View ly_nvr_ipc_firmware_upgrade;

    @BindView(R.id.iv_ipc_firmware_dot)
    View iv_ipc_firmware_dot;

    @BindView(R.id.ly_sd_card_info)
    View ly_sd_card_info;

    @BindView(R.id.ly_reset_device)
    View ly_reset_device;

    @BindView(R.id.ly_delete_nvr)
    View ly_delete_nvr;

    @BindView(R.id.ly_recording_settings)
    View ly_recording_settings;

    @BindView(R.id.ly_shareNVR)
    View ly_shareNVR;

    @BindView(R.id.ly_nvrInfo)
    View ly_nvrInfo;

    @BindView(R.id.tv_firmware_upgrade_tip)
    TextView tv_firmware_upgrade_tip;


    @BindView(R.id.tb_nvr_motion_detection)
    ToggleButton tb_nvr_motion_detection;

    /**
     * NVR being configured, read once from the cache in initControl; it stays null if the cache
     * held nothing, and every click branch checks for that.
     */
    private NVR mNVR;

    /**
     * Created in initControl and detached in destroy; its results arrive through the view
     * callbacks below.
     */
    private NVRSettingPresenter presenter;

    /**
     * Delete-confirmation dialog; kept as a field so the button listeners built in deleteNVR can
     * dismiss it.
     */
    private Dialog dia = null;

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_setting);
        ButterKnife.bind(this);

        // Registered in AppGlobals.flowActivities here and removed again in destroy(). Keep the two
        // in step so a closed screen is not left in the list.
        AppGlobals.flowActivities.add(this);
        // Must run after ButterKnife.bind, because initControl sets the visibility of the bound
        // row views.
        initControl();

    }
    /**
     * Dispatches on the clicked view's id. Most rows follow one pattern: log and do nothing when
     * mNVR is null, stop if reloginNVR reports a dead handle, re-cache mNVR under
     * "global_current_nvr", then start the child screen.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.ly_reboot_nvr) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                // A dead handle starts a login and drops this click, so the user has to tap the
                // row again after the login finishes.
                if (reloginNVR())
                    return;

                showRestartNVRDialog();
            }
        } else if (id == R.id.ly_channel_management) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRChannelManagementActivity.class, false, true);
            }
        } else if (id == R.id.ly_sync_time) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRSyncTimeActivity.class, false, true);

            }
        } else if (id == R.id.ly_reset_device) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;
                
                ResetDeviceDialog();
            }
        } else if (id == R.id.ly_delete_nvr) {
            // Deleting is a server request, not a device command, so this branch skips the relogin
            // check.
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                // Shared devices get an explanatory dialog first, and its confirm button then
                // leads into the same deleteNVR dialog.
                if (mNVR.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog();
                } else {
                    deleteNVR();
                }

            }
        } else if (id == R.id.ly_light_settings) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRNightVisionSettingActivity.class, false, true);

            }
        } else if (id == R.id.ly_recording_settings) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRRecordingSettingsActivity.class, false, true);
            }
        } else if (id == R.id.ly_nvr_motion_detection_hh) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRMotionDetectionSetingActivity.class, false, true);

            }
        } else if (id == R.id.ly_nvr_wireless) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRWirelessActivity.class, false, true);

            }
        } else if (id == R.id.ly_nvr_hard_disk_information) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRPlaybcakSettingActivity.class, false, true);

            }
        } else if (id == R.id.ly_shareNVR) {
            // Unlike the other rows, a null NVR here is ignored silently and no relogin check is
            // made; the receiving screen gets only the MAC and the device type value.
            if (mNVR != null) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("share_camera_mac", mNVR.getMacAddr());
                extras.put("device_type", mNVR.getType().getValue());
                ActivityUtils.startActivityWithExtras(this, IvyShareIpcActivity.class, false, extras);
            }
        } else if (id == R.id.ly_nvrInfo) {
            // Device info needs no live connection, so there is no relogin check; it uses a plain
            // Intent carrying the NVR device type.
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                
                Intent intent = new Intent(this, CameraInfoActivity.class);
                intent.putExtra("device_type", EDeviceType.NVR.getValue());
                startActivity(intent);
            }
        } else if (id == R.id.ly_sd_card_info) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRSDCardInfoActivity.class, false, true);

            }
        } else if (id == R.id.ly_secutity_setting) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRSecuritySettingActivity.class, false, true);

            }
        } else if (id == R.id.ly_nvr_ipc_firmware_upgrade) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRIPCFirmwareUpgradeActivity.class, false, true);

            }
        } else if (id == R.id.ly_nvr_firmware_upgrade) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;

                ZendevoApplication app = ZendevoApplication.getInstance();
                app.putCache("global_current_nvr", mNVR);
                // Devices on the new IOT platform open a separate upgrade screen; every other NVR
                // uses the standard one.
                if (mNVR.isNewIOTPlatform()) {
                    ActivityUtils.startActivityWithAnim(this, IOTNVRFirmwareUpgradeActivity.class, false, true);
                } else {
                    ActivityUtils.startActivityWithAnim(this, NVRFirmwareUpgradeActivity.class, false, true);
                }
            }
        } else if (id == R.id.tb_nvr_motion_detection) {
            if (mNVR == null) {
                LogUtil.logDebug("", " NVR is null");
            } else {
                if (reloginNVR())
                    return;


                // The toggle has already flipped when this runs, so isChecked() is the state the
                // user asked for; the progress shown here is hidden in getMotionDetectionEnable.
                showProgress();
                presenter.setMotionDetectionEnable(mNVR, tb_nvr_motion_detection.isChecked());

            }
        } else if (id == R.id.iv_service_tip) {
            CommonUtils.openSupportActivity(this);
            AnalyticsTracker.getInstance().logCameraEvent("set_support_chat", null, null);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Sets the title, builds the presenter, loads the NVR from the cache and shapes the menu
     * around its type.
     */
    private void initControl() {
        //设置标题
        TextView leftBtn = (TextView) findViewById(R.id.iv_titlebar_center);
        leftBtn.setText(this.getResources().getString(R.string.device_info_share_nvr));


        this.presenter = new NVRSettingPresenter();
        presenter.setView(this);

        ZendevoApplication app = ZendevoApplication.getInstance();
        // The second argument to getCache is false, and a missing entry leaves mNVR null, which
        // skips all row setup below.
        mNVR = (NVR) app.getCache("global_current_nvr", false);
        if (mNVR != null) {
            // Channel management and light settings are only for HH or LT NVRs; recording settings
            // also need isSupportRecordingSettings().
            ly_channel_management.setVisibility(mNVR.isHHNVR() || mNVR.isLTNVR()? View.VISIBLE : View.GONE);
            ly_light_settings.setVisibility(mNVR.isHHNVR() || mNVR.isLTNVR()? View.VISIBLE : View.GONE);
            ly_recording_settings.setVisibility((mNVR.isHHNVR() || mNVR.isLTNVR()) && mNVR.isSupportRecordingSettings()? View.VISIBLE : View.GONE);
            // IPC firmware upgrade needs at least one IPC recorded on the NVR and is never shown
            // for SD-card NVRs.
            ly_nvr_ipc_firmware_upgrade.setVisibility(mNVR.getNvripcInfos().size() > 0 && !CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            device_settings_img.setImageResource(CommonUtils.isSdCardNvr(mNVR.getUid()) ? R.drawable.nvr_h2_icon : R.drawable.device_settings_nvr);
            ly_shareNVR.setVisibility((CommonUtils.isSdCardNvr(mNVR.getUid()) || mNVR.isHHNVR() || mNVR.isLTNVR()) ? View.VISIBLE : View.GONE);

            // Security, time sync, reset and SD card info are shown only for SD-card NVRs, while
            // hard disk information is shown only for the others.
            ly_secutity_setting.setVisibility(CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_sync_time.setVisibility(CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_reset_device.setVisibility(CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_sd_card_info.setVisibility(CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.VISIBLE : View.GONE);
            ly_nvr_hard_disk_information.setVisibility(CommonUtils.isSdCardNvr(mNVR.getUid()) ? View.GONE : View.VISIBLE);


           presenter.loadDevInfo(mNVR);

            // Only non-SD-card NVRs query motion detection support; the answer arrives later in
            // showMotionDetectionView.
            if (!CommonUtils.isSdCardNvr(mNVR.getUid())) {
                presenter.loadMotionDetectionView(mNVR);
                tv_firmware_upgrade_tip.setText(R.string.zip_upgrade_file);
            }

        }

        // Runs even when mNVR is null, but getIPCListInfo returns at once in that case.
        getIPCListInfo();

    }

    /**
     * Returns true when the SDK handle is not valid, after showing a link-failed message and
     * asking the presenter to log in again. Callers must return on true, so nothing is sent over a
     * dead handle.
     */
    private boolean reloginNVR() {
        if (!mNVR.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.nvr_linked_fails);
            presenter.loginNvr(mNVR);
            return true;
        }

        return false;
    }

    /**
     * Confirm dialog for a reboot; SD-card NVRs get their own warning text. Confirming calls
     * presenter.rebootNvr, which answers through onRebootNVRSucc or onRebootNVRFail.
     */
    private void showRestartNVRDialog() {
        final Dialog dialog = new Dialog(NVRSettingActivity.this, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.base_dialog_ok_no);
        dialog.show();

        TextView no = (TextView) dialog.findViewById(R.id.Button_Cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.Button_Ok);
        TextView content = (TextView) dialog.findViewById(R.id.TextView_Message);

        yes.setText(R.string.restart);
        no.setText(R.string.cancel1);
        // SD-card NVRs show restart_nvr_tip2; all other NVRs show reboot_nvr_tip.
        if (CommonUtils.isSdCardNvr(mNVR.getUid())) {
            content.setText(R.string.restart_nvr_tip2);
        } else {
            content.setText(R.string.reboot_nvr_tip);
        }

        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showProgress();
                presenter.rebootNvr(mNVR);
            }
        });

        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog for a factory reset sent straight to the SDK handle, without the presenter.
     */
    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(NVRSettingActivity.this, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.base_dialog_ok_no);
        dialog.show();

        // in this dialog the reset action sits on the cancel-side button
        TextView yes = (TextView) dialog.findViewById(R.id.Button_Cancel);
        TextView no = (TextView) dialog.findViewById(R.id.Button_Ok);
        TextView content = (TextView) dialog.findViewById(R.id.TextView_Message);

        yes.setText(R.string.reset);
        // themeStyle 0 colours the reset label theme_orange1; any other value uses theme_orange2.
        int colorId = AppGlobals.appSetting.themeStyle == 0 ? R.color.theme_orange1 : R.color.theme_orange2;
        yes.setTextColor(getResources().getColor(colorId));
        no.setText(R.string.cancel1);
        content.setText(getString(R.string.nvr_reset_tip));

        yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();

                FosNvrMethodImpl methodImpl = new FosNvrMethodImpl();
                //noinspection ConstantConditions
                methodImpl.factoryReset(mNVR.getSDKHandler(), new CommandCallback() {
                    @Override
                    public void onResult(Object data) {
                        // Only onResult counts as success; onProgress and onComplete both hide the
                        // progress and report a failed reset.
                        hideProgress("");
                        ToastHelper.showTextToast(getString(R.string.resumed_success));
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                        hideProgress("");
                        // popwindow is checked because the result can arrive after the screen has
                        // started closing.
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.resumed_failed);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.resumed_failed);
                        }
                    }
                });
            }
        });
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the delete dialog with a "delete history files" option, then sends a high-priority
     * Volley request to remove the NVR from the account.
     */
    private void deleteNVR() {
        dia = new AlertDialog.Builder(NVRSettingActivity.this,R.style.MyDialogStyle).create();
        dia.show();
        Window window = dia.getWindow();
        // Without a window no layout can be set, so the method stops after show() and no buttons
        // get listeners.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_delete_account);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 320 scaled by getDensity; for example a density of 2.0 gives 640 pixels.
        params.width = (int) (320 * getDensity(this));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView msgTxt = (TextView) window.findViewById(R.id.TextView_Message);
        TextView btnOkTxt = (TextView) window.findViewById(R.id.Button_Ok);
        TextView btnCancelTxt = (TextView) window.findViewById(R.id.Button_Cancel);
        final CheckedTextView checkBox = (CheckedTextView) window.findViewById(R.id.Checked_Del_Txt);
        // The "delete history files" choice is stored in AppGlobals.deleteHistoryFiles, and the checkbox
        // starts from that value. After a successful delete, the NVR's media files are removed
        // only when the flag is set.
        checkBox.setChecked(AppGlobals.deleteHistoryFiles);
        checkBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A CheckedTextView does not toggle itself, so the click flips it by hand. The new
                // state is then saved to prefs and to the global flag, and that flag is what the
                // cleanup reads.
                checkBox.setChecked(!checkBox.isChecked());
                AppPrefs prefs = new AppPrefs(NVRSettingActivity.this);
                prefs.setDelHisFile(checkBox.isChecked());
                AppGlobals.deleteHistoryFiles = checkBox.isChecked();
            }
        });

        msgTxt.setText(R.string.delete_device_tip);
        btnOkTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ToastHelper.cancelToast();
                dia.dismiss();
                // Checked again because the dialog can outlive a change to mNVR; if it is null the
                // dialog just closes.
                if (mNVR != null) {
                    showProgress();
                    DeleteNvrRequest request = new DeleteNvrRequest(mNVR);
                    VolleyUtil.JsonRequestBuilder builder = VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 responseStr, Object parsedObject) {
                            // Other activities are finished before MainActivity is started at the
                            // end of this callback, so the user lands on the main screen.
                            CommonUtils.finishAllActivities2();

                            hideProgress(0);
                            // File, SDK and database cleanup runs on the shared executor, so the
                            // main screen can start without waiting for it. The history flag is
                            // read when the task runs, not when the button was pressed.
                            AppGlobals.cachedExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    if (mNVR != null) {
                                        // Within the cleanup, the NVR is removed from nvrs
                                        // and optionally has its media deleted before it is
                                        // released and its database row dropped.
                                        AppGlobals.nvrs.remove(mNVR);

                                        // Media files are deleted only when the user left "delete
                                        // history files" checked.
                                        if (AppGlobals.deleteHistoryFiles) {
                                            FileUtil.deleteNvrMedia(mNVR);
                                        }
                                        // release() comes before the database row is dropped; both
                                        // come after the NVR has left AppGlobals.nvrs.
                                        mNVR.release();
                                        DatabaseQueries.deleteNvr(mNVR);
                                    }
                                }
                            });
                            ActivityUtils.startActivity(NVRSettingActivity.this, MainActivity.class, true);
                        }

                        @Override
                        public void onResponseFailed(Response2 originalResponse, int statusCode, String errorMessage) {
                            hideProgress(0);
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.delete_failed);
                            }
                        }
                    }, request);
                    // HIGH priority asks Volley to schedule this ahead of normal-priority requests
                    // in its queue.
                    builder.setPriority(Request.Priority.HIGH);
                    VolleyUtil.getInstance().addRequest(builder.buildRequest());
                }
            }
        });
        btnCancelTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ToastHelper.cancelToast();
                dia.dismiss();
            }
        });
    }

    /**
     * Info dialog for shared NVRs; "got it" continues to deleteNVR, and cancel just closes the
     * dialog.
     */
    private void deleteShareDeviceTipDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.base_dialog_ok_no);
        dialog.show();

        TextView cancle = (TextView) dialog.findViewById(R.id.Button_Cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.Button_Ok);
        TextView contentTxt = (TextView) dialog.findViewById(R.id.TextView_Message);

        ok.setText(R.string.got_it);
        cancle.setText(R.string.cancel1);
        contentTxt.setText(R.string.share_ipc_delete_tip);

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                deleteNVR();
            }
        });

        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reboot accepted: the screen closes with a fade, because the connection to the rebooting NVR
     * is lost anyway.
     */
    @Override
    public void onRebootNVRSucc() {
        hideProgress(0);
        this.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.out_animation);
    }

    @Override
    public void onRebootNVRFail() {
        hideProgress(0);
        if (popwindow != null)
            popwindow.showMessage(ly_include, R.string.reboot_device_fail);
    }

    /**
     * Presenter result for the motion detection state. It hides the progress started by the toggle
     * click and syncs the toggle to the state the device reports.
     */
    @Override
    public void getMotionDetectionEnable(boolean isEnable) {
        hideProgress("");
        tb_nvr_motion_detection.setChecked(isEnable);
        // The presenter is asked to release the NVR only when motion detection comes back enabled.
        if (isEnable) {
            presenter.releaseNvr(mNVR);
        }
    }

    /**
     * Reverses the registration made in create() and detaches the presenter, so late callbacks do
     * not reach a closed screen.
     */
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so a name changed while a child screen was open shows up on
        // return.
        if (mNVR != null) {
            device_name.setText(mNVR.getDeviceName());
        }
    }

    /**
     * Asks the NVR for its live IPC list and copies each IPC's uid onto the matching entry in
     * mNVR.getNvripcInfos(). An entry matches when both MAC and channel are equal.
     */
    public void getIPCListInfo() {
        if (mNVR == null)
            return;
        FosNvrMethodImpl methodImpl = new FosNvrMethodImpl();
        methodImpl.getIpcList(mNVR, new NvrCallback2() {

            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject nSDKReturnSucc = (JSONObject) data;
                    LogUtil.logDebug("", "getIPCListInfo nSDKReturnSucc:" + nSDKReturnSucc.toString());
                    // The whole array is parsed again for each known IPC; for example 2 known IPCs
                    // and 4 entries means 8 entry parses. Only uid is written back to the stored
                    // entries.
                    for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                        NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
                        if (!nSDKReturnSucc.isNull("IpcListInfo")) {
                            JSONArray ipcArry = nSDKReturnSucc.getJSONArray("IpcListInfo");
                            for (int j = 0; j < ipcArry.length(); j++) {
                                JSONObject tem = ipcArry.getJSONObject(j);

                                NVRIPCInfo temIpcinfo = new NVRIPCInfo();
                                // getInt and getString throw on a missing key; the catch below
                                // then ends the whole update, and uids already copied stay as they
                                // are.
                                temIpcinfo.channel = tem.getInt("channel");
                                temIpcinfo.ip = tem.getString("ip");
                                temIpcinfo.appVer = tem.getString("appVer");
                                temIpcinfo.sysVer = tem.getString("sysVer");
                                temIpcinfo.macAddr = tem.getString("macAddr");
                                temIpcinfo.uid = tem.getString("uid");
                                // Entries with an empty MAC or the literal "unknow" are skipped
                                // before any matching is done.
                                if (TextUtils.isEmpty(temIpcinfo.macAddr) || "unknow".equals(temIpcinfo.macAddr)) {
                                    continue;
                                }

                                String devName = tem.getString("devName");
                                // Names are Base64-decoded only when CommonUtils.isBase64 accepts
                                // them; other names are used as sent.
                                if (!TextUtils.isEmpty(devName) && CommonUtils.isBase64(devName)) {
                                    devName = new String(Base64.decode(devName, 0));
                                }
                                temIpcinfo.setDeviceName(devName);
                                temIpcinfo.isOnline = tem.getInt("isOnLine");

                                if (temIpcinfo.macAddr.equals(nvripcInfo.macAddr) && temIpcinfo.channel == nvripcInfo.channel) {
                                    nvripcInfo.uid = temIpcinfo.uid;
                                }
                            }

                        }
                    }

                    LogUtil.logDebug("", "getIPCListInfo nSDKReturnSucc getNvripcInfos:" + new Gson().toJson(mNVR.getNvripcInfos()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures and errors are ignored, which leaves the stored uids as they were.
            @Override
            public void onFailure(Object result, int progress) {

            }

            @Override
            public void onError(Object error, int errorCode) {
            }
        });
    }

    /**
     * HH and LT NVRs use their own motion detection row, which opens a separate screen. Other NVRs
     * show the inline toggle row, and when it becomes visible the presenter loads the current
     * config for it.
     */
    @Override
    public void showMotionDetectionView(boolean value) {
        if (mNVR != null && ly_nvr_motion_detection != null) {
            if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
                ly_nvr_motion_detection_hh.setVisibility(value ? View.VISIBLE : View.GONE);
            } else {
                ly_nvr_motion_detection.setVisibility(value ? View.VISIBLE : View.GONE);
                if(value) {
                    presenter.loadMotionDetectConfig(mNVR);
                }
            }
        }
    }

    /**
     * The NVR firmware row's dot is shown only for HASNEWVERSION and hidden for any other result.
     */
    @Override
    public void getLatestFirwareVersion(EFirmwareVersion versionType) {
        if (versionType == EFirmwareVersion.HASNEWVERSION) {
            iv_nvr_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_nvr_firmware_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as above, applied to the dot on the IPC firmware row.
     */
    @Override
    public void getLatestIpcFirwareVersion(EFirmwareVersion versionType) {
        if (versionType == EFirmwareVersion.HASNEWVERSION) {
            iv_ipc_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_ipc_firmware_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showwireless(boolean show) {
        ly_nvr_wireless.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens account confirmation only when the MAC the presenter reports is this NVR's and the NVR
     * is not an SD-card model. The NVR is re-cached first in every case, so the confirm screen and
     * any later screen find it under the usual key.
     */
    @Override
    public void forwardConfirmUserOrPassword(String nvrMac) {
        if (mNVR == null) {
            return;
        }

        ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
        if (mNVR.getMacAddr().equals(nvrMac) && !CommonUtils.isSdCardNvr(mNVR.getUid())) {

            Map<String, Object> extras = new HashMap<>();
            extras.put("live_device_type", EDeviceType.NVR.getValue());
            ActivityUtils.startActivityWithExtras(NVRSettingActivity.this, LiveAccountConfirmActivity.class, false, extras);
        }

    }
}
