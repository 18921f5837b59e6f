/*
 * Lets the user switch automatic firmware update on or off for the current NVR or camera.
 * initControl seeds the toggle from the extra sent by the info screen and picks the device id.
 * Only after that does it install the change listener, so the initial setChecked sends nothing.
 * Each user change sends an update with 1 or 0 and then re-reads the state from the server, and
 * onResume re-reads it as well. Every programmatic setChecked is wrapped in settingFromServer, so
 * those changes do not feed back into another update.
 */
package com.zendevo.zendevo.module.setting;

import app.util.AnalyticsTracker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;

import app.request.UpdateDeviceSilentUpgradeStateRequest;
import app.request.GetDeviceSilentUpgradeStateRequest;

import api.ApiResponse;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * 静默升级设置界面
 *
 */

public class IOTSilentUpgradeSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "IOTSilentUpgradeSettingActivity";
    /**
     * Set in initControl from the NVR's TSL mode when present, otherwise from the camera's.
     */
    private String deviceId = "";

    @BindView(R.id.tb_automatic_firmware_update)
    VariableToggleButton tb_automatic_firmware_update;
    /**
     * The last known state: first from the intent extra, then from each successful server read and
     * each successful update.
     */
    boolean silentUpgradeEnable;
    // True while a read from the server sets the toggle, so that its listener sends no update back.
    private boolean settingFromServer;
    private NVR mNVR;
    private Camera currCam;

    /**
     * On success, stores the server value and applies it to the toggle. On failure, re-applies the
     * stored value, which puts the toggle back to the last known state after a rejected update.
     */
    private void getDeviceSilentUpgradeState() {
        GetDeviceSilentUpgradeStateRequest request =
                new GetDeviceSilentUpgradeStateRequest(deviceId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(ApiResponse response, Object result) {
                silentUpgradeEnable = (boolean) result;
                LogUtil.logDebug(TAG, "silentUpgradeEnable:" + silentUpgradeEnable);
                // setChecked runs the change listener synchronously, so the flag must be raised
                // before the call and lowered after it.
                settingFromServer = true;
                if (silentUpgradeEnable) {
                    tb_automatic_firmware_update.setChecked(true);
                } else {
                    tb_automatic_firmware_update.setChecked(false);
                }
                settingFromServer = false;
            }

            @Override
            public void onResponseFailed(ApiResponse response, int errorCode, String data) {
                LogUtil.logDebug(TAG, "getDeviceSilentUpgradeState failed errorCode=" + errorCode);
                settingFromServer = true;
                // After a failed update the toggle still shows the user's choice; this resets it
                // to the stored state.
                tb_automatic_firmware_update.setChecked(silentUpgradeEnable);
                settingFromServer = false;
            }
        }, request).build());
    }

    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr",
                false);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
        silentUpgradeEnable =
                getIntent().getBooleanExtra("silentUpgradeEnable", false);
        LogUtil.logDebug(TAG, "silentUpgradeEnable=" + silentUpgradeEnable);
        LogUtil.logDebug(TAG, "tb_automatic_firmware_update=" + tb_automatic_firmware_update);
        // This runs before the listener is attached, so seeding the toggle sends no update.
        tb_automatic_firmware_update.setChecked(silentUpgradeEnable);

        // The NVR takes precedence over the camera, as on the info screen.
        if (mNVR != null && mNVR.getIvyTSLMode() != null) {
            deviceId = mNVR.getIvyTSLMode().getDeviceId();
        } else if (currCam != null && currCam.getIvyTSLMode() != null) {
            deviceId = currCam.getIvyTSLMode().getDeviceId();
        }
        tb_automatic_firmware_update
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        LogUtil.logDebug(TAG, "onCheckedChanged silentUpgradeEnable=" + isChecked);
                        // Changes made by the server callbacks end here, so they are not sent back
                        // as updates.
                        if (settingFromServer) {
                            return;
                        }
                        // The progress indicator stays up until one of the two callbacks hides it.
                        showProgress();
                        // This local variable hides the field. It is 1 for on and 0 for off, and
                        // it is sent as the string "1" or "0".
                        int silentUpgradeEnable = 1;
                        if (isChecked) {
                            silentUpgradeEnable = 1;
                            if (currCam != null) {
                                // The analytics event is logged only for a camera, never for an
                                // NVR.
                                AnalyticsTracker.getInstance().logCameraEvent("Sm_Up_aut_on", null,
                                        currCam);
                            }
                        } else {
                            silentUpgradeEnable = 0;
                            if (currCam != null) {
                                AnalyticsTracker.getInstance().logCameraEvent("Sm_Up_aut_off", null,
                                        currCam);
                            }
                        }

                        UpdateDeviceSilentUpgradeStateRequest request =
                                new UpdateDeviceSilentUpgradeStateRequest(deviceId, silentUpgradeEnable
                                        + "");
                        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                            @Override
                            public void onResponseSucceed(ApiResponse response, Object result) {
                                LogUtil.logDebug(TAG, "silentUpgradeEnable=" + result);
                                hideProgress("");
                                // The qualified name is needed because the local int hides the
                                // field. The new state is stored before the re-read, so if that
                                // read fails, the toggle stays at the chosen value.
                                IOTSilentUpgradeSettingActivity.this.silentUpgradeEnable = isChecked;
                                getDeviceSilentUpgradeState();
                            }

                            @Override
                            public void onResponseFailed(ApiResponse response, int errorCode,
                                                         String data) {
                                hideProgress("");
                                // The stored field is unchanged here. If the re-read also fails,
                                // the toggle reverts to the state it had before the click.
                                getDeviceSilentUpgradeState();
                            }
                        }, request).build());

                    }
                });
    }

    @Override
    public void create() {
        setContentView(R.layout.iot_fragment_silent_upgrade_setting_activity);
        // Must precede initControl, which dereferences the bound toggle.
        ButterKnife.bind(this);

        TextView mNavigateTitle = (TextView) findViewById(R.id.tv_navigater_title);
        mNavigateTitle.setText(R.string.automatic_firmware_update_information_text);

        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressedCompat();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes from the server on every resume.
        getDeviceSilentUpgradeState();
    }

}
