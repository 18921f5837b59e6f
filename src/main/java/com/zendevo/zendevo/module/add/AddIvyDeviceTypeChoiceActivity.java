/*
 * Lets the user choose how to add a device. Back closes the screen, and the scan entry opens
 * DeviceCaptureActivity. The Bluetooth and 4G entries both open AddCameraWifiWayActivity with two
 * integer extras, add_camera_type and add_device_type, and then log an analytics event for the
 * choice.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.lanrotro.DeviceCaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class AddIvyDeviceTypeChoiceActivity extends BaseActivity_Add {

    @BindView(R.id.navigateTitle)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_right_scan_qrcode)
    View ly_navigate_right_scan_qrcode;

    /**
     * Called from create after ButterKnife.bind. The bound fields are null before that call, so
     * this order is required.
     */
    private void initControl() {
        mNavigateTitle.setText(getString(2131954391));

        ly_navigate_right_scan_qrcode.setVisibility(View.VISIBLE);
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind so the annotated views can be found in
        // it.
        setContentView(2131558684);
        ButterKnife.bind(this);
        initControl();

        // Registered in AppGlobals.flowActivities while alive. destroy removes it, so the add and
        // the remove must stay paired.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * One handler serves all four ids and chooses what to do by the clicked view's id. Ids not
     * listed here fall through with no action.
     */
    @OnClick({R.id.btn_navigate_left,R.id.ly_navigate_right_scan_qrcode, R.id.ly_add_bluetooth, R.id.ly_add_4g})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_right_scan_qrcode:
                ActivityUtils.startActivity(AddIvyDeviceTypeChoiceActivity.this,
                        DeviceCaptureActivity.class,false);
                break;
            case R.id.ly_add_bluetooth:
               Map<String, Integer> bleParams = new HashMap<>();
                // ordinal() passes the enum's position. Reordering EAddCameraType would change the
                // number the next screen receives. Bluetooth sends TYPE_IOT_IPC with device type
                // 10, while 4G sends TYPE_4G_IPC with 2.
                bleParams.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                bleParams.put("add_device_type", 10);
                ActivityUtils.startActivityWithExtras(AddIvyDeviceTypeChoiceActivity.this,
                        AddCameraWifiWayActivity.class, false, bleParams);
                 // The event is logged after the next screen has been started, with both extra
                 // arguments null.
                 AnalyticsTracker.getInstance().logCameraEvent("choose_add_Bluetooth",null,null);
                break;
            case R.id.ly_add_4g:
                Map<String, Integer> params = new HashMap<>();
                params.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
                params.put("add_device_type", 2);
                ActivityUtils.startActivityWithExtras(AddIvyDeviceTypeChoiceActivity.this,
                        AddCameraWifiWayActivity.class, false, params);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_4Gdevice",null,null);
                break;
        }
    }


}
