/*
 * A menu for picking a device type. Each button puts one EAddCameraType ordinal under
 * "add_camera_type" in a map and starts a guide screen with that map as extras. Most types open
 * AddDeviceVideoActivity; floodlight opens FloodlightVideosActivity, and the doorbell branch can
 * open DoorbellVideosActivity. create() sets the layout, binds views, sets the title and then
 * joins AppGlobals.flowActivities; destroy() leaves it.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;

import android.text.TextUtils;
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

/**
 * 功能描述:视频指引
 */
public class VideoGuideActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    private void initControl() {
        navigateTitle.setText(getString(R.string.add_summary));
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void create() {
        // ButterKnife.bind must run before initControl(), because navigateTitle is null until
        // then.
        setContentView(R.layout.activity_video_guide);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    /**
     * This id list matches the seven views that VideoGuideActivity_ViewBinding wires to this
     * method.
     */
    @OnClick({R.id.navigate_back, R.id.btn_ipc_v5, R.id.btn_ipc, R.id.btn_bpi, R.id.btn_doorbell, R.id.btn_floodlight, R.id.btn_spotlight})
    public void onViewClicked(View view) {
        // A new map is built for each click and holds at most the single "add_camera_type" entry.
        Map map = new HashMap<>();
        switch (view.getId()) {
            case R.id.navigate_back:
                finish();
                break;
            case R.id.btn_ipc_v5:
                // The extra is the enum's ordinal, e.g. 0 for its first constant. Reordering
                // EAddCameraType changes the numbers sent, so the receiving screen must decode
                // them with the same enum order.
                map.put("add_camera_type", EAddCameraType.TYPE_IPC_V5.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, map);
                break;
            case R.id.btn_ipc:
                map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, map);
                break;
            case R.id.btn_bpi:
                map.put("add_camera_type", EAddCameraType.TYPE_BPI.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, map);
                break;
            case R.id.btn_doorbell:
                map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                String videourl = "";
                if (TextUtils.isEmpty(videourl)) {
                    ActivityUtils.startActivityWithExtras(this, DoorbellVideosActivity.class, false, map);
                    break;
                }
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, map);
                break;
            // Floodlight has its own list screen rather than AddDeviceVideoActivity.
            case R.id.btn_floodlight:
                map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                ActivityUtils.startActivityWithExtras(this, FloodlightVideosActivity.class, false, map);
                break;
            case R.id.btn_spotlight:
                map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                ActivityUtils.startActivityWithExtras(this, AddDeviceVideoActivity.class, false, map);
                break;
        }
    }
}
