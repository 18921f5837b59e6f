/*
 * Lists the functions of one IoT device and returns the picked function, possibly after a
 * follow-up choice. initControl reads an IOTDeviceFuncDetail and an EIOTEventMode from the start
 * intent and shows getIotDeviceFunctions() through an EventModeAdapter. A function that has second
 * options opens IOTFunctionOptionSecActivity for a result. Any other function returns at once with
 * the product type under RESULT_CODE. onActivityResult finishes this screen when a child answers
 * with RESULT_CODE. IOTDeviceOptionActivity in this package opens this screen and checks for the
 * value 2.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import app.iot.ui.EventModeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

import java.util.List;

public class IOTDFunctionOptionActivity extends BaseFragmentActivity {
    /**
     * Device from "iot_device_func_detail". While it is null, no adapter is set and taps have
     * nothing to index.
     */
    private IOTDeviceFuncDetail deviceFuncDetail;
    /**
     * Function from the most recent tap. It must be set before a child returns, because
     * onActivityResult sends it back.
     */
    private IOTDeviceFunction mFunction;
    private List<IOTDeviceFunction> iotDeviceFunctions;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.lv_function_list)
    ListView lv_function_list;
    private EIOTEventMode mEiotEventMode;



    private static final int REQUEST_OPTION_CODE = 1;

    private static final int REQUEST_PRESETNAME_CODE = 3;

    /**
     * Equals IOTDeviceOptionActivity's private RESULT_CODE (both are 2). IOTDeviceOptionActivity
     * checks that code before it reads "iot_device_functions".
     */
    public static final int RESULT_CODE = 2;

    private static final int RESULT_CODE_AUTOMATION = 3;

    @Override
    public void create() {
        ActivityUtils.applyTheme(this,  true, false);
        setContentView(R.layout.activity_iot_devices);

        initControl();

    }

    @Override
    public void destroy() {

    }

    private void initControl() {

        // Binding must come first, because navigate_title and lv_function_list are null until
        // then.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.events);


        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null){
            deviceFuncDetail = (IOTDeviceFuncDetail) bundle.getSerializable("iot_device_func_detail");
            mEiotEventMode = (EIOTEventMode)bundle.getSerializable("iot_device_rule_mode");
        }

        if(deviceFuncDetail != null){
            iotDeviceFunctions = deviceFuncDetail.getIotDeviceFunctions();
            if(iotDeviceFunctions != null){
                EventModeAdapter functionListAdapter = new EventModeAdapter(this, iotDeviceFunctions,mEiotEventMode);
                lv_function_list.setAdapter(functionListAdapter);
            }
        }




        lv_function_list.setOnItemClickListener((parent,childView,position,id) -> {
            if(iotDeviceFunctions != null){
                mFunction = iotDeviceFunctions.get(position);
                // A null array and an empty array both count as having no second options. For
                // example, a function with zero options returns immediately, while one with three
                // options opens the picker.
                if((mFunction.getSecondOptions() != null) && mFunction.getSecondOptions().length > 0){
                    performSecOption(mFunction);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("iot_device_functions", mFunction);
                    // Only this direct path and the preset-name path attach the product type. The
                    // second-option path does not.
                    intent.putExtra("iot_product_type", deviceFuncDetail.getProductType());
                    setResult(RESULT_CODE, intent);
                    finish();
                    overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
                }
            }
        });
    }

    /**
     * Opens IOTPresetNameChoseActivity with the whole device detail. Its reply is handled under
     * REQUEST_PRESETNAME_CODE.
     */
    private void performPresetNameChose(IOTDeviceFuncDetail deviceFuncDetail) {
        Intent intent = new Intent(this, IOTPresetNameChoseActivity.class);
        intent.putExtra("iot_device_func_detail", deviceFuncDetail);
        startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Passes the function under "iot_device_func_option". Its reply arrives with
     * REQUEST_OPTION_CODE.
     */
    private void performSecOption(IOTDeviceFunction deviceFunction) {
        Intent intent = new Intent(this, IOTFunctionOptionSecActivity.class);
        intent.putExtra("iot_device_func_option", deviceFunction);
        startActivityForResult(intent, REQUEST_OPTION_CODE);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if((REQUEST_PRESETNAME_CODE == requestCode) && (RESULT_CODE == resultCode)){
            String presetName = data.getStringExtra("iot_preset_name");
            // The chosen name is stored on mFunction before the function is returned, so the
            // caller receives it with the preset set.
            mFunction.setPresetName(presetName);
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", mFunction);
            intent.putExtra("iot_product_type", deviceFuncDetail.getProductType());
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
        }else if((REQUEST_OPTION_CODE == requestCode) && (RESULT_CODE == resultCode)){
            // The option id only decides whether the screen finishes; it is not put into the
            // reply. -1 means the child set no option, and the list stays open.
            int distinctId = data.getIntExtra("extra_iot_rule_second_option", -1);
            if(distinctId != -1){
                Intent intent = new Intent();
                intent.putExtra("iot_device_functions", mFunction);
                setResult(RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
            }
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
