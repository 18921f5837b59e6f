/*
 * Lets the user name a gateway sub-device that has just been paired. create() binds the views,
 * takes the sensor from the application cache and shows its type with a pairing message. Tapping a
 * name chip copies its label into the text field. The confirm button runs performUpdaeInfo, which
 * checks the name, sends it through Volley and, on success, renames the cached sensor and closes
 * the screen. mSensor is the state shared by these steps, and while it is null nothing is sent.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.GatewaySensor;

import app.request.SetGwSubDeviceInfoRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class AddGwSubDeviceActivity extends BaseActivity {

    private static final String TAG = "AddGwSubDeviceActivity";
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_add_gw_sub_device_success)
    TextView tv_add_gw_sub_device_success;
    @BindView(R.id.et_gateway_sub_device_name)
    EditText et_gateway_sub_device_name;
    @BindView(R.id.fl_gateway_name)
    FlowLayout fl_gateway_name;

    /**
     * Set once in create() from the cache. It may be null, in which case the header text stays
     * unchanged and confirming does nothing.
     */
    private GatewaySensor mSensor;

    private void performUpdaeInfo() {
        if (null == mSensor) {
            return;
        }
        // A blank or all-whitespace entry falls back to the default sub-device label, and that
        // label must still pass the pattern below.
        String deviceName = et_gateway_sub_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getString(R.string.gateway_sub_device);
        }
        // 1 to 20 letters, digits, whitespace, '+', '_', '-' or CJK characters
        String regex = "[ 0-9a-zA-Z+_\\-\\s\\u4e00-\\u9fa5]{1,20}";
        // matches() tests the whole string, so a 21-character name or one containing '@' gets a
        // toast and no request is sent.
        if (!deviceName.matches(regex)) {
            ToastHelper.showLongToast(R.string.Change_DeviceName2);
            return;
        }

        showProgress();
        // deviceName is reassigned above, so it is not effectively final, and the anonymous
        // callback can only capture this copy.
        String finalDeviceName = deviceName;
        SetGwSubDeviceInfoRequest request = new SetGwSubDeviceInfoRequest(mSensor.getIvid(), deviceName);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorNo, String errorMsg) {
                hideProgress("");
                if (null != popwindow && null != ly_include) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.GAT_NetworkError);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                // The in-memory sensor is renamed only after the server accepts the name, so a
                // failed request keeps the old name.
                mSensor.setDeviceName(finalDeviceName);
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_left);
            }
        }, request).build());
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_sub_device_name);
        ButterKnife.bind(this);
        navigate_title.setText(R.string.Gateway);
        mSensor = (GatewaySensor) ZendevoApplication.getInstance().getCache("extra_gateway_sensor", false);
        if (null != mSensor)
            tv_add_gw_sub_device_success
                    .setText(String.format("%s %s", mSensor.getDeviceTypeName(this), getString(R.string.pairing_sucess)));

        // Each checked chip overwrites the field with its label. The cast expects the FlowLayout
        // to report CheckBox children.
        fl_gateway_name.setOnCheckChangeListener((compoundButton, checked) ->
                et_gateway_sub_device_name.setText(((CheckBox) compoundButton).getText().toString()));
    }

    @Override
    public void destroy() {

    }

    @OnClick({R.id.navigate_finish, R.id.navigate_function_true})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.navigate_finish) {
            finish();
        } else if (viewId == R.id.navigate_function_true) {
            performUpdaeInfo();
        }
    }
}
