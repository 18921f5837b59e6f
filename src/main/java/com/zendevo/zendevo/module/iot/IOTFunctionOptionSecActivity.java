/*
 * Lets the user pick one entry from a device function's second-level options and returns its
 * position to the caller. The function arrives as a serializable extra, and its options fill a
 * ListView through StringArrayAdapter. A tap sets result code 2 with the position under
 * "extra_iot_rule_second_option" and finishes. The back view finishes without setting any result.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import app.iot.ui.StringArrayAdapter;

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
import com.zendevo.zendevo.entity.IOTDeviceFunction;

public class IOTFunctionOptionSecActivity extends BaseFragmentActivity {
    /**
     * Passed to setResult together with the chosen position. It is 2, not Activity.RESULT_OK.
     */
    private final static int RESULT_CODE = 2;
    private final static int REQUEST_CODE = 1;


    @BindView(R.id.navigateTitle)
    TextView navigateTitle;
    @BindView(R.id.lv_sec_option_list)
    ListView lv_sec_option_list;

    private boolean isRun;      //是否正在运行

    private IOTDeviceFunction iotDeviceFunction;

    @Override
    public void create() {
        ActivityUtils.applyTheme(this, true, false);
        setContentView(2131558539);
        initControl();
    }

    private void initControl() {
        isRun = true;
        // Binding happens before the list is touched, because lv_sec_option_list is null until
        // then.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            iotDeviceFunction = (IOTDeviceFunction) bundle.getSerializable("iot_device_func_option");
        }

        // With no extras, no function, or a null or empty option array, no adapter is set and the
        // list stays empty.
        if (iotDeviceFunction != null) {
            String[] secondOptions = iotDeviceFunction.getSecondOptions();
            if (secondOptions != null && secondOptions.length > 0) {

                StringArrayAdapter stringArrayAdapter = new StringArrayAdapter(IOTFunctionOptionSecActivity.this, secondOptions);
                lv_sec_option_list.setAdapter(stringArrayAdapter);
            }
        }

        lv_sec_option_list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // Returns the zero-based row index, not the option text.
            intent.putExtra("extra_iot_rule_second_option", position);
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        });

    }

    @Override
    public void destroy() {
        isRun = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({2131362069})
    public void onClick(View v) {
        int id = v.getId();
        // 返回
        if (id == 2131362069) {
            finish();
        }
    }

}
