/*
 * First step for alarm-host devices: each option sends its EAddCameraType ordinal under
 * add_camera_type to the next screen. Options 1 to 3 pick one of three alarm host types and go to
 * AddDeviceGuideTip1Activity. Options 4, 5 and 6 pick door sensor, remote control and human body
 * sensor and go to AddAlarmHostAccessoriesBindActivity so a host is chosen first. The left
 * navigation button finishes the screen.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.HashMap;
import java.util.Map;

public class AddAlarmHostActivity extends BaseActivity_Add {
    @BindView(R.id.navigateTitle)
    TextView mNavigateTitle;

    private void initControl() {
        mNavigateTitle.setText(R.string.add_device);
    }

    // ==================================================================================================================================
    // ================================= 以下为系统调用和初始化基类 =========================================================================
    // ==================================================================================================================================
    @Override
    public void create() {
        // Paired with the removal in destroy.
        AppGlobals.flowActivities.add(this);
        setContentView(R.layout.activity_add_alarm_host);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4, R.id.option_6, R.id.option_5})
    public void onClick(View view) {
        // A fresh map is built on each click; for the back button it stays empty and unused.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.option_1:  // 添加报警主机
                map.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_1.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceGuideTip1Activity.class, false, map);
                break;

            case R.id.option_2:
                map.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_2.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceGuideTip1Activity.class, false, map);
                break;

            case R.id.option_3:
                map.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_3.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceGuideTip1Activity.class, false, map);
                break;

            case R.id.option_4:
                // Accessory types go through host selection first. The bind screen forwards this
                // extra unchanged to the pairing screen, which reads it with the doorbell ordinal
                // as its default.
                map.put("add_camera_type", EAddCameraType.TYPE_DOOR_SENSOR.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddAlarmHostAccessoriesBindActivity.class, false, map);
                break;

            case R.id.option_6:
                map.put("add_camera_type", EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddAlarmHostAccessoriesBindActivity.class, false, map);
                break;
            // option_5 maps to the remote control and option_6 to the human body sensor, so the
            // case order here does not follow the IDs.
            case R.id.option_5:
                map.put("add_camera_type", EAddCameraType.TYPE_REMOTE_CONTROL.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddAlarmHostAccessoriesBindActivity.class, false, map);
                break;
        }
    }
}
