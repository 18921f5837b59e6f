/*
 * Shows the details of a smoke sensor taken from the application cache and lets the user rename or
 * delete it. create loads the sensor, inflates the layout, binds the views and fills them in.
 * onViewClicked sends three clicks to closing the screen, a delete confirmation dialog, or saving.
 * Saving checks the typed name and sends a property request only when the name has changed.
 * Deleting sends a delete request and goes to MainActivity on success. When no sensor is cached,
 * the info, save and delete steps do nothing.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.SmokeSensor;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import app.request.DeleteIotCameraRequest;
import app.request.SetRingBellPropertiesRequest;
import com.zendevo.zendevo.util.ActivityNavigator;


import org.json.JSONException;
import org.json.JSONObject;

public class SmokeSensorSettingsActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.tv_imei)
    TextView tv_imei;
    @BindView(R.id.tv_ivid)
    TextView tv_ivid;
    @BindView(R.id.tv_camera_name)
    TextView tv_camera_name;
    @BindView(R.id.tv_camera_mac)
    TextView tv_camera_mac;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;


    private SmokeSensor smokeSensor;
    /**
     * This is the name shown when the screen opened, and saveDeviceName compares against it; it
     * stays "" when no sensor is cached.
     */
    private String originalDeviceName = "";

    @Override
    public void create() {
        // The cached sensor may be null, and every method that uses it checks for that first.
        smokeSensor = (SmokeSensor) ZendevoApplication.getInstance().getCache("extra_smokesensor_entity", false);

        // Order matters here: the layout must exist before bind, and bind must run before
        // showDeviceInfo, which writes to the bound fields.
        setContentView(R.layout.activity_smoke_sensor_settings);
        ButterKnife.bind(this);
        showDeviceInfo();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_delete_camera, R.id.ly_navigate_rightsave})
    public void onViewClicked(View view) {
        // Clicks from any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_delete_camera:
                showDeleteDialog();
                break;
            case R.id.ly_navigate_rightsave:
                saveDeviceName();
                break;
        }
    }

    /**
     * 显示删除提示框
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();


        TextView deleteCancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView deleteOk = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvDeleteTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);

        deleteOk.setText(R.string.s_continue);
        deleteCancel.setText(R.string.s_cancel);
        tvDeleteTitle.setText(R.string.s_delete_device_tip);

        // ok
        deleteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so it is gone whatever the result
                // turns out to be.
                dialog.dismiss();
                deleteDevice();
            }
        });
        // cancel
        deleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void deleteDevice() {
        if (smokeSensor == null) return;

        // The delete is addressed by the sensor's ivid.
        DeleteIotCameraRequest request = new DeleteIotCameraRequest(smokeSensor.getIvid());
        RequestManager.RequestBuilder builder = (RequestManager.createBuilder(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse request, Object result) {
                ActivityNavigator.navigateTo(SmokeSensorSettingsActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFailure(ApiResponse request, int errorCode, String message) {
                // popwindow and ly_include come from BaseActivity, and a failure is shown only if
                // the popup exists.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }
        }, request));

        // Volley serves HIGH priority requests ahead of lower ones in its queue.
        builder.setPriority(com.android.volley.Request.Priority.HIGH);
        RequestManager.getInstance().execute(builder.build());
    }

    private void showDeviceInfo() {
        // The save button and title are set up before the null check, so the header looks the same
        // even without a sensor.
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        navigateTitle.setText(R.string.s_device_setting);
        if (smokeSensor == null) return;

        // The baseline and the edit box get the same value, so saving without editing counts as
        // unchanged.
        originalDeviceName = smokeSensor.getDeviceName();
        et_device_name.setText(smokeSensor.getDeviceName());
        tv_imei.setText(smokeSensor.getUid());
        tv_ivid.setText(smokeSensor.getIvid());
        tv_camera_name.setText(smokeSensor.getParentDeviceName());
        tv_camera_mac.setText(smokeSensor.getParentDeviceMac());
    }

    /**
     * 保存设备名称
     */
    private void saveDeviceName() {
        if (smokeSensor == null) return;

        // Trimming means "  Hall  " becomes "Hall", and whitespace-only input counts as empty.
        String deviceName = et_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtils.show(R.string.camera_list_new_device_name);
            return;
        }
        // Allows 1 to 20 characters from space, digits, ASCII letters, plus, underscore, hyphen,
        // whitespace and the range U+4E00 to U+9FA5; "Kitchen_1" passes, "Hall#2" fails on '#',
        // and a 21-character name fails on length.
        if (!deviceName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtils.show(R.string.alexa_devicename);
            return;
        }

        // An unchanged name just closes the screen without a network request.
        if (!originalDeviceName.equals(deviceName)) {
            updateDeviceName(deviceName);
        } else {
            finish();
        }
    }

    /**
     * 更新传感器设备名称
     */
    private void updateDeviceName(final String deviceName) {
        // Each exit path after this point calls hideProgress, so the spinner is never left
        // showing.
        showProgress();

        // The request body is {"deviceName": name}, sent together with the sensor's ivid.
        JSONObject jb = new JSONObject();
        try {
            jb.put("deviceName", deviceName);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }

        SetRingBellPropertiesRequest request = new SetRingBellPropertiesRequest(smokeSensor.getIvid(), jb.toString());
        RequestManager.getInstance().execute(RequestManager.createBuilder(new RequestCallback() {
            @Override
            public void onFailure(ApiResponse request, int errorCode, String message) {
                hideProgress("");
                // Error code 20216 gets its own message, and every other code gets the generic
                // rename failure message.
                if(errorCode == 20216){
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                    }
                }else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }
            }

            @Override
            public void onSuccess(ApiResponse request, Object result) {
                // The new name goes onto the sensor object only after the server accepts it.
                smokeSensor.setDeviceName(deviceName);

                hideProgress("");
                finish();
                // Swaps in a left-to-right slide for the closing transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }, request).build());
    }

}
