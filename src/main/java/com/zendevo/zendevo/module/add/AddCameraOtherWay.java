/*
 * Add-device screen that offers manual entry and a LAN search as other ways to add a device. The
 * from extra, read in initControl, changes the labels and decides where each option leads.
 * BaseStationCaptureActivity hides manual entry and searches for stations, DeviceCaptureActivity
 * opens the generic WLAN search, and capture_nvr_uid starts NVR screens for a result. When one of
 * those returns RESULT_OK, this screen passes RESULT_OK up and closes.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.EDeviceType;

import java.util.HashMap;
import java.util.Map;

public class AddCameraOtherWay extends BaseActivity_Add implements View.OnClickListener {
    @BindView
    TextView navigate_title;
    @BindView
    View btn_navigate_right;
    @BindView
    LinearLayout mLlAddCameraManul;
    @BindView
    TextView tv_lan_title;
    @BindView
    TextView tv_lan_detail;
    @BindView
    TextView tv_udi_detail;
    @BindView
    TextView tv_udi_tittle;

    /**
     * Value of the from extra; null selects the default camera screens.
     */
    private String mFrom;

    /**
     * Request code shared by both NVR sub-screens; onActivityResult treats them alike.
     */
    private final int ADD_OTHER_WAY_FROM = 100003;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_device);
        btn_navigate_right.setVisibility(View.GONE);
        mFrom = this.getIntent().getStringExtra("from");
        if (mFrom != null) {
            // Base stations have no manual option, so that row is hidden.
            if ("BaseStationCaptureActivity".equals(mFrom)) {
                navigate_title.setText(R.string.add_device);
                mLlAddCameraManul.setVisibility(View.GONE);
            } else if ("capture_nvr_uid".equals(mFrom)) {
                navigate_title.setText(R.string.add_device);
                tv_lan_title.setText(R.string.device_manual_setup);
                tv_udi_detail.setText(R.string.add_nvr_wifi_set_tips2);
            }
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_camera_other_way);
        initControl();
        // Paired with the removal in destroy.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close: // 返回
                this.finish();
                break;
            case R.id.ll_add_camera_manul: //手动添加
                // Only the NVR origin opens AddCameraManual with device_type NVR and waits for a
                // result; other origins start it with no extras.
                if (mFrom != null && "capture_nvr_uid".equals(mFrom)) {
                    Intent intent = new Intent(this, AddCameraManual.class);
                    intent.putExtra("device_type", EDeviceType.NVR.getValue());
                    startActivityForResult(intent, ADD_OTHER_WAY_FROM);
                } else {
                    ActivityUtils.startActivity(this, AddCameraManual.class, false);
                }
                break;
            case R.id.ll_add_camera_search_wlan: //通过搜索局域网添加设备
                // Each origin gets its own search screen, with AddCameraWlanSearch as the default.
                if (mFrom != null && "BaseStationCaptureActivity".equals(mFrom)) {
                    ActivityUtils.startActivity(this, AddStationWlanSearch.class, false);
                } else if (mFrom != null && "DeviceCaptureActivity".equals(mFrom)) {
                    Map<String, Object> from = new HashMap<>();
                    from.put("from", "AddCameraOtherWay");
                    // Tells the search screen it was opened from here.
                    ActivityUtils.startActivityWithExtrasAndAnim(this, AddDeviceWlanSearchActivity.class, false, from, false);
                } else if (mFrom != null && "capture_nvr_uid".equals(mFrom)) {
                    Intent intent = new Intent(this, AddNVRWlanSearch.class);
                    startActivityForResult(intent, ADD_OTHER_WAY_FROM);
                } else {
                    ActivityUtils.startActivity(this, AddCameraWlanSearch.class, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the NVR screens closes this one too, so after a cancel the user
        // can pick another way.
        if (resultCode == RESULT_OK && requestCode == ADD_OTHER_WAY_FROM) {
            setResult(RESULT_OK);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
