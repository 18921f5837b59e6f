/*
 * Settings screen for one NVR, read from the application's global object store under
 * "global_current_nvr". initLayout inflates and binds the layout, registers the screen in
 * AppGlobals.messageItems and calls loadNvr, which attaches an NvrSettingPresenter2, shows
 * model-specific rows and asks the presenter for settings and capabilities. The NvrSettingView2
 * callbacks then update rows, dots and the motion toggle. onClick routes every bound row by id:
 * navigation cases republish nvr before starting the next screen, device operations first pass
 * ensureLoggedIn, and deletion goes through a confirm dialog, a server request and background
 * cleanup.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import app.request.DeleteNvrRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import app.database.DatabaseQueries;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.nvr.NVRDiscoverApi;
import com.zendevo.zendevo.core.nvr.OperationCallback;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.AppSettings;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.LiveAccountConfirmActivity;
import com.zendevo.zendevo.module.setting.presenter.NvrSettingPresenter2;
import com.zendevo.zendevo.module.setting.view.NvrSettingView2;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.BitmapUtil;
import com.google.gson.Gson;

import e.a.a.n_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import l.c.a;
import l.c.c;

public class NVRSettingActivity extends BaseActivity implements View.OnClickListener, NvrSettingView2 {

    /**
     * Bound fields are assigned directly by NVRSettingActivity$$ViewBinder, so they must not be
     * private; they become null again after unbind.
     */
    @BindView(R.id.ly_nvrInfo)
    View ly_nvrInfo;
    @BindView(R.id.ly_nvr_firmware_upgrade)
    View ly_nvr_firmware_upgrade;
    @BindView(R.id.ly_nvr_videoplayback)
    View ly_nvr_videoplayback;
    @BindView(R.id.ly_reboot_nvr)
    View ly_reboot_nvr;
    @BindView(R.id.ly_delete_nvr)
    View ly_delete_nvr;
    @BindView(R.id.iv_ipc_firmware_dot) View iv_ipc_firmware_dot;
    @BindView(R.id.iv_nvr_firmware_dot)
    View iv_nvr_firmware_dot;

    @BindView(R.id.ly_nvr_motion_detection)
    View ly_nvr_motion_detection;
    @BindView(R.id.ly_nvr_motion_detection_hh)
    View ly_nvr_motion_detection_hh;
    @BindView(R.id.tv_detection_state)
    TextView tv_detection_state;
    @BindView(R.id.tb_nvr_motion_detection)
    ToggleButton tb_nvr_motion_detection;
    @BindView(R.id.ly_nvr_wireless)
    View ly_nvr_wireless;

    @BindView(R.id.ly_channel_management)
    View ly_channel_management;
    @BindView(R.id.ly_nvr_ipc_firmware_upgrade)
    View ly_nvr_ipc_firmware_upgrade;
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;

    /**
     * Taken from the global store in loadNvr and may be null, in which case most click cases log
     * and return early.
     */
    private NVR nvr;
    private NvrSettingPresenter2 presenter;
    /**
     * A field so the listeners inside the dialog can dismiss it; each call to showDeleteNvrDialog
     * replaces it with a new dialog.
     */
    private Dialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showDeleteNvrDialog() {
        int sdk = Build.VERSION.SDK_INT;
        // The two-argument Builder constructor applies the myDialog theme; older platforms fall
        // back to the default theme.
        if (sdk >= 11) {
            dialog = new AlertDialog.Builder(this, R.style.myDialog).create();
        } else {
            dialog = new AlertDialog.Builder(this).create();
        }

        // AlertDialog installs its own content when first shown, so replacing the window content
        // must come after show() or it would be overwritten.
        dialog.show();
        Window window = dialog.getWindow();
        // Without a window the dialog stays shown but has no custom content or listeners.
        if (window == null) return;
        window.setContentView(R.layout.delete_camera);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 320 density-independent units converted to pixels, e.g. a density of 2.0
        // gives a 640 px wide dialog; the height follows the content.
        params.width = (int) (getDensity(this) * 320.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_delete_title);
        tvTitle.setText(R.string.nvr_setting_delete_nvr_title);
        final TextView ok = (TextView) window.findViewById(R.id.delete_ok);
        TextView cancel = (TextView) window.findViewById(R.id.delete_cancel);
        final CheckedTextView ctv = (CheckedTextView) window.findViewById(R.id.checkBox_delete_file);
        // The checkbox starts from the global flag, so the last choice is remembered across
        // deletions.
        ctv.setChecked(AppGlobals.deleteFileEnabled);

        // CheckedTextView does not toggle itself on click, so the state is flipped here, persisted
        // through AppSettings and mirrored into AppGlobals so that the background cleanup after a
        // successful delete reads the new value.
        ctv.setOnClickListener(v -> {
            ctv.setChecked(!ctv.isChecked());
            AppSettings appSettings = new AppSettings(NVRSettingActivity.this);
            appSettings.saveDeleteFileEnabled(ctv.isChecked());
            AppGlobals.deleteFileEnabled = ctv.isChecked();
        });

        // The dialog is dismissed even when nvr is null; in that case nothing is sent and no
        // loading indicator is shown.
        View.OnClickListener deleteListener = v -> {
            ToastUtils.hide();
            dialog.dismiss();
            if (nvr != null) {
                // 删除NVR
                showLoading();
                DeleteNvrRequest deleteReq = new DeleteNvrRequest(nvr);
                RequestManager.RequestBuilder builder = RequestManager.createRequest(new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse apiResp, Object statusResp) {
                        // The device list is refreshed and the indicator hidden before local
                        // cleanup, which runs on the shared executor while this screen navigates
                        // to MainActivity.
                        AppUtils.refreshDeviceList();
                        hideLoading(0);
                        AppGlobals.cachedExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checked because the runnable runs later on another thread.
                                if (nvr == null) return;
                                // Cleanup order: drop the NVR from the record list, delete its
                                // files only if the user kept the checkbox ticked, release it,
                                // then remove it from the database.
                                AppGlobals.recordItems.remove(nvr);
                                if (AppGlobals.deleteFileEnabled) {
                                    BitmapUtil.deleteNvrFiles(nvr);
                                }
                                nvr.release();
                                DatabaseQueries.deleteNvr(nvr);
                            }
                        });
                        // 退出此界面，返回首页
                        ActivityNavigator.start(NVRSettingActivity.this, MainActivity.class, true);
                    }

                    @Override
                    public void onFailure(ApiResponse apiResp, int statusCode, String statusMessage) {
                        hideLoading(0);
                        if (tipDialog != null) {
                            tipDialog.showTip(tipAnchor, R.string.s_login_expired);
                        }
                    }
                }, deleteReq);
                // Priority is set on the builder because enqueue takes the built request.
                builder.setPriority(n_2.b.HIGH);
                RequestManager.getInstance().enqueue(builder.build());
            }
        };

        ok.setOnClickListener(deleteListener);
        cancel.setOnClickListener(v -> {
            ToastUtils.hide();
            dialog.dismiss();
        });
    }

    /**
     * The presenter is attached before any load so that its view callbacks have a target.
     */
    private void loadNvr() {
        TextView navigateTitle = (TextView) findViewById(R.id.navigate_title);
        navigateTitle.setText(getResources().getString(R.string.setting));

        presenter = new NvrSettingPresenter2();
        presenter.attachView(this);
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        if (nvr != null) {
            // Channel management and light settings are made visible only for HH or LT models;
            // this code never hides them.
            if (nvr.isHHNVR() || nvr.isLTNVR()) {
                ly_channel_management.setVisibility(View.VISIBLE);
                ly_light_settings.setVisibility(View.VISIBLE);
            }
            presenter.loadNvrSettings(nvr);
            presenter.loadNvrCapabilities(nvr);
            // The IPC firmware row is visible exactly when the NVR lists at least one connected
            // IPC, e.g. an empty list gives GONE.
            ly_nvr_ipc_firmware_upgrade.setVisibility(
                    nvr.getNvripcInfos().size() > 0 ? View.VISIBLE : View.GONE);
        }
        // Called even when nvr is null; loadIpcInfoList returns at once in that case.
        loadIpcInfoList();
    }

    @Override
    protected void onDestroyed() {
        // Undoes the registration made in initLayout and detaches the presenter created in
        // loadNvr.
        AppGlobals.messageItems.remove(this);
        presenter.detachView();
    }

    @Override
    public void onNvrFirmwareChecked(EFirmwareVersion state) {
        // The red dot shows only for HASNEWVERSION; any other state hides it.
        if (state == EFirmwareVersion.HASNEWVERSION) {
            iv_nvr_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_nvr_firmware_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIpcFirmwareChecked(EFirmwareVersion state) {
        if (state == EFirmwareVersion.HASNEWVERSION) {
            iv_ipc_firmware_dot.setVisibility(View.VISIBLE);
        } else {
            iv_ipc_firmware_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMacAddrChecked(String macAddr) {
        // The NVR is republished to the global store before the MAC comparison, and the confirm
        // screen opens only when the reported MAC equals the NVR's own MAC.
        if (nvr != null) {
            ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
            if (nvr.getMacAddr().equals(macAddr)) {
                // 进入confirm界面
                Map<String, Serializable> data = new HashMap<>();
                data.put("live_device_type", EDeviceType.NVR.getValue());
                ActivityNavigator.startWithExtras(this, LiveAccountConfirmActivity.class, false, data);
            }
        }
    }

    /**
     * 更新Nvr连接的Ipc列表
     */
    public void loadIpcInfoList() {
        // Queries the NVR for its connected IPC list and copies each reported uid onto the stored
        // NVRIPCInfo with the same MAC address and channel; no other field is written back.
        if (nvr == null) return;
        NVRDiscoverApi api = new NVRDiscoverApi();
        api.getIpcListInfo(nvr, new OperationCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    c params = (c) obj;
                    Logger.debug("", "getIPCListInfo nSDKReturnSucc:" + params.toString());
                    // The whole reported list is walked again for each stored entry, so 4 stored
                    // and 4 reported channels give 16 comparisons.
                    for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
                        NVRIPCInfo nvrIPCInfo = nvr.getNvripcInfos().get(i);
                        if (!params.j("IpcListInfo")) {
                            a array = params.e("IpcListInfo");
                            for (int j = 0; j < array.k(); j++) {
                                c obj2 = array.f(j);
                                NVRIPCInfo info = new NVRIPCInfo();
                                info.channel = obj2.d("channel");
                                info.ip = obj2.h("ip");
                                info.appVer = obj2.h("appVer");
                                info.sysVer = obj2.h("sysVer");
                                info.macAddr = obj2.h("macAddr");
                                info.uid = obj2.h("uid");
                                // Entries with an empty MAC or the literal "unknow" are skipped;
                                // for the rest, devName is decoded from Base64 only when it tests
                                // as Base64 and otherwise kept as sent.
                                if (!TextUtils.isEmpty(info.macAddr) && !"unknow".equals(info.macAddr)) {
                                    String devName = obj2.h("devName");
                                    if (!TextUtils.isEmpty(devName) && AppUtils.isBase64(devName)) {
                                        devName = new String(Base64.decode(devName, Base64.DEFAULT));
                                    }
                                    info.devName = devName;
                                    info.isOnline = obj2.d("isOnLine");

                                    // Matching on both MAC and channel keeps entries that share a
                                    // MAC on different channels apart.
                                    if (info.macAddr.equals(nvrIPCInfo.macAddr) && info.channel == nvrIPCInfo.channel) {
                                        nvrIPCInfo.uid = info.uid;
                                    }
                                }
                            }
                        }
                    }
                    Logger.debug("", "getIPCListInfo nSDKReturnSucc getNvripcInfos:" + new Gson().toJson(nvr.getNvripcInfos()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object obj, int statusCode) {

            }

            @Override
            public void onError(Object obj, int statusCode) {

            }
        });
    }

    @Override
    public void showWireless(boolean needShow) {
        ly_nvr_wireless.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the indicator shown when the toggle was tapped and sets the toggle to the reported
     * state, which may differ from what the user chose; only an on state triggers a refresh.
     */
    @Override
    public void onMotionDetectionToggled(boolean isOn) {
        hideLoadingWithMessage("");
        tb_nvr_motion_detection.setChecked(isOn);
        if (isOn) {
            presenter.refreshMotionDetection(nvr);
        }
    }

    @Override
    public void showMotionDetection(boolean isShow) {
        // ly_nvr_motion_detection is null after unbind, so a late callback returns here instead of
        // crashing.
        if (nvr == null || ly_nvr_motion_detection == null) return;

        // HH and LT models use a row that opens a separate motion-detection screen; other models
        // use the inline toggle row and query its current state whenever it is shown.
        if (nvr.isHHNVR() || nvr.isLTNVR()) {
            ly_nvr_motion_detection_hh.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            ly_nvr_motion_detection.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                presenter.queryMotionDetection(nvr);
            }
        }
    }

    /**
     * Pairs with the indicator shown in showRebootDialog.
     */
    @Override
    public void onRestartFailed() {
        hideLoading(0);
        if (tipDialog != null) {
            tipDialog.showTip(tipAnchor, R.string.restart_fail);
        }
    }

    @Override
    public void initLayout() {
        // setContentView must come before bind, because the binder looks the views up in the
        // inflated content, and loadNvr needs the bound fields.
        setContentView(R.layout.nvr_setting);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        loadNvr();
    }

    @Override
    @OnClick({R.id.btn_navigate_left,
            R.id.ly_nvrInfo,
            R.id.ly_nvr_firmware_upgrade,
            R.id.ly_nvr_ipc_firmware_upgrade,
            R.id.ly_nvr_videoplayback, R.id.ly_reboot_nvr, R.id.ly_delete_nvr,
            R.id.ly_nvr_motion_detection_hh, R.id.tb_nvr_motion_detection,
            R.id.ly_nvr_wireless, R.id.ly_channel_management,
            R.id.ly_light_settings, R.id.ly_nvr_hard_disk_information})
    public void onClick(View v) {
        // Each navigating case republishes nvr under "global_current_nvr" before starting its
        // screen.
        switch (v.getId()) {
            case R.id.ly_channel_management:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                // A true result means the handle check failed and a login was started, so this
                // click is dropped and the user must tap again.
                if (ensureLoggedIn()) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRChannelManagementActivity.class, false, true);
                break;
            case R.id.ly_light_settings:
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRNightVisionSettingActivity.class, false, true);
                break;
            case R.id.ly_nvr_ipc_firmware_upgrade:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                if (ensureLoggedIn()) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRIPCFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.ly_nvrInfo:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                Intent intent = new Intent(this, CameraInfoActivity.class);
                intent.putExtra("device_type", EDeviceType.NVR.getValue());
                startActivity(intent);
                break;
            case R.id.ly_nvr_firmware_upgrade:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                if (ensureLoggedIn()) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.ly_nvr_hard_disk_information:
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRPlaybcakSettingActivity.class, false, true);
                break;
            case R.id.ly_nvr_motion_detection_hh:
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRMotionDetectionSetingActivity.class, false, true);
                break;
            case R.id.ly_nvr_videoplayback:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                if (ensureLoggedIn()) {
                    return;
                }

                // Fos models open the SD timeline playback screen; every other model opens
                // NVRPlayBackActivity.
                if (nvr.isFosNVR()) {
                    ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                    ActivityNavigator.startWithTransition(this, NVRSDPlayBackTimeLineActivity.class, false, true);
                } else {
                    ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                    ActivityNavigator.startWithTransition(this, NVRPlayBackActivity.class, false, true);
                }
                break;
            case R.id.ly_nvr_wireless:
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                ActivityNavigator.startWithTransition(this, NVRWirelessActivity.class, false, true);
                break;
            case R.id.ly_reboot_nvr:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                if (ensureLoggedIn()) {
                    return;
                }
                showRebootDialog();
                break;
            case R.id.ly_delete_nvr:
                // Neither the login nor nvr is checked here; the dialog's confirm button does
                // nothing when nvr is null.
                showDeleteNvrDialog();
                break;
            // ToggleButton has already flipped its checked state before onClick runs, so
            // isChecked() is the requested new state.
            case R.id.tb_nvr_motion_detection:
                if (nvr == null) {
                    Logger.debug("", " NVR is null");
                    return;
                }

                if (ensureLoggedIn()) {
                    // Flips the toggle back, since the request is not sent while logging in.
                    tb_nvr_motion_detection.setChecked(!tb_nvr_motion_detection.isChecked());
                    return;
                }

                showLoading();
                presenter.setMotionDetection(nvr, tb_nvr_motion_detection.isChecked());
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    /**
     * Precondition: nvr is non-null, as every caller checks first. When the device handle check
     * fails, it shows a logging-in tip, asks the presenter to log in and returns true.
     */
    private boolean ensureLoggedIn() {
        if (!nvr.checkHandle()) {
            tipDialog.showTip(tipAnchor, R.string.setting_logining_device);
            presenter.loginDevice(nvr);
            return true;
        }
        return false;
    }

    private void showRebootDialog() {
        // A plain Dialog, unlike the AlertDialog used for deletion, keeps the content set before
        // show().
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        final TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.s_ok);
        cancel.setText(R.string.s_cancel);
        tvTitle.setText(R.string.nvr_setting_reboot_nvr);

        // Confirming dismisses the dialog, shows the indicator and asks the presenter to reboot;
        // onRestartFailed or finishWithAnimation hides the indicator afterwards.
        View.OnClickListener deleteListener = v -> {
            dialog.dismiss();
            showLoading();
            presenter.rebootNvr(nvr);
        };
        ok.setOnClickListener(deleteListener);
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void finishWithAnimation() {
        hideLoading(0);
        finish();
        // Called after finish() so the closing screen slides out to the right.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
