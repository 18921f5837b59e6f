/*
 * Shows the triggers of one rule-engine device as a list and hands the tapped one back to the
 * caller. create applies the theme, sets the layout and runs initControl, which binds the views,
 * reads a RuleEngineDeviceDetail and an EIOTEventMode from the start intent and feeds
 * getDeviceEvents() to a TriggerItemAdapter. A tap returns the Trigger and the device's product id
 * under RESULT_CODE and finishes with a top-push animation. onActivityResult handles replies for
 * two request codes and finishes the same way, but only when the child answers with RESULT_CODE.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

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
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Trigger;

import app.iot.ui.TriggerItemAdapter;

import java.util.List;

public class DeviceTriggerListActivity extends BaseFragmentActivity {
    /**
     * Device read from the "iot_device_func_detail" extra. It stays null when the extra is absent,
     * and then the list never gets an adapter.
     */
    private  RuleEngineDeviceDetail deviceFuncDetail;
    /**
     * Trigger from the most recent tap, set in the item click handler. onActivityResult sends this
     * value back in both of its branches.
     */
    private  Trigger mEvent;
    /**
     * Holds getDeviceEvents() and is the list handed to the adapter. The click handler checks it
     * for null before indexing it by row position.
     */
    private List<Trigger> iotDeviceFunctions;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.lv_function_list)
    ListView lv_function_list;
    /**
     * Read from "iot_device_rule_mode" and passed only to TriggerItemAdapter.
     */
    private EIOTEventMode mEiotEventMode;



    /**
     * Request code for IOTFunctionOptionSecActivity, matched in onActivityResult to accept a
     * second-option reply.
     */
    private static final int REQUEST_OPTION_CODE = 1;

    private static final int REQUEST_PRESETNAME_CODE = 3;

    /**
     * Set on this screen's own result, and also required from a child screen before
     * onActivityResult acts on its reply.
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

        // Must run before navigate_title or lv_function_list is used, because both stay null until
        // the binding assigns them.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.events);


        // If the intent has no extras, every field read below stays null and the screen shows only
        // its title.
        Bundle bundle = this.getIntent().getExtras();

        if(bundle != null){
            deviceFuncDetail = (RuleEngineDeviceDetail) bundle.getSerializable("iot_device_func_detail");
            mEiotEventMode = (EIOTEventMode)bundle.getSerializable("iot_device_rule_mode");
        }

        if(deviceFuncDetail != null){
            iotDeviceFunctions = deviceFuncDetail.getDeviceEvents();
            if(iotDeviceFunctions != null){
                TriggerItemAdapter functionListAdapter = new TriggerItemAdapter(this, iotDeviceFunctions,mEiotEventMode);
                lv_function_list.setAdapter(functionListAdapter);
            }
        }




        // The row position is used as an index into iotDeviceFunctions, the same list given to the
        // adapter. For example, a tap on the third row returns getDeviceEvents().get(2).
        lv_function_list.setOnItemClickListener((parent,childView,position,id) -> {
            if(iotDeviceFunctions != null){
                mEvent = iotDeviceFunctions.get(position);
                Intent intent = new Intent();
                intent.putExtra("iot_device_trigger", mEvent);
                intent.putExtra("iot_product_type", deviceFuncDetail.getProductId());
                // setResult comes before finish so that the caller receives the trigger and the
                // product id along with RESULT_CODE.
                setResult(RESULT_CODE, intent);
                finish();
                // Called after finish to replace the default exit animation with the top-push
                // pair.
                overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
            }
        });
    }

    private void performPresetNameChose(IOTDeviceFuncDetail deviceFuncDetail) {
        Intent intent = new Intent(this, IOTPresetNameChoseActivity.class);
        intent.putExtra("iot_device_func_detail", deviceFuncDetail);
        startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    private void performSecOption(IOTDeviceFunction deviceFunction) {
        Intent intent = new Intent(this, IOTFunctionOptionSecActivity.class);
        intent.putExtra("iot_device_func_option", deviceFunction);
        startActivityForResult(intent, REQUEST_OPTION_CODE);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Preset-name reply: returns the trigger together with the device's product id.
        if((REQUEST_PRESETNAME_CODE == requestCode) && (RESULT_CODE == resultCode)){
            data.getStringExtra("iot_preset_name");
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", mEvent);
            intent.putExtra("iot_product_type", deviceFuncDetail.getProductId());
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
        }else if((REQUEST_OPTION_CODE == requestCode) && (RESULT_CODE == resultCode)){
            // -1 is the default when the child set no "extra_iot_rule_second_option", and in that
            // case the screen stays open. This reply carries no product id.
            int distinctId = data.getIntExtra("extra_iot_rule_second_option", -1);
            if(distinctId != -1){
                Intent intent = new Intent();
                intent.putExtra("iot_device_functions", mEvent);
                setResult(RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
            }
        }
    }

    /**
     * Adds nothing to the base class, because layout and binding are done in create().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The back arrow finishes without calling setResult, so the caller gets the default cancelled
     * result.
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
