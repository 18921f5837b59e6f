/*
 * Reads the device, region, service type and current name from the intent, then waits for a save
 * tap. Save sends the trimmed name to the cloud through Volley. On success it either finishes at
 * once or first runs enableService when a service type came with the intent. Every path that ends
 * the screen goes through done, which hands name and region back. Failures of the service steps
 * still end in done, so the caller always gets the saved name.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.request.UpdateSmartDeviceNameEntity;
import app.request.UpdateSmartDeviceSwitchStatusEntity;

import api.RequestCallback;
import api.Response;
import api.VolleyUtil;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * The name by which Alexa or Google Home calls the camera ("smart_device_name", with its region
 * "smart_device_area", for the device "system_devmac"). Saving sends name and region to the cloud
 * and answers AlexaControlActivity with result 4 and both extras. Opened from a service's switch
 * ("smart_device_type" set) because no name was set yet, it then turns that service on as the
 * switch does: on the camera, then in the cloud.
 */
public class AlexaNameUpdateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A custom code rather than RESULT_OK, so the caller must test for 4.
     */
    private static final int RESULT_CODE_UPDATE_SUCCESS = 4;
    private EditText etName;
    private String mac;
    private String area;
    /**
     * Null or empty when the screen was opened only to rename.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.alexa_name_update_activity);
        etName = findViewById(R.id.et_camera_name);
        findViewById(R.id.mBtnNavigateLeft).setOnClickListener(this);
        findViewById(R.id.ly_navigate_save).setOnClickListener(this);
        mac = getIntent().getStringExtra("system_devmac");
        area = getIntent().getStringExtra("smart_device_area");
        type = getIntent().getStringExtra("smart_device_type");
        String name = getIntent().getStringExtra("smart_device_name");
        // The field is prefilled only when a name was passed.
        if (name != null) {
            etName.setText(name);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtnNavigateLeft) {
            // No result is set, so the caller gets RESULT_CANCELED.
            finish();
            overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
        } else if (v.getId() == R.id.ly_navigate_save) {
            final String name = etName.getText().toString().trim();
            // A blank name or missing device address does nothing, with no message.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mac)) {
                return;
            }
            showProgress();
            // A missing region is sent as an empty string, but done returns the region as it came,
            // possibly null.
            UpdateSmartDeviceNameEntity entity = new UpdateSmartDeviceNameEntity(mac, name, area == null ? "" : area);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response response, Object obj) {
                    // Without a service type this was a rename only.
                    if (TextUtils.isEmpty(type)) {
                        done(name);
                    } else {
                        enableService(name);
                    }
                }

                @Override
                public void onResponseFailed(Response response, int code, String message) {
                    // The screen stays open after a failure so the user can save again.
                    hideProgress(0);
                    popwindow.showMessage(ly_include, R.string.set_nickname_fail);
                }
            }, entity).build());
        }
    }

    /** Turns the service of "smart_device_type" on, then answers with the new name either way. */
    private void enableService(final String name) {
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Without the cached camera the service cannot be switched, but the name is already saved,
        // so the screen still answers with it.
        if (camera == null) {
            done(name);
            return;
        }
        // The camera is told first; only its onResult goes on to record the switch in the cloud.
        new EllaRaMethodImpl().setSmartSpeaker(camera.getHandlerNO(), true, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // The cloud switch record carries the device address, 1 and the service type.
                UpdateSmartDeviceSwitchStatusEntity status = new UpdateSmartDeviceSwitchStatusEntity(mac, 1, type);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response response, Object obj) {
                        done(name);
                    }

                    @Override
                    public void onResponseFailed(Response response, int code, String message) {
                        // A failed switch record still ends with the new name, since the rename
                        // itself succeeded.
                        done(name);
                    }
                }, status).build());
            }

            @Override
            public void onComplete() {
                // Completion without a result also ends the screen with the name.
                done(name);
            }

            @Override
            public void onProgress(Object obj, int progress) {
            }
        });
    }

    private void done(String name) {
        hideProgress(0);
        Intent data = new Intent();
        data.putExtra("smart_device_name", name);
        data.putExtra("smart_device_area", area);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_CODE_UPDATE_SUCCESS, data);
        finish();
        overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
    }
}
