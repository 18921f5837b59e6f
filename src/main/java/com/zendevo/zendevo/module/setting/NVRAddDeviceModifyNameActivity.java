/*
 * Final step of adding a camera to the current NVR. It shows the device name, validates it, packs
 * the details gathered by earlier screens into a request object and asks the NVR to add the
 * channel device. initDeviceNameAndNvr fills the read-only name field from the devName extra and
 * loads the current NVR from the application's global objects. onViewClicked checks the name,
 * reads the other extras and calls addCameraToNvr. Whatever the outcome, the callback hides the
 * loading dialog, refreshes the device list, shows a toast and closes the screen.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.core.sdk.AbilityCallback;
import com.zendevo.zendevo.core.sdk.AbilityRequest;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.util.AppUtils;

public class NVRAddDeviceModifyNameActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;

    /**
     * The current NVR, set once in initContent. If it is null, addCameraToNvr does nothing.
     */
    private NVR nvr;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_nvradd_device_modify_name);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initDeviceNameAndNvr();
    }

    private void initDeviceNameAndNvr() {
        String devName = getIntent().getStringExtra("devName");
        et_add_camera_username.setText(devName);
        // The name field is shown but disabled. The value validated on next is therefore the
        // devName extra, unless the field is changed from code.
        et_add_camera_username.setEnabled(false);
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    protected void removeFromActivityStack() {
        AppGlobals.messageItems.remove(this);
    }

    public void addCameraToNvr(l.c.c json) {
        // Returns before the loading dialog is shown, so this path leaves no dialog to hide.
        if (nvr == null || json == null) {
            return;
        }
        showLoadingDialog();
        // The request is addressed through the NVR's SDK handle. The three callbacks below end the
        // flow the same way and differ only in the toast: failure and error share one message.
        new AbilityRequest().addChannelDevice(nvr.getSDKHandler(), json, new AbilityCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoadingDialog("");
                // The device list is refreshed on success and on failure alike.
                AppUtils.refreshDeviceList();
                ToastUtils.show(R.string.s_camera_added_successfully);
                NVRAddDeviceModifyNameActivity.this.finish();
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                hideLoadingDialog("");
                AppUtils.refreshDeviceList();
                ToastUtils.show(R.string.s_camera_added_failed);
                NVRAddDeviceModifyNameActivity.this.finish();
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideLoadingDialog("");
                AppUtils.refreshDeviceList();
                ToastUtils.show(R.string.s_camera_added_failed);
                NVRAddDeviceModifyNameActivity.this.finish();
            }
        });
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_next:
                String modifyName = et_add_camera_username.getText().toString().trim();

                // An empty name gets its own prompt; otherwise the pattern check decides.
                if (TextUtils.isEmpty(modifyName)) {
                    ToastUtils.show(R.string.camera_list_new_device_name);
                    return;
                }
                // 1 to 20 letters, digits, whitespace, '+', '_', '-' or CJK characters
                if (!modifyName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                    // Reached when the trimmed name has a character outside the allowed set or is
                    // longer than 20 characters. For example, "Porch cam 2" (11 characters)
                    // passes, while "cam.2" fails on the dot.
                    ToastUtils.show(R.string.alexa_devicename);
                    return;
                }
                Intent intent = getIntent();
                // When extras are missing, channel falls back to 0 and productType to 1. The
                // string extras come back null when absent.
                int channel = intent.getIntExtra("channel", 0);
                String ip = intent.getStringExtra("ip");
                String usr = intent.getStringExtra("usr");
                String pwd = intent.getStringExtra("pwd");
                String mac = intent.getStringExtra("mac");
                int productType = intent.getIntExtra("productType", 1);
                l.c.c json = new l.c.c();
                try {
                    json.C("channel", channel);
                    json.E("ip", ip);
                    // The user name and password are Base64 encoded with NO_WRAP, so the values
                    // carry no line breaks. For example, "admin" becomes "YWRtaW4=".
                    json.E("usrName", Base64.encodeToString(usr.getBytes(), Base64.NO_WRAP));
                    json.E("usrPwd", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
                    json.E("devName", modifyName);
                    json.E("mac", mac);
                    // productType from the protocol screen is stored under protocol; it is 8 when
                    // the second protocol row was picked.
                    json.C("protocol", productType);
                    addCameraToNvr(json);
                } catch (l.c.b e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
