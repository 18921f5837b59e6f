/*
 * Shows a power-on hint with an image chosen by theme, then continues the NVR add flow. The power
 * button reuses the incoming intent and starts AddNVRControl when CommonUtils.isValidDeviceUid2
 * accepts the add_device_uid extra, otherwise AddFosNVRControl. This screen does not finish, so it
 * stays on the stack. The left navigation button closes it.
 */
package com.zendevo.zendevo.module.add;

import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

public class AddNVRpowerTipActivity extends BaseActivity_Add {

    @BindView
    TextView navigateTitle;
    @BindView
    ImageView img_device;

    private void initControl() {
        // themeStyle 0 selects the dark image; any other value uses the light one.
        boolean isDark = AppGlobals.appSetting.themeStyle == 0;
        img_device.setBackgroundResource(isDark ? R.drawable.img_add_nvr_power_dark : R.drawable.img_add_nvr_power);
        navigateTitle.setText(getString(R.string.b8k_choose_way));
    }

    @Override
    public void create() {
        setContentView(R.layout.ac_nvr_power_tip);
        ButterKnife.bind(this);
        // Registered in flowActivities here and removed in destroy. Keep the pair together.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_power_added_nvr:
                // setClass changes only the target class, so every extra the caller passed reaches
                // the next screen.
                Intent it = getIntent();
                boolean isLAN = CommonUtils.isValidDeviceUid2(it.getStringExtra("add_device_uid"));
                if (isLAN) {
                    it.setClass(this, AddNVRControl.class);
                } else {
                    it.setClass(this, AddFosNVRControl.class);
                }

                startActivity(it);
                break;
        }
    }
}
