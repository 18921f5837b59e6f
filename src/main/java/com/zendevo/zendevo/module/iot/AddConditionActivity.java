/*
 * Screen where the user adds a device to a rule condition, then passes the chosen device function
 * back to the screen that opened it. create() applies the theme, inflates the layout, registers
 * this screen once in AppGlobals.flowActivities and binds the views; destroy() removes it from
 * that list. The add button opens IOTDeviceOptionActivity for a result. When that screen answers
 * with code 2, its function and product type extras are copied into a new Intent and returned with
 * code 3. Confirm returns code 2 with an empty Intent, and back only finishes.
 */
package com.zendevo.zendevo.module.iot;

import app.util.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

public class AddConditionActivity extends BaseFragmentActivity {
    /**
     * Tags the device picker launch so onActivityResult reacts only to that reply.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * RESULT_CODE and RESULT_CODE_TAP_TO_RUN are both 2. The confirm reply sent to the caller and
     * the code expected from the device picker therefore have the same value.
     */
    private static final int RESULT_CODE = 2;
    private static final int RESULT_CODE_TAP_TO_RUN = 2;
    private static final int RESULT_CODE_AUTOMATION = 3;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.addCondition);
    }

    @Override
    public void create() {
        ActivityUtils.applyTheme(this, true, false);
        this.setContentView(R.layout.activity_add_condition);
        // The contains check keeps one entry per instance if create() runs again, so the single
        // remove in destroy() clears it.
        if (!AppGlobals.flowActivities.contains(this)) AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_add, R.id.navigate_btn_back, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            //添加设备
            case R.id.tv_add:
                Intent intent = new Intent(this, IOTDeviceOptionActivity.class);
                intent.putExtra("upload", true);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
                break;
            case R.id.tv_confirm:
                intent = new Intent();
                // The Intent carries no extras, so the caller gets only the code (2) from a
                // confirm.
                setResult(RESULT_CODE , intent);
                finish();
                overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
                break;
            case R.id.navigate_btn_back:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && RESULT_CODE_TAP_TO_RUN == resultCode) {
            // Copies the picked function and product type under the same extra keys the picker
            // used, so the caller reads them the same way. Code 3 tells the caller that a function
            // was chosen.
            IOTDeviceFunction mDeviceFunction = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", mDeviceFunction);
            intent.putExtra("iot_product_type", data.getStringExtra("iot_product_type"));
            setResult(RESULT_CODE_AUTOMATION, intent);
            finish();
        }

    }
}
