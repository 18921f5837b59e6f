/*
 * Lets the user confirm the name of a camera being added to the current NVR, then either sends the
 * add request or moves on to ask for credentials. The name comes from the devName extra and is
 * shown read-only, but the add button still checks it against a 1–20 character rule. When the
 * intent carries a username in "usr", the request is built from the intent's extras and sent with
 * syncIpcList. Otherwise the same intent, with all its extras, is forwarded to
 * NVRAddDeviceActivity. The activity joins the add-device flow through AppGlobals.flowActivities.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.ResultCallback;
import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRAddDeviceModifyNameActivity extends BaseActivity {

    @BindView
    TextView navigateTitle;
    @BindView
    CommonEditText et_add_camera_username;
    @BindView
    View ly_help;

    private NVR mNVR;

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_add_device_modify_name);
        ButterKnife.bind(this);
        // Paired with the remove in destroy.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    private void initControl() {
        String devName = getIntent().getStringExtra("devName");

        // 显示帮助按钮
        ly_help.setVisibility(View.VISIBLE);
        et_add_camera_username.setText(devName);
        // Disabled so the user cannot change the name; it is still validated when add is pressed.
        et_add_camera_username.setEnabled(false);

        // Current NVR from the application cache. When it is null, NVRAddIPC returns without
        // sending.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_cancle, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_add:
                String devName = et_add_camera_username.getText().toString().trim();
                if (TextUtils.isEmpty(devName)) {
                    ToastHelper.showLongToast(R.string.invalid_camera_name);
                    return;
                }

                if (!devName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                    ToastHelper.showLongToast(R.string.edit_name_error_letter_number);
                    return;
                }

                Intent intent = getIntent();
                int channel = intent.getIntExtra("channel", 0);
                String ip = intent.getStringExtra("ip");
                String usr = intent.getStringExtra("usr");
                String pwd = intent.getStringExtra("pwd");
                String mac = intent.getStringExtra("mac");
                int productType = intent.getIntExtra("productType", 1);

                // With no username in the intent, the user enters credentials on
                // NVRAddDeviceActivity, which reads the same channel, ip, mac, productType and
                // devName extras.
                if (TextUtils.isEmpty(usr)) {
                    // This retargets the activity's own intent rather than a copy, and every extra
                    // travels with it.
                    intent.setClass(this, NVRAddDeviceActivity.class);
                    startActivity(intent);
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("channel", channel);
                        object.put("ip", ip);
                        // Encoded the same way as in NVRAddDeviceActivity: default-charset bytes,
                        // Base64 with NO_WRAP.
                        object.put("usrName", Base64.encodeToString(usr.getBytes(), Base64.NO_WRAP));
                        object.put("usrPwd", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
                        object.put("devName", devName);
                        object.put("mac", mac);
                        object.put("protocol", 0);
                        object.put("productType", productType);

                        NVRAddIPC(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    public void NVRAddIPC(JSONObject paramObj) {
        if (mNVR == null || paramObj == null) return;

        showProgress();
        FosNvrMethodImpl impl = new FosNvrMethodImpl();
        impl.syncIpcList(mNVR.getSDKHandler(), paramObj, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // All three outcomes close this screen and call finishAllActivities2, so a failed
                // add does not leave the user here to retry. Only the toast differs.
                hideProgress("");
                CommonUtils.finishAllActivities2();
                ToastHelper.showLongToast(R.string.public_add_success);
                finish();
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                hideProgress("");
                CommonUtils.finishAllActivities2();
                ToastHelper.showLongToast(R.string.public_add_fail);
                finish();
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideProgress("");
                CommonUtils.finishAllActivities2();
                ToastHelper.showLongToast(R.string.public_add_fail);
                finish();
            }
        });
    }
}
