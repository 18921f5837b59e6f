/*
 * Shows whether automatic firmware update is on for the current NVR or camera, and opens the
 * screen that changes it. create loads the device from the application cache, and every onResume
 * asks the server for that device's silent upgrade state. The answer is stored in
 * silentUpgradeEnable and shown as an on or off label. Tapping the row passes the stored flag as
 * an extra to IOTSilentUpgradeSettingActivity, so that screen starts from the last state read
 * here.
 */
package com.zendevo.zendevo.module.setting;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.HashMap;
import java.util.Map;

import app.request.GetDeviceSilentUpgradeStateRequest;

import api.ApiResponse;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

/**
 * 静默升级信息界面
 *
 */

public class IOTSilentUpgradeInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "IOTSilentUpgradeInfoActivity";

    @BindView(R.id.ly_automatic_firmware_update)
    View ly_automatic_firmware_update;
    @BindView(R.id.tv_automatic_firmware_update_value)
    TextView tv_automatic_firmware_update_value;
    /**
     * Both are filled by initControl from the application cache, and either may be null.
     */
    private NVR mNVR;
    private Camera currCam;
    //默认为false
    private boolean silentUpgradeEnable;

    /**
     * Builds the request from a device id and queues it through VolleyUtil. The device id is the
     * NVR's when the NVR has a TSL mode, otherwise the camera's when it has one, otherwise the
     * empty start value. Because onResume calls this, the label refreshes when the user comes back
     * from the setting screen.
     */
    private void getDeviceSilentUpgradeState() {
        Device nvr = mNVR;
        String ivyDeviceId = "";
        // The camera is consulted only when there is no NVR or the NVR has no TSL mode.
        if (nvr != null && mNVR.getIvyTSLMode() != null) {
            ivyDeviceId = mNVR.getIvyTSLMode().getDeviceId();
        } else if (currCam != null && currCam.getIvyTSLMode() != null) {
            ivyDeviceId = currCam.getIvyTSLMode().getDeviceId();
        }
        GetDeviceSilentUpgradeStateRequest request =
                new GetDeviceSilentUpgradeStateRequest(ivyDeviceId);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(ApiResponse response, Object result) {
                // The result is cast straight to boolean, so the request must deliver a Boolean.
                // The stored value is what onClick forwards to the setting screen.
                silentUpgradeEnable = (boolean) result;
                LogUtil.logDebug(TAG, "silentUpgradeEnable:" + silentUpgradeEnable);
                if (silentUpgradeEnable) {
                    tv_automatic_firmware_update_value.setText(getString(R.string.auto_upgrade_on));
                } else {
                    tv_automatic_firmware_update_value.setText(getString(R.string.auto_upgrade_off));
                }

            }

            // On failure both the label and the stored flag keep their previous values; the flag
            // stays false until the first successful read.
            @Override
            public void onResponseFailed(ApiResponse response, int errorCode, String data) {
            }
        }, request).build());
    }

    /**
     * Must run before the first onResume so that getDeviceSilentUpgradeState can see the cached
     * device.
     */
    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr",
                false);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
    }

    @Override
    public void create() {
        setContentView(R.layout.iot_fragment_silent_upgrade_info_activity);
        // Binding has to follow setContentView, because the bound views only exist after the
        // layout is inflated.
        ButterKnife.bind(this);

        TextView mNavigateTitle = (TextView) findViewById(R.id.tv_navigater_title);
        mNavigateTitle.setText(R.string.silent_upgrade_setting_title);

        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick({R.id.btn_back, R.id.ly_automatic_firmware_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressedCompat();
                break;
            case R.id.ly_automatic_firmware_update:
                Map<String, Object> parameters = new HashMap<>();
                // The key must match the extra name that IOTSilentUpgradeSettingActivity reads
                // with getBooleanExtra.
                parameters.put("silentUpgradeEnable", silentUpgradeEnable);
                LogUtil.logDebug(TAG, "parameters=" + parameters.toString());
                ActivityUtils.startActivityWithExtrasAndAnim(IOTSilentUpgradeInfoActivity.this,
                        IOTSilentUpgradeSettingActivity.class, false, parameters, true);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, not just once after create.
        getDeviceSilentUpgradeState();
    }

}
