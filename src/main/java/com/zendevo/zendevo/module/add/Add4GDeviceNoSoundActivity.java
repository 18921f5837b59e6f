/*
 * Shows the first step screen for adding a 4G device: a title and a reset tip built from a string
 * resource with "5" filled in. From here the user can open the recharge screen or go on to the APN
 * setting step. The next step forwards the incoming intent, with its extras, to
 * Add4GAPNSettingActivity. The activity sits in AppGlobals.flowActivities from create to destroy.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.module.main.DataRechargeActivity;

public class Add4GDeviceNoSoundActivity extends BaseActivity_Add {
    @BindView(R.id.tv_4g_device_reset_tip)
    TextView tv_4g_device_reset_tip;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.add_ivy_device_step1_title));
        // The resource is a format string, and "5" fills its argument.
        String tip = getString(R.string.add_4g_device_step1_reset_tip, "5");
        tv_4g_device_reset_tip.setText(tip);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_4g_device_nosound);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.iv_navigate_back, R.id.tv_4g_recharge_now, R.id.tv_add_4g_next_to_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate_back:
                finish();
                break;
            case R.id.tv_4g_recharge_now:
                // Recharge starts DataRechargeActivity on its own and does not pass this screen's
                // intent extras along; only the next step forwards them.
                ActivityUtils.startActivity(this, DataRechargeActivity.class,  false);

                break;
            case R.id.tv_add_4g_next_to_setting:
                // Reuses the opening intent so the extras collected earlier reach the APN setting
                // screen.
                Intent intent = getIntent();
                intent.setClass(this, Add4GAPNSettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
