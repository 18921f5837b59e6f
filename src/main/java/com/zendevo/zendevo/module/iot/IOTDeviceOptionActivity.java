/*
 * First step of choosing a device function for a rule. It fetches the user's IoT devices, lists
 * them, and opens IOTDFunctionOptionActivity for the tapped device. The "upload" extra picks the
 * title (events or actions), is passed to QueryUserIotDeviceDetailRequest, and picks the result
 * code used when returning. When the function screen replies with RESULT_CODE, this screen
 * forwards the function and the device's product type, then finishes. The activity is registered
 * in AppGlobals.flowActivities from create until destroy.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import app.iot.ui.DeviceFunctionAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

import java.util.List;

import app.request.QueryUserIotDeviceDetailRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class IOTDeviceOptionActivity extends BaseFragmentActivity {
    /**
     * Comes from the "upload" extra and defaults to false. When true, the result is returned with
     * code 2; when false, with code 5.
     */
    private boolean mUpload;
    private IOTDeviceFuncDetail mDeviceFuncDetail;
    /**
     * Filled by the network callback and null until a successful reply arrives. The item click
     * handler ignores taps while it is null.
     */
    List<IOTDeviceFuncDetail> deviceFuncDetails;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Replaced by the "add_rule_execute" extra whenever extras exist. Bundle.getInt returns 0 if
     * that key is missing.
     */
    private int RESULT_EXECUTE = 2;

    @BindView(R.id.lv_iot_device_list)
    ListView lv_iot_device_list;

    @BindView(R.id.iv_no_device)
    ImageView iv_no_device;

    @BindView(R.id.tv_no_device)
    TextView tv_no_device;


    /**
     * Request code for IOTDFunctionOptionActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Equals IOTDFunctionOptionActivity.RESULT_CODE (2). A reply with any other code is ignored.
     */
    private static final int RESULT_CODE = 2;

    @Override
    public void create() {
        ActivityUtils.applyTheme(this,  true, false);
        // Registered in AppGlobals.flowActivities at most once. destroy() removes it.
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        setContentView(R.layout.activity_iot_device_option);

        initControl();

    }

    @Override
    public void destroy() {
        // Undoes the registration made in create.
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {

        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null){
          RESULT_EXECUTE = bundle.getInt("add_rule_execute");
          mUpload = bundle.getBoolean("upload",false);
        }

        if (mUpload) {
            navigate_title.setText(R.string.events);
        }else{
            navigate_title.setText(R.string.actions);
        }


        // mUpload is passed as the second argument, so the same flag that sets the title also
        // shapes the query.
        QueryUserIotDeviceDetailRequest request = new QueryUserIotDeviceDetailRequest(false,mUpload);

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseSucceed(Response2 responeso, Object data) {
                // The callback's object is cast to the device list. A null payload leaves the list
                // and the placeholder as they were.
                deviceFuncDetails = (List<IOTDeviceFuncDetail>) data;
                if(deviceFuncDetails != null){

                    DeviceFunctionAdapter deviceFunctionAdapter = new DeviceFunctionAdapter(IOTDeviceOptionActivity.this, deviceFuncDetails);

                    lv_iot_device_list.setAdapter(deviceFunctionAdapter);

                    // With zero devices, the placeholder image and text are shown and the list is
                    // hidden. With two devices, the list is shown and the placeholder is hidden.
                    if(deviceFuncDetails.size() == 0){
                        iv_no_device.setVisibility(View.VISIBLE);
                        tv_no_device.setVisibility(View.VISIBLE);
                        lv_iot_device_list.setVisibility(View.GONE);
                    }else{
                        iv_no_device.setVisibility(View.GONE);
                        tv_no_device.setVisibility(View.GONE);
                        lv_iot_device_list.setVisibility(View.VISIBLE);
                    }

                }
            }

            // On failure no adapter is set. The placeholder is shown, along with a failure toast.
            @Override
            public void onResponseFailed(Response2 responeso, int ret, String msg) {
                iv_no_device.setVisibility(View.VISIBLE);
                tv_no_device.setVisibility(View.VISIBLE);
                lv_iot_device_list.setVisibility(View.GONE);
                ToastHelper.showToast(R.string.operation_failed);
            }
        }, request).build());

        lv_iot_device_list.setOnItemClickListener((parent,childView,position,id) -> {
            if(deviceFuncDetails != null){
                // Remembered because onActivityResult needs this device's product type after the
                // child returns.
                mDeviceFuncDetail = deviceFuncDetails.get(position);

                Intent intent = new Intent(this, IOTDFunctionOptionActivity.class);
                intent.putExtra("iot_device_func_detail", mDeviceFuncDetail);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if((REQUEST_CODE == requestCode) && (RESULT_CODE == resultCode)){
            // The function is copied into a new intent rather than forwarding data, so that the
            // product type comes from the remembered device.
            IOTDeviceFunction mFunction = (IOTDeviceFunction)data.getSerializableExtra("iot_device_functions");
            Intent Dintent = new Intent();
            Dintent.putExtra("iot_device_functions", mFunction);
            Dintent.putExtra("iot_product_type", mDeviceFuncDetail.getProductType());
            // The result code tells the caller which flow the function belongs to: 2 for events
            // (upload) and 5 for actions.
            if (mUpload) {
                setResult(RESULT_CODE, Dintent);
            } else {
                setResult(5, Dintent);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Back finishes without a result, so the caller sees a cancelled result.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;
        }
    }

}
