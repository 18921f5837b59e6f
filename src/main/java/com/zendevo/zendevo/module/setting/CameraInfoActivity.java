/*
 * Shows and edits device details for either an NVR or a single camera, picked by the "device_type"
 * intent extra and read from the application cache. create() binds the views and then calls
 * initControl, which fills the views from cached data and starts asynchronous SDK queries (LAN
 * address, device info, NVR login). Those callbacks overwrite the same views later. The rename
 * button checks the edited name and sends it to the server through Volley. On success it pushes
 * the name to the device through the SDK when the name fits the SDK's character set, then closes.
 * The shared state is currCam, currNVR, oldName and mDeviceType, all set in initControl.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.ResultCallback;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import java.util.List;

import app.request.UpdateDeviceNameRequest;
import app.request.UpdateNvrNameRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

public class CameraInfoActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "CameraInfoActivity";
    /**
     * Name loaded in initControl; each rename method compares the trimmed input with it and simply
     * finishes when they are equal. Starting as "" keeps equals() from being called on null.
     */
    private String oldName = "";
    @BindView(R.id.tv_ipc_setting_name_tip)
    TextView tv_ipc_setting_name_tip;
    @BindView(R.id.tv_ipc_Port)
    TextView tv_ipc_Port;
    @BindView(R.id.tv_ipc_Port_title)
    TextView tv_ipc_Port_title;
    @BindView(R.id.tv_ipc_iicd_title)
    TextView tv_iccid_title;
    @BindView(R.id.tv_ipc_iccid)
    TextView tv_iccid;
    @BindView(R.id.ly_ipc_save_qrcode)
    View ly_ipc_save_qrcode;
    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;
    @BindView(R.id.tv_camera_name)
    TextView tv_camera_name;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.tv_uid_title)
    TextView tv_uid_title;
    @BindView(R.id.tv_macid)
    TextView tv_macid;
    @BindView(R.id.tv_ipc_ip)
    TextView tv_ipc_ip;
    @BindView(R.id.tv_ipc_ip_title)
    TextView tv_ipc_ip_title;
    @BindView(R.id.tv_ipc_firmware_version_title)
    TextView tv_ipc_firmware_version_title;
    @BindView(R.id.tv_ipc_firmware_version)
    TextView tv_ipc_firmware_version;
    @BindView(R.id.tv_firmware_version_title)
    TextView tv_firmware_version_title;
    @BindView(R.id.tv_firmware_version)
    TextView tv_firmware_version;
    @BindView(R.id.tv_model_title)
    TextView tv_model_title;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_product_name_title)
    TextView tv_product_name_title;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    /**
     * Set only in the non-NVR branch of initControl; when it is an NVRIPCInfo (a channel of an
     * NVR), both the displayed fields and the rename path change.
     */
    private Camera currCam;
    /**
     * Created in initControl and used by loadDeviceInfo to connect to the NVR and then fetch its
     * device info.
     */
    private NvrAccountModifier fosNVRSDKMethod;
    /**
     * Read from the "device_type" extra with a default of -1; any value other than
     * EDeviceType.NVR's takes the camera branch everywhere.
     */
    private int mDeviceType;
    /**
     * Set only when mDeviceType is NVR; loadDevInfo and updateNVRName read this field rather than
     * a parameter.
     */
    private NVR currNVR;
    /**
     * Request code passed to PermissionRequest for the storage permission needed to save the QR
     * code.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;


    /**
     * Asks the SDK to refresh the camera's LAN address; initControl has already shown the cached
     * values, so the callback re-renders IP and port once the refresh reports a result. Does
     * nothing for a null camera.
     */
    private void GetDeviceIPAndPort(final Camera camera){
        if(camera == null){
            return;
        }
        new EllaRaMethodImpl().refreshLanAddress(camera, new CommandCallback() {
            @Override
            public void onProgress(Object obj, int progress) {

            }

            @Override
            public void onResult(Object result) {
                // Reads the currCam field; initControl passes currCam as the argument, so both
                // names refer to the same object here. The null check on the title view skips UI
                // work when views are not bound.
                if (!TextUtils.isEmpty(currCam.getIp())) {
                    if (tv_ipc_ip_title != null) {
                        tv_ipc_ip_title.setVisibility(View.VISIBLE);
                        tv_ipc_ip.setVisibility(View.VISIBLE);
                        tv_ipc_ip.setText(currCam.getIp());
                    }
                }
                // The port is turned into text by concatenating with "", and that text is what is
                // tested and shown.
                if (!TextUtils.isEmpty(currCam.getIpPort() + ""))
                    if (tv_ipc_Port_title != null) {
                        tv_ipc_Port_title.setVisibility(View.VISIBLE);
                        tv_ipc_Port.setVisibility(View.VISIBLE);
                        tv_ipc_Port.setText(currCam.getIpPort() + "");
                    }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void create() {
        // Order matters: the layout must be set before ButterKnife binds the fields, and
        // initControl dereferences those bound fields.
        setContentView(R.layout.activity_camera_setting_info);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Dispatches clicks: back closes with a slide-out animation, modify_camera routes to one of
     * three rename paths, and ly_ipc_save_qrcode renders the camera's QR data.
     */
    @Override
    @OnClick({R.id.modify_camera, R.id.ly_ipc_save_qrcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.hold_still, R.anim.activity_slide_out_right);
                break;
            case R.id.modify_camera:
                // NVRs use updateNVRName; a camera that is an NVR channel uses updateNVRIPCName
                // with its handler number and channel; any other camera is renamed only when
                // CommonUtils.reloginCamera returns false, otherwise the login-failure message is
                // shown.
                if (mDeviceType == EDeviceType.NVR.getValue()) {
                    updateNVRName();
                } else {
                    if (currCam instanceof NVRIPCInfo) {
                        NVRIPCInfo nvripcInfo = (NVRIPCInfo) currCam;
                        updateNVRIPCName(nvripcInfo.getHandlerNO(), nvripcInfo.channel);
                    } else {
                        if (CommonUtils.reloginCamera(currCam)) {
                            popwindow.showMessage(ly_include, R.string.login_to_camera_fail);
                        } else {
                            AnalyticsTracker.getInstance().logCameraEvent("mo_cainfo", null, currCam);
                            updateCamName();
                        }
                    }
                }
                break;
            case R.id.ly_ipc_save_qrcode:
                // Above Android 10 (Q) the QR data is set directly; at Q and below
                // WRITE_EXTERNAL_STORAGE is requested first, and the QR data is set only in
                // onGranted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (currCam != null) {
                        ipc_info_qr_code.setIPCData(currCam);
                    }
                } else {
                    final PermissionRequest permissionRequest = PermissionRequest.create();
                    permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.permission_request_rationale),
                                    "“" + getString(R.string.app_name) + "”" + getString(R.string.str_write_shared_storage_permissions_tip))).setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int i, List list) {
                                    // On denial, shows a second rationale built from the app name
                                    // and a tip that points the user to settings, and returns
                                    // true.
                                    if (permissionRequest != null)
                                        permissionRequest.showSettingsRationale(new PermissionRationale(getString(R.string.permission_request_setting),
                                                "“" + getString(R.string.app_name) + "”" + getString(R.string.str_write_shared_storage_permissions_tip_info)));
                                    return true;
                                }

                                @Override
                                public void onGranted(int i) {
                                    super.onGranted(i);
                                    // currCam is null when the activity was opened for an NVR, so
                                    // nothing is rendered in that case.
                                    if (currCam != null) {
                                        ipc_info_qr_code.setIPCData(currCam);
                                    }
                                }
                            });
                    permissionRequest.request();
                }
                break;
        }
    }

    private void initControl() {
        findViewById(R.id.modify_camera).setVisibility(View.VISIBLE);
        ((TextView) findViewById(2131364186)).setText(getResources().getString(R.string.device_manage_setting));
        // Read before any view is filled, since both the labels and the data source depend on it.
        mDeviceType = getIntent().getIntExtra("device_type", -1);
        fosNVRSDKMethod = new FosNvrMethodImpl();
        if (mDeviceType == EDeviceType.NVR.getValue()) {
            tv_ipc_firmware_version_title.setText(getResources().getString(R.string.str_positioning_sensor_firmware_ver));
            // The NVR comes from the application cache under "global_current_nvr"; when it is
            // missing, the NVR-specific fields stay at their layout defaults.
            currNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
            if (currNVR != null) {
                ((TextView) findViewById(2131365541)).setText(CommonUtils.isValidCloudUid(currNVR.getUid()) ? R.string.string_cloud_device_name : R.string.nvr_device_name);
                tv_firmware_version_title.setText(CommonUtils.isValidCloudUid(currNVR.getUid()) ? R.string.str_cloud_version : R.string.str_machine_version_nvr);
                oldName = currNVR.getDeviceName();
                et_camera_name.setText(currNVR.getDeviceName());

                // currNVR must already be assigned, because loadDevInfo reads the field, possibly
                // later from an SDK callback.
                loadDeviceInfo(currNVR);

                LogUtil.logDebug(TAG, "currNVR.productType---->" + currNVR.productType);
                // The model row appears only if device info is already cached at this moment; the
                // asynchronous fetch in loadDeviceInfo does not update it.
                if (currNVR.getDevInfo() != null) {
                    tv_model_title.setVisibility(View.VISIBLE);
                    tv_model.setVisibility(View.VISIBLE);
                    tv_model.setText(currNVR.getDevInfo().productName);
                }

                tv_uid.setText(currNVR.getUid());
                tv_macid.setText(currNVR.getMacAddr());
            }
        } else {
            tv_ipc_firmware_version_title.setText(getResources().getString(R.string.str_front_terminal_firmware_ver));
            tv_firmware_version_title.setText(getResources().getString(R.string.str_machine_version_deice));
            ((TextView) findViewById(2131365541)).setText(getResources().getString(R.string.device_name));
            currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
            if (currCam != null) {
				// An NVR channel has no UID, port or name tip of its own, so those are hidden.
				// Firmware shows appVer then sysVer, e.g. appVer "1.2" and sysVer "3.4" give "1.2
				// _ 3.4".
				if(currCam instanceof NVRIPCInfo){
					NVRIPCInfo ipc = (NVRIPCInfo) currCam;

					tv_uid.setVisibility(View.GONE);
					tv_uid_title.setVisibility(View.GONE);

					tv_ipc_Port_title.setVisibility(View.GONE);
					tv_ipc_setting_name_tip.setVisibility(View.GONE);

					tv_firmware_version_title.setVisibility(View.VISIBLE);
					tv_firmware_version.setVisibility(View.VISIBLE);

					tv_firmware_version.setText(ipc.appVer+" _ "+ipc.sysVer);
				}else {
					// Starts the asynchronous LAN refresh, then shows the cached IP and port at
					// once; the callback overwrites them when it fires.
					GetDeviceIPAndPort(currCam);

					if (!TextUtils.isEmpty(currCam.getIp())) {
						tv_ipc_ip_title.setVisibility(View.VISIBLE);
						tv_ipc_ip.setVisibility(View.VISIBLE);
						tv_ipc_ip.setText(currCam.getIp());
					}
					if (!TextUtils.isEmpty(currCam.getIpPort() + "")) {
						tv_ipc_Port_title.setVisibility(View.VISIBLE);
						tv_ipc_Port.setVisibility(View.VISIBLE);
						tv_ipc_Port.setText(currCam.getIpPort() + "");
					}
					// getDevInfo also runs asynchronously; the block below shows whatever device
					// info is cached now, and the callback re-renders it later.
					getDevInfo(currCam);
					if (currCam.getDeviceInfo() != null) {
						tv_firmware_version_title.setVisibility(View.VISIBLE);
						tv_firmware_version.setVisibility(View.VISIBLE);
						String firmwareVersion = currCam.getDeviceInfo().hardwareVer;
						// When the hardware version is null, empty or "-1", the rows stay visible
						// but keep their existing text.
						if (firmwareVersion != null && !TextUtils.isEmpty(firmwareVersion) && !firmwareVersion.equals("-1"))
							tv_firmware_version.setText(currCam.getDeviceInfo().hardwareVer + " _ " + currCam.getDeviceInfo().firmwareVer);
					} else {
						tv_firmware_version_title.setVisibility(View.GONE);
						tv_firmware_version.setVisibility(View.GONE);
					}
					tv_uid.setText(currCam.getIpcUid());
					tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
				}
                // Runs for both plain cameras and NVR channels, so oldName is always taken from
                // the same object that rename will update.
                oldName = currCam.getDeviceName();
                et_camera_name.setText(currCam.getDeviceName());
                // Prefers the MAC id and falls back to the MAC address when the id is empty.
                if (TextUtils.isEmpty(currCam.getMacId())) {
                    tv_macid.setText(currCam.getMacAddr());
                } else {
                    tv_macid.setText(currCam.getMacId());
                }
                // The ICCID rows stay hidden unless the camera reports a non-empty ICCID.
                if (!TextUtils.isEmpty(currCam.getICCIDNumber())) {
                    tv_iccid_title.setVisibility(View.VISIBLE);
                    tv_iccid.setVisibility(View.VISIBLE);
                    tv_iccid.setText(currCam.getICCIDNumber());
                }

                tv_product_name_title.setVisibility(View.VISIBLE);
                tv_product_name.setVisibility(View.VISIBLE);
                tv_product_name.setText(currCam.getProductName());
				// The QR save row is only offered when the camera has an IPC UID, since the QR
				// view is filled from the camera.
				ly_ipc_save_qrcode.setVisibility(TextUtils.isEmpty(currCam.getIpcUid())?View.GONE:View.VISIBLE);

            }
        }
    }

    /**
     * Renders the NVR's firmware info at once when device info is cached. Otherwise it connects
     * first and then requests device info. Any connect or fetch error or failure calls
     * loadDevInfo(false), which hides the firmware rows; success calls loadDevInfo(true).
     */
    public void loadDeviceInfo(final NVR nvr) {
        if (nvr.getDevInfo() != null) {
            loadDevInfo(true);
        } else {
            LogUtil.logDebug(TAG, "loadDeviceInfo loginNVR 1:");
            fosNVRSDKMethod.connectDevice(nvr, new ResultCallback() {
                @Override
                public void onError(Object caller, int a1) {
                    LogUtil.logDebug(TAG, "loadDeviceInfo loginNVR fail 2:");
                    loadDevInfo(false);
                }

                @Override
                public void onFailure(Object caller, int a1) {
                    LogUtil.logDebug(TAG, "loadDeviceInfo loginNVR fail 1:" + a1);
                    loadDevInfo(false);
                }

                @Override
                public void onSuccess(Object caller) { //登录成功
                    LogUtil.logDebug(TAG, "loadDeviceInfo loginNVR succ:");
                    // getDeviceInfo is called only after a successful connect, so the NVR login
                    // always comes first.
                    fosNVRSDKMethod.getDeviceInfo(nvr, new ResultCallback() {
                        @Override
                        public void onSuccess(Object caller) {
                            LogUtil.logDebug(TAG, "loadDeviceInfo getDevInfo succ:");
                            loadDevInfo(true);
                        }

                        @Override
                        public void onError(Object caller, int result) {
                            LogUtil.logDebug(TAG, "loadDeviceInfo getDevInfo fail 2:");
                            loadDevInfo(false);
                        }

                        @Override
                        public void onFailure(Object caller, int error) {
                            LogUtil.logDebug(TAG, "loadDeviceInfo getDevInfo fail 1:");
                            loadDevInfo(false);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the NVR's firmware rows when success is true and hides them otherwise. It reads
     * currNVR rather than a parameter, and returns without work when the views are not bound.
     */
    private void loadDevInfo(boolean success) {
        if (tv_firmware_version != null) {
            if (success) {
                tv_firmware_version_title.setVisibility(View.VISIBLE);
                tv_firmware_version.setVisibility(View.VISIBLE);
                String firmwareVersion = currNVR.getDevInfo().hardwareVersion;
                // A hardware version that is null, empty or "-1" leaves the firmware text
                // unchanged.
                if (firmwareVersion != null && !TextUtils.isEmpty(firmwareVersion) && !firmwareVersion.equals("-1"))
                    tv_firmware_version.setText(firmwareVersion + " _ " + currNVR.getDevInfo().firmwareVersion);
                // NVRs where isFosNVR() is true never show the per-channel firmware row; for the
                // others it appears only when at least one channel is listed.
                if (currNVR.isFosNVR()) {
                    tv_ipc_firmware_version_title.setVisibility(View.GONE);
                    tv_ipc_firmware_version.setVisibility(View.GONE);
                } else {
                    if (currNVR.getNvripcInfos().size() > 0) {
                        tv_ipc_firmware_version_title.setVisibility(View.VISIBLE);
                        tv_ipc_firmware_version.setVisibility(View.VISIBLE);
                        StringBuffer buffer = new StringBuffer();
                        for (NVRIPCInfo ipc : currNVR.getNvripcInfos()) {
                            // Channels whose sysVer is null, empty, "-1" or "unknow" are skipped.
                            // If every channel is skipped, the row stays visible with empty text.
                            if (ipc.sysVer != null && !TextUtils.isEmpty(ipc.sysVer) && !ipc.sysVer.equals("-1") && !ipc.sysVer.equals("unknow")) {
                                // The channel number shown is one-based: channel 0 with sysVer and
                                // appVer both "2.1" gives "channel1: 2.1", and with appVer "2.2"
                                // gives "channel1: 2.1 _ 2.2".
                                if (ipc.sysVer.equals(ipc.appVer)) {
                                    buffer.append("channel" + (ipc.channel + 1) + ": " + ipc.sysVer + "\n");
                                } else {
                                    buffer.append("channel" + (ipc.channel + 1) + ": " + ipc.sysVer + " _ " + ipc.appVer + "\n");
                                }
                            }
                        }
                        tv_ipc_firmware_version.setText(buffer.toString());
                    }
                }
            } else {
                tv_firmware_version_title.setVisibility(View.GONE);
                tv_firmware_version.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 提交修改网络摄像机名称
     */
    private void updateCamName() {
        // Renames a plain camera: rejects an empty trimmed name with a toast, finishes without a
        // request when the name is unchanged, and otherwise submits it.
        if (currCam == null) return;
        final String newName = et_camera_name.getText().toString().trim();

        //判断是否为空
        if (TextUtils.isEmpty(newName)) {
            ToastHelper.showLongToast(R.string.register_add_device_nickname_hint);
            return;
        }

        if (!oldName.equals(newName)) {
            // Decides whether a name outside the ASCII set may still be pushed to the device via
            // the unicode call.
            boolean minorLanguage = CommonUtils.isMinorLanguageEnabled(currCam);
            updateCameraDeviceName(minorLanguage, newName);
        } else {
            finish();
        }
    }


    /**
     * 修改摄像机设备名
     */
    private void updateCameraDeviceName(final boolean minorLanguage, final String newName) {
        // The progress indicator shown here is hidden in both the success and the failure
        // callback.
        showProgress();
        UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(currCam.getId(), newName, currCam.getIvid());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            //修改名称请求成功
            @Override
            public void onResponseSucceed(Response2 response, Object obj) {
                // The server rename has succeeded at this point; the device is updated afterwards
                // with a null callback, so the device result does not delay or block closing.
                if (minorLanguage) {
                    // Only 1 to 20 ASCII letters, digits, spaces, underscores, hyphens or
                    // whitespace match, e.g. "Garage_1" goes through setDeviceName, while a name
                    // with CJK characters goes through setDeviceNameUnicode when minorLanguage is
                    // set and reaches the device not at all otherwise.
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        EllaRaMethodImpl controller = new EllaRaMethodImpl();
                        controller.setDeviceName(currCam.getHandlerNO(), newName, null);
                    } else {
                        EllaRaMethodImpl controller = new EllaRaMethodImpl();
                        controller.setDeviceNameUnicode(currCam, newName, null);
                    }

                } else {
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        EllaRaMethodImpl controller = new EllaRaMethodImpl();
                        controller.setDeviceName(currCam.getHandlerNO(), newName, null);
                    }
                }
                hideProgress();
                finish();
                overridePendingTransition(R.anim.hold_still, R.anim.activity_slide_out_right);
            }

            @Override
            public void onResponseFailed(Response2 response, int errorType, String errorMsg) {
                hideProgress();
                // Error type 20216 selects the gateway-offline message; every other failure shows
                // the generic nickname failure, and the activity stays open so the user can retry.
                if (errorType == 20216) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.gateway_offline);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.set_nickname_fail);
                    }
                }
            }
        }, request).build());
    }


    /**
     * NVR or FosNVR 改变设备名称
     */
    private void updateNVRName() {
        // Renames an NVR. An empty name or a missing currNVR both show the same toast.
        final String newName = et_camera_name.getText().toString().trim();
        //判断是否为空
        if (TextUtils.isEmpty(newName) || currNVR == null) {
            ToastHelper.showLongToast(R.string.register_add_device_nickname_hint);
            return;
        }

        // NVR names must be 1 to 20 characters from ASCII letters, digits, space, "+", "_", "-",
        // whitespace and the CJK ideograph range U+4E00 to U+9FA5; "Hall+1" passes here but fails
        // the narrower check on success, so only the server name changes.
        if (!newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4E00-\u9FA5]{1,20}")) {
            ToastHelper.showLongToast(R.string.string_nvr_camera_tip);
            return;
        }
        if (!oldName.equals(newName)) {
            showProgress();
            // The NVR request carries the NVR itself plus its device usage, unlike the camera
            // request, which uses id and ivid.
            UpdateNvrNameRequest request = new UpdateNvrNameRequest(currNVR, newName, currNVR.getDeviceUsage());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                //修改名称请求成功
                @Override
                public void onResponseSucceed(Response2 response, Object obj) {
                    // Same ASCII-only set as the camera path but without "+", so names containing
                    // "+" or CJK are never sent to the NVR through the SDK.
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosNvrMethodImpl fosNvrMethod = new FosNvrMethodImpl();
                        fosNvrMethod.setDeviceName(currNVR.getSDKHandler(), newName, null);
                    }
                    hideProgress();
                    finish();
                    overridePendingTransition(R.anim.hold_still, R.anim.activity_slide_out_right);
                }

                @Override
                public void onResponseFailed(Response2 response, int errorType, String errorMsg) {
                    hideProgress();
                    if (errorType == 20216) {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.gateway_offline);
                        }
                    } else {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_nickname_fail);
                        }
                    }
                }
            }, request).build());

        } else {
            finish();
        }
    }

    /**
     * Renames one NVR channel. It uses the camera rename request with the channel's id and ivid,
     * and the same validation as updateNVRName.
     */
    private void updateNVRIPCName(final int handlerNo, final int channel) {
        final String newName = et_camera_name.getText().toString().trim();
        //判断是否为空
        if (TextUtils.isEmpty(newName) || currCam == null) {
            ToastHelper.showLongToast(R.string.register_add_device_nickname_hint);
            return;
        }

        if (!newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4E00-\u9FA5]{1,20}")) {
            ToastHelper.showLongToast(R.string.string_nvr_camera_tip);
            return;
        }
        if (!oldName.equals(newName)) {
            showProgress();
            UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(currCam.getId(), newName, currCam.getIvid());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                //修改名称请求成功
                @Override
                public void onResponseSucceed(Response2 response, Object obj) {
                    hideProgress();
                    finish();
                    // Unlike the other rename paths, this one also updates the in-memory camera
                    // name, so cached holders of this object see the new name.
                    currCam.setDeviceName(newName);
                    // On a match the name goes to the NVR through setChannelName with the handler
                    // number and channel captured at click time, not through the camera SDK.
                    if (newName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosNvrMethodImpl fosNvrMethod = new FosNvrMethodImpl();
                        fosNvrMethod.setChannelName(handlerNo, channel, newName, null);
                    }
                    overridePendingTransition(R.anim.hold_still, R.anim.activity_slide_out_right);
                }

                @Override
                public void onResponseFailed(Response2 response, int errorType, String errorMsg) {
                    hideProgress();
                    if (errorType == 20216) {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.gateway_offline);
                        }
                    } else {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_nickname_fail);
                        }
                    }
                }
            }, request).build());

        } else {
            finish();
        }
    }


    @Override
    public void destroy() {

    }

    /**
     * Shorthand for hiding the progress indicator with an empty message.
     */
    private void hideProgress() {
        hideProgress("");
    }

    /**
     * Asks the SDK for the camera's device info. On result it shows "hardwareVer _ firmwareVer"
     * when the hardware version is usable, or hides the rows when no info came back. Both
     * callbacks return early if the views are not bound.
     */
    public void getDevInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        new EllaRaMethodImpl().getDevInfo(camera, new CommandCallback() {
            @Override
            public void onProgress(Object obj, int progress) {

            }

            @Override
            public void onResult(Object result) {
                if (tv_firmware_version_title == null) return;
                if (camera.getDeviceInfo() != null) {
                    tv_firmware_version_title.setVisibility(View.VISIBLE);
                    tv_firmware_version.setVisibility(View.VISIBLE);
                    String firmwareVersion = camera.getDeviceInfo().hardwareVer;
                    if (firmwareVersion != null && !TextUtils.isEmpty(firmwareVersion) && !firmwareVersion.equals("-1"))
                        tv_firmware_version.setText(camera.getDeviceInfo().hardwareVer + " _ " + camera.getDeviceInfo().firmwareVer);
                } else {
                    tv_firmware_version_title.setVisibility(View.GONE);
                    tv_firmware_version.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                // On completion the SDK callback hides both firmware rows.
                if (tv_firmware_version_title == null) return;
                tv_firmware_version_title.setVisibility(View.GONE);
                tv_firmware_version.setVisibility(View.GONE);
            }
        });
    }
}
